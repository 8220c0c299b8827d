/*
 * Dispatches detached-copy requests for the app's Realm model objects to per-model proxy classes,
 * and reports a fixed flag to the RealmProxyMediator base. createDetachedCopy reads the model
 * class from the object's superclass and walks an if-else chain of exact class matches. The
 * matching proxy's own createDetachedCopy then receives the object, a starting depth of 0, the
 * caller's maxDepth and the caller's cache map. A model becomes copyable here only once it has
 * both an import and its own branch; the class keeps no state of its own.
 */
package io.realm;

import com.evnorio.mypushop.data.mappers.Device;
import com.evnorio.mypushop.data.models.AdminShops;
import com.evnorio.mypushop.data.models.BookingNew.BookingShippingAddress;
import com.evnorio.mypushop.data.models.BookingNew.BuyProduct;
import com.evnorio.mypushop.data.models.BookingNew.BuyProductEntity;
import com.evnorio.mypushop.data.models.BookingNew.BuyProductRequest;
import com.evnorio.mypushop.data.models.BookingNew.BuyProductRequests;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Attribute_values;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyBooking;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyEntitybooking;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyProductAttribute;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.DiscountCode;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Product;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Product_entity;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Shop_item;
import com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Shop_itemImages;
import com.evnorio.mypushop.data.models.Bookingservice;
import com.evnorio.mypushop.data.models.CountryCode;
import com.evnorio.mypushop.data.models.Coupon;
import com.evnorio.mypushop.data.models.Currency;
import com.evnorio.mypushop.data.models.Duration;
import com.evnorio.mypushop.data.models.FaqItem;
import com.evnorio.mypushop.data.models.FidelityCard;
import com.evnorio.mypushop.data.models.FidelityShop;
import com.evnorio.mypushop.data.models.Image;
import com.evnorio.mypushop.data.models.ManagedJSonObject;
import com.evnorio.mypushop.data.models.Message;
import com.evnorio.mypushop.data.models.Order;
import com.evnorio.mypushop.data.models.Payment;
import com.evnorio.mypushop.data.models.Rewards;
import com.evnorio.mypushop.data.models.RewardsCatalog;
import com.evnorio.mypushop.data.models.RewardsPrices;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.ShopCard;
import com.evnorio.mypushop.data.models.ShopItem;
import com.evnorio.mypushop.data.models.ShopItemType;
import com.evnorio.mypushop.data.models.ShopTypes;
import com.evnorio.mypushop.data.models.ShowCase;
import com.evnorio.mypushop.data.models.UnmanagedJSonObject;
import com.evnorio.mypushop.data.models.User;
import com.evnorio.mypushop.data.models.UserAddress;
import com.evnorio.mypushop.data.models.UserCoupon;
import com.evnorio.mypushop.data.models.UserMessage;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.data.models.UserShopPosition;
import com.evnorio.mypushop.data.models.UserToken;
import com.evnorio.mypushop.data.models.WelcomeBonus;
import com.evnorio.mypushop.data.models.course.Appointment;
import com.evnorio.mypushop.data.models.course.Course;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;

/**
 * Creates detached copies of the model objects through their generated proxies. Unknown
 * model classes are reported with getMissingProxyClassException, inherited from RealmProxyMediator.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Callers pass an object whose runtime class directly extends one of the imported models. A
     * null realmObject fails with NullPointerException at getClass before any branch is tried. The
     * cache map is neither read nor changed here; it is only forwarded to whichever proxy is
     * picked, so that proxy sees whatever entries it already holds.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The superclass is compared, not the runtime class, because a proxy object's own class is
        // the proxy type, which matches no branch. Example: for an object of class
        // com_evnorio_mypushop_data_models_UserRealmProxy, whose superclass is User, clazz is User
        // and the User branch runs. If the object's own class is a model, its parent is taken
        // instead, so it falls through unless that parent is itself listed.
        Class<?> clazz = realmObject.getClass().getSuperclass();

        // Each test is equals on Class objects, an exact match, so a subclass of a listed model
        // matches nothing. Every branch names a different class, so at most one branch can match,
        // and the order of the chain only changes how many comparisons run first.
        if (clazz.equals(ShowCase.class)) {
            // Every branch has the same shape. It casts the argument to the model type so the
            // proxy's typed method accepts it, and starts the copy at depth 0 with maxDepth passed
            // through unchanged. clazz.cast then throws ClassCastException if the copy is not an
            // instance of the model, before the unchecked cast to E.
            return (E) clazz.cast(com_evnorio_mypushop_data_models_ShowCaseRealmProxy.createDetachedCopy((ShowCase) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Message.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_MessageRealmProxy.createDetachedCopy((Message) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ShopCard.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_ShopCardRealmProxy.createDetachedCopy((ShopCard) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AdminShops.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_AdminShopsRealmProxy.createDetachedCopy((AdminShops) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UnmanagedJSonObject.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.createDetachedCopy((UnmanagedJSonObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Order.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_OrderRealmProxy.createDetachedCopy((Order) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Image.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_ImageRealmProxy.createDetachedCopy((Image) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Appointment.class)) {
            // Proxy names spell out the model's full package path with dots replaced by
            // underscores. For example, com.evnorio.mypushop.data.models.course.Appointment maps
            // to com_evnorio_mypushop_data_models_course_AppointmentRealmProxy. Moving a model to
            // another package therefore changes the proxy name used in its branch.
            return (E) clazz.cast(com_evnorio_mypushop_data_models_course_AppointmentRealmProxy.createDetachedCopy((Appointment) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Course.class)) {
            // Course shares the course package with Appointment, so its proxy name carries the
            // same course_ segment.
            return (E) clazz.cast(com_evnorio_mypushop_data_models_course_CourseRealmProxy.createDetachedCopy((Course) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Bookingservice.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_BookingserviceRealmProxy.createDetachedCopy((Bookingservice) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Duration.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_DurationRealmProxy.createDetachedCopy((Duration) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RewardsCatalog.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy.createDetachedCopy((RewardsCatalog) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserCoupon.class)) {
            // UserCoupon and Coupon further down are separate classes with separate proxies; exact
            // matching keeps a UserCoupon proxy from reaching the Coupon branch.
            return (E) clazz.cast(com_evnorio_mypushop_data_models_UserCouponRealmProxy.createDetachedCopy((UserCoupon) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WelcomeBonus.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_WelcomeBonusRealmProxy.createDetachedCopy((WelcomeBonus) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FidelityShop.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_FidelityShopRealmProxy.createDetachedCopy((FidelityShop) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FidelityCard.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_FidelityCardRealmProxy.createDetachedCopy((FidelityCard) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Payment.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_PaymentRealmProxy.createDetachedCopy((Payment) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ManagedJSonObject.class)) {
            // ManagedJSonObject and UnmanagedJSonObject are distinct models despite the shared
            // name stem, and each class reaches only its own branch.
            return (E) clazz.cast(com_evnorio_mypushop_data_models_ManagedJSonObjectRealmProxy.createDetachedCopy((ManagedJSonObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FaqItem.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_FaqItemRealmProxy.createDetachedCopy((FaqItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(User.class)) {
            // User, UserToken, UserMessage, UserShop, UserShopPosition and UserAddress are all
            // distinct classes, so a User proxy reaches only this branch and never one of the
            // others.
            return (E) clazz.cast(com_evnorio_mypushop_data_models_UserRealmProxy.createDetachedCopy((User) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Shop.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_ShopRealmProxy.createDetachedCopy((Shop) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserToken.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_UserTokenRealmProxy.createDetachedCopy((UserToken) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserMessage.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_UserMessageRealmProxy.createDetachedCopy((UserMessage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Coupon.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_CouponRealmProxy.createDetachedCopy((Coupon) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ShopItem.class)) {
            // ShopItem here and Shop_item under BookingNew.CartModels.ProductsBuyed are different
            // classes with different proxies. A branch that tests one but casts the argument to
            // the other fails with ClassCastException at that argument cast.
            return (E) clazz.cast(com_evnorio_mypushop_data_models_ShopItemRealmProxy.createDetachedCopy((ShopItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Rewards.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_RewardsRealmProxy.createDetachedCopy((Rewards) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BuyProductEntity.class)) {
            // Models in the BookingNew package get BookingNew_ in their proxy name, so a model
            // moved into or out of that package needs its branch's proxy name changed to match.
            return (E) clazz.cast(com_evnorio_mypushop_data_models_BookingNew_BuyProductEntityRealmProxy.createDetachedCopy((BuyProductEntity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BuyProductRequests.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestsRealmProxy.createDetachedCopy((BuyProductRequests) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BookingShippingAddress.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_BookingNew_BookingShippingAddressRealmProxy.createDetachedCopy((BookingShippingAddress) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BuyProduct.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_BookingNew_BuyProductRealmProxy.createDetachedCopy((BuyProduct) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BuyProductRequest.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestRealmProxy.createDetachedCopy((BuyProductRequest) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Shop_itemImages.class)) {
            // Class names that already contain underscores keep them as written after the package
            // segments. For example, Shop_itemImages becomes
            // com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemImagesRealmProxy.
            return (E) clazz.cast(com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemImagesRealmProxy.createDetachedCopy((Shop_itemImages) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Shop_item.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy.createDetachedCopy((Shop_item) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BuyBooking.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.createDetachedCopy((BuyBooking) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Product_entity.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Product_entityRealmProxy.createDetachedCopy((Product_entity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Product.class)) {
            // Product and Product_entity are separate models in the same package, each tested by
            // its own exact match, so neither can be copied through the other's proxy.
            return (E) clazz.cast(com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxy.createDetachedCopy((Product) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BuyProductAttribute.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxy.createDetachedCopy((BuyProductAttribute) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DiscountCode.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_DiscountCodeRealmProxy.createDetachedCopy((DiscountCode) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BuyEntitybooking.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyEntitybookingRealmProxy.createDetachedCopy((BuyEntitybooking) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Attribute_values.class)) {
            // Attribute_values follows the same underscore-preserving rule as Shop_itemImages,
            // under the deeper CartModels_ProductsBuyed_ segment.
            return (E) clazz.cast(com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Attribute_valuesRealmProxy.createDetachedCopy((Attribute_values) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Currency.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_CurrencyRealmProxy.createDetachedCopy((Currency) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserShop.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_UserShopRealmProxy.createDetachedCopy((UserShop) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ShopTypes.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_ShopTypesRealmProxy.createDetachedCopy((ShopTypes) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserShopPosition.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_UserShopPositionRealmProxy.createDetachedCopy((UserShopPosition) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CountryCode.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_CountryCodeRealmProxy.createDetachedCopy((CountryCode) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ShopItemType.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_ShopItemTypeRealmProxy.createDetachedCopy((ShopItemType) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserAddress.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_UserAddressRealmProxy.createDetachedCopy((UserAddress) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RewardsPrices.class)) {
            return (E) clazz.cast(com_evnorio_mypushop_data_models_RewardsPricesRealmProxy.createDetachedCopy((RewardsPrices) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Device.class)) {
            // Device is the one model imported from data.mappers rather than data.models, so its
            // proxy name carries mappers where every other branch has models.
            return (E) clazz.cast(com_evnorio_mypushop_data_mappers_DeviceRealmProxy.createDetachedCopy((Device) realmObject, 0, maxDepth, cache));
        } else {
            // Reached for any class not in the chain: a model with no branch here, a subclass of a
            // listed model, or an object whose superclass is not a model. An exception is thrown
            // rather than null returned, so callers never receive a missing copy silently.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Overrides the base-class query with a constant; no field, argument or registered model
     * affects the answer.
     */
    @Override
    public boolean transformerApplied() {
        // Always true, so every call on this mediator returns the same value regardless of which
        // model branches exist above.
        return true;
    }

}
