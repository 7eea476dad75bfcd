/*
 * Formats a price with a yuan sign and two decimals: 12.5 gives ¥12.50.
 */
package unnamed;

import java.io.Serializable;

/**
 * An item's price, shown in yuan.
 */
public final class PriceInfo implements Serializable {
    public double amount;

    PriceInfo(double amount) {
        this.amount = amount;
    }

    public String getText() {
        return String.format("¥%.2f", amount);
    }
}
