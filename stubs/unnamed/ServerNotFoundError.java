// Stand-in for an HTTP client library's ServerNotFoundError (hands on to Volley 1.2.1).
package unnamed;

public class ServerNotFoundError extends NetworkError {
    public ServerNotFoundError() {
    }

    public ServerNotFoundError(Throwable cause) {
        super(cause);
    }
}
