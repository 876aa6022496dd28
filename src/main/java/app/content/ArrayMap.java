/*
 * Stores a map in two parallel arrays: hashes holds the key hash codes in ascending order, and
 * array holds the matching key and value at slots 2i and 2i+1. A lookup binary-searches the hashes
 * and then scans neighbouring entries with the same hash; a null key counts as hash 0 and is found
 * with indexOfNull. Inserts and removals shift entries to keep that order. Capacity grows to 4,
 * then 8, then by half again, and shrinks when it is above 8 and less than a third full. Arrays of
 * capacity 4 and 8 are kept in static caches, under the class lock, for any instance to reuse.
 */
package app.content;

import java.util.Map;

public class ArrayMap<K, V> {
    /**
     * Number of arrays on the cache8 stack, capped at 10 by freeArrays.
     */
    private static int cache8Size;
    /**
     * Head of a linked stack of freed capacity-8 arrays: slot 0 of each holds the next one and
     * slot 1 holds its hashes array.
     */
    private static Object[] cache8;
    /**
     * Number of arrays on the cache4 stack, capped at 10 by freeArrays.
     */
    private static int cache4Size;
    /**
     * Head of the same kind of stack for capacity-4 arrays.
     */
    private static Object[] cache4;
    int size = 0;
    /**
     * Keys and values interleaved; its length is twice the capacity of hashes.
     */
    public Object[] array = ContainerDefaults.EMPTY_ARRAY;
    /**
     * Sorted hash codes, one per entry; its length is the capacity, and only the first size slots
     * are read.
     */
    int[] hashes = ContainerDefaults.EMPTY_HASHES;

    /**
     * Returns the entry index for key, or a negative value whose complement is the insertion
     * point. The search lands on some entry with the same hash; that entry is checked first, then
     * the run of equal hashes is scanned forward and backward. If nothing matches, ~end points
     * just past the run, so a new key joins the end of its hash group: with hashes [3,5,5,9], an
     * unmatched key of hash 5 gives ~3.
     */
    final int indexOfKey(Object key, int hash) {
        int n = this.size;
        // An empty map returns -1, which is ~0, meaning insert at index 0.
        if (n == 0) {
            return -1;
        }
        int index = ContainerDefaults.binarySearchHashes(this.hashes, n, hash);
        if (index < 0) {
            return index;
        } else if (key.equals(this.array[index << 1])) {
            return index;
        }
        int end;
        for (end = index + 1; end < n && this.hashes[end] == hash; ++end) {
            if (key.equals(this.array[end << 1])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && this.hashes[i] == hash; --i) {
            if (key.equals(this.array[i << 1])) {
                return i;
            }
        }
        return ~end;
    }

    /**
     * Does the same search as indexOfKey for a null key, which put stores under hash 0. It scans
     * the run of zero hashes for a null key, and non-null keys whose hashCode is 0 share that run.
     */
    final int indexOfNull() {
        int n = this.size;
        if (n == 0) {
            return -1;
        }
        int i = ContainerDefaults.binarySearchHashes(this.hashes, n, 0);
        if (i < 0) {
            return i;
        } else if (null == this.array[i << 1]) {
            return i;
        } else {
            int end;
            for (end = i + 1; end < n && this.hashes[end] == 0; ++end) {
                if (null == this.array[end << 1]) {
                    return end;
                }
            }
            for (i--; i >= 0 && this.hashes[i] == 0; i--) {
                if (null == this.array[i << 1]) {
                    return i;
                }
            }
            return ~end;
        }
    }

    /**
     * Sets hashes and array to the given capacity. When the capacity is 8 or 4 and the matching
     * cache is not empty, it pops a cached pair; otherwise it allocates new arrays. The popped
     * array still holds its link and its hashes pointer in slots 0 and 1, so those are cleared;
     * the hashes array keeps its old contents, and only the slots below size are ever read.
     */
    final void allocArrays(int size) {
        if (size == 8) {
            synchronized (ArrayMap.class) {
                if (cache8 != null) {
                    Object[] array = cache8;
                    this.array = array;
                    cache8 = (Object[]) array[0];
                    this.hashes = (int[]) array[1];
                    array[1] = null;
                    array[0] = null;
                    --cache8Size;
                    return;
                }
            }
        } else if (size == 4) {
            synchronized (ArrayMap.class) {
                if (cache4 != null) {
                    Object[] array = cache4;
                    this.array = array;
                    cache4 = (Object[]) array[0];
                    this.hashes = (int[]) array[1];
                    array[1] = null;
                    array[0] = null;
                    --cache4Size;
                    return;
                }
            }
        }
        this.hashes = new int[size];
        this.array = new Object[size << 1];
    }

    /**
     * Pushes a capacity-8 or capacity-4 pair onto its cache unless that cache already holds 10;
     * other capacities, and arrays turned away at the cap, are simply dropped. The array becomes
     * the new stack node: slot 0 links to the previous head, slot 1 holds the hashes, and slots 2
     * through 2*size-1 are nulled so the cached array keeps no keys or values reachable. The
     * caller must not use either array afterwards, because another map may take it over.
     */
    static void freeArrays(int[] hashes, Object[] array, int size) {
        int i;
        if (hashes.length == 8) {
            synchronized (ArrayMap.class) {
                if (cache8Size < 10) {
                    array[0] = cache8;
                    array[1] = hashes;

                    for (i = (size << 1) - 1; i >= 2; --i) {
                        array[i] = null;
                    }
                    cache8 = array;
                    ++cache8Size;
                }
                return;
            }
        } else {
            if (hashes.length == 4) {
                synchronized (ArrayMap.class) {
                    if (cache4Size < 10) {
                        array[0] = cache4;
                        array[1] = hashes;
                        for (i = (size << 1) - 1; i >= 2; --i) {
                            array[i] = null;
                        }

                        cache4 = array;
                        ++cache4Size;
                    }
                    return;
                }
            }
        }

    }

    /**
     * Gives the arrays to the cache and switches to the shared empty arrays, so the capacity drops
     * to zero instead of being kept.
     */
    public void clear() {
        if (this.size != 0) {
            freeArrays(this.hashes, this.array, this.size);
            this.hashes = ContainerDefaults.EMPTY_HASHES;
            this.array = ContainerDefaults.EMPTY_ARRAY;
            this.size = 0;
        }
    }

    public boolean containsKey(Object key) {
        int index = key == null ? this.indexOfNull() : this.indexOfKey(key, key.hashCode());
        return index >= 0;
    }

    /**
     * Scans the odd value slots in order and returns the index of the first match; null matches
     * only null values. Unlike key lookups, containsValue therefore costs linear time.
     */
    final int indexOfValue(Object value) {
        int n = this.size << 1;
        Object[] array = this.array;
        if (value == null) {
            for (int i = 1; i < n; i += 2) {
                if (array[i] == null) {
                    return i >> 1;
                }
            }
        } else {
            for (int i = 1; i < n; i += 2) {
                if (value.equals(array[i])) {
                    return i >> 1;
                }
            }
        }
        return -1;
    }

    public boolean containsValue(Object value) {
        return this.indexOfValue(value) >= 0;
    }

    public V get(Object key) {
        int index = key == null ? this.indexOfNull() : this.indexOfKey(key, key.hashCode());
        return index >= 0 ? (V) this.array[(index << 1) + 1] : null;
    }

    public boolean isEmpty() {
        return this.size <= 0;
    }

    /**
     * When the key exists, replaces the value and returns the old one; otherwise inserts at ~index
     * and returns null. A null return therefore does not tell a new key apart from an old null
     * value.
     */
    public V put(K key, V value) {
        int hash;
        int baseSize;
        int index;
        if (key == null) {
            hash = 0;
            index = this.indexOfNull();
        } else {
            hash = key.hashCode();
            index = this.indexOfKey(key, hash);
        }

        if (index >= 0) {
            index = (index << 1) + 1;
            Object prev = this.array[index];
            this.array[index] = value;
            return (V) prev;
        } else {
            index = ~index;
            // When the map is full, a size below 4 grows to 4, a size from 4 to 7 grows to 8, and
            // from 8 on the capacity grows by half, so 8 entries move to 12 and 12 entries to 18.
            // The old entries are copied before the old arrays go to the cache, because freeArrays
            // overwrites slots 0 and 1.
            if (this.size >= this.hashes.length) {
                if (this.size >= 8) {
                    baseSize = this.size + (this.size >> 1);
                } else if (this.size >= 4) {
                    baseSize = 8;
                } else {
                    baseSize = 4;
                }

                int[] oldHashes = this.hashes;
                Object[] oldArray = this.array;
                this.allocArrays(baseSize);
                if (this.hashes.length > 0) {
                    System.arraycopy(oldHashes, 0, this.hashes, 0, oldHashes.length);
                    System.arraycopy(oldArray, 0, this.array, 0, oldArray.length);
                }

                freeArrays(oldHashes, oldArray, this.size);
            }

            // Opens a gap at index by shifting the later hashes one place and their key/value
            // pairs two slots, which keeps the hashes sorted.
            if (index < this.size) {
                System.arraycopy(this.hashes, index, this.hashes, index + 1, this.size - index);
                System.arraycopy(this.array, index << 1, this.array, index + 1 << 1, this.size - index << 1);
            }

            this.hashes[index] = hash;
            this.array[index << 1] = key;
            this.array[(index << 1) + 1] = value;
            ++this.size;
            return null;
        }
    }

    public V remove(Object key) {
        int index = key == null ? this.indexOfNull() : this.indexOfKey(key, key.hashCode());
        return index >= 0 ? this.removeAt(index) : null;
    }

    /**
     * Removes the entry at index, which must be in 0..size-1, and returns its value. Removing the
     * last entry gives the arrays to the cache. When the capacity is above 8 and the map is less
     * than a third full, the remaining entries are copied into smaller arrays sized from the old
     * count, with a minimum of 8: capacity 24 with 7 entries shrinks to 8, and capacity 36 with 11
     * entries shrinks to 16. Otherwise the tail is shifted down in place and the freed last pair
     * is nulled.
     */
    public final V removeAt(int index) {
        Object old = this.array[(index << 1) + 1];
        int n;
        if (this.size <= 1) {
            freeArrays(this.hashes, this.array, this.size);
            this.hashes = ContainerDefaults.EMPTY_HASHES;
            this.array = ContainerDefaults.EMPTY_ARRAY;
            this.size = 0;
        } else if (this.hashes.length > 8 && this.size < this.hashes.length / 3) {
            if (this.size > 8) {
                n = this.size + (this.size >> 1);
            } else {
                n = 8;
            }

            int[] oldHashes = this.hashes;
            Object[] oldArray = this.array;
            this.allocArrays(n);
            --this.size;
            if (index > 0) {
                System.arraycopy(oldHashes, 0, this.hashes, 0, index);
                System.arraycopy(oldArray, 0, this.array, 0, index << 1);
            }
            if (index < this.size) {
                System.arraycopy(oldHashes, index + 1, this.hashes, index, this.size - index);
                System.arraycopy(oldArray, index + 1 << 1, this.array, index << 1, this.size - index << 1);
            }
        } else {
            --this.size;
            if (index < this.size) {
                System.arraycopy(this.hashes, index + 1, this.hashes, index, this.size - index);
                System.arraycopy(this.array, index + 1 << 1, this.array, index << 1, this.size - index << 1);
            }

            this.array[this.size << 1] = null;
            this.array[(this.size << 1) + 1] = null;
        }

        return (V) old;
    }

    public int size() {
        return this.size;
    }

    /**
     * Compares against any java.util.Map, first by size and then by looking up each entry in the
     * other map. A null value must appear there as a present key, not merely as a missing one. A
     * NullPointerException or ClassCastException thrown by the other map's lookups, for example
     * from maps that reject null keys or foreign key types, counts as unequal.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object instanceof Map) {
                Map map = (Map) object;
                if (this.size() != map.size()) {
                    return false;
                } else {
                    try {
                        for (int i = 0; i < this.size; ++i) {
                            Object key = this.array[i << 1];
                            Object value = this.array[(i << 1) + 1];
                            Object otherValue = map.get(key);
                            if (value == null) {
                                if (otherValue != null || !map.containsKey(key)) {
                                    return false;
                                }
                            } else if (!value.equals(otherValue)) {
                                return false;
                            }
                        }

                        return true;
                    } catch (NullPointerException e) {
                        return false;
                    } catch (ClassCastException e) {
                        return false;
                    }
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Sums, for each entry, the stored key hash (0 for a null key) XOR the value's hash. This is
     * the java.util.Map.Entry hashCode formula, so the result equals that of an equal Map.
     */
    @Override
    public int hashCode() {
        int[] hashes = this.hashes;
        Object[] array = this.array;
        int result = 0;
        int ix = 0;
        int v = 1;

        for (int s = this.size; ix < s; ++ix) {
            Object value = array[v];
            result += hashes[ix] ^ (value == null ? 0 : value.hashCode());
            v += 2;
        }

        return result;
    }

    /**
     * Prints entries in hash order as {k=v, ...}. A key or value that is the map itself prints as
     * "(this Map)", so self-reference does not recurse. The buffer is pre-sized at 28 characters
     * per entry.
     */
    @Override
    public String toString() {
        if (this.isEmpty()) {
            return "{}";
        } else {
            StringBuilder buffer = new StringBuilder(this.size * 28);
            buffer.append('{');
            for (int i = 0; i < this.size; ++i) {
                if (i > 0) {
                    buffer.append(", ");
                }
                Object value = this.array[i << 1];
                if (value != this) {
                    buffer.append(value);
                } else {
                    buffer.append("(this Map)");
                }
                buffer.append('=');
                value = this.array[(i << 1) + 1];
                if (value != this) {
                    buffer.append(value);
                } else {
                    buffer.append("(this Map)");
                }
            }
            buffer.append('}');
            return buffer.toString();
        }
    }
}
