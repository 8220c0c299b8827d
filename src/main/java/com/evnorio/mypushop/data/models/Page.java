package com.evnorio.mypushop.data.models;

import org.json.JSONObject;

/**
 * Paging cursor of a paged answer ({count, next, previous, results}) for the callback-style list
 * calls. A page with next and previous both null means "start from the first page".
 */
public class Page {
    private String next;
    /**
     * Assigned as the answer gives it, so it may hold the text "null" of a JSON null.
     */
    public String previous;
    public int count;

    public Page() {
    }

    public Page(JSONObject json) {
        setNext(json.optString("next", null));
        previous = json.optString("previous", null);
        count = json.optInt("count");
    }

    public String getNext() {
        return next;
    }

    /**
     * org.json gives the text "null" for a JSON null; it is stored as a real null, which is what
     * ends the paging loops.
     */
    public void setNext(String next) {
        this.next = "null".equals(next) ? null : next;
    }
}
