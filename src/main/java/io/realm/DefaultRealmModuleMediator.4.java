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
 * Dispatches inserts for every model class in the default module to that class's generated proxy,
 * keyed on the object's model class.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Writes one model object into the realm by handing it to the static insert of its generated
     * proxy class. The realm and cache are passed through unchanged, and this method neither reads
     * nor writes the cache itself. Each cast below is sound because clazz is exactly that model
     * class.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Managed objects are Realm-generated proxy subclasses of the model class. Stepping up to
        // the superclass lets them match the same branch as an unmanaged instance; without this
        // step, every managed object would fall through to the exception. A null object is not an
        // instance of anything, so it reaches getClass() and throws NullPointerException before
        // any branch runs.
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // The branches test exact class equality, so each class matches at most one branch and
        // their order has no effect on the result. A new branch can go anywhere in the chain.
        if (clazz.equals(ShowCase.class)) {
            com_evnorio_mypushop_data_models_ShowCaseRealmProxy.insert(realm, (ShowCase) object, cache);
        } else if (clazz.equals(Message.class)) {
            com_evnorio_mypushop_data_models_MessageRealmProxy.insert(realm, (Message) object, cache);
        } else if (clazz.equals(ShopCard.class)) {
            com_evnorio_mypushop_data_models_ShopCardRealmProxy.insert(realm, (ShopCard) object, cache);
        } else if (clazz.equals(AdminShops.class)) {
            com_evnorio_mypushop_data_models_AdminShopsRealmProxy.insert(realm, (AdminShops) object, cache);
        } else if (clazz.equals(UnmanagedJSonObject.class)) {
            com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insert(realm, (UnmanagedJSonObject) object, cache);
        } else if (clazz.equals(Order.class)) {
            com_evnorio_mypushop_data_models_OrderRealmProxy.insert(realm, (Order) object, cache);
        } else if (clazz.equals(Image.class)) {
            com_evnorio_mypushop_data_models_ImageRealmProxy.insert(realm, (Image) object, cache);
        } else if (clazz.equals(Appointment.class)) {
            // A proxy name is the model's full package and class name with dots turned into
            // underscores. For example, com.evnorio.mypushop.data.models.course.Appointment
            // becomes com_evnorio_mypushop_data_models_course_AppointmentRealmProxy. A model moved
            // to another package needs the matching proxy name here.
            com_evnorio_mypushop_data_models_course_AppointmentRealmProxy.insert(realm, (Appointment) object, cache);
        } else if (clazz.equals(Course.class)) {
            com_evnorio_mypushop_data_models_course_CourseRealmProxy.insert(realm, (Course) object, cache);
        } else if (clazz.equals(Bookingservice.class)) {
            com_evnorio_mypushop_data_models_BookingserviceRealmProxy.insert(realm, (Bookingservice) object, cache);
        } else if (clazz.equals(Duration.class)) {
            com_evnorio_mypushop_data_models_DurationRealmProxy.insert(realm, (Duration) object, cache);
        } else if (clazz.equals(RewardsCatalog.class)) {
            com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy.insert(realm, (RewardsCatalog) object, cache);
        } else if (clazz.equals(UserCoupon.class)) {
            com_evnorio_mypushop_data_models_UserCouponRealmProxy.insert(realm, (UserCoupon) object, cache);
        } else if (clazz.equals(WelcomeBonus.class)) {
            com_evnorio_mypushop_data_models_WelcomeBonusRealmProxy.insert(realm, (WelcomeBonus) object, cache);
        } else if (clazz.equals(FidelityShop.class)) {
            com_evnorio_mypushop_data_models_FidelityShopRealmProxy.insert(realm, (FidelityShop) object, cache);
        } else if (clazz.equals(FidelityCard.class)) {
            com_evnorio_mypushop_data_models_FidelityCardRealmProxy.insert(realm, (FidelityCard) object, cache);
        } else if (clazz.equals(Payment.class)) {
            com_evnorio_mypushop_data_models_PaymentRealmProxy.insert(realm, (Payment) object, cache);
        } else if (clazz.equals(ManagedJSonObject.class)) {
            com_evnorio_mypushop_data_models_ManagedJSonObjectRealmProxy.insert(realm, (ManagedJSonObject) object, cache);
        } else if (clazz.equals(FaqItem.class)) {
            com_evnorio_mypushop_data_models_FaqItemRealmProxy.insert(realm, (FaqItem) object, cache);
        } else if (clazz.equals(User.class)) {
            com_evnorio_mypushop_data_models_UserRealmProxy.insert(realm, (User) object, cache);
        } else if (clazz.equals(Shop.class)) {
            com_evnorio_mypushop_data_models_ShopRealmProxy.insert(realm, (Shop) object, cache);
        } else if (clazz.equals(UserToken.class)) {
            com_evnorio_mypushop_data_models_UserTokenRealmProxy.insert(realm, (UserToken) object, cache);
        } else if (clazz.equals(UserMessage.class)) {
            com_evnorio_mypushop_data_models_UserMessageRealmProxy.insert(realm, (UserMessage) object, cache);
        } else if (clazz.equals(Coupon.class)) {
            com_evnorio_mypushop_data_models_CouponRealmProxy.insert(realm, (Coupon) object, cache);
        } else if (clazz.equals(ShopItem.class)) {
            com_evnorio_mypushop_data_models_ShopItemRealmProxy.insert(realm, (ShopItem) object, cache);
        } else if (clazz.equals(Rewards.class)) {
            com_evnorio_mypushop_data_models_RewardsRealmProxy.insert(realm, (Rewards) object, cache);
        } else if (clazz.equals(BuyProductEntity.class)) {
            com_evnorio_mypushop_data_models_BookingNew_BuyProductEntityRealmProxy.insert(realm, (BuyProductEntity) object, cache);
        } else if (clazz.equals(BuyProductRequests.class)) {
            com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestsRealmProxy.insert(realm, (BuyProductRequests) object, cache);
        } else if (clazz.equals(BookingShippingAddress.class)) {
            com_evnorio_mypushop_data_models_BookingNew_BookingShippingAddressRealmProxy.insert(realm, (BookingShippingAddress) object, cache);
        } else if (clazz.equals(BuyProduct.class)) {
            com_evnorio_mypushop_data_models_BookingNew_BuyProductRealmProxy.insert(realm, (BuyProduct) object, cache);
        } else if (clazz.equals(BuyProductRequest.class)) {
            com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestRealmProxy.insert(realm, (BuyProductRequest) object, cache);
        } else if (clazz.equals(Shop_itemImages.class)) {
            com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemImagesRealmProxy.insert(realm, (Shop_itemImages) object, cache);
        } else if (clazz.equals(Shop_item.class)) {
            com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy.insert(realm, (Shop_item) object, cache);
        } else if (clazz.equals(BuyBooking.class)) {
            com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.insert(realm, (BuyBooking) object, cache);
        } else if (clazz.equals(Product_entity.class)) {
            com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Product_entityRealmProxy.insert(realm, (Product_entity) object, cache);
        } else if (clazz.equals(Product.class)) {
            com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxy.insert(realm, (Product) object, cache);
        } else if (clazz.equals(BuyProductAttribute.class)) {
            com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxy.insert(realm, (BuyProductAttribute) object, cache);
        } else if (clazz.equals(DiscountCode.class)) {
            com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_DiscountCodeRealmProxy.insert(realm, (DiscountCode) object, cache);
        } else if (clazz.equals(BuyEntitybooking.class)) {
            com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyEntitybookingRealmProxy.insert(realm, (BuyEntitybooking) object, cache);
        } else if (clazz.equals(Attribute_values.class)) {
            com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Attribute_valuesRealmProxy.insert(realm, (Attribute_values) object, cache);
        } else if (clazz.equals(Currency.class)) {
            com_evnorio_mypushop_data_models_CurrencyRealmProxy.insert(realm, (Currency) object, cache);
        } else if (clazz.equals(UserShop.class)) {
            com_evnorio_mypushop_data_models_UserShopRealmProxy.insert(realm, (UserShop) object, cache);
        } else if (clazz.equals(ShopTypes.class)) {
            com_evnorio_mypushop_data_models_ShopTypesRealmProxy.insert(realm, (ShopTypes) object, cache);
        } else if (clazz.equals(UserShopPosition.class)) {
            com_evnorio_mypushop_data_models_UserShopPositionRealmProxy.insert(realm, (UserShopPosition) object, cache);
        } else if (clazz.equals(CountryCode.class)) {
            com_evnorio_mypushop_data_models_CountryCodeRealmProxy.insert(realm, (CountryCode) object, cache);
        } else if (clazz.equals(ShopItemType.class)) {
            com_evnorio_mypushop_data_models_ShopItemTypeRealmProxy.insert(realm, (ShopItemType) object, cache);
        } else if (clazz.equals(UserAddress.class)) {
            com_evnorio_mypushop_data_models_UserAddressRealmProxy.insert(realm, (UserAddress) object, cache);
        } else if (clazz.equals(RewardsPrices.class)) {
            com_evnorio_mypushop_data_models_RewardsPricesRealmProxy.insert(realm, (RewardsPrices) object, cache);
        } else if (clazz.equals(Device.class)) {
            // Device sits in the mappers package rather than models, so its proxy name carries the
            // mappers path.
            com_evnorio_mypushop_data_mappers_DeviceRealmProxy.insert(realm, (Device) object, cache);
        } else {
            // Any class without a branch ends here, including a subclass of a model that is not a
            // proxy, because matching uses equals and never isAssignableFrom. Adding a model class
            // to the module needs a new branch plus its generated proxy, or inserting it fails at
            // runtime.
            throw getMissingProxyClassException(clazz);
        }
    }

}
