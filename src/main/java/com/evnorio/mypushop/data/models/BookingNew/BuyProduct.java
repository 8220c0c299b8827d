/*
 * Represents a purchasable shop item whose variants and attributes arrive from the server.
 * fromJSon fills the scalar fields, then the attribute map (properties) and the variant map
 * (products), both keyed by id and kept only in memory. updateQuantity later patches variant
 * quantities in place. BuyProductFilter takes a list of attribute values and yields the matching
 * variants, plus, for each attribute, the values those variants use.
 */
package com.evnorio.mypushop.data.models.BookingNew;

import com.google.gson.Gson;
import com.evnorio.mypushop.ProjectConsts;
import com.evnorio.mypushop.data.models.ShopItem;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyProduct extends RealmObject
        implements com_evnorio_mypushop_data_models_BookingNew_BuyProductRealmProxyInterface {
    public int id;
    public double base_price;
    public String currency;
    public int buy_status;
    public boolean is_bookable;
    public boolean is_ships;
    public boolean is_done_in;
    public boolean is_confirmation_needed;
    public int shopID;
    public BuyProductRequests request;
    public boolean is_physical_product;


    @Ignore
    public HashMap< Integer, BuyProductEntity > products;
    @Ignore
    public HashMap< Integer, BuyProductAttribute > properties;
    @Ignore
    public BuyProductEntity[] buyproductentity_set;

    public String productName;
    public String imageUrl;
    public ShopItem shopItem;

    /**
     * Creating the maps here means updateQuantity, fromJSon and the filter never see them null on
     * a new instance.
     */
    public BuyProduct() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.products = new HashMap<>();
        this.properties = new HashMap<>();
    }

    /**
     * Filtering is eager: the returned filter already holds the result for filterValue, and
     * setFilterValues can be called on it again to refilter against this same product.
     */
    public BuyProductFilter getFilteredProduct(List<BuyProductAttributeValue> filterValue) {
        BuyProductFilter filter = new BuyProductFilter(this);
        filter.setFilterValues(filterValue);
        return filter;
    }

    /**
     * Each entry carries a variant "id" and a new "quantity"; entries whose id is not in products
     * are skipped without error.
     */
    public void updateQuantity ( JSONArray changedQuantity ) throws JSONException {
        for ( int i = 0; i < changedQuantity.length(); i++ ) {
            JSONObject ob = changedQuantity.getJSONObject(i);
            if ( this.products.containsKey(ob.getInt("id")) )
                this.products.get(ob.getInt("id")).realmSet$quantity(ob.getInt("quantity"));
        }
    }

    public static BuyProduct fromJSon ( ShopItem newShopItem, JSONObject json ) throws JSONException {
        BuyProduct newGuyProduct = new BuyProduct();

        // The shop item id may come nested, as {"shop_item": {"id": 7}}, or flat, as {"shop_item":
        // 7}; each form makes the other attempt throw. Because both exceptions are swallowed, a
        // missing key leaves id at 0.
        try { newGuyProduct.realmSet$id( json.getJSONObject("shop_item").getInt("id") ); } catch (Exception e) {}
        try { newGuyProduct.realmSet$id( json.getInt("shop_item") ); } catch (Exception e) {}
        newGuyProduct.realmSet$is_bookable( json.getBoolean("is_bookable") );
        newGuyProduct.realmSet$base_price( json.getDouble("base_price") );
        newGuyProduct.realmSet$currency( json.getString("currency") );
        newGuyProduct.realmSet$is_ships( json.getBoolean("is_ships") );
        newGuyProduct.realmSet$is_done_in( json.getBoolean("is_done_in") );
        newGuyProduct.realmSet$is_confirmation_needed( json.getBoolean("is_confirmation_needed") );
        newGuyProduct.realmSet$shopID (json.getInt("shop") );
        newGuyProduct.realmSet$is_physical_product ( json.getBoolean("is_physical_product") );
        // buy_status is optional and falls back to 0 when it is absent or not an integer.
        try {
            newGuyProduct.realmSet$buy_status(json.getInt("buy_status"));
        } catch (Exception e) {
            newGuyProduct.realmSet$buy_status(0);
        }
        // Attributes are loaded before variants because each variant is parsed with this product,
        // and BuyProductAttributeValue.fromJSonObject looks attributes up in properties. A
        // repeated id replaces the earlier entry in either map.
        JSONArray buyPropertiesList = json.getJSONArray("buyproductattribute_set");
        for ( int i = 0; i < buyPropertiesList.length(); i++ ) {
            BuyProductAttribute newPoperty = BuyProductAttribute.fromJSonObject ( buyPropertiesList.getJSONObject(i) );
            newGuyProduct.properties.put( newPoperty.id, newPoperty );
        }
        JSONArray buyProductList = json.getJSONArray("buyproductentity_set");
        for ( int i = 0; i < buyProductList.length(); i++ ) {
            // Variants receive the shop item's images, so newShopItem must not be null.
            BuyProductEntity newProductEntity = BuyProductEntity.fromJson( newGuyProduct, buyProductList.getJSONObject(i), newShopItem.getImages() );
            newGuyProduct.products.put(newProductEntity.realmGet$id(), newProductEntity);
        }

        return newGuyProduct;
    }

    /**
     * Maps fields by name through the shared Gson instance, without the nested-id handling, the
     * buy_status fallback or the map building that fromJSon performs.
     */
    public static BuyProduct fromJSonGson ( JSONObject mJson ) {
        Gson gson = ProjectConsts.gson;

        return gson.fromJson(mJson.toString(), BuyProduct.class);
    }

    /**
     * Holds the result of one filter pass over a product: the matching variants and, per
     * attribute, the values those variants use.
     */
    public static class BuyProductFilter {
        List< BuyProductAttributeValue > filterValues;
        HashMap< Integer, BuyProductAttribute > attributesFiltered = new HashMap<>();
        List<BuyProductEntity> productFiltered = new ArrayList<>();

        BuyProduct allProduct;

        public HashMap<Integer, BuyProductAttribute> getAttributesFiltered() {
            return attributesFiltered;
        }

        public BuyProductFilter ( BuyProduct allProduct ) {
            this.allProduct = allProduct;
        }
        public List<BuyProductEntity> getProductFiltered() { return productFiltered; };
        /**
         * Clears the previous result before refiltering, so one filter object can be reused;
         * filterValue must not be null.
         */
        public void setFilterValues(List<BuyProductAttributeValue> filterValue) {
            this.filterValues = filterValue;
            attributesFiltered.clear();
            productFiltered.clear();
            doFilter();
        }
        public List<BuyProductAttributeValue> getFilterValues() {
            return filterValues;
        }
        /**
         * With no filter values, every variant matches and the product's own attribute objects are
         * shared, so changes to them affect the product. Otherwise each attribute gets a fresh
         * copy with only id and name. Its allValues collects, keyed by value string, the values of
         * the variants that pass hasAttributesValues. For example, filtering on red over variants
         * red/S, red/M and blue/L lists S and M for size.
         */
        private void doFilter() {
            if (filterValues.size() > 0 ) {
                for (BuyProductAttribute attr : allProduct.properties.values()) {
                    BuyProductAttribute filteredCopy = new BuyProductAttribute();
                    filteredCopy.id = attr.id;
                    filteredCopy.name = attr.name;
                    attributesFiltered.put(filteredCopy.id, filteredCopy);
                }
                for (BuyProductEntity product : allProduct.products.values()) {
                    if (product.hasAttributesValues(filterValues)) {
                        productFiltered.add(product);
                        for( BuyProductAttribute filter : attributesFiltered.values() ) {
                            BuyProductAttributeValue val = product.getValue(filter);
                            if ( !filter.allValues.containsKey(val) )
                                filter.allValues.put(val.value, val);
                        }
                    }
                }
            } else {
                productFiltered.addAll(allProduct.products.values());
                for (BuyProductAttribute attr : allProduct.properties.values()) {
                    attributesFiltered.put(attr.id, attr);
                }
            }
        }
    }

    public int getShopID() {
        return realmGet$shopID();
    }

    @Override
    public double realmGet$base_price() {
        return base_price;
    }

    @Override
    public int realmGet$buy_status() {
        return buy_status;
    }

    @Override
    public String realmGet$currency() {
        return currency;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public boolean realmGet$is_bookable() {
        return is_bookable;
    }

    @Override
    public boolean realmGet$is_confirmation_needed() {
        return is_confirmation_needed;
    }

    @Override
    public boolean realmGet$is_done_in() {
        return is_done_in;
    }

    @Override
    public boolean realmGet$is_physical_product() {
        return is_physical_product;
    }

    @Override
    public boolean realmGet$is_ships() {
        return is_ships;
    }

    @Override
    public String realmGet$productName() {
        return productName;
    }

    @Override
    public BuyProductRequests realmGet$request() {
        return request;
    }

    @Override
    public int realmGet$shopID() {
        return shopID;
    }

    @Override
    public ShopItem realmGet$shopItem() {
        return shopItem;
    }

    @Override
    public void realmSet$base_price(double base_price) {
        this.base_price = base_price;
    }

    @Override
    public void realmSet$buy_status(int buy_status) {
        this.buy_status = buy_status;
    }

    @Override
    public void realmSet$currency(String currency) {
        this.currency = currency;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void realmSet$is_bookable(boolean is_bookable) {
        this.is_bookable = is_bookable;
    }

    @Override
    public void realmSet$is_confirmation_needed(boolean is_confirmation_needed) {
        this.is_confirmation_needed = is_confirmation_needed;
    }

    @Override
    public void realmSet$is_done_in(boolean is_done_in) {
        this.is_done_in = is_done_in;
    }

    @Override
    public void realmSet$is_physical_product(boolean is_physical_product) {
        this.is_physical_product = is_physical_product;
    }

    @Override
    public void realmSet$is_ships(boolean is_ships) {
        this.is_ships = is_ships;
    }

    @Override
    public void realmSet$productName(String productName) {
        this.productName = productName;
    }

    @Override
    public void realmSet$request(BuyProductRequests request) {
        this.request = request;
    }

    @Override
    public void realmSet$shopID(int shopID) {
        this.shopID = shopID;
    }

    @Override
    public void realmSet$shopItem(ShopItem shopItem) {
        this.shopItem = shopItem;
    }
}
