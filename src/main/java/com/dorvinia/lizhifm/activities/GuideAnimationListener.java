/*
 * Animation listener that makes its view visible in onAnimationStart and does nothing on end or
 * repeat.
 */
package com.dorvinia.lizhifm.activities;

import android.view.View;
import android.view.animation.Animation;

/** Shows its view when its animation starts, since the view is hidden until then. */
class GuideAnimationListener implements Animation.AnimationListener {

    private final View view;

    GuideAnimationListener(AnimalGuideActivity activity, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Until this runs the view keeps the visibility its layout gave it; the guide test expects
        // INVISIBLE before the fly-in starts.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
