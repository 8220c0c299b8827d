package com.evnorio.mypushop.data.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm model of a push message of a shop. owner is 1 for the user's own messages, 0 for the
 * shop's, anything else for the bot; timeStamp is the local save time.
 */
public class Message extends RealmObject {
    @PrimaryKey
    private int id;
    private int shop;
    private Image image;
    private int owner;
    private String text;
    private Date tobe_sent_date;
    private String video;
    private long timeStamp;

    public Message() {
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public int getOwner() {
        return owner;
    }

    public int getShop() {
        return shop;
    }

    public void setShop(int shop) {
        this.shop = shop;
    }

    public String getText() {
        return text;
    }

    public Date getTobe_sent_date() {
        return tobe_sent_date;
    }

    public String getVideo() {
        return video;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
