/*
 * Declares the contract between the top-explore screen and its presenter: the presenter pushes one
 * shop stream and three item-array streams, and the view chooses when to subscribe.
 */
package com.evnorio.mypushop.Presenters;

import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.ShopItem;

import io.reactivex.Flowable;
import io.reactivex.Observable;

public interface TopExplorerPresenterInterface {

    interface View{
        /**
         * Receives at most three shops, or a stream that fails with the load error.
         */
        void showShops(Observable<Shop> shops);
        void showProducts(Flowable<ShopItem[]> products);
        void showServices(Flowable<ShopItem[]> products);
        void showOthers(Flowable<ShopItem[]> products);
    }

    interface Presenter{
        void setView(View view);
        void loadData();
    }
}
