// Stand-in for the Kony runtime's logger; no registry serves it.
package com.konylabs.android;

public class KonyLogger {

    public void ѝ045D045D045D045Dѝ045D045D(int level, String tag, String message) {
        System.err.println(level + " " + tag + ": " + message);
    }
}
