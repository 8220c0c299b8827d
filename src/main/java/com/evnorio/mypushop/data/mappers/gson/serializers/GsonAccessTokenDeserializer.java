/*
 * Realm-aware post-deserialization hook for UserToken that turns the relative expires_in into an
 * absolute expiry; beforehand, the incoming JSON is passed on unchanged.
 */
package com.evnorio.mypushop.data.mappers.gson.serializers;

import com.google.gson.JsonElement;
import com.evnorio.mypushop.data.mappers.gson.GsonRealmBuilder;
import com.evnorio.mypushop.data.models.UserToken;

import io.realm.Realm;

import java.lang.reflect.Type;

public class GsonAccessTokenDeserializer implements GsonRealmBuilder.GsonRealmDeserializer<UserToken> {
    @Override
    public UserToken onPostDeserialize(UserToken userToken, JsonElement jsonElement, Type type, Realm realm) {
        // The value is current epoch seconds plus expires_in, narrowed to int: at 1000000 s with
        // expires_in 3600, the stored value is 1003600.
        userToken.setExpires_date((int) ((System.currentTimeMillis() / 1000L) + userToken.getExpires_in()));
        return userToken;
    }

    @Override
    public JsonElement onPreDeserialize(JsonElement jsonElement, Type type, Realm realm) {
        return jsonElement;
    }
}
