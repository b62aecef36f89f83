// Stand-in for the remote database client's DataSnapshot (not served): a JSON object or value.
package unnamed;

import org.json.JSONObject;

public class DataSnapshot {
    private final Object value;

    public DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String name) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(name) : null);
    }

    public Object getValue() {
        return value == JSONObject.NULL ? null : value;
    }
}
