// Stand-in for the remote database client's ValueEventListener (not served).
package unnamed;

public interface ValueListener {
    void onDataChange(DataSnapshot s);

    void onCancelled(DatabaseError e);
}
