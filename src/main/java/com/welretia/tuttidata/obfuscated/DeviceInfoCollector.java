package com.welretia.tuttidata.obfuscated;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Gathers the device details for DeviceInfo. The init callback fills infoBuilder using this
 * object's context.
 */
public class DeviceInfoCollector {

    public Context context;

    public DeviceInfo.DeviceInfoBuilder infoBuilder;

    public DeviceInfoCollector(Context context) {
        this.context = context;
        this.infoBuilder = new DeviceInfo.DeviceInfoBuilder();
    }

    /**
     * Runs "ls -l" on path. Returns true only when the first output line's fourth character, the
     * owner execute slot, is 's' or 'x'. An IOException or empty output gives false.
     */
    public final boolean hasSuBinary(String path) {
        Process process = null;
        boolean rooted;
        try {

            process = Runtime.getRuntime().exec("ls -l " + path); // run the ls command
            // read the result
            rooted = false;
            String line;
            if (process != null &&
                    (line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine()) != null &&
                    line.length() >= 4 &&
                    (line.charAt(3) == 's' || line.charAt(3) == 'x')) {
                rooted = true;
            }

        } catch (IOException e) {
            e.printStackTrace();
            rooted = false;
        } finally {
            // Runs whether or not exec or the read threw, so no child process is left behind.
            if (process != null)
                process.destroy();
        }

        return rooted;
    }
}
