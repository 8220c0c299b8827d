package com.evnorio.mypushop.data.models.BookingNew;

/**
 * A rentable shop item, parsed by Gson from the item's rentitem JSON.
 */
public class RentItem {
    private Rentdeal[] rentdeal_set;

    public Rentdeal[] getRentdeal_set() {
        return rentdeal_set;
    }
}
