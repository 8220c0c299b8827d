/*
 * A base RecyclerView adapter that supports an optional header view and footer view. It does this
 * by adding placeholder objects to the caller's own data list, so getItemCount counts them.
 * getItemViewType gives the header type at position 0 and the footer type at the last position,
 * when each has been added. Every other position goes to getDiffItemViewType and the subclass's
 * create and bind hooks. Positions passed to subclasses are raw indices into this list,
 * placeholders included.
 */
package com.evnorio.mypushop.views.adapters.booking_adapter_old_mypushop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public abstract class CustomRecyclerViewAdapter<MyViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Works out to -1030. The header and footer types are -1028 and -1029, so the three types
     * never clash.
     */
    public static final int TYPE_ITEM = -1028 - 2;
    public static final int TYPE_HEADER = -1028;
    public static final int TYPE_FOOTER = -1029;
    public static final int DEFAULT_PIC_HEIGHT = 400;
    public static final int DEFAULT_PIC_WIDTH = 400;

    private View headerView, footerView;
    /**
     * This is the caller's list itself, so placeholder objects added for a header or footer appear
     * in that list too.
     */
    protected List data;
    protected Context context;
    protected LayoutInflater inflater;
    boolean isFooterAdded = false, isHeaderAdded = false;
    protected String TAG;

    protected CustomRecyclerViewAdapter(Context context, List data) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }

    /**
     * Any exception thrown while starting the Glide load is swallowed, and the ImageView is left
     * unchanged.
     */
    public void showImage(ImageView imageView, String url) {
        try {
            Glide.with(context)
                    .load(url)
                    .into(imageView);
        } catch (Exception e) {
        }
    }

    public void addFooter(View view) {
        this.footerView = view;
        isFooterAdded = true;
        // The footer placeholder is appended, so a footer must be added after the real items for
        // it to stay last.
        data.add(new Object());
    }

    public void removeFooter() {
        if (isFooterAdded && data.size() > 0) {
            // The last element is removed whatever its value, on the assumption that it is still
            // the footer placeholder.
            data.remove(data.size() - 1);
        }
        isFooterAdded = false;
    }

    public void addHeader(View header) {
        this.headerView = header;
        isHeaderAdded = true;
        // Adding the header placeholder at index 0 moves every real item up by one position.
        data.add(0, new Object());
    }

    public void removeHeader() {
        if (isHeaderAdded) {
            data.remove(0);
        }
        isHeaderAdded = false;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new MyHeaderHolder(headerView);
        } else if (viewType == TYPE_FOOTER) {
            return new MyFooterHolder(footerView);
        } else {
            // Any type other than the header and footer types, including TYPE_ITEM, is created by
            // the subclass.
            return onCreateItemViewHolder(parent, viewType);
        }

    }

    @Override
    public final int getItemViewType(int position) {
        if (isHeaderAdded && position == 0) {
            return TYPE_HEADER;
        } else if (isFooterAdded && (position == data.size() - 1)) {
            return TYPE_FOOTER;
        } else {
            return getDiffItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Header and footer views are shown as supplied and have no binding step.
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {

        } else {
            // The holder is cast unchecked to the subclass's holder type, which must match what
            // onCreateItemViewHolder returned.
            onBindItemViewHolder((MyViewHolder) holder, position);
        }


    }

    @Override
    public final int getItemCount() {
        return data.size();
    }

    /**
     * By default every non-header, non-footer row gets the same type, TYPE_ITEM.
     */
    public int getDiffItemViewType(int pos) {
        return TYPE_ITEM;
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(MyViewHolder holder, int position);

    private class MyFooterHolder extends RecyclerView.ViewHolder {
        public MyFooterHolder(View view) {
            super(view);
        }
    }

    private class MyHeaderHolder extends RecyclerView.ViewHolder {

        public MyHeaderHolder(View view) {
            super(view);
        }
    }
}
