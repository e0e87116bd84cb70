/*
 * Builds a ContentGridView from its layout inside a live activity and gives it one row of each
 * kind: a header, a three-slot image row, a rating row and a fixed-height spacer. It then checks
 * the child views the grid creates for them: their text, visibility, size, margins and click
 * handling. The rows are passed through setRows and checked only after the main looper has run,
 * because sizes exist only after layout.
 */
package com.ixneren.common.android.gallerygrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.lib.common.res.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentGridViewTest {

  @Test
  public void rowsAreBuiltSizedAndClickable() {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // The grid is inflated with no parent and then set as the content view, so it is attached and
    // gets a real width to divide among the cells.
    ContentGridView grid = (ContentGridView) LayoutInflater.from(activity).inflate(R.layout.gallery_contentgrid, null);
    activity.setContentView(grid);
    final List<String> clicks = new ArrayList<>();

    GalleryHeaderItem header = new GalleryHeaderItem("My documents", true);
    header.setClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) { clicks.add("header"); }
    });
    GalleryRowItem row = new GalleryRowItem(3);
    row.setSpacing(8);
    GalleryRowItem.TitledItem titled = new GalleryRowItem.TitledItem(R.drawable.gallery_missing_thumbnail, "Beach");
    titled.setClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) { clicks.add("beach"); }
    });
    row.setItem(0, titled);
    row.setItem(1, new GalleryRowItem.SelectableImageItem(R.drawable.gallery_missing_thumbnail, true));
    RateItem rate = new RateItem();
    rate.setListener(new RateItem.RateListener() {
      @Override public void onRated(Rating rating) { clicks.add(rating.name()); }
    });
    FixedHeightRow spacer = new FixedHeightRow(100);
    spacer.setMargin(20);
    grid.setRows(Arrays.<GridRow>asList(header, row, rate, spacer));
    // Runs pending main-looper work so the rows are built and laid out before any size is read.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(4, grid.getChildCount());
    View headerView = grid.getChildAt(0);
    assertEquals("My documents", ((TextView) headerView.findViewById(R.id.title)).getText().toString());
    assertEquals(View.VISIBLE, headerView.findViewById(R.id.more).getVisibility());

    // three square cells sharing the row width less the padding and two gaps; the third slot is empty
    ViewGroup cells = (ViewGroup) grid.getChildAt(1);
    assertEquals(3, cells.getChildCount());
    // computeItemWidth derives the expected cell size from the grid width, the 3 columns and the 8
    // spacing. The check above zero guards against a grid that was never laid out, where 0 would
    // trivially equal 0.
    int cellWidth = GalleryRowItem.computeItemWidth(activity, grid.getWidth(), 3, 8);
    assertTrue(cellWidth > 0);
    for (int i = 0; i < 3; i++) {
      View cell = cells.getChildAt(i);
      assertEquals(cellWidth, cell.getWidth());
      assertEquals(cellWidth, cell.getHeight());
      // The first cell has no left margin, and each later cell is pushed right by the 8 spacing.
      assertEquals(i == 0 ? 0 : 8, ((LinearLayout.LayoutParams) cell.getLayoutParams()).leftMargin);
    }
    assertEquals("Beach", ((TextView) cells.getChildAt(0).findViewById(R.id.title)).getText().toString());
    assertEquals(View.VISIBLE, cells.getChildAt(1).findViewById(R.id.selected).getVisibility());
    // Slot 2 was never set, so it is filled by a plain View.
    assertEquals(View.class, cells.getChildAt(2).getClass());

    View spacerView = grid.getChildAt(3);
    assertEquals(100, spacerView.getMinimumHeight());
    assertEquals(20, ((ViewGroup.MarginLayoutParams) spacerView.getLayoutParams()).topMargin);

    headerView.performClick();
    cells.getChildAt(0).performClick();
    // The selectable image has no listener, so this click adds nothing; the expected list has
    // three entries for four clicks.
    cells.getChildAt(1).performClick();
    // Tapping the good option reports Rating.GOOD, which is recorded by its enum name.
    grid.getChildAt(2).findViewById(R.id.layout_rate_good).performClick();
    assertEquals(Arrays.asList("header", "beach", "GOOD"), clicks);
  }
}
