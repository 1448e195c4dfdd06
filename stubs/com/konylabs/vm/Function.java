// Stand-in for the Kony runtime's script function; no registry serves it.
package com.konylabs.vm;

public interface Function {

    Object[] execute(Object[] args);
}
