/*
 * Drives the slide edit overlay in one of two modes: choosing a slide's entry transition or
 * styling its title. show() loads the slide's current choice into the icon wheel. It then animates
 * an overlay circle from a caller-given origin to the wheel, and after layout it sizes and centers
 * the movie player inside the wheel to loop a preview built with TimelineBuilder2. Wheel moves,
 * text edits, color, font and bold/italic changes go back to the host and rebuild the preview;
 * dragging and typing are debounced through one shared runnable. hide() saves the title and runs
 * the reverse animation, and the animating flag plus a null mode make late callbacks and wheel
 * events do nothing.
 */
package com.ixneren.slideshow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixneren.common.android.AlertUtils;
import com.ixneren.common.android.AnalyticsProvider;
import com.ixneren.common.android.ColorUtils;
import com.ixneren.common.android.DisplayUtil;
import com.ixneren.common.android.HorizontalIconListView;
import com.ixneren.common.android.Logger2;
import com.ixneren.common.android.textrendering.FontManager;
import com.ixneren.common.android.video.GlMoviePlayerView;
import com.ixneren.common.android.video.TimelineBuilder2;
import com.ixneren.common.android.video.VideoClip;
import com.ixneren.common.geometry.FloatMath;
import com.ixneren.common.geometry.Point2;
import com.ixneren.slideshow.effects2.TextEffect;
import com.ixneren.slideshow.effects2.TitleParams;
import com.ixneren.slideshow.transition.Transition;
import com.ixneren.slideshow.transition.TransitionRegistry;
import com.ixneren.slideshow.model.Slide;
import com.ixneren.slideshow.model.SlideTitle;
import com.ixneren.slideshow.resources.ResourceIds;
import com.ixneren.textpicker.PreferredFontsPicker;

import java.util.List;
import java.util.Random;

class SlideEditPanel implements PreferredFontsPicker.FontPickerHost {
    /**
     * Toolbar entries in fixed order: color, font, bold, italic. show() and
     * updateBoldItalicState() address bold and italic by the hard-coded indices 2 and 3, so
     * reordering this array breaks those calls.
     */
    private static final HorizontalIconListView.IconItem[] TOOLBAR_ICONS = {
            new HorizontalIconListView.IconItem(ResourceIds.Drawable2.ic_fill, ResourceIds.StringIds.color),
            new HorizontalIconListView.IconItem(ResourceIds.Drawable2.ic_font, ResourceIds.StringIds.text_font),
            new HorizontalIconListView.IconItem(ResourceIds.Drawable2.ic_format_bold, ResourceIds.StringIds.font_filter_bold),
            new HorizontalIconListView.IconItem(ResourceIds.Drawable2.ic_format_italic, ResourceIds.StringIds.font_filter_italic)};

    /**
     * Current panel mode; set by show() and cleared to null at the start of hide()'s closing
     * animation, which onWheelChanged() uses to ignore late wheel events.
     */
    private SelectorMode mode;
    private int slideIndex;
    private AspectRatio previewAspectRatio;
    /**
     * Bitmap of the slide being edited and, in transition mode, of the slide before it; both feed
     * the preview timelines and are dropped in hide().
     */
    private Bitmap slideBitmap;
    private Bitmap previousBitmap;
    /**
     * Working title state, filled from the slide in show() and edited here; saveTitle() turns it
     * into a SlideTitle for the host. A null fontName means the selected title style's default
     * font is in use.
     */
    private String titleText;
    private int titleColor;
    private String fontName;
    private com.ixneren.common.android.textrendering.FontModifier fontModifier;

    /**
     * Decelerating curve for the opening animation; the accelerate-decelerate curve below is used
     * for the closing one.
     */
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private Interpolator accelerateInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * True from the start of hide()'s closing animation until it ends; while set, isActive() is
     * false and the runnables posted by show() return early.
     */
    private boolean animating = false;

    /**
     * Handler tied to the looper of the thread that built the panel; it runs the debounced preview
     * refresh and the delayed font selector reopen.
     */
    private Handler handler = new Handler();

    private SlideshowEditorFragment host;
    private SlideListView slideList;
    private GlMoviePlayerView moviePlayer;

    private View container;
    private IconWheelView wheel;
    private ImageView overlayImage;
    private View editTextSpacer;
    private View editTextContainer;
    private EditText editText;
    private View clearButton;
    private ImageView closeKeyboardButton;


    private HorizontalIconListView toolbar;


    /**
     * Layout slot that hosts the font picker; its visibility is the test for whether the font
     * selector is open.
     */
    private final ViewGroup fontSelector;
    private PreferredFontsPicker textPicker;

    public enum SelectorMode {
        TRANSITION,
        TITLE
    }

    /**
     * Looks up the overlay views in rootView and wires their listeners; the panel stays hidden
     * until show() is called.
     */
    SlideEditPanel(final SlideshowEditorFragment host,
                   SlideListView slideList,
                   View rootView,
                   GlMoviePlayerView moviePlayer,
                   PreferredFontsPicker textPicker) {
        this.host = host;
        this.slideList = slideList;
        this.moviePlayer = moviePlayer;
        this.textPicker = textPicker;

        container = rootView.findViewById(ResourceIds.Id.select_animation_container);
        // Any touch on the overlay closes the soft keyboard; returning false leaves the event
        // unconsumed here.
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard();
                return false;
            }
        });
        wheel = (IconWheelView) container.findViewById(ResourceIds.Id.select_animation_wheel);
        wheel.setOnChangeListener(new IconWheelView.OnChangeListener() {
            @Override
            public void onSelectionChanged(int newIndex, boolean animated, IconWheelView.ChangeSource changeSource) {
                onWheelChanged(newIndex, animated, changeSource);
            }

            // Starting to spin the wheel closes the font picker, and lifting the finger closes the
            // keyboard.
            @Override
            public void onTouchStart() {
                hideFontSelector();
            }

            @Override
            public void onTouchEnd() {
                hideKeyboard();
            }
        });
        overlayImage = (ImageView) container.findViewById(ResourceIds.Id.select_animation_wheel_open_overlay);

        editTextSpacer = container.findViewById(ResourceIds.Id.select_animation_edittext_spacer);
        editTextContainer = container.findViewById(ResourceIds.Id.select_animation_edittext_container);
        editText = (EditText) container.findViewById(ResourceIds.Id.select_animation_edittext);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // Any text change reveals the close-keyboard button; hideKeyboard() hides it again.
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (closeKeyboardButton != null) {
                    closeKeyboardButton.setVisibility(View.VISIBLE);
                }
            }

            // Each edit goes through onTitleTextChanged(), which stores the trimmed text and
            // schedules a debounced preview.
            @Override
            public void afterTextChanged(Editable editable) {
                onTitleTextChanged();
            }
        });

        clearButton = container.findViewById(ResourceIds.Id.select_animation_edittext_clear);
        // Clearing the field fires the TextWatcher, so titleText is reset and a preview refresh is
        // scheduled by onTitleTextChanged().
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText("");
                clearButton.setVisibility(View.INVISIBLE);
            }
        });

        // The close-keyboard button is optional in the layout, so every use of it is null-checked.
        closeKeyboardButton = (ImageView) container.findViewById(ResourceIds.Id.select_animation_edittext_close_keyboard);
        if (closeKeyboardButton != null) {
            // The drawable is mutated before tinting so the accent color filter applies only to
            // this instance and not to other users of the same resource.
            BitmapDrawable closeDrawable = (BitmapDrawable) container.getResources().getDrawable(ResourceIds.Drawable2.ic_ok).mutate();
            closeDrawable.setColorFilter(ColorUtils.getAccentColor(container.getContext()), PorterDuff.Mode.SRC_IN);
            closeKeyboardButton.setImageDrawable(closeDrawable);
            closeKeyboardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard();
                }
            });
        }

        fontSelector = (ViewGroup) container.findViewById(ResourceIds.Id.font_selector);
        // The panel is the picker's host: font picks arrive through setSelectedFont() and the
        // picker reads the modifier through getFontModifier().
        textPicker.setListener(this);

        toolbar = (HorizontalIconListView) rootView.findViewById(ResourceIds.Id.edit_title_toolbar);
        toolbar.setSelectionMarkType(HorizontalIconListView.SelectionMark.INNER_RECT);
        toolbar.setIcons(TOOLBAR_ICONS);
        // Color opens the host's color picker and font toggles the font selector. Bold and italic
        // flip their toggle, re-read the modifier, close the picker and then save and preview
        // through setSelectedFont(). Because that call stores getCurrentFontName(), a title that
        // was using the style's default font gets that name stored explicitly.
        toolbar.setOnIconClickListener(new HorizontalIconListView.OnIconClickListener() {
            @Override
            public void onIconClick(int i) {

                int rId = TOOLBAR_ICONS[i].getResId();
                if (rId == ResourceIds.Drawable2.ic_fill) {
                    AnalyticsProvider.getAnalytics().logEvent("titleToolbarClick", new String[]{"color"});
                    host.showTitleColorPicker();
                } else if (rId == ResourceIds.Drawable2.ic_font) {
                    AnalyticsProvider.getAnalytics().logEvent("titleToolbarClick", new String[]{"font"});
                    toggleFontSelector();
                } else {
                    toolbar.toggleSelected(i);
                    fontModifier = getSelectedFontModifier();
                    if (textPicker.isShowing()) {
                        textPicker.hide(fontSelector);
                    }
                    setSelectedFont(getCurrentFontName());
                }
            }
        });
    }

    /**
     * Derived from the bold and italic toggles on each call, not from the fontModifier field.
     */
    @Override
    public com.ixneren.common.android.textrendering.FontModifier getFontModifier() {
        return getSelectedFontModifier();
    }

    View getToolbar() {
        return toolbar;
    }

    /**
     * Opens the panel for one slide. It records the mode, loads the slide's transition or title
     * style into the wheel and prepares the views and title state for that mode. It then grabs the
     * slide bitmaps and posts the opening animation and player layout until after the next layout
     * pass. animationOrigin may be null, in which case the layout is restored at once with no grow
     * animation.
     */
    void show(final SelectorMode mode, final int index, final Slide slide,
              final AspectRatio previewAspectRatio, final AnimationOrigin animationOrigin) {
        this.mode = mode;
        slideIndex = index;
        this.previewAspectRatio = previewAspectRatio;
        animating = false;
        switch (mode) {
            case TRANSITION:

                TransitionRegistry transitionRegistry = TransitionRegistry.getInstance();
                String transitionId = slide.getEntryTransitionId();
                // A slide with no entry transition shows the registry's default one on the wheel.
                if (transitionId == null) {
                    transitionId = transitionRegistry.getDefault().getName();
                }

                wheel.setOptions(transitionRegistry.getIconResIds());
                wheel.setSelectedPosition(transitionRegistry.indexOfName(transitionId));
                host.getActivity().setTitle(ResourceIds.StringIds.transition_selector_title);
                AnalyticsProvider.getAnalytics().logEvent("customTransitionOpen");
                break;
            case TITLE:

                com.ixneren.slideshow.effects2.TransitionRegistry titleStyleRegistry = com.ixneren.slideshow.effects2.TransitionRegistry.getInstance();
                String titleStyle = slide.getTitle() != null ? slide.getTitle().getStyleId() : null;
                // A slide without a title, or without a style, starts on the style last stored by
                // saveTitle() through setSelectedTransition().
                if (titleStyle == null) {
                    titleStyle = titleStyleRegistry.getSelectedTransition().getEffectName();
                }
                wheel.setOptions(titleStyleRegistry.getIconResIds());
                wheel.setSelectedPosition(titleStyleRegistry.getIndex(titleStyle));
                // In title mode, tapping the preview focuses the text field and opens the
                // keyboard.
                moviePlayer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // if font selector is shown, we don't want this to open the keyboard
                        if (textPicker != null && textPicker.isShowing()) {
                            return;
                        }
                        AnalyticsProvider.getAnalytics().logEvent("clickTitlePreview");
                        editText.requestFocus();
                        showKeyboard();
                    }
                });

                host.getActivity().setTitle(ResourceIds.StringIds.slide_title_selector_title);
                AnalyticsProvider.getAnalytics().logEvent("selectTitleOpen");
                break;
        }

        // The wheel stays hidden until restoreLayout() runs after the opening animation, where the
        // overlay circle stands in for it.
        wheel.setVisibility(View.INVISIBLE);

        switch (mode) {
            case TRANSITION:
                editTextContainer.setVisibility(View.GONE);
                if (editTextSpacer != null) {
                    editTextSpacer.setVisibility(View.GONE);
                }
                container.setBackgroundResource(
                        ResourceIds.Drawable2.background_select_animation_transparent);
                break;
            case TITLE:
                if (editTextSpacer != null) {
                    editTextSpacer.setVisibility(View.VISIBLE);
                }
                editTextContainer.setVisibility(View.INVISIBLE); // we don't want this to be animated
                container.setBackgroundResource(
                        ResourceIds.Drawable2.background_select_animation_opaque);
                SlideTitle title = slide.getTitle();
                // With no existing title, the state is cleared and fontName is null, meaning the
                // style's default font; the clear button is hidden since there is no text.
                if (title == null) {
                    titleText = "";
                    titleColor = 0;
                    fontName = null;
                    fontModifier = null;
                    clearButton.setVisibility(View.INVISIBLE);
                } else {
                    titleText = title.getText();
                    titleColor = title.getColor();
                    fontName = title.getFontName();
                    fontModifier = title.getFontModifier();
                    // A stored font name of "default bold" is turned into the default font plus
                    // the BOLD modifier, so the toolbar can show it as a bold toggle.
                    if ("default bold".equals(fontName)) {
                        fontName = FontManager.getInstance().getDefaultFontName();
                        fontModifier = com.ixneren.common.android.textrendering.FontModifier.BOLD;
                    }
                    clearButton.setVisibility(View.VISIBLE);
                }
                // The bold and italic toggles mirror the stored modifier, or the selected style's
                // default modifier when no font is chosen; updateBoldItalicState() then disables
                // and clears toggles the font cannot support.
                com.ixneren.common.android.textrendering.FontModifier fm = fontModifier;
                if (fontName == null) {
                    fm = com.ixneren.slideshow.effects2.TransitionRegistry.getInstance()
                            .getTransition(wheel.getSelectedPosition())
                            .getDefaultFontModifier();
                }
                toolbar.setSelected(2, fm.isBold());
                toolbar.setSelected(3, fm.isItalic());
                updateBoldItalicState();
                // Setting the text fires the TextWatcher, but onTitleTextChanged() schedules a
                // refresh only if the trimmed text differs from titleText.
                editText.setText(titleText);
                if (closeKeyboardButton != null) {
                    closeKeyboardButton.setVisibility(View.INVISIBLE);
                }
                break;
        }
        container.setVisibility(View.VISIBLE);

        slideBitmap = slideList.getSlideBitmap(index);
        if (mode == SelectorMode.TRANSITION) {
            // The first slide has no predecessor, so the transition preview comes in from a black
            // bitmap of the same size.
            if (index == 0) {
                previousBitmap = Bitmap.createBitmap(slideBitmap.getWidth(), slideBitmap.getHeight(), Bitmap.Config.RGB_565);
                previousBitmap.eraseColor(Color.BLACK);
            } else {
                previousBitmap = slideList.getSlideBitmap(index - 1);
            }
        }

        // Runs after layout so view sizes and window positions are real. If hide() has already
        // started by then, animating is set and nothing is done.
        container.post(new Runnable() {
            @Override
            public void run() {
                if (animating) {
                    return;
                }

                updateOverlayImage();

                // Radius of the wheel's empty circle in pixels, half the bitmap width (integer
                // division); the overlay uses the same bitmap, so scale factors are relative to
                // this radius.
                float r = wheel.getEmptyCircleBitmap().getWidth() / 2;

                int[] wheelLocation = new int[2];
                wheel.getLocationInWindow(wheelLocation);

                if (animationOrigin != null) {
                    float originX = animationOrigin.originX;
                    float originY = animationOrigin.originY;
                    float originRadius = animationOrigin.radius;

                    AnimationSet animationSet = new AnimationSet(true);
                    animationSet.setDuration(260);
                    animationSet.setInterpolator(decelerateInterpolator);

                    // The overlay starts at the size of the tapped button (radius originRadius) and grows
                    // to the wheel's empty-circle radius r. The pivot is the top-left corner, so
                    // the translation below moves top-left corners rather than centers.
                    float s = originRadius / r;
                    animationSet.addAnimation(
                            new ScaleAnimation(s, 1.0f, s, 1.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0));

                    int[] overlayLocation = new int[2];
                    container.getLocationInWindow(overlayLocation);
                    // Wheel center relative to the container; the translation target subtracts r
                    // from it to get the overlay's top-left corner.
                    float destOx = wheelLocation[0] + wheel.getWidth() / 2 - overlayLocation[0];
                    float destOy = wheelLocation[1] + wheel.getHeight() / 2 - overlayLocation[1];

                    animationSet.addAnimation(
                            new TranslateAnimation(originX - originRadius, destOx - r, originY - originRadius, destOy - r));

                    animationSet.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            restoreLayout();
                        }
                    });

                    overlayImage.setVisibility(View.VISIBLE);
                    overlayImage.startAnimation(animationSet);
                } else {
                    restoreLayout();
                }

                ((TransitionDrawable) container.getBackground()).startTransition(260);

                // Fits a rectangle of the preview aspect ratio inside the wheel's inner circle:
                // half the diagonal equals the radius R, so height = 2R / sqrt(ratio² + 1), and
                // the max call keeps it at no less than 64. Example: R = 200 and ratio 16/9 give
                // sqrt(40000 / 4.16) ≈ 98, so height 196 and width (int)(196 × 1.78) = 348, whose
                // diagonal is about 399.
                float videoRatio = previewAspectRatio.getRatio();
                int moviePlayerH = FloatMath.max(
                        (int) Math.sqrt(
                                wheel.getInnerCircleRadius() * wheel.getInnerCircleRadius() / (videoRatio * videoRatio + 1)) * 2,
                        64);
                int moviePlayerW = (int) (moviePlayerH * videoRatio);

                // Center the movie player on the wheel
                final RelativeLayout.LayoutParams moviePlayerParams = (RelativeLayout.LayoutParams) moviePlayer.getLayoutParams();
                moviePlayerParams.width = moviePlayerW;
                moviePlayerParams.height = moviePlayerH;

                int[] rootLocation = new int[2];
                ((View) moviePlayer.getParent()).getLocationInWindow(rootLocation);

                // Margins are measured from the player's parent in window coordinates so the
                // player's center sits on the wheel's center.
                moviePlayerParams.topMargin =
                        wheelLocation[1] + wheel.getHeight() / 2 - moviePlayerH / 2 - rootLocation[1];
                final int leftM = wheelLocation[0] + wheel.getWidth() / 2 - moviePlayerW / 2 - rootLocation[0];
                // In right-to-left layouts the same offset goes into the right margin.
                if (moviePlayer.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    moviePlayerParams.rightMargin = leftM;
                } else {
                    moviePlayerParams.leftMargin = leftM;
                }

                // We delay showing the player view until the container view finished fading in
                host.setEditorMode(SlideshowEditorFragment.EditorMode.ANIMATION_PREVIEW);
                // The player is shown and the first preview built only once the 260 ms fade is
                // over, and only if hide() has not started in the meantime.
                container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (animating) {
                            return;
                        }

                        moviePlayer.setVisibility(View.VISIBLE);
                        refreshPreview();
                    }
                }, 260);
            }
        });
        fontSelector.setVisibility(View.INVISIBLE);
    }

    /**
     * Closes the panel. The main activity is told even if the panel is not active, but the rest
     * runs only when isActive(). The title is saved and the preview click listener removed before
     * the keyboard is closed. The overlay circle then shrinks and fades back to the slide-list
     * button for the mode that was open.
     */
    void hide() {
        host.getMainActivity().onEditPanelHide();
        if (!isActive()) {
            return;
        }
        host.pausePlayer();
        // Title changes are committed here, since text edits alone only update titleText.
        if (mode == SelectorMode.TITLE) {
            saveTitle();
            moviePlayer.setOnClickListener(null);
        }
        hideKeyboard();

        // we move the image back where the button used to be, and we fade it out
        Point2 buttonCenter = null;
        float r = 0;

        switch (mode) {
            case TRANSITION:
                buttonCenter = slideList.getCustomButtonCenter(slideIndex);
                r = slideList.getCustomAnimationButtonRadius();
                break;
            case TITLE:
                editTextContainer.setVisibility(View.GONE);
                buttonCenter = slideList.getTitleButtonCenter(slideIndex);
                r = slideList.getTitleButtonRadius();
                break;
        }

        switch (mode) {
            case TRANSITION:
                if (wheel.isSelectionChanged()) {
                    AnalyticsProvider.getAnalytics().logEvent("customTransitionSelect",
                            new String[]{TransitionRegistry.getInstance().get(wheel.getSelectedPosition()).getName()});
                }
                break;
            case TITLE:
                if (wheel.isSelectionChanged()) {
                    AnalyticsProvider.getAnalytics().logEvent("titleStyleChange",
                            new String[]{com.ixneren.slideshow.effects2.TransitionRegistry.getInstance()
                                    .getTransition(wheel.getSelectedPosition()).getEffectName()});
                    // Line and word counts are logged as buckets via formatCount(). Example:
                    // "Hello world\nagain" gives 2 lines and 3 words; an empty or blank text gives
                    // 0 for both.
                    if (titleText != null) {
                        String txt = titleText.trim();
                        int lines = txt.isEmpty() ? 0 : txt.split("\r\n|\r|\n").length;
                        AnalyticsProvider.getAnalytics().logEvent("titleStyleLines", new String[]{formatCount(lines)});
                        int words = txt.isEmpty() ? 0 : txt.split("\\s+").length;
                        AnalyticsProvider.getAnalytics().logEvent("titleStyleWords", new String[]{formatCount(words)});
                    }
                }
                break;
        }

        // From here on isActive() is false and onWheelChanged() ignores events, because mode is
        // null; animating is reset when the closing animation ends.
        animating = true;
        mode = null;
        updateOverlayImage();
        float r0 = wheel.getEmptyCircleBitmap().getWidth() / 2;

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(220);
        animationSet.setInterpolator(accelerateInterpolator);

        // Scales the overlay from the wheel's empty-circle radius r0 down to the button radius r.
        // Example: r0 = 120 and r = 24 give s = 0.2.
        float s = r / r0;
        animationSet.addAnimation(
                new ScaleAnimation(1.0f, s, 1.0f, s, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0));

        int[] wheelLocation = new int[2];
        wheel.getLocationInWindow(wheelLocation);
        int[] containerLocation = new int[2];
        container.getLocationInWindow(containerLocation);
        // Wheel center relative to the container. The translation moves the overlay's top-left
        // corner from the wheel's top-left to the button's, since scaling pivots on the top-left
        // corner.
        float ox1 = wheelLocation[0] + wheel.getWidth() / 2 - containerLocation[0];
        float oy1 = wheelLocation[1] + wheel.getHeight() / 2 - containerLocation[1];

        animationSet.addAnimation(
                new TranslateAnimation(ox1 - r0, buttonCenter.x - r, oy1 - r0,
                        buttonCenter.y - r));

        animationSet.addAnimation(
                new AlphaAnimation(1.0f, 0.0f));

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                overlayImage.setVisibility(View.GONE);
                container.setVisibility(View.INVISIBLE);
                animating = false;
            }
        });

        overlayImage.setVisibility(View.VISIBLE);
        // Clears any leftover opening animation so the closing one starts from the wheel's full
        // size.
        overlayImage.clearAnimation();
        overlayImage.startAnimation(animationSet);

        wheel.setVisibility(View.INVISIBLE);

        ((TransitionDrawable) container.getBackground()).reverseTransition(220);
        moviePlayer.setVisibility(View.INVISIBLE);

        host.setEditorMode(SlideshowEditorFragment.EditorMode.SLIDESHOW);
        // Releases the slide bitmaps; the preview builders return early while these are null.
        previousBitmap = null;
        slideBitmap = null;
    }

    SelectorMode getMode() {
        return mode;
    }

    /**
     * Font picker callback, also used by the toolbar and onActivityResult().
     * updateBoldItalicState() must run before the modifier is read, because it may clear bold or
     * italic toggles the new font lacks. The title is then saved and the preview rebuilt.
     */
    @Override
    public void setSelectedFont(String fontName) {
        this.fontName = fontName;
        if (textPicker.isShowing()) {
            textPicker.scrollToFont(fontName);
        }

        updateBoldItalicState();
        fontModifier = getSelectedFontModifier();

        saveTitle();
        buildTitlePreview();
    }

    /**
     * Handles the result of an external font pick: a successful result with data applies the font
     * string under the extra key read here. In every case the font selector is reopened without
     * animation 500 ms later, unless an alert dialog is showing then.
     */
    void onActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            String fontPublicName = data.getStringExtra("esfn");
            setSelectedFont(fontPublicName);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AlertUtils.isAlertShowing(host.getMainActivity())) {
                    return;
                }

                showFontSelector(false);
            }
        }, 500);
    }

    /**
     * Returns true when back closed the font selector, and false to let the caller handle back.
     */
    boolean handleBack() {
        if (fontSelector.getVisibility() == View.VISIBLE) {
            hideFontSelector();
            return true;
        }

        return false;
    }

    /**
     * Puts the wheel's empty-circle bitmap into the overlay at its exact pixel size, which the
     * scale factors in show() and hide() rely on.
     */
    private void updateOverlayImage() {
        Bitmap b = wheel.getEmptyCircleBitmap();

        overlayImage.setImageBitmap(b);

        overlayImage.getLayoutParams().width = b.getWidth();
        overlayImage.getLayoutParams().height = b.getHeight();
    }

    /**
     * Active means the container is visible and no closing animation is running.
     */
    boolean isActive() {
        return !animating && container.getVisibility() == View.VISIBLE;
    }

    /**
     * Rebuilds the preview for the current mode; does nothing while inactive, which also covers
     * delayed refreshes that fire after hide().
     */
    private void refreshPreview() {
        if (!isActive()) {
            return;
        }
        switch (mode) {
            case TRANSITION:
                buildTransitionPreview();
                break;
            case TITLE:
                buildTitlePreview();
                break;
        }
    }

    /**
     * Plays the selected transition twice. Each cycle is offset by 3000 + 400 = 3400 ms: the
     * previous slide runs from offset for 400 ms plus the transition's lead-in, and the current
     * slide runs from offset + 400 for 3000 ms. In the second cycle the current slide runs from
     * 3800 to 6800 ms.
     */
    private void buildTransitionPreview() {
        if (previousBitmap == null || slideBitmap == null) {
            return;
        }

        final int PREVIEW_INTRO_DURATION = 3000;
        Transition t = TransitionRegistry.getInstance().get(wheel.getSelectedPosition());
        int transitionInDuration = t.getStartDuration(PREVIEW_INTRO_DURATION);
        int transitionOutDuration = 400;
        int repeats = 2;

        TimelineBuilder2 timelineBuilder = new TimelineBuilder2(previewAspectRatio.getRatio());
        timelineBuilder.disableSoundClips();

        int slideIndex = host.getSlideIndex();
        for (int i = 0; i < repeats; i++) {
            int offset = (PREVIEW_INTRO_DURATION + transitionOutDuration) * i;

            VideoClip previous = timelineBuilder.addBitmapLayer(previousBitmap,
                    offset,
                    transitionOutDuration + transitionInDuration);
            previous.setAlpha(1);
            previous.setAlphaRange(0, 1);
            // Holds the previous layer fully opaque up to the middle of its 400 ms outro (offset +
            // 200).
            previous.addAlphaKeyframe(offset + transitionOutDuration / 2, 1);

            VideoClip current = timelineBuilder.addBitmapLayer(slideBitmap,
                    offset + transitionOutDuration,
                    PREVIEW_INTRO_DURATION);
            current.setAlpha(1f);

            // The transition adds its animation between the two layers; a new Random is passed on
            // each cycle.
            t.apply(container.getContext(), timelineBuilder,
                    previous,
                    current,
                    PREVIEW_INTRO_DURATION, host.slideshowSession.getThemeColor(), new Random());
        }

        host.playVideo(timelineBuilder);
    }

    /**
     * Loops the title effect 10 times in 4500 ms slots, 45 s in all. Each slot shows the slide for
     * the full 4500 ms and starts the title clip 500 ms in, where it lasts 3400 ms and ends at
     * offset + 3900, leaving 600 ms before the next slot. The title uses the wheel's style and the
     * current text, color, font and modifier.
     */
    private void buildTitlePreview() {
        if (slideBitmap == null) {
            return;
        }

        TextEffect transition =
                com.ixneren.slideshow.effects2.TransitionRegistry.getInstance().getTransition(wheel.getSelectedPosition());

        int BG_DURATION = 3400;
        int TRANSITION_DURATION = 500;
        int lockDuration = 4500;

        int repeats = 10;

        TimelineBuilder2 timelineBuilder = new TimelineBuilder2(previewAspectRatio.getRatio());
        timelineBuilder.disableSoundClips();

        for (int i = 0; i < repeats; i++) {
            int offset = lockDuration * i;

            VideoClip currentLayer =
                    timelineBuilder.addBitmapLayer(slideBitmap,
                            offset,
                            lockDuration);
            currentLayer.setAlpha(1);
            currentLayer.setAlphaRange(0, 1);
            currentLayer.addAlphaKeyframe(offset + TRANSITION_DURATION, 1);

            // The title is rebuilt on each cycle from the shortened preview text, not saved;
            // saving happens only in saveTitle().
            String effectText = getTitleTextForPreview();
            SlideTitle title = new SlideTitle(effectText, transition.getEffectName());
            title.setColor(titleColor);
            title.setFont(fontName, fontModifier);
            TitleParams titleParams =
                    new TitleParams(title, host.slideshowSession.getThemeColor(), new Random());
            transition.addClip(container.getContext(), timelineBuilder,
                    offset + TRANSITION_DURATION,
                    BG_DURATION, titleParams);
        }

        host.playVideo(timelineBuilder);
    }

    /**
     * Empty text previews the field's hint. Otherwise each line is trimmed and cut to 32
     * characters, lines are joined with newlines, and no more lines are added once the total
     * passes 32. Example: a 40-character line and "second" give the first 32 characters, then the
     * total becomes 32 + 1 + 6 = 39 and the loop stops.
     */
    private String getTitleTextForPreview() {
        String t = titleText.trim();
        if (t.length() == 0) {
            t = editText.getHint().toString();
        } else {
            final int MAX_PREVIEW_CHARS = 32;
            final int MAX_PREVIEW_CHARS_PER_LINE = 32;
            String[] lines = t.split("\\n");
            String previewText = "";
            for (String line : lines) {
                String previewLine = line.trim();

                if (previewLine.length() > MAX_PREVIEW_CHARS_PER_LINE) {
                    previewLine = previewLine.substring(0, MAX_PREVIEW_CHARS_PER_LINE);
                }

                if (previewText.length() > 0) {
                    previewText += '\n';
                }
                previewText += previewLine;

                if (previewText.length() > MAX_PREVIEW_CHARS) {
                    break;
                }
            }

            t = previewText;
        }
        return t;
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) host.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Also hides the close-keyboard button, since there is no keyboard left to close.
     */
    void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) host.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

        if (closeKeyboardButton != null) {
            closeKeyboardButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reacts to wheel selection changes while the panel is open. Animated changes commit the
     * transition to the host at once. In title mode with no chosen font, they refresh bold/italic
     * availability, because the default font follows the style. Drag changes detach the player and
     * delay the preview by 300 ms, restarting the delay on each change; other changes refresh at
     * once.
     */
    private void onWheelChanged(int position, boolean animated, IconWheelView.ChangeSource changeSource) {
        if (animating || mode == null) {
            return;
        }

        boolean refreshLater = changeSource == IconWheelView.ChangeSource.DRAG;
        if (animated) {
            switch (mode) {
                case TRANSITION:
                    host.setSlideTransition(slideIndex, position);
                    break;
                case TITLE:
                    if (fontName == null) {
                        updateBoldItalicState();
                    }
                    break;
            }
        }
        if (refreshLater) {
            host.detachPlayerVideo();
            handler.removeCallbacks(previewRunnable);
            handler.postDelayed(previewRunnable, 300);
        } else {
            refreshPreview();
        }
    }

    /**
     * Shared debounced refresh used by both wheel dragging and typing; each new schedule removes
     * the pending one first.
     */
    private Runnable previewRunnable = new Runnable() {
        @Override
        public void run() {
            refreshPreview();
        }
    };

    /**
     * Writes the working title to the host for the current slide; blank text passes null. A
     * non-blank title also makes its style the registry's selected one, which show() uses as the
     * starting style for untitled slides.
     */
    private void saveTitle() {
        SlideTitle title = null;
        if (titleText.trim().length() > 0) {
            com.ixneren.slideshow.effects2.TransitionRegistry transitionRegistry = com.ixneren.slideshow.effects2.TransitionRegistry.getInstance();
            TextEffect transition = transitionRegistry.getTransition(wheel.getSelectedPosition());
            String effectName = transition.getEffectName();

            title = new SlideTitle(titleText, effectName);
            title.setColor(titleColor);
            title.setFont(fontName, fontModifier);

            transitionRegistry.setSelectedTransition(transition);
        }
        host.setSlideTitle(slideIndex, title);
    }

    /**
     * Compares trimmed text so whitespace-only edits do nothing. A real change updates the clear
     * button and restarts an 800 ms delay before the preview refresh, so rapid typing rebuilds the
     * preview once.
     */
    private void onTitleTextChanged() {
        String newText = editText.getText().toString().trim();
        if (!newText.equals(titleText)) {
            titleText = newText;
            clearButton.setVisibility(titleText.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            handler.removeCallbacks(previewRunnable);
            handler.postDelayed(previewRunnable, 800L);
        }
    }

    /**
     * Replaces the overlay with the real wheel after the opening animation. In title mode, when
     * the spacer exists, the text field is placed in the space below the wheel's outer circle, 8
     * dp above the bottom of that space, but never closer than 4 dp to the container bottom.
     * Example at 2× density: container 1600, wheel top 200, height 800 and outer radius 380 give a
     * bottom of 980 and 620 px of space; a 120 px field then gets 620 − 120 − 16 = 484.
     */
    private void restoreLayout() {
        wheel.setVisibility(View.VISIBLE);
        overlayImage.setVisibility(View.GONE);
        if (mode == SelectorMode.TITLE) {
            if (editTextSpacer != null) {
                editTextSpacer.setVisibility(View.VISIBLE);
            }
            editTextContainer.setVisibility(View.VISIBLE);
            if (editTextSpacer != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) editTextContainer.getLayoutParams();
                int wheelYBottom = wheel.getTop() + wheel.getHeight() / 2 + wheel.getOuterCircleRadius();
                int spaceBelowWheel = container.getHeight() - wheelYBottom;
                int fieldBottomMargin = spaceBelowWheel - editText.getHeight() -
                        DisplayUtil.dpToPx(container.getContext(), 8);
                lp.bottomMargin = Math.max(DisplayUtil.dpToPx(container.getContext(), 4), fieldBottomMargin);
            }
        }
    }



    int getTitleColor() {
        return titleColor;
    }

    /**
     * Saves only when the color actually changes, but always rebuilds the preview.
     */
    void setTitleColor(int color) {
        if (color != getTitleColor()) {
            titleColor = color;
            saveTitle();
        }
        buildTitlePreview();
    }

    private void toggleFontSelector() {
        if (fontSelector.getVisibility() == View.VISIBLE) {
            hideFontSelector();
        } else {
            showFontSelector(true);
        }
    }

    /**
     * Also restores the toolbar icons and hides the host's floating button, undoing what opening
     * the selector changes.
     */
    private void hideFontSelector() {
        textPicker.hide(fontSelector);

        toolbar.setIcons(TOOLBAR_ICONS);
        host.hideFab();
    }

    /**
     * Limits the picker's height to the part of its slot below the movie player, minus 4 dp.
     * Example at 2× density: slot top 100, player top 400 and height 300 give belowPlayer 600, so
     * a 1500 px slot allows 1500 − 600 − 8 = 892. Does nothing if the selector is already visible.
     */
    private void showFontSelector(boolean animated) {
        if (fontSelector.getVisibility() == View.VISIBLE) {
            return;
        }

        int[] rootLocation = new int[2];
        fontSelector.getLocationInWindow(rootLocation);

        int[] moviePlayerLocation = new int[2];
        moviePlayer.getLocationInWindow(moviePlayerLocation);
        int belowPlayer = moviePlayerLocation[1] - rootLocation[1] + moviePlayer.getHeight();
        final int maxH = fontSelector.getHeight() - belowPlayer - DisplayUtil.dpToPx(host.getMainActivity(), 4);

        fontSelector.setVisibility(View.VISIBLE);
        textPicker.show(getCurrentFontName(), maxH, animated);
        host.showFab();
    }

    /**
     * The chosen font, or the selected title style's default font when none is chosen.
     */
    private String getCurrentFontName() {
        return fontName != null ? fontName :
                com.ixneren.slideshow.effects2.TransitionRegistry.getInstance().getTransition(wheel.getSelectedPosition()).getDefaultFontName();
    }

    /**
     * Builds the modifier from the selected bold and italic toggles. An index of -1 means nothing
     * is selected and gives REGULAR; the color and font icons are never expected in the list.
     * Example: only italic selected gives getFontModifier(false, true).
     */
    private com.ixneren.common.android.textrendering.FontModifier getSelectedFontModifier() {
        List<Integer> activeIndices = toolbar.getSelectedIndices();
        boolean bold = false;
        boolean italic = false;
        for (int i : activeIndices) {
            if (i == -1) {
                Logger2.assertTrue(activeIndices.size() == 1, "Can't be non-selected in multiple selection");
                return com.ixneren.common.android.textrendering.FontModifier.REGULAR;
            }

            if (TOOLBAR_ICONS[i].getResId() == ResourceIds.Drawable2.ic_format_bold) {
                bold = true;
            } else if (TOOLBAR_ICONS[i].getResId() == ResourceIds.Drawable2.ic_format_italic) {
                italic = true;
            } else {
                Logger2.failAssertion(i + " should not be in selected list");
            }
        }
        return com.ixneren.common.android.textrendering.FontModifier.getFontModifier(bold, italic);
    }

    /**
     * Enables each of the bold and italic toggles only if FontManager reports that modifier for
     * the current font; an unsupported one is also deselected.
     */
    private void updateBoldItalicState() {
        String curFontName = fontName != null ? fontName : getCurrentFontName();
        if (FontManager.getInstance().hasModifier(curFontName, com.ixneren.common.android.textrendering.FontModifier.BOLD)) {
            toolbar.setIconEnabled(TOOLBAR_ICONS[2], true);
        } else {
            toolbar.setIconEnabled(TOOLBAR_ICONS[2], false);
            toolbar.setSelected(2, false);
        }

        if (FontManager.getInstance().hasModifier(curFontName, com.ixneren.common.android.textrendering.FontModifier.ITALIC)) {
            toolbar.setIconEnabled(TOOLBAR_ICONS[3], true);
        } else {
            toolbar.setIconEnabled(TOOLBAR_ICONS[3], false);
            toolbar.setSelected(3, false);
        }
    }

    /**
     * Turns a count into a bucket by keeping its first digit and replacing the rest with 'x'.
     * Example: 7 gives "7", 42 gives "4x" and 150 gives "1xx".
     */
    private static String formatCount(int n) {
        String s = String.valueOf(n);
        return s.charAt(0) + "xxxxxxxxxxxxxxxxxxxx".substring(0, s.length() - 1);
    }

    /**
     * Center and radius of the button the panel grows from, in the same coordinates as the
     * container positions that show() measures against.
     */
    static class AnimationOrigin {
        private float originX;
        private float originY;
        private float radius;

        AnimationOrigin(float originX, float originY, float radius) {
            this.originX = originX;
            this.originY = originY;
            this.radius = radius;
        }
    }
}
