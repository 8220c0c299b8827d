/*
 * Tells an ItemTouchHelper how list items may be dragged. It passes moves to an
 * ItemTouchHelperAdapter and selection changes to MyShopAdapter.CustomViewHolder items. Long-press
 * dragging is off until enableDrag is called and off again after disableDrag, and a swipe is never
 * started by touch.
 */
package com.evnorio.mypushop.utils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.views.adapters.MyShopAdapter;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;

    /**
     * ItemTouchHelper reads this flag on each long press, so toggling it takes effect on the next
     * long press without rebuilding the helper.
     */
    private boolean dragEnabled = false;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        // Drag in all four directions, swipe towards start and end
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags are declared, but isItemViewSwipeEnabled returns false, so a touch swipe
        // does not start and onSwiped is not reached that way.
        final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;

        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * What to do when an element is dragged.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // The returned boolean tells ItemTouchHelper whether the adapter accepted the move.
        // Positions are read at the moment of the move, so they match the adapter's current order.
        return mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // We only want the active item to change
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof MyShopAdapter.CustomViewHolder) {
                MyShopAdapter.CustomViewHolder myViewHolder =
                        (MyShopAdapter.CustomViewHolder) viewHolder;
                myViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView,
                          RecyclerView.ViewHolder viewHolder) {
        // The superclass first resets the view's translation and elevation, and then the holder
        // undoes its selected look.
        super.clearView(recyclerView, viewHolder);

        if (viewHolder instanceof MyShopAdapter.CustomViewHolder) {
            MyShopAdapter.CustomViewHolder myViewHolder =
                    (MyShopAdapter.CustomViewHolder) viewHolder;
            myViewHolder.onItemClear();
        }
    }

    public void enableDrag(){
        dragEnabled = true;
    }

    public void disableDrag(){
        dragEnabled = false;
    }

    public boolean dragStatus(){
        return dragEnabled;
    }

}
