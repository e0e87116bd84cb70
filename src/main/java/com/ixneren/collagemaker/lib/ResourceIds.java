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


// Resource identifier constants; the string resource identifiers are grouped in a nested class.
  
  /**
   * Nested holder for string identifiers. Every initialized field is a static final int with a
   * constant initializer, so javac copies the number into each class that reads it. If a value
   * here changes, classes compiled against the old value keep the old number until they are
   * rebuilt too.
   */
    /**
     * Entries are sorted by name, and where a value is given it rises with that order. No two
     * initialized entries share a value. All values sit just below Integer.MAX_VALUE (2147483647);
     * this first one is 2147483647 - 2131689857 = 15793790 below it, so they fit a signed int
     * literal with room to spare.
     */
    public final static int free_trial_ends_in = 2131689857;
    public final static int from_the_creators_of = 2131689858;
    /**
     * The fui_ entries form one unbroken run from 2131689859 to 2131689929. That is 2131689929 -
     * 2131689859 + 1 = 71 values for 71 names, one per line, so each name's value is the first
     * value plus its offset in the run.
     */
    public final static int fui_accessibility_logo = 2131689859;
    public final static int fui_button_text_save = 2131689860;
    public final static int fui_button_text_send = 2131689861;
    public final static int fui_code_sent = 2131689862;
    public final static int fui_confirm_recovery_body = 2131689863;
    public final static int fui_continue_phone_login = 2131689864;
    public final static int fui_create_account_preamble_pp_only = 2131689865;
    public final static int fui_create_account_preamble_tos_and_pp = 2131689866;
    public final static int fui_create_account_preamble_tos_only = 2131689867;
    public final static int fui_default_toolbar_title = 2131689868;
    public final static int fui_done = 2131689869;
    public final static int fui_email_account_creation_error = 2131689870;
    public final static int fui_email_hint = 2131689871;
    public final static int fui_enter_confirmation_code = 2131689872;
    public final static int fui_error_email_does_not_exist = 2131689873;
    public final static int fui_error_quota_exceeded = 2131689874;
    public final static int fui_error_session_expired = 2131689875;
    public final static int fui_error_too_many_attempts = 2131689876;
    public final static int fui_error_user_collision = 2131689877;
    public final static int fui_general_error = 2131689878;
    public final static int fui_idp_name_facebook = 2131689879;
    public final static int fui_idp_name_google = 2131689880;
    public final static int fui_idp_name_twitter = 2131689881;
    public final static int fui_incorrect_code_dialog_body = 2131689882;
    public final static int fui_incorrect_code_dialog_positive_button_text = 2131689883;
    public final static int fui_invalid_email_address = 2131689884;
    public final static int fui_invalid_phone_number = 2131689885;
    public final static int fui_missing_email_address = 2131689886;
    public final static int fui_name_hint = 2131689887;
    public final static int fui_next_default = 2131689888;
    public final static int fui_password_hint = 2131689889;
    public final static int fui_password_recovery_body = 2131689890;
    public final static int fui_phone_hint = 2131689891;
    public final static int fui_privacy_policy = 2131689892;
    public final static int fui_progress_dialog_checking_accounts = 2131689893;
    public final static int fui_progress_dialog_loading = 2131689894;
    public final static int fui_progress_dialog_sending = 2131689895;
    public final static int fui_progress_dialog_signing_in = 2131689896;
    public final static int fui_progress_dialog_signing_up = 2131689897;
    public final static int fui_provider_name_email = 2131689898;
    public final static int fui_provider_name_phone = 2131689899;
    public final static int fui_required_field = 2131689900;
    public final static int fui_resend_code = 2131689901;
    public final static int fui_resend_code_in = 2131689902;
    public final static int fui_resending = 2131689903;
    public final static int fui_retrieving_sms = 2131689904;
    public final static int fui_sign_in_default = 2131689905;
    public final static int fui_sign_in_with_email = 2131689906;
    public final static int fui_sign_in_with_facebook = 2131689907;
    public final static int fui_sign_in_with_google = 2131689908;
    public final static int fui_sign_in_with_phone = 2131689909;
    public final static int fui_sign_in_with_phone_number = 2131689910;
    public final static int fui_sign_in_with_twitter = 2131689911;
    public final static int fui_signed_in_with_specific_account = 2131689912;
    public final static int fui_sms_terms_of_service = 2131689913;
    public final static int fui_terms_of_service = 2131689914;
    public final static int fui_title_confirm_recover_password = 2131689915;
    public final static int fui_title_recover_password_activity = 2131689916;
    public final static int fui_title_register_email = 2131689917;
    public final static int fui_title_welcome_back_idp_prompt = 2131689918;
    public final static int fui_title_welcome_back_password_prompt = 2131689919;
    public final static int fui_trouble_signing_in = 2131689920;
    public final static int fui_verified = 2131689921;
    public final static int fui_verify_phone_number = 2131689922;
    public final static int fui_verify_phone_number_title = 2131689923;
    public final static int fui_verify_your_phone_title = 2131689924;
    public final static int fui_verifying = 2131689925;
    public final static int fui_welcome_back_email_header = 2131689926;
    public final static int fui_welcome_back_idp_header = 2131689927;
    public final static int fui_welcome_back_idp_prompt = 2131689928;
    public final static int fui_welcome_back_password_prompt_body = 2131689929;
    /**
     * Numbering carries straight on from the end of the fui_ run (2131689929 + 1 = 2131689930), so
     * the prefix groups share a single sequence rather than each starting its own range.
     */
    public final static int full_hd = 2131689930;
    public final static int fuse = 2131689931;
    public final static int generated_collages = 2131689936;
    public final static int generated_slideshows = 2131689937;
    public final static int get_full_access = 2131689938;
    public final static int get_help = 2131689939;
    public final static int get_it = 2131689940;
    public final static int get_it_free = 2131689941;
    public final static int get_more_photos = 2131689942;
    public final static int get_more_stickers = 2131689943;
    public final static int get_support = 2131689944;
    public final static int gif_activity_title = 2131689945;
    public final static int gif_conversion_failed_error_msg = 2131689946;
    public final static int gif_search_returned_no_results_error_msg = 2131689947;
    public final static int gif_sticker = 2131689948;
    public final static int gif_type_trending = 2131689949;
    public final static int give_feedback = 2131689950;
    public final static int gmail_upload_warning = 2131689951;
    public final static int good_for_one_year = 2131689952;
    public final static int good_forever = 2131689953;
    /**
     * The sequence is not contiguous. The previous value is 2131689953 and this one is 2131689958,
     * so 2131689954 to 2131689957 belong to no name in this list. Code that walks from one value
     * to the next must not assume every number in between is declared here.
     */
    public final static int got_it = 2131689958;
    public final static int h265_setting_description = 2131689960;
    public final static int has_promo_code = 2131689961;
    public final static int have_some_fun = 2131689962;
    /**
     * The help entries form an unbroken run from 2131689963 to 2131690016, which is 54 values for
     * 54 names. Adding or removing a help_ name inside the run would shift or break that
     * one-per-line stepping.
     */
    public final static int help = 2131689963;
    public final static int help_click_photo_to_open = 2131689964;
    public final static int help_click_to_enter_text = 2131689965;
    public final static int help_clone_dest = 2131689966;
    public final static int help_clone_size = 2131689967;
    public final static int help_clone_source = 2131689968;
    public final static int help_compare_before_after = 2131689969;
    public final static int help_decorators = 2131689970;
    public final static int help_drag_corner_handle = 2131689971;
    public final static int help_filters = 2131689972;
    public final static int help_focus_drag = 2131689973;
    public final static int help_focus_intensity = 2131689974;
    public final static int help_focus_scale = 2131689975;
    public final static int help_gestures = 2131689976;
    public final static int help_handle = 2131689977;
    public final static int help_long_click = 2131689978;
    public final static int help_many_stickers = 2131689979;
    public final static int help_mix_background = 2131689980;
    public final static int help_mix_erase = 2131689981;
    public final static int help_mix_erase_tip = 2131689982;
    public final static int help_mix_move = 2131689983;
    public final static int help_mix_opacity = 2131689984;
    public final static int help_mix_restore = 2131689985;
    public final static int help_mix_wand = 2131689986;
    public final static int help_mix_wand_tip = 2131689987;
    public final static int help_move = 2131689988;
    public final static int help_multi_animation = 2131689989;
    public final static int help_multi_source = 2131689990;
    public final static int help_music = 2131689991;
    public final static int help_one_finger_apply = 2131689992;
    public final static int help_one_finger_draw = 2131689993;
    public final static int help_reshape_enlarge = 2131689994;
    public final static int help_reshape_slider = 2131689995;
    public final static int help_reshape_smudge = 2131689996;
    public final static int help_rotate = 2131689997;
    public final static int help_rotate_straighten = 2131689998;
    public final static int help_select_color = 2131689999;
    public final static int help_select_photo_color = 2131690000;
    public final static int help_share = 2131690001;
    public final static int help_smooth = 2131690002;
    public final static int help_smudge = 2131690003;
    public final static int help_sticker_color = 2131690004;
    public final static int help_sticker_drag = 2131690005;
    public final static int help_stickers_text = 2131690006;
    public final static int help_text_drag = 2131690007;
    public final static int help_text_edit = 2131690008;
    public final static int help_text_fonts = 2131690009;
    public final static int help_touch_to_edit = 2131690010;
    public final static int help_two_fingers_move = 2131690011;
    public final static int help_undo_redo = 2131690012;
    public final static int help_video_play = 2131690013;
    public final static int help_video_unavaliable_msg = 2131690014;
    public final static int help_whiten = 2131690015;
    public final static int help_zoom = 2131690016;
    public final static int hint_search = 2131690017;
    public final static int hw_acceleration = 2131690018;
    public final static int image_file = 2131690019;
    /**
     * The image_filter_name_ entries run from 2131690020 to 2131690047, which is 28 values for 28
     * names in name order. image_filter_name_none is part of the run rather than kept apart from
     * it.
     */
    public final static int image_filter_name_andy = 2131690020;
    public final static int image_filter_name_binary = 2131690021;
    public final static int image_filter_name_bloom = 2131690022;
    public final static int image_filter_name_bluish = 2131690023;
    public final static int image_filter_name_bw = 2131690024;
    public final static int image_filter_name_champaign = 2131690025;
    public final static int image_filter_name_colorize = 2131690026;
    public final static int image_filter_name_cool = 2131690027;
    public final static int image_filter_name_darky = 2131690028;
    public final static int image_filter_name_flash = 2131690029;
    public final static int image_filter_name_fresh = 2131690030;
    public final static int image_filter_name_grey = 2131690031;
    public final static int image_filter_name_grinnish = 2131690032;
    public final static int image_filter_name_lofi = 2131690033;
    public final static int image_filter_name_lomo = 2131690034;
    public final static int image_filter_name_negative = 2131690035;
    public final static int image_filter_name_none = 2131690036;
    public final static int image_filter_name_pinhole = 2131690037;
    public final static int image_filter_name_rainbow = 2131690038;
    public final static int image_filter_name_reddish = 2131690039;
    public final static int image_filter_name_rgb = 2131690040;
    public final static int image_filter_name_sepia = 2131690041;
    public final static int image_filter_name_shadow = 2131690042;
    public final static int image_filter_name_soft = 2131690043;
    public final static int image_filter_name_tv_pro = 2131690044;
    public final static int image_filter_name_vintage = 2131690045;
    public final static int image_filter_name_worn = 2131690046;
    public final static int image_filter_name_yolk = 2131690047;
    /**
     * The image_filters_lib_ entries follow on directly from the filter names (2131690047 + 1 =
     * 2131690048), so the two groups are adjacent in value as well as in name order.
     */
    public final static int image_filters_lib_applying_filter = 2131690048;
    public final static int image_filters_lib_error_applying_filter = 2131690049;
    public final static int image_filters_lib_filter_image = 2131690050;
    public final static int image_filters_lib_save_failed = 2131690051;
    public final static int image_sticker = 2131690052;
    public final static int import_sound = 2131690053;
    public final static int import_your_own_music = 2131690054;
    public final static int include_my_email = 2131690055;
    public final static int informal_confirm = 2131690056;
    public final static int inner = 2131690057;
    public final static int install = 2131690058;
    public final static int invalid_code = 2131690059;
    public final static int invite_a_friend = 2131690060;
    public final static int later = 2131690061;
    public final static int learn_more = 2131690062;
    public final static int left = 2131690063;
    public final static int lighting = 2131690064;
    public final static int like_this_app = 2131690065;
    public final static int limited_time_offer = 2131690066;
    public final static int linear = 2131690067;
    public final static int lipstick = 2131690068;
    public final static int live_chat = 2131690069;
    public final static int loading = 2131690070;
    public final static int logged_in_as = 2131690071;
    public final static int makeup = 2131690072;
    public final static int margin = 2131690073;
    public final static int market_link_quiz_referrer = 2131690074;
    public final static int max_movie_length_min = 2131690075;
    public final static int message_missing_files = 2131690076;
    public final static int message_reset_to_original_many_confirm = 2131690077;
    public final static int message_reset_to_original_single_confirm = 2131690078;
    public final static int message_try_another_song = 2131690079;
    public final static int messenger_send_button_text = 2131690080;
    public final static int mirror = 2131690081;
    public final static int mirror_horizontally = 2131690082;
    public final static int mirror_vertically = 2131690083;
    public final static int missing_files = 2131690084;
    public final static int missing_photo_click_to_fix_msg = 2131690085;
    public final static int missing_video_click_to_fix_msg = 2131690086;
    public final static int missing_video_file = 2131690087;
    public final static int mix = 2131690088;
    public final static int mix_select_background_message = 2131690089;
    public final static int mix_wand_message = 2131690090;
    public final static int month = 2131690091;
    public final static int more = 2131690092;
    public final static int more_apps_list = 2131690093;
    public final static int more_free_content = 2131690094;
    public final static int more_plans = 2131690095;
    public final static int morning = 2131690096;
    public final static int move = 2131690097;
    public final static int movie_creation = 2131690098;
    public final static int movie_render_setting_description = 2131690099;
    public final static int movie_render_setting_title = 2131690100;
    public final static int need_more_help = 2131690111;
    public final static int network_error = 2131690112;
    public final static int new_autogenerated_slideshow = 2131690114;
    public final static int new_document = 2131690115;
    public final static int next = 2131690116;
    public final static int night = 2131690117;
    public final static int no = 2131690118;
    public final static int no_generated_collages = 2131690119;
    public final static int no_generated_slideshows = 2131690120;
    public final static int no_internet_connection = 2131690121;
    public final static int noon = 2131690124;
    public final static int not_enjoying = 2131690125;
    public final static int not_now = 2131690126;
    public final static int not_signed_in = 2131690127;
    public final static int notification_text_2017_sale = 2131690128;
    public final static int notification_text_video_feature = 2131690130;
    public final static int notification_title_2017_sale = 2131690131;
    public final static int notification_title_video_feature = 2131690133;
    public final static int notifications = 2131690134;
    public final static int notify_me_when_there_are_new_generated_collages = 2131690135;
    public final static int notify_me_when_there_are_new_generated_slideshows = 2131690136;
    public final static int notify_when_done = 2131690137;
    public final static int offer_wall_promo_cta = 2131690138;
    public final static int offer_wall_promo_title = 2131690139;
    public final static int onboard_start = 2131690140;
    public final static int opacity = 2131690141;
    public final static int operation_already_in_progress = 2131690142;
    public final static int our_photography_apps = 2131690143;
    public final static int outer = 2131690144;
    public final static int overlay_slide_default_text = 2131690145;
    /**
     * Another gap in the sequence: the previous value is 2131690145 and this one is 2131690150, so
     * 2131690146 to 2131690149 have no name here. From this line the packs_ entries run unbroken
     * to 2131690234, which is 2131690234 - 2131690150 + 1 = 85 values for 85 names.
     */
    public final static int packs_animals_description = 2131690150;
    public final static int packs_animated_stickers_201709_description = 2131690151;
    public final static int packs_animated_stickers_pack1_description = 2131690152;
    public final static int packs_animated_stickers_preinstalled_description = 2131690153;
    public final static int packs_basic_fonts_description = 2131690154;
    public final static int packs_classic_frames_description = 2131690155;
    public final static int packs_crop_shapes_description = 2131690156;
    public final static int packs_fonts_arabic_description = 2131690157;
    public final static int packs_fonts_cyrillic_description = 2131690158;
    public final static int packs_fonts_funky_description = 2131690159;
    public final static int packs_fonts_handwriting_description = 2131690160;
    public final static int packs_fonts_hindi_description = 2131690161;
    public final static int packs_fonts_modern_description = 2131690162;
    public final static int packs_fonts_more_fonts_description = 2131690163;
    public final static int packs_fonts_sketchy_description = 2131690164;
    public final static int packs_fonts_special_effects_description = 2131690165;
    public final static int packs_frames2_description = 2131690166;
    public final static int packs_frames3_description = 2131690167;
    public final static int packs_hanuka_description = 2131690168;
    public final static int packs_newyear_description = 2131690169;
    public final static int packs_pink_faces_description = 2131690170;
    public final static int packs_sounds_xmas_2015_description = 2131690171;
    public final static int packs_special_effects_description = 2131690172;
    public final static int packs_sports1_description = 2131690173;
    public final static int packs_stickers_4th_of_july_description = 2131690174;
    public final static int packs_stickers_animals_description = 2131690175;
    public final static int packs_stickers_back_to_school_description = 2131690176;
    public final static int packs_stickers_bff_description = 2131690177;
    public final static int packs_stickers_birthday_cartoons_description = 2131690178;
    public final static int packs_stickers_birthday_description = 2131690179;
    public final static int packs_stickers_christmas_description = 2131690180;
    public final static int packs_stickers_christmas_doodles_description = 2131690181;
    public final static int packs_stickers_christmas_photo_booth_description = 2131690182;
    public final static int packs_stickers_christmas_stickers_description = 2131690183;
    public final static int packs_stickers_donuts_description = 2131690184;
    public final static int packs_stickers_empoticons_description = 2131690185;
    public final static int packs_stickers_extra_description = 2131690186;
    public final static int packs_stickers_flags_description = 2131690187;
    public final static int packs_stickers_flowers_and_plants_description = 2131690188;
    public final static int packs_stickers_food_description = 2131690189;
    public final static int packs_stickers_funky_description = 2131690190;
    public final static int packs_stickers_halloween_description = 2131690191;
    public final static int packs_stickers_halloween_icons_description = 2131690192;
    public final static int packs_stickers_happy_bday_labels_description = 2131690193;
    public final static int packs_stickers_happy_chinese_new_year_description = 2131690194;
    public final static int packs_stickers_happy_easter_description = 2131690195;
    public final static int packs_stickers_happy_fathers_day_description = 2131690196;
    public final static int packs_stickers_happy_holi_description = 2131690197;
    public final static int packs_stickers_happy_holidays_description = 2131690198;
    public final static int packs_stickers_happy_new_year_description = 2131690199;
    public final static int packs_stickers_hashtags_extension_pack_description = 2131690200;
    public final static int packs_stickers_hello_autumn_description = 2131690201;
    public final static int packs_stickers_hello_summer_description = 2131690202;
    public final static int packs_stickers_holidays_description = 2131690203;
    public final static int packs_stickers_icecream_you_scream_description = 2131690204;
    public final static int packs_stickers_its_party_time_description = 2131690205;
    public final static int packs_stickers_kawaii_ghosts_description = 2131690206;
    public final static int packs_stickers_love_badges_description = 2131690207;
    public final static int packs_stickers_mix_description = 2131690208;
    public final static int packs_stickers_mothers_day_description = 2131690209;
    public final static int packs_stickers_new_baby_description = 2131690210;
    public final static int packs_stickers_new_year_2017_description = 2131690211;
    public final static int packs_stickers_people_description = 2131690212;
    public final static int packs_stickers_pink_faces_description = 2131690213;
    public final static int packs_stickers_rio2016_description = 2131690214;
    public final static int packs_stickers_romantic_cartoons_description = 2131690215;
    public final static int packs_stickers_seasons_greetings_description = 2131690216;
    public final static int packs_stickers_selfie_description = 2131690217;
    public final static int packs_stickers_shape_of_my_heart_description = 2131690218;
    public final static int packs_stickers_sketched_speech_bubbles_description = 2131690219;
    public final static int packs_stickers_speech_bubbles_description = 2131690220;
    public final static int packs_stickers_speech_bubbles_extension_pack_description = 2131690221;
    public final static int packs_stickers_sport1_description = 2131690222;
    public final static int packs_stickers_sport_description = 2131690223;
    public final static int packs_stickers_spring_spirit_description = 2131690224;
    public final static int packs_stickers_st_patricks_day_description = 2131690225;
    public final static int packs_stickers_summer_vacation_description = 2131690226;
    public final static int packs_stickers_thanksgiving_clipart_description = 2131690227;
    public final static int packs_stickers_the_best_things_in_life_are_sweet_description = 2131690228;
    public final static int packs_stickers_transportation_description = 2131690229;
    public final static int packs_stickers_trick_or_treat_description = 2131690230;
    public final static int packs_stickers_tropical_paradise_description = 2131690231;
    public final static int packs_stickers_valentine_2016_description = 2131690232;
    public final static int packs_stickers_white_description = 2131690233;
    public final static int packs_stickers_zombies_description = 2131690234;

/**
 * Generated resource id holder. The nested StringIds class holds string resource ids.
 */
    /**
     * Each field is an int id for a string resource. A field given a literal is a compile-time
     * constant, so the Java compiler copies its value into every class that reads it. A changed
     * value reaches those callers only after they are recompiled too. Apart from the gap noted
     * before promo_context_menu, values rise by exactly one per entry in name order.
     */
        /**
         * In hex, 2131690235 is 0x7F0F02FB (2131690235 - 0x7F000000 = 983803 = 0x0F02FB). Every
         * value in this class lies between 0x7F0F0000 and 0x7F0FFFFF, so all share the 0x7F0F
         * prefix and differ only in the low 16 bits.
         */
        public static final int packs_textures1_description = 2131690235;
        public static final int packs_textures2_description = 2131690236;
        public static final int packs_textures3_description = 2131690237;
        public static final int packs_textures_animal_description = 2131690238;
        public static final int packs_textures_aztec_tribal_description = 2131690239;
        public static final int packs_textures_black_and_white_description = 2131690240;
        public static final int packs_textures_fast_food_description = 2131690241;
        public static final int packs_textures_floral_description = 2131690242;
        public static final int packs_textures_funny_animals_description = 2131690243;
        public static final int packs_textures_geometric_description = 2131690244;
        public static final int packs_textures_hearts_description = 2131690245;
        public static final int packs_textures_polka_description = 2131690246;
        public static final int packs_textures_rain_description = 2131690247;
        public static final int packs_textures_royal_vintage_description = 2131690248;
        public static final int packs_textures_sweet_description = 2131690249;
        public static final int packs_textures_valentines_hearts_description = 2131690250;
        public static final int packs_textures_vintage_floral_description = 2131690251;
        public static final int packs_textures_vintage_pink_description = 2131690252;
        public static final int packs_usa_content_description = 2131690253;
        public static final int packs_xmas_2015_1_description = 2131690254;
        public static final int packs_xmas_2015_2_description = 2131690255;
        public static final int packs_xmas_description = 2131690256;
        public static final int packs_zombies_description = 2131690257;
        public static final int partial_error_saving_to_gallery = 2131690258;
        public static final int password_toggle_content_description = 2131690259;
        public static final int path_password_eye = 2131690260;
        public static final int path_password_eye_mask_strike_through = 2131690261;
        public static final int path_password_eye_mask_visible = 2131690262;
        public static final int path_password_strike_through = 2131690263;
        public static final int paywall_dialog_high_quality = 2131690264;
        public static final int paywall_dialog_number_of_slides = 2131690265;
        public static final int paywall_dialog_number_of_slides_after_selection = 2131690266;
        public static final int paywall_dialog_overlay_and_logo = 2131690267;
        public static final int paywall_dialog_show_watermark = 2131690268;
        public static final int paywall_dialog_slideshow_length = 2131690269;
        public static final int pb_name = 2131690270;
        public static final int pcm_name = 2131690271;
        public static final int pcm_promo_backgrounds = 2131690272;
        public static final int pcm_promo_easy_to_use = 2131690273;
        public static final int pcm_promo_layouts = 2131690274;
        public static final int pcm_promo_slogan = 2131690275;
        public static final int pcm_promo_stickers = 2131690276;
        public static final int pcm_promo_text = 2131690277;
        public static final int permission_explain_mandatory_record_audio = 2131690278;
        /**
         * This field and the other declarations without an initializer are blank finals. Java
         * requires each of them to be assigned exactly once in a static initializer of this class,
         * or the class does not compile. They are not constant expressions, so they are read at
         * run time, are not copied into callers, and cannot be used as case labels in a switch. A
         * read that happens while this class is still being initialized, before the assignment,
         * sees 0.
         */
        /**
         * Blank final like the one above. A switch over ids cannot name it in a case, so code that
         * branches on it has to use if/else comparisons.
         */
        public static final int permission_explain_record_audio = 2131690281;
        public static final int photography_suite = 2131690282;
        public static final int photopicker_action_device_gallery = 2131690283;
        public static final int photopicker_action_shoot_video = 2131690284;
        public static final int photopicker_action_take_photo = 2131690285;
        public static final int photopicker_activate_google_photos = 2131690286;
        public static final int photopicker_album = 2131690287;
        public static final int photopicker_enter_image_search = 2131690288;
        public static final int photopicker_error = 2131690289;
        public static final int photopicker_error_cant_access_storage_device = 2131690290;
        public static final int photopicker_error_cant_load_images = 2131690291;
        public static final int photopicker_error_facebook_login = 2131690292;
        public static final int photopicker_error_listing_gallery_albums = 2131690293;
        public static final int photopicker_error_loading_instagram_images = 2131690294;
        public static final int photopicker_facebook_error = 2131690295;
        /**
         * The gallery, instagram and search tab labels below are also blank finals. They are read
         * at run time, unlike the constant tab labels for faces and videos next to them.
         */
        public static final int photopicker_faces_tab_label = 2131690297;
        public static final int photopicker_imagesearch_error = 2131690299;
        public static final int photopicker_login_to_instagram = 2131690301;
        public static final int photopicker_max_images = 2131690302;
        public static final int photopicker_min_images = 2131690303;
        public static final int photopicker_no_instagram_images = 2131690304;
        public static final int photopicker_nothing_selected = 2131690305;
        public static final int photopicker_search_err_no_matches = 2131690306;
        public static final int photopicker_search_err_not_connected = 2131690307;
        public static final int photopicker_select_photos = 2131690309;
        public static final int photopicker_select_photos_and_videos = 2131690310;
        public static final int photopicker_stock_photos_error = 2131690311;
        public static final int photopicker_videos_tab_label = 2131690312;
        public static final int photopicker_warning_some_images_could_not_be_loaded = 2131690313;
        public static final int photopicker_zoom_in_cancel = 2131690314;
        public static final int photopicker_zoom_in_select = 2131690315;
        /**
         * Both photoshoot_past_memories entries are blank finals and follow the same
         * initialization rule as permission_explain_mandatory_storage.
         */
        public static final int photosuite_diffgame_share_title = 2131690318;
        public static final int photosuite_download = 2131690319;
        public static final int photosuite_game_play_next = 2131690320;
        public static final int photosuite_game_promotion_dialog_text = 2131690321;
        public static final int photosuite_post_share_wall_continue_editing = 2131690322;
        public static final int photosuite_post_share_wall_extensions_header = 2131690323;
        public static final int photosuite_post_share_wall_recommended_for_you = 2131690324;
        public static final int photosuite_post_share_wall_sponsored = 2131690325;
        public static final int photosuite_quiz_not_shared = 2131690326;
        public static final int photosuite_quiz_score = 2131690327;
        public static final int photosuite_quiz_score_bad = 2131690328;
        public static final int photosuite_quiz_score_high = 2131690329;
        public static final int photosuite_quiz_score_low = 2131690330;
        public static final int photosuite_quiz_score_perfect = 2131690331;
        public static final int photosuite_quiz_share_call_for_action = 2131690332;
        public static final int photosuite_quiz_share_fb_title = 2131690333;
        public static final int photosuite_quiz_share_message = 2131690334;
        public static final int photosuite_quiz_share_results = 2131690335;
        public static final int photosuite_quiz_share_title = 2131690336;
        public static final int photosuite_quiz_shared_with = 2131690337;
        public static final int photosuite_quiz_try_again = 2131690338;
        public static final int photosuite_score = 2131690339;
        public static final int pick_exporter = 2131690340;
        public static final int plan = 2131690341;
        public static final int plans_and_subscription_info = 2131690342;
        public static final int please_rate = 2131690343;
        public static final int please_rate_app = 2131690344;
        public static final int please_rate_card = 2131690345;
        public static final int please_wait = 2131690346;
        public static final int plus_all_of_these = 2131690347;
        public static final int plus_one_us = 2131690348;
        public static final int powder = 2131690349;
        /**
         * preparing_collage and preparing_collage2 are blank finals. The constants on either side
         * of them are ordinary literals.
         */
        public static final int preparing_file = 2131690352;
        public static final int preparing_file_X = 2131690353;
        public static final int preview = 2131690354;
        public static final int previous = 2131690355;
        public static final int pro = 2131690356;
        /**
         * No field in this class holds 2131690357, the value between pro (2131690356) and this
         * entry (2131690358). Lookups cannot assume that every number in the range has a name
         * here.
         */
        public static final int promo_context_menu = 2131690358;
        public static final int promo_crop = 2131690359;
        public static final int promo_easy = 2131690360;
        public static final int promo_filter = 2131690361;
        public static final int promo_gestures = 2131690362;
        public static final int promo_many_backgrounds = 2131690363;
        public static final int promo_many_layouts = 2131690364;
        public static final int promo_many_stickers = 2131690365;
        public static final int promo_multi_source = 2131690366;
        public static final int promo_text_fonts = 2131690367;
        public static final int promo_video_play = 2131690368;
        public static final int promo_video_sound = 2131690369;
        public static final int promo_video_sound_import = 2131690370;
        public static final int radial = 2131690371;
        public static final int rate = 2131690372;
        public static final int rate_bad = 2131690373;
        public static final int rate_dialog_title = 2131690374;
        public static final int rate_good = 2131690375;
        public static final int rate_neutral = 2131690376;
        public static final int rate_us = 2131690377;
        public static final int recovery_email_failed = 2131690378;
        public static final int recovery_email_invalid = 2131690379;
        public static final int recovery_email_sent = 2131690380;
        public static final int redeye = 2131690381;
        public static final int redeye_tip_text = 2131690382;
        public static final int redirecting_to_account_page = 2131690383;
        public static final int redo = 2131690384;
        public static final int reload = 2131690385;
        public static final int remote_url_base = 2131690386;
        public static final int remove = 2131690387;
        public static final int remove_ads = 2131690388;
        public static final int remove_ads_message = 2131690389;
        public static final int remove_ads_plan_explanation = 2131690390;
        public static final int remove_ads_to_enable = 2131690391;
        public static final int remove_advertisement = 2131690392;
        public static final int remove_all_ads = 2131690393;
        public static final int remove_all_ads_for_money = 2131690394;
        public static final int remove_app_promotion = 2131690395;
        public static final int remove_watermark = 2131690396;
        public static final int remove_watermark_and_ads = 2131690397;
        /**
         * Blank final; see permission_explain_mandatory_storage for the rule it must satisfy.
         */
        public static final int replace = 2131690399;
        public static final int replay = 2131690400;
        public static final int reset = 2131690401;
        public static final int reset_to_original = 2131690402;
        public static final int reshape = 2131690403;
        public static final int restore = 2131690404;
        public static final int rewarded_period_activated = 2131690405;
        public static final int rewarded_period_ended = 2131690406;
        public static final int rewarded_video_cta = 2131690407;
        public static final int rewarded_video_ends_in = 2131690408;
        public static final int rewarded_video_no_network = 2131690409;
        public static final int rewarded_video_plan_name = 2131690410;
        public static final int rewarded_video_subscribe_button_title = 2131690411;
        public static final int right = 2131690412;
        public static final int rotate = 2131690413;
        public static final int round_corner = 2131690414;
        public static final int s1 = 2131690415;
        public static final int s2 = 2131690416;
        public static final int s3 = 2131690417;
        public static final int s4 = 2131690418;
        public static final int s5 = 2131690419;
        public static final int s6 = 2131690420;
        public static final int sale = 2131690421;
        public static final int saturation = 2131690422;
        /**
         * The run of save_failed, save_to_gallery and saved_to_gallery is made of blank finals.
         * The next literal is saved_to_gallery_plural at 2131690428.
         */
        public static final int saved_to_gallery_plural = 2131690428;
        public static final int saved_to_gallery_short = 2131690429;
        /**
         * Blank final. It sits between the constants saved_to_gallery_short (2131690429) and
         * saving_to_gallery (2131690431).
         */
        public static final int saving_to_gallery = 2131690431;
        public static final int ixneren_facebook_error = 2131690432;
        public static final int ixneren_facebook_friend_has_no_photos = 2131690433;
        public static final int ixneren_facebook_loading_friends = 2131690434;
        public static final int ixneren_facebook_loading_images = 2131690435;
        public static final int ixneren_facebook_my_photos = 2131690436;
        public static final int ixneren_facebook_network_error = 2131690437;
        public static final int ixneren_facebook_no_friends_message = 2131690438;
        public static final int ixneren_facebook_select_friend = 2131690439;
        public static final int ixneren_facebook_select_image = 2131690440;
        public static final int search_engine = 2131690441;
        public static final int search_menu_title = 2131690442;
        public static final int select = 2131690443;
        public static final int select_a_photo = 2131690444;
        public static final int select_background = 2131690445;
        public static final int select_facepart_message = 2131690446;
        public static final int select_image_to_swap_with = 2131690447;
        public static final int select_layout = 2131690448;
        /**
         * select_photo and select_photos are blank finals, while select_photo_to_edit between them
         * is a constant. The two kinds cannot be mixed in switch case labels.
         */
        public static final int select_photo_to_edit = 2131690450;
        public static final int select_sticker_message = 2131690452;
        public static final int send = 2131690453;
        public static final int send_diagnostics = 2131690454;
        public static final int send_email_instead = 2131690455;
        public static final int send_feedback = 2131690456;
        public static final int sensitivity = 2131690457;
        public static final int set_as_wallpaper = 2131690458;
        /**
         * Blank final; it is assigned only in this class's static initializer.
         */
        public static final int shape = 2131690460;
        public static final int share = 2131690461;
        /**
         * share_collage, share_text, show_in_gallery and slideshow are blank finals. Code in other
         * classes that reads them picks up whatever the static initializer assigns, without being
         * recompiled.
         */
        public static final int share_drawing = 2131690463;
        public static final int share_drawings = 2131690464;
        public static final int share_size_full = 2131690465;
        public static final int share_size_medium = 2131690466;
        public static final int share_size_small = 2131690467;
        public static final int share_with_ixneren_dialog_text = 2131690469;
        public static final int share_with_ixneren_email_body = 2131690470;
        public static final int share_with_ixneren_email_subject = 2131690471;
        public static final int share_with_ixneren_title = 2131690472;
        public static final int sharing = 2131690473;
        public static final int show_app_logo_description = 2131690474;
        public static final int show_app_logo_title = 2131690475;
        public static final int show_video_watermark = 2131690477;
        public static final int shrink = 2131690478;
        public static final int sign_in = 2131690479;
        public static final int sign_in_cancelled = 2131690480;
        public static final int sign_in_for_chat = 2131690481;
        public static final int sign_in_request = 2131690482;
        public static final int sign_in_request_for_trial = 2131690483;
        public static final int sign_out = 2131690484;
        public static final int signed_out = 2131690485;
        public static final int size = 2131690486;
        public static final int slide_deleted = 2131690487;
        public static final int slide_time_value = 2131690488;
        public static final int slide_title_selector_title = 2131690489;
        public static final int slide_title_text_hint = 2131690490;
        public static final int slides_were_sorted = 2131690491;
        public static final int slideshow_deleted = 2131690493;
        public static final int slideshow_time_value = 2131690494;
        public static final int sm_confirm_delete_voice_track = 2131690495;
        public static final int sm_name = 2131690496;
        public static final int sm_promo_app_name = 2131690497;
        public static final int sm_promo_control_slide_time = 2131690498;
        /**
         * Both sm_promo_dialog_title and sm_promo_for_longer_videos are blank finals. The other
         * sm_promo entries are compile-time constants.
         */
        public static final int sm_promo_long_music = 2131690501;
        public static final int sm_promo_try_our_new_app = 2131690502;
        public static final int sm_promo_unlimited_photos = 2131690503;
        public static final int smooth = 2131690504;
        public static final int smooth_soft = 2131690505;
        public static final int smooth_strong = 2131690506;
        public static final int smudge = 2131690507;
        public static final int solicit_rewarded_video_from_restriction = 2131690508;
        public static final int solicit_rewarded_video_proactive = 2131690509;
        public static final int sort_new_first = 2131690510;
        public static final int sort_new_last = 2131690511;
        public static final int sound_effects = 2131690512;
        public static final int soundpicker_add_music = 2131690513;
        public static final int soundpicker_add_second_sound_title = 2131690514;
        public static final int soundpicker_app_name_sm = 2131690515;
        public static final int soundpicker_cancel = 2131690516;
        public static final int soundpicker_cant_delete_current_sound = 2131690517;
        public static final int soundpicker_combining_music_msg = 2131690518;
        public static final int soundpicker_combining_music_title = 2131690519;
        public static final int soundpicker_confirm_delete_sound = 2131690520;
        public static final int soundpicker_download_music = 2131690521;
        public static final int soundpicker_downloading_music = 2131690522;
        public static final int soundpicker_edit_sound_alert_title_failure = 2131690523;
        public static final int soundpicker_edit_sound_alert_title_success = 2131690524;
        public static final int soundpicker_edit_sound_bad_extension_error = 2131690525;
        public static final int soundpicker_edit_sound_error_reading_sound_file = 2131690526;
        public static final int soundpicker_edit_sound_file_save_button_save = 2131690527;
        public static final int soundpicker_edit_sound_file_save_title = 2131690528;
        public static final int soundpicker_edit_sound_length = 2131690529;
        public static final int soundpicker_edit_sound_max_lengbth_seconds = 2131690530;
        public static final int soundpicker_edit_sound_name_label = 2131690531;
        public static final int soundpicker_edit_sound_no_extension_error = 2131690532;
        public static final int soundpicker_edit_sound_no_space_error = 2131690533;
        public static final int soundpicker_edit_sound_play_error = 2131690534;
        public static final int soundpicker_edit_sound_progress_dialog_loading = 2131690535;
        public static final int soundpicker_edit_sound_progress_dialog_saving = 2131690536;
        public static final int soundpicker_edit_sound_time_seconds = 2131690537;
        public static final int soundpicker_edit_sound_too_small_error = 2131690538;
        public static final int soundpicker_edit_sound_write_error = 2131690539;
        public static final int soundpicker_error_deleting_sound = 2131690540;
        public static final int soundpicker_error_import_sound_advice = 2131690541;
        public static final int soundpicker_error_import_sound_send_bug_report = 2131690542;
        public static final int soundpicker_error_importing_sound = 2131690543;
        public static final int soundpicker_error_merging_sounds = 2131690544;
        public static final int soundpicker_error_no_network = 2131690545;
        public static final int soundpicker_error_no_storage = 2131690546;
        public static final int soundpicker_error_saving_imported_sound = 2131690547;
        public static final int soundpicker_error_storage_should_be_available = 2131690548;
        public static final int soundpicker_error_unsupported_file_type_import = 2131690549;
        public static final int soundpicker_import = 2131690550;
        public static final int soundpicker_import_sound = 2131690551;
        public static final int soundpicker_import_your_own_music = 2131690552;
        public static final int soundpicker_join_music_button = 2131690553;
        public static final int soundpicker_merge_first_sound_title = 2131690554;
        public static final int soundpicker_merge_second_sound_title = 2131690555;
        public static final int soundpicker_msg_select_second_sound = 2131690556;
        public static final int soundpicker_mute = 2131690557;
        public static final int soundpicker_my_music = 2131690558;
        public static final int soundpicker_no_music = 2131690559;
        public static final int soundpicker_playing_a_preview = 2131690560;
        public static final int soundpicker_promo_longer_music = 2131690561;
        public static final int soundpicker_track_is_in_use = 2131690562;
        public static final int speak_close_to_mic = 2131690563;
        public static final int sponsored = 2131690564;
        public static final int spot_the_difference = 2131690565;
        public static final int standard = 2131690566;
        public static final int status_bar_notification_info_overflow = 2131690567;
        public static final int sticker = 2131690568;
        public static final int sticker_colorize = 2131690569;
        public static final int stock_backgrounds_tab_name = 2131690570;
        public static final int strength = 2131690571;
        public static final int support_request = 2131690572;
        public static final int sure = 2131690573;
        public static final int swap = 2131690574;
        public static final int take_photo = 2131690575;
        public static final int tell_us_why = 2131690576;
        public static final int temporary_gl_error = 2131690577;
        public static final int terms_and_privacy = 2131690578;
        public static final int text = 2131690579;
        public static final int text_align = 2131690580;
        public static final int text_bubble = 2131690581;
        public static final int text_color = 2131690582;
        public static final int text_edit = 2131690583;
        public static final int text_fill_color = 2131690584;
        public static final int text_font = 2131690585;
        public static final int text_opacity = 2131690586;
        public static final int text_sticker = 2131690587;
        public static final int text_stroke_color = 2131690588;
        public static final int text_stroke_width = 2131690589;
        public static final int textpicker_action_align = 2131690590;
        public static final int textpicker_action_cancel = 2131690591;
        public static final int textpicker_action_color = 2131690592;
        public static final int textpicker_action_done = 2131690593;
        public static final int textpicker_action_edit = 2131690594;
        public static final int textpicker_action_font = 2131690595;
        public static final int textpicker_align_center = 2131690596;
        public static final int textpicker_align_left = 2131690597;
        public static final int textpicker_align_right = 2131690598;
        public static final int textpicker_bubble = 2131690599;
        public static final int textpicker_bubbles_cancel = 2131690600;
        public static final int textpicker_bubbles_none = 2131690601;
        public static final int textpicker_outline = 2131690602;
        public static final int textpicker_outline_width = 2131690603;
        public static final int textpicker_text = 2131690604;
        public static final int textpicker_your_text_here = 2131690605;
        public static final int tf_name = 2131690606;
        public static final int thank_you = 2131690607;
        public static final int thank_you_for_using_our_app_ = 2131690608;
        /**
         * Last entry: 2131690609 is 0x7F0F0471, which is 374 above the first entry's 0x7F0F02FB.
         */
        public static final int threshold = 2131690609;

	/**
	 * String values span 2131689509 to 2131690766 with gaps between them. That range never
	 * overlaps the layout run, so any number here belongs to exactly one of the two groups.
	 */
		public static final int gallery_X_selected = 2131689933;
		public static final int gallery_documents_header = 2131689934;
		public static final int grant_access = 2131689959;
		/**
		 * The ten movie_style_ entries take the consecutive values 2131690101 to 2131690110, in
		 * the same order as their names are declared. Inserting a new style in the middle would
		 * break that run.
		 */
		public static final int movie_style_beater = 2131690101;
		public static final int movie_style_black_fade = 2131690102;
		public static final int movie_style_drop_in = 2131690103;
		public static final int movie_style_flipper = 2131690104;
		public static final int movie_style_one_by_one = 2131690105;
		public static final int movie_style_pan_and_drop = 2131690106;
		public static final int movie_style_rotate = 2131690107;
		public static final int movie_style_rotate_in = 2131690108;
		public static final int movie_style_slider = 2131690109;
		public static final int movie_style_white_fade = 2131690110;
		public static final int new_autogenerated_collage = 2131690113;
		public static final int no_thanks = 2131690122;
		public static final int none = 2131690123;
		public static final int notification_text_sm_integration = 2131690129;
		public static final int notification_title_sm_integration = 2131690132;
		public static final int permission_explain_mandatory_storage = 2131690279;
		public static final int permission_explain_read_external_storage = 2131690280;
		public static final int photopicker_facebook_tab_label = 2131690296;
		public static final int photopicker_gallery_tab_label = 2131690298;
		public static final int photopicker_instagram_tab_label = 2131690300;
		public static final int photopicker_search_tab_label = 2131690308;
		public static final int photoshoot_past_memories_text_2 = 2131690316;
		public static final int photoshoot_past_memories_title_2 = 2131690317;
		public static final int preparing_collage = 2131690350;
		public static final int preparing_collage2 = 2131690351;
		public static final int render_in_progress = 2131690398;
		public static final int save_failed = 2131690423;
		public static final int save_to_gallery = 2131690425;
		public static final int saved_to_gallery = 2131690427;
		public static final int saving = 2131690430;
		public static final int select_photo = 2131690449;
		public static final int select_photos = 2131690451;
		public static final int settings = 2131690459;
		public static final int share_collage = 2131690462;
		public static final int share_text = 2131690468;
		public static final int show_in_gallery = 2131690476;
		public static final int slideshow = 2131690492;
		public static final int sm_promo_dialog_title = 2131690499;
		public static final int sm_promo_for_longer_videos = 2131690500;
		public static final int toolbar_animation = 2131690646;
		public static final int toolbar_background = 2131690647;
		public static final int toolbar_border = 2131690648;
		public static final int toolbar_frame = 2131690653;
		public static final int toolbar_layout = 2131690654;
		public static final int toolbar_music = 2131690657;
		public static final int toolbar_patch = 2131690658;
		public static final int toolbar_photo = 2131690659;
		public static final int toolbar_play = 2131690661;
		public static final int toolbar_space = 2131690663;
		public static final int toolbar_sticker = 2131690664;
		public static final int toolbar_stop = 2131690665;
		public static final int toolbar_template = 2131690666;
		public static final int toolbar_text = 2131690667;
		public static final int undo = 2131690678;
		public static final int wait_for_iap = 2131690713;
		/**
		 * These tip_ entries (2131690610 to 2131690634) are declared after wait_for_iap
		 * (2131690713) but are smaller by value. Sorting or scanning by declaration order does not
		 * give numeric order.
		 */
		public static final int tip_actionbar_help = 2131690610;
		public static final int tip_actionbar_share = 2131690611;
		public static final int tip_add_photos_header = 2131690612;
		public static final int tip_add_photos_photo = 2131690613;
		public static final int tip_add_photos_sticker = 2131690614;
		public static final int tip_animation_style_animation = 2131690615;
		public static final int tip_animation_style_header = 2131690616;
		public static final int tip_animation_style_music = 2131690617;
		public static final int tip_compare_before_after = 2131690618;
		public static final int tip_fab = 2131690619;
		public static final int tip_import_music = 2131690620;
		public static final int tip_long_press_to_reorder = 2131690621;
		public static final int tip_new = 2131690622;
		public static final int tip_promote_sm_description_1 = 2131690623;
		public static final int tip_promote_sm_time = 2131690624;
		public static final int tip_promote_vcm_description_1 = 2131690625;
		public static final int tip_promote_vcm_description_2 = 2131690626;
		public static final int tip_promote_vcm_many_sounds = 2131690627;
		public static final int tip_promote_vcm_many_styles = 2131690628;
		public static final int tip_promote_vcm_share = 2131690629;
		public static final int tip_swipe_to_delete_slide_left_right = 2131690630;
		public static final int tip_swipe_to_delete_slide_up_down = 2131690631;
		public static final int tip_tap_to_edit_slide = 2131690632;
		public static final int tip_undo = 2131690633;
		public static final int tip_voiceover = 2131690634;
		/**
		 * These toolbar_ entries fill the gaps left in the earlier toolbar_ block. For example,
		 * toolbar_crop (2131690649) falls between toolbar_border (2131690648) and toolbar_frame
		 * (2131690653).
		 */
		public static final int toolbar_crop = 2131690649;
		public static final int toolbar_draw = 2131690650;
		public static final int toolbar_edit = 2131690651;
		public static final int toolbar_filter = 2131690652;
		public static final int toolbar_logo = 2131690655;
		public static final int toolbar_mirror = 2131690656;
		public static final int toolbar_photo_editor = 2131690660;
		public static final int toolbar_redo = 2131690662;
		public static final int toolbar_time = 2131690668;
		public static final int toolbar_use = 2131690670;
		public static final int total = 2131690671;
		public static final int twitter_consumer_key = 2131690676;
		public static final int twitter_consumer_secret = 2131690677;
		public static final int unknown_error = 2131690679;
		public static final int unknown_sign_in_response = 2131690680;
		public static final int unlimited = 2131690681;
		public static final int unlimited_number_of_photos_and_videos_per_movie = 2131690682;
		public static final int unlock_all_paid_features = 2131690683;
		public static final int upgrade_information = 2131690684;
		public static final int upgrade_to_pro_now = 2131690685;
		public static final int usa = 2131690686;
		public static final int use_experimental_video_encoder = 2131690687;
		public static final int use_h265 = 2131690688;
		public static final int use_system_music_picker_text = 2131690689;
		public static final int use_system_music_picker_title = 2131690690;
		public static final int use_your_own_logo_and_captions = 2131690691;
		public static final int vcm_name = 2131690692;
		public static final int version = 2131690693;
		public static final int video_copied_to_gallery = 2131690694;
		public static final int video_file = 2131690695;
		public static final int video_play_from_gallery = 2131690696;
		public static final int video_player = 2131690697;
		public static final int video_quality_high = 2131690698;
		public static final int video_quality_label = 2131690699;
		public static final int video_quality_low = 2131690700;
		public static final int video_quality_medium = 2131690701;
		public static final int video_ready_notification_channel_name = 2131690702;
		public static final int videos_photos_per_movie = 2131690703;
		public static final int vrl_lib_edit_video = 2131690704;
		public static final int vrl_lib_error = 2131690705;
		public static final int vrl_lib_error_playing_video_file = 2131690706;
		public static final int vrl_lib_error_video_capabilities_not_found = 2131690707;
		public static final int vrl_lib_failed_creating_video = 2131690708;
		public static final int vrl_lib_rendering_in_progress = 2131690709;
		public static final int vrl_lib_rendering_video = 2131690710;
		public static final int vrl_lib_video_is_ready = 2131690711;
		public static final int vrl_lib_video_options = 2131690712;
		public static final int want_to_share = 2131690714;
		public static final int watermark = 2131690715;
		public static final int what_is_wrong = 2131690716;
		public static final int what_is_your_idea = 2131690717;
		public static final int whats_new = 2131690718;
		public static final int whats_new_added_animated_stickers = 2131690719;
		public static final int whats_new_added_text_animation = 2131690720;
		public static final int whats_new_added_transitions_airplane = 2131690721;
		public static final int whats_new_added_transitions_diagonal = 2131690722;
		public static final int whats_new_added_transitions_hearts = 2131690723;
		public static final int whats_new_added_transitions_ripple = 2131690724;
		public static final int whats_new_added_transitions_sumo = 2131690725;
		public static final int whats_new_added_transitions_title = 2131690726;
		public static final int whats_new_animated_gif = 2131690727;
		public static final int whats_new_animated_gif_title = 2131690728;
		public static final int whats_new_animated_stickers_description = 2131690729;
		public static final int whats_new_animated_stickers_title = 2131690730;
		public static final int whats_new_battery_improvements_title = 2131690731;
		public static final int whats_new_custom_transitions_description = 2131690732;
		public static final int whats_new_custom_transitions_title = 2131690733;
		public static final int whats_new_duplicate_slide = 2131690734;
		public static final int whats_new_duplicate_slide_title = 2131690735;
		public static final int whats_new_focus = 2131690736;
		public static final int whats_new_focus_title = 2131690737;
		public static final int whats_new_font_selection_description = 2131690738;
		public static final int whats_new_font_selection_title = 2131690739;
		public static final int whats_new_hd_description = 2131690740;
		public static final int whats_new_hd_title = 2131690741;
		public static final int whats_new_music_tracks = 2131690742;
		public static final int whats_new_music_tracks_title = 2131690743;
		public static final int whats_new_only_for_paying_users = 2131690744;
		public static final int whats_new_render_description = 2131690745;
		public static final int whats_new_render_title = 2131690746;
		public static final int whats_new_sound_description = 2131690747;
		public static final int whats_new_sound_title = 2131690748;
		public static final int whats_new_text_animations_description = 2131690749;
		public static final int whats_new_text_animations_title = 2131690750;
		public static final int whats_new_theme_color = 2131690751;
		public static final int whats_new_theme_color_title = 2131690752;
		public static final int whats_new_title = 2131690753;
		public static final int whats_new_undo_delete_description = 2131690754;
		public static final int whats_new_undo_delete_title = 2131690755;
		public static final int whats_new_usa_description = 2131690756;
		public static final int whats_new_usa_title = 2131690757;
		public static final int whats_new_voiceover_title = 2131690758;
		public static final int when_plan_ends_plan_will_change_to_free = 2131690759;
		public static final int whiten = 2131690760;
		public static final int why_upgrade = 2131690761;
		public static final int will_you_rate_us_on_google_play = 2131690762;
		public static final int would_you_like_more_of_our_apps_ = 2131690763;
		public static final int yes = 2131690764;
		public static final int yes_ = 2131690765;
		public static final int zoom = 2131690766;
		/**
		 * The title_ entries (2131690635 to 2131690645) sit between tip_voiceover (2131690634) and
		 * toolbar_animation (2131690646) by value, even though they are declared near the end.
		 */
		public static final int title = 2131690635;
		public static final int title_activity_account_details = 2131690636;
		public static final int title_activity_plan_comparison = 2131690637;
		public static final int title_activity_purchase_plan_suffix = 2131690638;
		public static final int title_edit_slide = 2131690639;
		public static final int title_edit_slide_overlay = 2131690640;
		public static final int title_feedback = 2131690641;
		public static final int title_reset_to_original = 2131690642;
		public static final int title_show_video_watermark = 2131690643;
		public static final int title_slide_list = 2131690644;
		public static final int title_sort_slides = 2131690645;
		public static final int transition_selector_title = 2131690672;
		public static final int try_our_latest_app = 2131690673;
		public static final int try_our_new_app = 2131690674;
		public static final int try_our_popular_app = 2131690675;
    }


/**
 * Every field here is a compile-time constant, so javac copies its value into each class that
 * reads it. After changing a number here, every class that uses it must be recompiled, or it keeps
 * the old value.
 */

	/**
	 * The layout values form one unbroken run of 17 numbers, from 2131492864 to 2131492880, and
	 * each number is used once. A new entry must not reuse a number already taken here.
	 */
	public static final class LayoutIds {
		public static final int activity_main_actionmode = 2131492868;
		public static final int activity_main_drawer = 2131492869;
		public static final int activity_main_editor = 2131492870;
		/**
		 * This is a separate value from activity_main_editor (2131492871 against 2131492870), so
		 * the two names never resolve to the same entry.
		 */
		public static final int activity_main_editor_78154 = 2131492871;
		public static final int activity_main_gallery = 2131492872;
		public static final int photopicker_main_activity_actions = 2131492874;
		public static final int photosuite_drawer_menu = 2131492875;
		public static final int photosuite_drawer_menu_single = 2131492876;

		/**
		 * Declaration order is not value order. The run starts at activity_gallery (2131492864),
		 * and editor_activity_actions (2131492873) falls between photopicker_main_activity_actions
		 * and activity_main_gallery. Look entries up by name, not by position.
		 */
		public static final int activity_gallery = 2131492864;
		public static final int activity_gallery_78154 = 2131492865;
		public static final int activity_gallery_action_mode = 2131492866;
		public static final int activity_gallery_drawer = 2131492867;

		public static final int photosuite_editor_activity_main_actionmode = 2131492877;
		public static final int photosuite_editor_activity_main_drawer = 2131492878;
		public static final int photosuite_editor_activity_main_editor = 2131492879;
		public static final int photosuite_editor_activity_main_gallery = 2131492880;
		public static final int editor_activity_actions = 2131492873;
		
    }


// Resource identifiers for the library's layouts and views.

  /**
   * Layout identifiers ordered by name in plain character-code order, so "abc_" sorts before
   * "action_" and uppercase before lowercase. Values rise by exactly one per name from 2131427328,
   * so the position of a name in this list fixes its value. A new layout added by hand has to go
   * in its sorted place, and every value after it shifts by one, or two names end up sharing a
   * number.
   */
  public static final class LayoutResourceIds {
    /**
     * First and lowest value of the run. Every later value here is 2131427328 plus the field's
     * zero-based position, for example abc_action_bar_up_container at position 1 is 2131427329.
     */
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
    /**
     * Declared without a value and assigned once in the static block below. Unlike the fields
     * initialized on their own line, a field like this is not a compile-time constant. Its value
     * is read at run time instead of being copied into the referring class when that class is
     * compiled, but it cannot be used as a switch case label or an annotation argument.
     */
    public static final int activity_about;
    /**
     * Blank final like activity_about; its value 2131427356 is set in the static block and fills
     * the gap between action_toolbar and activity_crop.
     */
    public static final int activity_auto_generated_gallery;
    public static final int activity_auto_generated_gallery_item;
    /**
     * Initialized inline, so this is a compile-time constant. Classes that read it hold their own
     * copy of 2131427358, and changing the value here has no effect on them until they are
     * recompiled as well.
     */
    public static final int activity_common_code_rate_app_dialog = 2131427358;
    public static final int activity_common_code_ixneren_share_activity = 2131427359;
    public static final int activity_crop;
    public static final int activity_edit_sound = 2131427361;
    public static final int activity_editor;
    public static final int activity_editor_selected_image_menu = 2131427363;
    public static final int activity_editor_selected_image_menu_items;
    public static final int activity_filter_image = 2131427365;
    public static final int activity_filter_video = 2131427366;
    public static final int activity_gallery;
    public static final int activity_help;
    public static final int activity_settings;
    public static final int activity_slideshow_promo;
    public static final int activity_sm_integrated_settings;
    public static final int activity_sound_picker = 2131427372;
    public static final int activity_sound_picker_row = 2131427373;
    public static final int activity_video_promo;
    /**
     * activity_video_trim at 2131427375 follows activity_video_promo, whose 2131427374 is assigned
     * in the static block. The two styles of field interleave, but the numbers stay one apart in
     * name order.
     */
    public static final int activity_video_trim = 2131427375;
    public static final int activity_whats_new = 2131427376;
    public static final int adslib_full_screen_offer_activity = 2131427377;
    public static final int adslib_incentivized_download_activity = 2131427378;
    public static final int adslib_offer_dialog_activity = 2131427379;
    public static final int adslib_offer_wall_activity = 2131427380;
    public static final int adslib_offer_wall_list_item = 2131427381;
    public static final int adslib_progress_dialog = 2131427382;
    public static final int adslib_test_activity = 2131427383;
    public static final int banner = 2131427384;
    public static final int banner_with_min_height = 2131427385;
    public static final int bottom_sheet = 2131427386;
    public static final int com_facebook_activity_layout = 2131427387;
    public static final int com_facebook_device_auth_dialog_fragment = 2131427388;
    public static final int com_facebook_login_fragment = 2131427389;
    public static final int com_facebook_smart_device_dialog_fragment = 2131427390;
    public static final int com_facebook_tooltip_bubble = 2131427391;
    public static final int common_code_item_save_to_gallery;
    public static final int common_code_item_ixneren_share = 2131427393;
    public static final int common_promo_cards = 2131427394;
    public static final int content_packs_lib_activity_dowload_packs_list_include_google_plus = 2131427395;
    public static final int content_packs_lib_activity_download_pack = 2131427396;
    public static final int content_packs_lib_activity_download_packs_cards = 2131427397;
    public static final int content_packs_lib_activity_download_packs_cards_actionbar_google_plus_one_button = 2131427398;
    public static final int content_packs_lib_card_download_ad_unit = 2131427399;
    public static final int content_packs_lib_card_download_app_of_the_day = 2131427400;
    public static final int content_packs_lib_card_download_packs = 2131427401;
    public static final int content_packs_lib_dialog_install_progress = 2131427402;
    public static final int content_packs_lib_download_card_preview_dialog = 2131427403;
    public static final int content_packs_lib_stickers_grid_header_item = 2131427404;
    public static final int content_packs_lib_stickers_grid_header_item_labeled = 2131427405;
    public static final int content_packs_lib_stickers_grid_view = 2131427406;
    public static final int content_packs_lib_stickers_single_grid_view = 2131427407;
    public static final int design_bottom_navigation_item = 2131427408;
    public static final int design_bottom_sheet_dialog = 2131427409;
    public static final int design_layout_snackbar = 2131427410;
    public static final int design_layout_snackbar_include = 2131427411;
    public static final int design_layout_tab_icon = 2131427412;
    public static final int design_layout_tab_text = 2131427413;
    public static final int design_menu_item_action_area = 2131427414;
    public static final int design_navigation_item = 2131427415;
    public static final int design_navigation_item_header = 2131427416;
    public static final int design_navigation_item_separator = 2131427417;
    public static final int design_navigation_item_subheader = 2131427418;
    public static final int design_navigation_menu = 2131427419;
    public static final int design_navigation_menu_item = 2131427420;
    public static final int design_text_input_password_icon = 2131427421;
    public static final int dialog_edit_sound_filename = 2131427422;
    public static final int dialog_no_face_detected = 2131427423;
    /**
     * The three dialog_tip_ blank finals take 2131427424 to 2131427426 in the static block. This
     * keeps dialog_tip_saved at 2131427427 exactly one above the last of them.
     */
    public static final int dialog_tip_add_photos;
    public static final int dialog_tip_animation_style;
    public static final int dialog_tip_pomote_vcm_in_pcm;
    public static final int dialog_tip_saved = 2131427427;
    public static final int doc_list_native_ad = 2131427428;
    public static final int exo_playback_control_view = 2131427429;
    public static final int exo_simple_player_view = 2131427430;
    public static final int fabmenu_item = 2131427431;
    public static final int fb_native_infeed_ad = 2131427432;
    public static final int fontgenerator_view = 2131427433;
    public static final int fontpicker_dynamic_fonts_list_item = 2131427434;
    public static final int fontpicker_dynamic_fonts_list_view = 2131427435;
    public static final int fontpicker_filter_language_spinner_item = 2131427436;
    public static final int fontpicker_preferred_fonts_list_item = 2131427437;
    public static final int fontpicker_preferred_fonts_list_view = 2131427438;
    public static final int fui_activity_register_email = 2131427439;
    public static final int fui_activity_register_phone = 2131427440;
    public static final int fui_auth_method_picker_layout = 2131427441;
    public static final int fui_check_email_layout = 2131427442;
    public static final int fui_confirmation_code_layout = 2131427443;
    public static final int fui_dgts_country_row = 2131427444;
    public static final int fui_forgot_password_layout = 2131427445;
    public static final int fui_idp_button_facebook = 2131427446;
    public static final int fui_idp_button_google = 2131427447;
    public static final int fui_idp_button_twitter = 2131427448;
    public static final int fui_phone_layout = 2131427449;
    public static final int fui_phone_progress_dialog = 2131427450;
    public static final int fui_provider_button_email = 2131427451;
    public static final int fui_provider_button_phone = 2131427452;
    public static final int fui_register_email_layout = 2131427453;
    public static final int fui_welcome_back_idp_prompt_layout = 2131427454;
    public static final int fui_welcome_back_password_prompt_layout = 2131427455;
    /**
     * gallery_contentgrid is 2131427456 via the static block, between
     * fui_welcome_back_password_prompt_layout at 2131427455 and gallery_dialog_feedback at
     * 2131427457.
     */
    public static final int gallery_contentgrid;
    public static final int gallery_dialog_feedback = 2131427457;
    public static final int gallery_dialog_rate_app = 2131427458;
    public static final int gallery_row_delete_tip;
    public static final int gallery_row_empty = 2131427460;
    public static final int gallery_row_generic_layout = 2131427461;
    public static final int gallery_row_header = 2131427462;
    public static final int gallery_row_items = 2131427463;
    public static final int gallery_row_items_ad = 2131427464;
    public static final int gallery_row_items_annotated_image = 2131427465;
    public static final int gallery_row_items_button = 2131427466;
    public static final int gallery_row_items_extension = 2131427467;
    public static final int gallery_row_items_image = 2131427468;
    public static final int gallery_row_items_selectable_image = 2131427469;
    public static final int gallery_row_native_ad = 2131427470;
    public static final int gallery_row_no_docs_tip;
    public static final int gallery_row_photoshoot;
    public static final int gallery_row_promoted_app = 2131427473;
    public static final int gallery_row_rate = 2131427474;
    public static final int gallery_row_remove_ads_promotion = 2131427475;
    public static final int help_plugin_clone_1 = 2131427476;
    public static final int help_plugin_crop_1 = 2131427477;
    public static final int help_plugin_draw_1 = 2131427478;
    public static final int help_plugin_focus_1 = 2131427479;
    public static final int help_plugin_makeup_1 = 2131427480;
    public static final int help_plugin_mix_1 = 2131427481;
    public static final int help_plugin_reshape_1 = 2131427482;
    public static final int help_plugin_smooth_1 = 2131427483;
    public static final int help_plugin_stickers_1 = 2131427484;
    public static final int help_plugin_text_1 = 2131427485;
    public static final int help_plugin_whiten_1 = 2131427486;
    public static final int messenger_button_send_blue_large = 2131427487;
    public static final int messenger_button_send_blue_round = 2131427488;
    public static final int messenger_button_send_blue_small = 2131427489;
    public static final int messenger_button_send_white_large = 2131427490;
    public static final int messenger_button_send_white_round = 2131427491;
    public static final int messenger_button_send_white_small = 2131427492;
    public static final int notification_action = 2131427493;
    public static final int notification_action_tombstone = 2131427494;
    public static final int notification_media_action = 2131427495;
    public static final int notification_media_cancel_action = 2131427496;
    public static final int notification_template_big_media = 2131427497;
    public static final int notification_template_big_media_custom = 2131427498;
    public static final int notification_template_big_media_narrow = 2131427499;
    public static final int notification_template_big_media_narrow_custom = 2131427500;
    public static final int notification_template_custom_big = 2131427501;
    public static final int notification_template_icon_group = 2131427502;
    public static final int notification_template_lines_media = 2131427503;
    public static final int notification_template_media = 2131427504;
    public static final int notification_template_media_custom = 2131427505;
    public static final int notification_template_part_chronometer = 2131427506;
    public static final int notification_template_part_time = 2131427507;
    public static final int onboard_draw = 2131427508;
    public static final int onboard_mix_erase = 2131427509;
    public static final int onboard_mix_wand = 2131427510;
    public static final int overlay_tip_button_ok = 2131427511;
    public static final int palette_sound_picker_grid_item = 2131427512;
    /**
     * Set to 2131427513 in the static block, so palette_sound_picker_grid_item at 2131427512 and
     * photopicker_activity_photopicker at 2131427514 stay adjacent to it.
     */
    public static final int palette_sound_picker_list_item;
    public static final int photopicker_activity_photopicker = 2131427514;
    public static final int photopicker_fragment_facebook = 2131427515;
    public static final int photopicker_fragment_gallery = 2131427516;
    public static final int photopicker_fragment_instagram = 2131427517;
    public static final int photopicker_fragment_search = 2131427518;
    public static final int photopicker_google_photos_button = 2131427519;
    public static final int photopicker_item_grid_image = 2131427520;
    public static final int photopicker_item_section_header = 2131427521;
    public static final int photosuite_activity_face_changer_2_promo = 2131427522;
    public static final int photosuite_activity_face_editor_promo = 2131427523;
    public static final int photosuite_activity_generic_promo = 2131427524;
    public static final int photosuite_activity_photo_collage_maker_promo = 2131427525;
    public static final int photosuite_diffgame = 2131427526;
    public static final int photosuite_diffgame_activity = 2131427527;
    public static final int photosuite_diffgame_card = 2131427528;
    public static final int photosuite_drawer_dialog = 2131427529;
    public static final int photosuite_drawer_dialog_item = 2131427530;
    public static final int photosuite_drawer_header = 2131427531;
    public static final int photosuite_editor_activity_about = 2131427532;
    public static final int photosuite_editor_activity_about_header = 2131427533;
    public static final int photosuite_editor_activity_credits = 2131427534;
    public static final int photosuite_editor_activity_main = 2131427535;
    public static final int photosuite_editor_activity_settings = 2131427536;
    public static final int photosuite_editor_activity_terms = 2131427537;
    public static final int photosuite_editor_fragment_discover = 2131427538;
    public static final int photosuite_editor_fragment_editor = 2131427539;
    public static final int photosuite_editor_fragment_gallery = 2131427540;
    public static final int photosuite_editor_help_editor_1 = 2131427541;
    public static final int photosuite_editor_help_gallery_1 = 2131427542;
    public static final int photosuite_editor_help_video_view = 2131427543;
    public static final int photosuite_editor_main_toolbar_button = 2131427544;
    public static final int photosuite_editor_onboard_video = 2131427545;
    public static final int photosuite_post_share_wall_activity = 2131427546;
    public static final int photosuite_post_share_wall_go_back_row = 2131427547;
    public static final int photosuite_post_share_wall_recommended_apps_row_item = 2131427548;
    public static final int photosuite_quiz = 2131427549;
    public static final int photosuite_quiz_activity = 2131427550;
    public static final int photosuite_quiz_gallery_row = 2131427551;
    public static final int photosuite_share_with_ixneren_dialog = 2131427552;
    public static final int plugin_brightness = 2131427553;
    public static final int plugin_brightness_secondary = 2131427554;
    public static final int plugin_clone = 2131427555;
    public static final int plugin_clone_secondary = 2131427556;
    public static final int plugin_crop = 2131427557;
    public static final int plugin_diet = 2131427558;
    public static final int plugin_diet_secondary = 2131427559;
    public static final int plugin_draw = 2131427560;
    public static final int plugin_draw_secondary = 2131427561;
    public static final int plugin_filter = 2131427562;
    public static final int plugin_filter_secondary = 2131427563;
    public static final int plugin_focus = 2131427564;
    public static final int plugin_focus_secondary = 2131427565;
    public static final int plugin_frame = 2131427566;
    public static final int plugin_makeup = 2131427567;
    public static final int plugin_makeup_secondary = 2131427568;
    public static final int plugin_mix = 2131427569;
    public static final int plugin_mix_secondary = 2131427570;
    public static final int plugin_redeye = 2131427571;
    public static final int plugin_reshape = 2131427572;
    public static final int plugin_reshape_secondary = 2131427573;
    public static final int plugin_rotate = 2131427574;
    public static final int plugin_smooth = 2131427575;
    public static final int plugin_sticker = 2131427576;
    public static final int plugin_sticker_grid = 2131427577;
    public static final int plugin_sticker_secondary = 2131427578;
    public static final int plugin_text = 2131427579;
    public static final int plugin_text_dialog_input = 2131427580;
    public static final int plugin_text_font_list_view_row = 2131427581;
    public static final int plugin_text_menu_fonts = 2131427582;
    public static final int plugin_text_secondary = 2131427583;
    public static final int plugin_whiten = 2131427584;
    public static final int rate_directly_card = 2131427585;
    public static final int ixneren_facebook_friend_list = 2131427586;
    public static final int ixneren_facebook_friend_list_item = 2131427587;
    public static final int ixneren_facebook_friend_photo_selection = 2131427588;
    public static final int select_dialog_item_material = 2131427589;
    public static final int select_dialog_multichoice_material = 2131427590;
    public static final int select_dialog_singlechoice_material = 2131427591;
    public static final int send_feedback_card = 2131427592;
    public static final int sm_activity_about = 2131427593;
    public static final int sm_activity_account_details = 2131427594;
    public static final int sm_activity_auto_generated_gallery = 2131427595;
    public static final int sm_activity_auto_generated_gallery_item = 2131427596;
    public static final int sm_activity_credits = 2131427597;
    public static final int sm_activity_debug_photoshoot = 2131427598;
    public static final int sm_activity_gif_picker = 2131427599;
    public static final int sm_activity_gif_picker_grid_item = 2131427600;
    public static final int sm_activity_help = 2131427601;
    public static final int sm_activity_main = 2131427602;
    public static final int sm_activity_plan_comparison = 2131427603;
    public static final int sm_activity_purchase_plan = 2131427604;
    public static final int sm_activity_sale_2017 = 2131427605;
    public static final int sm_activity_settings = 2131427606;
    public static final int sm_activity_slide_edit_view_video_player = 2131427607;
    public static final int sm_activity_terms = 2131427608;
    public static final int sm_dialog_paywall = 2131427609;
    public static final int sm_dialog_render_and_share = 2131427610;
    public static final int sm_dialog_render_and_share_custom_title = 2131427611;
    public static final int sm_dialog_restriction = 2131427612;
    public static final int sm_dialog_share_warning = 2131427613;
    public static final int sm_dialog_sort_slides = 2131427614;
    public static final int sm_editor_select_animation = 2131427615;
    public static final int sm_fragment_editor = 2131427616;
    public static final int sm_fragment_gallery = 2131427617;
    public static final int sm_gallery_row_2017_sale_promotion = 2131427618;
    public static final int sm_gallery_row_cappsool_native_ad = 2131427619;
    public static final int sm_gallery_row_delete_tip = 2131427620;
    public static final int sm_gallery_row_no_docs_tip = 2131427621;
    public static final int sm_gallery_row_photoshoot = 2131427622;
    public static final int sm_gallery_row_whats_new = 2131427623;
    public static final int sm_main_toolbar_button = 2131427624;
    public static final int sm_palette_select_sticker_type = 2131427625;
    public static final int sm_palette_slide_image_border = 2131427626;
    public static final int sm_palette_slideshow_settings = 2131427627;
    public static final int sm_palette_time = 2131427628;
    public static final int sm_palette_time_slide = 2131427629;
    public static final int sm_palette_zoom_slide = 2131427630;
    public static final int sm_quality_spinner_item = 2131427631;
    public static final int sm_voice_over_controller_view = 2131427632;
    public static final int sound_picker_grid_view = 2131427633;
    public static final int sound_picker_list_view = 2131427634;
    public static final int soundpicker_card_sound_preview_dialog = 2131427635;
    public static final int soundpicker_dialog_sound_preview = 2131427636;
    public static final int standard_toolbar = 2131427637;
    public static final int support_simple_spinner_dropdown_item = 2131427638;
    public static final int textpicker_activity_textpicker = 2131427639;
    public static final int textpicker_dialog_bubbles = 2131427640;
    public static final int textpicker_dialog_edit_text = 2131427641;
    public static final int tip_watermark = 2131427642;
    /**
     * Last and highest value. 2131427643 minus 2131427328 is 315, which matches 316 fields at
     * positions 0 to 315 with no gaps or repeats, counting the blank finals.
     */
    public static final int tooltip = 2131427643;

    static {
      // Java requires each blank static final above to be assigned exactly once before the class
      // finishes initializing. Dropping one of these lines is a compile error, and assigning one
      // twice is also rejected. Each value here is the one its name's sorted position calls for,
      // which keeps the sequence unbroken. This block runs once, on first use of
      // LayoutResourceIds, and runs nothing but constant assignments.
      activity_about = 2131427355;
      activity_auto_generated_gallery = 2131427356;
      activity_auto_generated_gallery_item = 2131427357;
      activity_crop = 2131427360;
      activity_editor = 2131427362;
      activity_editor_selected_image_menu_items = 2131427364;
      activity_gallery = 2131427367;
      activity_help = 2131427368;
      activity_settings = 2131427369;
      activity_slideshow_promo = 2131427370;
      activity_sm_integrated_settings = 2131427371;
      activity_video_promo = 2131427374;
      // common_code_item_save_to_gallery takes 2131427392, between com_facebook_tooltip_bubble at
      // 2131427391 and common_code_item_ixneren_share at 2131427393.
      common_code_item_save_to_gallery = 2131427392;
      dialog_tip_add_photos = 2131427424;
      dialog_tip_animation_style = 2131427425;
      dialog_tip_pomote_vcm_in_pcm = 2131427426;
      gallery_contentgrid = 2131427456;
      // The gallery_row_ blank finals are spread through their run. delete_tip at 2131427459 sits
      // between gallery_dialog_rate_app and gallery_row_empty. no_docs_tip and photoshoot at
      // 2131427471 and 2131427472 sit between gallery_row_native_ad and gallery_row_promoted_app.
      gallery_row_delete_tip = 2131427459;
      gallery_row_no_docs_tip = 2131427471;
      gallery_row_photoshoot = 2131427472;
      palette_sound_picker_list_item = 2131427513;
    }
    }


  /**
   * View identifiers, a separate run starting at 2131296256 and sorted the same way as the layout
   * list. The uppercase key-modifier names come first because uppercase letters sort before
   * lowercase ones.
   */
  public static final class Id {
    /**
     * ALT is the base value. Each later field adds one per position, so SYM at position 5 is
     * 2131296261 and account_details_chevron at position 6 is 2131296262. Numbers in this run do
     * not overlap the layout run, whose lowest value 2131427328 is 131072 higher.
     */
    public static final int ALT = 2131296256;
    public static final int CTRL = 2131296257;
    public static final int FUNCTION = 2131296258;
    public static final int META = 2131296259;
    public static final int SHIFT = 2131296260;
    public static final int SYM = 2131296261;
    public static final int account_details_chevron = 2131296262;
    public static final int account_settings_row;

/**
 * All the constants here are compile-time constants, so the compiler copies their values into any
 * class that uses them. Changing a value here does not reach already compiled callers until they
 * are rebuilt. Because they are constants, they can also be used as switch case labels. The class
 * is final and holds only static members, so it is never subclassed and is used only through its
 * nested class.
 */
    /**
     * Each name in this nested class maps to exactly one int. The assigned values rise by one per
     * entry, in the same order as the names. For example, action0 is 2131296264, action_bar is
     * 2131296265 and action_bar_activity_content is 2131296266. Across the whole listing, action0
     * at 2131296264 through mode_size at 2131296711 spans 447 steps. No two assigned names share a
     * value, so comparing an int against one of these constants matches only that name. Reusing a
     * value for a second name would make the two indistinguishable in such comparisons.
     */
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

/**
 * Holder for integer view ids, grouped in the nested Id class. Every initialized value below is
 * distinct and rises by exactly one per line, in line with the names' alphabetical order. Any
 * value added by hand must not match one already listed, or two names would share an id.
 */

    /**
     * Static nested class, so each id reads as ResourceIds.Id.name without an instance of either
     * class. Fields with a literal initializer are compile-time constants: Java copies their
     * values into the code that uses them. Changing one therefore needs those users recompiled as
     * well, or they keep the old number.
     */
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

/**
 * Generated resource ID constants for view IDs (Id) and drawable resources (DrawableIds).
 */

    /**
     * View ID resources (R.id equivalent).
     */
        /**
         * Fields declared without an initializer are blank finals, assigned in the static block at
         * the end of this class. Callers read them through the field at run time, so their values
         * can change with only this class recompiled. They cannot serve as switch case labels or
         * in other constant expressions.
         */
        /**
         * From here on, most fields carry an inline literal and are compile-time constants. javac
         * copies each value into every class that references it, so changing a number here has no
         * effect on already-compiled callers until they are rebuilt too. These fields can appear
         * as case labels in a switch. The blank finals cannot, so a switch over them has to become
         * an if-else chain.
         */
        public static final int textpicker_text_color_settings_layout = 2131297147;
        public static final int texture_view = 2131297148;
        public static final int thing_proto = 2131297149;
        public static final int ticker = 2131297150;
        public static final int time = 2131297151;
        public static final int timer_textview = 2131297152;
        /**
         * title has no initializer but still takes its slot in the numbering. The static block
         * assigns 2131297153, between timer_textview at 2131297152 and titleDividerNoCustom at
         * 2131297154. In this part, IDs run in name order one apart, however the field is
         * initialized.
         */
        public static final int title;
        public static final int titleDividerNoCustom = 2131297154;
        public static final int title_message = 2131297155;
        public static final int title_template = 2131297156;
        public static final int toolbar;
        public static final int toolbar_icon_container = 2131297158;
        /**
         * toolbar_icons receives 2131297159 in the static block, the gap between
         * toolbar_icon_container at 2131297158 and toolbar_tabs at 2131297160.
         */
        public static final int toolbar_icons;
        public static final int toolbar_tabs = 2131297160;
        public static final int toolbar_tabs_play_promo = 2131297161;
        public static final int top;
        public static final int topPanel = 2131297163;
        public static final int touch_outside = 2131297164;
        public static final int transition_current_scene = 2131297165;
        public static final int transition_layout_save = 2131297166;
        public static final int transition_position = 2131297167;
        public static final int transition_scene_layoutid_cache = 2131297168;
        public static final int transition_transform = 2131297169;
        public static final int trouble_signing_in = 2131297170;
        public static final int twitter_button = 2131297171;
        public static final int undo;
        public static final int uniform = 2131297173;
        public static final int unknown = 2131297174;
        public static final int up = 2131297175;
        public static final int upgrade_now_button = 2131297176;
        public static final int url = 2131297177;
        public static final int useLogo = 2131297178;
        /**
         * These two get 2131297179 and 2131297180 in the static block, filling the gap between
         * useLogo at 2131297178 and user_description at 2131297181.
         */
        public static final int use_system_music_picker;
        public static final int use_system_music_picker_row;
        public static final int user_description = 2131297181;
        public static final int user_info;
        public static final int user_thumbnail = 2131297183;
        public static final int video = 2131297184;
        public static final int video_indicator = 2131297185;
        public static final int video_layer = 2131297186;
        public static final int video_play_overlay;
        public static final int video_player = 2131297188;
        public static final int video_player_container = 2131297189;
        public static final int video_quality = 2131297190;
        public static final int view_offset_helper = 2131297191;
        public static final int view_pager = 2131297192;
        public static final int visible = 2131297193;
        public static final int voice_over_controller_view_root = 2131297194;
        public static final int voice_volume_seekbar = 2131297195;
        public static final int volume_button = 2131297196;
        public static final int volume_icon = 2131297197;
        public static final int volume_seekbar = 2131297198;
        public static final int watermark_section = 2131297199;
        public static final int waveform = 2131297200;
        public static final int webview;
        public static final int welcome_back_idp_button = 2131297202;
        public static final int welcome_back_idp_prompt = 2131297203;
        public static final int welcome_back_password_body = 2131297204;
        public static final int whats_new = 2131297205;
        public static final int whats_new_animated_stickers_icon = 2131297206;
        public static final int whats_new_body_container = 2131297207;
        public static final int whats_new_color_picker = 2131297208;
        public static final int whats_new_title = 2131297209;
        public static final int whiten = 2131297210;
        public static final int why_upgrade_button = 2131297211;
        public static final int wide = 2131297212;
        public static final int withText = 2131297213;
        public static final int wrap = 2131297214;
        public static final int wrap_content = 2131297215;
        /**
         * The six zoom_action and zoom_image fields take 2131297216 through 2131297221 in the
         * static block. That is exactly the run between wrap_content at 2131297215 and
         * zoom_in_button at 2131297222.
         */
        public static final int zoom_action_delete;
        public static final int zoom_action_edit;
        public static final int zoom_action_share;
        public static final int zoom_image;
        public static final int zoom_image_container;
        public static final int zoom_image_menu;
        public static final int zoom_in_button = 2131297222;
        public static final int zoom_in_button_wrapper = 2131297223;
        public static final int zoom_in_cancel = 2131297224;
        public static final int zoom_in_image = 2131297225;
        public static final int zoom_in_image_wrapper = 2131297226;
        public static final int zoom_in_screen_overlay = 2131297227;
        public static final int zoom_in_select = 2131297228;
        public static final int zoom_in_swipe_tip = 2131297229;
        public static final int zoom_in_video = 2131297230;

        // Assigned here rather than inline, so these are not compile-time constants.
        static {
            // Every field of Id declared without an initializer needs exactly one assignment in
            // this block. Leaving one out fails compilation with a definite-assignment error, and
            // so does a second assignment, so adding or removing such a field means editing both
            // places. Each number assigned here must also differ from every other ID in Id,
            // including the inline ones. Because these fields are not constant variables, the
            // first read of any of them triggers initialization of Id and runs this block. Reading
            // an inline-initialized field does not trigger it, since javac substitutes the
            // literal.
            account_settings_row = 2131296263;
            action_delete = 2131296274;
            action_edit = 2131296277;
            action_save_photo = 2131296284;
            action_save_video = 2131296285;
            action_set_wallpaper = 2131296286;
            action_share = 2131296287;
            action_share_photo = 2131296288;
            action_share_video = 2131296289;
            cancel = 2131296375;
            content_grid_view_container = 2131296420;
            done = 2131296458;
            download = 2131296459;
            drawer_layout = 2131296465;
            duration = 2131296467;
            editor = 2131296472;
            empty = 2131296477;
            enable_content_notifications = 2131296478;
            enable_content_notifications_row = 2131296479;
            enable_h265 = 2131296480;
            enable_h265_rendering_row = 2131296481;
            enable_photoshoot_notifications = 2131296484;
            enable_photoshoot_notifications_row = 2131296485;
            enable_photoshoot_processing = 2131296486;
            enable_photoshoot_processing_row = 2131296487;
            icons_background_fill = 2131296587;
            icons_background_shape = 2131296588;
            image = 2131296590;
            image_container = 2131296594;
            menu_about = 2131296671;
            menu_extensions = 2131296673;
            menu_feedback = 2131296676;
            menu_help = 2131296678;
            menu_home = 2131296679;
            menu_plus_one = 2131296681;
            menu_rate = 2131296682;
            menu_settings = 2131296685;
            movie_overlay = 2131296725;
            movie_player = 2131296726;
            name = 2131296732;
            navigation_view = 2131296744;
            new_count = 2131296747;
            ok = 2131296762;
            open_my_documents = 2131296769;
            palette_animations = 2131296778;
            palette_background = 2131296781;
            palette_background_shapes_add = 2131296782;
            palette_background_textures_add = 2131296783;
            palette_border = 2131296784;
            palette_border_color = 2131296785;
            palette_border_round_corner = 2131296786;
            palette_border_width = 2131296787;
            palette_frame = 2131296793;
            palette_image_border = 2131296795;
            palette_image_border_color = 2131296796;
            palette_image_border_round_corner = 2131296797;
            palette_image_border_width = 2131296798;
            palette_layouts = 2131296799;
            palette_margin = 2131296800;
            palette_margin_area_width = 2131296801;
            palette_margin_margin_width = 2131296802;
            palette_margin_margin_width_wrapper = 2131296803;
            palette_shadow = 2131296805;
            palette_shapes = 2131296806;
            palette_shapes_add = 2131296807;
            palette_sounds = 2131296812;
            palette_sounds_list = 2131296821;
            palette_sounds_open_picker = 2131296825;
            palette_stickers = 2131296828;
            palette_swap = 2131296832;
            palette_templates = 2131296833;
            play_stop = 2131296875;
            preview = 2131296887;
            progress_bar = 2131296892;
            progress_bar_layout = 2131296894;
            progress_bar_text = 2131296896;
            promo_card_backgrounds = 2131296901;
            promo_card_crop = 2131296902;
            promo_card_easy_to_use = 2131296903;
            promo_card_filter = 2131296904;
            promo_card_fonts = 2131296905;
            promo_card_gestures = 2131296906;
            promo_card_layouts = 2131296907;
            promo_card_photo_source = 2131296908;
            promo_card_stickers = 2131296909;
            promo_card_touch_for_more = 2131296910;
            promo_card_video_play = 2131296911;
            promo_card_video_sound = 2131296912;
            promo_card_video_sound_import = 2131296913;
            recycler = 2131296932;
            redo = 2131296933;
            remove_ads_layout = 2131296935;
            save_to_gallery_button = 2131296962;
            save_to_gallery_label = 2131296963;
            select_bar_delete = 2131297004;
            select_bar_share_photo = 2131297005;
            select_bar_share_video = 2131297006;
            selected_image_border = 2131297014;
            selected_image_context_menu = 2131297015;
            selected_image_crop = 2131297016;
            selected_image_debug = 2131297017;
            selected_image_duplicate = 2131297018;
            selected_image_edit = 2131297019;
            selected_image_filter = 2131297020;
            selected_image_mirror = 2131297021;
            selected_image_remove = 2131297022;
            selected_image_replace = 2131297023;
            selected_image_swap = 2131297024;
            selected_image_text = 2131297025;
            settings_version = 2131297037;
            show_trailer = 2131297048;
            show_trailer_lock = 2131297049;
            show_trailer_row = 2131297050;
            sm_promo = 2131297060;
            sound_radio = 2131297075;
            title = 2131297153;
            toolbar = 2131297157;
            toolbar_icons = 2131297159;
            top = 2131297162;
            undo = 2131297172;
            use_system_music_picker = 2131297179;
            use_system_music_picker_row = 2131297180;
            user_info = 2131297182;
            video_play_overlay = 2131297187;
            webview = 2131297201;
            zoom_action_delete = 2131297216;
            zoom_action_edit = 2131297217;
            zoom_action_share = 2131297218;
            zoom_image = 2131297219;
            zoom_image_container = 2131297220;
            zoom_image_menu = 2131297221;
        }
    }


    /**
     * Drawable resource IDs (R.drawable equivalent).
     */
    public static final class DrawableIds {
        /**
         * Every field in DrawableIds is a compile-time constant, so the recompile rule for inline
         * values in Id applies to this whole class. The values start at 2131230726 and rise by one
         * per name in alphabetical order. The highest here, 2131230838, is still below the lowest
         * view ID, 2131296263, so no drawable ID equals a view ID.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
        public static final int abc_action_bar_item_background_material = 2131230727;
        public static final int abc_btn_borderless_material = 2131230728;
        public static final int abc_btn_check_material = 2131230729;
        /**
         * Numeric suffixes sort as text, so _000 comes before _015, and the pair holds the
         * adjacent values 2131230730 and 2131230731.
         */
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
        public static final int airplane = 2131230816;
        /**
         * The four banner IDs are adjacent: banner_0 is 2131230817 and banner_3 is 2131230820,
         * three above it. A new drawable whose name sorts between them would break that adjacency.
         */
        public static final int app_of_the_day_banner_0 = 2131230817;
        public static final int app_of_the_day_banner_1 = 2131230818;
        public static final int app_of_the_day_banner_2 = 2131230819;
        public static final int app_of_the_day_banner_3 = 2131230820;
        public static final int avd_hide_password = 2131230821;
        public static final int avd_show_password = 2131230822;
        public static final int background_actionbar_button = 2131230823;
        public static final int background_button = 2131230824;
        public static final int background_button_bottomsheet = 2131230825;
        public static final int background_button_dark = 2131230826;
        public static final int background_button_darker = 2131230827;
        public static final int background_button_get_more = 2131230828;
        public static final int background_button_light = 2131230829;
        public static final int background_button_lighter = 2131230830;
        public static final int background_button_paywall = 2131230831;
        public static final int background_button_paywall_buy = 2131230832;
        public static final int background_button_paywall_buy_hilite = 2131230833;
        public static final int background_button_play_stop = 2131230834;
        public static final int background_button_sale_buy = 2131230835;
        public static final int background_gallery_button = 2131230836;
        public static final int background_help_image_fab = 2131230837;
        public static final int background_help_sm_promo = 2131230838;

/**
 * Holds only constants and is final, so it is never subclassed. Every field below is a static
 * final int, and any that has a constant initializer is inlined by javac into each class that
 * reads it. Changing one of those values therefore changes nothing for classes compiled against
 * the old one until they are recompiled too.
 */
  // Drawable resource ids.
    /**
     * All entries share the 0x7f08 high half, and the low half counts up in the same order as the
     * names. For example, 0x7f080077 is 2131230839 in decimal, and that decimal form is what shows
     * up when one of these ints is logged or printed. Every value stays below 0x7fffffff, so none
     * of them is negative as a Java int.
     */
    public static final int background_image_context_menu=0x7f080077;
    public static final int background_image_strip_button=0x7f080078;
    public static final int background_main_toolbar_button=0x7f080079;
    public static final int background_main_toolbar_selector=0x7f08007a;
    public static final int background_menu_option=0x7f08007b;
    public static final int background_overlay_tip_close_button=0x7f08007c;
    public static final int background_palette_button=0x7f08007d;
    public static final int background_photoshoot_new_count=0x7f08007e;
    public static final int background_select_animation_opaque=0x7f08007f;
    public static final int background_select_animation_text=0x7f080080;
    public static final int background_select_animation_transparent=0x7f080081;
    public static final int background_select_object_icon=0x7f080082;
    public static final int background_slide_edit=0x7f080083;
    public static final int background_slide_edit_dark=0x7f080084;
    public static final int background_slide_edit_tile=0x7f080085;
    public static final int background_slide_edit_tile_dark=0x7f080086;
    public static final int background_slideshow_dialog=0x7f080087;
    public static final int background_sound_name=0x7f080088;
    public static final int background_tip=0x7f080089;
    public static final int background_toggle_button=0x7f08008a;
    public static final int background_tool_palette=0x7f08008b;
    /**
     * The sequence skips 0x7f08008c: background_tool_palette is 0x...8b and this entry is 0x...8d.
     * So an id cannot be found by adding an offset to a neighbouring entry. Look ids up by name,
     * never by position.
     */
    public static final int background_toolbar_button=0x7f08008d;
    /**
     * Names sort by plain character order, and '_' sorts before lowercase letters. That is why
     * "background_tool_palette" comes before "background_toolbar_button", and also why each exact
     * prefix, such as "ic_music", comes ahead of its longer forms.
     */
    public static final int background_toolbar_menu_option=0x7f08008e;
    public static final int background_transparent_button_theme_dark=0x7f08008f;
    public static final int background_transparent_button_theme_light=0x7f080090;
    public static final int birthday_balloon=0x7f080091;
    public static final int birthday_bg=0x7f080092;
    public static final int button_preview=0x7f080093;
    public static final int cell_shape=0x7f080094;
    public static final int christmas_band=0x7f080095;
    public static final int christmas_bg=0x7f080096;
    public static final int christmas_santa=0x7f080097;
    public static final int christmas_star=0x7f080098;
    public static final int cm_texture_denim=0x7f080099;
    public static final int cm_texture_girly5=0x7f08009a;
    public static final int cm_texture_hearts2=0x7f08009b;
    public static final int cm_texture_japanese3=0x7f08009c;
    public static final int cm_texture_leaves1=0x7f08009d;
    public static final int cm_texture_psychodelic2=0x7f08009e;
    public static final int cm_texture_tree3=0x7f08009f;
    /**
     * The com_facebook_, common_google_, content_packs_lib_, design_, exo_ and fui_ groups follow
     * the same single numbering as the other names. No prefix gets its own block of values, so
     * adding or removing a name in one group moves the numbers of every later group as well.
     */
    public static final int com_facebook_auth_dialog_background=0x7f0800a1;
    public static final int com_facebook_auth_dialog_cancel_background=0x7f0800a2;
    public static final int com_facebook_auth_dialog_header_background=0x7f0800a3;
    public static final int com_facebook_button_background=0x7f0800a4;
    public static final int com_facebook_button_icon=0x7f0800a5;
    public static final int com_facebook_button_icon_blue=0x7f0800a6;
    public static final int com_facebook_button_icon_white=0x7f0800a7;
    public static final int com_facebook_button_like_background=0x7f0800a8;
    public static final int com_facebook_button_like_icon_selected=0x7f0800a9;
    public static final int com_facebook_button_login_background=0x7f0800aa;
    public static final int com_facebook_button_login_logo=0x7f0800ab;
    public static final int com_facebook_button_login_silver_background=0x7f0800ac;
    public static final int com_facebook_button_send_background=0x7f0800ad;
    public static final int com_facebook_button_send_icon_blue=0x7f0800ae;
    public static final int com_facebook_button_send_icon_white=0x7f0800af;
    public static final int com_facebook_close=0x7f0800b0;
    public static final int com_facebook_favicon_blue=0x7f0800b1;
    public static final int com_facebook_profile_default_icon=0x7f0800b2;
    public static final int com_facebook_profile_picture_blank_portrait=0x7f0800b3;
    public static final int com_facebook_profile_picture_blank_square=0x7f0800b4;
    public static final int com_facebook_send_button_icon=0x7f0800b5;
    public static final int com_facebook_tooltip_black_background=0x7f0800b6;
    public static final int com_facebook_tooltip_black_bottomnub=0x7f0800b7;
    public static final int com_facebook_tooltip_black_topnub=0x7f0800b8;
    public static final int com_facebook_tooltip_black_xout=0x7f0800b9;
    public static final int com_facebook_tooltip_blue_background=0x7f0800ba;
    public static final int com_facebook_tooltip_blue_bottomnub=0x7f0800bb;
    public static final int com_facebook_tooltip_blue_topnub=0x7f0800bc;
    public static final int com_facebook_tooltip_blue_xout=0x7f0800bd;
    public static final int common_code_background_button_darker=0x7f0800be;
    public static final int common_code_background_plus_one=0x7f0800bf;
    public static final int common_code_download=0x7f0800c0;
    public static final int common_code_lib_background_activity_light=0x7f0800c1;
    public static final int common_full_open_on_phone=0x7f0800c2;
    public static final int common_google_signin_btn_icon_dark=0x7f0800c3;
    public static final int common_google_signin_btn_icon_dark_focused=0x7f0800c4;
    public static final int common_google_signin_btn_icon_dark_normal=0x7f0800c5;
    public static final int common_google_signin_btn_icon_dark_normal_background=0x7f0800c6;
    public static final int common_google_signin_btn_icon_disabled=0x7f0800c7;
    public static final int common_google_signin_btn_icon_light=0x7f0800c8;
    public static final int common_google_signin_btn_icon_light_focused=0x7f0800c9;
    public static final int common_google_signin_btn_icon_light_normal=0x7f0800ca;
    public static final int common_google_signin_btn_icon_light_normal_background=0x7f0800cb;
    public static final int common_google_signin_btn_text_dark=0x7f0800cc;
    public static final int common_google_signin_btn_text_dark_focused=0x7f0800cd;
    public static final int common_google_signin_btn_text_dark_normal=0x7f0800ce;
    public static final int common_google_signin_btn_text_dark_normal_background=0x7f0800cf;
    public static final int common_google_signin_btn_text_disabled=0x7f0800d0;
    public static final int common_google_signin_btn_text_light=0x7f0800d1;
    public static final int common_google_signin_btn_text_light_focused=0x7f0800d2;
    public static final int common_google_signin_btn_text_light_normal=0x7f0800d3;
    public static final int common_google_signin_btn_text_light_normal_background=0x7f0800d4;
    public static final int content_packs_lib_background_button_card=0x7f0800d5;
    public static final int content_packs_lib_background_button_get_more=0x7f0800d6;
    public static final int content_packs_lib_background_card=0x7f0800d7;
    public static final int content_packs_lib_background_card_ad_unit=0x7f0800d8;
    public static final int content_packs_lib_background_gallery=0x7f0800d9;
    public static final int content_packs_lib_background_gallery_button=0x7f0800da;
    public static final int content_packs_lib_background_stickers_grid_header_cell_selected=0x7f0800db;
    public static final int content_packs_lib_bg_card_pressed=0x7f0800dc;
    public static final int content_packs_lib_bg_card_white=0x7f0800dd;
    public static final int content_packs_lib_download_progress=0x7f0800de;
    public static final int content_packs_lib_ic_cancel_dark=0x7f0800df;
    public static final int content_packs_lib_ic_cancel_light=0x7f0800e0;
    public static final int content_packs_lib_new_label=0x7f0800e1;
    public static final int content_packs_lib_overlay_installed=0x7f0800e2;
    public static final int content_packs_lib_stickers_grid_header_cell_background_selector=0x7f0800e3;
    public static final int content_packs_lib_stickers_grid_header_cell_foreground=0x7f0800e4;
    public static final int content_packs_lib_stickers_grid_icon_add_grey=0x7f0800e5;
    public static final int content_packs_lib_stickers_grid_icon_all_grey=0x7f0800e6;
    public static final int content_packs_lib_stickers_grid_icon_recent_grey=0x7f0800e7;
    /**
     * The crop_ names that carry digits keep those digits exactly as written. The entries from
     * here to crop_32 step by one, 0x7f0800e8 up to 0x7f0800ec, in name order.
     */
    public static final int crop_11=0x7f0800e8;
    public static final int crop_12=0x7f0800e9;
    public static final int crop_21=0x7f0800ea;
    public static final int crop_23=0x7f0800eb;
    public static final int crop_32=0x7f0800ec;
    /**
     * From crop_32 at 0x...ec to this entry at 0x...f9 there are twelve slots, 0x...ed to 0x...f8.
     * That matches the twelve names in between, crop_arrow through crop_rect, so the
     * one-step-per-name pattern holds across this stretch.
     */
    public static final int crop_rect_16_9=0x7f0800f9;
    public static final int crop_rect_1_1=0x7f0800fa;
    public static final int crop_rect_2_3=0x7f0800fb;
    public static final int crop_rect_3_2=0x7f0800fc;
    public static final int crop_rect_3_4=0x7f0800fd;
    public static final int crop_rect_4_3=0x7f0800fe;
    /**
     * After crop_triangle the numbering picks up again at 0x...102, one name per step. The three
     * names from crop_spade to crop_triangle sit in the slots 0x...ff to 0x...101.
     */
    public static final int cyber_week_sale=0x7f080102;
    public static final int design_bottom_navigation_item_background=0x7f080103;
    public static final int design_fab_background=0x7f080104;
    public static final int design_ic_visibility=0x7f080105;
    public static final int design_ic_visibility_off=0x7f080106;
    public static final int design_password_eye=0x7f080107;
    public static final int design_snackbar_background=0x7f080108;
    public static final int drawer_ic_menu=0x7f080109;
    public static final int editorview_active_slide_shadow=0x7f08010a;
    public static final int exo_controls_fastforward=0x7f08010b;
    public static final int exo_controls_next=0x7f08010c;
    public static final int exo_controls_pause=0x7f08010d;
    public static final int exo_controls_play=0x7f08010e;
    public static final int exo_controls_previous=0x7f08010f;
    public static final int exo_controls_rewind=0x7f080110;
    public static final int exo_edit_mode_logo=0x7f080111;
    public static final int fabmenu_option_background=0x7f080112;
    public static final int fabmenu_option_icon_background=0x7f080113;
    public static final int fishes=0x7f080115;
    public static final int fontpicker_background_button_light=0x7f080116;
    public static final int fontpicker_ic_clear=0x7f080117;
    public static final int fui_done_check_mark=0x7f080118;
    public static final int fui_ic_facebook_white_22dp=0x7f080119;
    public static final int fui_ic_googleg_color_24dp=0x7f08011a;
    public static final int fui_ic_mail_white_24dp=0x7f08011b;
    public static final int fui_ic_phone_white_24dp=0x7f08011c;
    public static final int fui_ic_twitter_bird_white_24dp=0x7f08011d;
    public static final int fui_idp_button_background_email=0x7f08011e;
    public static final int fui_idp_button_background_facebook=0x7f08011f;
    public static final int fui_idp_button_background_google=0x7f080120;
    public static final int fui_idp_button_background_phone=0x7f080121;
    public static final int fui_idp_button_background_twitter=0x7f080122;
    public static final int gallery_row_native_ad_background=0x7f080124;
    public static final int gallery_row_rate_bad=0x7f080125;
    public static final int gallery_row_rate_good=0x7f080126;
    public static final int gallery_row_rate_neutral=0x7f080127;
    public static final int gallery_row_remove_ads_promotion=0x7f080128;
    public static final int gallery_selected=0x7f080129;
    public static final int gallery_selected_top=0x7f08012a;
    public static final int gesture_move=0x7f08012b;
    public static final int gesture_rotate=0x7f08012c;
    public static final int googleg_disabled_color_18=0x7f08012d;
    public static final int googleg_standard_color_18=0x7f08012e;
    public static final int help_slider=0x7f08012f;
    public static final int hlv_overscroll_edge=0x7f080130;
    public static final int hlv_overscroll_glow=0x7f080131;
    public static final int ic_about=0x7f080133;
    public static final int ic_accept=0x7f080134;
    public static final int ic_accept_in_plugin=0x7f080135;
    public static final int ic_action_about=0x7f080136;
    public static final int ic_action_accept=0x7f080137;
    public static final int ic_action_cancel=0x7f080138;
    public static final int ic_action_help=0x7f080139;
    public static final int ic_action_search=0x7f08013a;
    public static final int ic_add_picture_locked=0x7f08013d;
    public static final int ic_align_center=0x7f08013e;
    public static final int ic_align_left=0x7f08013f;
    public static final int ic_align_right=0x7f080140;
    public static final int ic_arrow_back=0x7f080142;
    public static final int ic_aspect=0x7f080143;
    public static final int ic_aspect_16_9=0x7f080144;
    public static final int ic_aspect_3_4=0x7f080145;
    public static final int ic_aspect_4_3=0x7f080146;
    public static final int ic_aspect_9_16=0x7f080147;
    public static final int ic_aspect_square=0x7f080148;
    public static final int ic_battery_full=0x7f080149;
    public static final int ic_brush=0x7f08014b;
    public static final int ic_brush_circle=0x7f08014c;
    public static final int ic_brush_circle_blur1=0x7f08014d;
    public static final int ic_brush_circle_blur2=0x7f08014e;
    public static final int ic_brush_diag1=0x7f08014f;
    public static final int ic_brush_erase=0x7f080150;
    public static final int ic_camera=0x7f080151;
    public static final int ic_cancel_black=0x7f080153;
    public static final int ic_cancel_white=0x7f080154;
    public static final int ic_center=0x7f080155;
    public static final int ic_center_focus_white=0x7f080156;
    public static final int ic_chat_white_36dp=0x7f080157;
    public static final int ic_check_green=0x7f080158;
    public static final int ic_chevron_right_black_24dp=0x7f080159;
    public static final int ic_circle=0x7f08015a;
    public static final int ic_clean=0x7f08015b;
    public static final int ic_clear=0x7f08015c;
    public static final int ic_clone=0x7f08015d;
    public static final int ic_close=0x7f08015e;
    public static final int ic_collage_white=0x7f08015f;
    public static final int ic_color=0x7f080160;
    public static final int ic_color_drop=0x7f080161;
    public static final int ic_colorize=0x7f080162;
    public static final int ic_compare=0x7f080163;
    public static final int ic_compare_disabled=0x7f080164;
    public static final int ic_contrast=0x7f080165;
    public static final int ic_copy=0x7f080166;
    public static final int ic_create=0x7f080167;
    public static final int ic_crop=0x7f080168;
    public static final int ic_cut_video=0x7f080169;
    public static final int ic_decorator=0x7f08016a;
    public static final int ic_delete=0x7f08016b;
    public static final int ic_delete_black=0x7f08016c;
    public static final int ic_delete_black_48dp=0x7f08016d;
    public static final int ic_delete_gray=0x7f08016e;
    public static final int ic_diet=0x7f08016f;
    public static final int ic_done=0x7f080170;
    public static final int ic_done_accent=0x7f080171;
    public static final int ic_download=0x7f080172;
    public static final int ic_draw=0x7f080173;
    public static final int ic_edit=0x7f080174;
    public static final int ic_edit_black=0x7f080175;
    public static final int ic_erase=0x7f080176;
    public static final int ic_eye=0x7f080178;
    public static final int ic_eyeshadow=0x7f080179;
    public static final int ic_fe=0x7f08017b;
    public static final int ic_feedback_black=0x7f08017c;
    public static final int ic_filter=0x7f08017e;
    public static final int ic_flip=0x7f08017f;
    public static final int ic_focus=0x7f080180;
    public static final int ic_font=0x7f080181;
    public static final int ic_format_bold=0x7f080182;
    public static final int ic_format_italic=0x7f080183;
    public static final int ic_gif=0x7f080185;
    public static final int ic_gift=0x7f080186;
    /**
     * A name may carry a size or colour suffix such as _48dp or _white. That suffix is part of the
     * constant's name. The int itself carries no size or colour, so two names that differ only in
     * such a suffix still have unrelated values.
     */
    public static final int ic_keyboard_arrow_right_white_48dp=0x7f080188;
    public static final int ic_launcher=0x7f080189;
    public static final int ic_lighting=0x7f08018b;
    public static final int ic_lips=0x7f08018c;
    public static final int ic_lock_grey=0x7f08018d;
    public static final int ic_makeup=0x7f08018e;
    public static final int ic_mic_white=0x7f080190;
    public static final int ic_mirror=0x7f080191;
    public static final int ic_mix=0x7f080192;
    public static final int ic_move=0x7f080193;
    public static final int ic_mute=0x7f080198;
    public static final int ic_not_interested=0x7f080199;
    public static final int ic_note=0x7f08019a;
    public static final int ic_ok=0x7f08019b;
    public static final int ic_opacity=0x7f08019c;
    public static final int ic_options=0x7f08019d;
    public static final int ic_overflow=0x7f08019e;
    public static final int ic_photo=0x7f0801a0;
    public static final int ic_photo_black_24dp=0x7f0801a1;
    public static final int ic_picture_in_picture_alt_white_24dp=0x7f0801a3;
    /**
     * The ic_plus_one and ic_plusone_ names are separate constants with separate values. Code that
     * picks one by building a string name has to match the exact spelling, because the two forms
     * are never treated as the same entry.
     */
    public static final int ic_plus_one=0x7f0801a5;
    public static final int ic_plusone_medium_off_client=0x7f0801a6;
    public static final int ic_plusone_small_off_client=0x7f0801a7;
    public static final int ic_plusone_standard_off_client=0x7f0801a8;
    public static final int ic_plusone_tall_off_client=0x7f0801a9;
    public static final int ic_podium_grey=0x7f0801aa;
    public static final int ic_powder=0x7f0801ab;
    public static final int ic_redo=0x7f0801ac;
    public static final int ic_redo_disabled=0x7f0801ad;
    public static final int ic_remove_sticker=0x7f0801ae;
    public static final int ic_replace_picture=0x7f0801af;
    public static final int ic_reshape=0x7f0801b0;
    public static final int ic_rotate=0x7f0801b1;
    public static final int ic_saturation=0x7f0801b2;
    public static final int ic_settings=0x7f0801b4;
    public static final int ic_share=0x7f0801b5;
    public static final int ic_share_black=0x7f0801b6;
    public static final int ic_shrink=0x7f0801b7;
    public static final int ic_size=0x7f0801b8;
    public static final int ic_slideshowmaker=0x7f0801b9;
    public static final int ic_slit=0x7f0801ba;
    public static final int ic_smooth=0x7f0801bc;
    public static final int ic_smudge=0x7f0801bd;
    public static final int ic_soft=0x7f0801be;
    public static final int ic_star=0x7f0801bf;
    public static final int ic_sticker_text=0x7f0801c1;
    public static final int ic_straighten=0x7f0801c3;
    public static final int ic_strong=0x7f0801c4;
    public static final int ic_support=0x7f0801c5;
    public static final int ic_swap=0x7f0801c6;
    public static final int ic_text_bubble=0x7f0801c9;
    public static final int ic_text_outline=0x7f0801ca;
    public static final int ic_time=0x7f0801cb;
    public static final int ic_undo=0x7f0801cc;
    public static final int ic_undo_disabled=0x7f0801cd;
    public static final int ic_unlock_grey=0x7f0801ce;
    public static final int ic_video_camera_black=0x7f0801cf;
    public static final int ic_video_camera_white=0x7f0801d0;
    public static final int ic_volume_down_gray=0x7f0801d1;
    public static final int ic_volume_off_gray=0x7f0801d2;
    public static final int ic_volume_up_gray=0x7f0801d3;
    public static final int ic_wand=0x7f0801d4;
    public static final int ic_watermark=0x7f0801d5;
    public static final int ic_watermark_locked=0x7f0801d6;
    public static final int ic_whiten=0x7f0801d7;
    /**
     * The icon_sound_ entries are one contiguous run from 0x7f0801d8 to 0x7f0801f0, in name order.
     * Code that lists sound icons has to name each constant; it cannot iterate over this range,
     * since any name added in sorted order among them would shift every later value by one.
     */
    public static final int icon_sound_above_love=0x7f0801d8;
    public static final int icon_sound_acoustic_revolution=0x7f0801d9;
    public static final int icon_sound_baby_shakshuka=0x7f0801da;
    public static final int icon_sound_barbababa=0x7f0801db;
    public static final int icon_sound_christmas_orchestra=0x7f0801dc;
    public static final int icon_sound_clapping_rock=0x7f0801dd;
    public static final int icon_sound_dance_pulse=0x7f0801de;
    public static final int icon_sound_default=0x7f0801df;
    public static final int icon_sound_describing_song=0x7f0801e0;
    public static final int icon_sound_elevated_dreams=0x7f0801e1;
    public static final int icon_sound_everybody_up=0x7f0801e2;
    public static final int icon_sound_feeling_guitars=0x7f0801e3;
    public static final int icon_sound_football_madness=0x7f0801e4;
    public static final int icon_sound_free_spirit=0x7f0801e5;
    public static final int icon_sound_funky_future=0x7f0801e6;
    public static final int icon_sound_funky_groove=0x7f0801e7;
    public static final int icon_sound_funky_monster=0x7f0801e8;
    public static final int icon_sound_gentle_baby=0x7f0801e9;
    public static final int icon_sound_gleecity_uplift=0x7f0801ea;
    public static final int icon_sound_happy_acoustic_uplifting=0x7f0801eb;
    public static final int icon_sound_happy_high=0x7f0801ec;
    public static final int icon_sound_happy_holidays=0x7f0801ed;
    public static final int icon_sound_heavy_rock=0x7f0801ee;
    public static final int icon_sound_hilltop=0x7f0801ef;
    /**
     * This is the highest value in the class. Adding a name that sorts after every existing one
     * extends the sequence without moving anything else. Adding a name that sorts earlier shifts
     * every later entry by one, and any class still holding the old inlined numbers would then
     * point at the wrong drawable.
     */
    public static final int icon_sound_import=0x7f0801f0;

/**
 * Resource identifiers of the collage maker library.
 */

	/**
	 * Drawable resource identifiers.
	 */


		/**
		 * Each value is an Android resource id in the standard 0xPPTTEEEE layout: package byte,
		 * type byte, then entry index. For example, 2131231409 is 0x7F0802B1, which gives package
		 * 0x7F, type 0x08 and entry 0x02B1 (689). Every number in this class lies between
		 * 0x7F080000 and 0x7F08FFFF, so they all name entries of one resource type. A literal
		 * outside that prefix would refer to some other kind of resource, not a drawable.
		 */
		public final static int no_face_detected_hint_black = 2131231409;







		public final static int l_rect_7_4tl;
		public final static int l_rect_7_4tr;

		public final static int l_rect_7_tlv;
		public final static int l_rect_7_tlh;
		public final static int l_rect_7_trh;
		public final static int l_rect_7_trv;
		public final static int l_rect_7_blh;
		public final static int l_rect_7_blv;
		public final static int l_rect_7_brh;
		public final static int l_rect_7_brv;

		public final static int l_rect_8_33trhblh;
		public final static int l_rect_8_33tlhbrh;
		public final static int l_rect_8_largebr;
		public final static int l_rect_8_largebl;
		public final static int l_rect_8_largetl;
		public final static int l_rect_8_largetr;
		public final static int l_rect_8_42;
		public final static int l_rect_8_24;

		public final static int l_rect_9_33;
		public final static int l_rect_9_333t;
		public final static int l_rect_9_333b;













		public final static int l_star_1_p5;
		public final static int l_star_1_p6;
		public final static int l_star_1_p7;
		public final static int l_star_1_p8;
		public final static int l_star_1_p9;

		public final static int l_star_2_p9_p5;

		public final static int l_star_4_p9_eq;
		public final static int l_star_4_p4_eq;


		/**
		 * Within each group the entry indexes follow the alphabetical order of the names, not the
		 * order of declaration. Here indie_folk is 2131231220 and join is 2131231221, but
		 * sweet_acoustic_folk, declared further down, is 2131231236. To find a field's neighbours,
		 * sort the names; reading down the list will mislead.
		 */
		public final static int icon_sound_indie_folk = 2131231220;
		public final static int icon_sound_join = 2131231221;
		public final static int icon_sound_little_funky_kid = 2131231222;
		public final static int icon_sound_mr_feelgood = 2131231223;
		public final static int icon_sound_next_future = 2131231226;
		public final static int icon_sound_rolling_thunder = 2131231228;
		public final static int icon_sound_salvation_karma = 2131231229;
		public final static int icon_sound_ixneren_birthday = 2131231231;
		public final static int icon_sound_small_world = 2131231233;
		public final static int icon_sound_spring_break = 2131231234;
		public final static int icon_sound_star_spangled_banner = 2131231235;
		public final static int icon_sound_up_in_air = 2131231237;
		public final static int icon_sound_upbeat_indie = 2131231238;
		public final static int icon_sound_valse_with_saphir = 2131231239;
		public final static int icon_sound_xmas1 = 2131231241;
		public final static int icon_sound_xmas2 = 2131231242;
		public final static int icon_sound_sweet_acoustic_folk = 2131231236;
		public final static int icon_sound_pop_harajuku = 2131231227;
		public final static int icon_sound_natural_beauty = 2131231225;
		public final static int icon_sound_scrambled_bags = 2131231232;
		public final static int icon_sound_scary_fairy = 2131231230;
		public final static int icon_sound_winter_blue = 2131231240;

		/**
		 * The imported icons have the lowest numbers in the sound-icon run, 2131231217 to
		 * 2131231219. The whole run is contiguous from 2131231217 to 2131231242: 2131231242 -
		 * 2131231217 + 1 = 26 ids, matching the 22 named sounds plus 3 imported plus mute. If any
		 * of these is renumbered, the whole run has to be checked, because neighbouring ids shift
		 * together.
		 */
		public final static int icon_sound_imported_1 = 2131231217;
		public final static int icon_sound_imported_2 = 2131231218;
		public final static int icon_sound_imported_3 = 2131231219;

		/**
		 * Mute is not set apart at the end of the run. Its 2131231224 sits between mr_feelgood
		 * (2131231223) and natural_beauty (2131231225), which is where its name sorts.
		 */
		public final static int icon_sound_mute = 2131231224;

		/**
		 * The "none" icon is not the first filter icon by value. The icon run goes from andy at
		 * 2131231247 to yolk at 2131231274, 28 consecutive ids for the 28 icons, and none lands at
		 * 2131231263 by alphabetical position.
		 */
		public final static int image_filter_icon_none = 2131231263;
		public final static int image_filter_icon_bluish = 2131231251;
		public final static int image_filter_icon_bw1 = 2131231252;
		public final static int image_filter_icon_andy = 2131231247;
		public final static int image_filter_icon_flash = 2131231257;
		public final static int image_filter_icon_cool = 2131231255;
		public final static int image_filter_icon_lofi = 2131231260;
		public final static int image_filter_icon_lomo = 2131231261;
		public final static int image_filter_icon_colorize = 2131231254;
		public final static int image_filter_icon_negative = 2131231262;
		public final static int image_filter_icon_pinhole = 2131231264;
		public final static int image_filter_icon_black_and_white = 2131231249;
		public final static int image_filter_icon_shadow = 2131231269;
		public final static int image_filter_icon_grinnish = 2131231259;
		public final static int image_filter_icon_fresh = 2131231258;
		public final static int image_filter_icon_darky = 2131231256;
		public final static int image_filter_icon_reddish = 2131231266;
		public final static int image_filter_icon_vintage = 2131231272;
		public final static int image_filter_icon_sepia = 2131231268;
		public final static int image_filter_icon_soft = 2131231270;
		public final static int image_filter_icon_bloom = 2131231250;
		public final static int image_filter_icon_yolk = 2131231274;
		public final static int image_filter_icon_worn = 2131231273;
		public final static int image_filter_icon_champaign = 2131231253;
		public final static int image_filter_icon_tv_pro = 2131231271;
		public final static int image_filter_icon_rgb = 2131231267;
		public final static int image_filter_icon_binary = 2131231248;
		public final static int image_filter_icon_rainbow = 2131231265;

		/**
		 * The overlays continue directly after the last icon (2131231274) with 2131231275 to
		 * 2131231279, in the alphabetical order of their names as spelled here.
		 */
		public final static int image_filter_overlay_pinghole = 2131231277;
		public final static int image_filter_overlay_filmgrain = 2131231276;
		public final static int image_filter_overlay_vignette4 = 2131231278;
		public final static int image_filter_overlay_vintage = 2131231279;
		public final static int image_filter_overlay_andy = 2131231275;

		/**
		 * The frames, 2131231243 to 2131231246, come before the filter icons in value because
		 * "image_filter_frame" sorts before "image_filter_icon". Together, frames, icons and
		 * overlays form one unbroken run from 2131231243 to 2131231279.
		 */
		public final static int image_filter_frame_tv = 2131231246;
		public final static int image_filter_frame_black = 2131231243;
		public final static int image_filter_frame_black2 = 2131231244;
		public final static int image_filter_frame_black_rugged = 2131231245;

		public final static int notification_icon;

		public final static int photopicker_ic_gallery;
		/**
		 * These three follow the overlays at 2131231280 to 2131231282. "image_filters_lib" sorts
		 * after "image_filter_overlay" because '_' (0x5F) orders before 's' (0x73).
		 */
		public final static int image_filters_lib_background_actionbar_button = 2131231280;
		public final static int image_filters_lib_ic_action_accept = 2131231281;
		public final static int image_filters_lib_ic_action_cancel = 2131231282;
		/**
		 * The pack images form one contiguous run from 2131231428 to 2131231516: 89 ids for the 89
		 * fields declared through packs_xmas_music_image. No two fields may share a value, since a
		 * drawable lookup by number cannot tell them apart.
		 */
		public final static int packs_basic_fonts_image = 2131231428;
		public final static int packs_classic_frames_image = 2131231429;
		public final static int packs_crop_shapes_image = 2131231430;
		public final static int packs_fonts_arabic = 2131231431;
		public final static int packs_fonts_cyrillic = 2131231432;
		public final static int packs_fonts_funky = 2131231433;
		public final static int packs_fonts_handwriting = 2131231434;
		public final static int packs_fonts_hindi = 2131231435;
		public final static int packs_fonts_more_fonts = 2131231436;
		public final static int packs_fonts_sketchy = 2131231437;
		public final static int packs_fonts_special_effects = 2131231438;
		public final static int packs_frames2_image = 2131231439;
		public final static int packs_frames3_image = 2131231440;
		public final static int packs_halloween_doodles_colored = 2131231441;
		public final static int packs_hanuka_image = 2131231442;
		public final static int packs_newyear_image = 2131231443;
		public final static int packs_stickers_4th_of_july = 2131231444;
		public final static int packs_stickers_animals = 2131231445;
		public final static int packs_stickers_back_to_school = 2131231446;
		public final static int packs_stickers_bff = 2131231447;
		public final static int packs_stickers_birthday_cartoons = 2131231448;
		public final static int packs_stickers_christmas = 2131231449;
		public final static int packs_stickers_christmas_doodles = 2131231450;
		public final static int packs_stickers_christmas_photo_booth = 2131231451;
		public final static int packs_stickers_christmas_stickers = 2131231452;
		public final static int packs_stickers_donuts = 2131231453;
		public final static int packs_stickers_flags = 2131231454;
		public final static int packs_stickers_flowers_and_plants = 2131231455;
		public final static int packs_stickers_funky = 2131231456;
		public final static int packs_stickers_halloween = 2131231457;
		public final static int packs_stickers_halloween_icons = 2131231458;
		public final static int packs_stickers_happy_bday_labels = 2131231459;
		public final static int packs_stickers_happy_chinese_new_year = 2131231460;
		public final static int packs_stickers_happy_easter = 2131231461;
		public final static int packs_stickers_happy_fathers_day = 2131231462;
		public final static int packs_stickers_happy_holi = 2131231463;
		public final static int packs_stickers_happy_holidays = 2131231464;
		public final static int packs_stickers_happy_new_year = 2131231465;
		public final static int packs_stickers_hashtags_extension_pack = 2131231466;
		public final static int packs_stickers_hello_autumn = 2131231467;
		public final static int packs_stickers_hello_summer = 2131231468;
		public final static int packs_stickers_icecream_you_scream = 2131231469;
		public final static int packs_stickers_its_party_time = 2131231470;
		public final static int packs_stickers_love_badges = 2131231471;
		public final static int packs_stickers_mothers_day = 2131231472;
		public final static int packs_stickers_new_baby = 2131231473;
		public final static int packs_stickers_new_year_2017 = 2131231474;
		public final static int packs_stickers_pink_faces = 2131231475;
		public final static int packs_stickers_preinstalled = 2131231476;
		public final static int packs_stickers_rio2016 = 2131231477;
		public final static int packs_stickers_romantic_cartoons = 2131231478;
		public final static int packs_stickers_seasons_greetings = 2131231479;
		public final static int packs_stickers_selfie = 2131231480;
		public final static int packs_stickers_shape_of_my_heart = 2131231481;
		public final static int packs_stickers_sketched_speech_bubbles = 2131231482;
		public final static int packs_stickers_speech_bubbles = 2131231483;
		public final static int packs_stickers_sport1 = 2131231484;
		public final static int packs_stickers_spring_spirit = 2131231485;
		public final static int packs_stickers_st_patricks_day = 2131231486;
		public final static int packs_stickers_summer_vacation = 2131231487;
		public final static int packs_stickers_thanksgiving_clipart = 2131231488;
		public final static int packs_stickers_trick_or_treat = 2131231489;
		public final static int packs_stickers_tropical_paradise = 2131231490;
		public final static int packs_stickers_valentine_2016 = 2131231491;
		public final static int packs_stickers_white = 2131231492;
		public final static int packs_stickers_zombies = 2131231493;
		public final static int packs_textures1_image = 2131231494;
		public final static int packs_textures2_image = 2131231495;
		public final static int packs_textures3_image = 2131231496;
		public final static int packs_textures_animal_image = 2131231497;
		public final static int packs_textures_aztec_tribal_image = 2131231498;
		public final static int packs_textures_black_and_white_image = 2131231499;
		public final static int packs_textures_fast_food_image = 2131231500;
		public final static int packs_textures_floral_image = 2131231501;
		public final static int packs_textures_funny_animals_image = 2131231502;
		public final static int packs_textures_geometric_image = 2131231503;
		public final static int packs_textures_hearts_image = 2131231504;
		public final static int packs_textures_polka_image = 2131231505;
		public final static int packs_textures_rain_image = 2131231506;
		public final static int packs_textures_royal_vintage_image = 2131231507;
		public final static int packs_textures_sweet_image = 2131231508;
		public final static int packs_textures_valentines_hearts_image = 2131231509;
		public final static int packs_textures_vintage_floral_image = 2131231510;
		public final static int packs_textures_vintage_pink_image = 2131231511;
		public final static int packs_usa_content = 2131231512;
		public final static int packs_xmas_2015_1_image = 2131231513;
		public final static int packs_xmas_2015_2_image = 2131231514;
		public final static int packs_xmas_image = 2131231515;
		public final static int packs_xmas_music_image = 2131231516;
		public final static int photosuite_drawer_ic_pcm_grey;
		/**
		 * The value 2131231560 comes right after photosuite_drawer_ic_tf_grey (2131231559), which
		 * is declared much further down. The drawer icons are therefore split across two places in
		 * the declarations while their ids stay in one alphabetical sequence.
		 */
		public final static int photosuite_drawer_ic_vcm_grey = 2131231560;
		public final static int photosuite_drawer_ic_sm_grey;

		/**
		 * From here on, fields are declared in name order, so the values rise steadily from
		 * 2131231391. A new entry keeps that property only if it is placed where its name sorts
		 * and carries the id for that position.
		 */
		public final static int love_bg = 2131231391;
		public final static int love_plane = 2131231392;
		public final static int love_stamp = 2131231393;
		public final static int messenger_bubble_large_blue = 2131231394;
		public final static int messenger_bubble_large_white = 2131231395;
		public final static int messenger_bubble_small_blue = 2131231396;
		public final static int messenger_bubble_small_white = 2131231397;
		public final static int messenger_button_blue_bg_round = 2131231398;
		public final static int messenger_button_blue_bg_selector = 2131231399;
		public final static int messenger_button_send_round_shadow = 2131231400;
		public final static int messenger_button_white_bg_round = 2131231401;
		public final static int messenger_button_white_bg_selector = 2131231402;
		public final static int missing_image = 2131231403;
		public final static int movie_overlay;
		public final static int movie_trailer = 2131231405;
		public final static int movie_watermark = 2131231406;
		public final static int navigation_empty_icon = 2131231407;
		public final static int night_bg = 2131231408;
		/**
		 * The numbers jump from 2131231410 here to 2131231517 for palette_shadow_top. The ids in
		 * between belong to the packs_ names declared above, because "packs_" sorts between
		 * "overscroll_" and "palette_".
		 */
		public final static int notification_action_background = 2131231410;
		public final static int notification_bg = 2131231411;
		public final static int notification_bg_low = 2131231412;
		public final static int notification_bg_low_normal = 2131231413;
		public final static int notification_bg_low_pressed = 2131231414;
		public final static int notification_bg_normal = 2131231415;
		public final static int notification_bg_normal_pressed = 2131231416;
		public final static int notification_icon_background = 2131231418;
		public final static int notification_template_icon_bg = 2131231419;
		public final static int notification_template_icon_low_bg = 2131231420;
		public final static int notification_tile_bg = 2131231421;
		public final static int notify_panel_notification_icon_bg = 2131231422;
		public final static int overscroll_glow = 2131231423;
		public final static int palette_shadow_top = 2131231517;
		public final static int photo_picker_ic_google_photos = 2131231518;
		public final static int photopicker_background_activity_light = 2131231519;
		public final static int photopicker_background_button = 2131231520;
		public final static int photopicker_background_google_photos_button = 2131231521;
		public final static int photopicker_background_google_photos_selector = 2131231522;
		public final static int photopicker_background_holo_transparent = 2131231523;
		public final static int photopicker_background_section_header = 2131231524;
		public final static int photopicker_background_select_friend = 2131231525;
		public final static int photopicker_background_toolbar_button = 2131231526;
		public final static int photopicker_bg_card_normal = 2131231527;
		public final static int photopicker_bg_card_selected = 2131231528;
		public final static int photopicker_ic_accept = 2131231529;
		public final static int photopicker_ic_camera = 2131231530;
		public final static int photopicker_ic_camera_black = 2131231531;
		public final static int photopicker_ic_clear = 2131231532;
		public final static int photopicker_ic_expand = 2131231533;
		public final static int photopicker_ic_remove = 2131231535;
		public final static int photopicker_ic_selected = 2131231536;
		public final static int photopicker_ic_zoom_in = 2131231537;
		public final static int photopicker_image_pressed_indicator = 2131231538;
		public final static int photopicker_missing_thumbnail = 2131231539;
		public final static int photopicker_select_section = 2131231540;
		public final static int photopicker_zoom_in_tip_swipe = 2131231541;
		public final static int photosuite_back_button = 2131231542;
		public final static int photosuite_background_diffgame_card = 2131231543;
		public final static int photosuite_background_promo_button = 2131231544;
		public final static int photosuite_background_promo_button_hilighted = 2131231545;
		public final static int photosuite_background_quiz_answer = 2131231546;
		public final static int photosuite_background_quiz_answer_gallery_row = 2131231547;
		public final static int photosuite_background_quiz_gallery_row = 2131231548;
		public final static int photosuite_background_toolbar_button = 2131231549;
		public final static int photosuite_call_to_action_button = 2131231550;
		public final static int photosuite_diffgame_hint = 2131231551;
		public final static int photosuite_diffgame_zoom = 2131231552;
		public final static int photosuite_drawer_ic_default_grey = 2131231553;
		public final static int photosuite_drawer_ic_fc_grey = 2131231554;
		public final static int photosuite_drawer_ic_fe_grey = 2131231555;
		public final static int photosuite_drawer_ic_pb_grey = 2131231556;
		public final static int photosuite_drawer_ic_tf_grey = 2131231559;
		public final static int photosuite_editor_background_button_light = 2131231561;
		public final static int photosuite_editor_background_button_undo_redo = 2131231562;
		public final static int photosuite_editor_ic_compare_states = 2131231563;
		public final static int photosuite_editor_ic_redo_states = 2131231564;
		public final static int photosuite_editor_ic_undo_states = 2131231565;
		/**
		 * The photosuite_fc2_ entries run on from the editor icons, 2131231566 to 2131231580,
		 * again ordered by name. The "_a" suffixed entries take consecutive ids in digit order.
		 */
		public final static int photosuite_fc2_ear = 2131231566;
		public final static int photosuite_fc2_et_0a = 2131231567;
		public final static int photosuite_fc2_et_1a = 2131231568;
		public final static int photosuite_fc2_et_2a = 2131231569;
		public final static int photosuite_fc2_et_3a = 2131231570;
		public final static int photosuite_fc2_et_4a = 2131231571;
		public final static int photosuite_fc2_fat_1a = 2131231572;
		public final static int photosuite_fc2_fat_2a = 2131231573;
		public final static int photosuite_fc2_fat_3a = 2131231574;
		public final static int photosuite_fc2_fat_4a = 2131231575;
		public final static int photosuite_fc2_helmet = 2131231576;
		public final static int photosuite_fc2_promo_icon;
		public final static int photosuite_fc2_promo_img1 = 2131231578;
		public final static int photosuite_fc2_promo_img3 = 2131231579;
		public final static int photosuite_fc2_promo_toolbar = 2131231580;

/*
 * Drawable resource ID constants, from photosuite_fe_promo_black through texture_rings1.
 */
	
	/**
	 * Every field is a static final int set from a literal, so it is a compile-time constant. Java
	 * copies such values into each class that reads them, so callers compiled against an old value
	 * keep it until they are recompiled too.
	 */
		/**
		 * Values rise by exactly one per line, in ASCII order of the field names. This first
		 * entry, 2131231581, starts the run, and texture_rings1 ends it at 2131231981, giving 401
		 * fields for 400 steps.
		 */
		public static final int photosuite_fe_promo_black = 2131231581;
		public static final int photosuite_fe_promo_icon = 2131231582;
		public static final int photosuite_fe_promo_img1 = 2131231583;
		public static final int photosuite_fe_promo_img2 = 2131231584;
		public static final int photosuite_fe_promo_img3 = 2131231585;
		public static final int photosuite_fe_promo_img4 = 2131231586;
		public static final int photosuite_fe_promo_toolbar = 2131231587;
		public static final int photosuite_ic_format_bold_disabled = 2131231588;
		public static final int photosuite_ic_format_bold_states = 2131231589;
		public static final int photosuite_ic_format_italic_disabled = 2131231590;
		public static final int photosuite_ic_format_italic_states = 2131231591;
		public static final int photosuite_pcm_promo_icon = 2131231592;
		public static final int photosuite_placeholder_doclist_icon = 2131231593;
		public static final int photosuite_play_tab_promo = 2131231594;
		public static final int photosuite_promo_arrow = 2131231595;
		public static final int photosuite_promo_hand = 2131231596;
		public static final int photosuite_promo_press = 2131231597;
		public static final int photosuite_promo_ripple = 2131231598;
		public static final int photosuite_quiz_badge = 2131231599;
		public static final int photosuite_quiz_end_button = 2131231600;
		public static final int photosuite_sm_promo_icon = 2131231601;
		public static final int photosuite_vcm_promo_icon = 2131231602;
		public static final int pontpicker_ic_clear = 2131231603;
		public static final int powered_by_giphy_white_bg_45 = 2131231604;
		public static final int pro = 2131231605;
		public static final int pro_lock = 2131231606;
		public static final int progressbar_render = 2131231607;
		/**
		 * The single-letter s_ prefix is kept as written. Its entries run from 2131231608 to
		 * 2131231634 and sort before sale_2017 because '_' (0x5F) sorts below 'a'.
		 */
		public static final int s_beater = 2131231608;
		public static final int s_birthday = 2131231609;
		public static final int s_blackfade = 2131231610;
		public static final int s_carousel = 2131231611;
		/**
		 * s_dropinhole and s_dropintohole are separate fields with separate values, 2131231612 and
		 * 2131231613. Choosing one in place of the other selects a different drawable.
		 */
		public static final int s_dropinhole = 2131231612;
		public static final int s_dropintohole = 2131231613;
		public static final int s_flash = 2131231614;
		public static final int s_flipper = 2131231615;
		public static final int s_largepan = 2131231616;
		public static final int s_love = 2131231617;
		public static final int s_night = 2131231618;
		public static final int s_none = 2131231619;
		public static final int s_onebyone = 2131231620;
		public static final int s_pan_and_zoom = 2131231621;
		public static final int s_rotate = 2131231622;
		public static final int s_rotate3d = 2131231623;
		public static final int s_rotatein = 2131231624;
		public static final int s_shuffle = 2131231625;
		public static final int s_slider = 2131231626;
		public static final int s_snow = 2131231627;
		public static final int s_spooky = 2131231628;
		public static final int s_spring = 2131231629;
		public static final int s_television = 2131231630;
		public static final int s_tilerotate3d = 2131231631;
		public static final int s_tiles = 2131231632;
		public static final int s_underwater = 2131231633;
		public static final int s_whitefade = 2131231634;
		public static final int s_xmas = 2131231635;
		public static final int sale_2017 = 2131231636;
		public static final int sale_2017_notification = 2131231637;
		public static final int ixneren = 2131231638;
		public static final int ixneren_facebook_background_activity_light = 2131231639;
		public static final int ixneren_facebook_background_holo_transparent = 2131231640;
		public static final int ixneren_facebook_background_toolbar_button = 2131231641;
		public static final int ixneren_oo_t = 2131231642;
		public static final int selectable_item_background = 2131231643;
		public static final int shadow_bottom = 2131231644;
		public static final int shadow_top = 2131231645;
		public static final int shape_circles1 = 2131231646;
		public static final int shape_curvy1 = 2131231647;
		public static final int shape_rrect1 = 2131231648;
		public static final int shape_rrect2 = 2131231649;
		public static final int shooting_star_1 = 2131231650;
		public static final int shooting_star_2 = 2131231651;
		public static final int silent_movie_title_background = 2131231652;
		public static final int slide_edit_elevation_bottom = 2131231653;
		public static final int slide_edit_elevation_left = 2131231654;
		public static final int slide_edit_elevation_right = 2131231655;
		public static final int slide_edit_elevation_top = 2131231656;
		public static final int snow = 2131231657;
		public static final int snow_floor = 2131231658;
		public static final int sound_picker_type_alarm = 2131231659;
		public static final int sound_picker_type_music = 2131231660;
		public static final int sound_picker_type_notification = 2131231661;
		public static final int sound_picker_type_ringtone = 2131231662;
		/**
		 * sound_picker_type_* sorts ahead of soundpicker_* because '_' (0x5F) comes before 'p'
		 * (0x70). That is why the two groups sit in this order.
		 */
		public static final int soundpicker_background_button = 2131231663;
		public static final int soundpicker_background_palette_button = 2131231664;
		public static final int soundpicker_background_promo = 2131231665;
		public static final int soundpicker_card_selected = 2131231666;
		public static final int soundpicker_edit_sound_marker_left = 2131231667;
		public static final int soundpicker_edit_sound_marker_left_normal = 2131231668;
		public static final int soundpicker_edit_sound_marker_right = 2131231669;
		public static final int soundpicker_edit_sound_marker_right_normal = 2131231670;
		public static final int soundpicker_grid_card_foreground = 2131231671;
		public static final int soundpicker_ic_accept = 2131231672;
		public static final int soundpicker_ic_add = 2131231673;
		public static final int soundpicker_ic_append_music = 2131231674;
		public static final int soundpicker_ic_cancel = 2131231675;
		public static final int soundpicker_ic_cancel_white = 2131231676;
		public static final int soundpicker_ic_done = 2131231677;
		public static final int soundpicker_ic_music_none = 2131231678;
		public static final int soundpicker_ic_music_small = 2131231679;
		public static final int soundpicker_ic_music_small_download = 2131231680;
		public static final int soundpicker_ic_music_small_new = 2131231681;
		public static final int soundpicker_ic_note = 2131231682;
		public static final int soundpicker_ic_overflow = 2131231683;
		public static final int soundpicker_ic_volume_off_white = 2131231684;
		public static final int spooky_bg = 2131231685;
		public static final int spooky_ghost = 2131231686;
		public static final int spring_bg = 2131231687;
		public static final int spring_butterflies = 2131231688;
		public static final int sticker_new = 2131231689;
		/**
		 * The stkrs_ suffixes skip numbers (0003, 0008, 0016 and others) but the values do not
		 * skip. The 132 entries take 2131231690 through 2131231821 in order, so a suffix cannot be
		 * turned into a value by adding an offset. For example, stkrs_0152 is 2131231821, not
		 * 2131231690 + 150.
		 */
		public static final int stkrs_0002 = 2131231690;
		public static final int stkrs_0004 = 2131231691;
		public static final int stkrs_0005 = 2131231692;
		public static final int stkrs_0006 = 2131231693;
		public static final int stkrs_0007 = 2131231694;
		public static final int stkrs_0009 = 2131231695;
		public static final int stkrs_0010 = 2131231696;
		public static final int stkrs_0011 = 2131231697;
		public static final int stkrs_0012 = 2131231698;
		public static final int stkrs_0013 = 2131231699;
		public static final int stkrs_0014 = 2131231700;
		public static final int stkrs_0015 = 2131231701;
		public static final int stkrs_0017 = 2131231702;
		public static final int stkrs_0018 = 2131231703;
		public static final int stkrs_0019 = 2131231704;
		public static final int stkrs_0020 = 2131231705;
		public static final int stkrs_0021 = 2131231706;
		public static final int stkrs_0022 = 2131231707;
		public static final int stkrs_0023 = 2131231708;
		public static final int stkrs_0024 = 2131231709;
		public static final int stkrs_0025 = 2131231710;
		public static final int stkrs_0026 = 2131231711;
		public static final int stkrs_0027 = 2131231712;
		public static final int stkrs_0029 = 2131231713;
		public static final int stkrs_0030 = 2131231714;
		public static final int stkrs_0031 = 2131231715;
		public static final int stkrs_0032 = 2131231716;
		public static final int stkrs_0033 = 2131231717;
		public static final int stkrs_0034 = 2131231718;
		public static final int stkrs_0035 = 2131231719;
		public static final int stkrs_0036 = 2131231720;
		public static final int stkrs_0037 = 2131231721;
		public static final int stkrs_0038 = 2131231722;
		public static final int stkrs_0039 = 2131231723;
		public static final int stkrs_0041 = 2131231724;
		public static final int stkrs_0042 = 2131231725;
		public static final int stkrs_0043 = 2131231726;
		public static final int stkrs_0044 = 2131231727;
		public static final int stkrs_0045 = 2131231728;
		public static final int stkrs_0046 = 2131231729;
		public static final int stkrs_0047 = 2131231730;
		public static final int stkrs_0048 = 2131231731;
		public static final int stkrs_0049 = 2131231732;
		public static final int stkrs_0050 = 2131231733;
		public static final int stkrs_0051 = 2131231734;
		public static final int stkrs_0052 = 2131231735;
		public static final int stkrs_0053 = 2131231736;
		public static final int stkrs_0054 = 2131231737;
		public static final int stkrs_0055 = 2131231738;
		public static final int stkrs_0056 = 2131231739;
		public static final int stkrs_0057 = 2131231740;
		public static final int stkrs_0058 = 2131231741;
		public static final int stkrs_0059 = 2131231742;
		public static final int stkrs_0060 = 2131231743;
		public static final int stkrs_0061 = 2131231744;
		public static final int stkrs_0062 = 2131231745;
		public static final int stkrs_0063 = 2131231746;
		public static final int stkrs_0064 = 2131231747;
		public static final int stkrs_0066 = 2131231748;
		public static final int stkrs_0067 = 2131231749;
		public static final int stkrs_0068 = 2131231750;
		public static final int stkrs_0069 = 2131231751;
		public static final int stkrs_0070 = 2131231752;
		public static final int stkrs_0071 = 2131231753;
		public static final int stkrs_0072 = 2131231754;
		public static final int stkrs_0076 = 2131231755;
		public static final int stkrs_0077 = 2131231756;
		public static final int stkrs_0079 = 2131231757;
		public static final int stkrs_0080 = 2131231758;
		public static final int stkrs_0081 = 2131231759;
		public static final int stkrs_0084 = 2131231760;
		public static final int stkrs_0085 = 2131231761;
		public static final int stkrs_0087 = 2131231762;
		public static final int stkrs_0088 = 2131231763;
		public static final int stkrs_0089 = 2131231764;
		public static final int stkrs_0090 = 2131231765;
		public static final int stkrs_0091 = 2131231766;
		public static final int stkrs_0092 = 2131231767;
		public static final int stkrs_0093 = 2131231768;
		public static final int stkrs_0094 = 2131231769;
		public static final int stkrs_0095 = 2131231770;
		public static final int stkrs_0096 = 2131231771;
		public static final int stkrs_0099 = 2131231772;
		public static final int stkrs_0100 = 2131231773;
		public static final int stkrs_0101 = 2131231774;
		public static final int stkrs_0102 = 2131231775;
		public static final int stkrs_0103 = 2131231776;
		public static final int stkrs_0104 = 2131231777;
		public static final int stkrs_0105 = 2131231778;
		public static final int stkrs_0106 = 2131231779;
		public static final int stkrs_0107 = 2131231780;
		public static final int stkrs_0108 = 2131231781;
		public static final int stkrs_0110 = 2131231782;
		public static final int stkrs_0111 = 2131231783;
		public static final int stkrs_0112 = 2131231784;
		public static final int stkrs_0114 = 2131231785;
		public static final int stkrs_0115 = 2131231786;
		public static final int stkrs_0116 = 2131231787;
		public static final int stkrs_0117 = 2131231788;
		public static final int stkrs_0118 = 2131231789;
		public static final int stkrs_0119 = 2131231790;
		public static final int stkrs_0120 = 2131231791;
		public static final int stkrs_0121 = 2131231792;
		public static final int stkrs_0122 = 2131231793;
		public static final int stkrs_0123 = 2131231794;
		public static final int stkrs_0124 = 2131231795;
		public static final int stkrs_0125 = 2131231796;
		public static final int stkrs_0126 = 2131231797;
		public static final int stkrs_0127 = 2131231798;
		public static final int stkrs_0128 = 2131231799;
		public static final int stkrs_0130 = 2131231800;
		public static final int stkrs_0131 = 2131231801;
		public static final int stkrs_0132 = 2131231802;
		public static final int stkrs_0133 = 2131231803;
		public static final int stkrs_0134 = 2131231804;
		public static final int stkrs_0135 = 2131231805;
		public static final int stkrs_0137 = 2131231806;
		public static final int stkrs_0138 = 2131231807;
		public static final int stkrs_0139 = 2131231808;
		public static final int stkrs_0140 = 2131231809;
		public static final int stkrs_0141 = 2131231810;
		public static final int stkrs_0142 = 2131231811;
		public static final int stkrs_0143 = 2131231812;
		public static final int stkrs_0144 = 2131231813;
		public static final int stkrs_0145 = 2131231814;
		public static final int stkrs_0146 = 2131231815;
		public static final int stkrs_0147 = 2131231816;
		public static final int stkrs_0148 = 2131231817;
		public static final int stkrs_0149 = 2131231818;
		public static final int stkrs_0150 = 2131231819;
		public static final int stkrs_0151 = 2131231820;
		public static final int stkrs_0152 = 2131231821;
		/**
		 * The t_ entries sort before television because '_' comes before 'e'. They span 2131231822
		 * (t_airplane) to 2131231865 (t_zoom_and_rotate).
		 */
		public static final int t_airplane = 2131231822;
		public static final int t_broken_glass = 2131231823;
		public static final int t_bw = 2131231824;
		public static final int t_centerarrow = 2131231825;
		public static final int t_circle_in = 2131231826;
		public static final int t_circle_out = 2131231827;
		public static final int t_circles = 2131231828;
		public static final int t_clock_ccw = 2131231829;
		public static final int t_clock_cw = 2131231830;
		public static final int t_curtains = 2131231831;
		public static final int t_cut = 2131231832;
		public static final int t_diagonal = 2131231833;
		public static final int t_diamond_in = 2131231834;
		public static final int t_diamond_out = 2131231835;
		public static final int t_dissolve = 2131231836;
		public static final int t_fade_black = 2131231837;
		public static final int t_fade_white = 2131231838;
		public static final int t_fire = 2131231839;
		public static final int t_flag_usa = 2131231840;
		public static final int t_fourth_july = 2131231841;
		public static final int t_heart = 2131231842;
		public static final int t_hearts = 2131231843;
		public static final int t_hinge_top_left = 2131231844;
		public static final int t_hinge_top_right = 2131231845;
		public static final int t_news = 2131231846;
		public static final int t_rightarrow = 2131231847;
		public static final int t_ripple = 2131231848;
		public static final int t_rolling = 2131231849;
		public static final int t_slide_down = 2131231850;
		public static final int t_slide_left = 2131231851;
		public static final int t_slide_right = 2131231852;
		public static final int t_slide_up = 2131231853;
		public static final int t_sliding_heart = 2131231854;
		public static final int t_sliding_star = 2131231855;
		public static final int t_sliding_tiles = 2131231856;
		public static final int t_square = 2131231857;
		public static final int t_star = 2131231858;
		public static final int t_stars = 2131231859;
		public static final int t_sunbeam = 2131231860;
		public static final int t_usa_stars = 2131231861;
		public static final int t_wiper_ccw = 2131231862;
		public static final int t_wiper_cw = 2131231863;
		public static final int t_zipper = 2131231864;
		public static final int t_zoom_and_rotate = 2131231865;
		public static final int television = 2131231866;
		public static final int temp_app_of_the_day = 2131231867;
		/**
		 * template_* comes before templates_* because '_' sorts below 's'. The singular group ends
		 * at 2131231908 and the plural group starts at 2131231909.
		 */
		public static final int template_awesome_icon = 2131231868;
		public static final int template_be_happy_icon = 2131231869;
		public static final int template_beautiful_day_icon = 2131231870;
		public static final int template_best_friends_forever_2_icon = 2131231871;
		public static final int template_birthday_1_1_icon = 2131231872;
		public static final int template_birthday_1_2_icon = 2131231873;
		public static final int template_birthday_1_3_icon = 2131231874;
		public static final int template_birthday_1_4_icon = 2131231875;
		public static final int template_birthday_1_5_icon = 2131231876;
		public static final int template_birthday_1_6_icon = 2131231877;
		public static final int template_board_1_icon = 2131231878;
		public static final int template_board_2_icon = 2131231879;
		public static final int template_board_3_icon = 2131231880;
		public static final int template_board_4_icon = 2131231881;
		public static final int template_board_5_icon = 2131231882;
		public static final int template_board_6_icon = 2131231883;
		public static final int template_happy_birthday_icon = 2131231884;
		public static final int template_happy_easter_icon = 2131231885;
		public static final int template_hello_weekend_icon = 2131231886;
		public static final int template_holes_love_icon_1 = 2131231887;
		public static final int template_holes_love_icon_2 = 2131231888;
		public static final int template_holes_love_icon_3 = 2131231889;
		public static final int template_holes_love_icon_4 = 2131231890;
		public static final int template_i_like_you_icon = 2131231891;
		public static final int template_new_year_2017_icon = 2131231892;
		public static final int template_uandme_2_icon = 2131231893;
		public static final int template_valentines_1_1_icon = 2131231894;
		public static final int template_valentines_1_2_icon = 2131231895;
		public static final int template_wall_1_icon = 2131231896;
		public static final int template_wall_2_icon = 2131231897;
		public static final int template_wall_3_icon = 2131231898;
		public static final int template_wall_4_icon = 2131231899;
		public static final int template_wall_5_icon = 2131231900;
		public static final int template_wall_6_icon = 2131231901;
		public static final int template_wanted_1_icon = 2131231902;
		public static final int template_wanted_2_icon = 2131231903;
		public static final int template_wanted_3_icon = 2131231904;
		public static final int template_wanted_4_icon = 2131231905;
		public static final int template_wanted_5_icon = 2131231906;
		public static final int template_wanted_6_icon = 2131231907;
		public static final int template_warm_winter_icon = 2131231908;
		public static final int templates_valentines_2016_happy_valentines_icon = 2131231909;
		public static final int templates_valentines_2016_i_love_u_icon = 2131231910;
		public static final int templates_valentines_2016_i_love_you_forever_icon = 2131231911;
		public static final int templates_valentines_2016_love_birds_icon = 2131231912;
		public static final int templates_xmas_2015_1_icon = 2131231913;
		public static final int templates_xmas_2015_2_icon = 2131231914;
		public static final int templates_xmas_2015_3_icon = 2131231915;
		public static final int templates_xmas_2015_4_icon = 2131231916;
		public static final int templates_xmas_2015_5_icon = 2131231917;
		public static final int templates_xmas_2015_6_1_icon = 2131231918;
		public static final int templates_xmas_2015_6_2_icon = 2131231919;
		public static final int templates_xmas_2015_6_3_icon = 2131231920;
		public static final int templates_xmas_2015_6_4_icon = 2131231921;
		public static final int textpicker_background = 2131231922;
		public static final int textpicker_background_button = 2131231923;
		public static final int textpicker_background_button_get_more = 2131231924;
		public static final int textpicker_background_pattern = 2131231925;
		public static final int textpicker_background_toolbar = 2131231926;
		public static final int textpicker_background_toolbar_button = 2131231927;
		public static final int textpicker_color_black = 2131231928;
		public static final int textpicker_color_blue = 2131231929;
		public static final int textpicker_color_gray = 2131231930;
		public static final int textpicker_color_green = 2131231931;
		public static final int textpicker_color_orange = 2131231932;
		public static final int textpicker_color_picker = 2131231933;
		public static final int textpicker_color_purple = 2131231934;
		public static final int textpicker_color_red = 2131231935;
		public static final int textpicker_color_white = 2131231936;
		public static final int textpicker_fonts_icon_add_grey = 2131231937;
		public static final int textpicker_ic_action_align_center = 2131231938;
		public static final int textpicker_ic_action_align_left = 2131231939;
		public static final int textpicker_ic_action_align_right = 2131231940;
		public static final int textpicker_ic_action_cancel = 2131231941;
		public static final int textpicker_ic_action_done = 2131231942;
		public static final int textpicker_ic_action_edit = 2131231943;
		public static final int textpicker_ic_action_font_faces = 2131231944;
		public static final int textpicker_ic_action_text_bubble = 2131231945;
		public static final int textpicker_ic_action_text_color = 2131231946;
		public static final int textpicker_ic_selected = 2131231947;
		/**
		 * textpricker_fonts_icon_add_grey and textpicker_fonts_icon_add_grey, above, are two
		 * distinct fields with values 2131231948 and 2131231937. Code that uses one name does not
		 * get the other's drawable.
		 */
		public static final int textpricker_fonts_icon_add_grey = 2131231948;
		public static final int texture_anchor = 2131231949;
		public static final int texture_bo_play_pattern = 2131231950;
		public static final int texture_bricks = 2131231951;
		public static final int texture_cloth1 = 2131231952;
		public static final int texture_cloth2 = 2131231953;
		public static final int texture_denim = 2131231954;
		public static final int texture_dollar = 2131231955;
		public static final int texture_flower1 = 2131231956;
		public static final int texture_girly1 = 2131231957;
		public static final int texture_girly2 = 2131231958;
		public static final int texture_girly3 = 2131231959;
		public static final int texture_girly4 = 2131231960;
		public static final int texture_girly5 = 2131231961;
		public static final int texture_grass1 = 2131231962;
		public static final int texture_greyfloral = 2131231963;
		public static final int texture_hearts1 = 2131231964;
		public static final int texture_hearts2 = 2131231965;
		public static final int texture_hearts3 = 2131231966;
		public static final int texture_japanese1 = 2131231967;
		public static final int texture_japanese2 = 2131231968;
		public static final int texture_japanese3 = 2131231969;
		public static final int texture_leaves1 = 2131231970;
		public static final int texture_leaves2 = 2131231971;
		public static final int texture_metal1 = 2131231972;
		public static final int texture_metal2 = 2131231973;
		public static final int texture_mooning = 2131231974;
		public static final int texture_polonez_car = 2131231975;
		public static final int texture_pool_table = 2131231976;
		public static final int texture_psychodelic1 = 2131231977;
		public static final int texture_psychodelic2 = 2131231978;
		public static final int texture_psychodelic3 = 2131231979;
		public static final int texture_radioactive = 2131231980;
		/**
		 * This is the last and highest value in the class, 2131231981. A field added after it
		 * under this ordering would take 2131231982.
		 */
		public static final int texture_rings1 = 2131231981;

/**
 * Resource ids, laid out like a generated R class.
 */
    
    
    /**
     * Every value below is a literal int id. Ids whose name comes later alphabetically are higher
     * within a prefix group, so declaration order says nothing about numeric order. Look a value
     * up by its name, never by its position in this list.
     */
        
        /**
         * Every id here has the same top 16 bits, 0x7F08, and only the low 16 bits differ.
         * Example: 2131231321 = 0x7F080000 + 601 = 0x7F080259.
         */
        public static final int l_rect_1 = 2131231321;
        public static final int l_rect_2_h = 2131231322;
        public static final int l_rect_2_v = 2131231323;
        public static final int l_rect_3_h = 2131231324;
        /**
         * This id, 2131231330, is higher than the three-panel ids declared after it. The ids sort
         * by name (h, lrr, lrr2, rrl, ubb, uub, v = 1324 to 1330), not by their order in this
         * list.
         */
        public static final int l_rect_3_v = 2131231330;
        public static final int l_rect_3_rrl = 2131231327;
        public static final int l_rect_3_lrr = 2131231325;
        public static final int l_rect_3_lrr2 = 2131231326;
        public static final int l_rect_3_uub = 2131231329;
        public static final int l_rect_3_ubb = 2131231328;
        /**
         * The four-panel ids run from 1331 (lrrr) to 1340 (uuub2) in name order. Swapping two
         * lines here leaves every value unchanged.
         */
        public static final int l_rect_4_sq = 2131231333;
        public static final int l_rect_4_sqs = 2131231334;        
        public static final int l_rect_4_unevenh = 2131231337;        
        public static final int l_rect_4_unevenv = 2131231338;
        public static final int l_rect_4_lrrr = 2131231331;
        public static final int l_rect_4_uuub = 2131231339;
        public static final int l_rect_4_rrrl = 2131231332;
        public static final int l_rect_4_ubbb = 2131231335;
        public static final int l_rect_4_uuub2 = 2131231340;
        public static final int l_rect_4_ubbb2 = 2131231336;
        public static final int l_rect_5_23h = 2131231343;
        public static final int l_rect_5_23v = 2131231344;
        public static final int l_rect_5_32h = 2131231345;
        public static final int l_rect_5_32v = 2131231346;
        public static final int l_rect_5_122v = 2131231341;
        public static final int l_rect_5_212v = 2131231342;
        public static final int l_rect_5_4sbrv = 2131231348;
        public static final int l_rect_5_4sbrh = 2131231347;
        public static final int l_rect_5_sqtl = 2131231350;
        public static final int l_rect_5_sqbr = 2131231349;        
        public static final int l_rect_6_24h = 2131231355;
        public static final int l_rect_6_24v = 2131231356;
        public static final int l_rect_6_33h = 2131231357;
        public static final int l_rect_6_33v = 2131231358;
        public static final int l_rect_6_1x1rh = 2131231351;
        public static final int l_rect_6_1x1rv = 2131231353;
        public static final int l_rect_6_1x1rhv = 2131231352;
        public static final int l_rect_6_1x1rvh = 2131231354;
        public static final int l_rect_7_4bl = 2131231359;
        public static final int l_rect_7_4br = 2131231360;
    
        /**
         * The circle ids (1283 to 1295) are lower than the rect ids above them. In name order the
         * groups run l_circle, l_diagonal, l_heart, l_rect, l_star.
         */
        public static final int l_circle_1_c = 2131231283;
        public static final int l_circle_2_h = 2131231285;
        public static final int l_circle_2_v = 2131231286;
        public static final int l_circle_2_d1 = 2131231284;
        public static final int l_circle_2_vrect = 2131231287;
        public static final int l_circle_2_vrect2 = 2131231288;
        public static final int l_circle_3_eqtri1 = 2131231290;
        public static final int l_circle_3_eqtri2 = 2131231291;
        public static final int l_circle_3_2vrect = 2131231289;
        public static final int l_circle_3_lgtri1 = 2131231292;
        public static final int l_circle_4_eq = 2131231293;
        public static final int l_circle_4_tri = 2131231294;
        public static final int l_circle_5_eq = 2131231295;
    
        public static final int l_heart_1_c = 2131231318;
        public static final int l_heart_2_half = 2131231320;
        public static final int l_heart_2_broken = 2131231319;
    
        /**
         * The diagonal ids fill 1296 to 1317 without a gap, between the last circle id (1295) and
         * the first heart id (1318).
         */
        public static final int l_diagonal_2_d2lr1 = 2131231296;
        public static final int l_diagonal_2_d2lr2 = 2131231297;
        public static final int l_diagonal_2_d2tb1 = 2131231298;
        public static final int l_diagonal_2_d2tb2 = 2131231299;
        public static final int l_diagonal_2_d2trbl = 2131231301;
        public static final int l_diagonal_2_d2tlbr = 2131231300;
        public static final int l_diagonal_3_d3pyr1 = 2131231305;
        public static final int l_diagonal_3_d3pyr2 = 2131231306;
        public static final int l_diagonal_3_d3t1 = 2131231307;
        public static final int l_diagonal_3_d3vlns1 = 2131231308;
        public static final int l_diagonal_3_d3vlns2 = 2131231309;
        public static final int l_diagonal_3_d3hlns1 = 2131231303;
        public static final int l_diagonal_3_d3hlns2 = 2131231304;
        public static final int l_diagonal_3_d3diamond1 = 2131231302;
        public static final int l_diagonal_4_d4x = 2131231311;
        public static final int l_diagonal_4_d4hsln1 = 2131231310;
        public static final int l_diagonal_4_rot1 = 2131231312;
        public static final int l_diagonal_5_d5diamond1 = 2131231313;
        public static final int l_diagonal_6_d6xrisxros1 = 2131231314;
        public static final int l_diagonal_6_d6xrisxros2 = 2131231315;
        public static final int l_diagonal_8_d8xrisxros1 = 2131231316;
        public static final int l_diagonal_8_d8xrisxros2 = 2131231317;
        
        public static final int ic_add = 2131231035;
        public static final int ic_text = 2131231176;
        public static final int ic_sticker = 2131231168;
    
        /**
         * The crop ids sort by name too. crop_badge_3 (960) is declared before crop_badge_2 (959)
         * but has the higher value.
         */
        public static final int crop_rect = 2131230968;
        public static final int crop_circle = 2131230961;
        public static final int crop_cloud = 2131230962;
        public static final int crop_heart = 2131230965;
        public static final int crop_diamond = 2131230964;
        public static final int crop_club = 2131230963;
        public static final int crop_spade = 2131230975;
        public static final int crop_star = 2131230976;
        public static final int crop_triangle = 2131230977;
        public static final int crop_puzzle_1 = 2131230966;
        public static final int crop_puzzle_2 = 2131230967;
        public static final int crop_badge = 2131230958;
        public static final int crop_badge_3 = 2131230960;
        public static final int crop_badge_2 = 2131230959;
        public static final int crop_arrow = 2131230957;
    
        public static final int ic_3dots = 2131231026;
    
        /**
         * The skull, swirl, tree, velvet and wood textures take 1982 to 1993. The textures set in
         * the static block take 1949 to 1981, just below them, so both sets form one name-ordered
         * run.
         */
        public static final int texture_skull1 = 2131231982;
        public static final int texture_skull2 = 2131231983;
        public static final int texture_skull3 = 2131231984;
        public static final int texture_spade = 2131231985;
        public static final int texture_swirl1 = 2131231986;
        public static final int texture_tree1 = 2131231987;
        public static final int texture_tree2 = 2131231988;
        public static final int texture_tree3 = 2131231989;
        public static final int texture_velvet = 2131231990;
        public static final int texture_wood1 = 2131231991;
        public static final int texture_wood2 = 2131231992;
        public static final int texture_wood3 = 2131231993;
        /**
         * The horizontal tip (1994) sorts before the vertical one (1995), even though the vertical
         * one is declared first.
         */
        public static final int tip_drag_to_reorder_vertical = 2131231995;
        public static final int tip_drag_to_reorder_horizontal = 2131231994;
    
        public static final int tooltip_frame_dark = 2131231997;
        public static final int tooltip_frame_light = 2131231998;
        /**
         * layout_0 (1390) comes right after the last l_star id set in the static block (1389).
         */
        public static final int layout_0 = 2131231390;
        public static final int ic_layout = 2131231114;
        public static final int ic_play = 2131231140;
        public static final int ic_stop = 2131231170;
        
        public static final int ic_frame = 2131231108;
        public static final int ic_sm = 2131231163;
        /**
         * The four video_play ids rise in name order: play 2027, normal 2028, overlay 2029,
         * pressed 2030.
         */
        public static final int video_play = 2131232027;
        public static final int video_play_overlay = 2131232029;
        public static final int video_play_normal = 2131232028;
        public static final int video_play_pressed = 2131232030;
    
        public static final int ic_cancel = 2131231058;
        public static final int vrl_ic_cancel = 2131232032;
        public static final int vrl_ic_accept = 2131232031;
        public static final int vrl_ic_hare = 2131232033;
        public static final int vrl_ic_turtle = 2131232034;
    
        public static final int ic_error_black = 2131231095;
    
        public static final int ic_fill= 2131231101;
        public static final int ic_margin = 2131231119;
        public static final int ic_picture = 2131231138;
        
        public static final int ic_animation = 2131231041;
        public static final int ic_border = 2131231050;
    
        public static final int color_picker = 2131230880;
    
        public static final int trim_activity_background_button = 2131231999;
        
        public static final int ic_template = 2131231175;
        
        public static final int gallery_missing_thumbnail = 2131231011;
    
        public static final int ic_search = 2131231155;
        public static final int vcm_promo_overlay = 2131232026;
        public static final int toolbar_top_shadow = 2131231996;
        public static final int ic_add_picture = 2131231036;
        public static final int ic_music = 2131231124;
        public static final int ic_music_none = 2131231125;
        public static final int ic_music_small = 2131231126;
        public static final int ic_music_small_new = 2131231127;
        public static final int ic_instagram = 2131231111;
        public static final int ic_facebook= 2131231098;
        public static final int fe_promo_overlay = 2131230996;
    
        public static final int ic_patch = 2131231135;
        public static final int underwater_bubble = 2131232025;
        public static final int underwater_bg = 2131232024;
        
        /**
         * The tx_ ids declared in the three groups below form a single run from 2000 to 2023. The
         * groups interleave by value. For example, silent_movie (2017) falls between sidelines
         * (2016) and simple_fade (2018).
         */
        public static final int tx_ripple = 2131232013;
        public static final int tx_blinds = 2131232000;
        public static final int tx_simple_fade = 2131232018;
        public static final int tx_circle = 2131232001;
        public static final int tx_zoom = 2131232023;
        public static final int tx_disintegrate = 2131232003;
        public static final int tx_infinity = 2131232008;
        public static final int tx_rising_lines = 2131232014;
        public static final int tx_letter_wave = 2131232009;
        public static final int tx_sidelines = 2131232016;
        public static final int tx_reveal = 2131232012;
        public static final int tx_scatter = 2131232015;
    
        public static final int tx_dropping_letters = 2131232004;
        public static final int tx_typing = 2131232022;
        public static final int tx_sumo = 2131232021;
        public static final int tx_negative = 2131232010;
        public static final int tx_dropping_words = 2131232005;
        public static final int tx_popping_letters = 2131232011;
        public static final int tx_star_wars = 2131232019;
        public static final int tx_heart = 2131232007;
        public static final int tx_headlines = 2131232006;
        public static final int tx_silent_movie = 2131232017;
    
        /**
         * tx_creadits is placed by its name as spelled, so it gets 2002, between tx_circle (2001)
         * and tx_disintegrate (2003).
         */
        public static final int tx_creadits = 2131232002;
        public static final int tx_subtitle = 2131232020;
        
        public static final int whatsnew_titles = 2131232035;

        static {
            // These assignments run when DrawableIds is initialized, not at compile time. A field
            // that gets its value here is not a constant variable. Other classes read it at run
            // time instead of inlining it, and it cannot be used as a switch case label. The
            // fields declared above with literal initializers are constants: callers copy their
            // values in when compiled, so changing one needs those callers rebuilt.
            l_rect_7_4tl = 2131231361;
            l_rect_7_4tr = 2131231362;
            l_rect_7_blh = 2131231363;
            l_rect_7_blv = 2131231364;
            l_rect_7_brh = 2131231365;
            l_rect_7_brv = 2131231366;
            l_rect_7_tlh = 2131231367;
            l_rect_7_tlv = 2131231368;
            l_rect_7_trh = 2131231369;
            l_rect_7_trv = 2131231370;
            // The eight-panel ids (1371 to 1378) continue directly from the last seven-panel id
            // (1370). The rect run ends at 1381 with l_rect_9_333t.
            l_rect_8_24 = 2131231371;
            l_rect_8_33tlhbrh = 2131231372;
            l_rect_8_33trhblh = 2131231373;
            l_rect_8_42 = 2131231374;
            l_rect_8_largebl = 2131231375;
            l_rect_8_largebr = 2131231376;
            l_rect_8_largetl = 2131231377;
            l_rect_8_largetr = 2131231378;
            l_rect_9_33 = 2131231379;
            l_rect_9_333b = 2131231380;
            l_rect_9_333t = 2131231381;
            // The star ids (1382 to 1389) follow the last rect id in name order, ending with
            // l_star_4_p9_eq.
            l_star_1_p5 = 2131231382;
            l_star_1_p6 = 2131231383;
            l_star_1_p7 = 2131231384;
            l_star_1_p8 = 2131231385;
            l_star_1_p9 = 2131231386;
            l_star_2_p9_p5 = 2131231387;
            l_star_4_p4_eq = 2131231388;
            l_star_4_p9_eq = 2131231389;
            movie_overlay = 2131231404;
            notification_icon = 2131231417;
            photopicker_ic_gallery = 2131231534;
            photosuite_drawer_ic_pcm_grey = 2131231557;
            photosuite_drawer_ic_sm_grey = 2131231558;
            photosuite_fc2_promo_icon = 2131231577;
            // The s_ ids rise in name order but leave gaps, for example 1608 then 1610. A value
            // here can't be worked out from its neighbours. It has to be copied as given.
            // The template icon ids run from 1868 to 1921 in name order. The templates_ names come
            // after all the template_ names, so they take 1909 onward.
            // The textures assigned here run from 1949 (anchor) to 1981 (rings1). The last one is
            // exactly one below texture_skull1 (1982), declared above.
        }
    }


/**
 * Resource identifiers. The nested Dimen class declares dimension resource identifiers.
 */

    /**
     * Each field is one dimension resource id. All 278 values share the upper half 0x7f07. Their
     * lower halves run from 0x0000 to 0x0115 with no gap and no repeat, in the same order as the
     * alphabetical order of the names. Inserting a name mid-list would shift every later value by
     * one. Two fields given the same value would resolve to the same resource.
     */
    public static final class Dimen {
        /**
         * Lowest value in the class; the lower half starts at 0x0000. Fields initialized with a
         * literal here are compile-time constants, so javac copies the number into every class
         * that reads them. Changing one of these literals has no effect on callers until those
         * callers are recompiled.
         */
        public static final int abc_action_bar_content_inset_material = 0x7f070000;
        public static final int abc_action_bar_content_inset_with_nav = 0x7f070001;
        public static final int abc_action_bar_default_height_material = 0x7f070002;
        public static final int abc_action_bar_default_padding_end_material = 0x7f070003;
        public static final int abc_action_bar_default_padding_start_material = 0x7f070004;
        public static final int abc_action_bar_elevation_material = 0x7f070005;
        public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070006;
        public static final int abc_action_bar_overflow_padding_end_material = 0x7f070007;
        public static final int abc_action_bar_overflow_padding_start_material = 0x7f070008;
        public static final int abc_action_bar_progress_bar_size = 0x7f070009;
        public static final int abc_action_bar_stacked_max_height = 0x7f07000a;
        public static final int abc_action_bar_stacked_tab_max_width = 0x7f07000b;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07000c;
        public static final int abc_action_bar_subtitle_top_margin_material = 0x7f07000d;
        public static final int abc_action_button_min_height_material = 0x7f07000e;
        public static final int abc_action_button_min_width_material = 0x7f07000f;
        public static final int abc_action_button_min_width_overflow_material = 0x7f070010;
        public static final int abc_alert_dialog_button_bar_height = 0x7f070011;
        public static final int abc_button_inset_horizontal_material = 0x7f070012;
        public static final int abc_button_inset_vertical_material = 0x7f070013;
        public static final int abc_button_padding_horizontal_material = 0x7f070014;
        public static final int abc_button_padding_vertical_material = 0x7f070015;
        public static final int abc_cascading_menus_min_smallest_width = 0x7f070016;
        public static final int abc_config_prefDialogWidth = 0x7f070017;
        public static final int abc_control_corner_material = 0x7f070018;
        public static final int abc_control_inset_material = 0x7f070019;
        public static final int abc_control_padding_material = 0x7f07001a;
        public static final int abc_dialog_fixed_height_major = 0x7f07001b;
        public static final int abc_dialog_fixed_height_minor = 0x7f07001c;
        public static final int abc_dialog_fixed_width_major = 0x7f07001d;
        public static final int abc_dialog_fixed_width_minor = 0x7f07001e;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f07001f;
        public static final int abc_dialog_list_padding_top_no_title = 0x7f070020;
        public static final int abc_dialog_min_width_major = 0x7f070021;
        public static final int abc_dialog_min_width_minor = 0x7f070022;
        public static final int abc_dialog_padding_material = 0x7f070023;
        public static final int abc_dialog_padding_top_material = 0x7f070024;
        public static final int abc_dialog_title_divider_material = 0x7f070025;
        /**
         * Separate from disabled_alpha_material_dark (0x7f07009a) despite the similar name. The
         * two ids differ and are not interchangeable.
         */
        public static final int abc_disabled_alpha_material_dark = 0x7f070026;
        /**
         * Likewise distinct from disabled_alpha_material_light (0x7f07009b).
         */
        public static final int abc_disabled_alpha_material_light = 0x7f070027;
        public static final int abc_dropdownitem_icon_width = 0x7f070028;
        public static final int abc_dropdownitem_text_padding_left = 0x7f070029;
        public static final int abc_dropdownitem_text_padding_right = 0x7f07002a;
        public static final int abc_edit_text_inset_bottom_material = 0x7f07002b;
        public static final int abc_edit_text_inset_horizontal_material = 0x7f07002c;
        public static final int abc_edit_text_inset_top_material = 0x7f07002d;
        public static final int abc_floating_window_z = 0x7f07002e;
        public static final int abc_list_item_padding_horizontal_material = 0x7f07002f;
        public static final int abc_panel_menu_list_width = 0x7f070030;
        public static final int abc_progress_bar_height_material = 0x7f070031;
        public static final int abc_search_view_preferred_height = 0x7f070032;
        public static final int abc_search_view_preferred_width = 0x7f070033;
        public static final int abc_seekbar_track_background_height_material = 0x7f070034;
        public static final int abc_seekbar_track_progress_height_material = 0x7f070035;
        public static final int abc_select_dialog_padding_start_material = 0x7f070036;
        public static final int abc_switch_padding = 0x7f070037;
        public static final int abc_text_size_body_1_material = 0x7f070038;
        public static final int abc_text_size_body_2_material = 0x7f070039;
        public static final int abc_text_size_button_material = 0x7f07003a;
        public static final int abc_text_size_caption_material = 0x7f07003b;
        public static final int abc_text_size_display_1_material = 0x7f07003c;
        public static final int abc_text_size_display_2_material = 0x7f07003d;
        public static final int abc_text_size_display_3_material = 0x7f07003e;
        public static final int abc_text_size_display_4_material = 0x7f07003f;
        public static final int abc_text_size_headline_material = 0x7f070040;
        public static final int abc_text_size_large_material = 0x7f070041;
        public static final int abc_text_size_medium_material = 0x7f070042;
        public static final int abc_text_size_menu_header_material = 0x7f070043;
        public static final int abc_text_size_menu_material = 0x7f070044;
        public static final int abc_text_size_small_material = 0x7f070045;
        public static final int abc_text_size_subhead_material = 0x7f070046;
        public static final int abc_text_size_subtitle_material_toolbar = 0x7f070047;
        public static final int abc_text_size_title_material = 0x7f070048;
        public static final int abc_text_size_title_material_toolbar = 0x7f070049;
        public static final int activity_horizontal_margin = 0x7f07004a;
        public static final int activity_vertical_margin = 0x7f07004b;
        public static final int adslib_back_button_margin = 0x7f07004c;
        public static final int adslib_back_button_text_size = 0x7f07004d;
        /**
         * Blank final, assigned in the static block below to 0x7f07004e. That value fills the slot
         * between adslib_back_button_text_size (0x7f07004d) and banner_margin_top (0x7f07004f).
         * Because it is not a compile-time constant, it cannot be a switch case label or an
         * annotation element value. Reading it runs Dimen's class initialization.
         */
        public static final int auto_generated_item_image_size;
        public static final int banner_margin_top = 0x7f07004f;
        public static final int banner_min_height = 0x7f070050;
        public static final int cardview_compat_inset_shadow = 0x7f070051;
        public static final int cardview_default_elevation = 0x7f070052;
        public static final int cardview_default_radius = 0x7f070053;
        public static final int com_facebook_auth_dialog_corner_radius = 0x7f070054;
        public static final int com_facebook_auth_dialog_corner_radius_oversized = 0x7f070055;
        public static final int com_facebook_button_corner_radius = 0x7f070056;
        public static final int com_facebook_button_login_corner_radius = 0x7f070057;
        public static final int com_facebook_likeboxcountview_border_radius = 0x7f070058;
        public static final int com_facebook_likeboxcountview_border_width = 0x7f070059;
        public static final int com_facebook_likeboxcountview_caret_height = 0x7f07005a;
        public static final int com_facebook_likeboxcountview_caret_width = 0x7f07005b;
        public static final int com_facebook_likeboxcountview_text_padding = 0x7f07005c;
        public static final int com_facebook_likeboxcountview_text_size = 0x7f07005d;
        public static final int com_facebook_likeview_edge_padding = 0x7f07005e;
        public static final int com_facebook_likeview_internal_padding = 0x7f07005f;
        public static final int com_facebook_likeview_text_size = 0x7f070060;
        public static final int com_facebook_picker_divider_width = 0x7f070061;
        public static final int com_facebook_profilepictureview_preset_size_large = 0x7f070062;
        public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f070063;
        public static final int com_facebook_profilepictureview_preset_size_small = 0x7f070064;
        public static final int compat_button_inset_horizontal_material = 0x7f070065;
        public static final int compat_button_inset_vertical_material = 0x7f070066;
        public static final int compat_button_padding_horizontal_material = 0x7f070067;
        public static final int compat_button_padding_vertical_material = 0x7f070068;
        public static final int compat_control_corner_material = 0x7f070069;
        public static final int content_packs_lib_card_action_text_size = 0x7f07006a;
        public static final int content_packs_lib_card_header_text_size = 0x7f07006b;
        public static final int content_packs_lib_pack_image_height = 0x7f07006c;
        public static final int content_packs_lib_pack_image_width = 0x7f07006d;
        public static final int content_packs_lib_pack_preview_height = 0x7f07006e;
        public static final int content_packs_lib_pack_preview_width = 0x7f07006f;
        /**
         * Spelled as it stands. Renaming it would move it within the alphabetical order and shift
         * the ids of the two entries that follow.
         */
        public static final int contetnt_packs_lib_facepart_grid_item_width = 0x7f070070;
        public static final int contetnt_packs_lib_sticker_grid_header_item_width = 0x7f070071;
        public static final int contetnt_packs_lib_sticker_grid_item_width = 0x7f070072;
        public static final int delete_tip_text_size = 0x7f070073;
        public static final int design_appbar_elevation = 0x7f070074;
        public static final int design_bottom_navigation_active_item_max_width = 0x7f070075;
        public static final int design_bottom_navigation_active_text_size = 0x7f070076;
        public static final int design_bottom_navigation_elevation = 0x7f070077;
        public static final int design_bottom_navigation_height = 0x7f070078;
        public static final int design_bottom_navigation_item_max_width = 0x7f070079;
        public static final int design_bottom_navigation_item_min_width = 0x7f07007a;
        public static final int design_bottom_navigation_margin = 0x7f07007b;
        public static final int design_bottom_navigation_shadow_height = 0x7f07007c;
        public static final int design_bottom_navigation_text_size = 0x7f07007d;
        public static final int design_bottom_sheet_modal_elevation = 0x7f07007e;
        public static final int design_bottom_sheet_peek_height_min = 0x7f07007f;
        public static final int design_fab_border_width = 0x7f070080;
        public static final int design_fab_elevation = 0x7f070081;
        public static final int design_fab_image_size = 0x7f070082;
        public static final int design_fab_size_mini = 0x7f070083;
        public static final int design_fab_size_normal = 0x7f070084;
        public static final int design_fab_translation_z_pressed = 0x7f070085;
        public static final int design_navigation_elevation = 0x7f070086;
        public static final int design_navigation_icon_padding = 0x7f070087;
        public static final int design_navigation_icon_size = 0x7f070088;
        public static final int design_navigation_max_width = 0x7f070089;
        public static final int design_navigation_padding_bottom = 0x7f07008a;
        public static final int design_navigation_separator_vertical_padding = 0x7f07008b;
        public static final int design_snackbar_action_inline_max_width = 0x7f07008c;
        public static final int design_snackbar_background_corner_radius = 0x7f07008d;
        public static final int design_snackbar_elevation = 0x7f07008e;
        public static final int design_snackbar_extra_spacing_horizontal = 0x7f07008f;
        public static final int design_snackbar_max_width = 0x7f070090;
        public static final int design_snackbar_min_width = 0x7f070091;
        public static final int design_snackbar_padding_horizontal = 0x7f070092;
        public static final int design_snackbar_padding_vertical = 0x7f070093;
        public static final int design_snackbar_padding_vertical_2lines = 0x7f070094;
        public static final int design_snackbar_text_size = 0x7f070095;
        public static final int design_tab_max_width = 0x7f070096;
        public static final int design_tab_scrollable_min_width = 0x7f070097;
        public static final int design_tab_text_size = 0x7f070098;
        public static final int design_tab_text_size_2line = 0x7f070099;
        /**
         * Same name as the abc_ entry without its prefix, but a different id. Alphabetical
         * placement after the d names is why it sits this far down.
         */
        public static final int disabled_alpha_material_dark = 0x7f07009a;
        public static final int disabled_alpha_material_light = 0x7f07009b;
        public static final int exo_media_button_height = 0x7f07009c;
        public static final int exo_media_button_width = 0x7f07009d;
        public static final int fab_edge_distance = 0x7f07009e;
        public static final int fastscroll_default_thickness = 0x7f07009f;
        public static final int fastscroll_margin = 0x7f0700a0;
        public static final int fastscroll_minimum_range = 0x7f0700a1;
        public static final int fui_auth_method_button_drawablePadding = 0x7f0700a2;
        public static final int fui_auth_method_button_margin = 0x7f0700a3;
        public static final int fui_auth_method_button_width = 0x7f0700a4;
        public static final int fui_body_padding_bottom = 0x7f0700a5;
        public static final int fui_button_inset_bottom = 0x7f0700a6;
        public static final int fui_button_inset_left = 0x7f0700a7;
        public static final int fui_button_inset_right = 0x7f0700a8;
        public static final int fui_button_inset_top = 0x7f0700a9;
        public static final int fui_field_padding_vert = 0x7f0700aa;
        public static final int fui_heading_padding_bottom = 0x7f0700ab;
        public static final int fui_submit_button_margin_top = 0x7f0700ac;
        public static final int fui_wrapper_padding_horiz = 0x7f0700ad;
        public static final int gallery_grid_padding = 0x7f0700ae;
        public static final int gallery_item_margin = 0x7f0700af;
        public static final int gallery_item_size = 0x7f0700b0;
        /**
         * Blank final, assigned 0x7f0700b1 in the static block. It sits between gallery_item_size
         * (0x7f0700b0) and gallery_thumbnail_size (0x7f0700b3), together with
         * gallery_item_size_medium at 0x7f0700b2. Like every field set in the static block, it is
         * not a constant expression.
         */
        public static final int gallery_item_size_large;
        /**
         * Blank final, assigned 0x7f0700b2 in the static block, directly after
         * gallery_item_size_large. It cannot be used where Java requires a constant expression.
         */
        public static final int gallery_item_size_medium;
        public static final int gallery_thumbnail_size = 0x7f0700b3;
        public static final int highlight_alpha_material_colored = 0x7f0700b4;
        public static final int highlight_alpha_material_dark = 0x7f0700b5;
        public static final int highlight_alpha_material_light = 0x7f0700b6;
        public static final int hint_alpha_material_dark = 0x7f0700b7;
        public static final int hint_alpha_material_light = 0x7f0700b8;
        public static final int hint_pressed_alpha_material_dark = 0x7f0700b9;
        public static final int hint_pressed_alpha_material_light = 0x7f0700ba;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0700bb;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0700bc;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0700bd;
        public static final int main_toolbar_fab_space = 0x7f0700be;
        public static final int notification_action_icon_size = 0x7f0700bf;
        public static final int notification_action_text_size = 0x7f0700c0;
        public static final int notification_big_circle_margin = 0x7f0700c1;
        public static final int notification_content_margin_start = 0x7f0700c2;
        public static final int notification_large_icon_height = 0x7f0700c3;
        public static final int notification_large_icon_width = 0x7f0700c4;
        public static final int notification_main_column_padding_top = 0x7f0700c5;
        public static final int notification_media_narrow_margin = 0x7f0700c6;
        public static final int notification_right_icon_size = 0x7f0700c7;
        public static final int notification_right_side_padding_top = 0x7f0700c8;
        public static final int notification_small_icon_background_padding = 0x7f0700c9;
        public static final int notification_small_icon_size_as_large = 0x7f0700ca;
        public static final int notification_subtext_size = 0x7f0700cb;
        public static final int notification_top_pad = 0x7f0700cc;
        public static final int notification_top_pad_large_text = 0x7f0700cd;
        public static final int palette_sounds_side_margin = 0x7f0700ce;
        public static final int palette_stickers_margin_top = 0x7f0700cf;
        public static final int photopicker_grid_item_size = 0x7f0700d0;
        public static final int photopicker_margin_1 = 0x7f0700d1;
        public static final int photopicker_margin_2 = 0x7f0700d2;
        public static final int photopicker_margin_4 = 0x7f0700d3;
        public static final int photopicker_selected_bar_height = 0x7f0700d4;
        public static final int photopicker_selected_bar_spacing = 0x7f0700d5;
        public static final int photopicker_zoom_in_tip_swipe = 0x7f0700d6;
        public static final int photopicker_zoom_in_x_margin = 0x7f0700d7;
        public static final int photosuite_editor_elevation_high = 0x7f0700d8;
        public static final int photosuite_editor_elevation_low = 0x7f0700d9;
        public static final int photosuite_editor_fab_compat_margin = 0x7f0700da;
        public static final int photosuite_editor_fab_margin = 0x7f0700db;
        public static final int photosuite_editor_fab_mini_margin = 0x7f0700dc;
        /**
         * Not the same id as gallery_item_size_large (0x7f0700b1); these are separate resources
         * under a longer name.
         */
        public static final int photosuite_editor_gallery_item_size_large = 0x7f0700dd;
        public static final int photosuite_editor_gallery_item_size_medium = 0x7f0700de;
        public static final int photosuite_editor_gallery_item_size_small = 0x7f0700df;
        public static final int photosuite_editor_help_video_size = 0x7f0700e0;
        public static final int photosuite_editor_progress_bar_size = 0x7f0700e1;
        public static final int photosuite_editor_spacing_large = 0x7f0700e2;
        public static final int photosuite_editor_spacing_medium = 0x7f0700e3;
        public static final int photosuite_editor_spacing_xlarge = 0x7f0700e4;
        public static final int photosuite_editor_spacing_xsmall = 0x7f0700e5;
        public static final int photosuite_editor_status_bar_height = 0x7f0700e6;
        public static final int photosuite_editor_toolbar_height = 0x7f0700e7;
        public static final int photosuite_editor_toolbar_secondary_large = 0x7f0700e8;
        public static final int photosuite_editor_toolbar_secondary_medium = 0x7f0700e9;
        public static final int photosuite_editor_toolbar_secondary_small = 0x7f0700ea;
        public static final int photosuite_editor_toolbar_top_shadow_height = 0x7f0700eb;
        public static final int photosuite_editor_undo_redo_margin_bottom = 0x7f0700ec;
        public static final int photosuite_pcm_promo_sample_size = 0x7f0700ed;
        public static final int photosuite_post_share_wall_gallery_padding = 0x7f0700ee;
        public static final int photosuite_post_share_wall_item_margin = 0x7f0700ef;
        public static final int photosuite_post_share_wall_item_size = 0x7f0700f0;
        public static final int progress_bar_size = 0x7f0700f1;
        public static final int ixneren_facebook_photo_grid_item_width = 0x7f0700f2;
        public static final int ixneren_facebook_search_result_width = 0x7f0700f3;
        public static final int seekbar_and_label_height = 0x7f0700f4;
        public static final int seekbar_height = 0x7f0700f5;
        public static final int seekbar_width = 0x7f0700f6;
        public static final int side_margin = 0x7f0700f7;
        public static final int side_padding = 0x7f0700f8;
        public static final int slidelist_landscape_top_padding = 0x7f0700f9;
        public static final int slidelist_portrait_side_padding = 0x7f0700fa;
        public static final int sound_grid_item_margin = 0x7f0700fb;
        public static final int sound_grid_item_padding = 0x7f0700fc;
        public static final int sound_grid_item_title_text_size = 0x7f0700fd;
        public static final int sound_grid_min_col_width = 0x7f0700fe;
        /**
         * Blank final, assigned 0x7f0700ff in the static block. This keeps the run unbroken
         * between sound_grid_min_col_width (0x7f0700fe) and text_fontlist_font_size (0x7f070100).
         */
        public static final int sticker_grid_item_width;
        public static final int text_fontlist_font_size = 0x7f070100;
        public static final int text_fonts_popup_height = 0x7f070101;
        public static final int text_fonts_popup_width = 0x7f070102;
        public static final int text_margin = 0x7f070103;
        public static final int textpicker_bubbles_grid_item_size = 0x7f070104;
        public static final int textpicker_bubbles_grid_padding = 0x7f070105;
        public static final int textpicker_font_listview_margin_top = 0x7f070106;
        public static final int textpicker_toolbar_height = 0x7f070107;
        public static final int thumbnail_size = 0x7f070108;
        public static final int toolbar_button_height = 0x7f070109;
        public static final int toolbar_double_height = 0x7f07010a;
        public static final int toolbar_height = 0x7f07010b;
        public static final int toolbar_small_text_size = 0x7f07010c;
        public static final int toolbar_text_size = 0x7f07010d;
        public static final int tooltip_corner_radius = 0x7f07010e;
        public static final int tooltip_horizontal_padding = 0x7f07010f;
        public static final int tooltip_margin = 0x7f070110;
        public static final int tooltip_precise_anchor_extra_offset = 0x7f070111;
        public static final int tooltip_precise_anchor_threshold = 0x7f070112;
        public static final int tooltip_vertical_padding = 0x7f070113;
        public static final int tooltip_y_offset_non_touch = 0x7f070114;
        /**
         * Highest value in the class, lower half 0x0115. Counting from 0x0000, that gives 0x115 +
         * 1 = 278 entries, one per field.
         */
        public static final int tooltip_y_offset_touch = 0x7f070115;

        // Assigned at class initialization, so these are not compile-time constants.
        static {
            // Each of the four blank finals must be assigned exactly once before this block ends.
            // Dropping an assignment, or adding a second one, is a compile error. None of the four
            // reads another, so the order of these lines does not matter. Because these values are
            // fetched at run time rather than copied into callers, a change here takes effect
            // without recompiling code that reads them.
            auto_generated_item_image_size = 0x7f07004e;
            // Must stay one below gallery_item_size_medium and one above gallery_item_size, or the
            // sequence described on the class would repeat or skip a value.
            gallery_item_size_large = 0x7f0700b1;
            gallery_item_size_medium = 0x7f0700b2;
            // Fills slot 0x00ff. Without it, the lower halves would jump from 0x00fe to 0x0100.
            sticker_grid_item_width = 0x7f0700ff;
        }
    }


/**
 * Resource ids of this library, grouped by resource type.
 */
    /**
     * Every field in both groups is a static final int set from a literal, so each is a
     * compile-time constant that javac copies into every class that reads it. A changed value
     * reaches a caller only after that caller is recompiled.
     */
    public static final class BooleanIds {
        /**
         * Boolean ids all have the form 0x7F05xxxx: a shared top byte, 0x05 as the second byte,
         * and the entry number in the low 16 bits. For example, 2131034112 is 0x7F050000, which is
         * entry 0.
         */
        public static final int abc_action_bar_embed_tabs = 2131034112;
        public static final int abc_allow_stacked_button_bar = 2131034113;
        public static final int abc_config_actionMenuItemAllCaps = 2131034114;
        public static final int abc_config_closeDialogWhenTouchOutside = 2131034115;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034116;
        /**
         * The entry numbers jump here from 4 (2131034116) to 6 (2131034118), so boolean ids are
         * not dense. Never derive one id by adding an offset to another or by counting fields;
         * refer to each constant by name.
         */
        public static final int isTablet = 2131034118;
        public static final int showBackgroundPlusSign = 2131034119;
    }


    /**
     * Color ids all have the form 0x7F06xxxx. The second byte (0x06 here, 0x05 for booleans) keeps
     * the two groups from colliding even where their entry numbers match. For example, 2131099648
     * is 0x7F060000, color entry 0, while 2131034112 is boolean entry 0.
     */
    public static final class ColorIds {
        /**
         * Values rise by one per field in case-sensitive ASCII order of the names, starting at
         * entry 0. That is why colorAccent comes before com_facebook_blue, and
         * common_gallery_card_background follows com_smart_login_code: '_' (95) sorts before 'm'
         * (109). Because the numbering follows name order, a stored number only has meaning
         * against this exact table. Persist the name, not the value.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
        public static final int abc_background_cache_hint_selector_material_light = 2131099649;
        public static final int abc_btn_colored_borderless_text_material = 2131099650;
        public static final int abc_btn_colored_text_material = 2131099651;
        public static final int abc_color_highlight_material = 2131099652;
        public static final int abc_hint_foreground_material_dark = 2131099653;
        public static final int abc_hint_foreground_material_light = 2131099654;
        public static final int abc_input_method_navigation_guard = 2131099655;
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
        public static final int abc_tint_default = 2131099667;
        public static final int abc_tint_edittext = 2131099668;
        public static final int abc_tint_seek_thumb = 2131099669;
        public static final int abc_tint_spinner = 2131099670;
        public static final int abc_tint_switch_track = 2131099671;
        public static final int accent = 2131099672;
        public static final int accent_material_dark = 2131099673;
        public static final int accent_material_light = 2131099674;
        public static final int accent_pressed = 2131099675;
        public static final int activity_editor_image_background_color = 2131099676;
        public static final int background_actionmode = 2131099677;
        public static final int background_button_dark_pressed = 2131099678;
        public static final int background_button_light_pressed = 2131099679;
        public static final int background_collage_editor_toolbar_icons = 2131099680;
        public static final int background_floating_material_dark = 2131099681;
        public static final int background_floating_material_light = 2131099682;
        public static final int background_material_dark = 2131099683;
        public static final int background_material_light = 2131099684;
        public static final int background_play_stop_button = 2131099685;
        public static final int background_select_animation_opaque = 2131099686;
        public static final int background_select_animation_start = 2131099687;
        public static final int background_select_animation_transparent = 2131099688;
        public static final int background_select_object_icon_normal = 2131099689;
        public static final int background_select_object_icon_pressed = 2131099690;
        public static final int background_tool_palette = 2131099691;
        public static final int background_tool_palette_pressed = 2131099692;
        public static final int background_tool_palette_selected = 2131099693;
        public static final int background_toolbar = 2131099694;
        public static final int background_toolbar_pressed = 2131099695;
        public static final int background_toolbar_selected = 2131099696;
        public static final int black_overlay = 2131099697;
        public static final int bright_foreground_disabled_material_dark = 2131099698;
        public static final int bright_foreground_disabled_material_light = 2131099699;
        public static final int bright_foreground_inverse_material_dark = 2131099700;
        public static final int bright_foreground_inverse_material_light = 2131099701;
        public static final int bright_foreground_material_dark = 2131099702;
        public static final int bright_foreground_material_light = 2131099703;
        public static final int button_material_dark = 2131099704;
        public static final int button_material_light = 2131099705;
        public static final int cardview_dark_background = 2131099706;
        public static final int cardview_light_background = 2131099707;
        public static final int cardview_shadow_end_color = 2131099708;
        public static final int cardview_shadow_start_color = 2131099709;
        public static final int colorAccent = 2131099710;
        public static final int colorPrimary = 2131099711;
        public static final int colorPrimaryDark = 2131099712;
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
        public static final int common_google_signin_btn_text_dark = 2131099735;
        public static final int common_google_signin_btn_text_dark_default = 2131099736;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099737;
        public static final int common_google_signin_btn_text_dark_focused = 2131099738;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099739;
        public static final int common_google_signin_btn_text_light = 2131099740;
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
        public static final int design_snackbar_background_color = 2131099768;
        public static final int design_tint_password_toggle = 2131099769;
        public static final int dialog_background = 2131099770;
        public static final int dialog_button_text = 2131099771;
        public static final int dim_foreground_disabled_material_dark = 2131099772;
        public static final int dim_foreground_disabled_material_light = 2131099773;
        public static final int dim_foreground_material_dark = 2131099774;
        public static final int dim_foreground_material_light = 2131099775;
        public static final int error_color_material = 2131099776;
        public static final int exo_edit_mode_background_color = 2131099777;
        public static final int fab_check_mode = 2131099778;
        public static final int fontpicker_background_button_light_pressed = 2131099779;
        public static final int fontpicker_background_tool_palette = 2131099780;
        public static final int fontpicker_background_tool_palette_pressed = 2131099781;
        public static final int fontpicker_background_tool_palette_selected = 2131099782;
        public static final int foreground_material_dark = 2131099783;
        public static final int foreground_material_light = 2131099784;

        public static final int fui_bgEmail = 2131099785;
        public static final int fui_bgFacebook = 2131099786;
        public static final int fui_bgGoogle = 2131099787;
        public static final int fui_bgPhone = 2131099788;
        public static final int fui_bgTwitter = 2131099789;
        public static final int fui_buttonShadow = 2131099790;
        public static final int fui_errorColor = 2131099791;
        public static final int fui_linkColor = 2131099792;
        public static final int fui_transparent = 2131099793;
        public static final int gallery_row_button_background = 2131099794;
        public static final int highlighted_text_material_dark = 2131099795;
        public static final int highlighted_text_material_light = 2131099796;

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
        public static final int paywall_button = 2131099814;
        public static final int paywall_button_dimmed = 2131099815;
        public static final int paywall_button_pressed = 2131099816;
        public static final int paywall_button_text = 2131099817;
        public static final int paywall_main_button = 2131099818;

        public static final int paywall_main_button_pressed = 2131099819;
        public static final int paywall_plan_tile_text = 2131099820;
        public static final int photopicker_background_button_google_photos = 2131099821;
        public static final int photopicker_background_button_normal = 2131099822;
        public static final int photopicker_background_button_pressed = 2131099823;
        public static final int photopicker_background_button_select_friend_normal = 2131099824;
        public static final int photopicker_background_grid_image_pressed = 2131099825;
        public static final int photopicker_background_section_header_normal = 2131099826;
        public static final int photopicker_background_section_header_pressed = 2131099827;
        public static final int photopicker_background_selected_bar = 2131099828;
        public static final int photopicker_image_pressed = 2131099829;

        public static final int photosuite_background_actionbar_pressed = 2131099830;
        public static final int photosuite_background_select_object_icon_normal = 2131099831;
        public static final int photosuite_background_select_object_icon_pressed = 2131099832;
        public static final int photosuite_background_toggle_button_checked = 2131099833;
        public static final int photosuite_background_tool_palette = 2131099834;
        public static final int photosuite_background_tool_palette_pressed = 2131099835;

        public static final int photosuite_background_tool_palette_selected = 2131099836;
        public static final int photosuite_editor_background_actionmode = 2131099837;
        public static final int photosuite_editor_background_button_light_pressed = 2131099838;
        public static final int photosuite_editor_background_dimmed_progress = 2131099839;
        public static final int photosuite_editor_background_editview = 2131099840;
        public static final int photosuite_editor_background_gallery = 2131099841;
        public static final int photosuite_editor_background_main_toolbar = 2131099842;
        public static final int photosuite_editor_background_secondary_toolbar = 2131099843;
        public static final int photosuite_editor_background_toolbar = 2131099844;
        public static final int photosuite_editor_background_toolbar_selected = 2131099845;
        public static final int photosuite_editor_background_undo_redo_button = 2131099846;
        public static final int photosuite_editor_background_undo_redo_button_disabled = 2131099847;
        public static final int photosuite_editor_background_undo_redo_button_pressed = 2131099848;
        public static final int photosuite_editor_help_scrollbar_color = 2131099849;
        public static final int photosuite_editor_indicator_color = 2131099850;
        public static final int photosuite_editor_indicator_color_secondary = 2131099851;
        public static final int photosuite_editor_toolbar_icon_text = 2131099852;
        public static final int photosuite_post_share_wall_cta_primary = 2131099853;
        public static final int photosuite_post_share_wall_featured_background = 2131099854;
        public static final int photosuite_quiz_answer_correct = 2131099855;
        public static final int photosuite_quiz_answer_wrong = 2131099856;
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
        public static final int selectable_item_background = 2131099874;
        public static final int settings_header = 2131099875;
        public static final int settings_text = 2131099876;
        public static final int slide_thumbnail_background_color = 2131099877;
        public static final int soundpicker_background_tool_palette = 2131099878;
        public static final int soundpicker_background_tool_palette_pressed = 2131099879;
        public static final int soundpicker_background_tool_palette_selected = 2131099880;
        public static final int soundpicker_edit_sound_grid_line = 2131099881;
        public static final int soundpicker_edit_sound_playback_indicator = 2131099882;
        public static final int soundpicker_edit_sound_selection_border = 2131099883;
        public static final int soundpicker_edit_sound_timecode = 2131099884;
        public static final int soundpicker_edit_sound_timecode_shadow = 2131099885;
        public static final int soundpicker_edit_sound_waveform_selected = 2131099886;
        public static final int soundpicker_edit_sound_waveform_unselected = 2131099887;
        public static final int soundpicker_edit_sound_waveform_unselected_bkgnd_overlay = 2131099888;
        public static final int soundpicker_gridview_background = 2131099889;
        public static final int switch_thumb_disabled_material_dark = 2131099890;
        public static final int switch_thumb_disabled_material_light = 2131099891;
        public static final int switch_thumb_material_dark = 2131099892;
        public static final int switch_thumb_material_light = 2131099893;
        public static final int switch_thumb_normal_material_dark = 2131099894;
        public static final int switch_thumb_normal_material_light = 2131099895;

        public static final int textpicker_background_button_pressed = 2131099896;
        public static final int textpicker_background_toolbar = 2131099897;
        public static final int textpicker_background_toolbar_pressed = 2131099898;

        public static final int toolbar_separator = 2131099899;
        /**
         * toolbar_separator and toolbar_seperator are two separate constants with consecutive
         * values (2131099899 and 2131099900). Swapping one name for the other selects a different
         * entry.
         */
        public static final int toolbar_seperator = 2131099900;
        public static final int toolbar_text_color = 2131099901;
        public static final int tooltip_background_dark = 2131099902;
        public static final int tooltip_background_light = 2131099903;
        /**
         * This is the last color entry: 2131099904 - 2131099648 = 256. The color ids therefore run
         * from entry 0x0000 to 0x0100, which is 257 constants with no gaps. The largest value,
         * 2131099904, is still below Integer.MAX_VALUE (2147483647), so every id in this class is
         * a positive int and none is zero.
         */
        public static final int white_button = 2131099904;
    }

}
