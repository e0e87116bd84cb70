package com.ixneren.slideshow.resources;

/**
 * The suppression covers this class and the nested Drawable, so an id that no code reads raises no
 * warning.
 */
@SuppressWarnings({"unused"})
public final class ResourceIds { ;

    // Drawable resource ids; fields declared without a value are assigned elsewhere in this class.
    public static final class Drawable {

        /**
         * Each initialised field is a compile-time constant, so Java copies its value into every
         * class that reads it. Changing a number here has no effect on already compiled callers
         * until they are rebuilt. The initialised values rise strictly in declaration order and
         * none repeats, so a new number must not collide with one further down.
         */
        public final static int com_facebook_tooltip_blue_xout =  2131230909;
        public final static int common_code_background_button_darker =  2131230910;
        public final static int common_code_background_plus_one =  2131230911;
        public final static int common_code_download =  2131230912;
        public final static int common_code_lib_background_activity_light =  2131230913;
        public final static int common_full_open_on_phone =  2131230914;
        public final static int common_google_signin_btn_icon_dark =  2131230915;
        public final static int common_google_signin_btn_icon_dark_focused =  2131230916;
        public final static int common_google_signin_btn_icon_dark_normal =  2131230917;
        public final static int common_google_signin_btn_icon_dark_normal_background =  2131230918;
        public final static int common_google_signin_btn_icon_disabled =  2131230919;
        public final static int common_google_signin_btn_icon_light =  2131230920;
        public final static int common_google_signin_btn_icon_light_focused =  2131230921;
        public final static int common_google_signin_btn_icon_light_normal =  2131230922;
        public final static int common_google_signin_btn_icon_light_normal_background =  2131230923;
        public final static int common_google_signin_btn_text_dark =  2131230924;
        public final static int common_google_signin_btn_text_dark_focused =  2131230925;
        public final static int common_google_signin_btn_text_dark_normal =  2131230926;
        public final static int common_google_signin_btn_text_dark_normal_background =  2131230927;
        public final static int common_google_signin_btn_text_disabled =  2131230928;
        public final static int common_google_signin_btn_text_light =  2131230929;
        public final static int common_google_signin_btn_text_light_focused =  2131230930;
        public final static int common_google_signin_btn_text_light_normal =  2131230931;
        public final static int common_google_signin_btn_text_light_normal_background =  2131230932;
        public final static int content_packs_lib_background_button_card =  2131230933;
        public final static int content_packs_lib_background_button_get_more =  2131230934;
        public final static int content_packs_lib_background_card =  2131230935;
        public final static int content_packs_lib_background_card_ad_unit =  2131230936;
        public final static int content_packs_lib_background_gallery =  2131230937;
        public final static int content_packs_lib_background_gallery_button =  2131230938;
        public final static int content_packs_lib_background_stickers_grid_header_cell_selected =  2131230939;
        public final static int content_packs_lib_bg_card_pressed =  2131230940;
        public final static int content_packs_lib_bg_card_white =  2131230941;
        public final static int content_packs_lib_download_progress =  2131230942;
        public final static int content_packs_lib_ic_cancel_dark =  2131230943;
        public final static int content_packs_lib_ic_cancel_light =  2131230944;
        public final static int content_packs_lib_new_label =  2131230945;
        public final static int content_packs_lib_overlay_installed =  2131230946;
        public final static int content_packs_lib_stickers_grid_header_cell_background_selector =  2131230947;
        public final static int content_packs_lib_stickers_grid_header_cell_foreground =  2131230948;
        public final static int content_packs_lib_stickers_grid_icon_add_grey =  2131230949;
        public final static int content_packs_lib_stickers_grid_icon_all_grey =  2131230950;
        public final static int content_packs_lib_stickers_grid_icon_recent_grey =  2131230951;
        /**
         * Seventeen blank finals run from crop_11 to crop_rect, and the initialised neighbours
         * leave exactly seventeen numbers between them, 2131230952 through 2131230968, that no
         * initialised field here uses. None of these blank finals is a compile-time constant, so
         * readers get the value set when Drawable is initialised rather than one copied in at
         * compile time, and they cannot serve as switch case labels or annotation values.
         */
        public final static int crop_11;
        public final static int crop_12;
        public final static int crop_21;
        public final static int crop_23;
        public final static int crop_32;
        public final static int crop_arrow;
        public final static int crop_badge;
        public final static int crop_badge_2;
        public final static int crop_badge_3;
        public final static int crop_circle;
        public final static int crop_cloud;
        public final static int crop_club;
        public final static int crop_diamond;
        public final static int crop_heart;
        public final static int crop_puzzle_1;
        public final static int crop_puzzle_2;
        public final static int crop_rect;
        public final static int crop_rect_16_9 =  2131230969;
        public final static int crop_rect_1_1 =  2131230970;
        public final static int crop_rect_2_3 =  2131230971;
        public final static int crop_rect_3_2 =  2131230972;
        public final static int crop_rect_3_4 =  2131230973;
        public final static int crop_rect_4_3 =  2131230974;
        /**
         * crop_spade, crop_star and crop_triangle are three blank finals, but only two numbers,
         * 2131230976 and 2131230977, lie between crop_rect_4_3 and cyber_week_sale. A gap in the
         * sequence therefore does not show how many unset fields it covers.
         */
        public final static int crop_spade;
        public final static int crop_star;
        public final static int crop_triangle;
        public final static int cyber_week_sale =  2131230978;
        public final static int design_bottom_navigation_item_background =  2131230979;
        public final static int design_fab_background =  2131230980;
        public final static int design_ic_visibility =  2131230981;
        public final static int design_ic_visibility_off =  2131230982;
        public final static int design_password_eye =  2131230983;
        public final static int design_snackbar_background =  2131230984;
        public final static int drawer_ic_menu =  2131230985;
        /**
         * 2131230986 is skipped between drawer_ic_menu and this field with no blank final in
         * between. The sequence has holes that no field declared here accounts for.
         */
        public final static int exo_controls_fastforward =  2131230987;
        public final static int exo_controls_next =  2131230988;
        public final static int exo_controls_pause =  2131230989;
        public final static int exo_controls_play =  2131230990;
        public final static int exo_controls_previous =  2131230991;
        public final static int exo_controls_rewind =  2131230992;
        public final static int exo_edit_mode_logo =  2131230993;
        public final static int fabmenu_option_background =  2131230994;
        public final static int fabmenu_option_icon_background =  2131230995;
        /**
         * Java requires every blank final in Drawable to be definitely assigned exactly once in
         * one of its static initialisers. A missing or second assignment does not compile.
         * fe_promo_overlay and fishes sit where 2131230996 and 2131230997 are left free.
         */
        public final static int fe_promo_overlay;
        public final static int fishes;
        public final static int fontpicker_background_button_light =  2131230998;
        public final static int fontpicker_ic_clear =  2131230999;
        public final static int fui_done_check_mark =  2131231000;
        public final static int fui_ic_facebook_white_22dp =  2131231001;
        public final static int fui_ic_googleg_color_24dp =  2131231002;
        public final static int fui_ic_mail_white_24dp =  2131231003;
        public final static int fui_ic_phone_white_24dp =  2131231004;
        public final static int fui_ic_twitter_bird_white_24dp =  2131231005;
        public final static int fui_idp_button_background_email =  2131231006;
        public final static int fui_idp_button_background_facebook =  2131231007;
        public final static int fui_idp_button_background_google =  2131231008;
        public final static int fui_idp_button_background_phone =  2131231009;
        public final static int fui_idp_button_background_twitter =  2131231010;
        public final static int gallery_missing_thumbnail =  2131231011;
        public final static int gallery_row_native_ad_background =  2131231012;
        public final static int gallery_row_rate_bad =  2131231013;
        public final static int gallery_row_rate_good =  2131231014;
        public final static int gallery_row_rate_neutral =  2131231015;
        public final static int gallery_row_remove_ads_promotion =  2131231016;
        public final static int gallery_selected_top =  2131231018;
        /**
         * This field sits outside alphabetical order, between gallery_selected_top and
         * googleg_disabled_color_18. Its position has no bearing on its value, which comes only
         * from its assignment. 2131231019 and 2131231020 are not used by any initialised field
         * here, and 2131231017 is also unused between the two gallery entries above.
         */
        public final static int editorview_active_slide_shadow;
        public final static int googleg_disabled_color_18 =  2131231021;
        public final static int googleg_standard_color_18 =  2131231022;
        public final static int help_slider =  2131231023;
        public final static int hlv_overscroll_edge =  2131231024;
        public final static int hlv_overscroll_glow =  2131231025;
        public final static int ic_3dots;
        public final static int ic_about =  2131231027;
        public final static int ic_accept_in_plugin =  2131231029;
        public final static int ic_action_accept =  2131231031;
        public final static int ic_action_cancel =  2131231032;
        public final static int ic_action_help =  2131231033;
        public final static int ic_action_search =  2131231034;
        /**
         * ic_add, ic_add_picture and ic_add_picture_locked are blank finals. 2131231035 through
         * 2131231037 are the three numbers left free between ic_action_search and ic_align_center.
         */
        public final static int ic_add;
        public final static int ic_add_picture;
        public final static int ic_add_picture_locked;
        public final static int ic_align_center =  2131231038;
        public final static int ic_align_left =  2131231039;
        public final static int ic_align_right =  2131231040;
        /**
         * Seven blank finals run from ic_animation to ic_aspect_square, while eight numbers,
         * 2131231041 through 2131231048, are free between ic_align_right and ic_battery_full.
         */
        public final static int ic_animation;
        public final static int ic_arrow_back;
        public final static int ic_aspect;
        public final static int ic_aspect_16_9;
        public final static int ic_aspect_3_4;
        public final static int ic_aspect_4_3;
        public final static int ic_aspect_9_16;
        public final static int ic_aspect_square;
        public final static int ic_battery_full =  2131231049;
        public final static int ic_border;
        public final static int ic_brush =  2131231051;
        public final static int ic_brush_circle =  2131231052;
        public final static int ic_brush_circle_blur1 =  2131231053;
        public final static int ic_brush_circle_blur2 =  2131231054;
        public final static int ic_brush_diag1 =  2131231055;
        public final static int ic_brush_erase =  2131231056;
        public final static int ic_camera =  2131231057;
        public final static int ic_cancel =  2131231058;
        public final static int ic_cancel_black =  2131231059;
        public final static int ic_cancel_white =  2131231060;
        public final static int ic_center;
        public final static int ic_center_focus_white;
        public final static int ic_chat_white_36dp =  2131231063;
        public final static int ic_check_green =  2131231064;
        public final static int ic_chevron_right_black_24dp =  2131231065;
        public final static int ic_circle =  2131231066;
        public final static int ic_clean =  2131231067;
        public final static int ic_clear;
        public final static int ic_clone =  2131231069;
        public final static int ic_close =  2131231070;
        public final static int ic_collage_white;
        public final static int ic_color;
        public final static int ic_color_drop =  2131231073;
        public final static int ic_colorize =  2131231074;
        public final static int ic_compare =  2131231075;
        public final static int ic_compare_disabled =  2131231076;
        public final static int ic_contrast =  2131231077;
        public final static int ic_copy;
        public final static int ic_crop;
        public final static int ic_cut_video;
        public final static int ic_decorator;
        public final static int ic_delete;
        public final static int ic_delete_black =  2131231084;
        public final static int ic_delete_black_48dp =  2131231085;
        public final static int ic_delete_gray =  2131231086;
        public final static int ic_diet =  2131231087;
        public final static int ic_done;
        public final static int ic_done_accent =  2131231089;
        public final static int ic_download =  2131231090;
        public final static int ic_draw;
        public final static int ic_edit_black =  2131231093;
        public final static int ic_erase =  2131231094;
        public final static int ic_error_black;
        public final static int ic_eye =  2131231096;
        public final static int ic_eyeshadow =  2131231097;
        public final static int ic_facebook;
        public final static int ic_fill;
        public final static int ic_filter;
        public final static int ic_flip =  2131231103;
        public final static int ic_focus =  2131231104;
        public final static int ic_font;
        public final static int ic_format_bold;
        public final static int ic_format_italic;
        public final static int ic_frame =  2131231108;
        public final static int ic_gif =  2131231109;
        public final static int ic_gift =  2131231110;
        public final static int ic_instagram;
        public final static int ic_keyboard_arrow_right_white_48dp =  2131231112;
        public final static int ic_launcher;
        public final static int ic_lighting =  2131231115;
        public final static int ic_lips =  2131231116;
        public final static int ic_lock_grey =  2131231117;
        public final static int ic_makeup =  2131231118;
        public final static int ic_mic_white;
        public final static int ic_mirror;
        public final static int ic_mix =  2131231122;
        public final static int ic_move =  2131231123;
        public final static int ic_music;
        public final static int ic_mute =  2131231128;
        public final static int ic_note =  2131231130;
        public final static int ic_ok;
        public final static int ic_opacity =  2131231132;
        public final static int ic_options;
        public final static int ic_overflow =  2131231134;
        public final static int ic_patch;
        public final static int ic_photo;
        public final static int ic_photo_black_24dp =  2131231137;
        public final static int ic_picture;
        public final static int ic_picture_in_picture_alt_white_24dp;
        public final static int ic_play =  2131231140;
        public final static int ic_plus_one =  2131231141;
        public final static int ic_plusone_medium_off_client =  2131231142;
        public final static int ic_plusone_small_off_client =  2131231143;
        public final static int ic_plusone_standard_off_client =  2131231144;
        public final static int ic_plusone_tall_off_client =  2131231145;
        public final static int ic_podium_grey =  2131231146;
        public final static int ic_powder =  2131231147;
        public final static int ic_redo =  2131231148;
        public final static int ic_redo_disabled =  2131231149;
        public final static int ic_remove_sticker =  2131231150;
        public final static int ic_replace_picture;
        public final static int ic_reshape =  2131231152;
        public final static int ic_rotate =  2131231153;
        public final static int ic_saturation =  2131231154;
        public final static int ic_search;
        public final static int ic_settings =  2131231156;
        public final static int ic_share =  2131231157;
        public final static int ic_share_black =  2131231158;
        public final static int ic_shrink =  2131231159;
        public final static int ic_size =  2131231160;
        public final static int ic_slit =  2131231162;
        public final static int ic_smooth =  2131231164;
        public final static int ic_smudge =  2131231165;
        public final static int ic_soft =  2131231166;
        public final static int ic_star =  2131231167;
        public final static int ic_sticker =  2131231168;
        public final static int ic_sticker_text;
        public final static int ic_straighten =  2131231171;
        public final static int ic_strong =  2131231172;
        public final static int ic_support =  2131231173;
        public final static int ic_text;
        public final static int ic_text_bubble =  2131231177;
        public final static int ic_text_outline =  2131231178;
        public final static int ic_time;
        public final static int ic_undo =  2131231180;
        public final static int ic_undo_disabled =  2131231181;
        public final static int ic_unlock_grey =  2131231182;
        public final static int ic_video_camera_black =  2131231183;
        public final static int ic_video_camera_white;
        public final static int ic_volume_down_gray =  2131231185;
        public final static int ic_volume_off_gray;
        public final static int ic_volume_up_gray;
        public final static int ic_wand =  2131231188;
        public final static int ic_watermark;
        public final static int ic_watermark_locked;
        public final static int ic_whiten =  2131231191;
        public final static int icon_sound_above_love =  2131231192;
        public final static int icon_sound_acoustic_revolution =  2131231193;
        public final static int icon_sound_baby_shakshuka =  2131231194;
        public final static int icon_sound_barbababa =  2131231195;
        public final static int icon_sound_christmas_orchestra =  2131231196;
        public final static int icon_sound_clapping_rock =  2131231197;
        public final static int icon_sound_dance_pulse =  2131231198;
        public final static int icon_sound_default =  2131231199;
        public final static int icon_sound_describing_song =  2131231200;
        public final static int icon_sound_elevated_dreams =  2131231201;
        public final static int icon_sound_everybody_up =  2131231202;
        public final static int icon_sound_feeling_guitars =  2131231203;
        public final static int icon_sound_football_madness =  2131231204;
        public final static int icon_sound_free_spirit =  2131231205;
        public final static int icon_sound_funky_future =  2131231206;
        public final static int icon_sound_funky_groove =  2131231207;
        public final static int icon_sound_funky_monster =  2131231208;
        public final static int icon_sound_gentle_baby =  2131231209;
        public final static int icon_sound_gleecity_uplift =  2131231210;
        public final static int icon_sound_happy_acoustic_uplifting =  2131231211;
        public final static int icon_sound_happy_high =  2131231212;
        public final static int icon_sound_happy_holidays =  2131231213;
        public final static int icon_sound_heavy_rock =  2131231214;
        public final static int icon_sound_hilltop =  2131231215;
        public final static int icon_sound_import =  2131231216;
        public final static int icon_sound_imported_1 =  2131231217;
        public final static int icon_sound_imported_2 =  2131231218;
        public final static int icon_sound_imported_3 =  2131231219;
        public final static int icon_sound_indie_folk =  2131231220;
        public final static int icon_sound_join =  2131231221;
        public final static int icon_sound_little_funky_kid =  2131231222;
        public final static int icon_sound_mr_feelgood =  2131231223;
        public final static int icon_sound_mute =  2131231224;
        public final static int icon_sound_natural_beauty =  2131231225;
        public final static int icon_sound_next_future =  2131231226;
        public final static int icon_sound_pop_harajuku =  2131231227;
        public final static int icon_sound_rolling_thunder =  2131231228;
        public final static int icon_sound_salvation_karma =  2131231229;
        public final static int icon_sound_scary_fairy =  2131231230;
        public final static int icon_sound_ixneren_birthday =  2131231231;
        public final static int icon_sound_scrambled_bags =  2131231232;
        public final static int icon_sound_small_world =  2131231233;
        public final static int icon_sound_spring_break =  2131231234;
        public final static int icon_sound_star_spangled_banner =  2131231235;
        public final static int icon_sound_sweet_acoustic_folk =  2131231236;
        public final static int icon_sound_up_in_air =  2131231237;
        public final static int icon_sound_upbeat_indie =  2131231238;
        public final static int icon_sound_valse_with_saphir =  2131231239;
        public final static int icon_sound_winter_blue =  2131231240;
        public final static int icon_sound_xmas1 =  2131231241;
        public final static int icon_sound_xmas2 =  2131231242;
        public final static int image_filter_frame_black =  2131231243;
        public final static int image_filter_frame_black2 =  2131231244;
        public final static int image_filter_frame_black_rugged =  2131231245;
        public final static int image_filter_frame_tv =  2131231246;
        public final static int image_filter_icon_andy =  2131231247;
        public final static int image_filter_icon_binary =  2131231248;
        public final static int image_filter_icon_black_and_white =  2131231249;
        public final static int image_filter_icon_bloom =  2131231250;
        public final static int image_filter_icon_bluish =  2131231251;
        public final static int image_filter_icon_bw1 =  2131231252;
        public final static int image_filter_icon_champaign =  2131231253;
        public final static int image_filter_icon_colorize =  2131231254;
        public final static int image_filter_icon_cool =  2131231255;
        public final static int image_filter_icon_darky =  2131231256;
        public final static int image_filter_icon_flash =  2131231257;
        public final static int image_filter_icon_fresh =  2131231258;
        public final static int image_filter_icon_grinnish =  2131231259;
        public final static int image_filter_icon_lofi =  2131231260;
        public final static int image_filter_icon_lomo =  2131231261;
        public final static int image_filter_icon_negative =  2131231262;
        public final static int image_filter_icon_none =  2131231263;
        public final static int image_filter_icon_pinhole =  2131231264;
        public final static int image_filter_icon_rainbow =  2131231265;
        public final static int image_filter_icon_reddish =  2131231266;
        public final static int image_filter_icon_rgb =  2131231267;
        public final static int image_filter_icon_sepia =  2131231268;
        public final static int image_filter_icon_shadow =  2131231269;
        public final static int image_filter_icon_soft =  2131231270;
        public final static int image_filter_icon_tv_pro =  2131231271;
        public final static int image_filter_icon_vintage =  2131231272;
        public final static int image_filter_icon_worn =  2131231273;
        public final static int image_filter_icon_yolk =  2131231274;
        public final static int image_filter_overlay_andy =  2131231275;
        public final static int image_filter_overlay_filmgrain =  2131231276;
        public final static int image_filter_overlay_pinghole =  2131231277;
        public final static int image_filter_overlay_vignette4 =  2131231278;
        public final static int image_filter_overlay_vintage =  2131231279;
        public final static int image_filters_lib_background_actionbar_button =  2131231280;
        public final static int image_filters_lib_ic_action_accept =  2131231281;
        public final static int image_filters_lib_ic_action_cancel =  2131231282;
        /**
         * The three love_ blank finals sit in a wide gap. The 111 numbers from 2131231283 through
         * 2131231393 are not used by any initialised field here.
         */
        public final static int love_bg;
        public final static int love_plane;
        public final static int love_stamp;
        public final static int messenger_bubble_large_blue =  2131231394;
        public final static int messenger_bubble_large_white =  2131231395;
        public final static int messenger_bubble_small_blue =  2131231396;
        public final static int messenger_bubble_small_white =  2131231397;
        public final static int messenger_button_blue_bg_round =  2131231398;
        public final static int messenger_button_blue_bg_selector =  2131231399;
        public final static int messenger_button_send_round_shadow =  2131231400;
        public final static int messenger_button_white_bg_round =  2131231401;
        public final static int messenger_button_white_bg_selector =  2131231402;
        public final static int missing_image;
        public final static int movie_overlay;
        public final static int movie_trailer;
        public final static int movie_watermark;
        public final static int navigation_empty_icon =  2131231407;
        public final static int night_bg;
        public final static int no_face_detected_hint_black =  2131231409;
        public final static int notification_action_background =  2131231410;
        public final static int notification_bg =  2131231411;
        public final static int notification_bg_low =  2131231412;
        public final static int notification_bg_low_normal =  2131231413;
        public final static int notification_bg_low_pressed =  2131231414;
        public final static int notification_bg_normal =  2131231415;
        public final static int notification_bg_normal_pressed =  2131231416;
        public final static int notification_icon;
        public final static int notification_icon_background =  2131231418;
        public final static int notification_template_icon_bg =  2131231419;
        public final static int notification_template_icon_low_bg =  2131231420;
        public final static int notification_tile_bg =  2131231421;
        public final static int notify_panel_notification_icon_bg =  2131231422;
        public final static int overscroll_glow =  2131231423;
        /**
         * 2131231424 through 2131231511 lie unused between overscroll_glow and this field, and so
         * do 2131231513 through 2131231516 before palette_shadow_top.
         */
        public final static int packs_usa_content =  2131231512;
        public final static int palette_shadow_top =  2131231517;
        public final static int photo_picker_ic_google_photos =  2131231518;
        public final static int photopicker_background_activity_light =  2131231519;
        public final static int photopicker_background_button =  2131231520;
        public final static int photopicker_background_google_photos_button =  2131231521;
        public final static int photopicker_background_google_photos_selector =  2131231522;
        public final static int photopicker_background_holo_transparent =  2131231523;
        public final static int photopicker_background_section_header =  2131231524;
        public final static int photopicker_background_select_friend =  2131231525;
        public final static int photopicker_background_toolbar_button =  2131231526;
        public final static int photopicker_bg_card_normal =  2131231527;
        public final static int photopicker_bg_card_selected =  2131231528;
        public final static int photopicker_ic_accept =  2131231529;
        public final static int photopicker_ic_camera =  2131231530;
        public final static int photopicker_ic_camera_black =  2131231531;
        public final static int photopicker_ic_clear =  2131231532;
        public final static int photopicker_ic_expand =  2131231533;
        public final static int photopicker_ic_gallery;
        public final static int photopicker_ic_remove =  2131231535;
        public final static int photopicker_ic_selected =  2131231536;
        public final static int photopicker_ic_zoom_in =  2131231537;
        public final static int photopicker_image_pressed_indicator =  2131231538;
        public final static int photopicker_missing_thumbnail;
        public final static int photopicker_select_section =  2131231540;
        public final static int photopicker_zoom_in_tip_swipe =  2131231541;
        public final static int photosuite_back_button =  2131231542;
        public final static int photosuite_background_diffgame_card =  2131231543;
        public final static int photosuite_background_promo_button =  2131231544;
        public final static int photosuite_background_promo_button_hilighted =  2131231545;
        public final static int photosuite_background_quiz_answer =  2131231546;
        public final static int photosuite_background_quiz_answer_gallery_row =  2131231547;
        public final static int photosuite_background_quiz_gallery_row =  2131231548;
        public final static int photosuite_background_toolbar_button =  2131231549;
        public final static int photosuite_call_to_action_button =  2131231550;
        public final static int photosuite_diffgame_hint =  2131231551;
        public final static int photosuite_diffgame_zoom =  2131231552;
        public final static int photosuite_drawer_ic_default_grey =  2131231553;
        public final static int photosuite_drawer_ic_fc_grey =  2131231554;
        public final static int photosuite_drawer_ic_fe_grey =  2131231555;
        public final static int photosuite_drawer_ic_pb_grey =  2131231556;
        public final static int photosuite_drawer_ic_pcm_grey =  2131231557;
        public final static int photosuite_drawer_ic_sm_grey =  2131231558;
        /**
         * Worked range: the first value, 2131230909, is 0x7F0800BD, and this last one, 2131231559,
         * is 0x7F080347. Every initialised value shares the upper half 0x7F08, so only the low 16
         * bits differ. With the top byte below 0x80, all of them stay positive ints.
         */
        public final static int photosuite_drawer_ic_tf_grey =  2131231559;


    }

}
