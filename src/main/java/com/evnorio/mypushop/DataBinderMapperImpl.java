/*
 * Turns an inflated layout's root view into its typed binding object for the Android data binding
 * library, covering forty layouts of the app. A static table maps each R.layout resource ID to a
 * small local number from 1 to 40. getDataBinder switches on that number, checks that the root
 * view's tag is exactly the string expected for that layout, and constructs the matching binding
 * class. getLayoutId goes the other way, from that tag string back to the resource ID, and
 * convertBrIdToString maps binding variable IDs to names; both read nested tables that are built
 * on first use. Adding a layout means keeping four places in step: a constant, the resource ID
 * table, a switch case and a tag table entry.
 */
package com.evnorio.mypushop;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnorio.mypushop.databinding.AddPromotionCardFragmentBindingImpl;
import com.evnorio.mypushop.databinding.BuyedItemDetailedLayoutBindingImpl;
import com.evnorio.mypushop.databinding.CartDrawerFragmentLayoutBindingImpl;
import com.evnorio.mypushop.databinding.CartItemDetailedLayoutBindingImpl;
import com.evnorio.mypushop.databinding.CartItemLayoutBindingImpl;
import com.evnorio.mypushop.databinding.CartItemTotalPayedBindingImpl;
import com.evnorio.mypushop.databinding.CartShopDateLayoutBindingImpl;
import com.evnorio.mypushop.databinding.CartShopFragmentLayoutBindingImpl;
import com.evnorio.mypushop.databinding.CartShopLayoutBindingImpl;
import com.evnorio.mypushop.databinding.ConditionsLayoutBindingImpl;
import com.evnorio.mypushop.databinding.ConditionsLayoutWarningBindingImpl;
import com.evnorio.mypushop.databinding.CouponDetailsFragmentBindingImpl;
import com.evnorio.mypushop.databinding.CourseBookingFragmentBindingImpl;
import com.evnorio.mypushop.databinding.CourseBookingListFragmentBindingImpl;
import com.evnorio.mypushop.databinding.CourseBottomSheetBindingImpl;
import com.evnorio.mypushop.databinding.DetailCardPointsFragmentBindingImpl;
import com.evnorio.mypushop.databinding.FaqListLayoutBindingImpl;
import com.evnorio.mypushop.databinding.FragmentEditProfileBindingImpl;
import com.evnorio.mypushop.databinding.FragmentProfileBindingImpl;
import com.evnorio.mypushop.databinding.FragmentRegistrationBindingImpl;
import com.evnorio.mypushop.databinding.LoggedUserFragmentLayoutBindingImpl;
import com.evnorio.mypushop.databinding.LoginFragmentLayoutBindingImpl;
import com.evnorio.mypushop.databinding.MyFidelityCardsFragmentBindingImpl;
import com.evnorio.mypushop.databinding.MyFidelityShopFragmentBindingImpl;
import com.evnorio.mypushop.databinding.NewCouponDetailsFragmentBindingImpl;
import com.evnorio.mypushop.databinding.PaymentMethodFragmentLayoutBindingImpl;
import com.evnorio.mypushop.databinding.ReserveBookingDayViewBindingImpl;
import com.evnorio.mypushop.databinding.ReserveBookingMonthViewBindingImpl;
import com.evnorio.mypushop.databinding.RewardsDetailsFragmentBindingImpl;
import com.evnorio.mypushop.databinding.RewardsLayoutFragmentBindingImpl;
import com.evnorio.mypushop.databinding.RewardsListHeaderBindingImpl;
import com.evnorio.mypushop.databinding.ScannerQrShopFragmentBindingImpl;
import com.evnorio.mypushop.databinding.SearchUserFragmentBindingImpl;
import com.evnorio.mypushop.databinding.ShopFragmentLayoutBindingImpl;
import com.evnorio.mypushop.databinding.ShowCaseDetailsFragmentLayoutBindingImpl;
import com.evnorio.mypushop.databinding.SignUpFragmentDialogBindingImpl;
import com.evnorio.mypushop.databinding.TopExplorerFragmentLayoutBindingImpl;
import com.evnorio.mypushop.databinding.TopExplorerSearchFragmentBindingImpl;
import com.evnorio.mypushop.databinding.TopExplorerSearchShopItemFragmentBindingImpl;
import com.evnorio.mypushop.databinding.WebviewFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the library's abstract mapper with no instance state, so every instance answers the
 * same way from the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so
   * getDataBinder reads 0 as "not one of these layouts". The numbers follow the alphabetical order
   * of the layout names, but they only need to be distinct and positive.
   */
  private static final int LAYOUT_ADDPROMOTIONCARDFRAGMENT = 1;

  private static final int LAYOUT_BUYEDITEMDETAILEDLAYOUT = 2;

  private static final int LAYOUT_CARTDRAWERFRAGMENTLAYOUT = 3;

  private static final int LAYOUT_CARTITEMDETAILEDLAYOUT = 4;

  private static final int LAYOUT_CARTITEMLAYOUT = 5;

  private static final int LAYOUT_CARTITEMTOTALPAYED = 6;

  private static final int LAYOUT_CARTSHOPDATELAYOUT = 7;

  private static final int LAYOUT_CARTSHOPFRAGMENTLAYOUT = 8;

  private static final int LAYOUT_CARTSHOPLAYOUT = 9;

  private static final int LAYOUT_CONDITIONSLAYOUT = 10;

  private static final int LAYOUT_CONDITIONSLAYOUTWARNING = 11;

  private static final int LAYOUT_COUPONDETAILSFRAGMENT = 12;

  private static final int LAYOUT_COURSEBOOKINGFRAGMENT = 13;

  private static final int LAYOUT_COURSEBOOKINGLISTFRAGMENT = 14;

  private static final int LAYOUT_COURSEBOTTOMSHEET = 15;

  private static final int LAYOUT_DETAILCARDPOINTSFRAGMENT = 16;

  private static final int LAYOUT_FAQLISTLAYOUT = 17;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 18;

  private static final int LAYOUT_FRAGMENTPROFILE = 19;

  private static final int LAYOUT_FRAGMENTREGISTRATION = 20;

  private static final int LAYOUT_LOGGEDUSERFRAGMENTLAYOUT = 21;

  /**
   * These numbers are private to this class and are never compared with resource IDs directly;
   * they are reached only through INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_LOGINFRAGMENTLAYOUT = 22;

  private static final int LAYOUT_MYFIDELITYCARDSFRAGMENT = 23;

  private static final int LAYOUT_MYFIDELITYSHOPFRAGMENT = 24;

  private static final int LAYOUT_NEWCOUPONDETAILSFRAGMENT = 25;

  private static final int LAYOUT_PAYMENTMETHODFRAGMENTLAYOUT = 26;

  private static final int LAYOUT_RESERVEBOOKINGDAYVIEW = 27;

  private static final int LAYOUT_RESERVEBOOKINGMONTHVIEW = 28;

  private static final int LAYOUT_REWARDSDETAILSFRAGMENT = 29;

  private static final int LAYOUT_REWARDSLAYOUTFRAGMENT = 30;

  private static final int LAYOUT_REWARDSLISTHEADER = 31;

  private static final int LAYOUT_SCANNERQRSHOPFRAGMENT = 32;

  private static final int LAYOUT_SEARCHUSERFRAGMENT = 33;

  private static final int LAYOUT_SHOPFRAGMENTLAYOUT = 34;

  private static final int LAYOUT_SHOWCASEDETAILSFRAGMENTLAYOUT = 35;

  private static final int LAYOUT_SIGNUPFRAGMENTDIALOG = 36;

  private static final int LAYOUT_TOPEXPLORERFRAGMENTLAYOUT = 37;

  private static final int LAYOUT_TOPEXPLORERSEARCHFRAGMENT = 38;

  private static final int LAYOUT_TOPEXPLORERSEARCHSHOPITEMFRAGMENT = 39;

  /**
   * This is the highest local number, and it equals the count of layouts, which is also the
   * initial capacity given to both lookup tables.
   */
  private static final int LAYOUT_WEBVIEWFRAGMENT = 40;

  /**
   * Maps an R.layout resource ID to a local number above. SparseIntArray keeps its keys sorted and
   * finds them by binary search, so the order of the puts below does not affect lookups, and a
   * capacity of 40 holds every entry without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

  static {
    // Filled once during class initialization, before any getDataBinder call can read the table.
    // Each resource ID appears once; putting the same key again would silently replace the earlier
    // number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.add_promotion_card_fragment, LAYOUT_ADDPROMOTIONCARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.buyed_item_detailed_layout, LAYOUT_BUYEDITEMDETAILEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.cart_drawer_fragment_layout, LAYOUT_CARTDRAWERFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.cart_item_detailed_layout, LAYOUT_CARTITEMDETAILEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.cart_item_layout, LAYOUT_CARTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.cart_item_total_payed, LAYOUT_CARTITEMTOTALPAYED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.cart_shop_date_layout, LAYOUT_CARTSHOPDATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.cart_shop_fragment_layout, LAYOUT_CARTSHOPFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.cart_shop_layout, LAYOUT_CARTSHOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.conditions_layout, LAYOUT_CONDITIONSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.conditions_layout_warning, LAYOUT_CONDITIONSLAYOUTWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.coupon_details_fragment, LAYOUT_COUPONDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.course_booking_fragment, LAYOUT_COURSEBOOKINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.course_booking_list_fragment, LAYOUT_COURSEBOOKINGLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.course_bottom_sheet, LAYOUT_COURSEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.detail_card_points_fragment, LAYOUT_DETAILCARDPOINTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.faq_list_layout, LAYOUT_FAQLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.fragment_registration, LAYOUT_FRAGMENTREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.logged_user_fragment_layout, LAYOUT_LOGGEDUSERFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.login_fragment_layout, LAYOUT_LOGINFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.my_fidelity_cards_fragment, LAYOUT_MYFIDELITYCARDSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.my_fidelity_shop_fragment, LAYOUT_MYFIDELITYSHOPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.new_coupon_details_fragment, LAYOUT_NEWCOUPONDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.payment_method_fragment_layout, LAYOUT_PAYMENTMETHODFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.reserve_booking_day_view, LAYOUT_RESERVEBOOKINGDAYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.reserve_booking_month_view, LAYOUT_RESERVEBOOKINGMONTHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.rewards_details_fragment, LAYOUT_REWARDSDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.rewards_layout_fragment, LAYOUT_REWARDSLAYOUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.rewards_list_header, LAYOUT_REWARDSLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.scanner_qr_shop_fragment, LAYOUT_SCANNERQRSHOPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.search_user_fragment, LAYOUT_SEARCHUSERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.shop_fragment_layout, LAYOUT_SHOPFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.show_case_details_fragment_layout, LAYOUT_SHOWCASEDETAILSFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.sign_up_fragment_dialog, LAYOUT_SIGNUPFRAGMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.top_explorer_fragment_layout, LAYOUT_TOPEXPLORERFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.top_explorer_search_fragment, LAYOUT_TOPEXPLORERSEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.top_explorer_search_shop_item_fragment, LAYOUT_TOPEXPLORERSEARCHSHOPITEMFRAGMENT);
    // A layout left out of this table makes getDataBinder return null for it even if its switch
    // case exists, so every case needs a matching entry here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnorio.mypushop.R.layout.webview_fragment, LAYOUT_WEBVIEWFRAGMENT);
  }

  /**
   * Builds the binding for a single-root layout. Example: called with R.layout.cart_item_layout,
   * the lookup yields 5, the LAYOUT_CARTITEMLAYOUT case checks that the tag is
   * "layout/cart_item_layout_0", and it returns a new CartItemLayoutBindingImpl for that view. The
   * outcomes are a binding, null for an unknown resource ID, or an exception for a missing or
   * wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown resource IDs come back as 0 rather than throwing, and the next test relies on that.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a known layout gets past here. Any other ID, 0 included, skips to the final null
    // without touching the view. For a known ID, view must be non-null, or getTag throws
    // NullPointerException.
    if(localizedLayoutId > 0) {
      // The tag is the object stored on the root view with setTag or through android:tag. It
      // serves only to confirm that the view came from the layout the resource ID names.
      final Object tag = view.getTag();
      // This null check runs before the switch, so a known layout whose root has no tag fails with
      // this plain RuntimeException and never with the per-layout message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each number from 1 to 40 has a case, and each case either returns a binding or throws, so
      // control never falls out of this switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ADDPROMOTIONCARDFRAGMENT: {
          // The literal is the receiver of equals, so a tag of any other type, such as a holder
          // object stored with setTag, simply fails the match and leads to the
          // IllegalArgumentException below instead of a ClassCastException. The comparison is
          // exact and case-sensitive.
          if ("layout/add_promotion_card_fragment_0".equals(tag)) {
            return new AddPromotionCardFragmentBindingImpl(component, view);
          }
          // String concatenation puts the tag's toString output in the message, so the failure
          // shows which tag the view actually carried.
          throw new IllegalArgumentException("The tag for add_promotion_card_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYEDITEMDETAILEDLAYOUT: {
          if ("layout/buyed_item_detailed_layout_0".equals(tag)) {
            return new BuyedItemDetailedLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buyed_item_detailed_layout is invalid. Received: " + tag);
        }
        // The cart layouts' tags differ only in their middle words, and because equals is exact, a
        // tag such as "layout/cart_item_layout_0" matches only its own case and never the detailed
        // or total variants.
        case  LAYOUT_CARTDRAWERFRAGMENTLAYOUT: {
          if ("layout/cart_drawer_fragment_layout_0".equals(tag)) {
            return new CartDrawerFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cart_drawer_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTITEMDETAILEDLAYOUT: {
          if ("layout/cart_item_detailed_layout_0".equals(tag)) {
            return new CartItemDetailedLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cart_item_detailed_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTITEMLAYOUT: {
          if ("layout/cart_item_layout_0".equals(tag)) {
            return new CartItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cart_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTITEMTOTALPAYED: {
          if ("layout/cart_item_total_payed_0".equals(tag)) {
            return new CartItemTotalPayedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cart_item_total_payed is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTSHOPDATELAYOUT: {
          if ("layout/cart_shop_date_layout_0".equals(tag)) {
            return new CartShopDateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cart_shop_date_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTSHOPFRAGMENTLAYOUT: {
          if ("layout/cart_shop_fragment_layout_0".equals(tag)) {
            return new CartShopFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cart_shop_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTSHOPLAYOUT: {
          if ("layout/cart_shop_layout_0".equals(tag)) {
            return new CartShopLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cart_shop_layout is invalid. Received: " + tag);
        }
        // The tag for conditions_layout is a prefix of the tag for conditions_layout_warning, but
        // the exact comparison keeps them apart: a view tagged
        // "layout/conditions_layout_warning_0" that reaches this case throws instead of being
        // bound as the shorter layout.
        case  LAYOUT_CONDITIONSLAYOUT: {
          if ("layout/conditions_layout_0".equals(tag)) {
            return new ConditionsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conditions_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONDITIONSLAYOUTWARNING: {
          if ("layout/conditions_layout_warning_0".equals(tag)) {
            return new ConditionsLayoutWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conditions_layout_warning is invalid. Received: " + tag);
        }
        // coupon_details_fragment and new_coupon_details_fragment (case 25) are separate layouts
        // with separate binding classes, and the tag check keeps one from being bound with the
        // other's class.
        case  LAYOUT_COUPONDETAILSFRAGMENT: {
          if ("layout/coupon_details_fragment_0".equals(tag)) {
            return new CouponDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSEBOOKINGFRAGMENT: {
          if ("layout/course_booking_fragment_0".equals(tag)) {
            return new CourseBookingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_booking_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSEBOOKINGLISTFRAGMENT: {
          if ("layout/course_booking_list_fragment_0".equals(tag)) {
            return new CourseBookingListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_booking_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COURSEBOTTOMSHEET: {
          if ("layout/course_bottom_sheet_0".equals(tag)) {
            return new CourseBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for course_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILCARDPOINTSFRAGMENT: {
          if ("layout/detail_card_points_fragment_0".equals(tag)) {
            return new DetailCardPointsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_card_points_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FAQLISTLAYOUT: {
          if ("layout/faq_list_layout_0".equals(tag)) {
            return new FaqListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for faq_list_layout is invalid. Received: " + tag);
        }
        // The resource ID picks the case and the tag only confirms it. A view inflated from
        // fragment_profile but passed with the edit-profile resource ID lands here and throws,
        // because its tag names the other layout.
        case  LAYOUT_FRAGMENTEDITPROFILE: {
          if ("layout/fragment_edit_profile_0".equals(tag)) {
            return new FragmentEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATION: {
          if ("layout/fragment_registration_0".equals(tag)) {
            return new FragmentRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGGEDUSERFRAGMENTLAYOUT: {
          if ("layout/logged_user_fragment_layout_0".equals(tag)) {
            return new LoggedUserFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for logged_user_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENTLAYOUT: {
          if ("layout/login_fragment_layout_0".equals(tag)) {
            return new LoginFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MYFIDELITYCARDSFRAGMENT: {
          if ("layout/my_fidelity_cards_fragment_0".equals(tag)) {
            return new MyFidelityCardsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_fidelity_cards_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MYFIDELITYSHOPFRAGMENT: {
          if ("layout/my_fidelity_shop_fragment_0".equals(tag)) {
            return new MyFidelityShopFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_fidelity_shop_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWCOUPONDETAILSFRAGMENT: {
          if ("layout/new_coupon_details_fragment_0".equals(tag)) {
            return new NewCouponDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_coupon_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTMETHODFRAGMENTLAYOUT: {
          if ("layout/payment_method_fragment_layout_0".equals(tag)) {
            return new PaymentMethodFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_method_fragment_layout is invalid. Received: " + tag);
        }
        // Each case constructs a new binding on every call and caches nothing, so two calls for
        // the same view return two distinct binding objects.
        case  LAYOUT_RESERVEBOOKINGDAYVIEW: {
          if ("layout/reserve_booking_day_view_0".equals(tag)) {
            return new ReserveBookingDayViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reserve_booking_day_view is invalid. Received: " + tag);
        }
        case  LAYOUT_RESERVEBOOKINGMONTHVIEW: {
          if ("layout/reserve_booking_month_view_0".equals(tag)) {
            return new ReserveBookingMonthViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reserve_booking_month_view is invalid. Received: " + tag);
        }
        case  LAYOUT_REWARDSDETAILSFRAGMENT: {
          if ("layout/rewards_details_fragment_0".equals(tag)) {
            return new RewardsDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rewards_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REWARDSLAYOUTFRAGMENT: {
          if ("layout/rewards_layout_fragment_0".equals(tag)) {
            return new RewardsLayoutFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rewards_layout_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REWARDSLISTHEADER: {
          if ("layout/rewards_list_header_0".equals(tag)) {
            return new RewardsListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rewards_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_SCANNERQRSHOPFRAGMENT: {
          if ("layout/scanner_qr_shop_fragment_0".equals(tag)) {
            return new ScannerQrShopFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scanner_qr_shop_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHUSERFRAGMENT: {
          if ("layout/search_user_fragment_0".equals(tag)) {
            return new SearchUserFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_user_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPFRAGMENTLAYOUT: {
          if ("layout/shop_fragment_layout_0".equals(tag)) {
            return new ShopFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOWCASEDETAILSFRAGMENTLAYOUT: {
          if ("layout/show_case_details_fragment_layout_0".equals(tag)) {
            return new ShowCaseDetailsFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for show_case_details_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNUPFRAGMENTDIALOG: {
          if ("layout/sign_up_fragment_dialog_0".equals(tag)) {
            return new SignUpFragmentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sign_up_fragment_dialog is invalid. Received: " + tag);
        }
        // The three top_explorer layouts share a name prefix, but each has its own number, tag
        // literal and binding class, and none can match another's tag.
        case  LAYOUT_TOPEXPLORERFRAGMENTLAYOUT: {
          if ("layout/top_explorer_fragment_layout_0".equals(tag)) {
            return new TopExplorerFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_explorer_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPEXPLORERSEARCHFRAGMENT: {
          if ("layout/top_explorer_search_fragment_0".equals(tag)) {
            return new TopExplorerSearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_explorer_search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPEXPLORERSEARCHSHOPITEMFRAGMENT: {
          if ("layout/top_explorer_search_shop_item_fragment_0".equals(tag)) {
            return new TopExplorerSearchShopItemFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_explorer_search_shop_item_fragment is invalid. Received: " + tag);
        }
        // The last case. A new layout's case needs both its tag literal and its binding class, and
        // the tag must equal its key in InnerLayoutIdLookup.
        case  LAYOUT_WEBVIEWFRAGMENT: {
          if ("layout/webview_fragment_0".equals(tag)) {
            return new WebviewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for webview_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0 or less, that is, when the resource ID is not one of the
    // forty. Null tells the caller this mapper has no binding for that ID.
    return null;
  }

  /**
   * Multi-root variant. It returns null for a null or empty array. For a known layout it reads the
   * first view's tag and throws if that tag is null; in every other case it also returns null,
   * because no case here builds a binding from several roots. Example: a known ID with a first
   * view tagged "layout/cart_item_layout_0" still yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The emptiness test comes first so that views[0] below cannot throw
    // ArrayIndexOutOfBoundsException. A null first element for a known layout still makes getTag
    // throw NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first root is inspected; later elements of the array are never read.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag to its layout resource ID. Example:
   * "layout/webview_fragment_0" returns R.layout.webview_fragment, while
   * "layout/webview_fragment_1" or any other unknown string returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so its map is not built for a
    // null tag.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the forty-entry map
    // is built on the first non-null lookup and only once. The JVM guards class initialization
    // across threads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The absent case is tested first because unboxing a null Integer would throw
    // NullPointerException. Returning 0 for "no such layout" matches the 0 convention of the
    // resource ID lookup.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable ID to its name. Only ID 0 is known, and it maps to "_all"; any other
   * ID, negative ones included, returns null, since SparseArray.get gives null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the tag table, this read is what first initializes InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the further mappers this one depends on: exactly one, the base adapters mapper. Each
   * call creates a new instance of it and a new mutable ArrayList whose capacity of 1 fits that
   * single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The class is fully qualified because it has the same simple name as this class, which would
    // otherwise shadow it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the variable-name table. As a nested static class, it is initialized on first use
   * rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is the only binding variable ID this table knows, and "_all" is its name.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-resource-ID map that getLayoutId reads. Like InnerBrLookup, it is
   * initialized on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested 40 up to 64 buckets, which at the default load factor of 0.75
     * gives a resize threshold of 48, so all 40 entries fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(40);

    static {
      // Each key must equal, character for character, the tag literal tested in getDataBinder, and
      // each value must be the same resource ID used in INTERNAL_LAYOUT_ID_LOOKUP. getLayoutId
      // followed by getDataBinder round-trips only when all three agree.
      sKeys.put("layout/add_promotion_card_fragment_0", com.evnorio.mypushop.R.layout.add_promotion_card_fragment);
      sKeys.put("layout/buyed_item_detailed_layout_0", com.evnorio.mypushop.R.layout.buyed_item_detailed_layout);
      sKeys.put("layout/cart_drawer_fragment_layout_0", com.evnorio.mypushop.R.layout.cart_drawer_fragment_layout);
      sKeys.put("layout/cart_item_detailed_layout_0", com.evnorio.mypushop.R.layout.cart_item_detailed_layout);
      sKeys.put("layout/cart_item_layout_0", com.evnorio.mypushop.R.layout.cart_item_layout);
      sKeys.put("layout/cart_item_total_payed_0", com.evnorio.mypushop.R.layout.cart_item_total_payed);
      sKeys.put("layout/cart_shop_date_layout_0", com.evnorio.mypushop.R.layout.cart_shop_date_layout);
      sKeys.put("layout/cart_shop_fragment_layout_0", com.evnorio.mypushop.R.layout.cart_shop_fragment_layout);
      sKeys.put("layout/cart_shop_layout_0", com.evnorio.mypushop.R.layout.cart_shop_layout);
      sKeys.put("layout/conditions_layout_0", com.evnorio.mypushop.R.layout.conditions_layout);
      sKeys.put("layout/conditions_layout_warning_0", com.evnorio.mypushop.R.layout.conditions_layout_warning);
      sKeys.put("layout/coupon_details_fragment_0", com.evnorio.mypushop.R.layout.coupon_details_fragment);
      sKeys.put("layout/course_booking_fragment_0", com.evnorio.mypushop.R.layout.course_booking_fragment);
      sKeys.put("layout/course_booking_list_fragment_0", com.evnorio.mypushop.R.layout.course_booking_list_fragment);
      sKeys.put("layout/course_bottom_sheet_0", com.evnorio.mypushop.R.layout.course_bottom_sheet);
      sKeys.put("layout/detail_card_points_fragment_0", com.evnorio.mypushop.R.layout.detail_card_points_fragment);
      sKeys.put("layout/faq_list_layout_0", com.evnorio.mypushop.R.layout.faq_list_layout);
      sKeys.put("layout/fragment_edit_profile_0", com.evnorio.mypushop.R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_profile_0", com.evnorio.mypushop.R.layout.fragment_profile);
      sKeys.put("layout/fragment_registration_0", com.evnorio.mypushop.R.layout.fragment_registration);
      sKeys.put("layout/logged_user_fragment_layout_0", com.evnorio.mypushop.R.layout.logged_user_fragment_layout);
      sKeys.put("layout/login_fragment_layout_0", com.evnorio.mypushop.R.layout.login_fragment_layout);
      sKeys.put("layout/my_fidelity_cards_fragment_0", com.evnorio.mypushop.R.layout.my_fidelity_cards_fragment);
      sKeys.put("layout/my_fidelity_shop_fragment_0", com.evnorio.mypushop.R.layout.my_fidelity_shop_fragment);
      sKeys.put("layout/new_coupon_details_fragment_0", com.evnorio.mypushop.R.layout.new_coupon_details_fragment);
      sKeys.put("layout/payment_method_fragment_layout_0", com.evnorio.mypushop.R.layout.payment_method_fragment_layout);
      sKeys.put("layout/reserve_booking_day_view_0", com.evnorio.mypushop.R.layout.reserve_booking_day_view);
      sKeys.put("layout/reserve_booking_month_view_0", com.evnorio.mypushop.R.layout.reserve_booking_month_view);
      sKeys.put("layout/rewards_details_fragment_0", com.evnorio.mypushop.R.layout.rewards_details_fragment);
      sKeys.put("layout/rewards_layout_fragment_0", com.evnorio.mypushop.R.layout.rewards_layout_fragment);
      sKeys.put("layout/rewards_list_header_0", com.evnorio.mypushop.R.layout.rewards_list_header);
      sKeys.put("layout/scanner_qr_shop_fragment_0", com.evnorio.mypushop.R.layout.scanner_qr_shop_fragment);
      sKeys.put("layout/search_user_fragment_0", com.evnorio.mypushop.R.layout.search_user_fragment);
      sKeys.put("layout/shop_fragment_layout_0", com.evnorio.mypushop.R.layout.shop_fragment_layout);
      sKeys.put("layout/show_case_details_fragment_layout_0", com.evnorio.mypushop.R.layout.show_case_details_fragment_layout);
      sKeys.put("layout/sign_up_fragment_dialog_0", com.evnorio.mypushop.R.layout.sign_up_fragment_dialog);
      sKeys.put("layout/top_explorer_fragment_layout_0", com.evnorio.mypushop.R.layout.top_explorer_fragment_layout);
      sKeys.put("layout/top_explorer_search_fragment_0", com.evnorio.mypushop.R.layout.top_explorer_search_fragment);
      sKeys.put("layout/top_explorer_search_shop_item_fragment_0", com.evnorio.mypushop.R.layout.top_explorer_search_shop_item_fragment);
      // Putting a tag that is already present would replace its resource ID, so each tag appears
      // exactly once here, one per layout.
      sKeys.put("layout/webview_fragment_0", com.evnorio.mypushop.R.layout.webview_fragment);
    }
  }
}
