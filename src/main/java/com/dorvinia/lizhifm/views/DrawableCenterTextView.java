/*
 * TextView that shifts the canvas right by half its spare width before the normal drawing. The
 * left drawable, its padding and the text then sit centred as one block.
 */
package com.dorvinia.lizhifm.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that draws its left drawable and its text centred together. Its gravity is meant to
 * be left (start), so the whole body is shifted to the middle.
 */
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        float bodyWidth = getPaint().measureText(getText().toString());
        if (left != null) {
            bodyWidth += left.getIntrinsicWidth() + getCompoundDrawablePadding();
        }
        canvas.save();
        // With width 320, left and right padding of 10 each and a 200 px body, the shift is (300 -
        // 200) / 2 = 50 px. A body wider than the content shifts left instead. Restoring the
        // canvas keeps the shift out of later drawing.
        canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2, 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
