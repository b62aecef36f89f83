// Stand-in for an HTTP client library's HttpStack (hands on to Volley 1.2.1; the app passes null).
package unnamed;

public interface HttpStack {
}
