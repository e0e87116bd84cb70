/*
 * Lets the user compose one styled text item (text, font and bold/italic modifier, text, outline
 * and bubble colors, outline width, alignment and a bubble) while a rendered bitmap previews it,
 * then returns the resulting TextSpec to the caller. The spec arrives through saved state or an
 * intent made by IntentBuilder and lives in the single textSpec field, which every control edits
 * before calling refreshPreview; finishWithResult sends it back in a result intent. The toolbar
 * shows one of three icon sets chosen by updateToolbarIcons, and onIconClick dispatches on the
 * icon resource at the clicked position rather than on the position. The font and color panels
 * slide in and out, showing one hides the other, and showing either expands the done button.
 */
package com.ixneren.textpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.FabController;
import com.ixneren.common.android.HorizontalIconListView;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.ColorPickerDialog;
import com.ixneren.common.android.textrendering.FontManager;
import com.ixneren.common.android.textrendering.FontModifier;
import com.ixneren.common.android.textrendering.TextRenderer;
import com.ixneren.common.android.textrendering.TextSpec;
import com.ixneren.resources.R;

import java.util.List;

public class TextPickerActivity extends android.support.v7.app.AppCompatActivity implements
		HorizontalIconListView.OnIconClickListener, BubblePickerDialog.BubbleSelectionListener,
		PreferredFontsPicker.FontPickerHost {

	private static final String LOG_TAG = TextPickerActivity.class.getSimpleName();

	/**
	 * Passed to PreferredFontsPicker and matched in onActivityResult to pick up a font chosen from
	 * the full list.
	 */
	private static final int PICK_FONT_REQUEST_CODE = 10;
	
	/**
	 * Targets shared by selectPresetColor, showColorPicker and applyColor; the values only need to
	 * differ from one another.
	 */
	private static final int TEXT_COLOR_MODE = 7;
	private static final int OUTLINE_COLOR_MODE = 8;
	private static final int BUBBLE_COLOR_MODE = 9;
	
	/**
	 * Shown when the text contains a line break or a bubble is set, adding the three alignment
	 * icons; onIconClick matches by resource, so the order only sets screen position.
	 */
	private static final int[] ALL_TOOLBAR_ICONS = {
		R.drawable.textpicker_ic_action_edit,
		R.drawable.textpicker_ic_action_font_faces,
		R.drawable.textpicker_ic_action_text_color,
		R.drawable.textpicker_ic_action_text_bubble,
		R.drawable.textpicker_ic_action_align_left, 
		R.drawable.textpicker_ic_action_align_center,
		R.drawable.textpicker_ic_action_align_right
	};
	
	/**
	 * Shown for single-line text without a bubble.
	 */
	private static final int[] PLAIN_TEXT_ICONS = {
		R.drawable.textpicker_ic_action_edit,
		R.drawable.textpicker_ic_action_font_faces,
		R.drawable.textpicker_ic_action_text_color,
		R.drawable.textpicker_ic_action_text_bubble
	};
	/**
	 * Shown while the font selector is visible; bold and italic sit at positions 2 and 3, which
	 * updateFontModifierIcons hard-codes, so reordering this array means changing those indices
	 * too.
	 */
	private static final int[] FONT_MODIFIER_ICONS = {
		R.drawable.textpicker_ic_action_edit,
		R.drawable.textpicker_ic_action_font_faces,
		R.drawable.ic_format_bold,
		R.drawable.ic_format_italic
	};
	/**
	 * These keys serve both as intent extras and as saved-state keys in onSaveInstanceState, so
	 * renaming one changes both contracts.
	 */
	private static final String KEY_FIRST_TIME_TEXT_EDIT = "KFT";

	private static final String EXTRA_KEY_TEXT_INDEX = "KTI";
	
	private static final String EXTRA_KEY_EDIT_EXISTING_TEXT = "KEET";
	
	private static final String EXTRA_KEY_OPEN_TEXT_EDITOR = "OET";
	
	/**
	 * The same key carries the spec into the activity and back out in the result intent.
	 */
	private static final String EXTRA_OUT_TEXTSPEC = "ixneren_textpicker_text_result";

	@Override
	public FontModifier getFontModifier() {
		return fontModifier;
	}

	/**
	 * Lets the caller check a result intent; finishWithResult sets this extra only when an
	 * existing item was edited.
	 */
	public static boolean hasEditExtra(Intent intent) {
		return intent.hasExtra(EXTRA_KEY_EDIT_EXISTING_TEXT);
	}
	
	/**
	 * Returns -1 when absent, which matches finishWithResult leaving the extra out for an index of
	 * -1.
	 */
	public static int getTextIndex(Intent intent) {
		return intent.getIntExtra(EXTRA_KEY_TEXT_INDEX, -1);
	}
	
	HorizontalIconListView toolbar;

	private FabController doneButton;
	
	private ViewGroup fontSelectorContainer;

	private PreferredFontsPicker fontSelector;

	private FontModifier fontModifier;

	private int[] currentIcons;

	private String fontName;
	
	private AlertDialog textDialog;

	private TextRenderer textRenderer;

	private TextSpec textSpec;

	private EditText editText;

	/**
	 * Used only by showBubblesDialog.
	 */
	private FragmentManager fragmentManager = getSupportFragmentManager();

	/**
	 * Largest screen dimension in pixels, measured lazily by refreshPreview; 0 means not measured
	 * yet.
	 */
	private int maxDisplaySize = 0;

	private ImageView previewImage;

	private View textColorSettingsLayout;

	/**
	 * True until the first OK in the text dialog; while true, cancelling the dialog for a new item
	 * finishes the activity.
	 */
	private boolean isFirstTextEdit = true;

	private boolean isEditingExisting;

	/**
	 * When set, the edit dialog opens at start and selects all the text instead of putting the
	 * cursor at the end.
	 */
	private boolean openTextEditor = false;

	/**
	 * Position of the edited item in the caller's data, or -1 when unknown.
	 */
	private int textIndex = -1;

	private int doneButtonMargin;

	/**
	 * Non-null only while a color picker is open; cleared by its dismiss listener and in onStop.
	 */
	private ColorPickerDialog colorPickerDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// enable the up option
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.textpicker_activity_textpicker);

		toolbar = (HorizontalIconListView) findViewById(R.id.toolbar);
		toolbar.setScaleType(HorizontalIconListView.ScaleType.CENTER);
		toolbar.setSelectionMarkType(HorizontalIconListView.SelectionMark.INNER_RECT);
		toolbar.setOnIconClickListener(this);
		
		doneButton = new FabController(this);
		doneButton.setIconRes(R.drawable.textpicker_ic_action_done);
		doneButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finishWithResult();
			}
		});
		
		// 16 dp gap from the left edge, reused by showToolbar and hideToolbar.
		doneButtonMargin = (int) DisplayUtil.dpToPx(this, 16f);
		// Starts anchored at the full toolbar height; showToolbar and hideToolbar move it between
		// full and half height.
		doneButton.placeAt(null, FabController.HorizontalAnchor.INNER_LEFT, doneButtonMargin, FabController.VerticalAnchor.CENTER_ON_BOTTOM, 
				getResources().getDimensionPixelOffset(R.dimen.textpicker_toolbar_height));
		
		doneButton.show();

		Bundle intentData = getIntent().getExtras();

		// Saved state wins over the intent, so a recreated activity keeps its edits instead of
		// reloading the caller's spec.
		if (savedInstanceState != null) {
			textSpec = (TextSpec) savedInstanceState.getParcelable("KTSP");
			isFirstTextEdit = savedInstanceState.getBoolean(KEY_FIRST_TIME_TEXT_EDIT);
			textIndex = savedInstanceState.getInt(EXTRA_KEY_TEXT_INDEX);
			isEditingExisting = savedInstanceState.getBoolean(EXTRA_KEY_EDIT_EXISTING_TEXT);
			openTextEditor = savedInstanceState.getBoolean(EXTRA_KEY_OPEN_TEXT_EDITOR);
		} else if (intentData != null) {
			textSpec = (TextSpec) intentData.getParcelable(EXTRA_OUT_TEXTSPEC);
			// Only a spec that already has text counts as editing an existing item, and the index
			// is read only then.
			if (textSpec != null && textSpec.getText() != null) {
				isEditingExisting = true;
				textIndex = intentData.getInt(EXTRA_KEY_TEXT_INDEX, -1);
			}
			openTextEditor = intentData.getBoolean(EXTRA_KEY_OPEN_TEXT_EDITOR, false);
		}

		// Fallback when neither source gave a spec; clearing isEditingExisting means cancelling
		// the first edit will leave the activity.
		if (textSpec == null) {
			textSpec = createDefaultSpec();
			isEditingExisting = false;
		}

		// With no text yet, or when the caller asked for it, the editor opens right away.
		if (textSpec.getText() == null || openTextEditor) {
			showTextEditDialog();
		}

		// Runs before fontSelectorContainer is assigned, which updateToolbarIcons allows through
		// its null check.
		updateToolbarIcons();

		textRenderer = new TextRenderer(textSpec);		

		fontSelectorContainer = (ViewGroup) findViewById(R.id.textpicker_font_selector);
		fontSelector = new PreferredFontsPicker(this, fontSelectorContainer, PICK_FONT_REQUEST_CODE);
		fontSelector.setListener(this);
		
		fontName = textSpec.getFontName();
		fontModifier = textSpec.getFontModifier();
		
		// fontName is dereferenced with no null check, so every spec reaching here must carry a
		// font name; createDefaultSpec always sets one.
		if (fontName.equals("default bold")) {
			// "default bold" becomes the default font with a bold modifier
			fontName = FontManager.getInstance().getDefaultFontName();
			fontModifier = FontModifier.BOLD;
		}

		textColorSettingsLayout = findViewById(R.id.textpicker_text_color_settings_layout);

		// The three color rows show the same preset icons and differ only in the mode they pass,
		// so one pair of handlers serves text, outline and bubble.
		HorizontalIconListView colorsList = (HorizontalIconListView) findViewById(R.id.textpicker_icons_text_color);
		colorsList.setPressedColor(getResources().getColor(R.color.textpicker_background_button_pressed));
		colorsList.setIcons(TextColors.getColors());
		colorsList.setOnIconClickListener(new HorizontalIconListView.OnIconClickListener() {
			
			@Override
			public void onIconClick(int index) {
				selectPresetColor(index, TEXT_COLOR_MODE);
			}
		});
		findViewById(R.id.textpicker_open_text_color_picker).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showColorPicker(TEXT_COLOR_MODE);
					}
				});

		colorsList = (HorizontalIconListView) findViewById(R.id.textpicker_icons_outline_color);
		colorsList.setPressedColor(getResources().getColor(R.color.textpicker_background_button_pressed));
		colorsList.setIcons(TextColors.getColors());
		colorsList.setOnIconClickListener(new HorizontalIconListView.OnIconClickListener() {
			
			@Override
			public void onIconClick(int index) {
				selectPresetColor(index, OUTLINE_COLOR_MODE);
			}
		});
		findViewById(R.id.textpicker_open_outline_color_picker).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showColorPicker(OUTLINE_COLOR_MODE);
					}
				});		

		colorsList = (HorizontalIconListView) findViewById(R.id.textpicker_icons_bubble_color);
		colorsList.setPressedColor(getResources().getColor(R.color.textpicker_background_button_pressed));
		colorsList.setIcons(TextColors.getColors());
		colorsList.setOnIconClickListener(new HorizontalIconListView.OnIconClickListener() {
			
			@Override
			public void onIconClick(int index) {
				selectPresetColor(index, BUBBLE_COLOR_MODE);
			}
		});
		findViewById(R.id.textpicker_open_bubble_color_picker).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showColorPicker(BUBBLE_COLOR_MODE);
					}
				});		

		// Progress is hundredths of the relative stroke width, so the range 0..15 maps to
		// 0.00..0.15; the default 0.03 shows as 3 and dragging to 7 stores 0.07.
		SeekBar seekBar = (SeekBar) findViewById(R.id.textpicker_outline_width_seekbar);
		seekBar.setMax(15);
		seekBar.setProgress((int) (100f * textSpec.getRelativeStrokeWidth()));
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				textSpec.setRelativeStrokeWidth((float) progress / 100f);
				refreshPreview();
			}
		});

		previewImage = (ImageView) findViewById(R.id.textpicker_preview);
		previewImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showTextEditDialog();
			}
		});
		
		// The listener stays registered, so the preview is redrawn after every layout pass,
		// including the first one once the view has a size.
		previewImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				refreshPreview();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open panel and only leaves the activity when none is open.
		if (isFontSelectorVisible() || isTextColorVisible()) {
			hideAllPanels();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// A font chosen from the full list is applied and the strip of preferred fonts is scrolled
		// to it.
		if (requestCode == PICK_FONT_REQUEST_CODE) {
			if (resultCode == RESULT_OK && data != null) {
				String fontName = data.getStringExtra("esfn");
				
				setSelectedFont(fontName);
				fontSelector.scrollToFont(fontName);
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Open dialogs are closed when the activity stops; a saved openTextEditor flag still
		// reopens the editor if onCreate runs again.
		if (colorPickerDialog != null) {
			colorPickerDialog.dismiss();
			colorPickerDialog = null;
		}
		if (textDialog != null && textDialog.isShowing()) {
			textDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void setSelectedFont(String fontName) {
		Logger2.logError(LOG_TAG, "Selected font " + fontName);
		this.fontName = fontName;
		// Keeps bold or italic only where the new font supports it; for example bold italic moved
		// to a font with only a bold face becomes plain bold.
		fontModifier = FontModifier.getFontModifier(
				fontModifier.isBold() && FontManager.getInstance().hasModifier(fontName, FontModifier.BOLD),
				fontModifier.isItalic() && FontManager.getInstance().hasModifier(fontName, FontModifier.ITALIC));
		
		textSpec.setFontName(this.fontName);
		textSpec.setFontModifier(fontModifier);
		
		// Needs the font-modifier icon set on the toolbar, as the assertion inside checks.
		updateFontModifierIcons();
		
		refreshPreview();
	}

	private void updateFontModifierIcons() {
		Logger2.assertTrue(currentIcons == FONT_MODIFIER_ICONS, "Can't adjust font modifiers when they are not visible");
		
		// Selection first mirrors fontModifier, then each modifier the font lacks is disabled and
		// forced off.
		toolbar.setSelected(2, fontModifier.isBold());
		toolbar.setSelected(3, fontModifier.isItalic());
		
		if (FontManager.getInstance().hasModifier(fontName, FontModifier.BOLD)) {
			toolbar.setIconEnabledAt(2, true);
		} else {
			toolbar.setIconEnabledAt(2, false);
			toolbar.setSelected(2, false);
		}
		
		if (FontManager.getInstance().hasModifier(fontName, FontModifier.ITALIC)) {
			toolbar.setIconEnabledAt(3, true);
		} else {
			toolbar.setIconEnabledAt(3, false);
			toolbar.setSelected(3, false);
		}
	}
	
	/**
	 * The result always carries the spec; the edit flag is added only when editing an existing
	 * item, and the index only when it is not -1.
	 */
	private void finishWithResult() {
		Intent resultIntent = new Intent();

		resultIntent.putExtra(EXTRA_OUT_TEXTSPEC, textSpec);
		if (isEditingExisting) {
			resultIntent.putExtra(EXTRA_KEY_EDIT_EXISTING_TEXT, true);
			if (textIndex != -1) {
				resultIntent.putExtra(EXTRA_KEY_TEXT_INDEX, textIndex);
			}
		}

		setResult(RESULT_OK, resultIntent);
		finish();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		
		// Up finishes without calling setResult, so the caller sees a cancelled result just as
		// with back.
		case android.R.id.home:
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back under the same keys in the savedInstanceState branch of onCreate.
		outState.putParcelable("KTSP", textSpec);
		outState.putBoolean(EXTRA_KEY_EDIT_EXISTING_TEXT, isEditingExisting);
		outState.putBoolean(KEY_FIRST_TIME_TEXT_EDIT, isFirstTextEdit);
		outState.putInt(EXTRA_KEY_TEXT_INDEX, textIndex);
		outState.putBoolean(EXTRA_KEY_OPEN_TEXT_EDITOR, openTextEditor);
	}

	private void showToolbar() {
		// Moves the done button from full to half toolbar height and marks it expanded; the guard
		// makes repeated calls do nothing.
		if (!doneButton.isExpanded()) {
			doneButton.placeAt(null, FabController.HorizontalAnchor.INNER_LEFT, doneButtonMargin, FabController.VerticalAnchor.CENTER_ON_BOTTOM, 
					getResources().getDimensionPixelOffset(R.dimen.textpicker_toolbar_height) / 2);
			doneButton.setExpanded(true);		
		}
	}

	private void hideToolbar() {
		// Reverses showToolbar, returning the button to full toolbar height; it does nothing when
		// already collapsed.
		if (doneButton.isExpanded()) {
			doneButton.placeAt(null, FabController.HorizontalAnchor.INNER_LEFT, doneButtonMargin, FabController.VerticalAnchor.CENTER_ON_BOTTOM, 
					getResources().getDimensionPixelOffset(R.dimen.textpicker_toolbar_height));
			doneButton.setExpanded(false);
		}
	}

	private void showTextEditDialog() {
		// Each call builds a new dialog and replaces both textDialog and editText, which the
		// keyboard helpers and listeners then use.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		LayoutInflater inflater = LayoutInflater.from(this);

		View dialogView = inflater.inflate(R.layout.textpicker_dialog_edit_text, null);

		builder.setView(dialogView);
		editText = (EditText) dialogView.findViewById(R.id.editText);

		String text = textSpec.getText();

		// Existing text is preloaded; with openTextEditor everything is selected so typing
		// replaces it, otherwise the cursor goes to the end.
		if (text != null) {
			editText.setText(text);
			if (openTextEditor) {
				editText.selectAll();
			} else {
				editText.setSelection(text.length());
			}
		}
		String hint = textSpec.getHint();
		if (hint != null) {
			editText.setHint(hint);
		}

		showKeyboard();

		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The entered text is trimmed before storing, so " hi " is saved as "hi"; the
				// toolbar is then recomputed because a line break may change the icon set.
				String text = editText.getText().toString().trim();
				
				textSpec.setText(text);
				refreshPreview();
				updateToolbarIcons();
				// After the first OK, cancelling no longer closes the activity and recreation no
				// longer reopens the editor.
				isFirstTextEdit = false;
				openTextEditor = false;
			}
		});
		builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				// Cancelling the first edit of a new item leaves the activity, since the spec
				// still has no text.
				if (isFirstTextEdit && !isEditingExisting) {
					finish();
				}
			}
		});

		textDialog = builder.create();
		textDialog.show();
		// The button exists only after show(), and it starts enabled only when there is non-empty
		// existing text.
		textDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(
				text != null && text.length() > 0);

		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					hideKeyboard();
				}
			}
		});

		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Keeps OK enabled only while the field is non-empty.
				if (s.length() == 0) {
					textDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);

				} else {
					textDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
				}
			}
		});

	}

	private void showKeyboard() {
		// Asks for the soft keyboard now and once more 50 ms later through the same manager.
		final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		editText.postDelayed(new Runnable() {

			@Override
			public void run() {
				// request the keyboard once more after a short delay
				imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
			}
		}, 50);
	}

	private void hideKeyboard() {
		Logger2.markTrace();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Uses the current editText's window token, so it acts on the latest dialog built by
		// showTextEditDialog.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
	
	private void showColorPicker(final int target) {
		int initialColor;
		
		// Seeds the picker with the target's current color; any target other than text or outline
		// is treated as the bubble.
		if (target == TEXT_COLOR_MODE) {
			initialColor = textSpec.getTextColor();
		} else if (target == OUTLINE_COLOR_MODE) {
			initialColor = textSpec.getStrokeColor();
		} else {
			initialColor = textSpec.getBubbleColor();
		}
		
		colorPickerDialog = new ColorPickerDialog(this, initialColor, new ColorPickerDialog.OnColorSelectedListener() {

			@Override
			public void onColorSelected(int selectedColor) {
				applyColor(selectedColor, target);
			}
		});
		colorPickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				colorPickerDialog = null;
			}
		});
		colorPickerDialog.show();
	}
	
	/**
	 * The index is shared between the icons from TextColors.getColors() and TextColors.colorOptions, so
	 * both must keep the same order.
	 */
	private void selectPresetColor(int index, int target) {
		applyColor(TextColors.colorOptions[index].color, target);
	}

	private void applyColor(int selectedColor, int target) {
		// An unknown target changes nothing, but the preview is still redrawn.
		switch (target) {
		case TEXT_COLOR_MODE:
			textSpec.setTextColor(selectedColor);
			break;
		case OUTLINE_COLOR_MODE:
			textSpec.setStrokeColor(selectedColor);
			break;
		case BUBBLE_COLOR_MODE:
			textSpec.setBubbleColor(selectedColor);
			break;
		}

		refreshPreview();
	}

	private void refreshPreview() {
		// Also shows or hides the bubble color row before drawing.
		updateBubbleColorVisibility();

		// The maximum of width and height is the same in both orientations, so it is measured
		// once; on a 1080x1920 screen it is 1920, independent of the preview view's size.
		if (maxDisplaySize == 0) {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			maxDisplaySize = Math.max(metrics.widthPixels, metrics.heightPixels);
		}

		Bitmap renderedText = textRenderer.render(this, maxDisplaySize);
		previewImage.setImageBitmap(renderedText);
	}

	private void updateBubbleColorVisibility() {
		// Bubble id 0 means no bubble here, matching createDefaultSpec and ensureVisibleTextColor.
		findViewById(R.id.textpicker_bubble_color_wrapper).setVisibility(
				textSpec.getBubbleId() == 0 ? View.GONE : View.VISIBLE);
	}

	private TextSpec createDefaultSpec() {
		// Defaults to white text with a black outline of 0.03, centered (1, as the center
		// alignment icon sets), no bubble and no text, so the editor opens at start.
		TextSpec spec = new TextSpec();
		spec.setStrokeColor(Color.BLACK);
		spec.setRelativeStrokeWidth(0.03f);
		spec.setTextColor(Color.WHITE);
		spec.setHint(getString(R.string.textpicker_your_text_here));
		spec.setFontName(FontManager.getInstance().getDefaultFontName());
		spec.setFontModifier(FontModifier.REGULAR);
		spec.setTextAlign(1);
		spec.setPadding(10);
		spec.setBubbleId(0);

		return spec;
	}
	
	private void hideAllPanels() {
		// Passing false stops each panel from collapsing the done button separately; hideToolbar
		// then collapses it once.
		hideFontSelector(false);
		hideTextColorPanel(false);
		hideToolbar();
	}
	
	/**
	 * Make the icon specified visibly selected on the toolbar
	 * @param iconResId resource id for the icon to become selected 
	 */
	private void selectToolbarIcon(int iconResId) {
		// The first matching icon is selected; an icon not in the current set clears the selection
		// with -1.
		for (int i = 0; i < currentIcons.length; i++) {
			if (currentIcons[i] == iconResId) {
				toolbar.setSelectedIndex(i);
				return;
			}
		}
		toolbar.setSelectedIndex(-1);
	}

	private boolean isFontSelectorVisible() {
		return isVisible(fontSelectorContainer);
	}

	private void showFontSelector() {
		// Order matters: showPanel makes the container visible before updateToolbarIcons, which
		// then picks the modifier set that updateFontModifierIcons requires.
		hideTextColorPanel(false);
		showPanel(fontSelectorContainer, R.drawable.textpicker_ic_action_font_faces);
		updateToolbarIcons();
		updateFontModifierIcons();
		fontSelector.show(fontName, fontSelectorContainer.getHeight(), true);
		showToolbar();
	}

	private void hideFontSelector(boolean updateToolbar) {
		hidePanel(fontSelectorContainer);
		if (updateToolbar) {
			hideToolbar();
		}
	}

	private boolean isTextColorVisible() {
		return isVisible(textColorSettingsLayout);
	}

	private void showTextColorPanel() {
		hideFontSelector(false);
		showPanel(textColorSettingsLayout, R.drawable.textpicker_ic_action_text_color);
	}

	private void hideTextColorPanel(boolean updateToolbar) {
		hidePanel(textColorSettingsLayout);
		if (updateToolbar) {
			hideToolbar();
		}
	}
	
	private static boolean isVisible(View view) {
		return view.getVisibility() == View.VISIBLE; 
	}
	
	@Override
	public void onIconClick(int index) {
		// Dispatching on the resource lets one handler serve all three icon sets, whose positions
		// differ.
		int icon = currentIcons[index];
		
		// check if this is our icon we clicked, show corresponding panel if user wants it
		if (icon == R.drawable.textpicker_ic_action_edit) {
			showTextEditDialog();
			
		} else if (icon == R.drawable.textpicker_ic_action_font_faces) {
			if (isFontSelectorVisible()) {
				hideFontSelector(true);
			} else {
				showFontSelector();
			}
			
		} else if (icon == R.drawable.textpicker_ic_action_text_color) {
			if (isTextColorVisible()) {
				hideTextColorPanel(true);
			} else {
				showTextColorPanel();
			}
			
		} else if (icon == R.drawable.textpicker_ic_action_text_bubble) {
			hideAllPanels();
			showBubblesDialog();

		} else if (icon == R.drawable.textpicker_ic_action_align_left) {
			// Alignment values are 0 left, 1 center and 2 right; each closes any open panel first.
			hideAllPanels();
			textSpec.setTextAlign(0);
			refreshPreview();

		} else if (icon == R.drawable.textpicker_ic_action_align_center) {
			hideAllPanels();
			textSpec.setTextAlign(1);
			refreshPreview();

		} else if (icon == R.drawable.textpicker_ic_action_align_right) {
			hideAllPanels();
			textSpec.setTextAlign(2);
			refreshPreview();

		} else {
			// must be the font modifier selection
			Logger2.assertTrue(isVisible(fontSelectorContainer), 
					"No recognizable icon, it should be a font modifier in font selector mode");
			
			// The clicked modifier is toggled, then all selections are read back to build the
			// modifier, and setSelectedFont drops what the font lacks and redraws.
			toolbar.toggleSelected(index);
			fontModifier = getSelectedFontModifier();
			
			if (fontSelector.isShowing()) {
				fontSelector.refresh();
			}
			setSelectedFont(fontName);
		}
	}

	private FontModifier getSelectedFontModifier() {
		// An index of -1 in the selection list means nothing is selected and yields REGULAR;
		// otherwise positions map into FONT_MODIFIER_ICONS, so {2, 3} gives bold italic.
		List<Integer> selectedIndices = toolbar.getSelectedIndices();
		boolean hasBold = false;
		boolean hasItalic = false;
		
		for (Integer iconIndex : selectedIndices) {
			if (iconIndex == -1) {
				Logger2.assertTrue(selectedIndices.size() == 1, "Can't be non-selected in multiple selection");
				return FontModifier.REGULAR;
			}
			if (FONT_MODIFIER_ICONS[iconIndex] == R.drawable.ic_format_bold) {
				hasBold = true;
			} else if (FONT_MODIFIER_ICONS[iconIndex] == R.drawable.ic_format_italic) {
				hasItalic = true;
			}
		}
		
		return FontModifier.getFontModifier(hasBold, hasItalic);
	}

	private void showBubblesDialog() {
		BubblePickerDialog dialog = new BubblePickerDialog();
		dialog.setListener(this);
		dialog.show(fragmentManager, "BubblesDialog");
	}

	@Override
	public void onBubbleSelected(int bubbleId) {
		// Must run before setBubbleId because it checks the previous bubble id.
		ensureVisibleTextColor(bubbleId);
		textSpec.setBubbleId(bubbleId);
		// A bubble color of 0, fully transparent, is replaced by a light grey default.
		if (textSpec.getBubbleColor() == 0) {
			textSpec.setBubbleColor(0xffe0e0e0);
		}
		updateToolbarIcons();
		refreshPreview();
	}

	private void ensureVisibleTextColor(int bubbleId) {
		// Switches the text to dark grey only when a first bubble is added while bubble and text
		// are both white and the outline is absent or white, so the text would otherwise blend
		// into the bubble.
		if (bubbleId == 0) {
			return;
		}

		if (textSpec.getBubbleId() != 0) {
			return;
		}

		if (textSpec.getBubbleColor() != Color.WHITE) {
			return;
		}

		if (textSpec.getTextColor() != Color.WHITE) {
			return;
		}

		if (textSpec.getRelativeStrokeWidth() != 0 &&
			textSpec.getStrokeColor() != Color.WHITE) {
			return;
		}
		
		textSpec.setTextColor(Color.DKGRAY);
	}

	@Override
	public void onDismissed() {

	}
	
	private void showPanel(View panel, int iconResId) {
		// Slides the panel up from its own height over 150 ms; the font icon is not selected
		// because the toolbar then switches to modifier icons, where selection means bold or
		// italic.
		if (isVisible(panel)) {
			return;
		}
		
		TranslateAnimation animation = new TranslateAnimation(
				0, 0, panel.getHeight(), 0);
		animation.setDuration(150);
		panel.startAnimation(animation);
		panel.setVisibility(View.VISIBLE);
		if (iconResId != R.drawable.textpicker_ic_action_font_faces) {
			selectToolbarIcon(iconResId);
		}
		showToolbar();
	}

	private void hidePanel(final View panel) {
		// The panel turns invisible only when the 150 ms slide ends, so isVisible still reports
		// true meanwhile; the toolbar icons are recomputed at that point, which is when the
		// modifier set is replaced.
		if (!isVisible(panel)) {
			return;
		}
		
		TranslateAnimation animation = new TranslateAnimation(
				0, 0, 0, panel.getHeight());
		animation.setDuration(150);
		animation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				panel.setVisibility(View.INVISIBLE);
				updateToolbarIcons();
				toolbar.setSelectedIndex(-1);
			}
		});
		panel.startAnimation(animation);
	}

	private void updateToolbarIcons() {
		int[] newIcons;
		// The null check covers the first call in onCreate, before the container is assigned.
		if (fontSelectorContainer != null && isVisible(fontSelectorContainer)) {
			newIcons = FONT_MODIFIER_ICONS;
		} else if (textSpec.getText() != null && (textSpec.getText().indexOf('\n') >= 0 || textSpec.getBubbleId() != 0)) {
			newIcons = ALL_TOOLBAR_ICONS;
		} else {
			newIcons = PLAIN_TEXT_ICONS;
		}
		
		// A reference comparison works because only the static arrays are ever assigned, and it
		// calls setIcons only when the set actually changes.
		if (newIcons != currentIcons) {
			currentIcons = newIcons;
			toolbar.setIcons(currentIcons);
		}
	}

	public static class IntentBuilder {
		
		private Intent intent;
		
		public IntentBuilder(Context context) {
			intent = new Intent(context, TextPickerActivity.class);
			// These flags make the launch clear any activities above an existing instance of this
			// activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}
	
		/**
		 * Also sets the edit flag, though onCreate decides editing by whether the spec has text.
		 */
		public void putTextSpec(TextSpec textSpec) {
			intent.putExtra(EXTRA_OUT_TEXTSPEC, textSpec);
			intent.putExtra(EXTRA_KEY_EDIT_EXISTING_TEXT, true);
		}
		
		/**
		 * Read by onCreate only when the spec passed alongside already has text.
		 */
		public void putTextIndex(int textIndex) {
			intent.putExtra(EXTRA_KEY_TEXT_INDEX, textIndex);
		}
		
		public void putOpenTextEditor() {
			intent.putExtra(EXTRA_KEY_OPEN_TEXT_EDITOR, true);
		}
		
		public Intent build() {
			return intent;
		}
	}

}
