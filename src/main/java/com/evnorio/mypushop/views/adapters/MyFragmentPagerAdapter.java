/*
 * Pager adapter over a fixed array of PageFragment pages, given at construction, that supplies
 * both the pages and their titles. The constructor gives every page a back-reference to the
 * adapter, so pages can ask for updates of all pages or run actions that other code registered
 * under a string tag.
 */
package com.evnorio.mypushop.views.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evnorio.mypushop.views.fragments.BaseFragment;

import java.util.HashMap;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private PageFragment[] fragments;
    HashMap<String, Runnable> actions = new HashMap<>();

    public MyFragmentPagerAdapter(FragmentManager fm, Context context, PageFragment[] fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        for (PageFragment fragment : fragments) {
            // Sets the back-reference that getPageAdapter returns to the page.
            fragment.pageAdapter = this;
        }
    }

    public void requestUpdateAllPage() {
        for (PageFragment fragment : fragments) {
            // Calls requestPageUpdate on each page, in array order.
            fragment.requestPageUpdate();
        }
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments[position].getPageTitle();
    }

    public void setCustomAction(String tag, Runnable action) {
        // HashMap.put replaces any action already stored under the same tag.
        actions.put(tag, action);
    }

    public void execActions(String tag) {
        actions.get(tag).run();
    }

    /**
     * Base for pager pages: each supplies its title and handles update and parent-resume calls;
     * sendAnalyticsTag does nothing unless overridden.
     */
    public abstract static class PageFragment extends BaseFragment {
        protected MyFragmentPagerAdapter pageAdapter;

        public MyFragmentPagerAdapter getPageAdapter() {
            return pageAdapter;
        }

        public abstract String getPageTitle();

        public abstract void requestPageUpdate();

        public abstract void parentResumeCall();

        public void sendAnalyticsTag() {
        }
    }
}
