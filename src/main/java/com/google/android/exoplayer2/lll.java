/*
 * Captures three untyped arguments so that a static call can be wrapped as a Runnable and made
 * later. The kind picks the target method and the casts that apply.
 */
package com.google.android.exoplayer2;

import android.util.Pair;

import com.google.android.exoplayer2.source.MediaSource;

import com.google.common.collect.ImmutableList;

/** Runnable with three captured values; {@link #O} selects the task. */
public final class lll implements Runnable {
    public final int O;
    public final Object o;
    public final Object O0;
    public final Object o0;

    public lll(Object first, Object second, Object third, int kind) {
        this.O = kind;
        this.o = first;
        this.O0 = second;
        this.o0 = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.O;
        Object third = this.o0;
        Object second = this.O0;
        Object first = this.o;
        // Kind 0 needs a MediaPeriodQueue, an ImmutableList.Builder and a MediaPeriodId. Any other
        // kind needs a ForwardingEventListener, a Pair and an Exception. Arguments of other types
        // fail with ClassCastException only when the task runs.
        switch (kind) {
            case 0:
                MediaPeriodQueue.O((MediaPeriodQueue) first, (ImmutableList.Builder) second, (MediaSource.MediaPeriodId) third);
                return;
            default:
                MediaSourceList.ForwardingEventListener.II((MediaSourceList.ForwardingEventListener) first, (Pair) second, (Exception) third);
                return;
        }
    }
}
