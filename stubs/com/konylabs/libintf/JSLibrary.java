// Stand-in for the Kony runtime's library base class; no registry serves it.
package com.konylabs.libintf;

public abstract class JSLibrary {

    public abstract Object[] execute(String funcname, Object[] params);

    public abstract String getNameSpace();
}
