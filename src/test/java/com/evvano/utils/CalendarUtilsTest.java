package com.evvano.utils;

import static org.junit.Assert.assertEquals;

import com.evvano.android.Evvano;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The date formats the server and the app write, and how they are shown. */
@RunWith(RobolectricTestRunner.class)
public class CalendarUtilsTest {

    // a note saved on the device carries "yyyy-MM-dd'T'HH:mm:ss" (no zone) and is read back as the same moment
    @Test
    public void noteDateWrittenOnTheDeviceIsReadBack() throws ParseException {
        long now = 1709608830000L;
        String created = CalendarUtils.formatDate(now, "yyyy-MM-dd'T'HH:mm:ss");
        assertEquals(now, CalendarUtils.convertISOStringToDate(created).getTime());
    }

    @Test
    public void serverDatesAreRead() throws ParseException {
        assertEquals(1709608830000L, CalendarUtils.convertISOStringToDate("2024-03-05T10:20:30+07:00").getTime());
        assertEquals(1709608830123L, CalendarUtils.convertISOStringToDate("2024-03-05T03:20:30.123Z").getTime());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        assertEquals(day.parse("2024-03-05"), CalendarUtils.convertISOStringToDate("2024-03-05 10:20"));
    }

    @Test(expected = ParseException.class)
    public void textThatIsNoDateIsRefused() throws ParseException {
        CalendarUtils.convertISOStringToDate("yesterday");
    }

    @Test
    public void publishDateIsShownInTheLanguageOfTheApp() throws ParseException {
        Evvano.getInstance().setLocale(new Locale("en", "US"));
        assertEquals("05 March 2024", CalendarUtils.convertYMDtoDateBible(RuntimeEnvironment.getApplication(), "2024-03-05"));
    }
}
