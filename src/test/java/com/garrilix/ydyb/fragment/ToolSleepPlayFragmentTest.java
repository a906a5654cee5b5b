/*
 * Drives the sleep screen that MainActivity shows under Robolectric, as a user would. Tests click
 * views, fill the date and time pickers, and then read back visibility, texts, toasts and the rows
 * stored through SleepDbManager. Before each test the SleepDbManager singleton is reset, so rows
 * never carry from one test to the next, and every test launches a fresh activity. The click and
 * pick helpers drain the main looper, so dialogs and UI updates have run before any assertion.
 * Times are built from the real clock, so each expectation is chosen to hold whenever the suite
 * runs.
 */
package com.garrilix.ydyb.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.garrilix.common.bean.walk.ToolSleepBean;
import com.garrilix.ydyb.MainActivity;
import com.garrilix.ydyb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;

import unnamed.DateUtils;
import unnamed.SleepDbManager;

@RunWith(RobolectricTestRunner.class)
public class ToolSleepPlayFragmentTest {
    /**
     * The activity from the most recent launch(). All view helpers look up ids here, so after a
     * relaunch they read only the newest screen.
     */
    private MainActivity activity;

    @Before
    public void newDatabase() throws Exception {
        // SleepDbManager is a process-wide singleton; each test gets the database of its own app.
        Field instance = SleepDbManager.class.getDeclaredField("instance");
        // The field is private, so reflection must open it before reading or writing. If the field
        // is renamed, getDeclaredField throws NoSuchFieldException and every test fails in setup.
        instance.setAccessible(true);
        SleepDbManager previous = (SleepDbManager) instance.get(null);
        // This is null on the first test of a run, when nothing has built the singleton yet.
        // Closing an older instance before clearing the field keeps its database from staying
        // open.
        if (previous != null) {
            previous.close();
        }
        // With the static field null, the next db() call goes through getInstance with this test's
        // application.
        instance.set(null, null);
    }

    @Test
    public void opensWithNoRecordsAndBackClosesIt() {
        launch();
        // The database starts empty, so only the start layout and the no-record text may be
        // visible.
        assertTrue(shown(R.id.startLay));
        assertFalse(shown(R.id.endLay));
        assertTrue(shown(R.id.noRecordTv));
        assertFalse(shown(R.id.singleChartView));
        assertFalse(shown(R.id.yesterdayDesLay));
        activity.findViewById(R.id.backIv).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedTimesAndTotalShow() {
        launch();
        // at(-1, 23, 0) is yesterday at 23:00 and at(0, 7, 30) is today at 07:30. The screen's
        // total is therefore 8 h 30 min, shown as 08:30.
        pick(R.id.startTimeTv, at(-1, 23, 0));
        pick(R.id.endTimeTv, at(0, 7, 30));
        assertEquals("23:00", text(R.id.startTimeTv));
        assertEquals("07:30", text(R.id.endTimeTv));
        assertEquals("08:30", text(R.id.countTimeTv));
    }

    @Test
    public void recordsFinishedSleepIntoChartAndYesterday() {
        launch();
        // wholly yesterday, so that the sleep has ended whenever the test runs
        pick(R.id.startTimeTv, at(-1, 1, 0));
        pick(R.id.endTimeTv, at(-1, 9, 30));
        click(R.id.startSleepTv);
        assertEquals("睡眠时间已记录！", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(R.id.singleChartView));
        assertFalse(shown(R.id.noRecordTv));
        assertTrue(shown(R.id.yesterdayDesLay));
        // After saving, the summary for yesterday reads back the picked 01:00 and 09:30 exactly.
        assertEquals("入睡时间：01:00", text(R.id.ydStartTimeTv));
        assertEquals("起床时间：09:30", text(R.id.ydEndTimeTv));
        assertTrue(text(R.id.ydDesTv).contains("良好"));
        // After a finished sleep is saved, the total field reads 00:00 again.
        assertEquals("00:00", text(R.id.countTimeTv));
    }

    @Test
    public void refusesWithToastAndSavesNothing() {
        launch();
        // Nothing has been picked yet, which gives the first refusal.
        click(R.id.startSleepTv);
        assertEquals("还没选择就寝或者起床时间哦！", ShadowToast.getTextOfLatestToast());
        // A bedtime of tomorrow at 01:00, with a wake-up after it, draws the bedtime toast.
        pick(R.id.startTimeTv, at(1, 1, 0));
        pick(R.id.endTimeTv, at(1, 8, 0));
        click(R.id.startSleepTv);
        assertEquals("就寝时间建议不要超过24点哦！", ShadowToast.getTextOfLatestToast());
        // Two days ago at 10:00 to yesterday at 07:00 is 21 hours, which is over the 16 hours the
        // toast names.
        pick(R.id.startTimeTv, at(-2, 10, 0));
        pick(R.id.endTimeTv, at(-1, 7, 0));
        click(R.id.startSleepTv);
        assertEquals("睡眠时间建议不要超过16小时哦！", ShadowToast.getTextOfLatestToast());
        // Yesterday at 23:00 to yesterday at 22:00 ends an hour before it starts.
        pick(R.id.startTimeTv, at(-1, 23, 0));
        pick(R.id.endTimeTv, at(-1, 22, 0));
        click(R.id.startSleepTv);
        assertEquals("起床时间必须大于就寝时间哦！", ShadowToast.getTextOfLatestToast());
        // None of the four refused attempts may leave a row behind.
        assertNull(db().getLatestSleep());
    }

    @Test
    public void recordsOngoingSleep() throws InterruptedException {
        launch();
        // the pick drops the seconds: keep the picks and the shown total within one minute
        while (Calendar.getInstance().get(Calendar.SECOND) >= 50) {
            Thread.sleep(1000);
        }
        Calendar bedtime = Calendar.getInstance();
        bedtime.add(Calendar.HOUR_OF_DAY, -1);
        Calendar wakeUp = Calendar.getInstance();
        wakeUp.add(Calendar.HOUR_OF_DAY, 1);
        pick(R.id.startTimeTv, bedtime);
        pick(R.id.endTimeTv, wakeUp);
        click(R.id.startSleepTv);
        // No toast means the sleep was accepted. It started in the past and ends in the future, so
        // the screen switches to the running-sleep layout.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(shown(R.id.startLay));
        assertTrue(shown(R.id.endLay));
        assertEquals(DateUtils.formatDate(bedtime.getTime(), "HH:mm"), text(R.id.startSleepTimeTv));
        assertEquals("01:00", text(R.id.sleepTimeTv));
        assertEquals("你的睡眠时长已达到01小时00分钟", text(R.id.sleepTimeDesTv));
    }

    @Test
    public void ongoingSleepRefreshesEachMinuteUntilTheScreenCloses() {
        long now = System.currentTimeMillis();
        // The row is inserted before launch. It starts now, so the screen opens in the running
        // state with 00:00 elapsed.
        insert(now, now + 3_600_000);
        ActivityController<MainActivity> screen = launch();
        assertEquals("00:00", text(R.id.sleepTimeTv));
        // a newer record, an hour in, shows on the next minute's tick
        insert(now - 3_600_000, now + 3_600_000);
        // idleFor advances the paused main looper's clock by one minute. That runs the screen's
        // per-minute refresh, which then shows the newer row, one hour in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("01:00", text(R.id.sleepTimeTv));
        screen.pause().stop().destroy();
        // Clearing the log first drops the entries written before destroy. From here, an empty log
        // under the fragment's tag is the test's sign that no refresh ran after the screen closed.
        ShadowLog.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(ShadowLog.getLogsForTag("ToolSleepPlayFragment").isEmpty());
    }

    @Test
    public void ongoingSleepReturnsToStartViewAtWakeUp() throws Exception {
        long now = System.currentTimeMillis();
        // The wake-up is 300 ms from now, so the screen opens in the running state.
        insert(now - 3_600_000, now + 300);
        launch();
        assertTrue(shown(R.id.endLay));
        // Both clocks must move here. The real sleep carries System.currentTimeMillis past the
        // wake-up, and idleFor lets the main looper run what is pending on it.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shown(R.id.startLay));
        assertFalse(shown(R.id.endLay));
    }

    @Test
    public void endDialogCancelsOrSavesNowAsWakeUp() {
        long now = System.currentTimeMillis();
        // The sleep started two hours ago and has one hour left.
        insert(now - 2 * 3_600_000, now + 3_600_000);
        launch();
        click(R.id.endSleepTv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog counts from the row's start: now minus two hours gives 02 h 00 min.
        assertEquals("你的睡眠时间已达到02小时00分钟，是否现在结束？", ((TextView) dialog.findViewById(R.id.contentTv)).getText().toString());
        // The left button only dismisses the dialog. The stored end and the running layout stay
        // unchanged.
        dialog.findViewById(R.id.leftBtn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(now + 3_600_000, db().getLatestSleep().getEndDate());
        assertTrue(shown(R.id.endLay));

        click(R.id.endSleepTv);
        dialog = ShadowDialog.getLatestDialog();
        // The right button saves now as the wake-up and returns the screen to the start layout.
        dialog.findViewById(R.id.rightBtn).performClick();
        assertFalse(dialog.isShowing());
        ToolSleepBean saved = db().getLatestSleep();
        assertEquals(1, saved.getIntervalType());
        assertTrue(Math.abs(System.currentTimeMillis() - saved.getEndDate()) < 5_000);
        // The duration is stored as hours.minutes text, so two hours and zero minutes become 2.0.
        assertEquals("2.0", saved.getDurationTime());
        assertTrue(shown(R.id.startLay));
    }

    @Test
    public void yesterdayTextFollowsDurationBands() {
        // Durations are hours.minutes text, so 5.59 is 5 h 59 min and 9.1 is 9 h 1 min. Each pair
        // holds a stored duration and a word that yesterday's text must contain.
        String[][] bands = {{"5.59", "过短"}, {"6.0", "较短"}, {"9.0", "良好"}, {"9.1", "睡多了"}};
        for (String[] band : bands) {
            ToolSleepBean bean = new ToolSleepBean();
            bean.setCreateDate(DateUtils.formatDate(at(-1, 0, 0).getTime(), "yyyy-MM-dd"));
            bean.setDurationTime(band[0]);
            // Rows from earlier rounds stay in the database. Each round inserts one more row dated
            // yesterday and launches a new activity to read it.
            db().insert(bean);
            launch();
            assertTrue(band[0], text(R.id.ydDesTv).contains(band[1]));
        }
    }

    @Test
    public void savesDurationAsHoursDotMinutesUnderPaddedDate() {
        launch();
        pick(R.id.startTimeTv, date(2026, Calendar.MARCH, 5, 23, 0));
        pick(R.id.endTimeTv, date(2026, Calendar.MARCH, 6, 6, 5));
        click(R.id.startSleepTv);
        // 23:00 to 06:05 the next day is 7 h 5 min. It is stored as 7.5, with the minutes
        // unpadded, under the bedtime's day in yyyy-MM-dd form.
        assertEquals("7.5", db().getSleepByDate("2026-03-05").getDurationTime());
    }

    private ActivityController<MainActivity> launch() {
        // setup() takes the activity through create, start, resume and visible. The controller is
        // returned so a test can drive the rest of the lifecycle.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        activity = screen.get();
        return screen;
    }

    private static SleepDbManager db() {
        // This always returns the application-wide singleton. After newDatabase clears it, it is
        // built again for this test's application.
        return SleepDbManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Writes a row straight to the database, bypassing the screen's checks. createDate is taken
     * from start in the same yyyy-MM-dd form that getSleepByDate is queried with.
     */
    private static void insert(long start, long end) {
        ToolSleepBean bean = new ToolSleepBean();
        bean.setStartDate(start);
        bean.setEndDate(end);
        bean.setCreateDate(DateUtils.formatDate(start, "yyyy-MM-dd"));
        bean.setDurationTime("0.0");
        db().insert(bean);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // idle() runs everything the click posted to the main looper, such as showing a dialog, so
        // the next line sees its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean shown(int id) {
        // isShown is true only when the view and all of its ancestors are visible. A visible child
        // of a hidden layout therefore reads false.
        return activity.findViewById(id).isShown();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks a date and then a time in the screen's two pickers, as a user would. */
    private void pick(int id, Calendar when) {
        click(id);
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        datePicker.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date opens the time picker. Idling lets that dialog appear, so
        // getLatestDialog returns it and not the date picker.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Only hour and minute are set, so the seconds of when are dropped.
        timePicker.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the day, hour and minute change; seconds and milliseconds keep the current clock's
     * values. For example, at(-1, 23, 0) called at 10:15:42 gives yesterday at 23:00:42.
     */
    private static Calendar at(int days, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return calendar;
    }

    private static Calendar date(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // The month is zero-based, hence Calendar.MARCH. Seconds stay as they were at the time of
        // the call.
        calendar.set(year, month, day, hour, minute);
        return calendar;
    }
}
