// Stand-in for Google Play services' GoogleSignInClient (not served): the sign-in intent is for
// the host's sign-in screen, which answers with the account in the result's extras.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    public static final String ACTION = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public Intent getSignInIntent() {
        return new Intent(ACTION);
    }
}
