/*
 * Exercises what DefaultActivity does on Back: it shows the rating dialog or exits directly,
 * chosen by the stored rating flag, and it also offers the exit prompt. Dialog buttons store the
 * flag as a string: Cancel stores "true", while Never and Submit store "false". The exit route
 * either finishes home or, once fillList has filled a list, hands over to SettingActivity with the
 * "Exit Dialog" extra set to "Exit".
 */
package com.talrolio.screenconnectwithtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RatingBar;

import com.talrolio.screenconnectwithtv.exit.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7 and 8: rating and exit on Back, and the exit prompt. */
public class RatingTest extends AppTestBase {

    private DefaultActivity home() {
        return phone.start(start(DefaultActivity.class));
    }

    @Test
    public void cancelStoresTrueAndWithNoListsFinishes() {
        DefaultActivity home = home();
        phone.tap("back");
        assertTrue(dialogShows("Submit"));

        phone.tap("Cancel");
        assertEquals("true", prefs().getisRatingDialog());
        assertTrue(home.isFinishing());
    }

    @Test
    public void neverStoresFalseAndWithAListFilledOpensTheExitScreen() {
        fillList(1);
        DefaultActivity home = home();
        phone.tap("back");
        phone.tap("Never");

        assertEquals("false", prefs().getisRatingDialog());
        assertTrue(home.isFinishing());
        assertTrue(phone.top() instanceof SettingActivity);
        assertEquals("Exit", phone.top().getIntent().getStringExtra("Exit Dialog"));
    }

    @Test
    public void submitAtFiveStarsInvitesToRateInTheStore() {
        DefaultActivity home = home();
        phone.tap("back");
        phone.tap("Submit");

        assertEquals("false", prefs().getisRatingDialog());
        // At the rating the dialog starts with, Submit keeps home open and follows with the store
        // invitation.
        assertFalse(home.isFinishing());
        assertTrue(dialogShows("Rate us"));
        phone.tap("Rate Now");
        assertOpenedStorePage(PACKAGE);
    }

    @Test
    public void withoutAStoreAppRateNowLeavesTheHomeScreenOpen() {
        // No store app resolves with activity checks on, so Rate Now must not finish home.
        shadowOf(phone.app).checkActivities(true);
        DefaultActivity home = home();
        phone.tap("back");
        phone.tap("Submit");
        phone.tap("Rate Now");
        assertFalse(home.isFinishing());
    }

    @Test
    public void submitBelowFourStarsThanks() {
        home();
        phone.tap("back");
        ((RatingBar) phone.dialog().findViewById(R.id.ratingbar)).setRating(3);
        phone.tap("Submit");

        assertEquals("Your Rating Submitted Successfully...", ShadowToast.getTextOfLatestToast());
        assertFalse(dialogShows("Rate us"));
    }

    @Test
    public void ratingFlagPicksTheDialogOrTheExit() {
        // In this table the empty, blank and upper-case "TRUE" flags all show the dialog. Both
        // "false" and "later" finish home at once; for example, "later" takes the exit route just
        // as "false" does.
        String[][] cases = {{"true", "dialog"}, {"", "dialog"}, {" ", "dialog"}, {"TRUE", "dialog"}, {"false", "exit"}, {"later", "exit"}};
        for (String[] flagAndRoute : cases) {
            prefs().setisRatingDialog(flagAndRoute[0]);
            DefaultActivity home = home();
            home.onBackPressed();
            phone.step();
            // The dialog counts only if it holds the submit button, so another dialog would not
            // pass as the rating dialog.
            boolean dialog = phone.dialog() != null && phone.dialog().findViewById(R.id.btnsubmit) != null;
            assertEquals("flag \"" + flagAndRoute[0] + "\"", flagAndRoute[1].equals("dialog"), dialog);
            assertEquals("flag \"" + flagAndRoute[0] + "\"", flagAndRoute[1].equals("exit"), home.isFinishing());
            // Cancel closes the dialog so the next round starts without it; it also stores "true",
            // which the next round overwrites first.
            if (dialog) phone.tap("Cancel");
        }
    }

    @Test
    public void savingTheTutorialStateKeepsTheRatingChoice() {
        // The rating flag is set to exit and the tutorial state is saved after it; Back must still
        // exit, so storing the tutorial flag leaves the rating flag alone.
        prefs().setisRatingDialog("false");
        prefs().setisTutorialDialog("true");
        DefaultActivity home = home();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitPromptNoStaysAndYesTakesTheExitRoute() {
        fillList(1);
        DefaultActivity home = home();
        home.appClosePrompt();
        assertTrue(dialogShows("Exit!"));
        phone.tap("No");
        assertFalse(dialogShows("Exit!"));
        assertFalse(home.isFinishing());

        home.appClosePrompt();
        phone.tap("Yes");
        assertTrue(home.isFinishing());
        assertTrue(phone.top() instanceof SettingActivity);
    }
}
