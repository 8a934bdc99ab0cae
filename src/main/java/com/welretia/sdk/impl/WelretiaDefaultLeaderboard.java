/*
 * Fallback leaderboard plugin that simulates loading with a test dialog. submitScore only logs the
 * call. Both load methods show a dialog on the main thread. Pressing COMPLETED calls the listener
 * with an empty list, and pressing NOT COMPLETED calls nothing. It reports support for every
 * method name.
 */
package com.welretia.sdk.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.ILeaderboard;
import com.welretia.sdk.ILeaderboardListener;
import com.welretia.sdk.LeaderboardScore;
import com.welretia.sdk.UserInfo;

import java.util.ArrayList;

public class WelretiaDefaultLeaderboard implements ILeaderboard {

    /**
     * Read once, when the object is created, so the SDK context must already be set by then. All
     * later dialogs use this activity.
     */
    private Activity context = WelretiaSDK.getInstance().getContext();

    @Override
    public void submitScore(int leaderboardId, int score) {
        // Only logs the invocation; the leaderboard ID and score are not stored or sent anywhere.
        WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultLeaderboard.class.getSimpleName() + ".submitScore()");
    }

    @Override
    public void loadCurrentPlayerLeaderboardScore(final int leaderboardId, final ILeaderboardListener listener) {
        WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultLeaderboard.class.getSimpleName() + ".loadCurrentPlayerLeaderboardScore()");
        // Reads the SDK's cached user, but the dialog that follows does not depend on it.
        UserInfo user = WelretiaSDK.getInstance().cachedUserInfo;
        // The dialog is built inside a runnable passed to runOnMainThread, so this method may be
        // called from any thread.
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setTitle("LeaderBoard Test")
                        .setMessage("LeaderBoard is showing now, click on completed to simulate players have completed, click on not-completed to simulate players do not load completely.")
                        .setNegativeButton("NOT COMPLETED", new DialogInterface.OnClickListener() {
                            // No callback is made here. This matches the listener rule that
                            // failures never reach onSuccess.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton("COMPLETED", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Always an empty list, whatever leaderboard is requested, so
                                // callers must handle zero scores.
                                listener.onSuccess(new ArrayList<LeaderboardScore>());
                            }
                        })
                        .create();
                dialog.show();
            }
        });
    }

    @Override
    public void loadLeaderboard(int leaderboardId, int pageSize, int pageId, final ILeaderboardListener listener) {
        WelretiaSDK.getInstance().getLogUtil().invocation(WelretiaDefaultLeaderboard.class.getSimpleName() + ".loadLeaderboard()");
        // The same test dialog as the single-player load. The leaderboard ID, page size and page
        // number do not change what is shown or returned.
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setTitle("LeaderBoard Test")
                        .setMessage("LeaderBoard is showing now, click on completed to simulate players have completed, click on not-completed to simulate players do not load completely.")
                        .setNegativeButton("NOT COMPLETED", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton("COMPLETED", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onSuccess(new ArrayList<LeaderboardScore>());
                            }
                        })
                        .create();
                dialog.show();
            }
        });
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Returns true for any name, including null, so callers never fall back to another
        // implementation.
        return true;
    }
}
