package com.welretia.sdk;

import java.util.List;

/**
 * Success-only callback. There is no failure method, so a caller cannot tell an error or timeout
 * from a call that never returns.
 */
public interface ILeaderboardListener {
    /**
     * 只有在加载排行榜成功时才会调用。
     * @param data 玩家分数列表.
     */
    void onSuccess(List<LeaderboardScore> data);

}
