/*
 * Contract between the deep link screen and its presenter: the presenter resolves a URI and drives
 * the view through start, launch and end callbacks.
 */
package com.evnorio.mypushop.views.SplashMainActivities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public interface DeepLinkManagerPresenterInterface {

    public interface Presenter {


        public void manageDeepLinkURI(Context context, Uri data);

        public void setView(View view);
    }


    public interface View {

        public void startDeepLinkProcessing();

        public void endDeepLinkProcessing();

        public void launchContent(Intent intent);
    }
}
