/*
 * A cart line: one product variant with its quantity, total price, note and shop item, stored in
 * Realm and passable through a Parcel. setProduct copies the variant's id into this line's id, so
 * a cart finds lines by variant id. calculateTotal derives totalPrice from the variant's prices.
 * calculateValidity records the availability reported by the server. Only id, quantity, totalPrice
 * and Note go through the Parcel; product, shopItem, checked and avaiability are not written.
 */
package com.evnorio.mypushop.data.models.BookingNew;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnorio.mypushop.data.models.ShopItem;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestRealmProxyInterface;

public class BuyProductRequest extends RealmObject implements Parcelable,
        com_evnorio_mypushop_data_models_BookingNew_BuyProductRequestRealmProxyInterface {

    @PrimaryKey
    public int id;

    /**
     * After setProduct, id always equals this product's id.
     */
    private BuyProductEntity product;
    public int quantity;
    public double totalPrice;
    public String Note;
    public ShopItem shopItem;
    @Ignore
    public boolean checked;
    @Ignore
    public int avaiability;


    public BuyProductRequest () {
        quantity = 0;
        totalPrice = 0;
        Note = "";
        checked = false;
        avaiability = 0;
    }

    /**
     * Reads id, quantity, totalPrice, Note in exactly the order writeToParcel writes them;
     * changing one order without the other mixes up the fields.
     */
    protected BuyProductRequest(Parcel in) {
        quantity = 0;
        totalPrice = 0;
        Note = "";
        checked = false;
        avaiability = 0;
        id = in.readInt();
        quantity = in.readInt();
        totalPrice = in.readDouble();
        Note = in.readString();
    }

    public static final Creator<BuyProductRequest> CREATOR = new Creator<BuyProductRequest>() {
        @Override
        public BuyProductRequest createFromParcel(Parcel in) {
            return new BuyProductRequest(in);
        }

        @Override
        public BuyProductRequest[] newArray(int size) {
            return new BuyProductRequest[size];
        }
    };

    public BuyProductEntity getProduct() {
        return product;
    }



    /**
     * product must not be null, because its id is read at once.
     */
    public void setProduct(BuyProductEntity product) {
        this.product = product;
        this.id = product.id;
    }

    public void calculateTotal () {
        // Example: quantity 2, base_price 10.0, delta_price 1.5 gives 2 * 11.5 = 23.0. product and
        // its buyProduct must be set.
        totalPrice = quantity * (product.buyProduct.base_price + product.delta_price);
    }

    /**
     * Example: quantity 3 with availability 2 returns false. The -1 passed for an unknown line
     * fails for any non-negative quantity.
     */
    public boolean calculateValidity(int avaiability) {
        this.avaiability = avaiability;
        checked = true;

        return quantity <= avaiability;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(quantity);
        dest.writeDouble(totalPrice);
        dest.writeString(Note);
    }

    public int getId() {
        return realmGet$id();
    }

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
    public String realmGet$Note() {
        return Note;
    }

    @Override
    public void realmSet$Note(String value) {
        this.Note = value;
    }

    @Override
    public double realmGet$totalPrice() {
        return totalPrice;
    }

    @Override
    public void realmSet$totalPrice(double value) {
        this.totalPrice = value;
    }

    @Override
    public BuyProductEntity realmGet$product() {
        return product;
    }

    @Override
    public void realmSet$product(BuyProductEntity value) {
        this.product = value;
    }

    @Override
    public ShopItem realmGet$shopItem() {
        return shopItem;
    }

    @Override
    public void realmSet$shopItem(ShopItem value) {
        this.shopItem = value;
    }
}
