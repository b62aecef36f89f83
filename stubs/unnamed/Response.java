// Stand-in for an HTTP client library's Response listeners (hands on to Volley 1.2.1).
package unnamed;

public interface Response {
    interface Listener<T> {
        void onResponse(T response);
    }

    interface ErrorListener {
        void onErrorResponse(NetworkError error);
    }
}
