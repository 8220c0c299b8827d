/*
 * Loads a web page into a WebView with JavaScript turned on. The URL comes from a string extra on
 * the host activity's intent, read in onCreate. If that extra is missing or empty, the WebView is
 * shown blank.
 */
package com.evnorio.mypushop.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.databinding.WebviewFragmentBinding;

public class WebViewFragment extends BaseFragment {
    /**
     * Key of the intent extra that holds the address to load.
     */
    public static String URL_STRING = "url";
    private String url;
    private WebviewFragmentBinding webviewFragmentBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the activity's intent, not from the fragment's arguments, so the activity must
        // be started with this extra.
        url = getActivity().getIntent().getStringExtra(URL_STRING);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.webviewFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.webview_fragment, container, false);
        // Skips loading when the extra is null or empty, leaving a blank WebView.
        if (this.url != null && !this.url.isEmpty()) {
            this.webviewFragmentBinding.webView.getSettings().setJavaScriptEnabled(true); // enable javascript
            this.webviewFragmentBinding.webView.loadUrl(this.url);
        }
        return this.webviewFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@androidx.annotation.Nullable View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
