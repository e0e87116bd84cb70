/*
 * Shows a sliding panel that lists FontManager's font names as radio rows, each drawn in its own
 * typeface, plus a button that opens DynamicFontPickerActivity for more fonts. show() rebuilds the
 * sorted list in fonts, installs a fresh adapter and scrolls to the chosen font. A tap on a row
 * goes through selectFont, which records selectedIndex, tells the FontPickerHost and rebinds every
 * row so only one radio stays checked. The adapter exists only after the first show(), so
 * refresh() and scrollToFont() need show() first. setListener() must come before rows bind,
 * because binding asks the host for its FontModifier.
 */
package com.ixneren.textpicker;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.NetworkUtils;
import com.ixneren.common.android.textrendering.FontManager;
import com.ixneren.common.android.textrendering.FontModifier;
import com.ixneren.resources.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PreferredFontsPicker {
	private static final String logTag = "b";
	private static final Interpolator interpolator = new DecelerateInterpolator();

	
	/**
	 * Set only by the Fragment constructor; when present, the add-fonts activity is started from
	 * it so the result goes to the fragment rather than the activity.
	 */
	private Fragment fragment = null;
	private Activity activity;
	private FontManager fontManager;
	/**
	 * Sorted copy of the font names that backs the list; row positions are indexes into it.
	 */
	private List<String> fonts = new ArrayList<String>();
	/**
	 * Index in fonts of the checked row, or -1 when show() or scrollToFont() got a null name,
	 * which leaves every radio unchecked.
	 */
	private int selectedIndex;

	private RecyclerView recyclerView;
	private FontListAdapter adapter;
	private FontPickerHost listener;
	
	private View container;
	
	PreferredFontsPicker(final Activity activity, ViewGroup root, final int addMoreFontsRequestCode) {
		this.activity = activity;
		
		fontManager = FontManager.getInstance();

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.fontpicker_preferred_fonts_list_view, root);
		// Inflating with a non-null root attaches the layout to root and returns root itself, so
		// the panel has to be found by id; with no root the returned view is the panel.
		if (root == null) {
			container = layout;
		} else {
			container = root.findViewById(R.id.preferred_fonts);
		}
		// without a root the inflated layout itself holds the views
		View parent = root == null ? layout : root;
		
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		recyclerView = (RecyclerView) parent.findViewById(R.id.preferred_fonts_list);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new DividerItemDecoration(activity, layoutManager.getOrientation()));

		View addMoreFonts = parent.findViewById(R.id.add_more_fonts);
		addMoreFonts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Connectivity is checked on each click, not at construction, and the analytics
				// event records which case was hit.
				boolean online = NetworkUtils.isOnline(activity);
				AnalyticsProvider.getAnalytics().logEvent("addFontsClicked", new String[]{online?"while online":"while offline"});
				if (online) {
					// Read at click time, so the Fragment constructor can assign it after this()
					// has already wired the listener.
					if (fragment != null) {
						fragment.startActivityForResult(new DynamicFontPickerActivity.FontPickerIntentBuilder(activity).getIntent(), addMoreFontsRequestCode);
					} else {
						activity.startActivityForResult(new DynamicFontPickerActivity.FontPickerIntentBuilder(activity).getIntent(), addMoreFontsRequestCode);
					}
				} else {
					Toast.makeText(activity, R.string.network_error, Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
	public PreferredFontsPicker(final Fragment fragment, ViewGroup root, final int addMoreFontsRequestCode) {
		this(fragment.getActivity(), root, addMoreFontsRequestCode);
		this.fragment = fragment;
	}
	
	/**
	 * Re-reads the names from FontManager, so fonts added since show() appear before the list
	 * rebinds and scrolls.
	 */
	public void scrollToFont(String fontName) {
		sortFonts(fontName);
		refresh();
		recyclerView.scrollToPosition(selectedIndex);
	}

	public void refresh() {
		adapter.notifyDataSetChanged();
	}

	private void sortFonts(final String selectedFontName) {
		// Names are copied into this object's own list, so sorting never reorders the list
		// FontManager returned.
		List<String> allFonts = fontManager.getFontNames();
		fonts.clear();
		fonts.addAll(allFonts);
		
		// Puts the default font first, then orders by String.compareTo, which is case-sensitive:
		// with default D, the names ["b", "D", "Z", "a"] become ["D", "Z", "a", "b"].
		Collections.sort(fonts, new Comparator<String>() {
			@Override
			public int compare(String lhs, String rhs) {
				//make the default first
				if (lhs.equals(fontManager.getDefaultFontName())) {
					return -1;
				}
				if (rhs.equals(fontManager.getDefaultFontName())) {
					return 1;
				}

				return lhs.compareTo(rhs);
			}
		});
		
		if (selectedFontName != null) {
			selectedIndex = indexOfFont(selectedFontName);
		} else {
			selectedIndex = -1;
		}
	}

	public void setListener(FontPickerHost listener) {
		this.listener = listener;
	}

	
	/**
	 * selectedFontName is the font to check and scroll to, or null for none. The container's parent
	 * must be a LinearLayout, or the cast fails. Each call installs a fresh adapter; when animate
	 * is true the panel slides up from height over 250 ms.
	 */
	public void show(String selectedFontName, int height, boolean animate) {
		sortFonts(selectedFontName);

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)container.getLayoutParams();
		layoutParams.height = height;
		
		adapter = new FontListAdapter();
		recyclerView.setAdapter(adapter);
		recyclerView.scrollToPosition(selectedIndex);
		
		container.setVisibility(View.VISIBLE);

		if (animate) {
			TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, height, 0);
			translateAnimation.setDuration(250);
			translateAnimation.setInterpolator(interpolator);
			container.startAnimation(translateAnimation);			
		}
	}
	
	/**
	 * Linear scan for an exact match; an unknown name is logged and yields 0, so the first row in
	 * sort order (the default font if the list holds it) is checked instead.
	 */
	private int indexOfFont(String font) {
		for (int i=0; i< fonts.size(); i++) {
			if (fonts.get(i).equals(font)) {
				return i;
			}
		}
		
		Logger2.logWarning(logTag, font + " requested but not found!");
		return 0;
	}
	
	/**
	 * Does nothing unless visible. Slides the container down by its current height. At the end it
	 * makes both the container and fontSelector INVISIBLE, keeping their space, so fontSelector
	 * must be non-null.
	 */
	public void hide(final View fontSelector) {
		// The container stays VISIBLE during the slide-out until onAnimationEnd, so isShowing()
		// reports true while it runs and a second call restarts the animation.
		if (container.getVisibility() != View.VISIBLE) {
			return;
		}
		
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, container.getHeight());
		translateAnimation.setDuration(250);
		translateAnimation.setInterpolator(interpolator);
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				container.setVisibility(View.INVISIBLE);
				fontSelector.setVisibility(View.INVISIBLE);
			}
		});
		
		container.startAnimation(translateAnimation);
	}

	public boolean isShowing() {
		return container.getVisibility() == View.VISIBLE;
	}	

	
	/**
	 * index and font were captured when the row was bound, and listener must be set by then; the
	 * full notify rebinds every row so the previously checked radio clears.
	 */
	private void selectFont(int index, String font) {
		selectedIndex = index;
		listener.setSelectedFont(font);
		
		AnalyticsProvider.getAnalytics().logEvent("fontSelected", new String[]{font});

		adapter.notifyDataSetChanged();
	}	
	
	private class FontListAdapter extends RecyclerView.Adapter {

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemCount() {
			return fonts.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The position is read from the holder and captured by both click listeners; listeners
			// are replaced on every bind, so a recycled row never reports its earlier position.
			final int adapterPosition = holder.getAdapterPosition();

			FontViewHolder fontViewHolder = (FontViewHolder)holder;

			final String fontName = fonts.get(adapterPosition);
			// Each row asks the host for its current FontModifier, so the preview follows whatever
			// modifier the host holds at bind time.
			Typeface typeface = fontManager.getTypeface(fontName, listener.getFontModifier());
			Logger2.assertTrue(typeface != null, fontName + " should be loaded");
			fontViewHolder.label.setTypeface(typeface);
			fontViewHolder.label.setText(fontName);

			boolean isSelected = adapterPosition == selectedIndex;
			fontViewHolder.radio.setChecked(isSelected);

			fontViewHolder.radio.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					selectFont(adapterPosition, fontName);
				}
			});
			fontViewHolder.label.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					selectFont(adapterPosition, fontName);
				}
			});
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			LayoutInflater inflater = activity.getLayoutInflater();
			// Inflated without a parent, so the XML layout params are not applied; the row gets
			// full width and content height explicitly.
			View layout = inflater.inflate(R.layout.fontpicker_preferred_fonts_list_item, null);
			layout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
			
			TextView textView = (TextView) layout.findViewById(R.id.font_row_text);
			textView.setTextColor(Color.WHITE);
			
			return new FontViewHolder(layout);
		}
	}

	/**
	 * Holds the row's label and radio, looked up once per inflated row.
	 */
	private class FontViewHolder extends RecyclerView.ViewHolder {
		private TextView label;
		private RadioButton radio;

		FontViewHolder(View layout) {
			super(layout);
			label = (TextView) layout.findViewById(R.id.font_row_text);
			radio = (RadioButton) layout.findViewById(R.id.font_row_selected);
		}
	}

	/**
	 * Supplies the FontModifier used to preview each row and receives the name of each tapped
	 * font.
	 */
	public interface FontPickerHost {
		FontModifier getFontModifier();
		void setSelectedFont(String font);
	}
}
