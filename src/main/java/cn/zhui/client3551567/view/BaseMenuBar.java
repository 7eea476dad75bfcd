/*
 * Hosts a list of menu entries in a panel that starts hidden and slides horizontally across its
 * own width. toggle starts a 250 ms translate animation and gives the bar to an open or close
 * animation listener. The static setters let those listeners update animating and open, and
 * setOpen also sets visibility. currentAction is public and is also read through getCurrentAction.
 */
package cn.zhui.client3551567.view;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client3551567.BaseActivity;
import unnamed.ImageLoader;
import unnamed.MenuBarCloseAnimationListener;
import unnamed.MenuBarOpenAnimationListener;
import unnamed.MenuItemAdapter;

/**
 * The side menu: the config's menu entries, sliding in over the screen from the left.
 */
public class BaseMenuBar extends LinearLayout {
    /** What the login entry runs; the screen that can log in sets it. */
    public interface Action {
        void invoke();
    }

    private final BaseActivity activity;
    private boolean open;
    private boolean animating;
    public Action currentAction;

    public BaseMenuBar(BaseActivity activity, ArrayList items, String title) {
        super(activity);
        this.activity = activity;
        setBackgroundColor(0xEE263238);
        ListView list = new ListView(activity);
        list.setAdapter(new MenuItemAdapter(this, activity, items, title));
        addView(list);
        // Starts hidden. toggle makes it visible before sliding it in.
        setVisibility(GONE);
    }

    public boolean isOpen() {
        return open;
    }

    /** Slides the menu in or out; a toggle while it moves is ignored. */
    public void toggle() {
        // Whether a slide is under way is tracked only through setAnimating, which is called from
        // outside this class.
        if (animating) {
            return;
        }
        Animation slide;
        if (open) {
            slide = new TranslateAnimation(0, -getWidth(), 0, 0);
            slide.setAnimationListener(new MenuBarCloseAnimationListener(this));
        } else {
            // Made visible first so the slide-in is drawn; a GONE view shows no animation.
            setVisibility(VISIBLE);
            slide = new TranslateAnimation(-getWidth(), 0, 0, 0);
            slide.setAnimationListener(new MenuBarOpenAnimationListener(this));
        }
        slide.setDuration(250);
        startAnimation(slide);
    }

    public static Action getCurrentAction(BaseMenuBar bar) {
        return bar.currentAction;
    }

    public static ImageLoader getImageLoader(BaseMenuBar bar) {
        return bar.activity.imageLoader;
    }

    public static void setAnimating(BaseMenuBar bar, boolean animating) {
        bar.animating = animating;
    }

    public static void setOpen(BaseMenuBar bar, boolean open) {
        bar.open = open;
        // Visibility follows the state, so a closed bar is GONE and takes neither space nor
        // touches.
        bar.setVisibility(open ? VISIBLE : GONE);
    }
}
