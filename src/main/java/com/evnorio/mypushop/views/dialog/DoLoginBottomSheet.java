/*
 * Bottom sheet with two buttons. One only closes the sheet; the other closes it and opens the
 * profile pager in the most recently recorded BaseActivity.
 */
package com.evnorio.mypushop.views.dialog;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.fragments.ProfilePagerFragment;

public class DoLoginBottomSheet extends BottomSheetDialogFragment {

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Back presses and outside touches do not cancel the sheet, so only its two buttons close
        // it.
        dialog.setCancelable(false);
        View contentView = View.inflate(getContext(), R.layout.do_login_bottom_sheet, null);
        dialog.setContentView(contentView);

        contentView.findViewById(R.id.ignore).setOnClickListener(view -> {
            dialog.dismiss();
        });
        contentView.findViewById(R.id.gotoProfile).setOnClickListener(view -> {
            dialog.dismiss();
            BaseActivity.getLastInstance().startActivityWithFragment(ProfilePagerFragment.newInstance());
        });
    }
}
