/*
 * Robolectric tests of OfferWallClickDao, PackageInfoDao and PbInfoDao. Each test writes rows and
 * checks what the queries return: a second write with the same key replaces the first, clicks are
 * kept per unit id with expiry, install status and a per-host cap, and one bulk write finishes in
 * the background.
 */
package com.mintegral.msdk.base.dao;

import android.content.Context;

import com.mintegral.msdk.base.controller.AppController;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.entity.OfferWallClick;
import com.mintegral.msdk.base.entity.PackageInfo;
import com.mintegral.msdk.base.entity.PbInfo;
import com.welretia.testing.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void offerWallClicksAreStoredUpdatedExpiredAndMarkedInstalled() throws Exception {
        AppController.getInstance().init(app);
        OfferWallClickDao dao = OfferWallClickDao.getInstance();
        dao.insertOrUpdateClick(click("c1", "r1", "http://n/1"), "u1");
        // Same campaign c1 and request r1 again: the row is updated, so u1 keeps two clicks and c1
        // reports the second notice url; u2's click is not counted.
        dao.insertOrUpdateClick(click("c1", "r1", "http://n/2"), "u1");
        dao.insertOrUpdateClick(click("c2", "r2", "http://n/3"), "u1");
        dao.insertOrUpdateClick(click("c3", "r3", "http://n/4"), "u2");
        List<OfferWallClick> clicks = dao.getUninstalledClicks("u1");
        assertEquals(2, clicks.size());
        assertEquals("http://n/2", clicks.get(0).getNoticeUrl());

        // Marking c1 installed moves it from the uninstalled list to the installed ids, leaving
        // r2, the request id the click was built with.
        dao.updateInstallStatus("c1", "u1");
        assertEquals(Collections.singletonList("c1"), dao.getInstalledCampaignIds("u1"));
        assertEquals("r2", dao.getUninstalledClicks("u1").get(0).getClickId());

        // Rows younger than 60 s stay; after a 5 ms sleep an age limit of 0 removes u1's
        // uninstalled click, and an empty result reads back as null, while installed c1 and u2's
        // c3 remain.
        dao.deleteExpired(60000, "u1");
        assertEquals(1, dao.getUninstalledClicks("u1").size());
        Thread.sleep(5);
        dao.deleteExpired(0, "u1");
        assertNull(dao.getUninstalledClicks("u1"));
        assertEquals(Collections.singletonList("c1"), dao.getInstalledCampaignIds("u1"));
        assertEquals("c3", dao.getUninstalledClicks("u2").get(0).getCampaignId());

        // An empty unit id deletes nothing and only logs the message checked next.
        dao.deleteExpired(0, "");
        assertEquals("unitId not for null", ShadowLog.getLogsForTag(OfferWallClickDao.class.getName()).get(0).msg);
        assertEquals(1, dao.getUninstalledClicks("u2").size());

        // past 99 clicks of one host, a new click of that host replaces that host's oldest
        for (int i = 0; i <= 101; i++) {
            // 102 inserts for u3, 101 with host k and k100 with host g; the 5 ms pause after k0
            // makes it strictly the oldest, and exactly one row goes, k0.
            CampaignEx campaign = click("k" + i, "rk" + i, "http://n/k");
            campaign.setHost(i == 100 ? "g" : "k");
            dao.insertOrUpdateClick(campaign, "u3");
            Thread.sleep(i == 0 ? 5 : 0);
        }
        List<String> left = new java.util.ArrayList<>();
        for (OfferWallClick c : dao.getUninstalledClicks("u3")) {
            left.add(c.getCampaignId());
        }
        assertEquals(101, left.size());
        assertEquals(Arrays.asList(false, true, true), Arrays.asList(left.contains("k0"), left.contains("k100"), left.contains("k101")));
    }

    @Test
    public void packageInfosAreStoredAndListedByLabel() {
        PackageInfoDao dao = PackageInfoDao.getInstance(DbHelperFactory.create(app));
        dao.insertOrUpdate(pkg("a", 1));
        dao.insertOrUpdate(pkg("b", 3));
        dao.insertOrUpdate(pkg("c", 0));
        // Package a again replaces its row, leaving three; getTopByLabel(5) returns only a and b,
        // so c with label 0 is left out. pkg sets modify time equal to label, so these checks
        // cannot tell the two orders apart.
        dao.insertOrUpdate(pkg("a", 5));
        assertEquals(3, dao.getAll().size());
        List<PackageInfo> top = dao.getTopByLabel(5);
        assertEquals(2, top.size());
        assertEquals("a", top.get(0).getPackageName());
        assertEquals(5, top.get(0).getLabel());
        assertEquals(1, dao.getTopByLabel(1).size());
    }

    @Test
    public void pbInfosAreStoredListedAndDeleted() throws Exception {
        final PbInfoDao dao = PbInfoDao.getInstance(DbHelperFactory.create(app));
        // Same package p1 twice: one row, holding the second report and the uuid passed as the
        // second argument.
        dao.insertOrUpdate(pb("p1", "x"), "id1");
        dao.insertOrUpdate(pb("p1", "y"), "id2");
        List<PbInfo> all = dao.getAll();
        assertEquals(1, all.size());
        assertEquals("y", all.get(0).report);
        assertEquals("id2", all.get(0).uuid);

        dao.insertOrUpdateAll(Arrays.asList(pb("p2", "z"), pb("p3", "w")), "id3");
        // insertOrUpdateAll finishes later, so the test polls until three rows exist before
        // deleting.
        Loop.until("background write", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dao.getAll().size() == 3;
            }
        });
        dao.deleteByPackage("p2");
        assertEquals(2, dao.getAll().size());
        dao.deleteAll();
        assertNull(dao.getAll());
    }

    private static CampaignEx click(String id, String requestId, String noticeUrl) {
        CampaignEx campaign = new CampaignEx();
        campaign.setId(id);
        campaign.setRequestId(requestId);
        campaign.setNoticeUrl(noticeUrl);
        campaign.setHost("h");
        return campaign;
    }

    private static PackageInfo pkg(String name, int label) {
        PackageInfo info = new PackageInfo();
        info.setPackageName(name);
        info.setLabel(label);
        info.setModifyTime(label);
        info.setPkgSource("s");
        return info;
    }

    private static PbInfo pb(String name, String report) {
        PbInfo info = new PbInfo();
        info.packageName = name;
        info.report = report;
        return info;
    }
}
