package com.ixneren.slideshow.resources;

// Nested Id class: view and element identifier constants.
public final class ResourceIds {

    /**
     * Each field with an initializer is a compile-time constant, so javac copies its value into
     * every class that reads it rather than loading it from here at run time. If one of these
     * numbers changes, every class that uses it has to be recompiled, or it keeps the old number.
     * Being constants, these values can also serve as case labels in a switch. Two names with the
     * same value in one switch would not compile, because the case labels would repeat.
     */
    public static final class Id {
        /**
         * The values go up by one in the same order as the names, which run alphabetically. For
         * example, bottomsheet_title is 2131296351 and bottomsheet_title_container is 2131296352.
         * Every value that is written out here is unique, and no two of them are equal. A name
         * inserted in the middle would need a value that does not clash with its neighbours.
         */
        public static final int bottomsheet_title=2131296351;
        public static final int bottomsheet_title_container=2131296352;
        public static final int box_count=2131296353;
        public static final int brush_blur1=2131296354;
        public static final int brush_blur2=2131296355;
        public static final int brush_circle=2131296356;
        public static final int brush_diag1=2131296357;
        public static final int brush_radius=2131296358;
        public static final int btn_holder=2131296359;
        public static final int bubble_color=2131296360;
        public static final int bubble_stroke_color=2131296361;
        public static final int bubble_width=2131296362;
        public static final int bubbles_grid=2131296363;
        public static final int build_info;
        public static final int button=2131296365;
        public static final int buttonPanel=2131296366;
        public static final int button_back=2131296367;
        public static final int button_close;
        public static final int button_create=2131296369;
        public static final int button_done=2131296370;
        public static final int button_mirror_h=2131296371;
        public static final int button_mirror_v=2131296372;
        public static final int button_next=2131296373;
        public static final int button_rotate_clockwise=2131296374;
        public static final int cancel;
        public static final int cancel_action=2131296376;
        public static final int cancel_btn=2131296377;
        public static final int cancel_button=2131296378;
        public static final int cancel_download=2131296379;
        public static final int cancel_preview=2131296380;
        public static final int cancel_subscription;
        public static final int card_description=2131296382;
        public static final int card_pack_restriction=2131296383;
        public static final int card_rate_title=2131296384;
        public static final int card_send_feedback_title=2131296385;
        public static final int card_status=2131296386;
        public static final int cards_container=2131296387;
        public static final int center=2131296388;
        public static final int center_horizontal=2131296389;
        public static final int center_vertical=2131296390;
        public static final int chains=2131296391;
        public static final int checkbox;
        public static final int checkbox_slide_duration_auto;
        public static final int chronometer=2131296394;
        public static final int clear_query;
        public static final int click_layer=2131296396;
        public static final int clip_horizontal=2131296397;
        public static final int clip_vertical=2131296398;
        public static final int collapseActionView=2131296399;
        public static final int color=2131296400;
        public static final int color_and_opacity_bar=2131296401;
        public static final int color_button=2131296402;
        public static final int color_intensity=2131296403;
        public static final int color_intensity_label=2131296404;
        /**
         * These entries share the com_facebook_ prefix and keep the same one-step spacing as the
         * rest. Their place in the sequence comes only from alphabetical order, not from any
         * separate numbering.
         */
        public static final int com_facebook_body_frame=2131296405;
        public static final int com_facebook_button_xout=2131296406;
        public static final int com_facebook_device_auth_instructions=2131296407;
        public static final int com_facebook_fragment_container=2131296408;
        public static final int com_facebook_login_activity_progress_bar=2131296409;
        public static final int com_facebook_smart_instructions_0=2131296410;
        public static final int com_facebook_smart_instructions_or=2131296411;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer=2131296412;
        public static final int com_facebook_tooltip_bubble_view_text_body=2131296413;
        public static final int com_facebook_tooltip_bubble_view_top_pointer=2131296414;
        public static final int compare_plans;
        public static final int confirmation_code=2131296416;
        public static final int contact=2131296417;
        public static final int container=2131296418;
        public static final int contentPanel=2131296419;
        public static final int content_grid_view_container;
        public static final int content_pack_card_layout=2131296421;
        public static final int content_pack_name=2131296422;
        public static final int content_pack_preview_image=2131296423;
        public static final int content_packs_header=2131296424;
        public static final int coordinator=2131296425;
        public static final int country_list=2131296426;
        public static final int createTestJson=2131296427;
        public static final int create_account_text=2131296428;
        public static final int create_account_tos=2131296429;
        public static final int credits;
        public static final int custom=2131296431;
        public static final int customPanel=2131296432;
        public static final int dark=2131296433;
        public static final int date=2131296434;
        public static final int debug_btn=2131296435;
        public static final int decor_content_parent=2131296436;
        public static final int default_activity_button=2131296437;
        public static final int delete_button;
        public static final int demote_common_words=2131296439;
        public static final int demote_rfc822_hostnames=2131296440;
        public static final int description=2131296441;
        public static final int design_bottom_sheet=2131296442;
        public static final int design_menu_item_action_area=2131296443;
        public static final int design_menu_item_action_area_stub=2131296444;
        public static final int design_menu_item_text=2131296445;
        public static final int design_navigation_view=2131296446;
        public static final int dgts_titleText=2131296447;
        public static final int dialog_cancel;
        public static final int dialog_getit_button;
        public static final int dialog_menu_container=2131296450;
        public static final int dialog_title;
        public static final int diffs_hint=2131296452;
        public static final int diffs_textview=2131296453;
        public static final int disableHome=2131296454;
        public static final int disabled=2131296455;
        public static final int dismiss=2131296456;
        public static final int display_always=2131296457;
        /**
         * The step of one is not kept everywhere. After display_always at 2131296457, download
         * comes next at 2131296459, and 2131296458 is not assigned to any name in this list. So a
         * value cannot be worked out from a name's position by counting entries from the first
         * one.
         */
        public static final int download=2131296459;
        public static final int download_btn=2131296460;
        public static final int download_button=2131296461;
        public static final int download_buttons=2131296462;
        public static final int downloading=2131296463;
        public static final int downloading_progress_bar=2131296464;
        public static final int drawer_layout;
        public static final int drawer_photography_suite=2131296466;
        public static final int duration=2131296467;
        public static final int editText=2131296468;
        public static final int edit_phone_number=2131296469;
        public static final int edit_query=2131296470;
        public static final int edit_title_toolbar;
        public static final int editor_view=2131296473;
        public static final int email=2131296474;
        public static final int email_button=2131296475;
        public static final int email_layout=2131296476;
        public static final int empty;
        public static final int enable_content_notifications;
        public static final int enable_content_notifications_row;
        public static final int enable_h265;
        public static final int enable_h265_rendering_row;
        public static final int enable_notifications=2131296482;
        public static final int enable_notifications_row=2131296483;
        public static final int enable_photoshoot_notifications;
        public static final int enable_photoshoot_processing;
        public static final int enable_photoshoot_processing_row;
        public static final int enable_photoshoot_row;
        public static final int end=2131296489;
        public static final int end_padder=2131296490;
        public static final int end_screen_score=2131296491;
        public static final int endmarker=2131296492;
        public static final int enterAlways=2131296493;
        public static final int enterAlwaysCollapsed=2131296494;
        public static final int error=2131296495;
        public static final int error_message=2131296496;
        public static final int exitUntilCollapsed=2131296497;
        /**
         * The exo_ entries run without a break from 2131296498 to 2131296512, fifteen values for
         * fifteen names.
         */
        public static final int exo_artwork=2131296498;
        public static final int exo_content_frame=2131296499;
        public static final int exo_controller_placeholder=2131296500;
        public static final int exo_duration=2131296501;
        public static final int exo_ffwd=2131296502;
        public static final int exo_next=2131296503;
        public static final int exo_overlay=2131296504;
        public static final int exo_pause=2131296505;
        public static final int exo_play=2131296506;
        public static final int exo_position=2131296507;
        public static final int exo_prev=2131296508;
        public static final int exo_progress=2131296509;
        public static final int exo_rew=2131296510;
        public static final int exo_shutter=2131296511;
        public static final int exo_subtitles=2131296512;
        public static final int expand_activities_button=2131296513;
        public static final int expanded_menu=2131296514;
        public static final int fab_container;
        public static final int facebook_button=2131296516;
        public static final int factor=2131296517;
        public static final int fb_invite_layout=2131296518;
        public static final int fb_share_icon=2131296519;
        public static final int fb_share_name=2131296520;
        public static final int ffwd=2131296521;
        public static final int filename=2131296522;
        public static final int fill=2131296523;
        public static final int fill_horizontal=2131296524;
        public static final int fill_vertical=2131296525;
        public static final int filter=2131296526;
        public static final int filter_alpha=2131296527;
        public static final int first_group=2131296528;
        public static final int first_use_tip;
        public static final int fit=2131296530;
        public static final int fixed=2131296531;
        public static final int fixed_height=2131296532;
        public static final int fixed_width=2131296533;
        public static final int font_filter_subset=2131296534;
        public static final int font_filter_text=2131296535;
        public static final int font_filter_text_clear=2131296536;
        public static final int font_image=2131296537;
        public static final int font_image_progress_bar=2131296538;
        public static final int font_listview=2131296539;
        public static final int font_row_selected=2131296540;
        public static final int font_row_text=2131296541;
        public static final int font_row_text_view=2131296542;
        public static final int font_selector;
        public static final int fonts_bold_button=2131296544;
        public static final int fonts_done_button=2131296545;
        public static final int fonts_italic_button=2131296546;
        public static final int forever=2131296547;
        public static final int forgot_my_password_button;
        public static final int fragment_container_discover=2131296549;
        public static final int fragment_container_editor;
        public static final int fragment_container_gallery;
        public static final int fragment_register_email=2131296552;
        public static final int fragment_verify_phone=2131296553;
        public static final int frame_strip=2131296554;
        public static final int frame_strip_range_bar=2131296555;
        public static final int free=2131296556;
        public static final int free_trial;
        public static final int friend_picker_fragment=2131296558;
        public static final int friend_picker_me=2131296559;
        public static final int fsImage=2131296560;
        public static final int gameLayout=2131296561;
        public static final int general_share_layout=2131296562;
        public static final int ghost_view=2131296563;
        public static final int gif_grid;
        public static final int gif_grid_title;
        public static final int gif_view;
        public static final int google_button=2131296567;
        public static final int google_invite_icon=2131296568;
        public static final int google_invite_layout=2131296569;
        public static final int google_invite_name=2131296570;
        public static final int google_photos_button=2131296571;
        public static final int google_photos_button_icon=2131296572;
        public static final int grid_container=2131296573;
        public static final int gridview=2131296574;
        public static final int header=2131296575;
        public static final int help_close=2131296576;
        public static final int help_page_indicator=2131296577;
        public static final int help_pager=2131296578;
        public static final int help_pager_container=2131296579;
        public static final int home=2131296580;
        public static final int homeAsUp=2131296581;
        public static final int html=2131296582;
        public static final int icon;
        public static final int icon_group=2131296584;
        public static final int icon_only=2131296585;
        public static final int icon_uri=2131296586;
        /**
         * This is another gap. icon_uri is 2131296586 and ifRoom is 2131296589, so 2131296587 and
         * 2131296588 are not used here. Upper-case letters sort before lower-case ones, which is
         * why ifRoom follows icon_uri and not the other way round. The same ordering puts
         * buttonPanel before button_back.
         */
        public static final int ifRoom=2131296589;
        public static final int image;
        public static final int image1=2131296591;
        public static final int image2=2131296592;
        public static final int image_color_picker=2131296593;
        public static final int image_container;
        public static final int image_load_failed=2131296595;
        public static final int image_load_progress=2131296596;
        public static final int image_overlay=2131296597;
        public static final int image_view=2131296598;
        public static final int imagesContainer;
        public static final int img_rate_us_bad=2131296600;
        public static final int import_btn=2131296601;
        public static final int index_entity_types=2131296602;
        public static final int info=2131296603;
        public static final int inline=2131296604;
        public static final int input=2131296605;
        public static final int instant_message=2131296606;
        public static final int intensity_label=2131296607;
        public static final int intensity_value=2131296608;
        public static final int intent_action=2131296609;
        public static final int intent_activity=2131296610;
        public static final int intent_data=2131296611;
        public static final int intent_data_id=2131296612;
        public static final int intent_extra_data=2131296613;
        public static final int is_selected=2131296614;
        public static final int italic=2131296615;
        public static final int item_ad_top=2131296616;
        public static final int item_faq;
        public static final int item_get_support;
        public static final int item_icon=2131296619;
        public static final int item_text=2131296620;
        public static final int item_touch_helper_previous_elevation=2131296621;
        public static final int label=2131296622;
        public static final int label_average_slide_time;
        public static final int label_play_time;
        public static final int label_record_tip;
        public static final int label_slide_time;
        public static final int label_slideshow_time;
        public static final int label_time=2131296628;
        public static final int large=2131296629;
        public static final int largeLabel=2131296630;
        public static final int large_icon_uri=2131296631;
        public static final int laterButton=2131296632;
        public static final int layout_add_logo;
        public static final int layout_hd;
        public static final int layout_longer_movies=2131296635;
        public static final int layout_rate_bad=2131296636;
        public static final int layout_rate_good=2131296637;
        public static final int layout_rate_neutral=2131296638;
        public static final int layout_remove_watermark;
        public static final int layout_unlimited_items;
        public static final int left=2131296641;
        public static final int length_limit_note=2131296642;
        public static final int light=2131296643;
        public static final int line1=2131296644;
        public static final int line3=2131296645;
        public static final int list=2131296646;
        public static final int listMode=2131296647;
        public static final int list_item=2131296648;
        public static final int loading;
        public static final int loading_message=2131296650;
        public static final int loading_progress=2131296651;
        public static final int loading_text=2131296652;
        public static final int local_image_view=2131296653;
        public static final int login=2131296654;
        public static final int logo=2131296655;
        public static final int main;
        public static final int main_content_container=2131296657;
        public static final int main_diffgame=2131296658;
        public static final int main_quiz=2131296659;
        public static final int main_toolbar=2131296660;
        public static final int makeup_eye_shadow=2131296661;
        public static final int makeup_lipstick=2131296662;
        public static final int makeup_move=2131296663;
        public static final int makeup_powder=2131296664;
        public static final int makeup_remove=2131296665;
        public static final int masked=2131296666;
        public static final int match_global_nicknames=2131296667;
        public static final int maybeShowFSBtn=2131296668;
        public static final int maybeShowOfferWallBtn=2131296669;
        public static final int media_actions=2131296670;
        public static final int menu_about;
        public static final int menu_app_invite;
        public static final int menu_extensions;
        public static final int menu_faq;
        public static final int menu_fb_page;
        public static final int menu_get_support;
        public static final int menu_help;
        public static final int menu_overflow=2131296680;
        public static final int menu_plus_one;
        public static final int menu_rate;
        public static final int menu_reset_to_original=2131296683;
        public static final int menu_save;
        public static final int menu_settings;
        public static final int menu_share;
        public static final int menu_share_photo=2131296687;
        public static final int menu_share_video=2131296688;
        public static final int message=2131296689;
        public static final int message_text=2131296690;
        public static final int messenger_send_button=2131296691;
        public static final int middle=2131296692;
        public static final int mini=2131296693;
        public static final int mix_clear=2131296694;
        public static final int mix_erase=2131296695;
        public static final int mix_move=2131296696;
        public static final int mix_restore=2131296697;
        public static final int mix_select=2131296698;
        public static final int mode_brightness=2131296699;
        public static final int mode_brush=2131296700;
        public static final int mode_contrast=2131296701;
        public static final int mode_enlarge=2131296702;
        public static final int mode_erase=2131296703;
        public static final int mode_horizontal=2131296704;
        public static final int mode_move=2131296705;
        public static final int mode_opacity=2131296706;
        public static final int mode_radial=2131296707;
        public static final int mode_saturation=2131296708;
        public static final int mode_shape=2131296709;
        public static final int mode_shrink=2131296710;
        public static final int mode_size=2131296711;
        public static final int mode_slit=2131296712;
        public static final int mode_smudge=2131296713;
        public static final int mode_vertical=2131296714;
        public static final int monochrome_opacity_bar=2131296715;
        public static final int monthly_billing;
        public static final int monthly_billing_description;
        public static final int monthly_billing_price;
        public static final int monthly_billing_title;
        public static final int more=2131296720;
        public static final int more_plans;
        public static final int move=2131296722;
        public static final int movie_banner_row=2131296723;
        public static final int movie_banner_row_wrapper=2131296724;
        public static final int movie_player;
        /**
         * movie_banner_row_wrapper is 2131296724 and this entry is 2131296728, so the spacing here
         * is wider than one step.
         */
        public static final int movie_render_enable_acceleration=2131296728;
        public static final int movie_render_row=2131296729;
        public static final int movie_render_row_wrapper=2131296730;
        public static final int multiply=2131296731;
        public static final int name=2131296732;
        public static final int name_layout=2131296733;
        public static final int native_ad_body=2131296734;
        public static final int native_ad_call_to_action=2131296735;
        public static final int native_ad_container=2131296736;
        public static final int native_ad_icon=2131296737;
        public static final int native_ad_media=2131296738;
        public static final int native_ad_social_context=2131296739;
        public static final int native_ad_title=2131296740;
        public static final int native_ad_top=2131296741;
        public static final int navbar_placeholder=2131296742;
        public static final int navigation_header_container=2131296743;
        public static final int navigation_view;
        public static final int never=2131296745;
        public static final int never_display=2131296746;
        public static final int new_count;
        public static final int new_label_image_view=2131296748;
        public static final int new_tag_image_view=2131296749;
        public static final int next_game_diff_image=2131296750;
        public static final int next_game_diff_image_progress=2131296751;
        public static final int next_quiz=2131296752;
        public static final int noButton=2131296753;
        public static final int no_video_text_view=2131296754;
        public static final int none=2131296755;
        public static final int normal=2131296756;
        public static final int notNow=2131296757;
        public static final int notification_background=2131296758;
        public static final int notification_main_column=2131296759;
        public static final int notification_main_column_container=2131296760;
        public static final int offer_call_to_action_button=2131296761;
        public static final int ok;
        public static final int ok_btn=2131296763;
        public static final int ok_button=2131296764;
        public static final int omnibox_title_section=2131296765;
        public static final int omnibox_url_section=2131296766;
        public static final int open_gallery=2131296767;
        public static final int open_graph=2131296768;
        public static final int open_my_documents;
        public static final int overlay=2131296770;
        public static final int overlay_tip_close=2131296771;
        public static final int pack_description=2131296772;
        public static final int pack_icon=2131296773;
        public static final int pack_image=2131296774;
        public static final int packed=2131296775;
        public static final int page=2131296776;
        public static final int pager=2131296777;
        public static final int palette_aspect_ratio;
        public static final int palette_aspect_ratio_container;
        public static final int palette_crop_shapes;
        public static final int palette_decorators;
        public static final int palette_decorators_container;
        public static final int palette_filters=2131296791;
        public static final int palette_font_list=2131296792;
        /**
         * palette_frames is 2131296794, and the next value written out, palette_shapes, is
         * 2131296806. That is twelve apart, with one name listed between them. The spacing in this
         * part of the list cannot be assumed from the number of names.
         */
        public static final int palette_frames=2131296794;
        public static final int palette_select_sticker_type;
        public static final int palette_shapes=2131296806;
        public static final int palette_slide_image_border;
        public static final int palette_slide_image_border_color;
        public static final int palette_slide_image_border_width;
        public static final int palette_slideshow_settings;
        public static final int palette_sounds;
        public static final int palette_sounds_add_music=2131296813;
        public static final int palette_sounds_add_music_text=2131296814;
        public static final int palette_sounds_add_title=2131296815;
        public static final int palette_sounds_confirm_add=2131296816;
        public static final int palette_sounds_confirm_add_cancel=2131296817;
        public static final int palette_sounds_confirm_add_options=2131296818;
        public static final int palette_sounds_confirm_add_text=2131296819;
        public static final int palette_sounds_grid=2131296820;
        public static final int palette_sounds_list=2131296821;
        public static final int palette_sounds_merge_title=2131296822;
        public static final int palette_sounds_mute=2131296823;
        public static final int palette_sounds_mute_button=2131296824;
        public static final int palette_sounds_open_picker=2131296825;
        public static final int palette_sounds_open_picker_button=2131296826;
        public static final int palette_sounds_options=2131296827;
        public static final int palette_stickers;
        public static final int palette_stickers_open_extensions=2131296829;
        public static final int palette_style;
        public static final int palette_style_container;
        public static final int palette_time;
        public static final int palette_time_slide;
        public static final int palette_voice;
        public static final int palette_zoom_slide;
        public static final int parallax=2131296838;
        public static final int parent=2131296839;
        public static final int parentPanel=2131296840;
        public static final int parent_matrix=2131296841;
        public static final int password=2131296842;
        public static final int password_layout=2131296843;
        public static final int pay_to_enable_textview=2131296844;
        public static final int paywall_title;
        public static final int percent=2131296846;
        public static final int phone_button=2131296847;
        public static final int phone_number=2131296848;
        public static final int phone_number_error=2131296849;
        public static final int photography_suite_menu_group=2131296850;
        public static final int photography_suite_single_menu_group=2131296851;
        public static final int photopicker_action_camera_actions=2131296852;
        public static final int photopicker_action_device_gallery=2131296853;
        public static final int photopicker_action_device_gallery_standalone=2131296854;
        public static final int photopicker_action_different_galleries=2131296855;
        public static final int photopicker_action_google_photos=2131296856;
        public static final int photopicker_action_shoot_video=2131296857;
        public static final int photopicker_action_take_photo=2131296858;
        public static final int photopicker_action_take_photo_standalone=2131296859;
        public static final int photopicker_available_images=2131296860;
        public static final int photopicker_image_flyover=2131296861;
        public static final int photopicker_selected_images=2131296862;
        public static final int photoshootSelector;
        public static final int photosuite_menu_container=2131296864;
        public static final int pin=2131296865;
        public static final int plain=2131296866;
        public static final int plan_description;
        public static final int plan_end_date;
        public static final int plan_end_date2;
        public static final int plan_title;
        public static final int play=2131296871;
        public static final int play_again_button=2131296872;
        public static final int play_button=2131296873;
        public static final int play_next_button=2131296874;
        /**
         * play_next_button is 2131296874 and please_plus_one is 2131296876, so 2131296875 is
         * skipped at this point too.
         */
        public static final int please_plus_one=2131296876;
        public static final int plugin_secondary_toolbar_and_shadow_container=2131296877;
        public static final int plugin_secondary_toolbar_container=2131296878;
        public static final int plugin_toolbar_container=2131296879;
        public static final int plus_one_button=2131296880;
        public static final int popup_menu_container=2131296881;
        public static final int popup_menu_screen_overlay=2131296882;
        public static final int preGameLayout=2131296883;
        public static final int preferred_fonts=2131296884;
        public static final int preferred_fonts_list=2131296885;
        public static final int preferred_share_app_layout=2131296886;
        public static final int preview=2131296887;
        public static final int preview_pack=2131296888;
        public static final int preview_progress_bar=2131296889;
        public static final int product_text=2131296890;
        public static final int progress=2131296891;
        public static final int progress_bar;
        public static final int progress_bar_container=2131296893;
        public static final int progress_bar_layout;
        public static final int progress_bar_progress=2131296895;
        public static final int progress_bar_text;
        public static final int progress_circular=2131296897;
        public static final int progress_horizontal=2131296898;
        public static final int progress_msg=2131296899;
        public static final int progress_success_imaage=2131296900;
        public static final int promo_code;
        public static final int query;
        /**
         * questions_bar is 2131296916, the largest value written in this class. All the values
         * written out fall between 2131296351 and 2131296916, and they go up with the names from
         * top to bottom.
         */
        public static final int questions_bar=2131296916;
    }
}
