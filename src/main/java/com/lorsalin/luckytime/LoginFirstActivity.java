/*
 * Signs the user in with a Google account before registration. onCreate asks for the phone-state
 * permission if it is missing and builds the sign-in client with email requested. onclick_google
 * must run after that, since it uses the client to launch the sign-in screen. onActivityResult
 * checks the request code and reads the account. It keeps the display name and email in static
 * fields for MainActivity.register, then replaces this screen with MainActivity.
 */
package com.lorsalin.luckytime;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.daily.money.earndailymoney.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class LoginFirstActivity extends AppCompatActivity {

    private String[] permissions = {Manifest.permission.READ_PHONE_STATE};


    /**
     * Tags the sign-in launch so onActivityResult can ignore results for other requests.
     */
    private int requestCode = 100;
    /**
     * Set only after a successful sign-in. MainActivity.register sends them, or empty strings
     * while they are null.
     */
    public static String displayName, email;
    private GoogleSignInClient signInClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_first);

        if (ContextCompat.checkSelfPermission(LoginFirstActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // The code 1234 is not checked anywhere in this class; sign-in goes ahead whether or
            // not the grant is given.
            requestPermissions(permissions, 1234);
        }
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        signInClient = GoogleSignIn.getClient(this, gso);


    }

    public void onclick_google(View view) {

        Intent signInIntent = signInClient.getSignInIntent();
        startActivityForResult(signInIntent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field of the same name, hence this.requestCode.
        if (requestCode == this.requestCode) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Throws ApiException when sign-in fails or is cancelled, which leads to the toast
                // below.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    displayName = account.getDisplayName();
                    // The results of these getters are discarded; only the display name and email
                    // are kept.
                    account.getGivenName();
                    account.getFamilyName();
                    email = account.getEmail();
                    account.getId();
                    account.getPhotoUrl();
                    Intent intent = new Intent(LoginFirstActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Finishing means Back from MainActivity does not return to the sign-in
                    // screen.
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            } catch (ApiException e) {
                Toast.makeText(LoginFirstActivity.this, "Your account not verify,Please Choose account", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
