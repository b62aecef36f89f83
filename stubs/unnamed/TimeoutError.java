// Stand-in for an HTTP client library's TimeoutError (hands on to Volley 1.2.1).
package unnamed;

public class TimeoutError extends NetworkError {
    public TimeoutError() {
    }

    public TimeoutError(Throwable cause) {
        super(cause);
    }
}
