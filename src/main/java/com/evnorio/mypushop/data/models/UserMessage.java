/*
 * Links one Message to a status and a save time for Realm storage. Getters and setters go through
 * realmGet$/realmSet$, so a managed RealmObjectProxy instance uses the database and an unmanaged
 * one uses the fields. Only status and timeStamp have public setters; id and message change only
 * through realmSet$ or through Realm.
 */
package com.evnorio.mypushop.data.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_evnorio_mypushop_data_models_UserMessageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model of a message as the user received it. status is one of MessageController's
 * STATE_ values; timeStamp is the local save time.
 */
public class UserMessage extends RealmObject
        implements com_evnorio_mypushop_data_models_UserMessageRealmProxyInterface {
    /**
     * As the primary key, id is unique among stored UserMessage objects.
     */
    @PrimaryKey
    private int id;
    private Message message;
    private int status;
    /**
     * There is no public getter; the value is written through setTimeStamp and read only through
     * realmGet$timeStamp.
     */
    private long timeStamp;

    public UserMessage() {
        // Injects the object context when Realm creates a managed proxy; a plain new UserMessage
        // skips this.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public Message getMessage() {
        return realmGet$message();
    }

    public int getStatus() {
        return realmGet$status();
    }

    /**
     * On a managed object this write must run inside a Realm write transaction, or Realm throws.
     */
    public void setStatus(int status) {
        realmSet$status(status);
    }

    public void setTimeStamp(long timeStamp) {
        realmSet$timeStamp(timeStamp);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public Message realmGet$message() {
        return message;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public long realmGet$timeStamp() {
        return timeStamp;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public void realmSet$message(Message value) {
        this.message = value;
    }

    @Override
    public void realmSet$status(int value) {
        this.status = value;
    }

    @Override
    public void realmSet$timeStamp(long value) {
        this.timeStamp = value;
    }
}
