/*
 * Keeps a RelativeLayout at a fixed aspect ratio by deriving one side from the other during
 * measurement. By default the height is computed from the incoming width. When dimensionToUse is
 * 1, the width is computed from the height, and the other spec passes through unchanged. Both
 * settings come from styled attributes in the constructor or from the setters, and each onMeasure
 * pass reads them afresh.
 */
package com.garlano.alarm.radio.ui.base.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.attrs.AttrIds;

public class SquareRelativeLayout extends RelativeLayout {
    public int dimensionToUse = 0; // 0 == width, 1 == height
    public float ratio = 1.0f;

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.SquareRelativeLayout);
        // Index 1 of the styled array selects the driving side and index 0 holds the ratio;
        // missing attributes give width-driven measuring and a ratio of 1.0.
        dimensionToUse = ta.getInt(1, 0);
        ratio = ta.getFloat(0, 1.f);
        ta.recycle();
    }

    public void setDimensionToUse(int dimensionToUse) {
        this.dimensionToUse = dimensionToUse;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout params must be MarginLayoutParams, otherwise this cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // Any value other than 1 takes the width-driven branch.
        if (dimensionToUse == 1) {
            int measuredSize = MeasureSpec.getSize(heightMeasureSpec);
            int excessSpace = marginParams.topMargin + marginParams.bottomMargin;
            // Margins on the driving axis count only when ratio is below 1. With ratio 0.5, size
            // 400 and margins 20 + 20, adjustment is 2 - 1 = 1 and the result is (400 - 40) * 0.5
            // = 180. With ratio 2 the adjustment clamps to 0 and the result is 800.
            float adjustment = Math.max(0.f, (1/ratio)-1);
            float fixedHeight = (measuredSize - (excessSpace * adjustment)) * ratio;
            // The int cast truncates the float toward zero, and the result is imposed as an
            // EXACTLY spec.
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) fixedHeight, MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            int measuredSize = MeasureSpec.getSize(widthMeasureSpec);
            int excessSpace = marginParams.leftMargin + marginParams.rightMargin;
            float adjustment = Math.max(0.f, (1/ratio)-1);
            float fixedWidth = (measuredSize - (excessSpace * adjustment)) * ratio;
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) fixedWidth, MeasureSpec.EXACTLY));
        }
    }
}
