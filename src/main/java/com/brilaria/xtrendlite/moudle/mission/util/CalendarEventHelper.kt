/*
 * Economic-event reminders and the daily sign-in reminder are written as rows of the calendar
 * provider through the application's ContentResolver, and economic-event reminders are read back
 * from it. Each write goes through insertEvent, which looks up the app calendar by name and local
 * account type and creates it when it is missing, then adds one alert row with insertReminder.
 * updateEvent deletes every event carrying the same description and adds the reminder again, so an
 * event gets a new id on each update. queryReminders reads a window of whole days and makes one
 * extra query per event for its alert minutes. A SecurityException is logged and turned into -1,
 * 0, null or an empty map.
 */
package com.brilaria.xtrendlite.moudle.mission.util

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.CalendarContract
import com.brilaria.xtrendlite.entity.SaveCalRemObj
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Writes the app's reminders into the system calendar (CalendarContract): the economic-event
 * reminders, kept per event with the event id in the description, and the daily sign-in reminder.
 * Events go into the app's own local calendar, created on first use. The caller holds the
 * READ_CALENDAR and WRITE_CALENDAR permissions; without them every call does nothing and queries
 * answer an empty map.
 */
class CalendarEventHelper(context: Context?) {

    companion object {
        private const val CALENDAR_NAME = "xtrendlite"
        private const val CALENDAR_DISPLAY_NAME = "XTrend Lite"
        /**
         * 86,400,000 ms; it is used both to push the sign-in event one day ahead and to size the
         * query window.
         */
        private const val DAY_MILLIS = 24 * 60 * 60 * 1000L
        /**
         * Converted to a span of 1,800,000 ms and written to the repeating event as the duration
         * "PT30M".
         */
        private const val SIGN_EVENT_MINUTES = 30
        /**
         * Patterns are tried in this order and the first strict match wins, so "01-05-2024" is
         * read day-first as 1 May; the month-first pattern is reached only when that reading
         * fails, as with "05-13-2024".
         */
        private val DATE_PATTERNS = arrayOf("yyyy-MM-dd", "dd-MM-yyyy", "yyyy/MM/dd", "dd/MM/yyyy", "MM-dd-yyyy")
    }

    /**
     * Every provider call goes through this context, so a null context makes each operation return
     * its empty answer.
     */
    private val appContext: Context? = context?.applicationContext

    /** Adds the reminder of an economic event; its calendarId is set to the new event's id. */
    fun addEvent(reminder: SaveCalRemObj?): Long {
        // A null reminder gives the same -1 as a failed insert.
        if (reminder == null) {
            return -1L
        }
        // No repeat rule is passed, so insertEvent stores a fixed end time instead of a duration.
        val eventId = insertEvent(reminder.title, reminder.description, reminder.startDate, reminder.endDate, null)
        if (eventId > 0) {
            insertReminder(eventId, reminder.remindersMinutes)
            // The new id is written back only on success, so a failed insert leaves the object's
            // old calendarId as it was.
            reminder.calendarId = eventId.toString()
        }
        return eventId
    }

    /**
     * Adds the daily sign-in reminder: an event that repeats every day from tomorrow at this time,
     * with an alert when it starts. Answers the event id, or -1.
     */
    fun addEvent(title: String?, description: String?): Long {
        // The first occurrence is tomorrow at the current clock time, and the rule repeats it at
        // that time each day.
        val start = System.currentTimeMillis() + DAY_MILLIS
        val end = start + SIGN_EVENT_MINUTES * 60 * 1000L
        // A non-null rule makes insertEvent store RRULE and DURATION in place of DTEND.
        val eventId = insertEvent(title ?: "", description, start, end, "FREQ=DAILY")
        if (eventId > 0) {
            // Zero minutes puts the alert at the start of each occurrence.
            insertReminder(eventId, 0)
        }
        return eventId
    }

    /**
     * Same as addEvent(reminder), as is addReminder below.
     */
    fun addCalendarEvent(reminder: SaveCalRemObj?): Long = addEvent(reminder)

    fun addReminder(reminder: SaveCalRemObj?): Long = addEvent(reminder)

    /** Replaces the stored reminder of the same event (same description) with this one. */
    fun updateEvent(reminder: SaveCalRemObj?): Long {
        if (reminder == null) {
            return -1L
        }
        // The old event is found by description, not by calendarId, so its stored id is not
        // needed; the result is the id of the new event.
        deleteEvent(reminder)
        return addEvent(reminder)
    }

    fun updateCalendarEvent(reminder: SaveCalRemObj?): Long = updateEvent(reminder)

    fun updateReminder(reminder: SaveCalRemObj?): Long = updateEvent(reminder)

    /** Removes the stored reminders of the event (same description). */
    fun deleteEvent(reminder: SaveCalRemObj?): Int {
        // Returns 0 without a context or description, or before the app calendar exists, since
        // there is then nothing to delete.
        val resolver = appContext?.contentResolver ?: return 0
        val description = reminder?.description ?: return 0
        val calendarId = findCalendarId() ?: return 0
        return try {
            // Limiting the match to the app calendar leaves events with the same description in
            // other calendars untouched; the answer is the number of rows removed.
            resolver.delete(
                CalendarContract.Events.CONTENT_URI,
                "${CalendarContract.Events.CALENDAR_ID} = ? AND ${CalendarContract.Events.DESCRIPTION} = ?",
                arrayOf(calendarId.toString(), description)
            )
        } catch (e: SecurityException) {
            e.printStackTrace()
            0
        }
    }

    /** Removes the event of this id, as the sign-in reminder is removed. */
    fun deleteEvent(eventId: Long): Int {
        val resolver = appContext?.contentResolver ?: return 0
        // Ids of zero or below, such as the -1 that addEvent answers on failure, delete nothing.
        if (eventId <= 0) {
            return 0
        }
        return try {
            // The id is appended to the URI, so no selection is needed.
            resolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null)
        } catch (e: SecurityException) {
            e.printStackTrace()
            0
        }
    }

    fun deleteCalendarEvent(reminder: SaveCalRemObj?): Int = deleteEvent(reminder)

    fun deleteReminder(reminder: SaveCalRemObj?): Int = deleteEvent(reminder)

    /**
     * The reminders stored in the app calendar that start within [days] days from [date] (a date
     * such as "2024-05-01"; null or unreadable means today), keyed by their description, which is
     * the economic event id.
     */
    fun queryReminders(date: String?, days: Int): Map<String, SaveCalRemObj> {
        val result = HashMap<String, SaveCalRemObj>()
        val resolver = appContext?.contentResolver ?: return result
        val calendarId = findCalendarId() ?: return result
        // Midnight in the default time zone of the given date, or of today when it is null or
        // unreadable.
        val from = startOfDay(date)
        // days below 1 count as 1; e.g. "2024-05-01" with days 3 gives events starting from
        // midnight of 1 May up to, but not including, midnight of 4 May.
        val to = from + DAY_MILLIS * days.coerceAtLeast(1)
        val projection = arrayOf(
            CalendarContract.Events._ID,
            CalendarContract.Events.TITLE,
            CalendarContract.Events.DESCRIPTION,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND
        )
        try {
            resolver.query(
                CalendarContract.Events.CONTENT_URI,
                projection,
                "${CalendarContract.Events.CALENDAR_ID} = ? AND ${CalendarContract.Events.DTSTART} >= ? AND ${CalendarContract.Events.DTSTART} < ?",
                arrayOf(calendarId.toString(), from.toString(), to.toString()),
                null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Column indexes follow the projection: 0 id, 1 title, 2 description, 3 start,
                    // 4 end.
                    val eventId = cursor.getLong(0)
                    // Rows without a description are skipped, since the description is the map
                    // key.
                    val description = cursor.getString(2) ?: continue
                    val reminder = SaveCalRemObj(
                        cursor.getLong(3),
                        cursor.getLong(4),
                        cursor.getString(1) ?: "",
                        description,
                        reminderMinutes(eventId)
                    )
                    reminder.calendarId = eventId.toString()
                    // When two events share a description, the row read later replaces the earlier
                    // one.
                    result[description] = reminder
                }
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        return result
    }

    fun querySavedReminders(date: String?, days: Int): Map<String, SaveCalRemObj> = queryReminders(date, days)

    fun loadReminders(date: String?, days: Int): Map<String, SaveCalRemObj> = queryReminders(date, days)

    /**
     * Times are taken in the device's default time zone.
     */
    private fun startOfDay(date: String?): Long {
        val calendar = Calendar.getInstance()
        if (!date.isNullOrEmpty()) {
            for (pattern in DATE_PATTERNS) {
                try {
                    // With leniency off, impossible dates such as "2024-02-30" throw instead of
                    // rolling into the next month.
                    val parsed = SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(date)
                    if (parsed != null) {
                        calendar.time = parsed
                        break
                    }
                } catch (e: ParseException) {
                    // try the next pattern
                }
            }
        }
        // Reached whether or not a pattern matched; when none did, the calendar still holds the
        // current time and this truncates it to today.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    private fun insertEvent(title: String, description: String?, start: Long, end: Long, rule: String?): Long {
        val resolver = appContext?.contentResolver ?: return -1L
        // The first insert creates the calendar; -1 when it can be neither found nor created.
        val calendarId = findCalendarId() ?: createCalendar() ?: return -1L
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, description)
            put(CalendarContract.Events.DTSTART, start)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            // Marks the event as having an alarm, for the reminder row that the callers add next.
            put(CalendarContract.Events.HAS_ALARM, 1)
            // The calendar provider expects a repeating event to carry a DURATION instead of a
            // DTEND.
            if (rule != null) {
                put(CalendarContract.Events.RRULE, rule)
                // Whole minutes, at least one: the 30-minute sign-in span gives "PT30M", and any
                // span under a minute gives "PT1M".
                put(CalendarContract.Events.DURATION, "PT${((end - start) / 60000L).coerceAtLeast(1)}M")
            } else {
                // An end before the start is clamped to the start, giving a zero-length event.
                put(CalendarContract.Events.DTEND, if (end > start) end else start)
            }
        }
        return try {
            // parseId reads the id at the end of the returned URI; a null URI gives -1.
            resolver.insert(CalendarContract.Events.CONTENT_URI, values)?.let { ContentUris.parseId(it) } ?: -1L
        } catch (e: SecurityException) {
            e.printStackTrace()
            -1L
        }
    }

    /**
     * Failures are only logged, so the event can remain without its alert while the caller still
     * gets its id.
     */
    private fun insertReminder(eventId: Long, minutes: Int) {
        val resolver = appContext?.contentResolver ?: return
        val values = ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, eventId)
            put(CalendarContract.Reminders.MINUTES, minutes)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        try {
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, values)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    /**
     * Only the first reminder row is read; with no row the answer is 0, an alert at the start.
     */
    private fun reminderMinutes(eventId: Long): Int {
        val resolver = appContext?.contentResolver ?: return 0
        try {
            resolver.query(
                CalendarContract.Reminders.CONTENT_URI,
                arrayOf(CalendarContract.Reminders.MINUTES),
                "${CalendarContract.Reminders.EVENT_ID} = ?",
                arrayOf(eventId.toString()),
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    return cursor.getInt(0)
                }
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        return 0
    }

    /** The id of the app's calendar, or null before it exists. */
    private fun findCalendarId(): Long? {
        // The calendar is identified only by its name and the local account type; if several
        // match, the first row is used.
        val resolver = appContext?.contentResolver ?: return null
        try {
            resolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                arrayOf(CalendarContract.Calendars._ID),
                "${CalendarContract.Calendars.NAME} = ? AND ${CalendarContract.Calendars.ACCOUNT_TYPE} = ?",
                arrayOf(CALENDAR_NAME, CalendarContract.ACCOUNT_TYPE_LOCAL),
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0)
                }
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        return null
    }

    /** Creates the app's local calendar and answers its id. */
    private fun createCalendar(): Long? {
        // The caller is marked as a sync adapter for the local account, with the account name and
        // type in the URI, because the provider accepts new calendar rows only that way.
        val resolver = appContext?.contentResolver ?: return null
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, CALENDAR_NAME)
            put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_NAME)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME)
            put(CalendarContract.Calendars.VISIBLE, 1)
            // Owner access lets the app write events into this calendar.
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_NAME)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
        }
        val uri: Uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        return try {
            // Null when the provider returns no URI.
            resolver.insert(uri, values)?.let { ContentUris.parseId(it) }
        } catch (e: SecurityException) {
            e.printStackTrace()
            null
        }
    }
}
