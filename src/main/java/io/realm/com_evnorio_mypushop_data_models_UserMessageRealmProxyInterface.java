/*
 * Declares a paired get and set method for a user message's int id, its linked Message, its int
 * status and its long timestamp, so callers can read and write each field through this interface.
 */
package io.realm;

public interface com_evnorio_mypushop_data_models_UserMessageRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public com.evnorio.mypushop.data.models.Message realmGet$message();
    public void realmSet$message(com.evnorio.mypushop.data.models.Message value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public long realmGet$timeStamp();
    public void realmSet$timeStamp(long value);
}
