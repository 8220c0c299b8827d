/*
 * Tracks whether another page may be requested. A request may go out only when none is loading and
 * either no request has finished yet or a next-page value is set.
 */
package com.evnorio.mypushop.data.mappers.http;

public class Paginator {

    private boolean isFirstPage = true;
    private String nextPage = null;
    private boolean isLoading;
    private int itemsCount;

    /**
     * Leaves nextPage as it is; isFirstPage alone makes the next call allowed again.
     */
    public void reset(){
        isFirstPage = true;
        isLoading = false;
    }
    protected void requestSended(){
        isLoading = true;
    }
    protected void requestEnded(){
        isLoading = false;
        isFirstPage = false;
    }
    public boolean isNextPageCallable(){
        // Example: after requestEnded with nextPage null, this returns false; after reset it
        // returns true.
        return !isLoading && (nextPage != null || isFirstPage);
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setItemsCount(int itemsCount) {
        this.itemsCount = itemsCount;
    }

    public boolean isFirstPage(){
        return isFirstPage;
    }

}
