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
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Realm module mediator that connects each model class listed in MODEL_CLASSES to the static
 * methods of its matching proxy class in the io.realm package. Adding, removing or moving a model
 * class needs matching edits in the set, in the schema map and in createColumnInfo.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * The model classes this module covers. This set, the map in getExpectedObjectSchemaInfoMap
     * and the branches in createColumnInfo must list the same 49 classes. A class present in one
     * place but not the others gives a schema entry with no column info, or column info with no
     * schema entry.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Capacity 49 is the number of classes added below. HashSet rounds it up to a table of 64
        // with a resize threshold of 48 (64 * 0.75), so adding the 49th class causes one resize to
        // 128. The value only affects sizing, not which classes are present.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(49);
        modelClasses.add(ShowCase.class);
        modelClasses.add(Message.class);
        modelClasses.add(ShopCard.class);
        modelClasses.add(AdminShops.class);
        modelClasses.add(UnmanagedJSonObject.class);
        modelClasses.add(Order.class);
        modelClasses.add(Image.class);
        modelClasses.add(Appointment.class);
        modelClasses.add(Course.class);
        modelClasses.add(Bookingservice.class);
        modelClasses.add(Duration.class);
        modelClasses.add(RewardsCatalog.class);
        modelClasses.add(UserCoupon.class);
        modelClasses.add(WelcomeBonus.class);
        modelClasses.add(FidelityShop.class);
        modelClasses.add(FidelityCard.class);
        modelClasses.add(Payment.class);
        modelClasses.add(ManagedJSonObject.class);
        modelClasses.add(FaqItem.class);
        modelClasses.add(User.class);
        modelClasses.add(Shop.class);
        modelClasses.add(UserToken.class);
        modelClasses.add(UserMessage.class);
        modelClasses.add(Coupon.class);
        modelClasses.add(ShopItem.class);
        modelClasses.add(Rewards.class);
        modelClasses.add(BuyProductEntity.class);
        modelClasses.add(BuyProductRequests.class);
        modelClasses.add(BookingShippingAddress.class);
        modelClasses.add(BuyProduct.class);
        modelClasses.add(BuyProductRequest.class);
        modelClasses.add(Shop_itemImages.class);
        modelClasses.add(Shop_item.class);
        modelClasses.add(BuyBooking.class);
        modelClasses.add(Product_entity.class);
        modelClasses.add(Product.class);
        modelClasses.add(BuyProductAttribute.class);
        modelClasses.add(DiscountCode.class);
        modelClasses.add(BuyEntitybooking.class);
        modelClasses.add(Attribute_values.class);
        modelClasses.add(Currency.class);
        modelClasses.add(UserShop.class);
        modelClasses.add(ShopTypes.class);
        modelClasses.add(UserShopPosition.class);
        modelClasses.add(CountryCode.class);
        modelClasses.add(ShopItemType.class);
        modelClasses.add(UserAddress.class);
        modelClasses.add(RewardsPrices.class);
        modelClasses.add(Device.class);
        // Wrapped so that callers of the mediator cannot add or remove model classes after the
        // static initializer has run. The local set is not referenced anywhere else, so only this
        // wrapper can reach it.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Returns the schema that each model class expects, keyed by class. Every key must also be a
     * member of MODEL_CLASSES, and every member must have a key here.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Same sizing as the class set: 49 requested becomes 64 buckets with a threshold of 48, so
        // the last put triggers one resize. A new mutable map is built on every call and is not
        // cached. Each caller therefore gets its own copy, and repeated calls repeat the proxy
        // lookups.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(49);
        // Each key is a model class and each value is the schema its proxy expects. The proxy's
        // name is "io.realm." followed by the model's package with dots replaced by underscores,
        // then the simple class name, then "RealmProxy". For example, ShowCase in
        // com.evnorio.mypushop.data.models maps to
        // com_evnorio_mypushop_data_models_ShowCaseRealmProxy.
        infoMap.put(ShowCase.class, io.realm.com_evnorio_mypushop_data_models_ShowCaseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Message.class, io.realm.com_evnorio_mypushop_data_models_MessageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ShopCard.class, io.realm.com_evnorio_mypushop_data_models_ShopCardRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AdminShops.class, io.realm.com_evnorio_mypushop_data_models_AdminShopsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UnmanagedJSonObject.class, io.realm.com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Order.class, io.realm.com_evnorio_mypushop_data_models_OrderRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Image.class, io.realm.com_evnorio_mypushop_data_models_ImageRealmProxy.getExpectedObjectSchemaInfo());
        // Classes in the course subpackage carry "course_" in the proxy name, so Appointment maps
        // to com_evnorio_mypushop_data_models_course_AppointmentRealmProxy, not to a proxy
        // directly under models.
        infoMap.put(Appointment.class, io.realm.com_evnorio_mypushop_data_models_course_AppointmentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Course.class, io.realm.com_evnorio_mypushop_data_models_course_CourseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Bookingservice.class, io.realm.com_evnorio_mypushop_data_models_BookingserviceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Duration.class, io.realm.com_evnorio_mypushop_data_models_DurationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RewardsCatalog.class, io.realm.com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserCoupon.class, io.realm.com_evnorio_mypushop_data_models_UserCouponRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(WelcomeBonus.class, io.realm.com_evnorio_mypushop_data_models_WelcomeBonusRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FidelityShop.class, io.realm.com_evnorio_mypushop_data_models_FidelityShopRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FidelityCard.class, io.realm.com_evnorio_mypushop_data_models_FidelityCardRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Payment.class, io.realm.com_evnorio_mypushop_data_models_PaymentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ManagedJSonObject.class, io.realm.com_evnorio_mypushop_data_models_ManagedJSonObjectRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FaqItem.class, io.realm.com_evnorio_mypushop_data_models_FaqItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(User.class, io.realm.com_evnorio_mypushop_data_models_UserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Shop.class, io.realm.com_evnorio_mypushop_data_models_ShopRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserToken.class, io.realm.com_evnorio_mypushop_data_models_UserTokenRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserMessage.class, io.realm.com_evnorio_mypushop_data_models_UserMessageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Coupon.class, io.realm.com_evnorio_mypushop_data_models_CouponRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ShopItem.class, io.realm.com_evnorio_mypushop_data_models_ShopItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Rewards.class, io.realm.com_evnorio_mypushop_data_models_RewardsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BuyProductEntity.class, io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BuyProductRequests.class, io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BookingShippingAddress.class, io.realm.com_evnorio_mypushop_data_models_BookingNew_BookingShippingAddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BuyProduct.class, io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BuyProductRequest.class, io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestRealmProxy.getExpectedObjectSchemaInfo());
        // The full nested package path BookingNew.CartModels.ProductsBuyed appears in the proxy
        // name, which is why these names are the longest in the map.
        infoMap.put(Shop_itemImages.class, io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemImagesRealmProxy.getExpectedObjectSchemaInfo());
        // Shop_item and ShopItem are separate model classes with separate proxies and separate
        // schemas. The same holds for Product_entity and BuyProductEntity. Entries that look
        // similar here must not be merged.
        infoMap.put(Shop_item.class, io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BuyBooking.class, io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Product_entity.class, io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Product_entityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Product.class, io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BuyProductAttribute.class, io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DiscountCode.class, io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_DiscountCodeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BuyEntitybooking.class, io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyEntitybookingRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Attribute_values.class, io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Attribute_valuesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Currency.class, io.realm.com_evnorio_mypushop_data_models_CurrencyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserShop.class, io.realm.com_evnorio_mypushop_data_models_UserShopRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ShopTypes.class, io.realm.com_evnorio_mypushop_data_models_ShopTypesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserShopPosition.class, io.realm.com_evnorio_mypushop_data_models_UserShopPositionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CountryCode.class, io.realm.com_evnorio_mypushop_data_models_CountryCodeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ShopItemType.class, io.realm.com_evnorio_mypushop_data_models_ShopItemTypeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserAddress.class, io.realm.com_evnorio_mypushop_data_models_UserAddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RewardsPrices.class, io.realm.com_evnorio_mypushop_data_models_RewardsPricesRealmProxy.getExpectedObjectSchemaInfo());
        // Device comes from the mappers package rather than models, so its proxy name contains
        // "data_mappers_" instead of "data_models_". Moving the class to another package changes
        // the proxy class this line has to name.
        infoMap.put(Device.class, io.realm.com_evnorio_mypushop_data_mappers_DeviceRealmProxy.getExpectedObjectSchemaInfo());
        // The map holds exactly one entry per class added above, 49 in total. Nothing else keeps a
        // reference to it after it is returned.
        return infoMap;
    }

    /**
     * Builds the column info for one model class from schemaInfo. clazz must be one of the classes
     * in MODEL_CLASSES. It is checked with checkClass before any branch is tried. A class without
     * a matching branch ends in getMissingProxyClassException.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs before the branch chain, so input that checkClass refuses is rejected here and
        // never reaches the equality tests below.
        checkClass(clazz);

        // Matching uses exact Class equality, not isAssignableFrom, so a subclass of a model class
        // matches no branch and ends in the exception below. Branch order has no effect on the
        // result, because each class can be equal to only one literal.
        if (clazz.equals(ShowCase.class)) {
            return io.realm.com_evnorio_mypushop_data_models_ShowCaseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Message.class)) {
            return io.realm.com_evnorio_mypushop_data_models_MessageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ShopCard.class)) {
            return io.realm.com_evnorio_mypushop_data_models_ShopCardRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AdminShops.class)) {
            return io.realm.com_evnorio_mypushop_data_models_AdminShopsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UnmanagedJSonObject.class)) {
            return io.realm.com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Order.class)) {
            return io.realm.com_evnorio_mypushop_data_models_OrderRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Image.class)) {
            return io.realm.com_evnorio_mypushop_data_models_ImageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Appointment.class)) {
            return io.realm.com_evnorio_mypushop_data_models_course_AppointmentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Course.class)) {
            return io.realm.com_evnorio_mypushop_data_models_course_CourseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Bookingservice.class)) {
            return io.realm.com_evnorio_mypushop_data_models_BookingserviceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Duration.class)) {
            return io.realm.com_evnorio_mypushop_data_models_DurationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RewardsCatalog.class)) {
            return io.realm.com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserCoupon.class)) {
            return io.realm.com_evnorio_mypushop_data_models_UserCouponRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(WelcomeBonus.class)) {
            return io.realm.com_evnorio_mypushop_data_models_WelcomeBonusRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FidelityShop.class)) {
            return io.realm.com_evnorio_mypushop_data_models_FidelityShopRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FidelityCard.class)) {
            return io.realm.com_evnorio_mypushop_data_models_FidelityCardRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Payment.class)) {
            return io.realm.com_evnorio_mypushop_data_models_PaymentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ManagedJSonObject.class)) {
            return io.realm.com_evnorio_mypushop_data_models_ManagedJSonObjectRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FaqItem.class)) {
            return io.realm.com_evnorio_mypushop_data_models_FaqItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(User.class)) {
            return io.realm.com_evnorio_mypushop_data_models_UserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Shop.class)) {
            return io.realm.com_evnorio_mypushop_data_models_ShopRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserToken.class)) {
            return io.realm.com_evnorio_mypushop_data_models_UserTokenRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserMessage.class)) {
            return io.realm.com_evnorio_mypushop_data_models_UserMessageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Coupon.class)) {
            return io.realm.com_evnorio_mypushop_data_models_CouponRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ShopItem.class)) {
            return io.realm.com_evnorio_mypushop_data_models_ShopItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Rewards.class)) {
            return io.realm.com_evnorio_mypushop_data_models_RewardsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BuyProductEntity.class)) {
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BuyProductRequests.class)) {
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BookingShippingAddress.class)) {
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_BookingShippingAddressRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BuyProduct.class)) {
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BuyProductRequest.class)) {
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Shop_itemImages.class)) {
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemImagesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Shop_item.class)) {
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BuyBooking.class)) {
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Product_entity.class)) {
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Product_entityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Product.class)) {
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BuyProductAttribute.class)) {
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DiscountCode.class)) {
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_DiscountCodeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BuyEntitybooking.class)) {
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyEntitybookingRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Attribute_values.class)) {
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Attribute_valuesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Currency.class)) {
            return io.realm.com_evnorio_mypushop_data_models_CurrencyRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserShop.class)) {
            return io.realm.com_evnorio_mypushop_data_models_UserShopRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ShopTypes.class)) {
            return io.realm.com_evnorio_mypushop_data_models_ShopTypesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserShopPosition.class)) {
            return io.realm.com_evnorio_mypushop_data_models_UserShopPositionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CountryCode.class)) {
            return io.realm.com_evnorio_mypushop_data_models_CountryCodeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ShopItemType.class)) {
            return io.realm.com_evnorio_mypushop_data_models_ShopItemTypeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserAddress.class)) {
            return io.realm.com_evnorio_mypushop_data_models_UserAddressRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RewardsPrices.class)) {
            return io.realm.com_evnorio_mypushop_data_models_RewardsPricesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Device.class)) {
            return io.realm.com_evnorio_mypushop_data_mappers_DeviceRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached by any class that passes checkClass but matches none of the branches above.
            // Every class in MODEL_CLASSES has a branch, so adding a model to the set without
            // adding a branch here makes this throw at runtime instead of failing to compile.
            throw getMissingProxyClassException(clazz);
        }
    }

}
