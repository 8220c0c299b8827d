/*
 * Adapter callbacks for an item moved between positions or dismissed at one.
 */
package com.evnorio.mypushop.utils;

public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);
    void onItemDismiss(int position);
}
