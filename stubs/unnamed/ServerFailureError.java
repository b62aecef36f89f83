// Stand-in for an HTTP client library's ServerFailureError (hands on to Volley 1.2.1).
package unnamed;

public class ServerFailureError extends NetworkError {
    public ServerFailureError() {
    }

    public ServerFailureError(Throwable cause) {
        super(cause);
    }
}
