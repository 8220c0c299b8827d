/*
 * Declares get and set accessors for an access token, a refresh token, an int expires_in and a
 * long expires_date.
 */
package io.realm;

public interface com_evnorio_mypushop_data_models_UserTokenRealmProxyInterface {
    public String realmGet$access_token();
    public String realmGet$refresh_token();
    public int realmGet$expires_in();
    /**
     * expires_date is a long while expires_in is an int; nothing here derives one from the other.
     */
    public long realmGet$expires_date();
    public void realmSet$access_token(String value);
    public void realmSet$refresh_token(String value);
    public void realmSet$expires_in(int value);
    public void realmSet$expires_date(long value);
}
