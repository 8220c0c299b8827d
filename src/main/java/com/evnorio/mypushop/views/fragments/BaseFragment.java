/*
 * Base class for fragments that must live inside a BaseActivity, which it captures at attach time
 * for toolbar and menu work. It keeps three last-in-first-out stacks of Runnables: back-press
 * actions consumed one per press, pause actions drained in onPause and destroy actions drained in
 * onDestroy. Subclasses register RxJava subscriptions in a CompositeDisposable that is created in
 * onCreate and cleared in onDestroy. Menu helpers remember the last inflated menu resource so the
 * same menu can be filled again later.
 */
package com.evnorio.mypushop.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evnorio.mypushop.views.activities.BaseActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Stack;

public abstract class BaseFragment extends Fragment {
    public static final String TAG = "BaseFragment";
    protected static final int MODE_PRIVATE = 0;
    protected static final int MODE_APPEND = 32768;
    /**
     * Null until onAttach; the menu and toolbar helpers below dereference it, so they need an
     * attached fragment.
     */
    public BaseActivity activity;
    protected View view;
    /**
     * Back-press actions; onBackPressed runs only the most recently pushed one per press.
     */
    private Stack<Runnable> runnableStack = new Stack<>();
    protected FragmentManager mChildFragmentManager = null;
    private Stack<Runnable> disposeRunnableStack = new Stack();
    /**
     * Pause actions are popped as they run, so each fires on one pause only and must be pushed
     * again to fire on the next.
     */
    private Stack<Runnable> pauseRunnableStack = new Stack();
    private Menu menu;
    private int resourceMenu;

    private CompositeDisposable compositeDisposable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time for any other host type, before activity is assigned.
        if (!(getActivity() instanceof BaseActivity)) {
            throw new ClassCastException(
                    getActivity() + " must extends BaseActivity");
        } else {
            activity = (BaseActivity) getActivity();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChildFragmentManager = getChildFragmentManager();
        // addDisposable relies on this container, so it must not be called before onCreate.
        compositeDisposable = new CompositeDisposable();

    }
    @Override
    public void onDestroy() {
        // Each action is popped before it runs, so one that throws is dropped, its exception is
        // swallowed and the remaining actions still run, newest first.
        while(!disposeRunnableStack.isEmpty()){
            try {   disposeRunnableStack.pop().run(); }
            catch (Exception ignore){}
        }
        super.onDestroy();
        // clear() disposes every held subscription but leaves the container usable for new ones.
        clearDisposable();
    }

    @Override
    public void onPause() {
        while(!pauseRunnableStack.isEmpty()){
            try {   pauseRunnableStack.pop().run(); }
            catch (Exception ignore){}
        }
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
    }

    public View getBaseFragmentView() {
        return view;
    }

    /**
     * Returns false when a stacked action handled the press, and true when the stack was empty and
     * nothing was handled here.
     */
    public boolean onBackPressed() {
        if (getRunnableStack().size() > 0) {
            (getRunnableStack().pop()).run();
            return false;
        } else
            return true;
    }

    /**
     * Returns the live stack, so subclasses push to and clear it directly.
     */
    public Stack<Runnable> getRunnableStack() {
        return runnableStack;
    }


    public void onDestroyBaseFragmentMenu() {
        if(activity.getToolbar().getMenu() != null){
            activity.getToolbar().getMenu().clear();;
        }
    }

    /**
     * Saves the resource and menu so onRestoreBaseFragmentMenu can inflate the same resource into
     * the same menu again.
     */
    public void onCreateBaseFragmentOptionMenu(int resource, Menu menu)
    {
        resourceMenu = resource;
        this.menu = menu;
        activity.getMenuInflater().inflate(resource, menu);
    }

    /**
     * Does nothing until onCreateBaseFragmentOptionMenu has stored a menu.
     */
    public void onRestoreBaseFragmentMenu(){
        if( menu != null ) {
            activity.getMenuInflater().inflate(resourceMenu, menu);
        }
    }

    public void onBaseFragmentPermissionResult(int requestCode, String[] permissions,
                                                int[] grantResults){

    }

    /**
     * Hides the activity's own toolbar, installs the given one and copies the activity's
     * home-button flags onto the new action bar.
     */
    public void setSupportActionBar(Toolbar toolbar) {
        if(activity.getToolbar() != null) activity.getToolbar().setVisibility(View.GONE);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setHomeButtonEnabled(activity.isHomeButtonEnabled());
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(activity.isDisplayHomeAsUpEnabled());
    }

    public void addOnDestroyAction(Runnable onDestroy){
        disposeRunnableStack.push(onDestroy);
    }

    public void addOnPauseAction(Runnable onPause){
        pauseRunnableStack.push(onPause);
    }

    public void addDisposable(Disposable disposable){
        compositeDisposable.add(disposable);
    }

    public void clearDisposable(){
        compositeDisposable.clear();
    }


}
