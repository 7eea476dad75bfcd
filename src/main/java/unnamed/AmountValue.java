/*
 * Pairs an amount string with an optional symbol for display.
 */
package unnamed;

/**
 * An amount as the server sends it, such as a promotion's condition or reward or a discount, shown
 * after its currency symbol.
 */
public final class AmountValue {
    public String value;
    private final String symbol;

    public AmountValue(String value) {
        this("", value);
    }

    public AmountValue(String symbol, String value) {
        this.symbol = symbol;
        this.value = value;
    }

    public String getDisplayText() {
        // With the one-argument constructor the symbol is empty, so "12.50" shows as "12.50"; with
        // "$" it shows as "$12.50".
        return symbol + value;
    }
}
