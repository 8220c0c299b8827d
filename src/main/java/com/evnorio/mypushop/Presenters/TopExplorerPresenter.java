/*
 * Builds the top-explore screen by handing the view four lazy streams from a single loadData call.
 * The shop stream comes from ShopController, is subscribed on the io scheduler and observed on the
 * main thread, and is trimmed to three shops before reaching showShops. The product, service and
 * other streams each wrap a ShopItemController callback in a Flowable, so no request runs until
 * the view subscribes. The view field is dereferenced without a null check, so setView must be
 * called before loadData.
 */
package com.evnorio.mypushop.Presenters;

import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.ShopItemController;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.ShopItem;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TopExplorerPresenter implements TopExplorerPresenterInterface.Presenter{

    private TopExplorerPresenterInterface.View view;

    @Override
    public void setView(TopExplorerPresenterInterface.View view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        ShopController shopController = new ShopController();
        shopController.getShopObservable(null, null, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( (serialized) -> {
                    // When the response list is null, showShops is never called, so the view
                    // receives neither data nor an error for shops.
                    if( serialized.response != null ) {
                        Observable<Shop> shopObservable = Observable.fromIterable(serialized.response)
                                .filter( (shop) -> {
                                    // Shops whose icon and image both contain the default paths
                                    // are dropped; a shop with only one of the two default paths
                                    // is kept.
                                    if (shop.getIcon().contains("shops/icon.jpg") && shop.getImage().contains("shops/image.jpg")) {
                                        return false;
                                    } else {
                                        return true;
                                    }
                                })
                                .take(3);
                        view.showShops(shopObservable);
                    }
                }, (err) -> {
                    err.printStackTrace();
                    // The error is wrapped in a failing Observable so the view handles it through
                    // the same showShops entry point as data.
                    view.showShops(Observable.error(err));
                });

        // Flowable.create runs this body on each subscription, so every subscriber triggers its
        // own request; BUFFER queues arrays if the subscriber requests slowly. No schedulers are
        // applied here, unlike the shop stream.
        Flowable<ShopItem[]> productsObservable = Flowable.create( (emitter) -> {
            ShopItemController.getExploreProducts(null, -1, -1, null)
                    .subscribe( (serialized) -> {
                        // The untyped responseSerialized is cast to ShopItem[]; any other runtime
                        // type fails with a ClassCastException inside the callback.
                        emitter.onNext( (ShopItem[]) serialized.responseSerialized );
                    }, (err) -> {
                        emitter.onError(err);
                    }, () -> {
                        emitter.onComplete();
                    });
        }, BackpressureStrategy.BUFFER);

        view.showProducts(productsObservable);

        Flowable<ShopItem[]> servicesObservable = Flowable.create( (emitter) -> {
            ShopItemController.getExploreServices(null, -1, -1, null)
                    .subscribe( (serialized) -> {
                        emitter.onNext( (ShopItem[]) serialized.responseSerialized );
                    }, (err) -> {
                        emitter.onError(err);
                    }, () -> {
                        emitter.onComplete();
                    });
        }, BackpressureStrategy.BUFFER);

        view.showServices(servicesObservable);

        Flowable<ShopItem[]> othersObservable = Flowable.create( (emitter) -> {
            ShopItemController.getExploreOthers(null, -1, -1, null)
                    .subscribe( (serialized) -> {
                        emitter.onNext( (ShopItem[]) serialized.responseSerialized );
                    }, (err) -> {
                        emitter.onError(err);
                    }, () -> {
                        emitter.onComplete();
                    });
        }, BackpressureStrategy.BUFFER);

        view.showOthers(othersObservable);
    }
}
