/*
 * Bottom sheet with two controls. The confirm button reports true to the GResponder set through
 * setResponder and closes the sheet; the other control closes it without reporting anything.
 */
package com.evnorio.mypushop.views.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.utils.GResponder;

public class EnableLocationBottomSheet extends BottomSheetDialogFragment {

    GResponder<Boolean> responder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.enable_location_bottom_sheet, container, false);

        TextView expl = v.findViewById(R.id.text);

        // The responder is optional; with none set, the sheet still closes.
        v.findViewById(R.id.button10).setOnClickListener(view -> {
            if (responder!=null)
                responder.onGResponse(true);
            dismiss();
        });

        // Closing here reports nothing, so a caller only ever receives positive answers.
        v.findViewById(R.id.textView5).setOnClickListener(view -> {
            dismiss();
        });
        return v;
    }

    /**
     * Must be called before the user taps confirm, or the answer is not delivered.
     */
    public void setResponder(GResponder<Boolean> responder) {
        this.responder = responder;
    }
}
