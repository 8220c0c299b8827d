/*
 * Shows a shop's menu grouped by category, lets the user pick item quantities, and shows a footer
 * with the running total and a button to the summary. It runs in one of two modes set by
 * startFromIntent: embedded, where the two-argument factory supplies the menu, or full screen,
 * where the shop and a pending pick come from the hosting activity's intent. Picking an item in
 * embedded mode relaunches AppBarActivity with the shop JSON and the chosen item's id, quantity
 * and note. The new instance loads the menu with Booking.getMenuShop and reapplies that pick
 * before updating the footer. Footer totals are computed off the main thread and then applied to
 * the views.
 */
package com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.Booking;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.BookingNew.BookingShippingAddress;
import com.evnorio.mypushop.data.models.BookingNew.MenuCategory;
import com.evnorio.mypushop.data.models.BookingNew.MenuItem;
import com.evnorio.mypushop.data.models.BookingNew.MenuShop;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.activities.AppBarActivity;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.adapters.booking_adapter_old_mypushop.ListMenuAdapter;
import com.evnorio.mypushop.views.dialog.LoginDialogFragment;
import com.evnorio.mypushop.views.dialog.MyFragmentDialog;
import com.evnorio.mypushop.views.dialog.dialog_old_mypushop.MenuItemDetailsNumberDialog;
import com.evnorio.mypushop.views.dialog.dialog_old_mypushop.SelectShippingOrPickup;
import com.evnorio.mypushop.views.dialog.dialog_old_mypushop.SelectUserShippingAddressDialog;
import com.evnorio.mypushop.views.fragments.BaseFragment;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

public class MenuList extends BaseFragment {
    public static final String GA_TAG = "ShopMenu";
    public static final String SHOP = "shop";
    public static final String MENU_ITEM = "menuItem";
    public static final String MENU_ITEM_QUANTITY = "menuItemQuantity";
    public static final String MENU_ITEM_NOTE = "menuItemNote";
    ListMenuAdapter adapter;
    Shop currentShop;

    View view;
    //PULSANTI
    Button prenotaMunu;
    View selectedItemInformation;


    /**
     * Pending pick carried in from the intent. The id 0 means there is none, and all three values
     * are reset once the loaded menu has been updated.
     */
    int menuItemToOpen = 0;
    int menuItemToOpenQuantity = 0;
    private String menuItemToOpenNote;
    /**
     * Rows shown by the adapter. Whenever a menu arrives, the list is cleared and refilled in
     * place, then notifyDataSetChanged is called.
     */
    List<MenuCategory> menuList = new ArrayList<>();

    MenuShop menuShop;
    /**
     * True unless the two-argument factory built the fragment. It decides whether onCreate reads
     * the intent, whether the toolbar is set, and how a picked item is handled.
     */
    boolean startFromIntent = true;
    BookingShippingAddress address = null;
    private boolean isPreview;

    public MenuList() {
    }

    /**
     * Leaves startFromIntent true, so onCreate replaces the shop given here with the one parsed
     * from the SHOP extra of the activity's intent.
     */
    public static MenuList newInstance(Shop currentShop) {
        MenuList fragment = new MenuList();
        fragment.setArguments(new Bundle());
        fragment.currentShop = currentShop;
        return fragment;
    }

    /**
     * Embedded mode: the menu is already loaded, so onCreateView shows it at once without a
     * network request.
     */
    public static MenuList newInstance(Shop currentShop, MenuShop selectedMenu) {
        MenuList fragment = new MenuList();
        fragment.setArguments(new Bundle());
        fragment.currentShop = currentShop;
        fragment.startFromIntent = false;
        fragment.menuShop = selectedMenu;
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsController.getInstance().sendScreen(activity, GA_TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();

        // These extras exist only in full-screen mode. MENU_ITEM and the quantity fall back to 0
        // and the note to null when they are absent.
        if (startFromIntent) {
            currentShop = new GsonRealmBuilder().createAndGetFromJSON(intent.getStringExtra(SHOP), Shop.class);
            menuItemToOpen = intent.getIntExtra(MENU_ITEM, 0);
            menuItemToOpenQuantity = intent.getIntExtra(MENU_ITEM_QUANTITY, 0);
            menuItemToOpenNote = intent.getStringExtra(MENU_ITEM_NOTE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any failure while setting the toolbar, such as a host that is not an AppBarActivity, is
        // reported to Crashlytics instead of crashing the screen.
        try {
            if (startFromIntent) {
                ((AppBarActivity) getActivity()).getToolbarTitle().setText(getText(R.string.menu));
                Glide.with(getContext()).load(currentShop.getIcon()).into(((AppBarActivity) getActivity()).getToolbarIcon());
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.menu_list, container, false);

        // isPreview is read only here, so showPreviewLayout has to be called before the view is
        // created.
        if (isPreview) {
            view.findViewById(R.id.previewLayout).setVisibility(View.VISIBLE);
        }

        selectedItemInformation = view.findViewById(R.id.selectedItemInformation);

        prenotaMunu = view.findViewById(R.id.prenotaMunu);

        // Each tap opens the quantity dialog for that item. The result handler runs only after the
        // dialog reports back.
        adapter = new ListMenuAdapter(getContext(), menuList, item -> {
            MenuItemDetailsNumberDialog dialog = (MenuItemDetailsNumberDialog) BaseActivity.showMyFragmentDialog(MenuItemDetailsNumberDialog.class);
            dialog.setMenuItem(item).setDialogListener(new MyFragmentDialog.MyDialogListener() {
                @Override
                public void onDialogResult(MyFragmentDialog dialog, Object object) {
                    // Users who are not logged in get the login dialog instead, and nothing is
                    // updated or launched.
                    if (UserManager.getCurrentCached().isLogged()) {
                        if (startFromIntent) {
                            // Full-screen mode updates in place: the category row that holds the
                            // item is rebound and the footer is recomputed.
                            adapter.notifyItemChanged(item.category.positionInList);
                            updateSelectedItemInformation();
                        } else {
                            // Embedded mode hands the pick to a new full-screen MenuList. The shop
                            // travels as JSON from the same GsonRealmBuilder that onCreate uses to
                            // parse it back.
                            Intent intent = new Intent(getContext(), AppBarActivity.class);
                            intent.putExtra("FRAGMENT_NAME", MenuList.class.getName());
                            intent.putExtra(SHOP, new GsonRealmBuilder().getGsonBuilder().create().toJson(currentShop));
                            intent.putExtra(MENU_ITEM, item.id);
                            intent.putExtra(MENU_ITEM_QUANTITY, item.quantitySelectedInList);
                            intent.putExtra(MENU_ITEM_NOTE, item.BookingNote);
                            getContext().startActivity(intent);
                        }
                    } else {
                        BaseActivity.showMyFragmentDialog(LoginDialogFragment.class);
                    }
                }
            });
        });
        RecyclerView menuListLayout = view.findViewById(R.id.menuList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        menuListLayout.setLayoutManager(mLayoutManager);
        menuListLayout.setAdapter(adapter);

        // Full-screen mode arrives here with no menu and fetches it. The lambda parameter shadows
        // the field, which is why the MenuList.this qualifier is used.
        if (menuShop == null) {
            Booking.getMenuShop(currentShop.getId(), menuShop -> {
                if (menuShop != null) {
                    MenuList.this.menuShop = menuShop;
                    menuList.clear();
                    menuList.addAll(MenuList.this.menuShop.allCategory);
                    adapter.notifyDataSetChanged();
                    obtainOpenings();

                    // Applies the pick carried in the intent. Every category whose map holds that
                    // id gets the quantity and note set, its row rebound and the footer
                    // recomputed. Clearing the pending values afterwards keeps the pick from being
                    // applied a second time.
                    if (menuItemToOpen != 0) {
                        for (MenuCategory c : MenuList.this.menuShop.allCategory) {
                            if (c.menuItems.containsKey(menuItemToOpen)) {
                                MenuItem item = c.menuItems.get(menuItemToOpen);
                                item.quantitySelectedInList = menuItemToOpenQuantity;
                                item.BookingNote = menuItemToOpenNote;
                                adapter.notifyItemChanged(item.category.positionInList);
                                updateSelectedItemInformation();
                            }
                        }
                        menuItemToOpen = 0;
                        menuItemToOpenQuantity = 0;
                        menuItemToOpenNote = "";
                    }
                }
            });
        } else {
            menuList.clear();
            menuList.addAll(MenuList.this.menuShop.allCategory);
            adapter.notifyDataSetChanged();
            obtainOpenings();
        }

        return view;
    }

    /**
     * Requests openings only when the menu has none loaded yet.
     */
    private void obtainOpenings() {
        if (menuShop != null) {
            if (menuShop.openings.getOpenings().size() == 0) {
                // request the openings of the next 60 days
                Date start = new Date();
                // 60 days × 86,400,000 ms per day = 5,184,000,000 ms, added to the current time.
                Date end = new Date((long) (start.getTime() + 5.184e+9));
                Booking.getOpenings(menuShop, start, end, new GResponder<List<Booking.OpeningWithDay>>() {
                    @Override
                    public void onGResponse(List<Booking.OpeningWithDay> openings) {
                        openings.toString();
                    }
                });
            }
        }
    }

    private boolean checkBookingSystemStatus() {
        return true;
    }

    /**
     * The three MenuShop calculations run on the thread pool, and the views are touched only in
     * onPostExecute on the main thread. An empty selection hides the footer.
     */
    final void updateSelectedItemInformation() {
        new AsyncTask<Void, Void, Boolean>() {
            boolean shipsAvaiable;
            double TotalPrice;

            @Override
            protected Boolean doInBackground(Void... voids) {
                menuShop.calculateMinAndMaxBookingTime();
                shipsAvaiable = menuShop.shipsIsAvaiableForSelectedMenuItem();
                TotalPrice = menuShop.calculateTotalPriceOfSelectedMenuItem();
                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                if (menuShop.selecedItems.size() > 0) {
                    selectedItemInformation.setVisibility(View.VISIBLE);
                    NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
                    // The currency comes from the first selected item alone. For example, a total
                    // of 12.5 with the code EUR is shown with that currency's two fraction digits,
                    // in the device locale's pattern.
                    numberFormat.setCurrency(Currency.getInstance(menuShop.selecedItems.get(0).currency));
                    ((TextView)view.findViewById(R.id.menuTotalPrice)).setText("Tot: " + numberFormat.format(TotalPrice));

                    if (shipsAvaiable) {
                        view.findViewById(R.id.noShipping).setVisibility(View.GONE);
                    } else {
                        view.findViewById(R.id.noShipping).setVisibility(View.VISIBLE);
                    }

                    // The Next button passes this same menuShop instance, with its selection, to
                    // the summary.
                    prenotaMunu.setText(R.string.next);
                    prenotaMunu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activity.addFragment(MenuListSummary.newInstance(currentShop, menuShop));
                        }
                    });
                } else {
                    selectedItemInformation.setVisibility(View.GONE);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Asks whether to ship or pick up. Shipping first asks for an address, which is stored on
     * menuShop so the month view receives it.
     */
    private void selectBookingMode() {
        ((SelectShippingOrPickup) BaseActivity.showMyFragmentDialog(SelectShippingOrPickup.class)).setShop(currentShop).setDialogListener(new MyFragmentDialog.MyDialogListener() {
            @Override
            public void onDialogResult(MyFragmentDialog dialog, Object object) {
                boolean isShipping = (boolean) object;
                if (isShipping) {
                    ((SelectUserShippingAddressDialog) BaseActivity.showMyFragmentDialog(SelectUserShippingAddressDialog.class)).setResponder(new GResponder<BookingShippingAddress>() {
                        @Override
                        public void onGResponse(BookingShippingAddress shippingAddress) {
                            address = shippingAddress;
                            menuShop.bookingShippingAddress = address;
                            activity.addFragment(MunuBookingMonthView.newInstance(currentShop, menuShop));
                        }
                    });
                } else {
                    activity.addFragment(MunuBookingMonthView.newInstance(currentShop, menuShop));
                }
            }
        });
    }

    /**
     * Takes effect only if called before onCreateView, the one place that reads isPreview.
     */
    public void showPreviewLayout() {
        isPreview = true;
    }
}
