/*
 * Routes a bulk insert of Realm model objects to the generated proxy class for each model. The
 * single insert method reads the first element, works out its model class, and unwraps a generated
 * proxy subclass when the object is already managed. It then walks a chain of exact class
 * comparisons to pick the matching proxy. That proxy writes the lone first element and, if more
 * remain, receives the same partly consumed iterator to write the rest. One identity map, created
 * per call, is handed to both proxy calls. A class with no branch ends in the exception built by
 * the inherited getMissingProxyClassException.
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

import io.realm.internal.RealmObjectProxy;
import java.util.Collection;
import java.util.Iterator;

/**
 * Bulk insertion logic, which dispatches each model to its generated proxy class.
 */
@io.realm.annotations.RealmModule
class DefaultRealmModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * Writes every element of objects as if all share the first element's model class: only the
     * first element is inspected, and every later one goes to whichever proxy that element
     * selected. Nothing is returned; the work is done by the proxy calls. An empty collection
     * writes nothing and returns normally. A null collection fails at the iterator call with a
     * NullPointerException.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both stages. The next() call below removes the head element from it,
        // so when the same iterator is passed on later, the proxy resumes at the second element
        // rather than the first.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The map pairs model objects with long values and is created fresh for each call, so
        // nothing carries over between separate insert calls. Its initial capacity is the
        // collection size: for example, 10 objects give a HashMap whose table the library rounds
        // up to 16 buckets, and an empty collection gives capacity 0, which is still valid. The
        // same instance goes to the single-object call and to the iterator call, so any entries
        // added during the first are present for the second.
        java.util.Map<RealmModel,Long> cache = new java.util.HashMap<RealmModel,Long>(objects.size());
        // Guards the empty case. With no elements, nothing is routed and no exception is raised,
        // even though no model class could be determined.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            RealmModel first = iterator.next();
            // This cast is correct because first is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((first instanceof RealmObjectProxy) ? first.getClass().getSuperclass() : first.getClass());

            // Matching uses Class.equals, an exact comparison, so a subclass of a model that is
            // not a generated proxy matches no branch and falls through to the exception. A
            // managed ShowCase instance yields ShowCase.class here through getSuperclass, while an
            // unmanaged one yields it directly from getClass. A null first element never gets this
            // far: instanceof is false for null, so first.getClass() throws a NullPointerException
            // when clazz is computed. Branch order only changes how many comparisons run before a
            // hit, because exact equality lets at most one branch match.
            if (clazz.equals(ShowCase.class)) {
                // The cast succeeds for both plain ShowCase objects and generated proxy instances,
                // since the proxy class extends ShowCase. Each proxy name is the model's fully
                // qualified name with dots turned into underscores plus a RealmProxy suffix, so
                // com.evnorio.mypushop.data.models.ShowCase maps to
                // com_evnorio_mypushop_data_models_ShowCaseRealmProxy.
                io.realm.com_evnorio_mypushop_data_models_ShowCaseRealmProxy.insert(realm, (ShowCase) first, cache);
            } else if (clazz.equals(Message.class)) {
                io.realm.com_evnorio_mypushop_data_models_MessageRealmProxy.insert(realm, (Message) first, cache);
            } else if (clazz.equals(ShopCard.class)) {
                io.realm.com_evnorio_mypushop_data_models_ShopCardRealmProxy.insert(realm, (ShopCard) first, cache);
            } else if (clazz.equals(AdminShops.class)) {
                io.realm.com_evnorio_mypushop_data_models_AdminShopsRealmProxy.insert(realm, (AdminShops) first, cache);
            } else if (clazz.equals(UnmanagedJSonObject.class)) {
                // UnmanagedJSonObject here and ManagedJSonObject further down are distinct model
                // classes with their own proxies. Routing depends only on class identity, not on
                // whether first is a managed proxy instance, so these names play no part in that
                // test.
                io.realm.com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insert(realm, (UnmanagedJSonObject) first, cache);
            } else if (clazz.equals(Order.class)) {
                io.realm.com_evnorio_mypushop_data_models_OrderRealmProxy.insert(realm, (Order) first, cache);
            } else if (clazz.equals(Image.class)) {
                io.realm.com_evnorio_mypushop_data_models_ImageRealmProxy.insert(realm, (Image) first, cache);
            } else if (clazz.equals(Appointment.class)) {
                // Models in nested packages keep their package path in the proxy name. Appointment
                // from the course package is therefore served by the proxy whose name contains
                // _course_, and the reference here must match the package the model lives in.
                io.realm.com_evnorio_mypushop_data_models_course_AppointmentRealmProxy.insert(realm, (Appointment) first, cache);
            } else if (clazz.equals(Course.class)) {
                io.realm.com_evnorio_mypushop_data_models_course_CourseRealmProxy.insert(realm, (Course) first, cache);
            } else if (clazz.equals(Bookingservice.class)) {
                io.realm.com_evnorio_mypushop_data_models_BookingserviceRealmProxy.insert(realm, (Bookingservice) first, cache);
            } else if (clazz.equals(Duration.class)) {
                io.realm.com_evnorio_mypushop_data_models_DurationRealmProxy.insert(realm, (Duration) first, cache);
            } else if (clazz.equals(RewardsCatalog.class)) {
                io.realm.com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy.insert(realm, (RewardsCatalog) first, cache);
            } else if (clazz.equals(UserCoupon.class)) {
                io.realm.com_evnorio_mypushop_data_models_UserCouponRealmProxy.insert(realm, (UserCoupon) first, cache);
            } else if (clazz.equals(WelcomeBonus.class)) {
                io.realm.com_evnorio_mypushop_data_models_WelcomeBonusRealmProxy.insert(realm, (WelcomeBonus) first, cache);
            } else if (clazz.equals(FidelityShop.class)) {
                io.realm.com_evnorio_mypushop_data_models_FidelityShopRealmProxy.insert(realm, (FidelityShop) first, cache);
            } else if (clazz.equals(FidelityCard.class)) {
                io.realm.com_evnorio_mypushop_data_models_FidelityCardRealmProxy.insert(realm, (FidelityCard) first, cache);
            } else if (clazz.equals(Payment.class)) {
                io.realm.com_evnorio_mypushop_data_models_PaymentRealmProxy.insert(realm, (Payment) first, cache);
            } else if (clazz.equals(ManagedJSonObject.class)) {
                io.realm.com_evnorio_mypushop_data_models_ManagedJSonObjectRealmProxy.insert(realm, (ManagedJSonObject) first, cache);
            } else if (clazz.equals(FaqItem.class)) {
                io.realm.com_evnorio_mypushop_data_models_FaqItemRealmProxy.insert(realm, (FaqItem) first, cache);
            } else if (clazz.equals(User.class)) {
                // User, UserToken, UserMessage, UserShop and the other User-prefixed models each
                // have their own branch. Exact equality means a shared name prefix never sends one
                // model to another's proxy, and the same holds for Shop, ShopItem and ShopCard.
                io.realm.com_evnorio_mypushop_data_models_UserRealmProxy.insert(realm, (User) first, cache);
            } else if (clazz.equals(Shop.class)) {
                io.realm.com_evnorio_mypushop_data_models_ShopRealmProxy.insert(realm, (Shop) first, cache);
            } else if (clazz.equals(UserToken.class)) {
                io.realm.com_evnorio_mypushop_data_models_UserTokenRealmProxy.insert(realm, (UserToken) first, cache);
            } else if (clazz.equals(UserMessage.class)) {
                io.realm.com_evnorio_mypushop_data_models_UserMessageRealmProxy.insert(realm, (UserMessage) first, cache);
            } else if (clazz.equals(Coupon.class)) {
                io.realm.com_evnorio_mypushop_data_models_CouponRealmProxy.insert(realm, (Coupon) first, cache);
            } else if (clazz.equals(ShopItem.class)) {
                io.realm.com_evnorio_mypushop_data_models_ShopItemRealmProxy.insert(realm, (ShopItem) first, cache);
            } else if (clazz.equals(Rewards.class)) {
                io.realm.com_evnorio_mypushop_data_models_RewardsRealmProxy.insert(realm, (Rewards) first, cache);
            } else if (clazz.equals(BuyProductEntity.class)) {
                // The BookingNew models follow the same naming rule, adding a BookingNew segment
                // to the proxy name. For example, BuyProductEntity maps to
                // com_evnorio_mypushop_data_models_BookingNew_BuyProductEntityRealmProxy.
                io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductEntityRealmProxy.insert(realm, (BuyProductEntity) first, cache);
            } else if (clazz.equals(BuyProductRequests.class)) {
                io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestsRealmProxy.insert(realm, (BuyProductRequests) first, cache);
            } else if (clazz.equals(BookingShippingAddress.class)) {
                io.realm.com_evnorio_mypushop_data_models_BookingNew_BookingShippingAddressRealmProxy.insert(realm, (BookingShippingAddress) first, cache);
            } else if (clazz.equals(BuyProduct.class)) {
                io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductRealmProxy.insert(realm, (BuyProduct) first, cache);
            } else if (clazz.equals(BuyProductRequest.class)) {
                io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestRealmProxy.insert(realm, (BuyProductRequest) first, cache);
            } else if (clazz.equals(Shop_itemImages.class)) {
                // Each package level adds one underscore segment, so Shop_itemImages under
                // BookingNew.CartModels.ProductsBuyed becomes
                // ..._BookingNew_CartModels_ProductsBuyed_Shop_itemImagesRealmProxy. Underscores
                // already in a class name, as in Shop_item or Attribute_values, are kept
                // unchanged.
                io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemImagesRealmProxy.insert(realm, (Shop_itemImages) first, cache);
            } else if (clazz.equals(Shop_item.class)) {
                io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy.insert(realm, (Shop_item) first, cache);
            } else if (clazz.equals(BuyBooking.class)) {
                io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.insert(realm, (BuyBooking) first, cache);
            } else if (clazz.equals(Product_entity.class)) {
                io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Product_entityRealmProxy.insert(realm, (Product_entity) first, cache);
            } else if (clazz.equals(Product.class)) {
                io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxy.insert(realm, (Product) first, cache);
            } else if (clazz.equals(BuyProductAttribute.class)) {
                io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxy.insert(realm, (BuyProductAttribute) first, cache);
            } else if (clazz.equals(DiscountCode.class)) {
                io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_DiscountCodeRealmProxy.insert(realm, (DiscountCode) first, cache);
            } else if (clazz.equals(BuyEntitybooking.class)) {
                io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyEntitybookingRealmProxy.insert(realm, (BuyEntitybooking) first, cache);
            } else if (clazz.equals(Attribute_values.class)) {
                io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Attribute_valuesRealmProxy.insert(realm, (Attribute_values) first, cache);
            } else if (clazz.equals(Currency.class)) {
                io.realm.com_evnorio_mypushop_data_models_CurrencyRealmProxy.insert(realm, (Currency) first, cache);
            } else if (clazz.equals(UserShop.class)) {
                io.realm.com_evnorio_mypushop_data_models_UserShopRealmProxy.insert(realm, (UserShop) first, cache);
            } else if (clazz.equals(ShopTypes.class)) {
                io.realm.com_evnorio_mypushop_data_models_ShopTypesRealmProxy.insert(realm, (ShopTypes) first, cache);
            } else if (clazz.equals(UserShopPosition.class)) {
                io.realm.com_evnorio_mypushop_data_models_UserShopPositionRealmProxy.insert(realm, (UserShopPosition) first, cache);
            } else if (clazz.equals(CountryCode.class)) {
                io.realm.com_evnorio_mypushop_data_models_CountryCodeRealmProxy.insert(realm, (CountryCode) first, cache);
            } else if (clazz.equals(ShopItemType.class)) {
                io.realm.com_evnorio_mypushop_data_models_ShopItemTypeRealmProxy.insert(realm, (ShopItemType) first, cache);
            } else if (clazz.equals(UserAddress.class)) {
                io.realm.com_evnorio_mypushop_data_models_UserAddressRealmProxy.insert(realm, (UserAddress) first, cache);
            } else if (clazz.equals(RewardsPrices.class)) {
                io.realm.com_evnorio_mypushop_data_models_RewardsPricesRealmProxy.insert(realm, (RewardsPrices) first, cache);
            } else if (clazz.equals(Device.class)) {
                // Device is the only model here imported from the mappers package rather than
                // models, and its proxy name carries data_mappers to match. It is the last of 49
                // branches, so a class still unmatched after this comparison reaches the exception
                // below.
                io.realm.com_evnorio_mypushop_data_mappers_DeviceRealmProxy.insert(realm, (Device) first, cache);
            } else {
                // getMissingProxyClassException is inherited from RealmProxyMediator and returns
                // the exception, which is thrown here. This happens before any element has been
                // handed to a proxy, so an unsupported class leads to no proxy calls and leaves
                // the cache empty.
                throw getMissingProxyClassException(clazz);
            }
            // This test is reached only after the first element was handed to its proxy. A
            // one-element collection stops here, so the iterator overload runs only when at least
            // two elements were given. For example, with three elements, the first went through
            // the single-object call above and the other two go through the iterator call below.
            if (iterator.hasNext()) {
                //  insert the remaining elements through the same proxy class
                if (clazz.equals(ShowCase.class)) {
                    // The class is compared again rather than remembered from the first chain, so
                    // this chain must list the same model classes and proxies as the first. A
                    // model added to the first chain but not here would have its first element
                    // passed to its proxy and then throw for the rest. The proxy receives the
                    // iterator already advanced past first, along with the same cache. The
                    // elements it pulls are not compared against clazz in this method.
                    io.realm.com_evnorio_mypushop_data_models_ShowCaseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Message.class)) {
                    io.realm.com_evnorio_mypushop_data_models_MessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ShopCard.class)) {
                    io.realm.com_evnorio_mypushop_data_models_ShopCardRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AdminShops.class)) {
                    io.realm.com_evnorio_mypushop_data_models_AdminShopsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UnmanagedJSonObject.class)) {
                    io.realm.com_evnorio_mypushop_data_models_UnmanagedJSonObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Order.class)) {
                    io.realm.com_evnorio_mypushop_data_models_OrderRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Image.class)) {
                    io.realm.com_evnorio_mypushop_data_models_ImageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Appointment.class)) {
                    // As in every branch of this chain, the proxy gets the whole remaining
                    // iterator at once. This method makes no further call per element, so how the
                    // remaining Appointment objects are consumed is up to that proxy.
                    io.realm.com_evnorio_mypushop_data_models_course_AppointmentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Course.class)) {
                    io.realm.com_evnorio_mypushop_data_models_course_CourseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Bookingservice.class)) {
                    io.realm.com_evnorio_mypushop_data_models_BookingserviceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Duration.class)) {
                    io.realm.com_evnorio_mypushop_data_models_DurationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RewardsCatalog.class)) {
                    io.realm.com_evnorio_mypushop_data_models_RewardsCatalogRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserCoupon.class)) {
                    io.realm.com_evnorio_mypushop_data_models_UserCouponRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WelcomeBonus.class)) {
                    io.realm.com_evnorio_mypushop_data_models_WelcomeBonusRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FidelityShop.class)) {
                    io.realm.com_evnorio_mypushop_data_models_FidelityShopRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FidelityCard.class)) {
                    io.realm.com_evnorio_mypushop_data_models_FidelityCardRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Payment.class)) {
                    io.realm.com_evnorio_mypushop_data_models_PaymentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ManagedJSonObject.class)) {
                    io.realm.com_evnorio_mypushop_data_models_ManagedJSonObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FaqItem.class)) {
                    io.realm.com_evnorio_mypushop_data_models_FaqItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    io.realm.com_evnorio_mypushop_data_models_UserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Shop.class)) {
                    io.realm.com_evnorio_mypushop_data_models_ShopRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserToken.class)) {
                    io.realm.com_evnorio_mypushop_data_models_UserTokenRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserMessage.class)) {
                    io.realm.com_evnorio_mypushop_data_models_UserMessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Coupon.class)) {
                    io.realm.com_evnorio_mypushop_data_models_CouponRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ShopItem.class)) {
                    io.realm.com_evnorio_mypushop_data_models_ShopItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Rewards.class)) {
                    io.realm.com_evnorio_mypushop_data_models_RewardsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BuyProductEntity.class)) {
                    // The iterator overload of each proxy is named insert, like the single-object
                    // overload. Java picks between them by argument type: an Iterator here, a
                    // model instance in the first chain.
                    io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductEntityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BuyProductRequests.class)) {
                    io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BookingShippingAddress.class)) {
                    io.realm.com_evnorio_mypushop_data_models_BookingNew_BookingShippingAddressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BuyProduct.class)) {
                    io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BuyProductRequest.class)) {
                    io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Shop_itemImages.class)) {
                    io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemImagesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Shop_item.class)) {
                    io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Shop_itemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BuyBooking.class)) {
                    io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyBookingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Product_entity.class)) {
                    io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Product_entityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Product.class)) {
                    io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_ProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BuyProductAttribute.class)) {
                    io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyProductAttributeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DiscountCode.class)) {
                    io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_DiscountCodeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BuyEntitybooking.class)) {
                    io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_BuyEntitybookingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Attribute_values.class)) {
                    // Attribute_values is matched by its exact class, like every other model. Its
                    // proxy name repeats the full BookingNew.CartModels.ProductsBuyed package
                    // path, just as in the first chain.
                    io.realm.com_evnorio_mypushop_data_models_BookingNew_CartModels_ProductsBuyed_Attribute_valuesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Currency.class)) {
                    io.realm.com_evnorio_mypushop_data_models_CurrencyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserShop.class)) {
                    io.realm.com_evnorio_mypushop_data_models_UserShopRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ShopTypes.class)) {
                    io.realm.com_evnorio_mypushop_data_models_ShopTypesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserShopPosition.class)) {
                    io.realm.com_evnorio_mypushop_data_models_UserShopPositionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CountryCode.class)) {
                    io.realm.com_evnorio_mypushop_data_models_CountryCodeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ShopItemType.class)) {
                    io.realm.com_evnorio_mypushop_data_models_ShopItemTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserAddress.class)) {
                    io.realm.com_evnorio_mypushop_data_models_UserAddressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RewardsPrices.class)) {
                    io.realm.com_evnorio_mypushop_data_models_RewardsPricesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Device.class)) {
                    // This is the final branch of the second chain and must stay paired with the
                    // Device branch above. Both chains end with the same model, so the two lists
                    // can be compared line by line when a model is added or removed.
                    io.realm.com_evnorio_mypushop_data_mappers_DeviceRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Mirrors the first chain's else branch with the same clazz. If the two chains
                    // ever disagree, the missing-proxy exception surfaces here, after the first
                    // element has already been passed to its proxy. The caller therefore sees an
                    // exception only after part of the collection was handed over.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

}
