package unnamed;

/**
 * Stand-in for the Alipay client's check of a result's sign against the server's key: 0 for bad
 * parameters, 1 for a failed sign, 2 for a good one. The stand-in client signs nothing, so any
 * result that has a status passes.
 */
public final class PayResultParser {
    private final String result;

    public PayResultParser(String result) {
        this.result = result;
    }

    public int parseStatus(String key) {
        return result.contains("resultStatus=") ? 2 : 0;
    }
}
