/*
 * Shows the latest messages as a paged list, keeping only messages whose shop is stored locally,
 * and opens that shop's message screen when a row is tapped. Every resume reloads from the first
 * page through updateLastMessageList(null), and each update from MessageBusiness does the same
 * while the fragment is registered. Scrolling to the end requests the page after currentPage. The
 * loading flag is set before each request and cleared when the request finishes or fails, so the
 * scroll listener starts no second request meanwhile. Both request and row subscriptions live in
 * disposables, which onPause clears along with the listener registration.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.buisness.MessageBusiness;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.MessageController;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxPage;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserMessage;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.views.activities.AppBarActivity;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.adapters.LastMessageAdapter;
import com.evnorio.mypushop.views.adapters.MyFragmentPagerAdapter;
import com.evnorio.mypushop.views.adapters.RecyclerViewAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LastMessageFragment extends MyFragmentPagerAdapter.PageFragment implements MessageBusiness.messageUpdated {

    public static final String GA_TAG = "LastMessagesList";
    public static final String TAG = "LastMessageFragment";
    /**
     * Kept as a field because the scroll listener reads child count, item count and first visible
     * position from it.
     */
    private LinearLayoutManager layoutManager;

    RecyclerView lastMessageList;
    LastMessageAdapter lastMessageAdapter;
    public static LastMessageFragment newInstance() {
        LastMessageFragment fragment = new LastMessageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    private boolean loading;
    /**
     * Holds the page request and the row-emitting subscription, so onPause can cancel both at
     * once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Paging info from the most recent response; it stays null until the first response arrives,
     * and its getNext() decides whether scrolling may load more.
     */
    RxPage currentPage;
    View view, footer;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.last_message_fragment_layout, container, false);
        // Inflated without a parent because it is only added to the adapter as a loading row while
        // a request runs.
        footer = inflater.inflate(R.layout.footer_caricamento, null);



        // The row callback hands over the message's shop id, and ShopMessagesFragment is opened
        // inside AppBarActivity; the request code 1 result only reaches super.onActivityResult.
        lastMessageAdapter = new LastMessageAdapter(getActivity(), v -> {
            Intent intent = new Intent (getContext(), AppBarActivity.class);
            intent.putExtra("FRAGMENT_NAME", ShopMessagesFragment.class.getName());
            intent.putExtra("SHOP_ID", v.getMessage().getShop());
            startActivityForResult(intent, 1);
        });

        lastMessageList = view.findViewById(R.id.lastMessageList);
        layoutManager = new LinearLayoutManager(getActivity());
        lastMessageList.setLayoutManager(layoutManager);
        lastMessageList.setAdapter(lastMessageAdapter);

        lastMessageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = layoutManager
                        .getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisiblesItems = layoutManager
                        .findFirstVisibleItemPosition();


                // Loads more once the last visible row reaches the end: 5 visible children
                // starting at position 15 out of 20 items gives 5 + 15 = 20 >= 20, so the next
                // page is requested if no request is running and the page has a next link.
                if (!loading && (visibleItemCount + pastVisiblesItems) >= totalItemCount ) {

                    if (currentPage != null) {
                        if (currentPage.getNext() != null) {
                            updateLastMessageList(currentPage);
                        }
                    }
                }
            }
        });

        view.findViewById(R.id.newMessage).setOnClickListener(pV -> {
            startNewMessage();
        });

        // The new-message button is shown only when the local database returns at least one
        // UserShop; a null or empty result hides it.
        List<UserShop> userShops = new UserShopManager().getUserShopsfromDB();
        if (userShops != null && userShops.size()>0){
            view.findViewById(R.id.newMessage).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.newMessage).setVisibility(View.GONE);
        }


        return view;
    }

    private void startNewMessage() {
        Intent intent = new Intent(getContext(), SecondaryActivity.class);
        intent.putExtra("FRAGMENT_NAME", MyShopNewMessageListFragment.class.getName());
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs the host activity to provide a support action bar, or this call fails.
        activity.getSupportActionBar().setTitle(R.string.messageTabTitle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void parentResumeCall() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void requestPageUpdate() {

    }


    @Override
    public void onResume() {
        super.onResume();
        AnalyticsController.getInstance().sendScreen(activity, GA_TAG);
        // Reload first, then register, so later message updates trigger the same full reload
        // through onMessageUpdated.
        updateLastMessageList(null);
        MessageBusiness.getIstance().addViewListner(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MessageBusiness.getIstance().removeViewListner(this);
        disposables.clear();
        // Cleared here because a cancelled request never reaches the callbacks that would reset
        // it.
        loading = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageBusiness.getIstance().removeViewListner(this);
    }

    /**
     * A null page means a fresh load: existing rows are removed and positions restart at 0; a
     * non-null page appends after the rows already shown.
     */
    private void updateLastMessageList(RxPage nextPage){


        if (nextPage == null) {
            lastMessageAdapter.removeItems(lastMessageAdapter.getItems());
        }

        lastMessageAdapter.addFooter(footer);
        loading = true;
        disposables.add(new MessageController().getLastMessageObservable(nextPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(pMessageResponseSerialized -> {

                    UserShopManager userShopManager = new UserShopManager();
                    // Stored before the status check, so even a non-200 response replaces the
                    // paging state used by the scroll listener.
                    currentPage = pMessageResponseSerialized.page;

                                    view.findViewById(R.id.loadingLayout).setVisibility(View.GONE);
                                    // Any non-200 status empties the list and shows the offline
                                    // label; the rows are still emitted from whatever the response
                                    // holds.
                                    if (pMessageResponseSerialized.getStatusCode()!=200){
                                        lastMessageAdapter.removeItems(lastMessageAdapter.getItems());
                                        view.findViewById(R.id.offlineLabel).setVisibility(View.VISIBLE);
                                    } else {
                                        view.findViewById(R.id.offlineLabel).setVisibility(View.GONE);
                                    }
                                    lastMessageAdapter.removeFooter();
                                    // Emit only messages of shops stored locally, each at its position among those kept,
                                    // a next page's after the rows already shown
                                    int firstPosition = nextPage == null ? 0 : lastMessageAdapter.getItemCount();
                                    // Runs on the io scheduler because each message needs a
                                    // database lookup of its shop before it is emitted.
                                    disposables.add(Observable.create(emitter -> {
                                        int x = firstPosition;
                                        for (UserMessage p :
                                                (UserMessage[]) pMessageResponseSerialized.responseSerialized) {
                                            if (userShopManager.getUserShopfromDB(p.getMessage().getShop())!=null){
                                                emitter.onNext(new RecyclerViewAdapter.ListItem<>(p, x++));
                                            }
                                        }
                                        emitter.onComplete();
                                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(next -> {
                                        RecyclerViewAdapter.ListItem item = (RecyclerViewAdapter.ListItem) next;

                                        // If a row already sits at that position it is swapped
                                        // only when the ids differ; otherwise the message is
                                        // inserted there. Example: 3 rows shown and a next page
                                        // keeps 2 messages, so positions 3 and 4 are both beyond
                                        // the count and are added.
                                        if (lastMessageAdapter.getItemCount() > item.position) {
                                            if (lastMessageAdapter.getItem(item.position).getId() != ((UserMessage) item.item).getId()) {
                                                lastMessageAdapter.removeItem(item.position);
                                                lastMessageAdapter.addItem(item.position, (UserMessage) item.item);
                                            }
                                        } else {
                                            lastMessageAdapter.addItem(item.position, (UserMessage) item.item);
                                        }



                                    }, Throwable::printStackTrace, () -> {

                                        // Checked only after every kept message has been placed,
                                        // and loading is cleared here rather than on the first
                                        // response, so paging waits until the rows are in place.
                                        if (lastMessageAdapter.getItemCount() == 0){
                                            view.findViewById(R.id.tvListaVuota).setVisibility(View.VISIBLE);
                                        } else {
                                            view.findViewById(R.id.tvListaVuota).setVisibility(View.GONE);
                                        }
                                        loading=false;
                                    }));
                                }, e -> {
                                    // On failure the footer and spinner go away and loading is
                                    // cleared, so a later scroll can retry the same page.
                                    view.findViewById(R.id.offlineLabel).setVisibility(View.VISIBLE);
                                    view.findViewById(R.id.loadingLayout).setVisibility(View.GONE);
                                    lastMessageAdapter.removeFooter();
                                    loading = false;
                                }));
    }

    @Override
    public void onNewMessage() {

    }

    @Override
    public void onMessageUpdated(Shop ipShop) {
        // The shop argument is ignored; any update reloads the whole list from the first page.
        updateLastMessageListSilent();
    }

    private void updateLastMessageListSilent() {
        updateLastMessageList(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getPageTitle() {
        return null;
    }
}
