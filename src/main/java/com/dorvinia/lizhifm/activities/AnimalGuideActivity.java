/*
 * Shows a guide screen where four shadowed images, a word image and a button fade in while sliding
 * to offsets based on the screen height. onCreate inflates the layout, binds the views, attaches
 * the button and cancel listeners, and writes false to the animal-guide preference. Each onResume
 * posts a StartAnimationTask with a 500 ms delay. startAnimations builds one set per view through
 * createAnimation and starts all six. onDestroy cancels whichever sets were built and clears each
 * view's animation.
 */
package com.dorvinia.lizhifm.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.dorvinia.lizhifm.R;
import com.dorvinia.lizhifm.AppHolder;
import com.dorvinia.lizhifm.util.PrefUtils;
import com.dorvinia.lizhifm.util.ScreenUtils;
import com.dorvinia.lizhifm.views.DrawableCenterTextView;
import com.dorvinia.lizhifm.views.shadowview.ShadowLayout;

public class AnimalGuideActivity extends Activity {

    ShadowLayout guideImage1;
    ShadowLayout guideImage2;
    ShadowLayout guideImage3;
    ShadowLayout guideImage4;
    ImageView guideWord;
    Button guideButton;

    /**
     * Built in startAnimations and null until then, which is why onDestroy checks each one before
     * cancelling.
     */
    AnimationSet image1Animation;
    AnimationSet image2Animation;
    AnimationSet image3Animation;
    AnimationSet image4Animation;
    AnimationSet wordAnimation;
    AnimationSet buttonAnimation;

    private DrawableCenterTextView cancelText;

    // Builds the fly-in animations relative to the screen height and starts them
    static void startAnimations(AnimalGuideActivity activity) {
        // Each image's Y offset is its own dp constant plus 105 dp, minus half the screen height.
        // Image1 gets 105 - 130 = -25 dp, so on a 1920 px screen it ends 960 px plus 25 dp above
        // its layout spot. The word adds another 108 dp, netting 163 dp minus half the height, so
        // it ends below the images.
        int screenHeight = ScreenUtils.getScreenHeight(activity);
        activity.image1Animation = activity.createAnimation(activity.guideImage1, ScreenUtils.dpToPx(activity, 30.0F),
                -ScreenUtils.dpToPx(activity, 130.0F) - screenHeight / 2 + ScreenUtils.dpToPx(activity, 105.0F));
        activity.image2Animation = activity.createAnimation(activity.guideImage2, ScreenUtils.dpToPx(activity, 50.0F),
                -ScreenUtils.dpToPx(activity, 90.0F) - screenHeight / 2 + ScreenUtils.dpToPx(activity, 105.0F));
        activity.image3Animation = activity.createAnimation(activity.guideImage3, -ScreenUtils.dpToPx(activity, 50.0F),
                -ScreenUtils.dpToPx(activity, 110.0F) - screenHeight / 2 + ScreenUtils.dpToPx(activity, 105.0F));
        activity.image4Animation = activity.createAnimation(activity.guideImage4, 0.0F,
                -ScreenUtils.dpToPx(activity, 70.0F) - screenHeight / 2 + ScreenUtils.dpToPx(activity, 105.0F));
        activity.wordAnimation = activity.createAnimation(activity.guideWord, 0.0F,
                -ScreenUtils.dpToPx(activity, 50.0F) - screenHeight / 2 + ScreenUtils.dpToPx(activity, 105.0F)
                        + ScreenUtils.dpToPx(activity, 108.0F));
        // The button has zero offset, so it only fades in where it is laid out.
        activity.buttonAnimation = activity.createAnimation(activity.guideButton, 0.0F, 0.0F);
        activity.guideImage1.startAnimation(activity.image1Animation);
        activity.guideImage2.startAnimation(activity.image2Animation);
        activity.guideImage3.startAnimation(activity.image3Animation);
        activity.guideImage4.startAnimation(activity.image4Animation);
        activity.guideWord.startAnimation(activity.wordAnimation);
        activity.guideButton.startAnimation(activity.buttonAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animal_guide);
        guideImage1 = findViewById(R.id.animal_guide_image1);
        guideImage2 = findViewById(R.id.animal_guide_image2);
        guideImage3 = findViewById(R.id.animal_guide_image3);
        guideImage4 = findViewById(R.id.animal_guide_image4);
        guideWord = findViewById(R.id.animal_guide_word);
        guideButton = findViewById(R.id.animal_guide_btn);
        cancelText = findViewById(R.id.guide_cancel);
        guideButton.setOnClickListener(new GuideButtonClickListener(this));
        cancelText.setOnClickListener(new CancelClickListener(this));
        // Writes false to the animal-guide preference every time this screen is created.
        PrefUtils.setAnimalGuideShown(false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Posted to the shared handler with a 500 ms delay, and again on every resume; the task
        // holds a reference to this activity.
        AppHolder.handler.postDelayed(new StartAnimationTask(this), 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sets stay null if startAnimations never ran. clearAnimation below then detaches any
        // set still attached to each view.
        if (image1Animation != null) {
            image1Animation.cancel();
        }
        if (image2Animation != null) {
            image2Animation.cancel();
        }
        if (image3Animation != null) {
            image3Animation.cancel();
        }
        if (image4Animation != null) {
            image4Animation.cancel();
        }
        if (wordAnimation != null) {
            wordAnimation.cancel();
        }
        if (buttonAnimation != null) {
            buttonAnimation.cancel();
        }
        guideImage1.clearAnimation();
        guideImage2.clearAnimation();
        guideImage3.clearAnimation();
        guideImage4.clearAnimation();
        guideWord.clearAnimation();
        guideButton.clearAnimation();
    }

    /**
     * @param endX 移动X坐标
     * @param endY 移动Y坐标
     */
    final AnimationSet createAnimation(View view, float endX, float endY) {
        // Passing true makes both child animations share the set's interpolator. Both run 400 ms
        // from the same start, so the view fades from transparent to opaque while moving endX,
        // endY pixels from its layout position.
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, endX, 0, endY);
        translateAnimation.setDuration(400);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(400);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        // With fill enabled, fillAfter keeps the view drawn at its end offset and full opacity
        // after 400 ms; fillBefore false leaves the transformation off before the start.
        animationSet.setFillAfter(true);
        animationSet.setFillBefore(false);
        animationSet.setFillEnabled(true);
        // Each set gets its own GuideAnimationListener, built with this activity and the animated
        // view.
        animationSet.setAnimationListener(new GuideAnimationListener(this, view));
        return animationSet;
    }

}
