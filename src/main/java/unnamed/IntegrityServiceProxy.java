/*
 * Binder proxy that passes the given IBinder and the express integrity service interface
 * descriptor to BaseBinderProxy.
 */
package unnamed;

import android.os.IBinder;

public final class IntegrityServiceProxy extends BaseBinderProxy implements IntegrityService {
  public IntegrityServiceProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.play.core.integrity.protocol.IExpressIntegrityService");
  }
}
