package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every class handled in the chain below belongs to this module's schema. A new model class needs
 * its own branch here, or JSON imports of it reach the final else and throw.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Routes a JSON-based create-or-update to the generated proxy of the given model class.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Runs before any comparison. The chain below calls clazz.equals and therefore assumes a
        // non-null class argument.
        checkClass(clazz);

        // The match uses equals, so it is exact. A subclass or any other class that is not listed
        // falls through every branch to the exception at the end. Each class appears only once, so
        // the order of the branches does not change the result.
        if (clazz.equals(com.evnorio.mypushop.data.models.ShowCase.class)) {
            // The json and update arguments are passed to the proxy unchanged, and the proxy
            // decides what update means for its class. Any JSONException the proxy raises
            // propagates to the caller through the throws clause. clazz.cast only narrows the
            // proxy's result to E, which matches because clazz was just compared for equality.
            return clazz.cast(com_evnorio_mypushop_data_models_ShowCaseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.Message.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_MessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.ShopCard.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_ShopCardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.AdminShops.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_AdminShopsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.UnmanagedJSonObject.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.Order.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_OrderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.Image.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_ImageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.course.Appointment.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_course_AppointmentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.course.Course.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_course_CourseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.Bookingservice.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_BookingserviceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.Duration.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_DurationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.RewardsCatalog.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.UserCoupon.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_UserCouponRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.WelcomeBonus.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_WelcomeBonusRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.FidelityShop.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_FidelityShopRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.FidelityCard.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_FidelityCardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.Payment.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_PaymentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.ManagedJSonObject.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_ManagedJSonObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.FaqItem.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_FaqItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.User.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.Shop.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_ShopRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.UserToken.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_UserTokenRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.UserMessage.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_UserMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.Coupon.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_CouponRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.ShopItem.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_ShopItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.Rewards.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_RewardsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.BuyProductEntity.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_BookingNew_BuyProductEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.BuyProductRequests.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.BookingShippingAddress.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_BookingNew_BookingShippingAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.BuyProduct.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_BookingNew_BuyProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.BuyProductRequest.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Shop_itemImages.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemImagesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Shop_item.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyBooking.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Product_entity.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Product_entityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Product.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyProductAttribute.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.DiscountCode.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_DiscountCodeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyEntitybooking.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyEntitybookingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Attribute_values.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Attribute_valuesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.Currency.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_CurrencyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.UserShop.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_UserShopRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.ShopTypes.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_ShopTypesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.UserShopPosition.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_UserShopPositionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.CountryCode.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_CountryCodeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.ShopItemType.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_ShopItemTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.UserAddress.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_UserAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.RewardsPrices.class)) {
            return clazz.cast(com_evnorio_mypushop_data_models_RewardsPricesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.mappers.Device.class)) {
            return clazz.cast(com_evnorio_mypushop_data_mappers_DeviceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }
}
