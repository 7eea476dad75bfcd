/*
 * The fields are package-visible and carry no logic. The constructor ignores the list view it
 * receives, so whatever creates the holder must assign each view itself.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3551567.component.LayoutImageView;
import cn.zhui.client3551567.view.WeShopCommentListView;

/**
 * Holds the views of one row in the comment list.
 */
public final class WeShopCommentHolder {
    
    ImageView avatarView;
    
    TextView nameView;
    
    ImageView levelIcon;
    
    TextView contentView;
    
    TextView timeView;
    
    LinearLayout approvalView;
    
    ImageView replyIcon;
    
    TextView deleteView;
    
    LayoutImageView imageGrid;
    
    TextView likeView;
    
    WeShopCommentHolder(WeShopCommentListView view) {
    }
    
}
