/*
 * On click, parses the stored url into an ACTION_VIEW intent and starts it through
 * IntentUtils.safeStartActivity, taking the Context from getContext on field d of the stored g
 * instance.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.twitter.sdk.android.core.IntentUtils;

public final class UrlClickListener2 implements View.OnClickListener {
    public final com.twitter.sdk.android.tweetui.g tweetView;
    public final String url;

    public UrlClickListener2(com.twitter.sdk.android.tweetui.g tweetView, String str) {
        this.tweetView = tweetView;
        this.url = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A new Uri and intent are built on every click from the url fixed at construction.
        Uri parse = Uri.parse(this.url);
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        com.twitter.sdk.android.tweetui.g tweetView = this.tweetView;
        IntentUtils.safeStartActivity(tweetView.d.getContext(), intent);
    }
}
