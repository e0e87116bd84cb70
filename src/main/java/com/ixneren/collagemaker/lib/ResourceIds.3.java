package com.ixneren.collagemaker.lib;

/**
 * Generated resource id holder. The nested StringIds class holds string resource ids.
 */
public final class ResourceIds {
    /**
     * Each field is an int id for a string resource. A field given a literal is a compile-time
     * constant, so the Java compiler copies its value into every class that reads it. A changed
     * value reaches those callers only after they are recompiled too. Apart from the gap noted
     * before promo_context_menu, values rise by exactly one per entry in name order.
     */
    public static final class StringIds {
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
        public static final int permission_explain_mandatory_storage;
        /**
         * Blank final like the one above. A switch over ids cannot name it in a case, so code that
         * branches on it has to use if/else comparisons.
         */
        public static final int permission_explain_read_external_storage;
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
        public static final int photopicker_facebook_tab_label;
        public static final int photopicker_faces_tab_label = 2131690297;
        public static final int photopicker_gallery_tab_label;
        public static final int photopicker_imagesearch_error = 2131690299;
        public static final int photopicker_instagram_tab_label;
        public static final int photopicker_login_to_instagram = 2131690301;
        public static final int photopicker_max_images = 2131690302;
        public static final int photopicker_min_images = 2131690303;
        public static final int photopicker_no_instagram_images = 2131690304;
        public static final int photopicker_nothing_selected = 2131690305;
        public static final int photopicker_search_err_no_matches = 2131690306;
        public static final int photopicker_search_err_not_connected = 2131690307;
        public static final int photopicker_search_tab_label;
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
        public static final int photoshoot_past_memories_text_2;
        public static final int photoshoot_past_memories_title_2;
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
        public static final int preparing_collage;
        public static final int preparing_collage2;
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
        public static final int render_in_progress;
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
        public static final int save_failed;
        public static final int save_to_gallery;
        public static final int saved_to_gallery;
        public static final int saved_to_gallery_plural = 2131690428;
        public static final int saved_to_gallery_short = 2131690429;
        /**
         * Blank final. It sits between the constants saved_to_gallery_short (2131690429) and
         * saving_to_gallery (2131690431).
         */
        public static final int saving;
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
        public static final int select_photo;
        public static final int select_photo_to_edit = 2131690450;
        public static final int select_photos;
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
        public static final int settings;
        public static final int shape = 2131690460;
        public static final int share = 2131690461;
        /**
         * share_collage, share_text, show_in_gallery and slideshow are blank finals. Code in other
         * classes that reads them picks up whatever the static initializer assigns, without being
         * recompiled.
         */
        public static final int share_collage;
        public static final int share_drawing = 2131690463;
        public static final int share_drawings = 2131690464;
        public static final int share_size_full = 2131690465;
        public static final int share_size_medium = 2131690466;
        public static final int share_size_small = 2131690467;
        public static final int share_text;
        public static final int share_with_ixneren_dialog_text = 2131690469;
        public static final int share_with_ixneren_email_body = 2131690470;
        public static final int share_with_ixneren_email_subject = 2131690471;
        public static final int share_with_ixneren_title = 2131690472;
        public static final int sharing = 2131690473;
        public static final int show_app_logo_description = 2131690474;
        public static final int show_app_logo_title = 2131690475;
        public static final int show_in_gallery;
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
        public static final int slideshow;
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
        public static final int sm_promo_dialog_title;
        public static final int sm_promo_for_longer_videos;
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
    }
}
