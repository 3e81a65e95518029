/*
 * Holds one call-option key, named internal-stub-type, whose default is null. The static
 * initializer creates it once, when the class is first loaded.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class InternalStubs {

  public static final io.grpc.CallOptions.Key INTERNAL_STUB_TYPE;

  static {
    Logger.getLogger(InternalStubs.class.getName());
    if (!com.google.common.base.Strings.isNullOrEmpty(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"))) {
      Boolean.parseBoolean(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"));
    }
    INTERNAL_STUB_TYPE = io.grpc.CallOptions.Key.createWithDefault("internal-stub-type", null);
  }
}
