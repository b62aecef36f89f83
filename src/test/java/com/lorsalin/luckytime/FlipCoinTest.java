/*
 * Tests the coin flip screen against the test server. Its labels show tosses done, the total and
 * the balance. A flip needs a chosen side, shows a single win or loss dialog and is reported, so
 * the count and balance grow. No dialog appears without the server or once all ten daily tosses
 * are used.
 */
package com.lorsalin.luckytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import com.daily.money.earndailymoney.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class FlipCoinTest extends AppTestBase {
    private String[] ids;

    @Before
    public void fresh() throws Exception {
        // The chosen side is a static that outlives the screen.
        java.lang.reflect.Field side = FlipCoinActivity.class.getDeclaredField("selectedSide");
        // setAccessible lets the test write the field whatever its access. An empty string means
        // no side is chosen, which the first click check in the flip test relies on.
        side.setAccessible(true);
        side.set(null, "");
        // Each test has its own server, so this user starts with no tosses.
        ids = ids(login("flip@example.com", "9876543210"));
    }

    private static String text(FlipCoinActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private JSONObject status() throws Exception {
        return post("toss_status", ids).getJSONObject("data");
    }

    @Test
    public void flipShowsResultAndReportsTheToss() throws Exception {
        FlipCoinActivity a = Robolectric.buildActivity(FlipCoinActivity.class).setup().get();
        // The labels are filled from the status reply, and waiting for the count shows that the
        // reply has been applied.
        waitFor(() -> text(a, R.id.lblComplete).equals("Complete : 0"));
        // Ten is the daily limit that allTossesDone uses up.
        assertEquals("Total : 10", text(a, R.id.lblTotal));
        assertEquals(status().getString("total_balance"), text(a, R.id.lblCoins));

        a.findViewById(R.id.btnRollDice).performClick();
        assertEquals("Please select any one coin side!!!", toast());
        // With no side chosen, the click only shows a toast and no dialog opens.
        assertNull(ShadowDialog.getLatestDialog());

        a.findViewById(R.id.Heads).performClick();
        a.findViewById(R.id.btnRollDice).performClick();
        // The second click comes while the flip is still running and must not start another, as
        // the single dialog counted below shows.
        a.findViewById(R.id.btnRollDice).performClick();
        // Ten seconds of looper time let the flip and its result dialog finish.
        idleFor(10000);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog d = ShadowDialog.getLatestDialog();
        // The outcome is random, so the test reads which dialog was shown and checks the balance
        // against it: 1 after a win, 0 after a loss.
        boolean won = ((TextView) d.findViewById(R.id.lblTitle)).getText().toString().equals("Hurry!");
        if (!won) {
            assertEquals("Oops!", ((TextView) d.findViewById(R.id.lblTitle)).getText().toString());
        }
        d.findViewById(R.id.btnOk).performClick();
        // The count is awaited after OK, because the report reaches the server asynchronously.
        waitFor(() -> text(a, R.id.lblComplete).equals("Complete : 1"));
        JSONObject s = status();
        assertEquals(1, s.getInt("completed_coin"));
        assertEquals(won ? 1.0 : 0.0, s.getDouble("total_balance"), 0);
        assertEquals(s.getString("total_balance"), text(a, R.id.lblCoins));
    }

    @Test
    public void flipWithoutTheServer() throws Exception {
        // With the server stopped the status request fails, and a flip must still show no result
        // dialog.
        server.stop();
        FlipCoinActivity a = Robolectric.buildActivity(FlipCoinActivity.class).setup().get();
        waitFor(() -> "Please Check Your Internet Connection".equals(toast()));
        a.findViewById(R.id.Heads).performClick();
        a.findViewById(R.id.btnRollDice).performClick();
        idleFor(10000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void allTossesDone() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Ten reports sent straight to the server use up the day's tosses before the screen
            // opens.
            post("toss_bonus", ids[0], ids[1], ids[2], ids[3], "dump", "0", "android_id", "x");
        }
        FlipCoinActivity a = Robolectric.buildActivity(FlipCoinActivity.class).setup().get();
        waitFor(() -> text(a, R.id.lblComplete).equals("Complete : 10"));
        a.findViewById(R.id.Heads).performClick();
        a.findViewById(R.id.btnRollDice).performClick();
        // With Complete : 10 the flip is refused at once with a toast, and no result follows.
        assertEquals("Your Today Task Complete,Please Try Tomorrow", toast());
        idleFor(10000);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
