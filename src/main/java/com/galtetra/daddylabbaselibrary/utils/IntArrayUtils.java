package com.galtetra.daddylabbaselibrary.utils;

import java.util.Collection;
import java.util.List;

/**
 * List helpers: a list of ids as an int array, and an emptiness check.
 */
public class IntArrayUtils {

    /**
     * An empty array for a null list; null elements become 0.
     */
    public static int[] toIntArray(List<Integer> list) {
        if (list == null) {
            return new int[0];
        }
        int[] result = new int[list.size()];
        for (int i = 0; i < result.length; i++) {
            Integer value = list.get(i);
            result[i] = value == null ? 0 : value;
        }
        return result;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
