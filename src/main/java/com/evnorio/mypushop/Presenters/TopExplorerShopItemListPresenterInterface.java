/*
 * Declares the contract for the paged explore list: the presenter loads or pages three item
 * categories and passes the view a stream plus a flag saying whether to replace or append.
 */
package com.evnorio.mypushop.Presenters;

import com.evnorio.mypushop.data.models.ShopItem;

import io.reactivex.Flowable;

public interface TopExplorerShopItemListPresenterInterface {

    interface View{
        /**
         * replace is true for a fresh load with new filters and false for a next-page stream whose
         * items are appended.
         */
        void showProducts(Flowable<ShopItem[]> products, boolean replace);
        void showServices(Flowable<ShopItem[]> products, boolean replace);
        void showOthers(Flowable<ShopItem[]> products, boolean replace);
    }

    interface Presenter{
        void setView(View view);
        /**
         * A null textSearch or a shopType of -1 keeps the previous filter value.
         */
        void loadProductsData(String textSearch, int shopType, int page);
        void loadServicesData(String textSearch, int shopType, int page);
        void loadOthersData(String textSearch, int shopType, int page);

        void loadProductsNextPage();
        void loadServicesNextPage();
        void loadOthersNextPage();
    }
}
