/*
 * Shows one artist conversation, sends new messages and receives live ones. onCreate reads the
 * token and the contact id, room name and artist name that ArtistChatListActivity stored. It then
 * builds the views, loads the history through ChatViewModel and subscribes a Pusher client to the
 * room's channel. Sent messages are added to the adapter at once and posted through the view
 * model. Live events from the "artist" sender, and unread artist messages in the loaded history,
 * are shown and marked read. The Pusher connection opens at the end of onCreate and closes in
 * onDestroy.
 */
package com.dev.cccmaster.View.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import app.model.ChatMessage;
import app.ui.adapters.ChatAdapter;
import app.viewmodel.ChatViewModel;
import com.dev.cccmaster.R;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.SubscriptionEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ArtistMessagingActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public RecyclerView messagesView;
    public ConstraintLayout errorLayout;
    public ConstraintLayout progressLayout;
    public EditText messageInput;
    public ImageButton sendButton;
    public ChatAdapter messagesAdapter;
    public ChatViewModel messagesViewModel;
    public int contactId;
    public String roomId;
    public String artistName;
    public Button retryButton;
    public static final String SESSION_PREFS_NAME = "TOKEN_SESSION";
    public static final String MY_ARTIST_PREFS_NAME = "MY_ARTIST";
    public String token;
    public Pusher pusher;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist_messaging);
        SharedPreferences prefs = getSharedPreferences(SESSION_PREFS_NAME, Context.MODE_PRIVATE);
        token = prefs.getString("Token", "No token defined");
        SharedPreferences preferences = getSharedPreferences(MY_ARTIST_PREFS_NAME, Context.MODE_PRIVATE);
        // If no contact was chosen, the id defaults to 0 and the room to "No chat room", and both
        // are still used to load and subscribe.
        contactId = preferences.getInt("Contact_ID", 0);
        roomId = preferences.getString("Room_ID", "No chat room");
        artistName = preferences.getString("Artist_Name", "");

        messagesViewModel = ViewModelProviders.of(this).get(ChatViewModel.class);
        // initViews comes after the preferences are read because it titles the toolbar with
        // artistName.
        initViews();
        loadMessages("Bearer "+token, contactId);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = Integer.toString(contactId);
                // Blank or whitespace-only input is ignored. Other input is sent untrimmed, so "
                // hi " is posted as "  hi ".
                if(! messageInput.getText().toString().trim().equals(""))
                {
                    postMessage("Bearer "+token, id, messageInput.getText().toString());
                    // The field is cleared only after postMessage has taken the text.
                    messageInput.getText().clear();
                }
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMessages("Bearer "+token, contactId);
            }
        });

        messagesView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hide keyboard
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Returning false leaves the touch to the RecyclerView, so scrolling still works
                // after the keyboard is hidden.
                return false;
            }
        });

        // Live messages arriving on this chat room's channel
        PusherOptions options = new PusherOptions();
        options.setCluster("eu");
        // The realtime.host and realtime.port settings point the client at another server (plain ws)
        if (System.getProperty("realtime.host") != null) {
            // Integer.getInteger reads the realtime.port system property and falls back to 80 when
            // it is missing or not a number.
            options.setHost(System.getProperty("realtime.host")).setWsPort(Integer.getInteger("realtime.port", 80)).setEncrypted(false);
        }
        pusher = new Pusher("YOUR_APP_KEY", options);
        // The channel name is the room id from the preferences, and only "messagerie" events are
        // handled.
        pusher.subscribe(roomId).bind("messagerie", new SubscriptionEventListener() {
            @Override
            public void onEvent(PusherEvent event) {
                Log.e("event",""+event.getData());
                // Adapter and RecyclerView changes are made on the UI thread through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ChatMessage chatMessage = new ChatMessage();
                        try {
                            // The payload is nested: the event's "message" field holds JSON text
                            // that itself has message, sender and id fields.
                            JSONObject eventJson = new JSONObject(event.getData());
                            String messageData = eventJson.getString("message");
                            JSONObject jsonObject = new JSONObject(messageData);
                            String message = jsonObject.getString("message");
                            String sender = jsonObject.getString("sender");
                            String messageId = jsonObject.getString("id");
                            chatMessage.setMessage(message);
                            chatMessage.setSender(sender);
                            // Only artist messages are added. The user's own messages were already
                            // added by postMessage, so an echo of them is not shown twice.
                            if (sender.equals("artist")){
                                messagesAdapter.addMessage(chatMessage);
                                messagesView.scrollToPosition(messagesAdapter.getMessageCount() - 1);
                                // The id arrives as text and is converted to an int before being
                                // marked read.
                                Integer id = Integer.valueOf(messageId);
                                markAsRead("Bearer "+token, id);
                            }

                        } catch (JSONException e) {
                            // A payload missing any of the expected fields is logged and dropped.
                            Log.e("", ""+e);
                        }
                    }
                });
            }
        });
        pusher.connect();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The room's live connection goes with the screen.
        pusher.disconnect();
    }
    private void initViews(){
        toolbar = findViewById(R.id.msg_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        setTitle(artistName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        messagesView = findViewById(R.id.msg_RecyclerView);
        messagesView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the list anchored at the bottom, so the newest messages stay
        // in view.
        linearLayoutManager.setStackFromEnd(true);
        messagesView.setLayoutManager(linearLayoutManager);
        errorLayout = findViewById(R.id.error_layout);
        progressLayout = findViewById(R.id.progress_layout);
        sendButton = findViewById(R.id.send_comment_imageButton);
        messageInput = findViewById(R.id.msg_editText);
        retryButton = findViewById(R.id.try_btn);
        // An empty list until the history has come, so a message sent or received before it shows.
        messagesAdapter = new ChatAdapter(this, new ArrayList<>());
        messagesView.setAdapter(messagesAdapter);
    }
    private void loadMessages(String token, int contactId){
        messagesViewModel.observeError().observe(this, isError -> {
            if (isError){
                errorLayout.setVisibility(View.VISIBLE);
            }else {
                errorLayout.setVisibility(View.GONE);
            }
        });

        messagesViewModel.observeLoading().observe(this, loading -> {
            if (loading){
                progressLayout.setVisibility(View.VISIBLE);
            }else {
                progressLayout.setVisibility(View.GONE);
            }
        });

        // The token here already carries "Bearer ", so it is passed straight on to markAsRead
        // below.
        messagesViewModel.loadConversation(token, contactId).observe(this, data -> {
            messagesView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            // The history is reversed for display, so a received [c, b, a] is shown as a, b, c.
            // The adapter gets its own copy of that order.
            Collections.reverse(data);
            messagesAdapter = new ChatAdapter(this, new ArrayList<>(data));
            messagesView.setAdapter(messagesAdapter);
            // Reversing again puts data, the list the view model emitted, back in its received
            // order before it is scanned.
            Collections.reverse(data);
            for (int i=0; i < data.size(); i++){
                Log.e("hh",""+data.get(i).getId());
                if (data.get(i).getSender().equals("artist")){
                    // Each artist message with a view count of 0 gets its own mark-as-read
                    // request.
                    if (data.get(i).getViews() == 0){
                        markAsRead(token, data.get(i).getId());
                    }
                }
            }
        });
    }
    /**
     * Sends one read receipt and only logs the result; nothing on screen changes.
     */
    private void markAsRead(String token, int messageId){
        messagesViewModel.loadVuMessage(token, messageId).observe(this, data -> {
            Log.e("re","*****"+data);
            if (data != null){
                Log.e("result",""+data);
            }
        });
    }
    private void postMessage(String token, String contactId, String message){
        ChatMessage newMessage = new ChatMessage();
        newMessage.setMessage(message);
        newMessage.setSender("client");
        // The message appears in the list as the "client" sender before the request is made, so
        // the user does not wait for the network.
        messagesAdapter.addMessage(newMessage);
        // Scrolls to the last index, e.g. with 5 messages to position 4.
        messagesView.scrollToPosition(messagesAdapter.getMessageCount() - 1);
        messagesViewModel.sendMessageToArtist(token, contactId, message);
    }
}
