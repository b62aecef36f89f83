// Stand-in for an HTTP client library's RetryPolicy (hands on to Volley 1.2.1's DefaultRetryPolicy).
package unnamed;

public class RetryPolicy {
    public final int timeoutMs, maxRetries;
    public final float backoffMultiplier;

    public RetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }
}
