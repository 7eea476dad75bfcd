/*
 * Binds loaded detail data onto the commodity detail view and wires up its click handlers. run
 * first copies the main, info, action bar and extra actions, plus the pictures and images, into
 * the view, because the listeners it attaches read those values from the view at click time. It
 * then fills each section in turn: title image, texts, the two buttons, the info panel, the extra
 * panel and the image strip. It finally asks the activity to show the page data. Empty source
 * values either hide a section or leave its current text.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;

import cn.zhui.client3551567.R;
import cn.zhui.client3551567.view.CommodityDetailPageView;

public final class DetailViewBinder
  implements Runnable
{
  final CommodityDetailPageView view;
  final DetailData data;
  /**
   * The activity passed to ActionHandler, the image loader and buildImageUrl; the view's own
   * activity supplies the screen width, the image loader and the placeholder.
   */
  final Activity activity;

  public DetailViewBinder(CommodityDetailPageView paramCommodityDetailPageView, DetailData paramDetailData, Activity paramActivity)
  {
    this.view = paramCommodityDetailPageView;
    this.data = paramDetailData;
    this.activity = paramActivity;
  }

  public final void run()
  {
    // Null data skips all binding, but the showContent call at the end still runs.
    if (this.data != null)
    {
      CommodityDetailPageView.setButtonAction(this.view, this.data.main.action);
      CommodityDetailPageView.setInfoAction(this.view, this.data.info.action);
      CommodityDetailPageView.setPictures(this.view, this.data.main.pictures);
      CommodityDetailPageView.setSecondButtonAction(this.view, this.data.actionBar.action);
      CommodityDetailPageView.setExtraAction(this.view, this.data.extra.action);
      CommodityDetailPageView.setImages(this.view, this.data.images);
      if (this.data.main != null)
      {
        if (!CommodityDetailPageView.getPictures(this.view)[0].equals(""))
        {
          // The title image is a square at 95% of the screen width, using integer division: a
          // 1080-pixel screen gives 1080 * 95 / 100 = 1026.
          int i = CommodityDetailPageView.getActivity(this.view).screenWidth * 95 / 100;
          CommodityDetailPageView.getTitleImage(this.view).getLayoutParams().width = i;
          CommodityDetailPageView.getTitleImage(this.view).getLayoutParams().height = i;
          CommodityDetailPageView.getActivity(this.view).imageLoader.load(this.activity, ApiClient.buildImageUrl(this.activity, CommodityDetailPageView.getPictures(this.view)[0], i, i), CommodityDetailPageView.getTitleImage(this.view), CommodityDetailPageView.getActivity(this.view).placeholder, i, i, null, 0);
          // Tapping the title image opens the album with all the pictures through
          // AlbumOpenListener.
          CommodityDetailPageView.getTitleImage(this.view).setOnClickListener(new AlbumOpenListener(this));
        }
        // Title, subtitle and description are written only when non-empty, so an empty value
        // leaves whatever text the view already had.
        if (!this.data.main.title.equals(""))
          CommodityDetailPageView.getTitleText(this.view).setText(this.data.main.title);
        if (!this.data.main.subtitle.equals(""))
          CommodityDetailPageView.getSubtitleText(this.view).setText(this.data.main.subtitle);
        if (!this.data.main.description.equals(""))
          CommodityDetailPageView.getDescriptionText(this.view).setText(this.data.main.description);
        // Original price, note, tag and remark are each shown with their text when non-empty and
        // set to GONE otherwise.
        if (!this.data.main.originalPrice.equals(""))
        {
          CommodityDetailPageView.getOriginalPriceText(this.view).setVisibility(View.VISIBLE);
          CommodityDetailPageView.getOriginalPriceText(this.view).setText(this.data.main.originalPrice);
          // strike-through
          CommodityDetailPageView.getOriginalPriceText(this.view).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        else
        {
          CommodityDetailPageView.getOriginalPriceText(this.view).setVisibility(View.GONE);
        }
        if (!this.data.main.note.equals(""))
        {
          CommodityDetailPageView.getNoteText(this.view).setVisibility(View.VISIBLE);
          CommodityDetailPageView.getNoteText(this.view).setText(this.data.main.note);
        }
        else
        {
          CommodityDetailPageView.getNoteText(this.view).setVisibility(View.GONE);
        }
        if (!this.data.main.tag.equals(""))
        {
          CommodityDetailPageView.getTagText(this.view).setVisibility(View.VISIBLE);
          CommodityDetailPageView.getTagText(this.view).setText(this.data.main.tag);
        }
        else
        {
          CommodityDetailPageView.getTagText(this.view).setVisibility(View.GONE);
        }
        if (!this.data.main.remark.equals(""))
        {
          CommodityDetailPageView.getRemarkText(this.view).setVisibility(View.VISIBLE);
          CommodityDetailPageView.getRemarkText(this.view).setText(this.data.main.remark);
        }
        else
        {
          CommodityDetailPageView.getRemarkText(this.view).setVisibility(View.GONE);
        }
        // The main button is shown only when the data carries a button and the view holds its
        // action; otherwise it is GONE.
        if ((this.data.main.button != null) && (CommodityDetailPageView.getButtonAction(this.view) != null))
        {
          if (this.data.main.button.visible)
          {
            CommodityDetailPageView.getButton(this.view).setVisibility(View.VISIBLE);
            CommodityDetailPageView.getButton(this.view).setClickable(true);
            CommodityDetailPageView.getButton(this.view).setText(this.data.main.button.text);
            // Style 0, 1 or 2 picks the matching background, and any other style keeps the current
            // one. Only an enabled button gets an ActionButtonClickListener here.
            if (!this.data.main.button.disabled)
            {
              switch (this.data.main.button.style)
              {
              case 0:
                CommodityDetailPageView.getButton(this.view).setBackgroundResource(R.drawable.detail_button_style0);
                break;
              case 1:
                CommodityDetailPageView.getButton(this.view).setBackgroundResource(R.drawable.detail_button_style1);
                break;
              case 2:
                CommodityDetailPageView.getButton(this.view).setBackgroundResource(R.drawable.detail_button_style2);
                break;
              default:
                break;
              }
              CommodityDetailPageView.getButton(this.view).setOnClickListener(new ActionButtonClickListener(this));
            }
            else
            {
              // A disabled button gets the style 0 background and no new click listener here.
              CommodityDetailPageView.getButton(this.view).setBackgroundResource(R.drawable.detail_button_style0);
            }
          }
          else
          {
            CommodityDetailPageView.getButton(this.view).setVisibility(View.GONE);
          }
        }
        else
        {
          CommodityDetailPageView.getButton(this.view).setVisibility(View.GONE);
        }
        // The info panel depends on the info title alone, so an empty title hides the whole panel
        // even when name or detail are set.
        if (this.data.info.title.equals(""))
        {
          CommodityDetailPageView.getInfoPanel(this.view).setVisibility(View.GONE);
        }
        else
        {
          CommodityDetailPageView.getInfoPanel(this.view).setVisibility(View.VISIBLE);
          if (!this.data.info.title.equals(""))
            CommodityDetailPageView.getInfoTitleText(this.view).setText(this.data.info.title);
          if (!this.data.info.name.equals(""))
            CommodityDetailPageView.getInfoNameText(this.view).setText(this.data.info.name);
          if (!this.data.info.detail.equals(""))
            CommodityDetailPageView.getInfoDetailText(this.view).setText(this.data.info.detail);
          // The panel click runs the info action through SecondaryButtonClickListener, which is
          // attached only when that action is non-null.
          if (CommodityDetailPageView.getInfoAction(this.view) != null)
            CommodityDetailPageView.getInfoPanel(this.view).setOnClickListener(new SecondaryButtonClickListener(this));
        }
        // The second button follows the same rules as the main button but uses the action bar's
        // button and action.
        if ((this.data.actionBar.button != null) && (CommodityDetailPageView.getSecondButtonAction(this.view) != null))
        {
          if (this.data.actionBar.button.visible)
          {
            CommodityDetailPageView.getSecondButton(this.view).setVisibility(View.VISIBLE);
            CommodityDetailPageView.getSecondButton(this.view).setClickable(true);
            CommodityDetailPageView.getSecondButton(this.view).setText(this.data.actionBar.button.text);
            if (!this.data.actionBar.button.disabled)
            {
              switch (this.data.actionBar.button.style)
              {
              case 0:
                CommodityDetailPageView.getSecondButton(this.view).setBackgroundResource(R.drawable.detail_button_style0);
                break;
              case 1:
                CommodityDetailPageView.getSecondButton(this.view).setBackgroundResource(R.drawable.detail_button_style1);
                break;
              case 2:
                CommodityDetailPageView.getSecondButton(this.view).setBackgroundResource(R.drawable.detail_button_style2);
                break;
              default:
                break;
              }
              // PrimaryButtonClickListener runs the second button's action, not the main button's.
              CommodityDetailPageView.getSecondButton(this.view).setOnClickListener(new PrimaryButtonClickListener(this));
            }
            else
            {
              CommodityDetailPageView.getSecondButton(this.view).setBackgroundResource(R.drawable.detail_button_style0);
            }
          }
          else
          {
            CommodityDetailPageView.getSecondButton(this.view).setVisibility(View.GONE);
          }
        }
        else
        {
          CommodityDetailPageView.getSecondButton(this.view).setVisibility(View.GONE);
        }
        // The extra panel is shown only when its text is non-empty, and its image, icon and click
        // handler are set up only in that case.
        if (this.data.extra.text.equals(""))
        {
          CommodityDetailPageView.getExtraPanel(this.view).setVisibility(View.GONE);
        }
        else
        {
          CommodityDetailPageView.getExtraPanel(this.view).setVisibility(View.VISIBLE);
          if (!this.data.extra.imageUrl.equals(""))
          {
            // The requested square size is the image view's current width, already in pixels.
            int size = CommodityDetailPageView.getExtraImage(this.view).getWidth();
            CommodityDetailPageView.getActivity(this.view).imageLoader.load(this.activity, ApiClient.buildImageUrl(this.activity, this.data.extra.imageUrl, size, size), CommodityDetailPageView.getExtraImage(this.view), CommodityDetailPageView.getActivity(this.view).placeholder, size, size, null, 0);
          }
          if (!this.data.extra.text.equals(""))
            CommodityDetailPageView.getExtraText(this.view).setText(this.data.extra.text);
          if (!this.data.extra.icon.equals(""))
          {
            // a bundled drawable is used when one matches, else the icon is downloaded
            int resId = DisplayUtil.getResourceId(CommodityDetailPageView.getActivity(this.view), this.data.extra.icon);
            if (resId == 0)
              CommodityDetailPageView.getActivity(this.view).imageLoader.load(this.activity, this.data.extra.icon, CommodityDetailPageView.getExtraIcon(this.view), CommodityDetailPageView.getActivity(this.view).placeholder, CommodityDetailPageView.getExtraIcon(this.view).getWidth(), CommodityDetailPageView.getExtraIcon(this.view).getHeight(), "png", 1);
            else
              CommodityDetailPageView.getExtraIcon(this.view).setImageResource(resId);
          }
          // The click runs the extra action through ExtraButtonClickListener.
          if (CommodityDetailPageView.getExtraAction(this.view) != null)
            CommodityDetailPageView.getExtraPanel(this.view).setOnClickListener(new ExtraButtonClickListener(this));
        }
        // The strip needs a non-empty list whose first item has an image URL, and later items are
        // not checked; for example, an empty first URL hides the strip even when other items have
        // URLs.
        if ((this.data.images != null) && (this.data.images.size() != 0) && (!((ImageItem)this.data.images.get(0)).imageUrl.equals("")))
        {
          CommodityDetailPageView.getImageSection(this.view).setVisibility(View.VISIBLE);
          // A new adapter is created on each bind, and it reads the images just stored on the
          // view.
          DetailImageAdapter localDetailImageAdapter = new DetailImageAdapter(this.view, CommodityDetailPageView.getActivity(this.view));
          CommodityDetailPageView.getImageList(this.view).setAdapter(localDetailImageAdapter);
        }
        else
        {
          CommodityDetailPageView.getImageSection(this.view).setVisibility(View.GONE);
        }
        CommodityDetailPageView.getShareButton(this.view).setImageResource(R.drawable.detail_share);
        // Whenever main data is bound, the share button gets its icon and listener, whatever the
        // other sections hold.
        CommodityDetailPageView.getShareButton(this.view).setOnClickListener(new ShareClickListener(this));
      }
    }
    // This runs even when data is null, so the page data is always handed to the activity.
    CommodityDetailPageView.getActivity(this.view).showContent(CommodityDetailPageView.getPageData(this.view));
  }
}
