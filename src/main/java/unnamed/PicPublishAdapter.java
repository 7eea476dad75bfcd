/*
 * Backs the evaluation's picture grid with a list of PublishPic whose last entry is the add cell.
 * Picture cells load their image by id through the activity's image loader, and a tap on the add
 * cell runs EvaluationAddPicListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3551567.BaseActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.WeShopEvaluationView;

import java.util.ArrayList;

/**
 * The grid of the pictures picked for a post, pale until uploaded; the last cell adds more.
 */
public final class PicPublishAdapter extends BaseAdapter {
    private final WeShopEvaluationView evaluationView;
    private final ArrayList pics;

    public PicPublishAdapter(WeShopEvaluationView evaluationView, ArrayList pics) {
        this.evaluationView = evaluationView;
        this.pics = pics;
    }

    public int getCount() {
        return pics.size();
    }

    public Object getItem(int position) {
        return pics.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public PublishPic getPic(int position) {
        return (PublishPic) pics.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        BaseActivity activity = WeShopEvaluationView.getActivity(evaluationView);
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.album_photo_cell, null);
        }
        ImageView image = convertView.findViewById(R.id.album_photo);
        // With 3 entries, positions 0 and 1 are pictures and position 2 is the camera cell.
        if (position == getCount() - 1) {
            image.setImageResource(R.drawable.album_camera);
            // Alpha and the click listener are set on both branches, because a recycled cell may
            // have been the other kind.
            image.setAlpha(1f);
            image.setOnClickListener(new EvaluationAddPicListener(evaluationView));
        } else {
            activity.imageLoader.load(activity, getPic(position).id, image, null, 0, 0, null, 5);
            // Status 100 shows at full opacity; any other status shows at half.
            image.setAlpha(getPic(position).status == 100 ? 1f : 0.5f);
            image.setOnClickListener(null);
        }
        return convertView;
    }
}
