/*
 * Tracks one outstanding transport ping: callbacks registered before acknowledge are queued with
 * their executors, and acknowledge reads the elapsed time from the stopwatch once and dispatches
 * every queued callback with it. Callbacks added afterwards run at once with the stored time, or
 * with the stored failure if one is set. The object's monitor guards the flag, map and result,
 * while callbacks run outside the lock on their own executors.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class Ping {
   public static final Logger logger = Logger.getLogger(Ping.class.getName());
   /**
    * Insertion-ordered, so callbacks are submitted in registration order; re-adding the same
    * callback keeps its place but takes the later executor. Set to null once acknowledged.
    */
   public LinkedHashMap callbacks = new LinkedHashMap();
   public Throwable failure;
   public boolean executed;
   public long pingNanos;
   public final long startNanos;
   public final com.google.common.base.Stopwatch ticker;

   public Ping(long startNanos, com.google.common.base.Stopwatch ticker) {
      this.startNanos = startNanos;
      this.ticker = ticker;
   }

   // Queues the callback until the ping completes; afterwards it is run right away on the executor.
   public final void addCallback(final io.grpc.internal.ClientTransport.PingCallback callback, Executor executor) {
      Runnable incomplete;
      synchronized (this) {
         if (!this.executed) {
            this.callbacks.put(callback, executor);
            return;
         }
         Throwable localFailure = this.failure;
         if (localFailure != null) {
            incomplete = () -> callback.onFailure(localFailure);
         } else {
            incomplete = new PingCallbackTask(callback, this.pingNanos, 0);
         }
      }

      // Executing outside the synchronized block keeps an inline executor from running the
      // callback while the lock is held; a rejecting executor is only logged.
      try {
         executor.execute(incomplete);
      } catch (Throwable e) {
         logger.log(Level.SEVERE, "Failed to execute io.grpc.internal.ClientTransport.PingCallback", e);
      }

   }

   public final void acknowledge() {
      long elapsedNanos;
      LinkedHashMap mapCopy;
      synchronized (this) {
         // A second acknowledge is ignored, so the time is measured and callbacks dispatched once.
         if (this.executed) {
            return;
         }
         this.executed = true;
         elapsedNanos = this.pingNanos = this.ticker.elapsed(TimeUnit.NANOSECONDS);
         // Taking the map and clearing the field under the lock lets the loop run unlocked, since
         // later addCallback calls see executed and never touch the map.
         mapCopy = this.callbacks;
         this.callbacks = null;
      }

      for (Map.Entry entry : (Set<Map.Entry>) mapCopy.entrySet()) {
         Executor executor = (Executor) entry.getValue();
         io.grpc.internal.ClientTransport.PingCallback callback = (io.grpc.internal.ClientTransport.PingCallback) entry.getKey();
         PingCallbackTask callbackTask = new PingCallbackTask(callback, elapsedNanos, 0);

         try {
            executor.execute(callbackTask);
         } catch (Throwable e) {
            logger.log(Level.SEVERE, "Failed to execute io.grpc.internal.ClientTransport.PingCallback", e);
         }
      }

   }
}
