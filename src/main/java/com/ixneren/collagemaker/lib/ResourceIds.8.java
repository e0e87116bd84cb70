package com.ixneren.collagemaker.lib;

/**
 * Generated resource ID constants for view IDs (Id) and drawable resources (DrawableIds).
 */
public final class ResourceIds {

    /**
     * View ID resources (R.id equivalent).
     */
    public static final class Id {
        /**
         * Fields declared without an initializer are blank finals, assigned in the static block at
         * the end of this class. Callers read them through the field at run time, so their values
         * can change with only this class recompiled. They cannot serve as switch case labels or
         * in other constant expressions.
         */
        public static final int account_settings_row;
        public static final int action_delete;
        public static final int action_edit;
        public static final int action_save_photo;
        public static final int action_save_video;
        public static final int action_set_wallpaper;
        public static final int action_share;
        public static final int action_share_photo;
        public static final int action_share_video;
        public static final int cancel;
        public static final int content_grid_view_container;
        public static final int done;
        public static final int download;
        public static final int drawer_layout;
        public static final int duration;
        public static final int editor;
        public static final int empty;
        public static final int enable_content_notifications;
        public static final int enable_content_notifications_row;
        public static final int enable_h265;
        public static final int enable_h265_rendering_row;
        public static final int enable_photoshoot_notifications;
        public static final int enable_photoshoot_notifications_row;
        public static final int enable_photoshoot_processing;
        public static final int enable_photoshoot_processing_row;
        public static final int icons_background_fill;
        public static final int icons_background_shape;
        public static final int image;
        public static final int image_container;
        public static final int menu_about;
        public static final int menu_extensions;
        public static final int menu_feedback;
        public static final int menu_help;
        public static final int menu_home;
        public static final int menu_plus_one;
        public static final int menu_rate;
        public static final int menu_settings;
        public static final int movie_overlay;
        public static final int movie_player;
        public static final int name;
        public static final int navigation_view;
        public static final int new_count;
        public static final int ok;
        public static final int open_my_documents;
        public static final int palette_animations;
        public static final int palette_background;
        public static final int palette_background_shapes_add;
        public static final int palette_background_textures_add;
        public static final int palette_border;
        public static final int palette_border_color;
        public static final int palette_border_round_corner;
        public static final int palette_border_width;
        public static final int palette_frame;
        public static final int palette_image_border;
        public static final int palette_image_border_color;
        public static final int palette_image_border_round_corner;
        public static final int palette_image_border_width;
        public static final int palette_layouts;
        public static final int palette_margin;
        public static final int palette_margin_area_width;
        public static final int palette_margin_margin_width;
        public static final int palette_margin_margin_width_wrapper;
        public static final int palette_shadow;
        public static final int palette_shapes;
        public static final int palette_shapes_add;
        public static final int palette_sounds;
        public static final int palette_sounds_list;
        public static final int palette_sounds_open_picker;
        public static final int palette_stickers;
        public static final int palette_swap;
        public static final int palette_templates;
        public static final int play_stop;
        public static final int preview;
        public static final int progress_bar;
        public static final int progress_bar_layout;
        public static final int progress_bar_text;
        public static final int promo_card_backgrounds;
        public static final int promo_card_crop;
        public static final int promo_card_easy_to_use;
        public static final int promo_card_filter;
        public static final int promo_card_fonts;
        public static final int promo_card_gestures;
        public static final int promo_card_layouts;
        public static final int promo_card_photo_source;
        public static final int promo_card_stickers;
        public static final int promo_card_touch_for_more;
        public static final int promo_card_video_play;
        public static final int promo_card_video_sound;
        public static final int promo_card_video_sound_import;
        public static final int recycler;
        public static final int redo;
        public static final int remove_ads_layout;
        public static final int save_to_gallery_button;
        public static final int save_to_gallery_label;
        public static final int select_bar_delete;
        public static final int select_bar_share_photo;
        public static final int select_bar_share_video;
        public static final int selected_image_border;
        public static final int selected_image_context_menu;
        public static final int selected_image_crop;
        public static final int selected_image_debug;
        public static final int selected_image_duplicate;
        public static final int selected_image_edit;
        public static final int selected_image_filter;
        public static final int selected_image_mirror;
        public static final int selected_image_remove;
        public static final int selected_image_replace;
        public static final int selected_image_swap;
        public static final int selected_image_text;
        public static final int settings_version;
        public static final int show_trailer;
        public static final int show_trailer_lock;
        public static final int show_trailer_row;
        public static final int sm_promo;
        public static final int sound_radio;
        /**
         * From here on, most fields carry an inline literal and are compile-time constants. javac
         * copies each value into every class that references it, so changing a number here has no
         * effect on already-compiled callers until they are rebuilt too. These fields can appear
         * as case labels in a switch. The blank finals cannot, so a switch over them has to become
         * an if-else chain.
         */
        public static final int textpicker_text_color_settings_layout = 2131297147;
        public static final int texture_view = 2131297148;
        public static final int thing_proto = 2131297149;
        public static final int ticker = 2131297150;
        public static final int time = 2131297151;
        public static final int timer_textview = 2131297152;
        /**
         * title has no initializer but still takes its slot in the numbering. The static block
         * assigns 2131297153, between timer_textview at 2131297152 and titleDividerNoCustom at
         * 2131297154. In this part, IDs run in name order one apart, however the field is
         * initialized.
         */
        public static final int title;
        public static final int titleDividerNoCustom = 2131297154;
        public static final int title_message = 2131297155;
        public static final int title_template = 2131297156;
        public static final int toolbar;
        public static final int toolbar_icon_container = 2131297158;
        /**
         * toolbar_icons receives 2131297159 in the static block, the gap between
         * toolbar_icon_container at 2131297158 and toolbar_tabs at 2131297160.
         */
        public static final int toolbar_icons;
        public static final int toolbar_tabs = 2131297160;
        public static final int toolbar_tabs_play_promo = 2131297161;
        public static final int top;
        public static final int topPanel = 2131297163;
        public static final int touch_outside = 2131297164;
        public static final int transition_current_scene = 2131297165;
        public static final int transition_layout_save = 2131297166;
        public static final int transition_position = 2131297167;
        public static final int transition_scene_layoutid_cache = 2131297168;
        public static final int transition_transform = 2131297169;
        public static final int trouble_signing_in = 2131297170;
        public static final int twitter_button = 2131297171;
        public static final int undo;
        public static final int uniform = 2131297173;
        public static final int unknown = 2131297174;
        public static final int up = 2131297175;
        public static final int upgrade_now_button = 2131297176;
        public static final int url = 2131297177;
        public static final int useLogo = 2131297178;
        /**
         * These two get 2131297179 and 2131297180 in the static block, filling the gap between
         * useLogo at 2131297178 and user_description at 2131297181.
         */
        public static final int use_system_music_picker;
        public static final int use_system_music_picker_row;
        public static final int user_description = 2131297181;
        public static final int user_info;
        public static final int user_thumbnail = 2131297183;
        public static final int video = 2131297184;
        public static final int video_indicator = 2131297185;
        public static final int video_layer = 2131297186;
        public static final int video_play_overlay;
        public static final int video_player = 2131297188;
        public static final int video_player_container = 2131297189;
        public static final int video_quality = 2131297190;
        public static final int view_offset_helper = 2131297191;
        public static final int view_pager = 2131297192;
        public static final int visible = 2131297193;
        public static final int voice_over_controller_view_root = 2131297194;
        public static final int voice_volume_seekbar = 2131297195;
        public static final int volume_button = 2131297196;
        public static final int volume_icon = 2131297197;
        public static final int volume_seekbar = 2131297198;
        public static final int watermark_section = 2131297199;
        public static final int waveform = 2131297200;
        public static final int webview;
        public static final int welcome_back_idp_button = 2131297202;
        public static final int welcome_back_idp_prompt = 2131297203;
        public static final int welcome_back_password_body = 2131297204;
        public static final int whats_new = 2131297205;
        public static final int whats_new_animated_stickers_icon = 2131297206;
        public static final int whats_new_body_container = 2131297207;
        public static final int whats_new_color_picker = 2131297208;
        public static final int whats_new_title = 2131297209;
        public static final int whiten = 2131297210;
        public static final int why_upgrade_button = 2131297211;
        public static final int wide = 2131297212;
        public static final int withText = 2131297213;
        public static final int wrap = 2131297214;
        public static final int wrap_content = 2131297215;
        /**
         * The six zoom_action and zoom_image fields take 2131297216 through 2131297221 in the
         * static block. That is exactly the run between wrap_content at 2131297215 and
         * zoom_in_button at 2131297222.
         */
        public static final int zoom_action_delete;
        public static final int zoom_action_edit;
        public static final int zoom_action_share;
        public static final int zoom_image;
        public static final int zoom_image_container;
        public static final int zoom_image_menu;
        public static final int zoom_in_button = 2131297222;
        public static final int zoom_in_button_wrapper = 2131297223;
        public static final int zoom_in_cancel = 2131297224;
        public static final int zoom_in_image = 2131297225;
        public static final int zoom_in_image_wrapper = 2131297226;
        public static final int zoom_in_screen_overlay = 2131297227;
        public static final int zoom_in_select = 2131297228;
        public static final int zoom_in_swipe_tip = 2131297229;
        public static final int zoom_in_video = 2131297230;

        // Assigned here rather than inline, so these are not compile-time constants.
        static {
            // Every field of Id declared without an initializer needs exactly one assignment in
            // this block. Leaving one out fails compilation with a definite-assignment error, and
            // so does a second assignment, so adding or removing such a field means editing both
            // places. Each number assigned here must also differ from every other ID in Id,
            // including the inline ones. Because these fields are not constant variables, the
            // first read of any of them triggers initialization of Id and runs this block. Reading
            // an inline-initialized field does not trigger it, since javac substitutes the
            // literal.
            account_settings_row = 2131296263;
            action_delete = 2131296274;
            action_edit = 2131296277;
            action_save_photo = 2131296284;
            action_save_video = 2131296285;
            action_set_wallpaper = 2131296286;
            action_share = 2131296287;
            action_share_photo = 2131296288;
            action_share_video = 2131296289;
            cancel = 2131296375;
            content_grid_view_container = 2131296420;
            done = 2131296458;
            download = 2131296459;
            drawer_layout = 2131296465;
            duration = 2131296467;
            editor = 2131296472;
            empty = 2131296477;
            enable_content_notifications = 2131296478;
            enable_content_notifications_row = 2131296479;
            enable_h265 = 2131296480;
            enable_h265_rendering_row = 2131296481;
            enable_photoshoot_notifications = 2131296484;
            enable_photoshoot_notifications_row = 2131296485;
            enable_photoshoot_processing = 2131296486;
            enable_photoshoot_processing_row = 2131296487;
            icons_background_fill = 2131296587;
            icons_background_shape = 2131296588;
            image = 2131296590;
            image_container = 2131296594;
            menu_about = 2131296671;
            menu_extensions = 2131296673;
            menu_feedback = 2131296676;
            menu_help = 2131296678;
            menu_home = 2131296679;
            menu_plus_one = 2131296681;
            menu_rate = 2131296682;
            menu_settings = 2131296685;
            movie_overlay = 2131296725;
            movie_player = 2131296726;
            name = 2131296732;
            navigation_view = 2131296744;
            new_count = 2131296747;
            ok = 2131296762;
            open_my_documents = 2131296769;
            palette_animations = 2131296778;
            palette_background = 2131296781;
            palette_background_shapes_add = 2131296782;
            palette_background_textures_add = 2131296783;
            palette_border = 2131296784;
            palette_border_color = 2131296785;
            palette_border_round_corner = 2131296786;
            palette_border_width = 2131296787;
            palette_frame = 2131296793;
            palette_image_border = 2131296795;
            palette_image_border_color = 2131296796;
            palette_image_border_round_corner = 2131296797;
            palette_image_border_width = 2131296798;
            palette_layouts = 2131296799;
            palette_margin = 2131296800;
            palette_margin_area_width = 2131296801;
            palette_margin_margin_width = 2131296802;
            palette_margin_margin_width_wrapper = 2131296803;
            palette_shadow = 2131296805;
            palette_shapes = 2131296806;
            palette_shapes_add = 2131296807;
            palette_sounds = 2131296812;
            palette_sounds_list = 2131296821;
            palette_sounds_open_picker = 2131296825;
            palette_stickers = 2131296828;
            palette_swap = 2131296832;
            palette_templates = 2131296833;
            play_stop = 2131296875;
            preview = 2131296887;
            progress_bar = 2131296892;
            progress_bar_layout = 2131296894;
            progress_bar_text = 2131296896;
            promo_card_backgrounds = 2131296901;
            promo_card_crop = 2131296902;
            promo_card_easy_to_use = 2131296903;
            promo_card_filter = 2131296904;
            promo_card_fonts = 2131296905;
            promo_card_gestures = 2131296906;
            promo_card_layouts = 2131296907;
            promo_card_photo_source = 2131296908;
            promo_card_stickers = 2131296909;
            promo_card_touch_for_more = 2131296910;
            promo_card_video_play = 2131296911;
            promo_card_video_sound = 2131296912;
            promo_card_video_sound_import = 2131296913;
            recycler = 2131296932;
            redo = 2131296933;
            remove_ads_layout = 2131296935;
            save_to_gallery_button = 2131296962;
            save_to_gallery_label = 2131296963;
            select_bar_delete = 2131297004;
            select_bar_share_photo = 2131297005;
            select_bar_share_video = 2131297006;
            selected_image_border = 2131297014;
            selected_image_context_menu = 2131297015;
            selected_image_crop = 2131297016;
            selected_image_debug = 2131297017;
            selected_image_duplicate = 2131297018;
            selected_image_edit = 2131297019;
            selected_image_filter = 2131297020;
            selected_image_mirror = 2131297021;
            selected_image_remove = 2131297022;
            selected_image_replace = 2131297023;
            selected_image_swap = 2131297024;
            selected_image_text = 2131297025;
            settings_version = 2131297037;
            show_trailer = 2131297048;
            show_trailer_lock = 2131297049;
            show_trailer_row = 2131297050;
            sm_promo = 2131297060;
            sound_radio = 2131297075;
            title = 2131297153;
            toolbar = 2131297157;
            toolbar_icons = 2131297159;
            top = 2131297162;
            undo = 2131297172;
            use_system_music_picker = 2131297179;
            use_system_music_picker_row = 2131297180;
            user_info = 2131297182;
            video_play_overlay = 2131297187;
            webview = 2131297201;
            zoom_action_delete = 2131297216;
            zoom_action_edit = 2131297217;
            zoom_action_share = 2131297218;
            zoom_image = 2131297219;
            zoom_image_container = 2131297220;
            zoom_image_menu = 2131297221;
        }
    }

    /**
     * Drawable resource IDs (R.drawable equivalent).
     */
    public static final class DrawableIds {
        /**
         * Every field in DrawableIds is a compile-time constant, so the recompile rule for inline
         * values in Id applies to this whole class. The values start at 2131230726 and rise by one
         * per name in alphabetical order. The highest here, 2131230838, is still below the lowest
         * view ID, 2131296263, so no drawable ID equals a view ID.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
        public static final int abc_action_bar_item_background_material = 2131230727;
        public static final int abc_btn_borderless_material = 2131230728;
        public static final int abc_btn_check_material = 2131230729;
        /**
         * Numeric suffixes sort as text, so _000 comes before _015, and the pair holds the
         * adjacent values 2131230730 and 2131230731.
         */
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
        public static final int airplane = 2131230816;
        /**
         * The four banner IDs are adjacent: banner_0 is 2131230817 and banner_3 is 2131230820,
         * three above it. A new drawable whose name sorts between them would break that adjacency.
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
        public static final int background_button_darker = 2131230827;
        public static final int background_button_get_more = 2131230828;
        public static final int background_button_light = 2131230829;
        public static final int background_button_lighter = 2131230830;
        public static final int background_button_paywall = 2131230831;
        public static final int background_button_paywall_buy = 2131230832;
        public static final int background_button_paywall_buy_hilite = 2131230833;
        public static final int background_button_play_stop = 2131230834;
        public static final int background_button_sale_buy = 2131230835;
        public static final int background_gallery_button = 2131230836;
        public static final int background_help_image_fab = 2131230837;
        public static final int background_help_sm_promo = 2131230838;
    }
}
