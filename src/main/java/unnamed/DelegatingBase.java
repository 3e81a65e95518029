/*
 * Each override calls delegate() afresh, so the target is not cached and a subclass may return a
 * different instance between calls. The overrides are final, which leaves delegate() as the only
 * thing a subclass supplies.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

// Forwards every call to the instance returned by delegate().
public abstract class DelegatingBase extends HelperBase {
  public abstract HelperBase delegate();

  @Override
  public final StringDecoder getTransport() {
    return delegate().getTransport();
  }

  @Override
  public final ExecutionContext getExecutor() {
    return delegate().getExecutor();
  }

  @Override
  public final void shutdown() {
    delegate().shutdown();
  }

  @Override
  public final ScheduledExecutorService getScheduledExecutor() {
    return delegate().getScheduledExecutor();
  }

  /**
   * Output takes Guava's form SimpleClassName{delegate=...}, with the delegate's own toString
   * inside the braces.
   */
  @Override
  public final String toString() {
    com.google.common.base.MoreObjects.ToStringHelper helper = com.google.common.base.MoreObjects.toStringHelper(this);
    helper.add("delegate", delegate());
    return helper.toString();
  }
}
