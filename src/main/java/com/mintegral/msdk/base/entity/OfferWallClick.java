/*
 * Immutable record of one offer wall click that matches the offer_wall_click columns apart from
 * the row id. The constructor sets all seven values once.
 */
package com.mintegral.msdk.base.entity;

public class OfferWallClick {
    private String campaignId;
    private String noticeUrl;
    private String clickId;
    /**
     * Click time as a long, matching the table's INTEGER time column.
     */
    private long time;
    private String unitId;
    private String host;
    /**
     * Kept for the install_status column; only campaign id, notice url and click id have getters.
     */
    private int installStatus;

    public OfferWallClick(String campaignId, String noticeUrl, String clickId, long time, String unitId, String host,
                          int installStatus) {
        this.campaignId = campaignId;
        this.noticeUrl = noticeUrl;
        this.clickId = clickId;
        this.time = time;
        this.unitId = unitId;
        this.host = host;
        this.installStatus = installStatus;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public String getClickId() {
        return clickId;
    }
}
