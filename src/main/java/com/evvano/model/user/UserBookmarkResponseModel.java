/*
 * Extends BaseApiResponse with an array of BibleData entries in data.
 */
package com.evvano.model.user;

import com.evvano.model.BaseApiResponse;
import com.evvano.model.bible.BibleData;

public class UserBookmarkResponseModel extends BaseApiResponse {
    public BibleData[] data;
}
