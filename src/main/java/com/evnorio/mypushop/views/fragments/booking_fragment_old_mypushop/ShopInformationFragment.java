/*
 * Shows one shop's detail page and its opening hours for the next seven days. onCreate reads the
 * shop as JSON from the host activity's intent and onCreateView fills the labels, hiding rows
 * whose field is empty and making the filled ones clickable. Every clickable label routes to this
 * fragment's onClick, which sends an analytics event and then starts a browser, email chooser, map
 * or dialer intent. Each resume sends a screen hit and asks ShopController for openings; the
 * asynchronous callback groups the slots by day, writes one line per day and sets the open or
 * closed text. onAttach and onCreate must run before the other callbacks, because those callbacks
 * read mContext and currentShop without null checks.
 */
package com.evnorio.mypushop.views.fragments.booking_fragment_old_mypushop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.BookingNew.BookingCalendar;
import com.evnorio.mypushop.data.models.BookingNew.OpeningTimeScheduling;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.utils.GResponder;
import com.evnorio.mypushop.views.fragments.BaseFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Implements View.OnClickListener so that each label can register this fragment itself, and the
 * single onClick tells the labels apart by view id.
 */
public class ShopInformationFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Screen name sent to analytics on every resume.
     */
    public static final String GA_TAG = "InfoShop";

    /**
     * Built once in onCreate from the intent JSON; every later lifecycle method and click handler
     * reads it without a null check.
     */
    Shop currentShop;
    /**
     * Root of the inflated layout, kept so the asynchronous openings callback can still find
     * layoutOpenings and testoApertura after onCreateView has returned.
     */
    View view;

    TextView lblInfo;
    TextView lblName;
    TextView lblOpening;
    TextView lblCity;
    TextView lblTelephoneNumber;
    TextView lblMobileNumber;
    TextView lblEmail;
    TextView lblWebSite;
    TextView lblFacebookPage;
    MaterialCalendarView calendarView;

    /**
     * Set in onAttach and used for string resources inside the openings callback.
     */
    Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shop comes from the host activity's intent under the "shop" key, not from fragment
        // arguments, so the activity must be started with that extra.
        Intent i = getActivity().getIntent();
        String shop = i.getStringExtra("shop");
        GsonRealmBuilder builder = new GsonRealmBuilder();
        // Turns the JSON string into a Shop model with the project's Gson builder.
        currentShop = builder.createAndGetFromJSON(shop, Shop.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity exists, so its action bar is available; the title becomes the
        // shop name.
        activity.getSupportActionBar().setTitle(currentShop.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*Get layout*/
        view = inflater.inflate(R.layout.shop_information, container, false);

        /*Find view by id*/
        lblInfo = view.findViewById(R.id.lblInfo);
        lblName = view.findViewById(R.id.lblName);
        lblCity = view.findViewById(R.id.lblCity);
        lblOpening = view.findViewById(R.id.lblOpening);
        lblTelephoneNumber = view.findViewById(R.id.lblTelephoneNumber);
        lblMobileNumber = view.findViewById(R.id.lblMobileNumber);
        lblEmail = view.findViewById(R.id.lblEmail);
        lblWebSite = view.findViewById(R.id.lblWebSite);
        lblFacebookPage = view.findViewById(R.id.lblFacebookPage);
        calendarView = view.findViewById(R.id.calendarView);

        /*Set nullsafe variables*/

        /*Shop Name*/
        if (currentShop.getName() != null)
            lblName.setText(currentShop.getName());


        /*LblCity*/
        if (currentShop.getAddress() != null || currentShop.getCountry() != null) {

            if (currentShop.getAddress() !=null)
                lblCity.setText(currentShop.getAddress() +"-"+ currentShop.getCity());

            if (currentShop.getAddress() != null && currentShop.getCountry() != null)
                lblCity.setText(currentShop.getAddress() + "-" + currentShop.getCity() + "|" + currentShop.getCountry());


        }

        // Null city or address is replaced by an empty string, so the concatenation below never
        // prints "null".
        String cCity = "";
        if (currentShop.getCity() != null)
            cCity = currentShop.getCity();

        String cAddress = "";
        if (currentShop.getAddress() != null)
            cAddress = currentShop.getAddress();

        // The separator is used only when both parts are present, so a missing part leaves no
        // dangling dash.
        String sSeparator = (!cCity.isEmpty() && !cAddress.isEmpty()) ? " - " : "";

        // Example: city "Rome", address "Via Roma 1", country "Italy" gives "Rome - Via Roma 1"
        // plus a newline and "Italy"; with no city it gives "Via Roma 1" plus a newline and
        // "Italy".
        String cAddressCity = cCity + sSeparator + cAddress;
        if (currentShop.getCountry() != null && !currentShop.getCountry().isEmpty()) {
            cAddressCity = cAddressCity + "\n" + currentShop.getCountry();
        }
        // The label always gets this composed string and a click listener, even when city, address
        // and country are all empty.
        lblCity.setText(cAddressCity);
        lblCity.setOnClickListener(this);


        // Only the description label itself is hidden here; the other optional fields hide their
        // whole row layout.
        if (currentShop.getDescription() != null && !currentShop.getDescription().isEmpty()) {

            lblInfo.setText(currentShop.getDescription());
        } else {
            lblInfo.setVisibility(View.GONE);
        }

        // There is no else branch, so with no email the label stays visible without a listener.
        if (currentShop.getEmail() != null && !currentShop.getEmail().isEmpty()) {

            lblEmail.setText(currentShop.getEmail());
            lblEmail.setOnClickListener(this);
        }

        if (currentShop.getWebsite() != null && !currentShop.getWebsite().isEmpty()) {

            lblWebSite.setText(currentShop.getWebsite().replace("http://", "").replace("https://", ""));
            lblWebSite.setOnClickListener(this);
        } else {

            // Hides the whole website row, icon included, not just the label.
            view.findViewById(R.id.websiteLayout).setVisibility(View.GONE);
        }

        if (currentShop.getFacebook() != null && !currentShop.getFacebook().isEmpty()) {

            lblFacebookPage.setText(currentShop.getFacebook().replace("http://", "").replace("https://", ""));
            lblFacebookPage.setOnClickListener(this);
        } else {

            view.findViewById(R.id.facebookLayout).setVisibility(View.GONE);
        }

        // onClick later dials the text shown in this label, not the model field.
        if (currentShop.getPhone() != null && !currentShop.getPhone().isEmpty()) {

            lblTelephoneNumber.setText(currentShop.getPhone());
            lblTelephoneNumber.setOnClickListener(this);
        } else {

            view.findViewById(R.id.phoneNumberLayout).setVisibility(View.GONE);
        }

        if (currentShop.getMobile() != null && !currentShop.getMobile().isEmpty()) {

            lblMobileNumber.setText(currentShop.getMobile());
            lblMobileNumber.setOnClickListener(this);
        } else {

            view.findViewById(R.id.mobilePhoneNumberLayout).setVisibility(View.GONE);
        }


        return view;
    }

    @Override
    public void onClick(View v) {
        try {
            // Each case wraps the analytics call and the intent launch in separate try blocks, so
            // an analytics failure does not stop the intent, and a missing target app is silently
            // ignored.
            switch (v.getId()) {
                case R.id.lblWebSite://TODO: fix(troppi try catch annidati)

                    try {
                        // Event category "Click", the action names the link type, and the label is
                        // the shop id as a string.
                        AnalyticsController.getInstance().sendEvent("Click", "website-link", String.valueOf(currentShop.getId()));
                    } catch (Exception e) {
                    }
                    try {
                        Uri uri = Uri.parse(currentShop.getWebsite());
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(launchBrowser);
                    } catch (Exception e) {

                    }
                    break;

                case R.id.lblEmail:

                    try {
                        AnalyticsController.getInstance().sendEvent("Click", "mailto", String.valueOf(currentShop.getId()));
                    } catch (Exception e) {
                    }
                    try {
                        Intent email = new Intent(Intent.ACTION_SEND);
                        email.setType("text/plain");

                        // EXTRA_EMAIL expects an array of addresses, so the single shop email is
                        // wrapped in a one-element array.
                        email.putExtra(Intent.EXTRA_EMAIL, new String[]{currentShop.getEmail()});
                        email.putExtra(Intent.EXTRA_SUBJECT, "Oggetto");
                        email.putExtra(Intent.EXTRA_TEXT, "");
                        // A chooser lets the user pick any app that accepts a text/plain
                        // ACTION_SEND.
                        startActivity(Intent.createChooser(email, "Invia Email"));
                    } catch (Exception e) {

                    }
                    break;

                case R.id.lblCity:

                    try {
                        AnalyticsController.getInstance().sendEvent("Click", "directions", String.valueOf(currentShop.getId()));
                    } catch (Exception e) {
                    }
                    try {
                        String label = currentShop.getCity();
                        // Example: latitude 45.0, longitude 9.0 and city Milan give
                        // "geo:45.0,9.0?q=45.0%2C9.0(Milan)&z=16"; Uri.encode escapes the comma
                        // and spaces but leaves parentheses, and z sets the map zoom level.
                        String uriBegin = "geo:" + currentShop.getLatitude() + "," + currentShop.getLongitude();
                        String query = currentShop.getLatitude() + "," + currentShop.getLongitude() + "(" + label + ")";
                        String encodedQuery = Uri.encode(query);
                        String uriString = uriBegin + "?q=" + encodedQuery + "&z=16";
                        Uri uri = Uri.parse(uriString);
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    break;


                case R.id.lblTelephoneNumber:
                    try {
                        AnalyticsController.getInstance().sendEvent("Click", "phone", String.valueOf(currentShop.getId()));
                    } catch (Exception e) {
                    }
                    try {
                        // ACTION_DIAL only opens the dialer with the number filled in, so no
                        // call-phone permission is needed; trim drops stray spaces around the
                        // label text.
                        String number = "tel:" + lblTelephoneNumber.getText().toString().trim();
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse(number));
                        startActivity(callIntent);
                    } catch (Exception e) {

                    }
                    break;

                case R.id.lblMobileNumber:
                    try {
                        // The mobile number sends the same "phone" action as the landline, so
                        // analytics cannot tell the two apart.
                        AnalyticsController.getInstance().sendEvent("Click", "phone", String.valueOf(currentShop.getId()));
                    } catch (Exception e) {
                    }
                    try {
                        String number = "tel:" + lblMobileNumber.getText().toString().trim();
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse(number));
                        startActivity(callIntent);
                    } catch (Exception e) {

                    }
                    break;
                case R.id.lblFacebookPage:
                    try {
                        AnalyticsController.getInstance().sendEvent("Click", "facebook-link", String.valueOf(currentShop.getId()));
                    } catch (Exception e) {
                    }
                    try {
                        Uri uri = Uri.parse(currentShop.getFacebook());
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(launchBrowser);
                    } catch (Exception e) {

                    }
                    break;
            }

        } catch (Exception ex) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, not just on first display.
        AnalyticsController.getInstance().sendScreen(activity, GA_TAG);
        onShow();
    }

    public void onShow() {
        // Public entry point that fetches the openings again and rebuilds the hours text.
        updateOpenings();
    }

    /*Aggiorno la parte sotto con i calendari.*/
    private void updateOpenings() {
        // Collects every returned slot so the open-or-closed check at the end can test the current
        // time against all of them.
        final OpeningTimeScheduling openingTimeScheduling = new OpeningTimeScheduling();
        final TimeZone defaultTZ = TimeZone.getDefault();
        final TimeZone shopTZ;
        // Slot times are shown in the shop's own time zone when it has one, otherwise in the
        // device zone; the window bounds and day keys below still use the device's default
        // calendar.
        if (currentShop.getTimezone() != null && !currentShop.getTimezone().isEmpty()) {
            shopTZ = TimeZone.getTimeZone(currentShop.getTimezone());
        } else {
            shopTZ = defaultTZ;
        }


        // Short, locale-dependent time format, for example "9:30 AM" or "09:30".
        final DateFormat simpleDateFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        simpleDateFormat.setTimeZone(shopTZ);

        // Abbreviated weekday name in the default locale, upper-cased later into labels such as
        // "MON".
        final SimpleDateFormat format = new SimpleDateFormat("EEE");
        final Calendar dataInizio = Calendar.getInstance();
        // Only hours and minutes are reset: opening the screen at Monday 14:27:33 gives a start of
        // Monday 00:00:33 and an end of Sunday 23:59:33, which is seven calendar days.
        dataInizio.set(Calendar.HOUR_OF_DAY, dataInizio.getActualMinimum(Calendar.HOUR_OF_DAY));
        dataInizio.set(Calendar.MINUTE, dataInizio.getActualMinimum(Calendar.MINUTE));
        final Date dataA = dataInizio.getTime();
        dataInizio.add(Calendar.DATE, 6);
        dataInizio.set(Calendar.HOUR_OF_DAY, dataInizio.getActualMaximum(Calendar.HOUR_OF_DAY));
        dataInizio.set(Calendar.MINUTE, dataInizio.getActualMaximum(Calendar.MINUTE));
        final Date dataB = dataInizio.getTime();
        // One day can hold several slots, so each CalendarDay key maps to a list.
        final HashMap<CalendarDay, List<BookingCalendar>> openingDays = new HashMap<>();

        // The request is asynchronous; the callback later uses view and mContext, which were set
        // by earlier lifecycle calls.
        ShopController.getOpenings(currentShop, dataA, dataB, new GResponder<List<BookingCalendar>>() {
            @Override
            public void onGResponse(List<BookingCalendar> response) {
                // Cleared first, because the loop below appends and onResume can run this more
                // than once.
                lblOpening.setText("");
                // A null or empty response hides the whole openings section, including the open or
                // closed text.
                if (response != null && response.size() > 0) {
                    view.findViewById(R.id.layoutOpenings).setVisibility(View.VISIBLE);

                    for (int i = 0; i < response.size(); i++) {

                        BookingCalendar calendar = response.get(i);
                        openingTimeScheduling.addOpeningCalendar(calendar);
                        // Slots are grouped by the calendar day of their opening time, so a slot
                        // that runs past midnight is listed under the day it opens.
                        CalendarDay day = CalendarDay.from(calendar.getOpen_datetime());

                        if (!openingDays.containsKey(day))
                            openingDays.put(day, new ArrayList<BookingCalendar>());
                        openingDays.get(day).add(calendar);

                    }

                    Calendar calendar;
                    // Walks from the first to the last day of the window inclusive; the step reads
                    // calendar, which is only assigned at the end of each pass, so the first pass
                    // starts directly from dataA.
                    for (CalendarDay day = CalendarDay.from(dataA); day.isBefore(CalendarDay.from(dataB)) || day.equals(CalendarDay.from(dataB)); day = CalendarDay.from(calendar.getTime())) {
                        // Each line starts with the weekday, for example "MON: ".
                        lblOpening.setText(lblOpening.getText() + (format.format(day.getDate()).toUpperCase()) + ": ");
                        if (!openingDays.containsKey(day)) {
                            // Days with no slot get the R.string.noApertura text instead of times.
                            lblOpening.setText(lblOpening.getText() + mContext.getString(R.string.noApertura));
                        } else {

                            List<BookingCalendar> bookingCalendarList = openingDays.get(day);
                            // Ordering comes from BookingCalendar's own compareTo, so the slots of
                            // a day print in that order.
                            Collections.sort(bookingCalendarList);
                            for (BookingCalendar b : bookingCalendarList) {
                                try {
                                    // Each slot appends the R.string.tab text and then
                                    // "open-close" in shop time; a slot that fails to format is
                                    // skipped and the rest of the line is kept.
                                    String sApertura = mContext.getString(R.string.tab) + simpleDateFormat.format(b.getOpen_datetime()) + "-" + simpleDateFormat.format(b.getClose_datetime());
                                    lblOpening.setText(lblOpening.getText() + sApertura);
                                } catch (Exception e) {
                                }
                            }
                        }

                        lblOpening.setText(lblOpening.getText() + "\n");

                        // The next day comes from adding one day of year to this day's date, and
                        // Calendar carries the change across month and year ends.
                        calendar = Calendar.getInstance();
                        calendar.setTime(day.getDate());
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                    }
                    // Chooses the open or closed text by testing the current moment against the
                    // collected slots, with 1000L passed as the second argument.
                    if(openingTimeScheduling.isInOpeningTime(new Date(), 1000L)){
                        //Aperto
                        TextView testoApertura = view.findViewById(R.id.testoApertura);
                        testoApertura.setText(mContext.getString(R.string.shopOpen));
                    }
                    else{
                        //Chiuso
                        TextView testoApertura = view.findViewById(R.id.testoApertura);
                        testoApertura.setText(mContext.getString(R.string.shopClose));
                    }
                } else {
                    view.findViewById(R.id.layoutOpenings).setVisibility(View.GONE);
                }
            }

        });


    }

    // Records an interaction event when the view is created
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try{
            // Label is the shop id prefixed with "@"; analytics failures are swallowed so view
            // creation continues.
            AnalyticsController.getInstance().sendEvent("Interaction", "Informations", "@"+currentShop.getId());
        }catch (Exception e){
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept here because the openings callback needs a Context to read string resources.
        mContext = context;
    }
}
