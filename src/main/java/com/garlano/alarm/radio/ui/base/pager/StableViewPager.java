package com.garlano.alarm.radio.ui.base.pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class StableViewPager extends ViewPager {
    public StableViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setCurrentItem(int item) {
        int current = getCurrentItem();
        int diff = Math.abs(current - item);

        // A jump of two or more pages, e.g. from 0 to 3, is made without the smooth scroll.
        if (diff > 1) {
            super.setCurrentItem(item, false);
        } else {
            super.setCurrentItem(item);
        }
    }
}
