/*
 * Resolves one of three TLS application-protocol methods by reflection, selected by kind. It is
 * wrapped as a PrivilegedExceptionAction so it can be passed to AccessController.doPrivileged.
 */
package unnamed;

import java.lang.reflect.Method;
import java.security.PrivilegedExceptionAction;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AlpnMethodLookup implements PrivilegedExceptionAction {
    public final int kind;
    
    public AlpnMethodLookup(final int kind) {
       this.kind = kind;
    }

    /**
     * Kind 0 returns SSLEngine.getApplicationProtocol and kind 1 returns
     * SSLParameters.setApplicationProtocols(String[]). Any other kind returns
     * SSLSocket.getApplicationProtocol. NoSuchMethodException propagates when the platform lacks
     * the method.
     */
    public Method lookupMethod() throws NoSuchMethodException {
        switch (kind) {
            case 0: return SSLEngine.class.getMethod("getApplicationProtocol");
            case 1: return SSLParameters.class.getMethod("setApplicationProtocols", String[].class);
            default: return SSLSocket.class.getMethod("getApplicationProtocol");
        }
    }

    @Override
    public Object run() throws NoSuchMethodException {
        switch (kind) {
            case 0: return this.lookupMethod();
            case 1: return this.lookupMethod();
            default: return this.lookupMethod();
        }
    }
}
