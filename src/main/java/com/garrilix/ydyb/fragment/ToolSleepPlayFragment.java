/*
 * Records a user's sleep: bedtime and wake time are picked through chained date and time dialogs,
 * validated and stored through SleepDbManager, and the screen is rebuilt from the stored records
 * by initData. When the newest record ends in the future, the fragment shows the in-progress
 * layout and runs a one-minute CountDownTimer whose callbacks re-run initData to refresh the
 * elapsed time. Otherwise it shows the picking layout, a chart of the last seven days and a
 * verdict on yesterday's duration. Ending a sleep early rewrites the current record's end as now
 * through the same save path, and the timer is cancelled when the fragment is destroyed.
 */
package com.garrilix.ydyb.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.bean.walk.ToolSleepBean;
import com.garrilix.common.dialog.CustomDialog;
import com.garrilix.walk.base.BaseFragment;
import com.garrilix.walk.utils.DurationUtils;
import com.garrilix.ydyb.R;
import com.garrilix.ydyb.view.SingleChartView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import unnamed.DateUtils;
import unnamed.LogUtils;
import unnamed.SleepDbManager;
import unnamed.ToastUtils;

public class ToolSleepPlayFragment extends BaseFragment implements View.OnClickListener {

    private String TAG = "ToolSleepPlayFragment";

    private TextView startTimeText;
    private TextView endTimeText;
    TextView countTimeText;
    private View startLayout;
    private View endLayout;

    private TextView noRecordText;
    private SingleChartView chartView;//单个图表

    private TextView startSleepTimeText;//开始睡的时间
    private TextView sleepTimeText;//睡眠多少
    private TextView sleepTimeDesText;//睡眠的描述

    private View yesterdayDesLayout; // 昨日睡眠描述布局
    private TextView yesterdayDesText; // 昨日睡眠描述
    private TextView yesterdayStartText; // 昨日睡觉时候
    private TextView yesterdayEndText; // 昨日起床时间

    /**
     * sleepDate, startTime and endTime hold the pending picks until saveSleepTime stores them; a
     * time of 0 means "not picked yet", and saveSleepTime refuses to save in that case.
     */
    String sleepDate;//睡眠日期
    long startTime;//开始睡觉时间
    long endTime; // 起床时间
    String durationTime; // 总时长
    int intervalType; // 类型
    String remarksTip; // 备注

    FragmentActivity activity;
    /**
     * Record loaded by the last initData call; showEndSleepDialog and endSleep read their start
     * time and date from it, so the end-sleep action does nothing before initData has found a
     * record.
     */
    private ToolSleepBean sleepBean;
    private CountDownTimer countDownTimer;
    /**
     * Guards startCountDown so that initData, which each timer tick calls again, does not stack a
     * second timer on top of the running one.
     */
    private boolean timerStarted;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = "工具版质量睡眠界面";
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_tool_sleep_play, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending timer callbacks, which would otherwise keep calling initData after the
        // fragment is gone.
        cancelTimeout();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
    }

    private void initView(View view) {
        chartView = view.findViewById(R.id.singleChartView);
        noRecordText = view.findViewById(R.id.noRecordTv);
        startTimeText = view.findViewById(R.id.startTimeTv);
        endTimeText = view.findViewById(R.id.endTimeTv);
        countTimeText = view.findViewById(R.id.countTimeTv);
        ImageView backImageView = view.findViewById(R.id.backIv);
        TextView startSleepText = view.findViewById(R.id.startSleepTv);
        startLayout = view.findViewById(R.id.startLay);
        endLayout = view.findViewById(R.id.endLay);

        sleepTimeText = view.findViewById(R.id.sleepTimeTv);
        sleepTimeDesText = view.findViewById(R.id.sleepTimeDesTv);
        startSleepTimeText = view.findViewById(R.id.startSleepTimeTv);
        TextView endSleepText = view.findViewById(R.id.endSleepTv);

        // 昨日睡眠相关
        yesterdayDesLayout = view.findViewById(R.id.yesterdayDesLay);
        yesterdayStartText = view.findViewById(R.id.ydStartTimeTv);
        yesterdayEndText = view.findViewById(R.id.ydEndTimeTv);
        yesterdayDesText = view.findViewById(R.id.ydDesTv);

        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        startSleepText.setOnClickListener(this);
        endSleepText.setOnClickListener(this);

        // Listeners are wired before initData runs, so the view state it sets is the first thing
        // the user can act on.
        initData();
    }


    private void initData() {
        // initData does nothing while isPageInvalid reports true; the timer callbacks rely on this
        // when they fire late.
        if (isPageInvalid()) {
            return;
        }
        SleepDbManager sleepDbManager = SleepDbManager.getInstance(activity);
        sleepBean = sleepDbManager.getLatestSleep();
        if (sleepBean != null) {
            long start = sleepBean.getStartDate();
            long end = sleepBean.getEndDate();
            long currentTime = System.currentTimeMillis();
            // A record still ending in the future counts as a sleep in progress: only the
            // end-sleep layout is shown and the method returns before the chart is built.
            if (end > currentTime) {
                startLayout.setVisibility(View.GONE);
                endLayout.setVisibility(View.VISIBLE);
                if (start <= currentTime) {
                    // Counts down to the planned wake time; for example, an end 90 minutes away
                    // gives 5,400,000 ms, ticking once a minute. The long difference is cast to
                    // int before use.
                    int limit = (int) (end - currentTime);
                    startCountDown(limit);

                    // Elapsed seconds since bedtime; a start 2 h 5 min ago gives 7,500 s for both
                    // the clock and the text.
                    int sleepDuration = (int) ((currentTime - start) / 1000);
                    sleepTimeText.setText(DateUtils.formatClock(sleepDuration));
                    sleepTimeDesText.setText("你的睡眠时长已达到" + DateUtils.formatDurationText(sleepDuration));
                } else {
                    // 入睡时间尚未到达
                    int limit = (int) (start - currentTime);
                    // Bedtime is still ahead, so the timer runs only until bedtime; its onFinish
                    // clears the guard and initData then starts a second timer toward the wake
                    // time.
                    startCountDown(limit);
                    sleepTimeText.setText("00:00");
                    sleepTimeDesText.setText("你的睡眠时长已达到00小时00分钟");
                }
                startSleepTimeText.setText(DateUtils.formatDate(start, DateUtils.HOUR_MINUTE_PATTERN));
                return;
            } else {
                // 重置记录
                startTimeText.setTextColor(activity.getColor(R.color.textColor99));
                endTimeText.setTextColor(activity.getColor(R.color.textColor99));
                countTimeText.setTextColor(activity.getColor(R.color.textColor99));
                startTimeText.setText("00:00");
                endTimeText.setText("00:00");
                countTimeText.setText("00:00");
                sleepDate = "";
                startTime = 0;
                endTime = 0;
                durationTime = "";
                intervalType = 0;
            }
        }

        // Reached when there is no record at all or the last one has ended.
        startLayout.setVisibility(View.VISIBLE);
        endLayout.setVisibility(View.GONE);

        List<Float> durationHourList = new ArrayList<>();
        List<String> dateList = new ArrayList<>();
        boolean isEmpty = true;

        Calendar calendar = Calendar.getInstance();
        ToolSleepBean yesterdayBean = null;
        // Builds seven daily entries, newest first, storing 0 hours for a day without a record so
        // the two lists stay the same length.
        for (int i = 0; i < 7; i++) {
            // 每次往前推一天
            calendar.set(Calendar.HOUR_OF_DAY, -24);
            // Calendar is lenient by default, so an hour of -24 resolves to midnight of the
            // previous day; repeating it gives yesterday on the first pass and the day seven days
            // back on the last.
            Date date = calendar.getTime();
            String createDate = DateUtils.formatDate(date, "yyyy-MM-dd");
            ToolSleepBean bean = sleepDbManager.getSleepByDate(createDate);
            if (bean != null) {
                // 记录有记录
                durationHourList.add(DurationUtils.toHours(bean.getDurationTime()));
                isEmpty = false;
                // 设置昨日的数据
                if (i == 0) {
                    yesterdayBean = bean;
                }
            } else {
                durationHourList.add(0f);
            }
            dateList.add(DateUtils.formatShortDate(date));
        }
        if (isEmpty) {
            noRecordText.setVisibility(View.VISIBLE);
            chartView.setVisibility(View.GONE);
        } else {
            noRecordText.setVisibility(View.GONE);
            chartView.setVisibility(View.VISIBLE);
            // Both lists are reversed together so the chart runs from the oldest day on the left
            // to yesterday on the right, with labels still matching values.
            Collections.reverse(durationHourList);
            Collections.reverse(dateList);
            chartView.setData(durationHourList, dateList);
        }

        if (yesterdayBean != null) {
            yesterdayDesLayout.setVisibility(View.VISIBLE);
            yesterdayStartText.setText(Html.fromHtml(getString(R.string.tool_sleep_yd,
                    "入睡时间",
                    DateUtils.formatDate(yesterdayBean.getStartDate(), DateUtils.HOUR_MINUTE_PATTERN)
            )));
            yesterdayEndText.setText(Html.fromHtml(getString(R.string.tool_sleep_yd,
                    "起床时间",
                    DateUtils.formatDate(yesterdayBean.getEndDate(), DateUtils.HOUR_MINUTE_PATTERN)
            )));

            float durationHour = DurationUtils.toHours(yesterdayBean.getDurationTime());
            // Bands by hours: under 6 is too short, under 7 is short, up to and including 9 is
            // good, anything more is too long; for example, 6.5 takes the second branch and
            // exactly 9 the third.
            if (durationHour < 6) {
                yesterdayDesText.setText("根据睡眠结果显示,您的睡眠时间过短,建议您调整作息时间,睡前注意适量运动,调整心情,注意饮食,培养合理睡眠习惯。睡眠对于神经发育、学习、记忆、情绪调节、心血管和代谢功能以及细胞毒素清除等重要功能也很重要。很明显,高质量的睡眠对健康和整体生活质量至关重要。");
            } else if (durationHour < 7) {
                yesterdayDesText.setText("根据睡眠结果显示,您的睡眠时间较短,建议您调整作息时间,睡前注意适量运动,调整心情,注意饮食,培养合理睡眠习惯。睡眠对于神经发育、学习、记忆、情绪调节、心血管和代谢功能以及细胞毒素清除等重要功能也很重要。很明显,高质量的睡眠对健康和整体生活质量至关重要。");
            } else if (durationHour <= 9) {
                yesterdayDesText.setText("根据睡眠结果显示,您的睡眠情况良好,好的睡眠习惯有助于保证睡眠质量,良好的睡眠有助于保护人的身心健康,提升机体免疫力,消除人体疲劳。因此,请继续保持良好的睡眠习惯哦!");
            } else {
                yesterdayDesText.setText("根据睡眠结果显示,您的睡眠情况为睡多了,好的睡眠习惯有助于保证睡眠质量,良好的睡眠有助于保护人的身心健康,提升机体免疫力,消除人体疲劳，但是过多的睡眠也会使人失去作息规律，让人嗜睡、精神不振、大脑皮层活跃度底下，进而影响生活!");
            }
        } else {
            yesterdayDesLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.startTimeTv) {
            // The string tag decides which field the picked time is stored in: startTime or
            // endTime.
            showDateTimePicker(startTimeText, "startTime");
        } else if (id == R.id.endTimeTv) {
            showDateTimePicker(endTimeText, "endTime");
        } else if (id == R.id.backIv) {
            if (activity != null) {
                activity.onBackPressed();
            }
        } else if (id == R.id.startSleepTv) {
            startSleep();
        } else if (id == R.id.endSleepTv) {
            showEndSleepDialog();
        }
    }

    private void startSleep() {
        // A rejected or failed save leaves the view and the picks unchanged; the toast has already
        // explained why.
        if (saveSleepTime()) {
            intervalType = 0;
            initData();
            // After initData's reset branch endTime is 0, so this check passes and the toast
            // confirms a finished record; if initData found the saved record still running it kept
            // endTime in the future, and the switched layout is the only feedback.
            if (endTime <= System.currentTimeMillis()) {
                ToastUtils.show("睡眠时间已记录！");
            }
        }
    }

    private void showDateTimePicker(View view, String type) {
        Calendar calendar = Calendar.getInstance();
        // The pickers open on the current date and time; choosing a date opens the time dialog, so
        // a single pick needs both dialogs to complete.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                // DatePicker months are zero-based, so month 2 becomes "3"; the string has no zero
                // padding, which the "yyyy-M-d" parse below accepts.
                StringBuffer timeBuffer = new StringBuffer().append(year + "-" + (month + 1) + "-" + dayOfMonth);
                if (type.equals("startTime")) {
                    // Only the bedtime pick sets sleepDate, so a record is filed under the day the
                    // user went to bed.
                    sleepDate = DateUtils.formatDate(DateUtils.parseDate(timeBuffer.toString(), "yyyy-M-d"), "yyyy-MM-dd");
                }
                TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

                        // Appends two spaces and a zero-padded hh:mm; for example, 7:05 adds "
                        // 07:05", which must match DateUtils.DATE_PATTERN for the parse below.
                        if (hourOfDay < 10) {
                            timeBuffer.append("  0" + hourOfDay);
                        } else {
                            timeBuffer.append("  " + hourOfDay);
                        }
                        if (minute < 10) {
                            timeBuffer.append(":0" + minute);
                        } else {
                            timeBuffer.append(":" + minute);
                        }
                        ((TextView) view).setTextColor(activity.getColor(R.color.textColor33));
                        ((TextView) view).setText((hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay) + ":" + (minute < 10 ? "0" + minute : "" + minute));

                        if (type.equals("startTime")) {
                            // Both times keep the full chosen date, so a wake time on the next day
                            // gives a positive duration across midnight.
                            Date parseTime = DateUtils.parseDate(timeBuffer.toString(), DateUtils.DATE_PATTERN);
                            startTime = parseTime.getTime();
                        }
                        if (type.equals("endTime")) {
                            Date parseTime = DateUtils.parseDate(timeBuffer.toString(), DateUtils.DATE_PATTERN);
                            endTime = parseTime.getTime();
                        }
                        // The total shows once both times are picked, and either pick refreshes it.
                        if (countTimeText != null && startTime != 0 && endTime != 0) {
                            countTimeText.setTextColor(activity.getColor(R.color.textColor33));
                            countTimeText.setText(DateUtils.formatClock((int)((endTime - startTime) / 1000)));
                        }
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                timePickerDialog.show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void startCountDown(int limit) {
        // A running timer is left alone; only onFinish or cancelTimeout clears the guard for a new
        // one.
        if (timerStarted) {
            return;
        }
        cancelTimeout();
        timerStarted = true;
        // The total length is the time left to the target moment and the interval is one minute,
        // so onTick re-runs initData about once a minute to refresh the elapsed time.
        countDownTimer = new CountDownTimer(limit, 60 * 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.d(TAG, "onTick==" + millisUntilFinished);
                initData();
            }

            @Override
            public void onFinish() {
                // The guard is cleared before initData runs so that initData can start the next
                // timer, such as the count to wake time once bedtime has passed.
                cancelTimeout();
                initData();
            }

        };
        countDownTimer.start();
    }

    private void cancelTimeout() {
        LogUtils.d(TAG, "cancelTimerOut");
        timerStarted = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private boolean saveSleepTime() {
        // Checks run in this order; an empty sleepDate is not null and passes this check.
        if (sleepDate == null || startTime == 0 || endTime == 0) {
            ToastUtils.show("还没选择就寝或者起床时间哦！");
            return false;
        }

        if (startTime > DateUtils.getSleepLimitMillis()) {
            ToastUtils.show("就寝时间建议不要超过24点哦！");
            return false;
        }

        // Whole hours are truncated before the comparison, so 16 h 59 min gives 16 and passes,
        // while 17 h is rejected; a negative span gives a result of 0 or less and falls through to
        // the next check.
        if ((endTime - startTime) / 1000 / 3600 > 16) {
            ToastUtils.show("睡眠时间建议不要超过16小时哦！");
            return false;
        }

        long sleepDuration = endTime - startTime;
        if (sleepDuration < 0) {
            ToastUtils.show("起床时间必须大于就寝时间哦！");
            return false;
        }

        // Stored as hours, a dot and unpadded minutes; for example, 26,100 s gives 7 h 15 min,
        // stored as "7.15", and 2,700 s gives "0.45".
        int sleepTime = (int) ((endTime - startTime) / 1000);
        int hourTime = sleepTime / 3600;
        int minTime = sleepTime % 3600 / 60;
        if (hourTime > 0) {
            durationTime = hourTime + "." + minTime;
        } else {
            durationTime = "0." + minTime;
        }
        SleepDbManager sleepDbManager = SleepDbManager.getInstance(getContext());
        ToolSleepBean bean = new ToolSleepBean();
        bean.setStartDate(startTime);
        bean.setDurationTime(durationTime);
        bean.setCreateDate(sleepDate);
        bean.setEndDate(endTime);
        bean.setIntervalType(intervalType);
        bean.setRemarksTip(remarksTip);
        // An insert result of -1 is treated as a failed write: it is logged and false is returned,
        // so callers skip the refresh.
        long id = sleepDbManager.insert(bean);
        if (id == -1) {
            LogUtils.e(TAG, "saveTimeToLocalDB 保存数据失败");
            return false;
        }


        return true;
    }

    private void showEndSleepDialog() {
        if (sleepBean == null) {
            return;
        }
        CustomDialog customDialog = new CustomDialog(activity, true);
        customDialog.setCanceledOnTouchOutside(true);
        if (!customDialog.isShowing()) {
            View dialogView = View.inflate(activity, R.layout.dialog_tool_end_sleep, null);
            TextView contentText = dialogView.findViewById(R.id.contentTv);
            Button leftButton = dialogView.findViewById(R.id.leftBtn);
            Button rightButton = dialogView.findViewById(R.id.rightBtn);
            // The duration shown runs from the stored bedtime to the moment the dialog opens, not
            // to the planned wake time.
            int sleepDuration = (int) ((System.currentTimeMillis() - sleepBean.getStartDate()) / 1000);
            contentText.setText("你的睡眠时间已达到" + DateUtils.formatDurationText(sleepDuration) + "，是否现在结束？");
            leftButton.setOnClickListener(v -> customDialog.dismiss());
            rightButton.setOnClickListener(v -> {
                endSleep(customDialog, v);
            });
            customDialog.setContentLayout(dialogView);
            customDialog.show();
        }
    }

    private void endSleep(CustomDialog customDialog, View v) {
        sleepDate = sleepBean.getCreateDate();
        startTime = sleepBean.getStartDate();
        endTime = sleepBean.getEndDate();
        // The planned end is replaced by now, so ending early stores the real wake time.
        endTime = System.currentTimeMillis();
        // If bedtime has not arrived yet, start is clamped to now, giving a zero duration instead
        // of a negative one that saveSleepTime would reject.
        if (startTime > endTime) {
            startTime = endTime;
        }
        int sleepTime = (int) ((endTime - startTime) / 1000);

        int hourTime = sleepTime / 3600;
        int minTime = sleepTime % 3600 / 60;
        if (hourTime > 0) {
            durationTime = hourTime + "." + minTime;
        } else {
            durationTime = "0." + minTime;
        }
        // Marks the record as ended through this dialog; startSleep saves with the value it holds
        // at that time.
        intervalType = 1;
        if (saveSleepTime()) {
            initData();
        }
        // The dialog closes whether or not the save succeeded; on failure the screen keeps its
        // in-progress state.
        customDialog.dismiss();
    }
}
