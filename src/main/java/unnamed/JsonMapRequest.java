/*
 * A Volley request that sends the given map as a form body. On reply, it wraps the parsed JSON
 * body together with the reply's headers into one object for the listener. Parsing runs on
 * Volley's worker thread in parseNetworkResponse, and deliverResponse then passes the result to
 * the listener on the delivery thread.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.Map;

/** Posts the params as a form; the reply is {"data": the body as JSON, "headers": the reply's headers}. */
public class JsonMapRequest extends Request<JSONObject> {
    private final Map params;
    private final Response.Listener listener;

    public JsonMapRequest(int method, String url, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley encodes these pairs as the body of POST and PUT requests; a null map sends no
        // body.
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Header names are case-insensitive; they are kept lower-case so "rendom" is found.
            JSONObject names = new JSONObject();
            for (Map.Entry<String, String> h : response.headers.entrySet()) {
                // A later header whose name differs from an earlier one only in case overwrites
                // it.
                names.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue());
            }
            // The charset is taken from the Content-Type header, with UTF-8 used when that header
            // names none.
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // Example: a body of {"ok":1} with header Rendom: x yields
            // {"data":{"ok":1},"headers":{"rendom":"x"}}.
            return Response.success(new JSONObject().put("data", new JSONObject(body)).put("headers", names),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException | UnsupportedEncodingException e) {
            // A body that is not a JSON object, such as a JSON array or an HTML error page, lands
            // here and goes to the error listener instead of the listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
