/*
 * Shows the purchasable entities of one BuyProduct in a list, lets the user narrow them by
 * attribute values and sort them by price or by an attribute, and adds a chosen entity to the
 * shop's cart. setProduct fills the shared data and attributeList, and onCreateView wires three
 * RecyclerViews (products, filters, sort options) over them. Every filter or sort change refills
 * data in place and ends in sortData. onResume keeps the user's orders so the add-to-cart listener
 * can send the cart's total quantity. newInstance must be used, because onCreateView reads
 * currentProduct and currentShop, which only it sets.
 */
package com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsLogger;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.Booking;
import com.evnorio.mypushop.data.mappers.OrderController;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.models.BookingNew.BuyProduct;
import com.evnorio.mypushop.data.models.BookingNew.BuyProductAttribute;
import com.evnorio.mypushop.data.models.BookingNew.BuyProductAttributeValue;
import com.evnorio.mypushop.data.models.BookingNew.BuyProductEntity;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyEntitybooking;
import com.evnorio.mypushop.data.models.Order;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.ShopItem;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.TrueOrFalseResponder;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.adapters.booking_adapter_old_mypushop.ListProductAdapter;
import com.evnorio.mypushop.views.adapters.booking_adapter_old_mypushop.ListProductFilterAdapter;
import com.evnorio.mypushop.views.adapters.booking_adapter_old_mypushop.ListProductOrderOptionsAdapter;
import com.evnorio.mypushop.views.dialog.MyFragmentDialog;
import com.evnorio.mypushop.views.dialog.dialog_old_mypushop.BuyProductNumberDialog;
import com.evnorio.mypushop.views.fragments.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BuyProductList extends BaseFragment {
    public static final String GA_TAG = "BuyProduct";


    View view;
    private ShopItem shopItem;

    private MyFragmentDialog.MyDialogListener dialogListenerAddCart;
    private View orderMenu;
    RecyclerView orderRecycleView;

    public BuyProductList() {
        // Required empty public constructor
    }


    BuyProduct currentProduct;


    /**
     * Looks up the shop in the local DB by shopIdOrigin and sets currentShop and the product
     * directly on the instance, not through the empty arguments bundle. setProduct runs here
     * before any view exists, so attributeList is already filled when onCreateView builds the sort
     * options.
     */
    public static BuyProductList newInstance(BuyProduct product, int shopIdOrigin) {
        BuyProductList fragment = new BuyProductList();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.currentShop =new UserShopManager().getUserShopfromDB(shopIdOrigin).getShop();

        fragment.setProduct(product);
        return fragment;
    }

    /**
     * Product entities currently shown, after filtering and sorting; always cleared and refilled
     * in place, then the product adapter is notified.
     */
    List<BuyProductEntity> data=new ArrayList<>();

    View filterMenu;
    ListProductFilterAdapter adapter2;
    /**
     * Attributes shown in the filter list and used to build the sort options; sorted with
     * Collections.sort, so BuyProductAttribute must be Comparable.
     */
    List<BuyProductAttribute> attributeList=new ArrayList<>();
    /**
     * Attribute values the user has switched on; the whole list is passed to getFilteredProduct on
     * every change, so filters combine.
     */
    List<BuyProductAttributeValue> FilterList=new ArrayList<>();
    /**
     * Overlay shown together with either menu; tapping it closes both menus.
     */
    View mascheraUscitaFiltri;
    Shop currentShop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    Toolbar toolbar_top;

    ListProductOrderOptionsAdapter listProductOrderOptionsAdapter;
    /**
     * One sort choice per attribute name; selected is cleared by the order reset button and read
     * in the order adapter's callback.
     */
    public class OrderOptionsItem
    {
        public String optionsName;
        public boolean selected ;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         view = inflater.inflate(R.layout.buy_product, container, false);
         recyclerView=view.findViewById(R.id.productList);

        // Result of the quantity dialog: index 0 holds the chosen int quantity and index 2 the
        // BuyProductEntity; index 1 is not read here.
        dialogListenerAddCart = new MyFragmentDialog.MyDialogListener() {
            @Override
            public void onDialogResult(MyFragmentDialog dialog, Object results) {
                List<Object> list = (List<Object>) results;
                BuyProductEntity entityToAdd = (BuyProductEntity) list.get(2);
                int quantity = (int) list.get(0);
                // Add the quantity already in the cart for the same product entity
                if(orders!=null&&orders.size()>0&&orders.get(0).getBuybooking()!=null&&orders.get(0).getBuybooking().getBuyEntitybooking_set().size()>0)
                {
                   // Only the first order's buybooking is checked, entities are matched by id, and
                   // the first match's quantity is added before the loop stops. For example,
                   // choosing 2 when the cart already holds 3 sends 5, so the request carries the
                   // new total, not a delta. While orders is still null, only the chosen quantity
                   // is sent.
                   for(BuyEntitybooking entitybooking:orders.get(0).getBuybooking().getBuyEntitybooking_set())
                   {
                       if(entitybooking.getProduct_entity().getId()==entityToAdd.realmGet$id())
                       {
                            quantity+=entitybooking.getQuantity();
                            break;
                       }
                   }
                }


                UserShopManager userShopManager = new UserShopManager();
                // The UserShop is read again for its own id, which is sent along with the plain
                // shop id.
                UserShop shop = userShopManager.getUserShopfromDB(currentShop.getId());
                // Emits the single request; doOnNext logs the Facebook add-to-cart event before
                // the OrderController observer receives it.
                Observable.just(new OrderController.ProductRequestData(
                        shop.getId(),
                        (int) currentShop.getId(),
                        entityToAdd,
                        quantity,
                       null
                )).doOnNext(productRequestData -> {
                    Bundle parameters = new Bundle();
                    parameters.putString("fb_content_type", "product");
                    parameters.putString("fb_content_id", "p_" + productRequestData.product_entity);

                    AppEventsLogger.newLogger(getContext()).logEvent("fb_mobile_add_to_cart", parameters);

                }).subscribe(OrderController.getAddProductToCartObserver());
            }
        };
        // Tapping an entity opens BuyProductNumberDialog for that entity, with
        // dialogListenerAddCart receiving its result; the product's buy_status is handed to the
        // adapter.
        adapter = new ListProductAdapter(getActivity(), data, new GResponder<BuyProductEntity>() {
            @Override
            public void onGResponse(BuyProductEntity response) {
                ((BuyProductNumberDialog) BaseActivity.showMyFragmentDialog(BuyProductNumberDialog.class)).setProduct(response).setDialogListener(dialogListenerAddCart);

            }
        },currentProduct.realmGet$buy_status());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter( adapter);
        // Clearing the active values and calling setProduct rebuilds data and attributeList from
        // the full, unfiltered product; adapter2.reset clears the filter list's own state.
        view.findViewById(R.id.resetButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterList.clear();
                setProduct(currentProduct);
                adapter2.reset();
                adapter.notifyDataSetChanged();
                adapter2.notifyDataSetChanged();
            }
        });
        // An empty orderString makes sortData fall back to price order; every option is unselected
        // so the list matches.
        view.findViewById(R.id.orderResetButton).setOnClickListener(view ->
        {
            orderString="";
            for(OrderOptionsItem orderOptionsItem:ordersOptions)
            {
               orderOptionsItem.selected=false;
            }
            listProductOrderOptionsAdapter.notifyDataSetChanged();
            sortData();

        });
        recyclerView2=view.findViewById(R.id.filterList);
        // Sorted before the filter adapter is built, so the filters and the sort options below
        // come in the same order.
        Collections.sort(attributeList);
        adapter2=new ListProductFilterAdapter(getActivity(),attributeList, new GResponder<BuyProductAttribute>() {
            @Override
            public void onGResponse(BuyProductAttribute response) {

            }
        }, new GResponder<BuyProductAttributeValue>() {
            // activeFilter tells whether the value was switched on or off. The filter is then
            // recomputed from all active values, the entities are replaced and re-sorted, and
            // attributeList is rebuilt from the filtered attributes plus the filter values. The
            // sort options are not rebuilt here.
            @Override
            public void onGResponse(BuyProductAttributeValue response) {
                BuyProduct.BuyProductFilter filter = null;
                if(response.activeFilter)
                {
                    FilterList.add(response) ;
                    filter=currentProduct.getFilteredProduct(FilterList);
                }
                else
                {
                    FilterList.remove(response);
                    filter=currentProduct.getFilteredProduct(FilterList);
                }

                data.clear();
                data.addAll(filter.getProductFiltered());
                sortData();
                attributeList.clear();
                attributeList.addAll(filter.getAttributesFiltered().values());
                attributeList.addAll(filter.getFilterValues());
                Collections.sort(attributeList);
                adapter2.notifyDataSetChanged();

            }
        });
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(layoutManager2);
        recyclerView2.setAdapter( adapter2);

        orderRecycleView=view.findViewById(R.id.orderList);
        LinearLayoutManager layoutManager3=new LinearLayoutManager(getActivity());
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        orderRecycleView.setLayoutManager(layoutManager3);
        // Selecting an option makes its attribute name the sort key, and deselecting clears it.
        // Either way the list is sorted again.
        listProductOrderOptionsAdapter =new ListProductOrderOptionsAdapter(getContext(), new GResponder<OrderOptionsItem>() {
            @Override
            public void onGResponse(OrderOptionsItem response) {
                if(response.selected) {
                    orderString= response.optionsName;
                } else {
                    orderString="";
                }
                sortData();
            }
        });
        orderRecycleView.setAdapter(listProductOrderOptionsAdapter);

        filterMenu=view.findViewById(R.id.filterMenu);
        mascheraUscitaFiltri=view.findViewById(R.id.mascheraUscitaFiltri);

        orderMenu =view.findViewById(R.id.orderMenu);
        mascheraUscitaFiltri=view.findViewById(R.id.mascheraUscitaFiltri);

        // Opening the filter menu hides the order menu, so at most one menu is visible, and the
        // overlay shows with it; tapping again closes menu and overlay.
        view.findViewById(R.id.filterButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(filterMenu.getVisibility()== View.VISIBLE)
                {
                    filterMenu.setVisibility(View.GONE);
                    mascheraUscitaFiltri.setVisibility(View.GONE);
                }
                else
                {
                    orderMenu.setVisibility(View.GONE);
                    filterMenu.setVisibility(View.VISIBLE);
                    mascheraUscitaFiltri.setVisibility(View.VISIBLE);
                }

            }
        });
        // Mirrors the filter button: opening the order menu hides the filter menu.
        view.findViewById(R.id.orderButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(orderMenu.getVisibility()== View.VISIBLE)
                {
                    orderMenu.setVisibility(View.GONE);
                    mascheraUscitaFiltri.setVisibility(View.GONE);
                }
                else
                {
                    filterMenu.setVisibility(View.GONE);
                    orderMenu.setVisibility(View.VISIBLE);
                    mascheraUscitaFiltri.setVisibility(View.VISIBLE);
                }


            }
        });
        // Cleared first so that recreating the view does not duplicate options; one unselected
        // option is made per attribute name present when the view is created.
        ordersOptions.clear();
        for(BuyProductAttribute buyProductAttribute:attributeList)
        {
            OrderOptionsItem optionsItem=new OrderOptionsItem();
            optionsItem.selected=false;
            optionsItem.optionsName=buyProductAttribute.name;
            ordersOptions.add(optionsItem);
        }
        listProductOrderOptionsAdapter.addItems(ordersOptions);





        // Tapping the overlay closes both menus and hides the overlay itself.
        mascheraUscitaFiltri.setOnClickListener(view -> {
            orderMenu.setVisibility(View.GONE);
            filterMenu.setVisibility(View.GONE);
            mascheraUscitaFiltri.setVisibility(View.GONE);

        });


        // Request the current cart order data
        Observable.just(false).subscribe(OrderController.cartOrderDataRequest);
        return view;

    }
    List<OrderOptionsItem> ordersOptions=new ArrayList<>();

    /**
     * With no sort key, entities are ordered by ascending delta_price. Otherwise the comparator
     * looks in o1's attribute list for a value whose name equals orderString, ignoring case, and
     * compares the value found through getValue for o1 and o2. If o1 has no such attribute the
     * pair counts as equal. The notify is wrapped because setProduct, called from newInstance
     * before onCreateView, reaches here while adapter is still null; the exception is caught and
     * printed.
     */
    private void sortData() {
        if(orderString.isEmpty())
            Collections.sort(data, new Comparator<BuyProductEntity>() {
                @Override
                public int compare(BuyProductEntity o1, BuyProductEntity o2) {
                    return  Double.valueOf(o1.realmGet$delta_price()).compareTo(
                            Double.valueOf(o2.realmGet$delta_price())
                    );
                }
            });
        else
        {
            Collections.sort(data, new Comparator<BuyProductEntity>() {
                @Override
                public int compare(BuyProductEntity o1, BuyProductEntity o2) {
                    BuyProductAttributeValue value=null;
                    for(BuyProductAttributeValue iterator: o1.getAttributeList())
                    {
                        if(iterator.name.equalsIgnoreCase(orderString))
                        {value=iterator;
                            break;}

                    }
                    if(value!=null)
                    return     o1.getValue(value).value.compareTo(
                                o2.getValue(value).value
                        );
                    else return 0;
                }
            });
        }
        try{
        adapter.notifyDataSetChanged();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Name of the selected sort attribute; empty means sort by price.
     */
    String orderString="";
    RecyclerView recyclerView2;
    RecyclerView recyclerView;
    ListProductAdapter adapter;






    /**
     * Replaces the product and refills data and attributeList from its products and properties
     * maps. Each attribute's list parameters are initialized again, and the entities are sorted by
     * the current key. Active filters are not applied here.
     */
    public void setProduct(BuyProduct product) {
        this.currentProduct=product;
        data.clear();
        data.addAll(product.products.values());
        sortData();
        attributeList.clear();
        attributeList.addAll(product.properties.values());
        for(BuyProductAttribute t:attributeList)
            t.initializeListParameters();

    }

    /**
     * Sends the screen event, calls onShow, and subscribes to the user's orders for the current
     * shop.
     */
    public void onResume() {
        super.onResume();
        AnalyticsController.getInstance().sendScreen(activity, GA_TAG);
        onShow();

        Observable<List<Order>> observable = OrderController.getMyOrdersObservable(new UserShopManager().getUserShopfromDB(currentShop).getId());
        observable.subscribe(new Observer<List<Order>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is disposed through the pause action, so order updates stop
                // once the fragment is paused.
                addOnPauseAction(() -> {
                    d.dispose();
                });

            }

            @Override
            public void onNext(List<Order> orders) {
                // Refreshes shown quantities first, then stores the orders that the add-to-cart
                // listener reads.
                updateQuantity();
                BuyProductList.this.orders  = orders;

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }



    public void onPause() {
        super.onPause();
    }


    /**
     * Asks Booking to update quantities on the current product. On success, each of its entities'
     * rows is refreshed at that entity's position in data, which follows the current filter and
     * sort.
     */
    private void updateQuantity() {
        BuyProduct finalProduct = currentProduct;
        Booking.updateProductQuantity(finalProduct, new TrueOrFalseResponder() {
            @Override
            public void onTrueResponse() {
                for (BuyProductEntity entity : finalProduct.products.values()) {
                    adapter.notifyItemChanged(data.indexOf(entity));
                }
            }

            @Override
            public void onFalseResponse() {

            }
        });
    }

    /**
     * Latest orders from the subscription; the first order's buybooking serves as the cart when
     * summing quantities.
     */
    private List<Order> orders;

    /**
     * Empty hook called from onResume after the screen event is sent.
     */
    public void onShow() {

    }


}
