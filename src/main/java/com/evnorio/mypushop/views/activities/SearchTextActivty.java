package com.evnorio.mypushop.views.activities;

/**
 * Hosts the search fragments. The toolbar with its navigation icon comes from SecondaryActivity's
 * layout; the fragments add the search view and handle the navigation click.
 */
public class SearchTextActivty extends SecondaryActivity {
}
