package com.ralnefen.msgObj;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A map that many threads may read and write at once. Neither keys nor values may be null.
 */
public class ConcurrentReaderHashMap extends ConcurrentHashMap {

    public ConcurrentReaderHashMap(int initialCapacity){
	super(initialCapacity);
    }

}
