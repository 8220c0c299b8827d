/*
 * Checks that saving a card ends unpaid when card payments are unavailable. The saved-cards list
 * must show its add button and hide the empty card list. The add click's launch intent is captured
 * rather than followed, its extras are checked, and it is then started by hand. After the card
 * fields are filled and saved, the test checks the toast, that the form stays open with no result,
 * and through the API that the user has no payment customer and no cards.
 */
package com.evnorio.mypushop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.views.activities.SecondaryActivity;
import com.evnorio.mypushop.views.fragments.CreditCardFragment;
import com.evnorio.mypushop.views.fragments.CreditCardListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Credit cards: the saved-cards screen of a user without cards offers to add one; a card typed in
 * the card form is refused by the payment service (billing is never available here), the form
 * stays open and no card or payment customer is stored.
 */
public class CreditCardsJobTest extends JobTestBase {

    @Test
    public void addingACardEndsUnpaidAndNothingIsSaved() throws Exception {
        int user = signIn("anna@example.com").getId();

        SecondaryActivity list = open(SecondaryActivity.class, CreditCardListFragment.class, new Intent());
        View add = list.findViewById(R.id.addCardButton);
        // The add button appears only after the list has loaded; the hidden card list confirms the
        // user starts with no cards.
        await(add::isShown);
        assertFalse(list.findViewById(R.id.creditCardRecycleView).isShown());
        list.findViewById(R.id.addNewCard).performClick();
        // The list opens the form for a result. Robolectric records that intent instead of
        // launching it, so the test can check its extras and start it itself.
        Intent form = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(CreditCardFragment.class.getName(), form.getStringExtra("FRAGMENT_NAME"));
        assertTrue("a user without a payment customer starts one", form.getBooleanExtra(CreditCardFragment.INITIALIZE, false));

        SecondaryActivity card = start(form);
        // The card widget's first three children are filled by position: number, expiry and
        // security code.
        ViewGroup widget = card.findViewById(R.id.stripeCard);
        ((EditText) widget.getChildAt(0)).setText("4242 4242 4242 4242");
        ((EditText) widget.getChildAt(1)).setText("12/39");
        ((EditText) widget.getChildAt(2)).setText("123");
        // The save action is looked up only after it exists, because the toolbar menu is built
        // after the screen opens.
        await(() -> card.getToolbar().getMenu().findItem(R.id.action_save) != null);
        card.getToolbar().getMenu().performIdentifierAction(R.id.action_save, 0);

        await(() -> "Card payments are not available".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the loading view is hidden and the form has neither finished nor set a
        // result intent.
        assertFalse(card.findViewById(R.id.creditCardLoading).isShown());
        assertFalse(card.isFinishing());
        assertNull(shadowOf(card).getResultIntent());
        assertFalse(api("GET", "/api/users/" + user + "/", null).get("has_stripe").getAsBoolean());
        assertEquals(0, api("GET", "/api/users/" + user + "/stripe_cards/", null).getAsJsonArray("list").size());
    }
}
