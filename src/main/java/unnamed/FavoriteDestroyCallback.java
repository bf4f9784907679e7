/*
 * Runs once a TwitterSession is available: it gets an API client for that session from the
 * executor's twitterCore and enqueues a favorite destroy request for tweetId.
 */
package unnamed;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Logger;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterSession;

public final class FavoriteDestroyCallback extends TwitterApiCallback<TwitterSession> {
    public final Callback callback;
    public final ApiExecutor provider;
    public final long tweetId;

    /**
     * cb goes to the TwitterApiCallback superclass together with the logger. cb1 is the callback
     * handed to enqueue, so it receives the destroy request's result.
     */
    public FavoriteDestroyCallback(ApiExecutor state, FavoriteClickListener.FavoriteCallback cb, Logger logger, long tweetId, FavoriteClickListener.FavoriteCallback cb1) {
        super(cb, logger);
        this.provider = state;
        this.tweetId = tweetId;
        this.callback = cb1;
    }

    @Override
    public final void success(Result<TwitterSession> result) {
        provider.twitterCore.getApiClient(result.data).getFavoriteService().destroy(tweetId, Boolean.FALSE).enqueue(callback);
    }
}
