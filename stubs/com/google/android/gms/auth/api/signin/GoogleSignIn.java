// Stand-in for Google Play services' GoogleSignIn (not served): no account in the result (no
// intent, or no "email" extra) fails with an ApiException.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    // Sign-in cancelled.
    static final int CANCELLED = 12501;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // Real sign-in reads an account parcelled by Play services, not loose extras.
        if (data == null || data.getStringExtra("email") == null) {
            return new Task<>(null, new ApiException(CANCELLED));
        }
        return new Task<>(new GoogleSignInAccount(data), null);
    }
}
