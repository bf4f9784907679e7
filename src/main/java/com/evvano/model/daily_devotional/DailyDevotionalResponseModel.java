/*
 * API response wrapper whose payload is one DailyDevotional.
 */
package com.evvano.model.daily_devotional;

import com.evvano.model.BaseApiResponse;

public class DailyDevotionalResponseModel extends BaseApiResponse {

	public DailyDevotional data;
}
