/*
 * Date helpers for the sleep screens: formatting and parsing with patterns, turning second counts
 * into clock or duration text, and the bedtime limit. Formatting follows the device's default
 * locale and time zone.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static final String HOUR_MINUTE_PATTERN = "HH:mm";
    /**
     * 时间选择器拼出的文字, 月和日不补零, 时间前两个空格, 例如 "2026-12-9  07:05"
     */
    public static final String DATE_PATTERN = "yyyy-M-d  HH:mm";

    public static String formatDate(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }

    public static String formatDate(Date date, String pattern) {
        // A new SimpleDateFormat is built per call, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 解析失败返回 null
     */
    public static Date parseDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            LogUtils.e("DateUtils", "parseDate " + text + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * 秒数显示为 "HH:mm", 例如 8 小时 30 分钟为 "08:30"
     */
    public static String formatClock(int seconds) {
        // Example: 30600 seconds gives 30600/3600 = 8 hours and 1800/60 = 30 minutes, so "08:30".
        // Leftover seconds are dropped, and hours above 99 print in full.
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 3600, seconds % 3600 / 60);
    }

    /**
     * 秒数显示为 "08小时30分钟"
     */
    public static String formatDurationText(int seconds) {
        // Same arithmetic as formatClock, so 30600 seconds reads "08小时30分钟".
        return String.format(Locale.getDefault(), "%02d小时%02d分钟", seconds / 3600, seconds % 3600 / 60);
    }

    /**
     * 图表下方的日期, 例如 "12-09"
     */
    public static String formatShortDate(Date date) {
        return formatDate(date, "MM-dd");
    }

    /**
     * 最晚就寝时间: 今晚 24 点
     */
    public static long getSleepLimitMillis() {
        Calendar calendar = Calendar.getInstance();
        // Hour 24 is out of range, but the default lenient Calendar rolls it over to 00:00 of the
        // next day, so the result is the coming midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
