/*
 * Base for table access objects: subclasses reach the database only through the DbHelper given at
 * construction, for reads or writes.
 */
package com.mintegral.msdk.base.dao;

import android.database.sqlite.SQLiteDatabase;

public class BaseDao<T> {
    private DbHelper dbHelper;

    public BaseDao(DbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    protected SQLiteDatabase getReadableDatabase() {
        return dbHelper.getReadableDatabase();
    }

    protected SQLiteDatabase getWritableDatabase() {
        return dbHelper.getWritableDatabase();
    }
}
