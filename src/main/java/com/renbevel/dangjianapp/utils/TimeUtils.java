/*
 * Parses, formats and describes times relative to the current clock, giving Chinese labels such as
 * "minutes ago" or "hours until start". The relative methods parse a string with a fixed pattern,
 * subtract it from the current time and pick the largest unit the difference exceeds, checked from
 * year down to minute. Other helpers format millisecond values or dates with a pattern, compare
 * calendar years or day-of-year values, and turn a minute count into an hours-and-minutes label.
 */
package com.renbevel.dangjianapp.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    public static final String DF_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
	public static final String DF_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
	public static final String DF_YYYY_MM_DD = "yyyy-MM-dd";
	public static final String DF_HH_MM_SS = "HH:mm:ss";
	public static final String DF_HH_MM = "HH:mm";
	public static final long ONE_MINUTE_MILLIONS = 60 * 1000;
	public static final long ONE_HOUR_MILLIONS = 60 * ONE_MINUTE_MILLIONS;
	public static final long ONE_DAY_MILLIONS = 24 * ONE_HOUR_MILLIONS;
    private static final long HOUR = 1000 * 60 * 60;
    private static final long DAY = 1000 * 60 * 60 * 24;
    /**
     * A month counts as 31 days and a year as 12 such months (372 days). The L suffix keeps these
     * products in long arithmetic, because 2,678,400,000 ms already exceeds the int range.
     */
    private static final long MONTH = 1000L * 60 * 60 * 24 * 31;
    private static final long YEAR = 1000L * 60 * 60 * 24 * 31 * 12;
    private static final long MINUTE = 1000 * 60;

    /**
     * 时间转换
     */
    public static String formatFriendly(String time) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        DateFormat df = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            // An unparsable string leaves date null, so the method returns null.
            date = df.parse(time);
        } catch (ParseException e) {
        }
        if (date == null)
            return null;

        long diff = new Date().getTime() - date.getTime();
        long fr;

        // Example: a diff of 90 minutes (5,400,000 ms) fails the year, month and day checks, then
        // passes HOUR and gives 5,400,000 / 3,600,000 = 1, so "1个小时前". Each check is strictly
        // greater-than, so exactly 60,000 ms, or a future time with a negative diff, falls through
        // to "刚刚".
        if (diff > YEAR) {
            fr = (diff / YEAR);
            return fr + "年前";
        }
        if (diff > MONTH) {
            fr = (diff / MONTH);
            return fr + "个月前";
        }
        if (diff > DAY) {
            fr = (diff / DAY);
            return fr + "天前";
        }
        if (diff > HOUR) {
            fr = (diff / HOUR);
            return fr + "个小时前";
        }
        if (diff > MINUTE) {
            fr = (diff / MINUTE);
            return fr + "分钟前";
        }
        return "刚刚";
    }
    
    /**
     * 时间转换
     */
    public static String formatFeture(String startTime, String endTime) {
        String pattern = "yyyy-MM-dd HH:mm";
        DateFormat df = new SimpleDateFormat(pattern);
        Date startDate = null;
        Date endDate = null;
        try {
            // If either string fails to parse, the method returns null.
            startDate = df.parse(startTime);
            endDate = df.parse(endTime);
        } catch (ParseException e) {
        }
        if (startDate == null || endDate == null)
            return null;
        
        // A start in the past and an end in the future mean the event is in progress. Each
        // comparison reads the clock separately.
        if(startDate.getTime() - new Date().getTime() < 0 && endDate.getTime() - new Date().getTime() > 0) 
        	return "进行中";
        
        // A positive diff is labelled by the largest unit it exceeds, down to "马上开始" for under one
        // minute.
        long diff = startDate.getTime() - new Date().getTime();
        long fr;

        if (diff > YEAR) {
            fr = (diff / YEAR);
            return fr + "年后";
        }
        if (diff > MONTH) {
            fr = (diff / MONTH);
            return fr + "个月后";
        }
        if (diff > DAY) {
            fr = (diff / DAY);
            return fr + "天后";
        }
        if (diff > HOUR) {
            fr = (diff / HOUR);
            return fr + "个小时后";
        }
        if (diff > MINUTE) {
            fr = (diff / MINUTE);
            return fr + "分钟后";
        }
        if(diff > 0)
        	return "马上开始";
        
        // This is reached when diff is zero or negative, meaning the start is not in the future
        // and the end is not either.
        return "已结束";
    }

    /**
     * 格式化时间
     */
    public static String formatDateTime(long timeMillis) {
        return formatDateTime(timeMillis, DF_YYYY_MM_DD_HH_MM_SS);
    }

    public static String formatDateTime(long timeMillis, String format) {
        // Each call builds a new SimpleDateFormat that uses the default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(timeMillis));
    }

    public static String formatDateTime(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * 获取当前日期
     */
    public static Date gainCurrentDate() {
        return new Date();
    }

    /**
     * 比较当前日期与chatDate
     */
    public static boolean isSameYear(Date current, Date chatDate) {
        final Calendar c1 = Calendar.getInstance();
        c1.setTime(current);
        int y1 = c1.get(Calendar.YEAR);

        final Calendar c2 = Calendar.getInstance();
        c2.setTime(chatDate);

        int y2 = c2.get(Calendar.YEAR);

        // Only the YEAR fields are compared, so 31 Dec and 1 Jan of the next year count as
        // different.
        return y1 == y2;

    }

    /**
     * 比较当前日期与chatDate相隔天数
     */
    public static int calculateDayStatus(Date current, Date chatDate) {
        final Calendar c1 = Calendar.getInstance();
        c1.setTime(current);
        int d1 = c1.get(Calendar.DAY_OF_YEAR);

        final Calendar c2 = Calendar.getInstance();
        c2.setTime(chatDate);

        int d2 = c2.get(Calendar.DAY_OF_YEAR);

        // The day-of-year difference ignores the year: 1 Jan against 31 Dec of a previous non-leap
        // year gives 1 - 365 = -364, not 1.
        return d1 - d2;
    }

    /**
     * 返回这个时间的字符串
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        // The input is treated as minutes. It is multiplied by 60 and then divided back, so 125
        // gives minute 125, hour 2 and remainder 5, which produces "2 小时5 分钟".
        time *= 60;
        if (time <= 0)
            return "0 分钟";
        else {
            minute = time / 60;
            if (minute < 60) {
                timeStr = unitFormat(minute) + " 分钟";
            } else {
                hour = minute / 60;
                // Any result above 99 hours is capped at this fixed label.
                if (hour > 99)
                    return "99 小时59 分钟";
                minute = minute % 60;
                timeStr = unitFormat(hour) + " 小时" + unitFormat(minute) + " 分钟";
            }
        }
        return timeStr;
    }

    public static String unitFormat(int i) {
        String retStr = null;
        // Both branches give the plain decimal form with no padding, so 5 becomes "5".
        if (i >= 0 && i < 10)
            retStr = "" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }
}
