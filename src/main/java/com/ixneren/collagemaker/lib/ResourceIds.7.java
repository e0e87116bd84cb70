package com.ixneren.collagemaker.lib;

/**
 * Holder for integer view ids, grouped in the nested Id class. Every initialized value below is
 * distinct and rises by exactly one per line, in line with the names' alphabetical order. Any
 * value added by hand must not match one already listed, or two names would share an id.
 */
public final class ResourceIds {

    /**
     * Static nested class, so each id reads as ResourceIds.Id.name without an instance of either
     * class. Fields with a literal initializer are compile-time constants: Java copies their
     * values into the code that uses them. Changing one therefore needs those users recompiled as
     * well, or they keep the old number.
     */
    public static final class Id {
        /**
         * First shown value. The next name gets one more: mode_slit is 2131296712, mode_smudge
         * 2131296713 and mode_vertical 2131296714.
         */
        public static final int mode_slit = 2131296712;
        public static final int mode_smudge = 2131296713;
        public static final int mode_vertical = 2131296714;
        public static final int monochrome_opacity_bar = 2131296715;
        public static final int monthly_billing = 2131296716;
        public static final int monthly_billing_description = 2131296717;
        public static final int monthly_billing_price = 2131296718;
        public static final int monthly_billing_title = 2131296719;
        public static final int more = 2131296720;
        public static final int more_plans = 2131296721;
        public static final int move = 2131296722;
        public static final int movie_banner_row = 2131296723;
        public static final int movie_banner_row_wrapper = 2131296724;
        /**
         * Blank final with no initializer on the line. Unlike its neighbours it is not a
         * compile-time constant, so it cannot be used as a switch case label or in any other place
         * that requires a constant expression. It is read at run time instead of being copied into
         * callers.
         */
        public static final int movie_overlay;
        public static final int movie_player;
        /**
         * The initialized values step from 2131296724 on the line above movie_overlay to
         * 2131296727 here. Between them sit the two blank finals, movie_overlay and movie_player.
         */
        public static final int movie_player_area = 2131296727;
        public static final int movie_render_enable_acceleration = 2131296728;
        public static final int movie_render_row = 2131296729;
        public static final int movie_render_row_wrapper = 2131296730;
        public static final int multiply = 2131296731;
        /**
         * Blank final; the constant-expression rule at movie_overlay applies here too.
         */
        public static final int name;
        public static final int name_layout = 2131296733;
        public static final int native_ad_body = 2131296734;
        public static final int native_ad_call_to_action = 2131296735;
        public static final int native_ad_container = 2131296736;
        public static final int native_ad_icon = 2131296737;
        public static final int native_ad_media = 2131296738;
        public static final int native_ad_social_context = 2131296739;
        public static final int native_ad_title = 2131296740;
        public static final int native_ad_top = 2131296741;
        public static final int navbar_placeholder = 2131296742;
        public static final int navigation_header_container = 2131296743;
        public static final int navigation_view;
        public static final int never = 2131296745;
        public static final int never_display = 2131296746;
        public static final int new_count;
        public static final int new_label_image_view = 2131296748;
        public static final int new_tag_image_view = 2131296749;
        public static final int next_game_diff_image = 2131296750;
        public static final int next_game_diff_image_progress = 2131296751;
        public static final int next_quiz = 2131296752;
        public static final int noButton = 2131296753;
        public static final int no_video_text_view = 2131296754;
        public static final int none = 2131296755;
        public static final int normal = 2131296756;
        public static final int notNow = 2131296757;
        public static final int notification_background = 2131296758;
        public static final int notification_main_column = 2131296759;
        public static final int notification_main_column_container = 2131296760;
        public static final int offer_call_to_action_button = 2131296761;
        /**
         * Blank final, unlike its neighbours ok_btn and ok_button. Those two are separate ids with
         * their own values (2131296763 and 2131296764), so code must use the exact name its view
         * carries.
         */
        public static final int ok;
        public static final int ok_btn = 2131296763;
        public static final int ok_button = 2131296764;
        public static final int omnibox_title_section = 2131296765;
        public static final int omnibox_url_section = 2131296766;
        public static final int open_gallery = 2131296767;
        public static final int open_graph = 2131296768;
        public static final int open_my_documents;
        public static final int overlay = 2131296770;
        public static final int overlay_tip_close = 2131296771;
        public static final int pack_description = 2131296772;
        public static final int pack_icon = 2131296773;
        public static final int pack_image = 2131296774;
        public static final int packed = 2131296775;
        public static final int page = 2131296776;
        public static final int pager = 2131296777;
        /**
         * Most palette_* entries from here to palette_templates have no initializer, so they
         * cannot serve as switch case labels. The initialized ones in between, such as
         * palette_crop_shapes at 2131296788, still can.
         */
        public static final int palette_animations;
        public static final int palette_aspect_ratio = 2131296779;
        public static final int palette_aspect_ratio_container = 2131296780;
        /**
         * Eight blank finals in a row follow, running through palette_border_width. The next
         * literal, palette_crop_shapes = 2131296788, is 9 more than palette_aspect_ratio_container
         * = 2131296780. That gap of 8 matches the eight names in between.
         */
        public static final int palette_background;
        public static final int palette_background_shapes_add;
        public static final int palette_background_textures_add;
        public static final int palette_border;
        public static final int palette_border_color;
        public static final int palette_border_round_corner;
        public static final int palette_border_width;
        public static final int palette_crop_shapes = 2131296788;
        public static final int palette_decorators = 2131296789;
        public static final int palette_decorators_container = 2131296790;
        public static final int palette_filters = 2131296791;
        public static final int palette_font_list = 2131296792;
        public static final int palette_frame;
        public static final int palette_frames = 2131296794;
        public static final int palette_image_border;
        public static final int palette_image_border_color;
        public static final int palette_image_border_round_corner;
        public static final int palette_image_border_width;
        /**
         * Blank finals through palette_margin_margin_width_wrapper. The literal that follows,
         * 2131296804 at palette_select_sticker_type, is 10 above palette_frames = 2131296794, with
         * nine names between them.
         */
        public static final int palette_layouts;
        public static final int palette_margin;
        public static final int palette_margin_area_width;
        public static final int palette_margin_margin_width;
        public static final int palette_margin_margin_width_wrapper;
        public static final int palette_select_sticker_type = 2131296804;
        public static final int palette_shadow;
        public static final int palette_shapes;
        public static final int palette_shapes_add;
        public static final int palette_slide_image_border = 2131296808;
        public static final int palette_slide_image_border_color = 2131296809;
        public static final int palette_slide_image_border_width = 2131296810;
        public static final int palette_slideshow_settings = 2131296811;
        public static final int palette_sounds;
        public static final int palette_sounds_add_music = 2131296813;
        public static final int palette_sounds_add_music_text = 2131296814;
        public static final int palette_sounds_add_title = 2131296815;
        public static final int palette_sounds_confirm_add = 2131296816;
        public static final int palette_sounds_confirm_add_cancel = 2131296817;
        public static final int palette_sounds_confirm_add_options = 2131296818;
        public static final int palette_sounds_confirm_add_text = 2131296819;
        public static final int palette_sounds_grid = 2131296820;
        public static final int palette_sounds_list;
        public static final int palette_sounds_merge_title = 2131296822;
        public static final int palette_sounds_mute = 2131296823;
        public static final int palette_sounds_mute_button = 2131296824;
        public static final int palette_sounds_open_picker;
        public static final int palette_sounds_open_picker_button = 2131296826;
        public static final int palette_sounds_options = 2131296827;
        public static final int palette_stickers;
        public static final int palette_stickers_open_extensions = 2131296829;
        public static final int palette_style = 2131296830;
        public static final int palette_style_container = 2131296831;
        public static final int palette_swap;
        public static final int palette_templates;
        public static final int palette_time = 2131296834;
        public static final int palette_time_slide = 2131296835;
        public static final int palette_voice = 2131296836;
        public static final int palette_zoom_slide = 2131296837;
        public static final int parallax = 2131296838;
        public static final int parent = 2131296839;
        public static final int parentPanel = 2131296840;
        public static final int parent_matrix = 2131296841;
        public static final int password = 2131296842;
        public static final int password_layout = 2131296843;
        public static final int pay_to_enable_textview = 2131296844;
        public static final int paywall_title = 2131296845;
        public static final int percent = 2131296846;
        public static final int phone_button = 2131296847;
        public static final int phone_number = 2131296848;
        public static final int phone_number_error = 2131296849;
        public static final int photography_suite_menu_group = 2131296850;
        public static final int photography_suite_single_menu_group = 2131296851;
        public static final int photopicker_action_camera_actions = 2131296852;
        public static final int photopicker_action_device_gallery = 2131296853;
        public static final int photopicker_action_device_gallery_standalone = 2131296854;
        public static final int photopicker_action_different_galleries = 2131296855;
        public static final int photopicker_action_google_photos = 2131296856;
        public static final int photopicker_action_shoot_video = 2131296857;
        public static final int photopicker_action_take_photo = 2131296858;
        public static final int photopicker_action_take_photo_standalone = 2131296859;
        public static final int photopicker_available_images = 2131296860;
        public static final int photopicker_image_flyover = 2131296861;
        public static final int photopicker_selected_images = 2131296862;
        public static final int photoshootSelector = 2131296863;
        public static final int photosuite_menu_container = 2131296864;
        public static final int pin = 2131296865;
        public static final int plain = 2131296866;
        public static final int plan_description = 2131296867;
        public static final int plan_end_date = 2131296868;
        public static final int plan_end_date2 = 2131296869;
        public static final int plan_title = 2131296870;
        public static final int play = 2131296871;
        public static final int play_again_button = 2131296872;
        public static final int play_button = 2131296873;
        public static final int play_next_button = 2131296874;
        public static final int play_stop;
        public static final int please_plus_one = 2131296876;
        public static final int plugin_secondary_toolbar_and_shadow_container = 2131296877;
        public static final int plugin_secondary_toolbar_container = 2131296878;
        public static final int plugin_toolbar_container = 2131296879;
        public static final int plus_one_button = 2131296880;
        public static final int popup_menu_container = 2131296881;
        public static final int popup_menu_screen_overlay = 2131296882;
        public static final int preGameLayout = 2131296883;
        public static final int preferred_fonts = 2131296884;
        public static final int preferred_fonts_list = 2131296885;
        public static final int preferred_share_app_layout = 2131296886;
        public static final int preview;
        public static final int preview_pack = 2131296888;
        public static final int preview_progress_bar = 2131296889;
        public static final int product_text = 2131296890;
        public static final int progress = 2131296891;
        public static final int progress_bar;
        public static final int progress_bar_container = 2131296893;
        public static final int progress_bar_layout;
        public static final int progress_bar_progress = 2131296895;
        public static final int progress_bar_text;
        public static final int progress_circular = 2131296897;
        public static final int progress_horizontal = 2131296898;
        public static final int progress_msg = 2131296899;
        public static final int progress_success_imaage = 2131296900;
        /**
         * The promo_card_* names down to promo_card_video_sound_import are all blank finals. The
         * thirteen names fill the span between progress_success_imaage = 2131296900 and promo_code
         * = 2131296914.
         */
        public static final int promo_card_backgrounds;
        public static final int promo_card_crop;
        public static final int promo_card_easy_to_use;
        public static final int promo_card_filter;
        public static final int promo_card_fonts;
        public static final int promo_card_gestures;
        public static final int promo_card_layouts;
        public static final int promo_card_photo_source;
        public static final int promo_card_stickers;
        public static final int promo_card_touch_for_more;
        public static final int promo_card_video_play;
        public static final int promo_card_video_sound;
        public static final int promo_card_video_sound_import;
        public static final int promo_code = 2131296914;
        public static final int query = 2131296915;
        public static final int questions_bar = 2131296916;
        public static final int quiz = 2131296917;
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
        public static final int record_button = 2131296930;
        public static final int record_button_background = 2131296931;
        /**
         * recycler and redo are blank finals between rd = 2131296929 and remove = 2131296934.
         * Together with the blank record_button... entries they keep the one-per-line stepping:
         * 2131296930 through 2131296933.
         */
        public static final int recycler;
        public static final int redo;
        public static final int remove = 2131296934;
        public static final int remove_ads_layout;
        public static final int render_cancel = 2131296936;
        public static final int render_notify_when_done = 2131296937;
        public static final int render_progress_bar = 2131296938;
        public static final int render_progress_bar_text = 2131296939;
        public static final int render_progress_wrapper = 2131296940;
        public static final int render_share_grid_container = 2131296941;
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
        public static final int sale_buy = 2131296955;
        public static final int sale_image = 2131296956;
        public static final int sale_use_appname = 2131296957;
        public static final int save = 2131296958;
        public static final int save_image_matrix = 2131296959;
        public static final int save_non_transition_alpha = 2131296960;
        public static final int save_scale_type = 2131296961;
        /**
         * The two save_to_gallery_* names are blank finals. The literals around them step from
         * save_scale_type = 2131296961 to score = 2131296964.
         */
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
        public static final int scroll_view_layout = 2131296973;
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
        public static final int secondary_toolbar_icons = 2131296991;
        public static final int seekBarSlideshowDuration = 2131296992;
        public static final int seek_bar = 2131296993;
        public static final int seek_bar_title = 2131296994;
        public static final int seekbar_single_slide_duration = 2131296995;
        public static final int select_animation_container = 2131296996;
        public static final int select_animation_edittext = 2131296997;
        public static final int select_animation_edittext_clear = 2131296998;
        public static final int select_animation_edittext_close_keyboard = 2131296999;
        public static final int select_animation_edittext_container = 2131297000;
        public static final int select_animation_edittext_spacer = 2131297001;
        public static final int select_animation_wheel = 2131297002;
        public static final int select_animation_wheel_open_overlay = 2131297003;
        /**
         * The three select_bar_* names are blank finals, between
         * select_animation_wheel_open_overlay = 2131297003 and select_button = 2131297007.
         */
        public static final int select_bar_delete;
        public static final int select_bar_share_photo;
        public static final int select_bar_share_video;
        public static final int select_button = 2131297007;
        public static final int select_dialog_listview = 2131297008;
        public static final int select_sticker_type_gif = 2131297009;
        public static final int select_sticker_type_image = 2131297010;
        public static final int select_sticker_type_text = 2131297011;
        public static final int selected = 2131297012;
        public static final int selected_delete = 2131297013;
        /**
         * The selected_image_* names down to selected_image_text are twelve blank finals. They sit
         * between selected_delete = 2131297013 and selected_share = 2131297026, a gap of 13 that
         * covers exactly those twelve lines.
         */
        public static final int selected_image_border;
        public static final int selected_image_context_menu;
        public static final int selected_image_crop;
        public static final int selected_image_debug;
        public static final int selected_image_duplicate;
        public static final int selected_image_edit;
        public static final int selected_image_filter;
        public static final int selected_image_mirror;
        public static final int selected_image_remove;
        public static final int selected_image_replace;
        public static final int selected_image_swap;
        public static final int selected_image_text;
        public static final int selected_share = 2131297026;
        public static final int send_code = 2131297027;
        public static final int send_diagnostics = 2131297028;
        public static final int send_sms_tos = 2131297029;
        public static final int settings_allow_photo_animations = 2131297030;
        public static final int settings_play_sound_effects = 2131297031;
        public static final int settings_play_sound_effects_row = 2131297032;
        public static final int settings_sllow_photo_animations_row = 2131297033;
        public static final int settings_sort_row = 2131297034;
        public static final int settings_theme_color = 2131297035;
        public static final int settings_theme_color_row = 2131297036;
        public static final int settings_version;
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
        /**
         * The three show_trailer* names are blank finals, between show_movie_banner = 2131297047
         * and show_watermark = 2131297051.
         */
        public static final int show_trailer;
        public static final int show_trailer_lock;
        public static final int show_trailer_row;
        public static final int show_watermark = 2131297051;
        public static final int show_watermark_switch = 2131297052;
        public static final int single_period = 2131297053;
        public static final int single_period_description = 2131297054;
        public static final int single_period_price = 2131297055;
        public static final int single_period_title = 2131297056;
        public static final int slide_edit = 2131297057;
        public static final int slide_edit_view_video_player = 2131297058;
        public static final int slide_list = 2131297059;
        public static final int sm_promo;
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
        public static final int sort_new_last = 2131297071;
        public static final int sound_duration = 2131297072;
        public static final int sound_name = 2131297073;
        public static final int sound_picker_view_root = 2131297074;
        public static final int sound_radio;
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
        public static final int switch_allow_photo_animation = 2131297107;
        public static final int tabMode = 2131297108;
        public static final int tabs = 2131297109;
        public static final int tag_transition_group = 2131297110;
        public static final int terms_privacy = 2131297111;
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
        /**
         * Last entry in the class. A name appended after it in the same scheme would take
         * 2131297147, one more than textpicker_preview.
         */
        public static final int textpicker_preview = 2131297146;
    }
}
