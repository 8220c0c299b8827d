/*
 * Customer-side scanner that adds a fidelity card from a QR code or from a typed number. Once the
 * camera permission is held, the back camera starts; a read code stops it and is cleaned into a
 * bare card number. The number is then sent to FidelityCardsController.associateCard. On success,
 * or after the error alert is dismissed, onBackPressed replaces this screen with
 * MyFidelityCardsFragment. Manual entry goes through a dialog and reaches the same onQRCodeRead
 * path.
 */
package com.evnorio.mypushop.views.fragments;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.FidelityCardsController;
import com.evnorio.mypushop.data.models.FidelityCard;
import com.evnorio.mypushop.databinding.AddPromotionCardFragmentBinding;
import com.evnorio.mypushop.permission.PermissionConst;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.dialog.ManualCardNumberDialog;
import com.evnorio.mypushop.views.dialog.MyFragmentDialog;

public class ScannerQrUserFragment extends BaseFragment implements
        QRCodeReaderView.OnQRCodeReadListener {

    AddPromotionCardFragmentBinding addPromotionCardFragmentBinding;
    QRCodeReaderView QRview;
    View manualCodeType;
    View flash_on;
    View flash_off;
    private static final String GA_TAG = "ScanCode";

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static ScannerQrUserFragment newInstance() {
        ScannerQrUserFragment fragment = new ScannerQrUserFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Turns the torch on and shows the off button in place of the on button; lightOff does the
     * reverse.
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
        addPromotionCardFragmentBinding = DataBindingUtil.inflate(
                        inflater, R.layout.add_promotion_card_fragment, container, false);

        QRview = addPromotionCardFragmentBinding.QRview;

        flash_on = addPromotionCardFragmentBinding.flashOn;
        flash_off = addPromotionCardFragmentBinding.flashOff;
        manualCodeType = addPromotionCardFragmentBinding.manualCodeType;

        return addPromotionCardFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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

        manualCodeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manualCodeEditing();
            }
        });

        QRview.setOnQRCodeReadListener(this);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the camera at once when the permission is held; otherwise a request is made, and
        // onBaseFragmentPermissionResult starts the camera if it is granted.
        if (activity.getPermissionsManager().checkPermission(Manifest.permission.CAMERA)) {
            actionCam();
        } else {
            activity.getPermissionsManager().requestPermissionNow(Manifest.permission.CAMERA, PermissionConst.REQUEST_PERMISSION_CODE, true);
        }
    }

    private void actionCam() {
        // Always uses the back camera; this screen has no camera switch.
        QRview.setBackCamera();
        QRview.setVisibility(View.VISIBLE);
        QRview.startCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.getSupportActionBar().setTitle(R.string.add_promotional_cards);
        AnalyticsController.getInstance().sendScreen(activity, GA_TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onDestroyOptionsMenu();
    }

    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        // Stopping the camera first prevents further reads while the request runs. The cleanup
        // then removes the two card path prefixes, "https:", every "/" and every space; for
        // example "AB 12" becomes "AB12".
        QRview.stopCamera();
        // Strip the card URL parts so only the bare card number is sent
        FidelityCardsController.associateCard(text.replace("cards-app.example/card/","").replace("cards-app.example/cards/","").replace("https:","").replace("/","").replace(" ",""),new GResponder<FidelityCard>() {
            @Override
            public void onGResponse(FidelityCard fidelityCard) {
                // A non-null card means the card was added; null shows an error alert and leaves
                // the screen only when the alert is dismissed.
                if(fidelityCard != null)
                    onBackPressed();
                else
                    activity.showAlertDialog(R.string.errore, R.string.fidelityNotFound).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            onBackPressed();
                        }
                    });
            }
        });
    }

    @Override
    public void onBaseFragmentPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onBaseFragmentPermissionResult(requestCode, permissions, grantResults);
        // Only this fragment's request code is handled; the first result is recorded and the
        // camera starts if it was granted.
        if (requestCode == PermissionConst.REQUEST_PERMISSION_CODE)
            if (grantResults.length > 0) {
                activity.getPermissionsManager().setGrantedPermission(permissions[0], grantResults[0]);
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    actionCam();
                }
            }
    }

    private void manualCodeEditing(){
        BaseActivity.showMyFragmentDialog(ManualCardNumberDialog.class).setDialogListener(new MyFragmentDialog.MyDialogListener() {
            @Override
            public void onDialogResult(MyFragmentDialog fragmentDialog, Object data) {
                // Typed text is upper-cased and passed to onQRCodeRead, so it goes through the
                // same cleanup; for example "ab 12" becomes "AB12". A null result only closes the
                // dialog.
                if(data != null){
                    String code = ((String) data).toUpperCase();
                    onQRCodeRead(code,null);
                }
                else fragmentDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Leaving this screen replaces it with the card list; false is returned.
        activity.replaceFragment(MyFidelityCardsFragment.newInstance());
        return false;
    }

}
