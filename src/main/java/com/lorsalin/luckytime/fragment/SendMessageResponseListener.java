/*
 * Handles the reply to a chat send: it saves the token from headers.rendom, then branches on
 * data.status. Status 1 clears the input and reloads the list through loadMessages, 3 shows the
 * server's message, 9 sends the same input again with a new listener of this class, and any other
 * status reports failure. Every path dismisses the activity's current dialog.
 */
package com.lorsalin.luckytime.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.JsonMapRequest;
import unnamed.PrefsHelper;
import unnamed.SessionStore;

final class SendMessageResponseListener implements Response.Listener {
    private ChatFragment chatFragment;

    SendMessageResponseListener(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject jObject = (JSONObject) response;
        try {
            JSONObject body = jObject.getJSONObject("data");
            String status = body.getString("status");
            // Read before branching, so a reply without data.message throws even at status 1 and
            // ends in the catch.
            String msg = body.getString("message");

            JSONObject headers = jObject.getJSONObject("headers");
            String token = headers.getString("rendom");
            SessionStore.setToken(token);

            if(status.equals("1")){
                chatFragment.messageInput.setText("");
                Toast.makeText(chatFragment,"Message Sent",Toast.LENGTH_SHORT).show();
                // Dismissed before loadMessages, which replaces the dialog field; reversing the
                // order would leave this dialog open.
                chatFragment.progressDialog.dismiss();
                chatFragment.loadMessages();
            }else if(status.equals("3")){
                chatFragment.progressDialog.dismiss();
                Toast.makeText(chatFragment,msg,Toast.LENGTH_SHORT).show();
            }else if(status.equals("9")){
                // The old dialog is closed before the field is overwritten, otherwise nothing
                // could dismiss it.
                chatFragment.progressDialog.dismiss();
                chatFragment.progressDialog = new ProgressDialog(chatFragment);
                chatFragment.progressDialog.setCancelable(false);
                chatFragment.progressDialog.setCanceledOnTouchOutside(false);
                chatFragment.progressDialog.setMessage("Please Wait....");
                chatFragment.progressDialog.show();

                RequestQueue queue = Volley.newRequestQueue(chatFragment);
                String url = AppConfig.baseUrl+ AppConfig.SEND_MESSAGE_PATH;

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("user_id", PrefsHelper.getString(chatFragment, PrefsHelper.KEY_USER_ID,""));
                params.put("unique_id",PrefsHelper.getString(chatFragment, PrefsHelper.KEY_UNIQUE_ID,""));
                // The resend uses the input's current text; a server that keeps answering 9 causes
                // unlimited resends.
                params.put("msg", chatFragment.messageInput.getText().toString());

                Request sendMsgRequest = new JsonMapRequest(Request.Method.POST, url, params,
                        new SendMessageResponseListener(chatFragment), new SendMessageErrorListener(chatFragment));
                sendMsgRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
                queue.add(sendMsgRequest);
            }else{
                chatFragment.progressDialog.dismiss();
                Toast.makeText(chatFragment,"Message Not Sent",Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            chatFragment.progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
