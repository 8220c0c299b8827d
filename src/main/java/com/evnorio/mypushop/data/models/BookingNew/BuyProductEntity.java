/*
 * Represents one buyable variant of a product, stored with Realm: its price delta, stock quantity,
 * image URL and two ready-made text summaries of its attributes. fromJson builds it from a server
 * object. It matches the "image" id against a given image list and fills a map of attribute values
 * keyed by id. getValue, setValue, getAttributeList and hasAttributesValues all work on that map.
 * The map is marked @Ignore, so Realm does not store it, and it holds only what fromJson or
 * setValue put into this instance. The realmGet$/realmSet$ pairs give Realm's proxy interface
 * direct access to the fields.
 */
package com.evnorio.mypushop.data.models.BookingNew;

import android.util.Log;

import com.evnorio.mypushop.data.models.Image;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductEntityRealmProxyInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyProductEntity extends RealmObject
        implements com_evnorio_mypushop_data_models_BookingNew_BuyProductEntityRealmProxyInterface {

    @PrimaryKey
    public int id;

    /**
     * Added to the parent product's base_price for each unit in BuyProductRequest.calculateTotal.
     */
    public double delta_price;
    public int quantity;
    public BuyProduct buyProduct;
    public String imageUrl;
    /**
     * One "name: value" entry per attribute; the first starts with "- " and the rest with "\n· ".
     */
    public String attributeNameValueString;
    /**
     * Attribute values only, joined by ", ".
     */
    public String attributeValuesString;
    public BuyProductEntity() {
        // The map must be created here because Realm ignores the field, so nothing else
        // initialises it.
        properties = new HashMap<>();
    }

    /**
     * Keyed by attribute value id in fromJson and by attribute id in setValue, so both sources
     * must use matching ids.
     */
    @Ignore
    private HashMap<Integer, BuyProductAttributeValue> properties;

    /**
     * Returns a new list each call, so callers can change it without touching the map; the order
     * follows HashMap iteration, not insertion.
     */
    public List<BuyProductAttributeValue> getAttributeList() {
        List<BuyProductAttributeValue> attributeList = new ArrayList<>();
        attributeList.addAll(properties.values());
        return attributeList;
    }

    /**
     * Returns null when nothing is stored for reference.id.
     */
    public BuyProductAttributeValue getValue(BuyProductAttribute reference) {
        if (properties.containsKey(reference.id)) {
            return properties.get(reference.id);
        }
        return null;
    }

    /**
     * Creates a new attribute value on first use or when the value changes. If the reference knows this value, that option is
     * linked to this entity's value object.
     */
    public void setValue(BuyProductAttribute reference, String value) {
        // The stored object is replaced when it is absent, its value is null, or its value
        // differs; for example, stored "Red" and a new "Blue" gives a fresh object, while "Red"
        // again keeps the same object.
        if (!properties.containsKey(reference.id) || properties.get(reference.id).value == null
                || !properties.get(reference.id).value.equals(value)) {
            properties.put(reference.id, new BuyProductAttributeValue(reference));
        }
        // Only keys already in allValues are updated; an unknown value is not added there.
        if (reference.allValues.containsKey(value)) {
            reference.allValues.put(value, properties.get(reference.id));
            // associa le informazioni relative alla reference all'attributo
        }
        // Set after the possible replacement so a freshly created object also gets the value.
        properties.get(reference.id).value = value;
    }

    /**
     * Returns true for an empty list and stops at the first mismatch; each id in the list must be
     * present in this entity's map with a non-null value.
     */
    public boolean hasAttributesValues(List<BuyProductAttributeValue> buyProductAttributeValues) {
        boolean toReturn = true;
        BuyProductAttributeValue attributeValue;
        for (BuyProductAttributeValue b: buyProductAttributeValues) {
            // in sintesi restituisce l'attributo coetaneo, vedi dentro properties
            attributeValue = properties.get(b.id);
            if (attributeValue.value.compareTo(b.value) != 0 ) {
                toReturn = false;
                break;

            }
        }
        return toReturn;
    }

    /**
     * id, delta_price, quantity and attribute_values are required and throw JSONException when
     * missing; image is optional.
     */
    public static BuyProductEntity fromJson(BuyProduct referenceProduct, JSONObject buyProductObject, RealmList<Image> images) throws JSONException {
        BuyProductEntity toReturn = new BuyProductEntity();

        toReturn.id = buyProductObject.getInt("id");
        toReturn.delta_price = buyProductObject.getDouble("delta_price");
        toReturn.quantity = buyProductObject.getInt("quantity");
        toReturn.buyProduct = referenceProduct;
        toReturn.imageUrl = null;
        // Tenta di caricare sull'prodotto la sua immagine
        try {
            // A missing or non-integer "image" is caught and logged, and imageUrl stays null. When
            // several images share the id, the last one wins.
            int imageId = buyProductObject.getInt("image");

            for (Image i : images) {
                if (i.getId() == imageId) {
                    toReturn.imageUrl = i.getImage();
                }
            }
        } catch (Exception e) {
            Log.d("BuyProductEntity", "fromJson: " + e.getMessage());

        }


        // Per il prodotto, esaminiamo gli attributi
        JSONArray attributeValues = buyProductObject.getJSONArray("attribute_values");
        // Example: values Color=Red then Size=M give attributeValuesString "Red, M" and
        // attributeNameValueString "- Color: Red\n· Size: M". An empty array leaves both null.
        for (int i = 0; i < attributeValues.length(); i++) {
            BuyProductAttributeValue attributeValue = BuyProductAttributeValue.fromJSonObject(referenceProduct, attributeValues.getJSONObject(i));
            // A repeated id overwrites the earlier entry in the map, but both values still appear
            // in the summary strings.
            toReturn.properties.put(attributeValue.id, attributeValue);
            if (i == 0) {
                toReturn.attributeValuesString = attributeValue.value;
                toReturn.attributeNameValueString = "- " + attributeValue.name + ": " + attributeValue.value;

            } else {
                toReturn.attributeValuesString = toReturn.attributeValuesString + ", " + attributeValue.value;
                toReturn.attributeNameValueString = toReturn.attributeNameValueString + "\n· " + attributeValue.name + ": " + attributeValue.value;
            }
        }



        return toReturn;
    }

    public BuyProduct getBuyProduct() {
        return realmGet$buyProduct();
    }

    /**
     * These accessors read and write the public fields directly and make up the Realm proxy
     * interface.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public int realmGet$quantity() {
        return quantity;
    }

    @Override
    public void realmSet$quantity(int value) {
        this.quantity = value;
    }

    @Override
    public double realmGet$delta_price() {
        return delta_price;
    }

    @Override
    public void realmSet$delta_price(double value) {
        this.delta_price = value;
    }

    @Override
    public BuyProduct realmGet$buyProduct() {
        return buyProduct;
    }

    @Override
    public void realmSet$buyProduct(BuyProduct value) {
        this.buyProduct = value;
    }

    @Override
    public String realmGet$attributeNameValueString() {
        return attributeNameValueString;
    }

    @Override
    public void realmSet$attributeNameValueString(String value) {
        this.attributeNameValueString = value;
    }

    @Override
    public String realmGet$attributeValuesString() {
        return attributeValuesString;
    }

    @Override
    public void realmSet$attributeValuesString(String value) {
        this.attributeValuesString = value;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public void realmSet$imageUrl(String value) {
        this.imageUrl = value;
    }
}
