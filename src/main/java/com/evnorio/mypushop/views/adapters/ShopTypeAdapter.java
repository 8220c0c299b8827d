/*
 * Shows one level of a ShopTypes category tree as rows. A node with children leads to further
 * navigation, while a childless node is a final choice. Parent nodes send the whole TreeNode to
 * treeResponder and leaves send only their ShopTypes value to leafResponder, so the caller decides
 * how to move down the tree.
 */
package com.evnorio.mypushop.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.ShopTypes;
import com.evnorio.mypushop.data.models.TreeNode;
import com.evnorio.mypushop.utils.GResponder;

public class ShopTypeAdapter extends RecyclerViewAdapter<TreeNode<ShopTypes>, ShopTypeAdapter.CustomViewHolder> {

    GResponder<ShopTypes> leafResponder;
    GResponder<TreeNode<ShopTypes>> treeResponder;
    Context ctx;

    public ShopTypeAdapter(Context ctx,GResponder<ShopTypes> leafResponder,GResponder<TreeNode<ShopTypes>> treeResponder){
        super(ctx);
        this.ctx = ctx;
        this.leafResponder=leafResponder;
        this.treeResponder=treeResponder;
    }
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int id) {
        View layout = inflater.inflate(R.layout.shop_types_item, viewGroup, false);
        return new CustomViewHolder(layout);
    }

    @Override
    public void onBindItemViewHolder(CustomViewHolder viewHolder, final ListItem<TreeNode<ShopTypes>> model, int id) {


        // Both the label and the click target come from the tree node at this position in the
        // inherited data list.
        ShopTypes currentData = data.get(id).item.getValue();
        // A node without a parent is a root and is shown through the select_category_parent
        // string, with its name as the format argument; every other node shows its bare name.
        if (data.get(id).item.getParent()==null)
            viewHolder.name.setText(ctx.getResources().getString(R.string.select_category_parent,currentData.getName()));
        else
        viewHolder.name.setText(currentData.getName());



        // Any child makes the row expandable: the arrow appears and a tap passes the node itself,
        // not its value, so the caller can list its children.
        if(data.get(id).item.getChildren().size()>0) {
            viewHolder.rightArrow.setVisibility(View.VISIBLE);
            viewHolder.item.setOnClickListener(v-> treeResponder.onGResponse(data.get(id).item));
        } else {
            viewHolder.rightArrow.setVisibility(View.GONE);
            // With no children, a tap yields the ShopTypes value itself as the chosen category.
            viewHolder.item.setOnClickListener(v->leafResponder.onGResponse(currentData));
        }
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public View item, rightArrow;
        public CustomViewHolder(View view) {
            super(view);
            item = view.findViewById(R.id.item);
            name = view.findViewById(R.id.shopTypeName);
            rightArrow=view.findViewById(R.id.rightArrow);

        }
    }
}
