/*
 * Animator listener bound to an indicator of type a_2 that relays animation events to the
 * callbacks in the indicator's list c. The mode picks the event. Mode 0 forwards starts, and mode
 * 1 forwards ends after calling a_2.a on the indicator. For any other pairing of mode and event,
 * the method only calls the superclass.
 */
package ui.progress.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.google.android.material.progressindicator.a_2;

import java.util.ArrayList;
import java.util.Iterator;

public final class IndicatorAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final a_2 indicator;

    public IndicatorAnimatorListener(a_2 indicator, int mode) {
        this.mode = mode;
        this.indicator = indicator;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 1:
                super.onAnimationEnd(animator);
                a_2 indicator = this.indicator;
                a_2.a(indicator);
                ArrayList arrayList = indicator.c;
                // Nothing is forwarded when the list is null or flag d is set. a_2.a has already
                // run at this point, so that step happens in either case.
                if (arrayList == null || indicator.d) {
                    return;
                }
                Iterator it = arrayList.iterator();
                // Each entry is cast to Animatable2Compat.AnimationCallback and receives the
                // indicator itself, not the Animator; an entry of any other type throws
                // ClassCastException.
                while (it.hasNext()) {
                    ((Animatable2Compat.AnimationCallback) it.next()).onAnimationEnd(indicator);
                }
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                super.onAnimationStart(animator);
                a_2 indicator = this.indicator;
                ArrayList arrayList = indicator.c;
                // Same null-list and flag d check as for the end event, but with no a_2.a step
                // before it.
                if (arrayList == null || indicator.d) {
                    return;
                }
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ((Animatable2Compat.AnimationCallback) it.next()).onAnimationStart(indicator);
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
