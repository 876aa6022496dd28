/*
 * Converts a storage type code to a one-based position by table lookup.
 */
package app.content;

/**
 * Maps a storage type to its one-based index: INTERNAL 1, EXTERNAL 2.
 */
final class StorageTypeIndex {
    private static final int[] INDEX = {1, 2};

    static int get(int storageType) {
        // Only 0 and 1 are valid; any other code throws ArrayIndexOutOfBoundsException.
        return INDEX[storageType];
    }

    private StorageTypeIndex() {
    }
}
