/*
 * Routes a bulk insert-or-update of model objects to per-model proxy code, in two steps that share
 * one iterator and one identity map. The first element's model class is found, unwrapping a
 * managed proxy to the class it extends. That class is compared by exact equality against 49 model
 * classes, one else-if branch each. The first element goes to the matching proxy's single-object
 * method, then the same iterator, already past that element, goes to the matching proxy's iterator
 * method. A class with no branch ends in the exception built by the inherited
 * getMissingProxyClassException.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Collection;
import java.util.Iterator;

/*
 * Bulk insert-or-update dispatch: for a collection of models it picks the matching proxy
 * by the type of the first model and delegates the insert-or-update to that proxy.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Writes the elements through the proxy chosen for the first element's class. The elements
     * after the first are not examined here, so a caller is expected to pass a collection of one
     * model class. An empty collection does nothing and throws nothing. A null collection fails at
     * iterator(), and a null first element fails at getClass(). With three ShowCase objects, the
     * first goes through the single-object ShowCase call and the other two through one iterator
     * call. Cast warnings are suppressed because each branch casts firstObject to a class it has
     * just been matched against.
     */
    @Override
    @SuppressWarnings("cast")
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator is taken up front because both steps share it: next() below consumes the
        // first element, and the bulk call later continues from the second element instead of
        // starting over.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Maps model objects to longs and is created fresh for each call of this method. The same
        // instance is handed to both proxy calls below. Its initial capacity is the collection
        // size, so an empty collection gives a capacity of zero, which HashMap accepts.
        java.util.HashMap<RealmModel,Long> cache = new java.util.HashMap<RealmModel,Long>(objects.size());
        // Guards the whole dispatch: for an empty collection nothing below runs, and the method
        // returns without calling any proxy, leaving the cache empty.
        if (iterator.hasNext()) {
            // Only this element's class decides which proxy handles the entire collection.
            RealmModel firstObject = iterator.next();
            // A managed object is an instance of a RealmObjectProxy subclass of its model, so
            // getSuperclass() steps back one level to the model class, while an unmanaged object
            // is already the model class. For example, a managed ShowCase and a plain new ShowCase
            // both resolve to ShowCase.class. Only one level is unwrapped, and the branches
            // compare with equals, so an unmanaged class that merely extends a listed model does
            // not match its parent's branch.
            Class clazz = (firstObject instanceof RealmObjectProxy) ? firstObject.getClass().getSuperclass() : firstObject.getClass();

            // Each branch compares Class objects exactly, so branch order changes only how many
            // comparisons run: ShowCase matches on the first equals, and Device only on the 49th.
            if (clazz.equals(com.evnorio.mypushop.data.models.ShowCase.class)) {
                // The single-object overload takes the cast model plus the shared cache. The cast
                // cannot fail, because clazz equals ShowCase.class either directly or as the
                // direct superclass of a managed proxy.
                com_evnorio_mypushop_data_models_ShowCaseRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.ShowCase) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.Message.class)) {
                com_evnorio_mypushop_data_models_MessageRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.Message) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.ShopCard.class)) {
                com_evnorio_mypushop_data_models_ShopCardRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.ShopCard) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.AdminShops.class)) {
                com_evnorio_mypushop_data_models_AdminShopsRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.AdminShops) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.UnmanagedJSonObject.class)) {
                // UnmanagedJSonObject and ManagedJSonObject, further down, are distinct classes
                // with separate proxies, and the exact comparison keeps one out of the other's
                // branch.
                com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.UnmanagedJSonObject) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.Order.class)) {
                com_evnorio_mypushop_data_models_OrderRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.Order) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.Image.class)) {
                com_evnorio_mypushop_data_models_ImageRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.Image) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.course.Appointment.class)) {
                // Appointment and Course live in a course subpackage. Their proxy names follow the
                // same pattern as the rest: the qualified name with dots turned into underscores
                // plus RealmProxy, giving a name ending in models_course_AppointmentRealmProxy.
                com_evnorio_mypushop_data_models_course_AppointmentRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.course.Appointment) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.course.Course.class)) {
                com_evnorio_mypushop_data_models_course_CourseRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.course.Course) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.Bookingservice.class)) {
                com_evnorio_mypushop_data_models_BookingserviceRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.Bookingservice) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.Duration.class)) {
                com_evnorio_mypushop_data_models_DurationRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.Duration) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.RewardsCatalog.class)) {
                // RewardsCatalog, Rewards and RewardsPrices share a name prefix but are separate
                // classes, each reaching only its own branch.
                com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.RewardsCatalog) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.UserCoupon.class)) {
                // UserCoupon and Coupon are matched separately, so a UserCoupon collection never
                // reaches the Coupon proxy, even though Coupon appears later in the chain.
                com_evnorio_mypushop_data_models_UserCouponRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.UserCoupon) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.WelcomeBonus.class)) {
                com_evnorio_mypushop_data_models_WelcomeBonusRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.WelcomeBonus) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.FidelityShop.class)) {
                com_evnorio_mypushop_data_models_FidelityShopRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.FidelityShop) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.FidelityCard.class)) {
                com_evnorio_mypushop_data_models_FidelityCardRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.FidelityCard) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.Payment.class)) {
                com_evnorio_mypushop_data_models_PaymentRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.Payment) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.ManagedJSonObject.class)) {
                com_evnorio_mypushop_data_models_ManagedJSonObjectRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.ManagedJSonObject) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.FaqItem.class)) {
                com_evnorio_mypushop_data_models_FaqItemRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.FaqItem) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.User.class)) {
                // User has its own branch apart from UserToken, UserMessage, UserShop,
                // UserShopPosition and UserAddress. Equality on the Class object, not a prefix
                // test on names, keeps them apart.
                com_evnorio_mypushop_data_models_UserRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.User) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.Shop.class)) {
                // Shop is likewise distinct from ShopItem, ShopCard, ShopTypes and ShopItemType,
                // each of which has a later branch.
                com_evnorio_mypushop_data_models_ShopRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.Shop) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.UserToken.class)) {
                com_evnorio_mypushop_data_models_UserTokenRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.UserToken) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.UserMessage.class)) {
                com_evnorio_mypushop_data_models_UserMessageRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.UserMessage) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.Coupon.class)) {
                com_evnorio_mypushop_data_models_CouponRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.Coupon) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.ShopItem.class)) {
                com_evnorio_mypushop_data_models_ShopItemRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.ShopItem) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.Rewards.class)) {
                com_evnorio_mypushop_data_models_RewardsRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.Rewards) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.BuyProductEntity.class)) {
                // Classes under the BookingNew segment use the same naming pattern, so
                // BookingNew.BuyProductEntity pairs with a proxy whose name ends in
                // BookingNew_BuyProductEntityRealmProxy.
                com_evnorio_mypushop_data_models_BookingNew_BuyProductEntityRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.BookingNew.BuyProductEntity) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.BuyProductRequests.class)) {
                // BuyProductRequests and BuyProductRequest, two branches later, differ only by the
                // final letter. They are separate classes with separate proxies, so the exact
                // comparison sends each to its own.
                com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestsRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.BookingNew.BuyProductRequests) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.BookingShippingAddress.class)) {
                com_evnorio_mypushop_data_models_BookingNew_BookingShippingAddressRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.BookingNew.BookingShippingAddress) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.BuyProduct.class)) {
                com_evnorio_mypushop_data_models_BookingNew_BuyProductRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.BookingNew.BuyProduct) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.BuyProductRequest.class)) {
                com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.BookingNew.BuyProductRequest) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Shop_itemImages.class)) {
                // The deeper CartModels.ProductsBuyed segments also become underscores in the
                // proxy name, so Shop_itemImages pairs with a name ending in
                // CartModels_ProductsBuyed_Shop_itemImagesRealmProxy.
                com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemImagesRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Shop_itemImages) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Shop_item.class)) {
                com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Shop_item) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyBooking.class)) {
                com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyBooking) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Product_entity.class)) {
                com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Product_entityRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Product_entity) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Product.class)) {
                // This Product under ProductsBuyed is a different class from BookingNew.BuyProduct
                // and from Product_entity, and it matches only its own branch.
                com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Product) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyProductAttribute.class)) {
                com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyProductAttribute) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.DiscountCode.class)) {
                com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_DiscountCodeRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.DiscountCode) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyEntitybooking.class)) {
                com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyEntitybookingRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyEntitybooking) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Attribute_values.class)) {
                com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Attribute_valuesRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Attribute_values) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.Currency.class)) {
                com_evnorio_mypushop_data_models_CurrencyRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.Currency) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.UserShop.class)) {
                com_evnorio_mypushop_data_models_UserShopRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.UserShop) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.ShopTypes.class)) {
                com_evnorio_mypushop_data_models_ShopTypesRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.ShopTypes) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.UserShopPosition.class)) {
                com_evnorio_mypushop_data_models_UserShopPositionRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.UserShopPosition) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.CountryCode.class)) {
                com_evnorio_mypushop_data_models_CountryCodeRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.CountryCode) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.ShopItemType.class)) {
                com_evnorio_mypushop_data_models_ShopItemTypeRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.ShopItemType) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.UserAddress.class)) {
                com_evnorio_mypushop_data_models_UserAddressRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.UserAddress) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.models.RewardsPrices.class)) {
                com_evnorio_mypushop_data_models_RewardsPricesRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.models.RewardsPrices) firstObject, cache);
            } else if (clazz.equals(com.evnorio.mypushop.data.mappers.Device.class)) {
                // Device comes from a mappers package rather than models but is dispatched like
                // every other class. As the last branch, a Device collection costs 49 comparisons
                // here and 49 more in the second chain, 98 in all.
                com_evnorio_mypushop_data_mappers_DeviceRealmProxy.insertOrUpdate(realm, (com.evnorio.mypushop.data.mappers.Device) firstObject, cache);
            } else {
                // Reached when the first element's class, after unwrapping, equals none of the 49
                // listed classes. The exception is thrown before any proxy is called, so no
                // element is written and the cache stays empty.
                throw getMissingProxyClassException(clazz);
            }
            // Skipped for a one-element collection, so a single object costs only the
            // single-object call above. When true, the iterator sits on the second element, and
            // passing it on lets the proxy consume the rest without writing the first element
            // twice.
            if (iterator.hasNext()) {
                // This chain repeats the 49 comparisons of the first chain in the same order,
                // because the matched branch is not remembered, only clazz. A class added to or
                // removed from one chain needs the same change in the other, so that both halves
                // of a collection reach the same proxy.
                if (clazz.equals(com.evnorio.mypushop.data.models.ShowCase.class)) {
                    // The iterator overload receives the partly consumed iterator and the same
                    // cache instance given to the single-object call. Anything the first call put
                    // in the map is therefore present while the remaining elements are written.
                    // The remaining elements go to this proxy only because the first element was a
                    // ShowCase.
                    com_evnorio_mypushop_data_models_ShowCaseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.Message.class)) {
                    com_evnorio_mypushop_data_models_MessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.ShopCard.class)) {
                    com_evnorio_mypushop_data_models_ShopCardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.AdminShops.class)) {
                    com_evnorio_mypushop_data_models_AdminShopsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.UnmanagedJSonObject.class)) {
                    com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.Order.class)) {
                    com_evnorio_mypushop_data_models_OrderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.Image.class)) {
                    // As in every branch of this chain, only realm, the iterator and the cache are
                    // passed; there is no cast, since the elements have not been read from the
                    // iterator here.
                    com_evnorio_mypushop_data_models_ImageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.course.Appointment.class)) {
                    com_evnorio_mypushop_data_models_course_AppointmentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.course.Course.class)) {
                    com_evnorio_mypushop_data_models_course_CourseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.Bookingservice.class)) {
                    com_evnorio_mypushop_data_models_BookingserviceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.Duration.class)) {
                    com_evnorio_mypushop_data_models_DurationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.RewardsCatalog.class)) {
                    com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.UserCoupon.class)) {
                    com_evnorio_mypushop_data_models_UserCouponRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.WelcomeBonus.class)) {
                    com_evnorio_mypushop_data_models_WelcomeBonusRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.FidelityShop.class)) {
                    com_evnorio_mypushop_data_models_FidelityShopRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.FidelityCard.class)) {
                    com_evnorio_mypushop_data_models_FidelityCardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.Payment.class)) {
                    // Payment reaches this branch only when the first element was a Payment,
                    // because clazz was fixed before the first chain ran and is not recomputed.
                    com_evnorio_mypushop_data_models_PaymentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.ManagedJSonObject.class)) {
                    com_evnorio_mypushop_data_models_ManagedJSonObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.FaqItem.class)) {
                    com_evnorio_mypushop_data_models_FaqItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.User.class)) {
                    com_evnorio_mypushop_data_models_UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.Shop.class)) {
                    com_evnorio_mypushop_data_models_ShopRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.UserToken.class)) {
                    com_evnorio_mypushop_data_models_UserTokenRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.UserMessage.class)) {
                    com_evnorio_mypushop_data_models_UserMessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.Coupon.class)) {
                    com_evnorio_mypushop_data_models_CouponRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.ShopItem.class)) {
                    com_evnorio_mypushop_data_models_ShopItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.Rewards.class)) {
                    com_evnorio_mypushop_data_models_RewardsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.BuyProductEntity.class)) {
                    // Pairs with the BuyProductEntity branch of the first chain, so both the first
                    // element and the rest of a BuyProductEntity collection go through the same
                    // proxy class.
                    com_evnorio_mypushop_data_models_BookingNew_BuyProductEntityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.BuyProductRequests.class)) {
                    com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.BookingShippingAddress.class)) {
                    com_evnorio_mypushop_data_models_BookingNew_BookingShippingAddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.BuyProduct.class)) {
                    com_evnorio_mypushop_data_models_BookingNew_BuyProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.BuyProductRequest.class)) {
                    com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Shop_itemImages.class)) {
                    com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemImagesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Shop_item.class)) {
                    com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyBooking.class)) {
                    com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Product_entity.class)) {
                    com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Product_entityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Product.class)) {
                    // Matches the same ProductsBuyed.Product class as the first chain, keeping it
                    // apart from BuyProduct and Product_entity here as well.
                    com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyProductAttribute.class)) {
                    com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.DiscountCode.class)) {
                    com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_DiscountCodeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyEntitybooking.class)) {
                    com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyEntitybookingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Attribute_values.class)) {
                    com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Attribute_valuesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.Currency.class)) {
                    // Currency sits after the BookingNew classes in both chains, matching the
                    // first chain's order branch for branch.
                    com_evnorio_mypushop_data_models_CurrencyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.UserShop.class)) {
                    com_evnorio_mypushop_data_models_UserShopRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.ShopTypes.class)) {
                    com_evnorio_mypushop_data_models_ShopTypesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.UserShopPosition.class)) {
                    com_evnorio_mypushop_data_models_UserShopPositionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.CountryCode.class)) {
                    com_evnorio_mypushop_data_models_CountryCodeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.ShopItemType.class)) {
                    com_evnorio_mypushop_data_models_ShopItemTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.UserAddress.class)) {
                    com_evnorio_mypushop_data_models_UserAddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.models.RewardsPrices.class)) {
                    com_evnorio_mypushop_data_models_RewardsPricesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.evnorio.mypushop.data.mappers.Device.class)) {
                    // Last branch of the second chain, pairing with the Device branch of the first
                    // chain. A Device collection with more than one element goes through this
                    // iterator call after its first element was written above.
                    com_evnorio_mypushop_data_mappers_DeviceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }
}
