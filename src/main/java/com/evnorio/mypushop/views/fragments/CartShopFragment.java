/*
 * Shows the signed-in user's cart for one shop and lets them edit items, apply a discount code,
 * choose pickup or shipping, and then book or pay by PayPal, a stored Stripe card or cash. The
 * shop id comes from the hosting activity's intent, and cart data arrives through the orders
 * observable subscribed in onCreate. Each non-empty emission rebuilds the list from the first
 * order and stores that order in orderCurrent, which every later action reads. Edits are sent as
 * OrderController requests and followed by cartOrderDataRequest so the cart is redrawn. The flags
 * waitUserSelection and shippingSelected gate checkout. A successful booking or payment ends in
 * previewMode, and external payment screens report back through onActivityResult.
 */
package com.evnorio.mypushop.views.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.github.hujiaweibujidao.wava.Techniques;
import com.github.hujiaweibujidao.wava.YoYo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.CartController;
import com.evnorio.mypushop.data.mappers.ErrorInterface;
import com.evnorio.mypushop.data.mappers.OrderController;
import com.evnorio.mypushop.data.mappers.PayPalController;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.mappers.UsersController;
import com.evnorio.mypushop.data.models.BookingNew.BookingShippingAddress;
import com.evnorio.mypushop.data.models.BookingNew.BuyProductRequests;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyEntitybooking;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.DiscountCode;
import com.evnorio.mypushop.data.models.Order;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.databinding.CartShopFragmentLayoutBinding;
import com.evnorio.mypushop.utils.EditTextValidator;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.GenericFunction;
import com.evnorio.mypushop.utils.InvalidFormValue;
import com.evnorio.mypushop.views.activities.AppBarActivity;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.adapters.CartAdapterV2;
import com.evnorio.mypushop.views.dialog.dialog_old_mypushop.NotePickerDialog;
import com.evnorio.mypushop.views.dialog.dialog_old_mypushop.NumberPickerDialog;
import com.evnorio.mypushop.views.dialog.dialog_old_mypushop.SelectUserShippingAddressDialog;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the Observer of the order-list stream: onCreate subscribes it, onSubscribe ties disposal
 * to the fragment's destroy actions, and onNext redraws the cart.
 */
public class CartShopFragment extends BaseFragment implements Observer<List<Order>> {
    private CartAdapterV2 adapter;
    /**
     * Request code for the card-adding screen opened by addCard; onActivityResult calls buyCart
     * again when that screen returns RESULT_OK. The no-card dialog uses request code 2 instead,
     * and request code 1 is handled as the PayPal result.
     */
    private static final int ADD_CARD_RESULT_ID = 99;
    /**
     * When true, the quantity, delete and note callbacks of the adapter return without doing
     * anything.
     */
    private boolean onReview = false;
    /**
     * First order of the latest non-empty emission, set in updateCartList; it is null until then,
     * and the shipping, discount, removal, confirm and payment steps all read its ids.
     */
    private Order orderCurrent;
    private GResponder<CartAdapterV2.CartItem> responder;
    private Stripe mStripe;
    /**
     * True when shipping is the chosen option; updateTotalCartPrice then adds the shipping fee,
     * and the continue button routes through checkUserInformation.
     */
    private boolean shippingSelected = false;
    /**
     * True while shipping is chosen but no address has been picked; checkUserInformation refuses
     * to start any checkout while this holds.
     */
    private boolean waitUserSelection = true;
    /**
     * Address picked in SelectUserShippingAddressDialog; it is also sent to the server as the
     * booking's shipping address.
     */
    private BookingShippingAddress shippingAddressIDselected;
    /**
     * Final amount shown as the total: sum of entry prices minus their discounts, plus the
     * shipping fee when shippingSelected holds; previewMode reports it as the purchase value.
     */
    private double totalPrice = 0;
    /**
     * Uses the default locale's currency format; updateTotalCartPrice replaces its currency with
     * the one of the cart's first product.
     */
    NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance();
    private CartShopFragmentLayoutBinding cartShopLayoutBinding;
    private Shop shop;
    private UserShop userShop;

    /**
     * Intent extra key for the shop id read in onCreate; a missing extra reads as -1.
     */
    public static String SHOP_ID = "shop_id";
    private PayPalConfiguration paypalConfiguration;
    private String publishableApiKey;
    private BottomSheetBehavior<View> bottomSheetBehavior;
    /**
     * Read once, when the fragment instance is constructed, from the cached current user; it is
     * the user id sent with the discount-code lookup.
     */
    int userID = UserManager.getCurrentCached().getId();

    List<DiscountCode> discountCodes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserShopManager userShopManager = new UserShopManager();
        // -1 is the default for a missing extra, which closes the activity; the return keeps the
        // PayPal service and the order subscription from starting without a shop.
        int value = getActivity().getIntent().getIntExtra(SHOP_ID, -1);
        if (value != -1) {
            // The shop is loaded from the local database, and both userShop and shop are used by
            // nearly every later request.
            userShop = userShopManager.getUserShopfromDB(value);
            shop = userShop.getShop();
        } else {
            activity.finish();
            return;
        }
        // Starts the PayPal service with this shop's configuration; the same configuration object
        // is passed again when a payment is started, and onDestroy stops the service.
        Intent intent = new Intent(getActivity(), PayPalService.class);
        paypalConfiguration = PayPalController.getConfig(shop.getName());
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, paypalConfiguration);
        getActivity().startService(intent);
        // safeSubscribe wraps this fragment in RxJava's protocol-checking observer, so
        // onSubscribe, onNext and onError below receive the user's orders for this shop.
        OrderController.getMyOrdersObservable(userShop.getId()).safeSubscribe(this);
        // Without this, onCreateOptionsMenu is not called and the reset-cart action does not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_cart_actions, menu);
        MenuItem resetItem = menu.findItem(R.id.action_reset_cart);
        // The reset action deletes every cart entry; returning false leaves the click unconsumed,
        // so normal menu handling still runs.
        resetItem.setOnMenuItemClickListener(item -> {
            removeAllItem();
            return false;
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        cartShopLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.cart_shop_fragment_layout, container, false);
        // The applied-discount line stays hidden until a code is applied here or the order already
        // carries a discount amount.
        cartShopLayoutBinding.getRoot().findViewById(R.id.discountCodeApplied).setVisibility(View.GONE);
        View bottomSheet = cartShopLayoutBinding.getRoot().findViewById(R.id.bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // Only onSlide reacts; the empty onStateChanged is required by the abstract callback.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // slideOffset runs from 0 when collapsed to 1 when expanded, so the FAB scales as
                // 1 - offset and the dimming overlay follows the offset; at 0.25 the FAB is at 75%
                // size and the overlay at 25% opacity. Duration 0 makes both follow the drag
                // directly.
                cartShopLayoutBinding.cartFab.animate().scaleX(1 - slideOffset).scaleY(1 - slideOffset).setDuration(0).start();
                cartShopLayoutBinding.foregroundTransparent.animate().alpha(slideOffset).setDuration(0).start();
            }
        });
        cartShopLayoutBinding.cartFab.setOnClickListener(view -> {
            // Tapping the floating cart button only ever opens the sheet.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        cartShopLayoutBinding.getRoot().findViewById(R.id.cart_bottomsheet_header).setOnClickListener(v -> {
            // The header toggles: a collapsed sheet expands, and any other state, including
            // expanded or dragging, collapses it.
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            else
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });
        cartShopLayoutBinding.getRoot().findViewById(R.id.continueButton).setOnClickListener(view -> {
            // With shipping chosen, booking waits until an address has been picked; with pickup,
            // booking starts directly.
            if (shippingSelected)
                checkUserInformation(() -> startBookOnly());
            else
                startBookOnly();
        });
        cartShopLayoutBinding.getRoot().findViewById(R.id.addressSelected).setOnClickListener(view -> {
            // The dialog returns the picked address through its responder; nothing changes if the
            // user closes it without a choice.
            SelectUserShippingAddressDialog selectUserShippingAddressDialog = (SelectUserShippingAddressDialog) BaseActivity.showMyFragmentDialog(SelectUserShippingAddressDialog.class);
            selectUserShippingAddressDialog.setResponder(bookingShippingAddress -> {
                shippingAddressIDselected = bookingShippingAddress;
                ((TextView) cartShopLayoutBinding.getRoot().findViewById(R.id.addressSelected)).setText(shippingAddressIDselected.realmGet$address() + ", "
                        + shippingAddressIDselected.realmGet$city() + ", "
                        + shippingAddressIDselected.realmGet$zip_code());
                // Clearing the flag lets checkUserInformation run the pending checkout actions.
                waitUserSelection = false;
                // Stores the address on the current booking on the server; the result is not
                // observed, and orderCurrent must already be set.
                OrderController.getUpdateBuyBookingShipStatusObservable(orderCurrent.getBuybooking().getId(), shippingAddressIDselected).subscribe();
            });
        });
        cartShopLayoutBinding.getRoot().findViewById(R.id.applyDiscountCode).setOnClickListener(view -> {
            String discountCode = null;
            try {
                // required() throws InvalidFormValue for an empty field; its message is shown in
                // the toast below, as is any JSONException raised by applyDiscountCode.
                discountCode = EditTextValidator.check(BaseActivity.getLastInstance(), cartShopLayoutBinding.getRoot().findViewById(R.id.discountCode), R.string.codice_sconto_placeholder).required().getValue();
                applyDiscountCode(discountCode);
            } catch (InvalidFormValue | JSONException invalidFormValue) {
                Toast.makeText(BaseActivity.getLastInstance(), invalidFormValue.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        return cartShopLayoutBinding.getRoot();
    }

    private void removeAllItem() {
        // Sends one delete request per booking entry, each identified by its product entity; the
        // requests are independent and their results are handled by the shared delete observer.
        for (BuyEntitybooking buy : orderCurrent.getBuybooking().getBuyEntitybooking_set()) {
            Observable.just(new OrderController.ProductRequestData(userShop.getId(), shop.getId(), buy.getProduct_entity())).subscribe(OrderController.getDeleteProductToCartObserver());
        }
    }

    public void applyDiscountCode(String discountCode) throws JSONException {
        // An empty code is ignored without any message.
        if (discountCode.isEmpty())
            return;
        List<CartAdapterV2.CartItem> items = adapter.getItems();
        // The iterator over the adapter's current items is taken now and walked once, inside the
        // asynchronous response callback.
        Iterator<CartAdapterV2.CartItem> iterator = items.iterator();
        // The server looks up the code for this user and shop and answers with the discount
        // object, or null when the lookup fails.
        CartController.getShopItemsDiscountCode(userID, shop.getId(), discountCode, -1, new GResponder<JSONObject>() {
            @Override
            public void onGResponse(JSONObject dataResponse) {
                try {
                    // A null response, an expired code, no shop_items array or no matching cart
                    // item all end in the same invalid-code dialog, as do a missing field or an
                    // unparsable date.
                    if (dataResponse == null) {
                        showAlertInvalidDiscountCode();
                    } else {
                        int discount_percentage = dataResponse.getInt("discount_percentage");
                        int discount_id = dataResponse.getInt("id");
                        // The pattern expects a numeric zone offset such as +0100 after the
                        // seconds; any date that does not match throws ParseException, handled
                        // below as an invalid code.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
                        String start_date = dataResponse.getString("start_date");
                        String exp_date = dataResponse.getString("expiration_date");
                        Date startDate = sdf.parse(start_date);
                        Date expirationDate = sdf.parse(exp_date);
                        long startTime = startDate.getTime();
                        long expTime = expirationDate.getTime();
                        Date today = new Date();
                        // Both bounds are strict, so a code is rejected at the exact start instant
                        // and at the exact expiration instant as well as outside the range.
                        boolean validityDateDiscount = today.getTime() > startTime && today.getTime() < expTime;
                        if (validityDateDiscount) {
                            // optJSONArray gives null when shop_items is absent or is not an
                            // array, which leads to the invalid-code dialog.
                            JSONArray discountShopItems = dataResponse.optJSONArray("shop_items");
                            if (discountShopItems != null) {
                                int[] discountItemsID = new int[discountShopItems.length()];
                                List<BuyEntitybooking> buyBookingToChange = new ArrayList<>();
                                int orderToUpdatePrice = 0;
                                for (int i = 0; i < discountShopItems.length(); i++) {
                                    // optInt gives 0 for an entry that is not a number.
                                    discountItemsID[i] = discountShopItems.optInt(i);
                                }
                                // Each cart entry whose shop item id appears in the list is
                                // collected; an id listed twice adds the same entry twice.
                                // orderToUpdatePrice ends as the booking id of the last matched
                                // entry.
                                while (iterator.hasNext()) {
                                    CartAdapterV2.CartItem cartItem = iterator.next();
                                    BuyEntitybooking buyEntitybooking = cartItem.buyEntitybooking;
                                    buyEntitybooking.getProduct_entity().getProduct().getCountry_currency().getCurrency();
                                    int shop_item_id = buyEntitybooking.getProduct_entity().getProduct().getShop_item().getId();
                                    for (int j = 0; j < discountItemsID.length; j++) {
                                        if (discountItemsID[j] == shop_item_id) {
                                            buyBookingToChange.add(buyEntitybooking);
                                            orderToUpdatePrice = cartItem.buyEntitybooking.getBooking();
                                        }
                                    }
                                }

                                // No cart entry belongs to the discounted shop items, so the code
                                // counts as invalid.
                                if (!buyBookingToChange.isEmpty()) {
                                    double totalDiscount = 0;
                                    for (BuyEntitybooking buyEntitybooking :
                                            buyBookingToChange) {
                                        // Sums the undiscounted prices of the matched entries, so
                                        // the display below can compute the discount locally.
                                        totalDiscount += buyEntitybooking.getPrice();
                                        // Each matched entry is updated on the server separately;
                                        // every reply triggers a fresh order fetch and a cart data
                                        // request, so the cart is redrawn once per updated entry.
                                        OrderController.updateBuyEntityBookingDiscountCode(buyEntitybooking, discount_id, orderToUpdatePrice, new GResponder<Object>() {
                                            @Override
                                            public void onGResponse(Object dataResponse) {
                                                OrderController.getMyOrdersObservable(userShop.getId()).subscribe();
                                                Observable.just(false).subscribe(OrderController.cartOrderDataRequest);
                                            }
                                        });
                                    }
                                    // Swaps the code input for the applied-discount line
                                    // immediately, before any server reply arrives.
                                    cartShopLayoutBinding.getRoot().findViewById(R.id.discountCodeLayout).setVisibility(View.GONE);
                                    cartShopLayoutBinding.getRoot().findViewById(R.id.discountCodeApplied).setVisibility(View.VISIBLE);
                                    ((TextView) cartShopLayoutBinding.getRoot().findViewById(R.id.discountsAppliedCart)).setText("-" + currencyFormatter.format((totalDiscount / 100.0) * discount_percentage));
                                } else
                                    showAlertInvalidDiscountCode();
                            } else
                                showAlertInvalidDiscountCode();
                        } else
                            showAlertInvalidDiscountCode();
                    }
                } catch (JSONException | ParseException e) {
                    // A missing field or an unparsable date lands here.
                    showAlertInvalidDiscountCode();
                }
            }
        });
    }

    private void showAlertInvalidDiscountCode() {
        // requireNonNull throws NullPointerException if the fragment is no longer attached when
        // the server reply arrives.
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()), R.style.AppThemeAlertDialog);
        // The OK button only closes the dialog.
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setMessage(R.string.codice_sconto_non_valido);
        builder.create().show();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter takes four item callbacks, the first a no-op, then quantity, delete and
        // note, and a final boolean flag.
        adapter = new CartAdapterV2(getContext(), argument -> {
        }, data -> {
            if (onReview)
                return;
            CartAdapterV2.CartItem item = (CartAdapterV2.CartItem) data.item;
            int currentQuantity = item.buyEntitybooking.getQuantity();
            // The upper bound is what is already in the cart plus the product entity's own
            // quantity; with 2 in the cart and an entity quantity of 3 the picker runs from 1 to 5
            // starting at 2.
            int maxQuantity = item.buyEntitybooking.getQuantity() + item.buyEntitybooking.getProduct_entity().getQuantity();
            NumberPickerDialog numberPickerDialog = (NumberPickerDialog) BaseActivity.showMyFragmentDialog(NumberPickerDialog.class);
            numberPickerDialog.setValues(1, currentQuantity, maxQuantity).setDialogListener((sender, dialogData) -> {
                // The dialog delivers a list whose first element is the chosen Integer.
                int quantity = (Integer) ((List) dialogData).get(0);
                String note = item.buyEntitybooking.getNotes();
                // Sends the chosen quantity with the entry's existing note through the add-product
                // observer, so the note is kept.
                Observable.just(new OrderController.ProductRequestData(
                        userShop.getId(), shop.getId(), item.buyEntitybooking.getProduct_entity(), quantity, note
                )).subscribe(OrderController.getAddProductToCartObserver());
            });
        }, data -> {
            if (onReview)
                return;
            CartAdapterV2.CartItem item = (CartAdapterV2.CartItem) data.item;
            // Removes one entry, identified by its product entity.
            Observable.just(new OrderController.ProductRequestData(
                    userShop.getId(), shop.getId(), item.buyEntitybooking.getProduct_entity()
            )).subscribe(OrderController.getDeleteProductToCartObserver());
        }, data -> {
            if (onReview)
                return;
            CartAdapterV2.CartItem item = (CartAdapterV2.CartItem) data.item;
            NotePickerDialog numberPickerDialog = (NotePickerDialog) BaseActivity.showMyFragmentDialog(NotePickerDialog.class);
            // Keeps the current quantity and sends only the edited note, again through the
            // add-product observer.
            numberPickerDialog.setValues(item.buyEntitybooking.getNotes()).setDialogListener((sender, dialogData) -> {
                String note = (String) ((List) dialogData).get(0);
                Observable.just(new OrderController.ProductRequestData(
                        userShop.getId(), shop.getId(), item.buyEntitybooking.getProduct_entity(), item.buyEntitybooking.getQuantity(), note
                )).subscribe(OrderController.getAddProductToCartObserver());
            });
        }, true);
        cartShopLayoutBinding.cartList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        cartShopLayoutBinding.cartList.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // shop stays null when onCreate finished the activity early, so the title is only set when
        // a shop was loaded.
        if (shop != null)
            ((AppBarActivity) getActivity()).getToolbarTitle().setText(shop.getName());
        ((AppBarActivity) getActivity()).getToolbarIcon().setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.cart_outline));
        // Sets the global Stripe publishable key; handleSCA reads it back through
        // PaymentConfiguration.getInstance, so this must run before any card authentication.
        PaymentConfiguration.init(getString(R.string.com_stripe_publishable_key));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the cart order data again each time the fragment becomes visible.
        Observable.just(false).subscribe(OrderController.cartOrderDataRequest);
    }

    private void updateCartList(int shopID, List<Order> orders) throws JSONException {
        // Detaches the radio listener first, so the programmatic setChecked calls during the
        // rebuild do not send shipping updates or new data requests.
        setShippingSelectionListner(false);
        // Clears the list before refilling; on an early return below the list stays empty and the
        // radio listener stays detached.
        adapter.removeItems(adapter.getItems());
        adapter.notifyDataSetChanged();
        // Prendo il primo ordine in cart perchè è solo quello il valido
        UserShopManager userShopManager = new UserShopManager();
        // Local userShop and shop shadow the fields and are looked up again by the given shop id.
        UserShop userShop = userShopManager.getUserShopfromDB(shopID);
        Shop shop = null;
        if (userShop != null) {
            shop = userShop.getShop();
        } else return;
        // An empty order list leaves the cart empty and keeps the previous orderCurrent.
        if (orders.size() > 0) {
            adapter.addItems(CartAdapterV2.CartItem.generateCartList(shop, orders.get(0).getBuybooking()));
            this.orderCurrent = orders.get(0);
            // Sends a delay request for this order's id; the result is not observed.
            OrderController.getDelayOrderObservervable(orders.get(0).getId()).subscribe();
            updateShippingInformations(orders);
            updateTotalCartPrice(orders);
            // The cash button is offered only when every entry passes cashPaymentIsAvaible.
            showPaymentInformations(cashPaymentIsAvaible(orders.get(0)));
        }
    }

    public boolean cashPaymentIsAvaible(Order order) {
        for (BuyEntitybooking buyEnt :
                order.getBuybooking().getBuyEntitybooking_set()) {
            // Any entry whose product buy status differs from 2 rules out cash; an empty booking
            // set returns true.
            if (buyEnt.getProduct_entity().getProduct().getBuy_status() != 2) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shipping rules: every item done in, none shipped gives pickup checked with nothing pending.
     * Every item shipped, none done in gives ship checked and waits for an address. Both flags
     * leave both options enabled and the previous selection state as it was. Neither flag disables
     * both and checks pickup with nothing pending. An empty set counts as both.
     */
    private void updateShippingInformations(List<Order> orders) {
        boolean allItemDoneIn = true;
        boolean allItemToShip = true;
        // Only the first order is considered, the same one the list shows.
        for (BuyEntitybooking buyEnt : orders.get(0).getBuybooking().getBuyEntitybooking_set()) {
            boolean done_in = buyEnt.getProduct_entity().getProduct().getIs_done_in();
            boolean ships = buyEnt.getProduct_entity().getProduct().getIs_ships();
            if (!done_in) allItemDoneIn = false;
            if (!ships) allItemToShip = false;
        }

        // Pickup is enabled only when every entry can be done in; it is checked automatically only
        // when shipping is not also possible for all.
        if (allItemDoneIn) {
            cartShopLayoutBinding.getRoot().findViewById(R.id.pickup).setEnabled(true);
            if (!allItemToShip) {
                ((RadioButton) cartShopLayoutBinding.getRoot().findViewById(R.id.pickup)).setChecked(true);
                waitUserSelection = false;
                shippingSelected = false;
            }
        } else {
            cartShopLayoutBinding.getRoot().findViewById(R.id.pickup).setEnabled(false);
        }

        // Shipping is enabled only when every entry ships; it is checked automatically, with the
        // address field enabled and an address required, only when pickup is not also possible for
        // all.
        if (allItemToShip) {
            cartShopLayoutBinding.getRoot().findViewById(R.id.ship).setEnabled(true);
            if (!allItemDoneIn) {
                ((RadioButton) cartShopLayoutBinding.getRoot().findViewById(R.id.ship)).setChecked(true);
                cartShopLayoutBinding.getRoot().findViewById(R.id.addressSelected).setEnabled(true);
                waitUserSelection = true;
                shippingSelected = true;
            }
        } else {
            cartShopLayoutBinding.getRoot().findViewById(R.id.ship).setEnabled(false);
        }
        // With neither option possible, both radios are disabled but pickup is checked and nothing
        // is pending, so checkout is not blocked.
        if (!allItemToShip && !allItemDoneIn) {
            ((RadioButton) cartShopLayoutBinding.getRoot().findViewById(R.id.pickup)).setChecked(true);
            waitUserSelection = false;
            shippingSelected = false;
        }
        // Reattaches the listener only after all programmatic changes are done.
        setShippingSelectionListner(true);
    }

    private void setShippingSelectionListner(boolean attach) {
        if (attach) {
            ((RadioGroup) cartShopLayoutBinding.getRoot().findViewById(R.id.shippingSelectionRadiogroup)).setOnCheckedChangeListener((radioGroup, i) -> {
                // i is the id of the newly checked radio button.
                switch (i) {
                    case R.id.ship:
                        // Choosing shipping blocks checkout until an address is picked in the
                        // address dialog; no server update is sent until then.
                        waitUserSelection = true;
                        shippingSelected = true;
                        cartShopLayoutBinding.getRoot().findViewById(R.id.addressSelected).setEnabled(true);
                        break;
                    case R.id.pickup:
                        // Choosing pickup clears the address requirement and sends a null address,
                        // clearing the booking's shipping on the server.
                        waitUserSelection = false;
                        shippingSelected = false;
                        cartShopLayoutBinding.getRoot().findViewById(R.id.addressSelected).setEnabled(false);
                        OrderController.getUpdateBuyBookingShipStatusObservable(orderCurrent.getBuybooking().getId(), null).subscribe();
                        break;
                }
                // Every change requests fresh cart data so the total is redrawn with or without
                // the shipping fee.
                Observable.just(false).subscribe(OrderController.cartOrderDataRequest);
            });
        } else {
            ((RadioGroup) cartShopLayoutBinding.getRoot().findViewById(R.id.shippingSelectionRadiogroup)).setOnCheckedChangeListener(null);
        }
    }

    private void updateTotalCartPrice(List<Order> orders) throws JSONException {
        // The field is reset first; the local variable declared below shadows it until the final
        // assignment.
        totalPrice = 0;
        TextView subtotalString = cartShopLayoutBinding.getRoot().findViewById(R.id.subtotalString);
        TextView totalString = cartShopLayoutBinding.getRoot().findViewById(R.id.totalString);
        TextView shippingPriceText = cartShopLayoutBinding.getRoot().findViewById(R.id.shippingPriceText);
        // An order with no booking or no entries closes the screen, so an emptied cart ends the
        // activity.
        if (orders.get(0).getBuybooking() == null || orders.get(0).getBuybooking().getBuyEntitybooking_set() == null || orders.get(0).getBuybooking().getBuyEntitybooking_set().size() <= 0 || orders.get(0).getBuybooking().getBuyEntitybooking_set().get(0) == null) {
            getActivity().finish();
            return;
        }
        // The first entry's currency code sets the formatter's currency; Currency.getInstance
        // accepts only ISO 4217 codes and throws IllegalArgumentException otherwise.
        this.currencyFormatter.setCurrency(Currency.getInstance(orders.get(0).getBuybooking().getBuyEntitybooking_set().get(0).getProduct_entity().getProduct().getCountry_currency().getCurrency()));
        double totalPrice = 0.0;
        double total_discount_amount = 0.0;
        // Sums gross prices and the discount amounts stored on the server for each entry.
        for (BuyEntitybooking buyEnt : orders.get(0).getBuybooking().getBuyEntitybooking_set()) {
            totalPrice += buyEnt.getPrice();
            total_discount_amount += buyEnt.getDiscount_amount();
        }
        subtotalString.setText(currencyFormatter.format(totalPrice));
        double shippingPriceAmount = orders.get(0).getBuybooking().getShipping_fee_amount();
        shippingPriceText.setText(this.currencyFormatter.format(shippingPriceAmount));

        // A server-side discount above zero switches the layout to the applied-discount line, as
        // applyDiscountCode does after a new code.
        if (total_discount_amount > 0) {
            cartShopLayoutBinding.getRoot().findViewById(R.id.discountCodeLayout).setVisibility(View.GONE);
            cartShopLayoutBinding.getRoot().findViewById(R.id.discountCodeApplied).setVisibility(View.VISIBLE);
            ((TextView) cartShopLayoutBinding.getRoot().findViewById(R.id.discountsAppliedCart)).setText("-" + currencyFormatter.format(total_discount_amount));
        }
        // Net total before shipping; prices 20.0 and 30.0 with a 5.0 discount give 45.0, and with
        // shipping selected and a 4.0 fee the total shown becomes 49.0.
        this.totalPrice = totalPrice - total_discount_amount;

        // A booking already marked to ship on the server, with no address pending, counts as
        // shipping, so the fee is included.
        if (orders.get(0).getBuybooking().getTo_ship() && !waitUserSelection) {
            this.shippingSelected = true;
        }
        if (this.shippingSelected) {
            // The darker grey marks the fee as part of the total, the lighter grey as not counted.
            shippingPriceText.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey600));
            this.totalPrice = this.totalPrice + shippingPriceAmount;

        } else
            shippingPriceText.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey400));
        totalString.setText(this.currencyFormatter.format(this.totalPrice));
    }

    private void showPaymentInformations(Boolean cashIsAvailable) {
        try {
            View newPayPayment = cartShopLayoutBinding.getRoot().findViewById(R.id.payPalPayment);
            View newCreditCardPayment = cartShopLayoutBinding.getRoot().findViewById(R.id.creditCardPayment);
            View newCashPayment = cartShopLayoutBinding.getRoot().findViewById(R.id.cashPayment);
            // Without a PayPal or Stripe account the in-app payment block is hidden and the
            // book-only block keeps whatever visibility it has.
            if (!shop.isHas_paypal_account() && !shop.isHas_stripe_account()) {
                cartShopLayoutBinding.getRoot().findViewById(R.id.inAppPayLayout).setVisibility(View.GONE);
            } else {
                // With at least one account the book-only block is replaced by the in-app block,
                // where each button shows only if its method is available.
                cartShopLayoutBinding.getRoot().findViewById(R.id.bookOnlyLaout).setVisibility(View.GONE);
                cartShopLayoutBinding.getRoot().findViewById(R.id.inAppPayLayout).setVisibility(View.VISIBLE);
                if (shop.isHas_paypal_account())
                    newPayPayment.setVisibility(View.VISIBLE);
                else
                    newPayPayment.setVisibility(View.GONE);
                if (shop.isHas_stripe_account())
                    newCreditCardPayment.setVisibility(View.VISIBLE);
                else
                    newCreditCardPayment.setVisibility(View.GONE);
                if (cashIsAvailable)
                    newCashPayment.setVisibility(View.VISIBLE);
                else
                    newCashPayment.setVisibility(View.GONE);
            }
            // Listeners are attached even when their buttons are hidden; every payment path first
            // passes checkUserInformation.
            newPayPayment.setOnClickListener(view -> {
                checkUserInformation(() -> startPaypalPayment());
            });
            newCreditCardPayment.setOnClickListener(view -> {
                checkUserInformation(() -> startCreditCardPayment());
            });
            newCashPayment.setOnClickListener(view -> {
                checkUserInformation(() -> startBookOnly());
            });
        } catch (Exception e) {
            // Any exception here is only logged, which can leave the payment buttons partly
            // configured.
            e.printStackTrace();
        }
    }

    private void checkUserInformation(GenericFunction function) {
        // Runs the action only when no shipping address is pending; otherwise a toast is shown and
        // the radio group pulses five times, 500 ms each.
        if (!waitUserSelection) {
            function.call();
        } else {
            Toast.makeText(getActivity(), R.string.selectPickUpOrShipError, Toast.LENGTH_LONG).show();
            YoYo.with(Techniques.Pulse)
                    .repeat(5)
                    .duration(500)
                    .playOn(cartShopLayoutBinding.getRoot().findViewById(R.id.shippingSelectionRadiogroup));
        }
    }

    private void startPaypalPayment() {
        // Fetches the orders from the server rather than using orderCurrent, then the shop's
        // payee, and builds the payment from the first order, the payee and whether shipping is
        // chosen.
        OrderController.getMyOrdersOnServerObservable(userShop.getId()).subscribe(orders -> {
            ShopController.getShopPayeeEmailObservable(shop.getId()).subscribe(shopPayee -> {
                PayPalPayment thingToBuy = PayPalController.getInstance().getStuffToBuy(orders.get(0), shopPayee, shippingSelected);
                // The payment screen is started from this fragment, and its result comes back to
                // onActivityResult under request code 1.
                PayPalController.getInstance().startPayment(CartShopFragment.this, thingToBuy, paypalConfiguration, shop.getName());
            }, error -> {
                // A failure to fetch the payee only shows a generic internal-error toast.
                Toast.makeText(getActivity(), R.string.internalError, Toast.LENGTH_LONG).show();
            });
        });
    }

    private void startCreditCardPayment() {
        PayCart();
    }

    private void startBookOnly() {
        // Asks the server to confirm the order as a booking; any status below 300 counts as
        // success and locks the cart, and any other status just refreshes the cart.
        OrderController.getConfirmOrderObservervable(orderCurrent.getId()).subscribe(statusCode -> {
            if (statusCode < 300) {
                previewMode();
            } else {
                Observable.just(false).subscribe(OrderController.cartOrderDataRequest);
            }
        });
    }

    private void previewMode() throws JSONException {
        // Collapses the sheet while the cart is rebuilt in preview mode, then reopens it at the
        // end.
        this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        adapter.setPreviewMode();
        List<Order> pendingOrders = new ArrayList<>();
        pendingOrders.add(orderCurrent);
        // Rebuilds from orderCurrent without a new fetch, which also recomputes totalPrice. The
        // rebuild re-enables the radios and shows payment blocks, so the disabling and hiding
        // below must come after it.
        updateCartList(shop.getId(), pendingOrders);
        cartShopLayoutBinding.getRoot().findViewById(R.id.pickup).setEnabled(false);
        cartShopLayoutBinding.getRoot().findViewById(R.id.ship).setEnabled(false);
        cartShopLayoutBinding.getRoot().findViewById(R.id.inAppPayLayout).setVisibility(View.GONE);
        cartShopLayoutBinding.getRoot().findViewById(R.id.bookOnlyLaout).setVisibility(View.GONE);
        this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        Toast.makeText(getActivity(), R.string.booking_ok, Toast.LENGTH_LONG).show();
        Bundle facebookIntentPayload = new Bundle();
        String currencyString = orderCurrent.getBuybooking().getCurrency();
        facebookIntentPayload.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currencyString);
        facebookIntentPayload.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        // Builds a bracketed list of quoted product entity ids; entity ids 12 and 15 give
        // ['p_12','p_15'].
        String products = "[";
        for (int i = 0; i < orderCurrent.getBuybooking().getBuyEntitybooking_set().size(); i++) {
            if (i != 0) products += ",";
            products += "'p_" + orderCurrent.getBuybooking().getBuyEntitybooking_set().get(i).getProduct_entity().getId() + "'";
        }
        products += "]";
        facebookIntentPayload.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, products);
        // The logged purchase value is totalPrice from the rebuild above, in the currency of the
        // first entry's product.
        Currency currency = Currency.getInstance(orderCurrent.getBuybooking().getBuyEntitybooking_set().get(0).getProduct_entity().getProduct().getCountry_currency().getCurrency());
        AppEventsLogger.newLogger(getContext()).logPurchase(
                BigDecimal.valueOf(totalPrice),
                currency,
                facebookIntentPayload);
    }

    private void PayCart() {
        // A user already holding a Stripe customer goes straight to the stored-card flow;
        // otherwise a dialog offers to add a card, and Cancel does nothing.
        if (UsersController.getCurrent().isHas_stripe()) {
            buyCart();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppThemeAlertDialog);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    addCard();
                }
            });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.setTitle(R.string.no_credit_card_dialog_title);
            builder.setMessage(R.string.no_credit_card_dialog);
            builder.create().show();
        }
    }

    private void addCard() {
        // Opens the credit card screen inside SecondaryActivity by class name; an OK result under
        // ADD_CARD_RESULT_ID restarts buyCart.
        Intent intent = new Intent(getActivity(), SecondaryActivity.class);
        intent.putExtra("FRAGMENT_NAME", CreditCardFragment.class.getName());
        intent.putExtra("Initialize", false);
        startActivityForResult(intent, ADD_CARD_RESULT_ID);
    }

    private void buyCart() {
        // Shows a sending message, then continues with the stored card.
        activity.showSnackbar(R.string.cart_buy_send);
        buyCartnWithStoredCreditCard();
    }

    private void buyCartnWithStoredCreditCard() {
        // Also reached from onActivityResult, so the Stripe flag is checked again here.
        if (!UsersController.getCurrent().isHas_stripe()) {
            return;
        }
        // Only the first stored card is offered; its stored JSON provides the brand and last four
        // digits for the confirmation message and the card id for the charge.
        UsersController.getCurrentUserCreditCards(creditCards -> {
            if (creditCards.size() > 0) {
                JSONObject cardObject = null;
                String description = null;
                String card_id = null;
                try {
                    cardObject = new JSONObject(creditCards.get(0).getJsonString());
                    JSONObject cardDetail = cardObject.getJSONObject("card");
                    description = getString(R.string.credit_card_use_mesasge, cardDetail.getString("brand"), cardDetail.getString("last4"));
                    card_id = cardObject.getString("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String card_stripe_id = card_id;
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppThemeAlertDialog);
                builder.setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(R.string.no_credit_card_dialog_title)
                        .setMessage(description)
                        .setPositiveButton(android.R.string.ok, (dialog, id) -> {
                            // The server charges the card for the current order and answers with a
                            // status field.
                            OrderController.getPayWithStripeObservervable(new OrderController.OrderStripeInformations(orderCurrent.getId(), card_stripe_id)).subscribe(stripeReponse -> {
                                int responseCode = stripeReponse.getInt("status");
                                // 200 locks the cart, 409 shows a payment error, and 402 needs
                                // strong customer authentication using the returned client secret
                                // and connected account id; any other status is ignored.
                                switch (responseCode) {
                                    case 200: {
                                        previewMode();
                                        break;
                                    }
                                    case 409: {
                                        AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext(), R.style.AppThemeAlertDialog);
                                        builder1.setMessage("")
                                                .setNegativeButton("Riprova più tardi", (dialog1, which) -> {
                                                })
                                                .setMessage("Si è verificato un problema con il pagamento")
                                                .setTitle("Errore nel pagamento").show();
                                        break;
                                    }
                                    case 402: {
                                        String clientSecret = stripeReponse.getString("client_secret");
                                        String stripeAccount = stripeReponse.getString("stripe_account_id");
                                        handleSCA(card_stripe_id, clientSecret, stripeAccount);
                                        break;
                                    }
                                }
                            }, Throwable::printStackTrace);
                        })
                        .setNegativeButton(android.R.string.cancel, (dialog, id2) -> {
                        }).create().show();
            } else {
                // With no stored cards the user is sent to the card screen under request code 2,
                // after which this flow runs again; setCancelable(false) forces a button choice.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppThemeAlertDialog);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), SecondaryActivity.class);
                        intent.putExtra("FRAGMENT_NAME", CreditCardFragment.class.getName());
                        intent.putExtra("Initialize", false);
                        startActivityForResult(intent, 2);
                    }
                });
                builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.setMessage(R.string.no_credit_card_dialog);
                builder.setCancelable(false);
                builder.create().show();
            }
        }, new ErrorInterface() {
            @Override
            public void onError(int error, String message) {
                // Errors from loading the cards go to showError, which reacts only to code 402.
                showError(error);
            }
        });
    }

    private void handleSCA(String stripeCardID, String clientSecret, String stripeAcountID) {
        // With a client secret, a Stripe client bound to the connected account starts
        // authentication; its result comes back through onActivityResult, where a non-null mStripe
        // handles it.
        if (clientSecret != null && !clientSecret.isEmpty()) {
            mStripe = new Stripe(getActivity(), PaymentConfiguration.getInstance().getPublishableKey(), stripeAcountID);
            mStripe.authenticatePayment(this, clientSecret);
        } else {
            // Senza client secret si propone di rimuovere la carta salvata
            // e di aggiungere un nuovo metodo di pagamento
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppThemeAlertDialog);
            builder
                    .setPositiveButton("Aggiungi nuovo metodo di pagamento", (dialog1, which) -> {
                        // The stored card is removed before opening the card screen; a failed
                        // removal only shows a toast.
                        UsersController.removeUserCreditCard(stripeCardID, new GResponder() {
                            @Override
                            public void onGResponse(Object dataResponse) {
                                addCard();
                            }
                        }, new ErrorInterface() {
                            @Override
                            public void onError(int error, String message) {
                                Toast.makeText(getContext(), R.string.credit_card_remove_error, Toast.LENGTH_LONG).show();
                            }
                        });
                    })
                    .setNegativeButton("Riprova più tardi", (dialog12, which) -> {
                    })
                    .setMessage("Si è verificato un problema con il pagamento")
                    .setTitle("Errore nel pagamento")
                    .show();
        }
    }

    private void buyCartOK(BuyProductRequests buyProductRequests) {
        // A null request counts as failure and shows the generic error toast.
        if (buyProductRequests != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppThemeAlertDialog);
            Toast.makeText(getContext(), R.string.cart_buy_ok, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getContext(), R.string.errore, Toast.LENGTH_LONG).show();
        }
    }

    private void showError(int error) {
        // Only code 402 shows the coupon purchase error dialog; other codes show nothing.
        if (error == 402) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppThemeAlertDialog);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                }
            });
            builder.setMessage(R.string.coupon_buy_error);
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    private void completePayment() {
        // Asks the server to confirm the payment of the current order after card authentication;
        // 200 locks the cart, any other status shows a payment error dialog, and request errors
        // are only logged.
        OrderController.getConfirmPaymentObservervable(orderCurrent.getId()).subscribe(response -> {
            int responseCode = response.getInt("status");
            if (responseCode == 200) {
                previewMode();
            } else {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext(), R.style.AppThemeAlertDialog);
                builder1.setMessage("").setNegativeButton("Riprova più tardi", (dialog, which) -> {
                })
                        .setMessage("Si è verificato un problema con il pagamento")
                        .setTitle("Errore nel pagamento").show();
            }
        }, Throwable::printStackTrace);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handle the result of stripe.authenticatePayment
        if (mStripe != null) {
            // Once mStripe exists, every activity result is offered to it, before the other
            // request codes are checked.
            mStripe.onPaymentResult(requestCode, data, new ApiResultCallback<PaymentIntentResult>() {
                @Override
                public void onSuccess(@NonNull PaymentIntentResult result) {
                    final PaymentIntent paymentIntent = result.getIntent();
                    final StripeIntent.Status status = paymentIntent.getStatus();
                    // completePayment runs whatever status is reported, so the server's
                    // confirmation decides the outcome.
                    if (status == StripeIntent.Status.RequiresPaymentMethod
                            || status == StripeIntent.Status.RequiresCapture
                    ) {
                    } else if (status == StripeIntent.Status.Succeeded) {
                    }
                    completePayment();
                }

                @Override
                public void onError(@NonNull Exception e) {
                    // Authentication errors are shown as a toast and logged.
                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                    Log.d(TAG, "onError: " + e.getMessage());
                }
            });
        }

        // Request code 1 carries the PayPal payment result.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                if (confirm != null) {
                    try {
                        Log.i(TAG, confirm.toJSONObject().toString(4));
                        Log.i(TAG, confirm.getPayment().toJSONObject().toString(4));
                        int orderID = orderCurrent.getId();
                        // The PayPal payment id is read from the response object of the
                        // confirmation JSON and sent with the order id; the cart is locked once
                        // the server replies.
                        String paymentID = confirm.toJSONObject().getJSONObject("response").getString("id");
                        OrderController.getConfirmOrderPayPalPayedObservervable(new OrderController.OrderPayInformations(orderID, paymentID)).subscribe(response -> {
                            previewMode();
                        });
                    } catch (JSONException e) {
                        Log.e(TAG, "an extremely unlikely failure occurred: ", e);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i(TAG, "The user canceled.");
            } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
                Log.i(TAG, "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            }
        }
        // A card was added after the add-card prompt, so the card purchase restarts.
        if (requestCode == ADD_CARD_RESULT_ID && resultCode == Activity.RESULT_OK) {
            buyCart();
        }
        // A card was added from the no-card dialog, so the stored-card flow runs again.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            boolean saved = data.getBooleanExtra("Saved", false);
            buyCartnWithStoredCreditCard();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Disposes the order subscription when the fragment is destroyed, so onNext stops touching
        // views after that.
        addOnDestroyAction(() -> {
            d.dispose();
        });
    }

    @Override
    public void onNext(List<Order> orders) {
        try {
            // Uses the shop id loaded in onCreate; a JSONException during the redraw is only
            // logged.
            updateCartList(shop.getId(), orders);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors from the orders stream are only logged.
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the PayPal service started in onCreate; stopping a service that is not running has
        // no effect.
        getActivity().stopService(new Intent(getActivity(), PayPalService.class));
    }
}
