/*
 * Extends BaseApiResponse with a data list of ShermonNoteModel entries.
 */
package com.evvano.model.shermon;

import com.evvano.model.BaseApiResponse;

import java.util.List;

public class ShermonNoteListResponseModel extends BaseApiResponse {

    public List<ShermonNoteModel> data;
}
