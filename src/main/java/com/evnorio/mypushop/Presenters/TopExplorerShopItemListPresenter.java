/*
 * Loads paged product, service and other item lists for the explore list screen, keeping search
 * filters and a per-category page cursor between calls. The load*Data methods update the shared
 * filters and hand the view a stream that replaces its list. The load*NextPage methods hand it a
 * stream that appends the page after the stored cursor. Each stream is lazy: the request, and any
 * update to the cursor, happen only when the view subscribes.
 */
package com.evnorio.mypushop.Presenters;

import com.evnorio.mypushop.data.mappers.ShopItemController;
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxPage;
import com.evnorio.mypushop.data.models.ShopItem;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public class TopExplorerShopItemListPresenter implements TopExplorerShopItemListPresenterInterface.Presenter{

    private TopExplorerShopItemListPresenterInterface.View view;
    /**
     * Cursor returned with the last products response; null until a first page arrives, and while
     * null loadProductsNextPage completes without data.
     */
    private RxPage productsPage = null;
    private RxPage servicesPage = null;
    private RxPage othersPage = null;

    /**
     * Filters are shared by all three categories, so a products search also applies to later
     * services and others loads.
     */
    private String textSearch = "";
    /**
     * -1 means no shop type filter.
     */
    private int shopType = -1;

    @Override
    public void setView(TopExplorerShopItemListPresenterInterface.View view) {
        this.view = view;
    }

    @Override
    public void loadProductsData(String textSearch, int shopType, int page) {
        // Null keeps the previous search text and -1 keeps the previous type; for example,
        // loadProductsData(null, 2, 0) after a search for "shoe" still searches "shoe" with type
        // 2. A type, once set, cannot be cleared back to -1 through these methods.
        if( textSearch != null ) {
            this.textSearch = textSearch;
        }
        if( shopType != -1 ) {
            this.shopType = shopType;
        }
        Flowable<ShopItem[]> productsObservable = Flowable.create( (emitter) -> {
            // The fields are read when the view subscribes, not when the stream is built, so a
            // later load call that changes the filters before subscription also changes this
            // request.
            ShopItemController.getExploreProducts(this.textSearch, this.shopType, page, null)
                    .subscribe( (serialized) -> {
                        // Stores the cursor before emitting, so a next-page call made in reaction
                        // to this emission sees the new cursor.
                        this.productsPage = serialized.page;
                        emitter.onNext( (ShopItem[]) serialized.responseSerialized );
                    }, (err) -> {
                        emitter.onError(err);
                    }, () -> {
                        emitter.onComplete();
                    });
        }, BackpressureStrategy.BUFFER);
        // Without a view the stream is discarded and no request is made, since nothing subscribes.
        if( this.view != null ) {
            this.view.showProducts(productsObservable, true);
        }
    }

    @Override
    public void loadServicesData(String textSearch, int shopType, int page) {
        if( textSearch != null ) {
            this.textSearch = textSearch;
        }
        if( shopType != -1 ) {
            this.shopType = shopType;
        }
        Flowable<ShopItem[]> servicesObservable = Flowable.create( (emitter) -> {
            ShopItemController.getExploreServices(this.textSearch, this.shopType, page, null)
                    .subscribe( (serialized) -> {
                        this.servicesPage = serialized.page;
                        emitter.onNext( (ShopItem[]) serialized.responseSerialized );
                    }, (err) -> {
                        emitter.onError(err);
                    }, () -> {
                        emitter.onComplete();
                    });
        }, BackpressureStrategy.BUFFER);
        if( this.view != null ) {
            this.view.showServices(servicesObservable, true);
        }
    }

    @Override
    public void loadOthersData(String textSearch, int shopType, int page) {
        if( textSearch != null ) {
            this.textSearch = textSearch;
        }
        if( shopType != -1 ) {
            this.shopType = shopType;
        }
        Flowable<ShopItem[]> othersObservable = Flowable.create( (emitter) -> {
            ShopItemController.getExploreOthers(this.textSearch, this.shopType, page, null)
                    .subscribe( (serialized) -> {
                        this.othersPage = serialized.page;
                        emitter.onNext( (ShopItem[]) serialized.responseSerialized );
                    }, (err) -> {
                        emitter.onError(err);
                    }, () -> {
                        emitter.onComplete();
                    });
        }, BackpressureStrategy.BUFFER);
        if( this.view != null ) {
            this.view.showOthers(othersObservable, true);
        }
    }

    @Override
    public void loadProductsNextPage() {
        Flowable<ShopItem[]> productsObservable = Flowable.create( (emitter) -> {
            // The cursor is checked at subscription time, not when loadProductsNextPage is called.
            if( this.productsPage != null ) {
                // Search text and type are passed as empty and -1 here; the stored page cursor
                // carries the query forward.
                ShopItemController.getExploreProducts("", -1, -1, this.productsPage)
                        .subscribe((serialized) -> {
                            this.productsPage = serialized.page;
                            emitter.onNext( (ShopItem[]) serialized.responseSerialized );
                        }, (err) -> {
                            emitter.onError(err);
                        }, () -> {
                            emitter.onComplete();
                        });
            } else {
                // Completing with no emission tells the view there is nothing to append.
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
        // Unlike loadProductsData, this dereferences view without a null check, so setView must
        // have been called.
        this.view.showProducts(productsObservable, false);
    }

    @Override
    public void loadServicesNextPage() {
        Flowable<ShopItem[]> servicesObservable = Flowable.create( (emitter) -> {
            if( this.servicesPage != null ) {
                ShopItemController.getExploreServices("", -1, -1, this.servicesPage)
                        .subscribe((serialized) -> {
                            this.servicesPage = serialized.page;
                            emitter.onNext( (ShopItem[]) serialized.responseSerialized );
                        }, (err) -> {
                            emitter.onError(err);
                        }, () -> {
                            emitter.onComplete();
                        });
            } else {
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
        this.view.showServices(servicesObservable, false);
    }

    @Override
    public void loadOthersNextPage() {
        Flowable<ShopItem[]> othersObservable = Flowable.create( (emitter) -> {
            if( this.othersPage != null ) {
                ShopItemController.getExploreOthers("", -1, -1, this.othersPage)
                        .subscribe((serialized) -> {
                            this.othersPage = serialized.page;
                            emitter.onNext( (ShopItem[]) serialized.responseSerialized );
                        }, (err) -> {
                            emitter.onError(err);
                        }, () -> {
                            emitter.onComplete();
                        });
            } else {
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
        this.view.showOthers(othersObservable, false);
    }
}
