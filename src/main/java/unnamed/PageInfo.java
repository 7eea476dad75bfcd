/*
 * Reads the paging counters of a JSON reply, so that a list knows which page it holds and whether
 * more pages follow.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The PageInfo node of a paged reply: the page it holds and how many pages there are.
 */
public final class PageInfo implements Serializable {
    public int currentPage;
    public int pageCount;
    public int totalCount;

    /**
     * Missing keys give page 1 of 1 and a total of 0, so a reply without counts reads as a single
     * page.
     */
    PageInfo(JSONObject node) {
        currentPage = node.optInt("CurrentPage", 1);
        pageCount = node.optInt("PageCount", 1);
        totalCount = node.optInt("TotalCount");
    }

    /** Null when the reply has no PageInfo. */
    static PageInfo of(JSONObject reply) {
        JSONObject node = reply.optJSONObject("PageInfo");
        return node == null ? null : new PageInfo(node);
    }
}
