/*
 * Refreshes shop messages and the unread-message state, then notifies registered listeners.
 * Callers obtain the single instance through getIstance, register listeners, and call
 * requestUpdateMessage either for one shop or for every shop stored in the local database. Each
 * refresh issues two independent requests whose callbacks notify the same listener list.
 */
package com.evnorio.mypushop.buisness;

import com.evnorio.mypushop.data.mappers.MessageController;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.mappers.http.ResponseObject;
import com.evnorio.mypushop.data.models.Message;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserMessage;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.utils.GResponder;

import java.util.ArrayList;
import java.util.List;

public class MessageBusiness {

    /**
     * Created on the first getIstance call and reused afterwards.
     */
    private static MessageBusiness istance;

    private MessageBusiness(){
    }

    public static MessageBusiness getIstance(){
        if( istance == null ){
            istance = new MessageBusiness();
        }
        return istance;
    }

    /**
     * Listeners are kept until removed; registering the same listener again does not add a second
     * entry.
     */
    List<messageUpdated> viewList = new ArrayList<>();

    public void requestUpdateMessage( final Shop shop ){

        // Shop's messages update
        MessageController.getShopMessage(null, shop, new GResponder<ResponseObject<List<Message>>>() {
            @Override
            public void onGResponse(ResponseObject<List<Message>> listResponseObject) {
                // Every listener is notified once the callback runs, even when the response or its
                // list is null.
                for( messageUpdated listener : viewList ){
                    if( listener != null){
                        listener.onMessageUpdated(shop);
                    }
                }
            }
        });

        // Check if there are unread message
        MessageController.getLastUserMessage(null, new GResponder<ResponseObject<List<UserMessage>>>() {
            @Override
            public void onGResponse(ResponseObject<List<UserMessage>> listResponseObject) {
                boolean hasUnreadMessage = false;

                if( listResponseObject != null && listResponseObject.response != null ){
                    for(UserMessage userMessage : listResponseObject.response){
                        // Any message whose status differs from STATE_READED counts as unread, and
                        // the loop stops at the first one.
                        if( userMessage.getStatus() != MessageController.STATE_READED ){
                            hasUnreadMessage = true;
                            break;
                        }
                    }
                }

                for( messageUpdated listener : viewList ){
                    // Listeners hear nothing when all messages are read or the response is empty.
                    if( listener != null && hasUnreadMessage){
                        listener.onNewMessage();
                    }
                }
            }
        });
    }

    public void requestUpdateMessage(){
        // Runs both requests once per stored shop, so with three shops the unread check runs three
        // times and listeners may get onNewMessage up to three times.
        List<UserShop> shops = new UserShopManager().getUserShopsfromDB();
        for( UserShop shop : shops){
            requestUpdateMessage(shop.getShop());
        }
    }


    public void addViewListner( messageUpdated listener ){
        // Removing first avoids a duplicate entry and moves the listener to the end of the
        // notification order.
        viewList.remove(listener);
        viewList.add(listener);
    }

    public void removeViewListner( messageUpdated listener){
        viewList.remove(listener);
    }

    public interface messageUpdated{

        public void onMessageUpdated(Shop shop);
        public void onNewMessage();
    }
}
