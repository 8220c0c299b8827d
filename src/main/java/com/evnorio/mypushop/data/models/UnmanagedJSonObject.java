package com.evnorio.mypushop.data.models;

import io.realm.RealmObject;

/**
 * Realm model holding a whole JSON object as text (see UnmanagedJSonObjectDeserializer).
 */
public class UnmanagedJSonObject extends RealmObject {
    private String jsonString;

    public UnmanagedJSonObject() {
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }
}
