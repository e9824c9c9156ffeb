/*
 * FrameLayout that pads itself by one and a half shadow radii. Before drawing its children it
 * paints a white rectangle with a drop shadow behind each child's bounds, so every child appears
 * to float.
 */
package com.dorvinia.lizhifm.views.shadowview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A layout that draws a soft shadow around its content. */
public class ShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 6 dp in pixels. At density 3 that is 18 px, which gives padding of 27 px
        // and a downward shadow offset of 6 px.
        float radius = 6 * getResources().getDisplayMetrics().density;
        int padding = Math.round(radius * 1.5F);
        setPadding(padding, padding, padding, padding);
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setShadowLayer(radius, 0, radius / 3, 0x66000000);
        // Shadow layers on shapes are drawn only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rectangles follow the children's current layout bounds on every draw, so resized or
        // moved children keep their shadow underneath.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), shadowPaint);
        }
        // The rectangles are drawn first so the children cover them and only the shadow edge
        // shows.
        super.dispatchDraw(canvas);
    }
}
