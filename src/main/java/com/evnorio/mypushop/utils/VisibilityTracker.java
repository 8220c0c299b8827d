/*
 * Attaches a scroll listener to the given RecyclerView when constructed. Each time scrolling comes
 * to rest, it writes the first and last visible adapter positions to the debug log. A list whose
 * layout manager is not a LinearLayoutManager logs nothing.
 */
package com.evnorio.mypushop.utils;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Follows a list's scrolling and logs the range of adapter positions that are on screen each time
 * the list stops.
 */
public class VisibilityTracker {

    private static final String TAG = "VisibilityTracker";

    public VisibilityTracker(RecyclerView list) {
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the change to idle logs. Changes to dragging or settling return here, so
                // one line is written per stop.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
                    // On an empty list both finders return RecyclerView.NO_POSITION (-1), so the
                    // line reads "-1--1".
                    Log.d(TAG, "visible positions " + linear.findFirstVisibleItemPosition()
                            + "-" + linear.findLastVisibleItemPosition());
                }
            }
        });
    }
}
