package com.ixneren.collagemaker.lib;

/**
 * Resource identifiers. The nested Dimen class declares dimension resource identifiers.
 */
public final class ResourceIds {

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
}
