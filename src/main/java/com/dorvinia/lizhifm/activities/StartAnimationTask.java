/*
 * Runnable that calls AnimalGuideActivity.startAnimations on the activity it holds. The guide test
 * shows it firing about 500 ms after resume.
 */
package com.dorvinia.lizhifm.activities;

/** Starts the guide screen's fly-in animations. */
class StartAnimationTask implements Runnable {

    private final AnimalGuideActivity activity;

    StartAnimationTask(AnimalGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AnimalGuideActivity.startAnimations(activity);
    }
}
