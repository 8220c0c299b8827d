/*
 * Hosts the full search screen: a tabbed pager of result lists with a search box and a shop-type
 * picker in the toolbar. The intent decides the layout. Without a shop id it shows four tabs
 * (shops, products, services, others); with one it shows three tabs scoped to that shop. Each
 * query change or submit restarts an 800 ms timer. When the timer fires, search() runs on the
 * view's thread and pushes the text, the chosen shop type and the shop id to the three presenters
 * and the shop tab. A shop type picked through the category menu is applied in onActivityResult
 * and reruns the last query.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.evnorio.mypushop.Presenters.TopExplorerShopItemListPresenter;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.ShopManager;
import com.evnorio.mypushop.data.models.ShopTypes;
import com.evnorio.mypushop.databinding.TopExplorerSearchFragmentBinding;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.adapters.MyFragmentPagerAdapter;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TopExlorerSearchFragment extends BaseFragment implements SearchView.OnQueryTextListener {
    public static final String OPEN_TO_SEARCH = "open_search";
    public static final String SHOP_ID = "shopID";

    public static final String INTENT_TAB_TOSHOW = "TAB_TO_SHOW";
    /**
     * Index of the tab opened first, read from the intent. It is applied to whichever page array
     * onCreate builds, so index 1 means products with four tabs but services with three.
     */
    int tab_to_show = 0;
    private boolean openOnSearch = false;

    private Timer timer;
    private TimerTask timerTask;

    TopExplorerSearchFragmentBinding topExplorerSearchFragmentBinding;

    TopExplorerShopItemListPresenter topExplorerProductListPresenter;
    TopExplorerShopItemListPresenter topExplorerServicesListPresenter;
    TopExplorerShopItemListPresenter topExplorerOthersListPresenter;


    private ShopFragment shpFragment;

    private MyFragmentPagerAdapter.PageFragment[] pageFragment;

    private String currentSearchText;

    /**
     * Stays -1 until the category picker returns a ShopTypeID. It is then passed with every search
     * as a filter.
     */
    private int shopTypeSelected = -1;
    /**
     * -1 means no shop scope and selects the four-tab layout. Any other id is forwarded to every
     * item page and presenter.
     */
    private int currentShop = -1;


    /**
     * The first debounced query after creation only clears this flag, so opening the screen does
     * not start a load.
     */
    private boolean firstSearch = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exists from onCreate on, so the query callbacks and onDestroy can always cancel it
        // before replacing it.
        timer = new Timer(true);
        tab_to_show = getActivity().getIntent().getIntExtra(INTENT_TAB_TOSHOW, 0);
        openOnSearch = getActivity().getIntent().getBooleanExtra(OPEN_TO_SEARCH, false);
        currentShop = getActivity().getIntent().getIntExtra(SHOP_ID, -1);

        /**
         * Inizializzo i presenter
         */
        topExplorerProductListPresenter = new TopExplorerShopItemListPresenter();
        topExplorerServicesListPresenter = new TopExplorerShopItemListPresenter();
        topExplorerOthersListPresenter = new TopExplorerShopItemListPresenter();

        // The shops tab exists only without a shop scope. This keeps shpFragment null in the
        // scoped case, which search() checks for.
        if (currentShop == -1) {
            pageFragment = new MyFragmentPagerAdapter.PageFragment[4];
            shpFragment = ShopFragment.newInstance();
            pageFragment[0] = shpFragment;

            pageFragment[1] = TopExplorerSearchProductsFragment.newInstance(topExplorerProductListPresenter, currentShop);
            pageFragment[2] = TopExplorerSearchServicesFragment.newInstance(topExplorerServicesListPresenter, currentShop);
            pageFragment[3] = TopExplorerSearchOthersFragment.newInstance(topExplorerOthersListPresenter, currentShop);
        } else {
            pageFragment = new MyFragmentPagerAdapter.PageFragment[3];
            pageFragment[0] = TopExplorerSearchProductsFragment.newInstance(topExplorerProductListPresenter, currentShop);
            pageFragment[1] = TopExplorerSearchServicesFragment.newInstance(topExplorerServicesListPresenter, currentShop);
            pageFragment[2] = TopExplorerSearchOthersFragment.newInstance(topExplorerOthersListPresenter, currentShop);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.top_explorer_search_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Scoped to a single shop, the shop-type filter has no use, so the picker is hidden.
        if(currentShop != -1) menu.findItem(R.id.action_sel_category).setVisible(false);

        // Opens the shop-type picker in SecondaryActivity, asking for the choice back as a result.
        // Request code 999 is the one onActivityResult handles.
        menu.findItem(R.id.action_sel_category).setOnMenuItemClickListener(item -> {
            Intent intent = new Intent(getContext(), SecondaryActivity.class);
            intent.putExtra("FRAGMENT_NAME", ShopTypesFragment.class.getName());
            intent.putExtra("nextFragmentName", ShopFragment.class.getName());
            intent.putExtra("RETURN_AS_RESULT", true);
            startActivityForResult(intent, 999);
            return false;
        });

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(this);

        // Set when the caller sends OPEN_TO_SEARCH true. The search field then starts expanded and
        // ready for typing.
        if (openOnSearch) {
            menu.findItem(R.id.action_search).expandActionView();
        }

        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.getSupportActionBar().setTitle(R.string.exploreTab);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        topExplorerSearchFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.top_explorer_search_fragment, container, false);
        return topExplorerSearchFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setSupportActionBar(topExplorerSearchFragmentBinding.toolbar);


        // The pager and its tabs show pageFragment in array order, so tab indices match the array
        // built in onCreate.
        topExplorerSearchFragmentBinding.viewpager.setAdapter(new MyFragmentPagerAdapter(getFragmentManager(), getContext(), pageFragment));
        topExplorerSearchFragmentBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Fires on each scroll callback for the page at the left edge, so the analytics
                // tag can be sent many times during one swipe.
                pageFragment[i].sendAnalyticsTag();
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        topExplorerSearchFragmentBinding.slidingTabs.setupWithViewPager(topExplorerSearchFragmentBinding.viewpager);

        // Set after the tabs are linked, so both the pager and the tab strip open on tab_to_show.
        topExplorerSearchFragmentBinding.viewpager.setCurrentItem(tab_to_show);


    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        /**
         * Se viene schiacciato il tasto cerca aggiornare i dati
         */
        currentSearchText = s;
        // Debounce. Each keystroke cancels the pending timer and schedules a new one 800 ms out.
        // Typing "a" then "ab" within 800 ms runs a single search for "ab". The lock keeps this
        // swap from racing onDestroy's cancel.
        synchronized (this) {
            timer.cancel();
            timer.purge();
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the timer's thread. Posting to view moves the presenter and
                    // fragment calls back to that view's thread.
                    view.post(() -> search(s));
                }
            };
            timer.schedule(timerTask, 800);
            return true;
        }
    }

    @Override
    public boolean onQueryTextChange(String s) {
        currentSearchText = s;
        synchronized (this) {
            timer.cancel();
            timer.purge();
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Same debounce as onQueryTextSubmit. Only the last text typed within 800 ms
                    // reaches search().
                    view.post(() -> search(s));
                }
            };
            timer.schedule(timerTask, 800);
            return true;
        }
    }

    private void search(String s) {
        if (firstSearch) {
            firstSearch = false; //non serve cercare all'avvio
        } else {
            // Every list gets the same query text, shop-type filter and shop scope, so all tabs
            // stay consistent.
            topExplorerProductListPresenter.loadProductsData(s, shopTypeSelected, currentShop);
            topExplorerServicesListPresenter.loadServicesData(s, shopTypeSelected, currentShop);
            topExplorerOthersListPresenter.loadOthersData(s, shopTypeSelected, currentShop);
            // Null when the screen is scoped to one shop, because no shops tab was created.
            if (shpFragment != null) {
                shpFragment.setStringSearch(s, shopTypeSelected);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 999: {

                // A null result intent leaves the current filter and title as they are.
                if (data == null) return;
                // A missing extra gives -1, which matches no known type in the loop below.
                shopTypeSelected = data.getIntExtra("ShopTypeID", -1);
                /*
                Per avere una visualizzazione rapida del tipo di negozio
                mando al toolbar il nome del tipo di negozio
                 */

                List<ShopTypes> shopTypes = new ShopManager().getShopsTypesDB();
                String shopTypeStr = "";
                // Finds the display name for the chosen id in the locally stored shop types. The
                // first match wins.
                for (ShopTypes shopType : shopTypes) {
                    if (shopType.getId() == shopTypeSelected) {
                        shopTypeStr = shopType.getName();
                        break;
                    }
                }

                // The title changes and the search reruns only when the id matched a stored type.
                // Otherwise shopTypeSelected is still updated and is used by the next query.
                if (!shopTypeStr.isEmpty()) {
                    activity.setTitle(shopTypeStr);
                    search(currentSearchText);
                }

            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops any pending debounced search so it cannot fire after the fragment is gone.
        synchronized (this) {
            timer.cancel();
            timer.purge();
        }
        super.onDestroy();
    }

}
