/*
 * Records calendar events the app writes, for tests to read back. insert stores the values for any
 * URI whose path contains "events" in the shared events list. query returns every stored event as
 * _ID and TITLE rows, and delete removes events by the id at the end of the URI. Tests read the
 * list directly to see what the app added or removed.
 */
package com.bravatro.xingfuyouyu;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;

/** The system calendar, played by the test: keeps the events the app adds. */
public class CalendarProvider extends ContentProvider {
    /**
     * Holds the inserted values in insertion order. query, delete and the tests all use this same
     * list.
     */
    public final List<ContentValues> events = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Events._ID, CalendarContract.Events.TITLE});
        // Projection, selection, arguments and sort are ignored, so every stored event comes back
        // in insertion order.
        for (ContentValues event : events) cursor.addRow(new Object[]{event.getAsLong(CalendarContract.Events._ID), event.getAsString(CalendarContract.Events.TITLE)});
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts on other paths are not stored, but they still get a URI back.
        if (uri.getPath().contains("events")) events.add(values);
        // The returned id is the value's "_id" when present, otherwise 1. For example, inserting
        // without "_id" into .../events returns .../events/1.
        return ContentUris.withAppendedId(uri, values.containsKey("_id") ? values.getAsLong("_id") : 1);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        long id = ContentUris.parseId(uri);
        // Every stored event with a matching _ID is removed, but the count is capped at 1.
        // Deleting .../events/5 when two events have _ID 5 removes both and returns 1.
        return events.removeIf(e -> e.getAsLong(CalendarContract.Events._ID) == id) ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Nothing is changed, and zero rows are reported.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
