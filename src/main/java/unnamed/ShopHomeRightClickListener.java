/*
 * Inherits onClick unchanged, so a tap on the right cell behaves exactly like a tap on the left
 * one.
 */
package unnamed;

/**
 * Runs the action of the item in a row's right cell.
 */
final class ShopHomeRightClickListener extends ShopHomeLeftClickListener {
    ShopHomeRightClickListener(ShopHomeAdapter adapter, PersonalCenterItem item) {
        super(adapter, item);
    }
}
