package com.lorsalin.luckytime.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.daily.money.earndailymoney.R;

/** Activity despite the name: a plain screen with a back button. */
public class NotificationFragment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
    }

    /**
     * Public, void, with one View parameter: the form a layout's android:onClick handler needs.
     */
    public void onclick_back(View v) {
        finish();
    }
}
