// Stand-in for the remote database client's entry point (not served): the tree is read over HTTP in its REST form.
package unnamed;

public class DatabaseProvider {
    private static final DatabaseProvider INSTANCE = new DatabaseProvider();

    public static DatabaseProvider getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference();
    }
}
