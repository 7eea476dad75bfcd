package unnamed;

/** The trailing "more" row of a list of shops. */
public final class ShopMoreItem {
}
