// Stand-in for an HTTP client library's AuthError (hands on to Volley 1.2.1).
package unnamed;

public class AuthError extends NetworkError {
    public AuthError() {
    }

    public AuthError(Throwable cause) {
        super(cause);
    }
}
