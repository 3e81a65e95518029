/*
 * Runnable that calls one of five static GrpcCallProvider methods with the bound provider and
 * RetryTask, the method fixed by kind at construction, so the chosen step can be queued and run
 * later.
 */
package unnamed;

import com.google.firebase.firestore.remote.GrpcCallProvider;

public final class ProviderTaskRunnable implements Runnable {

   public final GrpcCallProvider provider;
   public final RetryTask task;
   public final int kind;
   public ProviderTaskRunnable( final GrpcCallProvider grpcCallProvider, final RetryTask retryTask, final int kind) {
      this.kind = kind;
      this.provider = grpcCallProvider;
      this.task = retryTask;
   }

   @Override
   public final void run() {
      // Kinds 0 to 3 select l, oo, OO and o in that order; any other value, such as 4 or a
      // negative number, runs O.
      switch (kind) {
         case 0:
            GrpcCallProvider.l(this.provider, this.task);
            return;
         case 1:
            GrpcCallProvider.oo(this.provider, this.task);
            return;
         case 2:
            GrpcCallProvider.OO(this.provider, this.task);
            return;
         case 3:
            GrpcCallProvider.o(this.provider, this.task);
            return;
         default:
            GrpcCallProvider.O(this.provider, this.task);
            return;
      }
   }
}
