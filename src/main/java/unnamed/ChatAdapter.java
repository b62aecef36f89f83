/*
 * Adapts a list of message maps to chat_row views for a ListView, reading the keys msg, datetime
 * and user and aligning each row by sender. The list is kept by reference, not copied. A caller
 * that adds a map and then notifies the adapter sees the new row without building a new adapter.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daily.money.earndailymoney.R;

import java.util.ArrayList;
import java.util.HashMap;

/** Chat rows: the user's own messages ("user" = "1") on the right, the others on the left. */
public class ChatAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<HashMap<String, String>> messages;

    public ChatAdapter(Context context, ArrayList<HashMap<String, String>> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. ListView only asks getItem and getView for positions below
        // this count, so with null they are never called.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Every field it shows, gravity included, is
        // overwritten below, so nothing from its previous message carries over.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.chat_row, parent, false);
        HashMap<String, String> message = messages.get(position);
        TextView msg = (TextView) row.findViewById(R.id.lblMsg);
        TextView datetime = (TextView) row.findViewById(R.id.lblDatetime);
        msg.setText(message.get("msg"));
        datetime.setText(message.get("datetime"));
        // Only the exact string "1" marks the user's own message. A null, "0" or any other value
        // puts the row at the start, which is the left side in left-to-right layouts.
        int gravity = "1".equals(message.get("user")) ? Gravity.END : Gravity.START;
        msg.setGravity(gravity);
        datetime.setGravity(gravity);
        // The row's own gravity is set only when chat_row's root is a LinearLayout; with any other
        // root, only the two text views are aligned.
        if (row instanceof LinearLayout) {
            ((LinearLayout) row).setGravity(gravity);
        }
        return row;
    }
}
