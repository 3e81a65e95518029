/*
 * Static one-line wrappers that forward to Android framework methods. They cover audio capture
 * policy, TLS session tickets on an SSLSocket, service binding with an executor, touch-delegate
 * info for accessibility, and saving styleable attribute data on a CoordinatorLayout.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.media.AudioAttributes;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.Map;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

public abstract class FrameworkCompat {
    public static void setCapturePolicy(AudioAttributes.Builder builder, int i) {
        builder.setAllowedCapturePolicy(i);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static boolean bindServiceWithExecutor(Context context, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        // The argument order differs from this method's: the framework overload takes the flags
        // and the executor before the connection.
        return context.bindService(intent, i, executor, serviceConnection);
    }

    public static AccessibilityNodeInfo.TouchDelegateInfo createTouchDelegateInfo(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }

    /**
     * Passes i as the default style attribute and 0 as the default style resource;
     * saveStyleableWithRes swaps these two.
     */
    public static void saveStyleableWithAttr(CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int i) {
        layout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, i, 0);
    }

    public static void saveStyleableWithRes(CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int i) {
        layout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, 0, i);
    }
}
