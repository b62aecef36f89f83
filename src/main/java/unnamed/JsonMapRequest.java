package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.Map;

/** Posts the params as a form; the reply is {"data": the body as JSON, "headers": the reply's headers}. */
public class JsonMapRequest extends NetworkRequest<JSONObject> {
    private final Map params;

    public JsonMapRequest(int method, String url, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected JSONObject parseResponse(int statusCode, Map<String, String> headers, String body) throws ParseError {
        try {
            // Header names are case-insensitive; they are kept lower-case so "rendom" is found.
            JSONObject names = new JSONObject();
            for (Map.Entry<String, String> h : headers.entrySet()) {
                names.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue());
            }
            return new JSONObject().put("data", new JSONObject(body)).put("headers", names);
        } catch (JSONException e) {
            throw new ParseError(e);
        }
    }
}
