package com.ixneren.collagemaker.lib;

// Resource identifier constants; the string resource identifiers are grouped in a nested class.
public final class ResourceIds {
  
  /**
   * Nested holder for string identifiers. Every initialized field is a static final int with a
   * constant initializer, so javac copies the number into each class that reads it. If a value
   * here changes, classes compiled against the old value keep the old number until they are
   * rebuilt too.
   */
  public final static class StringIds {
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
    public final static int gallery_X_selected;
    public final static int gallery_documents_header;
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
    public final static int grant_access;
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
    public final static int movie_style_beater;
    public final static int movie_style_black_fade;
    public final static int movie_style_drop_in;
    public final static int movie_style_flipper;
    public final static int movie_style_one_by_one;
    public final static int movie_style_pan_and_drop;
    public final static int movie_style_rotate;
    public final static int movie_style_rotate_in;
    public final static int movie_style_slider;
    public final static int movie_style_white_fade;
    public final static int need_more_help = 2131690111;
    public final static int network_error = 2131690112;
    public final static int new_autogenerated_collage;
    public final static int new_autogenerated_slideshow = 2131690114;
    public final static int new_document = 2131690115;
    public final static int next = 2131690116;
    public final static int night = 2131690117;
    public final static int no = 2131690118;
    public final static int no_generated_collages = 2131690119;
    public final static int no_generated_slideshows = 2131690120;
    public final static int no_internet_connection = 2131690121;
    public final static int no_thanks;
    public final static int none;
    public final static int noon = 2131690124;
    public final static int not_enjoying = 2131690125;
    public final static int not_now = 2131690126;
    public final static int not_signed_in = 2131690127;
    public final static int notification_text_2017_sale = 2131690128;
    public final static int notification_text_sm_integration;
    public final static int notification_text_video_feature = 2131690130;
    public final static int notification_title_2017_sale = 2131690131;
    public final static int notification_title_sm_integration;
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
  }
}
