/*
 * Describes one product attribute by id and name, with allValues mapping each value string to its
 * shared value object. selectedInList and positionInList hold list state, reset by
 * initializeListParameters together with each value's activeFilter flag. Instances sort by id.
 */
package com.evnorio.mypushop.data.models.BookingNew;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyProductAttribute implements Comparable<BuyProductAttribute> {

    public Integer id;
    public String name;
    public HashMap<String, BuyProductAttributeValue> allValues = new HashMap<>();

    public boolean selectedInList;
    public int positionInList;

    public static BuyProductAttribute fromJSonObject ( JSONObject json) throws JSONException {
        BuyProductAttribute property = new BuyProductAttribute();

        property.id = json.getInt("id");
        property.name = json.getString("name");

        return property;
    }

    public void initializeListParameters () {
        this.selectedInList = false;
        this.positionInList = 0;
        for ( BuyProductAttributeValue v : this.allValues.values() )
            v.activeFilter = false;
    }

    @Override
    public int compareTo(BuyProductAttribute attribute) {
        return this.id.compareTo( attribute.id);
    }
}
