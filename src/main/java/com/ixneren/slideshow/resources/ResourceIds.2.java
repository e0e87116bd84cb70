package com.ixneren.slideshow.resources;

/**
 * This class groups integer ID constants by kind into nested classes. The two groups use separate
 * number ranges: Style runs from 2131755239 to 2131755518, and the initialized StringIds fields
 * run from 2131689472 to 2131689597. Because the ranges do not overlap, a Style value never equals
 * an initialized StringIds value. The field names are the public identifiers that other code
 * compiles against, so renaming one changes it for every user.
 */
public final class ResourceIds {

	/**
	 * Style IDs. Every field here except FullWithLightDialog is a compile-time constant, so code
	 * compiled against these fields holds its own copy of each number. If a value changes here and
	 * the callers are not recompiled, they keep using the old number. From SeekBarLabel to
	 * tooltip_bubble_text the values rise by one per field in declaration order, from 2131755304
	 * to 2131755518. The only break is noted at TransparentTheme, so no two styles share an ID.
	 */
	public static final class Style {
		/**
		 * This is a blank final, and the static block below holds its only assignment. Java
		 * requires exactly one assignment there before class initialization finishes, so a second
		 * assignment or an initializer on this line would not compile. Its value, 2131755239, is
		 * 65 below SeekBarLabel's 2131755304, so it sits outside the run of consecutive values
		 * that follows.
		 */
		public static final int FullWithLightDialog;
		public static final int SeekBarLabel = 2131755304;
		public static final int SoundPicker_EditSoundAudioFileInfoOverlayText = 2131755305;
		public static final int SoundPicker_EditSoundHorizontalDividerBottom = 2131755306;
		public static final int SoundPicker_EditSoundHorizontalDividerTop = 2131755307;
		public static final int SoundPicker_EditSoundToolbarBackground = 2131755308;
		public static final int SoundPicker_VerticalDividerForList = 2131755309;
		public static final int TextAppearance_AppCompat = 2131755310;
		public static final int TextAppearance_AppCompat_Body1 = 2131755311;
		public static final int TextAppearance_AppCompat_Body2 = 2131755312;
		public static final int TextAppearance_AppCompat_Button = 2131755313;
		public static final int TextAppearance_AppCompat_Caption = 2131755314;
		public static final int TextAppearance_AppCompat_Display1 = 2131755315;
		public static final int TextAppearance_AppCompat_Display2 = 2131755316;
		public static final int TextAppearance_AppCompat_Display3 = 2131755317;
		public static final int TextAppearance_AppCompat_Display4 = 2131755318;
		public static final int TextAppearance_AppCompat_Headline = 2131755319;
		public static final int TextAppearance_AppCompat_Inverse = 2131755320;
		public static final int TextAppearance_AppCompat_Large = 2131755321;
		public static final int TextAppearance_AppCompat_Large_Inverse = 2131755322;
		public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131755323;
		public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131755324;
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131755325;
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131755326;
		public static final int TextAppearance_AppCompat_Medium = 2131755327;
		public static final int TextAppearance_AppCompat_Medium_Inverse = 2131755328;
		public static final int TextAppearance_AppCompat_Menu = 2131755329;
		public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131755330;
		public static final int TextAppearance_AppCompat_SearchResult_Title = 2131755331;
		public static final int TextAppearance_AppCompat_Small = 2131755332;
		public static final int TextAppearance_AppCompat_Small_Inverse = 2131755333;
		public static final int TextAppearance_AppCompat_Subhead = 2131755334;
		public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131755335;
		public static final int TextAppearance_AppCompat_Title = 2131755336;
		public static final int TextAppearance_AppCompat_Title_Inverse = 2131755337;
		public static final int TextAppearance_AppCompat_Tooltip = 2131755338;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131755339;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131755340;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131755341;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131755342;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131755343;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131755344;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131755345;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131755346;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131755347;
		public static final int TextAppearance_AppCompat_Widget_Button = 2131755348;
		public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131755349;
		public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131755350;
		public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131755351;
		public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131755352;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131755353;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131755354;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131755355;
		public static final int TextAppearance_AppCompat_Widget_Switch = 2131755356;
		public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131755357;
		public static final int TextAppearance_Compat_Notification = 2131755358;
		public static final int TextAppearance_Compat_Notification_Info = 2131755359;
		public static final int TextAppearance_Compat_Notification_Info_Media = 2131755360;
		public static final int TextAppearance_Compat_Notification_Line2 = 2131755361;
		public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755362;
		public static final int TextAppearance_Compat_Notification_Media = 2131755363;
		public static final int TextAppearance_Compat_Notification_Time = 2131755364;
		public static final int TextAppearance_Compat_Notification_Time_Media = 2131755365;
		public static final int TextAppearance_Compat_Notification_Title = 2131755366;
		public static final int TextAppearance_Compat_Notification_Title_Media = 2131755367;
		public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131755368;
		public static final int TextAppearance_Design_Counter = 2131755369;
		public static final int TextAppearance_Design_Counter_Overflow = 2131755370;
		public static final int TextAppearance_Design_Error = 2131755371;
		public static final int TextAppearance_Design_Hint = 2131755372;
		public static final int TextAppearance_Design_Snackbar_Message = 2131755373;
		public static final int TextAppearance_Design_Tab = 2131755374;
		public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131755375;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131755376;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131755377;
		public static final int Theme_AppCompat = 2131755378;
		public static final int Theme_AppCompat_CompactMenu = 2131755379;
		public static final int Theme_AppCompat_DayNight = 2131755380;
		public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131755381;
		public static final int Theme_AppCompat_DayNight_Dialog = 2131755382;
		public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131755383;
		public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131755384;
		public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131755385;
		public static final int Theme_AppCompat_DayNight_NoActionBar = 2131755386;
		public static final int Theme_AppCompat_Dialog = 2131755387;
		public static final int Theme_AppCompat_Dialog_Alert = 2131755388;
		public static final int Theme_AppCompat_Dialog_MinWidth = 2131755389;
		public static final int Theme_AppCompat_DialogWhenLarge = 2131755390;
		public static final int Theme_AppCompat_Light = 2131755391;
		public static final int Theme_AppCompat_Light_DarkActionBar = 2131755392;
		public static final int Theme_AppCompat_Light_Dialog = 2131755393;
		public static final int Theme_AppCompat_Light_Dialog_Alert = 2131755394;
		public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131755395;
		public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131755396;
		public static final int Theme_AppCompat_Light_NoActionBar = 2131755397;
		public static final int Theme_AppCompat_NoActionBar = 2131755398;
		public static final int Theme_Design = 2131755399;
		public static final int Theme_Design_BottomSheetDialog = 2131755400;
		public static final int Theme_Design_Light = 2131755401;
		public static final int Theme_Design_Light_BottomSheetDialog = 2131755402;
		public static final int Theme_Design_Light_NoActionBar = 2131755403;
		public static final int Theme_Design_NoActionBar = 2131755404;
		public static final int Theme_IAPTheme = 2131755405;
		public static final int ThemeOverlay_AppCompat = 2131755406;
		public static final int ThemeOverlay_AppCompat_ActionBar = 2131755407;
		public static final int ThemeOverlay_AppCompat_Dark = 2131755408;
		public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131755409;
		public static final int ThemeOverlay_AppCompat_Dialog = 2131755410;
		public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131755411;
		public static final int ThemeOverlay_AppCompat_Light = 2131755412;
		/**
		 * The numbering jumps here. ThemeOverlay_AppCompat_Light is 2131755412 and
		 * TransparentTheme is 2131755415, so no field in this class holds 2131755413 or
		 * 2131755414. Any other field's value still differs from its predecessor's by exactly one.
		 */
		public static final int TransparentTheme = 2131755415;
		public static final int Widget_AppCompat_ActionBar = 2131755416;
		public static final int Widget_AppCompat_ActionBar_Solid = 2131755417;
		public static final int Widget_AppCompat_ActionBar_TabBar = 2131755418;
		public static final int Widget_AppCompat_ActionBar_TabText = 2131755419;
		public static final int Widget_AppCompat_ActionBar_TabView = 2131755420;
		public static final int Widget_AppCompat_ActionButton = 2131755421;
		public static final int Widget_AppCompat_ActionButton_CloseMode = 2131755422;
		public static final int Widget_AppCompat_ActionButton_Overflow = 2131755423;
		public static final int Widget_AppCompat_ActionMode = 2131755424;
		public static final int Widget_AppCompat_ActivityChooserView = 2131755425;
		public static final int Widget_AppCompat_AutoCompleteTextView = 2131755426;
		public static final int Widget_AppCompat_Button = 2131755427;
		public static final int Widget_AppCompat_Button_Borderless = 2131755428;
		public static final int Widget_AppCompat_Button_Borderless_Colored = 2131755429;
		public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131755430;
		public static final int Widget_AppCompat_Button_Colored = 2131755431;
		public static final int Widget_AppCompat_Button_Small = 2131755432;
		public static final int Widget_AppCompat_ButtonBar = 2131755433;
		public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131755434;
		public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131755435;
		public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131755436;
		public static final int Widget_AppCompat_CompoundButton_Switch = 2131755437;
		public static final int Widget_AppCompat_DrawerArrowToggle = 2131755438;
		public static final int Widget_AppCompat_DropDownItem_Spinner = 2131755439;
		public static final int Widget_AppCompat_EditText = 2131755440;
		public static final int Widget_AppCompat_ImageButton = 2131755441;
		public static final int Widget_AppCompat_Light_ActionBar = 2131755442;
		public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131755443;
		public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131755444;
		public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131755445;
		public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131755446;
		public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131755447;
		public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131755448;
		public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131755449;
		public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131755450;
		public static final int Widget_AppCompat_Light_ActionButton = 2131755451;
		public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131755452;
		public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131755453;
		public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131755454;
		public static final int Widget_AppCompat_Light_ActivityChooserView = 2131755455;
		public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131755456;
		public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131755457;
		public static final int Widget_AppCompat_Light_ListPopupWindow = 2131755458;
		public static final int Widget_AppCompat_Light_ListView_DropDown = 2131755459;
		public static final int Widget_AppCompat_Light_PopupMenu = 2131755460;
		public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131755461;
		public static final int Widget_AppCompat_Light_SearchView = 2131755462;
		public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131755463;
		public static final int Widget_AppCompat_ListMenuView = 2131755464;
		public static final int Widget_AppCompat_ListPopupWindow = 2131755465;
		public static final int Widget_AppCompat_ListView = 2131755466;
		public static final int Widget_AppCompat_ListView_DropDown = 2131755467;
		public static final int Widget_AppCompat_ListView_Menu = 2131755468;
		public static final int Widget_AppCompat_PopupMenu = 2131755469;
		public static final int Widget_AppCompat_PopupMenu_Overflow = 2131755470;
		public static final int Widget_AppCompat_PopupWindow = 2131755471;
		public static final int Widget_AppCompat_ProgressBar = 2131755472;
		public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131755473;
		public static final int Widget_AppCompat_RatingBar = 2131755474;
		public static final int Widget_AppCompat_RatingBar_Indicator = 2131755475;
		public static final int Widget_AppCompat_RatingBar_Small = 2131755476;
		public static final int Widget_AppCompat_SearchView = 2131755477;
		public static final int Widget_AppCompat_SearchView_ActionBar = 2131755478;
		public static final int Widget_AppCompat_SeekBar = 2131755479;
		public static final int Widget_AppCompat_SeekBar_Discrete = 2131755480;
		public static final int Widget_AppCompat_Spinner = 2131755481;
		public static final int Widget_AppCompat_Spinner_DropDown = 2131755482;
		public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131755483;
		public static final int Widget_AppCompat_Spinner_Underlined = 2131755484;
		public static final int Widget_AppCompat_TextView_SpinnerItem = 2131755485;
		public static final int Widget_AppCompat_Toolbar = 2131755486;
		public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131755487;
		public static final int Widget_Compat_NotificationActionContainer = 2131755488;
		public static final int Widget_Compat_NotificationActionText = 2131755489;
		public static final int Widget_Design_AppBarLayout = 2131755490;
		public static final int Widget_Design_BottomNavigationView = 2131755491;
		public static final int Widget_Design_BottomSheet_Modal = 2131755492;
		public static final int Widget_Design_CollapsingToolbar = 2131755493;
		public static final int Widget_Design_CoordinatorLayout = 2131755494;
		public static final int Widget_Design_FloatingActionButton = 2131755495;
		public static final int Widget_Design_NavigationView = 2131755496;
		public static final int Widget_Design_ScrimInsetsFrameLayout = 2131755497;
		public static final int Widget_Design_Snackbar = 2131755498;
		public static final int Widget_Design_TabLayout = 2131755499;
		public static final int Widget_Design_TextInputLayout = 2131755500;
		/**
		 * The com_facebook_ styles continue the same run without a break, so
		 * com_facebook_activity_theme is 2131755501 and tooltip_bubble_text ends the run at
		 * 2131755518.
		 */
		public static final int com_facebook_activity_theme = 2131755501;
		public static final int com_facebook_auth_dialog = 2131755502;
		public static final int com_facebook_auth_dialog_instructions_textview = 2131755503;
		public static final int com_facebook_button = 2131755504;
		public static final int com_facebook_button_like = 2131755505;
		public static final int com_facebook_button_send = 2131755506;
		public static final int com_facebook_button_share = 2131755507;
		public static final int com_facebook_loginview_default_style = 2131755508;
		public static final int com_facebook_loginview_silver_style = 2131755509;
		public static final int content_packs_lib_card_action = 2131755510;
		public static final int content_packs_lib_card_header = 2131755511;
		public static final int noActivityAnimationTransparentTheme = 2131755512;
		public static final int selectableItemBackground = 2131755513;
		public static final int textpicker_EditEventCustomActionButton = 2131755514;
		public static final int textpicker_EditEventCustomActionButtonImage = 2131755515;
		public static final int textpicker_EditEventCustomActionButtonText = 2131755516;
		public static final int textpicker_black_listview = 2131755517;
		public static final int tooltip_bubble_text = 2131755518;

		static {
			// Assigning the value here rather than at the declaration keeps FullWithLightDialog
			// from being a compile-time constant. Other classes read it at run time instead of
			// copying 2131755239 into their own compiled code, and the first read runs this
			// class's static initialization. Unlike the fields with inline values, it cannot be
			// used as a switch case label or as an annotation element value.
			FullWithLightDialog = 2131755239;
		}

	}
	/**
	 * String IDs. The values that are set rise with declaration order, but the step between
	 * neighbours varies. For example, account_details is 2131689505 and action_save is 2131689507,
	 * while app_name_new_long is 2131689526 and app_slogan is 2131689529. A value cannot be worked
	 * out from a field's position; it has to be read from its own line.
	 */
	public static final class StringIds {

		/**
		 * This is the lowest value in the string range, 2131689472, and _1_30 follows it at
		 * 2131689473. Identifiers such as X_selected and _1_30 are used exactly as spelled,
		 * because Java allows a leading underscore or capital.
		 */
		public static final int X_selected = 2131689472;
		public static final int _1_30 = 2131689473;
		public static final int abc_action_bar_home_description = 2131689474;
		public static final int abc_action_bar_up_description = 2131689475;
		public static final int abc_action_menu_overflow_description = 2131689476;
		public static final int abc_action_mode_done = 2131689477;
		public static final int abc_activity_chooser_view_see_all = 2131689478;
		public static final int abc_activitychooserview_choose_application = 2131689479;
		public static final int abc_capital_off = 2131689480;
		public static final int abc_capital_on = 2131689481;
		public static final int abc_font_family_body_1_material = 2131689482;
		public static final int abc_font_family_body_2_material = 2131689483;
		public static final int abc_font_family_button_material = 2131689484;
		public static final int abc_font_family_caption_material = 2131689485;
		public static final int abc_font_family_display_1_material = 2131689486;
		public static final int abc_font_family_display_2_material = 2131689487;
		public static final int abc_font_family_display_3_material = 2131689488;
		public static final int abc_font_family_display_4_material = 2131689489;
		public static final int abc_font_family_headline_material = 2131689490;
		public static final int abc_font_family_menu_material = 2131689491;
		public static final int abc_font_family_subhead_material = 2131689492;
		public static final int abc_font_family_title_material = 2131689493;
		public static final int abc_search_hint = 2131689494;
		public static final int abc_searchview_description_clear = 2131689495;
		public static final int abc_searchview_description_query = 2131689496;
		public static final int abc_searchview_description_search = 2131689497;
		public static final int abc_searchview_description_submit = 2131689498;
		public static final int abc_searchview_description_voice = 2131689499;
		public static final int abc_shareactionprovider_share_with = 2131689500;
		public static final int abc_shareactionprovider_share_with_application = 2131689501;
		public static final int abc_toolbar_collapse_description = 2131689502;
		public static final int about = 2131689503;
		public static final int account = 2131689504;
		public static final int account_details = 2131689505;
		public static final int action_edit;
		public static final int action_save = 2131689507;
		public static final int action_share;
		public static final int activate;
		public static final int ad = 2131689511;
		public static final int add_collage_dialog_message;
		public static final int add_collage_dialog_title;
		public static final int add_your_own_caption = 2131689514;
		public static final int add_your_own_logo;
		public static final int ads_removed_successfully;
		public static final int adslib_like_this_app = 2131689517;
		public static final int adslib_please_plus_one = 2131689518;
		public static final int adslib_please_support_our_team = 2131689519;
		public static final int adslib_plus_one_us = 2131689520;
		public static final int afternoon = 2131689521;
		public static final int animate_image = 2131689522;
		public static final int app_name;
		public static final int app_name_long_new = 2131689524;
		public static final int app_name_new = 2131689525;
		public static final int app_name_new_long = 2131689526;
		public static final int app_slogan = 2131689529;
		public static final int app_slogan_new = 2131689530;
		public static final int appbar_scrolling_view_behavior = 2131689531;
		public static final int automatic = 2131689534;
		public static final int average_slide_time_value;
		public static final int back = 2131689536;
		public static final int background = 2131689537;
		public static final int best_value;
		public static final int bottom_sheet_behavior = 2131689540;
		public static final int brightness = 2131689541;
		public static final int brush = 2131689542;
		public static final int brush_shape = 2131689543;
		public static final int button_free_space;
		public static final int button_reduce_quality;
		public static final int buy_now = 2131689546;
		public static final int buy_pro = 2131689547;
		public static final int camera_not_available = 2131689548;
		public static final int cancel;
		public static final int cancel_subscription = 2131689550;
		public static final int cancelled = 2131689551;
		public static final int cancelling;
		public static final int cant_change_setting_while_rendering;
		public static final int cant_delete_slideshow_being_rendered;
		public static final int center;
		public static final int character_counter_pattern = 2131689557;
		public static final int chat_with_support = 2131689558;
		public static final int christmas_2017_promo_gallery_card = 2131689559;
		public static final int clean = 2131689560;
		public static final int clear;
		public static final int click_to_download_from_google_play_market = 2131689562;
		public static final int clone = 2131689563;
		public static final int cm_needs_upgrade = 2131689564;
		public static final int color;
		/**
		 * From here to common_google_play_services_install_text, the values rise by exactly one
		 * per field, from 2131689568 to 2131689597.
		 */
		public static final int com_crashlytics_android_build_id = 2131689568;
		public static final int com_facebook_device_auth_instructions = 2131689569;
		public static final int com_facebook_image_download_unknown_error = 2131689570;
		public static final int com_facebook_internet_permission_error_message = 2131689571;
		public static final int com_facebook_internet_permission_error_title = 2131689572;
		public static final int com_facebook_like_button_liked = 2131689573;
		public static final int com_facebook_like_button_not_liked = 2131689574;
		public static final int com_facebook_loading = 2131689575;
		public static final int com_facebook_loginview_cancel_action = 2131689576;
		public static final int com_facebook_loginview_log_in_button = 2131689577;
		public static final int com_facebook_loginview_log_in_button_continue = 2131689578;
		public static final int com_facebook_loginview_log_in_button_long = 2131689579;
		public static final int com_facebook_loginview_log_out_action = 2131689580;
		public static final int com_facebook_loginview_log_out_button = 2131689581;
		public static final int com_facebook_loginview_logged_in_as = 2131689582;
		public static final int com_facebook_loginview_logged_in_using_facebook = 2131689583;
		public static final int com_facebook_send_button_text = 2131689584;
		public static final int com_facebook_share_button_text = 2131689585;
		public static final int com_facebook_smart_device_instructions = 2131689586;
		public static final int com_facebook_smart_device_instructions_or = 2131689587;
		public static final int com_facebook_smart_login_confirmation_cancel = 2131689588;
		public static final int com_facebook_smart_login_confirmation_continue_as = 2131689589;
		public static final int com_facebook_smart_login_confirmation_title = 2131689590;
		public static final int com_facebook_tooltip_default = 2131689591;
		public static final int common_code_share = 2131689592;
		public static final int common_google_play_services_enable_button = 2131689593;
		public static final int common_google_play_services_enable_text = 2131689594;
		public static final int common_google_play_services_enable_title = 2131689595;
		public static final int common_google_play_services_install_button = 2131689596;
		public static final int common_google_play_services_install_text = 2131689597;


	}
}
