/*
 * Realm-persisted image record for a shop item. It keeps a standard and an HD image string, an
 * aspect ratio and the owning shop id, and exposes them through plain accessors.
 */
package com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed;

import io.realm.RealmObject;

public class Shop_itemImages extends RealmObject {

    private int id;
    private String image;
    /**
     * As a primitive field it reads 0.0 until a value is set.
     */
    private double aspect_ratio;
    private String image_hd;
    private int shop;

    public Shop_itemImages() {
    }

    public String getImage() {
        return image;
    }

    public void setImage(String _image) {
        image = _image;
    }

    public double getAspect_ratio() {
        return aspect_ratio;
    }

    public void setAspect_ratio(double _aspect_ratio) {
        aspect_ratio = _aspect_ratio;
    }

    public String getImage_hd() {
        return image_hd;
    }

    public void setImage_hd(String _image_hd) {
        image_hd = _image_hd;
    }


    public int getShop() {
        return shop;
    }

    public void setShop(int _shop) {
        shop = _shop;
    }

    public int getId() {
        return id;
    }

    public void setId(int _id) {
        id = _id;
    }
}
