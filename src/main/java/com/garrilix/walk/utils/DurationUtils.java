/*
 * Converts the stored sleep duration text into fractional hours for the sleep chart.
 */
package com.garrilix.walk.utils;

public class DurationUtils {

    /**
     * 保存的时长是 "小时.分钟" (分钟不补零), 例如 "7.5" 为 7 小时 5 分钟, 返回小时数
     */
    public static float toHours(String durationTime) {
        String[] parts = durationTime.split("\\.");
        // Example: "7.5" gives 7 + 5/60 ≈ 7.08, while "7.50" gives 7 + 50/60 ≈ 7.83. Both parts
        // must be integer text.
        return Integer.parseInt(parts[0]) + Integer.parseInt(parts[1]) / 60f;
    }
}
