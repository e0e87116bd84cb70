package com.ixneren.collagemaker.lib;

/*
 * Drawable resource ID constants, from photosuite_fe_promo_black through texture_rings1.
 */
public final class ResourceIds {
	
	/**
	 * Every field is a static final int set from a literal, so it is a compile-time constant. Java
	 * copies such values into each class that reads them, so callers compiled against an old value
	 * keep it until they are recompiled too.
	 */
	public static final class DrawableIds {
		/**
		 * Values rise by exactly one per line, in ASCII order of the field names. This first
		 * entry, 2131231581, starts the run, and texture_rings1 ends it at 2131231981, giving 401
		 * fields for 400 steps.
		 */
		public static final int photosuite_fe_promo_black = 2131231581;
		public static final int photosuite_fe_promo_icon = 2131231582;
		public static final int photosuite_fe_promo_img1 = 2131231583;
		public static final int photosuite_fe_promo_img2 = 2131231584;
		public static final int photosuite_fe_promo_img3 = 2131231585;
		public static final int photosuite_fe_promo_img4 = 2131231586;
		public static final int photosuite_fe_promo_toolbar = 2131231587;
		public static final int photosuite_ic_format_bold_disabled = 2131231588;
		public static final int photosuite_ic_format_bold_states = 2131231589;
		public static final int photosuite_ic_format_italic_disabled = 2131231590;
		public static final int photosuite_ic_format_italic_states = 2131231591;
		public static final int photosuite_pcm_promo_icon = 2131231592;
		public static final int photosuite_placeholder_doclist_icon = 2131231593;
		public static final int photosuite_play_tab_promo = 2131231594;
		public static final int photosuite_promo_arrow = 2131231595;
		public static final int photosuite_promo_hand = 2131231596;
		public static final int photosuite_promo_press = 2131231597;
		public static final int photosuite_promo_ripple = 2131231598;
		public static final int photosuite_quiz_badge = 2131231599;
		public static final int photosuite_quiz_end_button = 2131231600;
		public static final int photosuite_sm_promo_icon = 2131231601;
		public static final int photosuite_vcm_promo_icon = 2131231602;
		public static final int pontpicker_ic_clear = 2131231603;
		public static final int powered_by_giphy_white_bg_45 = 2131231604;
		public static final int pro = 2131231605;
		public static final int pro_lock = 2131231606;
		public static final int progressbar_render = 2131231607;
		/**
		 * The single-letter s_ prefix is kept as written. Its entries run from 2131231608 to
		 * 2131231634 and sort before sale_2017 because '_' (0x5F) sorts below 'a'.
		 */
		public static final int s_beater = 2131231608;
		public static final int s_birthday = 2131231609;
		public static final int s_blackfade = 2131231610;
		public static final int s_carousel = 2131231611;
		/**
		 * s_dropinhole and s_dropintohole are separate fields with separate values, 2131231612 and
		 * 2131231613. Choosing one in place of the other selects a different drawable.
		 */
		public static final int s_dropinhole = 2131231612;
		public static final int s_dropintohole = 2131231613;
		public static final int s_flash = 2131231614;
		public static final int s_flipper = 2131231615;
		public static final int s_largepan = 2131231616;
		public static final int s_love = 2131231617;
		public static final int s_night = 2131231618;
		public static final int s_none = 2131231619;
		public static final int s_onebyone = 2131231620;
		public static final int s_pan_and_zoom = 2131231621;
		public static final int s_rotate = 2131231622;
		public static final int s_rotate3d = 2131231623;
		public static final int s_rotatein = 2131231624;
		public static final int s_shuffle = 2131231625;
		public static final int s_slider = 2131231626;
		public static final int s_snow = 2131231627;
		public static final int s_spooky = 2131231628;
		public static final int s_spring = 2131231629;
		public static final int s_television = 2131231630;
		public static final int s_tilerotate3d = 2131231631;
		public static final int s_tiles = 2131231632;
		public static final int s_underwater = 2131231633;
		public static final int s_whitefade = 2131231634;
		public static final int s_xmas = 2131231635;
		public static final int sale_2017 = 2131231636;
		public static final int sale_2017_notification = 2131231637;
		public static final int ixneren = 2131231638;
		public static final int ixneren_facebook_background_activity_light = 2131231639;
		public static final int ixneren_facebook_background_holo_transparent = 2131231640;
		public static final int ixneren_facebook_background_toolbar_button = 2131231641;
		public static final int ixneren_oo_t = 2131231642;
		public static final int selectable_item_background = 2131231643;
		public static final int shadow_bottom = 2131231644;
		public static final int shadow_top = 2131231645;
		public static final int shape_circles1 = 2131231646;
		public static final int shape_curvy1 = 2131231647;
		public static final int shape_rrect1 = 2131231648;
		public static final int shape_rrect2 = 2131231649;
		public static final int shooting_star_1 = 2131231650;
		public static final int shooting_star_2 = 2131231651;
		public static final int silent_movie_title_background = 2131231652;
		public static final int slide_edit_elevation_bottom = 2131231653;
		public static final int slide_edit_elevation_left = 2131231654;
		public static final int slide_edit_elevation_right = 2131231655;
		public static final int slide_edit_elevation_top = 2131231656;
		public static final int snow = 2131231657;
		public static final int snow_floor = 2131231658;
		public static final int sound_picker_type_alarm = 2131231659;
		public static final int sound_picker_type_music = 2131231660;
		public static final int sound_picker_type_notification = 2131231661;
		public static final int sound_picker_type_ringtone = 2131231662;
		/**
		 * sound_picker_type_* sorts ahead of soundpicker_* because '_' (0x5F) comes before 'p'
		 * (0x70). That is why the two groups sit in this order.
		 */
		public static final int soundpicker_background_button = 2131231663;
		public static final int soundpicker_background_palette_button = 2131231664;
		public static final int soundpicker_background_promo = 2131231665;
		public static final int soundpicker_card_selected = 2131231666;
		public static final int soundpicker_edit_sound_marker_left = 2131231667;
		public static final int soundpicker_edit_sound_marker_left_normal = 2131231668;
		public static final int soundpicker_edit_sound_marker_right = 2131231669;
		public static final int soundpicker_edit_sound_marker_right_normal = 2131231670;
		public static final int soundpicker_grid_card_foreground = 2131231671;
		public static final int soundpicker_ic_accept = 2131231672;
		public static final int soundpicker_ic_add = 2131231673;
		public static final int soundpicker_ic_append_music = 2131231674;
		public static final int soundpicker_ic_cancel = 2131231675;
		public static final int soundpicker_ic_cancel_white = 2131231676;
		public static final int soundpicker_ic_done = 2131231677;
		public static final int soundpicker_ic_music_none = 2131231678;
		public static final int soundpicker_ic_music_small = 2131231679;
		public static final int soundpicker_ic_music_small_download = 2131231680;
		public static final int soundpicker_ic_music_small_new = 2131231681;
		public static final int soundpicker_ic_note = 2131231682;
		public static final int soundpicker_ic_overflow = 2131231683;
		public static final int soundpicker_ic_volume_off_white = 2131231684;
		public static final int spooky_bg = 2131231685;
		public static final int spooky_ghost = 2131231686;
		public static final int spring_bg = 2131231687;
		public static final int spring_butterflies = 2131231688;
		public static final int sticker_new = 2131231689;
		/**
		 * The stkrs_ suffixes skip numbers (0003, 0008, 0016 and others) but the values do not
		 * skip. The 132 entries take 2131231690 through 2131231821 in order, so a suffix cannot be
		 * turned into a value by adding an offset. For example, stkrs_0152 is 2131231821, not
		 * 2131231690 + 150.
		 */
		public static final int stkrs_0002 = 2131231690;
		public static final int stkrs_0004 = 2131231691;
		public static final int stkrs_0005 = 2131231692;
		public static final int stkrs_0006 = 2131231693;
		public static final int stkrs_0007 = 2131231694;
		public static final int stkrs_0009 = 2131231695;
		public static final int stkrs_0010 = 2131231696;
		public static final int stkrs_0011 = 2131231697;
		public static final int stkrs_0012 = 2131231698;
		public static final int stkrs_0013 = 2131231699;
		public static final int stkrs_0014 = 2131231700;
		public static final int stkrs_0015 = 2131231701;
		public static final int stkrs_0017 = 2131231702;
		public static final int stkrs_0018 = 2131231703;
		public static final int stkrs_0019 = 2131231704;
		public static final int stkrs_0020 = 2131231705;
		public static final int stkrs_0021 = 2131231706;
		public static final int stkrs_0022 = 2131231707;
		public static final int stkrs_0023 = 2131231708;
		public static final int stkrs_0024 = 2131231709;
		public static final int stkrs_0025 = 2131231710;
		public static final int stkrs_0026 = 2131231711;
		public static final int stkrs_0027 = 2131231712;
		public static final int stkrs_0029 = 2131231713;
		public static final int stkrs_0030 = 2131231714;
		public static final int stkrs_0031 = 2131231715;
		public static final int stkrs_0032 = 2131231716;
		public static final int stkrs_0033 = 2131231717;
		public static final int stkrs_0034 = 2131231718;
		public static final int stkrs_0035 = 2131231719;
		public static final int stkrs_0036 = 2131231720;
		public static final int stkrs_0037 = 2131231721;
		public static final int stkrs_0038 = 2131231722;
		public static final int stkrs_0039 = 2131231723;
		public static final int stkrs_0041 = 2131231724;
		public static final int stkrs_0042 = 2131231725;
		public static final int stkrs_0043 = 2131231726;
		public static final int stkrs_0044 = 2131231727;
		public static final int stkrs_0045 = 2131231728;
		public static final int stkrs_0046 = 2131231729;
		public static final int stkrs_0047 = 2131231730;
		public static final int stkrs_0048 = 2131231731;
		public static final int stkrs_0049 = 2131231732;
		public static final int stkrs_0050 = 2131231733;
		public static final int stkrs_0051 = 2131231734;
		public static final int stkrs_0052 = 2131231735;
		public static final int stkrs_0053 = 2131231736;
		public static final int stkrs_0054 = 2131231737;
		public static final int stkrs_0055 = 2131231738;
		public static final int stkrs_0056 = 2131231739;
		public static final int stkrs_0057 = 2131231740;
		public static final int stkrs_0058 = 2131231741;
		public static final int stkrs_0059 = 2131231742;
		public static final int stkrs_0060 = 2131231743;
		public static final int stkrs_0061 = 2131231744;
		public static final int stkrs_0062 = 2131231745;
		public static final int stkrs_0063 = 2131231746;
		public static final int stkrs_0064 = 2131231747;
		public static final int stkrs_0066 = 2131231748;
		public static final int stkrs_0067 = 2131231749;
		public static final int stkrs_0068 = 2131231750;
		public static final int stkrs_0069 = 2131231751;
		public static final int stkrs_0070 = 2131231752;
		public static final int stkrs_0071 = 2131231753;
		public static final int stkrs_0072 = 2131231754;
		public static final int stkrs_0076 = 2131231755;
		public static final int stkrs_0077 = 2131231756;
		public static final int stkrs_0079 = 2131231757;
		public static final int stkrs_0080 = 2131231758;
		public static final int stkrs_0081 = 2131231759;
		public static final int stkrs_0084 = 2131231760;
		public static final int stkrs_0085 = 2131231761;
		public static final int stkrs_0087 = 2131231762;
		public static final int stkrs_0088 = 2131231763;
		public static final int stkrs_0089 = 2131231764;
		public static final int stkrs_0090 = 2131231765;
		public static final int stkrs_0091 = 2131231766;
		public static final int stkrs_0092 = 2131231767;
		public static final int stkrs_0093 = 2131231768;
		public static final int stkrs_0094 = 2131231769;
		public static final int stkrs_0095 = 2131231770;
		public static final int stkrs_0096 = 2131231771;
		public static final int stkrs_0099 = 2131231772;
		public static final int stkrs_0100 = 2131231773;
		public static final int stkrs_0101 = 2131231774;
		public static final int stkrs_0102 = 2131231775;
		public static final int stkrs_0103 = 2131231776;
		public static final int stkrs_0104 = 2131231777;
		public static final int stkrs_0105 = 2131231778;
		public static final int stkrs_0106 = 2131231779;
		public static final int stkrs_0107 = 2131231780;
		public static final int stkrs_0108 = 2131231781;
		public static final int stkrs_0110 = 2131231782;
		public static final int stkrs_0111 = 2131231783;
		public static final int stkrs_0112 = 2131231784;
		public static final int stkrs_0114 = 2131231785;
		public static final int stkrs_0115 = 2131231786;
		public static final int stkrs_0116 = 2131231787;
		public static final int stkrs_0117 = 2131231788;
		public static final int stkrs_0118 = 2131231789;
		public static final int stkrs_0119 = 2131231790;
		public static final int stkrs_0120 = 2131231791;
		public static final int stkrs_0121 = 2131231792;
		public static final int stkrs_0122 = 2131231793;
		public static final int stkrs_0123 = 2131231794;
		public static final int stkrs_0124 = 2131231795;
		public static final int stkrs_0125 = 2131231796;
		public static final int stkrs_0126 = 2131231797;
		public static final int stkrs_0127 = 2131231798;
		public static final int stkrs_0128 = 2131231799;
		public static final int stkrs_0130 = 2131231800;
		public static final int stkrs_0131 = 2131231801;
		public static final int stkrs_0132 = 2131231802;
		public static final int stkrs_0133 = 2131231803;
		public static final int stkrs_0134 = 2131231804;
		public static final int stkrs_0135 = 2131231805;
		public static final int stkrs_0137 = 2131231806;
		public static final int stkrs_0138 = 2131231807;
		public static final int stkrs_0139 = 2131231808;
		public static final int stkrs_0140 = 2131231809;
		public static final int stkrs_0141 = 2131231810;
		public static final int stkrs_0142 = 2131231811;
		public static final int stkrs_0143 = 2131231812;
		public static final int stkrs_0144 = 2131231813;
		public static final int stkrs_0145 = 2131231814;
		public static final int stkrs_0146 = 2131231815;
		public static final int stkrs_0147 = 2131231816;
		public static final int stkrs_0148 = 2131231817;
		public static final int stkrs_0149 = 2131231818;
		public static final int stkrs_0150 = 2131231819;
		public static final int stkrs_0151 = 2131231820;
		public static final int stkrs_0152 = 2131231821;
		/**
		 * The t_ entries sort before television because '_' comes before 'e'. They span 2131231822
		 * (t_airplane) to 2131231865 (t_zoom_and_rotate).
		 */
		public static final int t_airplane = 2131231822;
		public static final int t_broken_glass = 2131231823;
		public static final int t_bw = 2131231824;
		public static final int t_centerarrow = 2131231825;
		public static final int t_circle_in = 2131231826;
		public static final int t_circle_out = 2131231827;
		public static final int t_circles = 2131231828;
		public static final int t_clock_ccw = 2131231829;
		public static final int t_clock_cw = 2131231830;
		public static final int t_curtains = 2131231831;
		public static final int t_cut = 2131231832;
		public static final int t_diagonal = 2131231833;
		public static final int t_diamond_in = 2131231834;
		public static final int t_diamond_out = 2131231835;
		public static final int t_dissolve = 2131231836;
		public static final int t_fade_black = 2131231837;
		public static final int t_fade_white = 2131231838;
		public static final int t_fire = 2131231839;
		public static final int t_flag_usa = 2131231840;
		public static final int t_fourth_july = 2131231841;
		public static final int t_heart = 2131231842;
		public static final int t_hearts = 2131231843;
		public static final int t_hinge_top_left = 2131231844;
		public static final int t_hinge_top_right = 2131231845;
		public static final int t_news = 2131231846;
		public static final int t_rightarrow = 2131231847;
		public static final int t_ripple = 2131231848;
		public static final int t_rolling = 2131231849;
		public static final int t_slide_down = 2131231850;
		public static final int t_slide_left = 2131231851;
		public static final int t_slide_right = 2131231852;
		public static final int t_slide_up = 2131231853;
		public static final int t_sliding_heart = 2131231854;
		public static final int t_sliding_star = 2131231855;
		public static final int t_sliding_tiles = 2131231856;
		public static final int t_square = 2131231857;
		public static final int t_star = 2131231858;
		public static final int t_stars = 2131231859;
		public static final int t_sunbeam = 2131231860;
		public static final int t_usa_stars = 2131231861;
		public static final int t_wiper_ccw = 2131231862;
		public static final int t_wiper_cw = 2131231863;
		public static final int t_zipper = 2131231864;
		public static final int t_zoom_and_rotate = 2131231865;
		public static final int television = 2131231866;
		public static final int temp_app_of_the_day = 2131231867;
		/**
		 * template_* comes before templates_* because '_' sorts below 's'. The singular group ends
		 * at 2131231908 and the plural group starts at 2131231909.
		 */
		public static final int template_awesome_icon = 2131231868;
		public static final int template_be_happy_icon = 2131231869;
		public static final int template_beautiful_day_icon = 2131231870;
		public static final int template_best_friends_forever_2_icon = 2131231871;
		public static final int template_birthday_1_1_icon = 2131231872;
		public static final int template_birthday_1_2_icon = 2131231873;
		public static final int template_birthday_1_3_icon = 2131231874;
		public static final int template_birthday_1_4_icon = 2131231875;
		public static final int template_birthday_1_5_icon = 2131231876;
		public static final int template_birthday_1_6_icon = 2131231877;
		public static final int template_board_1_icon = 2131231878;
		public static final int template_board_2_icon = 2131231879;
		public static final int template_board_3_icon = 2131231880;
		public static final int template_board_4_icon = 2131231881;
		public static final int template_board_5_icon = 2131231882;
		public static final int template_board_6_icon = 2131231883;
		public static final int template_happy_birthday_icon = 2131231884;
		public static final int template_happy_easter_icon = 2131231885;
		public static final int template_hello_weekend_icon = 2131231886;
		public static final int template_holes_love_icon_1 = 2131231887;
		public static final int template_holes_love_icon_2 = 2131231888;
		public static final int template_holes_love_icon_3 = 2131231889;
		public static final int template_holes_love_icon_4 = 2131231890;
		public static final int template_i_like_you_icon = 2131231891;
		public static final int template_new_year_2017_icon = 2131231892;
		public static final int template_uandme_2_icon = 2131231893;
		public static final int template_valentines_1_1_icon = 2131231894;
		public static final int template_valentines_1_2_icon = 2131231895;
		public static final int template_wall_1_icon = 2131231896;
		public static final int template_wall_2_icon = 2131231897;
		public static final int template_wall_3_icon = 2131231898;
		public static final int template_wall_4_icon = 2131231899;
		public static final int template_wall_5_icon = 2131231900;
		public static final int template_wall_6_icon = 2131231901;
		public static final int template_wanted_1_icon = 2131231902;
		public static final int template_wanted_2_icon = 2131231903;
		public static final int template_wanted_3_icon = 2131231904;
		public static final int template_wanted_4_icon = 2131231905;
		public static final int template_wanted_5_icon = 2131231906;
		public static final int template_wanted_6_icon = 2131231907;
		public static final int template_warm_winter_icon = 2131231908;
		public static final int templates_valentines_2016_happy_valentines_icon = 2131231909;
		public static final int templates_valentines_2016_i_love_u_icon = 2131231910;
		public static final int templates_valentines_2016_i_love_you_forever_icon = 2131231911;
		public static final int templates_valentines_2016_love_birds_icon = 2131231912;
		public static final int templates_xmas_2015_1_icon = 2131231913;
		public static final int templates_xmas_2015_2_icon = 2131231914;
		public static final int templates_xmas_2015_3_icon = 2131231915;
		public static final int templates_xmas_2015_4_icon = 2131231916;
		public static final int templates_xmas_2015_5_icon = 2131231917;
		public static final int templates_xmas_2015_6_1_icon = 2131231918;
		public static final int templates_xmas_2015_6_2_icon = 2131231919;
		public static final int templates_xmas_2015_6_3_icon = 2131231920;
		public static final int templates_xmas_2015_6_4_icon = 2131231921;
		public static final int textpicker_background = 2131231922;
		public static final int textpicker_background_button = 2131231923;
		public static final int textpicker_background_button_get_more = 2131231924;
		public static final int textpicker_background_pattern = 2131231925;
		public static final int textpicker_background_toolbar = 2131231926;
		public static final int textpicker_background_toolbar_button = 2131231927;
		public static final int textpicker_color_black = 2131231928;
		public static final int textpicker_color_blue = 2131231929;
		public static final int textpicker_color_gray = 2131231930;
		public static final int textpicker_color_green = 2131231931;
		public static final int textpicker_color_orange = 2131231932;
		public static final int textpicker_color_picker = 2131231933;
		public static final int textpicker_color_purple = 2131231934;
		public static final int textpicker_color_red = 2131231935;
		public static final int textpicker_color_white = 2131231936;
		public static final int textpicker_fonts_icon_add_grey = 2131231937;
		public static final int textpicker_ic_action_align_center = 2131231938;
		public static final int textpicker_ic_action_align_left = 2131231939;
		public static final int textpicker_ic_action_align_right = 2131231940;
		public static final int textpicker_ic_action_cancel = 2131231941;
		public static final int textpicker_ic_action_done = 2131231942;
		public static final int textpicker_ic_action_edit = 2131231943;
		public static final int textpicker_ic_action_font_faces = 2131231944;
		public static final int textpicker_ic_action_text_bubble = 2131231945;
		public static final int textpicker_ic_action_text_color = 2131231946;
		public static final int textpicker_ic_selected = 2131231947;
		/**
		 * textpricker_fonts_icon_add_grey and textpicker_fonts_icon_add_grey, above, are two
		 * distinct fields with values 2131231948 and 2131231937. Code that uses one name does not
		 * get the other's drawable.
		 */
		public static final int textpricker_fonts_icon_add_grey = 2131231948;
		public static final int texture_anchor = 2131231949;
		public static final int texture_bo_play_pattern = 2131231950;
		public static final int texture_bricks = 2131231951;
		public static final int texture_cloth1 = 2131231952;
		public static final int texture_cloth2 = 2131231953;
		public static final int texture_denim = 2131231954;
		public static final int texture_dollar = 2131231955;
		public static final int texture_flower1 = 2131231956;
		public static final int texture_girly1 = 2131231957;
		public static final int texture_girly2 = 2131231958;
		public static final int texture_girly3 = 2131231959;
		public static final int texture_girly4 = 2131231960;
		public static final int texture_girly5 = 2131231961;
		public static final int texture_grass1 = 2131231962;
		public static final int texture_greyfloral = 2131231963;
		public static final int texture_hearts1 = 2131231964;
		public static final int texture_hearts2 = 2131231965;
		public static final int texture_hearts3 = 2131231966;
		public static final int texture_japanese1 = 2131231967;
		public static final int texture_japanese2 = 2131231968;
		public static final int texture_japanese3 = 2131231969;
		public static final int texture_leaves1 = 2131231970;
		public static final int texture_leaves2 = 2131231971;
		public static final int texture_metal1 = 2131231972;
		public static final int texture_metal2 = 2131231973;
		public static final int texture_mooning = 2131231974;
		public static final int texture_polonez_car = 2131231975;
		public static final int texture_pool_table = 2131231976;
		public static final int texture_psychodelic1 = 2131231977;
		public static final int texture_psychodelic2 = 2131231978;
		public static final int texture_psychodelic3 = 2131231979;
		public static final int texture_radioactive = 2131231980;
		/**
		 * This is the last and highest value in the class, 2131231981. A field added after it
		 * under this ordering would take 2131231982.
		 */
		public static final int texture_rings1 = 2131231981;
	}
}
