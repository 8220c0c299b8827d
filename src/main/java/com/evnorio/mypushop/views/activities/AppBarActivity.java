/*
 * Secondary activity that uses the app-bar layout. After super.onCreate inflates it, the activity
 * caches the toolbar icon and title views, blanks the action bar's own title so only the custom
 * title view shows text, and exposes both views.
 */
package com.evnorio.mypushop.views.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorio.mypushop.R;

public class AppBarActivity extends SecondaryActivity {

    private ImageView mIcon;
    private TextView mTitle;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_app_bar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIcon = findViewById(R.id.toolbar_icon);
        mTitle = findViewById(R.id.toolbar_title);
        getSupportActionBar().setTitle("");
    }

    public ImageView getToolbarIcon() {
        return mIcon;
    }

    public TextView getToolbarTitle() {
        return mTitle;
    }
}
