/*
 * Maps each model class registered with this module to its stored simple name and to a new proxy
 * object, serving as the mediator between model classes and their generated proxies. A fixed,
 * read-only set lists the 49 registered classes. getSimpleClassNameImpl and newInstance each
 * validate the class first, then walk an if-else chain in the same order as that set, so a class
 * has to be listed in all three places before both methods can handle it. newInstance shares state
 * with the proxies through BaseRealm's object context: it fills the context, builds an
 * argument-less proxy while the context is filled, and clears the context in a finally block. A
 * class that passes validation but matches no branch falls through to the missing-proxy exception
 * from the base mediator.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The annotation marks this mediator as a Realm module. Everything the module covers is hard-coded
 * below rather than discovered at run time, so its answers are fixed once the class is loaded.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Read-only view of the registered model classes, built once in the static block below and
     * returned as-is by getModelClasses. Because the field is static and final, every instance of
     * this mediator shares the same set.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Classes are collected into a local HashSet first and published only after all 49 adds,
        // so MODEL_CLASSES is never seen partly filled. A HashSet drops duplicates, and its
        // iteration order does not follow the order of the add calls below.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        modelClasses.add(com.evnorio.mypushop.data.models.ShowCase.class);
        modelClasses.add(com.evnorio.mypushop.data.models.Message.class);
        modelClasses.add(com.evnorio.mypushop.data.models.ShopCard.class);
        modelClasses.add(com.evnorio.mypushop.data.models.AdminShops.class);
        modelClasses.add(com.evnorio.mypushop.data.models.UnmanagedJSonObject.class);
        modelClasses.add(com.evnorio.mypushop.data.models.Order.class);
        modelClasses.add(com.evnorio.mypushop.data.models.Image.class);
        // The two classes from the course subpackage are registered here like the others. The
        // stored names used for them later leave out the package: Appointment becomes
        // "Appointment", not "course.Appointment".
        modelClasses.add(com.evnorio.mypushop.data.models.course.Appointment.class);
        modelClasses.add(com.evnorio.mypushop.data.models.course.Course.class);
        modelClasses.add(com.evnorio.mypushop.data.models.Bookingservice.class);
        modelClasses.add(com.evnorio.mypushop.data.models.Duration.class);
        modelClasses.add(com.evnorio.mypushop.data.models.RewardsCatalog.class);
        modelClasses.add(com.evnorio.mypushop.data.models.UserCoupon.class);
        modelClasses.add(com.evnorio.mypushop.data.models.WelcomeBonus.class);
        modelClasses.add(com.evnorio.mypushop.data.models.FidelityShop.class);
        modelClasses.add(com.evnorio.mypushop.data.models.FidelityCard.class);
        modelClasses.add(com.evnorio.mypushop.data.models.Payment.class);
        modelClasses.add(com.evnorio.mypushop.data.models.ManagedJSonObject.class);
        modelClasses.add(com.evnorio.mypushop.data.models.FaqItem.class);
        modelClasses.add(com.evnorio.mypushop.data.models.User.class);
        modelClasses.add(com.evnorio.mypushop.data.models.Shop.class);
        modelClasses.add(com.evnorio.mypushop.data.models.UserToken.class);
        modelClasses.add(com.evnorio.mypushop.data.models.UserMessage.class);
        modelClasses.add(com.evnorio.mypushop.data.models.Coupon.class);
        modelClasses.add(com.evnorio.mypushop.data.models.ShopItem.class);
        modelClasses.add(com.evnorio.mypushop.data.models.Rewards.class);
        // Classes from the BookingNew package and its CartModels.ProductsBuyed subpackage start
        // here. Their underscore-style names, such as Shop_item, are kept as they are in the names
        // returned by getSimpleClassNameImpl.
        modelClasses.add(com.evnorio.mypushop.data.models.BookingNew.BuyProductEntity.class);
        modelClasses.add(com.evnorio.mypushop.data.models.BookingNew.BuyProductRequests.class);
        modelClasses.add(com.evnorio.mypushop.data.models.BookingNew.BookingShippingAddress.class);
        modelClasses.add(com.evnorio.mypushop.data.models.BookingNew.BuyProduct.class);
        modelClasses.add(com.evnorio.mypushop.data.models.BookingNew.BuyProductRequest.class);
        // Shop_item here and ShopItem at the earlier entry are separate classes. They map to
        // separate names, "Shop_item" and "ShopItem", and to separate proxy classes, so neither
        // entry may be merged into the other.
        modelClasses.add(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Shop_itemImages.class);
        modelClasses.add(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Shop_item.class);
        modelClasses.add(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyBooking.class);
        modelClasses.add(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Product_entity.class);
        modelClasses.add(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Product.class);
        modelClasses.add(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyProductAttribute.class);
        modelClasses.add(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.DiscountCode.class);
        modelClasses.add(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyEntitybooking.class);
        modelClasses.add(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Attribute_values.class);
        modelClasses.add(com.evnorio.mypushop.data.models.Currency.class);
        modelClasses.add(com.evnorio.mypushop.data.models.UserShop.class);
        modelClasses.add(com.evnorio.mypushop.data.models.ShopTypes.class);
        modelClasses.add(com.evnorio.mypushop.data.models.UserShopPosition.class);
        modelClasses.add(com.evnorio.mypushop.data.models.CountryCode.class);
        modelClasses.add(com.evnorio.mypushop.data.models.ShopItemType.class);
        modelClasses.add(com.evnorio.mypushop.data.models.UserAddress.class);
        modelClasses.add(com.evnorio.mypushop.data.models.RewardsPrices.class);
        // Device is the only registered class outside the models package. It is still handled like
        // the rest: it has a branch in both if-else chains and its own proxy class.
        modelClasses.add(com.evnorio.mypushop.data.mappers.Device.class);
        // Wrapping the set makes any later add or remove by a caller throw
        // UnsupportedOperationException. Because of this, the class list can only change by
        // editing this static block.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Returns the simple class name of a registered class, which serves as that class's stored
     * name. For example, BookingNew.CartModels.ProductsBuyed.Product.class yields "Product", and
     * data.mappers.Device.class yields "Device".
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Validation runs before the chain, so an unusable argument fails here, before any
        // comparison is made. The checkClass method comes from the base mediator.
        checkClass(clazz);

        // The branches use exact class equality, not instanceof. A subclass of a model therefore
        // matches none of them and ends in the exception at the bottom. The first match returns
        // right away, so the order of the branches only matters for how many comparisons are made.
        if (clazz.equals(com.evnorio.mypushop.data.models.ShowCase.class)) {
            return "ShowCase";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.Message.class)) {
            return "Message";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.ShopCard.class)) {
            return "ShopCard";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.AdminShops.class)) {
            return "AdminShops";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.UnmanagedJSonObject.class)) {
            return "UnmanagedJSonObject";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.Order.class)) {
            return "Order";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.Image.class)) {
            return "Image";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.course.Appointment.class)) {
            // Trace: for course.Appointment.class, the seven checks above fail, this check
            // succeeds, and the method returns "Appointment" without looking at any later branch.
            return "Appointment";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.course.Course.class)) {
            return "Course";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.Bookingservice.class)) {
            return "Bookingservice";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.Duration.class)) {
            return "Duration";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.RewardsCatalog.class)) {
            return "RewardsCatalog";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.UserCoupon.class)) {
            return "UserCoupon";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.WelcomeBonus.class)) {
            return "WelcomeBonus";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.FidelityShop.class)) {
            return "FidelityShop";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.FidelityCard.class)) {
            return "FidelityCard";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.Payment.class)) {
            return "Payment";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.ManagedJSonObject.class)) {
            return "ManagedJSonObject";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.FaqItem.class)) {
            return "FaqItem";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.User.class)) {
            return "User";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.Shop.class)) {
            return "Shop";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.UserToken.class)) {
            return "UserToken";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.UserMessage.class)) {
            return "UserMessage";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.Coupon.class)) {
            return "Coupon";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.ShopItem.class)) {
            return "ShopItem";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.Rewards.class)) {
            return "Rewards";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.BuyProductEntity.class)) {
            return "BuyProductEntity";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.BuyProductRequests.class)) {
            return "BuyProductRequests";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.BookingShippingAddress.class)) {
            return "BookingShippingAddress";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.BuyProduct.class)) {
            return "BuyProduct";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.BuyProductRequest.class)) {
            return "BuyProductRequest";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Shop_itemImages.class)) {
            return "Shop_itemImages";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Shop_item.class)) {
            return "Shop_item";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyBooking.class)) {
            return "BuyBooking";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Product_entity.class)) {
            return "Product_entity";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Product.class)) {
            return "Product";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyProductAttribute.class)) {
            return "BuyProductAttribute";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.DiscountCode.class)) {
            return "DiscountCode";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyEntitybooking.class)) {
            return "BuyEntitybooking";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Attribute_values.class)) {
            return "Attribute_values";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.Currency.class)) {
            return "Currency";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.UserShop.class)) {
            return "UserShop";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.ShopTypes.class)) {
            return "ShopTypes";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.UserShopPosition.class)) {
            return "UserShopPosition";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.CountryCode.class)) {
            return "CountryCode";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.ShopItemType.class)) {
            return "ShopItemType";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.UserAddress.class)) {
            return "UserAddress";
        } else if (clazz.equals(com.evnorio.mypushop.data.models.RewardsPrices.class)) {
            return "RewardsPrices";
        } else if (clazz.equals(com.evnorio.mypushop.data.mappers.Device.class)) {
            return "Device";
        } else {
            // Reached when a class passes checkClass but has no branch in this chain, for example
            // if it was added to MODEL_CLASSES without a matching case here. The method throws the
            // exception it builds rather than returning null.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds a new proxy object for a registered model class, bound to the given realm, row and
     * column info. The "cast" warning is suppressed because every return goes through Class.cast,
     * which checks at run time that the proxy is an instance of the requested class.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object is taken from BaseRealm once and reused, both for filling it below
        // and for clearing it in the finally block. This way the same context that was set is the
        // one that gets cleared.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before anything else, and the proxy constructors take no
            // arguments, so this call is how the realm, row, column info, default-value flag and
            // excluded fields reach the new object. The cast to BaseRealm throws
            // ClassCastException if baseRealm is not a BaseRealm. Because that throw happens
            // inside the try, the finally block still runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Validation comes after set but still inside the try, so an invalid class leaves the
            // context cleared rather than still holding this row.
            checkClass(clazz);

            // Each branch builds the proxy that matches its model class. Class.cast only re-checks
            // the type, so pairing a model with the wrong proxy class would fail here with
            // ClassCastException. Trace: for Course.class, the eight earlier checks fail, this
            // chain builds the Course proxy, and the method casts it to Course and returns it; the
            // finally block then clears the context.
            if (clazz.equals(com.evnorio.mypushop.data.models.ShowCase.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_ShowCaseRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.Message.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_MessageRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.ShopCard.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_ShopCardRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.AdminShops.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_AdminShopsRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.UnmanagedJSonObject.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.Order.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_OrderRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.Image.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_ImageRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.course.Appointment.class)) {
                // The proxy class names join the full package path with underscores, so
                // course.Appointment maps to
                // com_evnorio_mypushop_data_models_course_AppointmentRealmProxy. Two models with
                // the same simple name in different packages would therefore still get distinct
                // proxies.
                return clazz.cast(new com_evnorio_mypushop_data_models_course_AppointmentRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.course.Course.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_course_CourseRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.Bookingservice.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_BookingserviceRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.Duration.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_DurationRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.RewardsCatalog.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.UserCoupon.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_UserCouponRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.WelcomeBonus.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_WelcomeBonusRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.FidelityShop.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_FidelityShopRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.FidelityCard.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_FidelityCardRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.Payment.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_PaymentRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.ManagedJSonObject.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_ManagedJSonObjectRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.FaqItem.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_FaqItemRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.User.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_UserRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.Shop.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_ShopRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.UserToken.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_UserTokenRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.UserMessage.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_UserMessageRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.Coupon.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_CouponRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.ShopItem.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_ShopItemRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.Rewards.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_RewardsRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.BuyProductEntity.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_BookingNew_BuyProductEntityRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.BuyProductRequests.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestsRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.BookingShippingAddress.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_BookingNew_BookingShippingAddressRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.BuyProduct.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_BookingNew_BuyProductRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.BuyProductRequest.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Shop_itemImages.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemImagesRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Shop_item.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyBooking.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Product_entity.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Product_entityRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Product.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyProductAttribute.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.DiscountCode.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_DiscountCodeRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.BuyEntitybooking.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyEntitybookingRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed.Attribute_values.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Attribute_valuesRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.Currency.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_CurrencyRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.UserShop.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_UserShopRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.ShopTypes.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_ShopTypesRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.UserShopPosition.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_UserShopPositionRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.CountryCode.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_CountryCodeRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.ShopItemType.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_ShopItemTypeRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.UserAddress.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_UserAddressRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.models.RewardsPrices.class)) {
                return clazz.cast(new com_evnorio_mypushop_data_models_RewardsPricesRealmProxy());
            } else if (clazz.equals(com.evnorio.mypushop.data.mappers.Device.class)) {
                // This is the last branch of the chain. A newly registered class needs its own
                // branch before this else, in both this chain and the name chain above.
                return clazz.cast(new com_evnorio_mypushop_data_mappers_DeviceRealmProxy());
            } else {
                // The exception is thrown inside the try, so the finally block still clears the
                // context before it leaves this method.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally runs on a normal return and on every exception above. It keeps
            // the realm and row set for this call from being picked up by a later object built
            // from the same context.
            objectContext.clear();
        }
    }

    /**
     * Returns the registered model classes so callers can see which classes this module covers.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the shared unmodifiable set itself rather than a fresh copy. Repeated calls give
        // the same instance, and callers cannot change it.
        return MODEL_CLASSES;
    }
}
