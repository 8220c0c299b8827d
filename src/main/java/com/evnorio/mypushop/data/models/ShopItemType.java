/*
 * Stores a category of a shop's items and lets it travel between Android components as a
 * Parcelable. writeToParcel writes the eight fields through their realmGet$ accessors. The Parcel
 * constructor reads them back in the same order straight into the fields, giving a plain,
 * unmanaged copy. As in the other models, the plain getters forward to the realmGet$ accessors.
 */
package com.evnorio.mypushop.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evnorio_mypushop_data_models_ShopItemTypeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model of a category of a shop's items; name is the page title. Also passed in a Bundle
 * as a Parcelable.
 */
public class ShopItemType extends RealmObject
        implements Parcelable, com_evnorio_mypushop_data_models_ShopItemTypeRealmProxyInterface {
    @PrimaryKey
    private int id;
    private int shop;
    private int parent_shop_type;
    private int item_type;
    private String name;
    private double order;
    private int max_ship_distance;
    private boolean is_active;

    public ShopItemType() {
        // Unlike the Parcel constructor, this one injects the Realm context when the object is a
        // proxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getShop() {
        return realmGet$shop();
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ShopItemType(Parcel in) {
        // Any change to the field order, count or types here must be made in writeToParcel at the
        // same position. Otherwise every later field is read from the wrong bytes.
        id = in.readInt();
        shop = in.readInt();
        parent_shop_type = in.readInt();
        item_type = in.readInt();
        name = in.readString();
        order = in.readDouble();
        max_ship_distance = in.readInt();
        // is_active comes back as a byte and any non-zero value is true, so the 1 that
        // writeToParcel writes for true reads as true and 0 reads as false.
        is_active = in.readByte() != 0;
    }

    /**
     * Android looks up this public static CREATOR to rebuild the object from a Parcel; newArray
     * only sizes an empty array.
     */
    public static final Creator<ShopItemType> CREATOR = new Creator<ShopItemType>() {
        @Override
        public ShopItemType createFromParcel(Parcel in) {
            return new ShopItemType(in);
        }

        @Override
        public ShopItemType[] newArray(int size) {
            return new ShopItemType[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reads go through realmGet$ rather than the fields, so a managed object writes its stored
        // values.
        dest.writeInt(realmGet$id());
        dest.writeInt(realmGet$shop());
        dest.writeInt(realmGet$parent_shop_type());
        dest.writeInt(realmGet$item_type());
        // name may be null; Parcel writes a null string and reads it back as null.
        dest.writeString(realmGet$name());
        dest.writeDouble(realmGet$order());
        dest.writeInt(realmGet$max_ship_distance());
        dest.writeByte((byte) (realmGet$is_active() ? 1 : 0));
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$shop() {
        return shop;
    }

    @Override
    public int realmGet$parent_shop_type() {
        return parent_shop_type;
    }

    @Override
    public int realmGet$item_type() {
        return item_type;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public double realmGet$order() {
        return order;
    }

    @Override
    public int realmGet$max_ship_distance() {
        return max_ship_distance;
    }

    @Override
    public boolean realmGet$is_active() {
        return is_active;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public void realmSet$shop(int value) {
        this.shop = value;
    }

    @Override
    public void realmSet$parent_shop_type(int value) {
        this.parent_shop_type = value;
    }

    @Override
    public void realmSet$item_type(int value) {
        this.item_type = value;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public void realmSet$order(double value) {
        this.order = value;
    }

    @Override
    public void realmSet$max_ship_distance(int value) {
        this.max_ship_distance = value;
    }

    @Override
    public void realmSet$is_active(boolean value) {
        this.is_active = value;
    }
}
