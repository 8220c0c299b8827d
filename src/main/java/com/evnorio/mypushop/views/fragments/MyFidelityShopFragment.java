/*
 * Fills the fidelity card screen from two asynchronous calls. One fetches the current user's
 * virtual card and shows its code as text and as a QR bitmap. The other fetches the per-shop point
 * list into the recycler adapter and switches off the loading view. Tapping the small QR copies
 * its drawable into a full-size overlay, and tapping the overlay hides it again. The "noData"
 * check runs before all of this and replaces the fragment.
 */
package com.evnorio.mypushop.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.FidelityCardsController;
import com.evnorio.mypushop.data.mappers.FidelityShopController;
import com.evnorio.mypushop.data.mappers.UserManager;
import com.evnorio.mypushop.data.models.FidelityCard;
import com.evnorio.mypushop.data.models.FidelityShop;
import com.evnorio.mypushop.databinding.MyFidelityShopFragmentBinding;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.QRCodeStringEncoder;
import com.evnorio.mypushop.views.adapters.MyFidelityShopAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own card: its code as a QR (tap to enlarge) and the points collected in each shop.
 * Opened with the "cardid" extra set to "noData", it hands over to MyFidelityCardsFragment, which
 * consumes that extra and starts adding a card.
 */
public class MyFidelityShopFragment extends BaseFragment {

    private MyFidelityShopFragmentBinding binding;
    private MyFidelityShopAdapter adapter;

    public static MyFidelityShopFragment newInstance() {
        MyFidelityShopFragment fragment = new MyFidelityShopFragment();
        Bundle args = new Bundle();
        // The arguments bundle stays empty; the fragment reads its input from the host activity's
        // intent instead.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.my_fidelity_shop_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // equalsIgnoreCase means "NODATA" or "nodata" also triggers the hand-over.
        String cardId = activity.getIntent().getStringExtra(MyFidelityCardsFragment.CARDID);
        if (cardId != null && cardId.equalsIgnoreCase("noData")) {
            // Returning here leaves the adapter, click listeners and both requests unset; the
            // replacing fragment takes over the screen.
            activity.replaceFragment(MyFidelityCardsFragment.newInstance());
            return;
        }
        activity.getSupportActionBar().setTitle(R.string.my_fidelity_card);

        // The adapter starts with an empty list, and the second callback fills it.
        adapter = new MyFidelityShopAdapter(activity, new ArrayList<>(), null);
        binding.fidelityShop.setLayoutManager(new LinearLayoutManager(activity));
        binding.fidelityShop.setAdapter(adapter);

        binding.qrImg.setOnClickListener(v -> {
            // The overlay reuses whatever drawable the small QR holds, so before the card arrives
            // it shows nothing.
            binding.qrImgFull.setImageDrawable(binding.qrImg.getDrawable());
            binding.qrImgFull.setVisibility(View.VISIBLE);
        });
        binding.qrImgFull.setOnClickListener(v -> binding.qrImgFull.setVisibility(View.GONE));

        FidelityCardsController.getVirtualCard(UserManager.getCurrentCached().getId(), new GResponder<FidelityCard>() {
            @Override
            public void onGResponse(FidelityCard card) {
                // A missing card or code leaves the code text and QR image as the layout set them.
                if (card == null || card.getCode() == null) return;
                binding.codeText.setText(card.getCode());
                // The bitmap is generated locally from the code string; no image is downloaded.
                binding.qrImg.setImageBitmap(new QRCodeStringEncoder().parseToBitmap(card.getCode()));
            }
        });

        FidelityShopController.getFidelityShop(new GResponder<List<FidelityShop>>() {
            @Override
            public void onGResponse(List<FidelityShop> response) {
                // The spinner hides on every response; an empty list shows the empty-list view in
                // place of rows.
                binding.loading.setVisibility(View.GONE);
                adapter.replaceItems(response);
                binding.emptyList.setVisibility(response.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, true);
    }
}
