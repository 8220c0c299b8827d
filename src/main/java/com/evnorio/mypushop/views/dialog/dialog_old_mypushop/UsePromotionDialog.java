/*
 * Shows a warning with a yes button and a no button and maps the answer to the responder: the
 * positive button calls onTrueResponse and the negative button calls onFalseResponse.
 */
package com.evnorio.mypushop.views.dialog.dialog_old_mypushop;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.utils.TrueOrFalseResponder;
import com.evnorio.mypushop.views.dialog.MyFragmentDialog;

public class UsePromotionDialog extends MyFragmentDialog
{
    TrueOrFalseResponder responder;

    @Override
    public AlertDialog onCreateDialog(AlertDialog.Builder builder, Bundle savedInstanceState)
    {
        // One listener serves both buttons and branches on which. Builder buttons close the dialog
        // after the click, and closing it any other way calls neither method.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            switch(which){
                case DialogInterface.BUTTON_POSITIVE:
                    if(responder != null)
                        responder.onTrueResponse();

                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    if(responder != null)
                        responder.onFalseResponse();

                    break;
                }
            }
        };

        builder.setTitle(R.string.warning);
        builder.setMessage(R.string.dialog_usa_promozione).setPositiveButton(getString(R.string.yes), dialogClickListener)
                .setNegativeButton(getString(R.string.no), dialogClickListener);

        return builder.create();
    }

    /**
     * Optional; without a responder both buttons just close the dialog.
     */
    public void setResponder(TrueOrFalseResponder responder)
    {
        this.responder = responder;
    }
}
