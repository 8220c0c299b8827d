/*
 * Callback that receives one result of the type parameter Type.
 */
package com.evnorio.mypushop.utils;

public interface GResponder<Type> {
    public void onGResponse(Type obj);
}
