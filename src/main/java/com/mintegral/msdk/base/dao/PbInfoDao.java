/*
 * Stores one report string per package name in the pbinfo table, tagged with a uuid.
 * insertOrUpdate checks existsPackage to choose between update and insert, and insertOrUpdateAll
 * runs it for a whole list on a new thread under one uuid. getAll reads the rows back as PbInfo
 * objects, while deleteByPackage and deleteAll remove them. Each method locks on the singleton and
 * logs any Throwable through Logger instead of rethrowing it.
 */
package com.mintegral.msdk.base.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.mintegral.msdk.base.entity.PbInfo;
import com.mintegral.msdk.base.utils.Logger;
import com.mintegral.msdk.out.Campaign;

import java.util.ArrayList;
import java.util.List;

public class PbInfoDao extends BaseDao<Campaign> {
    private static final String TAG = PbInfoDao.class.getName();
    /**
     * Built once with the DbHelper of the first getInstance call; later helpers are ignored.
     */
    private static PbInfoDao instance;

    private PbInfoDao(DbHelper dbHelper) {
        super(dbHelper);
    }

    public static PbInfoDao getInstance(DbHelper dbHelper) {
        if (instance == null) {
            synchronized (PbInfoDao.class) {
                if (instance == null) {
                    instance = new PbInfoDao(dbHelper);
                }
            }
        }
        return instance;
    }

    /**
     * True when some pbinfo row has this name; any Throwable is logged and gives false, so
     * insertOrUpdate then inserts.
     */
    private boolean existsPackage(String packageName) {
        synchronized (this) {
            boolean result = false;
            try {
                String sql = "SELECT package_name FROM pbinfo WHERE package_name=?";
                Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{packageName});
                if (cursor != null && cursor.getCount() > 0) {
                    result = true;
                    cursor.close();
                } else {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Throwable th) {
                Logger.error(TAG, th.getMessage(), th);
            }
            return result;
        }
    }

    /**
     * The uuid is written on update as well, replacing the one stored earlier for that package.
     * Returns the number of rows updated or the new row id; -1 when the database is null or the
     * write fails, and 0 for a null pbInfo.
     */
    public final long insertOrUpdate(PbInfo pbInfo, String uuid) {
        synchronized (this) {
            long result = -1;
            if (pbInfo == null) {
                return 0;
            }
            try {
                if (getWritableDatabase() != null) {
                    ContentValues values = new ContentValues();
                    values.put("package_name", pbInfo.packageName);
                    values.put("report", pbInfo.report);
                    values.put("uuid", uuid);

                    if (existsPackage(pbInfo.packageName)) {
                        Logger.debug(TAG, "insertOrUpdate update:" + pbInfo.packageName);

                        String whereClause = "package_name = ?";
                        result = getWritableDatabase().update("pbinfo", values, whereClause, new String[]{pbInfo.packageName});
                    } else {
                        Logger.debug(TAG, "insertOrUpdate insert:" + pbInfo.packageName);
                        result = getWritableDatabase().insert("pbinfo", null, values);
                    }
                }
            } catch (Throwable th) {
                Logger.error(TAG, th.getMessage(), th);
            }
            return result;
        }
    }


    /**
     * 根据 package 删除
     */
    public final void deleteByPackage(String pkg) {
        // Removes every row whose package_name equals pkg; it does nothing when the writable
        // database is null.
        synchronized (this) {
            try {
                String whereClause = "package_name = ?";
                if (getWritableDatabase() != null) {
                    getWritableDatabase().delete("pbinfo", whereClause, new String[]{pkg});
                    Logger.debug(TAG, "deleteByPKG：" + pkg);
                }
            } catch (Throwable th) {
                Logger.error(TAG, th.getMessage(), th);
            }

        }
    }

    /**
     * Copies package_name, report and uuid from each row; returns null when the table is empty or
     * the read fails.
     */
    public final List<PbInfo> getAll() {
        synchronized (this) {
            String sql = null;
            Cursor cursor = null;
            List<PbInfo> list = null;
            try {
                sql = "SELECT * FROM pbinfo";
                cursor = getReadableDatabase().rawQuery(sql, null);
                if (cursor != null && cursor.getCount() > 0) {
                    list = new ArrayList<PbInfo>();
                    PbInfo pbInfo;
                    while (cursor.moveToNext()) {
                        pbInfo = new PbInfo();
                        pbInfo.packageName = cursor.getString(cursor.getColumnIndex("package_name"));
                        pbInfo.report = cursor.getString(cursor.getColumnIndex("report"));
                        pbInfo.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                        Logger.debug(TAG, "getAllPBInfo pb：" + pbInfo.packageName + " uuid:" + pbInfo.uuid);
                        list.add(pbInfo);
                    }
                    Logger.debug(TAG, "getAllPBInfo lis.size:" + list.size());
                }
            } catch (Throwable th) {
                Logger.error(TAG, th.getMessage(), th);
            } finally {
                // Closing is wrapped in its own try so a failure while closing is logged and the
                // list already built is still returned.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable th) {
                        Logger.error(TAG, th.getMessage(), th);
                    }
                }
            }
            return list;
        }
    }

    /**
     * Passing a null where clause to delete removes every row in pbinfo.
     */
    public final void deleteAll() {
        synchronized (this) {
            try {
                if (getWritableDatabase() != null) {
                    getWritableDatabase().delete("pbinfo", null, null);
                    Logger.debug(TAG, "deleteAll");
                }
            } catch (Throwable th) {
                Logger.error(TAG, th.getMessage(), th);
            }
        }
    }

    /**
     * Returns after starting one new thread per call; a null or empty list only logs and starts
     * nothing. Every item is written with the same uuid, and the caller's list is read by that
     * thread after this returns.
     */
    public final void insertOrUpdateAll(final List<PbInfo> pbInfos, final String uuid) {
        synchronized (this) {
            if (pbInfos == null || pbInfos.size() == 0) {
                Logger.debug(TAG, "insertOrUpdate size为空 return");
                return;
            }

            final Thread runnable = new Thread(new Runnable() {

                @Override
                public void run() {
                    for (final PbInfo pbInfo : pbInfos) {
                        Logger.debug(TAG, "insertOrUpdate strat list size:" + pbInfos.size() + " uuid:" + uuid);
                        // PbInfoDao.this is the enclosing instance; each call takes its lock
                        // separately, so other writes can run between items.
                        PbInfoDao.this.insertOrUpdate(pbInfo, uuid);
                    }
                }
            });
            runnable.start();
        }
    }

}
