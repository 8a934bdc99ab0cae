/*
 * Ticks once a second to update VideoActivity's countdown text while the video plays, and swaps
 * the text for the close button when the count runs out; it reposts itself every second whether or
 * not the video is playing.
 */
package com.welretia.sdk.moregame.view;

import android.view.View;

final class CountdownTask implements Runnable {
    private VideoActivity owner;

    CountdownTask(VideoActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.videoView.isPlaying()) {
            int currentPositionInMillis = owner.videoView.getCurrentPosition();
            // Example: duration 15000 ms at position 3200 ms gives 11800 / 1000 - 1 = 10.
            int remainingSeconds = (owner.duration - currentPositionInMillis) / 1000 - 1;

            // Reaches -1 once less than a second is left, e.g. 15000 - 14500 = 500 gives 0 - 1 =
            // -1.
            if (remainingSeconds == -1) {
                owner.timeText.setVisibility(View.GONE);
                owner.closeButton.setVisibility(View.VISIBLE);
                // Clearing the flag lets InfoListener report the show again on a later rendering
                // start.
                owner.notifyShown = false;
            }

            owner.timeText.setText(String.valueOf(remainingSeconds));
        }
        owner.handler.postDelayed(owner.countdownTask, 1000);
    }
}
