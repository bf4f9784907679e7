/*
 * Adds a single comment payload to the fields inherited from BaseApiResponse.
 */
package com.evvano.model.comment;

import com.evvano.model.BaseApiResponse;

public class CommentDataResponseModel extends BaseApiResponse {

	/**
	 * Public and unassigned, so it stays null until set.
	 */
	public CommentDataModel data;
}
