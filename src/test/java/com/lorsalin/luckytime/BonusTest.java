/*
 * Tests the earning screens against the test server. The daily bonus screen pays once a day, and
 * the task screen pays only after its full wait. A screen-off broadcast opens the lock screen,
 * which pays a timed bonus and closes on swipe. Each test logs in its own user and checks the
 * balance the server reports.
 */
package com.lorsalin.luckytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.SwipeDismissBehavior;
import android.view.View;
import android.widget.TextView;

import com.daily.money.earndailymoney.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BonusTest extends AppTestBase {
    private String[] ids;

    private double balance() throws Exception {
        // The balance is read from the server, not from a screen, so each assertion checks what
        // was actually recorded.
        return post("balance", ids).getJSONObject("balance").getDouble("balance");
    }

    @Test
    public void dailyBonusOncePerDay() throws Exception {
        ids = ids(login("bonus@example.com", "9000000001"));
        // The first opening earns the reward and a second one on the same day is refused. Each
        // opening waits for its message, because the reply arrives asynchronously.
        for (String expected : new String[]{"You have earned today reward.", "You already get daily Bonus."}) {
            TextView msg = (TextView) Robolectric.buildActivity(fffgfg.class).setup().get().findViewById(R.id.lblmsg);
            waitFor(() -> expected.equals(msg.getText().toString()));
        }
        // Only the first opening paid, so the balance is one reward of 5.
        assertEquals(5, balance(), 0);
    }

    @Test
    public void taskReportedAfterWaitUnlessLeftEarly() throws Exception {
        ids = ids(login("task@example.com", "9000000002"));
        TaskActivity left = Robolectric.buildActivity(TaskActivity.class).setup().get();
        // This screen is left before its wait ends, so its report must not be sent.
        left.onBackPressed();
        // Moves past the wait that the left screen had started; a report still pending from it
        // would go out now.
        idleFor(60000);
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class).setup().get();
        idleFor(60000);
        // The screen finishes once its report is accepted, so finishing marks the payment.
        waitFor(task::isFinishing);
        assertEquals("Your Task Complete", toast());
        // Only the task that waited was paid (the cancelled one would have been sent first).
        assertEquals(2, balance(), 0);
    }

    @Test
    public void lockScreenOnScreenOffWithDateSwipeAndBonus() throws Exception {
        ids = ids(login("lock@example.com", "9000000003"));
        // Creating the service registers the screen receiver, so the broadcast below reaches it.
        Robolectric.buildService(ScreenOnOffService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idleFor(200);
        Intent next = nextStarted();
        assertEquals(LockScreenActivity.class.getName(), next.getComponent().getClassName());
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, next).setup().get();
        // The expected date keeps the same trailing space the screen shows, in the test's own
        // locale and time zone.
        assertEquals(new SimpleDateFormat("dd / MM / yyyy ").format(new Date()),
                ((TextView) lock.findViewById(R.id.fragment_lockscreen_tvDate)).getText().toString());
        // idleFor(0) runs only work that is already due, which shows the opening toast before any
        // time passes.
        idleFor(0);
        assertEquals("Watch 10 Second and WIN 0.5 \u20b9 Bonus", toast());
        // Ten seconds of looper time complete the watch period. The payment then goes to the
        // server, so the win toast is awaited.
        idleFor(10000);
        waitFor(() -> "You Win Bonus..!".equals(toast()));
        assertEquals(0.5, balance(), 0);

        View container = lock.findViewById(R.id.fragment_lockscreen_container);
        SwipeDismissBehavior<?> behavior = (SwipeDismissBehavior<?>) ((CoordinatorLayout.LayoutParams) container.getLayoutParams()).getBehavior();
        assertFalse(lock.isFinishing());
        ((SwipeDismissBehavior.OnDismissListener) ReflectionHelpers.getField(behavior, "listener")).onDismiss(container);
        assertTrue(lock.isFinishing());
    }
}
