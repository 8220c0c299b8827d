/*
 * Displays one level of a shop-type tree: the node's own type, if it has one, followed by its
 * children. Tapping a type either returns its id as the activity result when RETURN_AS_RESULT is
 * set, or starts SecondaryActivity with the fragment named by nextFragmentName, the type id and
 * the forwarded shop extra, then finishes. Tapping a subtree pushes a new ShopTypesFragment for
 * that node with slide animations. Without a given node, the root tree is read from the database
 * on first display, and the activity title follows the node shown.
 */
package com.evnorio.mypushop.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.ShopManager;
import com.evnorio.mypushop.data.models.ShopTypes;
import com.evnorio.mypushop.data.models.TreeNode;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.adapters.ShopTypeAdapter;

public class ShopTypesFragment extends BaseFragment {


    public static final String NEXT_FRAGMENT_NAME = "nextFragmentName";
    public static final String RETURN_AS_RESULT = "RETURN_AS_RESULT";
    public static final String SHOP = "shop";

    /**
     * The node is kept in a field, not in the empty arguments bundle; a fragment without it falls
     * back to the database root in updateShopTypesList.
     */
    public static ShopTypesFragment newInstance(TreeNode<ShopTypes> shopTypesTreeNode) {
        
        Bundle args = new Bundle();

        ShopTypesFragment fragment = new ShopTypesFragment();
        fragment.setArguments(args);
        fragment.treeNode = shopTypesTreeNode;
        return fragment;
    }

    String nextFragmentName;
    /**
     * Se il parametro vale true non creerà una nuova activity, ma restituira direttamente l'elemento cliccato come risultato e chiudera l'activity corrente.
     */
    private boolean returnAsResult = false;

    RecyclerView nearShopList;
    View view;
    LinearLayoutManager layoutManager;

    private TreeNode<ShopTypes> treeNode = null;

    ShopTypeAdapter shopTypeAdapter;


    @Override
    public void onResume() {
        super.onResume();
        // Filled on every resume; the guard inside skips the work once the adapter has items.
        updateShopTypesList();
        // A node without a value is the root and gets the default category title.
        if(treeNode!=null&&treeNode.getValue()!=null)
            activity.setTitle(treeNode.getValue().getName());
        else
            activity.setTitle(R.string.action_sel_category);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        nextFragmentName = intent.getStringExtra(NEXT_FRAGMENT_NAME);
        returnAsResult = intent.getBooleanExtra(RETURN_AS_RESULT, false);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.shop_types_fragment_layout, container, false);
        // The adapter takes two callbacks: one for a chosen ShopTypes, one for a tree node to open
        // as a new level.
        shopTypeAdapter = new ShopTypeAdapter(getActivity(), (ShopTypes shopType)->{
            if (returnAsResult) {
                Intent resultIntent = new Intent();
                // Uses the same "ShopTypeID" key that ShopSearchTextFragment reads from its
                // launching intent.
                resultIntent.putExtra("ShopTypeID", shopType.getId());
                getActivity().setResult(Activity.RESULT_OK, resultIntent);
                getActivity().finish();
            } else {
                Intent shopListIntent = new Intent(getContext(), SecondaryActivity.class);
                shopListIntent.putExtra("FRAGMENT_NAME", nextFragmentName);
                shopListIntent.putExtra("ShopTypeID", shopType.getId());
                // Forwards this activity's "shop" extra unchanged, which may be null.
                shopListIntent.putExtra(SHOP, getActivity().getIntent().getStringExtra(SHOP));
                getContext().startActivity(shopListIntent);
                // Any failure while finishing is only printed; the new activity has already been
                // started.
                try {

                    activity.finish();
                } catch (Throwable r) {
                    r.printStackTrace();
                }
            }
        }, (TreeNode<ShopTypes> typesTreeNode) -> {
            // Animations must be set before addFragment for the push to use them.
            activity.changeFragmentAnimation(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in, R.anim.push_right_out);
            activity.addFragment(ShopTypesFragment.newInstance(typesTreeNode));
        });
        nearShopList = view.findViewById(R.id.shopTypesList);
        layoutManager = new LinearLayoutManager(getActivity());
        nearShopList.setLayoutManager(layoutManager);
        nearShopList.setAdapter(shopTypeAdapter);
        return view;
    }

    private void updateShopTypesList() {
        if (treeNode == null) {
            treeNode = new ShopManager().getShopsTypesTreeDB();
        }
        // Returns early when the adapter already holds items, such as on resuming after a pushed
        // child level, so entries are not duplicated.
        if (shopTypeAdapter.getItemCount() > 0) {
            return;
        }
        if (treeNode.getValue() != null) {
            // The current type is wrapped in a new node without children so it is listed first,
            // ahead of its children.
            TreeNode<ShopTypes> currentNode = new TreeNode<>(treeNode.getValue());
            shopTypeAdapter.addItem(currentNode);
        }
        shopTypeAdapter.addItems(treeNode.getChildren());

    }

    @Override
    public void onDestroy() {

        // Restores the parent level's title when this level is destroyed; a parent without a value
        // gets the default string, and the root leaves the title as is.
        if (treeNode.getParent() != null) {

            if (treeNode.getParent().getValue() != null)
                activity.setTitle(((ShopTypes) treeNode.getParent().getValue()).getName());
            else
                activity.setTitle(R.string.action_sel_category);
        }
        super.onDestroy();

    }

}
