/*
 * Robolectric tests of the animal guide screen on a 360 by 640 dp xxhdpi display, which is 1080 by
 * 1920 px at density 3. They launch the screen with the package's launcher intent and advance the
 * main looper in steps to fire the delayed fly-in. They then read each AnimationSet's final
 * translation and click the confirm and cancel views to check the result and teardown.
 */
package com.dorvinia.lizhifm.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

import com.dorvinia.lizhifm.R;
import com.dorvinia.lizhifm.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AnimalGuideActivityTest {

    /**
     * setup() runs create, start and resume, so the 500 ms delay counts from this return.
     */
    private ActivityController<AnimalGuideActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(AnimalGuideActivity.class, launcher).setup();
    }

    /** The end offset of a fly-in, in pixels: {x, y}. */
    private static float[] endOffset(AnimationSet set) {
        Transformation t = new Transformation();
        // Sizes of zero are enough for absolute pixel translations. The set is then sampled at its
        // last moment, start time plus duration.
        set.initialize(0, 0, 0, 0);
        set.getTransformation(set.getStartTime() + set.getDuration(), t);
        float[] values = new float[9];
        t.getMatrix().getValues(values);
        // Only the translation entries of the 3x3 matrix are kept.
        return new float[] {values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
    }

    @Test
    public void guideFliesInAndTheButtonConfirmsIt() {
        AnimalGuideActivity activity = launch().get();
        assertEquals(View.INVISIBLE, activity.guideImage1.getVisibility());
        assertEquals(View.INVISIBLE, activity.guideWord.getVisibility());
        // The default is true, so this passes only if launching stored the flag as false.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences(PrefUtils.PREFS_NAME, 0)
                .getBoolean(PrefUtils.KEY_ANIMAL_GUIDE_SHOWN, true));

        // The task is posted 500 ms after the resume, which setup's frames precede by a few ms.
        ShadowLooper.idleMainLooper(400, MILLISECONDS);
        // The field is still null at 400 ms, which shows startAnimations has not run yet.
        assertEquals(null, activity.image1Animation);
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        assertEquals(View.VISIBLE, activity.guideImage1.getVisibility());
        assertEquals(View.VISIBLE, activity.guideWord.getVisibility());
        // 1920 px high at 3 px per dp, as in startAnimations' own example.
        float[] image1 = endOffset(activity.image1Animation);
        assertEquals(90f, image1[0], 0.01f);
        assertEquals(-1035f, image1[1], 0.01f);
        assertEquals(-471f, endOffset(activity.wordAnimation)[1], 0.01f);
        assertEquals(0f, endOffset(activity.buttonAnimation)[1], 0.01f);

        // Confirm sets RESULT_OK before finishing, in contrast to cancel in the next test.
        activity.findViewById(R.id.animal_guide_btn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void cancelClosesWithoutResultAndClosingCancelsTheAnimations() {
        ActivityController<AnimalGuideActivity> controller = launch();
        AnimalGuideActivity activity = controller.get();
        // At 600 ms the delay has passed, so the fly-ins are running.
        ShadowLooper.idleMainLooper(600, MILLISECONDS);
        Animation running = activity.guideImage1.getAnimation();

        activity.findViewById(R.id.guide_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Driving the lifecycle through destroy must both clear the view's animation and end the
        // one that was running.
        controller.pause().stop().destroy();
        assertEquals(null, activity.guideImage1.getAnimation());
        assertTrue(running.hasEnded());
    }
}
