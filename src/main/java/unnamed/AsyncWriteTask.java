/*
 * Runs subclass work either inside a gRPC Context or as a write to an AsyncSink, chosen by mode at
 * run time.
 */
package unnamed;

import java.io.IOException;

public abstract class AsyncWriteTask implements Runnable {
   // 0 runs the task inside the context held in target; any other value writes to the sink held in target.
   public int mode;
   public final Object target;

   public AsyncWriteTask(AsyncSink sink) {
      // Mode 1 takes the write path.
      this(sink, 1);
   }

   public AsyncWriteTask(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public final void run() {
      int currentMode = this.mode;
      Object currentTarget = this.target;
      switch(currentMode) {
      case 0:
         io.grpc.Context context = (io.grpc.Context)currentTarget;
         // attach returns the prior context, which the finally block restores even if runTask
         // throws.
         io.grpc.Context previous = context.attach();

         try {
            this.runTask();
         } finally {
            context.detach(previous);
         }

         return;
      default:
         try {
            // A missing sink becomes an IOException, so it reaches the sink's exception handler
            // like any write failure rather than escaping run().
            if (((AsyncSink)currentTarget).sink == null) {
               throw new IOException("Unable to perform write due to unavailable sink.");
            }

            this.writeToSink();
         } catch (Exception e) {
            ((ErrorHandler)((AsyncSink)currentTarget).exceptionHandler).onException(e);
         }

      }
   }

   public abstract void runTask();

   public abstract void writeToSink() throws IOException;
}
