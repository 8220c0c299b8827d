package com.evnorio.mypushop.views.activities;

import com.evnorio.mypushop.R;

/**
 * Secondary activity whose layout has a right-hand drawer (nav_view_right) for the cart.
 */
public class SecondaryActivityRightDrawer extends SecondaryActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_secondary_right_drawer);
    }
}
