package com.evnorio.mypushop.data.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model holding a whole JSON object as text, keyed by the object's id. jsonObjectName tells
 * what kind of object it is (e.g. "Card").
 */
public class ManagedJSonObject extends RealmObject {
    @PrimaryKey
    private String id;
    private String jsonString;
    private String jsonObjectName;

    public ManagedJSonObject() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public void setJsonObjectName(String jsonObjectName) {
        this.jsonObjectName = jsonObjectName;
    }
}
