/*
 * Routes Realm's per-class work for 49 model classes to static methods on each class's proxy. A
 * static set built once at class load names the classes, and getExpectedObjectSchemaInfoMap asks
 * every proxy for the schema it expects. createColumnInfo, insert, insertOrUpdate,
 * createOrUpdateUsingJsonObject and createUsingJsonStream each walk an if-else chain of exact
 * Class comparisons over the same classes in the same order, then call the matching proxy. The two
 * insert methods take the class from the object, stepping from a proxy instance to its superclass,
 * while the other three take a Class argument and pass it to checkClass first. A class that
 * matches no branch ends in the exception built by getMissingProxyClassException, and apart from
 * the static set there is no shared state, so the methods can be called in any order.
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
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import io.realm.internal.RealmObjectProxy;
import org.json.JSONException;
import org.json.JSONObject;
import android.util.JsonReader;
import java.io.IOException;

/**
 * Has no instance fields, so calls on one instance cannot affect each other through this class.
 * Adding a model takes one entry in MODEL_CLASSES, one put in the schema map and one branch in
 * each of the five dispatch methods, every one naming the same model class and the same proxy.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the model classes this mediator covers. It is assigned once in the static block below
     * and is read-only afterwards. Members are Class objects, so classes with close names in
     * different packages, such as ShopItem in models and Shop_item in
     * BookingNew.CartModels.ProductsBuyed, are separate members that cannot clash.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The 49 is a capacity hint, not a limit. HashSet rounds it up to a 64-slot table, whose
        // threshold under the default 0.75 load factor is 48, so the table doubles to 128 slots
        // when the 49th class, Device, goes in. More classes can be added without touching this
        // number.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(49);
        // HashSet does not keep insertion order, so code that iterates MODEL_CLASSES must not
        // expect ShowCase first. The order written here does match the branch order of every chain
        // below, which lets the lists be checked against each other line by line.
        modelClasses.add(ShowCase.class);
        modelClasses.add(Message.class);
        modelClasses.add(ShopCard.class);
        modelClasses.add(AdminShops.class);
        modelClasses.add(UnmanagedJSonObject.class);
        modelClasses.add(Order.class);
        modelClasses.add(Image.class);
        // Appointment and Course are the two classes from the course subpackage. They sit between
        // Image and Bookingservice here and keep that same eighth and ninth place in every
        // dispatch chain.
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
        // ManagedJSonObject and UnmanagedJSonObject, added earlier, are two different model
        // classes with two different proxies despite their near-identical names, so each needs its
        // own line in every list.
        modelClasses.add(ManagedJSonObject.class);
        modelClasses.add(FaqItem.class);
        modelClasses.add(User.class);
        modelClasses.add(Shop.class);
        modelClasses.add(UserToken.class);
        modelClasses.add(UserMessage.class);
        modelClasses.add(Coupon.class);
        // ShopItem here is the models class. It is neither Shop_item from ProductsBuyed nor
        // ShopItemType; all three are separate members, each paired with its own proxy in the
        // chains.
        modelClasses.add(ShopItem.class);
        modelClasses.add(Rewards.class);
        // The five classes from the BookingNew package start here: BuyProductEntity,
        // BuyProductRequests, BookingShippingAddress, BuyProduct and BuyProductRequest.
        modelClasses.add(BuyProductEntity.class);
        // HashSet.add returns false and changes nothing for a class already present. Typing
        // BuyProductRequest where BuyProductRequests belongs would therefore leave a 48-member
        // set, with no error at load time. The plural and singular classes are distinct members.
        modelClasses.add(BuyProductRequests.class);
        modelClasses.add(BookingShippingAddress.class);
        modelClasses.add(BuyProduct.class);
        modelClasses.add(BuyProductRequest.class);
        // The nine classes from BookingNew.CartModels.ProductsBuyed start here and run through
        // Attribute_values.
        modelClasses.add(Shop_itemImages.class);
        modelClasses.add(Shop_item.class);
        modelClasses.add(BuyBooking.class);
        modelClasses.add(Product_entity.class);
        // Product resolves through the imports to the ProductsBuyed class, the only Product
        // imported here. It is the same class that createOrUpdateUsingJsonObject names in full.
        modelClasses.add(Product.class);
        modelClasses.add(BuyProductAttribute.class);
        modelClasses.add(DiscountCode.class);
        modelClasses.add(BuyEntitybooking.class);
        modelClasses.add(Attribute_values.class);
        // Currency through RewardsPrices are eight more classes directly under models, after which
        // Device closes the list.
        modelClasses.add(Currency.class);
        modelClasses.add(UserShop.class);
        modelClasses.add(ShopTypes.class);
        modelClasses.add(UserShopPosition.class);
        modelClasses.add(CountryCode.class);
        modelClasses.add(ShopItemType.class);
        modelClasses.add(UserAddress.class);
        modelClasses.add(RewardsPrices.class);
        // Device is the 49th and last member. This matches the capacity hint above, the 49 puts of
        // the schema map and the 49 branches of each chain.
        modelClasses.add(Device.class);
        // After this line the local modelClasses goes out of scope, and the unmodifiable view is
        // the only path to the HashSet. An add or remove through the view throws
        // UnsupportedOperationException, so the set keeps these 49 classes for the life of the
        // class.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Returns a map from each of the 49 model classes to the OsObjectSchemaInfo reported by its
     * proxy's getExpectedObjectSchemaInfo. The keys are the same classes as in MODEL_CLASSES, and
     * each value comes from the proxy named for that key.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new HashMap is built on every call, so edits a caller makes to the returned map never
        // reach later calls. The 49 works as it does in the set: 64 slots, threshold 48, and one
        // resize when the 49th entry goes in.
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
        // Course is the last course-package entry. From Bookingservice on, the list returns to
        // classes directly under models until the BookingNew group.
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
        // Package segments keep their letter case in the proxy name. BookingNew.BuyProductEntity
        // therefore gives ..._models_BookingNew_BuyProductEntityRealmProxy, with the capital B and
        // N intact.
        infoMap.put(BuyProductEntity.class, io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductEntityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BuyProductRequests.class, io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BookingShippingAddress.class, io.realm.com_evnorio_mypushop_data_models_BookingNew_BookingShippingAddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BuyProduct.class, io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BuyProductRequest.class, io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestRealmProxy.getExpectedObjectSchemaInfo());
        // Class names that already contain underscores keep them. This proxy name mixes
        // underscores from the package dots with the one inside Shop_itemImages, so a model's
        // package cannot be read back from a proxy name by splitting on underscores.
        infoMap.put(Shop_itemImages.class, io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemImagesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Shop_item.class, io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BuyBooking.class, io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.getExpectedObjectSchemaInfo());
        // Product_entity here and Product on the next line are both ProductsBuyed classes. Their
        // proxy names differ only by the _entity part, which makes them an easy pair to swap when
        // editing.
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
        // This is the last put; the map now holds one entry for every class in MODEL_CLASSES.
        infoMap.put(Device.class, io.realm.com_evnorio_mypushop_data_mappers_DeviceRealmProxy.getExpectedObjectSchemaInfo());
        // HashMap.put replaces the value of a key already present. A class listed twice here would
        // leave 48 entries, with the later proxy's schema under that key and no entry at all for
        // the class that was left out.
        return infoMap;
    }

    /**
     * Returns the ColumnInfo that the matching proxy's createColumnInfo builds from schemaInfo.
     * clazz must be the model class itself: the tests use Class.equals, so a proxy class or any
     * other subclass matches no branch and reaches the throw at the end.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs before the first clazz.equals call, so whatever checkClass rejects fails before the
        // chain is searched.
        checkClass(clazz);

        if (clazz.equals(ShowCase.class)) {
            // The first equal class wins, and each class appears once, so branch order affects
            // only cost. ShowCase is found after one comparison, Device after 49.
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
            // Appointment is the eighth comparison, reached after ShowCase through Image have
            // failed.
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
            // Shop is the 21st comparison and ShopItem the 25th. Exact equality means neither can
            // shadow the other, so swapping their places would not change any result.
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
            // BuyProductEntity, the first BookingNew class, is the 27th comparison.
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BuyProductRequests.class)) {
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BookingShippingAddress.class)) {
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_BookingShippingAddressRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BuyProduct.class)) {
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BuyProductRequest.class)) {
            // BuyProductRequest (31st) and BuyProductRequests (28th) are separate classes with
            // separate proxies. Only the trailing s tells these two branches apart.
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Shop_itemImages.class)) {
            // The ProductsBuyed classes run from Shop_itemImages here, the 32nd comparison, to
            // Attribute_values, the 40th.
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemImagesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Shop_item.class)) {
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BuyBooking.class)) {
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Product_entity.class)) {
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Product_entityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Product.class)) {
            // Product is the ProductsBuyed class brought in by the imports. It is checked 36th,
            // one place after Product_entity.
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BuyProductAttribute.class)) {
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DiscountCode.class)) {
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_DiscountCodeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BuyEntitybooking.class)) {
            return io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyEntitybookingRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Attribute_values.class)) {
            // Attribute_values closes the ProductsBuyed group. Currency through RewardsPrices, all
            // directly under models, come next.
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
            // Device is the 49th and last test, so an unlisted class costs all 49 comparisons
            // before reaching the throw.
            return io.realm.com_evnorio_mypushop_data_mappers_DeviceRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // The exception is thrown here, not returned, so no unlisted class leaves this method
            // normally. This statement compiles in createColumnInfo, which declares no checked
            // exceptions, so callers are not forced to catch what it throws.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object through the proxy of its model class. The class is taken from the object
     * rather than from an argument, so no checkClass call comes before the chain. realm and cache
     * go to the proxy unchanged, so calls that share one cache map also share whatever the proxies
     * record in it.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // A proxy instance is a subclass of its model, so getSuperclass steps from, say, the
        // ShowCase proxy back to ShowCase; an unmanaged object already has the model class. A
        // subclass of a model that is not a proxy keeps its own class and matches no branch. A
        // null object fails the instanceof test and then throws a NullPointerException at
        // getClass.
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(ShowCase.class)) {
            // ShowCase matches on the first comparison. The branch order is the same as in
            // createColumnInfo, so every class sits at the same position in both chains.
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
            // Only exact equality selects this branch. UserCoupon, UserToken, UserMessage,
            // UserShop, UserShopPosition and UserAddress never land here despite sharing the User
            // prefix; each reaches its own branch.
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
            // BuyProductEntity objects reach their proxy on the 27th comparison, the first of the
            // five BookingNew branches.
            com_evnorio_mypushop_data_models_BookingNew_BuyProductEntityRealmProxy.insert(realm, (BuyProductEntity) object, cache);
        } else if (clazz.equals(BuyProductRequests.class)) {
            com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestsRealmProxy.insert(realm, (BuyProductRequests) object, cache);
        } else if (clazz.equals(BookingShippingAddress.class)) {
            com_evnorio_mypushop_data_models_BookingNew_BookingShippingAddressRealmProxy.insert(realm, (BookingShippingAddress) object, cache);
        } else if (clazz.equals(BuyProduct.class)) {
            com_evnorio_mypushop_data_models_BookingNew_BuyProductRealmProxy.insert(realm, (BuyProduct) object, cache);
        } else if (clazz.equals(BuyProductRequest.class)) {
            // The cast names the singular BuyProductRequest. The plural BuyProductRequests was
            // handled three branches earlier, by its own proxy.
            com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestRealmProxy.insert(realm, (BuyProductRequest) object, cache);
        } else if (clazz.equals(Shop_itemImages.class)) {
            // Shop_itemImages opens the nine ProductsBuyed branches. Its proxy name carries the
            // full BookingNew.CartModels.ProductsBuyed path.
            com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemImagesRealmProxy.insert(realm, (Shop_itemImages) object, cache);
        } else if (clazz.equals(Shop_item.class)) {
            com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy.insert(realm, (Shop_item) object, cache);
        } else if (clazz.equals(BuyBooking.class)) {
            com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.insert(realm, (BuyBooking) object, cache);
        } else if (clazz.equals(Product_entity.class)) {
            com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Product_entityRealmProxy.insert(realm, (Product_entity) object, cache);
        } else if (clazz.equals(Product.class)) {
            // Product is the ProductsBuyed class from the imports, tested 36th, right after
            // Product_entity. The two are distinct classes with distinct proxies.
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
            // Device objects are matched last, after 48 failed comparisons.
            com_evnorio_mypushop_data_mappers_DeviceRealmProxy.insert(realm, (Device) object, cache);
        } else {
            // Because clazz comes from the object, this is reached by a RealmModel implementation
            // outside the 49 classes, or by a proxy whose superclass is not among them. No proxy
            // has been called, so nothing has been written for it when the exception leaves.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps every model class in this module to its generated proxy. A model added to the schema needs
     * a branch in this dispatch, or inserting it throws.
     */
    // Dispatch on the runtime superclass of 'object' so that managed proxies
    // are treated like their base classes. Each branch delegates to the
    // generated proxy for that model; unknown classes throw.
    @Override
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // Declared with the raw type Class, where insert uses Class<?>. Both hold the same value
        // and Class.equals compares them the same way, so the two chains pick the same proxy for
        // any object. A null object throws a NullPointerException at getClass, as it does in
        // insert.
        Class clazz = object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();

        // This chain mirrors insert branch for branch, with the same 49 classes in the same order.
        // A class added to only one of the two would work in that call and reach the throw in the
        // other.
        if (clazz.equals(ShowCase.class)) {
            // The proxy name is the model's full class name with dots replaced by underscores,
            // plus "RealmProxy". For example, com.evnorio.mypushop.data.models.ShowCase becomes
            // com_evnorio_mypushop_data_models_ShowCaseRealmProxy, and renaming or moving a model
            // changes this name. The cast cannot fail, since clazz equals ShowCase.class only when
            // the object is a ShowCase or its proxy.
            com_evnorio_mypushop_data_models_ShowCaseRealmProxy.insertOrUpdate(realm, (ShowCase) object, cache);
        } else if (clazz.equals(Message.class)) {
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
            // Appointment objects, from the course subpackage, are matched on the eighth
            // comparison and cast to the course type imported above.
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
            // ShopItem is the models class. Shop_item objects from ProductsBuyed pass this branch
            // and are handled eight branches later, 33rd, by their own proxy.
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
            com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemImagesRealmProxy.insertOrUpdate(realm, (Shop_itemImages) object, cache);
        } else if (clazz.equals(Shop_item.class)) {
            // Shop_item objects match here, at the 33rd comparison, rather than in the ShopItem
            // branch, because equality does not relate the two classes.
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
            // Attribute_values is the last ProductsBuyed class, at the 40th comparison; nine more
            // branches follow before the throw.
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
            // Reached by any object whose class, after stepping from a proxy to its superclass, is
            // not one of the 49. No proxy has been called, so nothing has been written for it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Routes a JSON-based create-or-update to the generated proxy of the given model class.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Unlike in the insert methods, the class comes from the caller and is not stepped back
        // from a proxy, so clazz must be the model class itself. checkClass runs on it before the
        // first comparison.
        checkClass(clazz);

        // The comparisons spell out each class with its full package. These resolve to the same
        // Class objects the other chains reach through the imports, in the same order, with
        // ShowCase tested first and Device last.
        if (clazz.equals(com.evnorio.mypushop.data.models.ShowCase.class)) {
            // Class.cast hands back the proxy's result typed as E. It passes null through and
            // throws ClassCastException for an object that is not an instance of clazz. A proxy is
            // a subclass of its model, so a managed ShowCase passes the cast.
            return clazz.cast(com_evnorio_mypushop_data_models_ShowCaseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.evnorio.mypushop.data.models.Message.class)) {
            // json and update reach the proxy exactly as given. This method reads neither, so how
            // update changes the result is up to the proxy, and a JSONException from the proxy
            // propagates through the throws clause.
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
            // Appointment is named here as com.evnorio.mypushop.data.models.course.Appointment,
            // the class imported above, and is the eighth comparison.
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
            // The BookingNew classes are named with their package,
            // com.evnorio.mypushop.data.models.BookingNew. BuyProductRequests and
            // BuyProductRequest, two branches apart, are distinct classes.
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
            // Spelling out ...ProductsBuyed.Product makes plain which Product is meant. It is the
            // same class the imports name, checked 36th.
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
            // Device is the 49th and last comparison. Its full name uses the mappers package,
            // matching its import.
            return clazz.cast(com_evnorio_mypushop_data_mappers_DeviceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Reached when clazz passed checkClass but is none of the 49 classes. No proxy was
            // called, so json has not been read.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds one object of clazz from the JSON stream through the matching proxy's
     * createUsingJsonStream and returns it typed as E. The reader is passed on without being read,
     * advanced or closed here, and an IOException from the proxy propagates.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The same check as in createColumnInfo and createOrUpdateUsingJsonObject, run before the
        // first comparison.
        checkClass(clazz);

        // Every branch returns, so at most one proxy reads from the reader per call, and an
        // unlisted class leaves the reader untouched.
        if (clazz.equals(ShowCase.class)) {
            // Class.cast gives the result the static type E and throws ClassCastException if the
            // proxy's object is not an instance of clazz.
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
            // Course is the ninth comparison, the second course-package class, and its cast is to
            // the course type from the imports.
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
            // BuyProductEntity, the first BookingNew branch, is the 27th comparison here, as in
            // every chain.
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
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemImagesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Shop_item.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BuyBooking.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Product_entity.class)) {
            return clazz.cast(io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Product_entityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Product.class)) {
            // Product, 36th, is the ProductsBuyed class. Product_entity is the branch just before
            // it and has a separate proxy.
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
            // Device, the 49th test, is the last chance to match before the throw.
            return clazz.cast(io.realm.com_evnorio_mypushop_data_mappers_DeviceRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Reached when clazz passed checkClass but is none of the 49 classes. No proxy has
            // touched the reader, so its position is unchanged.
            throw getMissingProxyClassException(clazz);
        }
    }
}
