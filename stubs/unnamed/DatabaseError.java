// Stand-in for the remote database client's DatabaseError (not served).
package unnamed;

public class DatabaseError extends Exception {
    public DatabaseError(String message) {
        super(message);
    }
}
