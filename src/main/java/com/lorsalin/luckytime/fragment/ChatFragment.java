/*
 * Chat screen that loads the user's message history from the server into a ListView, sends new
 * messages, and appends messages delivered by local broadcast while it is in the foreground.
 * loadMessages posts the stored user_id and unique_id, saves the token from headers.rendom,
 * rebuilds messages and sets a fresh ChatAdapter; the send button posts the input text with
 * SendMessageResponseListener, which reloads the list on success. The fields messages,
 * messageList, messageInput and progressDialog are shared with the receiver and the send
 * listeners. An AdMob interstitial is requested in onCreate and shown as soon as it loads.
 */
package com.lorsalin.luckytime.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.daily.money.earndailymoney.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ChatAdapter;
import unnamed.JsonMapRequest;
import unnamed.PrefsHelper;
import unnamed.SessionStore;

public class ChatFragment extends AppCompatActivity {


    private Button sendButton;
    ListView messageList;
    EditText messageInput;
    /**
     * One field for every dialog on this screen; each load or send replaces it, so the callbacks
     * dismiss the most recent one.
     */
    ProgressDialog progressDialog;
    private InterstitialAd interstitialAd;
    /**
     * Empty until the first load reply arrives. Each load replaces the list instead of adding to
     * it.
     */
    ArrayList<HashMap<String,String>> messages = new ArrayList<>();

    /**
     * Built in onCreate before onResume runs, so registration never receives null; broadcasts sent
     * while paused are not received.
     */
    private MessageReceiver messageReceiver;

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter("NOTIFICATION_LOCAL_BROADCAST");
        // Registration is paired with unregistering in onPause, so the receiver is active only
        // between the two.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter);
    }
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
    }

    /**
     * Turns a broadcast with message and datetime extras into a list entry and redraws the list.
     */
    final class MessageReceiver extends BroadcastReceiver {
        private ChatFragment chatFragment;

        private MessageReceiver() {
            this.chatFragment = ChatFragment.this;
        }

        /**
         * Package-visible constructor that only delegates; the byte value is not used.
         */
        MessageReceiver(byte ignored) {
            this();
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // A missing extra gives null, which is stored as is.
            String msgText = intent.getStringExtra("message");
            String datetime = intent.getStringExtra("datetime");

            HashMap<String, String> message = new HashMap<String, String>();
            message.put("msg", msgText);
            // Pushed entries always get user "0"; loaded entries take user from the server.
            message.put("user", "0");
            message.put("datetime", datetime);
            // Appends to the list made by the last load (empty before any load reply), so the next
            // load drops pushed entries that the server does not return.
            chatFragment.messages.add(message);

            // A new adapter is set for each pushed message rather than notifying the old one, then
            // the list scrolls toward the end.
            messageList.setAdapter(new ChatAdapter(chatFragment, chatFragment.messages));
            chatFragment.messageList.smoothScrollToPosition(chatFragment.messages.size());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_chat);

        messageList = (ListView) findViewById(R.id.lvMessage);
        messageInput = (EditText) findViewById(R.id.editText1);
        sendButton = (Button) findViewById(R.id.button1);

        messageReceiver = new MessageReceiver((byte)0);

        // Without a network the list stays empty and only a toast is shown; nothing retries later.
        if(AppConfig.isNetworkAvailable(this)){
            loadMessages();
        }else{
            Toast.makeText(this,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show();
        }

        final ChatFragment activity = this;
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This local String shadows the messages list field.
                String messages = messageInput.getText().toString();
                // Only fully empty text is refused; text of only spaces passes and is sent as is.
                if(messages.equals("") || messages.length() == 0 ) {
                    Toast.makeText(activity, " Enter Your Problem ", Toast.LENGTH_LONG).show();
                } else if(messages.length() > 0){
                    if(AppConfig.isNetworkAvailable(activity)){
                        progressDialog = new ProgressDialog(activity);
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setMessage("Please Wait....");
                        progressDialog.show();

                        RequestQueue queue = Volley.newRequestQueue(activity);
                        String url = AppConfig.baseUrl+ AppConfig.SEND_MESSAGE_PATH;

                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("user_id",PrefsHelper.getString(activity, PrefsHelper.KEY_USER_ID,""));
                        params.put("unique_id",PrefsHelper.getString(activity, PrefsHelper.KEY_UNIQUE_ID,""));
                        // The input is read again here; it holds the same text as checked above
                        // since this runs in the same click.
                        params.put("msg", messageInput.getText().toString());

                        Request sendMsgRequest = new JsonMapRequest(Request.Method.POST, url, params,
                                new SendMessageResponseListener(activity), new SendMessageErrorListener(activity));
                        // 5000 ms timeout, 0 retries and backoff 1.0: a timed-out send is not
                        // resent by Volley and goes to SendMessageErrorListener.
                        sendMsgRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
                        queue.add(sendMsgRequest);
                    }else{
                        Toast.makeText(activity,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // A missing preference gives an empty ad unit id.
        String extra = PrefsHelper.getString(this,PrefsHelper.KEY_INTERSTITIAL_AD,"");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(extra);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shown the moment it loads, with no user action; closing it does nothing further
                // since onAdClosed is empty.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

    }

    /**
     * Called from onCreate, from its own status 9 branch and after a successful send; each call
     * makes a new queue and a new non-cancelable dialog.
     */
    final void loadMessages() {
        RequestQueue queue = Volley.newRequestQueue(this);
        String url = AppConfig.baseUrl + AppConfig.MESSAGES_PATH;
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please Wait....");
        progressDialog.show();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", PrefsHelper.getString(this, PrefsHelper.KEY_USER_ID,""));
        params.put("unique_id", PrefsHelper.getString(this,PrefsHelper.KEY_UNIQUE_ID,""));

        final ChatFragment activity = this;
        Request request = new JsonMapRequest(Request.Method.POST, url, params,
                new Response.Listener() {

                    @Override
                    public final void onResponse(Object response) {
                        JSONObject jObject = (JSONObject) response;
                        // The list is replaced before parsing, so after this reply the field holds
                        // only entries from it, or none when the status is not 1 or parsing fails.
                        activity.messages = new ArrayList<>();

                        try {
                            JSONObject body = jObject.getJSONObject("data");
                            String status = body.getString("status");
                            JSONObject headers = jObject.getJSONObject("headers");
                            String token = headers.getString("rendom");
                            // Saved before the status check, so every parsed reply updates the
                            // token.
                            SessionStore.setToken(token);

                            if (status.equals("1")) {
                                JSONArray message = body.getJSONArray("data");
                                // Each array item must have msg, user and datetime; a missing key
                                // throws, skipping the adapter update and landing in the catch.
                                for (int i = 0; i < message.length(); i++) {
                                    JSONObject jsonObject = message.getJSONObject(i);
                                    HashMap<String, String> json = new HashMap<String, String>();
                                    json.put("msg", jsonObject.getString("msg"));
                                    json.put("user", jsonObject.getString("user"));
                                    json.put("datetime", jsonObject.getString("datetime"));
                                    activity.messages.add(json);

                                }

                                progressDialog.dismiss();
                                messageList.setAdapter(new ChatAdapter(activity, activity.messages));
                                messageList.smoothScrollToPosition(activity.messages.size());
                                // lbldata is shown in place of the list when status 1 returns an
                                // empty array.
                                messageList.setEmptyView(activity.findViewById(R.id.lbldata));

                            } else if(status.equals("9")){
                                progressDialog.dismiss();
                                if(AppConfig.isNetworkAvailable(activity)){
                                    // Retries without a limit while the server keeps answering 9;
                                    // the dialog was dismissed first because loadMessages assigns
                                    // a new one.
                                    loadMessages();
                                }else{
                                    Toast.makeText(activity,"Please check your internet connection",Toast.LENGTH_SHORT).show();
                                }

                            }else{
                                progressDialog.dismiss();
                                // Reached for any status other than 1 or 9.
                                Toast.makeText(activity, "No Message Found", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // A network or server failure leaves the previous adapter in place.
                Toast.makeText(activity, "Fail Try Again...", Toast.LENGTH_SHORT).show();
            }
        });
        // Caching is off so a reload after sending fetches the new list instead of a stored one.
        request.setShouldCache(false);
        queue.add(request);
    }

    /**
     * Closes the activity; its View parameter fits a click handler.
     */
    public void onclick_back(View v){
        finish();
    }
}
