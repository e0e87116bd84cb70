package com.ixneren.slideshow.resources;

/**
 * Holds int constants keyed by resource name, grouped by resource kind in nested classes. Each
 * initialized field is a compile-time constant, so Java copies its value into every class that
 * reads it. After a value changes, every class that uses it must be recompiled, or it keeps the
 * old number.
 */
public final class ResourceIds {

  /**
   * Identifiers for string resources. Fields are listed alphabetically by name, and the assigned
   * values rise in that same order. Giving a new entry a value between its neighbours keeps that
   * ordering intact.
   */
  public static final class StringIds {
    /**
     * All values sit just below Integer.MAX_VALUE (2147483647). The highest one here, 2131690125,
     * leaves a margin of 15793522, so new entries in this range stay within int.
     */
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
    /**
     * The values are not contiguous. compare_plans is 2131689610 and content_packs_lib_all_packs
     * is 2131689615, so an id cannot be derived by adding an offset to a neighbour's value.
     */
    public static final int compare_plans = 2131689610;
    public static final int confirm;
    public static final int congratulations;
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
    public static final int content_packs_lib_recent_packs;
    public static final int content_packs_lib_retry = 2131689632;
    public static final int content_packs_lib_show = 2131689633;
    public static final int content_packs_lib_unlocked_pack_message = 2131689634;
    public static final int content_packs_lib_unlocked_pack_title = 2131689635;
    public static final int contrast = 2131689636;
    public static final int copyright = 2131689638;
    public static final int couldnt_open_photo = 2131689639;
    public static final int couldnt_open_slideshow;
    public static final int create_longer_movies;
    public static final int create_slideshow_with_photos_from;
    public static final int credit_bangers_font = 2131689646;
    public static final int credit_diffgame_sounds = 2131689647;
    public static final int credits = 2131689648;
    public static final int crop = 2131689649;
    public static final int cta_remove_video_watermark = 2131689651;
    public static final int custom_slides_tab_name;
    public static final int cyber_week_promotion = 2131689653;
    public static final int decorator_birthday;
    public static final int decorator_christmas;
    public static final int decorator_custom;
    public static final int decorator_love;
    public static final int decorator_night;
    public static final int decorator_none;
    public static final int decorator_snow;
    public static final int decorator_spooky;
    public static final int decorator_spring;
    public static final int decorator_television;
    public static final int decorator_underwater;
    public static final int default_color = 2131689665;
    public static final int default_notification_channel_name = 2131689666;
    /**
     * The int identifies the string resource that holds the client id. It is not the client id
     * itself.
     */
    public static final int default_web_client_id = 2131689667;
    public static final int delete;
    public static final int delete_X_documents_confirm;
    public static final int delete_document_confirm;
    public static final int delete_tip = 2131689673;
    public static final int demo_photos_photo_picker_tab_name = 2131689674;
    public static final int diet = 2131689675;
    public static final int diet_slim = 2131689676;
    public static final int diet_tall = 2131689677;
    public static final int director_black_fade;
    public static final int director_bottom_slide = 2131689679;
    public static final int director_breaking_glass;
    public static final int director_breaking_news;
    public static final int director_bubbles;
    public static final int director_carousel;
    public static final int director_clear_fade;
    public static final int director_clip;
    public static final int director_curtain;
    public static final int director_custom_transition = 2131689687;
    public static final int director_cut;
    public static final int director_diamonds;
    public static final int director_expose = 2131689690;
    public static final int director_fire;
    public static final int director_flash;
    public static final int director_flipper;
    public static final int director_heart;
    public static final int director_hinge;
    public static final int director_mask_circle_in;
    public static final int director_mask_circle_out;
    public static final int director_pan_and_zoom;
    public static final int director_ripple;
    public static final int director_rolling;
    public static final int director_rotate;
    public static final int director_rotate_3d;
    public static final int director_shuffle;
    public static final int director_slider;
    public static final int director_sliding_tiles;
    public static final int director_spiral;
    public static final int director_star;
    public static final int director_stripes;
    public static final int director_sumo;
    public static final int director_sunbeam;
    public static final int director_tile_rotate_3d;
    public static final int director_tiles;
    public static final int director_tractor = 2131689713;
    public static final int director_vertical_slide;
    public static final int director_white_fade;
    public static final int director_wiper;
    public static final int director_zipper;
    public static final int director_zoom_and_rotate;
    public static final int dismiss = 2131689719;
    public static final int dont_show_again;
    public static final int dont_want_to_buy = 2131689721;
    public static final int download = 2131689722;
    public static final int download_free_app_to_get_goods = 2131689723;
    public static final int draw = 2131689724;
    public static final int editor_error_opening_document;
    public static final int editor_touch_to_select_color = 2131689727;
    public static final int email_support = 2131689728;
    public static final int enable_generated_slideshows_option = 2131689731;
    public static final int ends;
    public static final int enjoying = 2131689733;
    public static final int enjoying_app_name_new;
    public static final int enlarge = 2131689735;
    public static final int enter_promo_code;
    public static final int enter_your_email_address;
    public static final int enter_your_feedback_here = 2131689738;
    public static final int eoy_sale_as_a_long_time_user = 2131689739;
    public static final int eoy_sale_description_1 = 2131689740;
    public static final int eoy_sale_description_2 = 2131689741;
    public static final int eoy_sale_eoy_sale = 2131689742;
    public static final int eoy_sale_happy_new_year = 2131689743;
    public static final int eoy_sale_receent_features = 2131689744;
    public static final int eoy_sale_use_for_holidays;
    public static final int erase = 2131689746;
    public static final int error;
    public static final int error_accessing_google_play;
    public static final int error_another_video_currently_rendering;
    public static final int error_copying_to_gallery;
    public static final int error_loading_game = 2131689755;
    public static final int error_loading_game_description = 2131689756;
    public static final int error_no_space_error = 2131689757;
    public static final int error_no_space_error_device_storage;
    public static final int error_no_space_error_sd_card = 2131689759;
    public static final int error_no_storage = 2131689760;
    public static final int error_not_enough_space_error_device_storage;
    public static final int error_not_enough_space_error_title;
    public static final int error_out_of_memory;
    public static final int error_required_file_not_found;
    public static final int error_saving_to_gallery = 2131689766;
    public static final int error_storage_should_be_available;
    public static final int evening = 2131689772;
    public static final int exit = 2131689773;
    /**
     * These seven playback-control descriptions run contiguously from 2131689774 to 2131689780.
     * Nothing in this class requires that, so code that walks them by numeric range depends on the
     * current assignment.
     */
    public static final int exo_controls_fastforward_description = 2131689774;
    public static final int exo_controls_next_description = 2131689775;
    public static final int exo_controls_pause_description = 2131689776;
    public static final int exo_controls_play_description = 2131689777;
    public static final int exo_controls_previous_description = 2131689778;
    public static final int exo_controls_rewind_description = 2131689779;
    public static final int exo_controls_stop_description = 2131689780;
    public static final int export_movies_in_full_hd;
    public static final int exported_video_quality = 2131689782;
    public static final int eye_shadow = 2131689784;
    public static final int face_changer_games = 2131689785;
    public static final int face_detection_hint_front = 2131689786;
    /**
     * As with default_web_client_id, this int only names the string resource. The application id
     * is the text stored under it.
     */
    public static final int facebook_application_id = 2131689788;
    public static final int facebook_deeplink_url = 2131689789;
    public static final int facebook_error = 2131689790;
    /**
     * The int only names the string resource that holds the scheme. Code that needs the scheme
     * reads that text, not this number.
     */
    public static final int facebook_login_protocol_scheme = 2131689791;
    public static final int facebook_upload_warning;
    public static final int failed;
    public static final int failed_to_load_photo;
    public static final int failed_to_record_msg;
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
    public static final int filter = 2131689815;
    public static final int focus = 2131689817;
    public static final int font_filter_bold;
    public static final int font_filter_button_label = 2131689819;
    public static final int font_filter_italic;
    /**
     * The twenty subset names run from 2131689821 to 2131689840 with no gap. Inserting or removing
     * an entry shifts that run, so callers should refer to each field by name.
     */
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
    public static final int frame;
    public static final int free = 2131689849;
    public static final int free_extensions;
    public static final int free_plan_description;
    public static final int free_plan_title;
    public static final int free_trial;
    public static final int free_trial_activated;
    public static final int free_trial_description;
    public static final int free_trial_ended;
    public static final int free_trial_ends_in;
    /**
     * This block of 71 entries is contiguous, from 2131689859 to 2131689929. As with the other
     * runs, contiguity is a property of the current values only.
     */
    public static final int fui_accessibility_logo = 2131689859;
    public static final int fui_button_text_save = 2131689860;
    public static final int fui_button_text_send = 2131689861;
    public static final int fui_code_sent = 2131689862;
    public static final int fui_confirm_recovery_body = 2131689863;
    public static final int fui_continue_phone_login = 2131689864;
    public static final int fui_create_account_preamble_pp_only = 2131689865;
    public static final int fui_create_account_preamble_tos_and_pp = 2131689866;
    public static final int fui_create_account_preamble_tos_only = 2131689867;
    public static final int fui_default_toolbar_title = 2131689868;
    public static final int fui_done = 2131689869;
    public static final int fui_email_account_creation_error = 2131689870;
    public static final int fui_email_hint = 2131689871;
    public static final int fui_enter_confirmation_code = 2131689872;
    public static final int fui_error_email_does_not_exist = 2131689873;
    public static final int fui_error_quota_exceeded = 2131689874;
    public static final int fui_error_session_expired = 2131689875;
    public static final int fui_error_too_many_attempts = 2131689876;
    public static final int fui_error_user_collision = 2131689877;
    public static final int fui_general_error = 2131689878;
    public static final int fui_idp_name_facebook = 2131689879;
    public static final int fui_idp_name_google = 2131689880;
    public static final int fui_idp_name_twitter = 2131689881;
    public static final int fui_incorrect_code_dialog_body = 2131689882;
    public static final int fui_incorrect_code_dialog_positive_button_text = 2131689883;
    public static final int fui_invalid_email_address = 2131689884;
    public static final int fui_invalid_phone_number = 2131689885;
    public static final int fui_missing_email_address = 2131689886;
    public static final int fui_name_hint = 2131689887;
    public static final int fui_next_default = 2131689888;
    public static final int fui_password_hint = 2131689889;
    public static final int fui_password_recovery_body = 2131689890;
    public static final int fui_phone_hint = 2131689891;
    public static final int fui_privacy_policy = 2131689892;
    public static final int fui_progress_dialog_checking_accounts = 2131689893;
    public static final int fui_progress_dialog_loading = 2131689894;
    public static final int fui_progress_dialog_sending = 2131689895;
    public static final int fui_progress_dialog_signing_in = 2131689896;
    public static final int fui_progress_dialog_signing_up = 2131689897;
    public static final int fui_provider_name_email = 2131689898;
    public static final int fui_provider_name_phone = 2131689899;
    public static final int fui_required_field = 2131689900;
    public static final int fui_resend_code = 2131689901;
    public static final int fui_resend_code_in = 2131689902;
    public static final int fui_resending = 2131689903;
    public static final int fui_retrieving_sms = 2131689904;
    public static final int fui_sign_in_default = 2131689905;
    public static final int fui_sign_in_with_email = 2131689906;
    public static final int fui_sign_in_with_facebook = 2131689907;
    public static final int fui_sign_in_with_google = 2131689908;
    public static final int fui_sign_in_with_phone = 2131689909;
    public static final int fui_sign_in_with_phone_number = 2131689910;
    public static final int fui_sign_in_with_twitter = 2131689911;
    public static final int fui_signed_in_with_specific_account = 2131689912;
    public static final int fui_sms_terms_of_service = 2131689913;
    public static final int fui_terms_of_service = 2131689914;
    public static final int fui_title_confirm_recover_password = 2131689915;
    public static final int fui_title_recover_password_activity = 2131689916;
    public static final int fui_title_register_email = 2131689917;
    public static final int fui_title_welcome_back_idp_prompt = 2131689918;
    public static final int fui_title_welcome_back_password_prompt = 2131689919;
    public static final int fui_trouble_signing_in = 2131689920;
    public static final int fui_verified = 2131689921;
    public static final int fui_verify_phone_number = 2131689922;
    public static final int fui_verify_phone_number_title = 2131689923;
    public static final int fui_verify_your_phone_title = 2131689924;
    public static final int fui_verifying = 2131689925;
    public static final int fui_welcome_back_email_header = 2131689926;
    public static final int fui_welcome_back_idp_header = 2131689927;
    public static final int fui_welcome_back_idp_prompt = 2131689928;
    public static final int fui_welcome_back_password_prompt_body = 2131689929;
    public static final int full_hd = 2131689930;
    public static final int fuse = 2131689931;
    public static final int gallery_X_selected;
    public static final int gallery_documents_header;
    public static final int generated_slideshows = 2131689937;
    public static final int get_full_access;
    public static final int get_help = 2131689939;
    public static final int get_it = 2131689940;
    public static final int get_it_free = 2131689941;
    public static final int get_more_photos = 2131689942;
    public static final int get_support = 2131689944;
    public static final int gif_activity_title = 2131689945;
    public static final int gif_conversion_failed_error_msg;
    public static final int gif_search_returned_no_results_error_msg;
    public static final int gif_sticker = 2131689948;
    public static final int gif_type_trending;
    public static final int give_feedback = 2131689950;
    public static final int gmail_upload_warning;
    public static final int good_for_one_year;
    public static final int good_forever;
    public static final int got_it = 2131689958;
    public static final int grant_access;
    public static final int h265_setting_description = 2131689960;
    public static final int has_promo_code;
    public static final int have_some_fun = 2131689962;
    public static final int help = 2131689963;
    public static final int help_click_photo_to_open = 2131689964;
    public static final int help_click_to_enter_text = 2131689965;
    public static final int help_clone_dest = 2131689966;
    public static final int help_clone_size = 2131689967;
    public static final int help_clone_source = 2131689968;
    public static final int help_compare_before_after = 2131689969;
    public static final int help_decorators = 2131689970;
    public static final int help_drag_corner_handle = 2131689971;
    public static final int help_filters = 2131689972;
    public static final int help_focus_drag = 2131689973;
    public static final int help_focus_intensity = 2131689974;
    public static final int help_focus_scale = 2131689975;
    public static final int help_gestures = 2131689976;
    public static final int help_handle = 2131689977;
    public static final int help_long_click = 2131689978;
    public static final int help_many_stickers = 2131689979;
    public static final int help_mix_background = 2131689980;
    public static final int help_mix_erase = 2131689981;
    public static final int help_mix_erase_tip = 2131689982;
    public static final int help_mix_move = 2131689983;
    public static final int help_mix_opacity = 2131689984;
    public static final int help_mix_restore = 2131689985;
    public static final int help_mix_wand = 2131689986;
    public static final int help_mix_wand_tip = 2131689987;
    public static final int help_move = 2131689988;
    public static final int help_multi_animation = 2131689989;
    public static final int help_multi_source = 2131689990;
    public static final int help_music = 2131689991;
    public static final int help_one_finger_apply = 2131689992;
    public static final int help_one_finger_draw = 2131689993;
    public static final int help_reshape_enlarge = 2131689994;
    public static final int help_reshape_slider = 2131689995;
    public static final int help_reshape_smudge = 2131689996;
    public static final int help_rotate = 2131689997;
    public static final int help_rotate_straighten = 2131689998;
    /**
     * help_select_color (2131689999) and help_select_photo_color (2131690000) are consecutive even
     * though the decimal digits roll over. Compare ids as ints, not by their text.
     */
    public static final int help_select_color = 2131689999;
    public static final int help_select_photo_color = 2131690000;
    public static final int help_share = 2131690001;
    public static final int help_smooth = 2131690002;
    public static final int help_smudge = 2131690003;
    public static final int help_sticker_color = 2131690004;
    public static final int help_sticker_drag = 2131690005;
    public static final int help_stickers_text = 2131690006;
    public static final int help_text_drag = 2131690007;
    public static final int help_text_edit = 2131690008;
    public static final int help_text_fonts = 2131690009;
    public static final int help_touch_to_edit = 2131690010;
    public static final int help_two_fingers_move = 2131690011;
    public static final int help_undo_redo = 2131690012;
    public static final int help_video_play = 2131690013;
    public static final int help_video_unavaliable_msg = 2131690014;
    public static final int help_whiten = 2131690015;
    public static final int help_zoom = 2131690016;
    public static final int hint_search = 2131690017;
    public static final int hw_acceleration = 2131690018;
    public static final int image_filter_name_andy = 2131690020;
    public static final int image_filter_name_binary = 2131690021;
    public static final int image_filter_name_bloom = 2131690022;
    public static final int image_filter_name_bluish = 2131690023;
    public static final int image_filter_name_bw;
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
    public static final int image_sticker = 2131690052;
    public static final int include_my_email = 2131690055;
    public static final int informal_confirm = 2131690056;
    public static final int install = 2131690058;
    public static final int invalid_code;
    public static final int invite_a_friend = 2131690060;
    public static final int later;
    public static final int learn_more;
    public static final int left = 2131690063;
    public static final int lighting = 2131690064;
    public static final int like_this_app = 2131690065;
    public static final int limited_time_offer = 2131690066;
    public static final int linear = 2131690067;
    public static final int lipstick = 2131690068;
    public static final int live_chat = 2131690069;
    public static final int loading = 2131690070;
    public static final int logged_in_as;
    public static final int makeup = 2131690072;
    public static final int market_link_quiz_referrer = 2131690074;
    /**
     * The name suggests a number, but the value is only a resource identifier. Any limit in
     * minutes is in the resource text, not in this int.
     */
    public static final int max_movie_length_min = 2131690075;
    public static final int message_missing_files;
    public static final int message_reset_to_original_many_confirm = 2131690077;
    public static final int message_reset_to_original_single_confirm = 2131690078;
    public static final int message_try_another_song;
    public static final int messenger_send_button_text = 2131690080;
    public static final int mirror_horizontally = 2131690082;
    public static final int mirror_vertically = 2131690083;
    public static final int missing_files;
    public static final int missing_photo_click_to_fix_msg;
    public static final int missing_video_click_to_fix_msg;
    public static final int missing_video_file;
    public static final int mix = 2131690088;
    public static final int mix_select_background_message = 2131690089;
    public static final int mix_wand_message = 2131690090;
    public static final int month;
    public static final int more = 2131690092;
    public static final int more_apps_list = 2131690093;
    public static final int more_plans = 2131690095;
    public static final int morning = 2131690096;
    public static final int move = 2131690097;
    public static final int movie_creation = 2131690098;
    public static final int movie_render_setting_description = 2131690099;
    public static final int movie_render_setting_title = 2131690100;
    /**
     * There is a gap of eleven here: movie_render_setting_title is 2131690100 and need_more_help
     * is 2131690111. Ids 2131690101 to 2131690110 belong to no field in this list.
     */
    public static final int need_more_help = 2131690111;
    public static final int network_error = 2131690112;
    public static final int new_autogenerated_slideshow;
    public static final int new_document = 2131690115;
    public static final int next = 2131690116;
    public static final int night = 2131690117;
    public static final int no = 2131690118;
    public static final int no_generated_slideshows = 2131690120;
    public static final int no_internet_connection;
    public static final int no_thanks;
    public static final int none = 2131690123;
    public static final int noon = 2131690124;
    /**
     * This is the largest value in the class, 2131690125. An entry added after it in name order
     * would take a higher value to keep the ascending order.
     */
    public static final int not_enjoying = 2131690125;
  }
}
