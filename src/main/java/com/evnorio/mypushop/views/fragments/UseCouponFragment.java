/*
 * Shows a saved user coupon so it can be used. onCreate reads the coupon id from the host
 * activity's intent and loads the coupon from the local database. onCreateView shows a fixed link
 * label that copies the coupon's use link to the clipboard when tapped, draws that link as a QR
 * code, and wires a button that sends the link as a message to the coupon's shop. If no coupon is
 * found, the layout is returned with no content filled in and no listeners.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.CouponManager;
import com.evnorio.mypushop.data.mappers.MessageController;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.models.Message;
import com.evnorio.mypushop.data.models.UserCoupon;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.QRCodeStringEncoder;

public class UseCouponFragment extends BaseFragment {

    /**
     * Key of the intent extra, on the host activity, that holds the coupon id.
     */
    public static final String CouponID = "CouponID";
    View view;
    UserCoupon userCoupon;
    /**
     * Stays -1 when the intent carries no CouponID extra; the lookup then runs with -1.
     */
    int couponID = -1;

    public static UseCouponFragment newInstance() {
        // The arguments bundle is empty; the coupon id is read from the activity's intent instead.
        UseCouponFragment useCouponFragment = new UseCouponFragment();
        Bundle args = new Bundle();
        useCouponFragment.setArguments(args);
        return useCouponFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set here, once the host activity exists, through its support action bar.
        activity.getSupportActionBar().setTitle(R.string.usa_coupon_title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is read from the activity's intent, not from the fragment's arguments.
        this.couponID = activity.getIntent().getIntExtra(CouponID, -1);
        userCoupon = new CouponManager("MyShop").getUserCouponFromDB(this.couponID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.use_coupon_fragment, container, false);
        // With no coupon found, the label, QR code and send button are left unset and do nothing.
        if (userCoupon != null) {
            TextView link = this.view.findViewById(R.id.use_coupon_link_text);
            // The label text is fixed; the link itself is only copied or encoded, never shown as
            // text.
            link.setText("Coupon link");
            this.view.findViewById(R.id.use_coupon_link_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clipboard receives the coupon's use link, not the label text.
                    ClipData clip = ClipData.newPlainText("myPushop Coupon", userCoupon.getUse_coupon_link());
                    clipboard.setPrimaryClip(clip);
                }
            });


            // Encodes the use link as a QR bitmap; the two 200 arguments are passed as its size.
            Bitmap myBitmap = new QRCodeStringEncoder().parseToBitmap(userCoupon.getUse_coupon_link(), 200, 200);
            ((ImageView) this.view.findViewById(R.id.qrCodeImage)).setImageBitmap(myBitmap);

            this.view.findViewById(R.id.send_message_use_coupon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds the coupon's shop in the local user-shop database, then sends it the
                    // use link as the message text.
                    MessageController.sendMessage(
                            new UserShopManager().getUserShopfromDB(userCoupon.getCoupon().getShop()).getShop(),
                            userCoupon.getUse_coupon_link(),
                            null,
                            new GResponder<Message>() {
                                @Override
                                public void onGResponse(Message messages) {
                                    // A null reply shows no toast, so the user gets no feedback
                                    // when sending fails.
                                    if (messages != null)
                                        Toast.makeText(getContext(), R.string.message_sent, Toast.LENGTH_LONG).show();
                                }

                            });
                }
            });
        }
        return this.view;
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the base class.
        super.onResume();
    }
}
