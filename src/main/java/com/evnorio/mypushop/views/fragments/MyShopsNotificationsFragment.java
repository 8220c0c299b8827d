/*
 * Notification settings screen: a one-column list of the user's shops, each with a push toggle,
 * plus a switch that requests READ_PHONE_STATE. The list is read in sorted order from the local
 * database on an AsyncTask, and each shop is posted to the view to be added on the main thread. A
 * toggle sends the inverted push state through ShopController and flips the local flag only on a
 * true response. In both cases the row is redrawn from the flag. Permission results arrive in
 * onBaseFragmentPermissionResult, which hides the permission row on grant or unchecks the switch
 * on denial.
 */
package com.evnorio.mypushop.views.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.permission.PermissionConst;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.TrueOrFalseResponder;
import com.evnorio.mypushop.views.adapters.MyShopSettingsAdapter;

import java.util.List;

public class MyShopsNotificationsFragment extends BaseFragment {

    public final static String TAG = "MyShopsNotificationsFragment";
    private View view;
    private MyShopSettingsAdapter myShopAdapter;
    private RecyclerView myShopList;
    private GridLayoutManager layoutManager;
    private SwitchCompat switchCompat;
    /**
     * Remembers the switch that started the last permission request, so the denial branch can
     * uncheck it.
     */
    private View switchCompatGeneric;


    public static MyShopsNotificationsFragment newInstance() {

        MyShopsNotificationsFragment f = new MyShopsNotificationsFragment();
        Bundle args = new Bundle();
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_shop_notifications_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.view = view;

        activity.getSupportActionBar().setTitle(R.string.drawer_notifications);

        // Once READ_PHONE_STATE is granted the permission row is hidden. The switch is still set
        // to the current state below.
        if(activity.getPermissionsManager().checkPermission(Manifest.permission.READ_PHONE_STATE))
            view.findViewById(R.id.permission_setting_phone_state).setVisibility(View.GONE);

        switchCompat = view.findViewById(R.id.permission_switch_setting_phone_state);
        switchCompat.setChecked(activity.getPermissionsManager().checkPermission(Manifest.permission.READ_PHONE_STATE));
        switchCompat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCompatGeneric = v;
                // Each click requests the permission, whatever the switch shows. The answer comes
                // back with REQUEST_PERMISSION_CODE.
                activity.getPermissionsManager().requestPermissionNow(Manifest.permission.READ_PHONE_STATE, PermissionConst.REQUEST_PERMISSION_CODE, false);
            }
        });

        myShopAdapter = new MyShopSettingsAdapter(activity, new GResponder<MyShopSettingsAdapter.CustomViewHolder>() {
            @Override
            public void onGResponse(MyShopSettingsAdapter.CustomViewHolder obj) {

               // The value sent is the negation of the current flag, so an active shop is sent
               // false. On a false response the flag is left as it was, and rebinding the row
               // shows the unchanged state again.
               ShopController.setShopNotificationStatus(obj.userShop, !obj.userShop.getIs_push_active(), new TrueOrFalseResponder() {
                   @Override
                   public void onTrueResponse() {
                       obj.userShop.setIs_push_active(!obj.userShop.getIs_push_active());
                       myShopAdapter.notifyItemChanged(obj.getAdapterPosition());
                   }

                   @Override
                   public void onFalseResponse() {
                       Toast.makeText(activity, R.string.errore, Toast.LENGTH_SHORT).show();
                       myShopAdapter.notifyItemChanged(obj.getAdapterPosition());
                   }
               });

            }
        });

        myShopList = view.findViewById(R.id.myShopList);
        layoutManager = new GridLayoutManager(getActivity(), 1);
        myShopList.setLayoutManager(layoutManager);
        myShopList.setAdapter(myShopAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Runs after onViewCreated has built the adapter and stored view, both of which
        // updateShopList uses.
        updateShopList();
    }

    private void updateShopList() {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                myShopAdapter.removeItems(myShopAdapter.getItems());
                // The database read happens inside doInBackground, off the main thread.
                List<UserShop> list = new UserShopManager().getUserShopsfromDBSorted();

                if(list != null) {
                    myShopAdapter.removeFooter();

                    for(UserShop current : list) {
                        // Each shop is posted separately to the view's queue, so additions run on
                        // the main thread in list order.
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                myShopAdapter.addItem(current);
                            }
                        });
                    }

                } else if (myShopAdapter.getItemCount() == 0) {
                    // Shown only when the database returned null and the adapter holds nothing.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.findViewById(R.id.tvListaVuota).setVisibility(View.VISIBLE);
                        }
                    });
                }
                return null;
            }
        }.execute();
    }

    @Override
    public void onBaseFragmentPermissionResult(int requstCode, String[] permissions, int[] grantResults) {
        super.onBaseFragmentPermissionResult(requstCode, permissions, grantResults);

        // Only handles the request started by the phone-state switch.
        if(requstCode == PermissionConst.REQUEST_PERMISSION_CODE) {
            // An empty grantResults array, which Android reports when a request is interrupted, is
            // treated as a denial.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // On grant, the permissions manager records it, the row is hidden, the switch is
                // synced and every shop row is rebound.
                activity.getPermissionsManager().setGrantedPermission(Manifest.permission.READ_PHONE_STATE, grantResults[0]);
                view.findViewById(R.id.permission_setting_phone_state).setVisibility(View.GONE);
                switchCompat.setChecked(activity.getPermissionsManager().checkPermission(Manifest.permission.READ_PHONE_STATE));
                myShopAdapter.notifyDataSetChanged();
            } else {
                ((SwitchCompat) switchCompatGeneric).setChecked(false);
                // On denial, the switch that started the request is unchecked and a long toast is
                // shown.
                Toast.makeText(activity, R.string.alert_permission_lock, Toast.LENGTH_LONG).show();
            }
        }
    }
}
