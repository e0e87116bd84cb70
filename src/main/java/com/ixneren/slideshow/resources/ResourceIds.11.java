package com.ixneren.slideshow.resources;

/**
 * Resource ids of the application.
 */
public final class ResourceIds {

  // Drawables.

  public static final class Drawable2 {

    /**
     * Every field here is a static final int set from a literal, so it is a compile-time constant.
     * javac copies the value into each class that reads it, so a changed number reaches those
     * classes only when they are recompiled too.
     */
    public static final int airplane = 2131230816;
    public static final int background_select_animation_opaque = 2131230847;
    public static final int background_select_animation_transparent = 2131230849;
    public static final int background_slide_edit = 2131230851;
    public static final int background_slide_edit_dark = 2131230852;
    public static final int birthday_balloon = 2131230865;
    public static final int birthday_bg = 2131230866;
    public static final int christmas_band = 2131230869;
    public static final int christmas_bg = 2131230870;
    public static final int christmas_santa = 2131230871;
    public static final int christmas_star = 2131230872;
    public static final int cm_texture_denim = 2131230873;
    public static final int cm_texture_girly5 = 2131230874;
    public static final int cm_texture_hearts2 = 2131230875;
    public static final int cm_texture_japanese3 = 2131230876;
    public static final int cm_texture_leaves1 = 2131230877;
    public static final int cm_texture_psychodelic2 = 2131230878;
    public static final int cm_texture_tree3 = 2131230879;
    /**
     * crop_11 through crop_rect take the unbroken run 2131230952 to 2131230968, 17 values for 17
     * names. The next entry, crop_spade, jumps to 2131230975, so the values are not dense. Do not
     * derive a value by adding to its neighbour.
     */
    public static final int crop_11 = 2131230952;
    public static final int crop_12 = 2131230953;
    public static final int crop_21 = 2131230954;
    public static final int crop_23 = 2131230955;
    public static final int crop_32 = 2131230956;
    public static final int crop_arrow = 2131230957;
    public static final int crop_badge = 2131230958;
    public static final int crop_badge_2 = 2131230959;
    public static final int crop_badge_3 = 2131230960;
    public static final int crop_circle = 2131230961;
    public static final int crop_cloud = 2131230962;
    public static final int crop_club = 2131230963;
    public static final int crop_diamond = 2131230964;
    public static final int crop_heart = 2131230965;
    public static final int crop_puzzle_1 = 2131230966;
    public static final int crop_puzzle_2 = 2131230967;
    public static final int crop_rect = 2131230968;
    public static final int crop_spade = 2131230975;
    public static final int crop_star = 2131230976;
    public static final int crop_triangle = 2131230977;
    public static final int editorview_active_slide_shadow = 2131230986;
    public static final int fe_promo_overlay = 2131230996;
    public static final int fishes = 2131230997;
    public static final int ic_3dots = 2131231026;
    public static final int ic_add = 2131231035;
    public static final int ic_add_picture = 2131231036;
    public static final int ic_add_picture_locked = 2131231037;
    public static final int ic_animation = 2131231041;
    public static final int ic_arrow_back = 2131231042;
    public static final int ic_aspect = 2131231043;
    /**
     * ic_aspect_16_9 through ic_aspect_square follow ic_aspect (2131231043) without a gap, running
     * 2131231044 to 2131231048.
     */
    public static final int ic_aspect_16_9 = 2131231044;
    public static final int ic_aspect_3_4 = 2131231045;
    public static final int ic_aspect_4_3 = 2131231046;
    public static final int ic_aspect_9_16 = 2131231047;
    public static final int ic_aspect_square = 2131231048;
    public static final int ic_border = 2131231050;
    public static final int ic_center = 2131231061;
    public static final int ic_center_focus_white = 2131231062;
    public static final int ic_clear = 2131231068;
    public static final int ic_collage_white = 2131231071;
    public static final int ic_color = 2131231072;
    public static final int ic_copy = 2131231078;
    public static final int ic_crop = 2131231080;
    public static final int ic_cut_video = 2131231081;
    public static final int ic_decorator = 2131231082;
    public static final int ic_delete = 2131231083;
    public static final int ic_done = 2131231088;
    public static final int ic_draw = 2131231091;
    public static final int ic_error_black = 2131231095;
    public static final int ic_facebook = 2131231098;
    public static final int ic_fill = 2131231101;
    public static final int ic_filter = 2131231102;
    public static final int ic_font = 2131231105;
    public static final int ic_format_bold = 2131231106;
    public static final int ic_format_italic = 2131231107;
    public static final int ic_instagram = 2131231111;
    public static final int ic_launcher = 2131231113;
    public static final int ic_mic_white = 2131231120;
    public static final int ic_mirror = 2131231121;
    public static final int ic_music = 2131231124;
    public static final int ic_ok = 2131231131;
    public static final int ic_options = 2131231133;
    public static final int ic_patch = 2131231135;
    public static final int ic_photo = 2131231136;
    public static final int ic_picture = 2131231138;
    public static final int ic_picture_in_picture_alt_white_24dp = 2131231139;
    public static final int ic_replace_picture = 2131231151;
    public static final int ic_search = 2131231155;
    public static final int ic_sticker_text = 2131231169;
    public static final int ic_text = 2131231176;
    public static final int ic_time = 2131231179;
    public static final int ic_video_camera_white = 2131231184;
    public static final int ic_volume_off_gray = 2131231186;
    public static final int ic_volume_up_gray = 2131231187;
    public static final int ic_watermark = 2131231189;
    public static final int ic_watermark_locked = 2131231190;
    public static final int love_bg = 2131231391;
    public static final int love_plane = 2131231392;
    public static final int love_stamp = 2131231393;
    public static final int missing_image = 2131231403;
    public static final int movie_overlay = 2131231404;
    public static final int movie_trailer = 2131231405;
    public static final int movie_watermark = 2131231406;
    public static final int night_bg = 2131231408;
    public static final int notification_icon = 2131231417;
    public static final int photopicker_ic_gallery = 2131231534;
    public static final int photopicker_missing_thumbnail = 2131231539;
    /**
     * The photosuite_ entries through progressbar_render form the unbroken run 2131231560 to
     * 2131231607, 48 values for 48 names. For example, photosuite_fc2_ear is 2131231560 + 6 =
     * 2131231566.
     */
    public static final int photosuite_drawer_ic_vcm_grey = 2131231560;
    public static final int photosuite_editor_background_button_light = 2131231561;
    public static final int photosuite_editor_background_button_undo_redo = 2131231562;
    public static final int photosuite_editor_ic_compare_states = 2131231563;
    public static final int photosuite_editor_ic_redo_states = 2131231564;
    public static final int photosuite_editor_ic_undo_states = 2131231565;
    public static final int photosuite_fc2_ear = 2131231566;
    public static final int photosuite_fc2_et_0a = 2131231567;
    public static final int photosuite_fc2_et_1a = 2131231568;
    public static final int photosuite_fc2_et_2a = 2131231569;
    public static final int photosuite_fc2_et_3a = 2131231570;
    public static final int photosuite_fc2_et_4a = 2131231571;
    public static final int photosuite_fc2_fat_1a = 2131231572;
    public static final int photosuite_fc2_fat_2a = 2131231573;
    public static final int photosuite_fc2_fat_3a = 2131231574;
    public static final int photosuite_fc2_fat_4a = 2131231575;
    public static final int photosuite_fc2_helmet = 2131231576;
    public static final int photosuite_fc2_promo_icon = 2131231577;
    public static final int photosuite_fc2_promo_img1 = 2131231578;
    public static final int photosuite_fc2_promo_img3 = 2131231579;
    public static final int photosuite_fc2_promo_toolbar = 2131231580;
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
     * The s_ entries are not contiguous. s_birthday is 2131231609 and s_carousel is 2131231611,
     * and no field holds 2131231608 or 2131231610. Gaps like these are expected, so a value must
     * not be inferred from its position.
     */
    public static final int s_birthday = 2131231609;
    public static final int s_carousel = 2131231611;
    public static final int s_flash = 2131231614;
    public static final int s_flipper = 2131231615;
    public static final int s_love = 2131231617;
    public static final int s_night = 2131231618;
    public static final int s_none = 2131231619;
    public static final int s_pan_and_zoom = 2131231621;
    public static final int s_rotate = 2131231622;
    public static final int s_rotate3d = 2131231623;
    public static final int s_shuffle = 2131231625;
    public static final int s_slider = 2131231626;
    public static final int s_snow = 2131231627;
    public static final int s_spooky = 2131231628;
    public static final int s_spring = 2131231629;
    public static final int s_television = 2131231630;
    public static final int s_tilerotate3d = 2131231631;
    public static final int s_tiles = 2131231632;
    public static final int s_underwater = 2131231633;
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
    /**
     * shooting_star_1 through sticker_new form the unbroken run 2131231650 to 2131231689, 40
     * values for 40 names. This run covers the whole sound_picker_ and soundpicker_ group.
     */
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
     * The t_ entries take the unbroken run 2131231822 to 2131231865, 44 values for 44 names, so
     * counting from t_airplane gives each value. For example, t_fade_black is 2131231822 + 15 =
     * 2131231837.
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
    /**
     * television and temp_app_of_the_day continue straight on from the t_ run, at 2131231866 and
     * 2131231867.
     */
    public static final int television = 2131231866;
    public static final int temp_app_of_the_day = 2131231867;
    /**
     * textpicker_background through textpricker_fonts_icon_add_grey take the unbroken run
     * 2131231922 to 2131231948, 27 values for 27 names. Both the textpicker_ and textpricker_
     * spellings of fonts_icon_add_grey are present, with different values (2131231937 and
     * 2131231948), so each name stands for its own value.
     */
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
    public static final int textpricker_fonts_icon_add_grey = 2131231948;
    /**
     * The values jump from 2131231948 to 2131231994 here. This gap of 46 matches no field, so the
     * next entries cannot be counted on from the textpicker_ run.
     */
    public static final int tip_drag_to_reorder_horizontal = 2131231994;
    public static final int tip_drag_to_reorder_vertical = 2131231995;
    public static final int toolbar_top_shadow = 2131231996;
    public static final int tooltip_frame_dark = 2131231997;
    public static final int tooltip_frame_light = 2131231998;
    public static final int trim_activity_background_button = 2131231999;
    /**
     * The tx_ entries take the unbroken run 2131232000 to 2131232023, 24 values for 24 names. For
     * example, tx_star_wars is 2131232000 + 19 = 2131232019.
     */
    public static final int tx_blinds = 2131232000;
    public static final int tx_circle = 2131232001;
    public static final int tx_creadits = 2131232002;
    public static final int tx_disintegrate = 2131232003;
    public static final int tx_dropping_letters = 2131232004;
    public static final int tx_dropping_words = 2131232005;
    public static final int tx_headlines = 2131232006;
    public static final int tx_heart = 2131232007;
    public static final int tx_infinity = 2131232008;
    public static final int tx_letter_wave = 2131232009;
    public static final int tx_negative = 2131232010;
    public static final int tx_popping_letters = 2131232011;
    public static final int tx_reveal = 2131232012;
    public static final int tx_ripple = 2131232013;
    public static final int tx_rising_lines = 2131232014;
    public static final int tx_scatter = 2131232015;
    public static final int tx_sidelines = 2131232016;
    public static final int tx_silent_movie = 2131232017;
    public static final int tx_simple_fade = 2131232018;
    public static final int tx_star_wars = 2131232019;
    public static final int tx_subtitle = 2131232020;
    public static final int tx_sumo = 2131232021;
    public static final int tx_typing = 2131232022;
    public static final int tx_zoom = 2131232023;
    public static final int underwater_bg = 2131232024;
    public static final int underwater_bubble = 2131232025;
    /**
     * video_play starts at 2131232027, skipping 2131232026 after underwater_bubble (2131232025).
     * From here to whatsnew_titles (2131232035) the run is unbroken again, 9 values for 9 names.
     */
    public static final int video_play = 2131232027;
    public static final int video_play_normal = 2131232028;
    public static final int video_play_overlay = 2131232029;
    public static final int video_play_pressed = 2131232030;
    public static final int vrl_ic_accept = 2131232031;
    public static final int vrl_ic_cancel = 2131232032;
    public static final int vrl_ic_hare = 2131232033;
    public static final int vrl_ic_turtle = 2131232034;
    public static final int whatsnew_titles = 2131232035;
  }
}
