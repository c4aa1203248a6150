/*
 * Dynamic-animation property that exposes a DeterminateDrawable's field h multiplied by 10000.
 * Setting a value divides by 10000 and then redraws; for example, 2500 stores 0.25.
 */
package ui.progress.animation;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

import com.google.android.material.progressindicator.DeterminateDrawable;

public final class IndicatorProgressProperty extends FloatPropertyCompat {
    public IndicatorProgressProperty(String str) {
        super(str);
    }

    @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
    public final float getValue(Object obj) {
        return ((DeterminateDrawable) obj).h * 10000.0f;
    }

    @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
    public final void setValue(Object obj, float f) {
        DeterminateDrawable determinateDrawable = (DeterminateDrawable) obj;
        int drawableConstant = DeterminateDrawable.i;
        determinateDrawable.h = f / 10000.0f;
        // Requests a redraw so the new value shows without any other trigger.
        determinateDrawable.invalidateSelf();
    }
}
