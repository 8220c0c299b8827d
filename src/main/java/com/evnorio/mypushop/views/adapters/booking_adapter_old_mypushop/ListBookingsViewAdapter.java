/*
 * Shows a user's active bookings in a RecyclerView, mixing plain String rows used as section
 * labels with service, product, menu and reserve bookings. getDiffItemViewType refines the base
 * adapter's TYPE_BOOKING into one of four booking types by the exact runtime class of each data
 * element. onCreateItemViewHolder inflates the matching layout, and BookingItemViewHolder looks up
 * only that layout's views. onBindItemViewHolder then fills those views, formatting dates in the
 * shop's time zone where one is given, and shows the status label through setBooking_status.
 * Clicking a row hands its booking to one responder, while the popup menu on service, menu and
 * reserve rows hands it to the reject responder.
 */
package com.evnorio.mypushop.views.adapters.booking_adapter_old_mypushop;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.data.models.BookingNew.ActiveBookings.MyActiveBookings;
import com.evnorio.mypushop.data.models.BookingNew.ActiveBookings.MyMenuActiveBookings;
import com.evnorio.mypushop.data.models.BookingNew.ActiveBookings.MyProductActiveBookings;
import com.evnorio.mypushop.data.models.BookingNew.ActiveBookings.MyReserveActiveBookings;
import com.evnorio.mypushop.data.models.BookingNew.ActiveBookings.MyServiceActiveBookings;
import com.evnorio.mypushop.utils.GResponder;

import java.text.DateFormat;
import java.util.List;
import java.util.TimeZone;

public class ListBookingsViewAdapter extends CustomRecyclerViewAdapter<ListBookingsViewAdapter.BookingItemViewHolder> {


    /**
     * The five view types are consecutive values counting down from -1030 (service -1031, product
     * -1032, menu -1033, reserve -1034), so they never collide with each other. TYPE_BOOKING is
     * also the value the base adapter's getDiffItemViewType must return for a row to be refined
     * here.
     */
    public static final int TYPE_BOOKING = -1030;
    public static final int TYPE_SERVICE_BOOKING = TYPE_BOOKING - 1;
    public static final int TYPE_PRODUCT_BOOKING = TYPE_BOOKING - 2;
    public static final int TYPE_MENU_BOOKING = TYPE_BOOKING - 3;
    public static final int TYPE_RESERVE_BOOKING = TYPE_BOOKING - 4;


    //CONTEXT
    Context ctx;

    boolean show_shop;
    /**
     * Called with the bound booking when a row's item view is clicked; header rows pass null.
     */
    GResponder<MyActiveBookings> responder;
    /**
     * Called with the booking when any entry of the reject popup menu is chosen on a service, menu
     * or reserve row.
     */
    GResponder<MyActiveBookings> rejectBookingresponder;


    /**
     * selectable is only stored as show_shop. data may hold Strings and the four booking classes,
     * the only element types getDiffItemViewType maps to layouts.
     */
    public ListBookingsViewAdapter(Context context, List data, boolean selectable, GResponder<MyActiveBookings> rsp, GResponder<MyActiveBookings> rejectRsp) {
        super(context, data);
        this.ctx = context;
        this.responder = rsp;
        this.rejectBookingresponder = rejectRsp;
        this.show_shop = selectable;
    }


    /**
     * Only rows the base adapter reports as TYPE_BOOKING are refined. The checks compare exact
     * classes with ==, so a subclass of a booking model stays TYPE_BOOKING and is bound as a text
     * row; a String, or any other class, also keeps TYPE_BOOKING. For example, a
     * MyMenuActiveBookings element yields -1033.
     */
    @Override
    public int getDiffItemViewType(int position) {
        int viewType = super.getDiffItemViewType(position);
        if(viewType == TYPE_BOOKING){
            if (data.get(position).getClass() == String.class) {
                viewType = TYPE_BOOKING;
            }
            if (data.get(position).getClass() == MyServiceActiveBookings.class) {
                viewType = TYPE_SERVICE_BOOKING;
            }
            if (data.get(position).getClass() == MyProductActiveBookings.class) {
                viewType = TYPE_PRODUCT_BOOKING;
            }
            if (data.get(position).getClass() == MyMenuActiveBookings.class) {
                viewType = TYPE_MENU_BOOKING;
            }
            if (data.get(position).getClass() == MyReserveActiveBookings.class) {
                viewType = TYPE_RESERVE_BOOKING;
            }
        }

        return viewType;
    }


    /**
     * Each type gets its own layout, and the type is passed on so the holder looks up the views
     * that layout contains.
     */
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case TYPE_SERVICE_BOOKING:
                return new BookingItemViewHolder(inflater.inflate(R.layout.item_booking_services, parent, false), viewType);

            case TYPE_PRODUCT_BOOKING:
                return new BookingItemViewHolder(inflater.inflate(R.layout.item_booking_products, parent, false), viewType);

            case TYPE_MENU_BOOKING:
                return new BookingItemViewHolder(inflater.inflate(R.layout.item_booking_menu, parent, false), viewType);

            case TYPE_RESERVE_BOOKING:
                return new BookingItemViewHolder(inflater.inflate(R.layout.item_booking_reserve, parent, false), viewType);

            case TYPE_BOOKING:
                return new BookingItemViewHolder(inflater.inflate(R.layout.item_booking_type, parent, false), viewType);

        }

        return new BookingItemViewHolder(null, viewType);
    }




    /**
     * Recomputes the view type from the position so the cast and the holder's view group match
     * what onCreateItemViewHolder built. currentBooking collects the booking of whichever branch
     * runs, for the row click listener at the end.
     */
    @Override
    public void onBindItemViewHolder(BookingItemViewHolder viewHolder, int position) {

        int viewType = getDiffItemViewType(position);


        MyActiveBookings currentBooking = null;

        // New formatters on every bind. The full date and short time styles follow the device
        // locale and use the device time zone until a shop zone is applied below.
        DateFormat df = DateFormat.getDateInstance(DateFormat.FULL);
        DateFormat dfTime = DateFormat.getTimeInstance(DateFormat.SHORT);

        switch (viewType) {

            case TYPE_SERVICE_BOOKING:
                MyServiceActiveBookings currentService = (MyServiceActiveBookings) data.get(position);
                currentBooking = currentService;


                // Formats in the shop's zone. TimeZone.getTimeZone falls back to GMT for an
                // unknown ID. Any exception, such as one from a missing shop, is caught and
                // ignored, and the device zone stays.
                try {
                    TimeZone tz = TimeZone.getTimeZone(currentService.shop.getTimezone());
                    df.setTimeZone(tz);
                    dfTime.setTimeZone(tz);
                } catch (Exception ex) {
                }

                viewHolder.serviceViewHolder.serviceTitle.setText(currentService.bookingName);
                viewHolder.serviceViewHolder.serviceDate.setText(df.format(currentService.StartDate));
                // Shows the slot as start and end times joined by a dash, e.g. 09:00 - 10:30 in a
                // 24-hour locale.
                viewHolder.serviceViewHolder.serviceIntervall.setText(dfTime.format(currentService.StartDate) + " - " + dfTime.format(currentService.EndDate));
                // Made visible before setBooking_status because the rejected states hide this
                // button; without this, a recycled holder would keep it hidden.
                viewHolder.serviceViewHolder.munuItem.setVisibility(View.VISIBLE);
                viewHolder.setBooking_status(currentService.bookingState);


                // Only paths longer than two characters are loaded; shorter ones leave the
                // ImageView as it is.
                if (currentService.imageToShow.length() > 2) {
                    showImage(viewHolder.serviceViewHolder.serviceImage, currentService.imageToShow);
                }

                // Each click builds a fresh popup anchored on the button. Whichever menu entry is
                // chosen, the booking goes to the reject responder, and returning false reports
                // the click as not consumed.
                viewHolder.serviceViewHolder.munuItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupMenu menu = new PopupMenu(ctx,viewHolder.serviceViewHolder.munuItem);
                        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                rejectBookingresponder.onGResponse(currentService);
                                return false;
                            }
                        });

                        menu.inflate(R.menu.menu_booking_reject);
                        menu.show();
                    }
                });
                break;

            // Product rows have no menu button and no shop zone, so the purchase date is formatted
            // in the device zone.
            case TYPE_PRODUCT_BOOKING:
                MyProductActiveBookings currentProduct = (MyProductActiveBookings) data.get(position);
                currentBooking = currentProduct;

                viewHolder.productViewHolder.productTitle.setText(currentProduct.bookingName);
                viewHolder.productViewHolder.productDate.setText(df.format(currentProduct.buy_datetime));
                viewHolder.setBooking_status(currentProduct.bookingState);

                if (currentProduct.imageToShow.length() > 2) {
                    showImage(viewHolder.productViewHolder.productImage, currentProduct.imageToShow);
                }


                break;

            // Same flow as the service row, but only the delivery date is shown.
            case TYPE_MENU_BOOKING:
                MyMenuActiveBookings currentMenu = (MyMenuActiveBookings) data.get(position);
                currentBooking = currentMenu;

                try {
                    TimeZone tz = TimeZone.getTimeZone(currentMenu.shop.getTimezone());
                    df.setTimeZone(tz);
                    dfTime.setTimeZone(tz);
                } catch (Exception ex) {
                }


                viewHolder.menuViewHolder.menuTitle.setText(currentMenu.bookingName);
                viewHolder.menuViewHolder.menuDate.setText(df.format(currentMenu.delivery_datetime));
                viewHolder.menuViewHolder.munuItem.setVisibility(View.VISIBLE);
                viewHolder.setBooking_status(currentMenu.bookingState);

                if (currentMenu.imageToShow.length() > 2) {
                    showImage(viewHolder.menuViewHolder.menuImage, currentMenu.imageToShow);
                }

                viewHolder.menuViewHolder.munuItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupMenu menu = new PopupMenu(ctx,viewHolder.menuViewHolder.munuItem);
                        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                rejectBookingresponder.onGResponse(currentMenu);
                                return false;
                            }
                        });

                        menu.inflate(R.menu.menu_booking_reject);
                        menu.show();
                    }
                });


                break;

            // Same flow as the menu row, using the reservation's delivery date.
            case TYPE_RESERVE_BOOKING:
                MyReserveActiveBookings currentReserve = (MyReserveActiveBookings) data.get(position);
                currentBooking = currentReserve;

                try {
                    TimeZone tz = TimeZone.getTimeZone(currentReserve.shop.getTimezone());
                    df.setTimeZone(tz);
                    dfTime.setTimeZone(tz);
                } catch (Exception ex) {
                }

                viewHolder.reserveViewHolder.reserveDate.setText(df.format(currentReserve.delivery_datetime));
                viewHolder.reserveViewHolder.reserveTitle.setText(currentReserve.bookingName);
                viewHolder.reserveViewHolder.munuItem.setVisibility(View.VISIBLE);
                viewHolder.setBooking_status(currentReserve.bookingState);

                if (currentReserve.imageToShow.length() > 2) {
                    showImage(viewHolder.reserveViewHolder.reserveImage, currentReserve.imageToShow);
                }

                viewHolder.reserveViewHolder.munuItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        PopupMenu menu = new PopupMenu(ctx,viewHolder.reserveViewHolder.munuItem);
                        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                rejectBookingresponder.onGResponse(currentReserve);
                                return false;
                            }
                        });

                        menu.inflate(R.menu.menu_booking_reject);
                        menu.show();
                    }
                });
                break;


            // Header rows show the element's string form and leave currentBooking null.
            case TYPE_BOOKING:


                viewHolder.bookingTypeViewHolder.nameBookingType.setText(String.valueOf(data.get(position)));


                break;

            default:
                break;
        }

        // Copied into a final local so the anonymous listener can capture it. The listener is
        // replaced on every bind, so a recycled row reports its current booking.
        final MyActiveBookings finalCurrentBooking = currentBooking;
        //SET THE ON CLICK RESPONDER
        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                responder.onGResponse(finalCurrentBooking);
            }
        });
    }

    /**
     * Glide loads the path asynchronously into the view, tied to the adapter's context.
     */
    @Override
    public void showImage(ImageView imageView, String imagePath) {
        Glide.with(ctx).load(imagePath).into(imageView);
    }


    /**
     * Groups of views, one per layout. BookingItemViewHolder fills each group only for its own
     * view type.
     */
    public class ServiceViewHolder {
        public TextView serviceTitle;
        public TextView serviceDate;
        public TextView serviceIntervall;
        public ImageView serviceImage;
        public View munuItem;

    }

    public class ProductViewHolder {
        public TextView productTitle;
        public TextView productDate;
        public ImageView productImage;
    }

    public class MenuViewHolder {
        public TextView menuTitle;
        public TextView menuDate;
        public ImageView menuImage;
        public View munuItem;
    }

    public class ReserveViewHolder {
        public TextView reserveTitle;
        public TextView reserveDate;
        public ImageView reserveImage;
        public View munuItem;
    }

    public class BookingTypeViewHolder {
        public TextView nameBookingType;
    }


    /**
     * Holds the shared views looked up in every layout (item, booking_status, shop_name) plus one
     * per-type group. The other groups stay null, so bind code must read the group that matches
     * the type the holder was created with.
     */
    public class BookingItemViewHolder extends RecyclerView.ViewHolder {

        public View item;
        public TextView shop_name;

        public ServiceViewHolder serviceViewHolder;

        public ProductViewHolder productViewHolder;

        public MenuViewHolder menuViewHolder;

        public ReserveViewHolder reserveViewHolder;

        public BookingTypeViewHolder bookingTypeViewHolder;


        public BookingItemViewHolder(View itemView, int viewType) {
            super(itemView);

            switch (viewType) {

                case TYPE_SERVICE_BOOKING:
                    serviceViewHolder = new ServiceViewHolder();
                    serviceViewHolder.serviceTitle = itemView.findViewById(R.id.booking_title);
                    serviceViewHolder.serviceDate = itemView.findViewById(R.id.booking_date);
                    serviceViewHolder.serviceIntervall = itemView.findViewById(R.id.booking_intervall);
                    serviceViewHolder.serviceImage = itemView.findViewById(R.id.booking_image);
                    serviceViewHolder.munuItem = itemView.findViewById(R.id.menuItem);
                    break;

                case TYPE_PRODUCT_BOOKING:
                    productViewHolder = new ProductViewHolder();
                    productViewHolder.productTitle = itemView.findViewById(R.id.booking_title);
                    productViewHolder.productDate = itemView.findViewById(R.id.booking_date);
                    productViewHolder.productImage = itemView.findViewById(R.id.booking_image);


                    break;

                case TYPE_MENU_BOOKING:
                    menuViewHolder = new MenuViewHolder();
                    menuViewHolder.menuTitle = itemView.findViewById(R.id.booking_title);
                    menuViewHolder.menuDate = itemView.findViewById(R.id.booking_date);
                    menuViewHolder.menuImage = itemView.findViewById(R.id.booking_image);
                    menuViewHolder.munuItem = itemView.findViewById(R.id.menuItem);
                    break;

                case TYPE_RESERVE_BOOKING:
                    reserveViewHolder = new ReserveViewHolder();
                    reserveViewHolder.reserveTitle = itemView.findViewById(R.id.booking_title);
                    reserveViewHolder.reserveDate = itemView.findViewById(R.id.booking_date);
                    reserveViewHolder.reserveImage = itemView.findViewById(R.id.booking_image);
                    reserveViewHolder.munuItem = itemView.findViewById(R.id.menuItem);
                    break;

                case TYPE_BOOKING:
                    bookingTypeViewHolder = new BookingTypeViewHolder();
                    bookingTypeViewHolder.nameBookingType = itemView.findViewById(R.id.nameBookingType);
                    break;

            }


            item = itemView.findViewById(R.id.item);
            booking_status = itemView.findViewById(R.id.booking_status);
            shop_name = itemView.findViewById(R.id.shop_name);
        }

        public TextView booking_status;


        /**
         * Status codes read from bookingState. Only values 0 to 5 map to labels below.
         */
        public static final int STATUS_NONE = 0;
        public static final int STATUS_CONFIRMED = 1;
        public static final int STATUS_SHIPPED = 2;
        public static final int STATUS_MODIFIED = 3;
        public static final int STATUS_REJECTED = 4;
        public static final int STATUS_USER_REJECTED = 5;

        /**
         * Codes 1 and 2 use the positive colour and 3 the modified colour. Codes 4 and 5 use the
         * negative colour and also hide the row's menu button with INVISIBLE, which keeps its
         * space. Code 0 hides the label. Any other value changes nothing, so a recycled row keeps
         * its previous label. Colours resolve through the outer adapter's ctx.
         */
        public void setBooking_status(int booking_status) {

            switch (booking_status) {

                case STATUS_NONE:
                    this.booking_status.setVisibility(View.GONE);

                    break;

                case STATUS_CONFIRMED:
                    this.booking_status.setVisibility(View.VISIBLE);
                    this.booking_status.setText(R.string.booking_status_confirmed);
                    this.booking_status.setTextColor(ContextCompat.getColor(ctx, R.color.colorStatusPositive));
                    break;

                case STATUS_SHIPPED:
                    this.booking_status.setVisibility(View.VISIBLE);
                    this.booking_status.setText(R.string.booking_status_shipped);
                    this.booking_status.setTextColor(ContextCompat.getColor(ctx, R.color.colorStatusPositive));
                    break;

                case STATUS_MODIFIED:
                    this.booking_status.setVisibility(View.VISIBLE);
                    this.booking_status.setText(R.string.booking_status_modified);
                    this.booking_status.setTextColor(ContextCompat.getColor(ctx, R.color.colorStatusModified));
                    break;

                case STATUS_REJECTED:
                    this.booking_status.setVisibility(View.VISIBLE);
                    this.booking_status.setText(R.string.booking_status_rejected);
                    this.booking_status.setTextColor(ContextCompat.getColor(ctx, R.color.colorStatusNegative));
                    itemView.findViewById(R.id.menuItem).setVisibility(View.INVISIBLE);
                    break;

                case STATUS_USER_REJECTED:
                    this.booking_status.setVisibility(View.VISIBLE);
                    this.booking_status.setText(R.string.booking_status_user_rejected);
                    this.booking_status.setTextColor(ContextCompat.getColor(ctx, R.color.colorStatusNegative));
                    itemView.findViewById(R.id.menuItem).setVisibility(View.INVISIBLE);
                    break;

            }
        }
    }

}
