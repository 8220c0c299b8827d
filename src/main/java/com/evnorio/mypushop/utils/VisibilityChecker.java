package com.evnorio.mypushop.utils;

import android.graphics.Rect;
import android.view.View;

/**
 * Tells whether a view is on screen for at least a given share of its area.
 */
public class VisibilityChecker {

    private final Rect rect = new Rect();

    /**
     * True when at least minPercent % of the view's area is visible. A null view, or one not
     * attached or not shown, counts as not visible.
     */
    public boolean isVisible(View view, int minPercent) {
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0)
            return false;
        if (!view.getGlobalVisibleRect(rect))
            return false;
        long visibleArea = (long) rect.width() * rect.height();
        long totalArea = (long) view.getWidth() * view.getHeight();
        return visibleArea * 100 >= totalArea * minPercent;
    }
}
