/*
 * API response wrapper whose payload is a list of comments.
 */
package com.evvano.model.comment;

import com.evvano.model.BaseApiResponse;

import java.util.List;

public class CommentDataListResponseModel extends BaseApiResponse {

	public List<CommentDataModel> data;
}
