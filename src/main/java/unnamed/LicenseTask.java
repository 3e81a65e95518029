/*
 * Packages one of three static OfflineLicenseHelper calls as a Runnable. Every call receives the
 * same session, helper and future. Kind 0 selects o0, kind 1 selects OO, and any other value
 * selects O0.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;

public final class LicenseTask implements Runnable {
   public final int kind;
   public final OfflineLicenseHelper helper;
   public final com.google.common.util.concurrent.OO future;
   public final DrmSession session;

   /**
    * Kind is fixed at 0 here, so run calls o0.
    */
   public LicenseTask(DrmSession session, OfflineLicenseHelper helper, com.google.common.util.concurrent.OO future) {
      this.kind = 0;
      this.helper = helper;
      this.session = session;
      this.future = future;
   }

   /**
    * The parameter order differs from the three-argument constructor. Passing kind 2 or any value
    * besides 0 and 1 selects O0.
    */
   public LicenseTask(OfflineLicenseHelper helper, com.google.common.util.concurrent.OO future, DrmSession session, int kind) {
      this.kind = kind;
      this.helper = helper;
      this.future = future;
      this.session = session;
   }

   public void run() {
      switch(this.kind) {
      case 0:
         OfflineLicenseHelper.o0(this.session, this.helper, this.future);
         break;
      case 1:
         OfflineLicenseHelper.OO(this.session, this.helper, this.future);
         break;
      default:
         OfflineLicenseHelper.O0(this.session, this.helper, this.future);
      }

   }
}
