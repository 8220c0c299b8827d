/*
 * Builds SecondaryActitivityWithoutToolbar hosting CondtionsFragment and gets the fragment from
 * content_main. It checks that the fragment's conditionsLayoutBinding fields are the views on
 * screen. Before the box is ticked, buttonDisabled shows a toast and starts nothing; ticking the
 * box shows buttonEnabled and hides buttonDisabled.
 */
package com.evnorio.mypushop.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.views.activities.BaseActivity;
import com.evnorio.mypushop.views.activities.SecondaryActitivityWithoutToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A bound layout inflated by its fragment through DataBindingUtil: the binding's fields are the shown views. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    @Test
    public void conditionsBindingDrivesTheShownButtons() {
        Intent intent = new Intent().putExtra(BaseActivity.INTENT_FRAGMENT_NAME, CondtionsFragment.class.getName());
        SecondaryActitivityWithoutToolbar activity =
                Robolectric.buildActivity(SecondaryActitivityWithoutToolbar.class, intent).setup().get();
        CondtionsFragment fragment = (CondtionsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_main);

        // assertSame needs the binding's root to be the very view the fragment holds, not a second
        // inflation.
        assertSame(fragment.getView(), fragment.conditionsLayoutBinding.getRoot());
        assertSame(activity.findViewById(R.id.checkBox), fragment.conditionsLayoutBinding.checkBox);
        assertEquals(View.GONE, activity.findViewById(R.id.buttonEnabled).getVisibility());

        // Unticked: the shown button only warns and leads nowhere.
        fragment.conditionsLayoutBinding.buttonDisabled.performClick();
        assertEquals(activity.getString(R.string.errorSixtyYear), ShadowToast.getTextOfLatestToast());
        // null from getNextStartedActivity means the disabled button started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Ticking through the binding's field is what must swap the two buttons' visibility.
        fragment.conditionsLayoutBinding.checkBox.setChecked(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonEnabled).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.buttonDisabled).getVisibility());
    }
}
