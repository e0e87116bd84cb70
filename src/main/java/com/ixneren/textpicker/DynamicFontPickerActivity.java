/*
 * Lets the user pick a downloadable font family, fetch it with all its style variants, register
 * it, and return its name to the caller. onCreate builds a list of catalog families that are not
 * yet registered and narrows it by a language-subset spinner and a name text filter through
 * applyFilters. Each row loads a sample image. Tapping a row starts a chain in
 * FontTypefaceCallback: one FontFetcher request per modifier, in getModifiersFor order. The chain
 * shares modifierIndex, typefaces and modifiers with the activity, and all three are reset on each
 * tap. When the last variant arrives, the family is registered, remembered in PreferredFontsStore,
 * and returned via setResult.
 */
package com.ixneren.textpicker;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixneren.common.FileUtils;
import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.image.ImageDownloader;
import com.ixneren.common.android.textrendering.FontFetcher;
import com.ixneren.common.android.textrendering.FontManager;
import com.ixneren.common.android.textrendering.FontModifier;
import com.ixneren.resources.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DynamicFontPickerActivity extends AppCompatActivity implements TextWatcher, TextView.OnEditorActionListener {


	private static final String TAG = "DynamicFontPickerActivity";

	/**
	 * Holds one row's preview image and its progress spinner; the shared imageMatrix is applied at
	 * construction and again after each image load.
	 */
	private class FontViewHolder extends RecyclerView.ViewHolder {
		private View progressBar;
		private ImageView previewImage;

		FontViewHolder(View view) {
			super(view);
			previewImage = (ImageView) view.findViewById(R.id.font_image);
			previewImage.setImageMatrix(imageMatrix);
			progressBar = view.findViewById(R.id.font_image_progress_bar);
		}
	}

	private class FontListAdapter extends RecyclerView.Adapter {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = getLayoutInflater().inflate(R.layout.fontpicker_dynamic_fonts_list_item, parent, false);
			return new FontViewHolder(v);

		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The spinner is shown on every bind and hidden only by the image loader callback,
			// whether the load succeeds or fails.
			final FontViewHolder viewHolder = (FontViewHolder) holder;
			viewHolder.progressBar.setVisibility(View.VISIBLE);

			final DynamicFontFamily family = filteredFonts.get(position);
			final String familyName = family.getFamilyName();
			String subsetName;
			// With no subset filter ("all"), the LATIN sample image is used.
			if (subsetFilter != null) {
				subsetName = subsetFilter.getStableId();
			} else {
				subsetName = DynamicFontFamily.Subset.LATIN.getStableId();
			}

			// Spaces in the family name become underscores, so "Open Sans" maps to "<subset stable
			// id>/Open_Sans.png" under the sample base path.
			String imagePath = subsetName + "/" + familyName.replace(' ', '_') + ".png";
			final String imageUrl = FileUtils.joinPath(
					"http://fonts-cdn.example/sample_fonts/", imagePath);

			imageLoader.loadWithCallback(imageUrl, viewHolder.previewImage, new ImageDownloader.Callback() {

				@Override
				public void onLoaded() {
					viewHolder.progressBar.setVisibility(View.GONE);
					viewHolder.previewImage.setImageMatrix(imageMatrix);
				}

				@Override
				public void onError(ImageDownloader.Callback.ErrorType errorType) {
					Logger2.logWarning(TAG, "Couldn't load [" + imageUrl + "] due to " + errorType);
					viewHolder.progressBar.setVisibility(View.GONE);
				}
			});

			// The click listener captures this row's family, so rebinding a recycled holder
			// replaces it with the new row's family.
			viewHolder.previewImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The first request is always for the regular weight, which matches the
					// REGULAR entry that getModifiersFor puts first; FontTypefaceCallback then
					// requests the rest.
					int weight = family.getMatchingWeight(false, false);
					// Resets the shared chain state so that a new tap starts from the first
					// modifier with an empty typeface map.
					modifierIndex = 0;
					typefaces = new HashMap<>(4);
					modifiers = getModifiersFor(family);

					AnalyticsProvider.getAnalytics().logEvent("fontDownloadRequested", new String[] { familyName });
					typefaceCallback = new FontTypefaceCallback(family);
					FontFetcher.getInstance().requestFont(
							DynamicFontPickerActivity.this,
							familyName, weight, false, typefaceCallback
							);
					showProgress();

				}
			});
		}

		@Override
		public int getItemCount() {
			return filteredFonts.size();
		}

	}

	private ImageDownloader imageLoader;
	private PreferredFontsStore prefs;
	private List<DynamicFontFamily> allFonts;
	private List<DynamicFontFamily> filteredFonts;
	private FontListAdapter fontAdapter;
	private DynamicFontFamily.Subset subsetFilter;
	private EditText filterEditText;
	private View progressBarLayout;
	private View clearFilterButton;
	private RecyclerView fontList;

	private Matrix imageMatrix;

	private Spinner subsetSpinner;
	private Map<FontModifier, Typeface> typefaces;
	private List<FontModifier> modifiers;
	private int modifierIndex;
	private FontTypefaceCallback typefaceCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		prefs = PreferredFontsStore.getInstance(this);

		// Example: at density 2, imageWidth is 96px, so scale = 96 / 96 * 0.7 = 0.7, and the image
		// is shifted down by 0.15 * 96 = 14.4px.
		float imageWidth = DisplayUtil.dpToPx(this, 48.0f);

		imageMatrix = new Matrix();
		float scale = imageWidth / 96f * 0.7f;
		imageMatrix.postScale(scale, scale, 0.0f, 0.0f);
		imageMatrix.postTranslate(0, 0.15f * imageWidth);

		imageLoader = new ImageDownloader(this, "fontpicker_samples", 50);

		setContentView(R.layout.fontpicker_dynamic_fonts_list_view);
		progressBarLayout = findViewById(R.id.progress_bar_layout);

		fontList = (RecyclerView) findViewById(R.id.palette_font_list);

		final LinearLayoutManager manager = new LinearLayoutManager(this);
		fontList.setLayoutManager(manager);
		// Dividers
	    RecyclerView.ItemDecoration mDividerItemDecoration = new DividerItemDecoration(this,
	            manager.getOrientation());
	    fontList.addItemDecoration(mDividerItemDecoration);


		FontManager fontManager = FontManager.getInstance();

		// A copy is taken so the removals below leave the catalog's own list unchanged.
		allFonts = new ArrayList<DynamicFontFamily>(DynamicFontCatalog.getInstance(this).getAllDynamicFonts());

		// Skip families that are already registered
		Iterator<DynamicFontFamily> iter = allFonts.iterator();
		while (iter.hasNext()) {
			DynamicFontFamily family = iter.next();
			if (fontManager.getFontNames().contains(family.getFamilyName())) {
				iter.remove();
			}
		}

		// The initial list is an unmodifiable view; applyFilters later replaces it with a fresh
		// list instead of changing it in place.
		this.filteredFonts = Collections.unmodifiableList(allFonts);

		fontAdapter = new FontListAdapter();

		fontList.setAdapter(fontAdapter);

		subsetSpinner = (Spinner) findViewById(R.id.font_filter_subset);

		ArrayAdapter<String> subsetSpinnerAdapter = new ArrayAdapter<String>(this, R.layout.fontpicker_filter_language_spinner_item);

		subsetSpinnerAdapter.add(getResources().getString(R.string.font_filter_subset_value_all));
		for (int displayNameRes : DynamicFontFamily.Subset.getAllDisplayResIds()) {
			subsetSpinnerAdapter.add(getResources().getString(displayNameRes));
		}

		String lastSelection = prefs.getLastSelected();
		if (lastSelection != null) {
			// The stored value is an enum constant name written by the spinner listener, so
			// valueOf turns it back into the Subset.
			subsetFilter = DynamicFontFamily.Subset.valueOf(lastSelection);
		}

		// Position 0 is "all", subsets follow in ordinal order
		int startingSubsetIndex = subsetFilter != null ? (subsetFilter.ordinal() + 1) : 0;

		subsetSpinner.setAdapter(subsetSpinnerAdapter);
		subsetSpinner.setSelection(startingSubsetIndex);
		subsetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {

				DynamicFontFamily.Subset selectedSubset = null;

				if (position > 0) {
					// This reverses the index mapping used for startingSubsetIndex: position k
					// selects Subset.values()[k - 1], and position 0 means no filter.
					selectedSubset = DynamicFontFamily.Subset.values()[position - 1];
					AnalyticsProvider.getAnalytics().logEvent("fontsFilteredByLanguage", new String[] { selectedSubset.getStableId() });
				}

				subsetFilter = selectedSubset;
				// A null subset clears the stored selection, so "all" is restored on the next
				// launch.
				prefs.setLastSelected(subsetFilter != null ? subsetFilter.name() : null);
				prefs.saveInBackground(DynamicFontPickerActivity.this);
				applyFilters();
				fontAdapter.notifyDataSetChanged();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		clearFilterButton = findViewById(R.id.font_filter_text_clear);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		clearFilterButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				clearFilterText();
			}
		});

		filterEditText = (EditText)findViewById(R.id.font_filter_text);

		// Called before the text listener is added, so clearing the field here does not trigger
		// afterTextChanged.
		clearFilterText();

		filterEditText.setOnEditorActionListener(this);
		filterEditText.addTextChangedListener(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// don't rotate screen. kill the activity.
		finish();
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// The clear button is shown only when the trimmed filter is non-empty, so a field with
		// only spaces keeps it hidden.
		String filterText = filterEditText.getText().toString().trim();
		clearFilterButton.setVisibility(filterText.length() == 0 ? View.INVISIBLE : View.VISIBLE);
		applyFilters();
		fontAdapter.notifyDataSetChanged();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	private void clearFilterText() {
		filterEditText.setText("");
		clearFilterButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * Rebuilds filteredFonts from allFonts on each call. A family is kept when it is in the
	 * selected subset (any subset if none is selected) and, if the trimmed filter is non-empty,
	 * its name matches. Callers must call notifyDataSetChanged afterwards.
	 */
	private void applyFilters() {
		String filterText = filterEditText.getText().toString().trim();
		filteredFonts = new ArrayList<DynamicFontFamily>(allFonts.size());

		for (DynamicFontFamily family: allFonts) {
			if (subsetFilter != null && !Arrays.asList(family.getSubsets()).contains(subsetFilter)) {
				continue;
			}

			if (filterText.length() == 0 || matchesFilter(family, filterText)) {
				filteredFonts.add(family);
			}
		}
	}

	/**
	 * Matches case-insensitively at the start of the name or at the start of any later
	 * space-separated word. For example, "sa" matches "Open Sans" through " sa", but "pen" does
	 * not.
	 */
	private boolean matchesFilter(DynamicFontFamily fontFamily, String filter) {
		filter = filter.toLowerCase();

		return fontFamily.getFamilyName().toLowerCase().startsWith(filter)
				|| fontFamily.getFamilyName().toLowerCase().contains(" " + filter);
	}

	private void hideKeyboard(Context context) {
		InputMethodManager inputManager =
				(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(filterEditText.getWindowToken(), 0);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Search, Done or an Enter key-down only hides the keyboard, because filtering already
		// runs on every text change; returning true consumes the action.
		if (actionId == EditorInfo.IME_ACTION_SEARCH ||
				actionId == EditorInfo.IME_ACTION_DONE ||
				(event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
				event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			hideKeyboard(this);
			return true;
		}
		return false;
	}

	/**
	 * Uses runOnUiThread so it can be called from font request callbacks on any thread; on the UI
	 * thread it runs immediately.
	 */
	private void showProgress() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				progressBarLayout.setVisibility(View.VISIBLE);

			}
		});
	}

	private void hideProgress() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				progressBarLayout.setVisibility(View.GONE);

			}
		});
	}

	// Fetches each modifier variant in turn; registers the family once all are loaded.
	class FontTypefaceCallback extends android.support.v4.provider.FontsContractCompat.FontRequestCallback {

		private DynamicFontFamily family;

		private FontTypefaceCallback(DynamicFontFamily family) {
			this.family = family;
		}

		@Override
		public void onTypefaceRetrieved(Typeface typeface) {
			Logger2.logError(TAG, "Typeface retrieved: " + typeface);
			String familyName = family.getFamilyName();

			// Guards against a retrieval arriving after every modifier has already been filled.
			if (modifierIndex >= modifiers.size()) {
				Logger2.failAssertion("unexpected index " + modifierIndex + " " + modifiers.size());
				return;
			}

			// Stores the typeface under the modifier that was just requested; the index then moves
			// on to the next modifier in the list.
			typefaces.put(modifiers.get(modifierIndex), typeface);

			modifierIndex++;
			if (modifierIndex < modifiers.size()) {
				boolean isItalic = false;
				int weight = 400;
				FontModifier modifier = modifiers.get(modifierIndex);

				// REGULAR never reaches this point because it is always first in the list and is
				// requested from the row click; any other modifier is logged as an assertion
				// failure and requested at weight 400, non-italic.
				switch (modifier) {
				case BOLD:
					weight = family.getMatchingWeight(true, false);
					break;
				case BOLD_ITALIC:
					isItalic = true;
					weight = family.getMatchingWeight(true, true);
					break;
				case ITALIC:
					isItalic = true;
					weight = family.getMatchingWeight(false, true);
					break;
				default:
					Logger2.failAssertion(modifier + " unexpected now!");
				}

				// Reuses the same callback object, so the next retrieval continues this chain.
				FontFetcher.getInstance().requestFont(DynamicFontPickerActivity.this, familyName, weight, isItalic, typefaceCallback);
			} else {
				// All variants have arrived: the family is registered with its full
				// modifier-to-typeface map, saved as preferred, and returned.
				FontManager.getInstance().registerFont(familyName, typefaces);
				prefs.addPreferredFont(familyName);
				prefs.saveInBackground(DynamicFontPickerActivity.this);
				hideProgress();
				returnFontResult(familyName);
			}
		}

		@Override
		public void onTypefaceRequestFailed(int reason) {
			Logger2.logError(TAG, "Typeface retrieve failed. Reason: " + reason);

			AlertUtils.showError(DynamicFontPickerActivity.this, R.string.fontpicker_download_failed);
			hideProgress();
			finishActivity(0);
		}
	}

	/**
	 * REGULAR is always first, followed by BOLD, ITALIC and BOLD_ITALIC in that order, each only
	 * if the family meets that variant's criteria. The callback chain requests fonts in exactly
	 * this order.
	 */
	static List<FontModifier> getModifiersFor(DynamicFontFamily family) {
		List<FontModifier> modifiers = new ArrayList<FontModifier>();
		modifiers.add(FontModifier.REGULAR);
		if (family.meetsVariantCriteria(true, false)) {
			modifiers.add(FontModifier.BOLD);
		}
		if (family.meetsVariantCriteria(false, true)) {
			modifiers.add(FontModifier.ITALIC);
		}
		if (family.meetsVariantCriteria(true, true)) {
			modifiers.add(FontModifier.BOLD_ITALIC);
		}
		return modifiers;
	}


	private void returnFontResult(String familyName) {
		Intent result = new Intent();
		// The chosen family name goes under the extra key shown here, and RESULT_OK marks a
		// successful pick.
		result.putExtra("esfn", familyName);
		setResult(RESULT_OK, result);
		finish();
	}

	/**
	 * Builds the explicit Intent that launches this activity.
	 */
	public static class FontPickerIntentBuilder {
		private Intent intent;

		public FontPickerIntentBuilder(Context context) {
			intent = new Intent(context, DynamicFontPickerActivity.class);
		}

		public Intent getIntent() {
			return intent;
		}
	}

}
