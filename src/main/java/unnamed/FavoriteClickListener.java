/*
 * Click listener that toggles a tweet's favorite state. It logs the action through the scribe
 * client, then enqueues a destroy or create request on the shared ApiExecutor, chosen by the
 * tweet's current favorited flag. Results go through FavoriteCallback, which forwards success. On
 * failure, it either puts the button back to the tweet's original state or turns two specific API
 * error codes into a success with an adjusted favorited flag.
 */
package unnamed;

import android.view.View;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterApiException;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.models.TweetBuilder;
import com.twitter.sdk.android.tweetui.ToggleImageButton;
import com.twitter.sdk.android.tweetui.TweetScribeClient;
import com.twitter.sdk.android.tweetui.TweetUi;

public final class FavoriteClickListener extends TaskCallbackBase implements View.OnClickListener {
    public final ApiExecutor engine;
    public final TweetScribeClient scribeClient;
    public final Tweet tweet;

    public static final class FavoriteCallback extends Callback<Tweet> {
        public final ToggleImageButton button;
        public final Callback<Tweet> callback;
        public final Tweet tweet;

        public FavoriteCallback(ToggleImageButton toggleImageButton, Tweet tweet, Callback<Tweet> callback) {
            this.button = toggleImageButton;
            this.tweet = tweet;
            this.callback = callback;
        }

        @Override
        public final void success(Result<Tweet> result) {
            this.callback.success(result);
        }

        @Override
        public final void failure(TwitterException twitterException) {
            // Failures that are not API exceptions take the last branch: the button is reset to
            // the original state and the failure is passed on.
            if (twitterException instanceof TwitterApiException) {
                int errorCode = ((TwitterApiException) twitterException).getErrorCode();
                // Code 139 is reported as success with favorited true and 144 as success with
                // favorited false. Both results are built from a copy of the original tweet, with
                // no response attached.
                if (errorCode != 139) {
                    if (errorCode != 144) {
                        // Any other API code resets the button to the tweet's original favorited
                        // value before the failure is passed on.
                        this.button.setToggledOn(this.tweet.favorited);
                        this.callback.failure(twitterException);
                        return;
                    }
                    this.callback.success(new Result<>(new TweetBuilder().copy(this.tweet).setFavorited(false).build(), null));
                    return;
                }
                this.callback.success(new Result<>(new TweetBuilder().copy(this.tweet).setFavorited(true).build(), null));
                return;
            }
            this.button.setToggledOn(this.tweet.favorited);
            this.callback.failure(twitterException);
        }
    }

    public FavoriteClickListener(Tweet tweet, TweetUi tweetUi, Callback<Tweet> callback) {
        super(2, callback);
        this.tweet = tweet;
        this.scribeClient = new TweetScribeClientImpl(tweetUi);
        this.engine = tweetUi.c;
    }

    @Override
    public final void onClick(View view) {
        // Clicks on any other kind of view are ignored.
        if (view instanceof ToggleImageButton) {
            ToggleImageButton toggleImageButton = (ToggleImageButton) view;
            // The flag read at click time picks the request: a favorited tweet is unfavorited,
            // otherwise it is favorited.
            if (this.tweet.favorited) {
                this.scribeClient.unfavorite(this.tweet);
                long j = this.tweet.id;
                FavoriteCallback favoriteCallback = new FavoriteCallback(toggleImageButton, this.tweet, (Callback) this.callback);
                this.engine.enqueue(new FavoriteDestroyCallback(this.engine, favoriteCallback, Twitter.getLogger(), j, favoriteCallback));
                return;
            }
            this.scribeClient.favorite(this.tweet);
            long j2 = this.tweet.id;
            FavoriteCallback favoriteCallback = new FavoriteCallback(toggleImageButton, this.tweet, (Callback) this.callback);
            this.engine.enqueue(new FavoriteCreateCallback(this.engine, favoriteCallback, Twitter.getLogger(), j2, favoriteCallback));
        }
    }
}
