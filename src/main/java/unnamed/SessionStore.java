package unnamed;

/** The last "rendom" token the server sent; requests send it back as header "token". */
public class SessionStore {
    /**
     * volatile, so a token set on one thread is seen by readers on others.
     */
    private static volatile String token;

    public static void setToken(String value) {
        token = value;
    }

    public static String getToken() {
        return token;
    }
}
