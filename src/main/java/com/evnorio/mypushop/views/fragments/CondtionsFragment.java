/*
 * Shows the conditions screen and keeps the user from moving on until a checkbox is ticked.
 * onCreateView inflates the layout and starts with only the disabled button showing. A
 * checked-change listener then swaps which of the two buttons is visible, so only one is shown at
 * a time. The enabled button swaps in CondtionsFragmentWarning through the host activity's
 * replaceFragment, while the disabled button only shows a long toast.
 */
package com.evnorio.mypushop.views.fragments;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.databinding.ConditionsLayoutBinding;

public class CondtionsFragment extends BaseFragment {
    ConditionsLayoutBinding conditionsLayoutBinding;


    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static CondtionsFragment newInstance() {
        CondtionsFragment fragment = new CondtionsFragment();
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
        conditionsLayoutBinding=DataBindingUtil.inflate(inflater,R.layout.conditions_layout,container,false);

        // Without LinkMovementMethod, links inside this text would be drawn but would not respond
        // to taps.
        conditionsLayoutBinding.textView2.setMovementMethod(LinkMovementMethod.getInstance());

        // This starting pair matches an unchecked box, because the listener set below only runs on
        // later changes.
        conditionsLayoutBinding.buttonEnabled.setVisibility(View.GONE);
        conditionsLayoutBinding.buttonDisabled.setVisibility(View.VISIBLE);

        conditionsLayoutBinding.buttonEnabled.setOnClickListener(view -> activity.replaceFragment(CondtionsFragmentWarning.newInstance()));

        // Each toggle flips both buttons together, so one is always VISIBLE and the other GONE,
        // matching the box's current state.
        conditionsLayoutBinding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                conditionsLayoutBinding.buttonEnabled.setVisibility(View.VISIBLE);
                conditionsLayoutBinding.buttonDisabled.setVisibility(View.GONE);

            }
            else {
                conditionsLayoutBinding.buttonEnabled.setVisibility(View.GONE);
                conditionsLayoutBinding.buttonDisabled.setVisibility(View.VISIBLE);
            }
        });

        conditionsLayoutBinding.buttonDisabled.setOnClickListener(view -> {
            Toast.makeText(getContext(), R.string.errorSixtyYear, Toast.LENGTH_LONG).show();
        });

        return conditionsLayoutBinding.getRoot();
    }
}
