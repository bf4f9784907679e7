/*
 * Copies a MediaEntity's display, plain and expanded URLs and its start and end positions into a
 * UrlEntity, and keeps the media type string.
 */
package unnamed;

import com.twitter.sdk.android.core.models.MediaEntity;

public final class TwitterMediaEntity extends UrlEntity {
    public final String type;

    public TwitterMediaEntity(MediaEntity mediaEntity) {
        super(mediaEntity.displayUrl, mediaEntity.url, mediaEntity.expandedUrl, mediaEntity.getStart(), mediaEntity.getEnd());
        this.type = mediaEntity.type;
    }
}
