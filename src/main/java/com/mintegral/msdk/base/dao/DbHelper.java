/*
 * Opens the local SQLite database and, when it is first created, makes three tables: offer wall
 * clicks, package records and package report rows.
 */
package com.mintegral.msdk.base.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "msdk.db";
    private static final int DB_VERSION = 1;

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets the statements run without error when a table is already present; the
        // columns line up with the OfferWallClick, PackageInfo and PbInfo fields.
        db.execSQL("CREATE TABLE IF NOT EXISTS offer_wall_click (id INTEGER PRIMARY KEY AUTOINCREMENT, clickId TEXT, time INTEGER, "
                + "noticeUrl TEXT, unitId TEXT, host TEXT, campaignId TEXT, install_status INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS pinfo (package_name TEXT, label INTEGER, modify_time INTEGER, pkg_source TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS pbinfo (package_name TEXT, report TEXT, uuid TEXT)");
    }

    /**
     * With DB_VERSION fixed at 1 this is not reached; raising the version makes SQLiteOpenHelper
     * call it with the old and new numbers.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
