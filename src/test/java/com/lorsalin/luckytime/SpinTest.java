/*
 * Plays SpinActivity's wheel against the server. A spin must award the prize of the slice that
 * stops under the arrow, lower the spins left from 5 to 4 and record the points. With no spins
 * left, play does nothing and the install button opens InstallActivity. The prize is worked out
 * from the wheel view's final rotation, and the toast, the coin count and the server's
 * today_points are all checked against it.
 */
package com.lorsalin.luckytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.daily.money.earndailymoney.R;
import com.lanlador.mylibrary.wheelview.LuckyWheel;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SpinTest extends AppTestBase {
    /**
     * Eight slices of 45 degrees each, in order; by the formula below, slice i has its centre at i
     * * 45 + 22.5 degrees before rotation.
     */
    private static final int[] PRIZES = {0, 1, 2, 5, 10, 20, 50, 100};

    private static String text(SpinActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void spinWinsTheSliceUnderTheArrow() throws Exception {
        String[] ids = ids(login("spin@example.com", "9876543210"));
        SpinActivity a = Robolectric.buildActivity(SpinActivity.class).setup().get();
        waitFor(() -> text(a, R.id.btn_left).equals("Left\n5"));
        assertEquals("Coins\n0", text(a, R.id.btn_right));
        a.findViewById(R.id.btn_install).performClick();
        assertEquals("Please First Complete All Spin", toast());
        assertNull(nextStarted());

        a.findViewById(R.id.btn_play).performClick();
        // Advances ten seconds of main-thread time so the spin has finished before the rotation is
        // read.
        idleFor(10000);
        float rotation = ((LuckyWheel) a.findViewById(R.id.lwv)).wheelView.getRotation();
        int prize = -1;
        for (int i = 0; i < 8; i++) {
            // Gives the angle from slice i's rotated centre to the arrow at 270 degrees, folded
            // into 0..360. Example: slice 5 at rotation 22.5 gives 247.5 + 22.5 - 270 = 0, a hit.
            // Slice 0 at rotation 0 gives -247.5, which folds to 112.5, a miss.
            double off = ((i * 45 + 22.5 + rotation - 270) % 360 + 360) % 360;
            // A slice matches if it is within one degree on either side. If none matches, prize
            // stays -1 and the toast check fails.
            if (Math.min(off, 360 - off) < 1) {
                prize = PRIZES[i];
            }
        }
        assertEquals("Win " + prize + " Coins", toast());
        waitFor(() -> text(a, R.id.btn_left).equals("Left\n4"));
        assertEquals("Coins\n" + prize, text(a, R.id.btn_right));
        JSONObject done = post("spin_status", ids).getJSONObject("completed");
        assertEquals(1, done.getInt("spin"));
        assertEquals(prize, done.getInt("today_points"));

        // With the server stopped, saving the second spin fails and the connection toast is
        // expected.
        server.stop();
        a.findViewById(R.id.btn_play).performClick();
        idleFor(10000);
        waitFor(() -> "Please Check Your Internet Connection".equals(toast()));
    }

    @Test
    public void noSpinLeftBlocksPlayAndOpensInstall() throws Exception {
        String[] ids = ids(login("spin@example.com", "9876543210"));
        for (int i = 0; i < 5; i++) {
            // Five spin_points posts use up all five daily spins before the screen opens.
            post("spin_points", ids[0], ids[1], ids[2], ids[3], "points", "1", "android_id", "x");
        }
        SpinActivity a = Robolectric.buildActivity(SpinActivity.class).setup().get();
        waitFor(() -> text(a, R.id.btn_left).equals("Left\n0"));
        a.findViewById(R.id.btn_play).performClick();
        idleFor(10000);
        assertEquals("Your Today Spin Completed,Try Tomorrow", toast());
        // A rotation of exactly 0 shows the wheel never turned.
        assertEquals(0f, ((LuckyWheel) a.findViewById(R.id.lwv)).wheelView.getRotation(), 0f);
        a.findViewById(R.id.btn_install).performClick();
        assertEquals(InstallActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
