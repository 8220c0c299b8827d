/*
 * Builds the explore home screen: a horizontal row of shops and three horizontal rows of products,
 * services and other items. onCreateView registers the fragment with TopExplorerPresenter.
 * onViewCreated creates all four adapters, then calls loadData. The presenter answers through the
 * show* callbacks, whose streams are consumed on the main thread to refill the adapters. Tapping
 * an entry opens a details screen. The search icon, the "more" buttons and the trailing null
 * entries open TopExlorerSearchFragment on tab 0 to 3, matching its four-tab layout used when no
 * shop id is passed.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.Presenters.TopExplorerPresenter;
import com.evnorio.mypushop.Presenters.TopExplorerPresenterInterface;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.ShopItem;
import com.evnorio.mypushop.databinding.TopExplorerFragmentLayoutBinding;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.adapters.TopShopAdapter;
import com.evnorio.mypushop.views.adapters.TopShopItemAdapter;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.ShopDetailsFragment;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Arrays;

public class TopExplorerFragment extends BaseFragment implements TopExplorerPresenterInterface.View {
    private static final String GA_TAG = "Browse";

    /**
     * Created in the constructor so it exists before onCreateView attaches this fragment as its
     * view.
     */
    TopExplorerPresenter presenter;

    TopExplorerFragmentLayoutBinding topExplorerFragmentLayoutBinding;

    TopShopAdapter topShopAdapter;
    TopShopItemAdapter productAdapter;
    TopShopItemAdapter serviceAdapter;
    TopShopItemAdapter otherAdapter;

    /**
     * 8 dp converted to pixels in onCreate and used by both item decorations. For example, at
     * density 2.625 the value is 21.0, cast to 21 px.
     */
    private int space;

    private View footer;

    private BottomNavigationFragment navigationFragment;


    public TopExplorerFragment() {
        presenter = new TopExplorerPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_search, menu);

        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.action_sel_category).setVisible(false);

        // The category item is hidden here and its listener returns false, so a click would fall
        // through to normal menu handling.
        menu.findItem(R.id.action_sel_category).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                return false;
            }
        });


        // The search icon opens the search screen on its first tab with the search field expanded.
        // Returning false leaves the click unconsumed.
        menu.findItem(R.id.action_search).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                openSearchExplorer(0,true);
                return false;
            }
        });


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.getSupportActionBar().setTitle(R.string.exploreTab);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsController.getInstance().sendScreen(activity, GA_TAG);
        // Runs on every resume after the screen is reported to analytics. The body is empty.
        manageStart();
    }

    private void manageStart() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        presenter.setView(this);

        // Inflated without a parent.
        footer = inflater.inflate(R.layout.top_other_footer, null);

        topExplorerFragmentLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.top_explorer_fragment_layout, container, false);

        // The three "more" buttons open the search screen on tabs 1, 2 and 3 (products, services,
        // others) without expanding the search field.
        topExplorerFragmentLayoutBinding.moreProduct.setOnClickListener(v -> openSearchExplorer(1,false));

        topExplorerFragmentLayoutBinding.moreServices.setOnClickListener(v -> openSearchExplorer(2,false));

        topExplorerFragmentLayoutBinding.moreOthers.setOnClickListener(v -> openSearchExplorer(3,false));


        return topExplorerFragmentLayoutBinding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A real shop is serialised to JSON with the Realm-aware Gson builder and passed to
        // ShopDetailsFragment. A null entry is the trailing item added when the shop stream
        // completes, and it opens the search screen on the shops tab.
        topShopAdapter = new TopShopAdapter(getContext(), shop -> {
            if (shop != null) {
                Intent intent = new Intent(getContext(), SecondaryActivityRightDrawer.class);
                intent.putExtra("FRAGMENT_NAME", ShopDetailsFragment.class.getName());
                String jsonShop = new GsonRealmBuilder().getGsonBuilder().create().toJson(shop);
                intent.putExtra("shop", jsonShop);
                startActivityForResult(intent, 0);
            } else {
                openSearchExplorer(0,false);
            }
        });
        // One row, laid out horizontally, so the list scrolls sideways.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        topExplorerFragmentLayoutBinding.shopsList.addItemDecoration(new ShopSpaceItemDecoration(space));
        topExplorerFragmentLayoutBinding.shopsList.setLayoutManager(mLayoutManager);
        topExplorerFragmentLayoutBinding.shopsList.setAdapter(topShopAdapter);


        // The first callback opens the products search tab. The second opens
        // ShopItemDetailsFragment for the tapped item, passing only its id plus gotoshop.
        productAdapter = new TopShopItemAdapter(getContext(), o -> openSearchExplorer(1,false), l -> {
            Intent intent = new Intent(getContext(), SecondaryActivityRightDrawer.class);
            intent.putExtra("FRAGMENT_NAME", ShopItemDetailsFragment.class.getName());
            intent.putExtra("shopItem", l.getId());
            intent.putExtra("gotoshop", true);
            startActivityForResult(intent, 1);
        });

        GridLayoutManager mLayoutManagerProduct = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        topExplorerFragmentLayoutBinding.productsList.addItemDecoration(new ShopItemSpaceItemDecoration(space));
        topExplorerFragmentLayoutBinding.productsList.setLayoutManager(mLayoutManagerProduct);
        topExplorerFragmentLayoutBinding.productsList.setAdapter(productAdapter);


        // Same wiring as products, but its first callback opens search tab 2 (services).
        serviceAdapter = new TopShopItemAdapter(getContext(), o -> openSearchExplorer(2,false), l -> {
            Intent intent = new Intent(getContext(), SecondaryActivityRightDrawer.class);
            intent.putExtra("FRAGMENT_NAME", ShopItemDetailsFragment.class.getName());
            intent.putExtra("shopItem", l.getId());
            intent.putExtra("gotoshop", true);
            startActivityForResult(intent, 1);
        });

        GridLayoutManager mLayoutManagerService = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        topExplorerFragmentLayoutBinding.servicesList.addItemDecoration(new ShopItemSpaceItemDecoration(space));
        topExplorerFragmentLayoutBinding.servicesList.setLayoutManager(mLayoutManagerService);
        topExplorerFragmentLayoutBinding.servicesList.setAdapter(serviceAdapter);


        // Same wiring as products, but its first callback opens search tab 3 (others).
        otherAdapter = new TopShopItemAdapter(getContext(), o -> openSearchExplorer(3,false), l -> {
            Intent intent = new Intent(getContext(), SecondaryActivityRightDrawer.class);
            intent.putExtra("FRAGMENT_NAME", ShopItemDetailsFragment.class.getName());
            intent.putExtra("shopItem", l.getId());
            intent.putExtra("gotoshop", true);
            startActivityForResult(intent, 1);
        });

        GridLayoutManager mLayoutManagerOther = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        topExplorerFragmentLayoutBinding.othersList.addItemDecoration(new ShopItemSpaceItemDecoration(space));
        topExplorerFragmentLayoutBinding.othersList.setLayoutManager(mLayoutManagerOther);
        topExplorerFragmentLayoutBinding.othersList.setAdapter(otherAdapter);

        // Called last so every adapter exists before the presenter can deliver data.
        presenter.loadData();

    }

    @Override
    public void showShops(Observable<Shop> shops) {
        // Lifecycle of the shops row. On subscribe, any existing entries are cleared on the main
        // thread. Each emitted shop is appended, and on completion a null entry is appended as the
        // link to the full shop search.
        shops
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        shop -> {
                            topShopAdapter.addItem(shop);
                        },
                        Throwable::printStackTrace,
                        () -> {
                            topShopAdapter.addItem(null);
                        },
                        disposable -> {
                            AndroidSchedulers.mainThread().createWorker().schedule(
                                    () -> {
                                        if (topShopAdapter.getItems().size() > 0)
                                            topShopAdapter.removeItems(topShopAdapter.getItems());
                                    }
                            );

                        }
                );
    }

    @Override
    public void showProducts(Flowable<ShopItem[]> items) {
        // Each emitted array replaces the row's contents. Only completion appends the trailing
        // null entry, so a stream that errors never gets one.
        items.observeOn(AndroidSchedulers.mainThread()).subscribe(
                shopItems -> {
                    /**
                     * Per ogni prodotto recupero a parte i codici sconto
                     */

                    for (int i = 0; i < shopItems.length; i++) {
                        int finalI = i;
                        // Discount codes are fetched per item by separate calls. Each result is
                        // written into the same array element, so the object shown in the row
                        // gains its codes when that call returns.
                        ShopController.getShopShopItemServerObservable(shopItems[finalI].getId())
                                .subscribe(responseSerializedShopItemServerResultResponse -> {
                                    ShopItem shopItem = responseSerializedShopItemServerResultResponse.responseSerialized;
                                    shopItems[finalI].setDiscount_codes(shopItem.getDiscount_codes());
                                }, Throwable::printStackTrace);
                    }


                    // Old entries are removed before the new ones are added, so repeated emissions
                    // do not pile up.
                    if (productAdapter.getItems().size() > 0)
                        productAdapter.removeItems(productAdapter.getItems());
                    /** Devo caricare al massimo 3 prodotti **/
                    if(shopItems.length > 3) {
                        productAdapter.addItems(Arrays.asList(shopItems).subList(0,3));
                    }
                    else
                    {
                        productAdapter.addItems(Arrays.asList(shopItems));
                    }

                    productAdapter.notifyDataSetChanged();
                },
                Throwable::printStackTrace,
                () -> {
                    productAdapter.addItem(null);
                }
        );
    }

    @Override
    public void showServices(Flowable<ShopItem[]> items) {
        // Same replace-and-cap-at-three flow as showProducts, without the discount lookup. An
        // error ends the stream and leaves the row unchanged.
        items.observeOn(AndroidSchedulers.mainThread()).subscribe(
                shopItems -> {
                    if (serviceAdapter.getItems().size() > 0)
                        serviceAdapter.removeItems(serviceAdapter.getItems());
                    if(shopItems.length > 3)
                        serviceAdapter.addItems(Arrays.asList(shopItems).subList(0,3));
                    else{
                        serviceAdapter.addItems(Arrays.asList(shopItems));
                    }
                    serviceAdapter.notifyDataSetChanged();
                },
                throwable -> {
                },
                () -> {
                    serviceAdapter.addItem(null);
                }
        );
    }

    @Override
    public void showOthers(Flowable<ShopItem[]> items) {
        // Same replace-and-cap-at-three flow as showServices. Errors are dropped, and completion
        // appends the trailing null entry.
        items.observeOn(AndroidSchedulers.mainThread()).subscribe(
                shopItems -> {
                    if (otherAdapter.getItems().size() > 0)
                        otherAdapter.removeItems(otherAdapter.getItems());
                    if(shopItems.length > 3)
                        otherAdapter.addItems(Arrays.asList(shopItems).subList(0,3));
                    else
                        otherAdapter.addItems(Arrays.asList(shopItems));
                    otherAdapter.notifyDataSetChanged();
                },
                throwable -> {

                },
                () -> {
                    otherAdapter.addItem(null);
                }
        );
    }

    /**
     * The parent is stored straight into the field, not in the arguments Bundle. The Bundle itself
     * is empty.
     */
    public static BaseFragment newInstance(BottomNavigationFragment parent) {
        TopExplorerFragment fragment = new TopExplorerFragment();
        fragment.setArguments(new Bundle());
        fragment.navigationFragment = parent;
        return fragment;
    }


    /**
     * Apertura vista integrata per ricerca iniziale
     *
     * @param currentPos
     */
    public void openSearchExplorer(int currentPos, boolean expand) {
        // No SHOP_ID extra is set, so the search screen builds its four-tab layout. currentPos 0
        // to 3 then selects shops, products, services or others.
        Intent intent1 = new Intent(getContext(), SecondaryActivityRightDrawer.class);
        intent1.putExtra("FRAGMENT_NAME", TopExlorerSearchFragment.class.getName());
        intent1.putExtra(TopExlorerSearchFragment.INTENT_TAB_TOSHOW, currentPos);
        intent1.putExtra(TopExlorerSearchFragment.OPEN_TO_SEARCH, expand);
        startActivityForResult(intent1, 0);
    }


    /**
     * Traccio la spaziatura tra attivita
     */
    public class ShopSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int verticalSpaceHeight;

        public ShopSpaceItemDecoration(int verticalSpaceHeight) {
            this.verticalSpaceHeight = verticalSpaceHeight;
        }

        /**
         * Gives every item except adapter position 2 a right gap. With space 16 px, positions 0, 1
         * and 3 get right=16 and position 2 gets 0.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   final RecyclerView parent, RecyclerView.State state) {
           if (parent.getChildAdapterPosition(view) != 2) {
                outRect.right = verticalSpaceHeight;
            }

        }
    }


    /**
     * Traccio la spaziatura tra prodotti, applicare solo il margine sinistro di quello
     * a pos 0 per lasciare spazio all'inizio in lista e non produrre dei bei buchi
     */
    public class ShopItemSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int verticalSpaceHeight;

        public ShopItemSpaceItemDecoration(int verticalSpaceHeight) {
            this.verticalSpaceHeight = verticalSpaceHeight;
        }

        /**
         * Only position 0 gets a left gap, and every item gets a right gap. With space 16 px the
         * row starts 16 px in, and neighbours sit 16 px apart with no doubled spacing.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   final RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = verticalSpaceHeight;
            }
            outRect.right = verticalSpaceHeight;
        }
    }






}
