/*
 * Pairs an event identifier with a map of string parameters, and renders both as a JSON object
 * whose params member is a nested object.
 */
package com.welretia.tuttidata.obfuscated;

import java.util.Map;

import org.json.JSONObject;

import lombok.Data;

@Data
public class EventReport {
    public final String eventId;//事件ID
    public final Map<String,String> params;//事件参数（自定义）

    @Override
    public String toString() {
        StringBuilder paramString = new StringBuilder();
        // The counter counts down so that a comma goes only between entries. With two entries it
        // is 1 after the first, which adds a comma, and 0 after the second, which adds none.
        int size = params.entrySet().size();
        for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
            size--;
            // JSONObject.quote adds the surrounding quotes and escapes special characters in both
            // the key and the value.
            paramString.append(JSONObject.quote(stringStringEntry.getKey())).append(':').append(JSONObject.quote(stringStringEntry.getValue()));
            if(size > 0)paramString.append(',');
        }
        return '{' +
                "\"eventId\":" + JSONObject.quote(eventId) +
                ",\"params\":" + '{' + paramString.toString() + '}' +
                '}';
    }
}
