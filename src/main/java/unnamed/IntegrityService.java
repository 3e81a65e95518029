/*
 * Binder interface type that declares no methods of its own beyond IInterface's asBinder.
 */
package unnamed;

import android.os.IInterface;

public interface IntegrityService extends IInterface {}
