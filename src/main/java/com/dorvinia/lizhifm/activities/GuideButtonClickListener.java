/*
 * Click handler that confirms the screen. RESULT_OK is set before finish, because only a result
 * set before finishing reaches the calling activity.
 */
package com.dorvinia.lizhifm.activities;

import android.app.Activity;
import android.view.View;

/** Confirms the guide: the screen closes with RESULT_OK. */
class GuideButtonClickListener implements View.OnClickListener {

    private final Activity activity;

    GuideButtonClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
