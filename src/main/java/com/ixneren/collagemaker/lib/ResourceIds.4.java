package com.ixneren.collagemaker.lib;

/**
 * Every field here is a compile-time constant, so javac copies its value into each class that
 * reads it. After changing a number here, every class that uses it must be recompiled, or it keeps
 * the old value.
 */
public final class ResourceIds {

	/**
	 * The layout values form one unbroken run of 17 numbers, from 2131492864 to 2131492880, and
	 * each number is used once. A new entry must not reuse a number already taken here.
	 */
	public static final class LayoutIds {
		public static final int activity_main_actionmode = 2131492868;
		public static final int activity_main_drawer = 2131492869;
		public static final int activity_main_editor = 2131492870;
		/**
		 * This is a separate value from activity_main_editor (2131492871 against 2131492870), so
		 * the two names never resolve to the same entry.
		 */
		public static final int activity_main_editor_78154 = 2131492871;
		public static final int activity_main_gallery = 2131492872;
		public static final int photopicker_main_activity_actions = 2131492874;
		public static final int photosuite_drawer_menu = 2131492875;
		public static final int photosuite_drawer_menu_single = 2131492876;

		/**
		 * Declaration order is not value order. The run starts at activity_gallery (2131492864),
		 * and editor_activity_actions (2131492873) falls between photopicker_main_activity_actions
		 * and activity_main_gallery. Look entries up by name, not by position.
		 */
		public static final int activity_gallery = 2131492864;
		public static final int activity_gallery_78154 = 2131492865;
		public static final int activity_gallery_action_mode = 2131492866;
		public static final int activity_gallery_drawer = 2131492867;

		public static final int photosuite_editor_activity_main_actionmode = 2131492877;
		public static final int photosuite_editor_activity_main_drawer = 2131492878;
		public static final int photosuite_editor_activity_main_editor = 2131492879;
		public static final int photosuite_editor_activity_main_gallery = 2131492880;
		public static final int editor_activity_actions = 2131492873;
		
	}

	/**
	 * String values span 2131689509 to 2131690766 with gaps between them. That range never
	 * overlaps the layout run, so any number here belongs to exactly one of the two groups.
	 */
	public static final class StringIds {
		public static final int action_share = 2131689509;
		public static final int ads_removed_successfully = 2131689516;
		public static final int app_name = 2131689523;
		public static final int cant_delete_current_sound = 2131689554;
		public static final int collage = 2131689565;
		public static final int collage_deleted = 2131689566;
		public static final int confirm = 2131689611;
		public static final int confirm_delete_sound = 2131689612;
		public static final int confirm_set_as_wallpaper = 2131689613;
		public static final int create_collage_with_photos_from = 2131689642;
		public static final int delete_X_drawings_confirm = 2131689670;
		public static final int delete_drawing_confirm = 2131689672;
		public static final int editor_error_opening_document = 2131689726;
		public static final int error_deleting_sound = 2131689752;
		public static final int error_importing_sound = 2131689753;
		public static final int error_loading_collage = 2131689754;
		public static final int error_no_space_error_sd_card = 2131689759;
		public static final int error_no_storage = 2131689760;
		public static final int error_saving_imported_sound = 2131689765;
		public static final int error_saving_to_gallery = 2131689766;
		public static final int error_setting_as_wallpaper = 2131689767;
		public static final int error_sharing_some_images = 2131689769;
		public static final int error_storage_should_be_available = 2131689770;
		public static final int failed_to_load_image = 2131689794;
		public static final int failed_to_load_sound = 2131689796;
		public static final int failed_to_load_template = 2131689797;
		public static final int free_extensions = 2131689850;
		public static final int gallery_X_selected = 2131689933;
		public static final int gallery_documents_header = 2131689934;
		public static final int grant_access = 2131689959;
		/**
		 * The ten movie_style_ entries take the consecutive values 2131690101 to 2131690110, in
		 * the same order as their names are declared. Inserting a new style in the middle would
		 * break that run.
		 */
		public static final int movie_style_beater = 2131690101;
		public static final int movie_style_black_fade = 2131690102;
		public static final int movie_style_drop_in = 2131690103;
		public static final int movie_style_flipper = 2131690104;
		public static final int movie_style_one_by_one = 2131690105;
		public static final int movie_style_pan_and_drop = 2131690106;
		public static final int movie_style_rotate = 2131690107;
		public static final int movie_style_rotate_in = 2131690108;
		public static final int movie_style_slider = 2131690109;
		public static final int movie_style_white_fade = 2131690110;
		public static final int new_autogenerated_collage = 2131690113;
		public static final int no_thanks = 2131690122;
		public static final int none = 2131690123;
		public static final int notification_text_sm_integration = 2131690129;
		public static final int notification_title_sm_integration = 2131690132;
		public static final int permission_explain_mandatory_storage = 2131690279;
		public static final int permission_explain_read_external_storage = 2131690280;
		public static final int photopicker_facebook_tab_label = 2131690296;
		public static final int photopicker_gallery_tab_label = 2131690298;
		public static final int photopicker_instagram_tab_label = 2131690300;
		public static final int photopicker_search_tab_label = 2131690308;
		public static final int photoshoot_past_memories_text_2 = 2131690316;
		public static final int photoshoot_past_memories_title_2 = 2131690317;
		public static final int preparing_collage = 2131690350;
		public static final int preparing_collage2 = 2131690351;
		public static final int render_in_progress = 2131690398;
		public static final int save_failed = 2131690423;
		public static final int save_to_gallery = 2131690425;
		public static final int saved_to_gallery = 2131690427;
		public static final int saving = 2131690430;
		public static final int select_photo = 2131690449;
		public static final int select_photos = 2131690451;
		public static final int settings = 2131690459;
		public static final int share_collage = 2131690462;
		public static final int share_text = 2131690468;
		public static final int show_in_gallery = 2131690476;
		public static final int slideshow = 2131690492;
		public static final int sm_promo_dialog_title = 2131690499;
		public static final int sm_promo_for_longer_videos = 2131690500;
		public static final int toolbar_animation = 2131690646;
		public static final int toolbar_background = 2131690647;
		public static final int toolbar_border = 2131690648;
		public static final int toolbar_frame = 2131690653;
		public static final int toolbar_layout = 2131690654;
		public static final int toolbar_music = 2131690657;
		public static final int toolbar_patch = 2131690658;
		public static final int toolbar_photo = 2131690659;
		public static final int toolbar_play = 2131690661;
		public static final int toolbar_space = 2131690663;
		public static final int toolbar_sticker = 2131690664;
		public static final int toolbar_stop = 2131690665;
		public static final int toolbar_template = 2131690666;
		public static final int toolbar_text = 2131690667;
		public static final int undo = 2131690678;
		public static final int wait_for_iap = 2131690713;
		/**
		 * These tip_ entries (2131690610 to 2131690634) are declared after wait_for_iap
		 * (2131690713) but are smaller by value. Sorting or scanning by declaration order does not
		 * give numeric order.
		 */
		public static final int tip_actionbar_help = 2131690610;
		public static final int tip_actionbar_share = 2131690611;
		public static final int tip_add_photos_header = 2131690612;
		public static final int tip_add_photos_photo = 2131690613;
		public static final int tip_add_photos_sticker = 2131690614;
		public static final int tip_animation_style_animation = 2131690615;
		public static final int tip_animation_style_header = 2131690616;
		public static final int tip_animation_style_music = 2131690617;
		public static final int tip_compare_before_after = 2131690618;
		public static final int tip_fab = 2131690619;
		public static final int tip_import_music = 2131690620;
		public static final int tip_long_press_to_reorder = 2131690621;
		public static final int tip_new = 2131690622;
		public static final int tip_promote_sm_description_1 = 2131690623;
		public static final int tip_promote_sm_time = 2131690624;
		public static final int tip_promote_vcm_description_1 = 2131690625;
		public static final int tip_promote_vcm_description_2 = 2131690626;
		public static final int tip_promote_vcm_many_sounds = 2131690627;
		public static final int tip_promote_vcm_many_styles = 2131690628;
		public static final int tip_promote_vcm_share = 2131690629;
		public static final int tip_swipe_to_delete_slide_left_right = 2131690630;
		public static final int tip_swipe_to_delete_slide_up_down = 2131690631;
		public static final int tip_tap_to_edit_slide = 2131690632;
		public static final int tip_undo = 2131690633;
		public static final int tip_voiceover = 2131690634;
		/**
		 * These toolbar_ entries fill the gaps left in the earlier toolbar_ block. For example,
		 * toolbar_crop (2131690649) falls between toolbar_border (2131690648) and toolbar_frame
		 * (2131690653).
		 */
		public static final int toolbar_crop = 2131690649;
		public static final int toolbar_draw = 2131690650;
		public static final int toolbar_edit = 2131690651;
		public static final int toolbar_filter = 2131690652;
		public static final int toolbar_logo = 2131690655;
		public static final int toolbar_mirror = 2131690656;
		public static final int toolbar_photo_editor = 2131690660;
		public static final int toolbar_redo = 2131690662;
		public static final int toolbar_time = 2131690668;
		public static final int toolbar_use = 2131690670;
		public static final int total = 2131690671;
		public static final int twitter_consumer_key = 2131690676;
		public static final int twitter_consumer_secret = 2131690677;
		public static final int unknown_error = 2131690679;
		public static final int unknown_sign_in_response = 2131690680;
		public static final int unlimited = 2131690681;
		public static final int unlimited_number_of_photos_and_videos_per_movie = 2131690682;
		public static final int unlock_all_paid_features = 2131690683;
		public static final int upgrade_information = 2131690684;
		public static final int upgrade_to_pro_now = 2131690685;
		public static final int usa = 2131690686;
		public static final int use_experimental_video_encoder = 2131690687;
		public static final int use_h265 = 2131690688;
		public static final int use_system_music_picker_text = 2131690689;
		public static final int use_system_music_picker_title = 2131690690;
		public static final int use_your_own_logo_and_captions = 2131690691;
		public static final int vcm_name = 2131690692;
		public static final int version = 2131690693;
		public static final int video_copied_to_gallery = 2131690694;
		public static final int video_file = 2131690695;
		public static final int video_play_from_gallery = 2131690696;
		public static final int video_player = 2131690697;
		public static final int video_quality_high = 2131690698;
		public static final int video_quality_label = 2131690699;
		public static final int video_quality_low = 2131690700;
		public static final int video_quality_medium = 2131690701;
		public static final int video_ready_notification_channel_name = 2131690702;
		public static final int videos_photos_per_movie = 2131690703;
		public static final int vrl_lib_edit_video = 2131690704;
		public static final int vrl_lib_error = 2131690705;
		public static final int vrl_lib_error_playing_video_file = 2131690706;
		public static final int vrl_lib_error_video_capabilities_not_found = 2131690707;
		public static final int vrl_lib_failed_creating_video = 2131690708;
		public static final int vrl_lib_rendering_in_progress = 2131690709;
		public static final int vrl_lib_rendering_video = 2131690710;
		public static final int vrl_lib_video_is_ready = 2131690711;
		public static final int vrl_lib_video_options = 2131690712;
		public static final int want_to_share = 2131690714;
		public static final int watermark = 2131690715;
		public static final int what_is_wrong = 2131690716;
		public static final int what_is_your_idea = 2131690717;
		public static final int whats_new = 2131690718;
		public static final int whats_new_added_animated_stickers = 2131690719;
		public static final int whats_new_added_text_animation = 2131690720;
		public static final int whats_new_added_transitions_airplane = 2131690721;
		public static final int whats_new_added_transitions_diagonal = 2131690722;
		public static final int whats_new_added_transitions_hearts = 2131690723;
		public static final int whats_new_added_transitions_ripple = 2131690724;
		public static final int whats_new_added_transitions_sumo = 2131690725;
		public static final int whats_new_added_transitions_title = 2131690726;
		public static final int whats_new_animated_gif = 2131690727;
		public static final int whats_new_animated_gif_title = 2131690728;
		public static final int whats_new_animated_stickers_description = 2131690729;
		public static final int whats_new_animated_stickers_title = 2131690730;
		public static final int whats_new_battery_improvements_title = 2131690731;
		public static final int whats_new_custom_transitions_description = 2131690732;
		public static final int whats_new_custom_transitions_title = 2131690733;
		public static final int whats_new_duplicate_slide = 2131690734;
		public static final int whats_new_duplicate_slide_title = 2131690735;
		public static final int whats_new_focus = 2131690736;
		public static final int whats_new_focus_title = 2131690737;
		public static final int whats_new_font_selection_description = 2131690738;
		public static final int whats_new_font_selection_title = 2131690739;
		public static final int whats_new_hd_description = 2131690740;
		public static final int whats_new_hd_title = 2131690741;
		public static final int whats_new_music_tracks = 2131690742;
		public static final int whats_new_music_tracks_title = 2131690743;
		public static final int whats_new_only_for_paying_users = 2131690744;
		public static final int whats_new_render_description = 2131690745;
		public static final int whats_new_render_title = 2131690746;
		public static final int whats_new_sound_description = 2131690747;
		public static final int whats_new_sound_title = 2131690748;
		public static final int whats_new_text_animations_description = 2131690749;
		public static final int whats_new_text_animations_title = 2131690750;
		public static final int whats_new_theme_color = 2131690751;
		public static final int whats_new_theme_color_title = 2131690752;
		public static final int whats_new_title = 2131690753;
		public static final int whats_new_undo_delete_description = 2131690754;
		public static final int whats_new_undo_delete_title = 2131690755;
		public static final int whats_new_usa_description = 2131690756;
		public static final int whats_new_usa_title = 2131690757;
		public static final int whats_new_voiceover_title = 2131690758;
		public static final int when_plan_ends_plan_will_change_to_free = 2131690759;
		public static final int whiten = 2131690760;
		public static final int why_upgrade = 2131690761;
		public static final int will_you_rate_us_on_google_play = 2131690762;
		public static final int would_you_like_more_of_our_apps_ = 2131690763;
		public static final int yes = 2131690764;
		public static final int yes_ = 2131690765;
		public static final int zoom = 2131690766;
		/**
		 * The title_ entries (2131690635 to 2131690645) sit between tip_voiceover (2131690634) and
		 * toolbar_animation (2131690646) by value, even though they are declared near the end.
		 */
		public static final int title = 2131690635;
		public static final int title_activity_account_details = 2131690636;
		public static final int title_activity_plan_comparison = 2131690637;
		public static final int title_activity_purchase_plan_suffix = 2131690638;
		public static final int title_edit_slide = 2131690639;
		public static final int title_edit_slide_overlay = 2131690640;
		public static final int title_feedback = 2131690641;
		public static final int title_reset_to_original = 2131690642;
		public static final int title_show_video_watermark = 2131690643;
		public static final int title_slide_list = 2131690644;
		public static final int title_sort_slides = 2131690645;
		public static final int transition_selector_title = 2131690672;
		public static final int try_our_latest_app = 2131690673;
		public static final int try_our_new_app = 2131690674;
		public static final int try_our_popular_app = 2131690675;
	}

	
}
