/*
 * Each onDraw rebuilds a circle path centred in the view, with a radius of half the shorter side,
 * and clips the canvas to it before the normal image drawing.
 */
package cn.zhui.client3551567.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that shows its image in a circle, as avatars are shown.
 */
public class RoundImageView extends ImageView {
    /**
     * A single Path is reused and reset on every draw, so drawing allocates no new path.
     */
    private final Path circle = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onDraw(Canvas canvas) {
        circle.reset();
        // A 120 by 80 view gives a centre of (60, 40) and a radius of 40.
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The clip must come before super.onDraw, or the image would draw unclipped.
        canvas.clipPath(circle);
        super.onDraw(canvas);
    }
}
