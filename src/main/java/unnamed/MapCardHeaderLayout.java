/*
 * Inflates the map-card header into this LinearLayout and passes each child view to the
 * MapCardActivity through its static setters, then calls loadCard. The views are registered before
 * loadCard so the card data has somewhere to go. MapCardInitRunnable later reads these same views
 * through the matching getters to fill in the image, title, detail, address and phone.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3551567.MapCardActivity;
import cn.zhui.client3551567.R;

public final class MapCardHeaderLayout extends LinearLayout {
    /**
     * The first parameter is the activity that receives the views. The second, despite its name,
     * is the Context used to construct and inflate this layout.
     */
    public MapCardHeaderLayout(MapCardActivity activity, Context aActivity) {
        super(aActivity);
        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) aActivity.getSystemService(infService);
        li.inflate(R.layout.mapcard_inner_header, this);

        MapCardActivity.setMapImageView(activity, (ImageView) findViewById(R.id.mapcard_bitmap));
        MapCardActivity.setTitleView(activity, (TextView) findViewById(R.id.mapcard_title));
        MapCardActivity.setDetailView(activity, (TextView) findViewById(R.id.mapcard_detail));
        MapCardActivity.setAddressView(activity, (TextView) findViewById(R.id.mapcard_address));
        MapCardActivity.setPhoneView(activity, (TextView) findViewById(R.id.mapcard_phone));
        MapCardActivity.setPhoneLayout(activity, (RelativeLayout) findViewById(R.id.mapcard_phonelayout));
        MapCardActivity.loadCard(activity);
    }
}
