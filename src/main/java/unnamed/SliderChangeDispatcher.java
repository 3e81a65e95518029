/*
 * Forwards a value change to a RangeSlider change listener, casting the untyped slider argument to
 * RangeSlider first.
 */
package unnamed;

import com.google.android.material.slider.RangeSlider;

public abstract class SliderChangeDispatcher {

    public static void dispatchValueChange(
            RangeSlider.OnChangeListener listener, Object slider, float value, boolean fromUser) {
        listener.onValueChange(((RangeSlider) slider), value, fromUser);
    }
}
