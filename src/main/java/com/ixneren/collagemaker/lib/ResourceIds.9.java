package com.ixneren.collagemaker.lib;

/**
 * Holds only constants and is final, so it is never subclassed. Every field below is a static
 * final int, and any that has a constant initializer is inlined by javac into each class that
 * reads it. Changing one of those values therefore changes nothing for classes compiled against
 * the old one until they are recompiled too.
 */
public final class ResourceIds {
  // Drawable resource ids.
  public static final class DrawableIds {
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
    public static final int color_picker;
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
    public static final int crop_arrow;
    public static final int crop_badge;
    public static final int crop_badge_2;
    public static final int crop_badge_3;
    public static final int crop_circle;
    public static final int crop_cloud;
    public static final int crop_club;
    public static final int crop_diamond;
    public static final int crop_heart;
    public static final int crop_puzzle_1;
    public static final int crop_puzzle_2;
    public static final int crop_rect;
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
    public static final int crop_spade;
    public static final int crop_star;
    public static final int crop_triangle;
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
    public static final int fe_promo_overlay;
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
    public static final int gallery_missing_thumbnail;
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
    public static final int ic_3dots;
    public static final int ic_about=0x7f080133;
    public static final int ic_accept=0x7f080134;
    public static final int ic_accept_in_plugin=0x7f080135;
    public static final int ic_action_about=0x7f080136;
    public static final int ic_action_accept=0x7f080137;
    public static final int ic_action_cancel=0x7f080138;
    public static final int ic_action_help=0x7f080139;
    public static final int ic_action_search=0x7f08013a;
    public static final int ic_add;
    public static final int ic_add_picture;
    public static final int ic_add_picture_locked=0x7f08013d;
    public static final int ic_align_center=0x7f08013e;
    public static final int ic_align_left=0x7f08013f;
    public static final int ic_align_right=0x7f080140;
    public static final int ic_animation;
    public static final int ic_arrow_back=0x7f080142;
    public static final int ic_aspect=0x7f080143;
    public static final int ic_aspect_16_9=0x7f080144;
    public static final int ic_aspect_3_4=0x7f080145;
    public static final int ic_aspect_4_3=0x7f080146;
    public static final int ic_aspect_9_16=0x7f080147;
    public static final int ic_aspect_square=0x7f080148;
    public static final int ic_battery_full=0x7f080149;
    public static final int ic_border;
    public static final int ic_brush=0x7f08014b;
    public static final int ic_brush_circle=0x7f08014c;
    public static final int ic_brush_circle_blur1=0x7f08014d;
    public static final int ic_brush_circle_blur2=0x7f08014e;
    public static final int ic_brush_diag1=0x7f08014f;
    public static final int ic_brush_erase=0x7f080150;
    public static final int ic_camera=0x7f080151;
    public static final int ic_cancel;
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
    public static final int ic_error_black;
    public static final int ic_eye=0x7f080178;
    public static final int ic_eyeshadow=0x7f080179;
    public static final int ic_facebook;
    public static final int ic_fe=0x7f08017b;
    public static final int ic_feedback_black=0x7f08017c;
    public static final int ic_fill;
    public static final int ic_filter=0x7f08017e;
    public static final int ic_flip=0x7f08017f;
    public static final int ic_focus=0x7f080180;
    public static final int ic_font=0x7f080181;
    public static final int ic_format_bold=0x7f080182;
    public static final int ic_format_italic=0x7f080183;
    public static final int ic_frame;
    public static final int ic_gif=0x7f080185;
    public static final int ic_gift=0x7f080186;
    public static final int ic_instagram;
    /**
     * A name may carry a size or colour suffix such as _48dp or _white. That suffix is part of the
     * constant's name. The int itself carries no size or colour, so two names that differ only in
     * such a suffix still have unrelated values.
     */
    public static final int ic_keyboard_arrow_right_white_48dp=0x7f080188;
    public static final int ic_launcher=0x7f080189;
    public static final int ic_layout;
    public static final int ic_lighting=0x7f08018b;
    public static final int ic_lips=0x7f08018c;
    public static final int ic_lock_grey=0x7f08018d;
    public static final int ic_makeup=0x7f08018e;
    public static final int ic_margin;
    public static final int ic_mic_white=0x7f080190;
    public static final int ic_mirror=0x7f080191;
    public static final int ic_mix=0x7f080192;
    public static final int ic_move=0x7f080193;
    public static final int ic_music;
    public static final int ic_music_none;
    public static final int ic_music_small;
    public static final int ic_music_small_new;
    public static final int ic_mute=0x7f080198;
    public static final int ic_not_interested=0x7f080199;
    public static final int ic_note=0x7f08019a;
    public static final int ic_ok=0x7f08019b;
    public static final int ic_opacity=0x7f08019c;
    public static final int ic_options=0x7f08019d;
    public static final int ic_overflow=0x7f08019e;
    public static final int ic_patch;
    public static final int ic_photo=0x7f0801a0;
    public static final int ic_photo_black_24dp=0x7f0801a1;
    public static final int ic_picture;
    public static final int ic_picture_in_picture_alt_white_24dp=0x7f0801a3;
    public static final int ic_play;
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
    public static final int ic_search;
    public static final int ic_settings=0x7f0801b4;
    public static final int ic_share=0x7f0801b5;
    public static final int ic_share_black=0x7f0801b6;
    public static final int ic_shrink=0x7f0801b7;
    public static final int ic_size=0x7f0801b8;
    public static final int ic_slideshowmaker=0x7f0801b9;
    public static final int ic_slit=0x7f0801ba;
    public static final int ic_sm;
    public static final int ic_smooth=0x7f0801bc;
    public static final int ic_smudge=0x7f0801bd;
    public static final int ic_soft=0x7f0801be;
    public static final int ic_star=0x7f0801bf;
    public static final int ic_sticker;
    public static final int ic_sticker_text=0x7f0801c1;
    public static final int ic_stop;
    public static final int ic_straighten=0x7f0801c3;
    public static final int ic_strong=0x7f0801c4;
    public static final int ic_support=0x7f0801c5;
    public static final int ic_swap=0x7f0801c6;
    public static final int ic_template;
    public static final int ic_text;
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
  }
}
