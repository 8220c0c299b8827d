/*
 * Counteracts the ViewPager's sliding by scrolling each page's content by its offset times its
 * width, e.g. width 1080 at position 0.25 gives scrollX 270.
 */
package com.evnorio.mypushop.utils.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class NoPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        if (position < 0) {
            view.setScrollX((int) (view.getWidth() * position));
        } else if (position > 0) {
            view.setScrollX(-(int) (view.getWidth() * -position));
        } else {
            view.setScrollX(0);
        }
    }
}
