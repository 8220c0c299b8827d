/*
 * Realm-persisted shop item holding an id, a title, a description, an owning shop id, an integer
 * type code, a video string, its images and a list of integer discount codes. All of these are
 * exposed through getters and setters that assign directly, with no validation.
 */
package com.evnorio.mypushop.data.models.BookingNew.CartModels.ProductsBuyed;

import com.evnorio.mypushop.data.models.Image;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Shop_item extends RealmObject {

    private int id;
    private String description;
    private int shop;
    /**
     * Typed with the shared Image model from another package, not with Shop_itemImages from this
     * package.
     */
    private RealmList<Image> images;
    private int shop_item_type;
    private String video;
    private String title;
    /**
     * A Realm list of boxed integers. The getter hands out this stored list rather than a copy.
     */
    private RealmList<Integer> discount_codes;

    public Shop_item() {
    }

    public RealmList<Integer> getDiscount_codes() {
        return discount_codes;
    }

    public void setDiscount_codes(RealmList<Integer> discount_codes) {
        this.discount_codes = discount_codes;
    }

    public RealmList<Image> getImages() {
        return images;
    }

    /**
     * Setters take the value as given, so null lists or strings are stored unchanged.
     */
    public void setImages(RealmList<Image> _images) {
        images = _images;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String _description) {
        description = _description;
    }

    public int getId() {
        return id;
    }

    public void setId(int _id) {
        id = _id;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String _video) {
        video = _video;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String _title) {
        title = _title;
    }

    public int getShop_item_type() {
        return shop_item_type;
    }

    public void setShop_item_type(int _shop_item_type) {
        shop_item_type = _shop_item_type;
    }
}
