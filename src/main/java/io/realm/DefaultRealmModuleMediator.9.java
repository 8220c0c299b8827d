package io.realm;

import android.util.JsonReader;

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
import io.realm.internal.RealmProxyMediator;

import java.io.IOException;

/**
 * Mediator for the default Realm module. Each model class in it needs its own branch below, and
 * the proxy named for it must exist, or JSON import for that class fails at run time.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Any IOException from the reader while a proxy parses passes straight to the caller. This
     * method does not catch it, retry it or wrap it.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // This must stay ahead of the branches. Every branch calls clazz.equals, so a null class
        // would otherwise fail with a bare NullPointerException on the first comparison.
        checkClass(clazz);

        // Matching is by exact class equality, not instanceof. A subclass of a model, or a
        // generated proxy class, matches no branch and ends in the exception at the bottom. Each
        // class appears once, so the order of the branches does not change the result.
        if (clazz.equals(ShowCase.class)) {
            // clazz.cast only re-types the proxy's result to E. It cannot fail while each branch
            // calls the proxy generated for the class it just matched. Pairing a class with
            // another class's proxy would throw ClassCastException here.
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_ShowCaseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Message.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_MessageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ShopCard.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_ShopCardRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AdminShops.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_AdminShopsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UnmanagedJSonObject.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Order.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_OrderRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Image.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_ImageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Appointment.class)) {
            // Proxy names are the model's full class name with dots turned into underscores, plus
            // "RealmProxy". For example, com.evnorio.mypushop.data.models.course.Appointment
            // becomes com_evnorio_mypushop_data_models_course_AppointmentRealmProxy.
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_course_AppointmentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Course.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_course_CourseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Bookingservice.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_BookingserviceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Duration.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_DurationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RewardsCatalog.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserCoupon.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_UserCouponRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WelcomeBonus.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_WelcomeBonusRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FidelityShop.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_FidelityShopRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FidelityCard.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_FidelityCardRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Payment.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_PaymentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ManagedJSonObject.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_ManagedJSonObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FaqItem.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_FaqItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_UserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Shop.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_ShopRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserToken.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_UserTokenRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserMessage.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_UserMessageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Coupon.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_CouponRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ShopItem.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_ShopItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Rewards.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_RewardsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BuyProductEntity.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductEntityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BuyProductRequests.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BookingShippingAddress.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_BookingNew_BookingShippingAddressRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BuyProduct.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BuyProductRequest.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Shop_itemImages.class)) {
            // Nested packages follow the same rule. Shop_itemImages sits in
            // BookingNew.CartModels.ProductsBuyed, so three package segments appear before the
            // class name. Underscores already in a class name stay as they are.
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemImagesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Shop_item.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BuyBooking.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Product_entity.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Product_entityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Product.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BuyProductAttribute.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DiscountCode.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_DiscountCodeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BuyEntitybooking.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyEntitybookingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Attribute_values.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Attribute_valuesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Currency.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_CurrencyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserShop.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_UserShopRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ShopTypes.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_ShopTypesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserShopPosition.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_UserShopPositionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CountryCode.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_CountryCodeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ShopItemType.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_ShopItemTypeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserAddress.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_UserAddressRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RewardsPrices.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_RewardsPricesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Device.class)) {
            // Device is in the mappers package, not models, so its proxy name carries "mappers".
            // Moving the class to another package changes the proxy name this line depends on.
            return clazz.cast(io.realm.com_evnorio_mypushop_data_mappers_DeviceRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Any class that reaches this point is not part of this module.
            // getMissingProxyClassException only builds the exception, and it is thrown here.
            // Nothing has been read from the reader by then.
            throw getMissingProxyClassException(clazz);
        }
    }
}
