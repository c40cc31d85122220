package com.ibm.aem.console.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Time helpers, in epoch seconds and the default time zone.
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * The start of a moving time window ending now.
     *
     * @param interval the window in hours (a chart's time interval code); -1 (or any value below
     *        1) gives now
     * @return epoch seconds
     */
    public static long getTimeSeconds(int interval) {
        long now = System.currentTimeMillis() / 1000L;
        return interval < 1 ? now : now - interval * 3600L;
    }

    /** Epoch seconds of today's midnight. */
    public static int getBeginningOfTodaySeconds() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return (int) (c.getTimeInMillis() / 1000L);
    }

    /** Epoch seconds of the given number of days (24 hours each) ago. */
    public static int getPreviousDaysSeconds(int days) {
        return (int) (System.currentTimeMillis() / 1000L - days * 86400L);
    }

    /** The day of date at the time of day of time. */
    public static Date getDateTime(Date date, Date time) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar clock = Calendar.getInstance();
        clock.setTime(time);
        day.set(Calendar.HOUR_OF_DAY, clock.get(Calendar.HOUR_OF_DAY));
        day.set(Calendar.MINUTE, clock.get(Calendar.MINUTE));
        day.set(Calendar.SECOND, clock.get(Calendar.SECOND));
        day.set(Calendar.MILLISECOND, clock.get(Calendar.MILLISECOND));
        return day.getTime();
    }

    /** Days (fractional) from start to end, both epoch seconds. */
    public static float getDayCount(int startSeconds, int endSeconds) {
        return (endSeconds - (long) startSeconds) / 86400f;
    }

    /** Hours (fractional) from start to end, both epoch seconds. */
    public static float getHourCount(int startSeconds, int endSeconds) {
        return (endSeconds - (long) startSeconds) / 3600f;
    }
}
