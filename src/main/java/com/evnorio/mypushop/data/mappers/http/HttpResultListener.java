/*
 * Callback that receives a handler object, request and result codes, and a Bundle.
 */
package com.evnorio.mypushop.data.mappers.http;

import android.os.Bundle;

public interface HttpResultListener {
    public void onHttpResponse(Object handler, int requestCode, int resultCode , Bundle bundle);
}
