package com.evnorio.mypushop.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.mappers.CourseController;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.data.models.course.BookingCourse;
import com.evnorio.mypushop.views.adapters.MyFragmentPagerAdapter;
import com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop.ListaBookingsNew;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's orders and bookings as tabs: active bookings, purchased products and, when the user
 * has any, course bookings. The launch intent may carry a UserShop as JSON under
 * ListaBookingsNew.USER_SHOP; then every page is limited to that shop, otherwise all shops show.
 */
public class MyOrdersFragment extends BaseFragment {

    private UserShop userShop;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = activity.getIntent().getStringExtra(ListaBookingsNew.USER_SHOP);
        if (json != null && !json.equals("null"))
            userShop = new GsonRealmBuilder().createAndGetFromJSON(json, UserShop.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_orders_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.getSupportActionBar().setTitle(R.string.bookings);
        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.sliding_tabs);

        // The pager adapter takes a fixed page array, so the course bookings are asked for first
        // and their tab is added only when there is at least one.
        addDisposable(CourseController.getMyBooking(userShop)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    BookingCourse[] courses = response.responseSerialized;
                    showPages(courses != null && courses.length > 0 ? courses : null);
                }, e -> showPages(null)));
    }

    private void showPages(BookingCourse[] courses) {
        List<MyFragmentPagerAdapter.PageFragment> pages = new ArrayList<>();
        pages.add(ListaBookingsNew.newInstance(userShop));
        pages.add(MyPurchasedItemsFragment.newInstance(userShop));
        if (courses != null)
            pages.add(MyCourseBookings.newInstance(courses, userShop));

        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), getActivity(),
                pages.toArray(new MyFragmentPagerAdapter.PageFragment[0])));
        tabLayout.setupWithViewPager(viewPager);
    }
}
