package com.ixneren.collagemaker.lib;

/**
 * Resource ids, laid out like a generated R class.
 */
public final class ResourceIds {
    
    
    /**
     * Every value below is a literal int id. Ids whose name comes later alphabetically are higher
     * within a prefix group, so declaration order says nothing about numeric order. Look a value
     * up by its name, never by its position in this list.
     */
    public static final class DrawableIds {
        
        /**
         * Every id here has the same top 16 bits, 0x7F08, and only the low 16 bits differ.
         * Example: 2131231321 = 0x7F080000 + 601 = 0x7F080259.
         */
        public static final int l_rect_1 = 2131231321;
        public static final int l_rect_2_h = 2131231322;
        public static final int l_rect_2_v = 2131231323;
        public static final int l_rect_3_h = 2131231324;
        /**
         * This id, 2131231330, is higher than the three-panel ids declared after it. The ids sort
         * by name (h, lrr, lrr2, rrl, ubb, uub, v = 1324 to 1330), not by their order in this
         * list.
         */
        public static final int l_rect_3_v = 2131231330;
        public static final int l_rect_3_rrl = 2131231327;
        public static final int l_rect_3_lrr = 2131231325;
        public static final int l_rect_3_lrr2 = 2131231326;
        public static final int l_rect_3_uub = 2131231329;
        public static final int l_rect_3_ubb = 2131231328;
        /**
         * The four-panel ids run from 1331 (lrrr) to 1340 (uuub2) in name order. Swapping two
         * lines here leaves every value unchanged.
         */
        public static final int l_rect_4_sq = 2131231333;
        public static final int l_rect_4_sqs = 2131231334;        
        public static final int l_rect_4_unevenh = 2131231337;        
        public static final int l_rect_4_unevenv = 2131231338;
        public static final int l_rect_4_lrrr = 2131231331;
        public static final int l_rect_4_uuub = 2131231339;
        public static final int l_rect_4_rrrl = 2131231332;
        public static final int l_rect_4_ubbb = 2131231335;
        public static final int l_rect_4_uuub2 = 2131231340;
        public static final int l_rect_4_ubbb2 = 2131231336;
        public static final int l_rect_5_23h = 2131231343;
        public static final int l_rect_5_23v = 2131231344;
        public static final int l_rect_5_32h = 2131231345;
        public static final int l_rect_5_32v = 2131231346;
        public static final int l_rect_5_122v = 2131231341;
        public static final int l_rect_5_212v = 2131231342;
        public static final int l_rect_5_4sbrv = 2131231348;
        public static final int l_rect_5_4sbrh = 2131231347;
        public static final int l_rect_5_sqtl = 2131231350;
        public static final int l_rect_5_sqbr = 2131231349;        
        public static final int l_rect_6_24h = 2131231355;
        public static final int l_rect_6_24v = 2131231356;
        public static final int l_rect_6_33h = 2131231357;
        public static final int l_rect_6_33v = 2131231358;
        public static final int l_rect_6_1x1rh = 2131231351;
        public static final int l_rect_6_1x1rv = 2131231353;
        public static final int l_rect_6_1x1rhv = 2131231352;
        public static final int l_rect_6_1x1rvh = 2131231354;
        public static final int l_rect_7_4bl = 2131231359;
        public static final int l_rect_7_4br = 2131231360;
    
        /**
         * The circle ids (1283 to 1295) are lower than the rect ids above them. In name order the
         * groups run l_circle, l_diagonal, l_heart, l_rect, l_star.
         */
        public static final int l_circle_1_c = 2131231283;
        public static final int l_circle_2_h = 2131231285;
        public static final int l_circle_2_v = 2131231286;
        public static final int l_circle_2_d1 = 2131231284;
        public static final int l_circle_2_vrect = 2131231287;
        public static final int l_circle_2_vrect2 = 2131231288;
        public static final int l_circle_3_eqtri1 = 2131231290;
        public static final int l_circle_3_eqtri2 = 2131231291;
        public static final int l_circle_3_2vrect = 2131231289;
        public static final int l_circle_3_lgtri1 = 2131231292;
        public static final int l_circle_4_eq = 2131231293;
        public static final int l_circle_4_tri = 2131231294;
        public static final int l_circle_5_eq = 2131231295;
    
        public static final int l_heart_1_c = 2131231318;
        public static final int l_heart_2_half = 2131231320;
        public static final int l_heart_2_broken = 2131231319;
    
        /**
         * The diagonal ids fill 1296 to 1317 without a gap, between the last circle id (1295) and
         * the first heart id (1318).
         */
        public static final int l_diagonal_2_d2lr1 = 2131231296;
        public static final int l_diagonal_2_d2lr2 = 2131231297;
        public static final int l_diagonal_2_d2tb1 = 2131231298;
        public static final int l_diagonal_2_d2tb2 = 2131231299;
        public static final int l_diagonal_2_d2trbl = 2131231301;
        public static final int l_diagonal_2_d2tlbr = 2131231300;
        public static final int l_diagonal_3_d3pyr1 = 2131231305;
        public static final int l_diagonal_3_d3pyr2 = 2131231306;
        public static final int l_diagonal_3_d3t1 = 2131231307;
        public static final int l_diagonal_3_d3vlns1 = 2131231308;
        public static final int l_diagonal_3_d3vlns2 = 2131231309;
        public static final int l_diagonal_3_d3hlns1 = 2131231303;
        public static final int l_diagonal_3_d3hlns2 = 2131231304;
        public static final int l_diagonal_3_d3diamond1 = 2131231302;
        public static final int l_diagonal_4_d4x = 2131231311;
        public static final int l_diagonal_4_d4hsln1 = 2131231310;
        public static final int l_diagonal_4_rot1 = 2131231312;
        public static final int l_diagonal_5_d5diamond1 = 2131231313;
        public static final int l_diagonal_6_d6xrisxros1 = 2131231314;
        public static final int l_diagonal_6_d6xrisxros2 = 2131231315;
        public static final int l_diagonal_8_d8xrisxros1 = 2131231316;
        public static final int l_diagonal_8_d8xrisxros2 = 2131231317;
        
        public static final int ic_add = 2131231035;
        public static final int ic_text = 2131231176;
        public static final int ic_sticker = 2131231168;
    
        /**
         * The crop ids sort by name too. crop_badge_3 (960) is declared before crop_badge_2 (959)
         * but has the higher value.
         */
        public static final int crop_rect = 2131230968;
        public static final int crop_circle = 2131230961;
        public static final int crop_cloud = 2131230962;
        public static final int crop_heart = 2131230965;
        public static final int crop_diamond = 2131230964;
        public static final int crop_club = 2131230963;
        public static final int crop_spade = 2131230975;
        public static final int crop_star = 2131230976;
        public static final int crop_triangle = 2131230977;
        public static final int crop_puzzle_1 = 2131230966;
        public static final int crop_puzzle_2 = 2131230967;
        public static final int crop_badge = 2131230958;
        public static final int crop_badge_3 = 2131230960;
        public static final int crop_badge_2 = 2131230959;
        public static final int crop_arrow = 2131230957;
    
        public static final int ic_3dots = 2131231026;
    
        /**
         * The skull, swirl, tree, velvet and wood textures take 1982 to 1993. The textures set in
         * the static block take 1949 to 1981, just below them, so both sets form one name-ordered
         * run.
         */
        public static final int texture_skull1 = 2131231982;
        public static final int texture_skull2 = 2131231983;
        public static final int texture_skull3 = 2131231984;
        public static final int texture_spade = 2131231985;
        public static final int texture_swirl1 = 2131231986;
        public static final int texture_tree1 = 2131231987;
        public static final int texture_tree2 = 2131231988;
        public static final int texture_tree3 = 2131231989;
        public static final int texture_velvet = 2131231990;
        public static final int texture_wood1 = 2131231991;
        public static final int texture_wood2 = 2131231992;
        public static final int texture_wood3 = 2131231993;
        /**
         * The horizontal tip (1994) sorts before the vertical one (1995), even though the vertical
         * one is declared first.
         */
        public static final int tip_drag_to_reorder_vertical = 2131231995;
        public static final int tip_drag_to_reorder_horizontal = 2131231994;
    
        public static final int tooltip_frame_dark = 2131231997;
        public static final int tooltip_frame_light = 2131231998;
        /**
         * layout_0 (1390) comes right after the last l_star id set in the static block (1389).
         */
        public static final int layout_0 = 2131231390;
        public static final int ic_layout = 2131231114;
        public static final int ic_play = 2131231140;
        public static final int ic_stop = 2131231170;
        
        public static final int ic_frame = 2131231108;
        public static final int ic_sm = 2131231163;
        /**
         * The four video_play ids rise in name order: play 2027, normal 2028, overlay 2029,
         * pressed 2030.
         */
        public static final int video_play = 2131232027;
        public static final int video_play_overlay = 2131232029;
        public static final int video_play_normal = 2131232028;
        public static final int video_play_pressed = 2131232030;
    
        public static final int ic_cancel = 2131231058;
        public static final int vrl_ic_cancel = 2131232032;
        public static final int vrl_ic_accept = 2131232031;
        public static final int vrl_ic_hare = 2131232033;
        public static final int vrl_ic_turtle = 2131232034;
    
        public static final int ic_error_black = 2131231095;
    
        public static final int ic_fill= 2131231101;
        public static final int ic_margin = 2131231119;
        public static final int ic_picture = 2131231138;
        
        public static final int ic_animation = 2131231041;
        public static final int ic_border = 2131231050;
    
        public static final int color_picker = 2131230880;
    
        public static final int trim_activity_background_button = 2131231999;
        
        public static final int ic_template = 2131231175;
        
        public static final int gallery_missing_thumbnail = 2131231011;
    
        public static final int ic_search = 2131231155;
        public static final int vcm_promo_overlay = 2131232026;
        public static final int toolbar_top_shadow = 2131231996;
        public static final int ic_add_picture = 2131231036;
        public static final int ic_music = 2131231124;
        public static final int ic_music_none = 2131231125;
        public static final int ic_music_small = 2131231126;
        public static final int ic_music_small_new = 2131231127;
        public static final int ic_instagram = 2131231111;
        public static final int ic_facebook= 2131231098;
        public static final int fe_promo_overlay = 2131230996;
    
        public static final int ic_patch = 2131231135;
        public static final int underwater_bubble = 2131232025;
        public static final int underwater_bg = 2131232024;
        
        /**
         * The tx_ ids declared in the three groups below form a single run from 2000 to 2023. The
         * groups interleave by value. For example, silent_movie (2017) falls between sidelines
         * (2016) and simple_fade (2018).
         */
        public static final int tx_ripple = 2131232013;
        public static final int tx_blinds = 2131232000;
        public static final int tx_simple_fade = 2131232018;
        public static final int tx_circle = 2131232001;
        public static final int tx_zoom = 2131232023;
        public static final int tx_disintegrate = 2131232003;
        public static final int tx_infinity = 2131232008;
        public static final int tx_rising_lines = 2131232014;
        public static final int tx_letter_wave = 2131232009;
        public static final int tx_sidelines = 2131232016;
        public static final int tx_reveal = 2131232012;
        public static final int tx_scatter = 2131232015;
    
        public static final int tx_dropping_letters = 2131232004;
        public static final int tx_typing = 2131232022;
        public static final int tx_sumo = 2131232021;
        public static final int tx_negative = 2131232010;
        public static final int tx_dropping_words = 2131232005;
        public static final int tx_popping_letters = 2131232011;
        public static final int tx_star_wars = 2131232019;
        public static final int tx_heart = 2131232007;
        public static final int tx_headlines = 2131232006;
        public static final int tx_silent_movie = 2131232017;
    
        /**
         * tx_creadits is placed by its name as spelled, so it gets 2002, between tx_circle (2001)
         * and tx_disintegrate (2003).
         */
        public static final int tx_creadits = 2131232002;
        public static final int tx_subtitle = 2131232020;
        
        public static final int whatsnew_titles = 2131232035;

        static {
            // These assignments run when DrawableIds is initialized, not at compile time. A field
            // that gets its value here is not a constant variable. Other classes read it at run
            // time instead of inlining it, and it cannot be used as a switch case label. The
            // fields declared above with literal initializers are constants: callers copy their
            // values in when compiled, so changing one needs those callers rebuilt.
            l_rect_7_4tl = 2131231361;
            l_rect_7_4tr = 2131231362;
            l_rect_7_blh = 2131231363;
            l_rect_7_blv = 2131231364;
            l_rect_7_brh = 2131231365;
            l_rect_7_brv = 2131231366;
            l_rect_7_tlh = 2131231367;
            l_rect_7_tlv = 2131231368;
            l_rect_7_trh = 2131231369;
            l_rect_7_trv = 2131231370;
            // The eight-panel ids (1371 to 1378) continue directly from the last seven-panel id
            // (1370). The rect run ends at 1381 with l_rect_9_333t.
            l_rect_8_24 = 2131231371;
            l_rect_8_33tlhbrh = 2131231372;
            l_rect_8_33trhblh = 2131231373;
            l_rect_8_42 = 2131231374;
            l_rect_8_largebl = 2131231375;
            l_rect_8_largebr = 2131231376;
            l_rect_8_largetl = 2131231377;
            l_rect_8_largetr = 2131231378;
            l_rect_9_33 = 2131231379;
            l_rect_9_333b = 2131231380;
            l_rect_9_333t = 2131231381;
            // The star ids (1382 to 1389) follow the last rect id in name order, ending with
            // l_star_4_p9_eq.
            l_star_1_p5 = 2131231382;
            l_star_1_p6 = 2131231383;
            l_star_1_p7 = 2131231384;
            l_star_1_p8 = 2131231385;
            l_star_1_p9 = 2131231386;
            l_star_2_p9_p5 = 2131231387;
            l_star_4_p4_eq = 2131231388;
            l_star_4_p9_eq = 2131231389;
            movie_overlay = 2131231404;
            notification_icon = 2131231417;
            photopicker_ic_gallery = 2131231534;
            photosuite_drawer_ic_pcm_grey = 2131231557;
            photosuite_drawer_ic_sm_grey = 2131231558;
            photosuite_fc2_promo_icon = 2131231577;
            photosuite_placeholder_doclist_icon = 2131231593;
            // The s_ ids rise in name order but leave gaps, for example 1608 then 1610. A value
            // here can't be worked out from its neighbours. It has to be copied as given.
            s_beater = 2131231608;
            s_blackfade = 2131231610;
            s_dropintohole = 2131231613;
            s_flipper = 2131231615;
            s_largepan = 2131231616;
            s_onebyone = 2131231620;
            s_rotate3d = 2131231623;
            s_rotatein = 2131231624;
            s_slider = 2131231626;
            s_whitefade = 2131231634;
            shape_circles1 = 2131231646;
            shape_curvy1 = 2131231647;
            shape_rrect1 = 2131231648;
            shape_rrect2 = 2131231649;
            // The template icon ids run from 1868 to 1921 in name order. The templates_ names come
            // after all the template_ names, so they take 1909 onward.
            template_awesome_icon = 2131231868;
            template_be_happy_icon = 2131231869;
            template_beautiful_day_icon = 2131231870;
            template_best_friends_forever_2_icon = 2131231871;
            template_birthday_1_1_icon = 2131231872;
            template_birthday_1_2_icon = 2131231873;
            template_birthday_1_3_icon = 2131231874;
            template_birthday_1_4_icon = 2131231875;
            template_birthday_1_5_icon = 2131231876;
            template_birthday_1_6_icon = 2131231877;
            template_board_1_icon = 2131231878;
            template_board_2_icon = 2131231879;
            template_board_3_icon = 2131231880;
            template_board_4_icon = 2131231881;
            template_board_5_icon = 2131231882;
            template_board_6_icon = 2131231883;
            template_happy_birthday_icon = 2131231884;
            template_happy_easter_icon = 2131231885;
            template_hello_weekend_icon = 2131231886;
            template_holes_love_icon_1 = 2131231887;
            template_holes_love_icon_2 = 2131231888;
            template_holes_love_icon_3 = 2131231889;
            template_holes_love_icon_4 = 2131231890;
            template_i_like_you_icon = 2131231891;
            template_new_year_2017_icon = 2131231892;
            template_uandme_2_icon = 2131231893;
            template_valentines_1_1_icon = 2131231894;
            template_valentines_1_2_icon = 2131231895;
            template_wall_1_icon = 2131231896;
            template_wall_2_icon = 2131231897;
            template_wall_3_icon = 2131231898;
            template_wall_4_icon = 2131231899;
            template_wall_5_icon = 2131231900;
            template_wall_6_icon = 2131231901;
            template_wanted_1_icon = 2131231902;
            template_wanted_2_icon = 2131231903;
            template_wanted_3_icon = 2131231904;
            template_wanted_4_icon = 2131231905;
            template_wanted_5_icon = 2131231906;
            template_wanted_6_icon = 2131231907;
            template_warm_winter_icon = 2131231908;
            templates_valentines_2016_happy_valentines_icon = 2131231909;
            templates_valentines_2016_i_love_u_icon = 2131231910;
            templates_valentines_2016_i_love_you_forever_icon = 2131231911;
            templates_valentines_2016_love_birds_icon = 2131231912;
            templates_xmas_2015_1_icon = 2131231913;
            templates_xmas_2015_2_icon = 2131231914;
            templates_xmas_2015_3_icon = 2131231915;
            templates_xmas_2015_4_icon = 2131231916;
            templates_xmas_2015_5_icon = 2131231917;
            templates_xmas_2015_6_1_icon = 2131231918;
            templates_xmas_2015_6_2_icon = 2131231919;
            templates_xmas_2015_6_3_icon = 2131231920;
            templates_xmas_2015_6_4_icon = 2131231921;
            // The textures assigned here run from 1949 (anchor) to 1981 (rings1). The last one is
            // exactly one below texture_skull1 (1982), declared above.
            texture_anchor = 2131231949;
            texture_bo_play_pattern = 2131231950;
            texture_bricks = 2131231951;
            texture_cloth1 = 2131231952;
            texture_cloth2 = 2131231953;
            texture_denim = 2131231954;
            texture_dollar = 2131231955;
            texture_flower1 = 2131231956;
            texture_girly1 = 2131231957;
            texture_girly2 = 2131231958;
            texture_girly3 = 2131231959;
            texture_girly4 = 2131231960;
            texture_girly5 = 2131231961;
            texture_grass1 = 2131231962;
            texture_greyfloral = 2131231963;
            texture_hearts1 = 2131231964;
            texture_hearts2 = 2131231965;
            texture_hearts3 = 2131231966;
            texture_japanese1 = 2131231967;
            texture_japanese2 = 2131231968;
            texture_japanese3 = 2131231969;
            texture_leaves1 = 2131231970;
            texture_leaves2 = 2131231971;
            texture_metal1 = 2131231972;
            texture_metal2 = 2131231973;
            texture_mooning = 2131231974;
            texture_polonez_car = 2131231975;
            texture_pool_table = 2131231976;
            texture_psychodelic1 = 2131231977;
            texture_psychodelic2 = 2131231978;
            texture_psychodelic3 = 2131231979;
            texture_radioactive = 2131231980;
            texture_rings1 = 2131231981;
        }
    }
}
