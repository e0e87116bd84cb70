package com.ixneren.collagemaker.lib;

/**
 * Resource identifiers of the collage maker library.
 */
public final class ResourceIds {

	/**
	 * Drawable resource identifiers.
	 */
	public static final class DrawableIds {

		public final static int layout_0;

		/**
		 * Each value is an Android resource id in the standard 0xPPTTEEEE layout: package byte,
		 * type byte, then entry index. For example, 2131231409 is 0x7F0802B1, which gives package
		 * 0x7F, type 0x08 and entry 0x02B1 (689). Every number in this class lies between
		 * 0x7F080000 and 0x7F08FFFF, so they all name entries of one resource type. A literal
		 * outside that prefix would refer to some other kind of resource, not a drawable.
		 */
		public final static int no_face_detected_hint_black = 2131231409;

		public final static int l_rect_1;

		public final static int l_rect_2_v;
		public final static int l_rect_2_h;

		public final static int l_rect_3_h;
		public final static int l_rect_3_v;
		public final static int l_rect_3_lrr;
		public final static int l_rect_3_rrl;
		public final static int l_rect_3_uub;
		public final static int l_rect_3_ubb;
		public final static int l_rect_3_lrr2;

		public final static int l_rect_4_sq;
		public final static int l_rect_4_lrrr;
		public final static int l_rect_4_uuub;
		public final static int l_rect_4_uuub2;
		public final static int l_rect_4_rrrl;
		public final static int l_rect_4_ubbb;
		public final static int l_rect_4_ubbb2;
		public final static int l_rect_4_sqs;
		public final static int l_rect_4_unevenh;
		public final static int l_rect_4_unevenv;

		public final static int l_rect_5_23h;
		public final static int l_rect_5_23v;
		public final static int l_rect_5_32h;
		public final static int l_rect_5_32v;
		public final static int l_rect_5_sqtl;
		public final static int l_rect_5_sqbr;
		public final static int l_rect_5_212v;
		public final static int l_rect_5_122v;
		public final static int l_rect_5_4sbrh;
		public final static int l_rect_5_4sbrv;

		public final static int l_rect_6_1x1rh;
		public final static int l_rect_6_1x1rv;
		public final static int l_rect_6_1x1rhv;
		public final static int l_rect_6_1x1rvh;
		public final static int l_rect_6_33h;
		public final static int l_rect_6_33v;
		public final static int l_rect_6_24h;
		public final static int l_rect_6_24v;

		public final static int l_rect_7_4tl;
		public final static int l_rect_7_4tr;
		public final static int l_rect_7_4bl;
		public final static int l_rect_7_4br;

		public final static int l_rect_7_tlv;
		public final static int l_rect_7_tlh;
		public final static int l_rect_7_trh;
		public final static int l_rect_7_trv;
		public final static int l_rect_7_blh;
		public final static int l_rect_7_blv;
		public final static int l_rect_7_brh;
		public final static int l_rect_7_brv;

		public final static int l_rect_8_33trhblh;
		public final static int l_rect_8_33tlhbrh;
		public final static int l_rect_8_largebr;
		public final static int l_rect_8_largebl;
		public final static int l_rect_8_largetl;
		public final static int l_rect_8_largetr;
		public final static int l_rect_8_42;
		public final static int l_rect_8_24;

		public final static int l_rect_9_33;
		public final static int l_rect_9_333t;
		public final static int l_rect_9_333b;

		public final static int l_circle_1_c;

		public final static int l_circle_2_h;
		public final static int l_circle_2_v;
		public final static int l_circle_2_vrect;
		public final static int l_circle_2_vrect2;
		public final static int l_circle_2_d1;

		public final static int l_circle_3_2vrect;
		public final static int l_circle_3_lgtri1;
		public final static int l_circle_3_eqtri1;
		public final static int l_circle_3_eqtri2;

		public final static int l_circle_4_eq;
		public final static int l_circle_4_tri;

		public final static int l_circle_5_eq;

		public final static int l_heart_1_c;
		public final static int l_heart_2_half;
		public final static int l_heart_2_broken;

		public final static int l_diagonal_2_d2lr1;
		public final static int l_diagonal_2_d2tb1;
		public final static int l_diagonal_2_d2lr2;
		public final static int l_diagonal_2_d2tb2;
		public final static int l_diagonal_2_d2trbl;
		public final static int l_diagonal_2_d2tlbr;

		public final static int l_diagonal_3_d3vlns1;
		public final static int l_diagonal_3_d3hlns1;
		public final static int l_diagonal_3_d3hlns2;
		public final static int l_diagonal_3_d3t1;
		public final static int l_diagonal_3_d3vlns2;
		public final static int l_diagonal_3_d3pyr1;
		public final static int l_diagonal_3_d3pyr2;
		public final static int l_diagonal_3_d3diamond1;

		public final static int l_diagonal_4_d4hsln1;
		public final static int l_diagonal_4_rot1;
		public final static int l_diagonal_4_d4x;

		public final static int l_diagonal_5_d5diamond1;

		public final static int l_diagonal_6_d6xrisxros1;
		public final static int l_diagonal_6_d6xrisxros2;

		public final static int l_diagonal_8_d8xrisxros1;
		public final static int l_diagonal_8_d8xrisxros2;

		public final static int l_star_1_p5;
		public final static int l_star_1_p6;
		public final static int l_star_1_p7;
		public final static int l_star_1_p8;
		public final static int l_star_1_p9;

		public final static int l_star_2_p9_p5;

		public final static int l_star_4_p9_eq;
		public final static int l_star_4_p4_eq;


		/**
		 * Within each group the entry indexes follow the alphabetical order of the names, not the
		 * order of declaration. Here indie_folk is 2131231220 and join is 2131231221, but
		 * sweet_acoustic_folk, declared further down, is 2131231236. To find a field's neighbours,
		 * sort the names; reading down the list will mislead.
		 */
		public final static int icon_sound_indie_folk = 2131231220;
		public final static int icon_sound_join = 2131231221;
		public final static int icon_sound_little_funky_kid = 2131231222;
		public final static int icon_sound_mr_feelgood = 2131231223;
		public final static int icon_sound_next_future = 2131231226;
		public final static int icon_sound_rolling_thunder = 2131231228;
		public final static int icon_sound_salvation_karma = 2131231229;
		public final static int icon_sound_ixneren_birthday = 2131231231;
		public final static int icon_sound_small_world = 2131231233;
		public final static int icon_sound_spring_break = 2131231234;
		public final static int icon_sound_star_spangled_banner = 2131231235;
		public final static int icon_sound_up_in_air = 2131231237;
		public final static int icon_sound_upbeat_indie = 2131231238;
		public final static int icon_sound_valse_with_saphir = 2131231239;
		public final static int icon_sound_xmas1 = 2131231241;
		public final static int icon_sound_xmas2 = 2131231242;
		public final static int icon_sound_sweet_acoustic_folk = 2131231236;
		public final static int icon_sound_pop_harajuku = 2131231227;
		public final static int icon_sound_natural_beauty = 2131231225;
		public final static int icon_sound_scrambled_bags = 2131231232;
		public final static int icon_sound_scary_fairy = 2131231230;
		public final static int icon_sound_winter_blue = 2131231240;

		/**
		 * The imported icons have the lowest numbers in the sound-icon run, 2131231217 to
		 * 2131231219. The whole run is contiguous from 2131231217 to 2131231242: 2131231242 -
		 * 2131231217 + 1 = 26 ids, matching the 22 named sounds plus 3 imported plus mute. If any
		 * of these is renumbered, the whole run has to be checked, because neighbouring ids shift
		 * together.
		 */
		public final static int icon_sound_imported_1 = 2131231217;
		public final static int icon_sound_imported_2 = 2131231218;
		public final static int icon_sound_imported_3 = 2131231219;

		/**
		 * Mute is not set apart at the end of the run. Its 2131231224 sits between mr_feelgood
		 * (2131231223) and natural_beauty (2131231225), which is where its name sorts.
		 */
		public final static int icon_sound_mute = 2131231224;

		/**
		 * The "none" icon is not the first filter icon by value. The icon run goes from andy at
		 * 2131231247 to yolk at 2131231274, 28 consecutive ids for the 28 icons, and none lands at
		 * 2131231263 by alphabetical position.
		 */
		public final static int image_filter_icon_none = 2131231263;
		public final static int image_filter_icon_bluish = 2131231251;
		public final static int image_filter_icon_bw1 = 2131231252;
		public final static int image_filter_icon_andy = 2131231247;
		public final static int image_filter_icon_flash = 2131231257;
		public final static int image_filter_icon_cool = 2131231255;
		public final static int image_filter_icon_lofi = 2131231260;
		public final static int image_filter_icon_lomo = 2131231261;
		public final static int image_filter_icon_colorize = 2131231254;
		public final static int image_filter_icon_negative = 2131231262;
		public final static int image_filter_icon_pinhole = 2131231264;
		public final static int image_filter_icon_black_and_white = 2131231249;
		public final static int image_filter_icon_shadow = 2131231269;
		public final static int image_filter_icon_grinnish = 2131231259;
		public final static int image_filter_icon_fresh = 2131231258;
		public final static int image_filter_icon_darky = 2131231256;
		public final static int image_filter_icon_reddish = 2131231266;
		public final static int image_filter_icon_vintage = 2131231272;
		public final static int image_filter_icon_sepia = 2131231268;
		public final static int image_filter_icon_soft = 2131231270;
		public final static int image_filter_icon_bloom = 2131231250;
		public final static int image_filter_icon_yolk = 2131231274;
		public final static int image_filter_icon_worn = 2131231273;
		public final static int image_filter_icon_champaign = 2131231253;
		public final static int image_filter_icon_tv_pro = 2131231271;
		public final static int image_filter_icon_rgb = 2131231267;
		public final static int image_filter_icon_binary = 2131231248;
		public final static int image_filter_icon_rainbow = 2131231265;

		/**
		 * The overlays continue directly after the last icon (2131231274) with 2131231275 to
		 * 2131231279, in the alphabetical order of their names as spelled here.
		 */
		public final static int image_filter_overlay_pinghole = 2131231277;
		public final static int image_filter_overlay_filmgrain = 2131231276;
		public final static int image_filter_overlay_vignette4 = 2131231278;
		public final static int image_filter_overlay_vintage = 2131231279;
		public final static int image_filter_overlay_andy = 2131231275;

		/**
		 * The frames, 2131231243 to 2131231246, come before the filter icons in value because
		 * "image_filter_frame" sorts before "image_filter_icon". Together, frames, icons and
		 * overlays form one unbroken run from 2131231243 to 2131231279.
		 */
		public final static int image_filter_frame_tv = 2131231246;
		public final static int image_filter_frame_black = 2131231243;
		public final static int image_filter_frame_black2 = 2131231244;
		public final static int image_filter_frame_black_rugged = 2131231245;

		public final static int notification_icon;

		public final static int photopicker_ic_gallery;
		/**
		 * These three follow the overlays at 2131231280 to 2131231282. "image_filters_lib" sorts
		 * after "image_filter_overlay" because '_' (0x5F) orders before 's' (0x73).
		 */
		public final static int image_filters_lib_background_actionbar_button = 2131231280;
		public final static int image_filters_lib_ic_action_accept = 2131231281;
		public final static int image_filters_lib_ic_action_cancel = 2131231282;
		/**
		 * The pack images form one contiguous run from 2131231428 to 2131231516: 89 ids for the 89
		 * fields declared through packs_xmas_music_image. No two fields may share a value, since a
		 * drawable lookup by number cannot tell them apart.
		 */
		public final static int packs_basic_fonts_image = 2131231428;
		public final static int packs_classic_frames_image = 2131231429;
		public final static int packs_crop_shapes_image = 2131231430;
		public final static int packs_fonts_arabic = 2131231431;
		public final static int packs_fonts_cyrillic = 2131231432;
		public final static int packs_fonts_funky = 2131231433;
		public final static int packs_fonts_handwriting = 2131231434;
		public final static int packs_fonts_hindi = 2131231435;
		public final static int packs_fonts_more_fonts = 2131231436;
		public final static int packs_fonts_sketchy = 2131231437;
		public final static int packs_fonts_special_effects = 2131231438;
		public final static int packs_frames2_image = 2131231439;
		public final static int packs_frames3_image = 2131231440;
		public final static int packs_halloween_doodles_colored = 2131231441;
		public final static int packs_hanuka_image = 2131231442;
		public final static int packs_newyear_image = 2131231443;
		public final static int packs_stickers_4th_of_july = 2131231444;
		public final static int packs_stickers_animals = 2131231445;
		public final static int packs_stickers_back_to_school = 2131231446;
		public final static int packs_stickers_bff = 2131231447;
		public final static int packs_stickers_birthday_cartoons = 2131231448;
		public final static int packs_stickers_christmas = 2131231449;
		public final static int packs_stickers_christmas_doodles = 2131231450;
		public final static int packs_stickers_christmas_photo_booth = 2131231451;
		public final static int packs_stickers_christmas_stickers = 2131231452;
		public final static int packs_stickers_donuts = 2131231453;
		public final static int packs_stickers_flags = 2131231454;
		public final static int packs_stickers_flowers_and_plants = 2131231455;
		public final static int packs_stickers_funky = 2131231456;
		public final static int packs_stickers_halloween = 2131231457;
		public final static int packs_stickers_halloween_icons = 2131231458;
		public final static int packs_stickers_happy_bday_labels = 2131231459;
		public final static int packs_stickers_happy_chinese_new_year = 2131231460;
		public final static int packs_stickers_happy_easter = 2131231461;
		public final static int packs_stickers_happy_fathers_day = 2131231462;
		public final static int packs_stickers_happy_holi = 2131231463;
		public final static int packs_stickers_happy_holidays = 2131231464;
		public final static int packs_stickers_happy_new_year = 2131231465;
		public final static int packs_stickers_hashtags_extension_pack = 2131231466;
		public final static int packs_stickers_hello_autumn = 2131231467;
		public final static int packs_stickers_hello_summer = 2131231468;
		public final static int packs_stickers_icecream_you_scream = 2131231469;
		public final static int packs_stickers_its_party_time = 2131231470;
		public final static int packs_stickers_love_badges = 2131231471;
		public final static int packs_stickers_mothers_day = 2131231472;
		public final static int packs_stickers_new_baby = 2131231473;
		public final static int packs_stickers_new_year_2017 = 2131231474;
		public final static int packs_stickers_pink_faces = 2131231475;
		public final static int packs_stickers_preinstalled = 2131231476;
		public final static int packs_stickers_rio2016 = 2131231477;
		public final static int packs_stickers_romantic_cartoons = 2131231478;
		public final static int packs_stickers_seasons_greetings = 2131231479;
		public final static int packs_stickers_selfie = 2131231480;
		public final static int packs_stickers_shape_of_my_heart = 2131231481;
		public final static int packs_stickers_sketched_speech_bubbles = 2131231482;
		public final static int packs_stickers_speech_bubbles = 2131231483;
		public final static int packs_stickers_sport1 = 2131231484;
		public final static int packs_stickers_spring_spirit = 2131231485;
		public final static int packs_stickers_st_patricks_day = 2131231486;
		public final static int packs_stickers_summer_vacation = 2131231487;
		public final static int packs_stickers_thanksgiving_clipart = 2131231488;
		public final static int packs_stickers_trick_or_treat = 2131231489;
		public final static int packs_stickers_tropical_paradise = 2131231490;
		public final static int packs_stickers_valentine_2016 = 2131231491;
		public final static int packs_stickers_white = 2131231492;
		public final static int packs_stickers_zombies = 2131231493;
		public final static int packs_textures1_image = 2131231494;
		public final static int packs_textures2_image = 2131231495;
		public final static int packs_textures3_image = 2131231496;
		public final static int packs_textures_animal_image = 2131231497;
		public final static int packs_textures_aztec_tribal_image = 2131231498;
		public final static int packs_textures_black_and_white_image = 2131231499;
		public final static int packs_textures_fast_food_image = 2131231500;
		public final static int packs_textures_floral_image = 2131231501;
		public final static int packs_textures_funny_animals_image = 2131231502;
		public final static int packs_textures_geometric_image = 2131231503;
		public final static int packs_textures_hearts_image = 2131231504;
		public final static int packs_textures_polka_image = 2131231505;
		public final static int packs_textures_rain_image = 2131231506;
		public final static int packs_textures_royal_vintage_image = 2131231507;
		public final static int packs_textures_sweet_image = 2131231508;
		public final static int packs_textures_valentines_hearts_image = 2131231509;
		public final static int packs_textures_vintage_floral_image = 2131231510;
		public final static int packs_textures_vintage_pink_image = 2131231511;
		public final static int packs_usa_content = 2131231512;
		public final static int packs_xmas_2015_1_image = 2131231513;
		public final static int packs_xmas_2015_2_image = 2131231514;
		public final static int packs_xmas_image = 2131231515;
		public final static int packs_xmas_music_image = 2131231516;
		public final static int photosuite_drawer_ic_pcm_grey;
		/**
		 * The value 2131231560 comes right after photosuite_drawer_ic_tf_grey (2131231559), which
		 * is declared much further down. The drawer icons are therefore split across two places in
		 * the declarations while their ids stay in one alphabetical sequence.
		 */
		public final static int photosuite_drawer_ic_vcm_grey = 2131231560;
		public final static int photosuite_drawer_ic_sm_grey;

		/**
		 * From here on, fields are declared in name order, so the values rise steadily from
		 * 2131231391. A new entry keeps that property only if it is placed where its name sorts
		 * and carries the id for that position.
		 */
		public final static int love_bg = 2131231391;
		public final static int love_plane = 2131231392;
		public final static int love_stamp = 2131231393;
		public final static int messenger_bubble_large_blue = 2131231394;
		public final static int messenger_bubble_large_white = 2131231395;
		public final static int messenger_bubble_small_blue = 2131231396;
		public final static int messenger_bubble_small_white = 2131231397;
		public final static int messenger_button_blue_bg_round = 2131231398;
		public final static int messenger_button_blue_bg_selector = 2131231399;
		public final static int messenger_button_send_round_shadow = 2131231400;
		public final static int messenger_button_white_bg_round = 2131231401;
		public final static int messenger_button_white_bg_selector = 2131231402;
		public final static int missing_image = 2131231403;
		public final static int movie_overlay;
		public final static int movie_trailer = 2131231405;
		public final static int movie_watermark = 2131231406;
		public final static int navigation_empty_icon = 2131231407;
		public final static int night_bg = 2131231408;
		/**
		 * The numbers jump from 2131231410 here to 2131231517 for palette_shadow_top. The ids in
		 * between belong to the packs_ names declared above, because "packs_" sorts between
		 * "overscroll_" and "palette_".
		 */
		public final static int notification_action_background = 2131231410;
		public final static int notification_bg = 2131231411;
		public final static int notification_bg_low = 2131231412;
		public final static int notification_bg_low_normal = 2131231413;
		public final static int notification_bg_low_pressed = 2131231414;
		public final static int notification_bg_normal = 2131231415;
		public final static int notification_bg_normal_pressed = 2131231416;
		public final static int notification_icon_background = 2131231418;
		public final static int notification_template_icon_bg = 2131231419;
		public final static int notification_template_icon_low_bg = 2131231420;
		public final static int notification_tile_bg = 2131231421;
		public final static int notify_panel_notification_icon_bg = 2131231422;
		public final static int overscroll_glow = 2131231423;
		public final static int palette_shadow_top = 2131231517;
		public final static int photo_picker_ic_google_photos = 2131231518;
		public final static int photopicker_background_activity_light = 2131231519;
		public final static int photopicker_background_button = 2131231520;
		public final static int photopicker_background_google_photos_button = 2131231521;
		public final static int photopicker_background_google_photos_selector = 2131231522;
		public final static int photopicker_background_holo_transparent = 2131231523;
		public final static int photopicker_background_section_header = 2131231524;
		public final static int photopicker_background_select_friend = 2131231525;
		public final static int photopicker_background_toolbar_button = 2131231526;
		public final static int photopicker_bg_card_normal = 2131231527;
		public final static int photopicker_bg_card_selected = 2131231528;
		public final static int photopicker_ic_accept = 2131231529;
		public final static int photopicker_ic_camera = 2131231530;
		public final static int photopicker_ic_camera_black = 2131231531;
		public final static int photopicker_ic_clear = 2131231532;
		public final static int photopicker_ic_expand = 2131231533;
		public final static int photopicker_ic_remove = 2131231535;
		public final static int photopicker_ic_selected = 2131231536;
		public final static int photopicker_ic_zoom_in = 2131231537;
		public final static int photopicker_image_pressed_indicator = 2131231538;
		public final static int photopicker_missing_thumbnail = 2131231539;
		public final static int photopicker_select_section = 2131231540;
		public final static int photopicker_zoom_in_tip_swipe = 2131231541;
		public final static int photosuite_back_button = 2131231542;
		public final static int photosuite_background_diffgame_card = 2131231543;
		public final static int photosuite_background_promo_button = 2131231544;
		public final static int photosuite_background_promo_button_hilighted = 2131231545;
		public final static int photosuite_background_quiz_answer = 2131231546;
		public final static int photosuite_background_quiz_answer_gallery_row = 2131231547;
		public final static int photosuite_background_quiz_gallery_row = 2131231548;
		public final static int photosuite_background_toolbar_button = 2131231549;
		public final static int photosuite_call_to_action_button = 2131231550;
		public final static int photosuite_diffgame_hint = 2131231551;
		public final static int photosuite_diffgame_zoom = 2131231552;
		public final static int photosuite_drawer_ic_default_grey = 2131231553;
		public final static int photosuite_drawer_ic_fc_grey = 2131231554;
		public final static int photosuite_drawer_ic_fe_grey = 2131231555;
		public final static int photosuite_drawer_ic_pb_grey = 2131231556;
		public final static int photosuite_drawer_ic_tf_grey = 2131231559;
		public final static int photosuite_editor_background_button_light = 2131231561;
		public final static int photosuite_editor_background_button_undo_redo = 2131231562;
		public final static int photosuite_editor_ic_compare_states = 2131231563;
		public final static int photosuite_editor_ic_redo_states = 2131231564;
		public final static int photosuite_editor_ic_undo_states = 2131231565;
		/**
		 * The photosuite_fc2_ entries run on from the editor icons, 2131231566 to 2131231580,
		 * again ordered by name. The "_a" suffixed entries take consecutive ids in digit order.
		 */
		public final static int photosuite_fc2_ear = 2131231566;
		public final static int photosuite_fc2_et_0a = 2131231567;
		public final static int photosuite_fc2_et_1a = 2131231568;
		public final static int photosuite_fc2_et_2a = 2131231569;
		public final static int photosuite_fc2_et_3a = 2131231570;
		public final static int photosuite_fc2_et_4a = 2131231571;
		public final static int photosuite_fc2_fat_1a = 2131231572;
		public final static int photosuite_fc2_fat_2a = 2131231573;
		public final static int photosuite_fc2_fat_3a = 2131231574;
		public final static int photosuite_fc2_fat_4a = 2131231575;
		public final static int photosuite_fc2_helmet = 2131231576;
		public final static int photosuite_fc2_promo_icon;
		public final static int photosuite_fc2_promo_img1 = 2131231578;
		public final static int photosuite_fc2_promo_img3 = 2131231579;
		public final static int photosuite_fc2_promo_toolbar = 2131231580;
	}
}
