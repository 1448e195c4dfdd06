// Stand-in for the Kony runtime's script error; no registry serves it.
package com.konylabs.vm;

public class LuaError extends RuntimeException {

    private final int code;

    public LuaError(int code, String name, String message) {
        super(name + ": " + message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
