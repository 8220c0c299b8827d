/*
 * Shows one push-notification switch per UserShop, labelled with the shop name. A switch can only
 * be used when the activity's permissions manager reports READ_PHONE_STATE as granted. When the
 * user changes a switch away from the shop's stored push state, the whole view holder is sent to
 * the responder, which can read the bound UserShop, the switch and the progress bar from it.
 */
package com.evnorio.mypushop.views.adapters;

import static android.Manifest.permission.READ_PHONE_STATE;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.activities.BaseActivity;

public class MyShopSettingsAdapter extends RecyclerViewAdapter<UserShop, MyShopSettingsAdapter.CustomViewHolder> {
    private Context ctx;
    private GResponder<CustomViewHolder> responder;

    public MyShopSettingsAdapter(Context context, GResponder<CustomViewHolder> responder) {
        super(context);
        this.ctx = context;
        this.responder = responder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_notification_settings, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(final CustomViewHolder customViewHolder, ListItem<UserShop> listItem, int position) {
        Shop currentData = data.get(position).item.getShop();
        // Stored on the holder so the switch listener reads the UserShop currently bound to it,
        // not the one from an earlier binding.
        customViewHolder.userShop = data.get(position).item;
        customViewHolder.channelName.setText(currentData.getName());
        // The context must be a BaseActivity; the switch is enabled only when READ_PHONE_STATE is
        // granted.
        if (((BaseActivity) context).getPermissionsManager().checkPermission(READ_PHONE_STATE)) {
            customViewHolder.notificationSwitch.setEnabled(true);
        } else {
            customViewHolder.notificationSwitch.setEnabled(false);
        }
        // The listener from an earlier binding may fire here, but userShop has already been
        // updated and the new checked state equals getIs_push_active, so no response is sent.
        customViewHolder.notificationSwitch.setChecked(customViewHolder.userShop.getIs_push_active());
        customViewHolder.notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a real change reports; setting the switch to its stored value does nothing.
                if (customViewHolder.userShop.getIs_push_active() != isChecked) {
                    responder.onGResponse(customViewHolder);
                }
            }
        });
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        public TextView channelName;
        public UserShop userShop;
        public SwitchCompat notificationSwitch;
        public ProgressBar progressBar;

        public CustomViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.item);
            notificationSwitch = itemView.findViewById(R.id.notification_switch);
            channelName = itemView.findViewById(R.id.channel_name);
            progressBar = itemView.findViewById(R.id.notification_progressbar);
        }
    }
}
