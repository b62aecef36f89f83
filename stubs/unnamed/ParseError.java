// Stand-in for an HTTP client library's ParseError (hands on to Volley 1.2.1).
package unnamed;

public class ParseError extends NetworkError {
    public ParseError() {
    }

    public ParseError(Throwable cause) {
        super(cause);
    }
}
