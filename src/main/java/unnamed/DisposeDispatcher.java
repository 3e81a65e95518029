/*
 * Adapts one of two cleanup calls to the coroutines DisposableHandle interface. Kind 0 passes
 * receiver as a String and argument as a Function1 to MulticastFileObserver.Companion.O. Any other
 * kind passes a HandlerContext and a Runnable to HandlerContext.O0.
 */
package unnamed;

import androidx.datastore.core.MulticastFileObserver;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class DisposeDispatcher implements DisposableHandle {
   public final int kind;
   public final Object receiver;
   public final Object argument;

   public DisposeDispatcher(final int kind, final Object receiver, final Object argument) {
      this.kind = kind;
      this.receiver = receiver;
      this.argument = argument;
   }

   /**
    * Wrongly typed receiver or argument values make these casts throw ClassCastException at
    * dispose time.
    */
   public void dispose() {
      final int kind = this.kind;
      final Object receiver = this.receiver;
      final Object argument = this.argument;
      switch (kind) {
         case 0: {
            MulticastFileObserver.Companion.O((String)receiver, (Function1)argument);
            break;
         }
         default: {
            HandlerContext.O0((HandlerContext)receiver, (Runnable)argument);
            break;
         }
      }
   }
}
