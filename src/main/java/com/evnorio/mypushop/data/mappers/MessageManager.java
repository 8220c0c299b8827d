/*
 * Reads and writes UserMessage, Message and Image records in one Realm database, chosen by the
 * configuration name given at construction. Each method opens its own Realm instance from
 * DatabaseConfigurations, does its work (writes inside a transaction) and closes the instance.
 * Returned lists are therefore either unmanaged copies made with copyFromRealm or the objects that
 * were passed in. Every write stamps records with the current time, which lets the
 * timestamp-filtered reads return only records written after a given moment. Reads return null
 * instead of an empty list when nothing matches.
 */
package com.evnorio.mypushop.data.mappers;

import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.Image;
import com.evnorio.mypushop.data.models.Message;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserMessage;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageManager {

    /**
     * Names passed to getSubordinatedConfiguration: MessageController uses LastMessage for user
     * message groups and MyShop for shop messages and uploaded images.
     */
    public static final String UserMessageDBConfName = "LastMessage";
    public static final String MyMessageDBConfName = "MyShop";
    private String DBConfName;

    public MessageManager(String DBConfName) {
        this.DBConfName = DBConfName;
    }

    /**
     * Parses the array with Gson and upserts each UserMessage by primary key. With delete set, the
     * whole UserMessage table is emptied first. Returns the parsed objects, which are not managed
     * by Realm.
     */
    public List<UserMessage> userMessageFromJson(JSONArray asJSONObject, boolean delete) {
        Realm myRealm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        // resetUserMessageTable opens its own instance and commits on its own, so the clear and
        // the inserts below are two separate transactions.
        if (delete)
            resetUserMessageTable();
        GsonRealmBuilder builder = new GsonRealmBuilder();
        List<UserMessage> userMessages = builder.createAndGetFromJSONArray(asJSONObject.toString(), UserMessage[].class);
        myRealm.beginTransaction();
        for (UserMessage userMessage: userMessages) {
            // The time is read once per record, so stamps in one batch can differ by a millisecond
            // or more. All of them are later than a timestamp taken before the call.
            userMessage.setTimeStamp(new Date().getTime());
            myRealm.copyToRealmOrUpdate(userMessage);
        }
        myRealm.commitTransaction();
        myRealm.close();
        return userMessages;
    }

    public List<UserMessage> getUserMessageFromDB() {
        Realm myRealm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        RealmResults<UserMessage> messages = myRealm.where(UserMessage.class).sort("timeStamp").findAll();
        // copyFromRealm makes unmanaged copies that stay usable after close(). An empty result
        // gives null, which callers have to handle.
        List<UserMessage> res = messages.size() > 0 ? myRealm.copyFromRealm(messages.subList(0, messages.size())) : null;
        myRealm.close();
        return res;
    }

    public List<UserMessage> getUserMessageFromDB(long timeStamp) {
        Realm myRealm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        // Strictly greater: rows stamped in the same millisecond as timeStamp are excluded.
        RealmResults<UserMessage> messages = myRealm.where(UserMessage.class).greaterThan("timeStamp", timeStamp)
                .sort("timeStamp").findAll();
        List<UserMessage> res = messages.size() > 0 ? myRealm.copyFromRealm(messages.subList(0, messages.size())) : null;
        myRealm.close();
        return res;
    }
    /**
     * Unlike userMessageFromJson, the delete runs inside the same transaction as the inserts, and
     * it removes only rows whose shop equals shop.getId(). shop must therefore be non-null when
     * delete is true.
     */
    public List<Message> messageFromJson(JSONArray asJSONObject, Shop shop, boolean delete) {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        GsonRealmBuilder builder = new GsonRealmBuilder();
        List<Message> messages = builder.createAndGetFromJSONArray(asJSONObject.toString(), Message[].class);
        realm.beginTransaction();
        if (delete)
            realm.where(Message.class).equalTo("shop", shop.getId()).findAll().deleteAllFromRealm();
        for (Message message: messages) {
            message.setTimeStamp(new Date().getTime());
            realm.copyToRealmOrUpdate(message);
        }
        realm.commitTransaction();
        realm.close();
        return messages;
    }

    /**
     * Stores one message returned by the server, tagging it with the shop's id and, if given, the
     * uploaded Image before the upsert. Returns the unmanaged object built here.
     */
    public Message messageFromJson(JSONObject asJSONObject, Shop shop, Image image) {
        Realm myRealm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        GsonRealmBuilder builder = new GsonRealmBuilder();
        Message message = builder.createAndGetFromJSON(asJSONObject.toString(), Message.class);
        message.setShop(shop.getId());
        if (image != null)
            message.setImage(image);
        myRealm.beginTransaction();
        message.setTimeStamp(new Date().getTime());
        myRealm.copyToRealmOrUpdate(message);
        myRealm.commitTransaction();
        myRealm.close();
        return message;
    }


    /**
     * All cached messages of the shop, descending by tobe_sent_date; null when the shop has none.
     */
    public List<Message> getMessageFromDB(Shop shop) {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        RealmResults<Message> messages = realm.where(Message.class)
                .equalTo("shop", shop.getId())
                .sort("tobe_sent_date", Sort.DESCENDING)
                .findAll();
        List<Message> res = messages.size() > 0 ? realm.copyFromRealm(messages.subList(0, messages.size())) : null;
        realm.close();
        return res;
    }

    /**
     * Same query restricted to rows written after timeStamp; getShopMessage uses it to return only
     * the page just fetched.
     */
    public List<Message> getMessageFromDB(Shop shop, long timeStamp) {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        RealmResults<Message> messages = realm.where(Message.class)
                .equalTo("shop", shop.getId())
                .greaterThan("timeStamp", timeStamp)
                .sort("tobe_sent_date", Sort.DESCENDING)
                .findAll();
        List<Message> res = messages.size() > 0 ? realm.copyFromRealm(messages.subList(0, messages.size())) : null;
        realm.close();
        return res;
    }

    /**
     * getUserMessageFromDB opens a separate instance and returns detached copies. Matching copies
     * get STATE_READED, and the whole list is then written back, so unchanged rows are rewritten
     * too. If the cache is empty, nothing is written.
     */
    public void setAllShopMessageReaded(Shop mShop) {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        List<UserMessage> userMessages = getUserMessageFromDB();
        if (userMessages != null) {
            for (UserMessage userMessage: userMessages) {
                if (userMessage.getMessage().getShop() == mShop.getId()) {
                    userMessage.setStatus(MessageController.STATE_READED);
                }
            }
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(userMessages);
            realm.commitTransaction();
        }
        realm.close();
    }

    public void resetUserMessageTable() {
        Realm myRealm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        myRealm.beginTransaction();
        // Deletes every UserMessage row in this configuration, not only one user's or one shop's
        // rows.
        myRealm.delete(UserMessage.class);
        myRealm.commitTransaction();
        myRealm.close();
    }

    public void resetMessageTable() {
        Realm myRealm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        myRealm.beginTransaction();
        // Deletes every Message row in this configuration across all shops.
        myRealm.delete(Message.class);
        myRealm.commitTransaction();
        myRealm.close();
    }

    public void saveImage(Image imageUploaded) {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        realm.beginTransaction();
        // copyToRealm is a plain insert, unlike the copyToRealmOrUpdate upserts used elsewhere.
        realm.copyToRealm(imageUploaded);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Rx-path counterpart of userMessageFromJson for already deserialized arrays.
     * getServerLastMessageObservable passes delete as true for a first page, so the table is
     * cleared before that page is stored.
     */
    public void saveUserMessage(UserMessage[] responseSerialized, boolean delete) {
        Realm realm = Realm.getInstance(DatabaseConfigurations.getIstance().getSubordinatedConfiguration(DBConfName));
        if (delete)
            resetUserMessageTable();
        // Arrays.asList wraps the array without copying, so the timestamps set below are also
        // visible in the caller's responseSerialized array.
        List<UserMessage> userMessages = Arrays.asList(responseSerialized);
        realm.beginTransaction();
        for (UserMessage userMessage: userMessages) {
            userMessage.setTimeStamp(new Date().getTime());
            realm.copyToRealmOrUpdate(userMessage);
        }
        realm.commitTransaction();
        realm.close();
    }
}
