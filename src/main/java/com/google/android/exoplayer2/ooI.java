/*
 * Packages a forwarding listener and a pair into a Runnable, so that one of four static
 * ForwardingEventListener methods can be run later with both of them.
 */
package com.google.android.exoplayer2;

import android.util.Pair;

/** Runs a forwarding listener callback for a pair; {@link #O} selects the callback. */
public final class ooI implements Runnable {
    public final int O;
    public final MediaSourceList.ForwardingEventListener o;
    public final Pair O0;

    public ooI(MediaSourceList.ForwardingEventListener forwardingEventListener, Pair pair, int kind) {
        this.O = kind;
        this.o = forwardingEventListener;
        this.O0 = pair;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.O;
        Pair pair = this.O0;
        MediaSourceList.ForwardingEventListener forwardingEventListener = this.o;
        // Kinds 0, 1 and 2 each map to one method. Kind 3 and any other value fall to the default,
        // so an unknown kind still runs a callback rather than failing.
        switch (kind) {
            case 0:
                MediaSourceList.ForwardingEventListener.oo(forwardingEventListener, pair);
                return;
            case 1:
                MediaSourceList.ForwardingEventListener.O0(forwardingEventListener, pair);
                return;
            case 2:
                MediaSourceList.ForwardingEventListener.OO(forwardingEventListener, pair);
                return;
            default:
                MediaSourceList.ForwardingEventListener.l1(forwardingEventListener, pair);
                return;
        }
    }
}
