/*
 * Parses the five order-status counts of the user page.
 */
package unnamed;

import org.json.JSONException;

/**
 * The user's order counts, one per order status of the user page's five filters.
 */
public final class OrderCountResult extends ApiResult {
    public int firstStatusCount;
    public int secondStatusCount;
    public int thirdStatusCount;
    public int fourthStatusCount;
    public int fifthStatusCount;

    public OrderCountResult(NameValueMap map) throws JSONException {
        super(map);
        // Each count comes from optInt, so a missing or non-numeric key gives 0.
        firstStatusCount = map.optInt("FirstStatusCount");
        secondStatusCount = map.optInt("SecondStatusCount");
        thirdStatusCount = map.optInt("ThirdStatusCount");
        fourthStatusCount = map.optInt("FourthStatusCount");
        fifthStatusCount = map.optInt("FifthStatusCount");
    }
}
