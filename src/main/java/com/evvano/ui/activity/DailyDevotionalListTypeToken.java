/*
 * Captures the type List<DailyDevotional> for Gson list parsing.
 */
package com.evvano.ui.activity;

import com.evvano.model.daily_devotional.DailyDevotional;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class DailyDevotionalListTypeToken extends TypeToken<List<DailyDevotional>> {
}
