/*
 * Holds the looked-up views of one person row, so that a recycled row skips findViewById; the sub
 * fields belong to the row's nested card.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of a person row, kept in the row's tag for reuse.
 */
final class PersonItemHolder {
    ImageView avatar;
    TextView title;
    TextView content;
    ImageView image;
    RelativeLayout subLayout;
    TextView subTitle;
    TextView subContent;
    ImageView subImage;
    TextView subExtraInfo;
    TextView subDetailInfo;
    TextView footer;

    PersonItemHolder(PersonDetailAdapter adapter, byte unused) {
    }
}
