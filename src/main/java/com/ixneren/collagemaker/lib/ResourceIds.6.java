package com.ixneren.collagemaker.lib;

/**
 * All the constants here are compile-time constants, so the compiler copies their values into any
 * class that uses them. Changing a value here does not reach already compiled callers until they
 * are rebuilt. Because they are constants, they can also be used as switch case labels. The class
 * is final and holds only static members, so it is never subclassed and is used only through its
 * nested class.
 */
public final class ResourceIds {
    /**
     * Each name in this nested class maps to exactly one int. The assigned values rise by one per
     * entry, in the same order as the names. For example, action0 is 2131296264, action_bar is
     * 2131296265 and action_bar_activity_content is 2131296266. Across the whole listing, action0
     * at 2131296264 through mode_size at 2131296711 spans 447 steps. No two assigned names share a
     * value, so comparing an int against one of these constants matches only that name. Reusing a
     * value for a second name would make the two indistinguishable in such comparisons.
     */
    public static final class Id {
        /**
         * This is the lowest value in the listing. Every later assigned value is this one plus its
         * distance down the list. Inserting or reordering names while keeping the step of one
         * would shift every value after the change.
         */
        public static final int action0 = 2131296264;
        public static final int action_bar = 2131296265;
        public static final int action_bar_activity_content = 2131296266;
        public static final int action_bar_container = 2131296267;
        public static final int action_bar_root = 2131296268;
        public static final int action_bar_spinner = 2131296269;
        public static final int action_bar_subtitle = 2131296270;
        public static final int action_bar_title = 2131296271;
        public static final int action_container = 2131296272;
        public static final int action_context_bar = 2131296273;
        public static final int action_delete;
        public static final int action_description = 2131296275;
        public static final int action_divider = 2131296276;
        public static final int action_edit;
        public static final int action_image = 2131296278;
        public static final int action_menu_divider = 2131296279;
        public static final int action_menu_presenter = 2131296280;
        public static final int action_mode_bar = 2131296281;
        public static final int action_mode_bar_stub = 2131296282;
        public static final int action_mode_close_button = 2131296283;
        public static final int action_save_photo;
        public static final int action_save_video;
        public static final int action_set_wallpaper;
        public static final int action_share;
        public static final int action_share_photo;
        public static final int action_share_video;
        public static final int action_text = 2131296290;
        public static final int actions = 2131296291;
        public static final int activity_chooser_view_content = 2131296292;
        public static final int activity_slide_edit_view_video_player = 2131296293;
        public static final int ad_choices = 2131296294;
        public static final int ad_cta = 2131296295;
        public static final int ad_placeholder = 2131296296;
        public static final int ad_title = 2131296297;
        public static final int ad_unit = 2131296298;
        public static final int adchoices = 2131296299;
        public static final int add = 2131296300;
        public static final int add_more_fonts = 2131296301;
        public static final int adjust_height = 2131296302;
        public static final int adjust_width = 2131296303;
        public static final int after_download_layout = 2131296304;
        public static final int after_game_layout = 2131296305;
        public static final int after_quiz = 2131296306;
        /**
         * Names mix camelCase and underscores, as in alertTitle here and action_bar_title above.
         * Java field names are case-sensitive and must be used exactly as written.
         */
        public static final int alertTitle = 2131296307;
        public static final int all = 2131296308;
        public static final int allow_photo_animation_row = 2131296309;
        public static final int always = 2131296310;
        public static final int alwaysScroll = 2131296311;
        public static final int animated_transition_image = 2131296312;
        public static final int annotation_image = 2131296313;
        public static final int annotation_text = 2131296314;
        public static final int annual_billing = 2131296315;
        public static final int annual_billing_description = 2131296316;
        public static final int annual_billing_price = 2131296317;
        public static final int annual_billing_title = 2131296318;
        public static final int appButton = 2131296319;
        public static final int appDesc = 2131296320;
        public static final int appIcon = 2131296321;
        public static final int appImage = 2131296322;
        public static final int appLabel = 2131296323;
        public static final int appTitle = 2131296324;
        public static final int app_icon_preferred_share_app = 2131296325;
        public static final int app_icon_view = 2131296326;
        public static final int app_image_view = 2131296327;
        public static final int app_label_preferred_share_app = 2131296328;
        public static final int app_name_view = 2131296329;
        public static final int app_of_the_day_banner = 2131296330;
        public static final int app_slogan_view = 2131296331;
        public static final int async = 2131296332;
        public static final int authentication_button = 2131296333;
        public static final int auto = 2131296334;
        public static final int automatic = 2131296335;
        /**
         * backButton and button_back are separate constants with different values, 2131296336 and
         * 2131296367. Code holding one will not match the other.
         */
        public static final int backButton = 2131296336;
        public static final int background = 2131296337;
        public static final int banner_csadview = 2131296338;
        public static final int banner_marker = 2131296339;
        public static final int banner_marker_wrapper = 2131296340;
        public static final int basic = 2131296341;
        public static final int before_download_layout = 2131296342;
        public static final int beginning = 2131296343;
        public static final int best_value_image = 2131296344;
        public static final int blocking = 2131296345;
        public static final int blur_strength = 2131296346;
        public static final int bottom = 2131296347;
        public static final int bottomsheet_content = 2131296348;
        public static final int bottomsheet_dialog = 2131296349;
        public static final int bottomsheet_icon = 2131296350;
        public static final int bottomsheet_title = 2131296351;
        public static final int bottomsheet_title_container = 2131296352;
        public static final int box_count = 2131296353;
        public static final int brush_blur1 = 2131296354;
        public static final int brush_blur2 = 2131296355;
        public static final int brush_circle = 2131296356;
        public static final int brush_diag1 = 2131296357;
        public static final int brush_radius = 2131296358;
        public static final int btn_holder = 2131296359;
        public static final int bubble_color = 2131296360;
        public static final int bubble_stroke_color = 2131296361;
        public static final int bubble_width = 2131296362;
        public static final int bubbles_grid = 2131296363;
        public static final int build_info = 2131296364;
        public static final int button = 2131296365;
        /**
         * buttonPanel and button differ only by suffix, yet they hold different values, 2131296366
         * and 2131296365. Adjacent values do not mean related meaning.
         */
        public static final int buttonPanel = 2131296366;
        public static final int button_back = 2131296367;
        public static final int button_close = 2131296368;
        public static final int button_create = 2131296369;
        public static final int button_done = 2131296370;
        public static final int button_mirror_h = 2131296371;
        public static final int button_mirror_v = 2131296372;
        public static final int button_next = 2131296373;
        public static final int button_rotate_clockwise = 2131296374;
        public static final int cancel;
        public static final int cancel_action = 2131296376;
        /**
         * cancel_btn, cancel_button and cancel_action are three distinct values, 2131296377,
         * 2131296378 and 2131296376. A check against one of them never matches the others.
         */
        public static final int cancel_btn = 2131296377;
        public static final int cancel_button = 2131296378;
        public static final int cancel_download = 2131296379;
        public static final int cancel_preview = 2131296380;
        public static final int cancel_subscription = 2131296381;
        public static final int card_description = 2131296382;
        public static final int card_pack_restriction = 2131296383;
        public static final int card_rate_title = 2131296384;
        public static final int card_send_feedback_title = 2131296385;
        public static final int card_status = 2131296386;
        public static final int cards_container = 2131296387;
        public static final int center = 2131296388;
        public static final int center_horizontal = 2131296389;
        public static final int center_vertical = 2131296390;
        public static final int chains = 2131296391;
        public static final int checkbox = 2131296392;
        public static final int checkbox_slide_duration_auto = 2131296393;
        public static final int chronometer = 2131296394;
        public static final int clear_query = 2131296395;
        public static final int click_layer = 2131296396;
        public static final int clip_horizontal = 2131296397;
        public static final int clip_vertical = 2131296398;
        public static final int collapseActionView = 2131296399;
        public static final int color = 2131296400;
        public static final int color_and_opacity_bar = 2131296401;
        public static final int color_button = 2131296402;
        public static final int color_intensity = 2131296403;
        public static final int color_intensity_label = 2131296404;
        /**
         * Constants prefixed com_facebook_ form their own block of consecutive values, 2131296405
         * through 2131296414. The prefix keeps them apart from the app's own shorter names.
         */
        public static final int com_facebook_body_frame = 2131296405;
        public static final int com_facebook_button_xout = 2131296406;
        public static final int com_facebook_device_auth_instructions = 2131296407;
        public static final int com_facebook_fragment_container = 2131296408;
        public static final int com_facebook_login_activity_progress_bar = 2131296409;
        public static final int com_facebook_smart_instructions_0 = 2131296410;
        public static final int com_facebook_smart_instructions_or = 2131296411;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296412;
        public static final int com_facebook_tooltip_bubble_view_text_body = 2131296413;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296414;
        public static final int compare_plans = 2131296415;
        public static final int confirmation_code = 2131296416;
        public static final int contact = 2131296417;
        public static final int container = 2131296418;
        public static final int contentPanel = 2131296419;
        /**
         * content_grid_view_container sits between container and content_pack_card_layout in name
         * order. The values on either side, 2131296419 and 2131296421, follow that same order.
         */
        public static final int content_grid_view_container;
        public static final int content_pack_card_layout = 2131296421;
        public static final int content_pack_name = 2131296422;
        public static final int content_pack_preview_image = 2131296423;
        public static final int content_packs_header = 2131296424;
        public static final int coordinator = 2131296425;
        public static final int country_list = 2131296426;
        public static final int createTestJson = 2131296427;
        public static final int create_account_text = 2131296428;
        public static final int create_account_tos = 2131296429;
        public static final int credits = 2131296430;
        public static final int custom = 2131296431;
        public static final int customPanel = 2131296432;
        public static final int dark = 2131296433;
        public static final int date = 2131296434;
        public static final int debug_btn = 2131296435;
        public static final int decor_content_parent = 2131296436;
        public static final int default_activity_button = 2131296437;
        public static final int delete_button = 2131296438;
        public static final int demote_common_words = 2131296439;
        public static final int demote_rfc822_hostnames = 2131296440;
        public static final int description = 2131296441;
        public static final int design_bottom_sheet = 2131296442;
        public static final int design_menu_item_action_area = 2131296443;
        public static final int design_menu_item_action_area_stub = 2131296444;
        public static final int design_menu_item_text = 2131296445;
        public static final int design_navigation_view = 2131296446;
        public static final int dgts_titleText = 2131296447;
        public static final int dialog_cancel = 2131296448;
        public static final int dialog_getit_button = 2131296449;
        public static final int dialog_menu_container = 2131296450;
        public static final int dialog_title = 2131296451;
        public static final int diffs_hint = 2131296452;
        public static final int diffs_textview = 2131296453;
        public static final int disableHome = 2131296454;
        public static final int disabled = 2131296455;
        public static final int dismiss = 2131296456;
        public static final int display_always = 2131296457;
        public static final int done;
        public static final int download;
        public static final int download_btn = 2131296460;
        /**
         * download_btn, download_button and download_buttons are three separate constants,
         * 2131296460, 2131296461 and 2131296462. The plural one is a different value from the
         * singular ones.
         */
        public static final int download_button = 2131296461;
        public static final int download_buttons = 2131296462;
        public static final int downloading = 2131296463;
        public static final int downloading_progress_bar = 2131296464;
        public static final int drawer_layout;
        public static final int drawer_photography_suite = 2131296466;
        public static final int duration;
        public static final int editText = 2131296468;
        public static final int edit_phone_number = 2131296469;
        public static final int edit_query = 2131296470;
        public static final int edit_title_toolbar = 2131296471;
        public static final int editor;
        public static final int editor_view = 2131296473;
        public static final int email = 2131296474;
        public static final int email_button = 2131296475;
        public static final int email_layout = 2131296476;
        public static final int empty;
        public static final int enable_content_notifications;
        public static final int enable_content_notifications_row;
        public static final int enable_h265;
        public static final int enable_h265_rendering_row;
        public static final int enable_notifications = 2131296482;
        public static final int enable_notifications_row = 2131296483;
        public static final int enable_photoshoot_notifications;
        public static final int enable_photoshoot_notifications_row;
        public static final int enable_photoshoot_processing;
        public static final int enable_photoshoot_processing_row;
        public static final int enable_photoshoot_row = 2131296488;
        public static final int end = 2131296489;
        public static final int end_padder = 2131296490;
        public static final int end_screen_score = 2131296491;
        public static final int endmarker = 2131296492;
        public static final int enterAlways = 2131296493;
        public static final int enterAlwaysCollapsed = 2131296494;
        public static final int error = 2131296495;
        public static final int error_message = 2131296496;
        public static final int exitUntilCollapsed = 2131296497;
        /**
         * Constants prefixed exo_ run from 2131296498 to 2131296512. Each is distinct from the
         * unprefixed names that share a suffix.
         */
        public static final int exo_artwork = 2131296498;
        public static final int exo_content_frame = 2131296499;
        public static final int exo_controller_placeholder = 2131296500;
        public static final int exo_duration = 2131296501;
        public static final int exo_ffwd = 2131296502;
        public static final int exo_next = 2131296503;
        public static final int exo_overlay = 2131296504;
        public static final int exo_pause = 2131296505;
        public static final int exo_play = 2131296506;
        public static final int exo_position = 2131296507;
        public static final int exo_prev = 2131296508;
        public static final int exo_progress = 2131296509;
        public static final int exo_rew = 2131296510;
        public static final int exo_shutter = 2131296511;
        public static final int exo_subtitles = 2131296512;
        public static final int expand_activities_button = 2131296513;
        public static final int expanded_menu = 2131296514;
        public static final int fab_container = 2131296515;
        public static final int facebook_button = 2131296516;
        public static final int factor = 2131296517;
        public static final int fb_invite_layout = 2131296518;
        public static final int fb_share_icon = 2131296519;
        public static final int fb_share_name = 2131296520;
        /**
         * ffwd is 2131296521, while exo_ffwd above is 2131296502. Code expecting one of these
         * values will not match the other.
         */
        public static final int ffwd = 2131296521;
        public static final int filename = 2131296522;
        public static final int fill = 2131296523;
        public static final int fill_horizontal = 2131296524;
        public static final int fill_vertical = 2131296525;
        public static final int filter = 2131296526;
        public static final int filter_alpha = 2131296527;
        public static final int first_group = 2131296528;
        public static final int first_use_tip = 2131296529;
        public static final int fit = 2131296530;
        public static final int fixed = 2131296531;
        public static final int fixed_height = 2131296532;
        public static final int fixed_width = 2131296533;
        public static final int font_filter_subset = 2131296534;
        public static final int font_filter_text = 2131296535;
        public static final int font_filter_text_clear = 2131296536;
        public static final int font_image = 2131296537;
        public static final int font_image_progress_bar = 2131296538;
        public static final int font_listview = 2131296539;
        public static final int font_row_selected = 2131296540;
        public static final int font_row_text = 2131296541;
        public static final int font_row_text_view = 2131296542;
        public static final int font_selector = 2131296543;
        public static final int fonts_bold_button = 2131296544;
        public static final int fonts_done_button = 2131296545;
        public static final int fonts_italic_button = 2131296546;
        public static final int forever = 2131296547;
        public static final int forgot_my_password_button = 2131296548;
        public static final int fragment_container_discover = 2131296549;
        public static final int fragment_container_editor = 2131296550;
        public static final int fragment_container_gallery = 2131296551;
        public static final int fragment_register_email = 2131296552;
        public static final int fragment_verify_phone = 2131296553;
        public static final int frame_strip = 2131296554;
        public static final int frame_strip_range_bar = 2131296555;
        public static final int free = 2131296556;
        public static final int free_trial = 2131296557;
        public static final int friend_picker_fragment = 2131296558;
        public static final int friend_picker_me = 2131296559;
        public static final int fsImage = 2131296560;
        public static final int gameLayout = 2131296561;
        public static final int general_share_layout = 2131296562;
        public static final int ghost_view = 2131296563;
        public static final int gif_grid = 2131296564;
        public static final int gif_grid_title = 2131296565;
        public static final int gif_view = 2131296566;
        public static final int google_button = 2131296567;
        public static final int google_invite_icon = 2131296568;
        public static final int google_invite_layout = 2131296569;
        public static final int google_invite_name = 2131296570;
        public static final int google_photos_button = 2131296571;
        public static final int google_photos_button_icon = 2131296572;
        public static final int grid_container = 2131296573;
        public static final int gridview = 2131296574;
        public static final int header = 2131296575;
        public static final int help_close = 2131296576;
        public static final int help_page_indicator = 2131296577;
        public static final int help_pager = 2131296578;
        public static final int help_pager_container = 2131296579;
        public static final int home = 2131296580;
        public static final int homeAsUp = 2131296581;
        public static final int html = 2131296582;
        public static final int icon = 2131296583;
        public static final int icon_group = 2131296584;
        public static final int icon_only = 2131296585;
        public static final int icon_uri = 2131296586;
        public static final int icons_background_fill;
        public static final int icons_background_shape;
        public static final int ifRoom = 2131296589;
        public static final int image;
        /**
         * image1 and image2 are consecutive values, 2131296591 and 2131296592. Code that steps
         * from one to the next by adding one relies on their staying adjacent and in this order.
         */
        public static final int image1 = 2131296591;
        public static final int image2 = 2131296592;
        public static final int image_color_picker = 2131296593;
        public static final int image_container;
        public static final int image_load_failed = 2131296595;
        public static final int image_load_progress = 2131296596;
        public static final int image_overlay = 2131296597;
        public static final int image_view = 2131296598;
        public static final int imagesContainer = 2131296599;
        public static final int img_rate_us_bad = 2131296600;
        public static final int import_btn = 2131296601;
        public static final int index_entity_types = 2131296602;
        public static final int info = 2131296603;
        public static final int inline = 2131296604;
        public static final int input = 2131296605;
        public static final int instant_message = 2131296606;
        public static final int intensity_label = 2131296607;
        public static final int intensity_value = 2131296608;
        public static final int intent_action = 2131296609;
        public static final int intent_activity = 2131296610;
        public static final int intent_data = 2131296611;
        public static final int intent_data_id = 2131296612;
        public static final int intent_extra_data = 2131296613;
        public static final int is_selected = 2131296614;
        public static final int italic = 2131296615;
        public static final int item_ad_top = 2131296616;
        public static final int item_faq = 2131296617;
        public static final int item_get_support = 2131296618;
        public static final int item_icon = 2131296619;
        public static final int item_text = 2131296620;
        public static final int item_touch_helper_previous_elevation = 2131296621;
        public static final int label = 2131296622;
        public static final int label_average_slide_time = 2131296623;
        public static final int label_play_time = 2131296624;
        public static final int label_record_tip = 2131296625;
        public static final int label_slide_time = 2131296626;
        public static final int label_slideshow_time = 2131296627;
        public static final int label_time = 2131296628;
        public static final int large = 2131296629;
        public static final int largeLabel = 2131296630;
        public static final int large_icon_uri = 2131296631;
        public static final int laterButton = 2131296632;
        public static final int layout_add_logo = 2131296633;
        public static final int layout_hd = 2131296634;
        public static final int layout_longer_movies = 2131296635;
        public static final int layout_rate_bad = 2131296636;
        public static final int layout_rate_good = 2131296637;
        public static final int layout_rate_neutral = 2131296638;
        public static final int layout_remove_watermark = 2131296639;
        public static final int layout_unlimited_items = 2131296640;
        public static final int left = 2131296641;
        public static final int length_limit_note = 2131296642;
        public static final int light = 2131296643;
        /**
         * line1 and line3 are adjacent values, 2131296644 and 2131296645, with no line2 between
         * them. Adding one to line1 gives line3.
         */
        public static final int line1 = 2131296644;
        public static final int line3 = 2131296645;
        public static final int list = 2131296646;
        public static final int listMode = 2131296647;
        public static final int list_item = 2131296648;
        public static final int loading = 2131296649;
        public static final int loading_message = 2131296650;
        public static final int loading_progress = 2131296651;
        public static final int loading_text = 2131296652;
        public static final int local_image_view = 2131296653;
        public static final int login = 2131296654;
        public static final int logo = 2131296655;
        public static final int main = 2131296656;
        public static final int main_content_container = 2131296657;
        public static final int main_diffgame = 2131296658;
        public static final int main_quiz = 2131296659;
        public static final int main_toolbar = 2131296660;
        public static final int makeup_eye_shadow = 2131296661;
        public static final int makeup_lipstick = 2131296662;
        public static final int makeup_move = 2131296663;
        public static final int makeup_powder = 2131296664;
        public static final int makeup_remove = 2131296665;
        public static final int masked = 2131296666;
        public static final int match_global_nicknames = 2131296667;
        public static final int maybeShowFSBtn = 2131296668;
        public static final int maybeShowOfferWallBtn = 2131296669;
        public static final int media_actions = 2131296670;
        public static final int menu_about;
        public static final int menu_app_invite = 2131296672;
        public static final int menu_extensions;
        public static final int menu_faq = 2131296674;
        public static final int menu_fb_page = 2131296675;
        public static final int menu_feedback;
        public static final int menu_get_support = 2131296677;
        public static final int menu_help;
        public static final int menu_home;
        /**
         * menu_overflow is 2131296680, and menu_reset_to_original is 2131296683. Menu constants
         * are ordered by name, not grouped by purpose.
         */
        public static final int menu_overflow = 2131296680;
        public static final int menu_plus_one;
        public static final int menu_rate;
        public static final int menu_reset_to_original = 2131296683;
        public static final int menu_save = 2131296684;
        public static final int menu_settings;
        /**
         * menu_share, menu_share_photo and menu_share_video are consecutive values, 2131296686
         * through 2131296688. All three must be handled separately by any code that reacts to
         * sharing.
         */
        public static final int menu_share = 2131296686;
        public static final int menu_share_photo = 2131296687;
        public static final int menu_share_video = 2131296688;
        public static final int message = 2131296689;
        public static final int message_text = 2131296690;
        public static final int messenger_send_button = 2131296691;
        public static final int middle = 2131296692;
        public static final int mini = 2131296693;
        public static final int mix_clear = 2131296694;
        public static final int mix_erase = 2131296695;
        public static final int mix_move = 2131296696;
        public static final int mix_restore = 2131296697;
        public static final int mix_select = 2131296698;
        /**
         * The mode_ constants run from mode_brightness at 2131296699 to mode_size at 2131296711,
         * in name order. A range check from the first to the last of them would cover all
         * thirteen.
         */
        public static final int mode_brightness = 2131296699;
        public static final int mode_brush = 2131296700;
        public static final int mode_contrast = 2131296701;
        public static final int mode_enlarge = 2131296702;
        public static final int mode_erase = 2131296703;
        public static final int mode_horizontal = 2131296704;
        public static final int mode_move = 2131296705;
        public static final int mode_opacity = 2131296706;
        public static final int mode_radial = 2131296707;
        public static final int mode_saturation = 2131296708;
        public static final int mode_shape = 2131296709;
        public static final int mode_shrink = 2131296710;
        /**
         * This is the highest value in the listing. A new name sorting after it would take
         * 2131296712 if the step of one is kept.
         */
        public static final int mode_size = 2131296711;
    }
}
