/*
 * A plain holder; title is public and stays mutable after construction.
 */
package unnamed;

/**
 * What sharing a page shows.
 */
public final class ShareInfo {
    public String title;

    public ShareInfo(String title) {
        this.title = title;
    }
}
