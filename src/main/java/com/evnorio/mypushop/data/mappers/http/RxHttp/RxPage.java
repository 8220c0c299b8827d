package com.evnorio.mypushop.data.mappers.http.RxHttp;

import com.evnorio.mypushop.data.models.Page;

/**
 * Paging cursor of a paged answer ({count, next, previous, results}). A null next means there are
 * no more pages; a null previous means this is the first page.
 */
public class RxPage {
    private String next;
    private String previous;
    private int count;

    public RxPage() {
    }

    /**
     * Copies a callback-style Page. Its previous may still hold the text "null" of a JSON null,
     * which becomes a real null here.
     */
    public RxPage(Page page) {
        this.next = nullText(page.getNext());
        this.previous = nullText(page.previous);
        this.count = page.count;
    }

    private static String nullText(String value) {
        return value == null || value.equalsIgnoreCase("null") ? null : value;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getPrevious() {
        return previous;
    }

    public void setPrevious(String previous) {
        this.previous = previous;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
