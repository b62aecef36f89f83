/*
 * Shows the Redeem layout and puts a BankTrasferFragment into its fragment_container the first
 * time. Clicking the back view closes the screen.
 */
package com.lorsalin.luckytime.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.daily.money.earndailymoney.R;

/** Activity despite the name: the Redeem screen, hosting BankTrasferFragment. */
public class RechargeFragment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // On re-creation the fragment manager restores the earlier fragment by itself, so adding
        // one again would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new BankTrasferFragment())
                    .commit();
        }
    }

    public void onclick_back(View v) {
        finish();
    }
}
