/*
 * Shows a popup column of icon-and-text items beside an anchor view, over a full-screen scrim
 * added to the activity's content view. show builds a new scrim and items view each time, places
 * the column on the side of the anchor with more room, and slides the items in. hide notifies the
 * close listener and slides the items out, and the last item's animation end calls dismiss, which
 * removes the scrim. A non-null scrim marks the menu as showing, and since only dismiss clears it,
 * show does nothing while the out-animation runs. A tap on the scrim, the Back key or an item
 * choice hides the menu.
 */
package com.ixneren.common.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.lib.common.res.R;

import java.util.Arrays;
import java.util.List;

public class FabMenu {

  private static Interpolator decelerateInterpolator = new DecelerateInterpolator();
  private static Interpolator accelerateInterpolator = new AccelerateInterpolator();

  public interface OnItemClickListener {
    void onItemClick(MenuItem2 item, int index);
  }

  public interface OnCloseListener {
    void onClose();
  }

  private OnCloseListener closeListener;

  /**
   * Covers the whole container, so a tap outside the items hides the menu; it is focusable so it
   * can take focus in show and receive Back.
   */
  class ScrimLayout extends FrameLayout {

    public ScrimLayout(Context context) {
      super(context);
      setFocusable(true);
      setFocusableInTouchMode(true);
      setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          hide();
        }
      });
    }


    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
      // Back is handled before any input method gets it.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        hide();
        return true;
      } else {
        return super.onKeyPreIme(keyCode, event);
      }
    }
  }

  /**
   * A class that holds a menu item for FabMenu. Specifies an icon and a text.
   */
  public static class MenuItem2 {
    /**
     * A tintColor of 0 means the icon is drawn untinted.
     */
    int iconRes;
    int textRes;
    int tintColor = 0;

    public MenuItem2(int iconRes, int tintColor, int textRes) {
      this.iconRes = iconRes;
      this.tintColor = tintColor;
      this.textRes = textRes;
    }
  }

  /**
   * One inflated row per item, in list order, stacked vertically.
   */
  class MenuItemsView extends LinearLayout {

    public MenuItemsView(Context context) {
      super(context);

      setOrientation(LinearLayout.VERTICAL);
      setFocusable(true);
      setFocusableInTouchMode(true);
      populateItems();
    }

    private void populateItems() {
      removeAllViews();
      for (int i = 0; i < items.size(); i++) {
        addItem(i);
      }
    }

    private void addItem(final int index) {
      final MenuItem2 item = items.get(index);
      String text = getResources().getString(item.textRes);
      Drawable drawable = getResources().getDrawable(item.iconRes);
      if (item.tintColor != 0) {
        // mutate keeps the tint from reaching other drawables loaded from the same resource, which
        // share state.
        drawable = drawable.mutate();
        drawable.setColorFilter(new PorterDuffColorFilter(item.tintColor, PorterDuff.Mode.SRC_IN));
      }

      LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
      // The parent is passed only to build layout params; the row is attached by addView below.
      View menuItemView = inflater.inflate(R.layout.fabmenu_item, this, false);
      ((TextView) menuItemView.findViewById(R.id.text)).setText(text);
      ((ImageView) menuItemView.findViewById(R.id.icon)).setImageDrawable(drawable);
      menuItemView.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          onItemClicked(index);
        }
      });

      addView(menuItemView);
    }

    private void onItemClicked(int index) {
      MenuItem2 item = items.get(index);
      // The listener runs before hide, while the menu is still on screen.
      itemClickListener.onItemClick(item, index);
      hide();
    }

    /**
     * Items nearest the anchor move first: with bottom gravity the loop starts from the last
     * child. Item i starts 3(i+1)·48dp sideways (positive, from the right, when right-aligned) and
     * (i+1)·48dp lower, taking 150+30i ms; i=0 starts at (144dp, 48dp) over 150ms, i=2 at (432dp,
     * 144dp) over 210ms.
     */
    private void animateIn() {
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
      boolean goUp = (layoutParams.gravity & Gravity.BOTTOM) == Gravity.BOTTOM;
      boolean goLeft = (layoutParams.gravity & Gravity.RIGHT) == Gravity.RIGHT;

      int count = getChildCount();
      int distance = DisplayUtil.dpToPx(getContext(), 48);
      for (int i = 0; i < count; i++) {
        View child = goUp ? getChildAt(count - i - 1) : getChildAt(i);
        int dx = 3 * (i + 1) * distance;
        if (!goLeft) {
          dx *= -1;
        }

        TranslateAnimation translate = new TranslateAnimation(dx, 0, distance * (i + 1), 0);
        translate.setDuration(150 + 30 * i);
        translate.setInterpolator(decelerateInterpolator);
        child.startAnimation(translate);
      }
    }

    /**
     * Reverses the entry motion, but every item takes 150ms; the last one started ends the menu.
     */
    private void animateOut() {
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
      boolean goUp = (layoutParams.gravity & Gravity.BOTTOM) == Gravity.BOTTOM;
      boolean goLeft = (layoutParams.gravity & Gravity.RIGHT) == Gravity.RIGHT;

      int count = getChildCount();
      int distance = DisplayUtil.dpToPx(getContext(), 48);
      for (int i = 0; i < count; i++) {
        final boolean isLast = i == count - 1;
        final View child = goUp ? getChildAt(count - i - 1) : getChildAt(i);
        int dx = 3 * (i + 1) * distance;
        if (!goLeft) {
          dx *= -1;
        }

        TranslateAnimation translate = new TranslateAnimation(0, dx, 0, distance * (i + 1));
        translate.setDuration(150);
        translate.setInterpolator(accelerateInterpolator);
        translate.setAnimationListener(new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {
          }

          @Override
          public void onAnimationRepeat(Animation animation) {
          }

          @Override
          public void onAnimationEnd(Animation animation) {
            // View animations don't move the layout, so each row is hidden or it would reappear in
            // place once its animation ends.
            child.setVisibility(View.GONE);
            if (isLast) {
              dismiss();
            }
          }
        });
        child.startAnimation(translate);
      }
    }
  }

  private FrameLayout container;
  private List<MenuItem2> items;
  private OnItemClickListener itemClickListener;
  private ScrimLayout scrim;
  private MenuItemsView itemsView;

  public FabMenu(Activity activity, MenuItem2[] items, OnItemClickListener itemClickListener) {
    container = activity.findViewById(android.R.id.content);
    // Arrays.asList keeps a fixed-size view of the passed array, so later writes to that array
    // show up in the menu.
    this.items = Arrays.asList(items);
    this.itemClickListener = itemClickListener;
  }

  public void show(View anchor) {
    if (scrim != null) {
      return;
    }

    scrim = new ScrimLayout(anchor.getContext());
    itemsView = new MenuItemsView(anchor.getContext());

    FrameLayout.LayoutParams menuItemsLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    scrim.addView(itemsView, menuItemsLayoutParams);

    int containerWidth = container.getWidth();
    int containerHeight = container.getHeight();
    int anchorX = 0, anchorY = 0;
    int location[] = new int[2];
    int containerLocation[] = new int[2];

    anchor.getLocationInWindow(location);
    container.getLocationInWindow(containerLocation);
    // anchor position relative to the container
    anchorX = location[0] - containerLocation[0];
    anchorY = location[1] - containerLocation[1];

    int menuLeftMargin = 0;
    int menuRightMargin = 0;
    int menuTopMargin = 0;
    int menuBottomMargin = 0;


    int menuGravity = 0;

    // horizontal
    int leftAvail = anchorX;
    int rightAvail = containerWidth - (anchorX + anchor.getWidth());
    if (leftAvail < rightAvail) {
      menuGravity |= Gravity.LEFT;
      menuLeftMargin = anchorX;
      menuRightMargin = 0;
    } else {
      menuGravity |= Gravity.RIGHT;
      menuLeftMargin = 0;
      menuRightMargin = containerWidth - anchorX - anchor.getWidth();
    }

    // The choice favors opening upward: the menu goes below only when the space above is under
    // half the space below. With 1000 below, 300 above opens down and 600 above opens up; upward,
    // the bottom margin puts the column's bottom at the anchor's top.
    int topAvail = anchorY;
    int bottomAvail = containerHeight - (anchorY + anchor.getHeight());

    if (topAvail < bottomAvail / 2) {
      menuGravity |= Gravity.TOP;
      menuTopMargin = anchorY + anchor.getHeight();
      menuBottomMargin = 0;
    } else {
      menuGravity |= Gravity.BOTTOM;
      menuBottomMargin = containerHeight - anchorY;
      menuTopMargin = 0;
    }

    menuItemsLayoutParams.setMargins(menuLeftMargin, menuTopMargin, menuRightMargin, menuBottomMargin);
    menuItemsLayoutParams.gravity = menuGravity;

    FrameLayout.LayoutParams scrimLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    container.addView(scrim, scrimLayoutParams);

    // Focus lets the scrim receive the Back key.
    scrim.requestFocus();

    // animateIn reads the gravity set above to pick its directions.
    itemsView.animateIn();
  }

  /**
   * The scrim stays in place during the out-animation; dismiss removes it when the animation ends.
   */
  public void hide() {
    if (scrim == null) {
      return;
    }

    if (closeListener != null) {
      closeListener.onClose();
    }

    itemsView.animateOut();
  }

  public boolean isShowing() {
    return scrim != null;
  }

  /**
   * Dismiss the popup window.
   */
  private void dismiss() {
    // The only place that clears scrim, which ends the showing state.
    container.removeView(scrim);
    scrim = null;
  }


}
