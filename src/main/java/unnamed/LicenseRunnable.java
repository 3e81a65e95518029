/*
 * Runnable that calls one of three static OfflineLicenseHelper methods with the same session,
 * helper and future, chosen by kind. The three-argument constructor always picks kind 0. The
 * four-argument constructor takes kind explicitly: 1 selects the second method, and any value
 * other than 0 or 1 selects the third.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

public final class LicenseRunnable implements Runnable {
	public final int kind;
	public final OfflineLicenseHelper helper;
	public final DrmSession session;
	public final com.google.common.util.concurrent.OO future;

	public LicenseRunnable(DrmSession drmSession, OfflineLicenseHelper offlineLicenseHelper, com.google.common.util.concurrent.OO future) {
		this.kind = 0;
		this.helper = offlineLicenseHelper;
		this.session = drmSession;
		this.future = future;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				OfflineLicenseHelper.o0(this.session, this.helper, this.future);
				return;
			case 1:
				OfflineLicenseHelper.O(this.session, this.helper, this.future);
				return;
			default:
				OfflineLicenseHelper.o(this.session, this.helper, this.future);
				return;
		}
	}

	public LicenseRunnable(OfflineLicenseHelper offlineLicenseHelper, com.google.common.util.concurrent.OO future, DrmSession drmSession, int kind) {
		this.kind = kind;
		this.helper = offlineLicenseHelper;
		this.future = future;
		this.session = drmSession;
	}
}
