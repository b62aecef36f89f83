// Stand-in for an HTTP client library's NetworkError (hands on to Volley 1.2.1): the base of the request error kinds.
package unnamed;

public class NetworkError extends Exception {
    public NetworkError() {
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
