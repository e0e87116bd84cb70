package com.ixneren.slideshow.resources;

/**
 * This class only holds the nested Id table and declares no state or behaviour of its own. Being
 * final, it cannot be subclassed.
 */
public final class ResourceIds {

  //region Resource constants
  public static final class Id {
    /**
     * Entries are in alphabetical order, and every literal value is larger than the one before it.
     * For example, quiz is 2131296917 and quiz_answer_0 is 2131296918. Because the values only
     * rise, no two literals are equal. A new name needs a value no other field uses, or two names
     * would stand for the same id.
     */
    public static final int quiz = 2131296917;
    /**
     * The three answer ids are consecutive, 2131296918 to 2131296920, in the same order as their 0
     * to 2 suffixes. Renumbering one of them without the others breaks that step of one.
     */
    public static final int quiz_answer_0 = 2131296918;
    public static final int quiz_answer_1 = 2131296919;
    public static final int quiz_answer_2 = 2131296920;
    public static final int quiz_answers = 2131296921;
    public static final int quiz_image = 2131296922;
    public static final int quiz_retry = 2131296923;
    public static final int quiz_title = 2131296924;
    public static final int radio = 2131296925;
    public static final int radio_group_sort = 2131296926;
    public static final int rateButton = 2131296927;
    public static final int rate_dialog_title = 2131296928;
    public static final int rd = 2131296929;
    public static final int record_button;
    public static final int record_button_background;
    public static final int recycler;
    public static final int redo = 2131296933;
    public static final int remove = 2131296934;
    public static final int remove_ads_layout;
    public static final int render_cancel;
    public static final int render_notify_when_done;
    public static final int render_progress_bar;
    public static final int render_progress_bar_text;
    public static final int render_progress_wrapper;
    public static final int render_share_grid_container;
    public static final int resend_code = 2131296942;
    public static final int resend_code_layout = 2131296943;
    public static final int rew = 2131296944;
    public static final int rfc822 = 2131296945;
    public static final int right = 2131296946;
    public static final int right_icon = 2131296947;
    public static final int right_side = 2131296948;
    public static final int root = 2131296949;
    public static final int row_album = 2131296950;
    public static final int row_artist = 2131296951;
    public static final int row_icon = 2131296952;
    public static final int row_options_button = 2131296953;
    public static final int row_title = 2131296954;
    public static final int sale_buy;
    public static final int sale_image;
    public static final int sale_use_appname;
    public static final int save = 2131296958;
    public static final int save_image_matrix = 2131296959;
    public static final int save_non_transition_alpha = 2131296960;
    public static final int save_scale_type = 2131296961;
    public static final int save_to_gallery_button;
    public static final int save_to_gallery_label;
    public static final int score = 2131296964;
    public static final int score_badge = 2131296965;
    public static final int score_description = 2131296966;
    public static final int score_textview = 2131296967;
    public static final int screen = 2131296968;
    public static final int scroll = 2131296969;
    public static final int scrollIndicatorDown = 2131296970;
    public static final int scrollIndicatorUp = 2131296971;
    public static final int scrollView = 2131296972;
    public static final int scroll_view_layout;
    public static final int scrollable = 2131296974;
    public static final int search_badge = 2131296975;
    public static final int search_bar = 2131296976;
    public static final int search_button = 2131296977;
    public static final int search_close_btn = 2131296978;
    public static final int search_edit_frame = 2131296979;
    public static final int search_go_btn = 2131296980;
    public static final int search_mag_icon = 2131296981;
    public static final int search_plate = 2131296982;
    public static final int search_src_text = 2131296983;
    public static final int search_voice_btn = 2131296984;
    public static final int search_webview = 2131296985;
    public static final int second_group = 2131296986;
    public static final int secondary_toolbar_align = 2131296987;
    public static final int secondary_toolbar_brush_shape = 2131296988;
    public static final int secondary_toolbar_bubble = 2131296989;
    public static final int secondary_toolbar_color = 2131296990;
    public static final int secondary_toolbar_icons;
    public static final int seekBarSlideshowDuration;
    public static final int seek_bar = 2131296993;
    public static final int seek_bar_title = 2131296994;
    public static final int seekbar_single_slide_duration;
    public static final int select_animation_container;
    public static final int select_animation_edittext;
    public static final int select_animation_edittext_clear;
    public static final int select_animation_edittext_close_keyboard;
    public static final int select_animation_edittext_container;
    public static final int select_animation_edittext_spacer;
    public static final int select_animation_wheel;
    public static final int select_animation_wheel_open_overlay;
    public static final int select_button = 2131297007;
    public static final int select_dialog_listview = 2131297008;
    public static final int select_sticker_type_gif;
    public static final int select_sticker_type_image;
    public static final int select_sticker_type_text;
    /**
     * selected is 2131297012 and selected_share is 2131297026. Thirteen values lie between them,
     * and no literal in this table uses them, so neighbours in the list are not always one apart.
     */
    public static final int selected = 2131297012;
    public static final int selected_delete;
    public static final int selected_share = 2131297026;
    public static final int send_code = 2131297027;
    public static final int send_diagnostics;
    public static final int send_sms_tos = 2131297029;
    public static final int settings_allow_photo_animations;
    public static final int settings_play_sound_effects;
    public static final int settings_play_sound_effects_row;
    public static final int settings_sllow_photo_animations_row;
    public static final int settings_sort_row;
    public static final int settings_theme_color;
    public static final int settings_theme_color_row;
    public static final int share_buttons_layout = 2131297038;
    public static final int shortcut = 2131297039;
    public static final int show = 2131297040;
    public static final int showCustom = 2131297041;
    public static final int showFullScreen = 2131297042;
    public static final int showHome = 2131297043;
    public static final int showOfferWallBtn = 2131297044;
    public static final int showTitle = 2131297045;
    public static final int show_all_changes = 2131297046;
    public static final int show_movie_banner = 2131297047;
    public static final int show_trailer_lock;
    public static final int show_trailer_row;
    public static final int show_watermark;
    public static final int show_watermark_switch;
    public static final int single_period;
    public static final int single_period_description;
    public static final int single_period_price;
    public static final int single_period_title;
    public static final int slide_edit;
    public static final int slide_edit_view_video_player;
    public static final int slide_list;
    public static final int sm_promo = 2131297060;
    public static final int small = 2131297061;
    public static final int smallLabel = 2131297062;
    public static final int smooth_move = 2131297063;
    public static final int smooth_remove = 2131297064;
    public static final int smooth_soft = 2131297065;
    public static final int smooth_strong = 2131297066;
    public static final int snackbar_action = 2131297067;
    public static final int snackbar_text = 2131297068;
    public static final int snap = 2131297069;
    public static final int sort_new_first = 2131297070;
    public static final int sort_new_last;
    public static final int sound_duration = 2131297072;
    public static final int sound_name = 2131297073;
    public static final int sound_picker_view_root = 2131297074;
    public static final int sound_radio = 2131297075;
    public static final int spacer = 2131297076;
    public static final int speed_seekbar = 2131297077;
    public static final int speed_seekbar_container = 2131297078;
    public static final int spinner_arrow = 2131297079;
    public static final int split_action_bar = 2131297080;
    public static final int sponsored_ind = 2131297081;
    public static final int spread = 2131297082;
    public static final int spread_inside = 2131297083;
    public static final int src_atop = 2131297084;
    public static final int src_in = 2131297085;
    public static final int src_over = 2131297086;
    public static final int standard = 2131297087;
    public static final int stars = 2131297088;
    public static final int start = 2131297089;
    public static final int startmarker = 2131297090;
    public static final int status_bar_latest_event_content = 2131297091;
    public static final int sticker_colorize_button = 2131297092;
    public static final int sticker_container_colored = 2131297093;
    public static final int sticker_container_monochrome = 2131297094;
    public static final int sticker_container_select = 2131297095;
    public static final int sticker_container_select_text = 2131297096;
    public static final int sticker_mirror_button = 2131297097;
    public static final int sticker_mirror_monochrome_button = 2131297098;
    public static final int sticker_opacity_button = 2131297099;
    public static final int stickers_grid = 2131297100;
    public static final int stickers_grid_view_root = 2131297101;
    public static final int stickers_pager = 2131297102;
    public static final int submenuarrow = 2131297103;
    public static final int submit_area = 2131297104;
    public static final int submit_confirmation_code = 2131297105;
    public static final int surface_view = 2131297106;
    public static final int switch_allow_photo_animation;
    public static final int tabMode = 2131297108;
    public static final int tabs = 2131297109;
    public static final int tag_transition_group = 2131297110;
    public static final int terms_privacy;
    public static final int text = 2131297112;
    public static final int text1 = 2131297113;
    public static final int text2 = 2131297114;
    public static final int textSpacerNoButtons = 2131297115;
    public static final int textSpacerNoTitle = 2131297116;
    public static final int textView = 2131297117;
    public static final int textView1 = 2131297118;
    public static final int textView2 = 2131297119;
    public static final int text_align = 2131297120;
    public static final int text_align_center = 2131297121;
    public static final int text_align_left = 2131297122;
    public static final int text_align_right = 2131297123;
    public static final int text_bubble = 2131297124;
    public static final int text_bubble_mirror = 2131297125;
    public static final int text_bubble_shape = 2131297126;
    public static final int text_color = 2131297127;
    public static final int text_edit = 2131297128;
    public static final int text_font = 2131297129;
    public static final int text_how_happy_with_app = 2131297130;
    public static final int text_in_default_font_view = 2131297131;
    public static final int text_in_font_view = 2131297132;
    public static final int text_input_password_toggle = 2131297133;
    public static final int text_stroke_color = 2131297134;
    public static final int textinput_counter = 2131297135;
    public static final int textinput_error = 2131297136;
    public static final int textpicker_bubble_color_wrapper = 2131297137;
    public static final int textpicker_font_selector = 2131297138;
    public static final int textpicker_icons_bubble_color = 2131297139;
    public static final int textpicker_icons_outline_color = 2131297140;
    public static final int textpicker_icons_text_color = 2131297141;
    public static final int textpicker_open_bubble_color_picker = 2131297142;
    public static final int textpicker_open_outline_color_picker = 2131297143;
    public static final int textpicker_open_text_color_picker = 2131297144;
    public static final int textpicker_outline_width_seekbar = 2131297145;
    public static final int textpicker_preview = 2131297146;
    public static final int textpicker_text_color_settings_layout = 2131297147;
    public static final int texture_view = 2131297148;
    public static final int thing_proto = 2131297149;
    public static final int ticker = 2131297150;
    public static final int time = 2131297151;
    public static final int timer_textview = 2131297152;
    public static final int title;
    public static final int titleDividerNoCustom = 2131297154;
    public static final int title_message = 2131297155;
    public static final int title_template = 2131297156;
    public static final int toolbar;
    public static final int toolbar_icon_container;
    public static final int toolbar_icons;
    public static final int toolbar_tabs = 2131297160;
    public static final int toolbar_tabs_play_promo = 2131297161;
    public static final int top = 2131297162;
    public static final int topPanel = 2131297163;
    public static final int touch_outside = 2131297164;
    public static final int transition_current_scene = 2131297165;
    public static final int transition_layout_save = 2131297166;
    public static final int transition_position = 2131297167;
    public static final int transition_scene_layoutid_cache = 2131297168;
    public static final int transition_transform = 2131297169;
    public static final int trouble_signing_in = 2131297170;
    public static final int twitter_button = 2131297171;
    public static final int undo = 2131297172;
    public static final int uniform = 2131297173;
    public static final int unknown = 2131297174;
    public static final int up = 2131297175;
    public static final int upgrade_now_button;
    public static final int url = 2131297177;
    public static final int useLogo = 2131297178;
    public static final int use_system_music_picker;
    public static final int use_system_music_picker_row;
    public static final int user_description;
    public static final int user_info;
    public static final int user_thumbnail = 2131297183;
    public static final int video = 2131297184;
    public static final int video_indicator = 2131297185;
    public static final int video_layer = 2131297186;
    /**
     * video_player is 2131297188, one past the expected 2131297187 after video_layer at
     * 2131297186. The skipped value appears on no field here.
     */
    public static final int video_player = 2131297188;
    public static final int video_player_container;
    public static final int video_quality;
    public static final int view_offset_helper = 2131297191;
    public static final int view_pager = 2131297192;
    public static final int visible = 2131297193;
    public static final int voice_over_controller_view_root;
    public static final int voice_volume_seekbar;
    public static final int volume_button = 2131297196;
    public static final int volume_icon;
    public static final int volume_seekbar = 2131297198;
    public static final int watermark_section;
    public static final int waveform = 2131297200;
    public static final int webview;
    public static final int welcome_back_idp_button = 2131297202;
    public static final int welcome_back_idp_prompt = 2131297203;
    public static final int welcome_back_password_body = 2131297204;
    public static final int whats_new;
    public static final int whats_new_animated_stickers_icon;
    public static final int whats_new_body_container;
    public static final int whats_new_color_picker;
    public static final int whats_new_title;
    public static final int whiten = 2131297210;
    public static final int why_upgrade_button;
    public static final int wide = 2131297212;
    public static final int withText = 2131297213;
    public static final int wrap = 2131297214;
    public static final int wrap_content = 2131297215;
    /**
     * The zoom_in entries start at 2131297222, after wrap_content at 2131297215. No literal here
     * uses 2131297216 to 2131297221.
     */
    public static final int zoom_in_button = 2131297222;
    public static final int zoom_in_button_wrapper = 2131297223;
    public static final int zoom_in_cancel = 2131297224;
    public static final int zoom_in_image = 2131297225;
    public static final int zoom_in_image_wrapper = 2131297226;
    public static final int zoom_in_screen_overlay = 2131297227;
    public static final int zoom_in_select = 2131297228;
    public static final int zoom_in_swipe_tip = 2131297229;
    /**
     * From quiz at 2131296917 to zoom_in_video at 2131297230 the literals span 314 values, but the
     * table has only 290 names. The last value minus the first cannot be used as a count of
     * entries.
     */
    public static final int zoom_in_video = 2131297230;
  }
  //endregion
}
