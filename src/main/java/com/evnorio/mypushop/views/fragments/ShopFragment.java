/*
 * Shows a pager page with a paged list of shops, filtered by search text and a shop type taken
 * from the launching intent. The first page loads when the view is created; later pages load as
 * the list is scrolled to its end while currentPage has a next page. The loading flag stops
 * requests from overlapping. Followed shops are kept in followMap, which is seeded from the local
 * database and updated by taps here and by ShopAction events on the static subject. The adapter is
 * handed the same map after each change. setStringSearch changes the filter and reloads from the
 * first page.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.mappers.http.ResponseObject;
import com.evnorio.mypushop.data.models.Page;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.data.models.WelcomeBonus;
import com.evnorio.mypushop.databinding.ShopFragmentLayoutBinding;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.adapters.MyFragmentPagerAdapter;
import com.evnorio.mypushop.views.adapters.NearShopAdapter;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.ShopDetailsFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopFragment extends MyFragmentPagerAdapter.PageFragment implements NearShopAdapter.NearShopListEventsInterface {
	public static final String GA_TAG = "ShopsList";

	public static final String ShopTypeName = "ShopTypeID";
    /**
     * Static and shared by all instances. Any code can emit ADD or REMOVE here to update the
     * follow state of each subscribed list.
     */
    public static PublishSubject<ShopAction> subject = PublishSubject.create();
    private ShopFragmentLayoutBinding mBinding;
    private NearShopAdapter adapter;
    private Page currentPage;
    /**
     * True while a page request is in flight; the scroll listener skips requests until it is
     * cleared.
     */
    boolean loading = false;

    public static final String TAG = "ShopFragment";
    /**
     * Keyed by shop id with the id itself as value, so it works as a set of followed shops for the
     * adapter.
     */
    private Map<Integer, Integer> followMap;

    protected int shopType = 0;




	public static ShopFragment newInstance(){
		Bundle args = new Bundle();

		ShopFragment fragment = new ShopFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Wraps a shop with a flag that is computed once, when the wrapper is built.
	 */
	public static class ItemScemo{
		public Shop shop;
		public boolean hasCompleteInformation;
		ItemScemo(Shop shop){
			this.shop = shop;
			hasCompleteInformation = hasCompleteInformation();
		}

		/**
		 * Returns false only when the icon path contains "shops/icon.jpg" and the image path
		 * contains "shops/image.jpg". Any exception, such as a null path, leaves it true.
		 */
		private boolean hasCompleteInformation(){
		    boolean hasCompleteInformation = true;
		    try{
                if (shop.getIcon().contains("shops/icon.jpg") && shop.getImage().contains("shops/image.jpg"))
                    hasCompleteInformation = false;
            }catch (Exception ignored){}

		    return hasCompleteInformation;
        }

	}



	/**
	 * Event posted on the subject. A value other than ADD or REMOVE changes no follow state and
	 * only refreshes the list.
	 */
	public static class ShopAction {
		public static final int ADD         = 1;
		public static final int REMOVE      = 2;

		private int id;
		private int action;

		public ShopAction (int id, int action){
			this.id = id;
			this.action = action;
		}

		public int getId() {
			return id;
		}

		public int getAction() {
			return action;
		}
	}

	private String txtSearch = "";
	private View footer;

	public ShopFragment(){}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Type 0 is used when the intent has no extra.
        shopType = activity.getIntent().getIntExtra(ShopTypeName, 0);
        followMap = new HashMap<Integer, Integer>();
    }

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater
			, @Nullable ViewGroup container
			, @Nullable Bundle savedInstanceState) {

        mBinding = ShopFragmentLayoutBinding.inflate(inflater, container, false);
        // Inflated without a parent, and used as the loading row appended during each page
        // request.
        footer = inflater.inflate(R.layout.footer_caricamento, null);
        return mBinding.getRoot();

	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

        adapter = new NearShopAdapter(activity, followMap);
        adapter.setEvents(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mBinding.nearShopList.setLayoutManager(layoutManager);
        mBinding.nearShopList.setAdapter(adapter);

		mBinding.nearShopList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Asks for the next page when the last row comes into view. With 10 items, the
				// first visible row at 4 and 6 rows visible, 4 + 6 >= 10, so the next page is
				// requested.
				int visibleItemCount = layoutManager.getChildCount();
				int totalItemCount = layoutManager.getItemCount();
				int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
				if (!loading) {
					if ((visibleItemCount + pastVisiblesItems) >= totalItemCount
							&& currentPage != null
							&& currentPage.getNext() != null) {
						// End has been reached
						updateShopListObservable(currentPage);
					}
				}
			}
		});




        UserShopManager userShopManager = new UserShopManager();
        List<UserShop> list = userShopManager.getUserShopfromDB();

        // Seeds the follow set from locally stored user shops before the first page is loaded.
        for (UserShop userShop : list) {
            followMap.put(userShop.getShop().getId(), userShop.getShop().getId());
        }

        subject.subscribe(new Observer<ShopAction>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Handing the subscription to addDisposable ties it to the fragment's disposables.
                addDisposable(d);
            }

            @Override
            public void onNext(ShopAction shopAction) {
                switch (shopAction.getAction()) {
                    case ShopAction.ADD:
                        followMap.put(shopAction.getId(), shopAction.getId());
                        adapter.setFollow(followMap);
                        break;
                    case ShopAction.REMOVE:
                        followMap.remove(shopAction.getId());
                        adapter.setFollow(followMap);
                        break;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                activity.showToastLong(e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
        // A null page requests the first page.
        updateShopListObservable(null);
    }


	private void updateShopListObservable(Page page){
		loading = true;

        adapter.addFooter(footer);

        // The request runs on the io scheduler and the results are delivered on the main thread,
        // where the adapter and views are changed.
        new ShopController().getShopObservable(page, txtSearch, shopType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseObject<List<Shop>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ResponseObject<List<Shop>> shopsResponse) {
                        // When offline, the current rows are cleared and the offline label is
                        // shown; the reply is still processed below.
                        if (shopsResponse.offline) {
                            adapter.removeItems();
                            view.findViewById(R.id.offlineLabel).setVisibility(View.VISIBLE);
                        } else {
                            view.findViewById(R.id.offlineLabel).setVisibility(View.GONE);
                        }

                        adapter.removeFooter();

                        // A reply without page data keeps the previous currentPage, so scrolling
                        // continues from the last known page.
                        if (shopsResponse.page != null)
                            currentPage = shopsResponse.page;

                        if (shopsResponse.response != null) {

                            List<ItemScemo> array = new ArrayList<>();
                            for (Shop shop : shopsResponse.response)
                                array.add(new ItemScemo(shop));
                            // A reply with no page replaces the whole list; a paged reply is
                            // appended.
                            if (shopsResponse.page == null)
                                adapter.replaceItems(array, true);
                            else
                                adapter.addItems(array, true);

                            view.findViewById(R.id.loadingLayout).setVisibility(View.GONE);

                            // loading is cleared here on success and in onError. After a null
                            // response it stays true, and scrolling requests no further pages.
                            ShopFragment.this.loading = false;
                        } else view.findViewById(R.id.loadingLayout).setVisibility(View.GONE);
                    }


                    @Override
                    public void onError(Throwable e) {
                        adapter.removeFooter();
                        ShopFragment.this.loading = false;
                        activity.showToastLong(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
	}


    @Override
    public void shopClicked(Shop shop) {
        // The shop is passed as Gson JSON in the "shop" extra, with the fragment to show named in
        // FRAGMENT_NAME.
        Intent shopDetailsOs = new Intent(activity, SecondaryActivityRightDrawer.class);
        shopDetailsOs.putExtra("FRAGMENT_NAME", ShopDetailsFragment.class.getName());
        shopDetailsOs.putExtra("shop",  new Gson().toJson(shop));

        startActivity(shopDetailsOs);

    }

    @Override
    public void welcomeBonusClicked(Shop shop, WelcomeBonus shopBonus) {

    }

    @Override
    public void followShopClicked(final ItemScemo scemo) {
        // Only a non-null association result marks the shop as followed; this updates this list
        // only and emits nothing on the subject.
        ShopController.associateShop(scemo.shop, obj -> {
            if (obj != null) {
                followMap.put(scemo.shop.getId(), scemo.shop.getId());
                adapter.setFollow(followMap);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the same details intent as shopClicked; any exception while starting it is swallowed.
     */
    private void openJustFollowedShop (Shop shop){
        try {
            Intent i = new Intent(getContext(), SecondaryActivityRightDrawer.class);
            i.putExtra("FRAGMENT_NAME", ShopDetailsFragment.class.getName());
            i.putExtra("shop",new Gson().toJson(shop));

            startActivity(i);
        }catch (Exception e){

        }

    }

	@Override
	public String getPageTitle() {
		// The title string is read through BaseActivity.getLastInstance() rather than this
		// fragment's own context.
		return BaseActivity.getLastInstance().getString(R.string.shopTab);
	}

	/**
	 * Clears the items and always reloads from the first page.
	 * Before onViewCreated the adapter is null, and the exception from reloading is swallowed.
	 */
	public void setStringSearch(String txtSearch, int shopType) {
		if (adapter != null) adapter.removeItems();

		// Both values are kept, so the scroll-triggered page loads that follow use the new filter
		// too.
		this.txtSearch = txtSearch;
		this.shopType = shopType;

		try {
			updateShopListObservable(null);
		}
		catch (Exception ignored) {}
	}

	@Override
	public void requestPageUpdate() {

	}

	@Override
	public void parentResumeCall() {

	}


	@Override
	public void sendAnalyticsTag() {
		super.sendAnalyticsTag();
		// Sends the screen name "ShopsList" in addition to whatever the parent method sends.
		AnalyticsController.getInstance().sendScreen(activity, GA_TAG);
	}
}
