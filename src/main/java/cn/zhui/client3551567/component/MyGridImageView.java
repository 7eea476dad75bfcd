/*
 * Square cells measure with the width spec in place of the height spec, so their height follows
 * the width the grid gives; other cells measure as a plain ImageView.
 */
package cn.zhui.client3551567.component;

import android.widget.ImageView;

import cn.zhui.client3551567.BaseActivity;

/**
 * An image cell of a grid; a square one is as high as it is wide.
 */
public class MyGridImageView extends ImageView {
    /**
     * Fixed at construction, so a cell cannot switch shape later.
     */
    private final boolean square;

    public MyGridImageView(BaseActivity activity, boolean square) {
        super(activity);
        this.square = square;
    }

    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, square ? widthSpec : heightSpec);
    }
}
