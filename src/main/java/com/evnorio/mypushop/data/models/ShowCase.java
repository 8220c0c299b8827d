/*
 * Describes one showcase post for Realm storage. Each public getter, and setTimeStamp, hands off
 * to a realmGet$ or realmSet$ method, and those methods read or write the plain fields. A managed
 * instance is a RealmObjectProxy subclass that overrides the realmGet$/realmSet$ methods to use
 * the database. Routing through them keeps the getters correct for both managed and unmanaged
 * objects. Only timeStamp has a public setter; the other fields change only through the realmSet$
 * methods or through Realm itself.
 */
package com.evnorio.mypushop.data.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evnorio_mypushop_data_models_ShowCaseRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Realm model of a shop's showcase post. timeStamp is the local save time.
 */
public class ShowCase extends RealmObject
        implements com_evnorio_mypushop_data_models_ShowCaseRealmProxyInterface {
    /**
     * As the primary key, id is unique among stored ShowCase objects, so a second object with the
     * same id can only replace the stored one, not sit beside it.
     */
    @PrimaryKey
    private int id;
    private Shop shop;
    /**
     * There is no public getter, so the value can only be read through realmGet$timeStamp.
     */
    private long timeStamp;
    private Date issued_date;
    private String title;
    private String text;
    private String share_link;
    /**
     * On an unmanaged instance this stays null until realmSet$images is called, so getImages can
     * return null.
     */
    private RealmList<Image> images;
    private String video;
    /**
     * Set only on the entry the showcase list shows a welcome bonus with. Not stored.
     */
    @Ignore
    public WelcomeBonus welcomeBonus;

    public ShowCase() {
        // A managed instance is a RealmObjectProxy and needs its object context injected before
        // any realmGet$ call; a plain new ShowCase skips this and keeps its state in the fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public RealmList<Image> getImages() {
        return realmGet$images();
    }

    public Date getIssued_date() {
        return realmGet$issued_date();
    }

    public String getShare_link() {
        return realmGet$share_link();
    }

    public Shop getShop() {
        return realmGet$shop();
    }

    public String getText() {
        return realmGet$text();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getVideo() {
        return realmGet$video();
    }

    public void setTimeStamp(long timeStamp) {
        realmSet$timeStamp(timeStamp);
    }

    /**
     * The class touches its fields only in these realmGet$/realmSet$ methods. A managed proxy
     * overrides them, so direct field reads elsewhere would see only the defaults on a managed
     * object.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public Shop realmGet$shop() {
        return shop;
    }

    @Override
    public long realmGet$timeStamp() {
        return timeStamp;
    }

    @Override
    public Date realmGet$issued_date() {
        return issued_date;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public String realmGet$share_link() {
        return share_link;
    }

    @Override
    public RealmList<Image> realmGet$images() {
        return images;
    }

    @Override
    public String realmGet$video() {
        return video;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public void realmSet$shop(Shop value) {
        this.shop = value;
    }

    @Override
    public void realmSet$timeStamp(long value) {
        this.timeStamp = value;
    }

    @Override
    public void realmSet$issued_date(Date value) {
        this.issued_date = value;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }

    @Override
    public void realmSet$text(String value) {
        this.text = value;
    }

    @Override
    public void realmSet$share_link(String value) {
        this.share_link = value;
    }

    @Override
    public void realmSet$images(RealmList<Image> value) {
        this.images = value;
    }

    @Override
    public void realmSet$video(String value) {
        this.video = value;
    }
}
