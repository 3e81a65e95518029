/*
 * Defers a LocalStore operation on a list of mutations until run is called, choosing by kind
 * between two static LocalStore helpers.
 */
package unnamed;

import com.google.firebase.firestore.local.LocalStore;

import java.util.List;

public final class LocalStoreTask implements Runnable {
   public final int kind;
   public final List mutations;
   public final LocalStore store;

   public LocalStoreTask(LocalStore store, List mutations, int kind) {
      this.kind = kind;
      this.store = store;
      this.mutations = mutations;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      List mutations = this.mutations;
      LocalStore store = this.store;
      // Kind 0 takes the first helper and every other kind the second, each getting the same store
      // and list.
      switch(kind) {
      case 0:
         LocalStore.o0O(store, mutations);
         return;
      default:
         LocalStore.Il(store, mutations);
      }
   }
}
