/*
 * Stand-in for messagekit's tz.co.hosannahighertech.messagekit.messages.MessageInput (no registry
 * serves messagekit): a row with a text field and a send button. The button is enabled while the
 * field holds text; a press hands the text to the InputListener and clears the field when the
 * listener accepts it.
 */
package tz.co.hosannahighertech.messagekit.messages;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class MessageInput extends LinearLayout {
    private EditText messageInput;
    private ImageButton messageSendButton;
    private InputListener inputListener;

    public MessageInput(Context context) {
        super(context);
        init(context);
    }

    /**
     * The attributes reach only LinearLayout here; messagekit's MessageInput reads its hint,
     * colours and buttons from them, while this stub builds one fixed look.
     */
    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public interface InputListener {
        boolean onSubmit(CharSequence input);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        this.messageInput = new EditText(context);
        // A fixed hint, where the library takes it from the layout attributes.
        this.messageInput.setHint("Enter a message");
        this.messageInput.setMaxLines(5);
        addView(this.messageInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        this.messageSendButton = new ImageButton(context);
        this.messageSendButton.setImageResource(android.R.drawable.ic_menu_send);
        this.messageSendButton.setContentDescription("Send");
        this.messageSendButton.setEnabled(false);
        addView(this.messageSendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        this.messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                messageSendButton.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.messageSendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = messageInput.getText().toString();
                if (inputListener != null && inputListener.onSubmit(input)) {
                    messageInput.setText("");
                }
            }
        });
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public EditText getInputEditText() {
        return this.messageInput;
    }

    public ImageButton getButton() {
        return this.messageSendButton;
    }
}
