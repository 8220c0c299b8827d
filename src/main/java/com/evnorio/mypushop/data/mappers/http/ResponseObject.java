/*
 * Public mutable result holder: offline starts true, and page stays null until assigned.
 */
package com.evnorio.mypushop.data.mappers.http;

import com.evnorio.mypushop.data.models.Page;

public class ResponseObject<Type> {
    public Type response;
    public Boolean offline = true;
    public String error = "";
    public Page page;
    public String requestString;
}
