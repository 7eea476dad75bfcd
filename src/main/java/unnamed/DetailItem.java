/*
 * Holds one item id and a LoadConfig. A new config has autoLoad true, so the page loads the item
 * by itself unless a caller clears the flag.
 */
package unnamed;

/**
 * The item that a detail page shows, by its id; its config says whether the page loads it by
 * itself.
 */
public final class DetailItem {
    public long id;
    public LoadConfig config = new LoadConfig();

    public DetailItem(long id) {
        this.id = id;
    }

    public static final class LoadConfig {
        public boolean autoLoad = true;
    }
}
