/*
 * Null-safe emptiness and size checks, in which null counts the same as empty.
 */
package com.cyterel.common.util;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe size checks. A null collection or map counts as empty.
 */
public final class CollectionUtils {

    /**
     * The class has only static methods, so the constructor is private.
     */
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        // The null check comes first, so isEmpty() is never called on null.
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * Same result as isEmpty(Map). Its own name avoids an ambiguous overload when the argument is
     * the literal null.
     */
    public static boolean isEmptyMap(Map<?, ?> map) {
        return isEmpty(map);
    }

    /**
     * Returns false for null.
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * 0 for null.
     */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
