package unnamed;

import java.util.logging.Logger;

public abstract class InternalStubs {

  public static final NamedStubType INTERNAL_STUB_TYPE;

  static {
    Logger.getLogger(InternalStubs.class.getName());
    if (!StringChecks.isNullOrEmpty(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"))) {
      Boolean.parseBoolean(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"));
    }
    // The stub type is built once, during class initialization, after the environment lookups.
    INTERNAL_STUB_TYPE = new NamedStubType("internal-stub-type", null);
  }
}
