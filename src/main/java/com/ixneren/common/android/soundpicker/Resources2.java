/*
 * Holds int constants in six static nested holders, IdRes, StringRes, LayoutRes, ColorRes,
 * DrawableRes and DimenRes, which other code reads by qualified name such as
 * Resources2.IdRes.cancel. Each holder mixes two kinds of field: most carry a literal initializer
 * and are compile-time constants, while a subset is declared blank and given its value in that
 * holder's static block. The two kinds look the same at a call site but differ in when the value
 * is bound, whether it can be a case label or annotation value, and whether reading it forces the
 * holder to initialize. No methods, mutable state or required call order are involved.
 */
package com.ixneren.common.android.soundpicker;

/**
 * Serves only as a namespace: it declares no fields or methods of its own, and every value lives
 * in a static nested class, so one holder can be loaded and initialized without touching the
 * others. Being final, it cannot be subclassed to shadow or extend the groups; a new group would
 * be another static nested class here.
 */
public final class Resources2 {
	/**
	 * Id constants, declared in no numeric order, with blank lines that carry no meaning. Values
	 * given by a literal are copied into any class compiled against them, so changing one here
	 * reaches other classes only after they are recompiled too. Fields listed without a literal,
	 * such as cancel or play, are instead read from this class at run time, once its static block
	 * has run.
	 */
	public static final class IdRes {
		/**
		 * The literal initializer makes this a constant variable: a switch over an int may write
		 * case Resources2.IdRes.action0:, and reading it from another class does not trigger
		 * IdRes's initialization, because the number 2131296264 is already embedded at the reading
		 * site.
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
		/**
		 * Blank final: its value, 2131296275, is assigned in the static block below, which places
		 * it numerically between action_context_bar (2131296273) and action_divider (2131296276).
		 * Because it is not a constant variable, it cannot be a case label, and reading it from
		 * another class forces IdRes to initialize first.
		 */
		public static final int action_description;
		public static final int action_divider = 2131296276;
		public static final int action_image = 2131296278;
		public static final int action_menu_divider = 2131296279;
		public static final int action_menu_presenter = 2131296280;
		public static final int action_mode_bar = 2131296281;
		public static final int action_mode_bar_stub = 2131296282;
		public static final int action_mode_close_button = 2131296283;
		/**
		 * action_text (2131296290) and actions (2131296291) are consecutive literals; the action_
		 * entries above them stop at action_mode_close_button's 2131296283, so the run is not
		 * continuous even though the names sort together.
		 */
		public static final int action_text = 2131296290;
		public static final int actions = 2131296291;
		public static final int activity_chooser_view_content = 2131296292;
		public static final int add = 2131296300;
		public static final int adjust_height = 2131296302;
		public static final int adjust_width = 2131296303;
		public static final int alertTitle = 2131296307;
		public static final int always = 2131296310;
		public static final int annotation_image = 2131296313;
		public static final int annotation_text = 2131296314;
		public static final int async = 2131296332;
		public static final int auto = 2131296334;
		public static final int automatic = 2131296335;
		public static final int backButton = 2131296336;
		public static final int background = 2131296337;
		public static final int banner_marker = 2131296339;
		public static final int beginning = 2131296343;
		public static final int blocking = 2131296345;
		public static final int bottom = 2131296347;
		public static final int bottomsheet_content = 2131296348;
		public static final int bottomsheet_dialog = 2131296349;
		public static final int bottomsheet_icon = 2131296350;
		public static final int bottomsheet_title = 2131296351;
		public static final int bottomsheet_title_container = 2131296352;
		public static final int box_count = 2131296353;
		public static final int button = 2131296365;
		public static final int buttonPanel = 2131296366;
		/**
		 * Blank final bound to 2131296375 in the static block. Compare cancel_action below, which
		 * is the literal 2131296376: a switch can use case IdRes.cancel_action: but not case
		 * IdRes.cancel:, which fails to compile as a non-constant label, so branching on cancel
		 * needs an if comparison.
		 */
		public static final int cancel;
		public static final int cancel_action = 2131296376;
		/**
		 * Bound to 2131296377 in the static block, one above cancel_action's literal 2131296376
		 * and one below cancel_button's 2131296378. Blank and literal fields interleave in the
		 * same numeric run, and neither kind owns a separate range.
		 */
		public static final int cancel_btn;
		public static final int cancel_button = 2131296378;
		public static final int cancel_download = 2131296379;
		/**
		 * Blank final given 2131296380 in the static block. Every blank final in this holder must
		 * be assigned exactly once there: deleting its assignment makes the compiler reject the
		 * class for leaving the field uninitialized, and a second assignment is rejected as
		 * reassigning a final.
		 */
		public static final int cancel_preview;
		public static final int center = 2131296388;
		public static final int checkbox = 2131296392;
		public static final int chronometer = 2131296394;
		public static final int collapseActionView = 2131296399;
		/**
		 * The com_facebook_ ids run from 2131296405 to 2131296414 in declaration order. StringRes,
		 * LayoutRes, ColorRes, DrawableRes and DimenRes each have their own com_facebook_ entries
		 * with unrelated values, so the prefix alone never identifies a holder.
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
		public static final int confirmation_code = 2131296416;
		public static final int contact = 2131296417;
		public static final int container = 2131296418;
		public static final int contentPanel = 2131296419;
		public static final int content_pack_card_layout = 2131296421;
		public static final int content_pack_name = 2131296422;
		public static final int content_pack_preview_image = 2131296423;
		public static final int content_packs_header = 2131296424;
		public static final int coordinator = 2131296425;
		public static final int createTestJson = 2131296427;
		public static final int custom = 2131296431;
		public static final int customPanel = 2131296432;
		public static final int dark = 2131296433;
		public static final int date =  2131296434;
		public static final int decor_content_parent = 2131296436;
		public static final int default_activity_button = 2131296437;
		public static final int description = 2131296441;
		public static final int design_bottom_sheet = 2131296442;
		public static final int design_menu_item_action_area = 2131296443;
		public static final int design_menu_item_action_area_stub = 2131296444;
		public static final int design_menu_item_text = 2131296445;
		public static final int design_navigation_view = 2131296446;
		public static final int disableHome = 2131296454;
		public static final int dismiss = 2131296456;
		public static final int display_always = 2131296457;
		public static final int download = 2131296459;
		public static final int download_btn = 2131296460;
		public static final int download_button = 2131296461;
		public static final int download_buttons = 2131296462;
		public static final int downloading = 2131296463;
		public static final int downloading_progress_bar = 2131296464;
		/**
		 * Blank final set to 2131296467 in the static block, which is the only place in IdRes
		 * where it may be written. A static initializer in this holder that read duration by
		 * simple name before that assignment would be rejected as a forward reference.
		 */
		public static final int duration;
		public static final int edit_query = 2131296470;
		public static final int email = 2131296474;
		public static final int enable_notifications = 2131296482;
		public static final int end = 2131296489;
		public static final int end_padder = 2131296490;
		public static final int expand_activities_button = 2131296513;
		public static final int expanded_menu = 2131296514;
		public static final int fill = 2131296523;
		public static final int fit = 2131296530;
		public static final int fixed = 2131296531;
		public static final int fixed_height = 2131296532;
		public static final int fixed_width = 2131296533;
		public static final int forever = 2131296547;
		public static final int frame_strip = 2131296554;
		public static final int frame_strip_range_bar = 2131296555;
		public static final int free = 2131296556;
		public static final int friend_picker_fragment = 2131296558;
		public static final int friend_picker_me = 2131296559;
		public static final int fsImage = 2131296560;
		public static final int ghost_view = 2131296563;
		public static final int grid_container = 2131296573;
		public static final int gridview = 2131296574;
		public static final int home = 2131296580;
		public static final int homeAsUp = 2131296581;
		public static final int icon = 2131296583;
		public static final int icon_group = 2131296584;
		public static final int icon_only = 2131296585;
		public static final int icon_uri = 2131296586;
		public static final int ifRoom = 2131296589;
		/**
		 * image and image_container are both blank finals, assigned 2131296590 and 2131296594,
		 * whereas image_view, listed right after them, carries the literal 2131296598, which is
		 * larger than both. Declaration order says nothing about numeric order.
		 */
		public static final int image;
		public static final int image_container;
		public static final int image_view = 2131296598;
		/**
		 * import_btn (2131296601) and info (2131296603) are bound in the static block, while
		 * inline below is the literal 2131296604. A reader in another class fetches import_btn's
		 * current value from this class, whereas inline's number is fixed into the reader when
		 * that reader is compiled.
		 */
		public static final int import_btn;
		public static final int info;
		public static final int inline = 2131296604;
		public static final int input = 2131296605;
		public static final int instant_message = 2131296606;
		public static final int intent_action = 2131296609;
		public static final int intent_activity = 2131296610;
		public static final int intent_data = 2131296611;
		public static final int intent_data_id = 2131296612;

		public static final int intent_extra_data = 2131296613;
		public static final int italic = 2131296615;
		public static final int item_ad_top = 2131296616;
		public static final int item_touch_helper_previous_elevation = 2131296621;
		public static final int label = 2131296622;
		public static final int label_play_time = 2131296624;
		public static final int label_time = 2131296628;

		public static final int large = 2131296629;
		public static final int largeLabel = 2131296630;
		public static final int large_icon_uri = 2131296631;
		public static final int laterButton = 2131296632;
		public static final int left = 2131296641;
		/**
		 * Assigned 2131296642 in the static block, one above left's literal 2131296641 and one
		 * below light's 2131296643.
		 */
		public static final int length_limit_note;
		public static final int light = 2131296643;
		public static final int line1 = 2131296644;
		public static final int line3 = 2131296645;
		/**
		 * list is a blank final set to 2131296646, while listMode and list_item below carry the
		 * literals 2131296647 and 2131296648; a switch over these three can label only the latter
		 * two as cases.
		 */
		public static final int list;
		public static final int listMode = 2131296647;
		public static final int list_item = 2131296648;
		public static final int loading_message = 2131296650;
		public static final int loading_progress = 2131296651;
		public static final int loading_text = 2131296652;
		public static final int local_image_view = 2131296653;
		public static final int masked = 2131296666;
		public static final int media_actions = 2131296670;
		public static final int message =  2131296689;
		public static final int message_text = 2131296690;
		public static final int messenger_send_button = 2131296691;
		public static final int middle = 2131296692;
		public static final int mini = 2131296693;
		public static final int more = 2131296720;
		public static final int multiply = 2131296731;
		public static final int name = 2131296732;
		public static final int native_ad_call_to_action = 2131296735;
		public static final int native_ad_container = 2131296736;
		public static final int native_ad_icon = 2131296737;
		public static final int native_ad_social_context = 2131296739;
		public static final int native_ad_title = 2131296740;
		public static final int native_ad_top = 2131296741;
		/**
		 * native_ad_body (2131296734) and native_ad_media (2131296738) are declared after
		 * native_ad_top (2131296741) although their values are lower. Field order in these holders
		 * is free, so a new field may go anywhere without affecting the values of the others.
		 */
		public static final int native_ad_body = 2131296734;
		public static final int native_ad_media = 2131296738;
		public static final int navigation_header_container = 2131296743;
		public static final int never = 2131296745;
		/**
		 * Blank final assigned 2131296748 in the static block, directly below new_tag_image_view's
		 * literal 2131296749.
		 */
		public static final int new_label_image_view;
		public static final int new_tag_image_view = 2131296749;
		public static final int noButton = 2131296753;
		public static final int none = 2131296755;
		public static final int normal = 2131296756;
		public static final int notNow = 2131296757;
		public static final int notification_background = 2131296758;
		public static final int notification_main_column = 2131296759;
		public static final int notification_main_column_container = 2131296760;
		public static final int ok_btn = 2131296763;
		public static final int ok_button = 2131296764;
		public static final int omnibox_title_section = 2131296765;
		public static final int omnibox_url_section = 2131296766;
		public static final int open_graph = 2131296768;
		public static final int parallax = 2131296838;
		public static final int parentPanel = 2131296840;
		public static final int parent_matrix = 2131296841;
		public static final int pin = 2131296865;
		public static final int plain = 2131296866;
		public static final int preview = 2131296887;
		public static final int preview_pack = 2131296888;
		public static final int preview_progress_bar = 2131296889;
		public static final int progress_bar_progress = 2131296895;
		public static final int progress_circular = 2131296897;
		public static final int progress_horizontal = 2131296898;
		public static final int radio = 2131296925;
		public static final int rateButton = 2131296927;
		public static final int rate_dialog_title = 2131296928;
		public static final int rfc822 = 2131296945;
		public static final int right = 2131296946;
		public static final int right_icon = 2131296947;
		public static final int right_side = 2131296948;
		public static final int save_image_matrix = 2131296959;
		public static final int save_non_transition_alpha = 2131296960;
		public static final int save_scale_type = 2131296961;
		public static final int save_to_gallery_button = 2131296962;
		public static final int save_to_gallery_label = 2131296963;
		public static final int screen = 2131296968;
		public static final int scrollIndicatorDown = 2131296970;
		public static final int scrollIndicatorUp = 2131296971;
		public static final int scrollView = 2131296972;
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
		public static final int seek_bar = 2131296993;
		public static final int select_dialog_listview = 2131297008;
		public static final int selected = 2131297012;
		public static final int shortcut = 2131297039;
		public static final int show = 2131297040;
		public static final int showCustom = 2131297041;
		public static final int showFullScreen = 2131297042;
		public static final int showHome = 2131297043;
		public static final int showOfferWallBtn = 2131297044;
		public static final int showTitle = 2131297045;
		public static final int small = 2131297061;
		public static final int smallLabel = 2131297062;
		public static final int snackbar_action = 2131297067;
		public static final int snackbar_text = 2131297068;
		public static final int speed_seekbar = 2131297077;
		public static final int speed_seekbar_container = 2131297078;
		public static final int split_action_bar = 2131297080;
		public static final int sponsored_ind = 2131297081;
		public static final int src_atop = 2131297084;
		public static final int src_in = 2131297085;
		public static final int src_over = 2131297086;
		public static final int standard = 2131297087;
		public static final int stars = 2131297088;
		public static final int start = 2131297089;
		public static final int status_bar_latest_event_content = 2131297091;

		public static final int stickers_grid = 2131297100;
		public static final int stickers_grid_view_root = 2131297101;
		public static final int stickers_pager = 2131297102;
		public static final int submenuarrow = 2131297103;
		public static final int submit_area = 2131297104;
		public static final int tabMode = 2131297108;
		public static final int tag_transition_group = 2131297110;
		public static final int text = 2131297112;
		public static final int text1 = 2131297113;
		public static final int text2 = 2131297114;
		public static final int textSpacerNoButtons = 2131297115;
		public static final int textSpacerNoTitle = 2131297116;
		public static final int textView = 2131297117;
		public static final int textView1 = 2131297118;
		public static final int textView2 = 2131297119;
		public static final int text_input_password_toggle = 2131297133;
		public static final int textinput_counter = 2131297135;
		public static final int textinput_error = 2131297136;
		public static final int thing_proto = 2131297149;
		
		public static final int title_template = 2131297156;
		public static final int top = 2131297162;
		public static final int topPanel = 2131297163;
		public static final int touch_outside = 2131297164;
		public static final int transition_current_scene = 2131297165;
		public static final int transition_layout_save = 2131297166;
		public static final int transition_position = 2131297167;
		public static final int transition_scene_layoutid_cache = 2131297168;
		public static final int transition_transform = 2131297169;
		public static final int uniform = 2131297173;
		public static final int unknown = 2131297174;
		public static final int up = 2131297175;
		public static final int url = 2131297177;
		public static final int useLogo = 2131297178;
		public static final int user_thumbnail = 2131297183;
		public static final int video_player = 2131297188;
		public static final int video_player_container = 2131297189;
		public static final int view_offset_helper = 2131297191;
		public static final int visible = 2131297193;
		public static final int wide = 2131297212;
		public static final int withText = 2131297213;
		public static final int wrap_content = 2131297215;


		
		/**
		 * From here the list restarts with a second, unsorted run. after_download_layout
		 * (2131296304) sits far below wrap_content (2131297215) declared before it, and is itself
		 * listed ahead of ad_choices (2131296294), so no entry can assume that its neighbour in
		 * the source holds the next or previous number.
		 */
		public static final int after_download_layout = 2131296304;
		public static final int ad_choices = 2131296294;
		public static final int ad_cta = 2131296295;
		public static final int ad_title = 2131296297;
		public static final int ad_unit = 2131296298;
		public static final int adchoices = 2131296299;
		public static final int app_of_the_day_banner = 2131296330;
		public static final int appButton = 2131296319;
		public static final int appDesc = 2131296320;
		public static final int appIcon = 2131296321;
		public static final int appImage = 2131296322;
		public static final int appLabel = 2131296323;
		public static final int appTitle = 2131296324;

		public static final int banner_marker_wrapper = 2131296340;
		public static final int before_download_layout = 2131296342;
		
		public static final int card_description = 2131296382;
		public static final int card_pack_restriction = 2131296383;
		public static final int card_status = 2131296386;
		public static final int cards_container  = 2131296387;

		public static final int demote_common_words = 2131296439;
		public static final int demote_rfc822_hostnames = 2131296440;
		
		/**
		 * endmarker, ffwd and filename are blank finals set in the static block to 2131296492,
		 * 2131296521 and 2131296522; startmarker, declared further down, gets 2131297090 there.
		 */
		public static final int endmarker;
		public static final int ffwd;
		public static final int filename;
		
		public static final int html = 2131296582;
		public static final int index_entity_types = 2131296602;
		public static final int match_global_nicknames = 2131296667;
		public static final int maybeShowFSBtn = 2131296668;
		public static final int maybeShowOfferWallBtn = 2131296669;
		
		public static final int never_display = 2131296746;

		public static final int overlay = 2131296770;
		public static final int overlay_tip_close = 2131296771;
		public static final int pack_description = 2131296772;
		public static final int pack_icon = 2131296773;
		public static final int pack_image = 2131296774;
		public static final int page = 2131296776;
		public static final int palette_filters = 2131296791;
		/**
		 * Blank final given 2131296820 in the static block, just below palette_sounds_list's
		 * literal 2131296821. The palette_sounds_ group mixes both kinds freely, so looking at a
		 * field's declaration for an initializer is the only way to tell whether its name works as
		 * a case label.
		 */
		public static final int palette_sounds_grid;
		public static final int palette_sounds_list = 2131296821;
		public static final int palette_sounds_mute_button = 2131296824;
		/**
		 * palette_sounds_open_picker, palette_sounds_open_picker_button and palette_sounds_options
		 * take 2131296825, 2131296826 and 2131296827 from the static block, continuing the run
		 * past palette_sounds_mute_button's literal 2131296824.
		 */
		public static final int palette_sounds_open_picker;
		public static final int palette_sounds_open_picker_button;
		public static final int palette_sounds_options;
		/**
		 * palette_sounds_add_music_text holds the literal 2131296814, while
		 * palette_sounds_add_music, declared after it, gets 2131296813 from the static block; here
		 * the shorter name is the lower number, but only because of that assignment.
		 */
		public static final int palette_sounds_add_music_text = 2131296814;
		public static final int palette_sounds_add_music;
		public static final int palette_sounds_add_title = 2131296815;
		public static final int palette_sounds_confirm_add = 2131296816;
		public static final int palette_sounds_confirm_add_cancel = 2131296817;
		public static final int palette_sounds_confirm_add_options = 2131296818;
		public static final int palette_sounds_confirm_add_text = 2131296819;
		/**
		 * palette_sounds_merge_title (2131296822) and palette_sounds_mute (2131296823) are set in
		 * the static block and fall between palette_sounds_list's 2131296821 and
		 * palette_sounds_mute_button's 2131296824.
		 */
		public static final int palette_sounds_merge_title;
		public static final int palette_sounds_mute;
		public static final int palette_stickers_open_extensions = 2131296829;

		/**
		 * Blank final bound to 2131296871 in the static block. Reading IdRes.play from another
		 * class is an active use that runs IdRes's static initializer if it has not run yet,
		 * assigning all the holder's blank finals together; reading a literal field such as pin
		 * does not.
		 */
		public static final int play;
		
		public static final int please_plus_one = 2131296876;
		public static final int plus_one_button = 2131296880;

		public static final int product_text = 2131296890;
		/**
		 * Bound to 2131296892 in the static block, while progress_bar_progress, declared earlier
		 * with a literal, holds 2131296895; to see every progress id value, one must read both the
		 * declarations and the static block.
		 */
		public static final int progress_bar;

		/**
		 * rew (2131296944) and the five row_ fields (2131296950 through 2131296954) are bound in
		 * the static block; the row_ values rise in the same order as their declarations, which
		 * the other groups in this holder do not reliably do.
		 */
		public static final int rew;
		public static final int row_album;
		public static final int row_artist;
		public static final int row_icon;
		public static final int row_options_button;
		public static final int row_title;
		/**
		 * save, select_button and sm_promo take 2131296958, 2131297007 and 2131297060 from the
		 * static block, each one below a literal elsewhere in the holder: save_image_matrix
		 * 2131296959, select_dialog_listview 2131297008 and small 2131297061.
		 */
		public static final int save;
		public static final int select_button;
		public static final int sm_promo;
		/**
		 * sound_duration, sound_name and sound_picker_view_root receive 2131297072, 2131297073 and
		 * 2131297074 from the static block, and sound_radio continues the run as the literal
		 * 2131297075, so the sequence crosses from blank to literal fields without a break.
		 */
		public static final int sound_duration;
		public static final int sound_name;
		public static final int sound_picker_view_root;
		public static final int sound_radio = 2131297075;
		public static final int spacer = 2131297076;
		/**
		 * Assigned 2131297090 in the static block, between start's literal 2131297089 and
		 * status_bar_latest_event_content's 2131297091.
		 */
		public static final int startmarker;
		public static final int text_how_happy_with_app = 2131297130;
		public static final int time = 2131297151;
		/**
		 * title is a blank final set to 2131297153, flanked by two literals: titleDividerNoCustom
		 * (2131297154) just below it and title_template (2131297156) declared earlier. A switch
		 * over these can label those two, but title has to be tested with an if.
		 */
		public static final int title;
		public static final int titleDividerNoCustom = 2131297154;
		public static final int toolbar = 2131297157;

		public static final int volume_button = 2131297196;
		public static final int volume_seekbar = 2131297198;

		/**
		 * The last blank final of this holder, bound to 2131297200 in the static block, between
		 * volume_seekbar's 2131297198 and wide's 2131297212.
		 */
		public static final int waveform;
		
		/**
		 * The rating-layout ids do not follow declaration order: layout_rate_bad is 2131296636,
		 * layout_rate_neutral 2131296638 and layout_rate_good 2131296637, so good lies numerically
		 * between bad and neutral.
		 */
		public static final int img_rate_us_bad = 2131296600;
		public static final int layout_rate_bad = 2131296636;
		public static final int layout_rate_neutral = 2131296638;
		public static final int layout_rate_good = 2131296637;

		static {
			// Runs once, when IdRes is first initialized, and is the only place its blank finals
			// may be written; Java rejects the class if any of them is left unassigned or assigned
			// twice. The assignments follow alphabetical order of name, which here also gives
			// ascending values from 2131296275 to 2131297200. No line reads another field, so
			// their order has no effect on the results, and a new blank final needs exactly one
			// line here.
			action_description = 2131296275;
			cancel = 2131296375;
			cancel_btn = 2131296377;
			cancel_preview = 2131296380;
			duration = 2131296467;
			endmarker = 2131296492;
			ffwd = 2131296521;
			filename = 2131296522;
			image = 2131296590;
			image_container = 2131296594;
			import_btn = 2131296601;
			info = 2131296603;
			length_limit_note = 2131296642;
			list = 2131296646;
			new_label_image_view = 2131296748;
			palette_sounds_add_music = 2131296813;
			palette_sounds_grid = 2131296820;
			palette_sounds_merge_title = 2131296822;
			palette_sounds_mute = 2131296823;
			palette_sounds_open_picker = 2131296825;
			palette_sounds_open_picker_button = 2131296826;
			palette_sounds_options = 2131296827;
			play = 2131296871;
			progress_bar = 2131296892;
			rew = 2131296944;
			row_album = 2131296950;
			row_artist = 2131296951;
			row_icon = 2131296952;
			row_options_button = 2131296953;
			row_title = 2131296954;
			save = 2131296958;
			select_button = 2131297007;
			sm_promo = 2131297060;
			sound_duration = 2131297072;
			sound_name = 2131297073;
			sound_picker_view_root = 2131297074;
			startmarker = 2131297090;
			title = 2131297153;
			waveform = 2131297200;
		}
	}
	
	/**
	 * String constants in the same two forms as IdRes. Several names repeat ones in IdRes, such as
	 * cancel, download, free, more and rate_dialog_title, yet the values differ, so each use must
	 * name its holder. Importing the members of both holders with static on-demand imports makes
	 * an unqualified use of such a name a compile error.
	 */
	public static final class StringRes {
		/**
		 * Declaration order here is not numeric: abc_action_menu_overflow_description (2131689476)
		 * is listed before abc_action_bar_home_description (2131689474) and
		 * abc_action_bar_up_description (2131689475), and the abc_font_family_ run further down
		 * jumps back and forth between 2131689482 and 2131689493.
		 */
		public static final int abc_action_menu_overflow_description = 2131689476;
		public static final int abc_action_bar_home_description = 2131689474;
		public static final int abc_action_bar_up_description = 2131689475;
		public static final int abc_action_mode_done = 2131689477;
		public static final int abc_activity_chooser_view_see_all = 2131689478;
		public static final int abc_activitychooserview_choose_application = 2131689479;
		public static final int abc_capital_off = 2131689480;
		public static final int abc_capital_on = 2131689481;
		public static final int abc_search_hint = 2131689494;
		public static final int abc_searchview_description_clear = 2131689495;
		public static final int abc_searchview_description_query = 2131689496;
		public static final int abc_searchview_description_search = 2131689497;
		public static final int abc_searchview_description_submit = 2131689498;
		public static final int abc_searchview_description_voice = 2131689499;
		public static final int abc_shareactionprovider_share_with = 2131689500;
		public static final int abc_shareactionprovider_share_with_application = 2131689501;
		public static final int abc_toolbar_collapse_description = 2131689502;
		public static final int abc_font_family_display_1_material = 2131689486;
		public static final int abc_font_family_display_2_material = 2131689487;
		public static final int abc_font_family_display_3_material = 2131689488;
		public static final int abc_font_family_display_4_material = 2131689489;
		public static final int abc_font_family_headline_material = 2131689490;
		public static final int abc_font_family_title_material = 2131689493;
		public static final int abc_font_family_subhead_material = 2131689492;
		public static final int abc_font_family_menu_material = 2131689491;
		public static final int abc_font_family_body_1_material = 2131689482;
		public static final int abc_font_family_body_2_material = 2131689483;
		public static final int abc_font_family_caption_material = 2131689485;
		public static final int abc_font_family_button_material = 2131689484;
		/**
		 * Same simple name as IdRes.com_facebook_device_auth_instructions but a different value,
		 * 2131689569 against 2131296407; the two are separate fields that only share a name.
		 */
		public static final int com_facebook_device_auth_instructions = 2131689569;
		public static final int com_facebook_image_download_unknown_error = 2131689570;
		public static final int com_facebook_internet_permission_error_message = 2131689571;
		public static final int com_facebook_internet_permission_error_title = 2131689572;
		public static final int com_facebook_like_button_liked = 2131689573;
		public static final int com_facebook_like_button_not_liked = 2131689574;
		public static final int com_facebook_loading = 2131689575;
		public static final int com_facebook_loginview_cancel_action = 2131689576;
		public static final int com_facebook_loginview_log_in_button = 2131689577;
		public static final int com_facebook_loginview_log_in_button_continue = 2131689578;
		public static final int com_facebook_loginview_log_in_button_long = 2131689579;
		public static final int com_facebook_loginview_log_out_action = 2131689580;
		public static final int com_facebook_loginview_log_out_button = 2131689581;
		public static final int com_facebook_loginview_logged_in_as = 2131689582;
		public static final int com_facebook_loginview_logged_in_using_facebook = 2131689583;
		public static final int com_facebook_send_button_text = 2131689584;
		public static final int com_facebook_share_button_text = 2131689585;
		public static final int com_facebook_tooltip_default = 2131689591;
		public static final int com_facebook_smart_device_instructions = 2131689586;
		public static final int com_facebook_smart_device_instructions_or = 2131689587;
		public static final int com_facebook_smart_login_confirmation_cancel = 2131689588;
		public static final int com_facebook_smart_login_confirmation_continue_as = 2131689589;
		public static final int com_facebook_smart_login_confirmation_title = 2131689590;
		public static final int appbar_scrolling_view_behavior = 2131689531;
		public static final int bottom_sheet_behavior = 2131689540;
		public static final int character_counter_pattern = 2131689557;
		public static final int password_toggle_content_description = 2131690259;
		public static final int path_password_eye = 2131690260;
		public static final int path_password_eye_mask_strike_through = 2131690261;
		public static final int path_password_eye_mask_visible = 2131690262;
		public static final int path_password_strike_through = 2131690263;
		/**
		 * The seven exo_controls_ descriptions are consecutive literals, 2131689774 to 2131689780.
		 * DrawableRes has exo_controls_ entries of the same suffix for six of them, with none for
		 * stop.
		 */
		public static final int exo_controls_fastforward_description = 2131689774;
		public static final int exo_controls_next_description = 2131689775;
		public static final int exo_controls_pause_description = 2131689776;
		public static final int exo_controls_play_description = 2131689777;
		public static final int exo_controls_previous_description = 2131689778;
		public static final int exo_controls_rewind_description = 2131689779;
		public static final int exo_controls_stop_description = 2131689780;
		public static final int ad = 2131689511;
		public static final int back = 2131689536;
		/**
		 * A literal in this holder, whereas IdRes.cancel (2131296375) is a blank final.
		 * StringRes.cancel is inlined into readers and may be a case label; IdRes.cancel is
		 * neither, although a call site spells both the same way apart from the holder name.
		 */
		public static final int cancel = 2131689549;
		public static final int click_to_download_from_google_play_market = 2131689562;
		
		public static final int foreground_notification_channel_name = 2131689846;
		public static final int default_notification_channel_name = 2131689666;

		public static final int adslib_like_this_app = 2131689517;
		public static final int adslib_please_plus_one = 2131689518;
		public static final int adslib_please_support_our_team = 2131689519;
		public static final int adslib_plus_one_us = 2131689520;
		public static final int afternoon = 2131689521;
		public static final int app_name = 2131689523;
		/**
		 * The common_ strings from common_code_share (2131689592) to
		 * common_signin_button_text_long (2131689609) are consecutive in declaration order, one of
		 * the few stretches in this holder where list position and value agree.
		 */
		public static final int common_code_share = 2131689592;
		public static final int common_google_play_services_enable_button = 2131689593;
		public static final int common_google_play_services_enable_text = 2131689594;
		public static final int common_google_play_services_enable_title = 2131689595;
		public static final int common_google_play_services_install_button = 2131689596;
		public static final int common_google_play_services_install_text = 2131689597;
		public static final int common_google_play_services_install_title = 2131689598;
		public static final int common_google_play_services_notification_ticker = 2131689599;
		public static final int common_google_play_services_unknown_issue = 2131689600;
		public static final int common_google_play_services_unsupported_text = 2131689601;
		public static final int common_google_play_services_update_button = 2131689602;
		public static final int common_google_play_services_update_text = 2131689603;
		public static final int common_google_play_services_update_title = 2131689604;
		public static final int common_google_play_services_updating_text = 2131689605;
		public static final int common_google_play_services_wear_update_text = 2131689606;
		public static final int common_open_on_phone = 2131689607;
		public static final int common_signin_button_text = 2131689608;
		public static final int common_signin_button_text_long = 2131689609;
		public static final int content_packs_lib_all_packs = 2131689615;
		public static final int content_packs_lib_already_installed = 2131689616;
		public static final int content_packs_lib_download = 2131689617;
		public static final int content_packs_lib_download_success = 2131689618;
		public static final int content_packs_lib_downloading = 2131689619;
		/**
		 * content_packs_lib_error, content_packs_lib_error_downloading_pack and
		 * content_packs_lib_error_no_network are blank finals given 2131689620, 2131689621 and
		 * 2131689622 in the static block. They fill the run between
		 * content_packs_lib_downloading's literal 2131689619 and
		 * content_packs_lib_get_more_stickers's 2131689623.
		 */
		public static final int content_packs_lib_error;
		public static final int content_packs_lib_error_downloading_pack;
		public static final int content_packs_lib_error_no_network;
		public static final int content_packs_lib_get_more_stickers = 2131689623;
		public static final int content_packs_lib_installed = 2131689624;
		public static final int content_packs_lib_later = 2131689625;
		public static final int content_packs_lib_new_pack_available = 2131689626;
		public static final int content_packs_lib_notifications = 2131689627;
		public static final int content_packs_lib_notify_me_when_there_are_new_packs = 2131689628;
		public static final int content_packs_lib_pack_restriction_free = 2131689629;
		public static final int content_packs_lib_please_plus_one = 2131689630;
		public static final int content_packs_lib_recent_packs = 2131689631;
		public static final int content_packs_lib_retry = 2131689632;
		public static final int content_packs_lib_show = 2131689633;
		public static final int content_packs_lib_unlocked_pack_message = 2131689634;
		public static final int content_packs_lib_unlocked_pack_title = 2131689635;
		public static final int dont_want_to_buy = 2131689721;
		public static final int download = 2131689722;
		public static final int download_free_app_to_get_goods = 2131689723;
		public static final int enjoying = 2131689733;
		public static final int enter_your_feedback_here = 2131689738;
		/**
		 * Blank final assigned 2131689747 in the static block, so a switch over these values can
		 * use case StringRes.evening: but not case StringRes.error:; comparing with == works for
		 * both.
		 */
		public static final int error;
		public static final int evening = 2131689772;
		public static final int facebook_error = 2131689790;
		
		
		/**
		 * The soundpicker_edit_sound_ messages are mostly blank finals bound in the static block,
		 * where they take the consecutive values 2131690523 to 2131690539. file_save_button_save
		 * (2131690527) and name_label (2131690531) in the same run are literals, so the run
		 * switches between the two kinds twice.
		 */
		public static final int soundpicker_edit_sound_error_reading_sound_file;
		public static final int soundpicker_edit_sound_no_extension_error;
		public static final int soundpicker_edit_sound_max_lengbth_seconds;
		public static final int soundpicker_edit_sound_bad_extension_error;
		public static final int soundpicker_edit_sound_too_small_error;
		public static final int soundpicker_edit_sound_write_error;
		public static final int soundpicker_edit_sound_no_space_error;
		public static final int soundpicker_edit_sound_time_seconds;
		public static final int soundpicker_edit_sound_progress_dialog_loading;
		public static final int soundpicker_edit_sound_progress_dialog_saving;
		public static final int soundpicker_edit_sound_play_error;

		public static final int soundpicker_edit_sound_file_save_title;
		public static final int soundpicker_edit_sound_alert_title_success;

		/**
		 * One of two literal fields among the soundpicker_edit_sound_ messages. At 2131690527 it
		 * sits between error_reading_sound_file (2131690526) and file_save_title (2131690528),
		 * both assigned in the static block.
		 */
		public static final int soundpicker_edit_sound_file_save_button_save=2131690527;

		public static final int soundpicker_edit_sound_alert_title_failure;

		public static final int soundpicker_edit_sound_length;

		/**
		 * The other literal in this run: 2131690531 lies between the static-block values
		 * 2131690530 and 2131690532, so a switch over edit-sound messages can label this one but
		 * not its neighbours.
		 */
		public static final int soundpicker_edit_sound_name_label=2131690531;

		/**
		 * soundpicker_add_music, soundpicker_my_music, soundpicker_no_music and
		 * soundpicker_track_is_in_use are bound in the static block to 2131690513, 2131690558,
		 * 2131690559 and 2131690562. soundpicker_add_music sits just below
		 * soundpicker_add_second_sound_title's literal 2131690514.
		 */
		public static final int soundpicker_add_music;

		public static final int soundpicker_my_music;

		public static final int soundpicker_no_music;

		public static final int soundpicker_track_is_in_use;


		/**
		 * The six fields from soundpicker_cant_delete_current_sound to
		 * soundpicker_error_importing_sound get their values in the static block, while the
		 * soundpicker_error_ entries that follow carry literals. error_importing_sound's
		 * 2131690543 falls between the literals error_import_sound_send_bug_report (2131690542)
		 * and error_merging_sounds (2131690544), and error_no_storage's 2131690546 comes right
		 * after error_no_network's literal 2131690545.
		 */
		public static final int soundpicker_cant_delete_current_sound;
		public static final int soundpicker_error_no_storage;
		public static final int soundpicker_error_saving_imported_sound;
		public static final int soundpicker_error_storage_should_be_available;
		public static final int soundpicker_error_unsupported_file_type_import;
		public static final int soundpicker_error_importing_sound;
		public static final int soundpicker_error_deleting_sound = 2131690540;
		public static final int soundpicker_error_import_sound_advice = 2131690541;
		public static final int soundpicker_error_import_sound_send_bug_report = 2131690542;
		public static final int soundpicker_error_merging_sounds = 2131690544;
		public static final int soundpicker_error_no_network = 2131690545;
		public static final int feedback = 2131689807;
		public static final int feedback_bug = 2131689808;
		public static final int feedback_idea = 2131689809;
		public static final int feedback_love = 2131689810;
		public static final int feedback_please_rate = 2131689811;
		public static final int feedback_sent = 2131689812;
		public static final int free = 2131689849;
		public static final int get_help = 2131689939;
		public static final int get_it_free = 2131689941;
		public static final int give_feedback = 2131689950;
		public static final int got_it = 2131689958;
		/**
		 * The 28 image_filter_name_ strings are consecutive literals from 2131690020 to
		 * 2131690047, rising in alphabetical order of suffix, and are followed directly by the
		 * image_filters_lib_ strings at 2131690048 to 2131690051.
		 */
		public static final int image_filter_name_andy = 2131690020;
		public static final int image_filter_name_binary = 2131690021;
		public static final int image_filter_name_bloom = 2131690022;
		public static final int image_filter_name_bluish = 2131690023;
		public static final int image_filter_name_bw = 2131690024;
		public static final int image_filter_name_champaign = 2131690025;
		public static final int image_filter_name_colorize = 2131690026;
		public static final int image_filter_name_cool = 2131690027;
		public static final int image_filter_name_darky = 2131690028;
		public static final int image_filter_name_flash = 2131690029;
		public static final int image_filter_name_fresh = 2131690030;
		public static final int image_filter_name_grey = 2131690031;
		public static final int image_filter_name_grinnish = 2131690032;
		public static final int image_filter_name_lofi = 2131690033;
		public static final int image_filter_name_lomo = 2131690034;
		public static final int image_filter_name_negative = 2131690035;
		public static final int image_filter_name_none = 2131690036;
		public static final int image_filter_name_pinhole = 2131690037;
		public static final int image_filter_name_rainbow = 2131690038;
		public static final int image_filter_name_reddish = 2131690039;
		public static final int image_filter_name_rgb = 2131690040;
		public static final int image_filter_name_sepia = 2131690041;
		public static final int image_filter_name_shadow = 2131690042;
		public static final int image_filter_name_soft = 2131690043;
		public static final int image_filter_name_tv_pro = 2131690044;
		public static final int image_filter_name_vintage = 2131690045;
		public static final int image_filter_name_worn = 2131690046;
		public static final int image_filter_name_yolk = 2131690047;
		public static final int image_filters_lib_applying_filter = 2131690048;
		public static final int image_filters_lib_error_applying_filter = 2131690049;
		public static final int image_filters_lib_filter_image = 2131690050;
		public static final int image_filters_lib_save_failed = 2131690051;
		public static final int include_my_email = 2131690055;
		public static final int install = 2131690058;
		public static final int later = 2131690061;
		public static final int like_this_app = 2131690065;
		public static final int messenger_send_button_text = 2131690080;
		public static final int missing_video_file = 2131690087;
		public static final int more = 2131690092;
		public static final int more_apps_list = 2131690093;
		public static final int morning = 2131690096;
		public static final int night = 2131690117;
		public static final int no = 2131690118;
		public static final int no_thanks = 2131690122;
		public static final int noon = 2131690124;
		public static final int not_enjoying = 2131690125;
		public static final int not_now = 2131690126;
		public static final int notify_when_done = 2131690137;
		public static final int offer_wall_promo_cta = 2131690138;
		public static final int offer_wall_promo_title = 2131690139;
		public static final int photoshoot_past_memories_text_2 = 2131690316;
		public static final int photoshoot_past_memories_title_2 = 2131690317;
		public static final int please_rate = 2131690343;
		public static final int please_rate_app = 2131690344;
		public static final int please_rate_card = 2131690345;
		public static final int rate = 2131690372;
		public static final int rate_bad = 2131690373;
		/**
		 * Shares its simple name with IdRes.rate_dialog_title (2131296928) but holds 2131690374;
		 * likewise more in this holder is 2131690092, against IdRes.more's 2131296720.
		 */
		public static final int rate_dialog_title = 2131690374;
		public static final int rate_good = 2131690375;
		public static final int rate_neutral = 2131690376;
		public static final int rate_us = 2131690377;
		public static final int remove_ads = 2131690388;
		public static final int remove_ads_message = 2131690389;
		public static final int rewarded_video_no_network = 2131690409;
		/**
		 * s1 through s6 are consecutive literals, 2131690415 to 2131690420, rising in the order of
		 * their suffix.
		 */
		public static final int s1 = 2131690415;
		public static final int s2 = 2131690416;
		public static final int s3 = 2131690417;
		public static final int s4 = 2131690418;
		public static final int s5 = 2131690419;
		public static final int s6 = 2131690420;
		public static final int save_to_gallery = 2131690425;
		public static final int ixneren_facebook_error = 2131690432;
		public static final int ixneren_facebook_friend_has_no_photos = 2131690433;
		public static final int ixneren_facebook_loading_friends = 2131690434;
		public static final int ixneren_facebook_loading_images = 2131690435;
		public static final int ixneren_facebook_my_photos = 2131690436;
		public static final int ixneren_facebook_network_error = 2131690437;
		public static final int ixneren_facebook_no_friends_message = 2131690438;
		public static final int ixneren_facebook_select_friend = 2131690439;
		public static final int ixneren_facebook_select_image = 2131690440;
		public static final int search_menu_title = 2131690442;
		public static final int select = 2131690443;
		public static final int send = 2131690453;
		public static final int send_feedback = 2131690456;

		/**
		 * soundpicker_confirm_delete_sound (2131690520) and soundpicker_downloading_music
		 * (2131690522) are static-block values on either side of soundpicker_download_music's
		 * literal 2131690521, declared between them.
		 */
		public static final int soundpicker_confirm_delete_sound;
		public static final int soundpicker_download_music = 2131690521;
		public static final int soundpicker_downloading_music;
		public static final int soundpicker_import = 2131690550;
		public static final int soundpicker_import_sound = 2131690551;
		public static final int soundpicker_import_your_own_music = 2131690552;
		/**
		 * The merge title pair takes 2131690554 and 2131690555 from the static block, right after
		 * soundpicker_join_music_button's literal 2131690553, which is declared below them.
		 */
		public static final int soundpicker_merge_first_sound_title;
		public static final int soundpicker_merge_second_sound_title;
		public static final int soundpicker_join_music_button = 2131690553;
		public static final int soundpicker_msg_select_second_sound = 2131690556;
		public static final int soundpicker_promo_longer_music = 2131690561;
		public static final int soundpicker_combining_music_msg = 2131690518;
		public static final int soundpicker_combining_music_title = 2131690519;
		public static final int soundpicker_add_second_sound_title = 2131690514;
		public static final int soundpicker_app_name_sm = 2131690515;
		public static final int soundpicker_cancel = 2131690516;
		public static final int soundpicker_playing_a_preview = 2131690560;
		public static final int soundpicker_mute = 2131690557;
		public static final int sponsored = 2131690564;
		public static final int status_bar_notification_info_overflow = 2131690567;
		public static final int sure = 2131690573;
		public static final int tell_us_why = 2131690576;
		public static final int thank_you = 2131690607;
		public static final int thank_you_for_using_our_app_ = 2131690608;
		public static final int title_feedback = 2131690641;
		public static final int toolbar_use = 2131690670;
		public static final int video_ready_notification_channel_name = 2131690702;
		public static final int vrl_lib_edit_video = 2131690704;
		public static final int vrl_lib_error = 2131690705;
		public static final int vrl_lib_error_playing_video_file = 2131690706;
		public static final int vrl_lib_error_video_capabilities_not_found = 2131690707;
		public static final int vrl_lib_failed_creating_video = 2131690708;
		public static final int vrl_lib_rendering_in_progress = 2131690709;
		public static final int vrl_lib_rendering_video = 2131690710;
		public static final int vrl_lib_video_is_ready = 2131690711;
		public static final int vrl_lib_video_options = 2131690712;
		public static final int what_is_wrong = 2131690716;
		public static final int what_is_your_idea = 2131690717;
		public static final int will_you_rate_us_on_google_play = 2131690762;
		public static final int would_you_like_more_of_our_apps_ = 2131690763;
		public static final int yes_ = 2131690765;

		static {
			// Assigns this holder's blank finals when StringRes is first initialized, in
			// alphabetical order of name, which here also gives ascending values from 2131689620
			// to 2131690562. Because these fields are read from the class at run time, a changed
			// number here reaches every reader once this file alone is recompiled, unlike the
			// literal fields above.
			content_packs_lib_error = 2131689620;
			content_packs_lib_error_downloading_pack = 2131689621;
			content_packs_lib_error_no_network = 2131689622;
			error = 2131689747;
			soundpicker_add_music = 2131690513;
			soundpicker_cant_delete_current_sound = 2131690517;
			soundpicker_confirm_delete_sound = 2131690520;
			soundpicker_downloading_music = 2131690522;
			soundpicker_edit_sound_alert_title_failure = 2131690523;
			soundpicker_edit_sound_alert_title_success = 2131690524;
			soundpicker_edit_sound_bad_extension_error = 2131690525;
			soundpicker_edit_sound_error_reading_sound_file = 2131690526;
			soundpicker_edit_sound_file_save_title = 2131690528;
			soundpicker_edit_sound_length = 2131690529;
			soundpicker_edit_sound_max_lengbth_seconds = 2131690530;
			soundpicker_edit_sound_no_extension_error = 2131690532;
			soundpicker_edit_sound_no_space_error = 2131690533;
			soundpicker_edit_sound_play_error = 2131690534;
			soundpicker_edit_sound_progress_dialog_loading = 2131690535;
			soundpicker_edit_sound_progress_dialog_saving = 2131690536;
			soundpicker_edit_sound_time_seconds = 2131690537;
			soundpicker_edit_sound_too_small_error = 2131690538;
			soundpicker_edit_sound_write_error = 2131690539;
			soundpicker_error_importing_sound = 2131690543;
			soundpicker_error_no_storage = 2131690546;
			soundpicker_error_saving_imported_sound = 2131690547;
			soundpicker_error_storage_should_be_available = 2131690548;
			soundpicker_error_unsupported_file_type_import = 2131690549;
			soundpicker_merge_first_sound_title = 2131690554;
			soundpicker_merge_second_sound_title = 2131690555;
			soundpicker_my_music = 2131690558;
			soundpicker_no_music = 2131690559;
			soundpicker_track_is_in_use = 2131690562;
		}
	}
	
	/**
	 * Layout constants in the same two forms. Seven fields are blank finals set in the static
	 * block at the end; the rest are literals and, as elsewhere, not in numeric order:
	 * gallery_contentgrid (2131427456) is listed well after gallery_row_rate (2131427474).
	 */
	public static final class LayoutRes {
		public static final int abc_action_bar_title_item = 2131427328;
		public static final int abc_action_bar_up_container = 2131427329;
		public static final int abc_action_menu_item_layout = 2131427330;
		public static final int abc_action_menu_layout = 2131427331;
		public static final int abc_action_mode_bar = 2131427332;
		public static final int abc_action_mode_close_item_material = 2131427333;
		public static final int abc_activity_chooser_view = 2131427334;
		public static final int abc_activity_chooser_view_list_item = 2131427335;
		public static final int abc_alert_dialog_button_bar_material = 2131427336;
		public static final int abc_alert_dialog_material = 2131427337;
		public static final int abc_alert_dialog_title_material = 2131427338;
		public static final int abc_dialog_title_material = 2131427339;
		public static final int abc_expanded_menu_layout = 2131427340;
		public static final int abc_list_menu_item_checkbox = 2131427341;
		public static final int abc_list_menu_item_icon = 2131427342;
		public static final int abc_list_menu_item_layout = 2131427343;
		public static final int abc_list_menu_item_radio = 2131427344;
		public static final int abc_popup_menu_header_item_layout = 2131427345;
		public static final int abc_popup_menu_item_layout = 2131427346;
		public static final int abc_screen_content_include = 2131427347;
		public static final int abc_screen_simple = 2131427348;
		public static final int abc_screen_simple_overlay_action_mode = 2131427349;
		public static final int abc_screen_toolbar = 2131427350;
		public static final int abc_search_dropdown_item_icons_2line = 2131427351;
		public static final int abc_search_view = 2131427352;
		public static final int abc_select_dialog_material = 2131427353;
		public static final int action_toolbar = 2131427354;
		public static final int activity_common_code_rate_app_dialog = 2131427358;
		public static final int activity_common_code_ixneren_share_activity = 2131427359;
		public static final int activity_filter_image = 2131427365;
		public static final int activity_filter_video = 2131427366;
		public static final int activity_video_trim = 2131427375;

		public static final int banner = 2131427384;
		public static final int banner_with_min_height = 2131427385;
		public static final int bottom_sheet = 2131427386;
		public static final int com_facebook_activity_layout = 2131427387;
		public static final int com_facebook_device_auth_dialog_fragment = 2131427388;
		public static final int com_facebook_login_fragment = 2131427389;
		public static final int com_facebook_smart_device_dialog_fragment = 2131427390;
		public static final int com_facebook_tooltip_bubble = 2131427391;
		public static final int common_code_item_save_to_gallery = 2131427392;
		public static final int common_code_item_ixneren_share = 2131427393;
		public static final int content_packs_lib_activity_download_pack = 2131427396;
		public static final int content_packs_lib_card_download_ad_unit = 2131427399;

		public static final int content_packs_lib_card_download_app_of_the_day = 2131427400;
		public static final int content_packs_lib_card_download_packs = 2131427401;
		public static final int content_packs_lib_download_card_preview_dialog = 2131427403;
		public static final int content_packs_lib_stickers_grid_header_item = 2131427404;
		public static final int content_packs_lib_stickers_grid_view = 2131427406;
		public static final int design_bottom_navigation_item = 2131427408;
		public static final int design_bottom_sheet_dialog = 2131427409;
		public static final int design_layout_snackbar = 2131427410;
		public static final int design_layout_snackbar_include = 2131427411;
		public static final int design_layout_tab_icon = 2131427412;
		public static final int design_layout_tab_text = 2131427413;
		/**
		 * Same simple name as IdRes.design_menu_item_action_area (2131296443) but holding
		 * 2131427414. Both are plain ints, so passing one where the other is meant still compiles;
		 * only the holder name tells them apart.
		 */
		public static final int design_menu_item_action_area = 2131427414;
		public static final int design_navigation_item = 2131427415;
		public static final int design_navigation_item_header = 2131427416;
		public static final int design_navigation_item_separator = 2131427417;
		public static final int design_navigation_item_subheader = 2131427418;
		public static final int design_navigation_menu = 2131427419;
		public static final int design_navigation_menu_item = 2131427420;
		public static final int design_text_input_password_icon = 2131427421;
		/**
		 * Blank final bound to 2131427422 in the static block, one above
		 * design_text_input_password_icon's literal 2131427421.
		 */
		public static final int dialog_edit_sound_filename;
		public static final int exo_playback_control_view = 2131427429;
		public static final int exo_simple_player_view = 2131427430;
		public static final int fabmenu_item = 2131427431;
		public static final int gallery_dialog_feedback = 2131427457;
		public static final int gallery_dialog_rate_app = 2131427458;
		public static final int gallery_row_header = 2131427462;
		public static final int gallery_row_items_ad = 2131427464;
		public static final int gallery_row_items_button = 2131427466;
		public static final int gallery_row_items_extension = 2131427467;
		public static final int gallery_row_items_image = 2131427468;
		public static final int gallery_row_rate = 2131427474;
		public static final int notification_action = 2131427493;
		public static final int notification_action_tombstone = 2131427494;
		public static final int notification_media_action = 2131427495;
		public static final int notification_media_cancel_action = 2131427496;
		public static final int notification_template_big_media = 2131427497;
		public static final int notification_template_big_media_custom = 2131427498;
		public static final int notification_template_big_media_narrow = 2131427499;
		public static final int notification_template_big_media_narrow_custom = 2131427500;
		public static final int notification_template_lines_media = 2131427503;
		public static final int notification_template_media = 2131427504;
		public static final int notification_template_media_custom = 2131427505;
		/**
		 * notification_template_icon_group (2131427502) and notification_template_custom_big
		 * (2131427501) are declared after entries numbered up to 2131427505, another case where
		 * position in the list is unrelated to value.
		 */
		public static final int notification_template_icon_group = 2131427502;
		public static final int notification_template_part_chronometer = 2131427506;
		public static final int notification_template_part_time = 2131427507;
		public static final int notification_template_custom_big = 2131427501;
		/**
		 * palette_sound_picker_grid_item gets 2131427512 in the static block, while
		 * palette_sound_picker_list_item below is the literal 2131427513; a switch can label only
		 * the list variant of the pair.
		 */
		public static final int palette_sound_picker_grid_item;
		public static final int palette_sound_picker_list_item=2131427513;
		
		public static final int ixneren_facebook_friend_list = 2131427586;
		public static final int ixneren_facebook_friend_list_item = 2131427587;
		public static final int ixneren_facebook_friend_photo_selection = 2131427588;
		public static final int select_dialog_item_material = 2131427589;
		public static final int select_dialog_multichoice_material = 2131427590;
		public static final int select_dialog_singlechoice_material = 2131427591;
		public static final int sound_picker_list_view = 2131427634;
		public static final int standard_toolbar = 2131427637;
		public static final int support_simple_spinner_dropdown_item = 2131427638;
		public static final int tooltip = 2131427643;
		public static final int gallery_contentgrid=2131427456;
		public static final int gallery_row_empty=2131427460;
		public static final int gallery_row_generic_layout=2131427461;
		public static final int gallery_row_items=2131427463;
		public static final int gallery_row_items_annotated_image=2131427465;

		public static final int gallery_row_items_selectable_image=2131427469;
		public static final int gallery_row_native_ad=2131427470;

		
		public static final int gallery_row_remove_ads_promotion=2131427475;
		
		/**
		 * Six messenger_button_send_ layouts, consecutive from 2131427487 to 2131427492.
		 * IdRes.messenger_send_button and StringRes.messenger_send_button_text are separate
		 * constants in other holders with their own values.
		 */
		public static final int messenger_button_send_blue_large = 2131427487;
		public static final int messenger_button_send_blue_round = 2131427488;
		public static final int messenger_button_send_blue_small = 2131427489;
		public static final int messenger_button_send_white_large = 2131427490;
		public static final int messenger_button_send_white_round = 2131427491;
		public static final int messenger_button_send_white_small = 2131427492;
		
		public static final int content_packs_lib_activity_dowload_packs_list_include_google_plus = 2131427395;
		public static final int content_packs_lib_activity_download_packs_cards_actionbar_google_plus_one_button = 2131427398;
		public static final int content_packs_lib_activity_download_packs_cards = 2131427397;
		public static final int content_packs_lib_stickers_grid_header_item_labeled = 2131427405;
		public static final int content_packs_lib_stickers_single_grid_view = 2131427407;
		public static final int gallery_row_promoted_app = 2131427473;

		/**
		 * The adslib_ layouts are declared out of numeric order: adslib_offer_wall_list_item
		 * (2131427381) precedes adslib_offer_wall_activity (2131427380), and
		 * adslib_full_screen_offer_activity (2131427377) comes after both.
		 */
		public static final int adslib_incentivized_download_activity = 2131427378;
		public static final int adslib_offer_dialog_activity = 2131427379;
		public static final int adslib_offer_wall_list_item = 2131427381;
		public static final int adslib_offer_wall_activity = 2131427380;
		public static final int adslib_full_screen_offer_activity = 2131427377;
		public static final int fb_native_infeed_ad = 2131427432;
		public static final int adslib_progress_dialog = 2131427382;
		public static final int adslib_test_activity = 2131427383;
		
		public static final int overlay_tip_button_ok = 2131427511;
		public static final int content_packs_lib_dialog_install_progress = 2131427402;
		/**
		 * Static-block value 2131427633, one below sound_picker_list_view's literal 2131427634, so
		 * the grid and list variants differ in kind as well as in value.
		 */
		public static final int sound_picker_grid_view;
		
		/**
		 * soundpicker_card_sound_preview_dialog takes 2131427635 from the static block, and
		 * soundpicker_dialog_sound_preview below is the literal 2131427636, so this preview-dialog
		 * pair also splits across the two kinds.
		 */
		public static final int soundpicker_card_sound_preview_dialog;
		public static final int soundpicker_dialog_sound_preview = 2131427636;

		/**
		 * activity_edit_sound, activity_sound_picker and activity_sound_picker_row are bound to
		 * 2131427361, 2131427372 and 2131427373 in the static block. The two sound_picker values
		 * are consecutive, while activity_edit_sound lies between
		 * activity_common_code_ixneren_share_activity (2131427359) and activity_filter_image
		 * (2131427365).
		 */
		public static final int activity_edit_sound;
		public static final int activity_sound_picker;
		public static final int activity_sound_picker_row;

		static {
			// Runs at LayoutRes's first initialization and writes each of its seven blank finals
			// once, in alphabetical order of name, with ascending values from 2131427361 to
			// 2131427635. A class that reads one of these seven triggers that initialization;
			// reading a literal layout alone does not.
			activity_edit_sound = 2131427361;
			activity_sound_picker = 2131427372;
			activity_sound_picker_row = 2131427373;
			dialog_edit_sound_filename = 2131427422;
			palette_sound_picker_grid_item = 2131427512;
			sound_picker_grid_view = 2131427633;
			soundpicker_card_sound_preview_dialog = 2131427635;
		}
	}
	
	/**
	 * Color constants in the same two forms; only the eight soundpicker_edit_sound_ colors are
	 * blank finals. Several names repeat ones in DrawableRes with different values, for example
	 * common_google_signin_btn_text_dark (2131099735 here, 2131230924 in DrawableRes), so the
	 * holder must always be written out.
	 */
	public static final class ColorRes {
		public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
		public static final int abc_background_cache_hint_selector_material_light = 2131099649;
		public static final int abc_btn_colored_borderless_text_material = 2131099650;
		public static final int abc_btn_colored_text_material = 2131099651;
		public static final int abc_color_highlight_material = 2131099652;
		public static final int abc_hint_foreground_material_dark = 2131099653;
		public static final int abc_hint_foreground_material_light = 2131099654;
		public static final int abc_input_method_navigation_guard = 2131099655;

		/**
		 * The abc_ colors are split into two runs: these tint entries (2131099667 to 2131099670)
		 * come before abc_primary_text_disable_only_material_dark (2131099656) further down, so a
		 * search for an abc_ color has to cover both runs.
		 */
		public static final int abc_tint_default = 2131099667;
		public static final int abc_tint_edittext = 2131099668;
		public static final int abc_tint_spinner = 2131099670;
		public static final int bright_foreground_inverse_material_dark = 2131099700;
		public static final int bright_foreground_inverse_material_light = 2131099701;
		public static final int button_material_dark = 2131099704;
		public static final int button_material_light = 2131099705;
		public static final int common_google_signin_btn_text_dark = 2131099735;
		public static final int common_google_signin_btn_text_light = 2131099740;
		public static final int design_snackbar_background_color = 2131099768;
		public static final int foreground_material_dark = 2131099783;
		public static final int foreground_material_light = 2131099784;
		public static final int highlighted_text_material_dark = 2131099795;
		public static final int highlighted_text_material_light = 2131099796;
		public static final int white_button = 2131099904;
		
		/**
		 * accent (2131099672) and colorAccent (2131099710) are separate constants with different
		 * values; nothing in this holder ties them together.
		 */
		public static final int accent = 2131099672;
		public static final int accent_material_dark = 2131099673;
		public static final int accent_material_light = 2131099674;
		public static final int colorAccent = 2131099710;

		public static final int abc_primary_text_disable_only_material_dark = 2131099656;
		public static final int abc_primary_text_disable_only_material_light = 2131099657;
		public static final int abc_primary_text_material_dark = 2131099658;
		public static final int abc_primary_text_material_light = 2131099659;
		public static final int abc_search_url_text = 2131099660;
		public static final int abc_search_url_text_normal = 2131099661;
		public static final int abc_search_url_text_pressed = 2131099662;
		public static final int abc_search_url_text_selected = 2131099663;
		public static final int abc_secondary_text_material_dark = 2131099664;
		public static final int abc_secondary_text_material_light = 2131099665;
		public static final int abc_tint_btn_checkable = 2131099666;
		public static final int abc_tint_seek_thumb = 2131099669;
		public static final int abc_tint_switch_track = 2131099671;

		public static final int background_floating_material_dark = 2131099681;
		public static final int background_floating_material_light = 2131099682;
		public static final int background_material_dark = 2131099683;
		public static final int background_material_light = 2131099684;

		public static final int bright_foreground_disabled_material_dark = 2131099698;
		public static final int bright_foreground_disabled_material_light = 2131099699;
		public static final int bright_foreground_material_dark = 2131099702;
		public static final int bright_foreground_material_light = 2131099703;

		public static final int cardview_dark_background = 2131099706;
		public static final int cardview_light_background = 2131099707;
		public static final int cardview_shadow_end_color = 2131099708;
		public static final int cardview_shadow_start_color = 2131099709;
		public static final int com_facebook_blue = 2131099713;
		public static final int com_facebook_button_background_color = 2131099714;
		public static final int com_facebook_button_background_color_disabled = 2131099715;
		public static final int com_facebook_button_background_color_focused = 2131099716;
		public static final int com_facebook_button_background_color_focused_disabled = 2131099717;
		public static final int com_facebook_button_background_color_pressed = 2131099718;
		public static final int com_facebook_button_background_color_selected = 2131099719;
		public static final int com_facebook_button_border_color_focused = 2131099720;
		public static final int com_facebook_button_login_background_color = 2131099721;
		public static final int com_facebook_button_login_silver_background_color = 2131099722;
		public static final int com_facebook_button_login_silver_background_color_pressed = 2131099723;
		public static final int com_facebook_button_send_background_color = 2131099724;
		public static final int com_facebook_button_send_background_color_pressed = 2131099725;
		public static final int com_facebook_button_text_color = 2131099726;
		public static final int com_facebook_device_auth_text = 2131099727;
		public static final int com_facebook_likeboxcountview_border_color = 2131099728;
		public static final int com_facebook_likeboxcountview_text_color = 2131099729;
		public static final int com_facebook_likeview_text_color = 2131099730;
		public static final int com_facebook_messenger_blue = 2131099731;
		public static final int com_facebook_send_button_text_color = 2131099732;
		public static final int com_smart_login_code = 2131099733;
		public static final int common_gallery_card_background = 2131099734;
		public static final int common_google_signin_btn_text_dark_default = 2131099736;
		public static final int common_google_signin_btn_text_dark_disabled = 2131099737;
		public static final int common_google_signin_btn_text_dark_focused = 2131099738;
		public static final int common_google_signin_btn_text_dark_pressed = 2131099739;
		public static final int common_google_signin_btn_text_light_default = 2131099741;
		public static final int common_google_signin_btn_text_light_disabled = 2131099742;
		public static final int common_google_signin_btn_text_light_focused = 2131099743;
		public static final int common_google_signin_btn_text_light_pressed = 2131099744;
		public static final int common_google_signin_btn_tint = 2131099745;
		public static final int content_packs_lib_background_actionbar_pressed = 2131099746;
		public static final int content_packs_lib_background_button_card_disabled = 2131099747;
		public static final int content_packs_lib_background_button_card_normal = 2131099748;
		public static final int content_packs_lib_background_button_card_pressed = 2131099749;
		public static final int content_packs_lib_card_action_disabled = 2131099750;
		public static final int content_packs_lib_card_action_enabled = 2131099751;
		public static final int content_packs_lib_card_header_text = 2131099752;
		public static final int content_packs_lib_card_preview_background = 2131099753;
		/**
		 * Shares its name with DrawableRes.content_packs_lib_download_progress (2131230942) but
		 * holds 2131099754; the two are unrelated fields.
		 */
		public static final int content_packs_lib_download_progress = 2131099754;
		public static final int content_packs_lib_download_progress_background = 2131099755;
		public static final int content_packs_lib_stickers_grid_background = 2131099756;
		public static final int content_packs_lib_stickers_grid_header_background = 2131099757;

		public static final int darker = 2131099758;
		public static final int design_bottom_navigation_shadow_color = 2131099759;

		public static final int design_error = 2131099760;
		public static final int design_fab_shadow_end_color = 2131099761;
		public static final int design_fab_shadow_mid_color = 2131099762;
		public static final int design_fab_shadow_start_color = 2131099763;
		public static final int design_fab_stroke_end_inner_color = 2131099764;
		public static final int design_fab_stroke_end_outer_color = 2131099765;
		public static final int design_fab_stroke_top_inner_color = 2131099766;
		public static final int design_fab_stroke_top_outer_color = 2131099767;

		public static final int design_tint_password_toggle = 2131099769;
		public static final int dim_foreground_disabled_material_dark = 2131099772;
		public static final int dim_foreground_disabled_material_light = 2131099773;
		public static final int dim_foreground_material_dark = 2131099774;
		public static final int dim_foreground_material_light = 2131099775;
		public static final int error_color_material = 2131099776;
		public static final int gallery_row_button_background = 2131099794;
		public static final int image_filters_lib_background_actionbar_pressed = 2131099797;

		public static final int lighter = 2131099798;

		public static final int material_blue_grey_800 = 2131099799;
		public static final int material_blue_grey_900 = 2131099800;
		public static final int material_blue_grey_950 = 2131099801;
		public static final int material_deep_teal_200 = 2131099802;
		public static final int material_deep_teal_500 = 2131099803;
		public static final int material_grey_100 = 2131099804;
		public static final int material_grey_300 = 2131099805;
		public static final int material_grey_50 = 2131099806;
		public static final int material_grey_600 = 2131099807;
		public static final int material_grey_800 = 2131099808;
		public static final int material_grey_850 = 2131099809;
		public static final int material_grey_900 = 2131099810;
		public static final int notification_action_color_filter = 2131099811;
		public static final int notification_icon_bg_color = 2131099812;

		public static final int notification_material_background_media_default_color = 2131099813;

		/**
		 * primary (2131099857) and primary_dark (2131099858) are consecutive literals, and the
		 * primary_*_material_ entries continue the run from 2131099859.
		 */
		public static final int primary = 2131099857;
		public static final int primary_dark = 2131099858;

		public static final int primary_dark_material_dark = 2131099859;
		public static final int primary_dark_material_light = 2131099860;
		public static final int primary_material_dark = 2131099861;
		public static final int primary_material_light = 2131099862;
		public static final int primary_text_default_material_dark = 2131099863;
		public static final int primary_text_default_material_light = 2131099864;
		public static final int primary_text_disabled_material_dark = 2131099865;
		public static final int primary_text_disabled_material_light = 2131099866;

		public static final int ripple_material_dark = 2131099867;
		public static final int ripple_material_light = 2131099868;
		public static final int ixneren_facebook_text = 2131099869;


		public static final int secondary_text_default_material_dark = 2131099870;
		public static final int secondary_text_default_material_light = 2131099871;
		public static final int secondary_text_disabled_material_dark = 2131099872;
		public static final int secondary_text_disabled_material_light = 2131099873;
		/**
		 * Same simple name as DrawableRes.selectable_item_background, whose value is 2131231643
		 * rather than 2131099874; importing the members of both holders with static on-demand
		 * imports would make an unqualified use of this name fail to compile.
		 */
		public static final int selectable_item_background = 2131099874;
		public static final int soundpicker_background_tool_palette = 2131099878;
		public static final int soundpicker_background_tool_palette_pressed = 2131099879;
		public static final int soundpicker_background_tool_palette_selected = 2131099880;

		/**
		 * Eight blank finals assigned consecutively, 2131099881 through 2131099888, in the static
		 * block below, filling the gap between soundpicker_background_tool_palette_selected
		 * (2131099880) and soundpicker_gridview_background (2131099889). Since they are not
		 * constants, they cannot appear as case labels or annotation values, but storing them or
		 * comparing them with == works as with the literal fields.
		 */
		public static final int soundpicker_edit_sound_grid_line;
		public static final int soundpicker_edit_sound_playback_indicator;
		public static final int soundpicker_edit_sound_selection_border;
		public static final int soundpicker_edit_sound_timecode;
		public static final int soundpicker_edit_sound_timecode_shadow;
		public static final int soundpicker_edit_sound_waveform_selected;
		public static final int soundpicker_edit_sound_waveform_unselected;
		public static final int soundpicker_edit_sound_waveform_unselected_bkgnd_overlay;
		public static final int soundpicker_gridview_background = 2131099889;

		public static final int switch_thumb_disabled_material_dark = 2131099890;
		public static final int switch_thumb_disabled_material_light = 2131099891;

		public static final int switch_thumb_material_dark = 2131099892;
		public static final int switch_thumb_material_light = 2131099893;
		public static final int switch_thumb_normal_material_dark = 2131099894;
		public static final int switch_thumb_normal_material_light = 2131099895;
		public static final int tooltip_background_dark = 2131099902;
		public static final int tooltip_background_light = 2131099903;

		static {
			// Assigns the eight edit-sound colors once, when ColorRes is first initialized, in the
			// order they are declared above, which also gives ascending values. Reading, say,
			// soundpicker_edit_sound_timecode from another class runs this block first.
			soundpicker_edit_sound_grid_line = 2131099881;
			soundpicker_edit_sound_playback_indicator = 2131099882;
			soundpicker_edit_sound_selection_border = 2131099883;
			soundpicker_edit_sound_timecode = 2131099884;
			soundpicker_edit_sound_timecode_shadow = 2131099885;
			soundpicker_edit_sound_waveform_selected = 2131099886;
			soundpicker_edit_sound_waveform_unselected = 2131099887;
			soundpicker_edit_sound_waveform_unselected_bkgnd_overlay = 2131099888;
		}
	}
	
	/**
	 * Drawable constants. Eleven are blank finals, the seven icon_sound_ entries and the four
	 * sound_picker_type_ entries, bound in the static block at the end.
	 * gallery_row_remove_ads_promotion and content_packs_lib_download_progress reuse names from
	 * LayoutRes and ColorRes with different values.
	 */
	public static final class DrawableRes {
		public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
		public static final int abc_action_bar_item_background_material = 2131230727;
		public static final int abc_btn_borderless_material = 2131230728;
		public static final int abc_btn_check_material = 2131230729;
		public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
		public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
		public static final int abc_btn_colored_material = 2131230732;

		public static final int abc_btn_default_mtrl_shape = 2131230733;
		public static final int abc_btn_radio_material = 2131230734;
		public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
		public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
		public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
		public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
		public static final int abc_cab_background_internal_bg = 2131230739;

		public static final int abc_cab_background_top_material = 2131230740;
		public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
		public static final int abc_control_background_material = 2131230742;
		public static final int abc_dialog_material_background = 2131230743;

		public static final int abc_edit_text_material = 2131230744;
		public static final int abc_ic_ab_back_material = 2131230745;
		public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
		public static final int abc_ic_clear_material = 2131230747;
		public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
		public static final int abc_ic_go_search_api_material = 2131230749;
		public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
		public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
		public static final int abc_ic_menu_overflow_material = 2131230752;
		public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
		public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
		public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
		public static final int abc_ic_search_api_material = 2131230756;
		public static final int abc_ic_star_black_16dp = 2131230757;
		public static final int abc_ic_star_black_36dp = 2131230758;
		public static final int abc_ic_star_black_48dp = 2131230759;
		public static final int abc_ic_star_half_black_16dp = 2131230760;
		public static final int abc_ic_star_half_black_36dp = 2131230761;
		public static final int abc_ic_star_half_black_48dp = 2131230762;
		public static final int abc_ic_voice_search_api_material = 2131230763;
		public static final int abc_item_background_holo_dark = 2131230764;
		public static final int abc_item_background_holo_light = 2131230765;
		public static final int abc_list_divider_mtrl_alpha = 2131230766;
		public static final int abc_list_focused_holo = 2131230767;
		public static final int abc_list_longpressed_holo = 2131230768;
		public static final int abc_list_pressed_holo_dark = 2131230769;
		public static final int abc_list_pressed_holo_light = 2131230770;
		public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
		public static final int abc_list_selector_background_transition_holo_light = 2131230772;
		public static final int abc_list_selector_disabled_holo_dark = 2131230773;
		public static final int abc_list_selector_disabled_holo_light = 2131230774;
		public static final int abc_list_selector_holo_dark = 2131230775;
		public static final int abc_list_selector_holo_light = 2131230776;
		public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
		public static final int abc_popup_background_mtrl_mult = 2131230778;
		public static final int abc_ratingbar_indicator_material = 2131230779;
		public static final int abc_ratingbar_material = 2131230780;
		public static final int abc_ratingbar_small_material = 2131230781;
		public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
		public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
		public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
		public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
		public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
		public static final int abc_seekbar_thumb_material = 2131230787;
		public static final int abc_seekbar_tick_mark_material = 2131230788;
		public static final int abc_seekbar_track_material = 2131230789;
		public static final int abc_spinner_mtrl_am_alpha = 2131230790;
		public static final int abc_spinner_textfield_background_material = 2131230791;
		public static final int abc_switch_thumb_material = 2131230792;
		public static final int abc_switch_track_mtrl_alpha = 2131230793;
		public static final int abc_tab_indicator_material = 2131230794;
		public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
		public static final int abc_text_cursor_material = 2131230796;
		public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;
		public static final int abc_text_select_handle_left_mtrl_light = 2131230798;
		public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;
		public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;
		public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;
		public static final int abc_text_select_handle_right_mtrl_light = 2131230802;
		public static final int abc_textfield_activated_mtrl_alpha = 2131230803;
		public static final int abc_textfield_default_mtrl_alpha = 2131230804;
		public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;
		public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;
		public static final int abc_textfield_search_material = 2131230807;
		public static final int abc_vector_test = 2131230808;
		public static final int adslib_background_list_item = 2131230809;
		public static final int adslib_background_main = 2131230810;
		public static final int adslib_background_rounded_box = 2131230811;
		public static final int adslib_button_black = 2131230812;
		public static final int adslib_button_green = 2131230813;
		public static final int adslib_button_market = 2131230814;
		public static final int adslib_call_to_action_button = 2131230815;


		/**
		 * The four app_of_the_day_banner_ drawables are consecutive, 2131230817 to 2131230820,
		 * rising in the order of their numeric suffix.
		 */
		public static final int app_of_the_day_banner_0 = 2131230817;
		public static final int app_of_the_day_banner_1 = 2131230818;
		public static final int app_of_the_day_banner_2 = 2131230819;
		public static final int app_of_the_day_banner_3 = 2131230820;


		public static final int avd_hide_password = 2131230821;
		public static final int avd_show_password = 2131230822;
		public static final int background_overlay_tip_close_button = 2131230844;
		public static final int background_transparent_button_theme_dark = 2131230863;
		public static final int background_transparent_button_theme_light = 2131230864;

		public static final int com_facebook_auth_dialog_background = 2131230881;
		public static final int com_facebook_auth_dialog_cancel_background = 2131230882;
		public static final int com_facebook_auth_dialog_header_background = 2131230883;
		public static final int com_facebook_button_background = 2131230884;
		public static final int com_facebook_button_icon = 2131230885;
		public static final int com_facebook_button_icon_blue = 2131230886;
		public static final int com_facebook_button_icon_white = 2131230887;
		public static final int com_facebook_button_like_background = 2131230888;
		public static final int com_facebook_button_like_icon_selected = 2131230889;
		public static final int com_facebook_button_login_background = 2131230890;
		public static final int com_facebook_button_login_logo = 2131230891;
		public static final int com_facebook_button_login_silver_background = 2131230892;
		public static final int com_facebook_button_send_background = 2131230893;
		public static final int com_facebook_button_send_icon_blue = 2131230894;
		public static final int com_facebook_button_send_icon_white = 2131230895;
		public static final int com_facebook_close = 2131230896;
		public static final int com_facebook_favicon_blue = 2131230897;
		public static final int com_facebook_profile_default_icon = 2131230898;
		public static final int com_facebook_profile_picture_blank_portrait = 2131230899;
		public static final int com_facebook_profile_picture_blank_square = 2131230900;
		public static final int com_facebook_send_button_icon = 2131230901;
		public static final int com_facebook_tooltip_black_background = 2131230902;
		public static final int com_facebook_tooltip_black_bottomnub = 2131230903;
		public static final int com_facebook_tooltip_black_topnub = 2131230904;
		public static final int com_facebook_tooltip_black_xout = 2131230905;
		public static final int com_facebook_tooltip_blue_background = 2131230906;
		public static final int com_facebook_tooltip_blue_bottomnub = 2131230907;
		public static final int com_facebook_tooltip_blue_topnub = 2131230908;
		public static final int com_facebook_tooltip_blue_xout = 2131230909;
		public static final int common_code_background_button_darker = 2131230910;
		public static final int common_code_background_plus_one = 2131230911;
		public static final int common_code_download = 2131230912;
		public static final int common_code_lib_background_activity_light = 2131230913;

		public static final int common_full_open_on_phone = 2131230914;
		public static final int common_google_signin_btn_icon_dark = 2131230915;
		public static final int common_google_signin_btn_icon_dark_focused = 2131230916;
		public static final int common_google_signin_btn_icon_dark_normal = 2131230917;
		public static final int common_google_signin_btn_icon_dark_normal_background = 2131230918;
		public static final int common_google_signin_btn_icon_disabled = 2131230919;
		public static final int common_google_signin_btn_icon_light = 2131230920;
		public static final int common_google_signin_btn_icon_light_focused = 2131230921;
		public static final int common_google_signin_btn_icon_light_normal = 2131230922;
		public static final int common_google_signin_btn_icon_light_normal_background = 2131230923;
		public static final int common_google_signin_btn_text_dark = 2131230924;
		public static final int common_google_signin_btn_text_dark_focused = 2131230925;
		public static final int common_google_signin_btn_text_dark_normal = 2131230926;
		public static final int common_google_signin_btn_text_dark_normal_background = 2131230927;
		public static final int common_google_signin_btn_text_disabled = 2131230928;
		public static final int common_google_signin_btn_text_light = 2131230929;
		public static final int common_google_signin_btn_text_light_focused = 2131230930;
		public static final int common_google_signin_btn_text_light_normal = 2131230931;
		public static final int common_google_signin_btn_text_light_normal_background = 2131230932;
		public static final int content_packs_lib_background_button_card = 2131230933;
		public static final int content_packs_lib_background_button_get_more = 2131230934;
		public static final int content_packs_lib_background_card = 2131230935;
		public static final int content_packs_lib_background_card_ad_unit = 2131230936;
		public static final int content_packs_lib_background_gallery = 2131230937;
		public static final int content_packs_lib_background_gallery_button = 2131230938;
		public static final int content_packs_lib_background_stickers_grid_header_cell_selected = 2131230939;
		public static final int content_packs_lib_bg_card_pressed = 2131230940;
		public static final int content_packs_lib_bg_card_white = 2131230941;

		public static final int content_packs_lib_download_progress = 2131230942;
		public static final int content_packs_lib_ic_cancel_dark = 2131230943;
		public static final int content_packs_lib_ic_cancel_light = 2131230944;
		public static final int content_packs_lib_new_label = 2131230945;
		public static final int content_packs_lib_overlay_installed = 2131230946;
		public static final int content_packs_lib_stickers_grid_header_cell_background_selector = 2131230947;
		public static final int content_packs_lib_stickers_grid_header_cell_foreground = 2131230948;
		public static final int content_packs_lib_stickers_grid_icon_add_grey = 2131230949;
		public static final int content_packs_lib_stickers_grid_icon_all_grey = 2131230950;
		public static final int content_packs_lib_stickers_grid_icon_recent_grey = 2131230951;


		public static final int design_bottom_navigation_item_background = 2131230979;
		public static final int design_fab_background = 2131230980;
		public static final int design_ic_visibility = 2131230981;
		public static final int design_ic_visibility_off = 2131230982;
		public static final int design_password_eye = 2131230983;
		public static final int design_snackbar_background = 2131230984;
		public static final int drawer_ic_menu = 2131230985;
		public static final int exo_controls_fastforward = 2131230987;
		public static final int exo_controls_next = 2131230988;
		public static final int exo_controls_pause = 2131230989;
		public static final int exo_controls_play = 2131230990;
		public static final int exo_controls_previous = 2131230991;
		public static final int exo_controls_rewind = 2131230992;
		public static final int fabmenu_option_background = 2131230994;
		public static final int fabmenu_option_icon_background = 2131230995;
		public static final int gallery_missing_thumbnail = 2131231011;
		public static final int gallery_row_native_ad_background = 2131231012;
		public static final int gallery_row_rate_bad = 2131231013;
		public static final int gallery_row_rate_good = 2131231014;
		public static final int gallery_row_rate_neutral = 2131231015;
		/**
		 * Holds 2131231016, whereas LayoutRes.gallery_row_remove_ads_promotion holds 2131427475.
		 * Code that passes one where the other is expected still compiles, since both are plain
		 * ints, so the holder name is the only guard.
		 */
		public static final int gallery_row_remove_ads_promotion = 2131231016;
		public static final int gallery_selected_top = 2131231018;
		public static final int googleg_disabled_color_18 = 2131231021;
		public static final int googleg_standard_color_18 = 2131231022;
		public static final int ic_action_accept = 2131231031;
		public static final int ic_action_cancel = 2131231032;
		public static final int ic_action_search = 2131231034;
		public static final int ic_arrow_back = 2131231042;

		public static final int ic_launcher = 2131231113;
		public static final int ic_lock_grey = 2131231117;
		public static final int ic_plusone_medium_off_client = 2131231142;
		public static final int ic_plusone_small_off_client = 2131231143;
		public static final int ic_plusone_standard_off_client = 2131231144;
		public static final int ic_plusone_tall_off_client = 2131231145;

		public static final int ic_unlock_grey = 2131231182;
		public static final int ic_volume_down_gray = 2131231185;
		public static final int ic_volume_off_gray = 2131231186;
		public static final int ic_volume_up_gray = 2131231187;




		/**
		 * The icon_sound_ drawables are blank finals given 2131231199, 2131231216, 2131231217,
		 * 2131231218, 2131231219, 2131231221 and 2131231224 in the static block, rising in
		 * declaration order; only the three imported icons are consecutive.
		 */
		public static final int icon_sound_default;
		public static final int icon_sound_import;
		public static final int icon_sound_imported_1;
		public static final int icon_sound_imported_2;
		public static final int icon_sound_imported_3;
		public static final int icon_sound_join;
		public static final int icon_sound_mute;

		public static final int image_filter_frame_black = 2131231243;
		public static final int image_filter_frame_black2 = 2131231244;
		public static final int image_filter_frame_black_rugged = 2131231245;
		public static final int image_filter_frame_tv = 2131231246;
		/**
		 * The image_filter_icon_ suffixes only partly match StringRes's image_filter_name_
		 * strings: there is a name_grey but no icon_grey, and icon_black_and_white and icon_bw1
		 * sit beside a single name_bw, so the two lists do not pair up one-to-one by suffix.
		 */
		public static final int image_filter_icon_andy = 2131231247;
		public static final int image_filter_icon_binary = 2131231248;
		public static final int image_filter_icon_black_and_white = 2131231249;
		public static final int image_filter_icon_bloom = 2131231250;
		public static final int image_filter_icon_bluish = 2131231251;
		public static final int image_filter_icon_bw1 = 2131231252;
		public static final int image_filter_icon_champaign = 2131231253;
		public static final int image_filter_icon_colorize = 2131231254;
		public static final int image_filter_icon_cool = 2131231255;
		public static final int image_filter_icon_darky = 2131231256;
		public static final int image_filter_icon_flash = 2131231257;
		public static final int image_filter_icon_fresh = 2131231258;
		public static final int image_filter_icon_grinnish = 2131231259;
		public static final int image_filter_icon_lofi = 2131231260;
		public static final int image_filter_icon_lomo = 2131231261;
		public static final int image_filter_icon_negative = 2131231262;
		public static final int image_filter_icon_none = 2131231263;
		public static final int image_filter_icon_pinhole = 2131231264;
		public static final int image_filter_icon_rainbow = 2131231265;
		public static final int image_filter_icon_reddish = 2131231266;
		public static final int image_filter_icon_rgb = 2131231267;
		public static final int image_filter_icon_sepia = 2131231268;
		public static final int image_filter_icon_shadow = 2131231269;
		public static final int image_filter_icon_soft = 2131231270;
		public static final int image_filter_icon_tv_pro = 2131231271;
		public static final int image_filter_icon_vintage = 2131231272;
		public static final int image_filter_icon_worn = 2131231273;
		public static final int image_filter_icon_yolk = 2131231274;
		public static final int image_filter_overlay_andy = 2131231275;
		public static final int image_filter_overlay_filmgrain = 2131231276;
		public static final int image_filter_overlay_pinghole = 2131231277;
		public static final int image_filter_overlay_vignette4 = 2131231278;
		public static final int image_filter_overlay_vintage = 2131231279;
		public static final int image_filters_lib_background_actionbar_button = 2131231280;
		public static final int image_filters_lib_ic_action_accept = 2131231281;
		public static final int messenger_bubble_large_blue = 2131231394;
		public static final int messenger_bubble_large_white = 2131231395;
		public static final int messenger_bubble_small_blue = 2131231396;
		public static final int messenger_bubble_small_white = 2131231397;


		public static final int messenger_button_blue_bg_round = 2131231398;
		public static final int messenger_button_blue_bg_selector = 2131231399;
		public static final int messenger_button_send_round_shadow = 2131231400;
		public static final int messenger_button_white_bg_round = 2131231401;
		public static final int messenger_button_white_bg_selector = 2131231402;
		public static final int navigation_empty_icon = 2131231407;


		public static final int notification_action_background = 2131231410;
		public static final int notification_bg = 2131231411;
		public static final int notification_bg_low = 2131231412;
		public static final int notification_bg_low_normal = 2131231413;
		public static final int notification_bg_low_pressed = 2131231414;
		public static final int notification_bg_normal = 2131231415;


		public static final int notification_bg_normal_pressed = 2131231416;
		public static final int notification_icon = 2131231417;
		public static final int notification_icon_background = 2131231418;
		public static final int notification_template_icon_bg = 2131231419;


		public static final int notification_template_icon_low_bg = 2131231420;
		public static final int notification_tile_bg = 2131231421;
		public static final int notify_panel_notification_icon_bg = 2131231422;
		public static final int ixneren_facebook_background_activity_light = 2131231639;
		public static final int ixneren_facebook_background_holo_transparent = 2131231640;
		public static final int ixneren_facebook_background_toolbar_button = 2131231641;
		public static final int selectable_item_background = 2131231643;

		public static final int shadow_bottom = 2131231644;
		public static final int shadow_top = 2131231645;

		/**
		 * The four sound_picker_type_ drawables are declared as music, ringtone, notification,
		 * alarm, but the static block gives them values in alphabetical order of suffix: alarm
		 * 2131231659, music 2131231660, notification 2131231661, ringtone 2131231662. Picking one
		 * by its position in the declarations would not match its value order.
		 */
		public static final int sound_picker_type_music;
		public static final int sound_picker_type_ringtone;
		public static final int sound_picker_type_notification;
		public static final int sound_picker_type_alarm;
		/**
		 * The soundpicker_ drawables are literals and, like the rest of the holder, out of numeric
		 * order: soundpicker_ic_accept is 2131231672, while soundpicker_background_button three
		 * entries later is 2131231663, and soundpicker_ic_add (2131231673) and
		 * soundpicker_ic_append_music (2131231674) fall between accept and cancel (2131231675).
		 */
		public static final int soundpicker_ic_accept = 2131231672;
		public static final int soundpicker_ic_cancel=2131231675;
		public static final int soundpicker_ic_cancel_white=2131231676;
		public static final int soundpicker_background_button = 2131231663;
		public static final int soundpicker_background_palette_button = 2131231664;
		public static final int soundpicker_background_promo = 2131231665;
		public static final int soundpicker_card_selected = 2131231666;
		public static final int soundpicker_edit_sound_marker_left=2131231667;
		public static final int soundpicker_edit_sound_marker_left_normal=2131231668;
		public static final int soundpicker_edit_sound_marker_right=2131231669;
		public static final int soundpicker_edit_sound_marker_right_normal=2131231670;
		public static final int soundpicker_grid_card_foreground = 2131231671;

		public static final int soundpicker_ic_add = 2131231673;

		public static final int soundpicker_ic_append_music = 2131231674;
		public static final int soundpicker_ic_done = 2131231677;
		public static final int soundpicker_ic_music_none = 2131231678;
		public static final int soundpicker_ic_music_small = 2131231679;
		public static final int soundpicker_ic_music_small_download = 2131231680;
		public static final int soundpicker_ic_music_small_new = 2131231681;
		public static final int soundpicker_ic_note = 2131231682;
		public static final int soundpicker_ic_overflow = 2131231683;
		public static final int soundpicker_ic_volume_off_white = 2131231684;
		public static final int temp_app_of_the_day = 2131231867;
		
		public static final int tooltip_frame_dark = 2131231997;
		public static final int tooltip_frame_light = 2131231998;
		public static final int trim_activity_background_button = 2131231999;
		public static final int video_play_overlay = 2131232029;
		
		public static final int vrl_ic_accept = 2131232031;
		public static final int vrl_ic_cancel=2131232032;
		public static final int vrl_ic_hare=2131232033;
		public static final int vrl_ic_turtle=2131232034;

		static {
			// Binds the eleven blank drawables in alphabetical order of name, icon_sound_ first
			// and then sound_picker_type_, which also gives ascending values from 2131231199 to
			// 2131231662. The block runs once, at DrawableRes's first initialization; reading
			// literal drawables elsewhere does not cause it to run.
			icon_sound_default = 2131231199;
			icon_sound_import = 2131231216;
			icon_sound_imported_1 = 2131231217;
			icon_sound_imported_2 = 2131231218;
			icon_sound_imported_3 = 2131231219;
			icon_sound_join = 2131231221;
			icon_sound_mute = 2131231224;
			// alarm is assigned first although it is declared last among the type drawables; the
			// order of these assignments does not matter, because none of them reads another
			// field.
			sound_picker_type_alarm = 2131231659;
			sound_picker_type_music = 2131231660;
			sound_picker_type_notification = 2131231661;
			sound_picker_type_ringtone = 2131231662;
		}
	}

	/**
	 * Dimension constants; sound_grid_min_col_width is the single blank final, set in the static
	 * block at the end. The first entry, disabled_alpha_material_light (2131165339), is listed
	 * before the abc_ run that starts at 2131165184, and disabled_alpha_material_dark (2131165338)
	 * appears much further down.
	 */
	public static final class DimenRes {
		public static final int disabled_alpha_material_light = 2131165339;
		public static final int abc_action_bar_content_inset_material = 2131165184;
		public static final int abc_action_bar_content_inset_with_nav = 2131165185;
		public static final int abc_action_bar_default_height_material = 2131165186;
		public static final int abc_action_bar_default_padding_end_material = 2131165187;
		public static final int abc_action_bar_default_padding_start_material = 2131165188;
		public static final int abc_action_bar_elevation_material = 2131165189;
		public static final int abc_action_bar_icon_vertical_padding_material = 2131165190;
		public static final int abc_action_bar_overflow_padding_end_material = 2131165191;
		public static final int abc_action_bar_overflow_padding_start_material = 2131165192;
		public static final int abc_action_bar_progress_bar_size = 2131165193;
		public static final int abc_action_bar_stacked_max_height = 2131165194;
		public static final int abc_action_bar_stacked_tab_max_width = 2131165195;
		public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165196;
		public static final int abc_action_bar_subtitle_top_margin_material = 2131165197;
		public static final int abc_action_button_min_height_material = 2131165198;
		public static final int abc_action_button_min_width_material = 2131165199;
		public static final int abc_action_button_min_width_overflow_material = 2131165200;
		public static final int abc_alert_dialog_button_bar_height = 2131165201;
		public static final int abc_button_inset_horizontal_material = 2131165202;
		public static final int abc_button_inset_vertical_material = 2131165203;
		public static final int abc_button_padding_horizontal_material = 2131165204;
		public static final int abc_button_padding_vertical_material = 2131165205;
		public static final int abc_cascading_menus_min_smallest_width = 2131165206;
		public static final int abc_config_prefDialogWidth = 2131165207;
		public static final int abc_control_corner_material = 2131165208;

		public static final int abc_control_inset_material = 2131165209;
		public static final int abc_control_padding_material = 2131165210;
		public static final int abc_dialog_fixed_height_major = 2131165211;
		public static final int abc_dialog_fixed_height_minor = 2131165212;
		public static final int abc_dialog_fixed_width_major = 2131165213;
		public static final int abc_dialog_fixed_width_minor = 2131165214;
		public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165215;
		public static final int abc_dialog_list_padding_top_no_title = 2131165216;
		public static final int abc_dialog_min_width_major = 2131165217;
		public static final int abc_dialog_min_width_minor = 2131165218;
		public static final int abc_dialog_padding_material = 2131165219;
		public static final int abc_dialog_padding_top_material = 2131165220;
		public static final int abc_dialog_title_divider_material = 2131165221;
		public static final int abc_disabled_alpha_material_dark = 2131165222;
		public static final int abc_disabled_alpha_material_light = 2131165223;
		public static final int abc_dropdownitem_icon_width = 2131165224;
		public static final int abc_dropdownitem_text_padding_left = 2131165225;
		public static final int abc_dropdownitem_text_padding_right = 2131165226;
		public static final int abc_edit_text_inset_bottom_material = 2131165227;
		public static final int abc_edit_text_inset_horizontal_material = 2131165228;
		public static final int abc_edit_text_inset_top_material = 2131165229;
		public static final int abc_floating_window_z = 2131165230;
		public static final int abc_list_item_padding_horizontal_material = 2131165231;
		public static final int abc_panel_menu_list_width = 2131165232;

		public static final int abc_progress_bar_height_material = 2131165233;
		public static final int abc_search_view_preferred_height = 2131165234;
		public static final int abc_search_view_preferred_width = 2131165235;
		public static final int abc_seekbar_track_background_height_material = 2131165236;
		public static final int abc_seekbar_track_progress_height_material = 2131165237;
		public static final int abc_select_dialog_padding_start_material = 2131165238;
		public static final int abc_switch_padding = 2131165239;
		public static final int abc_text_size_body_1_material = 2131165240;
		public static final int abc_text_size_body_2_material = 2131165241;
		public static final int abc_text_size_button_material = 2131165242;
		public static final int abc_text_size_caption_material = 2131165243;
		public static final int abc_text_size_display_1_material = 2131165244;
		public static final int abc_text_size_display_2_material = 2131165245;
		public static final int abc_text_size_display_3_material = 2131165246;
		public static final int abc_text_size_display_4_material = 2131165247;
		public static final int abc_text_size_headline_material = 2131165248;
		public static final int abc_text_size_large_material = 2131165249;
		public static final int abc_text_size_medium_material = 2131165250;
		public static final int abc_text_size_menu_header_material = 2131165251;
		public static final int abc_text_size_menu_material = 2131165252;
		public static final int abc_text_size_small_material = 2131165253;
		public static final int abc_text_size_subhead_material = 2131165254;
		public static final int abc_text_size_subtitle_material_toolbar = 2131165255;
		public static final int abc_text_size_title_material = 2131165256;
		public static final int abc_text_size_title_material_toolbar = 2131165257;

		public static final int cardview_compat_inset_shadow = 2131165265;
		public static final int cardview_default_elevation = 2131165266;
		public static final int cardview_default_radius = 2131165267;
		public static final int com_facebook_auth_dialog_corner_radius = 2131165268;
		public static final int com_facebook_button_corner_radius = 2131165270;
		public static final int com_facebook_button_login_corner_radius = 2131165271;
		public static final int com_facebook_likeboxcountview_border_radius = 2131165272;
		public static final int com_facebook_likeboxcountview_border_width = 2131165273;
		public static final int com_facebook_likeboxcountview_caret_height = 2131165274;
		public static final int com_facebook_likeboxcountview_caret_width = 2131165275;
		public static final int com_facebook_likeboxcountview_text_padding = 2131165276;
		public static final int com_facebook_likeboxcountview_text_size = 2131165277;
		public static final int com_facebook_likeview_edge_padding = 2131165278;
		public static final int com_facebook_likeview_internal_padding = 2131165279;
		public static final int com_facebook_likeview_text_size = 2131165280;
		public static final int com_facebook_picker_divider_width = 2131165281;
		public static final int com_facebook_profilepictureview_preset_size_large = 2131165282;
		public static final int com_facebook_profilepictureview_preset_size_normal = 2131165283;
		public static final int com_facebook_profilepictureview_preset_size_small = 2131165284;
		public static final int compat_button_inset_horizontal_material = 2131165285;
		public static final int compat_button_inset_vertical_material = 2131165286;
		public static final int compat_button_padding_horizontal_material = 2131165287;
		public static final int compat_button_padding_vertical_material = 2131165288;
		public static final int compat_control_corner_material = 2131165289;

		public static final int design_appbar_elevation = 2131165300;
		public static final int design_bottom_navigation_active_item_max_width = 2131165301;
		public static final int design_bottom_navigation_active_text_size = 2131165302;
		public static final int design_bottom_navigation_elevation = 2131165303;
		public static final int design_bottom_navigation_height = 2131165304;
		public static final int design_bottom_navigation_item_max_width = 2131165305;
		public static final int design_bottom_navigation_item_min_width = 2131165306;
		public static final int design_bottom_navigation_margin = 2131165307;
		public static final int design_bottom_navigation_shadow_height = 2131165308;
		public static final int design_bottom_navigation_text_size = 2131165309;
		public static final int design_bottom_sheet_modal_elevation = 2131165310;
		public static final int design_bottom_sheet_peek_height_min = 2131165311;
		public static final int design_fab_border_width = 2131165312;
		public static final int design_fab_elevation = 2131165313;
		public static final int design_fab_image_size = 2131165314;
		public static final int design_fab_size_mini = 2131165315;
		public static final int design_fab_size_normal = 2131165316;
		public static final int design_fab_translation_z_pressed = 2131165317;
		public static final int design_navigation_elevation = 2131165318;
		public static final int design_navigation_icon_padding = 2131165319;
		public static final int design_navigation_icon_size = 2131165320;
		public static final int design_navigation_max_width = 2131165321;
		public static final int design_navigation_padding_bottom = 2131165322;
		public static final int design_navigation_separator_vertical_padding = 2131165323;
		public static final int design_snackbar_action_inline_max_width = 2131165324;
		public static final int design_snackbar_background_corner_radius = 2131165325;
		public static final int design_snackbar_elevation = 2131165326;
		public static final int design_snackbar_extra_spacing_horizontal = 2131165327;
		public static final int design_snackbar_max_width = 2131165328;
		public static final int design_snackbar_min_width = 2131165329;
		public static final int design_snackbar_padding_horizontal = 2131165330;
		public static final int design_snackbar_padding_vertical = 2131165331;
		public static final int design_snackbar_padding_vertical_2lines = 2131165332;
		public static final int design_snackbar_text_size = 2131165333;
		public static final int design_tab_max_width = 2131165334;
		public static final int design_tab_scrollable_min_width = 2131165335;
		public static final int design_tab_text_size = 2131165336;
		public static final int design_tab_text_size_2line = 2131165337;
		public static final int disabled_alpha_material_dark = 2131165338;

		public static final int fastscroll_default_thickness = 2131165343;
		public static final int fastscroll_margin = 2131165344;
		public static final int fastscroll_minimum_range = 2131165345;

		public static final int highlight_alpha_material_colored = 2131165364;
		public static final int highlight_alpha_material_dark = 2131165365;
		public static final int highlight_alpha_material_light = 2131165366;
		public static final int hint_alpha_material_dark = 2131165367;
		public static final int hint_alpha_material_light = 2131165368;
		public static final int hint_pressed_alpha_material_dark = 2131165369;
		public static final int hint_pressed_alpha_material_light = 2131165370;
		public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165371;
		public static final int item_touch_helper_swipe_escape_max_velocity = 2131165372;
		public static final int item_touch_helper_swipe_escape_velocity = 2131165373;

		/**
		 * The notification_ dimensions are split across several places: these start at 2131165377,
		 * while notification_action_icon_size (2131165375), notification_action_text_size
		 * (2131165376), notification_large_icon_height (2131165379) and
		 * notification_small_icon_background_padding (2131165385) are declared later, near the
		 * tooltip entries.
		 */
		public static final int notification_big_circle_margin = 2131165377;
		public static final int notification_content_margin_start = 2131165378;


		public static final int notification_large_icon_width = 2131165380;
		public static final int notification_main_column_padding_top = 2131165381;
		public static final int notification_media_narrow_margin = 2131165382;
		public static final int notification_right_icon_size = 2131165383;
		public static final int notification_right_side_padding_top = 2131165384;
	
		public static final int notification_small_icon_size_as_large = 2131165386;
		public static final int notification_subtext_size = 2131165387;
		public static final int notification_top_pad = 2131165388;
		public static final int notification_top_pad_large_text = 2131165389;

		public static final int banner_margin_top = 2131165263;
		public static final int banner_min_height = 2131165264;

		public static final int content_packs_lib_card_action_text_size = 2131165290;
		public static final int content_packs_lib_card_header_text_size = 2131165291;
		public static final int content_packs_lib_pack_image_height = 2131165292;


		public static final int content_packs_lib_pack_image_width = 2131165293;
		public static final int content_packs_lib_pack_preview_height = 2131165294;
		public static final int content_packs_lib_pack_preview_width = 2131165295;
		/**
		 * The contetnt_packs_lib_ names differ in spelling from the content_packs_lib_ entries
		 * above, so a prefix search for one does not find the other. Their values, 2131165296 to
		 * 2131165298, continue directly from content_packs_lib_pack_preview_width's 2131165295.
		 */
		public static final int contetnt_packs_lib_facepart_grid_item_width = 2131165296;
		public static final int contetnt_packs_lib_sticker_grid_header_item_width = 2131165297;

		public static final int contetnt_packs_lib_sticker_grid_item_width = 2131165298;

		public static final int fab_edge_distance = 2131165342;
		public static final int activity_horizontal_margin = 2131165258;
		public static final int activity_vertical_margin = 2131165259;

		public static final int adslib_back_button_margin = 2131165260;
		public static final int adslib_back_button_text_size = 2131165261;

		public static final int ixneren_facebook_photo_grid_item_width = 2131165426;
		public static final int ixneren_facebook_search_result_width = 2131165427;

		/**
		 * Blank final bound to 2131165438 in the static block, one above
		 * sound_grid_item_title_text_size's literal 2131165437. The other sound_grid_ dimensions
		 * below are literals from 2131165435 to 2131165437, so only this one is read from DimenRes
		 * at run time.
		 */
		public static final int sound_grid_min_col_width;
		public static final int sound_grid_item_margin=2131165435;
		public static final int sound_grid_item_padding=2131165436;
		public static final int sound_grid_item_title_text_size=2131165437;

		/**
		 * Holds 2131165269, which falls between com_facebook_auth_dialog_corner_radius
		 * (2131165268) and com_facebook_button_corner_radius (2131165270), both declared near the
		 * top of the holder.
		 */
		public static final int com_facebook_auth_dialog_corner_radius_oversized = 2131165269;

		public static final int side_margin = 2131165431;
		
		
		
		public static final int notification_action_icon_size = 2131165375;
		public static final int notification_action_text_size = 2131165376;
		public static final int notification_large_icon_height = 2131165379;
		public static final int notification_small_icon_background_padding = 2131165385;
		
		/**
		 * The tooltip_ dimensions run consecutively from 2131165454 to 2131165461 across the blank
		 * line in the list; blank lines in these holders carry no meaning.
		 */
		public static final int tooltip_corner_radius = 2131165454;
		public static final int tooltip_horizontal_padding = 2131165455;
		public static final int tooltip_margin = 2131165456;
		public static final int tooltip_precise_anchor_extra_offset = 2131165457;
		public static final int tooltip_precise_anchor_threshold = 2131165458;
		
		public static final int tooltip_vertical_padding = 2131165459;
		public static final int tooltip_y_offset_non_touch = 2131165460;
		public static final int tooltip_y_offset_touch = 2131165461;

		static {
			// The holder's only static assignment. Reading DimenRes.sound_grid_min_col_width from
			// another class runs this block first if it has not already run; reading a literal
			// dimension such as side_margin leaves DimenRes uninitialized and uses the number
			// compiled into the reader.
			sound_grid_min_col_width = 2131165438;
		}
	}
}
