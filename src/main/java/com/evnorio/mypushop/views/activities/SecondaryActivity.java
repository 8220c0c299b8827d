package com.evnorio.mypushop.views.activities;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.evnorio.mypushop.R;

/**
 * Hosts the fragment whose class name comes in the FRAGMENT_NAME extra. The fragment reads its
 * inputs from this activity's intent. Subclasses only choose another layout.
 */
public class SecondaryActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_secondary);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mIsHomeButtonEnabled = true;
        mIsDisplayHomeAsUpEnabled = true;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(mIsHomeButtonEnabled);
            getSupportActionBar().setDisplayHomeAsUpEnabled(mIsDisplayHomeAsUpEnabled);
        }

        String fragmentName = getIntent().getStringExtra(INTENT_FRAGMENT_NAME);
        Fragment fragment = null;
        try {
            fragment = (Fragment) Class.forName(fragmentName).newInstance();
        } catch (Exception e) {
            Log.e(TAG, "cannot create fragment " + fragmentName, e);
        }

        if (fragment == null) {
            // Nothing to show without a valid fragment name.
            finish();
            return;
        }
        addFragment(fragment);
    }
}
