/*
 * Drives periodic reporting on an Android Handler. start() posts a TickTask after two minutes.
 * Each run calls sendDataLog, and while running is true it adds the time since the last tick to
 * elapsedTime and posts itself again for two minutes later.
 */
package com.welretia.tuttidata.obfuscated;

import android.os.Handler;

public class SessionTimer{

    public boolean running;
    /**
     * Accumulated milliseconds, advanced only by updateElapsed.
     */
    public long elapsedTime;
    public long lastTickTime;

    public Handler handler;

    public TuttiDataSdk callback;
    public TickTask tickTask;

    public SessionTimer(Handler handler, TuttiDataSdk callback) {
        this.handler = handler;
        this.callback = callback;
        this.lastTickTime = System.currentTimeMillis();
        this.running = false;
        this.elapsedTime = 0;
    }

    /**
     * Only positive differences are added, so if the system clock moves backwards, elapsedTime
     * stays the same and only lastTickTime is reset.
     */
    public final void updateElapsed(){
        long now = System.currentTimeMillis();
        long diff = now - this.lastTickTime;
        if(diff > 0){
            this.elapsedTime += diff;
        }
        this.lastTickTime = now;
    }

    public void start(){
        // This guard stops a second call from starting a second chain of posted tasks.
        if(!this.running){
            this.running = true;
            this.lastTickTime = System.currentTimeMillis();
            this.tickTask = new TickTask();
            // first report after two minutes
            this.handler.postDelayed(this.tickTask,120*1000L);
        }
    }

    public class TickTask implements Runnable {
        @Override
        public void run() {
            // The report is sent before running is checked, so a tick that is already queued still
            // reports once even if running has been cleared.
            callback.sendDataLog();
            if(running){
                updateElapsed();
                handler.postDelayed(this, 120*1000L);
            }
        }
    }
}
