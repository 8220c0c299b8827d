/*
 * Callback that receives an error type code with its message.
 */
package com.evnorio.mypushop.data.mappers;

public interface ErrorInterface {
    void onError(int errorType, String errorMsg);
}
