// Stand-in for the remote database client's reference to the root (not served): GETs <database.url>.json off the main thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class DatabaseReference {
    public void addValueListener(final ValueListener listener) {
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
                if (r instanceof DatabaseError) {
                    listener.onCancelled((DatabaseError) r);
                } else {
                    listener.onDataChange(new DataSnapshot(r));
                }
            });
        }).start();
    }
}
