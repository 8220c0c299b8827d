/*
 * Extends a raw RxHttpResponse with the Gson-deserialized body and, for list endpoints, page
 * information. The copying constructors take the base fields from the raw response. page stays
 * null unless it is given to the three-argument constructor or filled by parsePageResponse.
 */
package com.evnorio.mypushop.data.mappers.http.RxHttp;

import org.json.JSONException;
import org.json.JSONObject;

public class RxHttpResponseSerialized<T> extends RxHttpResponse {
    public T responseSerialized;
    public RxPage page;

    public RxHttpResponseSerialized(RxHttpResponse httpResponse, T responseSerialized) {
        super(httpResponse);
        this.responseSerialized = responseSerialized;
    }

    public RxHttpResponseSerialized(RxHttpResponse httpResponse, T responseSerialized, RxPage page) {
        super(httpResponse);
        this.responseSerialized = responseSerialized;
        this.page = page;
    }

    public RxHttpResponseSerialized() {
    }

    /**
     * Reads next, previous and count like the paged serializer and maps the text "null" to a Java
     * null. It throws JSONException if any key is missing or count is not an integer, and replaces
     * any existing page.
     */
    public void parsePageResponse(JSONObject s) throws JSONException {
        final RxPage page = new RxPage();
        page.setNext(s.getString("next"));
        page.setPrevious(s.getString("previous"));
        if (page.getNext().equalsIgnoreCase("null")) {
            page.setNext(null);
        }
        if (page.getPrevious().equalsIgnoreCase("null")) {
            page.setPrevious(null);
        }
        page.setCount(s.getInt("count"));


        this.page = page;
    }
}
