/*
 * Built from an ActionItem by copying its action and source ids. The constructor leaves categoryId
 * at the int default of 0.
 */
package unnamed;

/**
 * Which server list to load: the list's action and source, and the category picked in it (0 for
 * the top level).
 */
public final class ListQuery {
    public int actionId;
    public String sourceId;
    public int categoryId;

    public ListQuery(ActionItem item) {
        actionId = item.actionId;
        sourceId = item.sourceId;
    }
}
