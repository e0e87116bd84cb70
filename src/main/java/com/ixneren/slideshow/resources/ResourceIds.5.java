package com.ixneren.slideshow.resources;

/**
 * Holder for int resource ids, grouped by kind in nested static classes. Every field is a static
 * final int set from a literal, so it is a compile-time constant that javac copies into each class
 * that reads it. Changing a value here has no effect on already compiled callers until they are
 * rebuilt as well.
 */
public final class ResourceIds {

  /**
   * Ids for raw resources. The values rise in declaration order, but they are not contiguous. For
   * example, 2131623942 is followed by 2131623946, and 2131623956 is followed by 2131623958. Code
   * must never step from one id to the next by adding 1, or map an id to an index by subtracting
   * the first one.
   */
  public static final class RawIds {
      /**
       * All three groups use separate value ranges, so no id in one group equals an id in another.
       * Raw ids start at 2131623939, layout ids lie between 2131492868 and 2131492880, and string
       * ids lie between 2131689506 and 2131690766. Passing an id from the wrong group therefore
       * never silently matches an entry of the right kind.
       */
      public static final int diffgame_tick = 2131623939;
      public static final int diffgame_time_is_up = 2131623940;
      public static final int diffgame_timer_start = 2131623941;
      public static final int doc_credits = 2131623942;
      public static final int quiz_complete = 2131623946;
      public static final int quiz_correct = 2131623947;
      public static final int quiz_wrong = 2131623948;
      public static final int sound_acoustic_revolution = 2131623949;
      public static final int sound_describing_song = 2131623950;
      public static final int sound_effect_breaking_glass = 2131623951;
      public static final int sound_effect_bubbles = 2131623952;
      public static final int sound_effect_flame_arrow = 2131623953;
      public static final int sound_effect_ripple = 2131623954;
      public static final int sound_effect_sumo = 2131623955;
      public static final int sound_effect_sunbeam = 2131623956;
      public static final int sound_shine = 2131623958;
      public static final int vrl_video_ready_notification_sound = 2131623959;
      public static final int webfonts = 2131623960;
  }

  /**
   * Ids for layouts, again ascending with gaps. There is no value between 2131492872 and
   * 2131492874. Treat each id only as an opaque key, never as a position.
   */
  public static final class LayoutIds {
    public static final int activity_main_actionmode = 2131492868;
    public static final int activity_main_drawer = 2131492869;
    public static final int activity_main_editor = 2131492870;
    /**
     * Keep this name exactly as written. Source that refers to the field uses this spelling, and
     * renaming it breaks every reference at compile time.
     */
    public static final int activity_main_editor_78154 = 2131492871;
    public static final int activity_main_gallery = 2131492872;
    /**
     * The jump from 2131492872 to 2131492874 is one of the gaps noted above. Do not fill it by
     * guessing a value for a new layout. Each id here must equal the value the resource lookup
     * actually expects, or the lookup finds nothing or the wrong layout.
     */
    public static final int photopicker_main_activity_actions = 2131492874;
    public static final int photosuite_drawer_menu = 2131492875;
    public static final int photosuite_drawer_menu_single = 2131492876;
    public static final int photosuite_editor_activity_main_actionmode = 2131492877;
    public static final int photosuite_editor_activity_main_drawer = 2131492878;
    public static final int photosuite_editor_activity_main_editor = 2131492879;
    public static final int photosuite_editor_activity_main_gallery = 2131492880;
  }

  /**
   * Ids for string resources. Declarations are in alphabetical order by name, and their values
   * rise in the same order. Both the fields and the assignments in the static block follow this
   * pattern. Sorting by name or by value therefore gives the same sequence, but nothing reads
   * these fields by position, so the order is kept only for lookup by eye.
   */
  public static final class StringIds {
      /**
       * These values are near the top of the int range. The largest, 2131690766, is only 15792881
       * below Integer.MAX_VALUE (2147483647). Arithmetic on an id, such as adding an offset, can
       * overflow into negative numbers, so ids should only be compared for equality or passed on
       * unchanged.
       */
      public static final int action_edit = 2131689506;
      public static final int action_share = 2131689509;
      public static final int activate = 2131689510;
      public static final int add_collage_dialog_message = 2131689512;
      public static final int add_collage_dialog_title = 2131689513;
      public static final int add_your_own_logo = 2131689515;
      public static final int ads_removed_successfully = 2131689516;
      public static final int app_name = 2131689523;
      public static final int average_slide_time_value = 2131689535;
      public static final int best_value = 2131689538;
      public static final int button_free_space = 2131689544;
      public static final int button_reduce_quality = 2131689545;
      public static final int cancel = 2131689549;
      public static final int cancelling = 2131689552;
      public static final int cant_change_setting_while_rendering = 2131689553;
      public static final int cant_delete_slideshow_being_rendered = 2131689555;
      public static final int center = 2131689556;
      public static final int clear = 2131689561;
      public static final int color = 2131689567;
      public static final int confirm = 2131689611;
      public static final int congratulations = 2131689614;
      public static final int content_packs_lib_recent_packs = 2131689631;
      public static final int couldnt_open_slideshow = 2131689640;
      public static final int create_longer_movies = 2131689643;
      public static final int create_slideshow_with_photos_from = 2131689644;
      public static final int custom_slides_tab_name = 2131689652;
      public static final int decorator_birthday = 2131689654;
      public static final int decorator_christmas = 2131689655;
      public static final int decorator_custom = 2131689656;
      public static final int decorator_love = 2131689657;
      public static final int decorator_night = 2131689658;
      public static final int decorator_none = 2131689659;
      public static final int decorator_snow = 2131689660;
      public static final int decorator_spooky = 2131689661;
      public static final int decorator_spring = 2131689662;
      public static final int decorator_television = 2131689663;
      public static final int decorator_underwater = 2131689664;
      public static final int delete = 2131689668;
      public static final int delete_X_documents_confirm = 2131689669;
      public static final int delete_document_confirm = 2131689671;
      public static final int director_black_fade = 2131689678;
      public static final int director_breaking_glass = 2131689680;
      public static final int director_breaking_news = 2131689681;
      public static final int director_bubbles = 2131689682;
      public static final int director_carousel = 2131689683;
      public static final int director_clear_fade = 2131689684;
      public static final int director_clip = 2131689685;
      public static final int director_curtain = 2131689686;
      public static final int director_cut = 2131689688;
      public static final int director_diamonds = 2131689689;
      public static final int director_fire = 2131689691;
      public static final int director_flash = 2131689692;
      public static final int director_flipper = 2131689693;
      public static final int director_heart = 2131689694;
      public static final int director_hinge = 2131689695;
      public static final int director_mask_circle_in = 2131689696;
      public static final int director_mask_circle_out = 2131689697;
      public static final int director_pan_and_zoom = 2131689698;
      public static final int director_ripple = 2131689699;
      public static final int director_rolling = 2131689700;
      public static final int director_rotate = 2131689701;
      public static final int director_rotate_3d = 2131689702;
      public static final int director_shuffle = 2131689703;
      public static final int director_slider = 2131689704;
      public static final int director_sliding_tiles = 2131689705;
      public static final int director_spiral = 2131689706;
      public static final int director_star = 2131689707;
      public static final int director_stripes = 2131689708;
      public static final int director_sumo = 2131689709;
      public static final int director_sunbeam = 2131689710;
      public static final int director_tile_rotate_3d = 2131689711;
      public static final int director_tiles = 2131689712;
      public static final int director_vertical_slide = 2131689714;
      public static final int director_white_fade = 2131689715;
      public static final int director_wiper = 2131689716;
      public static final int director_zipper = 2131689717;
      public static final int director_zoom_and_rotate = 2131689718;
      public static final int dont_show_again = 2131689720;
      public static final int editor_error_opening_document = 2131689726;
      public static final int ends = 2131689732;
      public static final int enjoying_app_name_new = 2131689734;
      public static final int enter_promo_code = 2131689736;
      public static final int enter_your_email_address = 2131689737;
      public static final int eoy_sale_use_for_holidays = 2131689745;
      public static final int error = 2131689747;
      public static final int error_accessing_google_play = 2131689748;
      public static final int error_another_video_currently_rendering = 2131689749;
      public static final int error_copying_to_gallery = 2131689751;
      public static final int error_no_space_error_device_storage = 2131689758;
      public static final int error_not_enough_space_error_device_storage = 2131689761;
      public static final int error_not_enough_space_error_title = 2131689762;
      public static final int error_out_of_memory = 2131689763;
      public static final int error_required_file_not_found = 2131689764;
      public static final int error_storage_should_be_available = 2131689770;
      public static final int export_movies_in_full_hd = 2131689781;
      public static final int facebook_upload_warning = 2131689792;
      public static final int failed = 2131689793;
      public static final int failed_to_load_photo = 2131689795;
      public static final int failed_to_record_msg = 2131689798;
      public static final int font_filter_bold = 2131689818;
      public static final int font_filter_italic = 2131689820;
      public static final int frame = 2131689848;
      public static final int free_extensions = 2131689850;
      public static final int free_plan_description = 2131689851;
      public static final int free_plan_title = 2131689852;
      public static final int free_trial = 2131689853;
      public static final int free_trial_activated = 2131689854;
      public static final int free_trial_description = 2131689855;
      public static final int free_trial_ended = 2131689856;
      public static final int free_trial_ends_in = 2131689857;
      public static final int gallery_X_selected = 2131689933;
      public static final int gallery_documents_header = 2131689934;
      public static final int get_full_access = 2131689938;
      public static final int gif_conversion_failed_error_msg = 2131689946;
      public static final int gif_search_returned_no_results_error_msg = 2131689947;
      public static final int gif_type_trending = 2131689949;
      public static final int gmail_upload_warning = 2131689951;
      public static final int good_for_one_year = 2131689952;
      public static final int good_forever = 2131689953;
      public static final int grant_access = 2131689959;
      public static final int has_promo_code = 2131689961;
      public static final int image_filter_name_bw = 2131690024;
      public static final int invalid_code = 2131690059;
      public static final int later = 2131690061;
      public static final int learn_more = 2131690062;
      public static final int logged_in_as = 2131690071;
      public static final int message_missing_files = 2131690076;
      public static final int message_try_another_song = 2131690079;
      public static final int missing_files = 2131690084;
      public static final int missing_photo_click_to_fix_msg = 2131690085;
      public static final int missing_video_click_to_fix_msg = 2131690086;
      public static final int missing_video_file = 2131690087;
      public static final int month = 2131690091;
      public static final int new_autogenerated_slideshow = 2131690114;
      public static final int no_internet_connection = 2131690121;
      public static final int no_thanks = 2131690122;
      public static final int not_signed_in = 2131690127;
      public static final int notification_text_2017_sale = 2131690128;
      public static final int notification_text_video_feature = 2131690130;
      public static final int notification_title_2017_sale = 2131690131;
      public static final int notification_title_video_feature = 2131690133;
      public static final int operation_already_in_progress = 2131690142;
      public static final int plan = 2131690341;
      public static final int toolbar_mirror = 2131690656;
      public static final int toolbar_music = 2131690657;
      public static final int toolbar_patch = 2131690658;
      public static final int toolbar_photo_editor = 2131690660;
      public static final int toolbar_play = 2131690661;
      public static final int toolbar_redo = 2131690662;
      public static final int toolbar_sticker = 2131690664;
      public static final int toolbar_stop = 2131690665;
      public static final int toolbar_text = 2131690667;
      public static final int toolbar_time = 2131690668;
      public static final int toolbar_undo = 2131690669;
      public static final int toolbar_use = 2131690670;
      public static final int total = 2131690671;
      public static final int transition_selector_title = 2131690672;
      public static final int try_our_new_app = 2131690674;
      public static final int try_our_popular_app = 2131690675;
      /**
       * Like every field here, this holds only the int id of a string, not the string's text.
       * Reading the text requires resolving the id through the platform's resources at run time.
       */
      public static final int twitter_consumer_key = 2131690676;
      public static final int twitter_consumer_secret = 2131690677;
      public static final int undo = 2131690678;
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
      public static final int wait_for_iap = 2131690713;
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

      static {
          overlay_slide_default_text = 2131690145;
          paywall_dialog_high_quality = 2131690264;
          paywall_dialog_number_of_slides = 2131690265;
          paywall_dialog_overlay_and_logo = 2131690267;
          paywall_dialog_show_watermark = 2131690268;
          paywall_dialog_slideshow_length = 2131690269;
          permission_explain_mandatory_record_audio = 2131690278;
          permission_explain_mandatory_storage = 2131690279;
          permission_explain_read_external_storage = 2131690280;
          permission_explain_record_audio = 2131690281;
          photopicker_facebook_tab_label = 2131690296;
          photopicker_gallery_tab_label = 2131690298;
          photopicker_instagram_tab_label = 2131690300;
          photopicker_search_tab_label = 2131690308;
          photoshoot_past_memories_text_2 = 2131690316;
          photoshoot_past_memories_title_2 = 2131690317;
          please_wait = 2131690346;
          recovery_email_failed = 2131690378;
          recovery_email_invalid = 2131690379;
          recovery_email_sent = 2131690380;
          redirecting_to_account_page = 2131690383;
          remove_ads_plan_explanation = 2131690390;
          remove_watermark_and_ads = 2131690397;
          replace = 2131690399;
          sale = 2131690421;
          saved_to_gallery_short = 2131690429;
          select_background = 2131690445;
          send = 2131690453;
          settings = 2131690459;
          share_text = 2131690468;
          sign_in = 2131690479;
          sign_in_cancelled = 2131690480;
          sign_in_request = 2131690482;
          sign_out = 2131690484;
          signed_out = 2131690485;
          slide_deleted = 2131690487;
          slide_time_value = 2131690488;
          slide_title_selector_title = 2131690489;
          slides_were_sorted = 2131690491;
          slideshow_deleted = 2131690493;
          slideshow_time_value = 2131690494;
          sm_confirm_delete_voice_track = 2131690495;
          soundpicker_error_import_sound_send_bug_report = 2131690542;
          temporary_gl_error = 2131690577;
          text_font = 2131690585;
          tip_actionbar_share = 2131690611;
          tip_fab = 2131690619;
          tip_long_press_to_reorder = 2131690621;
          tip_swipe_to_delete_slide_left_right = 2131690630;
          tip_swipe_to_delete_slide_up_down = 2131690631;
          tip_tap_to_edit_slide = 2131690632;
          title_activity_purchase_plan_suffix = 2131690638;
          title_edit_slide = 2131690639;
          title_edit_slide_overlay = 2131690640;
          title_slide_list = 2131690644;
          title_sort_slides = 2131690645;
          toolbar_border = 2131690648;
          toolbar_crop = 2131690649;
          toolbar_edit = 2131690651;
          toolbar_filter = 2131690652;
          toolbar_logo = 2131690655;
      }
  }
}
