/*
 * Holds shared zero-length arrays, so empty containers need no allocation of their own. Also wraps
 * Arrays.binarySearch over the used prefix of a sorted hash array.
 */
package app.content;

import java.util.Arrays;

/**
 * Shared empty storage and the hash search of the array-backed containers.
 */
final class ContainerDefaults {
    static final Object[] EMPTY_ARRAY = new Object[0];
    static final int[] EMPTY_HASHES = new int[0];

    private ContainerDefaults() {
    }

    /**
     * Binary search of the first size entries of the ascending hashes. Returns an index whose hash
     * equals hash (any one of a run of equal hashes), or the complement of the insertion point when
     * hash is absent: [3,5,9] and 6 give ~2.
     */
    static int binarySearchHashes(int[] hashes, int size, int hash) {
        // Only indexes below size are searched, so spare capacity past size may hold any values.
        return Arrays.binarySearch(hashes, 0, size, hash);
    }
}
