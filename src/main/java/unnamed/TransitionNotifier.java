/*
 * Static helpers that forward cancel, pause and resume notifications to the given listener,
 * passing on only the transition.
 */
package unnamed;

import androidx.transition.Transition;

public abstract class TransitionNotifier {
    /**
     * Each helper makes exactly one listener call and returns nothing, so the order of
     * notifications is left to the caller.
     */
    public static void notifyTransitionCancel(Transition.TransitionListener listener, Transition transition, boolean isReverse) {
        listener.onTransitionCancel(transition);
    }

    public static void notifyTransitionPause(Transition.TransitionListener listener, Transition transition, boolean isReverse) {
        listener.onTransitionPause(transition);
    }

    public static void notifyTransitionResume(Transition.TransitionListener listener, Transition transition, boolean isReverse) {
        listener.onTransitionResume(transition);
    }
}
