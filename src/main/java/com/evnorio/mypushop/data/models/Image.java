package com.evnorio.mypushop.data.models;

import io.realm.RealmObject;

/**
 * Realm model of an uploaded picture. image is the URL of the normal picture, image_hd the URL of
 * the large one and may be null.
 */
public class Image extends RealmObject {
    private int id;
    private String image;
    private double aspect_ratio;
    private String image_hd;
    private int shop;

    public Image() {
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImage_hd() {
        return image_hd;
    }
}
