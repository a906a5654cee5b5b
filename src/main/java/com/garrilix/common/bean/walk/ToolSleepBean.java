/*
 * Mutable record of one sleep, carried between the tool_sleep table in SleepDbManager and the
 * screens. Each field maps one-to-one to a column: start_date, end_date, duration_time,
 * create_date, interval_type and remarks_tip.
 */
package com.garrilix.common.bean.walk;

/**
 * 一条睡眠记录
 */
public class ToolSleepBean {
    /**
     * Epoch milliseconds, stored unchanged in the INTEGER start_date column; endDate goes to
     * end_date the same way.
     */
    private long startDate; // 入睡时间 (毫秒)
    private long endDate; // 起床时间 (毫秒)
    /**
     * DurationUtils.toHours parses this, so it must be hour and minute joined by one dot, with the
     * minute not zero-padded.
     */
    private String durationTime; // 时长: 小时.分钟
    private String createDate; // 睡眠日期 yyyy-MM-dd
    private int intervalType; // 类型, 1 为弹窗结束
    private String remarksTip; // 备注

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(String durationTime) {
        this.durationTime = durationTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getIntervalType() {
        return intervalType;
    }

    public void setIntervalType(int intervalType) {
        this.intervalType = intervalType;
    }

    public String getRemarksTip() {
        return remarksTip;
    }

    public void setRemarksTip(String remarksTip) {
        this.remarksTip = remarksTip;
    }
}
