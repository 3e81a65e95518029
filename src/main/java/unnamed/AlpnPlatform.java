/*
 * Configures ALPN on TLS sockets through two reflected methods supplied at construction. One
 * method sets protocol names on SSLParameters, and the other reads the agreed protocol from an
 * SSLSocket. configureTlsExtensions writes the offered names into the socket's parameters, and
 * getSelectedProtocol reads back the result. Both wrap reflection's checked exceptions in
 * RuntimeException.
 */
package unnamed;

import io.grpc.okhttp.internal.Platform;
import io.grpc.okhttp.internal.Protocol;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.Provider;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AlpnPlatform extends Platform {
    /**
     * Invoked on an SSLParameters with a single String[] argument.
     */
    public final Method setProtocolsMethod;
    /**
     * Invoked on the SSLSocket with no arguments, and its result is cast to String.
     */
    public final Method getSelectedProtocolMethod;

    public AlpnPlatform(Provider provider, Method method, Method method2) {
        super(provider);
        this.setProtocolsMethod = method;
        this.getSelectedProtocolMethod = method2;
    }

    @Override
    public final void configureTlsExtensions(SSLSocket sSLSocket, String str, List list) {
        SSLParameters sSLParameters = sSLSocket.getSSLParameters();
        // HTTP_1_0 is dropped, so a list of HTTP_1_0, HTTP_1_1 and HTTP_2 advertises only the last
        // two names.
        ArrayList arrayList = new ArrayList(list.size());
        for (Protocol protocol : (List<Protocol>) list) {
            if (protocol != Protocol.HTTP_1_0) {
                arrayList.add(protocol.toString());
            }
        }
        try {
            // The array is wrapped in an Object[] so invoke passes it as one argument instead of
            // spreading its elements. setSSLParameters is then needed because the edits were made
            // on the object getSSLParameters returned, not on the socket.
            this.setProtocolsMethod.invoke(sSLParameters, new Object[] {(String[]) arrayList.toArray(new String[arrayList.size()])});
            sSLSocket.setSSLParameters(sSLParameters);
        }
        catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Platform.TlsExtensionType getTlsExtensionType() {
        return Platform.TlsExtensionType.ALPN_AND_NPN;
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sSLSocket) {
        try {
            return (String) this.getSelectedProtocolMethod.invoke(sSLSocket, new Object[0]);
        }
        catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
