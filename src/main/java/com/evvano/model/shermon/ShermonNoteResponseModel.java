/*
 * Extends BaseApiResponse with a single ShermonNoteModel in its data field.
 */
package com.evvano.model.shermon;

import com.evvano.model.BaseApiResponse;

public class ShermonNoteResponseModel extends BaseApiResponse {
    public ShermonNoteModel data;
}
