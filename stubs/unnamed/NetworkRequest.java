// Stand-in for an HTTP client library's Request (hands on to Volley 1.2.1 through RequestQueue).
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class NetworkRequest<T> {
    final int method;
    final String url;
    final Response.Listener<T> listener;
    final Response.ErrorListener errorListener;
    public boolean shouldCache = true;
    public RetryPolicy retryPolicy;

    public NetworkRequest(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    protected Map<String, String> getParams() {
        return null;
    }

    public Map<String, String> getHeaders() throws AuthError {
        return new HashMap<>();
    }

    protected abstract T parseResponse(int statusCode, Map<String, String> headers, String body) throws ParseError;
}
