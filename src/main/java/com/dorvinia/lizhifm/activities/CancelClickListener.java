/*
 * Click handler that only finishes the activity it was given. The screen closes with whatever
 * result was set before, which is RESULT_CANCELED by default.
 */
package com.dorvinia.lizhifm.activities;

import android.app.Activity;
import android.view.View;

/** Closes the screen without a result. */
class CancelClickListener implements View.OnClickListener {

    private final Activity activity;

    CancelClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
