/*
 * Defers one DRM event to a given listener as a Runnable so it can be posted and run later. When
 * run, it reads the window index and media period id from the dispatcher at that moment rather
 * than at construction. Kind 0 reports keys loaded, 1 keys restored and 2 keys removed.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class DrmEventRunnable implements Runnable {

    public final DrmSessionEventListener.EventDispatcher dispatcher;
    public final DrmSessionEventListener listener;
    public final int kind;

    public DrmEventRunnable (
            DrmSessionEventListener.EventDispatcher dispatcher,
            DrmSessionEventListener listener,
            int kind
    ) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                listener.onDrmKeysLoaded(dispatcher.windowIndex, dispatcher.mediaPeriodId);
                break;
            case 1:
                listener.onDrmKeysRestored(dispatcher.windowIndex, dispatcher.mediaPeriodId);
                break;
            case 2:
                listener.onDrmKeysRemoved(dispatcher.windowIndex, dispatcher.mediaPeriodId);
                break;
            // Every kind other than 0, 1 and 2 reports the session as released.
            default:
                listener.onDrmSessionReleased(dispatcher.windowIndex, dispatcher.mediaPeriodId);
                break;
        }

    }
}
