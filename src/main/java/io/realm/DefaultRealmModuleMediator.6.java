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
 * Maps every model class in this module to its generated proxy. A model added to the schema needs
 * a branch in this dispatch, or inserting it throws.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    // Dispatch on the runtime superclass of 'object' so that managed proxies
    // are treated like their base classes. Each branch delegates to the
    // generated proxy for that model; unknown classes throw.
    @Override
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // Generated proxies subclass their model directly, so one getSuperclass step recovers the
        // model class from a managed object, while an unmanaged instance already is that class. A
        // null object fails here with a NullPointerException, because instanceof yields false and
        // getClass is then called on null.
        Class clazz = object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();

        // Each test is exact equality, not assignability, so a subclass of a model that is not its
        // generated proxy matches no branch and ends in the exception at the bottom. Because
        // equality is exact, the branches never overlap and their order does not change the
        // result.
        if (clazz.equals(ShowCase.class)) {
            // The proxy name is the model's full class name with dots replaced by underscores,
            // plus "RealmProxy". For example, com.evnorio.mypushop.data.models.ShowCase becomes
            // com_evnorio_mypushop_data_models_ShowCaseRealmProxy, and renaming or moving a model
            // changes this name. The cast cannot fail, since clazz equals ShowCase.class only when
            // the object is a ShowCase or its proxy.
            com_evnorio_mypushop_data_models_ShowCaseRealmProxy.insertOrUpdate(realm, (ShowCase) object, cache);
        } else if (clazz.equals(Message.class)) {
            // The cache map is handed to the proxy unchanged. This method neither reads nor clears
            // it, so the caller decides how long its entries are kept and whether to reuse them
            // across calls.
            com_evnorio_mypushop_data_models_MessageRealmProxy.insertOrUpdate(realm, (Message) object, cache);
        } else if (clazz.equals(ShopCard.class)) {
            com_evnorio_mypushop_data_models_ShopCardRealmProxy.insertOrUpdate(realm, (ShopCard) object, cache);
        } else if (clazz.equals(AdminShops.class)) {
            com_evnorio_mypushop_data_models_AdminShopsRealmProxy.insertOrUpdate(realm, (AdminShops) object, cache);
        } else if (clazz.equals(UnmanagedJSonObject.class)) {
            com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insertOrUpdate(realm, (UnmanagedJSonObject) object, cache);
        } else if (clazz.equals(Order.class)) {
            com_evnorio_mypushop_data_models_OrderRealmProxy.insertOrUpdate(realm, (Order) object, cache);
        } else if (clazz.equals(Image.class)) {
            com_evnorio_mypushop_data_models_ImageRealmProxy.insertOrUpdate(realm, (Image) object, cache);
        } else if (clazz.equals(Appointment.class)) {
            // Models in the course subpackage keep that package segment in the proxy name, giving
            // ..._models_course_AppointmentRealmProxy.
            com_evnorio_mypushop_data_models_course_AppointmentRealmProxy.insertOrUpdate(realm, (Appointment) object, cache);
        } else if (clazz.equals(Course.class)) {
            com_evnorio_mypushop_data_models_course_CourseRealmProxy.insertOrUpdate(realm, (Course) object, cache);
        } else if (clazz.equals(Bookingservice.class)) {
            com_evnorio_mypushop_data_models_BookingserviceRealmProxy.insertOrUpdate(realm, (Bookingservice) object, cache);
        } else if (clazz.equals(Duration.class)) {
            com_evnorio_mypushop_data_models_DurationRealmProxy.insertOrUpdate(realm, (Duration) object, cache);
        } else if (clazz.equals(RewardsCatalog.class)) {
            com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy.insertOrUpdate(realm, (RewardsCatalog) object, cache);
        } else if (clazz.equals(UserCoupon.class)) {
            com_evnorio_mypushop_data_models_UserCouponRealmProxy.insertOrUpdate(realm, (UserCoupon) object, cache);
        } else if (clazz.equals(WelcomeBonus.class)) {
            com_evnorio_mypushop_data_models_WelcomeBonusRealmProxy.insertOrUpdate(realm, (WelcomeBonus) object, cache);
        } else if (clazz.equals(FidelityShop.class)) {
            com_evnorio_mypushop_data_models_FidelityShopRealmProxy.insertOrUpdate(realm, (FidelityShop) object, cache);
        } else if (clazz.equals(FidelityCard.class)) {
            com_evnorio_mypushop_data_models_FidelityCardRealmProxy.insertOrUpdate(realm, (FidelityCard) object, cache);
        } else if (clazz.equals(Payment.class)) {
            com_evnorio_mypushop_data_models_PaymentRealmProxy.insertOrUpdate(realm, (Payment) object, cache);
        } else if (clazz.equals(ManagedJSonObject.class)) {
            com_evnorio_mypushop_data_models_ManagedJSonObjectRealmProxy.insertOrUpdate(realm, (ManagedJSonObject) object, cache);
        } else if (clazz.equals(FaqItem.class)) {
            com_evnorio_mypushop_data_models_FaqItemRealmProxy.insertOrUpdate(realm, (FaqItem) object, cache);
        } else if (clazz.equals(User.class)) {
            com_evnorio_mypushop_data_models_UserRealmProxy.insertOrUpdate(realm, (User) object, cache);
        } else if (clazz.equals(Shop.class)) {
            com_evnorio_mypushop_data_models_ShopRealmProxy.insertOrUpdate(realm, (Shop) object, cache);
        } else if (clazz.equals(UserToken.class)) {
            com_evnorio_mypushop_data_models_UserTokenRealmProxy.insertOrUpdate(realm, (UserToken) object, cache);
        } else if (clazz.equals(UserMessage.class)) {
            com_evnorio_mypushop_data_models_UserMessageRealmProxy.insertOrUpdate(realm, (UserMessage) object, cache);
        } else if (clazz.equals(Coupon.class)) {
            com_evnorio_mypushop_data_models_CouponRealmProxy.insertOrUpdate(realm, (Coupon) object, cache);
        } else if (clazz.equals(ShopItem.class)) {
            com_evnorio_mypushop_data_models_ShopItemRealmProxy.insertOrUpdate(realm, (ShopItem) object, cache);
        } else if (clazz.equals(Rewards.class)) {
            com_evnorio_mypushop_data_models_RewardsRealmProxy.insertOrUpdate(realm, (Rewards) object, cache);
        } else if (clazz.equals(BuyProductEntity.class)) {
            com_evnorio_mypushop_data_models_BookingNew_BuyProductEntityRealmProxy.insertOrUpdate(realm, (BuyProductEntity) object, cache);
        } else if (clazz.equals(BuyProductRequests.class)) {
            com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestsRealmProxy.insertOrUpdate(realm, (BuyProductRequests) object, cache);
        } else if (clazz.equals(BookingShippingAddress.class)) {
            com_evnorio_mypushop_data_models_BookingNew_BookingShippingAddressRealmProxy.insertOrUpdate(realm, (BookingShippingAddress) object, cache);
        } else if (clazz.equals(BuyProduct.class)) {
            com_evnorio_mypushop_data_models_BookingNew_BuyProductRealmProxy.insertOrUpdate(realm, (BuyProduct) object, cache);
        } else if (clazz.equals(BuyProductRequest.class)) {
            com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestRealmProxy.insertOrUpdate(realm, (BuyProductRequest) object, cache);
        } else if (clazz.equals(Shop_itemImages.class)) {
            // For the deeply nested BookingNew.CartModels.ProductsBuyed package, each segment
            // appears in the proxy name. Underscores already in a class name, such as
            // Shop_itemImages, are kept as they are.
            com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemImagesRealmProxy.insertOrUpdate(realm, (Shop_itemImages) object, cache);
        } else if (clazz.equals(Shop_item.class)) {
            com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy.insertOrUpdate(realm, (Shop_item) object, cache);
        } else if (clazz.equals(BuyBooking.class)) {
            com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.insertOrUpdate(realm, (BuyBooking) object, cache);
        } else if (clazz.equals(Product_entity.class)) {
            com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Product_entityRealmProxy.insertOrUpdate(realm, (Product_entity) object, cache);
        } else if (clazz.equals(Product.class)) {
            com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxy.insertOrUpdate(realm, (Product) object, cache);
        } else if (clazz.equals(BuyProductAttribute.class)) {
            com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxy.insertOrUpdate(realm, (BuyProductAttribute) object, cache);
        } else if (clazz.equals(DiscountCode.class)) {
            com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_DiscountCodeRealmProxy.insertOrUpdate(realm, (DiscountCode) object, cache);
        } else if (clazz.equals(BuyEntitybooking.class)) {
            com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyEntitybookingRealmProxy.insertOrUpdate(realm, (BuyEntitybooking) object, cache);
        } else if (clazz.equals(Attribute_values.class)) {
            com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Attribute_valuesRealmProxy.insertOrUpdate(realm, (Attribute_values) object, cache);
        } else if (clazz.equals(Currency.class)) {
            com_evnorio_mypushop_data_models_CurrencyRealmProxy.insertOrUpdate(realm, (Currency) object, cache);
        } else if (clazz.equals(UserShop.class)) {
            com_evnorio_mypushop_data_models_UserShopRealmProxy.insertOrUpdate(realm, (UserShop) object, cache);
        } else if (clazz.equals(ShopTypes.class)) {
            com_evnorio_mypushop_data_models_ShopTypesRealmProxy.insertOrUpdate(realm, (ShopTypes) object, cache);
        } else if (clazz.equals(UserShopPosition.class)) {
            com_evnorio_mypushop_data_models_UserShopPositionRealmProxy.insertOrUpdate(realm, (UserShopPosition) object, cache);
        } else if (clazz.equals(CountryCode.class)) {
            com_evnorio_mypushop_data_models_CountryCodeRealmProxy.insertOrUpdate(realm, (CountryCode) object, cache);
        } else if (clazz.equals(ShopItemType.class)) {
            com_evnorio_mypushop_data_models_ShopItemTypeRealmProxy.insertOrUpdate(realm, (ShopItemType) object, cache);
        } else if (clazz.equals(UserAddress.class)) {
            com_evnorio_mypushop_data_models_UserAddressRealmProxy.insertOrUpdate(realm, (UserAddress) object, cache);
        } else if (clazz.equals(RewardsPrices.class)) {
            com_evnorio_mypushop_data_models_RewardsPricesRealmProxy.insertOrUpdate(realm, (RewardsPrices) object, cache);
        } else if (clazz.equals(Device.class)) {
            // Device is the only model from the mappers package rather than models, so its proxy
            // name starts with com_evnorio_mypushop_data_mappers_.
            com_evnorio_mypushop_data_mappers_DeviceRealmProxy.insertOrUpdate(realm, (Device) object, cache);
        } else {
            // Reached for any class with no branch above, including a model subclass and any class
            // outside this list. The throw keeps a missing model from being skipped without
            // notice.
            throw getMissingProxyClassException(clazz);
        }
    }
}
