package com.welretia.stub;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the ad-parameter server that WelretiaHttp fetches the ad ids from (the host named in
 * WelretiaHttp.parametersUrl). Serves the JSON objects of stubs/data/adparams/ on {@link LoopbackServer}:
 * GET /adparams/NAME answers the file NAME. ad_parameters.json holds plain CSJ keys, channel_gdt.json the
 * channel's own GDT keys beside plain CSJ ones, none.json no key. A run points the SDK here with
 * {@code WelretiaHttp.parametersUrl = AdParamsServer.start() + "ad_parameters.json";}.
 */
public final class AdParamsServer {
    public static final String PATH = "/adparams/";

    private AdParamsServer() {
    }

    /** Registers the route and answers the URL the data files are named under. */
    public static String start() throws IOException {
        LoopbackServer.files(PATH, new File("stubs/data/adparams"));
        return LoopbackServer.start() + PATH;
    }
}
