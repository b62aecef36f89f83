// Stand-in for the remote database client's reference to the root (not served): GETs <database.url>.json off the main thread;
// a listener removed before the reply gets nothing.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

public class DatabaseReference {
    private final Set<ValueListener> listeners = new HashSet<>();

    public void addValueListener(final ValueListener listener) {
        listeners.add(listener);
        final String url = System.getProperty("database.url", "http://localhost:8080/") + ".json";
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Object result;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(20000);
                c.setReadTimeout(20000);
                try (InputStream in = c.getInputStream()) {
                    result = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                }
            } catch (Exception e) {
                result = new DatabaseError(String.valueOf(e));
            }
            final Object r = result;
            main.post(() -> {
                if (!listeners.contains(listener)) {
                    return;
                }
                if (r instanceof DatabaseError) {
                    listener.onCancelled((DatabaseError) r);
                } else {
                    listener.onDataChange(new DataSnapshot(r));
                }
            });
        }).start();
    }

    public void removeValueListener(ValueListener listener) {
        listeners.remove(listener);
    }
}
