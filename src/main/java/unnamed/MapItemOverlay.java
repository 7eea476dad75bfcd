/*
 * Puts a marker on each shop that has coordinates and handles taps on those markers. A first tap
 * moves the shared popup to the marker and shows the shop name. A second tap on the same marker
 * runs the shop's default action or opens a map card. The tapped index stored on the map view
 * links the two taps.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3551567.MapCardActivity;
import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class MapItemOverlay extends ItemizedOverlay
{
  private TextView titleView;
  private CListMapView mapView;
  private ArrayList items;
  private GeoPoint[] points;

  public MapItemOverlay(CListMapView view, Drawable marker, ArrayList items, MapView map)
  {
    super(marker, map);
    mapView = view;
    // the overlay's indexes count only the shops that have a marker
    this.items = new ArrayList();
    // points has one slot per input shop; the slots of shops without coordinates stay null.
    points = new GeoPoint[items.size()];
    // only shops with both coordinates get a marker
    for (int i = 0; i < points.length; i++)
    {
      if ((!((ShopItem)items.get(i)).detail.mapItem.latitude.equals("")) && (!((ShopItem)items.get(i)).detail.mapItem.longitude.equals("")))
      {
        points[i] = new GeoPoint((int)(Double.parseDouble(((ShopItem)items.get(i)).detail.mapItem.latitude) * 1000000.0D), (int)(Double.parseDouble(((ShopItem)items.get(i)).detail.mapItem.longitude) * 1000000.0D));
        // Overlay items and this.items grow together, so index i in both refers to the same shop.
        // For example, shops A (no coordinates), B and C give index 0 for B and 1 for C.
        CListMapView.getOverlayItems(view).add(new OverlayItem(points[i], "", ""));
        this.items.add(items.get(i));
      }
    }
  }

  @Override
  protected final boolean onTap(int index)
  {
    // a second tap on the same marker opens its action, a first tap shows the popup
    if (CListMapView.getTappedIndex(mapView) == index)
    {
      ShopItem shopItem = (ShopItem)items.get(CListMapView.getTappedIndex(mapView));
      // A second tap on a shop without actions keeps the tapped index, so every further tap on it
      // takes this branch and does nothing.
      if ((shopItem.actions != null) && (shopItem.actions.size() > 0))
      {
        // The first action is the fallback, replaced by the first action with isDefault set.
        ActionItem actionItem = (ActionItem)shopItem.actions.get(0);
        for (int i = 0; i < shopItem.actions.size(); i++)
        {
          if (((ActionItem)shopItem.actions.get(i)).isDefault)
          {
            actionItem = (ActionItem)shopItem.actions.get(i);
            break;
          }
        }
        if (actionItem != null)
        {
          // Resetting the tapped index means the next tap on this marker shows the popup again.
          CListMapView.setTappedIndex(mapView, -1);
          // Action type 16 opens the map card for this shop's map item in a new task and returns;
          // other types go through ActionHandler.
          if (actionItem.actionType == 16)
          {
            Intent intent = new Intent(CListMapView.getActivity(mapView), MapCardActivity.class);
            intent.putExtra("isExtends", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putSerializable("mapitem", shopItem.detail.mapItem);
            intent.putExtras(bundle);
            CListMapView.getActivity(mapView).startActivity(intent);
            return true;
          }
          ActionHandler.handle(CListMapView.getActivity(mapView), actionItem, null);
        }
        return true;
      }
    }
    else
    {
      GeoPoint point = ((OverlayItem)CListMapView.getOverlayItems(mapView).get(index)).getPoint();
      // The existing popup is re-anchored at the marker's point by updating its layout rather than
      // adding it again.
      CListMapView.getMapView().updateViewLayout(CListMapView.getPopupView(), new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, point, 1));
      CListMapView.getPopupView().setVisibility(View.VISIBLE);
      titleView = CListMapView.getPopupView().findViewById(R.id.item_title);
      titleView.setText(((ShopItem)items.get(index)).detail.mapItem.name);
      CListMapView.setTappedIndex(mapView, index);
    }
    return true;
  }

  @Override
  public final boolean onTap(GeoPoint point, MapView map)
  {
    // A tap anywhere on the map hides the popup before the usual overlay handling; the tapped
    // index is left as it was.
    CListMapView.getPopupView().setVisibility(View.GONE);
    return super.onTap(point, map);
  }
}
