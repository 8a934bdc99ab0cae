// Stand-in for TalkingData's game analytics SDK (com.tendcloud.tenddata.TalkingDataGA), which no registry
// serves: keeps the custom events and the session pauses and resumes it is given in events, and logs them.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TalkingDataGA {
    /** Every call received, as "EVENT {param=value}" or "onPause|onResume ACTIVITY_CLASS". */
    public static final List<String> events = new CopyOnWriteArrayList<>();

    private TalkingDataGA() {
    }

    public static void onEvent(String eventId, Map<String, String> parameters) {
        keep(eventId + " " + parameters);
    }

    public static void onResume(Activity activity) {
        keep("onResume " + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        keep("onPause " + activity.getClass().getName());
    }

    private static void keep(String event) {
        events.add(event);
        Log.d("TalkingDataGA", event);
    }
}
