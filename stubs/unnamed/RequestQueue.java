// Stand-in for an HTTP client library's RequestQueue: hands each request on to a Volley 1.2.1 queue (no cache, delivery on the main looper).
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ExecutorDelivery;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import java.util.Map;

public class RequestQueue {
    private com.android.volley.RequestQueue queue;
    private int pending;

    public synchronized void add(NetworkRequest<?> request) {
        // The Volley queue runs only while it has requests, so its threads end afterwards.
        if (pending++ == 0) {
            final com.android.volley.RequestQueue q = new com.android.volley.RequestQueue(new NoCache(),
                    new BasicNetwork(new HurlStack()), 1, new ExecutorDelivery(new Handler(Looper.getMainLooper())));
            q.addRequestFinishedListener(r -> finished(q));
            q.start();
            queue = q;
        }
        queue.add(new Adapter<>(request));
    }

    private synchronized void finished(com.android.volley.RequestQueue q) {
        if (--pending == 0) {
            q.stop();
        }
    }

    static NetworkError map(VolleyError e) {
        return e instanceof com.android.volley.NoConnectionError ? new NoConnectionError(e)
                : e instanceof AuthFailureError ? new AuthError(e)
                : e instanceof ServerError ? new ServerNotFoundError(e)
                : e instanceof com.android.volley.ParseError ? new ParseError(e)
                : e instanceof com.android.volley.TimeoutError ? new TimeoutError(e)
                : new ServerFailureError(e);
    }

    private static final class Adapter<T> extends Request<T> {
        private final NetworkRequest<T> r;

        Adapter(NetworkRequest<T> r) {
            super(r.method, r.url, null);
            this.r = r;
            setShouldCache(r.shouldCache);
            if (r.retryPolicy != null) {
                setRetryPolicy(new DefaultRetryPolicy(r.retryPolicy.timeoutMs, r.retryPolicy.maxRetries, r.retryPolicy.backoffMultiplier));
            }
        }

        @Override
        protected Map<String, String> getParams() {
            return r.getParams();
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            try {
                return r.getHeaders();
            } catch (AuthError e) {
                throw new AuthFailureError("headers", e);
            }
        }

        @Override
        protected com.android.volley.Response<T> parseNetworkResponse(NetworkResponse n) {
            try {
                String body = new String(n.data, HttpHeaderParser.parseCharset(n.headers, "UTF-8"));
                return com.android.volley.Response.success(r.parseResponse(n.statusCode, n.headers, body), null);
            } catch (Exception e) {
                return com.android.volley.Response.error(new com.android.volley.ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(T response) {
            if (r.listener != null) {
                r.listener.onResponse(response);
            }
        }

        @Override
        public void deliverError(VolleyError error) {
            if (r.errorListener != null) {
                r.errorListener.onErrorResponse(map(error));
            }
        }
    }
}
