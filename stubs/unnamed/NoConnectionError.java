// Stand-in for an HTTP client library's NoConnectionError (hands on to Volley 1.2.1).
package unnamed;

public class NoConnectionError extends NetworkError {
    public NoConnectionError() {
    }

    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
