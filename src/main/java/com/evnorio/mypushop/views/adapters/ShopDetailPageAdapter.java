/*
 * Supplies a fragment pager with one page per PageObject, in list order, taking the count, the
 * titles and the fragments from the list given at construction. Each PageObject holds a shop plus
 * at most one of an item type, a menu or a rewards catalog, depending on which constructor made
 * it. It builds its fragment from whichever of these is present, and falls back to the shop's
 * showcase page. Titles other than item type names are read from string resources through the last
 * BaseActivity instance, so an activity must exist before those constructors run.
 * getShopItemTypePosition maps an item type id back to its page index.
 */
package com.evnorio.mypushop.views.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.BookingNew.MenuShop;
import com.evnorio.mypushop.data.models.RewardsCatalog;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.ShopItemType;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.fragments.BaseFragment;
import com.evnorio.mypushop.views.fragments.RewardsCatalogFragment;
import com.evnorio.mypushop.views.fragments.ShopItemFragment;
import com.evnorio.mypushop.views.fragments.ShopItemFragmentV3;
import com.evnorio.mypushop.views.fragments.ShowCaseFragmentV3;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.MenuList;

import java.util.List;

public class ShopDetailPageAdapter extends FragmentPagerAdapter {
    Context ctx;
    /**
     * Held by reference, not copied; its order is the page order used by getItem, getCount and
     * getPageTitle.
     */
    List<PageObject> pageObjects;


    public ShopDetailPageAdapter(FragmentManager fm, Context ctx, List<PageObject> pageObjects) {
        super(fm);
        this.ctx = ctx;
        this.pageObjects = pageObjects;
    }

    /**
     * Return the Fragment associated with a specified position.
     *
     * @param position
     */
    @Override
    public Fragment getItem(int position) {

        // getFragment creates a fresh fragment on every call; FragmentPagerAdapter calls getItem
        // only when it has no fragment for that position yet.
        return pageObjects.get(position).getFragment();
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        return pageObjects.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the one set at construction, unless setPageTitle replaced it later.
        return pageObjects.get(position).getPageTitle();
    }

    public static class PageObject {
        private Shop shop;

        public RewardsCatalog getRewardsCatalog() {
            return rewardsCatalog;
        }

        private ShopItemType shopItemType = null;
        private MenuShop menuShop = null;
        private BaseFragment fragmentPage = null;
        private String pageTitle;
        private RewardsCatalog rewardsCatalog;
        /**
         * When true, getFragment asks the new fragment to show its preview layout. It starts false
         * and only setInPreview changes it, so it must be set before the pager builds the page.
         */
        private boolean isInPreview;

        public void setInPreview(boolean inPreview) {
            isInPreview = inPreview;
        }

        public Shop getShop() {
            return shop;
        }

        public void setShop(Shop shop) {
            this.shop = shop;
        }

        public String getPageTitle() {
            return pageTitle;
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public MenuShop getMenuShop() {
            return menuShop;
        }

        public void setMenuShop(MenuShop menuShop) {
            this.menuShop = menuShop;
        }

        public BaseFragment getFragmentPage() {
            return fragmentPage;
        }

        public void setFragmentPage(BaseFragment fragmentPage) {
            this.fragmentPage = fragmentPage;
        }

        public ShopItemType getShopItemType() {
            return shopItemType;
        }

        public void setShopItemType(ShopItemType shopItemType) {
            this.shopItemType = shopItemType;
        }

        private PageObject() {
        }

        /**
         * The title is the item type's own name, so a null shopItemType throws here.
         */
        public PageObject(ShopItemType shopItemType, Shop shop) {

            this.shopItemType = shopItemType;
            this.shop = shop;
            this.setPageTitle(shopItemType.getName());

        }

        public PageObject(MenuShop menuShop, Shop shop) {

            this.menuShop = menuShop;
            this.shop = shop;
            // The string comes through the last BaseActivity instance because PageObject keeps no
            // context of its own.
            this.setPageTitle(BaseActivity.getLastInstance().getString(R.string.menu));

        }

        public PageObject(Shop shop) {

            this.shop = shop;
            this.setPageTitle(BaseActivity.getLastInstance().getString(R.string.homeTabTitle));

        }

        public PageObject(RewardsCatalog rewardsCatalog, Shop shop) {
            this.rewardsCatalog = rewardsCatalog;
            this.shop = shop;
            this.setPageTitle(BaseActivity.getLastInstance().getString(R.string.rewardsCatalog));

        }

        /**
         * Checks item type, then menu, then rewards catalog, and the first non-null one wins, so a
         * page with several set through the setters becomes an item page. With none set, the
         * showcase fragment is built and the preview flag has no effect.
         */
        public BaseFragment getFragment() {
            BaseFragment frag;
            if (this.shopItemType != null) {
                frag = ShopItemFragmentV3.newInstance(shop, shopItemType);
                if (isInPreview)
                    ((ShopItemFragment) frag).showPreviewLayout();
            } else if (this.menuShop != null) {
                frag = MenuList.newInstance(shop, menuShop);
                if (isInPreview)
                    ((MenuList) frag).showPreviewLayout();
            } else if (this.rewardsCatalog != null) {
                frag = RewardsCatalogFragment.newInstance(shop, rewardsCatalog);
                if (isInPreview)
                    ((RewardsCatalogFragment) frag).showPreviewLayout();
            } else
                frag = ShowCaseFragmentV3.newInstance(shop);
            return frag;
        }
    }

    /**
     * Scans every page and overwrites pos on each match, so with duplicate ids the last matching
     * index is returned, and -1 means no page has that id. Example: pages [home, type 7, type 9]
     * with itemId 9 give 2.
     */
    public int getShopItemTypePosition(int itemId) {
        int pos = -1;
        for (PageObject item : pageObjects) {
            if (item.shopItemType != null)
                if (item.shopItemType.getId() == itemId)
                    pos = pageObjects.indexOf(item);
        }
        return pos;
    }
}
