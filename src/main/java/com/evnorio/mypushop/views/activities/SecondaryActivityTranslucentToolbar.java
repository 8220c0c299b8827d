package com.evnorio.mypushop.views.activities;

import com.evnorio.mypushop.R;

/**
 * Secondary activity whose transparent toolbar lies over the content.
 */
public class SecondaryActivityTranslucentToolbar extends SecondaryActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_secondary_translucent_toolbar);
    }
}
