/*
 * Keeps a list's distinct elements in the order they first appear.
 */
package app.content;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The distinct elements of a list, in the order they first appear.
 */
final class UniqueList {
    final List<Object> items;

    UniqueList(List<?> list) {
        // LinkedHashSet drops repeats by equals and keeps the first occurrence's order, so [a, b,
        // a, c] becomes [a, b, c].
        this.items = new ArrayList<>(new LinkedHashSet<>(list));
    }
}
