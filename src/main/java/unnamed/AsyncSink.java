/*
 * Buffers bytes written on the caller's thread and passes the actual writing, flushing and closing
 * to tasks run on a SerializingExecutor. becomeConnected must be called once to attach the
 * downstream sink and socket. write and flush only fill the shared buffer and set the
 * writeScheduled or flushScheduled flags under lock, then queue a FlushTask. close queues a
 * DispatchTask. When the buffered total passes maxBufferSize, the socket is closed instead of more
 * work being queued.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.net.Socket;

public final class AsyncSink implements okio.Sink {
   public final okio.Buffer buffer = new okio.Buffer();
   public boolean closed = false;
   public final ErrorHandler exceptionHandler;
   public final io.grpc.internal.SerializingExecutor executor;
   public okio.Sink sink;
   public Socket socket;
   /**
    * Guards buffer, the two scheduled flags and the size fields in write and flush; closed is read
    * and set outside it.
    */
   public final Object lock = new Object();
   public boolean writeScheduled = false;
   public boolean flushScheduled = false;
   public int unflushedBytes;
   public int totalBytes;
   public boolean overflowed;
   /**
    * Byte limit checked in write. The constructor fixes it at 10000, so a totalBytes of 10001
    * closes the socket unless overflowed is already set.
    */
   public final int maxBufferSize;

   public AsyncSink(io.grpc.internal.SerializingExecutor executor, ErrorHandler exceptionHandler) {
      this.executor = (io.grpc.internal.SerializingExecutor) Preconditions.checkNotNull(executor, "executor");
      this.exceptionHandler = (ErrorHandler) Preconditions.checkNotNull(exceptionHandler, "exceptionHandler");
      this.maxBufferSize = 10000;
   }

   public final void becomeConnected(okio.Sink sink, Socket socket) {
      // A second call fails with IllegalStateException because sink is already set. The sink must
      // be non-null, but socket is stored as given.
      Preconditions.checkState(this.sink == null, "AsyncSink's becomeConnected should only be called once.");
      this.sink = (okio.Sink) Preconditions.checkNotNull(sink, "sink");
      this.socket = socket;
   }

   @Override
   public final void write(okio.Buffer source, long byteCount) {
      Preconditions.checkNotNull(source, "source");
      // Writing after close fails with IOException, raised through sneakyThrow because write
      // declares no checked exception.
      if (this.closed) {
         throw sneakyThrow(new IOException("closed"));
      } else {
         TracingContext.open();
         Throwable failure = null;

         try {
            boolean scheduleWrite = false;
            boolean closeSocket = false;
            synchronized (this.lock) {
               this.buffer.write(source, byteCount);
               this.totalBytes = this.totalBytes + this.unflushedBytes;
               this.unflushedBytes = 0;
               // Once overflowed is true this test passes, so the socket is closed at most once
               // and later writes go back to the scheduling branch.
               if (this.overflowed || (long) this.totalBytes <= this.maxBufferSize) {
                  // A write task is queued only when neither a write nor a flush is pending and
                  // the buffer holds at least one complete segment, so small writes just
                  // accumulate.
                  if (!this.writeScheduled && !this.flushScheduled && this.buffer.completeSegmentByteCount() > 0L) {
                     this.writeScheduled = true;
                     scheduleWrite = true;
                  }
               } else {
                  this.overflowed = true;
                  closeSocket = true;
               }
            }

            // The socket is closed outside the lock, and a failure to close goes to
            // exceptionHandler rather than to the caller.
            if (closeSocket) {
               try {
                  this.socket.close();
               } catch (IOException closeFailure) {
                  ((ErrorHandler) this.exceptionHandler).onException(closeFailure);
               }
            } else if (scheduleWrite) {
               this.executor.execute(new FlushTask(this, 0));
            }
         } catch (Throwable thrown) {
            failure = thrown;
            throw thrown;
         } finally {
            if (failure != null) {
               try {
                  TracingContext.INSTANCE.getClass();
               } catch (Throwable suppressed) {
                  // A failure in this closing step is added as suppressed to the original error,
                  // which is then rethrown.
                  failure.addSuppressed(suppressed);
               }
            } else {
               TracingContext.INSTANCE.getClass();
            }
         }
      }
   }

   @Override
   public final void flush() {
      if (this.closed) {
         throw sneakyThrow(new IOException("closed"));
      } else {
         TracingContext.open();
         Throwable failure = null;

         try {
            synchronized (this.lock) {
               // Returns early while a flush is already pending, so repeated calls queue a single
               // FlushTask until flushScheduled is cleared.
               if (this.flushScheduled) {
                  return;
               }

               this.flushScheduled = true;
            }

            this.executor.execute(new FlushTask(this, 1));
         } catch (Throwable thrown) {
            failure = thrown;
            throw thrown;
         } finally {
            if (failure != null) {
               try {
                  TracingContext.INSTANCE.getClass();
               } catch (Throwable suppressed) {
                  failure.addSuppressed(suppressed);
               }
            } else {
               TracingContext.INSTANCE.getClass();
            }
         }
      }
   }

   @Override
   public final void close() {
      // Only the first call queues the DispatchTask; later calls do nothing and, unlike write and
      // flush, do not throw.
      if (!this.closed) {
         this.closed = true;
         DispatchTask task = new DispatchTask(this, 1);
         this.executor.execute(task);
      }
   }

   @Override
   public final okio.Timeout timeout() {
      return okio.Timeout.NONE;
   }

   // Throws a checked exception from a method that does not declare it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
