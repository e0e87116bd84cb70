package com.ixneren.collagemaker.lib;

/**
 * Holds only constant groups and no state. Every field here is a static final int set from a
 * literal, so Java treats it as a compile-time constant. Code that reads one gets the number
 * copied into its own class file, so changing a value here only reaches that code once it is
 * recompiled.
 */
public final class ResourceIds {

	/**
	 * Every member is a compile-time int constant, so any of them can be used as a case label in a
	 * switch statement. Two fields must never share a value, or such a switch would fail to
	 * compile with a duplicate label. Values run from 2131689472 to 2131689856. The top one is
	 * still 15793791 below Integer.MAX_VALUE (2147483647), so none of them wraps negative.
	 */
	public static final class StringIds {

        /**
         * The values climb in the same order as the names sorted by character code. Upper-case
         * letters sort before underscore, and underscore sorts before lower-case letters. That is
         * why X_selected comes first at 2131689472, the lowest value in the group.
         */
        public static final int X_selected = 2131689472;
        /**
         * This sorts after X_selected because underscore (95) has a higher code than 'X' (88). It
         * sorts before every abc_ name because underscore is below 'a' (97). Its value is one
         * above X_selected: 2131689472 + 1 = 2131689473.
         */
        public static final int _1_30 = 2131689473;
        public static final int abc_action_bar_home_description = 2131689474;
        public static final int abc_action_bar_up_description = 2131689475;
        public static final int abc_action_menu_overflow_description = 2131689476;
        public static final int abc_action_mode_done = 2131689477;
        public static final int abc_activity_chooser_view_see_all = 2131689478;
        public static final int abc_activitychooserview_choose_application = 2131689479;
        public static final int abc_capital_off = 2131689480;
        public static final int abc_capital_on = 2131689481;
        public static final int abc_font_family_body_1_material = 2131689482;
        public static final int abc_font_family_body_2_material = 2131689483;
        public static final int abc_font_family_button_material = 2131689484;
        public static final int abc_font_family_caption_material = 2131689485;
        public static final int abc_font_family_display_1_material = 2131689486;
        public static final int abc_font_family_display_2_material = 2131689487;
        public static final int abc_font_family_display_3_material = 2131689488;
        public static final int abc_font_family_display_4_material = 2131689489;
        public static final int abc_font_family_headline_material = 2131689490;
        public static final int abc_font_family_menu_material = 2131689491;
        public static final int abc_font_family_subhead_material = 2131689492;
        public static final int abc_font_family_title_material = 2131689493;
        public static final int abc_search_hint = 2131689494;
        public static final int abc_searchview_description_clear = 2131689495;
        public static final int abc_searchview_description_query = 2131689496;
        public static final int abc_searchview_description_search = 2131689497;
        public static final int abc_searchview_description_submit = 2131689498;
        public static final int abc_searchview_description_voice = 2131689499;
        public static final int abc_shareactionprovider_share_with = 2131689500;
        public static final int abc_shareactionprovider_share_with_application = 2131689501;
        public static final int abc_toolbar_collapse_description = 2131689502;
        public static final int about = 2131689503;
        public static final int account = 2131689504;
        public static final int account_details = 2131689505;
        public static final int action_edit = 2131689506;
        public static final int action_save = 2131689507;
        public static final int action_settings = 2131689508;
        public static final int action_share = 2131689509;
        public static final int activate = 2131689510;
        public static final int ad = 2131689511;
        public static final int add_collage_dialog_message = 2131689512;
        public static final int add_collage_dialog_title = 2131689513;
        public static final int add_your_own_caption = 2131689514;
        public static final int add_your_own_logo = 2131689515;
        public static final int ads_removed_successfully = 2131689516;
        public static final int adslib_like_this_app = 2131689517;
        public static final int adslib_please_plus_one = 2131689518;
        public static final int adslib_please_support_our_team = 2131689519;
        public static final int adslib_plus_one_us = 2131689520;
        public static final int afternoon = 2131689521;
        public static final int animate_image = 2131689522;
        public static final int app_name = 2131689523;
        public static final int app_name_long_new = 2131689524;
        public static final int app_name_new = 2131689525;
        public static final int app_name_new_long = 2131689526;
        public static final int app_name_slideshow_maker = 2131689527;
        public static final int app_name_video_collage_maker = 2131689528;
        public static final int app_slogan = 2131689529;
        public static final int app_slogan_new = 2131689530;
        public static final int appbar_scrolling_view_behavior = 2131689531;
        public static final int apply_to_all = 2131689532;
        public static final int area = 2131689533;
        public static final int automatic = 2131689534;
        public static final int average_slide_time_value = 2131689535;
        public static final int back = 2131689536;
        public static final int background = 2131689537;
        public static final int best_value = 2131689538;
        public static final int border = 2131689539;
        public static final int bottom_sheet_behavior = 2131689540;
        public static final int brightness = 2131689541;
        public static final int brush = 2131689542;
        public static final int brush_shape = 2131689543;
        public static final int button_free_space = 2131689544;
        public static final int button_reduce_quality = 2131689545;
        public static final int buy_now = 2131689546;
        public static final int buy_pro = 2131689547;
        public static final int camera_not_available = 2131689548;
        public static final int cancel = 2131689549;
        public static final int cancel_subscription = 2131689550;
        public static final int cancelled = 2131689551;
        public static final int cancelling = 2131689552;
        public static final int cant_change_setting_while_rendering = 2131689553;
        public static final int cant_delete_current_sound = 2131689554;
        public static final int cant_delete_slideshow_being_rendered = 2131689555;
        public static final int center = 2131689556;
        public static final int character_counter_pattern = 2131689557;
        public static final int chat_with_support = 2131689558;
        public static final int christmas_2017_promo_gallery_card = 2131689559;
        public static final int clean = 2131689560;
        public static final int clear = 2131689561;
        public static final int click_to_download_from_google_play_market = 2131689562;
        public static final int clone = 2131689563;
        public static final int cm_needs_upgrade = 2131689564;
        public static final int collage = 2131689565;
        public static final int collage_deleted = 2131689566;
        public static final int color = 2131689567;
        /**
         * This field holds only an int that names a text entry. It is not the build id itself, so
         * reading it never yields that text.
         */
        public static final int com_crashlytics_android_build_id = 2131689568;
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
        public static final int com_facebook_smart_device_instructions = 2131689586;
        public static final int com_facebook_smart_device_instructions_or = 2131689587;
        public static final int com_facebook_smart_login_confirmation_cancel = 2131689588;
        public static final int com_facebook_smart_login_confirmation_continue_as = 2131689589;
        public static final int com_facebook_smart_login_confirmation_title = 2131689590;
        public static final int com_facebook_tooltip_default = 2131689591;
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
        public static final int compare_plans = 2131689610;
        public static final int confirm = 2131689611;
        public static final int confirm_delete_sound = 2131689612;
        public static final int confirm_set_as_wallpaper = 2131689613;
        public static final int congratulations = 2131689614;
        public static final int content_packs_lib_all_packs = 2131689615;
        public static final int content_packs_lib_already_installed = 2131689616;
        public static final int content_packs_lib_download = 2131689617;
        public static final int content_packs_lib_download_success = 2131689618;
        public static final int content_packs_lib_downloading = 2131689619;
        public static final int content_packs_lib_error = 2131689620;
        public static final int content_packs_lib_error_downloading_pack = 2131689621;
        public static final int content_packs_lib_error_no_network = 2131689622;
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
        public static final int contrast = 2131689636;
        public static final int copy = 2131689637;
        public static final int copyright = 2131689638;
        public static final int couldnt_open_photo = 2131689639;
        public static final int couldnt_open_slideshow = 2131689640;
        public static final int create_a_new_collage = 2131689641;
        public static final int create_collage_with_photos_from = 2131689642;
        public static final int create_longer_movies = 2131689643;
        public static final int create_slideshow_with_photos_from = 2131689644;
        public static final int creating_wallpaper = 2131689645;
        public static final int credit_bangers_font = 2131689646;
        public static final int credit_diffgame_sounds = 2131689647;
        public static final int credits = 2131689648;
        public static final int crop = 2131689649;
        public static final int crop_image = 2131689650;
        public static final int cta_remove_video_watermark = 2131689651;
        public static final int custom_slides_tab_name = 2131689652;
        public static final int cyber_week_promotion = 2131689653;
        public static final int decorator_birthday = 2131689654;
        public static final int decorator_christmas = 2131689655;
        public static final int decorator_custom = 2131689656;
        public static final int decorator_love = 2131689657;
        public static final int decorator_night = 2131689658;
        public static final int decorator_none = 2131689659;
        public static final int decorator_snow = 2131689660;
        public static final int decorator_spooky = 2131689661;
        public static final int decorator_spring = 2131689662;
        public static final int decorator_television = 2131689663;
        public static final int decorator_underwater = 2131689664;
        public static final int default_color = 2131689665;
        public static final int default_notification_channel_name = 2131689666;
        /**
         * Like every field here, this is an int constant, not the client id text. Passing the
         * field where the text is expected gives the decimal number instead.
         */
        public static final int default_web_client_id = 2131689667;
        public static final int delete = 2131689668;
        public static final int delete_X_documents_confirm = 2131689669;
        public static final int delete_X_drawings_confirm = 2131689670;
        public static final int delete_document_confirm = 2131689671;
        public static final int delete_drawing_confirm = 2131689672;
        public static final int delete_tip = 2131689673;
        public static final int demo_photos_photo_picker_tab_name = 2131689674;
        public static final int diet = 2131689675;
        public static final int diet_slim = 2131689676;
        public static final int diet_tall = 2131689677;
        public static final int director_black_fade = 2131689678;
        public static final int director_bottom_slide = 2131689679;
        public static final int director_breaking_glass = 2131689680;
        public static final int director_breaking_news = 2131689681;
        public static final int director_bubbles = 2131689682;
        public static final int director_carousel = 2131689683;
        public static final int director_clear_fade = 2131689684;
        public static final int director_clip = 2131689685;
        public static final int director_curtain = 2131689686;
        public static final int director_custom_transition = 2131689687;
        public static final int director_cut = 2131689688;
        public static final int director_diamonds = 2131689689;
        public static final int director_expose = 2131689690;
        public static final int director_fire = 2131689691;
        public static final int director_flash = 2131689692;
        public static final int director_flipper = 2131689693;
        public static final int director_heart = 2131689694;
        public static final int director_hinge = 2131689695;
        public static final int director_mask_circle_in = 2131689696;
        public static final int director_mask_circle_out = 2131689697;
        public static final int director_pan_and_zoom = 2131689698;
        public static final int director_ripple = 2131689699;
        public static final int director_rolling = 2131689700;
        public static final int director_rotate = 2131689701;
        public static final int director_rotate_3d = 2131689702;
        public static final int director_shuffle = 2131689703;
        public static final int director_slider = 2131689704;
        public static final int director_sliding_tiles = 2131689705;
        public static final int director_spiral = 2131689706;
        public static final int director_star = 2131689707;
        public static final int director_stripes = 2131689708;
        public static final int director_sumo = 2131689709;
        public static final int director_sunbeam = 2131689710;
        public static final int director_tile_rotate_3d = 2131689711;
        public static final int director_tiles = 2131689712;
        public static final int director_tractor = 2131689713;
        public static final int director_vertical_slide = 2131689714;
        public static final int director_white_fade = 2131689715;
        public static final int director_wiper = 2131689716;
        public static final int director_zipper = 2131689717;
        public static final int director_zoom_and_rotate = 2131689718;
        public static final int dismiss = 2131689719;
        public static final int dont_show_again = 2131689720;
        public static final int dont_want_to_buy = 2131689721;
        public static final int download = 2131689722;
        public static final int download_free_app_to_get_goods = 2131689723;
        public static final int draw = 2131689724;
        public static final int edit_text = 2131689725;
        public static final int editor_error_opening_document = 2131689726;
        public static final int editor_touch_to_select_color = 2131689727;
        public static final int email_support = 2131689728;
        public static final int enable_generated_collages_and_slideshows_option = 2131689729;
        public static final int enable_generated_collages_option = 2131689730;
        public static final int enable_generated_slideshows_option = 2131689731;
        public static final int ends = 2131689732;
        public static final int enjoying = 2131689733;
        public static final int enjoying_app_name_new = 2131689734;
        public static final int enlarge = 2131689735;
        public static final int enter_promo_code = 2131689736;
        public static final int enter_your_email_address = 2131689737;
        public static final int enter_your_feedback_here = 2131689738;
        public static final int eoy_sale_as_a_long_time_user = 2131689739;
        public static final int eoy_sale_description_1 = 2131689740;
        public static final int eoy_sale_description_2 = 2131689741;
        public static final int eoy_sale_eoy_sale = 2131689742;
        public static final int eoy_sale_happy_new_year = 2131689743;
        public static final int eoy_sale_receent_features = 2131689744;
        public static final int eoy_sale_use_for_holidays = 2131689745;
        public static final int erase = 2131689746;
        public static final int error = 2131689747;
        public static final int error_accessing_google_play = 2131689748;
        public static final int error_another_video_currently_rendering = 2131689749;
        public static final int error_applying_filter = 2131689750;
        public static final int error_copying_to_gallery = 2131689751;
        public static final int error_deleting_sound = 2131689752;
        public static final int error_importing_sound = 2131689753;
        public static final int error_loading_collage = 2131689754;
        public static final int error_loading_game = 2131689755;
        public static final int error_loading_game_description = 2131689756;
        public static final int error_no_space_error = 2131689757;
        public static final int error_no_space_error_device_storage = 2131689758;
        public static final int error_no_space_error_sd_card = 2131689759;
        public static final int error_no_storage = 2131689760;
        public static final int error_not_enough_space_error_device_storage = 2131689761;
        public static final int error_not_enough_space_error_title = 2131689762;
        public static final int error_out_of_memory = 2131689763;
        public static final int error_required_file_not_found = 2131689764;
        public static final int error_saving_imported_sound = 2131689765;
        public static final int error_saving_to_gallery = 2131689766;
        public static final int error_setting_as_wallpaper = 2131689767;
        public static final int error_sharing_image = 2131689768;
        public static final int error_sharing_some_images = 2131689769;
        public static final int error_storage_should_be_available = 2131689770;
        public static final int error_unsupported_file_type_import = 2131689771;
        public static final int evening = 2131689772;
        public static final int exit = 2131689773;
        public static final int exo_controls_fastforward_description = 2131689774;
        public static final int exo_controls_next_description = 2131689775;
        public static final int exo_controls_pause_description = 2131689776;
        public static final int exo_controls_play_description = 2131689777;
        public static final int exo_controls_previous_description = 2131689778;
        public static final int exo_controls_rewind_description = 2131689779;
        public static final int exo_controls_stop_description = 2131689780;
        public static final int export_movies_in_full_hd = 2131689781;
        public static final int exported_video_quality = 2131689782;
        public static final int extensions = 2131689783;
        public static final int eye_shadow = 2131689784;
        public static final int face_changer_games = 2131689785;
        public static final int face_detection_hint_front = 2131689786;
        /**
         * The values are not dense. This field is 2131689788, two above face_detection_hint_front
         * at 2131689786, so 2131689787 belongs to no field in this group. Code must never find a
         * neighbouring entry by adding or subtracting 1 from one of these values.
         */
        public static final int facebook_application_id = 2131689788;
        public static final int facebook_deeplink_url = 2131689789;
        public static final int facebook_error = 2131689790;
        /**
         * This is an int constant like the rest, not the scheme text. Matching an incoming scheme
         * against it directly compares a string with a number and never succeeds.
         */
        public static final int facebook_login_protocol_scheme = 2131689791;
        public static final int facebook_upload_warning = 2131689792;
        public static final int failed = 2131689793;
        public static final int failed_to_load_image = 2131689794;
        public static final int failed_to_load_photo = 2131689795;
        public static final int failed_to_load_sound = 2131689796;
        public static final int failed_to_load_template = 2131689797;
        public static final int failed_to_record_msg = 2131689798;
        public static final int faq = 2131689799;
        public static final int fb_page = 2131689800;
        public static final int fc2_name = 2131689801;
        public static final int fc2_promo_slogan = 2131689802;
        public static final int fc_name = 2131689803;
        public static final int fe_name = 2131689804;
        public static final int fe_needs_upgrade = 2131689805;
        public static final int fe_promo_slogan = 2131689806;
        public static final int feedback = 2131689807;
        public static final int feedback_bug = 2131689808;
        public static final int feedback_idea = 2131689809;
        public static final int feedback_love = 2131689810;
        public static final int feedback_please_rate = 2131689811;
        public static final int feedback_sent = 2131689812;
        public static final int fetching = 2131689813;
        public static final int fill = 2131689814;
        public static final int filter = 2131689815;
        /**
         * The sequence skips a value here too. filter is 2131689815 and focus is 2131689817, so
         * 2131689816 belongs to no field in this group. A loop over the range from the first to
         * the last value would reach numbers that match no field.
         */
        public static final int focus = 2131689817;
        public static final int font_filter_bold = 2131689818;
        public static final int font_filter_button_label = 2131689819;
        public static final int font_filter_italic = 2131689820;
        public static final int font_filter_subset_value_all = 2131689821;
        public static final int font_filter_subset_value_arabic = 2131689822;
        public static final int font_filter_subset_value_bengali = 2131689823;
        public static final int font_filter_subset_value_cyrillic = 2131689824;
        public static final int font_filter_subset_value_devanagari = 2131689825;
        public static final int font_filter_subset_value_greek = 2131689826;
        public static final int font_filter_subset_value_gujarati = 2131689827;
        public static final int font_filter_subset_value_gurmukhi = 2131689828;
        public static final int font_filter_subset_value_hebrew = 2131689829;
        public static final int font_filter_subset_value_kannada = 2131689830;
        public static final int font_filter_subset_value_khmer = 2131689831;
        public static final int font_filter_subset_value_latin = 2131689832;
        public static final int font_filter_subset_value_malayalam = 2131689833;
        public static final int font_filter_subset_value_myanmar = 2131689834;
        public static final int font_filter_subset_value_oriya = 2131689835;
        public static final int font_filter_subset_value_sinhala = 2131689836;
        public static final int font_filter_subset_value_tamil = 2131689837;
        public static final int font_filter_subset_value_telugu = 2131689838;
        public static final int font_filter_subset_value_thai = 2131689839;
        public static final int font_filter_subset_value_vietnamese = 2131689840;
        public static final int fontpicker_action_cancel = 2131689841;
        public static final int fontpicker_action_done = 2131689842;
        public static final int fontpicker_add_more_fonts = 2131689843;
        public static final int fontpicker_choose_font_title = 2131689844;
        public static final int fontpicker_download_failed = 2131689845;
        public static final int foreground_notification_channel_name = 2131689846;
        public static final int forgot_my_password = 2131689847;
        public static final int frame = 2131689848;
        public static final int free = 2131689849;
        public static final int free_extensions = 2131689850;
        public static final int free_plan_description = 2131689851;
        public static final int free_plan_title = 2131689852;
        public static final int free_trial = 2131689853;
        public static final int free_trial_activated = 2131689854;
        public static final int free_trial_description = 2131689855;
        /**
         * This is the highest value in the group, 2131689856. From the lowest value, 2131689472,
         * that span covers 385 numbers. Two of them, 2131689787 and 2131689816, belong to no
         * field, so the group has 383 fields. A table sized by the span, rather than by the field
         * count, has two slots no field fills.
         */
        public static final int free_trial_ended = 2131689856;

	}
}
