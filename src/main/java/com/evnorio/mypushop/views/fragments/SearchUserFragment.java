/*
 * Runs a search screen for a selected shop, where staff either type a six-character card code or
 * search the shop's users by text. Each text edit does two things. It updates the code label and,
 * at exactly six characters, looks up a card through loadCard. It also restarts an 800 ms timer in
 * onQueryTextSubmit, which then runs updateUserList on the main thread. Picking a card or a user
 * opens DetailCardPointsFragment in SecondaryActivity with the card code and the shop id. The
 * currentSearchText field is shared by the timer task and the reply callback, so only the latest
 * text is loaded and shown.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.AdminShopsManager;
import com.evnorio.mypushop.data.mappers.FidelityCardsController;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.http.ResponseObject;
import com.evnorio.mypushop.data.models.AdminShops;
import com.evnorio.mypushop.data.models.FidelityCard;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.databinding.SearchUserFragmentBinding;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.utils.Utils;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.adapters.UserSearchTextAdapter;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchUserFragment extends BaseFragment {
    public static final String SHOP_SELECTED= "SHOP_SELECTED";

    /**
     * Set in onCreateView; the watcher, adapter callbacks and the layout toggles all reach the
     * views through it.
     */
    private SearchUserFragmentBinding searchUserFragmentBinding;
    private UserSearchTextAdapter adapter;

    /**
     * Stays null when the intent has no SHOP_SELECTED extra, because -1 is treated as "no shop".
     */
    private AdminShops selectedShop;

    private FidelityCard fidelityCard;
    private View footer;
    /**
     * Daemon timer that gets replaced on every keystroke, because a cancelled java.util.Timer
     * cannot schedule again. All access goes through synchronized(this).
     */
    private Timer timer = new Timer(true);
    private TimerTask timerTask;

    /**
     * Written on the main thread by each edit and read when the delayed task runs and when a reply
     * arrives, so both always see the newest text.
     */
    private String currentSearchText;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The shop id is read before super.onCreate, so it relies on activity already being set at
        // this point.
        int shopId = activity.getIntent().getIntExtra(SHOP_SELECTED, -1);
        if (shopId != -1)
            selectedShop = new AdminShopsManager().getAdminShopFromDB(shopId);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        searchUserFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.search_user_fragment, container, false);
        // Inflated against the container without attaching, so the adapter can show it as a
        // loading row while a user search is running.
        footer = inflater.inflate(R.layout.footer_caricamento, container, false);
        return searchUserFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchUserFragmentBinding.searchText.addTextChangedListener(new TextWatcher() {
            // Empty, because only onTextChanged and afterTextChanged act on the text.
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Up to six characters, the label shows the typed text plus one " _"
                // per missing character, so "AB" shows "AB _ _ _ _".
                if (s.length() <= 6){
                    cardNotFound(s.length() > 0);
                    String txt = s.toString();
                    for (int i = 0; i < 6 - s.length(); i++)
                        txt += " _";
                    searchUserFragmentBinding.cardCodeLabel.setText(txt);
                }

                // A lookup fires only when the text is exactly six characters long. A seventh
                // character does not query again.
                if (s.length() == 6)
                    loadCard(s.toString());
            }

            // Runs after every edit, including the six-character one, so the debounced user search
            // runs alongside the card lookup.
            public void afterTextChanged(Editable s) {
                onQueryTextSubmit(s.toString());
            }
        });

        // A tapped user is turned into that user's virtual card first; only a non-null card leads
        // on to the points screen.
        adapter = new UserSearchTextAdapter(getContext(), new GResponder<UserShop>() {
            @Override
            public void onGResponse(UserShop obj) {
                int idUser = obj.getUser().getId();
                FidelityCardsController.getVirtualCard(idUser, new GResponder<FidelityCard>() {
                    @Override
                    public void onGResponse(FidelityCard obj) {
                        if (obj != null)
                            modifyPoint(obj.getCode());
                    }
                });
            }
        });
        searchUserFragmentBinding.userList.setAdapter(adapter);
        searchUserFragmentBinding.userList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // The keyboard is requested 150 ms after the view is created, once the layout is attached;
        // a null manager just skips it.
        searchUserFragmentBinding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
            }
        }, 150);


    }



    /**
     * Request code 0 is used for the launch; the shop id comes from selectedShop, so a shop must
     * have been chosen through the intent.
     */
    private void modifyPoint(String qrCode) {
        Intent modifyPointsIntent = new Intent(getContext(), SecondaryActivity.class);
        modifyPointsIntent.putExtra("FRAGMENT_NAME", DetailCardPointsFragment.class.getName());
        modifyPointsIntent.putExtra("QR_CODE", qrCode);
        modifyPointsIntent.putExtra("SHOP_SELECTED",selectedShop.getId());
        startActivityForResult(modifyPointsIntent, 0);
    }








    /**
     * Debounces the user search. Typing "ab" and then "abc" within 800 ms cancels the first task,
     * so only "abc" is queried. The task runs on the timer thread and posts to the view, so
     * updateUserList runs on the main thread. Returns false in every case.
     */
    public boolean onQueryTextSubmit(String query) {
        currentSearchText = query;

        synchronized (this) {
            timer.cancel();
            timer.purge();
            timer = new Timer(true);
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the field rather than the query parameter, so the text used is
                            // the latest one when the post runs.
                            updateUserList(currentSearchText);
                        }
                    });
                }
            };
            timer.schedule(timerTask, 800);
        }

        return false;
    }

    /**
     * Clears the list and shows the loading footer before the request, so stale rows are not
     * visible while the search is in flight.
     */
    private void updateUserList(String searchText) {
        adapter.removeFooter();
        adapter.removeItems(adapter.getItems());
        adapter.notifyDataSetChanged();
        adapter.addFooter(footer);

        ShopController.getUserShop(selectedShop.getShop(), searchText, new GResponder<ResponseObject<List<UserShop>>>() {
            @Override
            public void onGResponse(ResponseObject<List<UserShop>> obj) {
                // Replies for text that no longer matches the current search exactly
                // are dropped. This stops a slow earlier reply from overwriting newer results.
                if (obj.requestString.equals(currentSearchText)) {
                    adapter.removeFooter();
                    adapter.addItems(obj.response);
                    adapter.notifyDataSetChanged();
                    // The empty label is shown only for a matching reply with zero users, and
                    // hidden otherwise.
                    if (obj.response.size() == 0)searchUserFragmentBinding.emptyList.setVisibility(View.VISIBLE);
                    else searchUserFragmentBinding.emptyList.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        Utils.hideKeyboard();
    }

    /**
     * Cancels any pending debounce so a scheduled task cannot post updateUserList after the view
     * is gone.
     */
    @Override
    public void onDestroyView() {
        synchronized (this) {
            timer.cancel();
            timer.purge();
        }
        super.onDestroyView();
    }

    /**
     * Looks up the card by the typed code. A null result, or a card with no code, shows the
     * not-found state. Otherwise the card panel shows the code and, when present, the owner's name
     * and photo. Each lookup sets fidelityCard to the latest reply, whichever lookup it came from.
     */
    private void loadCard(String qrCode) {
        FidelityCardsController.getCard(qrCode, new GResponder<FidelityCard>() {
            @Override
            public void onGResponse(FidelityCard obj) {
                fidelityCard = obj;
                if (obj == null || obj.getCode() == null) {
                    // loadCard is called only with six-character text, so this is true here and
                    // the "no card found" panel is shown.
                    boolean founded = qrCode.length() > 0;
                    cardNotFound(founded);
                } else {
                    cardFound();
                    searchUserFragmentBinding.cardCodeFund.setText(fidelityCard.getCode());

                    if (fidelityCard.getUser() != null) {
                        searchUserFragmentBinding.userInformation.setText(fidelityCard.getUser().getFirstname() + " " + fidelityCard.getUser().getSurname());
                        if (fidelityCard.getUser().getImage() != null && !fidelityCard.getUser().getImage().isEmpty()) {
                            ImageView userImageView = searchUserFragmentBinding.userImage;
                            Glide.with(getContext())
                                    .asBitmap()
                                    .load(fidelityCard.getUser().getImage())
                                    .apply(
                                            new RequestOptions().centerCrop()
                                    )
                                    .into(new BitmapImageViewTarget(userImageView) {

                                        @Override
                                        protected void setResource(Bitmap resource) {
                                            if (resource == null)
                                                return;
                                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                                            // The corner radius is a quarter of the longer side,
                                            // so a 200x160 bitmap gets a radius of 50.
                                            circularBitmapDrawable.setCornerRadius(Math.max(resource.getWidth(), resource.getHeight()) / 4.0f);
                                            searchUserFragmentBinding.userImage.setImageDrawable(circularBitmapDrawable);
                                        }
                                    });
                        }
                    }

                    searchUserFragmentBinding.cardFoundLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the points screen with the typed code that was looked up, not
                            // with the code returned on the card.
                            modifyPoint(qrCode);
                        }
                    });
                }
            }
        });
    }








    /**
     * Shows only the card panel and hides both the not-found message and the user list.
     */
    private void cardFound(){
        searchUserFragmentBinding.noCardFoundLayout.setVisibility(View.GONE);
        searchUserFragmentBinding.cardFoundLayout.setVisibility(View.VISIBLE);
        searchUserFragmentBinding.userListLayout.setVisibility(View.GONE);
    }

    /**
     * True means a code was typed: the user list and "no card found" are shown. False means the
     * field is empty: the user list and the "no code inserted" hint are shown. Both branches hide
     * the card panel. Every edit of up to six characters lands here, which resets the screen until
     * the lookup answers.
     */
    private void cardNotFound(boolean founded){
        if (founded) {
            searchUserFragmentBinding.userListLayout.setVisibility(View.VISIBLE);
            searchUserFragmentBinding.noCardFoundLayout.setVisibility(View.VISIBLE);
            searchUserFragmentBinding.cardFoundLayout.setVisibility(View.GONE);
            searchUserFragmentBinding.noCodeInserted.setVisibility(View.GONE);
        } else {
            searchUserFragmentBinding.userListLayout.setVisibility(View.VISIBLE);
            searchUserFragmentBinding.noCardFoundLayout.setVisibility(View.GONE);
            searchUserFragmentBinding.cardFoundLayout.setVisibility(View.GONE);
            searchUserFragmentBinding.noCodeInserted.setVisibility(View.VISIBLE);
        }

    }
}
