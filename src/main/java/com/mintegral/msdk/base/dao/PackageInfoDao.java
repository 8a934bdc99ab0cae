/*
 * Stores one row per package name in the pinfo table with its label, modify time and source.
 * insertOrUpdate looks the name up with existsPackage and then updates or inserts, which keeps
 * names unique; insertAll runs that for a whole list on a new thread. getAll and getTopByLabel
 * read rows back as PackageInfo objects, or null when there are none. The singleton keeps the
 * DbHelper from the first getInstance call, and every instance method locks on that instance.
 */
package com.mintegral.msdk.base.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.mintegral.msdk.base.entity.PackageInfo;
import com.mintegral.msdk.out.Campaign;

import java.util.ArrayList;
import java.util.List;

public class PackageInfoDao extends BaseDao<Campaign> {
    private static final String TAG = PackageInfoDao.class.getName();
    /**
     * Holds the instance built with the first DbHelper passed to getInstance.
     */
    private static PackageInfoDao instance;

    private PackageInfoDao(DbHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * Double-checked creation locked on the class; the dbHelper argument matters only on the first
     * call and is ignored afterwards.
     */
    public static PackageInfoDao getInstance(DbHelper dbHelper) {
        if (instance == null) {
            synchronized (PackageInfoDao.class) {
                if (instance == null) {
                    instance = new PackageInfoDao(dbHelper);
                }
            }
        }
        return instance;
    }

    /**
     * True when at least one pinfo row has this name. Any failure gives false, which makes
     * insertOrUpdate try an insert instead of an update.
     */
    private boolean existsPackage(String packageName) {
        synchronized (this) {
            boolean result = false;
            try {
                String sql = "SELECT package_name FROM pinfo WHERE package_name=?";
                Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{packageName});
                if (cursor != null && cursor.getCount() > 0) {
                    result = true;
                    cursor.close();
                } else {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Returns the number of rows changed when updating (1 for a single existing package) or the
     * new row id when inserting. It returns -1 when the database is null, the call throws, or the
     * insert fails, and 0 for a null argument.
     */
    public final long insertOrUpdate(PackageInfo packageInfo) {
        synchronized (this) {
            long result = -1;
            if (packageInfo == null) {
                return 0;
            }
            try {
                if (getWritableDatabase() != null) {
                    ContentValues values = new ContentValues();
                    values.put("package_name", packageInfo.getPackageName());
                    values.put("label", packageInfo.getLabel());
                    values.put("modify_time", packageInfo.getModifyTime());
                    values.put("pkg_source", packageInfo.getPkgSource());
                    // existsPackage takes the same monitor again, which works because Java locks
                    // are reentrant.
                    if (existsPackage(packageInfo.getPackageName())) {

                        String whereClause = "package_name = ?";
                        result = getWritableDatabase().update("pinfo", values, whereClause, new String[]{packageInfo.getPackageName()});
                    } else {
                        result = getWritableDatabase().insert("pinfo", null, values);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Reads rows whose label is not 0, highest label first. limit is concatenated into the SQL, so
     * limit 5 gives "... DESC LIMIT 5", and a negative value removes the limit in SQLite. Returns
     * null when no row matches or the query fails.
     */
    public final List<PackageInfo> getTopByLabel(int limit) {
        synchronized (this) {
            String sql = null;
            Cursor cursor = null;
            List<PackageInfo> list = null;
            try {
                sql = "SELECT * FROM pinfo WHERE label <> 0 " + " ORDER BY "
                        + "label"
                        + " DESC LIMIT "
                        + limit;
                cursor = getReadableDatabase().rawQuery(sql, null);
                if (cursor != null && cursor.getCount() > 0) {
                    list = new ArrayList<PackageInfo>();
                    PackageInfo packageInfo;
                    while (cursor.moveToNext()) {
                        packageInfo = new PackageInfo();
                        packageInfo.setPackageName(cursor.getString(cursor.getColumnIndex("package_name")));
                        packageInfo.setLabel(cursor.getInt(cursor.getColumnIndex("label")));
                        packageInfo.setModifyTime(cursor.getLong(cursor.getColumnIndex("modify_time")));
                        packageInfo.setPkgSource(cursor.getString(cursor.getColumnIndex("pkg_source")));
                        list.add(packageInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return list;
        }
    }


    /**
     * Returns at once; a new thread is started per call and writes each item through
     * insertOrUpdate, which takes the lock separately for each item, so other calls can interleave
     * between items. The thread reads the caller's list after this returns, so the list must not
     * be changed meanwhile. A null or empty list starts no thread.
     */
    public final void insertAll(final List<PackageInfo> packageInfos) {
        synchronized (this) {
            if (packageInfos == null || packageInfos.size() == 0) {
                return;
            }

            // The lock is held only while the thread is created and started, not while it writes.
            final Thread runnable = new Thread(new Runnable() {

                @Override
                public void run() {
                    for (final PackageInfo packageInfo : packageInfos) {
                        insertOrUpdate(packageInfo);
                    }
                }
            });
            runnable.start();
        }

    }

    /**
     * Reads every pinfo row in table order; null, not an empty list, when the table is empty or
     * the read fails.
     */
    public final List<PackageInfo> getAll() {
        synchronized (this) {
            String sql = null;
            Cursor cursor = null;
            List<PackageInfo> list = null;
            try {
                sql = "SELECT * FROM pinfo";
                cursor = getReadableDatabase().rawQuery(sql, null);
                if (cursor != null && cursor.getCount() > 0) {
                    list = new ArrayList<PackageInfo>();
                    PackageInfo packageInfo;
                    while (cursor.moveToNext()) {
                        packageInfo = new PackageInfo();
                        packageInfo.setPackageName(cursor.getString(cursor.getColumnIndex("package_name")));
                        packageInfo.setLabel(cursor.getInt(cursor.getColumnIndex("label")));
                        packageInfo.setModifyTime(cursor.getLong(cursor.getColumnIndex("modify_time")));
                        packageInfo.setPkgSource(cursor.getString(cursor.getColumnIndex("pkg_source")));
                        list.add(packageInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return list;
        }
    }

}
