package unnamed;

/** The trailing "more" row of a list of categories. */
public final class CategoryMoreItem {
}
