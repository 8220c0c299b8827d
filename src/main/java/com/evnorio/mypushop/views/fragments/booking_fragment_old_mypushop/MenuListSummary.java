/*
 * Shows the items already selected on a menu, their total price and whether shipping is possible,
 * then moves on to the booking month view. newInstance keeps the shop and menu in fields and also
 * stores them in the arguments, with the menu as JSON through MENU_GSON. onCreate rebuilds them
 * from the arguments only when the fields are empty, which happens after the fragment is
 * recreated. onCreateView lists menuShop.selecedItems and starts a background calculation whose
 * result fills the footer and attaches the button's listener. When shipping is available the
 * button asks for shipping or pickup first; otherwise it opens the month view directly.
 */
package com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop;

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
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequest;
import com.evnorio.mypushop.data.models.BookingNew.BookingShippingAddress;
import com.evnorio.mypushop.data.models.BookingNew.MenuShop;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.activities.AppBarActivity;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.adapters.MenuSummaryAdapter;
import com.evnorio.mypushop.views.dialog.MyFragmentDialog;
import com.evnorio.mypushop.views.dialog.dialog_old_mypushop.SelectShippingOrPickup;
import com.evnorio.mypushop.views.dialog.dialog_old_mypushop.SelectUserShippingAddressDialog;
import com.evnorio.mypushop.views.fragments.BaseFragment;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.util.Currency;

public class MenuListSummary extends BaseFragment {
    /**
     * Argument keys, read back only by this class's onCreate.
     */
    private static final String SHOP = "shop";
    private static final String MENU = "menu";
    /**
     * Writes and reads a menu for the arguments. Fields that point back to the menu would loop,
     * and the busy state is large and loaded again by the month view, so both are left out.
     */
    static final Gson MENU_GSON = RxHttpRequest.gson.newBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Matching on the declared type skips every field typed MenuShop or its busy-state
            // class, wherever it appears: in the menu itself or in any nested object.
            return f.getDeclaredClass() == MenuShop.class || f.getDeclaredClass() == MenuShop.AllBusyIntervallState.class;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();
    /**
     * Holds a one-time copy of the selected items, made in onCreateView.
     */
    private MenuSummaryAdapter adapter;
    Shop currentShop;

    MenuShop menuShop;
    BookingShippingAddress address = null;
    View view;

    //PULSANTI
    private Button prenotaMunu;
    private View selectedItemInformation;

    public MenuListSummary() {}

    /**
     * selectedMenu must be non-null, because onCreateView reads its selected items right away. The
     * shop and the menu also go into the arguments, from which onCreate reads them back after the
     * system recreates the fragment.
     */
    public static MenuListSummary newInstance(Shop currentShop, MenuShop selectedMenu) {
        MenuListSummary fragment = new MenuListSummary();
        Bundle args = new Bundle();
        args.putParcelable(SHOP, currentShop);
        args.putString(MENU, MENU_GSON.toJson(selectedMenu));
        fragment.setArguments(args);
        fragment.currentShop = currentShop;
        fragment.menuShop = selectedMenu;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory sets the fields directly, so this branch runs only for an instance recreated
        // from its arguments. The restored menu lacks the fields that MENU_GSON skips.
        if (menuShop == null) {
            currentShop = getArguments().getParcelable(SHOP);
            menuShop = MENU_GSON.fromJson(getArguments().getString(MENU), MenuShop.class);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((AppBarActivity) getActivity()).getToolbarTitle().setText(getText(R.string.menuSummary));
        // Relies on currentShop having been set by the factory or by onCreate. The host has to be
        // an AppBarActivity, because these casts are not guarded here.
        Glide.with(getContext()).load(currentShop.getIcon()).into(((AppBarActivity) getActivity()).getToolbarIcon());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.menu_list, container, false);

        selectedItemInformation = view.findViewById(R.id.selectedItemInformation);

        prenotaMunu = view.findViewById(R.id.prenotaMunu);

        adapter = new MenuSummaryAdapter(getContext());
        // The selection is copied into the adapter once, so later changes to menuShop do not show
        // up in this list.
        adapter.addItems(menuShop.selecedItems);
        adapter.notifyDataSetChanged();
        RecyclerView menuListLayout = view.findViewById(R.id.menuList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        menuListLayout.setLayoutManager(mLayoutManager);
        menuListLayout.setAdapter(adapter);

        // Until the background task finishes, the footer keeps its layout state and the button has
        // no listener from this class.
        updateSelectedItemInformation();

        return view;
    }

    private void updateSelectedItemInformation() {
        // The calculations run on the thread pool, and only onPostExecute touches views, on the
        // main thread.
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
                // An empty selection hides the footer, while the list above stays visible.
                if (menuShop.selecedItems.size() > 0) {
                    selectedItemInformation.setVisibility(View.VISIBLE);
                    NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
                    // The total is formatted in the currency of the first selected item.
                    numberFormat.setCurrency(Currency.getInstance(menuShop.selecedItems.get(0).currency));
                    ((TextView)view.findViewById(R.id.menuTotalPrice)).setText("Tot: " + numberFormat.format(TotalPrice));

                    if (shipsAvaiable) {
                        view.findViewById(R.id.noShipping).setVisibility(View.GONE);
                    } else {
                        view.findViewById(R.id.noShipping).setVisibility(View.VISIBLE);
                    }

                    // shipsAvaiable is read when the button is clicked, after the task has set it.
                    // True asks for shipping or pickup; false goes straight to the month view
                    // without asking and leaves menuShop's address as it is.
                    prenotaMunu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (shipsAvaiable) {
                                selectBookingMode();
                            } else {
                                activity.addFragment(MunuBookingMonthView.newInstance(currentShop, menuShop));
                            }
                        }
                    });
                } else {
                    selectedItemInformation.setVisibility(View.GONE);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void selectBookingMode() {
        ((SelectShippingOrPickup) BaseActivity.showMyFragmentDialog(SelectShippingOrPickup.class)).setShop(currentShop).setDialogListener(new MyFragmentDialog.MyDialogListener() {
            @Override
            public void onDialogResult(MyFragmentDialog dialog, Object object) {
                // The dialog reports true for shipping and false for pickup. Pickup clears any
                // earlier address on menuShop.
                boolean isShipping = (boolean) object;
                if (isShipping) {
                    ((SelectUserShippingAddressDialog) BaseActivity.showMyFragmentDialog(SelectUserShippingAddressDialog.class)).setResponder(new GResponder<BookingShippingAddress>() {
                        @Override
                        public void onGResponse(BookingShippingAddress shippingAddress) {
                            // The address is kept both on the fragment and on menuShop, and the
                            // month view gets it through menuShop.
                            address = shippingAddress;
                            menuShop.bookingShippingAddress = address;
                            activity.addFragment(MunuBookingMonthView.newInstance(currentShop, menuShop));
                        }
                    });
                } else {
                    address = null;
                    menuShop.bookingShippingAddress = null;
                    activity.addFragment(MunuBookingMonthView.newInstance(currentShop, menuShop));
                }
            }
        });
    }
}
