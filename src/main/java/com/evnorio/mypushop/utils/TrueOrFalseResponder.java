package com.evnorio.mypushop.utils;

/**
 * Callback answering an operation that either succeeds or fails.
 */
public interface TrueOrFalseResponder {
    public void onTrueResponse();

    public void onFalseResponse();
}
