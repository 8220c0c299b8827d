/*
 * Shows the items of one shop for one item type in a two-column grid and loads them page by page
 * from the server. newInstance stores the shop and type in fields. onCreateView builds the
 * adapter, layout manager and scroll listener, then starts the first load through
 * updateShopItemList with no page. Each response can replace currentPage. The scroll listener asks
 * for the next page when the end of the list is on screen, a next link exists and no load is
 * running, and the loading flag they share stops a second request from starting. Tapping an item's
 * images opens a gallery screen; tapping the item opens its details screen.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.http.ResponseObject;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxPage;
import com.evnorio.mypushop.data.models.Image;
import com.evnorio.mypushop.data.models.Page;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.ShopItem;
import com.evnorio.mypushop.data.models.ShopItemType;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.adapters.RecyclerViewAdapter;
import com.evnorio.mypushop.views.adapters.ShopItemAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShopItemFragment extends BaseFragment {
    public static final String TAG = "ShopItemFragment";
    public static final String GA_TAG = "ShopItemList";
    public static final String SHOP = "shop";
    public static final String SHOP_ITEM_TYPE = "shopItemType";

    View view;

    ShopItemAdapter shopItemAdapter;

    RecyclerView shopItemList;
    GridLayoutManager layoutManager;

    Shop currentShop = null;
    ShopItemType currentShopItemType = null;

    /**
     * True from the moment a request starts until all of its items are placed or it fails; the
     * scroll listener starts no new load while it is set.
     */
    boolean loading = false;

    View footer;

    /**
     * Read only in onCreateView, so showPreviewLayout has an effect only if it is called before
     * the view is created.
     */
    private boolean isPreview = false;

    /**
     * Last page descriptor returned by the server, null until a response carries one; its getNext
     * value decides whether scrolling loads more.
     */
    private RxPage currentPage;

    /**
     * The arguments bundle is left empty, so the shop and type exist only in the fields set here
     * and not in the fragment arguments.
     */
    public static ShopItemFragment newInstance(Shop shop, ShopItemType shopItemType) {
        ShopItemFragment fragment = new ShopItemFragment();
        fragment.currentShop = shop;
        fragment.currentShopItemType = shopItemType;
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports the screen under GA_TAG on every resume, so coming back from the gallery or
        // details screen counts again.
        AnalyticsController.getInstance().sendScreen(activity, GA_TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.shop_item_fragment_layout, container, false);

        if (isPreview) {
            view.findViewById(R.id.previewLayout).setVisibility(View.VISIBLE);

        }

        // Inflated without a parent; the adapter shows it as a loading footer while a request
        // runs, and the response or error handler removes it.
        footer = inflater.inflate(R.layout.footer_caricamento, null);

        shopItemAdapter = new ShopItemAdapter(getActivity(), new GResponder<ShopItem>() {
            @Override
            public void onGResponse(ShopItem item) {
                // Builds the gallery list from the item's images, taking the HD URL when present
                // and the plain image otherwise, then passes it as a JSON string so it fits in a
                // text extra.
                List<GalleryFragment.Image> imageList = new ArrayList<>();
                for (Image img : item.getImages()) {
                    if(img.getImage_hd() == null)
                        imageList.add(new GalleryFragment.Image(img.getImage()));
                    else
                        imageList.add(new GalleryFragment.Image(img.getImage_hd()));
                }
                String data = new Gson().toJson(imageList);
                Intent intent = new Intent(getContext(), SecondaryActivity.class);
                intent.putExtra("FRAGMENT_NAME", GalleryFragment.class.getName());
                intent.putExtra(GalleryFragment.TAG, data);
                intent.putExtra("name", item.getTitle());
                getContext().startActivity(intent);
            }
        }, new GResponder<ShopItem>() {
            @Override
            public void onGResponse(ShopItem value) {
                // Only the item id goes to the details screen; request code 1 gets no handling
                // beyond super in onActivityResult.
                Intent intent = new Intent(getContext(), SecondaryActivityRightDrawer.class);
                intent.putExtra("FRAGMENT_NAME", ShopItemDetailsFragment.class.getName());
                intent.putExtra("shopItem", value.getId());
                startActivityForResult(intent, 1);
            }
        });

        shopItemList = view.findViewById(R.id.shopItemList);
        layoutManager = new GridLayoutManager(getContext(), 2);
        // Example: with 5 items the last is at position 4, which is even, so it spans both
        // columns; with 4 items position 3 is odd and keeps one span. The count is read at layout
        // time, so the rule follows items added later.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Occupo due spazi in orizzontale se l'item è l'ultimo ed è da solo nella riga
                return ((position == shopItemAdapter.getItemCount() - 1) && (position%2 == 0))
                        ? 2
                        : 1;
            }
        });

        shopItemList.setLayoutManager(layoutManager);
        shopItemList.setAdapter(shopItemAdapter);
        shopItemList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads more once the last row reaches the end: 6 children on screen, the first at
                // position 14 and 20 items in total give 6 + 14 = 20, which triggers. A null
                // getNext on the last page stops further requests.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (!loading
                        && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount && currentPage != null && currentPage.getNext() != null) {
                    updateShopItemList(currentPage);
                }
            }
        });

        // First load: a null page clears the adapter and requests the first page.
        updateShopItemList(null);

        return view;
    }

    /**
     * Non-paged load through a callback, where the argument only decides whether the list is
     * cleared first. An offline response clears the list and shows the offline label, and any
     * items returned are then appended in order.
     */
    private void updateShopListOld(Page nextPage) {
        if(nextPage == null) {
            shopItemAdapter.removeItems(shopItemAdapter.getItems());
        }

        shopItemAdapter.addFooter(footer);

        loading = true;
        ShopController.getShopShopItem(currentShop, currentShopItemType, new GResponder<ResponseObject<List<ShopItem>>>() {
            @Override
            public void onGResponse(ResponseObject<List<ShopItem>> response) {
                view.findViewById(R.id.loadingLayout).setVisibility(View.GONE);
                if(response.offline) {
                    shopItemAdapter.removeItems(shopItemAdapter.getItems());
                    view.findViewById(R.id.offlineLabel).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.offlineLabel).setVisibility(View.GONE);
                }
                shopItemAdapter.removeFooter();

                if(response.response != null) {
                    for(ShopItem item : response.response) {
                        shopItemAdapter.addItem(item);
                    }
                }

                loading = false;
            }
        });
    }

    /**
     * The parameter shadows the field. Null means start over; otherwise it is the page to continue
     * from. The field is changed only by responses.
     */
    private void updateShopItemList(RxPage currentPage) {
        if(currentPage == null) {
            shopItemAdapter.removeItems(shopItemAdapter.getItems());
        }

        shopItemAdapter.addFooter(footer);

        // Set before the request so the scroll listener cannot start a second one; reset when the
        // per-item stream completes or when the request fails.
        loading = true;
        if(currentShop != null) {
            ShopController.getShopShopItemObservable(currentShop, currentShopItemType, currentPage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((serialized) -> {
                                view.findViewById(R.id.loadingLayout).setVisibility(View.GONE);
                                // Keeps the previous page when a response has none, so the paging
                                // state is not lost.
                                if (serialized.page != null) {
                                    ShopItemFragment.this.currentPage = serialized.page;
                                }
                                // Any status other than 200 or 201 counts as offline: the list is
                                // cleared and the label shown, yet the items in the response still
                                // go through the loop below.
                                if (serialized.getStatusCode() != 200 && serialized.getStatusCode() != 201) {
                                    shopItemAdapter.removeItems(shopItemAdapter.getItems());
                                    view.findViewById(R.id.offlineLabel).setVisibility(View.VISIBLE);
                                } else {
                                    view.findViewById(R.id.offlineLabel).setVisibility(View.GONE);
                                }
                                shopItemAdapter.removeFooter();

                                // Emetto ogni ShopItem con la posizione che deve avere nell'adapter
                                Observable.create(emitter -> {
                                    ShopItem[] responseList = (ShopItem[]) serialized.responseSerialized;
                                    int index = 0;
                                    // A page with a previous link is a later page, so its items
                                    // start after those already shown; a first page starts at 0
                                    // and is matched against the current rows. Example: 10 items
                                    // shown, page 2 arrives, and its items get positions 10 to 19.
                                    if (serialized.page != null && serialized.page.getPrevious() != null) {
                                        index = shopItemAdapter.getItems().size();
                                    }

                                    for (ShopItem item : responseList) {
                                        emitter.onNext(new RecyclerViewAdapter.ListItem<>(item, index));
                                        index++;
                                    }

                                    emitter.onComplete();
                                })
                                        .subscribeOn(Schedulers.computation())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe((o) -> {
                                            RecyclerViewAdapter.ListItem<ShopItem> item = (RecyclerViewAdapter.ListItem<ShopItem>) o;
                                            // A filled position is kept when its id matches and
                                            // replaced when it differs, so reloading the first
                                            // page leaves unchanged rows in place; positions past
                                            // the end are appended.
                                            if (item.position < shopItemAdapter.getItemCount()) {
                                                if (item.item.getId() != shopItemAdapter.getItem(item.position).getId()) {
                                                    shopItemAdapter.removeItem(item.position);
                                                    shopItemAdapter.addItem(item.position, item.item);
                                                }
                                            } else {
                                                shopItemAdapter.addItem(item.item);
                                            }

                                        }, error -> {
                                        }, () -> {
                                            // Only the completion of the per-item stream clears
                                            // the flag, after every item has been placed.
                                            loading = false;
                                        });

                    }, (error) -> {
                                // A failed request shows the offline label, hides the spinner and
                                // footer, and releases the flag so scrolling can try again.
                                error.printStackTrace();

                                view.findViewById(R.id.offlineLabel).setVisibility(View.VISIBLE);
                                view.findViewById(R.id.loadingLayout).setVisibility(View.GONE);
                                shopItemAdapter.removeFooter();
                                loading = false;
                            }, () -> {
                                // Runs once the request stream completes.
                                checkDeepLink();
                            }
                    );
        } else {
            // With no shop there is nothing to load, so the host activity is closed.
            getActivity().finish();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void checkDeepLink() {

    }


    /**
     * Only sets the flag that view creation reads, so it must run before onCreateView.
     */
    public void showPreviewLayout() {
        isPreview = true;
    }


}
