/*
 * Chat screen that lists the user's typed messages together with the replies that come back from
 * PostAiChatConn. onCreate sets up the action bar, attaches a MessageSubmitListener to the input,
 * and builds the list adapter with an image loader. The listener and its ChatResponseListener
 * later write into the protected adapter and read the settings, so they depend on onCreate having
 * run first. The selection, paging and EvvanoInterface callbacks do nothing here.
 */
package com.evvano.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.model.SettingData;
import com.evvano.model.chat.ChatMessage;
import com.evvano.ui.EvvanoActivity;

import tz.co.hosannahighertech.messagekit.commons.ImageLoader;
import tz.co.hosannahighertech.messagekit.commons.models.IMessage;
import tz.co.hosannahighertech.messagekit.interfaces.OnMessageGestureListener;
import tz.co.hosannahighertech.messagekit.messages.MessageInput;
import tz.co.hosannahighertech.messagekit.messages.MessagesList;
import tz.co.hosannahighertech.messagekit.messages.MessagesListAdapter;

public class AiActivity extends EvvanoActivity implements MessagesListAdapter.SelectionListener, MessagesListAdapter.OnLoadMoreListener
{

    protected ImageLoader imageLoader;
    protected MessagesListAdapter<ChatMessage> messagesAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setLogo(R.drawable.evvano_ai);
        }


        setTitle("Evvano AI");

        MessageInput input = findViewById(R.id.input);

        input.setInputListener(new MessageSubmitListener(this));


        // The Universal Image Loader singleton is initialised lazily on first use, because
        // displayImage is called on that shared instance.
        imageLoader = new ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, @Nullable String url, @Nullable Object payload) {
                if(!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited())
                    Evvano.initImageLoader(getApplicationContext());
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView);
            }
        };


        // The sender id "user" matches the id MessageSubmitListener gives the local ChatUser, so
        // the adapter can tell the user's messages from the replies.
        messagesAdapter = new MessagesListAdapter<>("user", imageLoader);
        MessagesList messagesList = findViewById(R.id.messagesList);
        // Swipe gestures only show a toast that names the sender of the swiped message.
        messagesList.setAdapter(messagesAdapter, new OnMessageGestureListener(true) {
            @Override
            public void onSwipeLeft(IMessage msg) {
                Toast.makeText(AiActivity.this, msg.getUser().getName() + " Swiped Left", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSwipeRight(IMessage msg) {
                Toast.makeText(AiActivity.this, msg.getUser().getName() + " Swiped Right", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Static accessor that lets MessageSubmitListener read the protected settings, from which it
     * takes the user id.
     */
    public static SettingData getAppSetting(AiActivity activity) {
        return activity.appSetting;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without calling super skips the standard menu that the base class would
        // add.
        return true;
    }

    @Override
    public void onSelectionChanged(int count) {

    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void loadData(boolean isShowLoading) {

    }

    /**
     * Left empty, so a theme, locale or font change noticed by the base onStart does not reload
     * this screen.
     */
    @Override
    public void refreshView() {

    }

    @Override
    public void doActionShare() {

    }
}
