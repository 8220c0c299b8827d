/*
 * Shows the products page of a search pager as a vertical list of shop items that loads more as
 * the user scrolls. The presenter comes from newInstance or from the search screen in onCreate. It
 * is bound to this view in onCreateView, and the first page is requested in onViewCreated. The
 * presenter answers through showProducts with a Flowable of item arrays, which either replaces the
 * list for a new search or extends it for the next page. Failures in binding, loading or the
 * stream are reported to Crashlytics, and the first two also close the host activity.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.evnorio.mypushop.Presenters.TopExplorerShopItemListPresenter;
import com.evnorio.mypushop.Presenters.TopExplorerShopItemListPresenterInterface;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.models.ShopItem;
import com.evnorio.mypushop.databinding.TopExplorerSearchShopItemFragmentBinding;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.adapters.MyFragmentPagerAdapter;
import com.evnorio.mypushop.views.adapters.MyFragmentPagerAdapter.PageFragment;
import com.evnorio.mypushop.views.adapters.TopSearchShopItemAdapter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Arrays;

/**
 * Only showProducts acts; the service and others callbacks of the View interface do nothing here.
 */
public class TopExplorerSearchProductsFragment extends MyFragmentPagerAdapter.PageFragment implements TopExplorerShopItemListPresenterInterface.View {

    /**
     * Created in onCreateView and used by onViewCreated and by the showProducts callbacks for
     * productList and emptyList.
     */
    TopExplorerSearchShopItemFragmentBinding topExplorerSearchProductsFragmentBinding;
    TopSearchShopItemAdapter topShopItemProductAdapter;
    /**
     * Raised by the scroll listener when it asks for the next page, and cleared by the next batch
     * or an error from showProducts. While raised, it blocks duplicate requests.
     */
    private boolean onLoading = false;
    private TopExplorerShopItemListPresenter topExplorerProductListPresenter;
    private LinearLayoutManager layoutManager;
    /**
     * Sent as the third argument of loadProductsData; newInstance replaces the default.
     */
    private int shopID = -1;
    /**
     * Collects the subscriptions made in showProducts so onDestroyView can dispose them all at
     * once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Screen name reported by sendAnalyticsTag.
     */
    private final static String GA_TAG = "ProductsList";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Unlike its sibling pages, this onCreate only finds the presenter; binding the view is
        // left to onCreateView.
        super.onCreate(savedInstanceState);
        // newInstance sets the presenter. A page the system recreates takes it from the search
        // screen in the activity's content, which made it for this page.
        if (topExplorerProductListPresenter == null)
            topExplorerProductListPresenter = ((TopExlorerSearchFragment) getFragmentManager().findFragmentById(R.id.content_main)).topExplorerProductListPresenter;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is shared with the other search pages and provides productList and emptyList.
        topExplorerSearchProductsFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.top_explorer_search_shop_item_fragment, container, false);
        // The view is bound to the presenter here, not in onCreate. The presenter comes from
        // newInstance or onCreate, so if it is still missing the call throws. The error is logged
        // and the host activity closed instead of crashing.
        try {
            topExplorerProductListPresenter.setView(this);
        } catch (Exception e) {
            Crashlytics.log("Presenter nullo");
            Crashlytics.logException(e);
            activity.finish();
        }
        // The root is returned even when the activity was asked to finish, because finish() does
        // not stop this lifecycle pass.
        return topExplorerSearchProductsFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first listener is empty. The second opens the item's details in
        // SecondaryActivityRightDrawer with its id and gotoshop=true, using request code 1, for
        // which this class has no result handler.
        topShopItemProductAdapter = new TopSearchShopItemAdapter(getContext(), shopItem -> {}, shopItem -> {

            Intent intent = new Intent(getContext(), SecondaryActivityRightDrawer.class);
            intent.putExtra("FRAGMENT_NAME", ShopItemDetailsFragment.class.getName());
            intent.putExtra("shopItem", shopItem.getId());
            intent.putExtra("gotoshop", true);
            startActivityForResult(intent, 1);

        });

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        topExplorerSearchProductsFragmentBinding.productList.setLayoutManager(layoutManager);
        topExplorerSearchProductsFragmentBinding.productList.setAdapter(topShopItemProductAdapter);
        // Loads the next page as the list nears its end. It relies on layoutManager being set just
        // above.
        topExplorerSearchProductsFragmentBinding.productList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                // The condition holds once the last visible row is within 15 of the end. For
                // example, 8 visible rows from position 42 out of 65 give 50 >= 50. With 15 items
                // or fewer it holds on every scroll.
                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount - 15) {
                    //end of the list
                    if (!onLoading) {
                        // The flag is raised before the request, so repeated onScrolled calls
                        // during the same scroll do not queue extra pages.
                        onLoading = true;
                        topExplorerProductListPresenter.loadProductsNextPage();
                    }
                }
            }
        });
        // finish() in onCreateView does not stop onViewCreated from running, so this call is
        // guarded too. Any throw here is reported and the activity is finished.
        try {
            // Requests the first page for shopID; the presenter answers through showProducts.
            topExplorerProductListPresenter.loadProductsData(null, -1, this.shopID);
        } catch (Exception e) {
            Crashlytics.logException(e);
            activity.finish();
        }
    }

    @Override
    public void onDestroyView() {
        // clear() disposes the subscriptions but keeps the composite reusable if the view is
        // created again, and it stops callbacks from touching views that no longer exist.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public String getPageTitle() {
        // The title comes from the last BaseActivity instance rather than this fragment's context.
        return BaseActivity.getLastInstance().getString(R.string.prodotti_titolo);
    }

    /**
     * Presenter and shopID are kept in fields, not in the empty arguments bundle. A recreated
     * page takes the presenter in onCreate; its shopID stays -1 (all shops).
     */
    public static PageFragment newInstance(TopExplorerShopItemListPresenter topExplorerProductListPresenter, int shopID) {
        TopExplorerSearchProductsFragment topExplorerSearchProductsFragment = new TopExplorerSearchProductsFragment();
        topExplorerSearchProductsFragment.topExplorerProductListPresenter = topExplorerProductListPresenter;
        topExplorerSearchProductsFragment.shopID = shopID;
        Bundle args = new Bundle();
        topExplorerSearchProductsFragment.setArguments(args);
        return topExplorerSearchProductsFragment;
    }

    @Override
    public void showProducts(io.reactivex.Flowable<ShopItem[]> shopItemArray, boolean remove) {
        // Observed on the main thread because each callback updates the adapter or views; the
        // subscription is tracked for onDestroyView.
        disposables.add(shopItemArray
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shopItems -> {
                            onLoading = false;
                            // For example, with 30 items shown, remove=true leaves only the new
                            // batch, while remove=false appends it after item 30.
                            if (topShopItemProductAdapter.getItems().size() > 0 && remove) { //remove only for a new search not for load next items
                                topShopItemProductAdapter.removeItems(topShopItemProductAdapter.getItems());
                            }
                            topShopItemProductAdapter.addItems(Arrays.asList(shopItems));
                            // The whole list is refreshed, because the step may have both removed
                            // and added items.
                            topShopItemProductAdapter.notifyDataSetChanged();

                        },
                        error -> {
                            onLoading = false;
                            // Errors are sent to Crashlytics before the empty view is updated.
                            // Resetting onLoading above lets a later scroll retry.
                            Crashlytics.logException(error);
                            topExplorerSearchProductsFragmentBinding.emptyList.setVisibility(
                                    topShopItemProductAdapter.getItems().size() == 0 ? View.VISIBLE : View.INVISIBLE);
                        },
                        () -> {
                            //on complete
                            if (topShopItemProductAdapter.getItems().size() == 0) {
                                // The empty-state view changes only on completion or error, so a
                                // Flowable that never ends leaves it as it was.
                                topExplorerSearchProductsFragmentBinding.emptyList.setVisibility(View.VISIBLE);
                            } else {
                                // The view is hidden with INVISIBLE, not GONE, so it still takes
                                // its layout space.
                                topExplorerSearchProductsFragmentBinding.emptyList.setVisibility(View.INVISIBLE);
                            }
                        }));
    }

    /**
     * Service results are not shown on this page.
     */
    @Override
    public void showServices(io.reactivex.Flowable<ShopItem[]> shopItemArray, boolean remove) {
        //noop
    }

    /**
     * "Others" results are not shown on this page.
     */
    @Override
    public void showOthers(io.reactivex.Flowable<ShopItem[]> shopItemArray, boolean remove) {
        //noop
    }

    /**
     * There is no work to do when the parent resumes.
     */
    @Override
    public void parentResumeCall() {

    }

    /**
     * Update requests from the pager are ignored; new data comes only from scrolling and the
     * presenter.
     */
    @Override
    public void requestPageUpdate() {

    }

    @Override
    public void sendAnalyticsTag() {
        super.sendAnalyticsTag();
        // Uses the activity field provided by the base class.
        AnalyticsController.getInstance().sendScreen(activity, GA_TAG);
    }

}
