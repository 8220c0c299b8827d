/*
 * Reads a video id from the URL extra and finishes at once if it is missing or empty. Otherwise it
 * loads YouTube's embed page for that id in a WebView with autoplay requested. The WebView is
 * destroyed along with the activity.
 */
package com.evnorio.mypushop.views.activities;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.evnorio.mypushop.R;

/**
 * Plays a YouTube video full screen in YouTube's embed player. The "URL" extra carries the
 * video id.
 */
public class YouTubePlayerActivity extends AppCompatActivity {

    private static final String EMBED_URL = "https://www.youtube.com/embed/";

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String videoId = getIntent().getStringExtra("URL");
        if (videoId == null || videoId.isEmpty()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_youtube_player);
        mWebView = findViewById(R.id.youtube_player_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Autoplay in the embed player starts without a tap only when the WebView does not require
        // a user gesture for media playback.
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl(EMBED_URL + videoId + "?autoplay=1");
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // mWebView is null when onCreate finished early, hence the check.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
