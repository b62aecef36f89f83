/*
 * Bank transfer form: creating the view starts a balance fetch whose listener stores the result in
 * balance, and the send button checks four fields, parses the amount and sends a transfer only
 * when balance covers it. BalanceRequest, SendRequest and the send listeners reach into this
 * fragment's package-private fields, so the text fields, balance and progressDialog are shared
 * state. SendRequest reads the field texts when Volley builds the request body, not at click time,
 * and the send listeners dismiss the dialog opened here.
 */
package com.lorsalin.luckytime.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.daily.money.earndailymoney.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import unnamed.AppConfig;

public class BankTrasferFragment extends Fragment {

    private View rootView;
    /**
     * Created for each send and dismissed only by the send listeners; the balance fetch shows no
     * dialog.
     */
    ProgressDialog progressDialog;
    /**
     * Package-private so SendRequest and SendResponseListener can read and clear them.
     */
    MaterialEditText amountField;
    MaterialEditText accountNumberField;
    MaterialEditText ifscField;
    MaterialEditText nameField;
    private Button sendButton;
    /**
     * Stays 0.0 until a status 1 balance reply arrives, so before that any positive amount is
     * refused.
     */
    double balance = 0.0d;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bank_trasfer, container, false);
        nameField = (MaterialEditText) rootView.findViewById(R.id.txtname);
        accountNumberField = (MaterialEditText) rootView.findViewById(R.id.txtacnumber);
        ifscField = (MaterialEditText) rootView.findViewById(R.id.txtcode);
        amountField = (MaterialEditText) rootView.findViewById(R.id.txtamount);
        sendButton = (Button) rootView.findViewById(R.id.btnsend);

        // The balance is fetched each time the view is created, and only when a network is
        // available; offline it stays as it was.
        if(AppConfig.isNetworkAvailable(getContext())){
            RequestQueue queue = Volley.newRequestQueue(getActivity());
            String url = AppConfig.baseUrl+AppConfig.BALANCE_PATH;

            Request request = new BalanceRequest(this, Request.Method.POST, url,
                    new BalanceResponseListener(this), new BalanceErrorListener(this));

            request.setShouldCache(false);
            queue.add(request);
        }else{
            Toast.makeText(getContext(),"Please check your internet connection",Toast.LENGTH_SHORT).show();
        }

        final BankTrasferFragment fragment = this;
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in the order name, account number, IFSC, amount; per click
                // only the first trimmed-empty one gets an error and focus.
                if(nameField.getText().toString().trim().equals("")) {
                    nameField.setError("Please Enter Your Name");
                    nameField.requestFocus();
                } else if(accountNumberField.getText().toString().trim().equals("")) {
                    accountNumberField.setError("Please Enter Your Ac Number");
                    accountNumberField.requestFocus();
                } else if(ifscField.getText().toString().trim().equals("")) {
                    ifscField.setError("Please Enter Your IFSC Code");
                    ifscField.requestFocus();
                } else if(amountField.getText().toString().trim().equals("")) {
                    amountField.setError("Please Enter Your Amount");
                    amountField.requestFocus();
                } else {
                    double amount = 0d;

                    try {
                        // Text like "abc" fails here and returns with an error; Java's parser also
                        // accepts forms such as "1e3", read as 1000.
                        amount = Double.parseDouble(amountField.getText().toString());
                    } catch (NumberFormatException e) {
                        amountField.setError("Please Enter Your Amount");
                        amountField.requestFocus();
                        return;
                    }
                    // Example: balance 500.0 and amount 200 send the request; amount 600 shows the
                    // alert saying the current balance is 500.0. Equal values pass.
                    if(balance >= amount){
                        if(AppConfig.isNetworkAvailable(getContext())){
                            RequestQueue queue = Volley.newRequestQueue(getContext());
                            String url = AppConfig.baseUrl+AppConfig.BANK_TRANSFER_PATH;

                            // Shown before queueing; SendResponseListener or SendErrorListener
                            // must dismiss it, as it cannot be cancelled.
                            progressDialog =  new ProgressDialog(getContext());
                            progressDialog.setCancelable(false);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.setMessage("Please Wait....");
                            progressDialog.show();

                            // The method argument is ignored by SendRequest, which always posts.
                            Request request = new SendRequest(fragment, Request.Method.POST, url,
                                    new SendResponseListener(fragment), new SendErrorListener(fragment));
                            request.setShouldCache(false);
                            queue.add(request);
                        }else{
                            Toast.makeText(getContext(),"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show();
                        }

                    }else{
                        // Refusal needs an explicit Ok because the dialog is not cancelable.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage("Your Request has been not send because your current balance is "+ balance)
                                .setCancelable(false)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }

                }
            }
        });
        return rootView;
    }
}
