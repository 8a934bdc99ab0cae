/*
 * Keeps offer-wall click records in the offer_wall_click table, one row per request id (clickId),
 * grouped by unitId and host. insertOrUpdateClick saves a click with install_status 0, and
 * updateInstallStatus later sets it to 1 for a campaignId and unitId pair. getInstalledCampaignIds
 * and getUninstalledClicks read those two groups back, and deleteExpired prunes old rows that are
 * still at 0. Every instance method locks on the single instance that getInstance builds lazily
 * from the application context, so the helper queries can run inside the write methods. Most
 * failures are printed and swallowed, so callers see a null list or no change rather than an
 * exception.
 */
package com.mintegral.msdk.base.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.mintegral.msdk.base.controller.AppController;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.entity.OfferWallClick;
import com.mintegral.msdk.base.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class OfferWallClickDao extends BaseDao<OfferWallClick> {
    private static final String TAG = OfferWallClickDao.class.getName();
    /**
     * Stays null while AppController has no context, so getInstance tries again on each later call
     * instead of caching a failure.
     */
    private static OfferWallClickDao instance;

    private OfferWallClickDao(DbHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * 删除该unitId下已过期且未安装的点击记录
     *
     * @param expires 过期时长(毫秒)
     */
    public final void deleteExpired(long expires, String unitId) {
        // The lock is reentrant, so this serializes with every other method on the same instance
        // without blocking the nested helper calls.
        synchronized (this) {
            try {
                if (!TextUtils.isEmpty(unitId)) {
                    StringBuilder whereClause = new StringBuilder();
                    // The cutoff goes into the SQL as a number and only unitId is bound; with now
                    // = 1,000,000 and expires = 600,000 the clause is "time<400000", so rows older
                    // than expires ms go. Rows with install_status 1 are always kept.
                    whereClause
                            .append("time<")
                            .append(System.currentTimeMillis() - expires)
                            .append(" and unitId=? and install_status=0");

                    if (getWritableDatabase() != null) {
                        getWritableDatabase().delete("offer_wall_click", whereClause.toString(), new String[]{unitId});
                    }
                } else {
                    // An empty or null unitId deletes nothing; it only logs a warning.
                    Logger.warn(TAG, "unitId not for null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存点击记录，clickId已存在时更新
     */
    public final void insertOrUpdateClick(CampaignEx campaign, String unitId) {
        synchronized (this) {
            try {
                // && binds tighter than ||, so this returns only when the database is null or when
                // campaign is null and unitId is empty at the same time.
                if (getWritableDatabase() == null || campaign == null && TextUtils.isEmpty(unitId)) {
                    return;
                }

                // time is stamped with the current millis so deleteExpired and the per-host
                // eviction can compare rows; install_status is written as 0 on update too, so
                // saving a click again for a request resets it to uninstalled.
                ContentValues values = new ContentValues();
                values.put("clickId", campaign.getRequestId());
                values.put("time", System.currentTimeMillis());
                values.put("noticeUrl", campaign.getNoticeUrl());
                values.put("unitId", unitId);
                values.put("host", campaign.getHost());
                values.put("campaignId", campaign.getId());
                values.put("install_status", 0);

                // A row whose clickId already exists is updated in place; an empty request id
                // skips the lookup and always takes the insert path.
                if (!TextUtils.isEmpty(campaign.getRequestId()) && existsClick(campaign.getRequestId())) {
                    String[] whereArgs = {String.valueOf(campaign.getRequestId())};
                    getWritableDatabase().update("offer_wall_click", values, "clickId=?", whereArgs);
                } else {
                    // Caps rows per host at 100: with 100 rows already there (count > 99), the row
                    // with the oldest time is removed before inserting, leaving 100. Only one row
                    // is removed per insert, so a count already above 100 does not shrink.
                    if (countByHost(campaign.getHost()) > 99) {
                        getWritableDatabase().execSQL("delete from offer_wall_click WHERE id in(select id from offer_wall_click where host=? order by time asc limit 1)", new Object[]{campaign.getHost()});
                    }
                    getWritableDatabase().insert("offer_wall_click", null, values);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Changes nothing unless both ids are non-empty, and it changes every row matching both. Only
     * SQLException is caught here, unlike the other methods, which catch Exception.
     */
    public final void updateInstallStatus(String campaignId, String unitId) {
        synchronized (this) {
            if (!TextUtils.isEmpty(campaignId) && !TextUtils.isEmpty(unitId)) {
                try {
                    String sql = "UPDATE offer_wall_click Set install_status==1 WHERE campaignId=? AND unitId=?";
                    if (getReadableDatabase() != null) {
                        getReadableDatabase().execSQL(sql, new Object[]{campaignId, unitId});
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Returns the campaignId of each installed row for unitId, one entry per row, so a campaign
     * with several clicks appears several times. Returns null, not an empty list, when unitId is
     * empty, no row matches, or the query fails.
     */
    public final List<String> getInstalledCampaignIds(String unitId) {
        synchronized (this) {
            String sql = null;
            Cursor cursor = null;
            List<String> list = null;

            if (!TextUtils.isEmpty(unitId)) {
                try {
                    sql = "SELECT * FROM offer_wall_click where unitId=? and install_status=1";
                    // The database is not null-checked here; a null handle throws, the exception
                    // is caught below, and the method returns null.
                    cursor = getReadableDatabase().rawQuery(sql, new String[]{unitId});
                    if (cursor != null && cursor.getCount() > 0) {
                        list = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            list.add(cursor.getString(cursor.getColumnIndex("campaignId")));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the cursor on every path, including a failure
                    // partway through reading rows.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            return list;
        }
    }

    /**
     * Builds one OfferWallClick per row still at install_status 0 for unitId. Returns null when
     * unitId is empty, nothing matches, or the query fails.
     */
    public final List<OfferWallClick> getUninstalledClicks(String unitId) {
        synchronized (this) {
            String sql = null;
            Cursor cursor = null;
            List<OfferWallClick> list = null;

            if (!TextUtils.isEmpty(unitId)) {
                try {
                    sql = "SELECT * FROM offer_wall_click where unitId=? and install_status=0";
                    cursor = getReadableDatabase().rawQuery(sql, new String[]{unitId});
                    if (cursor != null && cursor.getCount() > 0) {
                        list = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            String cachedUnitId = cursor.getString(cursor.getColumnIndex("unitId"));
                            String clickId = cursor.getString(cursor.getColumnIndex("clickId"));
                            String noticeUrl = cursor.getString(cursor.getColumnIndex("noticeUrl"));
                            long time = cursor.getLong(cursor.getColumnIndex("time"));
                            String host = cursor.getString(cursor.getColumnIndex("host"));

                            // The constructor takes campaignId, noticeUrl, clickId, time, unitId,
                            // host, install_status in that order, which differs from the order the
                            // locals were read.
                            OfferWallClick offerWallClick = new OfferWallClick(
                                    cursor.getString(cursor.getColumnIndex("campaignId")),
                                    noticeUrl,
                                    clickId,
                                    time,
                                    cachedUnitId,
                                    host,
                                    cursor.getInt(cursor.getColumnIndex("install_status")));

                            list.add(offerWallClick);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            return list;
        }
    }

    /**
     * Double-checked creation under the shared DaoLock.class monitor. It returns null while the
     * application context is missing, so callers must handle a null result.
     */
    public static OfferWallClickDao getInstance() {
        try {
            if (instance == null) {
                synchronized (DaoLock.class) {
                    if (instance == null) {
                        Context context = AppController.getInstance().getContext();
                        if (context != null) {
                            instance = new OfferWallClickDao(DbHelperFactory.create(context));
                        } else {
                            Logger.warn(TAG, "OfferWallClickDao get Context is null");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }



    /**
     * Reports whether any row already carries this clickId, returning true at the first row whose
     * value equals it. It returns false on no match or on any failure, and the finally block still
     * closes the cursor after the early return.
     */
    private boolean existsClick(String clickId) {
        synchronized (this) {
            Cursor cursor = null;
            boolean result = false;
            try {
                String sql = "select * from offer_wall_click where clickId = ?";
                cursor = getReadableDatabase().rawQuery(sql, new String[]{clickId});
                if (null != cursor && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String _clickId = cursor.getString(cursor.getColumnIndex("clickId"));
                        if (_clickId.equals(clickId)) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return result;
        }
    }

    /**
     * Counts rows for host with count(*), which always yields one result row; 0 is returned if the
     * query fails, which lets the eviction in insertOrUpdateClick be skipped.
     */
    private int countByHost(String host) {
        synchronized (this) {
            Cursor cursor = null;
            int result = 0;
            try {
                String sql = "select count(*) from offer_wall_click where host=?";
                cursor = getReadableDatabase().rawQuery(sql, new String[]{host});
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        result = cursor.getInt(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return result;
        }
    }
}
