/*
 * API response wrapper that adds one AlkitabSuaraModel as its data payload.
 */
package com.evvano.model.bible;

import com.evvano.model.BaseApiResponse;

public class AlkitabSuaraResponseModel extends BaseApiResponse {

	public AlkitabSuaraModel data;
}
