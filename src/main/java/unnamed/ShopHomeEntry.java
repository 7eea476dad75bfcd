/*
 * Pairs the left and right items of one shop home row; the constructor argument is not stored.
 */
package unnamed;

import cn.zhui.client3551567.view.WeShopShopHomeView;

public final class ShopHomeEntry {
    public PersonalCenterItem first;

    public PersonalCenterItem second;

    public ShopHomeEntry(WeShopShopHomeView view) {}
}
