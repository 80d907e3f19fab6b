/*
 * Writes a 9:00–12:00 event with a 10-minute alert into the device calendar through the
 * CalendarContract provider, and finds or deletes events by scanning all rows for a matching _ID.
 * Every inserted event carries the same baseEventId, which is what hasEvent and deleteEvent search
 * for. All calls use BaseApp's ContentResolver and assume calendar permission has already been
 * granted.
 */
package app.home.deeplink;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;

import app.base.core.helper.ToastUtil;
import app.framework.base.info.AppInfo;

import com.android.base.application.BaseApp;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarReminder {

    /** 添加日历事件使用的id */
    public static final int baseEventId = AppInfo.get().getEventId();

    /** 添加每日重复的日程提醒 */
    public static void addDailyReminder() {
        insertEvent(0, "FREQ=DAILY;WKST=SU");
        ToastUtil.show("日程通知添加成功");
    }

    /**
     * @param dayAfter 几天后开始，0为当前天，1为明天
     * @param rule 规则字符串，如 FREQ=MONTHLY;INTERVAL=1;COUNT=12;WKST=MO;BYDAY=SA;BYSETPOS=2
     */
    @SuppressLint("MissingPermission")
    public static void insertEvent(int dayAfter, String rule) {
        Calendar startTime = Calendar.getInstance();
        startTime.add(Calendar.DAY_OF_MONTH, dayAfter);
        int y = startTime.get(Calendar.YEAR);
        int M = startTime.get(Calendar.MONTH);
        int d = startTime.get(Calendar.DAY_OF_MONTH);
        // Calendar.set(y, M, d, h, m) keeps the current seconds and milliseconds, so a call at
        // 15:42:17.250 with dayAfter 1 gives tomorrow 09:00:17.250 to 12:00:17.250.
        startTime.set(y, M, d, 9, 0);
        long startMillis = startTime.getTimeInMillis();
        startTime.set(y, M, d, 12, 0);
        long endMillis = startTime.getTimeInMillis();

        ContentValues event = new ContentValues();
        event.put(Events.DTSTART, startMillis);
        event.put(Events.DTEND, endMillis);

        event.put(Events.TITLE, AppInfo.get().getAppName() + "温馨提示：签到金币别忘了领哦");
        // Targets calendar row 1 and forces the event _ID, so the stored row has the id that the
        // lookup methods match against.
        event.put(Events.CALENDAR_ID, 1);
        event.put(Events._ID, baseEventId);
        // A null or empty rule inserts a one-off event instead of a recurring one.
        if (!TextUtils.isEmpty(rule)) {
            event.put(Events.RRULE, rule);
        }
        event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

        Uri newEvent  = BaseApp.instance().getContentResolver().insert(Events.CONTENT_URI, event);

        // A null URI means no event row was created, so no reminder is attached.
        if (newEvent != null) {
            // 添加事件提醒
            long eventID = ContentUris.parseId(newEvent);
            // 事件提醒的设定
            ContentValues values = new ContentValues();
            values.put(Reminders.EVENT_ID, eventID);
            // Fires an alert 10 minutes before DTSTART, which is 08:50 local time.
            values.put(Reminders.MINUTES, 10);
            values.put(Reminders.METHOD, Reminders.METHOD_ALERT);
            BaseApp.instance().getContentResolver().insert(Reminders.CONTENT_URI, values);
        }
    }

    /**
     * 查询日历系统是否存在该事件
     */
    @SuppressLint("MissingPermission")
    public static boolean hasEvent(int eventId) {
        boolean match = false;
        String[] projection = {Events._ID, Events.TITLE};
        // Queries every column of every event and walks the rows one by one; the projection array
        // only supplies the column name read from each row.
        Cursor cursor = BaseApp.instance().getContentResolver().query(Events.CONTENT_URI, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(cursor.getColumnIndex(projection[0]));
                // Stops at the first row whose id matches; the cursor is closed afterwards whether
                // or not a match was found.
                if (id == eventId) {
                    match = true;
                    break;
                }
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return match;
    }

    /**
     * 根据事件id 删除
     */
    @SuppressLint("MissingPermission")
    public static void deleteEvent(int eventId) {
        String[] projection = {Events._ID, Events.TITLE};
        Cursor cursor = BaseApp.instance().getContentResolver().query(Events.CONTENT_URI, null, null, null, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int id = cursor.getInt(cursor.getColumnIndex(projection[0]));
                    // Each matching row is deleted in turn, and each success shows a toast. The
                    // first failed delete returns at once, and the finally block still closes the
                    // cursor.
                    if (id == eventId) {
                        Uri deleteUri = ContentUris.withAppendedId(Events.CONTENT_URI, id);
                        int rows = BaseApp.instance().getContentResolver().delete(deleteUri, null, null);
                        if (rows <= 0) {
                            //事件删除失败
                            return;
                        }
                        ToastUtil.show("日程通知删除成功");
                    }
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
