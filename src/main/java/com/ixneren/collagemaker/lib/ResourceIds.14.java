package com.ixneren.collagemaker.lib;

/**
 * Resource ids of this library, grouped by resource type.
 */
public final class ResourceIds {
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
