/*
 * Immutable row object that carries only the text the list shows for it.
 */
package unnamed;

/**
 * The last row of a list that has more pages; a tap loads the next one.
 */
public final class MoreItem {
    public final String label;

    public MoreItem(String label) {
        this.label = label;
    }
}
