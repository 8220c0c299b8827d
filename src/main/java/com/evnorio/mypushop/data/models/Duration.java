package com.evnorio.mypushop.data.models;

import io.realm.RealmObject;

/**
 * Realm model of a length of time, in milliseconds (see DurationDeserializer).
 */
public class Duration extends RealmObject {
    private long duration;

    public Duration() {
    }

    public Duration(long duration) {
        this.duration = duration;
    }
}
