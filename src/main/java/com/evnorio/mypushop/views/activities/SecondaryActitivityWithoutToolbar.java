package com.evnorio.mypushop.views.activities;

import com.evnorio.mypushop.R;

/**
 * Secondary activity without toolbar: the hosted fragment fills the screen.
 */
public class SecondaryActitivityWithoutToolbar extends SecondaryActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_secondary_without_toolbar);
    }
}
