/*
 * Lets a component receive an activity's lifecycle callbacks, including activity results, so that
 * it can react to them.
 */
package com.evnorio.mypushop.buisness;

import android.content.Intent;
import android.os.Bundle;

public interface ActivityLifeCycleListener {
    void onCreate(Bundle savedInstanceState);
    void onResume();
    void onPause();
    void onStart();
    void onStop();
    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
