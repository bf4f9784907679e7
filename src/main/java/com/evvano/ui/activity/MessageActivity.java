/*
 * Shows a title and an HTML message taken from the intent extras "title" and "content", with
 * clickable links and images loaded through UILImageGetter. The activity closes when its button is
 * pressed.
 */
package com.evvano.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.evvano.android.R;
import com.evvano.ui.components.UILImageGetter;

public class MessageActivity extends AppCompatActivity implements View.OnClickListener {
    public AppCompatButton okButton;
    public String title;
    public String content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.title = extras.getString("title");
            this.content = extras.getString("content");
        }

        TextView msg = (TextView) this.findViewById(R.id.lblMessage);
        TextView ttl = (TextView) this.findViewById(R.id.lblTitle);

        // The title view keeps its layout text when the extra is missing or empty.
        if ((this.title != null) && !this.title.equals("")) {
            ttl.setText(this.title);
        }

        msg.setLinksClickable(true);
        msg.setMovementMethod(LinkMovementMethod.getInstance());
        // The content is parsed as HTML. The image getter supplies the img drawables, and
        // LinkMovementMethod makes anchors respond to taps.
        msg.setText(Html.fromHtml(this.content,
                new UILImageGetter(msg, this), null));

        this.okButton = (AppCompatButton) this.findViewById(R.id.btn1);
        this.okButton.setOnClickListener(this);
        this.okButton.setText(this.getString(R.string.ok));

        AppCompatButton whatsNew = (AppCompatButton) this.findViewById(R.id.btn2);
        // The second button is hidden, so only the OK button is shown.
        whatsNew.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
                MessageActivity.this.finish();
                break;
            case R.id.btn2:
                MessageActivity.this.finish();
                break;
        }
    }
}
