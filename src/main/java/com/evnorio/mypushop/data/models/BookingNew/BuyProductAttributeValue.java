/*
 * Represents one value of an attribute, carrying that attribute's id and name. fromJSonObject
 * returns one shared instance per value string within an attribute: the first occurrence is
 * created and stored in the attribute's allValues, and later ones reuse it. The
 * "product_attribute" id must already be present in product.properties.
 */
package com.evnorio.mypushop.data.models.BookingNew;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyProductAttributeValue extends BuyProductAttribute {
    public String value;
    public boolean activeFilter;

    public static BuyProductAttributeValue fromJSonObject ( BuyProduct product, JSONObject json ) throws JSONException {
        BuyProductAttributeValue value;
        String valueString = json.getString("value");
        int attributeId = json.getInt("product_attribute");
        if ( !product.properties.get(attributeId).allValues.containsKey(valueString) ) {
            value = new BuyProductAttributeValue(product.properties.get(attributeId));
            value.value = valueString;
            product.properties.get(attributeId).allValues.put(value.value, value);
        } else
            value = product.properties.get(attributeId).allValues.get(valueString);
        return value;
    }

    public BuyProductAttributeValue( BuyProductAttribute attr) {
        this.id = attr.id;
        this.name = attr.name;

    }
}
