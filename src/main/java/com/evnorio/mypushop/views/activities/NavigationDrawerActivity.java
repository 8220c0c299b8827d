/*
 * Abstract base for the screens with a drawer. onCreate looks up the drawer and the navigation
 * view and makes this activity the menu listener. It also wires a toggle to the drawer and the
 * inherited toolbar, and keeps the header's name, email and image views. Subclasses then call
 * setNavigationMenu to swap the menu and the header setters to fill the header. These calls use
 * fields set in onCreate, so they work only after it has run. Back closes an open drawer before
 * doing anything else.
 */
package com.evnorio.mypushop.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.evnorio.mypushop.R;

/**
 * Base of the screens with the left navigation drawer. The subclass layout must hold
 * drawer_layout and the navigation view nav_view with the nav_header_main header.
 */
public abstract class NavigationDrawerActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    protected DrawerLayout mDrawerLayout;
    protected NavigationView mNavigationView;

    private TextView mHeaderName;
    private TextView mHeaderEmail;
    private ImageView mHeaderImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lookups below need the layout already set, so the superclass's onCreate runs first.
        super.onCreate(savedInstanceState);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mNavigationView = findViewById(R.id.nav_view);
        mNavigationView.setNavigationItemSelectedListener(this);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState();

        // Index 0 is the first header attached to the navigation view; the three lookups below
        // expect it to hold these ids.
        View header = mNavigationView.getHeaderView(0);
        mHeaderName = header.findViewById(R.id.nav_header_name);
        mHeaderEmail = header.findViewById(R.id.nav_header_email);
        mHeaderImage = header.findViewById(R.id.nav_header_image);
    }

    protected void setNavigationMenu(int menuRes) {
        // Without the clear, inflateMenu would add the new items after the old ones.
        mNavigationView.getMenu().clear();
        mNavigationView.inflateMenu(menuRes);
    }

    public void setHeaderName(String name) {
        mHeaderName.setText(name);
    }

    public void setHeaderEmail(String email) {
        mHeaderEmail.setText(email);
    }

    public void setHeaderImage(String imageUrl) {
        // Glide loads the image asynchronously into the header view and ties the request to this
        // activity's lifecycle.
        Glide.with(this).load(imageUrl).into(mHeaderImage);
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; otherwise Back goes to the fragments.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START) || mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mDrawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }
}
