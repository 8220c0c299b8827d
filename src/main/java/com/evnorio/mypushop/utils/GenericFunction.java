/*
 * Callback that takes no arguments and returns nothing, run through call().
 */
package com.evnorio.mypushop.utils;

public interface GenericFunction {
    public void call();
}
