/*
 * An Executor that posts every command to its Handler, so each task runs later on that Handler's
 * thread.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor2 implements Executor {
      public final int id;
      public final Handler handler;

      public HandlerExecutor2(int id,Handler handler) {
          this.id=id;
          this.handler = handler;
      }

      @Override
      public final void execute(Runnable command) {
          // All id branches do the same post, so the id has no effect on behavior.
          if(id==0)
              handler.post(command);
          else if(id==1)
              handler.post(command);
          else if(id==2)
              handler.post(command);
          else
              handler.post(command);
      }
  }
