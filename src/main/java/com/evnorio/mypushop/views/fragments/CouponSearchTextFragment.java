/*
 * Searches coupons as the user types in an always-expanded search view and shows them in a paged
 * RecyclerView. Each text change or submit stores the query in currentSearchText and restarts an
 * 800 ms timer. When the timer fires, its task posts to the UI thread and calls updateCouponList
 * with a null page, which clears the list and fetches the first page. Scrolling to the end fetches
 * the next page from currentPage while loading is false. A response whose requestString differs
 * from currentSearchText is dropped, so only the newest query fills the list.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorio.mypushop.ProjectConsts;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.CouponController;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.mappers.http.ResponseObject;
import com.evnorio.mypushop.data.models.Coupon;
import com.evnorio.mypushop.data.models.Page;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.activities.SecondaryActivityTranslucentToolbar;
import com.evnorio.mypushop.views.adapters.newAdapter.NewNearCouponAdapter;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CouponSearchTextFragment extends BaseFragment implements SearchView.OnQueryTextListener{
  public static final String TAG = "CouponSearchTextFragment";
  public static final String SHOP = "shop";
  View view;

  NewNearCouponAdapter nearCouponAdapter;
  RecyclerView nearPromotionsList;

  /**
   * Last page returned by the server, null until the first matching response; its getNext()
   * decides whether scrolling loads more.
   */
  Page currentPage;

  Shop shop;
  /**
   * Read from the "ShopTypeID" intent extra, 0 when absent, and passed to every coupon request.
   */
  private int shopType;


  /**
   * Latest query text, read both when the delayed task runs and when a response arrives, to match
   * it against the response's requestString.
   */
  private String currentSearchText;

  /**
   * Replaced by a new Timer on every query change, so cancelling it drops any search still
   * waiting; access is guarded by synchronized(this).
   */
  private Timer timer = new Timer(true);

  BottomNavigationFragment navigationFragment;

  LinearLayoutManager layoutManager;
  /**
   * True from the start of a request until its callback runs, so the scroll listener cannot start
   * a second page load meanwhile.
   */
  boolean loading = false;

  /**
   * Loading row added to the adapter while a request runs and removed when a matching response
   * arrives.
   */
  View footer;

  private TimerTask timerTask;


  public static CouponSearchTextFragment newInstance(BottomNavigationFragment navigationFragment){
    CouponSearchTextFragment fragment = new CouponSearchTextFragment();
    fragment.setArguments(new Bundle());
    fragment.navigationFragment = navigationFragment;
    return fragment;
  }

  public static CouponSearchTextFragment newInstance(){
    CouponSearchTextFragment fragment = new CouponSearchTextFragment();
    fragment.setArguments(new Bundle());
    return fragment;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    activity.getSupportActionBar().setTitle(R.string.promotionTabTitle);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Shop type and shop come from the host activity's intent, not from the fragment arguments;
    // the shop arrives as a JSON string under SHOP and is parsed with GsonRealmBuilder.
    Intent intent = getActivity().getIntent();
    shopType = intent.getIntExtra("ShopTypeID", 0);
    shop = new GsonRealmBuilder().createAndGetFromJSON(intent.getStringExtra(SHOP), Shop.class);
    setHasOptionsMenu(true);
  }


  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_expansive_search,menu);
    // The search item is expanded at once, so the search field is open as soon as the menu
    // appears.
    menu.findItem(R.id.action_expansive_search).expandActionView();
    SearchView searchView =(SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_expansive_search));
    searchView.setOnQueryTextListener(this);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.coupon_search_text_fragment_layout,container, false);
    footer = inflater.inflate(R.layout.footer_caricamento,null);
    // Tapping a coupon opens CouponDetailsFragment inside SecondaryActivityTranslucentToolbar and
    // passes the coupon id.
    nearCouponAdapter = new NewNearCouponAdapter(getActivity(), new GResponder<Coupon>() {
      @Override
      public void onGResponse(Coupon coupon) {

        Intent intent = new Intent(getContext(),SecondaryActivityTranslucentToolbar.class);
        intent.putExtra("FRAGMENT_NAME", CouponDetailsFragment.class.getName());
        intent.putExtra("couponid",coupon.getId());
        startActivityForResult(intent,0);
      }
    });

    nearPromotionsList = view.findViewById(R.id.textSearchList);
    layoutManager  = new LinearLayoutManager(getActivity());
    nearPromotionsList.setLayoutManager(layoutManager);
    nearPromotionsList.setAdapter(nearCouponAdapter);


    nearPromotionsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

        // load the next page once the end of the list is reached
        if (!loading ){
          // Example: with 10 items, 4 children on screen and the first visible at position 6, 4 +
          // 6 >= 10, so the last item is showing and the next page is requested.
          if((visibleItemCount + pastVisiblesItems) >= totalItemCount){
            // A null page means no search has answered yet, and a null next link means the last
            // page is already shown.
            if(currentPage != null){
              if(currentPage.getNext() != null){
                updateCouponList(currentPage, currentSearchText);
              }
            }
          }
        }
      }
    });

    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
  }


  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * A null page starts a new search and clears the list first; a non-null page appends the
   * following page to the items already listed.
   */
  private void updateCouponList(Page p, String searchText){
    loading = true;
    if(p == null){
      nearCouponAdapter.removeItems(nearCouponAdapter.getItems());
    }
    nearCouponAdapter.addFooter(footer);


    CouponController.getCoupon(p, shop, searchText,shopType,new GResponder<ResponseObject<List<Coupon>>>() {
      @Override
      public void onGResponse(ResponseObject<List<Coupon>> responseObject) {

        // ignore responses to searches that are no longer current
        if (responseObject.requestString != null && responseObject.requestString.equals(currentSearchText)) {
          // An offline response replaces whatever is listed instead of adding to it.
          if (responseObject.offline){
            nearCouponAdapter.removeItems(nearCouponAdapter.getItems());
          }
          nearCouponAdapter.removeFooter();
          if (responseObject.response != null) {
            // Stored before the items are added, so the scroll listener pages on from the newest
            // response.
            currentPage = responseObject.page;
            for (Coupon c : responseObject.response) {
              // The server's expiration string is turned into a local numeric date and stored on
              // each coupon before it is shown.
              c.expirationLong = ProjectConsts.stringServerMiniDateToIntLocalDate(c.getExpiration());
              nearCouponAdapter.addItem(c);
            }
          }
        }
        // Cleared for every response, stale ones included, so scrolling can start loading again.
        loading = false;
      }
    });
  }

  @Override
  public boolean onQueryTextSubmit(String query) {


    currentSearchText = query;

    // restart the search after a short pause in typing
    synchronized (this) {
      // Cancelling the old timer discards the search set up by the previous keystroke; purge then
      // empties its queue of cancelled tasks.
      timer.cancel();
      timer.purge();
      timer = new Timer();
      timerTask = new TimerTask() {
        @Override
        public void run() {
          // The TimerTask runs on the timer's own thread, so the update is posted to the view to
          // reach the adapter on the UI thread; it reads currentSearchText when it runs, not when
          // it was scheduled.
          view.post(new Runnable() {
            @Override
            public void run() {
              updateCouponList(null,currentSearchText);
            }
          });
        }
      };
      // Example: three letters typed 300 ms apart reschedule the task twice, so one search runs
      // 800 ms after the last letter.
      timer.schedule(timerTask, 800L);
    }
    // Returning false lets the SearchView carry out its default handling as well.
    return false;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    // Same delay as on submit, so every keystroke, including clearing the field, restarts the 800
    // ms wait.
    currentSearchText = newText;
    synchronized (this) {
      timer.cancel();
      timer.purge();
      timer = new Timer();
      timerTask = new TimerTask() {
        @Override
        public void run() {
          view.post(new Runnable() {
            @Override
            public void run() {
              updateCouponList(null,currentSearchText);
            }
          });
        }
      };
      timer.schedule(timerTask, 800L);
    }
    return false;
  }

  @Override
  public void onDestroyView() {
    // Cancelling here stops a waiting task from posting to the view after it is destroyed.
    synchronized (this) {
      timer.cancel();
      timer.purge();
    }
    super.onDestroyView();
  }

}
