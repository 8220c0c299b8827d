/*
 * Base adapter that keeps every row, including an optional header and footer, as a ListItem in one
 * list, so adapter positions equal list indexes. getItemViewType reserves index 0 for the header
 * and the last index for the footer when present, and passes every other position to
 * getDiffItemViewType. onCreateViewHolder and onBindViewHolder handle those two types themselves
 * and delegate the rest to the subclass's onCreateItemViewHolder and onBindItemViewHolder. The add
 * and remove methods take indexes counted over content only, shift them past the header, renumber
 * each ListItem's position and send the matching change notification. An optional listener reports
 * scrolling to the end of the list, for paging.
 */
package com.evnorio.mypushop.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

//****************************************************************************************************************

/**
 * Classe principale da cui far ereditare gli adapter
 * <p>
 * Usa ListItem<T> come tipo primitivo
 */

public abstract class RecyclerViewAdapter<T, MyViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The reserved codes are negative, so a subclass that returns non-negative types from
     * getDiffItemViewType cannot collide with the header or footer.
     */
    public static final int TYPE_HEADER = -1028;
    public static final int TYPE_FOOTER = -1029;
    public static final int TYPE_ITEM = -1030;
    /**
     * When set, data holds a placeholder entry at index 0 (header) or at the last index (footer);
     * every index computation below depends on these two flags.
     */
    boolean isHeaderAdded = false;
    boolean isFooterAdded = false;
    protected String TAG;
    protected Context context;
    protected ItemListener itemListener;
    // array per i dati in entrata
    protected List<ListItem<T>> data;
    protected LayoutInflater inflater;
    /**
     * Header and footer views are single instances that get moved into whichever holder binds
     * them; the three state views are only inflated and handed back through the getters.
     */
    private View emptyListItem, firstRequestLoadingItem, newPageLoadingItem, footerView, headerView;
    ScrollToBottomListener bottomListener;


    //***************** COSTRUTTORI **********************************************************

    protected RecyclerViewAdapter(Context ctx) {
        this.inflater = LayoutInflater.from(ctx);
        this.context = ctx;
        data = new ArrayList<>();
        // Goes through addItems with an empty list; with no header or footer present this inserts
        // nothing.
        addItems(new ArrayList<T>());
    }

    protected RecyclerViewAdapter(Context ctx, List<T> items) {
        this.inflater = LayoutInflater.from(ctx);
        this.context = ctx;
        data = new ArrayList();
        addItems(items);
    }

    //***************** GETTER E SETTER **********************************************************


    public Context getContext() {
        return this.context;
    }

    public View getEmptyListItem() {
        return emptyListItem;
    }

    public View getFirstRequestLoadingItem() {
        return firstRequestLoadingItem;
    }

    public View getNewPageLoadingItem() {
        return newPageLoadingItem;
    }

    public void setEmptyListItem(int layoutRes) {
        // Inflated with a null parent, so the layout parameters of the resource's root are not
        // applied until the view is added to a container.
        this.emptyListItem = inflater.inflate(layoutRes, null);
    }

    public void setFirstRequestLoadingItem(int layoutRes) {
        this.firstRequestLoadingItem = inflater.inflate(layoutRes, null);
    }

    public void setNewPageLoadingItem(int layoutRes) {
        this.newPageLoadingItem = inflater.inflate(layoutRes, null);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        //set the scroll listener for the pagination
        if (bottomListener != null) {
            // Installed only if a scroll listener was set before the adapter is attached; setting
            // one afterwards does not reach an already attached list. The cast below requires a
            // LinearLayoutManager.
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    // True once the last item is on screen, and it fires again on every further
                    // scroll event while it stays there: with 5 children, first visible position
                    // 10 and 15 items, 5 + 10 >= 15 triggers it.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                        bottomListener.onScrollToBottom();
                    }
                }
            });
        }
    }

    public RecyclerViewAdapter setScrollToBottomListener(ScrollToBottomListener bottomListener) {
        this.bottomListener = bottomListener;
        return this;
    }

    public RecyclerViewAdapter setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
        return this;
    }


    //***************** METODI COMUNI **********************************************************

    public void setSelectedState(List<ListItem> items, boolean state) {
        // contains uses ListItem equality, which ListItem does not override, so only the same
        // ListItem instances that are in data are matched.
        for (ListItem item1 : data) {
            if (items.contains(item1)) item1.isSelected = state;
        }
    }

    public void setSelectedState(ListItem item, boolean state) {
        if (data.contains(item)) item.isSelected = state;
    }

    public boolean hasFooter() {
        return isFooterAdded;
    }

    public void addFooter(View footerView) {
        this.footerView = footerView;
        // A footer already in place only gets its view swapped and its row rebound; otherwise a
        // placeholder entry is appended and announced as the new last row.
        if (isFooterAdded && data.size() > 0) notifyItemChanged(data.size() - 1);
        else {
            data.add(new ListItem(new Object(), data.size()));
            notifyItemInserted(data.size() - 1);
        }
        isFooterAdded = true;
    }

    public void removeFooter() {
        if (isFooterAdded && data.size() > 0) {
            data.remove(data.size() - 1);
            // After the removal, data.size() equals the old last index, which is where the footer
            // was.
            notifyItemRemoved(data.size());
        }
        isFooterAdded = false;
    }

    public boolean hasHeader() {
        return isHeaderAdded;
    }

    public void addHeader(View headerView) {
        this.headerView = headerView;
        if (isHeaderAdded && data.size() > 0) notifyItemChanged(0);
        else {
            // The header placeholder holds a null item and pushes all content one position down.
            data.add(0, new ListItem(null, 0));
            notifyItemInserted(0);
        }
        isHeaderAdded = true;
    }

    public void removeHeader() {
        if (isHeaderAdded && data.size() > 0) {
            data.remove(0);
            notifyItemRemoved(0);
        }
        isHeaderAdded = false;
    }

    public void replaceItems(List<T> items, boolean removeHeader, boolean removeFooter) {
        // Rebuilds from scratch: content first, then a footer placeholder kept only if one existed
        // and removeFooter is false, then the header placeholder at 0; dropping either clears its
        // flag, and the whole list is redrawn.
        data.clear();
        for (T type : items) data.add(new ListItem(type, data.size()));
        if (isFooterAdded && !removeFooter) data.add(new ListItem(null, data.size()));
        else isFooterAdded = false;
        if (isHeaderAdded && !removeHeader) data.add(0, new ListItem(null, 0));
        else isHeaderAdded = false;
        notifyDataSetChanged();
    }

    public void replaceItems(List<T> items, boolean removeFooter) {
        replaceItems(items, false, removeFooter);
    }

    public void replaceItems(List<T> items) {
        // This short form keeps the header but drops the footer.
        replaceItems(items, false, true);
    }

    public void addItem(int i, T item) {
        List<T> list = new ArrayList<T>();
        list.add(item);
        addItems(i, list);
    }

    public void addItem(T item) {
        List<T> list = new ArrayList<T>();
        list.add(item);
        // Passing false keeps an existing footer, so the single item lands just before it.
        addItems(list, false);
    }

    public void addItems(List<T> list) {
        // A null list is ignored; otherwise any existing footer is removed before the items are
        // appended.
        if (list != null) addItems(list, true);
    }

    public void addItems(List<T> items, boolean removeFooter) {
        if (isFooterAdded && removeFooter) removeFooter();
        // Appends at the end of the content, counted over content only: with a header, a footer
        // and 3 items, size 5 minus 2 gives index 3.
        addItems(data.size() - (isHeaderAdded ? 1 : 0) - (isFooterAdded ? 1 : 0), items);
    }

    public void addItems(int corretto_i, List<T> list) {
        //positions taken by header and footer
        int offset = 0;
        offset = (isHeaderAdded ? 1 : 0) + (isFooterAdded ? 1 : 0);

        // Indexes past the end of the content are ignored without any notification. With a header,
        // a footer and 3 items (size 5), offset is 2, so 0 to 3 are accepted and 4 returns.
        if (corretto_i > data.size() - offset) return;

        //skipping the header (offset 1)
        if (isHeaderAdded) corretto_i++;

        // With a header, content index 3 becomes list index 4: items go in at 4, 5 and onward, the
        // footer moves behind them, and the inserted range is announced from 4.
        int i = corretto_i;
        for (T p : list) {
            data.add(i, new ListItem<T>(p, i));
            i++;
        }

        // Positions are renumbered over the whole list, header and footer included, so each
        // ListItem.position equals its index in data.
        recalculateItemsPosition();
        notifyItemRangeInserted(corretto_i, list.size());
    }

    public void removeItems() {
        data.clear();
        // A full clear also forgets the header and footer, so they must be added again afterwards.
        isHeaderAdded = false;
        isFooterAdded = false;
        recalculateItemsPosition();
        notifyDataSetChanged();
    }

    public void removeItems(int i, int length) {
        //positions taken by header and footer
        int offset = 0;
        offset = (isHeaderAdded ? 1 : 0) + (isFooterAdded ? 1 : 0);

        // The whole range must lie inside the content, or nothing is removed. With a header, a
        // footer and 3 items, removeItems(1, 2) passes (3 <= 3) while removeItems(2, 2) does not.
        if (i + length > data.size() - offset) return;

        //calculating the exact index from the given one
        if (isHeaderAdded) i++;

        // Removing repeatedly at the same index works because each removal shifts the next entry
        // into it; for removeItems(1, 2) with a header, both removals happen at list index 2.
        for (int left = length; left > 0; left--) data.remove(i);

        recalculateItemsPosition();
        notifyItemRangeRemoved(i, length);
    }

    public void removeItems(List<T> list) {
        // Iterates over a copy so entries can leave data during the loop; items are matched with
        // list.contains, which relies on the equals of T.
        for (ListItem o : new ArrayList<ListItem>(data)) {
            if (list.contains(o.item)) data.remove(o);
        }
        recalculateItemsPosition();
        notifyDataSetChanged();
    }

    public void removeItem(int i) {
        removeItems(i, 1);
    }

    public void removeItem(T item) {
        for (ListItem o : new ArrayList<ListItem>(data)) {
            // Every entry whose item equals the argument is removed, each with its own
            // notification at its current index; placeholders with null items are skipped.
            if (o.item != null && o.item.equals(item)) {
                int index = data.indexOf(o);
                data.remove(index);
                notifyItemRemoved(index);
            }
        }
        recalculateItemsPosition();
    }

    public void recalculateItemsPosition() {
        int p = 0;
        for (ListItem item : data) {
            item.position = p;
            p++;
        }
    }

    public List<T> getItems() {
        List<T> dataRes = new ArrayList<>();
        // The result contains the header and footer placeholders when present, so its indexes
        // match adapter positions, not content indexes.
        for (ListItem p : data) dataRes.add((T) p.item);
        return dataRes;
    }

    public T getItem(int i) {
        // i is an adapter position with the header counted, unlike the content indexes taken by
        // the add and remove methods.
        return (T) data.get(i).item;
    }

    public List<T> getSelectedItems() {
        List<T> list = new ArrayList();
        for (ListItem item : data) {
            if (item.isSelected) list.add((T) item.item);
        }
        return list;
    }

    public List<ListItem<T>> getListItems() {
        // Returns the backing list itself; changing it directly sends no notifications and ignores
        // the header and footer flags.
        return data;
    }

    public List<ListItem> getSelectedListItems() {
        List<ListItem> list = new ArrayList();

        for (ListItem p : data) {
            if (p.isSelected) list.add(p);
        }
        return list;
    }

    //***************** METODI ABSTRACT **********************************************************

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Header and footer rows get an empty full-size RelativeLayout, which receives the stored
        // view at bind time.
        RelativeLayout mainView = new RelativeLayout(viewGroup.getContext());
        mainView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (viewType == TYPE_HEADER) return new MyHeaderHolder(mainView);
        if (viewType == TYPE_FOOTER) return new MyFooterHolder(mainView);

        return onCreateItemViewHolder(viewGroup, viewType);
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public final int getItemViewType(int position) {
        if (isHeaderAdded && position == 0) return TYPE_HEADER;
        // Checked after the header, so if the header is the only entry and both flags are set,
        // position 0 reports the header type.
        if (isFooterAdded && position == data.size() - 1) return TYPE_FOOTER;

        return getDiffItemViewType(position);
    }

    public int getDiffItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        // Header and footer rows are bound by moving the stored view into the holder; every other
        // position goes to the subclass together with its ListItem.
        if (viewType == TYPE_HEADER) ((MyHeaderHolder) holder).setItemView(headerView);
        else if (viewType == TYPE_FOOTER) ((MyFooterHolder) holder).setItemView(footerView);
        else onBindItemViewHolder((MyViewHolder) holder, data.get(position), position);
    }

    public abstract void onBindItemViewHolder(MyViewHolder holder, ListItem<T> item, int position);

    @Override
    public final int getItemCount() {
        return data.size();
    }

    //***************** CLASS PER GLI HEADER E FOOTER ********************************************

    private class MyHeaderHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemView;

        public MyHeaderHolder(RelativeLayout layout) {
            super(layout);
            itemView = layout;
        }

        public void setItemView(View view) {
            // The view may still be inside another holder's container, and a view can have only
            // one parent, so that container is emptied first; the cast expects the RelativeLayout
            // these holders create.
            itemView.removeAllViews();
            if (view.getParent() != null)
                ((RelativeLayout) view.getParent()).removeAllViews();
            itemView.addView(view);
        }
    }

    private class MyFooterHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemView;

        public MyFooterHolder(RelativeLayout layout) {
            super(layout);
            itemView = layout;
        }

        public void setItemView(View view) {
            itemView.removeAllViews();
            if (view.getParent() != null) ((RelativeLayout) view.getParent()).removeAllViews();
            itemView.addView(view);
        }
    }

    //********************************************************************************************
    //***************** CLASS PER CONTENERE GLI ITEM *********************************************

    static public class ListItem<T> {

        public T item;
        public Object tag;

        /**
         * Kept equal to the entry's index in data by recalculateItemsPosition, with the header
         * counted.
         */
        public int position;
        public boolean isSelected = false;

        public List<ListItem> subItems;
        public ListItem parent;

        public ListItem(T item, int position) {
            this.item = item;
            this.position = position;
        }
    }

    public interface ItemListener {
        void onClick(View v, ListItem item);
    }

    public interface ScrollToBottomListener {
        void onScrollToBottom();
    }


}
