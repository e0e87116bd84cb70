package com.ixneren.collagemaker.lib;

// Resource identifiers for the library's layouts and views.
public final class ResourceIds {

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
  }
}
