package com.melvitro.dto.base;

import java.util.Arrays;

/**
 * A list of ints, such as the dict indexes of the handles an insert may use. remove leaves a gap,
 * so every other value keeps its position and stays aligned with a parallel array.
 */
public class FastVecInt {

    private static final int REMOVED = Integer.MIN_VALUE;

    private int[] data;

    public FastVecInt(int... values) {
        data = values.clone();
    }

    public boolean contains(int value) {
        return indexOf(value) >= 0;
    }

    /** The position of the value, or -1. */
    public int indexOf(int value) {
        for (int i = 0; i < data.length; i++) {
            if (data[i] == value) {
                return i;
            }
        }
        return -1;
    }

    /** Removes the value; the positions of the others do not change. */
    public void remove(int value) {
        int i = indexOf(value);
        if (i >= 0) {
            data[i] = REMOVED;
        }
    }

    public FastVecInt cloneMe() {
        FastVecInt copy = new FastVecInt();
        copy.data = Arrays.copyOf(data, data.length);
        return copy;
    }
}
