/*
 * Shows a vertical list of FAQ entries fetched for the app's language. onCreateView builds the
 * layout manager and adapter and starts the fetch, and the entries reach the adapter when the
 * response arrives.
 */
package com.evnorio.mypushop.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.FaqController;
import com.evnorio.mypushop.data.models.FaqItem;
import com.evnorio.mypushop.databinding.FaqListLayoutBinding;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.adapters.FaqAdapter;

import java.util.List;

public class FaqFragment extends BaseFragment {
    FaqAdapter adapter;
    FaqListLayoutBinding faqListLayoutBinding;
    private LinearLayoutManager layoutManager;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        faqListLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.faq_list_layout, container, false);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        faqListLayoutBinding.faqList.setLayoutManager(layoutManager);
        adapter = new FaqAdapter(getContext());
        faqListLayoutBinding.faqList.setAdapter(adapter);

        updateFaqList();

        return faqListLayoutBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requests the FAQ for the language named by the lang string resource, hands the returned
     * items to the adapter and redraws the whole list.
     */
    private void updateFaqList() {
        FaqController.getFaq(new GResponder<List<FaqItem>>() {
            @Override
            public void onGResponse(List<FaqItem> list) {
                adapter.addItems(list);
                adapter.notifyDataSetChanged();
            }
        }, getString(R.string.lang));
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Titles the host activity's action bar with the FAQ label once the activity has been
        // created.
        activity.getSupportActionBar().setTitle(R.string.faq);
    }
}
