package com.ixneren.slideshow.resources;

// Android resource identifiers: view ids in Id and drawables in Drawable2.
public final class ResourceIds {

    /**
     * Drawable ids. Each value is passed to platform calls such as Resources.getDrawable or
     * View.setBackgroundResource, so it must equal the id in the resource table packaged with the
     * app. Otherwise the lookup throws Resources.NotFoundException or quietly returns a different
     * drawable.
     */
    public static final class Drawable2 {
        /**
         * Ids pack three fields as 0xPPTTEEEE. For example, 2131230726 is 0x7F080006: package byte
         * 0x7F, type byte 0x08 and entry index 6. Every initialized value in this class starts
         * with 0x7F08, which keeps it apart from the 0x7F09 values in Id, so a drawable id never
         * equals a view id.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
        public static final int abc_action_bar_item_background_material = 2131230727;
        public static final int abc_btn_borderless_material = 2131230728;
        public static final int abc_btn_check_material = 2131230729;
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
        public static final int abc_btn_colored_material = 2131230732;
        public static final int abc_btn_default_mtrl_shape = 2131230733;
        public static final int abc_btn_radio_material = 2131230734;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
        public static final int abc_cab_background_internal_bg = 2131230739;
        public static final int abc_cab_background_top_material = 2131230740;
        public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
        public static final int abc_control_background_material = 2131230742;
        public static final int abc_dialog_material_background = 2131230743;
        public static final int abc_edit_text_material = 2131230744;
        public static final int abc_ic_ab_back_material = 2131230745;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
        public static final int abc_ic_clear_material = 2131230747;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
        public static final int abc_ic_go_search_api_material = 2131230749;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
        public static final int abc_ic_menu_overflow_material = 2131230752;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
        public static final int abc_ic_search_api_material = 2131230756;
        public static final int abc_ic_star_black_16dp = 2131230757;
        public static final int abc_ic_star_black_36dp = 2131230758;
        public static final int abc_ic_star_black_48dp = 2131230759;
        public static final int abc_ic_star_half_black_16dp = 2131230760;
        public static final int abc_ic_star_half_black_36dp = 2131230761;
        public static final int abc_ic_star_half_black_48dp = 2131230762;
        public static final int abc_ic_voice_search_api_material = 2131230763;
        public static final int abc_item_background_holo_dark = 2131230764;
        public static final int abc_item_background_holo_light = 2131230765;
        public static final int abc_list_divider_mtrl_alpha = 2131230766;
        public static final int abc_list_focused_holo = 2131230767;
        public static final int abc_list_longpressed_holo = 2131230768;
        public static final int abc_list_pressed_holo_dark = 2131230769;
        public static final int abc_list_pressed_holo_light = 2131230770;
        public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
        public static final int abc_list_selector_background_transition_holo_light = 2131230772;
        public static final int abc_list_selector_disabled_holo_dark = 2131230773;
        public static final int abc_list_selector_disabled_holo_light = 2131230774;
        public static final int abc_list_selector_holo_dark = 2131230775;
        public static final int abc_list_selector_holo_light = 2131230776;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
        public static final int abc_popup_background_mtrl_mult = 2131230778;
        public static final int abc_ratingbar_indicator_material = 2131230779;
        public static final int abc_ratingbar_material = 2131230780;
        public static final int abc_ratingbar_small_material = 2131230781;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
        public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
        public static final int abc_seekbar_thumb_material = 2131230787;
        public static final int abc_seekbar_tick_mark_material = 2131230788;
        public static final int abc_seekbar_track_material = 2131230789;
        public static final int abc_spinner_mtrl_am_alpha = 2131230790;
        public static final int abc_spinner_textfield_background_material = 2131230791;
        public static final int abc_switch_thumb_material = 2131230792;
        public static final int abc_switch_track_mtrl_alpha = 2131230793;
        public static final int abc_tab_indicator_material = 2131230794;
        public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
        public static final int abc_text_cursor_material = 2131230796;
        public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;
        public static final int abc_text_select_handle_left_mtrl_light = 2131230798;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;
        public static final int abc_text_select_handle_right_mtrl_light = 2131230802;
        public static final int abc_textfield_activated_mtrl_alpha = 2131230803;
        public static final int abc_textfield_default_mtrl_alpha = 2131230804;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;
        public static final int abc_textfield_search_material = 2131230807;
        public static final int abc_vector_test = 2131230808;
        public static final int adslib_background_list_item = 2131230809;
        public static final int adslib_background_main = 2131230810;
        public static final int adslib_background_rounded_box = 2131230811;
        public static final int adslib_button_black = 2131230812;
        public static final int adslib_button_green = 2131230813;
        public static final int adslib_button_market = 2131230814;
        public static final int adslib_call_to_action_button = 2131230815;
        public static final int airplane;
        /**
         * The four banners take consecutive entries, 2131230817 through 2131230820. Choose one by
         * naming its constant, not by adding the suffix to the _0 value, because the numbering
         * depends only on how the entries happen to be laid out.
         */
        public static final int app_of_the_day_banner_0 = 2131230817;
        public static final int app_of_the_day_banner_1 = 2131230818;
        public static final int app_of_the_day_banner_2 = 2131230819;
        public static final int app_of_the_day_banner_3 = 2131230820;
        public static final int avd_hide_password = 2131230821;
        public static final int avd_show_password = 2131230822;
        public static final int background_actionbar_button = 2131230823;
        public static final int background_button = 2131230824;
        public static final int background_button_bottomsheet = 2131230825;
        public static final int background_button_dark = 2131230826;
        /**
         * Values skip entry numbers here: 2131230826 is followed by 2131230829. No id can be
         * worked out from a neighbouring field by adding one, and code must not assume the entries
         * are dense.
         */
        public static final int background_button_light = 2131230829;
        public static final int background_button_paywall = 2131230831;
        public static final int background_button_paywall_buy = 2131230832;
        public static final int background_button_paywall_buy_hilite = 2131230833;
        public static final int background_button_sale_buy = 2131230835;
        public static final int background_image_strip_button = 2131230840;
        public static final int background_main_toolbar_button = 2131230841;
        public static final int background_main_toolbar_selector = 2131230842;
        public static final int background_overlay_tip_close_button = 2131230844;
        public static final int background_palette_button = 2131230845;
        public static final int background_photoshoot_new_count = 2131230846;
        public static final int background_select_animation_opaque;
        public static final int background_select_animation_text = 2131230848;
        public static final int background_select_animation_transparent;
        public static final int background_select_object_icon = 2131230850;
        public static final int background_slide_edit;
        public static final int background_slide_edit_dark;
        public static final int background_slide_edit_tile = 2131230853;
        public static final int background_slide_edit_tile_dark = 2131230854;
        public static final int background_slideshow_dialog = 2131230855;
        public static final int background_sound_name = 2131230856;
        public static final int background_toggle_button = 2131230858;
        public static final int background_tool_palette = 2131230859;
        public static final int background_toolbar_button = 2131230861;
        public static final int background_toolbar_menu_option = 2131230862;
        public static final int background_transparent_button_theme_dark = 2131230863;
        public static final int background_transparent_button_theme_light = 2131230864;
        public static final int birthday_balloon;
        public static final int birthday_bg;
        public static final int button_preview = 2131230867;
        public static final int cell_shape = 2131230868;
        public static final int christmas_band;
        public static final int christmas_bg;
        public static final int christmas_santa;
        public static final int christmas_star;
        public static final int cm_texture_denim;
        public static final int cm_texture_girly5;
        public static final int cm_texture_hearts2;
        public static final int cm_texture_japanese3;
        public static final int cm_texture_leaves1;
        public static final int cm_texture_psychodelic2;
        public static final int cm_texture_tree3;
        /**
         * The alphabetical order of names matches the rising order of values in this class. Adding
         * a drawable in the middle shifts the numbers of everything after it once resources are
         * rebuilt.
         */
        public static final int color_picker = 2131230880;
        public static final int com_facebook_auth_dialog_background = 2131230881;
        public static final int com_facebook_auth_dialog_cancel_background = 2131230882;
        public static final int com_facebook_auth_dialog_header_background = 2131230883;
        public static final int com_facebook_button_background = 2131230884;
        public static final int com_facebook_button_icon = 2131230885;
        public static final int com_facebook_button_icon_blue = 2131230886;
        public static final int com_facebook_button_icon_white = 2131230887;
        public static final int com_facebook_button_like_background = 2131230888;
        public static final int com_facebook_button_like_icon_selected = 2131230889;
        public static final int com_facebook_button_login_background = 2131230890;
        public static final int com_facebook_button_login_logo = 2131230891;
        public static final int com_facebook_button_login_silver_background = 2131230892;
        public static final int com_facebook_button_send_background = 2131230893;
        public static final int com_facebook_button_send_icon_blue = 2131230894;
        public static final int com_facebook_button_send_icon_white = 2131230895;
        public static final int com_facebook_close = 2131230896;
        public static final int com_facebook_favicon_blue = 2131230897;
        public static final int com_facebook_profile_default_icon = 2131230898;
        public static final int com_facebook_profile_picture_blank_portrait = 2131230899;
        public static final int com_facebook_profile_picture_blank_square = 2131230900;
        public static final int com_facebook_send_button_icon = 2131230901;
        public static final int com_facebook_tooltip_black_background = 2131230902;
        public static final int com_facebook_tooltip_black_bottomnub = 2131230903;
        public static final int com_facebook_tooltip_black_topnub = 2131230904;
        public static final int com_facebook_tooltip_black_xout = 2131230905;
        public static final int com_facebook_tooltip_blue_background = 2131230906;
        public static final int com_facebook_tooltip_blue_bottomnub = 2131230907;
        public static final int com_facebook_tooltip_blue_topnub = 2131230908;
    }

    /**
     * View and menu item ids. Layouts and menus that give a view or item an id carry these same
     * ints after inflation. A value that differs from the one in the packaged layout makes
     * findViewById return null, or leaves a menu handler never matching.
     */
    public static final class Id {
        /**
         * Worked example for this type: 2131296263 is 0x7F090007, so package 0x7F, type 0x09 and
         * entry 7. The last value, 2131297211, is 0x7F0903BB and still has the 0x7F09 prefix.
         */
        public static final int account_settings_row = 2131296263;
        /**
         * action_delete, action_edit and action_share keep the 0x7F09 prefix but are not adjacent
         * (2131296274, 2131296277, 2131296287). Any range check over them has to list each
         * constant.
         */
        public static final int action_delete = 2131296274;
        public static final int action_edit = 2131296277;
        public static final int action_share = 2131296287;
        public static final int allow_photo_animation_row = 2131296309;
        public static final int animated_transition_image = 2131296312;
        /**
         * The annual, monthly and single-period billing groups each use four adjacent entries in
         * the same order: the group view, then description, price and title. For example,
         * annual_billing is 2131296315 and annual_billing_title is 2131296318. The order only
         * holds because of the naming, so code should still refer to each constant by name.
         */
        public static final int annual_billing = 2131296315;
        public static final int annual_billing_description = 2131296316;
        public static final int annual_billing_price = 2131296317;
        public static final int annual_billing_title = 2131296318;
        public static final int authentication_button = 2131296333;
        public static final int best_value_image = 2131296344;
        public static final int build_info = 2131296364;
        public static final int button_close = 2131296368;
        public static final int cancel = 2131296375;
        public static final int cancel_subscription = 2131296381;
        public static final int checkbox = 2131296392;
        public static final int checkbox_slide_duration_auto = 2131296393;
        public static final int clear_query = 2131296395;
        public static final int compare_plans = 2131296415;
        public static final int content_grid_view_container = 2131296420;
        public static final int credits = 2131296430;
        public static final int delete_button = 2131296438;
        public static final int dialog_cancel = 2131296448;
        public static final int dialog_getit_button = 2131296449;
        public static final int dialog_title = 2131296451;
        public static final int drawer_layout = 2131296465;
        public static final int edit_title_toolbar = 2131296471;
        public static final int empty = 2131296477;
        public static final int enable_content_notifications = 2131296478;
        public static final int enable_content_notifications_row = 2131296479;
        public static final int enable_h265 = 2131296480;
        public static final int enable_h265_rendering_row = 2131296481;
        public static final int enable_photoshoot_notifications = 2131296484;
        public static final int enable_photoshoot_processing = 2131296486;
        public static final int enable_photoshoot_processing_row = 2131296487;
        public static final int enable_photoshoot_row = 2131296488;
        public static final int fab_container = 2131296515;
        public static final int first_use_tip = 2131296529;
        public static final int font_selector = 2131296543;
        public static final int forgot_my_password_button = 2131296548;
        public static final int fragment_container_editor = 2131296550;
        public static final int fragment_container_gallery = 2131296551;
        public static final int free_trial = 2131296557;
        public static final int gif_grid = 2131296564;
        public static final int gif_grid_title = 2131296565;
        public static final int gif_view = 2131296566;
        public static final int icon = 2131296583;
        public static final int image = 2131296590;
        public static final int image_container = 2131296594;
        public static final int imagesContainer = 2131296599;
        public static final int item_faq = 2131296617;
        public static final int item_get_support = 2131296618;
        public static final int label_average_slide_time = 2131296623;
        public static final int label_play_time = 2131296624;
        public static final int label_record_tip = 2131296625;
        public static final int label_slide_time = 2131296626;
        public static final int label_slideshow_time = 2131296627;
        public static final int layout_add_logo = 2131296633;
        public static final int layout_hd = 2131296634;
        public static final int layout_remove_watermark = 2131296639;
        public static final int layout_unlimited_items = 2131296640;
        public static final int loading = 2131296649;
        public static final int main = 2131296656;
        /**
         * These are constant expressions, so they can serve as case labels in a switch over a
         * selected menu item id. Two equal values in one switch would fail to compile, which means
         * the ids in this class have to stay distinct.
         */
        public static final int menu_about = 2131296671;
        public static final int menu_app_invite = 2131296672;
        public static final int menu_extensions = 2131296673;
        public static final int menu_faq = 2131296674;
        public static final int menu_fb_page = 2131296675;
        public static final int menu_get_support = 2131296677;
        public static final int menu_help = 2131296678;
        public static final int menu_plus_one = 2131296681;
        public static final int menu_rate = 2131296682;
        public static final int menu_save = 2131296684;
        public static final int menu_settings = 2131296685;
        public static final int menu_share = 2131296686;
        public static final int monthly_billing = 2131296716;
        public static final int monthly_billing_description = 2131296717;
        public static final int monthly_billing_price = 2131296718;
        public static final int monthly_billing_title = 2131296719;
        public static final int more_plans = 2131296721;
        public static final int movie_player = 2131296726;
        public static final int navigation_view = 2131296744;
        public static final int new_count = 2131296747;
        public static final int ok = 2131296762;
        public static final int open_my_documents = 2131296769;
        public static final int palette_aspect_ratio = 2131296779;
        public static final int palette_aspect_ratio_container = 2131296780;
        public static final int palette_crop_shapes = 2131296788;
        public static final int palette_decorators = 2131296789;
        public static final int palette_decorators_container = 2131296790;
        public static final int palette_select_sticker_type = 2131296804;
        public static final int palette_slide_image_border = 2131296808;
        public static final int palette_slide_image_border_color = 2131296809;
        public static final int palette_slide_image_border_width = 2131296810;
        public static final int palette_slideshow_settings = 2131296811;
        public static final int palette_sounds = 2131296812;
        public static final int palette_stickers = 2131296828;
        public static final int palette_style = 2131296830;
        public static final int palette_style_container = 2131296831;
        public static final int palette_time = 2131296834;
        public static final int palette_time_slide = 2131296835;
        public static final int palette_voice = 2131296836;
        public static final int palette_zoom_slide = 2131296837;
        public static final int paywall_title = 2131296845;
        public static final int photoshootSelector = 2131296863;
        public static final int plan_description = 2131296867;
        public static final int plan_end_date = 2131296868;
        public static final int plan_end_date2 = 2131296869;
        public static final int plan_title = 2131296870;
        /**
         * progress_bar, progress_bar_layout and progress_bar_text are separate views, 2131296892,
         * 2131296894 and 2131296896. Looking up the wrong one returns a view of a different class,
         * and the cast then fails at run time.
         */
        public static final int progress_bar = 2131296892;
        public static final int progress_bar_layout = 2131296894;
        public static final int progress_bar_text = 2131296896;
        public static final int promo_code = 2131296914;
        public static final int query = 2131296915;
        public static final int record_button = 2131296930;
        public static final int record_button_background = 2131296931;
        public static final int recycler = 2131296932;
        public static final int remove_ads_layout = 2131296935;
        public static final int render_cancel = 2131296936;
        public static final int render_notify_when_done = 2131296937;
        /**
         * The render_ ids belong to one progress area. render_progress_wrapper is the outer view,
         * so hiding it is enough to hide the bar and text, but each child still needs its own id
         * to be updated.
         */
        public static final int render_progress_bar = 2131296938;
        public static final int render_progress_bar_text = 2131296939;
        public static final int render_progress_wrapper = 2131296940;
        public static final int render_share_grid_container = 2131296941;
        public static final int sale_buy = 2131296955;
        public static final int sale_image = 2131296956;
        public static final int sale_use_appname = 2131296957;
        public static final int save_to_gallery_button = 2131296962;
        public static final int save_to_gallery_label = 2131296963;
        public static final int scroll_view_layout = 2131296973;
        public static final int secondary_toolbar_icons = 2131296991;
        public static final int seekBarSlideshowDuration = 2131296992;
        public static final int seekbar_single_slide_duration = 2131296995;
        /**
         * The select_animation_ entries are contiguous from 2131296996 to 2131297003, one per
         * child view of the animation picker. Adding a view there in the layout renumbers those
         * that follow when resources are rebuilt.
         */
        public static final int select_animation_container = 2131296996;
        public static final int select_animation_edittext = 2131296997;
        public static final int select_animation_edittext_clear = 2131296998;
        public static final int select_animation_edittext_close_keyboard = 2131296999;
        public static final int select_animation_edittext_container = 2131297000;
        public static final int select_animation_edittext_spacer = 2131297001;
        public static final int select_animation_wheel = 2131297002;
        public static final int select_animation_wheel_open_overlay = 2131297003;
        public static final int select_sticker_type_gif = 2131297009;
        public static final int select_sticker_type_image = 2131297010;
        public static final int select_sticker_type_text = 2131297011;
        public static final int selected_delete = 2131297013;

        static {
            send_diagnostics = 2131297028;
            settings_allow_photo_animations = 2131297030;
            settings_play_sound_effects = 2131297031;
            settings_play_sound_effects_row = 2131297032;
            settings_sllow_photo_animations_row = 2131297033;
            settings_sort_row = 2131297034;
            settings_theme_color = 2131297035;
            settings_theme_color_row = 2131297036;
            show_trailer_lock = 2131297049;
            show_trailer_row = 2131297050;
            show_watermark = 2131297051;
            show_watermark_switch = 2131297052;
            single_period = 2131297053;
            single_period_description = 2131297054;
            single_period_price = 2131297055;
            single_period_title = 2131297056;
            slide_edit = 2131297057;
            slide_edit_view_video_player = 2131297058;
            slide_list = 2131297059;
            sort_new_last = 2131297071;
            switch_allow_photo_animation = 2131297107;
            terms_privacy = 2131297111;
            title = 2131297153;
            toolbar = 2131297157;
            toolbar_icon_container = 2131297158;
            toolbar_icons = 2131297159;
            upgrade_now_button = 2131297176;
            use_system_music_picker = 2131297179;
            use_system_music_picker_row = 2131297180;
            user_description = 2131297181;
            user_info = 2131297182;
            video_player_container = 2131297189;
            video_quality = 2131297190;
            voice_over_controller_view_root = 2131297194;
            voice_volume_seekbar = 2131297195;
            volume_icon = 2131297197;
            watermark_section = 2131297199;
            webview = 2131297201;
            whats_new = 2131297205;
            whats_new_animated_stickers_icon = 2131297206;
            whats_new_body_container = 2131297207;
            whats_new_color_picker = 2131297208;
            whats_new_title = 2131297209;
            why_upgrade_button = 2131297211;
        }
    }
}
