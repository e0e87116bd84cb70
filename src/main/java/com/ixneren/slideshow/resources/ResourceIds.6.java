package com.ixneren.slideshow.resources;

/**
 * Generated resource ID holder with the layout and view ID constants.
 */
public final class ResourceIds {
    /**
     * Every value here packs three fields into one int as 0xPPTTEEEE: PP is the package byte, TT
     * the type byte and EEEE the entry index. For abc_action_bar_title_item, 0x7f0b0000 splits
     * into package 0x7f, type 0x0b and entry 0x0000. All layout constants share the 0x7f0b prefix.
     * Keep any edit in that prefix, or the value stops matching the rest of the class.
     */
    public static final class LayoutResources {
        /**
         * Entries are listed in name order, and the values only ever increase down the list. A new
         * name must be inserted at its sorted position with a value between its neighbours.
         * Appending it at the end with the next free number would break that ordering.
         */
        public static final int abc_action_bar_title_item = 0x7f0b0000;
        /**
         * A static final int with a constant initializer is a compile-time constant. Java copies
         * its value into every class that reads it. Changing a number here does not reach compiled
         * callers until they are rebuilt, so changing a value requires a full rebuild.
         */
        public static final int abc_action_bar_up_container = 0x7f0b0001;
        /**
         * Because these are constant expressions, the initialized fields can be used as case
         * labels in a switch over a layout ID. Two cases in one switch cannot share a value, and
         * the unique values in this table keep that true.
         */
        public static final int abc_action_menu_item_layout = 0x7f0b0002;
        public static final int abc_action_menu_layout = 0x7f0b0003;
        public static final int abc_action_mode_bar = 0x7f0b0004;
        public static final int abc_action_mode_close_item_material = 0x7f0b0005;
        public static final int abc_activity_chooser_view = 0x7f0b0006;
        public static final int abc_activity_chooser_view_list_item = 0x7f0b0007;
        public static final int abc_alert_dialog_button_bar_material = 0x7f0b0008;
        public static final int abc_alert_dialog_material = 0x7f0b0009;
        public static final int abc_alert_dialog_title_material = 0x7f0b000a;
        public static final int abc_dialog_title_material = 0x7f0b000b;
        public static final int abc_expanded_menu_layout = 0x7f0b000c;
        public static final int abc_list_menu_item_checkbox = 0x7f0b000d;
        public static final int abc_list_menu_item_icon = 0x7f0b000e;
        public static final int abc_list_menu_item_layout = 0x7f0b000f;
        public static final int abc_list_menu_item_radio = 0x7f0b0010;
        public static final int abc_popup_menu_header_item_layout = 0x7f0b0011;
        public static final int abc_popup_menu_item_layout = 0x7f0b0012;
        public static final int abc_screen_content_include = 0x7f0b0013;
        public static final int abc_screen_simple = 0x7f0b0014;
        public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0015;
        public static final int abc_screen_toolbar = 0x7f0b0016;
        public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0017;
        public static final int abc_search_view = 0x7f0b0018;
        public static final int abc_select_dialog_material = 0x7f0b0019;
        /**
         * Values are not contiguous. action_toolbar is entry 0x001a and the next constant here is
         * 0x001e. Code must never compute one ID by adding an offset to another, and must never
         * loop over a numeric range expecting every value to have a constant.
         */
        public static final int action_toolbar = 0x7f0b001a;
        /**
         * This entry starts after the gap that follows action_toolbar. Its value comes from the
         * table as written, not from the value of the line above plus one.
         */
        public static final int activity_common_code_rate_app_dialog = 0x7f0b001e;
        public static final int activity_common_code_ixneren_share_activity = 0x7f0b001f;
        public static final int activity_edit_sound = 0x7f0b0021;
        public static final int activity_filter_image = 0x7f0b0025;
        public static final int activity_filter_video = 0x7f0b0026;
        public static final int activity_sound_picker = 0x7f0b002c;
        public static final int activity_sound_picker_row = 0x7f0b002d;
        public static final int activity_video_trim = 0x7f0b002f;
        public static final int activity_whats_new = 0x7f0b0030;
        public static final int adslib_full_screen_offer_activity = 0x7f0b0031;
        public static final int adslib_incentivized_download_activity = 0x7f0b0032;
        public static final int adslib_offer_dialog_activity = 0x7f0b0033;
        public static final int adslib_offer_wall_activity = 0x7f0b0034;
        public static final int adslib_offer_wall_list_item = 0x7f0b0035;
        public static final int adslib_progress_dialog = 0x7f0b0036;
        public static final int adslib_test_activity = 0x7f0b0037;
        public static final int banner = 0x7f0b0038;
        public static final int banner_with_min_height = 0x7f0b0039;
        public static final int bottom_sheet = 0x7f0b003a;
        public static final int com_facebook_activity_layout = 0x7f0b003b;
        public static final int com_facebook_device_auth_dialog_fragment = 0x7f0b003c;
        public static final int com_facebook_login_fragment = 0x7f0b003d;
        public static final int com_facebook_smart_device_dialog_fragment = 0x7f0b003e;
        public static final int com_facebook_tooltip_bubble = 0x7f0b003f;
        public static final int common_code_item_save_to_gallery = 0x7f0b0040;
        public static final int common_code_item_ixneren_share = 0x7f0b0041;
        /**
         * Names are kept exactly as spelled, "dowload" included. Code refers to the field by this
         * name, so correcting the spelling means renaming every reference at the same time.
         */
        public static final int content_packs_lib_activity_dowload_packs_list_include_google_plus = 0x7f0b0043;
        public static final int content_packs_lib_activity_download_pack = 0x7f0b0044;
        public static final int content_packs_lib_activity_download_packs_cards = 0x7f0b0045;
        /**
         * Long names are allowed. Java puts no practical limit on identifier length, and this
         * constant follows the same package, type and entry layout as the short ones: entry
         * 0x0046.
         */
        public static final int content_packs_lib_activity_download_packs_cards_actionbar_google_plus_one_button = 0x7f0b0046;
        public static final int content_packs_lib_card_download_ad_unit = 0x7f0b0047;
        public static final int content_packs_lib_card_download_app_of_the_day = 0x7f0b0048;
        public static final int content_packs_lib_card_download_packs = 0x7f0b0049;
        public static final int content_packs_lib_dialog_install_progress = 0x7f0b004a;
        public static final int content_packs_lib_download_card_preview_dialog = 0x7f0b004b;
        public static final int content_packs_lib_stickers_grid_header_item = 0x7f0b004c;
        public static final int content_packs_lib_stickers_grid_header_item_labeled = 0x7f0b004d;
        public static final int content_packs_lib_stickers_grid_view = 0x7f0b004e;
        public static final int content_packs_lib_stickers_single_grid_view = 0x7f0b004f;
        public static final int design_bottom_navigation_item = 0x7f0b0050;
        public static final int design_bottom_sheet_dialog = 0x7f0b0051;
        public static final int design_layout_snackbar = 0x7f0b0052;
        public static final int design_layout_snackbar_include = 0x7f0b0053;
        public static final int design_layout_tab_icon = 0x7f0b0054;
        public static final int design_layout_tab_text = 0x7f0b0055;
        public static final int design_menu_item_action_area = 0x7f0b0056;
        public static final int design_navigation_item = 0x7f0b0057;
        public static final int design_navigation_item_header = 0x7f0b0058;
        public static final int design_navigation_item_separator = 0x7f0b0059;
        public static final int design_navigation_item_subheader = 0x7f0b005a;
        public static final int design_navigation_menu = 0x7f0b005b;
        public static final int design_navigation_menu_item = 0x7f0b005c;
        public static final int design_text_input_password_icon = 0x7f0b005d;
        public static final int dialog_edit_sound_filename = 0x7f0b005e;
        public static final int dialog_no_face_detected = 0x7f0b005f;
        /**
         * Another jump: dialog_no_face_detected is 0x005f and exo_playback_control_view is 0x0065.
         * Names that sort between them have no constant in this class.
         */
        public static final int exo_playback_control_view = 0x7f0b0065;
        public static final int exo_simple_player_view = 0x7f0b0066;
        public static final int fabmenu_item = 0x7f0b0067;
        public static final int fb_native_infeed_ad = 0x7f0b0068;
        public static final int fontgenerator_view = 0x7f0b0069;
        public static final int fontpicker_dynamic_fonts_list_item = 0x7f0b006a;
        public static final int fontpicker_dynamic_fonts_list_view = 0x7f0b006b;
        public static final int fontpicker_filter_language_spinner_item = 0x7f0b006c;
        public static final int fontpicker_preferred_fonts_list_item = 0x7f0b006d;
        public static final int fontpicker_preferred_fonts_list_view = 0x7f0b006e;
        public static final int fui_activity_register_email = 0x7f0b006f;
        public static final int fui_activity_register_phone = 0x7f0b0070;
        public static final int fui_auth_method_picker_layout = 0x7f0b0071;
        public static final int fui_check_email_layout = 0x7f0b0072;
        public static final int fui_confirmation_code_layout = 0x7f0b0073;
        public static final int fui_dgts_country_row = 0x7f0b0074;
        public static final int fui_forgot_password_layout = 0x7f0b0075;
        public static final int fui_idp_button_facebook = 0x7f0b0076;
        public static final int fui_idp_button_google = 0x7f0b0077;
        public static final int fui_idp_button_twitter = 0x7f0b0078;
        public static final int fui_phone_layout = 0x7f0b0079;
        public static final int fui_phone_progress_dialog = 0x7f0b007a;
        public static final int fui_provider_button_email = 0x7f0b007b;
        public static final int fui_provider_button_phone = 0x7f0b007c;
        public static final int fui_register_email_layout = 0x7f0b007d;
        public static final int fui_welcome_back_idp_prompt_layout = 0x7f0b007e;
        public static final int fui_welcome_back_password_prompt_layout = 0x7f0b007f;
        public static final int gallery_contentgrid = 0x7f0b0080;
        public static final int gallery_dialog_feedback = 0x7f0b0081;
        public static final int gallery_dialog_rate_app = 0x7f0b0082;
        /**
         * gallery_dialog_rate_app is 0x0082 and this entry is 0x0084. The gap is one, so
         * neighbouring values are not a reliable way to find a name.
         */
        public static final int gallery_row_empty = 0x7f0b0084;
        public static final int gallery_row_generic_layout = 0x7f0b0085;
        public static final int gallery_row_header = 0x7f0b0086;
        public static final int gallery_row_items = 0x7f0b0087;
        public static final int gallery_row_items_ad = 0x7f0b0088;
        public static final int gallery_row_items_annotated_image = 0x7f0b0089;
        public static final int gallery_row_items_button = 0x7f0b008a;
        public static final int gallery_row_items_extension = 0x7f0b008b;
        public static final int gallery_row_items_image = 0x7f0b008c;
        public static final int gallery_row_items_selectable_image = 0x7f0b008d;
        public static final int gallery_row_native_ad = 0x7f0b008e;
        public static final int gallery_row_promoted_app = 0x7f0b0091;
        public static final int gallery_row_rate = 0x7f0b0092;
        public static final int gallery_row_remove_ads_promotion = 0x7f0b0093;
        /**
         * The help_plugin_*_1 layouts take consecutive entries 0x0094 to 0x009e, eleven values in
         * name order. That order only holds while no name sorting between them is added. An
         * insertion would shift where the run sits, so no code should count on the first one plus
         * an index.
         */
        public static final int help_plugin_clone_1 = 0x7f0b0094;
        public static final int help_plugin_crop_1 = 0x7f0b0095;
        public static final int help_plugin_draw_1 = 0x7f0b0096;
        public static final int help_plugin_focus_1 = 0x7f0b0097;
        public static final int help_plugin_makeup_1 = 0x7f0b0098;
        public static final int help_plugin_mix_1 = 0x7f0b0099;
        public static final int help_plugin_reshape_1 = 0x7f0b009a;
        public static final int help_plugin_smooth_1 = 0x7f0b009b;
        public static final int help_plugin_stickers_1 = 0x7f0b009c;
        public static final int help_plugin_text_1 = 0x7f0b009d;
        public static final int help_plugin_whiten_1 = 0x7f0b009e;
        public static final int messenger_button_send_blue_large = 0x7f0b009f;
        public static final int messenger_button_send_blue_round = 0x7f0b00a0;
        public static final int messenger_button_send_blue_small = 0x7f0b00a1;
        public static final int messenger_button_send_white_large = 0x7f0b00a2;
        public static final int messenger_button_send_white_round = 0x7f0b00a3;
        public static final int messenger_button_send_white_small = 0x7f0b00a4;
        public static final int notification_action = 0x7f0b00a5;
        public static final int notification_action_tombstone = 0x7f0b00a6;
        public static final int notification_media_action = 0x7f0b00a7;
        public static final int notification_media_cancel_action = 0x7f0b00a8;
        public static final int notification_template_big_media = 0x7f0b00a9;
        public static final int notification_template_big_media_custom = 0x7f0b00aa;
        public static final int notification_template_big_media_narrow = 0x7f0b00ab;
        public static final int notification_template_big_media_narrow_custom = 0x7f0b00ac;
        public static final int notification_template_custom_big = 0x7f0b00ad;
        public static final int notification_template_icon_group = 0x7f0b00ae;
        public static final int notification_template_lines_media = 0x7f0b00af;
        public static final int notification_template_media = 0x7f0b00b0;
        public static final int notification_template_media_custom = 0x7f0b00b1;
        public static final int notification_template_part_chronometer = 0x7f0b00b2;
        public static final int notification_template_part_time = 0x7f0b00b3;
        /**
         * onboard_draw, onboard_mix_erase and onboard_mix_wand take 0x00b4 to 0x00b6 in name
         * order, as with every other run in this table.
         */
        public static final int onboard_draw = 0x7f0b00b4;
        public static final int onboard_mix_erase = 0x7f0b00b5;
        public static final int onboard_mix_wand = 0x7f0b00b6;
        public static final int overlay_tip_button_ok = 0x7f0b00b7;
        public static final int palette_sound_picker_grid_item = 0x7f0b00b8;
        public static final int palette_sound_picker_list_item = 0x7f0b00b9;
        public static final int photopicker_activity_photopicker = 0x7f0b00ba;
        public static final int photopicker_fragment_facebook = 0x7f0b00bb;
        public static final int photopicker_fragment_gallery = 0x7f0b00bc;
        public static final int photopicker_fragment_instagram = 0x7f0b00bd;
        public static final int photopicker_fragment_search = 0x7f0b00be;
        public static final int photopicker_google_photos_button = 0x7f0b00bf;
        public static final int photopicker_item_grid_image = 0x7f0b00c0;
        public static final int photopicker_item_section_header = 0x7f0b00c1;
        public static final int photosuite_activity_face_changer_2_promo = 0x7f0b00c2;
        public static final int photosuite_activity_face_editor_promo = 0x7f0b00c3;
        public static final int photosuite_activity_generic_promo = 0x7f0b00c4;
        public static final int photosuite_activity_photo_collage_maker_promo = 0x7f0b00c5;
        public static final int photosuite_diffgame = 0x7f0b00c6;
        public static final int photosuite_diffgame_activity = 0x7f0b00c7;
        public static final int photosuite_diffgame_card = 0x7f0b00c8;
        public static final int photosuite_drawer_dialog = 0x7f0b00c9;
        public static final int photosuite_drawer_dialog_item = 0x7f0b00ca;
        public static final int photosuite_drawer_header = 0x7f0b00cb;
        public static final int photosuite_editor_activity_about = 0x7f0b00cc;
        public static final int photosuite_editor_activity_about_header = 0x7f0b00cd;
        public static final int photosuite_editor_activity_credits = 0x7f0b00ce;
        public static final int photosuite_editor_activity_main = 0x7f0b00cf;
        public static final int photosuite_editor_activity_settings = 0x7f0b00d0;
        public static final int photosuite_editor_activity_terms = 0x7f0b00d1;
        public static final int photosuite_editor_fragment_discover = 0x7f0b00d2;
        public static final int photosuite_editor_fragment_editor = 0x7f0b00d3;
        public static final int photosuite_editor_fragment_gallery = 0x7f0b00d4;
        public static final int photosuite_editor_help_editor_1 = 0x7f0b00d5;
        public static final int photosuite_editor_help_gallery_1 = 0x7f0b00d6;
        public static final int photosuite_editor_help_video_view = 0x7f0b00d7;
        public static final int photosuite_editor_main_toolbar_button = 0x7f0b00d8;
        public static final int photosuite_editor_onboard_video = 0x7f0b00d9;
        public static final int photosuite_post_share_wall_activity = 0x7f0b00da;
        public static final int photosuite_post_share_wall_go_back_row = 0x7f0b00db;
        public static final int photosuite_post_share_wall_recommended_apps_row_item = 0x7f0b00dc;
        public static final int photosuite_quiz = 0x7f0b00dd;
        public static final int photosuite_quiz_activity = 0x7f0b00de;
        public static final int photosuite_quiz_gallery_row = 0x7f0b00df;
        public static final int photosuite_share_with_ixneren_dialog = 0x7f0b00e0;
        /**
         * Each plugin layout and its _secondary variant sit next to each other because the suffix
         * sorts right after the base name. plugin_brightness is 0x00e1 and
         * plugin_brightness_secondary is 0x00e2. Plugins with no _secondary entry, such as
         * plugin_crop at 0x00e5, break any pattern of paired values.
         */
        public static final int plugin_brightness = 0x7f0b00e1;
        public static final int plugin_brightness_secondary = 0x7f0b00e2;
        public static final int plugin_clone = 0x7f0b00e3;
        public static final int plugin_clone_secondary = 0x7f0b00e4;
        public static final int plugin_crop = 0x7f0b00e5;
        public static final int plugin_diet = 0x7f0b00e6;
        public static final int plugin_diet_secondary = 0x7f0b00e7;
        public static final int plugin_draw = 0x7f0b00e8;
        public static final int plugin_draw_secondary = 0x7f0b00e9;
        public static final int plugin_filter = 0x7f0b00ea;
        public static final int plugin_filter_secondary = 0x7f0b00eb;
        public static final int plugin_focus = 0x7f0b00ec;
        public static final int plugin_focus_secondary = 0x7f0b00ed;
        public static final int plugin_frame = 0x7f0b00ee;
        public static final int plugin_makeup = 0x7f0b00ef;
        public static final int plugin_makeup_secondary = 0x7f0b00f0;
        public static final int plugin_mix = 0x7f0b00f1;
        public static final int plugin_mix_secondary = 0x7f0b00f2;
        public static final int plugin_redeye = 0x7f0b00f3;
        public static final int plugin_reshape = 0x7f0b00f4;
        public static final int plugin_reshape_secondary = 0x7f0b00f5;
        public static final int plugin_rotate = 0x7f0b00f6;
        public static final int plugin_smooth = 0x7f0b00f7;
        public static final int plugin_sticker = 0x7f0b00f8;
        /**
         * plugin_sticker_grid (0x00f9) sorts before plugin_sticker_secondary (0x00fa) because 'g'
         * comes before 's'. A plugin's extra layouts are therefore not grouped by role.
         */
        public static final int plugin_sticker_grid = 0x7f0b00f9;
        public static final int plugin_sticker_secondary = 0x7f0b00fa;
        public static final int plugin_text = 0x7f0b00fb;
        public static final int plugin_text_dialog_input = 0x7f0b00fc;
        public static final int plugin_text_font_list_view_row = 0x7f0b00fd;
        public static final int plugin_text_menu_fonts = 0x7f0b00fe;
        public static final int plugin_text_secondary = 0x7f0b00ff;
        /**
         * plugin_whiten at 0x0100 is the first entry that needs a third hex digit. The entry field
         * holds four digits, so the prefix 0x7f0b stays unchanged.
         */
        public static final int plugin_whiten = 0x7f0b0100;
        public static final int rate_directly_card = 0x7f0b0101;
        public static final int ixneren_facebook_friend_list = 0x7f0b0102;
        public static final int ixneren_facebook_friend_list_item = 0x7f0b0103;
        public static final int ixneren_facebook_friend_photo_selection = 0x7f0b0104;
        public static final int select_dialog_item_material = 0x7f0b0105;
        public static final int select_dialog_multichoice_material = 0x7f0b0106;
        public static final int select_dialog_singlechoice_material = 0x7f0b0107;
        public static final int send_feedback_card = 0x7f0b0108;
        public static final int sm_activity_about = 0x7f0b0109;
        public static final int sm_activity_account_details = 0x7f0b010a;
        public static final int sm_activity_auto_generated_gallery = 0x7f0b010b;
        public static final int sm_activity_auto_generated_gallery_item = 0x7f0b010c;
        public static final int sm_activity_credits = 0x7f0b010d;
        public static final int sm_activity_debug_photoshoot = 0x7f0b010e;
        public static final int sm_activity_gif_picker = 0x7f0b010f;
        public static final int sm_activity_gif_picker_grid_item = 0x7f0b0110;
        public static final int sm_activity_help = 0x7f0b0111;
        public static final int sm_activity_main = 0x7f0b0112;
        public static final int sm_activity_plan_comparison = 0x7f0b0113;
        public static final int sm_activity_purchase_plan = 0x7f0b0114;
        /**
         * Names may contain digits, and they sort by character code like letters.
         * sm_activity_sale_2017 sits between sm_activity_purchase_plan and sm_activity_settings at
         * 0x0115.
         */
        public static final int sm_activity_sale_2017 = 0x7f0b0115;
        public static final int sm_activity_settings = 0x7f0b0116;
        public static final int sm_activity_slide_edit_view_video_player = 0x7f0b0117;
        public static final int sm_activity_terms = 0x7f0b0118;
        public static final int sm_dialog_paywall = 0x7f0b0119;
        public static final int sm_dialog_render_and_share = 0x7f0b011a;
        public static final int sm_dialog_render_and_share_custom_title = 0x7f0b011b;
        public static final int sm_dialog_restriction = 0x7f0b011c;
        public static final int sm_dialog_share_warning = 0x7f0b011d;
        public static final int sm_dialog_sort_slides = 0x7f0b011e;
        public static final int sm_editor_select_animation = 0x7f0b011f;
        public static final int sm_fragment_editor = 0x7f0b0120;
        public static final int sm_fragment_gallery = 0x7f0b0121;
        /**
         * A digit (0x32 for '2') sorts before any lower-case letter. That places
         * sm_gallery_row_2017_sale_promotion at 0x0122, ahead of sm_gallery_row_cappsool_native_ad
         * at 0x0123.
         */
        public static final int sm_gallery_row_2017_sale_promotion = 0x7f0b0122;
        public static final int sm_gallery_row_cappsool_native_ad = 0x7f0b0123;
        public static final int sm_gallery_row_delete_tip = 0x7f0b0124;
        public static final int sm_gallery_row_no_docs_tip = 0x7f0b0125;
        public static final int sm_gallery_row_photoshoot = 0x7f0b0126;
        public static final int sm_gallery_row_whats_new = 0x7f0b0127;
        public static final int sm_main_toolbar_button = 0x7f0b0128;
        public static final int sm_palette_select_sticker_type = 0x7f0b0129;
        public static final int sm_palette_slide_image_border = 0x7f0b012a;
        public static final int sm_palette_slideshow_settings = 0x7f0b012b;
        public static final int sm_palette_time = 0x7f0b012c;
        public static final int sm_palette_time_slide = 0x7f0b012d;
        public static final int sm_palette_zoom_slide = 0x7f0b012e;
        public static final int sm_quality_spinner_item = 0x7f0b012f;
        public static final int sm_voice_over_controller_view = 0x7f0b0130;
        public static final int sound_picker_grid_view = 0x7f0b0131;
        public static final int sound_picker_list_view = 0x7f0b0132;
        public static final int soundpicker_card_sound_preview_dialog = 0x7f0b0133;
        public static final int soundpicker_dialog_sound_preview = 0x7f0b0134;
        public static final int standard_toolbar = 0x7f0b0135;
        public static final int support_simple_spinner_dropdown_item = 0x7f0b0136;
        public static final int textpicker_activity_textpicker = 0x7f0b0137;
        public static final int textpicker_dialog_bubbles = 0x7f0b0138;
        public static final int textpicker_dialog_edit_text = 0x7f0b0139;
        public static final int tip_watermark = 0x7f0b013a;
        /**
         * This is the highest layout value, entry 0x013b, or 256 + 48 + 11 = 315. The top byte
         * 0x7f is below 0x80, so every constant in both classes is a positive int. Sorting or
         * comparing them as signed ints keeps the listed order.
         */
        public static final int tooltip = 0x7f0b013b;
    }

    /**
     * The view IDs use the 0x7f09 prefix and the layouts use 0x7f0b. Because the type byte
     * differs, a value from Id can never equal a value from LayoutResources, even when the entry
     * indexes match. For example, ALT is 0x7f090000 and abc_action_bar_title_item is 0x7f0b0000.
     * Both have entry 0, but they are different ints.
     */
    public static final class Id {
        /**
         * The sort is by character code, not case-insensitive. Upper-case letters (0x41 to 0x5a)
         * come before lower-case ones (0x61 to 0x7a). That is why ALT through SYM take entries 0
         * to 5, ahead of account_details_chevron at entry 6.
         */
        public static final int ALT = 0x7f090000;
        /**
         * The upper-case names are plain int fields like every other entry. Their values follow
         * the same entry order, CTRL being entry 1 right after ALT at entry 0.
         */
        public static final int CTRL = 0x7f090001;
        public static final int FUNCTION = 0x7f090002;
        public static final int META = 0x7f090003;
        public static final int SHIFT = 0x7f090004;
        public static final int SYM = 0x7f090005;
        public static final int account_details_chevron = 0x7f090006;
        public static final int account_settings_row;
        public static final int action0 = 0x7f090008;
        public static final int action_bar = 0x7f090009;
        public static final int action_bar_activity_content = 0x7f09000a;
        public static final int action_bar_container = 0x7f09000b;
        public static final int action_bar_root = 0x7f09000c;
        public static final int action_bar_spinner = 0x7f09000d;
        public static final int action_bar_subtitle = 0x7f09000e;
        public static final int action_bar_title = 0x7f09000f;
        public static final int action_container = 0x7f090010;
        public static final int action_context_bar = 0x7f090011;
        public static final int action_delete;
        public static final int action_description = 0x7f090013;
        public static final int action_divider = 0x7f090014;
        public static final int action_edit;
        public static final int action_image = 0x7f090016;
        public static final int action_menu_divider = 0x7f090017;
        public static final int action_menu_presenter = 0x7f090018;
        public static final int action_mode_bar = 0x7f090019;
        public static final int action_mode_bar_stub = 0x7f09001a;
        public static final int action_mode_close_button = 0x7f09001b;
        public static final int action_share;
        /**
         * action_share sits between this entry and action_mode_close_button, yet this value jumps
         * from 0x001b to 0x0022. Do not derive action_text, or any of the entries before it, from
         * that distance.
         */
        public static final int action_text = 0x7f090022;
        public static final int actions = 0x7f090023;
        public static final int activity_chooser_view_content = 0x7f090024;
        public static final int activity_slide_edit_view_video_player = 0x7f090025;
        public static final int ad_choices = 0x7f090026;
        public static final int ad_cta = 0x7f090027;
        public static final int ad_placeholder = 0x7f090028;
        public static final int ad_title = 0x7f090029;
        public static final int ad_unit = 0x7f09002a;
        public static final int adchoices = 0x7f09002b;
        /**
         * Short, generic names such as add, all and auto are separate constants with distinct
         * values, 0x2c, 0x34 and 0x4e. A view ID is matched by its int value, never by comparing
         * names.
         */
        public static final int add = 0x7f09002c;
        public static final int add_more_fonts = 0x7f09002d;
        public static final int adjust_height = 0x7f09002e;
        public static final int adjust_width = 0x7f09002f;
        public static final int after_download_layout = 0x7f090030;
        public static final int after_game_layout = 0x7f090031;
        public static final int after_quiz = 0x7f090032;
        /**
         * The same character-code order places alertTitle (0x33) before all (0x34): the names
         * share "al", and 'e' sorts before 'l'.
         */
        public static final int alertTitle = 0x7f090033;
        public static final int all = 0x7f090034;
        public static final int allow_photo_animation_row;
        public static final int always = 0x7f090036;
        public static final int alwaysScroll = 0x7f090037;
        public static final int animated_transition_image;
        public static final int annotation_image = 0x7f090039;
        public static final int annotation_text = 0x7f09003a;
        public static final int annual_billing;
        public static final int annual_billing_description;
        public static final int annual_billing_price;
        public static final int annual_billing_title;
        /**
         * Underscore is 0x5f, so it sorts after the upper-case letters and before the lower-case
         * ones. This places appButton through appTitle (0x3f to 0x44) ahead of
         * app_icon_preferred_share_app (0x45). A rename that changes case or swaps an underscore
         * for a capital letter moves the name's sorted position.
         */
        public static final int appButton = 0x7f09003f;
        public static final int appDesc = 0x7f090040;
        public static final int appIcon = 0x7f090041;
        public static final int appImage = 0x7f090042;
        public static final int appLabel = 0x7f090043;
        public static final int appTitle = 0x7f090044;
        public static final int app_icon_preferred_share_app = 0x7f090045;
        public static final int app_icon_view = 0x7f090046;
        public static final int app_image_view = 0x7f090047;
        public static final int app_label_preferred_share_app = 0x7f090048;
        public static final int app_name_view = 0x7f090049;
        public static final int app_of_the_day_banner = 0x7f09004a;
        public static final int app_slogan_view = 0x7f09004b;
        public static final int async = 0x7f09004c;
        public static final int authentication_button;
        public static final int auto = 0x7f09004e;
        public static final int automatic = 0x7f09004f;
        public static final int backButton = 0x7f090050;
        public static final int background = 0x7f090051;
        public static final int banner_csadview = 0x7f090052;
        /**
         * banner_marker (0x53) comes before banner_marker_wrapper (0x54) because a name that is a
         * prefix of another always sorts first.
         */
        public static final int banner_marker = 0x7f090053;
        public static final int banner_marker_wrapper = 0x7f090054;
        public static final int basic = 0x7f090055;
        public static final int before_download_layout = 0x7f090056;
        public static final int beginning = 0x7f090057;
        public static final int best_value_image;
        public static final int blocking = 0x7f090059;
        public static final int blur_strength = 0x7f09005a;
        public static final int bottom = 0x7f09005b;
        public static final int bottomsheet_content = 0x7f09005c;
        public static final int bottomsheet_dialog = 0x7f09005d;
        /**
         * bottomsheet_icon, at 0x5e, is the last entry in Id. Entries here share the 0x7f09
         * prefix, and a new view ID slots in by name order just as in LayoutResources.
         */
        public static final int bottomsheet_icon = 0x7f09005e;
    }
}
