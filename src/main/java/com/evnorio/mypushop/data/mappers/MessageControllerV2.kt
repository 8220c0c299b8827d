/*
 * Fetches one page of a shop's push messages for the current user as a cold Observable, so nothing
 * happens until it is subscribed. It builds the query parameters and sends the request through
 * RxHttpRequest with the user's auth headers. It then parses the JSON array through MessageManager
 * and emits a single MessagesResponse before completing. The returned previousMessageDate is the
 * cursor a caller passes back to get the next page.
 */
package com.evnorio.mypushop.data.mappers

import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpRequest
import com.evnorio.mypushop.data.mappers.http.RxHttp.RxHttpResponse
import com.evnorio.mypushop.data.models.Message
import com.evnorio.mypushop.data.models.Shop
import io.reactivex.Observable
import org.json.JSONArray

object MessageControllerV2 {

    class MessagesResponse(
            var messages : List<Message>,
            var previousMessageDate : String?
    ){
        /**
         * This is set only on success, just before emission, so reading it on an object that was
         * never emitted throws.
         */
        lateinit var rawResponse : RxHttpResponse
    }
    fun getShopMessage(shop : Shop, previousMessageDate: String?): Observable<MessagesResponse> {
        return Observable.create { emitter->
            val _messagesResponse = MessagesResponse(ArrayList(),null)
            val hashMap  = HashMap<String,String>()
            hashMap["page_size"] = "30"
            hashMap["shop"]  = shop.id.toString()
            // A null cursor asks for the first page, so no before parameter is sent.
            previousMessageDate?.let {
                hashMap["before"] = it
            }

            hashMap["user"] = UserManager.getCurrentCached().id.toString()


            RxHttpRequest("https://backend.example/api/v2/push-messages/", "GET_1s",
                        UserManager.getAuthHeaderHashMap()).setData(hashMap).subscribe({
                try {

                    var messagesList = JSONArray(it.responseBody)

                    var messagesManager: MessageManager = MessageManager("MyShop")
                    // The last argument is true only when no cursor was given, that is, on the
                    // first page.
                    val messages = messagesManager.messageFromJson(messagesList, shop, previousMessageDate == null)

                    _messagesResponse.messages = messages
                    _messagesResponse.rawResponse  = it

                    // the date of the last message becomes the cursor for the next page
                    if (messagesList.length() > 0) {
                        val previousMessageDate = messagesList.getJSONObject(messagesList.length() - 1).getString("tobe_sent_date")
                        _messagesResponse.previousMessageDate = previousMessageDate
                    } else {
                        // An empty page hands back the incoming cursor unchanged, so a null cursor
                        // stays null.
                        _messagesResponse.previousMessageDate  = previousMessageDate
                    }
                    emitter.onNext(_messagesResponse)
                    emitter.onComplete()
                }catch (e : Exception){
                    // Parse failures, such as a last item without tobe_sent_date, reach
                    // subscribers as errors instead of escaping the HTTP callback.
                    emitter.onError(e)
                }
            },{
                // Transport failures are forwarded the same way.
                emitter.onError(it)
            })
        }
    }
}
