/*
 * Callback that receives two results at once, typed First and Second.
 */
package com.evnorio.mypushop.utils;

public interface GResponderLists<First, Second> {
    public void onGResponseLists(First obj1, Second obj2);
}
