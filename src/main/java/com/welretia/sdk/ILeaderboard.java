package com.welretia.sdk;

/**
 * Leaderboard plugin contract. The type constant below identifies this plugin kind to the SDK.
 */
public interface ILeaderboard extends IPlugin{

	int PLUGIN_TYPE = 10;


    /**
     * 每当用户更改现有+得分时，请提交。+
     */
    void submitScore(int leaderboardId, int score);

    /**
     * 加载当前登录的播放器的记分板得分
     * ILeaderboardListener 当成功加载时，回调会被调用，即使没有找到分数记录。如果发生错误或超时，则不调用回调。
     */
    void loadCurrentPlayerLeaderboardScore(int leaderboardId, ILeaderboardListener listener);

    /**
     * 加载一页排行帖子。
     * @param leaderboardId记分板id
     * @param pageSize 每页数量
     * @param pageId 页码
     * @param listener 数据返回回调
     */
    void loadLeaderboard(int leaderboardId, int pageSize, int pageId, ILeaderboardListener listener);
}
