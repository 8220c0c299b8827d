/*
 * Hides a FloatingActionButton inside a CoordinatorLayout while vertical nested scrolling moves
 * content toward its end, and shows it again when scrolling goes back. Because of its (Context,
 * AttributeSet) constructor, a layout can name it as the button's behavior.
 */
package com.evnorio.mypushop.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

// Cart FAB Behavior: hides the button when scrolling down, shows it when scrolling up
public class CartFABBehavior extends FloatingActionButton.Behavior {

    public CartFABBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Accepting vertical scrolls here is what makes CoordinatorLayout deliver the later
        // onNestedScroll calls for the gesture.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
                || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // A positive dyConsumed means the scrolling view moved toward its end. Only a VISIBLE
        // button is hidden, so repeated scroll events do not call hide again.
        if (dyConsumed > 0) {
            int visibility = child.getVisibility();
            switch (visibility) {
                case View.VISIBLE:
                    child.hide();
            }
        } else if (dyConsumed < 0) {
            int visibility = child.getVisibility();

            // Any state other than VISIBLE, such as after hide(), brings the button back. A
            // visible button is left alone.
            switch (visibility) {
                case View.VISIBLE:
                    break;
                default:
                    child.show();
            }
        }
    }



    /**
     * This override and the two below only delegate to the parent behaviour.
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, FloatingActionButton child, int layoutDirection) {
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
    }
}
