/*
 * Checked exception that carries a form validation error as its message.
 */
package com.evnorio.mypushop.utils;

public class InvalidFormValue extends Exception {
    public InvalidFormValue(String error){
        super(error);
    }
}
