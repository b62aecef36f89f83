package com.lorsalin.luckytime.fragment;

import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the transfer reply, a raw JSON string whose "message" field is shown in a dialog with a
 * single Ok button.
 */
final class SendResponseListener implements Response.Listener {
    private BankTrasferFragment fragment;

    SendResponseListener(BankTrasferFragment attach) {
        this.fragment = attach;
    }

    @Override
    public final void onResponse(Object response) {
        String jsonString = (String) response;
        try {
            JSONObject json = new JSONObject(jsonString.toString());
            String msg = json.getString("message");
            AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getContext());
            builder.setMessage(msg + "").setCancelable(false).setPositiveButton("Ok", new SendOkListener(this));
            builder.create().show();
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not valid JSON or has no message keeps the form for another try.
            fragment.progressDialog.dismiss();
            Toast.makeText(this.fragment.getContext(),"Try Again...",Toast.LENGTH_SHORT).show();
            return;
        }

        // Reached only after a readable reply, so the form is cleared once its message is shown.
        fragment.progressDialog.dismiss();
        fragment.nameField.setText("");
        fragment.amountField.setText("");
        fragment.accountNumberField.setText("");
        fragment.ifscField.setText("");
    }
}
