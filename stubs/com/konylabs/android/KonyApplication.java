// Stand-in for the Kony runtime, which loads this library; no registry serves it.
package com.konylabs.android;

public class KonyApplication {

    private static final KonyLogger LOGGER = new KonyLogger();

    public static KonyLogger getKonyLoggerInstance() {
        return LOGGER;
    }
}
