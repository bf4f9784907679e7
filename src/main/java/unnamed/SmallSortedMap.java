/*
 * Sorted map that keeps its first arraySize keys in a sorted list of ArrayEntry, found by binary
 * search, and puts larger keys into a TreeMap overflow. Every key in entries compares below every
 * key in overflow. To keep that true, put pushes the array's last entry into overflow when it
 * inserts into a full array, and removing from the array pulls the smallest overflow entry back
 * in. Every mutator calls checkMutable, so after makeImmutable each one throws
 * UnsupportedOperationException. The initial empty list and maps are replaced by real containers
 * on first insert.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
    public static final int UNSUPPORTED_INDEX;
    public boolean immutable;
    /**
     * entrySet creates this view once and reuses it; volatile makes a view created on one thread
     * visible to others.
     */
    public volatile EntrySetView entrySetView;
    public final int arraySize;
    public List<ArrayEntry> entries;
    /**
     * Holds keys beyond the array; it stays the shared empty map until getOverflowMap replaces it
     * with a TreeMap.
     */
    public Map<K, V> overflow;
    /**
     * Descending view of the same TreeMap, set in getOverflowMap together with overflow.
     */
    public Map<K, V> overflowView;

    static {
        UNSUPPORTED_INDEX = 0;
    }

    public SmallSortedMap(int i) {
        this.arraySize = i;
        this.entries = Collections.emptyList();
        this.overflow = Collections.emptyMap();
        this.overflowView = Collections.emptyMap();
    }

    public void makeImmutable() {
        if (!this.immutable) {
            // Empty maps become the shared empty map instead of getting a wrapper.
            this.overflow = this.overflow.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.overflow);
            this.overflowView = this.overflowView.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.overflowView);
            this.immutable = true;
        }
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new EntrySetView(this);
        }
        return (Set<Map.Entry<K, V>>) (Set) this.entrySetView;
    }

    @Override
    public final void clear() {
        checkMutable();
        if (!this.entries.isEmpty()) {
            this.entries.clear();
        }
        if (!this.overflow.isEmpty()) {
            this.overflow.clear();
        }
    }

    @Override
    public final boolean containsKey(Object obj) {
        Comparable comparable = (Comparable) obj;
        // Casting to Comparable means a key of a non-Comparable type throws ClassCastException
        // instead of returning false.
        return binarySearchInArray((K) comparable) >= 0 || this.overflow.containsKey(comparable);
    }

    @Override
    public final V get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int binarySearchInArray = binarySearchInArray((K) comparable);
        if (binarySearchInArray >= 0) {
            return (V) this.entries.get(binarySearchInArray).value;
        }
        return this.overflow.get(comparable);
    }

    @Override
    public final V put(K k, V v) {
        checkMutable();
        int binarySearchInArray = binarySearchInArray(k);
        if (binarySearchInArray >= 0) {
            return (V) this.entries.get(binarySearchInArray).setValue(v);
        }
        checkMutable();
        // The initial empty list cannot grow, so the first insert swaps in an ArrayList with
        // capacity arraySize.
        if (this.entries.isEmpty() && !(this.entries instanceof ArrayList)) {
            this.entries = new ArrayList<>(this.arraySize);
        }
        // A miss returns -(insertionPoint + 1), so i2 recovers the insertion point; for example -3
        // gives i2 = 2.
        int i = -binarySearchInArray;
        int i2 = i - 1;
        // The insertion point can reach arraySize only when the array is full and the key is
        // larger than every array key, so the key goes straight to overflow.
        if (i2 >= this.arraySize) {
            return getOverflowMap().put(k, v);
        }
        // A full array first moves its largest entry to overflow. For example, with arraySize 2
        // and keys [1,5], putting 3 moves 5 to overflow and leaves [1,3].
        if (this.entries.size() == this.arraySize) {
            ArrayEntry arrayEntry = this.entries.remove(this.arraySize - 1);
            ((Map) getOverflowMap()).put(arrayEntry.key, arrayEntry.value);
        }
        this.entries.add(i2, new ArrayEntry(this, k, v));
        return null;
    }

    @Override
    public final V remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int binarySearchInArray = binarySearchInArray((K) comparable);
        if (binarySearchInArray >= 0) {
            return removeArrayEntryAt(binarySearchInArray);
        }
        if (this.overflow.isEmpty()) {
            return null;
        }
        return this.overflow.remove(comparable);
    }

    public final V removeArrayEntryAt(int i) {
        checkMutable();
        Object value = this.entries.remove(i).value;
        // Refills the freed slot with the first, and so smallest, overflow key. Appending it at
        // the end keeps the array sorted because every overflow key is larger than every array
        // key.
        if (!this.overflow.isEmpty()) {
            Iterator<Map.Entry<K, V>> it = getOverflowMap().entrySet().iterator();
            Map.Entry<K, V> entry = it.next();
            this.entries.add(new ArrayEntry(this, (Comparable) entry.getKey(), entry.getValue()));
            it.remove();
        }
        return (V) value;
    }

    @Override
    public final int size() {
        return this.entries.size() + this.overflow.size();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmallSortedMap)) {
            return super.equals(obj);
        }
        SmallSortedMap smallSortedMap = (SmallSortedMap) obj;
        int size = size();
        if (size != smallSortedMap.size()) {
            return false;
        }
        // If the two maps split their entries differently between array and overflow, the code
        // falls back to a generic entry-set comparison.
        int size2 = this.entries.size();
        if (size2 != smallSortedMap.entries.size()) {
            return entrySet().equals(smallSortedMap.entrySet());
        }
        for (int i = 0; i < size2; i++) {
            if (!((Map.Entry) this.entries.get(i)).equals((Map.Entry) smallSortedMap.entries.get(i))) {
                return false;
            }
        }
        // The array parts match and the total sizes are equal, so any remaining entries sit in
        // overflow on both sides.
        if (size2 != size) {
            return this.overflow.equals(smallSortedMap.overflow);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int size = this.entries.size();
        int i = 0;
        for (int i2 = 0; i2 < size; i2++) {
            i += this.entries.get(i2).hashCode();
        }
        // Entry hashes are summed, the same way Map.hashCode combines entries, and overflow's hash
        // is added only when overflow is non-empty.
        return this.overflow.size() > 0 ? i + this.overflow.hashCode() : i;
    }

    /**
     * Returns the index of k, or -(insertionPoint + 1) when k is absent.
     */
    public final int binarySearchInArray(K k) {
        int size = this.entries.size() - 1;
        if (size >= 0) {
            // The last key is checked first, so appending in ascending order costs one comparison.
            // For example, with keys [1,4,7] and k = 9, the result is -(2+2) = -4, which is
            // insertion point 3.
            int compareTo = k.compareTo(this.entries.get(size).key);
            if (compareTo > 0) {
                return -(size + 2);
            }
            if (compareTo == 0) {
                return size;
            }
        }
        int i = 0;
        while (i <= size) {
            int i2 = (i + size) / 2;
            int compareTo2 = k.compareTo(this.entries.get(i2).key);
            if (compareTo2 < 0) {
                size = i2 - 1;
            } else if (compareTo2 <= 0) {
                return i2;
            } else {
                i = i2 + 1;
            }
        }
        // When the loop ends, i is the insertion point.
        return -(i + 1);
    }

    public final void checkMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    public final SortedMap<K, V> getOverflowMap() {
        checkMutable();
        // Only the first call while overflow is the empty placeholder builds a TreeMap; later
        // calls return that same instance.
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflow = treeMap;
            this.overflowView = treeMap.descendingMap();
        }
        return (SortedMap) this.overflow;
    }

}
