/*
 * Shows one item type's shop items, held as raw JSON objects, in a two-column grid fetched page by
 * page with the type's id. newInstance puts the shop and type in the arguments bundle, onCreate
 * reads them back and derives id, and onAttach keeps the context that the adapter and intents use.
 * onCreateView wires the adapter's three callbacks, the span rule and the scroll listener, then
 * requests the first page. Page requests and their per-item streams go into a CompositeDisposable
 * that onDestroyView clears. Responses update currentPage and reconcile the adapter position by
 * position, and the loading flag stops scrolling from starting a request while one is running.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.ShopItemController;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxPage;
import com.evnorio.mypushop.data.models.Image;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.ShopItem;
import com.evnorio.mypushop.data.models.ShopItemType;
import com.evnorio.mypushop.utils.VisibilityChecker;
import com.evnorio.mypushop.utils.VisibilityTracker;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.adapters.RecyclerViewAdapter;
import com.evnorio.mypushop.views.adapters.ShopItemAdapterV3;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopItemFragmentV3 extends BaseFragment{
    public static final String TAG = "ShopItemFragmentV3";
    public static final String GA_TAG = "ShopItemList";
    public static final String SHOP = "shop";
    public static final String SHOP_ITEM_TYPE = "shopItemType";

    View view;              //Root View
    Context mContext;       //Context
    ShopItemAdapterV3 shopItemAdapter;  //Adapter degli ShopItem

    RecyclerView shopItemList;          //RecyclerView dove andrò a mostrare gli ShopItem
    GridLayoutManager layoutManager;    //LayoutManager della RecyclerView

    Shop currentShop = null;                            //Shop di cui vengono mostrati gli ShopItem
    ShopItemType currentShopItemType = null;            //ShopItemType degli ShopItem che vengono mostrati
    /**
     * updateShopItemListV3 returns at once while this is -1, so no list is ever requested without
     * a type.
     */
    int id = -1;                                        //Id dello ShopItemType, -1 se assente

    boolean loading = false;    //Il fragment sta caricando nuovi ShopItem dal server?

    View footer; //Footer che viene mostrato

    private boolean isPreview = false;  //Se true viene mostrato il layout di preview

    private RxPage currentPage; //Pagina corrente

    /**
     * onDestroyView clears it, which disposes the page request and per-item stream so their
     * callbacks stop reaching views of a layout being destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable(); //Richieste legate alla view


    //Costruttore
    public static ShopItemFragmentV3 newInstance(Shop shop, ShopItemType shopItemType) {
        ShopItemFragmentV3 fragment = new ShopItemFragmentV3();
        // If shopItemType is null, getId throws; the exception is caught and logged to
        // Crashlytics, and id stays -1 so no list is loaded.
        try {
            fragment.id = shopItemType.getId();
        } catch (Exception e) {

            Crashlytics.logException(new Throwable("ShopItemType nullo"));
        }


        // The shop and type travel as Parcelables in the arguments so onCreate can read them back,
        // also when the fragment is recreated from its arguments.
        Bundle bundle = new Bundle();
        bundle.putParcelable(SHOP, shop);
        bundle.putParcelable(SHOP_ITEM_TYPE, shopItemType);
        fragment.setArguments(bundle);
        return fragment;
    }

    //All'avvio della Activity che lo utilizza
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-derives id from the restored type; with a null type id keeps its current value, which
        // is -1 on a freshly created instance.
        if(getArguments() != null) {
            currentShop = getArguments().getParcelable(SHOP);
            currentShopItemType = getArguments().getParcelable(SHOP_ITEM_TYPE);
            if (currentShopItemType != null) {
                id = currentShopItemType.getId();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing before super stops pending callbacks that would otherwise look up views in the
        // layout being torn down.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsController.getInstance().sendScreen(activity, GA_TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.shop_item_fragment_layout, container, false);

        if (isPreview) {
            view.findViewById(R.id.previewLayout).setVisibility(View.VISIBLE);

        }

        footer = inflater.inflate(R.layout.footer_caricamento, null);

        //Setup RecyclerView ShopItem
        shopItemList = view.findViewById(R.id.shopItemList);

        VisibilityTracker mV = new VisibilityTracker(shopItemList);

        // mContext comes from onAttach, which runs before onCreateView, so it is already set here.
        shopItemAdapter = new ShopItemAdapterV3(mContext,
            item -> {
                List<GalleryFragment.Image> imageList = new ArrayList<>();
                for (Image img : item.getImages()) {
                    if(img.getImage_hd() == null)
                    imageList.add(new GalleryFragment.Image(img.getImage()));
                    else
                    imageList.add(new GalleryFragment.Image(img.getImage_hd()));
                }
                String data = new Gson().toJson(imageList);
                Intent intent = new Intent(mContext, SecondaryActivity.class);
                intent.putExtra("FRAGMENT_NAME", GalleryFragment.class.getName());
                intent.putExtra(GalleryFragment.TAG, data);
                intent.putExtra("name", item.getTitle());
                mContext.startActivity(intent);
            },
            value -> {
                // The tapped row is a JSON object, so the full item is fetched by its id before
                // the details screen opens with the id of the item returned. A missing or
                // non-integer id throws JSONException, which is only printed.
                try {
                    ShopController.getShopShopItemServerObservable(value.getInt("id"))
                            .subscribe(serializedShopItem -> {
                                Intent intent = new Intent(mContext, SecondaryActivityRightDrawer.class);
                                intent.putExtra("FRAGMENT_NAME", ShopItemDetailsFragment.class.getName());
                                intent.putExtra("shopItem", serializedShopItem.responseSerialized.getId());
                                startActivityForResult(intent, 1);
                            }, Throwable::printStackTrace);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            },
                data -> {
                    // When the checker accepts the row view with the value 40, only a debug line
                    // with the row label is logged.
                    VisibilityChecker checker = new VisibilityChecker();

                    if(checker.isVisible(data.view, 40)) {
                        Log.d("analytics", "Shop item inviato " + data.label);
                    }

                });

        // Same span rule as the grid in the other fragment: with 7 items the last is at position
        // 6, which is even, so it takes both columns.
        layoutManager = new GridLayoutManager(mContext, 2);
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
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Example: 4 children on screen, the first at position 16 and 20 items in total
                // give 4 + 16 = 20, which loads the page after currentPage; a null next link ends
                // paging.
                if (!loading
                        && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount && currentPage != null && currentPage.getNext() != null) {
                    updateShopItemListV3(currentPage);
                }
            }
        });

        // First load with a null page; nothing happens while id is -1.
        updateShopItemListV3(null);

        return view;
    }

    //Aggiorno l'adapter di ShopItem richiedendo nuovi dati al server
    private void updateShopItemListV3(RxPage currentPage) {
        // Returns before clearing the list, adding the footer or setting the flag, so the layout
        // stays as inflated.
        if(id == -1) return;

        //Pulisco l'adapter e aggiungo il footer
        if(currentPage == null) {
            // A null page means a fresh load, so old rows are dropped before the first page
            // arrives.
            shopItemAdapter.removeItems(shopItemAdapter.getItems());
        }

        // The footer stays until the response callback removes it.
        shopItemAdapter.addFooter(footer);

        //Setup
        loading = true;

        //Subscribe a ShopItemController che richiede nuovi ShopItem
        disposables.add(ShopItemController.getShopItemV3(currentPage, id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((serialized) -> {

                            //Tolgo la loading view e aggiorno la pagina corrente.
                            view.findViewById(R.id.loadingLayout).setVisibility(View.GONE);
                            // Null pages leave currentPage unchanged, so scrolling keeps its last
                            // known next link.
                            if (serialized.page != null) {
                                ShopItemFragmentV3.this.currentPage = serialized.page;
                            }
                            //Controllo il codice http ricevuto, se diverso da 200 o 201 l'app è offline, metto la scritta.
                            if (serialized.getStatusCode() != 200 && serialized.getStatusCode() != 201) {
                                // The rows are cleared here, yet the items in this response still
                                // go through the reconciliation below.
                                shopItemAdapter.removeItems(shopItemAdapter.getItems());
                                view.findViewById(R.id.offlineLabel).setVisibility(View.VISIBLE);
                            } else {
                                view.findViewById(R.id.offlineLabel).setVisibility(View.GONE);
                            }
                            shopItemAdapter.removeFooter();

                            //Aggiorno solo gli ShopItem cambiati dall'ultima lista aggiunta all'adapter
                            disposables.add(Observable.create(emitter -> {
                                // Elements are unchecked here. A non-JSONObject element fails in
                                // the loop and the error reaches the handler below, which shows
                                // the offline label.
                                List<JSONObject> responseList = serialized.responseSerialized;
                                // A page with a previous link continues after the rows already
                                // shown; a first page starts at 0 and is matched against the
                                // existing rows. Example: 12 rows shown, the next page arrives,
                                // and its objects get positions 12 onward.
                                int index = 0;
                                if (serialized.page != null && serialized.page.getPrevious() != null) {
                                    index = shopItemAdapter.getItems().size();
                                }

                                //Emetto ogni oggetto con la sua posizione
                                for (JSONObject object : responseList) {
                                    emitter.onNext(new RecyclerViewAdapter.ListItem<>(object, index));
                                    index++;
                                }

                                emitter.onComplete();
                            })
                                    .subscribeOn(Schedulers.computation())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe((o) -> {
                                        // Observable.create emits plain Objects, so each one is
                                        // cast back to the position wrapper built above.
                                        RecyclerViewAdapter.ListItem<JSONObject> item = (RecyclerViewAdapter.ListItem<JSONObject>) o;

                                        if (item.position < shopItemAdapter.getItemCount()) { //Se la posizione è già nell'adapter confronto
                                            // getInt throws JSONException for a row without an
                                            // integer id; RxJava routes an exception thrown in
                                            // this consumer to the error handler below, which ends
                                            // the stream.
                                            if (item.item.getInt("id") != shopItemAdapter.getItem(item.position).getInt("id")) { //Se ShopItem diverso rimuovo e aggiungo
                                                shopItemAdapter.removeItem(item.position);
                                                shopItemAdapter.addItem(item.position, item.item);
                                            }
                                        } else {

                                            shopItemAdapter.addItem(item.item);
                                        }

                                    }, error -> {
                                        // Shows the offline label and releases the flag so
                                        // scrolling can try again; rows placed before the error
                                        // stay in the adapter.
                                        error.printStackTrace();
                                        view.findViewById(R.id.offlineLabel).setVisibility(View.VISIBLE);
                                        loading = false;
                                    }, () -> {
                                        // The flag is cleared only after every item is placed.
                                        loading = false;
                                    }));

                        }, Throwable::printStackTrace,
                        () -> {

                        }
                ));

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * isPreview is read only in onCreateView, so this must be called before the view is created.
     */
    public void showPreviewLayout() {
        isPreview = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }


}
