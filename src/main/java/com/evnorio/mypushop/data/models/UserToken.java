/*
 * A record stored in Realm holding an access token, which is its own primary key, with its refresh
 * token, an expires_in count and an expires_date value. The public getters and setters route
 * through the realmGet$/realmSet$ accessors, so on a managed object the Realm proxy subclass
 * serves them from the database, while an unmanaged instance uses its fields.
 */
package com.evnorio.mypushop.data.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class UserToken extends RealmObject implements com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface {
    /**
     * The token string is the key, so storing a different token adds a new row rather than
     * updating the one held under the old token.
     */
    @PrimaryKey
    private String access_token;
    private int expires_in;
    private long expires_date;
    private String refresh_token;

    /**
     * Only a Realm proxy instance gets its object context injected here; an instance made with new
     * keeps its values in its own fields until Realm stores it.
     */
    public UserToken() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAccess_token() {
        return realmGet$access_token();
    }

    public void setAccess_token(String access_token) {
        realmSet$access_token(access_token);
    }

    public int getExpires_in() {
        return realmGet$expires_in();
    }

    public void setExpires_in(int expires_in) {
        realmSet$expires_in(expires_in);
    }

    public long getExpires_date() {
        return realmGet$expires_date();
    }

    public void setExpires_date(long expires_date) {
        realmSet$expires_date(expires_date);
    }

    public String getRefresh_token() {
        return realmGet$refresh_token();
    }

    public void setRefresh_token(String refresh_token) {
        realmSet$refresh_token(refresh_token);
    }

    /**
     * On a managed object the proxy overrides these accessors, so the fields below hold data only
     * for unmanaged instances.
     */
    @Override
    public String realmGet$access_token() {
        return access_token;
    }

    @Override
    public long realmGet$expires_date() {
        return expires_date;
    }

    @Override
    public int realmGet$expires_in() {
        return expires_in;
    }

    @Override
    public String realmGet$refresh_token() {
        return refresh_token;
    }

    @Override
    public void realmSet$access_token(String access_token) {
        this.access_token = access_token;
    }

    @Override
    public void realmSet$expires_date(long expires_date) {
        this.expires_date = expires_date;
    }

    @Override
    public void realmSet$expires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    @Override
    public void realmSet$refresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
