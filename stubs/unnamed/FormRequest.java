// Stand-in for an HTTP client library's StringRequest (hands on to Volley 1.2.1): the reply is the body text.
package unnamed;

import java.util.Map;

public class FormRequest extends NetworkRequest<String> {
    public FormRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected String parseResponse(int statusCode, Map<String, String> headers, String body) {
        return body;
    }
}
