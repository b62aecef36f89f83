/*
 * Tests the support chat screen. Messages stored on the server are listed, and a push handled by
 * the messaging service is appended to the open list. A push still shows when the server is down.
 * Sending rejects empty input, lists the sent text, clears the box and stores the message on the
 * server.
 */
package com.lorsalin.luckytime;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.daily.money.earndailymoney.R;
import com.lorsalin.luckytime.fragment.ChatFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class ChatTest extends AppTestBase {
    private static String msg(ListView list, int i) {
        // Items are the maps the chat adapter holds, so msg is the key for the text.
        return ((Map<?, ?>) list.getAdapter().getItem(i)).get("msg").toString();
    }

    @Test
    public void storedMessagesListedAndPushedOneAppended() throws Exception {
        String[] ids = ids(login("chat@example.com", "9000000021"));
        // ids holds two name-value pairs, so its four elements are spread out and one more pair is
        // added.
        post("send_message", ids[0], ids[1], ids[2], ids[3], "msg", "Where is my money?");
        ListView list = (ListView) Robolectric.buildActivity(ChatFragment.class).setup().get().findViewById(R.id.lvMessage);
        // The adapter is set only once the messages reply arrives, so a null adapter means the
        // list is still loading.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Where is my money?", msg(list, 0));

        Intent push = new Intent(app, MyFirebaseMessagingService.class)
                .putExtra("message", "Paid today").putExtra("datetime", "2024-01-01 10:00:00");
        // Starting the service with this intent delivers the push; idleFor(0) then runs any work
        // it queued for the main thread.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        idleFor(0);
        // The push joins the same list the open screen shows, after the stored message.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Paid today", msg(list, 1));
    }

    @Test
    public void pushListedWhenOpenedWithServerDown() throws Exception {
        // With the server stopped the stored messages never load, yet the push must still be
        // listed as the first item.
        server.stop();
        ListView list = (ListView) Robolectric.buildActivity(ChatFragment.class).setup().get().findViewById(R.id.lvMessage);
        Intent push = new Intent(app, MyFirebaseMessagingService.class).putExtra("message", "Paid today");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        idleFor(0);
        assertEquals("Paid today", msg(list, 0));
    }

    @Test
    public void noMessagesEmptyTextAndSend() throws Exception {
        String[] ids = ids(login("chat2@example.com", "9000000022"));
        ChatFragment chat = Robolectric.buildActivity(ChatFragment.class).setup().get();
        // The user has no messages, so the empty reply is reported by a toast.
        waitFor(() -> "No Message Found".equals(toast()));
        chat.findViewById(R.id.button1).performClick();
        // Sending with an empty box only shows this prompt and sends nothing.
        assertEquals(" Enter Your Problem ", toast());

        EditText input = (EditText) chat.findViewById(R.id.editText1);
        input.setText("Help");
        chat.findViewById(R.id.button1).performClick();
        ListView list = (ListView) chat.findViewById(R.id.lvMessage);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("Help", msg(list, 0));
        assertEquals("", input.getText().toString());
        // Confirms that the server stored the sent text, not only the screen.
        assertEquals("Help", post("messages", ids).getJSONArray("data").getJSONObject(0).getString("msg"));
    }
}
