/*
 * Holds a single TuttiDataSdk, created when the class loads, behind the TuttiDataAPI interface.
 */
package com.welretia.tuttidata.api;

import com.welretia.tuttidata.obfuscated.TuttiDataSdk;

public class TuttiData {

    public static final TuttiDataAPI instance = new TuttiDataSdk();

    public static TuttiDataAPI getInstance() {
        return instance;
    }
}
