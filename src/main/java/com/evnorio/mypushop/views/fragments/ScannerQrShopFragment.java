/*
 * Staff-side QR scanner that works on behalf of one administered shop. The chosen shop is saved as
 * a list index under SELECTED_SHOP in the "USERPREF" preferences. onViewCreated restores that
 * index against the locally stored shop list, or asks the user with a dialog that fetches the
 * shops through AdminShopsController. Once the camera permission is held, start() runs the
 * scanner. A read code, or the manual-entry placeholder, stops the camera and opens
 * DetailCardPointsFragment with the code and the shop id. Returning from any launched screen
 * restarts scanning, and the toolbar also offers a torch toggle and a front/back camera switch.
 */
package com.evnorio.mypushop.views.fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.evnorio.mypushop.MyApplication;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.AdminShopsController;
import com.evnorio.mypushop.data.mappers.AdminShopsManager;
import com.evnorio.mypushop.data.models.AdminShops;
import com.evnorio.mypushop.databinding.ScannerQrShopFragmentBinding;
import com.evnorio.mypushop.permission.PermissionConst;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.activities.SecondaryActitivityWithoutToolbar;
import com.evnorio.mypushop.views.activities.SecondaryActivity;

import java.util.List;

public class ScannerQrShopFragment extends BaseFragment implements
        QRCodeReaderView.OnQRCodeReadListener {

    ScannerQrShopFragmentBinding scannerQrShopFragmentBinding;
    QRCodeReaderView QRview;
    RelativeLayout QRviewCover;
    Button buttonScanQR;
    View timeOutLayout;
    View manualCodeType;
    View flash_on;
    View flash_off;
    View change_camera;
    boolean light = false;
    Menu menu;
    private static final String GA_TAG = "ScanCode";
    /**
     * Tracks which camera is active so the switch button knows which one to choose next; onResume
     * resets it to the back camera.
     */
    private boolean frontCamera = false;

    /**
     * Position of the chosen shop in the shop list, or -1 when none is chosen. It is saved as a
     * bare index, so it stays correct only while the list keeps the same order.
     */
    int selectedShopIndex = -1;
    /**
     * Stays null until a shop is chosen; scanning and user search open the chooser instead of
     * going on while it is null.
     */
    AdminShops selectedShop = null;
    private String SELECTED_SHOP = "SELECTED_SHOP";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so that onCreateOptionsMenu is called and the shop-selection item is added.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_qr_code_scanner, menu);
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem selectShop = menu.findItem(R.id.action_select_shop);
        selectShop.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showShopsChooseDialog();
                // Returning false leaves the click unconsumed, so normal menu handling still runs
                // after the dialog is opened.
                return false;
            }
        });
    }

    private void showShopsChooseDialog() {
        // An indeterminate progress dialog covers the fetch; the callback dismisses it before
        // anything else.
        ProgressDialog p = ProgressDialog.show(getActivity(), "", "Loading. Please wait...", true);
        AdminShopsController.getAdministeredShops(new GResponder<List<AdminShops>>() {
            @Override
            public void onGResponse(final List<AdminShops> shops) {
                p.dismiss();
                // A null or empty result only closes the progress dialog, and no shop is chosen.
                if(shops != null && shops.size() > 0){
                    if(shops.size() > 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        // The names are filled in the same order as shops, so the dialog's "which"
                        // is also the index into shops.
                        String[] shopNames = new String[shops.size()];
                        int i=0;
                        for(AdminShops s:shops){
                            shopNames[i] = s.getShop().getName();
                            i+=1;
                        }

                        // The current index is preselected; -1 leaves every item unchecked.
                        builder.setSingleChoiceItems(shopNames, selectedShopIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Each tap saves the choice and updates the title at once; the OK
                                // button only closes the dialog.
                                selectedShopIndex = which;
                                SharedPreferences prefs = MyApplication.getContext().getSharedPreferences("USERPREF", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putInt(SELECTED_SHOP, selectedShopIndex);
                                editor.apply();
                                selectedShop = shops.get(which);
                                activity.getSupportActionBar().setTitle(selectedShop.getShop().getName());
                            }
                        });
                        builder.setTitle(R.string.shopTabTitle);
                        // The dialog cannot be dismissed with back or an outside tap, so the user
                        // has to press OK.
                        builder.setCancelable(false);
                        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Pressing OK with nothing picked reopens the chooser, which
                                // fetches the list again, until a shop is selected.
                                if(selectedShopIndex == -1){
                                    showShopsChooseDialog();
                                }
                            }
                        });
                        builder.show();
                    } else {
                        // A single shop is taken without a dialog, and its index is not written to
                        // preferences in this branch.
                        selectedShopIndex = 0;
                        selectedShop = shops.get(selectedShopIndex);
                        activity.getSupportActionBar().setTitle(selectedShop.getShop().getName());
                    }
                }
            }
        });
    }

    /**
     * Turns the torch on and swaps the buttons so that the visible one now turns it off; lightOff
     * does the reverse.
     */
    private void lightOn(){
        QRview.setTorchEnabled(true);
        flash_on.setVisibility(View.GONE);
        flash_off.setVisibility(View.VISIBLE);
    }

    private void lightOff(){
        QRview.setTorchEnabled(false);
        flash_on.setVisibility(View.VISIBLE);
        flash_off.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        scannerQrShopFragmentBinding = DataBindingUtil.inflate(
                inflater, R.layout.scanner_qr_shop_fragment, container, false);

        // The bound views are kept in fields because the listeners, the torch helpers and start()
        // use them later.
        QRview = scannerQrShopFragmentBinding.QRview;

        QRviewCover = scannerQrShopFragmentBinding.QRviewCover;

        buttonScanQR = scannerQrShopFragmentBinding.buttonScanQR;
        timeOutLayout = scannerQrShopFragmentBinding.timeOutLayout;
        manualCodeType = scannerQrShopFragmentBinding.manualCodeType;

        flash_on = scannerQrShopFragmentBinding.flashOn;
        flash_off = scannerQrShopFragmentBinding.flashOff;
        change_camera = scannerQrShopFragmentBinding.changeCamera;
        return scannerQrShopFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            SharedPreferences prefs = MyApplication.getContext().getSharedPreferences("USERPREF", Context.MODE_PRIVATE);
            // Restores the saved choice; -1 means nothing was saved and the chooser is shown.
            selectedShopIndex = prefs.getInt(SELECTED_SHOP, -1);
            if(selectedShopIndex == -1){
                showShopsChooseDialog();
            } else {
                // The saved index is checked against the locally stored list. For example, a saved
                // index of 3 with 2 stored shops is clamped to 1.
                List<AdminShops> shops = new AdminShopsManager().getAdminShopsFromDB();
                if(selectedShopIndex >= shops.size())
                    selectedShopIndex = shops.size() -1;
                // With no stored shops the host activity is finished.
                if(shops.size() == 0)
                    activity.finish();
                selectedShop = shops.get(selectedShopIndex);
                activity.getSupportActionBar().setTitle(selectedShop.getShop().getName());
            }

            super.onViewCreated(view, savedInstanceState);
            buttonScanQR.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without the permission a request is made; when it is granted,
                    // onBaseFragmentPermissionResult starts the scanner.
                    if (activity.getPermissionsManager().checkPermission(Manifest.permission.CAMERA)) {
                        actionCam();
                    } else {
                        activity.getPermissionsManager().requestPermissionNow(Manifest.permission.CAMERA, PermissionConst.REQUEST_PERMISSION_CODE, true);
                    }
                }
            });
            flash_on.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lightOn();
                }
            });
            flash_off.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lightOff();
                }
            });
            change_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The camera is stopped before switching and started again afterwards, so the
                    // new camera takes over the preview.
                    QRview.stopCamera();

                    if(frontCamera) {
                        QRview.setBackCamera();
                        frontCamera = false;
                    } else {
                        QRview.setFrontCamera();
                        frontCamera = true;
                    }

                    QRview.startCamera();
                }
            });

            // Scanning starts at once when the camera permission is already held.
            if (activity.getPermissionsManager().checkPermission(Manifest.permission.CAMERA)) {
                actionCam();
            } else {
                activity.getPermissionsManager().requestPermissionNow(Manifest.permission.CAMERA, PermissionConst.REQUEST_PERMISSION_CODE, true);
            }

            timeOutLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the timeout layout starts the scanner again.
                    start();
                }
            });

            manualCodeType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Manual entry sends the placeholder text "QR_MANUAL" down the normal read
                    // path, so the detail screen receives it as QR_CODE.
                    onQRCodeRead("QR_MANUAL", null);
                    timeOutLayout.setVisibility(View.GONE);
                }
            });

            scannerQrShopFragmentBinding.searchUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedShop == null) {
                        showShopsChooseDialog();
                        return;
                    }
                    Intent intent = new Intent(getContext(), SecondaryActitivityWithoutToolbar.class);
                    intent.putExtra("FRAGMENT_NAME", SearchUserFragment.class.getName());
                    intent.putExtra("SHOP_SELECTED", selectedShop.getId());
                    // Request code 0 is not checked; onActivityResult restarts scanning whatever
                    // the result is.
                    startActivityForResult(intent, 0);
                }
            });
            QRview.setOnQRCodeReadListener(this);
        } catch (Exception e){
            getActivity().finish();
        }
    }

    private void actionCam() {
        start();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume turns the torch off and returns to the back camera, so the buttons and
        // frontCamera match the real camera state.
        lightOff();
        QRview.setBackCamera();
        frontCamera = false;

        // Without a chosen shop, the title falls back to the points-collection label.
        if(selectedShop != null) {
            activity.getSupportActionBar().setTitle(selectedShop.getShop().getName());
        } else {
            activity.getSupportActionBar().setTitle(R.string.raccolta_punti);
        }

        AnalyticsController.getInstance().sendScreen(activity, GA_TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases this fragment's options menu together with its view.
        onDestroyOptionsMenu();
    }

    public void start() {
        // Autofocus runs every 2000 ms, and decoding is turned back on because onQRCodeRead turns
        // it off.
        QRview.setAutofocusInterval(2000);
        QRview.setQRDecodingEnabled(true);
        QRview.startCamera();
        QRview.setVisibility(View.VISIBLE);
        QRviewCover.setVisibility(View.VISIBLE);
        // The scan button's label changes to the stop-scan text while the camera runs.
        buttonScanQR.setText(activity.getResources().getText(R.string.stopScan));
    }

    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        // Decoding is turned off first so that later frames do not report more codes while the
        // next screen opens.
        QRview.setQRDecodingEnabled(false);
        QRview.stopCamera();

        // Without a shop the read code is dropped and the chooser is shown; the camera stays
        // stopped until start() runs again.
        if (selectedShop == null) {
            showShopsChooseDialog();
            return;
        }

        Intent intent = new Intent(getContext(), SecondaryActivity.class);
        intent.putExtra("FRAGMENT_NAME", DetailCardPointsFragment.class.getName());
        intent.putExtra("QR_CODE", text);
        intent.putExtra("SHOP_SELECTED", selectedShop.getId());
        startActivityForResult(intent, 0);

        QRview.stopCamera();
    }

    @Override
    public void onBaseFragmentPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onBaseFragmentPermissionResult(requestCode, permissions, grantResults);
        // Only this fragment's request code is handled; the first result is recorded and the
        // scanner starts if it was granted.
        if (requestCode == PermissionConst.REQUEST_PERMISSION_CODE)
            if (grantResults.length > 0) {
                activity.getPermissionsManager().setGrantedPermission(permissions[0], grantResults[0]);
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    actionCam();
                }
            }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a screen this fragment launched restarts the scanner.
        start();
    }
}
