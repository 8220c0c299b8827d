/*
 * Resolves a deep link URI through DeepLinkController into an Intent and hands it to the view,
 * opening the raw URI in a web view when either step fails. setView must be called before
 * manageDeepLinkURI, because every callback goes through the stored view.
 */
package com.evnorio.mypushop.views.SplashMainActivities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evnorio.mypushop.data.mappers.DeepLinkController;
import com.evnorio.mypushop.views.activities.SecondaryActivityRightDrawer;
import com.evnorio.mypushop.views.fragments.WebViewFragment;

import io.reactivex.disposables.Disposable;

public class DeepLinkPresenter implements DeepLinkManagerPresenterInterface.Presenter {


    /**
     * No schedulers are applied, so callbacks run on whatever threads the controller's observables
     * use; the inner subscription's Disposable is held only in a local variable.
     */
    @Override
    public void manageDeepLinkURI(Context context, Uri data) {
        // falls back to a web view when the link cannot be resolved
        DeepLinkController.getInstance()
                .processDeepLinkURI(data)
                .subscribe(deepLinkData -> {

                            Disposable disposable = DeepLinkController
                                    .getInstance()
                                    .getIntentFromDeepLinkData(context, deepLinkData)
                                    .subscribe(intent -> {
                                        view.launchContent(intent);
                                        view.endDeepLinkProcessing();
                                    }, e -> {
                                        openWebView(context, data);
                                    });
                        },
                        e -> {
                            openWebView(context, data);
                        }, () -> {
                        }, disposable -> {
                            // Reported as soon as the outer subscription starts, before any result
                            // arrives.
                            view.startDeepLinkProcessing();
                        });


    }

    /**
     * Starts the right-drawer activity with WebViewFragment and the full URI string, then ends
     * processing the same way as the success path.
     */
    private void openWebView(Context context, Uri data) {
        Intent i = new Intent(context, SecondaryActivityRightDrawer.class);
        i.putExtra("FRAGMENT_NAME", WebViewFragment.class.getName());
        i.putExtra(WebViewFragment.URL_STRING, data.toString());
        view.launchContent(i);
        view.endDeepLinkProcessing();
    }

    private DeepLinkManagerPresenterInterface.View view;


    @Override
    public void setView(DeepLinkManagerPresenterInterface.View view) {
        this.view = view;
    }
}
