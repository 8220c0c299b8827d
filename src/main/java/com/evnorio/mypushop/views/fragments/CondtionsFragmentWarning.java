/*
 * Shows a warning image and records acceptance when the user confirms. onCreateView loads a
 * drawable into the image view with Glide, scaled to fit, and wires up button4. Clicking it stores
 * true under "UserAccepted3" in the private "USERPREF" preferences, then launches SplashActivity
 * and finishes the host activity.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnorio.mypushop.MyApplication;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.databinding.ConditionsLayoutWarningBinding;
import com.evnorio.mypushop.views.SplashMainActivities.SplashActivity;

public class CondtionsFragmentWarning extends BaseFragment {
    ConditionsLayoutWarningBinding conditionsLayoutBinding;

    public static CondtionsFragmentWarning newInstance() {
        CondtionsFragmentWarning fragment = new CondtionsFragmentWarning();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        conditionsLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.conditions_layout_warning, container, false);

        // Passing the host activity to Glide ties this load to that activity's lifecycle, so the
        // request is cleared when the activity is destroyed.
        Glide.with(activity)
                .load(R.drawable.mypushop_image_policy_scaled)
                .apply(new RequestOptions().fitCenter())
                .into(conditionsLayoutBinding.imageView);

        conditionsLayoutBinding.button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = MyApplication.getContext();
                SharedPreferences mPrefs = context.getSharedPreferences("USERPREF", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mPrefs.edit();
                editor.putBoolean("UserAccepted3", true);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so reads in this process made after the splash starts already see
                // true.
                editor.apply();

                // The preference is written before the splash launches, and finishing the host
                // removes it from the back stack, so Back does not return to this screen.
                startActivity(new Intent(activity, SplashActivity.class));
                activity.finish();
            }
        });

        return conditionsLayoutBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
