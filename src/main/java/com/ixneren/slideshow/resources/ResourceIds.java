package com.ixneren.slideshow.resources;


/**
 * Holder for int id constants grouped by kind in nested classes. It is declared final, so it
 * cannot be subclassed. Every field below is a static final int with a literal initializer, which
 * makes it a compile-time constant. javac copies the number into each class that reads it, so
 * editing a value here changes nothing in callers that are already compiled until they are rebuilt
 * too.
 */
public final class ResourceIds {
    /**
     * Style ids. Fields are listed in character-code order of their names, where an underscore
     * sorts after capital letters, but the numbers follow a different order. Position in this list
     * therefore says nothing about a field's value. Values run from 2131755009 to 2131755303, and
     * no value is used twice. Keep them distinct, because two names sharing one value could not be
     * told apart as switch case labels or as map keys. Since they are constant expressions, they
     * are legal as case labels.
     */
    public static final class Style {
        public static final int AlertDialog_AppCompat = 2131755009;
        public static final int AlertDialog_AppCompat_Light = 2131755010;
        public static final int Animation_AppCompat_Dialog = 2131755011;
        public static final int Animation_AppCompat_DropDownUp = 2131755012;
        public static final int Animation_AppCompat_Tooltip = 2131755013;
        public static final int Animation_Design_BottomSheetDialog = 2131755014;
        public static final int AppBaseTheme = 2131755015;
        public static final int AppTheme = 2131755016;
        public static final int AppThemeDark = 2131755017;
        public static final int AppThemeNoActionBar = 2131755018;
        /**
         * Numbering skips here: AppThemeNoActionBar is 2131755018 and this is 2131755021. The ids
         * are not a dense run, so one id cannot be found from another by adding an offset.
         */
        public static final int Base_AlertDialog_AppCompat = 2131755021;
        public static final int Base_AlertDialog_AppCompat_Light = 2131755022;
        public static final int Base_Animation_AppCompat_Dialog = 2131755023;
        public static final int Base_Animation_AppCompat_DropDownUp = 2131755024;
        public static final int Base_Animation_AppCompat_Tooltip = 2131755025;
        public static final int Base_CardView = 2131755026;
        /**
         * First case of name order and value order disagreeing. This field is declared first but
         * holds 2131755028, while the next one holds 2131755027, because "B" sorts before "_".
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 2131755028;
        public static final int Base_DialogWindowTitle_AppCompat = 2131755027;
        public static final int Base_TextAppearance_AppCompat = 2131755029;
        public static final int Base_TextAppearance_AppCompat_Body1 = 2131755030;
        public static final int Base_TextAppearance_AppCompat_Body2 = 2131755031;
        public static final int Base_TextAppearance_AppCompat_Button = 2131755032;
        public static final int Base_TextAppearance_AppCompat_Caption = 2131755033;
        public static final int Base_TextAppearance_AppCompat_Display1 = 2131755034;
        public static final int Base_TextAppearance_AppCompat_Display2 = 2131755035;
        public static final int Base_TextAppearance_AppCompat_Display3 = 2131755036;
        public static final int Base_TextAppearance_AppCompat_Display4 = 2131755037;
        public static final int Base_TextAppearance_AppCompat_Headline = 2131755038;
        public static final int Base_TextAppearance_AppCompat_Inverse = 2131755039;
        public static final int Base_TextAppearance_AppCompat_Large = 2131755040;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131755041;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131755042;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131755043;
        public static final int Base_TextAppearance_AppCompat_Medium = 2131755044;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131755045;
        public static final int Base_TextAppearance_AppCompat_Menu = 2131755046;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 2131755047;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131755048;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131755049;
        public static final int Base_TextAppearance_AppCompat_Small = 2131755050;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131755051;
        public static final int Base_TextAppearance_AppCompat_Subhead = 2131755052;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131755053;
        public static final int Base_TextAppearance_AppCompat_Title = 2131755054;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131755055;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 2131755056;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131755057;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131755058;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131755059;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131755060;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131755061;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131755062;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131755063;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131755064;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131755065;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131755066;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131755067;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131755068;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131755069;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131755070;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131755071;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131755072;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131755073;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131755074;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131755075;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131755076;
        /**
         * ThemeOverlay names sort before Theme_ names, since "O" comes before "_". Their values,
         * 2131755091 to 2131755097, come after the Base_Theme_ block declared below them, which
         * holds 2131755077 to 2131755090.
         */
        public static final int Base_ThemeOverlay_AppCompat = 2131755091;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131755092;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 2131755093;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131755094;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131755095;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131755096;
        public static final int Base_ThemeOverlay_AppCompat_Light = 2131755097;
        public static final int Base_Theme_AppCompat = 2131755077;
        public static final int Base_Theme_AppCompat_CompactMenu = 2131755078;
        public static final int Base_Theme_AppCompat_Dialog = 2131755079;
        /**
         * DialogWhenLarge sorts by name before Dialog_Alert but takes 2131755083. That is the last
         * number of the plain Dialog group, after Dialog_Alert, FixedSize and MinWidth at
         * 2131755080 to 2131755082.
         */
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131755083;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 2131755080;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131755081;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131755082;
        public static final int Base_Theme_AppCompat_Light = 2131755084;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131755085;
        public static final int Base_Theme_AppCompat_Light_Dialog = 2131755086;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131755090;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131755087;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131755088;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131755089;
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 2131755100;
        public static final int Base_V11_Theme_AppCompat_Dialog = 2131755098;
        public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131755099;
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131755101;
        public static final int Base_V12_Widget_AppCompat_EditText = 2131755102;
        public static final int Base_V14_Widget_Design_AppBarLayout = 2131755103;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131755108;
        public static final int Base_V21_Theme_AppCompat = 2131755104;
        public static final int Base_V21_Theme_AppCompat_Dialog = 2131755105;
        public static final int Base_V21_Theme_AppCompat_Light = 2131755106;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131755107;
        public static final int Base_V21_Widget_Design_AppBarLayout = 2131755109;
        public static final int Base_V22_Theme_AppCompat = 2131755110;
        public static final int Base_V22_Theme_AppCompat_Light = 2131755111;
        public static final int Base_V23_Theme_AppCompat = 2131755112;
        public static final int Base_V23_Theme_AppCompat_Light = 2131755113;
        public static final int Base_V26_Theme_AppCompat = 2131755114;
        public static final int Base_V26_Theme_AppCompat_Light = 2131755115;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 2131755116;
        public static final int Base_V26_Widget_Design_AppBarLayout = 2131755117;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131755122;
        public static final int Base_V7_Theme_AppCompat = 2131755118;
        public static final int Base_V7_Theme_AppCompat_Dialog = 2131755119;
        public static final int Base_V7_Theme_AppCompat_Light = 2131755120;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131755121;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131755123;
        public static final int Base_V7_Widget_AppCompat_EditText = 2131755124;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 2131755125;
        public static final int Base_Widget_AppCompat_ActionBar = 2131755126;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131755127;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131755128;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131755129;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131755130;
        public static final int Base_Widget_AppCompat_ActionButton = 2131755131;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131755132;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131755133;
        public static final int Base_Widget_AppCompat_ActionMode = 2131755134;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 2131755135;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131755136;
        public static final int Base_Widget_AppCompat_Button = 2131755137;
        /**
         * The two ButtonBar entries hold 2131755143 and 2131755144. Those are above the Button_
         * entries declared after them, which run from 2131755138 to 2131755142.
         */
        public static final int Base_Widget_AppCompat_ButtonBar = 2131755143;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131755144;
        public static final int Base_Widget_AppCompat_Button_Borderless = 2131755138;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131755139;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131755140;
        public static final int Base_Widget_AppCompat_Button_Colored = 2131755141;
        public static final int Base_Widget_AppCompat_Button_Small = 2131755142;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131755145;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131755146;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131755147;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131755148;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131755149;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131755150;
        public static final int Base_Widget_AppCompat_EditText = 2131755151;
        public static final int Base_Widget_AppCompat_ImageButton = 2131755152;
        public static final int Base_Widget_AppCompat_Light_ActionBar = 2131755153;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131755154;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131755155;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131755156;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131755157;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131755158;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131755159;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131755160;
        public static final int Base_Widget_AppCompat_ListMenuView = 2131755161;
        public static final int Base_Widget_AppCompat_ListPopupWindow = 2131755162;
        public static final int Base_Widget_AppCompat_ListView = 2131755163;
        public static final int Base_Widget_AppCompat_ListView_DropDown = 2131755164;
        public static final int Base_Widget_AppCompat_ListView_Menu = 2131755165;
        public static final int Base_Widget_AppCompat_PopupMenu = 2131755166;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131755167;
        public static final int Base_Widget_AppCompat_PopupWindow = 2131755168;
        public static final int Base_Widget_AppCompat_ProgressBar = 2131755169;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131755170;
        public static final int Base_Widget_AppCompat_RatingBar = 2131755171;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131755172;
        public static final int Base_Widget_AppCompat_RatingBar_Small = 2131755173;
        public static final int Base_Widget_AppCompat_SearchView = 2131755174;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131755175;
        public static final int Base_Widget_AppCompat_SeekBar = 2131755176;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131755177;
        public static final int Base_Widget_AppCompat_Spinner = 2131755178;
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131755179;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131755180;
        public static final int Base_Widget_AppCompat_Toolbar = 2131755181;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131755182;
        public static final int Base_Widget_Design_AppBarLayout = 2131755183;
        public static final int Base_Widget_Design_TabLayout = 2131755184;
        public static final int CardView = 2131755185;
        public static final int CardView_Dark = 2131755186;
        public static final int CardView_Light = 2131755187;
        public static final int CommonCodeSupportSwitch = 2131755188;
        public static final int Dialog = 2131755189;
        public static final int ExoMediaButton = 2131755190;
        public static final int ExoMediaButton_FastForward = 2131755191;
        public static final int ExoMediaButton_Next = 2131755192;
        public static final int ExoMediaButton_Pause = 2131755193;
        public static final int ExoMediaButton_Play = 2131755194;
        public static final int ExoMediaButton_Previous = 2131755195;
        public static final int ExoMediaButton_Rewind = 2131755196;
        public static final int FirebaseUI = 2131755197;
        public static final int FirebaseUI_AuthMethodPicker = 2131755198;
        public static final int FirebaseUI_AuthMethodPicker_ButtonHolder = 2131755199;
        public static final int FirebaseUI_AuthMethodPicker_Logo = 2131755200;
        public static final int FirebaseUI_Button = 2131755201;
        public static final int FirebaseUI_Button_AccountChooser = 2131755202;
        public static final int FirebaseUI_Button_AccountChooser_EmailButton = 2131755203;
        public static final int FirebaseUI_Button_AccountChooser_FacebookButton = 2131755204;
        public static final int FirebaseUI_Button_AccountChooser_GoogleButton = 2131755205;
        public static final int FirebaseUI_Button_AccountChooser_PhoneButton = 2131755206;
        public static final int FirebaseUI_Button_AccountChooser_TwitterButton = 2131755207;
        public static final int FirebaseUI_CountrySpinner = 2131755208;
        public static final int FirebaseUI_SMSTermsText = 2131755209;
        public static final int FirebaseUI_Text = 2131755210;
        /**
         * TextInputEditText and TextInputLayout entries hold 2131755227 to 2131755235. The Text_
         * entries declared after them hold the lower range 2131755211 to 2131755226.
         */
        public static final int FirebaseUI_TextInputEditText = 2131755227;
        public static final int FirebaseUI_TextInputEditText_EmailField = 2131755228;
        public static final int FirebaseUI_TextInputEditText_NameField = 2131755229;
        public static final int FirebaseUI_TextInputEditText_PasswordField = 2131755230;
        public static final int FirebaseUI_TextInputEditText_PhoneField = 2131755231;
        public static final int FirebaseUI_TextInputLayout = 2131755232;
        public static final int FirebaseUI_TextInputLayout_EmailField = 2131755233;
        public static final int FirebaseUI_TextInputLayout_NameField = 2131755234;
        public static final int FirebaseUI_TextInputLayout_PasswordField = 2131755235;
        public static final int FirebaseUI_Text_BodyText = 2131755211;
        public static final int FirebaseUI_Text_Heading = 2131755212;
        public static final int FirebaseUI_Text_Link = 2131755213;
        public static final int FirebaseUI_Text_T01 = 2131755214;
        public static final int FirebaseUI_Text_T02 = 2131755215;
        public static final int FirebaseUI_Text_T03 = 2131755216;
        public static final int FirebaseUI_Text_T04 = 2131755217;
        public static final int FirebaseUI_Text_T05 = 2131755218;
        public static final int FirebaseUI_Text_T06 = 2131755219;
        public static final int FirebaseUI_Text_T07 = 2131755220;
        public static final int FirebaseUI_Text_T08 = 2131755221;
        public static final int FirebaseUI_Text_T09 = 2131755222;
        public static final int FirebaseUI_Text_T11 = 2131755223;
        public static final int FirebaseUI_Text_T12 = 2131755224;
        public static final int FirebaseUI_Text_T13 = 2131755225;
        public static final int FirebaseUI_Text_T14 = 2131755226;
        public static final int FirebaseUI_Transparent = 2131755236;
        public static final int FirebaseUI_VerifyPhoneButton = 2131755237;
        public static final int FirebaseUI_WrapperStyle = 2131755238;
        public static final int FullWithLightDialog = 2131755239;
        public static final int GestureView = 2131755240;
        public static final int HelpCard = 2131755241;
        public static final int HelpCardText = 2131755242;
        public static final int HelpCardWhiteImage = 2131755243;
        public static final int HelpScreenContent = 2131755244;
        public static final int HelpScreenScrollView = 2131755245;
        public static final int HelpScreenText = 2131755246;
        public static final int IcsButtonLight = 2131755247;
        public static final int LightDialogBaseTheme = 2131755248;
        public static final int LimitedWidth = 2131755249;
        public static final int MaterialDialogButtonTransparent = 2131755250;
        public static final int MessengerButton = 2131755251;
        /**
         * The same pattern repeats here. The MessengerButtonText entries, 2131755258 to
         * 2131755264, are declared before the MessengerButton_ entries they follow numerically,
         * 2131755252 to 2131755257.
         */
        public static final int MessengerButtonText = 2131755258;
        public static final int MessengerButtonText_Blue = 2131755259;
        public static final int MessengerButtonText_Blue_Large = 2131755260;
        public static final int MessengerButtonText_Blue_Small = 2131755261;
        public static final int MessengerButtonText_White = 2131755262;
        public static final int MessengerButtonText_White_Large = 2131755263;
        public static final int MessengerButtonText_White_Small = 2131755264;
        public static final int MessengerButton_Blue = 2131755252;
        public static final int MessengerButton_Blue_Large = 2131755253;
        public static final int MessengerButton_Blue_Small = 2131755254;
        public static final int MessengerButton_White = 2131755255;
        public static final int MessengerButton_White_Large = 2131755256;
        public static final int MessengerButton_White_Small = 2131755257;
        public static final int NoTitleDialog = 2131755265;
        public static final int PaletteTopShadow = 2131755266;
        public static final int PaywallComparisonCell = 2131755267;
        public static final int PaywallComparisonCellTopic = 2131755268;
        public static final int PaywallComparisonRowEven = 2131755269;
        public static final int PaywallComparisonRowOdd = 2131755270;
        public static final int PaywallComparisonTopicName = 2131755271;
        public static final int PhotoPicker_TextAppearance_Toolbar_Title = 2131755272;
        public static final int PhotoSuiteSecondaryToolbarButton = 2131755273;
        public static final int PhotoSuiteToolbarButton = 2131755274;
        public static final int Platform_AppCompat = 2131755275;
        public static final int Platform_AppCompat_Light = 2131755276;
        public static final int Platform_ThemeOverlay_AppCompat = 2131755277;
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131755278;
        public static final int Platform_ThemeOverlay_AppCompat_Light = 2131755279;
        public static final int Platform_V11_AppCompat = 2131755280;
        public static final int Platform_V11_AppCompat_Light = 2131755281;
        public static final int Platform_V14_AppCompat = 2131755282;
        public static final int Platform_V14_AppCompat_Light = 2131755283;
        public static final int Platform_V21_AppCompat = 2131755284;
        public static final int Platform_V21_AppCompat_Light = 2131755285;
        public static final int Platform_V25_AppCompat = 2131755286;
        public static final int Platform_V25_AppCompat_Light = 2131755287;
        public static final int Platform_Widget_AppCompat_Spinner = 2131755288;
        public static final int PromoCards = 2131755289;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131755290;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131755291;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131755292;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131755293;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131755294;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131755295;
        /**
         * This 2131755301 is above the Search_DropDown values declared below it, which run from
         * 2131755296 to 2131755300.
         */
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131755301;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131755296;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131755297;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131755298;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131755299;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131755300;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131755302;
        /**
         * Highest value in Style. Between 2131755009 and this 2131755303 there are 295 numbers,
         * and with 2131755019 and 2131755020 skipped, that leaves exactly one per each of the 293
         * names.
         */
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131755303;

/**
 * This class groups integer ID constants by kind into nested classes. The two groups use separate
 * number ranges: Style runs from 2131755239 to 2131755518, and the initialized StringIds fields
 * run from 2131689472 to 2131689597. Because the ranges do not overlap, a Style value never equals
 * an initialized StringIds value. The field names are the public identifiers that other code
 * compiles against, so renaming one changes it for every user.
 */

	/**
	 * Style IDs. Every field here except FullWithLightDialog is a compile-time constant, so code
	 * compiled against these fields holds its own copy of each number. If a value changes here and
	 * the callers are not recompiled, they keep using the old number. From SeekBarLabel to
	 * tooltip_bubble_text the values rise by one per field in declaration order, from 2131755304
	 * to 2131755518. The only break is noted at TransparentTheme, so no two styles share an ID.
	 */
		/**
		 * This is a blank final, and the static block below holds its only assignment. Java
		 * requires exactly one assignment there before class initialization finishes, so a second
		 * assignment or an initializer on this line would not compile. Its value, 2131755239, is
		 * 65 below SeekBarLabel's 2131755304, so it sits outside the run of consecutive values
		 * that follows.
		 */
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
		public static final int action_save = 2131689507;
		public static final int ad = 2131689511;
		public static final int add_your_own_caption = 2131689514;
		public static final int adslib_like_this_app = 2131689517;
		public static final int adslib_please_plus_one = 2131689518;
		public static final int adslib_please_support_our_team = 2131689519;
		public static final int adslib_plus_one_us = 2131689520;
		public static final int afternoon = 2131689521;
		public static final int animate_image = 2131689522;
		public static final int app_name_long_new = 2131689524;
		public static final int app_name_new = 2131689525;
		public static final int app_name_new_long = 2131689526;
		public static final int app_slogan = 2131689529;
		public static final int app_slogan_new = 2131689530;
		public static final int appbar_scrolling_view_behavior = 2131689531;
		public static final int automatic = 2131689534;
		public static final int back = 2131689536;
		public static final int background = 2131689537;
		public static final int bottom_sheet_behavior = 2131689540;
		public static final int brightness = 2131689541;
		public static final int brush = 2131689542;
		public static final int brush_shape = 2131689543;
		public static final int buy_now = 2131689546;
		public static final int buy_pro = 2131689547;
		public static final int camera_not_available = 2131689548;
		public static final int cancel_subscription = 2131689550;
		public static final int cancelled = 2131689551;
		public static final int character_counter_pattern = 2131689557;
		public static final int chat_with_support = 2131689558;
		public static final int christmas_2017_promo_gallery_card = 2131689559;
		public static final int clean = 2131689560;
		public static final int click_to_download_from_google_play_market = 2131689562;
		public static final int clone = 2131689563;
		public static final int cm_needs_upgrade = 2131689564;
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



/**
 * Holds int constants keyed by resource name, grouped by resource kind in nested classes. Each
 * initialized field is a compile-time constant, so Java copies its value into every class that
 * reads it. After a value changes, every class that uses it must be recompiled, or it keeps the
 * old number.
 */

  /**
   * Identifiers for string resources. Fields are listed alphabetically by name, and the assigned
   * values rise in that same order. Giving a new entry a value between its neighbours keeps that
   * ordering intact.
   */
    /**
     * All values sit just below Integer.MAX_VALUE (2147483647). The highest one here, 2131690125,
     * leaves a margin of 15793522, so new entries in this range stay within int.
     */
    public static final int common_google_play_services_install_title = 2131689598;
    public static final int common_google_play_services_notification_ticker = 2131689599;
    public static final int common_google_play_services_unknown_issue = 2131689600;
    public static final int common_google_play_services_unsupported_text = 2131689601;
    public static final int common_google_play_services_update_button = 2131689602;
    public static final int common_google_play_services_update_text = 2131689603;
    public static final int common_google_play_services_update_title = 2131689604;
    public static final int common_google_play_services_updating_text = 2131689605;
    public static final int common_google_play_services_wear_update_text = 2131689606;
    public static final int common_open_on_phone = 2131689607;
    public static final int common_signin_button_text = 2131689608;
    public static final int common_signin_button_text_long = 2131689609;
    /**
     * The values are not contiguous. compare_plans is 2131689610 and content_packs_lib_all_packs
     * is 2131689615, so an id cannot be derived by adding an offset to a neighbour's value.
     */
    public static final int compare_plans = 2131689610;
    public static final int content_packs_lib_all_packs = 2131689615;
    public static final int content_packs_lib_already_installed = 2131689616;
    public static final int content_packs_lib_download = 2131689617;
    public static final int content_packs_lib_download_success = 2131689618;
    public static final int content_packs_lib_downloading = 2131689619;
    public static final int content_packs_lib_error = 2131689620;
    public static final int content_packs_lib_error_downloading_pack = 2131689621;
    public static final int content_packs_lib_error_no_network = 2131689622;
    public static final int content_packs_lib_get_more_stickers = 2131689623;
    public static final int content_packs_lib_installed = 2131689624;
    public static final int content_packs_lib_later = 2131689625;
    public static final int content_packs_lib_new_pack_available = 2131689626;
    public static final int content_packs_lib_notifications = 2131689627;
    public static final int content_packs_lib_notify_me_when_there_are_new_packs = 2131689628;
    public static final int content_packs_lib_pack_restriction_free = 2131689629;
    public static final int content_packs_lib_please_plus_one = 2131689630;
    public static final int content_packs_lib_retry = 2131689632;
    public static final int content_packs_lib_show = 2131689633;
    public static final int content_packs_lib_unlocked_pack_message = 2131689634;
    public static final int content_packs_lib_unlocked_pack_title = 2131689635;
    public static final int contrast = 2131689636;
    public static final int copyright = 2131689638;
    public static final int couldnt_open_photo = 2131689639;
    public static final int credit_bangers_font = 2131689646;
    public static final int credit_diffgame_sounds = 2131689647;
    public static final int credits = 2131689648;
    public static final int crop = 2131689649;
    public static final int cta_remove_video_watermark = 2131689651;
    public static final int cyber_week_promotion = 2131689653;
    public static final int default_color = 2131689665;
    public static final int default_notification_channel_name = 2131689666;
    /**
     * The int identifies the string resource that holds the client id. It is not the client id
     * itself.
     */
    public static final int default_web_client_id = 2131689667;
    public static final int delete_tip = 2131689673;
    public static final int demo_photos_photo_picker_tab_name = 2131689674;
    public static final int diet = 2131689675;
    public static final int diet_slim = 2131689676;
    public static final int diet_tall = 2131689677;
    public static final int director_bottom_slide = 2131689679;
    public static final int director_custom_transition = 2131689687;
    public static final int director_expose = 2131689690;
    public static final int director_tractor = 2131689713;
    public static final int dismiss = 2131689719;
    public static final int dont_want_to_buy = 2131689721;
    public static final int download = 2131689722;
    public static final int download_free_app_to_get_goods = 2131689723;
    public static final int draw = 2131689724;
    public static final int editor_touch_to_select_color = 2131689727;
    public static final int email_support = 2131689728;
    public static final int enable_generated_slideshows_option = 2131689731;
    public static final int enjoying = 2131689733;
    public static final int enlarge = 2131689735;
    public static final int enter_your_feedback_here = 2131689738;
    public static final int eoy_sale_as_a_long_time_user = 2131689739;
    public static final int eoy_sale_description_1 = 2131689740;
    public static final int eoy_sale_description_2 = 2131689741;
    public static final int eoy_sale_eoy_sale = 2131689742;
    public static final int eoy_sale_happy_new_year = 2131689743;
    public static final int eoy_sale_receent_features = 2131689744;
    public static final int erase = 2131689746;
    public static final int error_loading_game = 2131689755;
    public static final int error_loading_game_description = 2131689756;
    public static final int error_no_space_error = 2131689757;
    public static final int error_no_space_error_sd_card = 2131689759;
    public static final int error_no_storage = 2131689760;
    public static final int error_saving_to_gallery = 2131689766;
    public static final int evening = 2131689772;
    public static final int exit = 2131689773;
    /**
     * These seven playback-control descriptions run contiguously from 2131689774 to 2131689780.
     * Nothing in this class requires that, so code that walks them by numeric range depends on the
     * current assignment.
     */
    public static final int exo_controls_fastforward_description = 2131689774;
    public static final int exo_controls_next_description = 2131689775;
    public static final int exo_controls_pause_description = 2131689776;
    public static final int exo_controls_play_description = 2131689777;
    public static final int exo_controls_previous_description = 2131689778;
    public static final int exo_controls_rewind_description = 2131689779;
    public static final int exo_controls_stop_description = 2131689780;
    public static final int exported_video_quality = 2131689782;
    public static final int eye_shadow = 2131689784;
    public static final int face_changer_games = 2131689785;
    public static final int face_detection_hint_front = 2131689786;
    /**
     * As with default_web_client_id, this int only names the string resource. The application id
     * is the text stored under it.
     */
    public static final int facebook_application_id = 2131689788;
    public static final int facebook_deeplink_url = 2131689789;
    public static final int facebook_error = 2131689790;
    /**
     * The int only names the string resource that holds the scheme. Code that needs the scheme
     * reads that text, not this number.
     */
    public static final int facebook_login_protocol_scheme = 2131689791;
    public static final int faq = 2131689799;
    public static final int fb_page = 2131689800;
    public static final int fc2_name = 2131689801;
    public static final int fc2_promo_slogan = 2131689802;
    public static final int fc_name = 2131689803;
    public static final int fe_name = 2131689804;
    public static final int fe_needs_upgrade = 2131689805;
    public static final int fe_promo_slogan = 2131689806;
    public static final int feedback = 2131689807;
    public static final int feedback_bug = 2131689808;
    public static final int feedback_idea = 2131689809;
    public static final int feedback_love = 2131689810;
    public static final int feedback_please_rate = 2131689811;
    public static final int feedback_sent = 2131689812;
    public static final int fetching = 2131689813;
    public static final int filter = 2131689815;
    public static final int focus = 2131689817;
    public static final int font_filter_button_label = 2131689819;
    /**
     * The twenty subset names run from 2131689821 to 2131689840 with no gap. Inserting or removing
     * an entry shifts that run, so callers should refer to each field by name.
     */
    public static final int font_filter_subset_value_all = 2131689821;
    public static final int font_filter_subset_value_arabic = 2131689822;
    public static final int font_filter_subset_value_bengali = 2131689823;
    public static final int font_filter_subset_value_cyrillic = 2131689824;
    public static final int font_filter_subset_value_devanagari = 2131689825;
    public static final int font_filter_subset_value_greek = 2131689826;
    public static final int font_filter_subset_value_gujarati = 2131689827;
    public static final int font_filter_subset_value_gurmukhi = 2131689828;
    public static final int font_filter_subset_value_hebrew = 2131689829;
    public static final int font_filter_subset_value_kannada = 2131689830;
    public static final int font_filter_subset_value_khmer = 2131689831;
    public static final int font_filter_subset_value_latin = 2131689832;
    public static final int font_filter_subset_value_malayalam = 2131689833;
    public static final int font_filter_subset_value_myanmar = 2131689834;
    public static final int font_filter_subset_value_oriya = 2131689835;
    public static final int font_filter_subset_value_sinhala = 2131689836;
    public static final int font_filter_subset_value_tamil = 2131689837;
    public static final int font_filter_subset_value_telugu = 2131689838;
    public static final int font_filter_subset_value_thai = 2131689839;
    public static final int font_filter_subset_value_vietnamese = 2131689840;
    public static final int fontpicker_action_cancel = 2131689841;
    public static final int fontpicker_action_done = 2131689842;
    public static final int fontpicker_add_more_fonts = 2131689843;
    public static final int fontpicker_choose_font_title = 2131689844;
    public static final int fontpicker_download_failed = 2131689845;
    public static final int foreground_notification_channel_name = 2131689846;
    public static final int forgot_my_password = 2131689847;
    public static final int free = 2131689849;
    /**
     * This block of 71 entries is contiguous, from 2131689859 to 2131689929. As with the other
     * runs, contiguity is a property of the current values only.
     */
    public static final int fui_accessibility_logo = 2131689859;
    public static final int fui_button_text_save = 2131689860;
    public static final int fui_button_text_send = 2131689861;
    public static final int fui_code_sent = 2131689862;
    public static final int fui_confirm_recovery_body = 2131689863;
    public static final int fui_continue_phone_login = 2131689864;
    public static final int fui_create_account_preamble_pp_only = 2131689865;
    public static final int fui_create_account_preamble_tos_and_pp = 2131689866;
    public static final int fui_create_account_preamble_tos_only = 2131689867;
    public static final int fui_default_toolbar_title = 2131689868;
    public static final int fui_done = 2131689869;
    public static final int fui_email_account_creation_error = 2131689870;
    public static final int fui_email_hint = 2131689871;
    public static final int fui_enter_confirmation_code = 2131689872;
    public static final int fui_error_email_does_not_exist = 2131689873;
    public static final int fui_error_quota_exceeded = 2131689874;
    public static final int fui_error_session_expired = 2131689875;
    public static final int fui_error_too_many_attempts = 2131689876;
    public static final int fui_error_user_collision = 2131689877;
    public static final int fui_general_error = 2131689878;
    public static final int fui_idp_name_facebook = 2131689879;
    public static final int fui_idp_name_google = 2131689880;
    public static final int fui_idp_name_twitter = 2131689881;
    public static final int fui_incorrect_code_dialog_body = 2131689882;
    public static final int fui_incorrect_code_dialog_positive_button_text = 2131689883;
    public static final int fui_invalid_email_address = 2131689884;
    public static final int fui_invalid_phone_number = 2131689885;
    public static final int fui_missing_email_address = 2131689886;
    public static final int fui_name_hint = 2131689887;
    public static final int fui_next_default = 2131689888;
    public static final int fui_password_hint = 2131689889;
    public static final int fui_password_recovery_body = 2131689890;
    public static final int fui_phone_hint = 2131689891;
    public static final int fui_privacy_policy = 2131689892;
    public static final int fui_progress_dialog_checking_accounts = 2131689893;
    public static final int fui_progress_dialog_loading = 2131689894;
    public static final int fui_progress_dialog_sending = 2131689895;
    public static final int fui_progress_dialog_signing_in = 2131689896;
    public static final int fui_progress_dialog_signing_up = 2131689897;
    public static final int fui_provider_name_email = 2131689898;
    public static final int fui_provider_name_phone = 2131689899;
    public static final int fui_required_field = 2131689900;
    public static final int fui_resend_code = 2131689901;
    public static final int fui_resend_code_in = 2131689902;
    public static final int fui_resending = 2131689903;
    public static final int fui_retrieving_sms = 2131689904;
    public static final int fui_sign_in_default = 2131689905;
    public static final int fui_sign_in_with_email = 2131689906;
    public static final int fui_sign_in_with_facebook = 2131689907;
    public static final int fui_sign_in_with_google = 2131689908;
    public static final int fui_sign_in_with_phone = 2131689909;
    public static final int fui_sign_in_with_phone_number = 2131689910;
    public static final int fui_sign_in_with_twitter = 2131689911;
    public static final int fui_signed_in_with_specific_account = 2131689912;
    public static final int fui_sms_terms_of_service = 2131689913;
    public static final int fui_terms_of_service = 2131689914;
    public static final int fui_title_confirm_recover_password = 2131689915;
    public static final int fui_title_recover_password_activity = 2131689916;
    public static final int fui_title_register_email = 2131689917;
    public static final int fui_title_welcome_back_idp_prompt = 2131689918;
    public static final int fui_title_welcome_back_password_prompt = 2131689919;
    public static final int fui_trouble_signing_in = 2131689920;
    public static final int fui_verified = 2131689921;
    public static final int fui_verify_phone_number = 2131689922;
    public static final int fui_verify_phone_number_title = 2131689923;
    public static final int fui_verify_your_phone_title = 2131689924;
    public static final int fui_verifying = 2131689925;
    public static final int fui_welcome_back_email_header = 2131689926;
    public static final int fui_welcome_back_idp_header = 2131689927;
    public static final int fui_welcome_back_idp_prompt = 2131689928;
    public static final int fui_welcome_back_password_prompt_body = 2131689929;
    public static final int full_hd = 2131689930;
    public static final int fuse = 2131689931;
    public static final int generated_slideshows = 2131689937;
    public static final int get_help = 2131689939;
    public static final int get_it = 2131689940;
    public static final int get_it_free = 2131689941;
    public static final int get_more_photos = 2131689942;
    public static final int get_support = 2131689944;
    public static final int gif_activity_title = 2131689945;
    public static final int gif_sticker = 2131689948;
    public static final int give_feedback = 2131689950;
    public static final int got_it = 2131689958;
    public static final int h265_setting_description = 2131689960;
    public static final int have_some_fun = 2131689962;
    public static final int help = 2131689963;
    public static final int help_click_photo_to_open = 2131689964;
    public static final int help_click_to_enter_text = 2131689965;
    public static final int help_clone_dest = 2131689966;
    public static final int help_clone_size = 2131689967;
    public static final int help_clone_source = 2131689968;
    public static final int help_compare_before_after = 2131689969;
    public static final int help_decorators = 2131689970;
    public static final int help_drag_corner_handle = 2131689971;
    public static final int help_filters = 2131689972;
    public static final int help_focus_drag = 2131689973;
    public static final int help_focus_intensity = 2131689974;
    public static final int help_focus_scale = 2131689975;
    public static final int help_gestures = 2131689976;
    public static final int help_handle = 2131689977;
    public static final int help_long_click = 2131689978;
    public static final int help_many_stickers = 2131689979;
    public static final int help_mix_background = 2131689980;
    public static final int help_mix_erase = 2131689981;
    public static final int help_mix_erase_tip = 2131689982;
    public static final int help_mix_move = 2131689983;
    public static final int help_mix_opacity = 2131689984;
    public static final int help_mix_restore = 2131689985;
    public static final int help_mix_wand = 2131689986;
    public static final int help_mix_wand_tip = 2131689987;
    public static final int help_move = 2131689988;
    public static final int help_multi_animation = 2131689989;
    public static final int help_multi_source = 2131689990;
    public static final int help_music = 2131689991;
    public static final int help_one_finger_apply = 2131689992;
    public static final int help_one_finger_draw = 2131689993;
    public static final int help_reshape_enlarge = 2131689994;
    public static final int help_reshape_slider = 2131689995;
    public static final int help_reshape_smudge = 2131689996;
    public static final int help_rotate = 2131689997;
    public static final int help_rotate_straighten = 2131689998;
    /**
     * help_select_color (2131689999) and help_select_photo_color (2131690000) are consecutive even
     * though the decimal digits roll over. Compare ids as ints, not by their text.
     */
    public static final int help_select_color = 2131689999;
    public static final int help_select_photo_color = 2131690000;
    public static final int help_share = 2131690001;
    public static final int help_smooth = 2131690002;
    public static final int help_smudge = 2131690003;
    public static final int help_sticker_color = 2131690004;
    public static final int help_sticker_drag = 2131690005;
    public static final int help_stickers_text = 2131690006;
    public static final int help_text_drag = 2131690007;
    public static final int help_text_edit = 2131690008;
    public static final int help_text_fonts = 2131690009;
    public static final int help_touch_to_edit = 2131690010;
    public static final int help_two_fingers_move = 2131690011;
    public static final int help_undo_redo = 2131690012;
    public static final int help_video_play = 2131690013;
    public static final int help_video_unavaliable_msg = 2131690014;
    public static final int help_whiten = 2131690015;
    public static final int help_zoom = 2131690016;
    public static final int hint_search = 2131690017;
    public static final int hw_acceleration = 2131690018;
    public static final int image_filter_name_andy = 2131690020;
    public static final int image_filter_name_binary = 2131690021;
    public static final int image_filter_name_bloom = 2131690022;
    public static final int image_filter_name_bluish = 2131690023;
    public static final int image_filter_name_champaign = 2131690025;
    public static final int image_filter_name_colorize = 2131690026;
    public static final int image_filter_name_cool = 2131690027;
    public static final int image_filter_name_darky = 2131690028;
    public static final int image_filter_name_flash = 2131690029;
    public static final int image_filter_name_fresh = 2131690030;
    public static final int image_filter_name_grey = 2131690031;
    public static final int image_filter_name_grinnish = 2131690032;
    public static final int image_filter_name_lofi = 2131690033;
    public static final int image_filter_name_lomo = 2131690034;
    public static final int image_filter_name_negative = 2131690035;
    public static final int image_filter_name_none = 2131690036;
    public static final int image_filter_name_pinhole = 2131690037;
    public static final int image_filter_name_rainbow = 2131690038;
    public static final int image_filter_name_reddish = 2131690039;
    public static final int image_filter_name_rgb = 2131690040;
    public static final int image_filter_name_sepia = 2131690041;
    public static final int image_filter_name_shadow = 2131690042;
    public static final int image_filter_name_soft = 2131690043;
    public static final int image_filter_name_tv_pro = 2131690044;
    public static final int image_filter_name_vintage = 2131690045;
    public static final int image_filter_name_worn = 2131690046;
    public static final int image_filter_name_yolk = 2131690047;
    public static final int image_filters_lib_applying_filter = 2131690048;
    public static final int image_filters_lib_error_applying_filter = 2131690049;
    public static final int image_filters_lib_filter_image = 2131690050;
    public static final int image_filters_lib_save_failed = 2131690051;
    public static final int image_sticker = 2131690052;
    public static final int include_my_email = 2131690055;
    public static final int informal_confirm = 2131690056;
    public static final int install = 2131690058;
    public static final int invite_a_friend = 2131690060;
    public static final int left = 2131690063;
    public static final int lighting = 2131690064;
    public static final int like_this_app = 2131690065;
    public static final int limited_time_offer = 2131690066;
    public static final int linear = 2131690067;
    public static final int lipstick = 2131690068;
    public static final int live_chat = 2131690069;
    public static final int loading = 2131690070;
    public static final int makeup = 2131690072;
    public static final int market_link_quiz_referrer = 2131690074;
    /**
     * The name suggests a number, but the value is only a resource identifier. Any limit in
     * minutes is in the resource text, not in this int.
     */
    public static final int max_movie_length_min = 2131690075;
    public static final int message_reset_to_original_many_confirm = 2131690077;
    public static final int message_reset_to_original_single_confirm = 2131690078;
    public static final int messenger_send_button_text = 2131690080;
    public static final int mirror_horizontally = 2131690082;
    public static final int mirror_vertically = 2131690083;
    public static final int mix = 2131690088;
    public static final int mix_select_background_message = 2131690089;
    public static final int mix_wand_message = 2131690090;
    public static final int more = 2131690092;
    public static final int more_apps_list = 2131690093;
    public static final int more_plans = 2131690095;
    public static final int morning = 2131690096;
    public static final int move = 2131690097;
    public static final int movie_creation = 2131690098;
    public static final int movie_render_setting_description = 2131690099;
    public static final int movie_render_setting_title = 2131690100;
    /**
     * There is a gap of eleven here: movie_render_setting_title is 2131690100 and need_more_help
     * is 2131690111. Ids 2131690101 to 2131690110 belong to no field in this list.
     */
    public static final int need_more_help = 2131690111;
    public static final int network_error = 2131690112;
    public static final int new_document = 2131690115;
    public static final int next = 2131690116;
    public static final int night = 2131690117;
    public static final int no = 2131690118;
    public static final int no_generated_slideshows = 2131690120;
    public static final int none = 2131690123;
    public static final int noon = 2131690124;
    /**
     * This is the largest value in the class, 2131690125. An entry added after it in name order
     * would take a higher value to keep the ascending order.
     */
    public static final int not_enjoying = 2131690125;

/**
 * Holder for int identifiers, grouped by kind in nested classes. The shown code has constants
 * only, with no behaviour.
 */

  /**
   * Each field with an initializer is a compile-time constant. javac copies its number into every
   * class that reads it, so a changed value reaches those classes only after they are recompiled
   * too. It also means the name can be used as a switch case label.
   */
    /**
     * The assigned numbers rise strictly in declaration order, which is alphabetical by name.
     * Neighbours may skip values: not_now is 2131690126 and notifications is 2131690134, a step of
     * 8. No two shown values are equal.
     */
    public static final int not_now = 2131690126;
    public static final int notifications = 2131690134;
    public static final int notify_me_when_there_are_new_generated_slideshows = 2131690136;
    public static final int notify_when_done = 2131690137;
    public static final int offer_wall_promo_cta = 2131690138;
    public static final int offer_wall_promo_title = 2131690139;
    public static final int onboard_start = 2131690140;
    public static final int opacity = 2131690141;
    public static final int our_photography_apps = 2131690143;
    public static final int overlay_slide_default_text;
    public static final int packs_animated_stickers_201709_description = 2131690151;
    public static final int packs_animated_stickers_pack1_description = 2131690152;
    public static final int packs_animated_stickers_preinstalled_description = 2131690153;
    public static final int packs_fonts_arabic_description = 2131690157;
    public static final int packs_fonts_cyrillic_description = 2131690158;
    public static final int packs_fonts_funky_description = 2131690159;
    public static final int packs_fonts_handwriting_description = 2131690160;
    public static final int packs_fonts_hindi_description = 2131690161;
    public static final int packs_fonts_modern_description = 2131690162;
    public static final int packs_fonts_more_fonts_description = 2131690163;
    public static final int packs_fonts_sketchy_description = 2131690164;
    public static final int packs_special_effects_description = 2131690172;
    public static final int packs_stickers_4th_of_july_description = 2131690174;
    public static final int packs_stickers_animals_description = 2131690175;
    public static final int packs_stickers_back_to_school_description = 2131690176;
    public static final int packs_stickers_bff_description = 2131690177;
    public static final int packs_stickers_birthday_cartoons_description = 2131690178;
    public static final int packs_stickers_birthday_description = 2131690179;
    public static final int packs_stickers_christmas_description = 2131690180;
    public static final int packs_stickers_donuts_description = 2131690184;
    public static final int packs_stickers_empoticons_description = 2131690185;
    public static final int packs_stickers_extra_description = 2131690186;
    public static final int packs_stickers_flags_description = 2131690187;
    public static final int packs_stickers_flowers_and_plants_description = 2131690188;
    public static final int packs_stickers_food_description = 2131690189;
    public static final int packs_stickers_funky_description = 2131690190;
    public static final int packs_stickers_halloween_description = 2131690191;
    public static final int packs_stickers_happy_bday_labels_description = 2131690193;
    public static final int packs_stickers_happy_chinese_new_year_description = 2131690194;
    public static final int packs_stickers_happy_easter_description = 2131690195;
    public static final int packs_stickers_happy_fathers_day_description = 2131690196;
    public static final int packs_stickers_happy_holi_description = 2131690197;
    public static final int packs_stickers_happy_holidays_description = 2131690198;
    public static final int packs_stickers_happy_new_year_description = 2131690199;
    public static final int packs_stickers_hashtags_extension_pack_description = 2131690200;
    public static final int packs_stickers_hello_autumn_description = 2131690201;
    public static final int packs_stickers_hello_summer_description = 2131690202;
    public static final int packs_stickers_holidays_description = 2131690203;
    public static final int packs_stickers_icecream_you_scream_description = 2131690204;
    public static final int packs_stickers_its_party_time_description = 2131690205;
    public static final int packs_stickers_kawaii_ghosts_description = 2131690206;
    public static final int packs_stickers_love_badges_description = 2131690207;
    public static final int packs_stickers_mix_description = 2131690208;
    public static final int packs_stickers_mothers_day_description = 2131690209;
    public static final int packs_stickers_new_baby_description = 2131690210;
    public static final int packs_stickers_new_year_2017_description = 2131690211;
    public static final int packs_stickers_people_description = 2131690212;
    public static final int packs_stickers_pink_faces_description = 2131690213;
    public static final int packs_stickers_rio2016_description = 2131690214;
    public static final int packs_stickers_romantic_cartoons_description = 2131690215;
    public static final int packs_stickers_seasons_greetings_description = 2131690216;
    public static final int packs_stickers_selfie_description = 2131690217;
    public static final int packs_stickers_shape_of_my_heart_description = 2131690218;
    public static final int packs_stickers_sketched_speech_bubbles_description = 2131690219;
    public static final int packs_stickers_speech_bubbles_description = 2131690220;
    public static final int packs_stickers_speech_bubbles_extension_pack_description = 2131690221;
    public static final int packs_stickers_sport1_description = 2131690222;
    public static final int packs_stickers_sport_description = 2131690223;
    public static final int packs_stickers_spring_spirit_description = 2131690224;
    public static final int packs_stickers_st_patricks_day_description = 2131690225;
    public static final int packs_stickers_summer_vacation_description = 2131690226;
    public static final int packs_stickers_thanksgiving_clipart_description = 2131690227;
    public static final int packs_stickers_the_best_things_in_life_are_sweet_description = 2131690228;
    public static final int packs_stickers_transportation_description = 2131690229;
    public static final int packs_stickers_trick_or_treat_description = 2131690230;
    public static final int packs_stickers_tropical_paradise_description = 2131690231;
    public static final int packs_stickers_valentine_2016_description = 2131690232;
    public static final int packs_stickers_white_description = 2131690233;
    /**
     * The run of pack descriptions ends at 2131690233, and this entry jumps to 2131690253, so
     * numbers are not contiguous across groups.
     */
    public static final int packs_usa_content_description = 2131690253;
    public static final int partial_error_saving_to_gallery = 2131690258;
    public static final int password_toggle_content_description = 2131690259;
    public static final int path_password_eye = 2131690260;
    public static final int path_password_eye_mask_strike_through = 2131690261;
    public static final int path_password_eye_mask_visible = 2131690262;
    public static final int path_password_strike_through = 2131690263;
    public static final int paywall_dialog_high_quality;
    public static final int paywall_dialog_number_of_slides;
    public static final int paywall_dialog_number_of_slides_after_selection = 2131690266;
    public static final int paywall_dialog_overlay_and_logo;
    public static final int paywall_dialog_show_watermark;
    public static final int paywall_dialog_slideshow_length;
    public static final int pb_name = 2131690270;
    public static final int pcm_name = 2131690271;
    public static final int pcm_promo_backgrounds = 2131690272;
    public static final int pcm_promo_easy_to_use = 2131690273;
    public static final int pcm_promo_layouts = 2131690274;
    public static final int pcm_promo_slogan = 2131690275;
    public static final int pcm_promo_stickers = 2131690276;
    public static final int pcm_promo_text = 2131690277;
    public static final int permission_explain_mandatory_record_audio;
    public static final int permission_explain_mandatory_storage;
    public static final int permission_explain_read_external_storage;
    public static final int permission_explain_record_audio;
    public static final int photography_suite = 2131690282;
    public static final int photopicker_action_device_gallery = 2131690283;
    public static final int photopicker_action_shoot_video = 2131690284;
    public static final int photopicker_action_take_photo = 2131690285;
    public static final int photopicker_activate_google_photos = 2131690286;
    public static final int photopicker_album = 2131690287;
    public static final int photopicker_enter_image_search = 2131690288;
    public static final int photopicker_error = 2131690289;
    public static final int photopicker_error_cant_access_storage_device = 2131690290;
    public static final int photopicker_error_cant_load_images = 2131690291;
    public static final int photopicker_error_facebook_login = 2131690292;
    public static final int photopicker_error_listing_gallery_albums = 2131690293;
    public static final int photopicker_error_loading_instagram_images = 2131690294;
    public static final int photopicker_facebook_error = 2131690295;
    public static final int photopicker_facebook_tab_label;
    public static final int photopicker_faces_tab_label = 2131690297;
    public static final int photopicker_gallery_tab_label;
    public static final int photopicker_imagesearch_error = 2131690299;
    public static final int photopicker_instagram_tab_label;
    public static final int photopicker_login_to_instagram = 2131690301;
    public static final int photopicker_max_images = 2131690302;
    public static final int photopicker_min_images = 2131690303;
    public static final int photopicker_no_instagram_images = 2131690304;
    public static final int photopicker_nothing_selected = 2131690305;
    public static final int photopicker_search_err_no_matches = 2131690306;
    public static final int photopicker_search_err_not_connected = 2131690307;
    public static final int photopicker_search_tab_label;
    public static final int photopicker_select_photos = 2131690309;
    public static final int photopicker_select_photos_and_videos = 2131690310;
    public static final int photopicker_stock_photos_error = 2131690311;
    public static final int photopicker_videos_tab_label = 2131690312;
    public static final int photopicker_warning_some_images_could_not_be_loaded = 2131690313;
    public static final int photopicker_zoom_in_cancel = 2131690314;
    public static final int photopicker_zoom_in_select = 2131690315;
    public static final int photoshoot_past_memories_text_2;
    public static final int photoshoot_past_memories_title_2;
    public static final int photosuite_diffgame_share_title = 2131690318;
    public static final int photosuite_download = 2131690319;
    public static final int photosuite_game_play_next = 2131690320;
    public static final int photosuite_game_promotion_dialog_text = 2131690321;
    public static final int photosuite_post_share_wall_continue_editing = 2131690322;
    public static final int photosuite_post_share_wall_extensions_header = 2131690323;
    public static final int photosuite_post_share_wall_recommended_for_you = 2131690324;
    public static final int photosuite_post_share_wall_sponsored = 2131690325;
    public static final int photosuite_quiz_not_shared = 2131690326;
    public static final int photosuite_quiz_score = 2131690327;
    public static final int photosuite_quiz_score_bad = 2131690328;
    public static final int photosuite_quiz_score_high = 2131690329;
    public static final int photosuite_quiz_score_low = 2131690330;
    public static final int photosuite_quiz_score_perfect = 2131690331;
    public static final int photosuite_quiz_share_call_for_action = 2131690332;
    public static final int photosuite_quiz_share_fb_title = 2131690333;
    public static final int photosuite_quiz_share_message = 2131690334;
    public static final int photosuite_quiz_share_results = 2131690335;
    public static final int photosuite_quiz_share_title = 2131690336;
    public static final int photosuite_quiz_shared_with = 2131690337;
    public static final int photosuite_quiz_try_again = 2131690338;
    public static final int photosuite_score = 2131690339;
    public static final int plans_and_subscription_info = 2131690342;
    public static final int please_rate = 2131690343;
    public static final int please_rate_app = 2131690344;
    public static final int please_rate_card = 2131690345;
    public static final int please_wait;
    public static final int plus_all_of_these = 2131690347;
    public static final int plus_one_us = 2131690348;
    public static final int powder = 2131690349;
    public static final int preparing_file = 2131690352;
    public static final int preparing_file_X = 2131690353;
    public static final int preview = 2131690354;
    public static final int previous = 2131690355;
    public static final int pro = 2131690356;
    public static final int radial = 2131690371;
    public static final int rate = 2131690372;
    public static final int rate_bad = 2131690373;
    public static final int rate_dialog_title = 2131690374;
    public static final int rate_good = 2131690375;
    public static final int rate_neutral = 2131690376;
    public static final int rate_us = 2131690377;
    public static final int recovery_email_failed;
    public static final int recovery_email_invalid;
    public static final int recovery_email_sent;
    public static final int redeye = 2131690381;
    public static final int redeye_tip_text = 2131690382;
    public static final int redirecting_to_account_page;
    public static final int reload = 2131690385;
    public static final int remote_url_base = 2131690386;
    public static final int remove_ads = 2131690388;
    public static final int remove_ads_message = 2131690389;
    public static final int remove_ads_plan_explanation;
    public static final int remove_ads_to_enable = 2131690391;
    public static final int remove_advertisement = 2131690392;
    public static final int remove_all_ads = 2131690393;
    public static final int remove_all_ads_for_money = 2131690394;
    public static final int remove_watermark = 2131690396;
    public static final int remove_watermark_and_ads;
    public static final int replace;
    public static final int replay = 2131690400;
    public static final int reset = 2131690401;
    public static final int reset_to_original = 2131690402;
    public static final int reshape = 2131690403;
    public static final int restore = 2131690404;
    public static final int rewarded_period_activated = 2131690405;
    public static final int rewarded_period_ended = 2131690406;
    public static final int rewarded_video_cta = 2131690407;
    public static final int rewarded_video_ends_in = 2131690408;
    public static final int rewarded_video_no_network = 2131690409;
    public static final int rewarded_video_plan_name = 2131690410;
    public static final int rewarded_video_subscribe_button_title = 2131690411;
    public static final int right = 2131690412;
    public static final int rotate = 2131690413;
    /**
     * s1 through s6 are consecutive, 2131690415 to 2131690420, so s6 equals s1 plus 5. Nothing in
     * this class enforces the run, so renumbering one entry breaks it.
     */
    public static final int s1 = 2131690415;
    public static final int s2 = 2131690416;
    public static final int s3 = 2131690417;
    public static final int s4 = 2131690418;
    public static final int s5 = 2131690419;
    public static final int s6 = 2131690420;
    public static final int sale;
    public static final int saturation = 2131690422;
    public static final int save_to_gallery = 2131690425;
    public static final int saved_to_gallery = 2131690427;
    public static final int saved_to_gallery_plural = 2131690428;
    public static final int saved_to_gallery_short;
    public static final int saving_to_gallery = 2131690431;
    public static final int ixneren_facebook_error = 2131690432;
    public static final int ixneren_facebook_friend_has_no_photos = 2131690433;
    public static final int ixneren_facebook_loading_friends = 2131690434;
    public static final int ixneren_facebook_loading_images = 2131690435;
    public static final int ixneren_facebook_my_photos = 2131690436;
    public static final int ixneren_facebook_network_error = 2131690437;
    public static final int ixneren_facebook_no_friends_message = 2131690438;
    public static final int ixneren_facebook_select_friend = 2131690439;
    public static final int ixneren_facebook_select_image = 2131690440;
    public static final int search_menu_title = 2131690442;
    public static final int select = 2131690443;
    public static final int select_a_photo = 2131690444;
    public static final int select_background;
    public static final int select_facepart_message = 2131690446;
    public static final int select_photo_to_edit = 2131690450;
    public static final int select_photos = 2131690451;
    public static final int select_sticker_message = 2131690452;
    public static final int send;
    public static final int send_diagnostics = 2131690454;
    public static final int send_email_instead = 2131690455;
    public static final int send_feedback = 2131690456;
    public static final int sensitivity = 2131690457;
    public static final int settings;
    public static final int shape = 2131690460;
    public static final int share_drawing = 2131690463;
    public static final int share_size_full = 2131690465;
    public static final int share_size_medium = 2131690466;
    public static final int share_size_small = 2131690467;
    public static final int share_text;
    public static final int share_with_ixneren_dialog_text = 2131690469;
    public static final int share_with_ixneren_email_body = 2131690470;
    public static final int share_with_ixneren_email_subject = 2131690471;
    public static final int share_with_ixneren_title = 2131690472;
    public static final int sharing = 2131690473;
    public static final int show_app_logo_description = 2131690474;
    public static final int show_app_logo_title = 2131690475;
    public static final int show_video_watermark = 2131690477;
    public static final int shrink = 2131690478;
    public static final int sign_in;
    public static final int sign_in_cancelled;
    public static final int sign_in_for_chat = 2131690481;
    public static final int sign_in_request;
    public static final int sign_in_request_for_trial = 2131690483;
    public static final int sign_out;
    public static final int signed_out;
    public static final int size = 2131690486;
    public static final int slide_deleted;
    public static final int slide_time_value;
    public static final int slide_title_selector_title;
    public static final int slide_title_text_hint = 2131690490;
    public static final int slides_were_sorted;
    public static final int slideshow_deleted;
    public static final int slideshow_time_value;
    public static final int sm_confirm_delete_voice_track;
    public static final int sm_name = 2131690496;
    public static final int smooth = 2131690504;
    public static final int smooth_soft = 2131690505;
    public static final int smooth_strong = 2131690506;
    public static final int smudge = 2131690507;
    public static final int solicit_rewarded_video_from_restriction = 2131690508;
    public static final int solicit_rewarded_video_proactive = 2131690509;
    public static final int sort_new_first = 2131690510;
    public static final int sort_new_last = 2131690511;
    public static final int sound_effects = 2131690512;
    public static final int soundpicker_add_music = 2131690513;
    public static final int soundpicker_add_second_sound_title = 2131690514;
    public static final int soundpicker_app_name_sm = 2131690515;
    public static final int soundpicker_cancel = 2131690516;
    public static final int soundpicker_cant_delete_current_sound = 2131690517;
    public static final int soundpicker_combining_music_msg = 2131690518;
    public static final int soundpicker_combining_music_title = 2131690519;
    public static final int soundpicker_confirm_delete_sound = 2131690520;
    public static final int soundpicker_download_music = 2131690521;
    public static final int soundpicker_downloading_music = 2131690522;
    public static final int soundpicker_edit_sound_alert_title_failure = 2131690523;
    public static final int soundpicker_edit_sound_alert_title_success = 2131690524;
    public static final int soundpicker_edit_sound_bad_extension_error = 2131690525;
    public static final int soundpicker_edit_sound_error_reading_sound_file = 2131690526;
    public static final int soundpicker_edit_sound_file_save_button_save = 2131690527;
    public static final int soundpicker_edit_sound_file_save_title = 2131690528;
    public static final int soundpicker_edit_sound_length = 2131690529;
    public static final int soundpicker_edit_sound_max_lengbth_seconds = 2131690530;
    public static final int soundpicker_edit_sound_name_label = 2131690531;
    public static final int soundpicker_edit_sound_no_extension_error = 2131690532;
    public static final int soundpicker_edit_sound_no_space_error = 2131690533;
    public static final int soundpicker_edit_sound_play_error = 2131690534;
    public static final int soundpicker_edit_sound_progress_dialog_loading = 2131690535;
    public static final int soundpicker_edit_sound_progress_dialog_saving = 2131690536;
    public static final int soundpicker_edit_sound_time_seconds = 2131690537;
    public static final int soundpicker_edit_sound_too_small_error = 2131690538;
    public static final int soundpicker_edit_sound_write_error = 2131690539;
    public static final int soundpicker_error_deleting_sound = 2131690540;
    public static final int soundpicker_error_import_sound_advice = 2131690541;
    public static final int soundpicker_error_import_sound_send_bug_report;
    public static final int soundpicker_error_importing_sound = 2131690543;
    public static final int soundpicker_error_merging_sounds = 2131690544;
    public static final int soundpicker_error_no_network = 2131690545;
    public static final int soundpicker_error_no_storage = 2131690546;
    public static final int soundpicker_error_saving_imported_sound = 2131690547;
    public static final int soundpicker_error_storage_should_be_available = 2131690548;
    public static final int soundpicker_error_unsupported_file_type_import = 2131690549;
    public static final int soundpicker_import = 2131690550;
    public static final int soundpicker_import_sound = 2131690551;
    public static final int soundpicker_import_your_own_music = 2131690552;
    public static final int soundpicker_join_music_button = 2131690553;
    public static final int soundpicker_merge_first_sound_title = 2131690554;
    public static final int soundpicker_merge_second_sound_title = 2131690555;
    public static final int soundpicker_msg_select_second_sound = 2131690556;
    public static final int soundpicker_mute = 2131690557;
    public static final int soundpicker_my_music = 2131690558;
    public static final int soundpicker_no_music = 2131690559;
    public static final int soundpicker_playing_a_preview = 2131690560;
    public static final int soundpicker_promo_longer_music = 2131690561;
    public static final int soundpicker_track_is_in_use = 2131690562;
    public static final int speak_close_to_mic = 2131690563;
    public static final int sponsored = 2131690564;
    public static final int spot_the_difference = 2131690565;
    public static final int standard = 2131690566;
    public static final int status_bar_notification_info_overflow = 2131690567;
    public static final int sticker = 2131690568;
    public static final int sticker_colorize = 2131690569;
    public static final int stock_backgrounds_tab_name = 2131690570;
    public static final int strength = 2131690571;
    public static final int support_request = 2131690572;
    public static final int sure = 2131690573;
    public static final int take_photo = 2131690575;
    public static final int tell_us_why = 2131690576;
    public static final int temporary_gl_error;
    public static final int terms_and_privacy = 2131690578;
    public static final int text = 2131690579;
    public static final int text_align = 2131690580;
    public static final int text_bubble = 2131690581;
    public static final int text_color = 2131690582;
    public static final int text_edit = 2131690583;
    public static final int text_fill_color = 2131690584;
    public static final int text_font;
    public static final int text_opacity = 2131690586;
    public static final int text_sticker = 2131690587;
    public static final int text_stroke_color = 2131690588;
    public static final int text_stroke_width = 2131690589;
    /**
     * The textpicker entries form one unbroken run, from 2131690590 for textpicker_action_align to
     * 2131690605 for textpicker_your_text_here. That is 16 values for 16 names.
     */
    public static final int textpicker_action_align = 2131690590;
    public static final int textpicker_action_cancel = 2131690591;
    public static final int textpicker_action_color = 2131690592;
    public static final int textpicker_action_done = 2131690593;
    public static final int textpicker_action_edit = 2131690594;
    public static final int textpicker_action_font = 2131690595;
    public static final int textpicker_align_center = 2131690596;
    public static final int textpicker_align_left = 2131690597;
    public static final int textpicker_align_right = 2131690598;
    public static final int textpicker_bubble = 2131690599;
    public static final int textpicker_bubbles_cancel = 2131690600;
    public static final int textpicker_bubbles_none = 2131690601;
    public static final int textpicker_outline = 2131690602;
    public static final int textpicker_outline_width = 2131690603;
    public static final int textpicker_text = 2131690604;
    public static final int textpicker_your_text_here = 2131690605;
    public static final int tf_name = 2131690606;
    public static final int thank_you = 2131690607;
    public static final int thank_you_for_using_our_app_ = 2131690608;
    public static final int threshold = 2131690609;
    public static final int tip_actionbar_help = 2131690610;
    public static final int tip_actionbar_share;
    public static final int tip_compare_before_after = 2131690618;
    public static final int tip_fab;
    public static final int tip_import_music = 2131690620;
    public static final int tip_long_press_to_reorder;
    public static final int tip_swipe_to_delete_slide_left_right;
    public static final int tip_swipe_to_delete_slide_up_down;
    public static final int tip_tap_to_edit_slide;
    public static final int tip_undo = 2131690633;
    public static final int tip_voiceover = 2131690634;
    public static final int title = 2131690635;
    public static final int title_activity_account_details = 2131690636;
    public static final int title_activity_plan_comparison = 2131690637;
    public static final int title_activity_purchase_plan_suffix;
    public static final int title_edit_slide;
    public static final int title_edit_slide_overlay;
    public static final int title_feedback = 2131690641;
    public static final int title_reset_to_original = 2131690642;
    public static final int title_show_video_watermark = 2131690643;
    public static final int title_slide_list;
    public static final int title_sort_slides;
    public static final int toolbar_animation = 2131690646;
    public static final int toolbar_border;
    public static final int toolbar_crop;
    public static final int toolbar_draw = 2131690650;
    public static final int toolbar_edit;
    public static final int toolbar_filter;
    public static final int toolbar_logo;

  /**
   * Ids for string resources. Declarations are in alphabetical order by name, and their values
   * rise in the same order. Both the fields and the assignments in the static block follow this
   * pattern. Sorting by name or by value therefore gives the same sequence, but nothing reads
   * these fields by position, so the order is kept only for lookup by eye.
   */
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


/**
 * Holder for int resource ids, grouped by kind in nested static classes. Every field is a static
 * final int set from a literal, so it is a compile-time constant that javac copies into each class
 * that reads it. Changing a value here has no effect on already compiled callers until they are
 * rebuilt as well.
 */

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
 * Generated resource ID holder with the layout and view ID constants.
 */
    /**
     * Every value here packs three fields into one int as 0xPPTTEEEE: PP is the package byte, TT
     * the type byte and EEEE the entry index. For abc_action_bar_title_item, 0x7f0b0000 splits
     * into package 0x7f, type 0x0b and entry 0x0000. All layout constants share the 0x7f0b prefix.
     * Keep any edit in that prefix, or the value stops matching the rest of the class.
     */
    public static final class LayoutResources {
        /**
         * Entries are listed in name order, and the values only ever increase down the list. A new
         * name must be inserted at its sorted position with a value between its neighbours.
         * Appending it at the end with the next free number would break that ordering.
         */
        public static final int abc_action_bar_title_item = 0x7f0b0000;
        /**
         * A static final int with a constant initializer is a compile-time constant. Java copies
         * its value into every class that reads it. Changing a number here does not reach compiled
         * callers until they are rebuilt, so changing a value requires a full rebuild.
         */
        public static final int abc_action_bar_up_container = 0x7f0b0001;
        /**
         * Because these are constant expressions, the initialized fields can be used as case
         * labels in a switch over a layout ID. Two cases in one switch cannot share a value, and
         * the unique values in this table keep that true.
         */
        public static final int abc_action_menu_item_layout = 0x7f0b0002;
        public static final int abc_action_menu_layout = 0x7f0b0003;
        public static final int abc_action_mode_bar = 0x7f0b0004;
        public static final int abc_action_mode_close_item_material = 0x7f0b0005;
        public static final int abc_activity_chooser_view = 0x7f0b0006;
        public static final int abc_activity_chooser_view_list_item = 0x7f0b0007;
        public static final int abc_alert_dialog_button_bar_material = 0x7f0b0008;
        public static final int abc_alert_dialog_material = 0x7f0b0009;
        public static final int abc_alert_dialog_title_material = 0x7f0b000a;
        public static final int abc_dialog_title_material = 0x7f0b000b;
        public static final int abc_expanded_menu_layout = 0x7f0b000c;
        public static final int abc_list_menu_item_checkbox = 0x7f0b000d;
        public static final int abc_list_menu_item_icon = 0x7f0b000e;
        public static final int abc_list_menu_item_layout = 0x7f0b000f;
        public static final int abc_list_menu_item_radio = 0x7f0b0010;
        public static final int abc_popup_menu_header_item_layout = 0x7f0b0011;
        public static final int abc_popup_menu_item_layout = 0x7f0b0012;
        public static final int abc_screen_content_include = 0x7f0b0013;
        public static final int abc_screen_simple = 0x7f0b0014;
        public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0015;
        public static final int abc_screen_toolbar = 0x7f0b0016;
        public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0017;
        public static final int abc_search_view = 0x7f0b0018;
        public static final int abc_select_dialog_material = 0x7f0b0019;
        /**
         * Values are not contiguous. action_toolbar is entry 0x001a and the next constant here is
         * 0x001e. Code must never compute one ID by adding an offset to another, and must never
         * loop over a numeric range expecting every value to have a constant.
         */
        public static final int action_toolbar = 0x7f0b001a;
        /**
         * This entry starts after the gap that follows action_toolbar. Its value comes from the
         * table as written, not from the value of the line above plus one.
         */
        public static final int activity_common_code_rate_app_dialog = 0x7f0b001e;
        public static final int activity_common_code_ixneren_share_activity = 0x7f0b001f;
        public static final int activity_edit_sound = 0x7f0b0021;
        public static final int activity_filter_image = 0x7f0b0025;
        public static final int activity_filter_video = 0x7f0b0026;
        public static final int activity_sound_picker = 0x7f0b002c;
        public static final int activity_sound_picker_row = 0x7f0b002d;
        public static final int activity_video_trim = 0x7f0b002f;
        public static final int activity_whats_new = 0x7f0b0030;
        public static final int adslib_full_screen_offer_activity = 0x7f0b0031;
        public static final int adslib_incentivized_download_activity = 0x7f0b0032;
        public static final int adslib_offer_dialog_activity = 0x7f0b0033;
        public static final int adslib_offer_wall_activity = 0x7f0b0034;
        public static final int adslib_offer_wall_list_item = 0x7f0b0035;
        public static final int adslib_progress_dialog = 0x7f0b0036;
        public static final int adslib_test_activity = 0x7f0b0037;
        public static final int banner = 0x7f0b0038;
        public static final int banner_with_min_height = 0x7f0b0039;
        public static final int bottom_sheet = 0x7f0b003a;
        public static final int com_facebook_activity_layout = 0x7f0b003b;
        public static final int com_facebook_device_auth_dialog_fragment = 0x7f0b003c;
        public static final int com_facebook_login_fragment = 0x7f0b003d;
        public static final int com_facebook_smart_device_dialog_fragment = 0x7f0b003e;
        public static final int com_facebook_tooltip_bubble = 0x7f0b003f;
        public static final int common_code_item_save_to_gallery = 0x7f0b0040;
        public static final int common_code_item_ixneren_share = 0x7f0b0041;
        /**
         * Names are kept exactly as spelled, "dowload" included. Code refers to the field by this
         * name, so correcting the spelling means renaming every reference at the same time.
         */
        public static final int content_packs_lib_activity_dowload_packs_list_include_google_plus = 0x7f0b0043;
        public static final int content_packs_lib_activity_download_pack = 0x7f0b0044;
        public static final int content_packs_lib_activity_download_packs_cards = 0x7f0b0045;
        /**
         * Long names are allowed. Java puts no practical limit on identifier length, and this
         * constant follows the same package, type and entry layout as the short ones: entry
         * 0x0046.
         */
        public static final int content_packs_lib_activity_download_packs_cards_actionbar_google_plus_one_button = 0x7f0b0046;
        public static final int content_packs_lib_card_download_ad_unit = 0x7f0b0047;
        public static final int content_packs_lib_card_download_app_of_the_day = 0x7f0b0048;
        public static final int content_packs_lib_card_download_packs = 0x7f0b0049;
        public static final int content_packs_lib_dialog_install_progress = 0x7f0b004a;
        public static final int content_packs_lib_download_card_preview_dialog = 0x7f0b004b;
        public static final int content_packs_lib_stickers_grid_header_item = 0x7f0b004c;
        public static final int content_packs_lib_stickers_grid_header_item_labeled = 0x7f0b004d;
        public static final int content_packs_lib_stickers_grid_view = 0x7f0b004e;
        public static final int content_packs_lib_stickers_single_grid_view = 0x7f0b004f;
        public static final int design_bottom_navigation_item = 0x7f0b0050;
        public static final int design_bottom_sheet_dialog = 0x7f0b0051;
        public static final int design_layout_snackbar = 0x7f0b0052;
        public static final int design_layout_snackbar_include = 0x7f0b0053;
        public static final int design_layout_tab_icon = 0x7f0b0054;
        public static final int design_layout_tab_text = 0x7f0b0055;
        public static final int design_menu_item_action_area = 0x7f0b0056;
        public static final int design_navigation_item = 0x7f0b0057;
        public static final int design_navigation_item_header = 0x7f0b0058;
        public static final int design_navigation_item_separator = 0x7f0b0059;
        public static final int design_navigation_item_subheader = 0x7f0b005a;
        public static final int design_navigation_menu = 0x7f0b005b;
        public static final int design_navigation_menu_item = 0x7f0b005c;
        public static final int design_text_input_password_icon = 0x7f0b005d;
        public static final int dialog_edit_sound_filename = 0x7f0b005e;
        public static final int dialog_no_face_detected = 0x7f0b005f;
        /**
         * Another jump: dialog_no_face_detected is 0x005f and exo_playback_control_view is 0x0065.
         * Names that sort between them have no constant in this class.
         */
        public static final int exo_playback_control_view = 0x7f0b0065;
        public static final int exo_simple_player_view = 0x7f0b0066;
        public static final int fabmenu_item = 0x7f0b0067;
        public static final int fb_native_infeed_ad = 0x7f0b0068;
        public static final int fontgenerator_view = 0x7f0b0069;
        public static final int fontpicker_dynamic_fonts_list_item = 0x7f0b006a;
        public static final int fontpicker_dynamic_fonts_list_view = 0x7f0b006b;
        public static final int fontpicker_filter_language_spinner_item = 0x7f0b006c;
        public static final int fontpicker_preferred_fonts_list_item = 0x7f0b006d;
        public static final int fontpicker_preferred_fonts_list_view = 0x7f0b006e;
        public static final int fui_activity_register_email = 0x7f0b006f;
        public static final int fui_activity_register_phone = 0x7f0b0070;
        public static final int fui_auth_method_picker_layout = 0x7f0b0071;
        public static final int fui_check_email_layout = 0x7f0b0072;
        public static final int fui_confirmation_code_layout = 0x7f0b0073;
        public static final int fui_dgts_country_row = 0x7f0b0074;
        public static final int fui_forgot_password_layout = 0x7f0b0075;
        public static final int fui_idp_button_facebook = 0x7f0b0076;
        public static final int fui_idp_button_google = 0x7f0b0077;
        public static final int fui_idp_button_twitter = 0x7f0b0078;
        public static final int fui_phone_layout = 0x7f0b0079;
        public static final int fui_phone_progress_dialog = 0x7f0b007a;
        public static final int fui_provider_button_email = 0x7f0b007b;
        public static final int fui_provider_button_phone = 0x7f0b007c;
        public static final int fui_register_email_layout = 0x7f0b007d;
        public static final int fui_welcome_back_idp_prompt_layout = 0x7f0b007e;
        public static final int fui_welcome_back_password_prompt_layout = 0x7f0b007f;
        public static final int gallery_contentgrid = 0x7f0b0080;
        public static final int gallery_dialog_feedback = 0x7f0b0081;
        public static final int gallery_dialog_rate_app = 0x7f0b0082;
        /**
         * gallery_dialog_rate_app is 0x0082 and this entry is 0x0084. The gap is one, so
         * neighbouring values are not a reliable way to find a name.
         */
        public static final int gallery_row_empty = 0x7f0b0084;
        public static final int gallery_row_generic_layout = 0x7f0b0085;
        public static final int gallery_row_header = 0x7f0b0086;
        public static final int gallery_row_items = 0x7f0b0087;
        public static final int gallery_row_items_ad = 0x7f0b0088;
        public static final int gallery_row_items_annotated_image = 0x7f0b0089;
        public static final int gallery_row_items_button = 0x7f0b008a;
        public static final int gallery_row_items_extension = 0x7f0b008b;
        public static final int gallery_row_items_image = 0x7f0b008c;
        public static final int gallery_row_items_selectable_image = 0x7f0b008d;
        public static final int gallery_row_native_ad = 0x7f0b008e;
        public static final int gallery_row_promoted_app = 0x7f0b0091;
        public static final int gallery_row_rate = 0x7f0b0092;
        public static final int gallery_row_remove_ads_promotion = 0x7f0b0093;
        /**
         * The help_plugin_*_1 layouts take consecutive entries 0x0094 to 0x009e, eleven values in
         * name order. That order only holds while no name sorting between them is added. An
         * insertion would shift where the run sits, so no code should count on the first one plus
         * an index.
         */
        public static final int help_plugin_clone_1 = 0x7f0b0094;
        public static final int help_plugin_crop_1 = 0x7f0b0095;
        public static final int help_plugin_draw_1 = 0x7f0b0096;
        public static final int help_plugin_focus_1 = 0x7f0b0097;
        public static final int help_plugin_makeup_1 = 0x7f0b0098;
        public static final int help_plugin_mix_1 = 0x7f0b0099;
        public static final int help_plugin_reshape_1 = 0x7f0b009a;
        public static final int help_plugin_smooth_1 = 0x7f0b009b;
        public static final int help_plugin_stickers_1 = 0x7f0b009c;
        public static final int help_plugin_text_1 = 0x7f0b009d;
        public static final int help_plugin_whiten_1 = 0x7f0b009e;
        public static final int messenger_button_send_blue_large = 0x7f0b009f;
        public static final int messenger_button_send_blue_round = 0x7f0b00a0;
        public static final int messenger_button_send_blue_small = 0x7f0b00a1;
        public static final int messenger_button_send_white_large = 0x7f0b00a2;
        public static final int messenger_button_send_white_round = 0x7f0b00a3;
        public static final int messenger_button_send_white_small = 0x7f0b00a4;
        public static final int notification_action = 0x7f0b00a5;
        public static final int notification_action_tombstone = 0x7f0b00a6;
        public static final int notification_media_action = 0x7f0b00a7;
        public static final int notification_media_cancel_action = 0x7f0b00a8;
        public static final int notification_template_big_media = 0x7f0b00a9;
        public static final int notification_template_big_media_custom = 0x7f0b00aa;
        public static final int notification_template_big_media_narrow = 0x7f0b00ab;
        public static final int notification_template_big_media_narrow_custom = 0x7f0b00ac;
        public static final int notification_template_custom_big = 0x7f0b00ad;
        public static final int notification_template_icon_group = 0x7f0b00ae;
        public static final int notification_template_lines_media = 0x7f0b00af;
        public static final int notification_template_media = 0x7f0b00b0;
        public static final int notification_template_media_custom = 0x7f0b00b1;
        public static final int notification_template_part_chronometer = 0x7f0b00b2;
        public static final int notification_template_part_time = 0x7f0b00b3;
        /**
         * onboard_draw, onboard_mix_erase and onboard_mix_wand take 0x00b4 to 0x00b6 in name
         * order, as with every other run in this table.
         */
        public static final int onboard_draw = 0x7f0b00b4;
        public static final int onboard_mix_erase = 0x7f0b00b5;
        public static final int onboard_mix_wand = 0x7f0b00b6;
        public static final int overlay_tip_button_ok = 0x7f0b00b7;
        public static final int palette_sound_picker_grid_item = 0x7f0b00b8;
        public static final int palette_sound_picker_list_item = 0x7f0b00b9;
        public static final int photopicker_activity_photopicker = 0x7f0b00ba;
        public static final int photopicker_fragment_facebook = 0x7f0b00bb;
        public static final int photopicker_fragment_gallery = 0x7f0b00bc;
        public static final int photopicker_fragment_instagram = 0x7f0b00bd;
        public static final int photopicker_fragment_search = 0x7f0b00be;
        public static final int photopicker_google_photos_button = 0x7f0b00bf;
        public static final int photopicker_item_grid_image = 0x7f0b00c0;
        public static final int photopicker_item_section_header = 0x7f0b00c1;
        public static final int photosuite_activity_face_changer_2_promo = 0x7f0b00c2;
        public static final int photosuite_activity_face_editor_promo = 0x7f0b00c3;
        public static final int photosuite_activity_generic_promo = 0x7f0b00c4;
        public static final int photosuite_activity_photo_collage_maker_promo = 0x7f0b00c5;
        public static final int photosuite_diffgame = 0x7f0b00c6;
        public static final int photosuite_diffgame_activity = 0x7f0b00c7;
        public static final int photosuite_diffgame_card = 0x7f0b00c8;
        public static final int photosuite_drawer_dialog = 0x7f0b00c9;
        public static final int photosuite_drawer_dialog_item = 0x7f0b00ca;
        public static final int photosuite_drawer_header = 0x7f0b00cb;
        public static final int photosuite_editor_activity_about = 0x7f0b00cc;
        public static final int photosuite_editor_activity_about_header = 0x7f0b00cd;
        public static final int photosuite_editor_activity_credits = 0x7f0b00ce;
        public static final int photosuite_editor_activity_main = 0x7f0b00cf;
        public static final int photosuite_editor_activity_settings = 0x7f0b00d0;
        public static final int photosuite_editor_activity_terms = 0x7f0b00d1;
        public static final int photosuite_editor_fragment_discover = 0x7f0b00d2;
        public static final int photosuite_editor_fragment_editor = 0x7f0b00d3;
        public static final int photosuite_editor_fragment_gallery = 0x7f0b00d4;
        public static final int photosuite_editor_help_editor_1 = 0x7f0b00d5;
        public static final int photosuite_editor_help_gallery_1 = 0x7f0b00d6;
        public static final int photosuite_editor_help_video_view = 0x7f0b00d7;
        public static final int photosuite_editor_main_toolbar_button = 0x7f0b00d8;
        public static final int photosuite_editor_onboard_video = 0x7f0b00d9;
        public static final int photosuite_post_share_wall_activity = 0x7f0b00da;
        public static final int photosuite_post_share_wall_go_back_row = 0x7f0b00db;
        public static final int photosuite_post_share_wall_recommended_apps_row_item = 0x7f0b00dc;
        public static final int photosuite_quiz = 0x7f0b00dd;
        public static final int photosuite_quiz_activity = 0x7f0b00de;
        public static final int photosuite_quiz_gallery_row = 0x7f0b00df;
        public static final int photosuite_share_with_ixneren_dialog = 0x7f0b00e0;
        /**
         * Each plugin layout and its _secondary variant sit next to each other because the suffix
         * sorts right after the base name. plugin_brightness is 0x00e1 and
         * plugin_brightness_secondary is 0x00e2. Plugins with no _secondary entry, such as
         * plugin_crop at 0x00e5, break any pattern of paired values.
         */
        public static final int plugin_brightness = 0x7f0b00e1;
        public static final int plugin_brightness_secondary = 0x7f0b00e2;
        public static final int plugin_clone = 0x7f0b00e3;
        public static final int plugin_clone_secondary = 0x7f0b00e4;
        public static final int plugin_crop = 0x7f0b00e5;
        public static final int plugin_diet = 0x7f0b00e6;
        public static final int plugin_diet_secondary = 0x7f0b00e7;
        public static final int plugin_draw = 0x7f0b00e8;
        public static final int plugin_draw_secondary = 0x7f0b00e9;
        public static final int plugin_filter = 0x7f0b00ea;
        public static final int plugin_filter_secondary = 0x7f0b00eb;
        public static final int plugin_focus = 0x7f0b00ec;
        public static final int plugin_focus_secondary = 0x7f0b00ed;
        public static final int plugin_frame = 0x7f0b00ee;
        public static final int plugin_makeup = 0x7f0b00ef;
        public static final int plugin_makeup_secondary = 0x7f0b00f0;
        public static final int plugin_mix = 0x7f0b00f1;
        public static final int plugin_mix_secondary = 0x7f0b00f2;
        public static final int plugin_redeye = 0x7f0b00f3;
        public static final int plugin_reshape = 0x7f0b00f4;
        public static final int plugin_reshape_secondary = 0x7f0b00f5;
        public static final int plugin_rotate = 0x7f0b00f6;
        public static final int plugin_smooth = 0x7f0b00f7;
        public static final int plugin_sticker = 0x7f0b00f8;
        /**
         * plugin_sticker_grid (0x00f9) sorts before plugin_sticker_secondary (0x00fa) because 'g'
         * comes before 's'. A plugin's extra layouts are therefore not grouped by role.
         */
        public static final int plugin_sticker_grid = 0x7f0b00f9;
        public static final int plugin_sticker_secondary = 0x7f0b00fa;
        public static final int plugin_text = 0x7f0b00fb;
        public static final int plugin_text_dialog_input = 0x7f0b00fc;
        public static final int plugin_text_font_list_view_row = 0x7f0b00fd;
        public static final int plugin_text_menu_fonts = 0x7f0b00fe;
        public static final int plugin_text_secondary = 0x7f0b00ff;
        /**
         * plugin_whiten at 0x0100 is the first entry that needs a third hex digit. The entry field
         * holds four digits, so the prefix 0x7f0b stays unchanged.
         */
        public static final int plugin_whiten = 0x7f0b0100;
        public static final int rate_directly_card = 0x7f0b0101;
        public static final int ixneren_facebook_friend_list = 0x7f0b0102;
        public static final int ixneren_facebook_friend_list_item = 0x7f0b0103;
        public static final int ixneren_facebook_friend_photo_selection = 0x7f0b0104;
        public static final int select_dialog_item_material = 0x7f0b0105;
        public static final int select_dialog_multichoice_material = 0x7f0b0106;
        public static final int select_dialog_singlechoice_material = 0x7f0b0107;
        public static final int send_feedback_card = 0x7f0b0108;
        public static final int sm_activity_about = 0x7f0b0109;
        public static final int sm_activity_account_details = 0x7f0b010a;
        public static final int sm_activity_auto_generated_gallery = 0x7f0b010b;
        public static final int sm_activity_auto_generated_gallery_item = 0x7f0b010c;
        public static final int sm_activity_credits = 0x7f0b010d;
        public static final int sm_activity_debug_photoshoot = 0x7f0b010e;
        public static final int sm_activity_gif_picker = 0x7f0b010f;
        public static final int sm_activity_gif_picker_grid_item = 0x7f0b0110;
        public static final int sm_activity_help = 0x7f0b0111;
        public static final int sm_activity_main = 0x7f0b0112;
        public static final int sm_activity_plan_comparison = 0x7f0b0113;
        public static final int sm_activity_purchase_plan = 0x7f0b0114;
        /**
         * Names may contain digits, and they sort by character code like letters.
         * sm_activity_sale_2017 sits between sm_activity_purchase_plan and sm_activity_settings at
         * 0x0115.
         */
        public static final int sm_activity_sale_2017 = 0x7f0b0115;
        public static final int sm_activity_settings = 0x7f0b0116;
        public static final int sm_activity_slide_edit_view_video_player = 0x7f0b0117;
        public static final int sm_activity_terms = 0x7f0b0118;
        public static final int sm_dialog_paywall = 0x7f0b0119;
        public static final int sm_dialog_render_and_share = 0x7f0b011a;
        public static final int sm_dialog_render_and_share_custom_title = 0x7f0b011b;
        public static final int sm_dialog_restriction = 0x7f0b011c;
        public static final int sm_dialog_share_warning = 0x7f0b011d;
        public static final int sm_dialog_sort_slides = 0x7f0b011e;
        public static final int sm_editor_select_animation = 0x7f0b011f;
        public static final int sm_fragment_editor = 0x7f0b0120;
        public static final int sm_fragment_gallery = 0x7f0b0121;
        /**
         * A digit (0x32 for '2') sorts before any lower-case letter. That places
         * sm_gallery_row_2017_sale_promotion at 0x0122, ahead of sm_gallery_row_cappsool_native_ad
         * at 0x0123.
         */
        public static final int sm_gallery_row_2017_sale_promotion = 0x7f0b0122;
        public static final int sm_gallery_row_cappsool_native_ad = 0x7f0b0123;
        public static final int sm_gallery_row_delete_tip = 0x7f0b0124;
        public static final int sm_gallery_row_no_docs_tip = 0x7f0b0125;
        public static final int sm_gallery_row_photoshoot = 0x7f0b0126;
        public static final int sm_gallery_row_whats_new = 0x7f0b0127;
        public static final int sm_main_toolbar_button = 0x7f0b0128;
        public static final int sm_palette_select_sticker_type = 0x7f0b0129;
        public static final int sm_palette_slide_image_border = 0x7f0b012a;
        public static final int sm_palette_slideshow_settings = 0x7f0b012b;
        public static final int sm_palette_time = 0x7f0b012c;
        public static final int sm_palette_time_slide = 0x7f0b012d;
        public static final int sm_palette_zoom_slide = 0x7f0b012e;
        public static final int sm_quality_spinner_item = 0x7f0b012f;
        public static final int sm_voice_over_controller_view = 0x7f0b0130;
        public static final int sound_picker_grid_view = 0x7f0b0131;
        public static final int sound_picker_list_view = 0x7f0b0132;
        public static final int soundpicker_card_sound_preview_dialog = 0x7f0b0133;
        public static final int soundpicker_dialog_sound_preview = 0x7f0b0134;
        public static final int standard_toolbar = 0x7f0b0135;
        public static final int support_simple_spinner_dropdown_item = 0x7f0b0136;
        public static final int textpicker_activity_textpicker = 0x7f0b0137;
        public static final int textpicker_dialog_bubbles = 0x7f0b0138;
        public static final int textpicker_dialog_edit_text = 0x7f0b0139;
        public static final int tip_watermark = 0x7f0b013a;
        /**
         * This is the highest layout value, entry 0x013b, or 256 + 48 + 11 = 315. The top byte
         * 0x7f is below 0x80, so every constant in both classes is a positive int. Sorting or
         * comparing them as signed ints keeps the listed order.
         */
        public static final int tooltip = 0x7f0b013b;
    }


    /**
     * The view IDs use the 0x7f09 prefix and the layouts use 0x7f0b. Because the type byte
     * differs, a value from Id can never equal a value from LayoutResources, even when the entry
     * indexes match. For example, ALT is 0x7f090000 and abc_action_bar_title_item is 0x7f0b0000.
     * Both have entry 0, but they are different ints.
     */
    public static final class Id {
        /**
         * The sort is by character code, not case-insensitive. Upper-case letters (0x41 to 0x5a)
         * come before lower-case ones (0x61 to 0x7a). That is why ALT through SYM take entries 0
         * to 5, ahead of account_details_chevron at entry 6.
         */
        public static final int ALT = 0x7f090000;
        /**
         * The upper-case names are plain int fields like every other entry. Their values follow
         * the same entry order, CTRL being entry 1 right after ALT at entry 0.
         */
        public static final int CTRL = 0x7f090001;
        public static final int FUNCTION = 0x7f090002;
        public static final int META = 0x7f090003;
        public static final int SHIFT = 0x7f090004;
        public static final int SYM = 0x7f090005;
        public static final int account_details_chevron = 0x7f090006;
        public static final int action0 = 0x7f090008;
        public static final int action_bar = 0x7f090009;
        public static final int action_bar_activity_content = 0x7f09000a;
        public static final int action_bar_container = 0x7f09000b;
        public static final int action_bar_root = 0x7f09000c;
        public static final int action_bar_spinner = 0x7f09000d;
        public static final int action_bar_subtitle = 0x7f09000e;
        public static final int action_bar_title = 0x7f09000f;
        public static final int action_container = 0x7f090010;
        public static final int action_context_bar = 0x7f090011;
        public static final int action_description = 0x7f090013;
        public static final int action_divider = 0x7f090014;
        public static final int action_image = 0x7f090016;
        public static final int action_menu_divider = 0x7f090017;
        public static final int action_menu_presenter = 0x7f090018;
        public static final int action_mode_bar = 0x7f090019;
        public static final int action_mode_bar_stub = 0x7f09001a;
        public static final int action_mode_close_button = 0x7f09001b;
        /**
         * action_share sits between this entry and action_mode_close_button, yet this value jumps
         * from 0x001b to 0x0022. Do not derive action_text, or any of the entries before it, from
         * that distance.
         */
        public static final int action_text = 0x7f090022;
        public static final int actions = 0x7f090023;
        public static final int activity_chooser_view_content = 0x7f090024;
        public static final int activity_slide_edit_view_video_player = 0x7f090025;
        public static final int ad_choices = 0x7f090026;
        public static final int ad_cta = 0x7f090027;
        public static final int ad_placeholder = 0x7f090028;
        public static final int ad_title = 0x7f090029;
        public static final int ad_unit = 0x7f09002a;
        public static final int adchoices = 0x7f09002b;
        /**
         * Short, generic names such as add, all and auto are separate constants with distinct
         * values, 0x2c, 0x34 and 0x4e. A view ID is matched by its int value, never by comparing
         * names.
         */
        public static final int add = 0x7f09002c;
        public static final int add_more_fonts = 0x7f09002d;
        public static final int adjust_height = 0x7f09002e;
        public static final int adjust_width = 0x7f09002f;
        public static final int after_download_layout = 0x7f090030;
        public static final int after_game_layout = 0x7f090031;
        public static final int after_quiz = 0x7f090032;
        /**
         * The same character-code order places alertTitle (0x33) before all (0x34): the names
         * share "al", and 'e' sorts before 'l'.
         */
        public static final int alertTitle = 0x7f090033;
        public static final int all = 0x7f090034;
        public static final int always = 0x7f090036;
        public static final int alwaysScroll = 0x7f090037;
        public static final int annotation_image = 0x7f090039;
        public static final int annotation_text = 0x7f09003a;
        /**
         * Underscore is 0x5f, so it sorts after the upper-case letters and before the lower-case
         * ones. This places appButton through appTitle (0x3f to 0x44) ahead of
         * app_icon_preferred_share_app (0x45). A rename that changes case or swaps an underscore
         * for a capital letter moves the name's sorted position.
         */
        public static final int appButton = 0x7f09003f;
        public static final int appDesc = 0x7f090040;
        public static final int appIcon = 0x7f090041;
        public static final int appImage = 0x7f090042;
        public static final int appLabel = 0x7f090043;
        public static final int appTitle = 0x7f090044;
        public static final int app_icon_preferred_share_app = 0x7f090045;
        public static final int app_icon_view = 0x7f090046;
        public static final int app_image_view = 0x7f090047;
        public static final int app_label_preferred_share_app = 0x7f090048;
        public static final int app_name_view = 0x7f090049;
        public static final int app_of_the_day_banner = 0x7f09004a;
        public static final int app_slogan_view = 0x7f09004b;
        public static final int async = 0x7f09004c;
        public static final int auto = 0x7f09004e;
        public static final int automatic = 0x7f09004f;
        public static final int backButton = 0x7f090050;
        public static final int background = 0x7f090051;
        public static final int banner_csadview = 0x7f090052;
        /**
         * banner_marker (0x53) comes before banner_marker_wrapper (0x54) because a name that is a
         * prefix of another always sorts first.
         */
        public static final int banner_marker = 0x7f090053;
        public static final int banner_marker_wrapper = 0x7f090054;
        public static final int basic = 0x7f090055;
        public static final int before_download_layout = 0x7f090056;
        public static final int beginning = 0x7f090057;
        public static final int blocking = 0x7f090059;
        public static final int blur_strength = 0x7f09005a;
        public static final int bottom = 0x7f09005b;
        public static final int bottomsheet_content = 0x7f09005c;
        public static final int bottomsheet_dialog = 0x7f09005d;
        /**
         * bottomsheet_icon, at 0x5e, is the last entry in Id. Entries here share the 0x7f09
         * prefix, and a new view ID slots in by name order just as in LayoutResources.
         */
        public static final int bottomsheet_icon = 0x7f09005e;

// Nested Id class: view and element identifier constants.

    /**
     * Each field with an initializer is a compile-time constant, so javac copies its value into
     * every class that reads it rather than loading it from here at run time. If one of these
     * numbers changes, every class that uses it has to be recompiled, or it keeps the old number.
     * Being constants, these values can also serve as case labels in a switch. Two names with the
     * same value in one switch would not compile, because the case labels would repeat.
     */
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
        public static final int button=2131296365;
        public static final int buttonPanel=2131296366;
        public static final int button_back=2131296367;
        public static final int button_create=2131296369;
        public static final int button_done=2131296370;
        public static final int button_mirror_h=2131296371;
        public static final int button_mirror_v=2131296372;
        public static final int button_next=2131296373;
        public static final int button_rotate_clockwise=2131296374;
        public static final int cancel_action=2131296376;
        public static final int cancel_btn=2131296377;
        public static final int cancel_button=2131296378;
        public static final int cancel_download=2131296379;
        public static final int cancel_preview=2131296380;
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
        public static final int chronometer=2131296394;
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
        public static final int confirmation_code=2131296416;
        public static final int contact=2131296417;
        public static final int container=2131296418;
        public static final int contentPanel=2131296419;
        public static final int content_pack_card_layout=2131296421;
        public static final int content_pack_name=2131296422;
        public static final int content_pack_preview_image=2131296423;
        public static final int content_packs_header=2131296424;
        public static final int coordinator=2131296425;
        public static final int country_list=2131296426;
        public static final int createTestJson=2131296427;
        public static final int create_account_text=2131296428;
        public static final int create_account_tos=2131296429;
        public static final int custom=2131296431;
        public static final int customPanel=2131296432;
        public static final int dark=2131296433;
        public static final int date=2131296434;
        public static final int debug_btn=2131296435;
        public static final int decor_content_parent=2131296436;
        public static final int default_activity_button=2131296437;
        public static final int demote_common_words=2131296439;
        public static final int demote_rfc822_hostnames=2131296440;
        public static final int description=2131296441;
        public static final int design_bottom_sheet=2131296442;
        public static final int design_menu_item_action_area=2131296443;
        public static final int design_menu_item_action_area_stub=2131296444;
        public static final int design_menu_item_text=2131296445;
        public static final int design_navigation_view=2131296446;
        public static final int dgts_titleText=2131296447;
        public static final int dialog_menu_container=2131296450;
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
        public static final int drawer_photography_suite=2131296466;
        public static final int duration=2131296467;
        public static final int editText=2131296468;
        public static final int edit_phone_number=2131296469;
        public static final int edit_query=2131296470;
        public static final int editor_view=2131296473;
        public static final int email=2131296474;
        public static final int email_button=2131296475;
        public static final int email_layout=2131296476;
        public static final int enable_notifications=2131296482;
        public static final int enable_notifications_row=2131296483;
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
        public static final int fonts_bold_button=2131296544;
        public static final int fonts_done_button=2131296545;
        public static final int fonts_italic_button=2131296546;
        public static final int forever=2131296547;
        public static final int fragment_container_discover=2131296549;
        public static final int fragment_register_email=2131296552;
        public static final int fragment_verify_phone=2131296553;
        public static final int frame_strip=2131296554;
        public static final int frame_strip_range_bar=2131296555;
        public static final int free=2131296556;
        public static final int friend_picker_fragment=2131296558;
        public static final int friend_picker_me=2131296559;
        public static final int fsImage=2131296560;
        public static final int gameLayout=2131296561;
        public static final int general_share_layout=2131296562;
        public static final int ghost_view=2131296563;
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
        public static final int image1=2131296591;
        public static final int image2=2131296592;
        public static final int image_color_picker=2131296593;
        public static final int image_load_failed=2131296595;
        public static final int image_load_progress=2131296596;
        public static final int image_overlay=2131296597;
        public static final int image_view=2131296598;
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
        public static final int item_icon=2131296619;
        public static final int item_text=2131296620;
        public static final int item_touch_helper_previous_elevation=2131296621;
        public static final int label=2131296622;
        public static final int label_time=2131296628;
        public static final int large=2131296629;
        public static final int largeLabel=2131296630;
        public static final int large_icon_uri=2131296631;
        public static final int laterButton=2131296632;
        public static final int layout_longer_movies=2131296635;
        public static final int layout_rate_bad=2131296636;
        public static final int layout_rate_good=2131296637;
        public static final int layout_rate_neutral=2131296638;
        public static final int left=2131296641;
        public static final int length_limit_note=2131296642;
        public static final int light=2131296643;
        public static final int line1=2131296644;
        public static final int line3=2131296645;
        public static final int list=2131296646;
        public static final int listMode=2131296647;
        public static final int list_item=2131296648;
        public static final int loading_message=2131296650;
        public static final int loading_progress=2131296651;
        public static final int loading_text=2131296652;
        public static final int local_image_view=2131296653;
        public static final int login=2131296654;
        public static final int logo=2131296655;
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
        public static final int menu_overflow=2131296680;
        public static final int menu_reset_to_original=2131296683;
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
        public static final int more=2131296720;
        public static final int move=2131296722;
        public static final int movie_banner_row=2131296723;
        public static final int movie_banner_row_wrapper=2131296724;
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
        public static final int never=2131296745;
        public static final int never_display=2131296746;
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
        public static final int ok_btn=2131296763;
        public static final int ok_button=2131296764;
        public static final int omnibox_title_section=2131296765;
        public static final int omnibox_url_section=2131296766;
        public static final int open_gallery=2131296767;
        public static final int open_graph=2131296768;
        public static final int overlay=2131296770;
        public static final int overlay_tip_close=2131296771;
        public static final int pack_description=2131296772;
        public static final int pack_icon=2131296773;
        public static final int pack_image=2131296774;
        public static final int packed=2131296775;
        public static final int page=2131296776;
        public static final int pager=2131296777;
        public static final int palette_filters=2131296791;
        public static final int palette_font_list=2131296792;
        /**
         * palette_frames is 2131296794, and the next value written out, palette_shapes, is
         * 2131296806. That is twelve apart, with one name listed between them. The spacing in this
         * part of the list cannot be assumed from the number of names.
         */
        public static final int palette_frames=2131296794;
        public static final int palette_shapes=2131296806;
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
        public static final int palette_stickers_open_extensions=2131296829;
        public static final int parallax=2131296838;
        public static final int parent=2131296839;
        public static final int parentPanel=2131296840;
        public static final int parent_matrix=2131296841;
        public static final int password=2131296842;
        public static final int password_layout=2131296843;
        public static final int pay_to_enable_textview=2131296844;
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
        public static final int photosuite_menu_container=2131296864;
        public static final int pin=2131296865;
        public static final int plain=2131296866;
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
        public static final int progress_bar_container=2131296893;
        public static final int progress_bar_progress=2131296895;
        public static final int progress_circular=2131296897;
        public static final int progress_horizontal=2131296898;
        public static final int progress_msg=2131296899;
        public static final int progress_success_imaage=2131296900;
        /**
         * questions_bar is 2131296916, the largest value written in this class. All the values
         * written out fall between 2131296351 and 2131296916, and they go up with the names from
         * top to bottom.
         */
        public static final int questions_bar=2131296916;

/**
 * This class only holds the nested Id table and declares no state or behaviour of its own. Being
 * final, it cannot be subclassed.
 */

  //region Resource constants
    /**
     * Entries are in alphabetical order, and every literal value is larger than the one before it.
     * For example, quiz is 2131296917 and quiz_answer_0 is 2131296918. Because the values only
     * rise, no two literals are equal. A new name needs a value no other field uses, or two names
     * would stand for the same id.
     */
    public static final int quiz = 2131296917;
    /**
     * The three answer ids are consecutive, 2131296918 to 2131296920, in the same order as their 0
     * to 2 suffixes. Renumbering one of them without the others breaks that step of one.
     */
    public static final int quiz_answer_0 = 2131296918;
    public static final int quiz_answer_1 = 2131296919;
    public static final int quiz_answer_2 = 2131296920;
    public static final int quiz_answers = 2131296921;
    public static final int quiz_image = 2131296922;
    public static final int quiz_retry = 2131296923;
    public static final int quiz_title = 2131296924;
    public static final int radio = 2131296925;
    public static final int radio_group_sort = 2131296926;
    public static final int rateButton = 2131296927;
    public static final int rate_dialog_title = 2131296928;
    public static final int rd = 2131296929;
    public static final int redo = 2131296933;
    public static final int remove = 2131296934;
    public static final int resend_code = 2131296942;
    public static final int resend_code_layout = 2131296943;
    public static final int rew = 2131296944;
    public static final int rfc822 = 2131296945;
    public static final int right = 2131296946;
    public static final int right_icon = 2131296947;
    public static final int right_side = 2131296948;
    public static final int root = 2131296949;
    public static final int row_album = 2131296950;
    public static final int row_artist = 2131296951;
    public static final int row_icon = 2131296952;
    public static final int row_options_button = 2131296953;
    public static final int row_title = 2131296954;
    public static final int save = 2131296958;
    public static final int save_image_matrix = 2131296959;
    public static final int save_non_transition_alpha = 2131296960;
    public static final int save_scale_type = 2131296961;
    public static final int score = 2131296964;
    public static final int score_badge = 2131296965;
    public static final int score_description = 2131296966;
    public static final int score_textview = 2131296967;
    public static final int screen = 2131296968;
    public static final int scroll = 2131296969;
    public static final int scrollIndicatorDown = 2131296970;
    public static final int scrollIndicatorUp = 2131296971;
    public static final int scrollView = 2131296972;
    public static final int scrollable = 2131296974;
    public static final int search_badge = 2131296975;
    public static final int search_bar = 2131296976;
    public static final int search_button = 2131296977;
    public static final int search_close_btn = 2131296978;
    public static final int search_edit_frame = 2131296979;
    public static final int search_go_btn = 2131296980;
    public static final int search_mag_icon = 2131296981;
    public static final int search_plate = 2131296982;
    public static final int search_src_text = 2131296983;
    public static final int search_voice_btn = 2131296984;
    public static final int search_webview = 2131296985;
    public static final int second_group = 2131296986;
    public static final int secondary_toolbar_align = 2131296987;
    public static final int secondary_toolbar_brush_shape = 2131296988;
    public static final int secondary_toolbar_bubble = 2131296989;
    public static final int secondary_toolbar_color = 2131296990;
    public static final int seek_bar = 2131296993;
    public static final int seek_bar_title = 2131296994;
    public static final int select_button = 2131297007;
    public static final int select_dialog_listview = 2131297008;
    /**
     * selected is 2131297012 and selected_share is 2131297026. Thirteen values lie between them,
     * and no literal in this table uses them, so neighbours in the list are not always one apart.
     */
    public static final int selected = 2131297012;
    public static final int selected_share = 2131297026;
    public static final int send_code = 2131297027;
    public static final int send_diagnostics;
    public static final int send_sms_tos = 2131297029;
    public static final int settings_allow_photo_animations;
    public static final int settings_play_sound_effects;
    public static final int settings_play_sound_effects_row;
    public static final int settings_sllow_photo_animations_row;
    public static final int settings_sort_row;
    public static final int settings_theme_color;
    public static final int settings_theme_color_row;
    public static final int share_buttons_layout = 2131297038;
    public static final int shortcut = 2131297039;
    public static final int show = 2131297040;
    public static final int showCustom = 2131297041;
    public static final int showFullScreen = 2131297042;
    public static final int showHome = 2131297043;
    public static final int showOfferWallBtn = 2131297044;
    public static final int showTitle = 2131297045;
    public static final int show_all_changes = 2131297046;
    public static final int show_movie_banner = 2131297047;
    public static final int show_trailer_lock;
    public static final int show_trailer_row;
    public static final int show_watermark;
    public static final int show_watermark_switch;
    public static final int single_period;
    public static final int single_period_description;
    public static final int single_period_price;
    public static final int single_period_title;
    public static final int slide_edit;
    public static final int slide_edit_view_video_player;
    public static final int slide_list;
    public static final int sm_promo = 2131297060;
    public static final int small = 2131297061;
    public static final int smallLabel = 2131297062;
    public static final int smooth_move = 2131297063;
    public static final int smooth_remove = 2131297064;
    public static final int smooth_soft = 2131297065;
    public static final int smooth_strong = 2131297066;
    public static final int snackbar_action = 2131297067;
    public static final int snackbar_text = 2131297068;
    public static final int snap = 2131297069;
    public static final int sort_new_first = 2131297070;
    public static final int sort_new_last;
    public static final int sound_duration = 2131297072;
    public static final int sound_name = 2131297073;
    public static final int sound_picker_view_root = 2131297074;
    public static final int sound_radio = 2131297075;
    public static final int spacer = 2131297076;
    public static final int speed_seekbar = 2131297077;
    public static final int speed_seekbar_container = 2131297078;
    public static final int spinner_arrow = 2131297079;
    public static final int split_action_bar = 2131297080;
    public static final int sponsored_ind = 2131297081;
    public static final int spread = 2131297082;
    public static final int spread_inside = 2131297083;
    public static final int src_atop = 2131297084;
    public static final int src_in = 2131297085;
    public static final int src_over = 2131297086;
    public static final int standard = 2131297087;
    public static final int stars = 2131297088;
    public static final int start = 2131297089;
    public static final int startmarker = 2131297090;
    public static final int status_bar_latest_event_content = 2131297091;
    public static final int sticker_colorize_button = 2131297092;
    public static final int sticker_container_colored = 2131297093;
    public static final int sticker_container_monochrome = 2131297094;
    public static final int sticker_container_select = 2131297095;
    public static final int sticker_container_select_text = 2131297096;
    public static final int sticker_mirror_button = 2131297097;
    public static final int sticker_mirror_monochrome_button = 2131297098;
    public static final int sticker_opacity_button = 2131297099;
    public static final int stickers_grid = 2131297100;
    public static final int stickers_grid_view_root = 2131297101;
    public static final int stickers_pager = 2131297102;
    public static final int submenuarrow = 2131297103;
    public static final int submit_area = 2131297104;
    public static final int submit_confirmation_code = 2131297105;
    public static final int surface_view = 2131297106;
    public static final int switch_allow_photo_animation;
    public static final int tabMode = 2131297108;
    public static final int tabs = 2131297109;
    public static final int tag_transition_group = 2131297110;
    public static final int terms_privacy;
    public static final int text = 2131297112;
    public static final int text1 = 2131297113;
    public static final int text2 = 2131297114;
    public static final int textSpacerNoButtons = 2131297115;
    public static final int textSpacerNoTitle = 2131297116;
    public static final int textView = 2131297117;
    public static final int textView1 = 2131297118;
    public static final int textView2 = 2131297119;
    public static final int text_align = 2131297120;
    public static final int text_align_center = 2131297121;
    public static final int text_align_left = 2131297122;
    public static final int text_align_right = 2131297123;
    public static final int text_bubble = 2131297124;
    public static final int text_bubble_mirror = 2131297125;
    public static final int text_bubble_shape = 2131297126;
    public static final int text_color = 2131297127;
    public static final int text_edit = 2131297128;
    public static final int text_font = 2131297129;
    public static final int text_how_happy_with_app = 2131297130;
    public static final int text_in_default_font_view = 2131297131;
    public static final int text_in_font_view = 2131297132;
    public static final int text_input_password_toggle = 2131297133;
    public static final int text_stroke_color = 2131297134;
    public static final int textinput_counter = 2131297135;
    public static final int textinput_error = 2131297136;
    public static final int textpicker_bubble_color_wrapper = 2131297137;
    public static final int textpicker_font_selector = 2131297138;
    public static final int textpicker_icons_bubble_color = 2131297139;
    public static final int textpicker_icons_outline_color = 2131297140;
    public static final int textpicker_icons_text_color = 2131297141;
    public static final int textpicker_open_bubble_color_picker = 2131297142;
    public static final int textpicker_open_outline_color_picker = 2131297143;
    public static final int textpicker_open_text_color_picker = 2131297144;
    public static final int textpicker_outline_width_seekbar = 2131297145;
    public static final int textpicker_preview = 2131297146;
    public static final int textpicker_text_color_settings_layout = 2131297147;
    public static final int texture_view = 2131297148;
    public static final int thing_proto = 2131297149;
    public static final int ticker = 2131297150;
    public static final int time = 2131297151;
    public static final int timer_textview = 2131297152;
    public static final int title;
    public static final int titleDividerNoCustom = 2131297154;
    public static final int title_message = 2131297155;
    public static final int title_template = 2131297156;
    public static final int toolbar;
    public static final int toolbar_icon_container;
    public static final int toolbar_icons;
    public static final int toolbar_tabs = 2131297160;
    public static final int toolbar_tabs_play_promo = 2131297161;
    public static final int top = 2131297162;
    public static final int topPanel = 2131297163;
    public static final int touch_outside = 2131297164;
    public static final int transition_current_scene = 2131297165;
    public static final int transition_layout_save = 2131297166;
    public static final int transition_position = 2131297167;
    public static final int transition_scene_layoutid_cache = 2131297168;
    public static final int transition_transform = 2131297169;
    public static final int trouble_signing_in = 2131297170;
    public static final int twitter_button = 2131297171;
    public static final int undo = 2131297172;
    public static final int uniform = 2131297173;
    public static final int unknown = 2131297174;
    public static final int up = 2131297175;
    public static final int upgrade_now_button;
    public static final int url = 2131297177;
    public static final int useLogo = 2131297178;
    public static final int use_system_music_picker;
    public static final int use_system_music_picker_row;
    public static final int user_description;
    public static final int user_info;
    public static final int user_thumbnail = 2131297183;
    public static final int video = 2131297184;
    public static final int video_indicator = 2131297185;
    public static final int video_layer = 2131297186;
    /**
     * video_player is 2131297188, one past the expected 2131297187 after video_layer at
     * 2131297186. The skipped value appears on no field here.
     */
    public static final int video_player = 2131297188;
    public static final int video_player_container;
    public static final int video_quality;
    public static final int view_offset_helper = 2131297191;
    public static final int view_pager = 2131297192;
    public static final int visible = 2131297193;
    public static final int voice_over_controller_view_root;
    public static final int voice_volume_seekbar;
    public static final int volume_button = 2131297196;
    public static final int volume_icon;
    public static final int volume_seekbar = 2131297198;
    public static final int watermark_section;
    public static final int waveform = 2131297200;
    public static final int webview;
    public static final int welcome_back_idp_button = 2131297202;
    public static final int welcome_back_idp_prompt = 2131297203;
    public static final int welcome_back_password_body = 2131297204;
    public static final int whats_new;
    public static final int whats_new_animated_stickers_icon;
    public static final int whats_new_body_container;
    public static final int whats_new_color_picker;
    public static final int whats_new_title;
    public static final int whiten = 2131297210;
    public static final int why_upgrade_button;
    public static final int wide = 2131297212;
    public static final int withText = 2131297213;
    public static final int wrap = 2131297214;
    public static final int wrap_content = 2131297215;
    /**
     * The zoom_in entries start at 2131297222, after wrap_content at 2131297215. No literal here
     * uses 2131297216 to 2131297221.
     */
    public static final int zoom_in_button = 2131297222;
    public static final int zoom_in_button_wrapper = 2131297223;
    public static final int zoom_in_cancel = 2131297224;
    public static final int zoom_in_image = 2131297225;
    public static final int zoom_in_image_wrapper = 2131297226;
    public static final int zoom_in_screen_overlay = 2131297227;
    public static final int zoom_in_select = 2131297228;
    public static final int zoom_in_swipe_tip = 2131297229;
    /**
     * From quiz at 2131296917 to zoom_in_video at 2131297230 the literals span 314 values, but the
     * table has only 290 names. The last value minus the first cannot be used as a count of
     * entries.
     */
    public static final int zoom_in_video = 2131297230;

    /**
     * View and menu item ids. Layouts and menus that give a view or item an id carry these same
     * ints after inflation. A value that differs from the one in the packaged layout makes
     * findViewById return null, or leaves a menu handler never matching.
     */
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


// Android resource identifiers: view ids in Id and drawables in Drawable2.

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
        public static final int background_select_animation_text = 2131230848;
        public static final int background_select_object_icon = 2131230850;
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
        public static final int button_preview = 2131230867;
        public static final int cell_shape = 2131230868;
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

/**
 * Resource ids of the application.
 */

  // Drawables.


    /**
     * Every field here is a static final int set from a literal, so it is a compile-time constant.
     * javac copies the value into each class that reads it, so a changed number reaches those
     * classes only when they are recompiled too.
     */
    public static final int airplane = 2131230816;
    public static final int background_select_animation_opaque = 2131230847;
    public static final int background_select_animation_transparent = 2131230849;
    public static final int background_slide_edit = 2131230851;
    public static final int background_slide_edit_dark = 2131230852;
    public static final int birthday_balloon = 2131230865;
    public static final int birthday_bg = 2131230866;
    public static final int christmas_band = 2131230869;
    public static final int christmas_bg = 2131230870;
    public static final int christmas_santa = 2131230871;
    public static final int christmas_star = 2131230872;
    public static final int cm_texture_denim = 2131230873;
    public static final int cm_texture_girly5 = 2131230874;
    public static final int cm_texture_hearts2 = 2131230875;
    public static final int cm_texture_japanese3 = 2131230876;
    public static final int cm_texture_leaves1 = 2131230877;
    public static final int cm_texture_psychodelic2 = 2131230878;
    public static final int cm_texture_tree3 = 2131230879;
    /**
     * crop_11 through crop_rect take the unbroken run 2131230952 to 2131230968, 17 values for 17
     * names. The next entry, crop_spade, jumps to 2131230975, so the values are not dense. Do not
     * derive a value by adding to its neighbour.
     */
    public static final int crop_11 = 2131230952;
    public static final int crop_12 = 2131230953;
    public static final int crop_21 = 2131230954;
    public static final int crop_23 = 2131230955;
    public static final int crop_32 = 2131230956;
    public static final int crop_arrow = 2131230957;
    public static final int crop_badge = 2131230958;
    public static final int crop_badge_2 = 2131230959;
    public static final int crop_badge_3 = 2131230960;
    public static final int crop_circle = 2131230961;
    public static final int crop_cloud = 2131230962;
    public static final int crop_club = 2131230963;
    public static final int crop_diamond = 2131230964;
    public static final int crop_heart = 2131230965;
    public static final int crop_puzzle_1 = 2131230966;
    public static final int crop_puzzle_2 = 2131230967;
    public static final int crop_rect = 2131230968;
    public static final int crop_spade = 2131230975;
    public static final int crop_star = 2131230976;
    public static final int crop_triangle = 2131230977;
    public static final int editorview_active_slide_shadow = 2131230986;
    public static final int fe_promo_overlay = 2131230996;
    public static final int fishes = 2131230997;
    public static final int ic_3dots = 2131231026;
    public static final int ic_add = 2131231035;
    public static final int ic_add_picture = 2131231036;
    public static final int ic_add_picture_locked = 2131231037;
    public static final int ic_animation = 2131231041;
    public static final int ic_arrow_back = 2131231042;
    public static final int ic_aspect = 2131231043;
    /**
     * ic_aspect_16_9 through ic_aspect_square follow ic_aspect (2131231043) without a gap, running
     * 2131231044 to 2131231048.
     */
    public static final int ic_aspect_16_9 = 2131231044;
    public static final int ic_aspect_3_4 = 2131231045;
    public static final int ic_aspect_4_3 = 2131231046;
    public static final int ic_aspect_9_16 = 2131231047;
    public static final int ic_aspect_square = 2131231048;
    public static final int ic_border = 2131231050;
    public static final int ic_center = 2131231061;
    public static final int ic_center_focus_white = 2131231062;
    public static final int ic_clear = 2131231068;
    public static final int ic_collage_white = 2131231071;
    public static final int ic_color = 2131231072;
    public static final int ic_copy = 2131231078;
    public static final int ic_crop = 2131231080;
    public static final int ic_cut_video = 2131231081;
    public static final int ic_decorator = 2131231082;
    public static final int ic_delete = 2131231083;
    public static final int ic_done = 2131231088;
    public static final int ic_draw = 2131231091;
    public static final int ic_error_black = 2131231095;
    public static final int ic_facebook = 2131231098;
    public static final int ic_fill = 2131231101;
    public static final int ic_filter = 2131231102;
    public static final int ic_font = 2131231105;
    public static final int ic_format_bold = 2131231106;
    public static final int ic_format_italic = 2131231107;
    public static final int ic_instagram = 2131231111;
    public static final int ic_launcher = 2131231113;
    public static final int ic_mic_white = 2131231120;
    public static final int ic_mirror = 2131231121;
    public static final int ic_music = 2131231124;
    public static final int ic_ok = 2131231131;
    public static final int ic_options = 2131231133;
    public static final int ic_patch = 2131231135;
    public static final int ic_photo = 2131231136;
    public static final int ic_picture = 2131231138;
    public static final int ic_picture_in_picture_alt_white_24dp = 2131231139;
    public static final int ic_replace_picture = 2131231151;
    public static final int ic_search = 2131231155;
    public static final int ic_sticker_text = 2131231169;
    public static final int ic_text = 2131231176;
    public static final int ic_time = 2131231179;
    public static final int ic_video_camera_white = 2131231184;
    public static final int ic_volume_off_gray = 2131231186;
    public static final int ic_volume_up_gray = 2131231187;
    public static final int ic_watermark = 2131231189;
    public static final int ic_watermark_locked = 2131231190;
    public static final int love_bg = 2131231391;
    public static final int love_plane = 2131231392;
    public static final int love_stamp = 2131231393;
    public static final int missing_image = 2131231403;
    public static final int movie_overlay = 2131231404;
    public static final int movie_trailer = 2131231405;
    public static final int movie_watermark = 2131231406;
    public static final int night_bg = 2131231408;
    public static final int notification_icon = 2131231417;
    public static final int photopicker_ic_gallery = 2131231534;
    public static final int photopicker_missing_thumbnail = 2131231539;
    /**
     * The photosuite_ entries through progressbar_render form the unbroken run 2131231560 to
     * 2131231607, 48 values for 48 names. For example, photosuite_fc2_ear is 2131231560 + 6 =
     * 2131231566.
     */
    public static final int photosuite_drawer_ic_vcm_grey = 2131231560;
    public static final int photosuite_editor_background_button_light = 2131231561;
    public static final int photosuite_editor_background_button_undo_redo = 2131231562;
    public static final int photosuite_editor_ic_compare_states = 2131231563;
    public static final int photosuite_editor_ic_redo_states = 2131231564;
    public static final int photosuite_editor_ic_undo_states = 2131231565;
    public static final int photosuite_fc2_ear = 2131231566;
    public static final int photosuite_fc2_et_0a = 2131231567;
    public static final int photosuite_fc2_et_1a = 2131231568;
    public static final int photosuite_fc2_et_2a = 2131231569;
    public static final int photosuite_fc2_et_3a = 2131231570;
    public static final int photosuite_fc2_et_4a = 2131231571;
    public static final int photosuite_fc2_fat_1a = 2131231572;
    public static final int photosuite_fc2_fat_2a = 2131231573;
    public static final int photosuite_fc2_fat_3a = 2131231574;
    public static final int photosuite_fc2_fat_4a = 2131231575;
    public static final int photosuite_fc2_helmet = 2131231576;
    public static final int photosuite_fc2_promo_icon = 2131231577;
    public static final int photosuite_fc2_promo_img1 = 2131231578;
    public static final int photosuite_fc2_promo_img3 = 2131231579;
    public static final int photosuite_fc2_promo_toolbar = 2131231580;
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
     * The s_ entries are not contiguous. s_birthday is 2131231609 and s_carousel is 2131231611,
     * and no field holds 2131231608 or 2131231610. Gaps like these are expected, so a value must
     * not be inferred from its position.
     */
    public static final int s_birthday = 2131231609;
    public static final int s_carousel = 2131231611;
    public static final int s_flash = 2131231614;
    public static final int s_flipper = 2131231615;
    public static final int s_love = 2131231617;
    public static final int s_night = 2131231618;
    public static final int s_none = 2131231619;
    public static final int s_pan_and_zoom = 2131231621;
    public static final int s_rotate = 2131231622;
    public static final int s_rotate3d = 2131231623;
    public static final int s_shuffle = 2131231625;
    public static final int s_slider = 2131231626;
    public static final int s_snow = 2131231627;
    public static final int s_spooky = 2131231628;
    public static final int s_spring = 2131231629;
    public static final int s_television = 2131231630;
    public static final int s_tilerotate3d = 2131231631;
    public static final int s_tiles = 2131231632;
    public static final int s_underwater = 2131231633;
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
    /**
     * shooting_star_1 through sticker_new form the unbroken run 2131231650 to 2131231689, 40
     * values for 40 names. This run covers the whole sound_picker_ and soundpicker_ group.
     */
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
     * The t_ entries take the unbroken run 2131231822 to 2131231865, 44 values for 44 names, so
     * counting from t_airplane gives each value. For example, t_fade_black is 2131231822 + 15 =
     * 2131231837.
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
    /**
     * television and temp_app_of_the_day continue straight on from the t_ run, at 2131231866 and
     * 2131231867.
     */
    public static final int television = 2131231866;
    public static final int temp_app_of_the_day = 2131231867;
    /**
     * textpicker_background through textpricker_fonts_icon_add_grey take the unbroken run
     * 2131231922 to 2131231948, 27 values for 27 names. Both the textpicker_ and textpricker_
     * spellings of fonts_icon_add_grey are present, with different values (2131231937 and
     * 2131231948), so each name stands for its own value.
     */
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
    public static final int textpricker_fonts_icon_add_grey = 2131231948;
    /**
     * The values jump from 2131231948 to 2131231994 here. This gap of 46 matches no field, so the
     * next entries cannot be counted on from the textpicker_ run.
     */
    public static final int tip_drag_to_reorder_horizontal = 2131231994;
    public static final int tip_drag_to_reorder_vertical = 2131231995;
    public static final int toolbar_top_shadow = 2131231996;
    public static final int tooltip_frame_dark = 2131231997;
    public static final int tooltip_frame_light = 2131231998;
    public static final int trim_activity_background_button = 2131231999;
    /**
     * The tx_ entries take the unbroken run 2131232000 to 2131232023, 24 values for 24 names. For
     * example, tx_star_wars is 2131232000 + 19 = 2131232019.
     */
    public static final int tx_blinds = 2131232000;
    public static final int tx_circle = 2131232001;
    public static final int tx_creadits = 2131232002;
    public static final int tx_disintegrate = 2131232003;
    public static final int tx_dropping_letters = 2131232004;
    public static final int tx_dropping_words = 2131232005;
    public static final int tx_headlines = 2131232006;
    public static final int tx_heart = 2131232007;
    public static final int tx_infinity = 2131232008;
    public static final int tx_letter_wave = 2131232009;
    public static final int tx_negative = 2131232010;
    public static final int tx_popping_letters = 2131232011;
    public static final int tx_reveal = 2131232012;
    public static final int tx_ripple = 2131232013;
    public static final int tx_rising_lines = 2131232014;
    public static final int tx_scatter = 2131232015;
    public static final int tx_sidelines = 2131232016;
    public static final int tx_silent_movie = 2131232017;
    public static final int tx_simple_fade = 2131232018;
    public static final int tx_star_wars = 2131232019;
    public static final int tx_subtitle = 2131232020;
    public static final int tx_sumo = 2131232021;
    public static final int tx_typing = 2131232022;
    public static final int tx_zoom = 2131232023;
    public static final int underwater_bg = 2131232024;
    public static final int underwater_bubble = 2131232025;
    /**
     * video_play starts at 2131232027, skipping 2131232026 after underwater_bubble (2131232025).
     * From here to whatsnew_titles (2131232035) the run is unbroken again, 9 values for 9 names.
     */
    public static final int video_play = 2131232027;
    public static final int video_play_normal = 2131232028;
    public static final int video_play_overlay = 2131232029;
    public static final int video_play_pressed = 2131232030;
    public static final int vrl_ic_accept = 2131232031;
    public static final int vrl_ic_cancel = 2131232032;
    public static final int vrl_ic_hare = 2131232033;
    public static final int vrl_ic_turtle = 2131232034;
    public static final int whatsnew_titles = 2131232035;
    }


/**
 * The suppression covers this class and the nested Drawable, so an id that no code reads raises no
 * warning.
 */
@SuppressWarnings({"unused"})

    // Drawable resource ids; fields declared without a value are assigned elsewhere in this class.
    public static final class Drawable {

        /**
         * Each initialised field is a compile-time constant, so Java copies its value into every
         * class that reads it. Changing a number here has no effect on already compiled callers
         * until they are rebuilt. The initialised values rise strictly in declaration order and
         * none repeats, so a new number must not collide with one further down.
         */
        public final static int com_facebook_tooltip_blue_xout =  2131230909;
        public final static int common_code_background_button_darker =  2131230910;
        public final static int common_code_background_plus_one =  2131230911;
        public final static int common_code_download =  2131230912;
        public final static int common_code_lib_background_activity_light =  2131230913;
        public final static int common_full_open_on_phone =  2131230914;
        public final static int common_google_signin_btn_icon_dark =  2131230915;
        public final static int common_google_signin_btn_icon_dark_focused =  2131230916;
        public final static int common_google_signin_btn_icon_dark_normal =  2131230917;
        public final static int common_google_signin_btn_icon_dark_normal_background =  2131230918;
        public final static int common_google_signin_btn_icon_disabled =  2131230919;
        public final static int common_google_signin_btn_icon_light =  2131230920;
        public final static int common_google_signin_btn_icon_light_focused =  2131230921;
        public final static int common_google_signin_btn_icon_light_normal =  2131230922;
        public final static int common_google_signin_btn_icon_light_normal_background =  2131230923;
        public final static int common_google_signin_btn_text_dark =  2131230924;
        public final static int common_google_signin_btn_text_dark_focused =  2131230925;
        public final static int common_google_signin_btn_text_dark_normal =  2131230926;
        public final static int common_google_signin_btn_text_dark_normal_background =  2131230927;
        public final static int common_google_signin_btn_text_disabled =  2131230928;
        public final static int common_google_signin_btn_text_light =  2131230929;
        public final static int common_google_signin_btn_text_light_focused =  2131230930;
        public final static int common_google_signin_btn_text_light_normal =  2131230931;
        public final static int common_google_signin_btn_text_light_normal_background =  2131230932;
        public final static int content_packs_lib_background_button_card =  2131230933;
        public final static int content_packs_lib_background_button_get_more =  2131230934;
        public final static int content_packs_lib_background_card =  2131230935;
        public final static int content_packs_lib_background_card_ad_unit =  2131230936;
        public final static int content_packs_lib_background_gallery =  2131230937;
        public final static int content_packs_lib_background_gallery_button =  2131230938;
        public final static int content_packs_lib_background_stickers_grid_header_cell_selected =  2131230939;
        public final static int content_packs_lib_bg_card_pressed =  2131230940;
        public final static int content_packs_lib_bg_card_white =  2131230941;
        public final static int content_packs_lib_download_progress =  2131230942;
        public final static int content_packs_lib_ic_cancel_dark =  2131230943;
        public final static int content_packs_lib_ic_cancel_light =  2131230944;
        public final static int content_packs_lib_new_label =  2131230945;
        public final static int content_packs_lib_overlay_installed =  2131230946;
        public final static int content_packs_lib_stickers_grid_header_cell_background_selector =  2131230947;
        public final static int content_packs_lib_stickers_grid_header_cell_foreground =  2131230948;
        public final static int content_packs_lib_stickers_grid_icon_add_grey =  2131230949;
        public final static int content_packs_lib_stickers_grid_icon_all_grey =  2131230950;
        public final static int content_packs_lib_stickers_grid_icon_recent_grey =  2131230951;
        /**
         * Seventeen blank finals run from crop_11 to crop_rect, and the initialised neighbours
         * leave exactly seventeen numbers between them, 2131230952 through 2131230968, that no
         * initialised field here uses. None of these blank finals is a compile-time constant, so
         * readers get the value set when Drawable is initialised rather than one copied in at
         * compile time, and they cannot serve as switch case labels or annotation values.
         */
        public final static int crop_11 = 0x7f0800e8;
        public final static int crop_12 = 0x7f0800e9;
        public final static int crop_21 = 0x7f0800ea;
        public final static int crop_23 = 0x7f0800eb;
        public final static int crop_32 = 0x7f0800ec;
        public final static int crop_arrow = 0x7f0800ed;
        public final static int crop_badge = 0x7f0800ee;
        public final static int crop_badge_2 = 0x7f0800ef;
        public final static int crop_badge_3 = 0x7f0800f0;
        public final static int crop_circle = 0x7f0800f1;
        public final static int crop_cloud = 0x7f0800f2;
        public final static int crop_club = 0x7f0800f3;
        public final static int crop_diamond = 0x7f0800f4;
        public final static int crop_heart = 0x7f0800f5;
        public final static int crop_puzzle_1 = 0x7f0800f6;
        public final static int crop_puzzle_2 = 0x7f0800f7;
        public final static int crop_rect = 0x7f0800f8;
        public final static int crop_rect_16_9 =  2131230969;
        public final static int crop_rect_1_1 =  2131230970;
        public final static int crop_rect_2_3 =  2131230971;
        public final static int crop_rect_3_2 =  2131230972;
        public final static int crop_rect_3_4 =  2131230973;
        public final static int crop_rect_4_3 =  2131230974;
        /**
         * crop_spade, crop_star and crop_triangle are three blank finals, but only two numbers,
         * 2131230976 and 2131230977, lie between crop_rect_4_3 and cyber_week_sale. A gap in the
         * sequence therefore does not show how many unset fields it covers.
         */
        public final static int crop_spade = 0x7f0800ff;
        public final static int crop_star = 0x7f080100;
        public final static int crop_triangle = 0x7f080101;
        public final static int cyber_week_sale =  2131230978;
        public final static int design_bottom_navigation_item_background =  2131230979;
        public final static int design_fab_background =  2131230980;
        public final static int design_ic_visibility =  2131230981;
        public final static int design_ic_visibility_off =  2131230982;
        public final static int design_password_eye =  2131230983;
        public final static int design_snackbar_background =  2131230984;
        public final static int drawer_ic_menu =  2131230985;
        /**
         * 2131230986 is skipped between drawer_ic_menu and this field with no blank final in
         * between. The sequence has holes that no field declared here accounts for.
         */
        public final static int exo_controls_fastforward =  2131230987;
        public final static int exo_controls_next =  2131230988;
        public final static int exo_controls_pause =  2131230989;
        public final static int exo_controls_play =  2131230990;
        public final static int exo_controls_previous =  2131230991;
        public final static int exo_controls_rewind =  2131230992;
        public final static int exo_edit_mode_logo =  2131230993;
        public final static int fabmenu_option_background =  2131230994;
        public final static int fabmenu_option_icon_background =  2131230995;
        /**
         * Java requires every blank final in Drawable to be definitely assigned exactly once in
         * one of its static initialisers. A missing or second assignment does not compile.
         * fe_promo_overlay and fishes sit where 2131230996 and 2131230997 are left free.
         */
        public final static int fe_promo_overlay = 0x7f080114;
        public final static int fishes = 0x7f080115;
        public final static int fontpicker_background_button_light =  2131230998;
        public final static int fontpicker_ic_clear =  2131230999;
        public final static int fui_done_check_mark =  2131231000;
        public final static int fui_ic_facebook_white_22dp =  2131231001;
        public final static int fui_ic_googleg_color_24dp =  2131231002;
        public final static int fui_ic_mail_white_24dp =  2131231003;
        public final static int fui_ic_phone_white_24dp =  2131231004;
        public final static int fui_ic_twitter_bird_white_24dp =  2131231005;
        public final static int fui_idp_button_background_email =  2131231006;
        public final static int fui_idp_button_background_facebook =  2131231007;
        public final static int fui_idp_button_background_google =  2131231008;
        public final static int fui_idp_button_background_phone =  2131231009;
        public final static int fui_idp_button_background_twitter =  2131231010;
        public final static int gallery_missing_thumbnail =  2131231011;
        public final static int gallery_row_native_ad_background =  2131231012;
        public final static int gallery_row_rate_bad =  2131231013;
        public final static int gallery_row_rate_good =  2131231014;
        public final static int gallery_row_rate_neutral =  2131231015;
        public final static int gallery_row_remove_ads_promotion =  2131231016;
        public final static int gallery_selected_top =  2131231018;
        /**
         * This field sits outside alphabetical order, between gallery_selected_top and
         * googleg_disabled_color_18. Its position has no bearing on its value, which comes only
         * from its assignment. 2131231019 and 2131231020 are not used by any initialised field
         * here, and 2131231017 is also unused between the two gallery entries above.
         */
        public final static int editorview_active_slide_shadow = 0x7f08010a;
        public final static int googleg_disabled_color_18 =  2131231021;
        public final static int googleg_standard_color_18 =  2131231022;
        public final static int help_slider =  2131231023;
        public final static int hlv_overscroll_edge =  2131231024;
        public final static int hlv_overscroll_glow =  2131231025;
        public final static int ic_3dots = 0x7f080132;
        public final static int ic_about =  2131231027;
        public final static int ic_accept_in_plugin =  2131231029;
        public final static int ic_action_accept =  2131231031;
        public final static int ic_action_cancel =  2131231032;
        public final static int ic_action_help =  2131231033;
        public final static int ic_action_search =  2131231034;
        /**
         * ic_add, ic_add_picture and ic_add_picture_locked are blank finals. 2131231035 through
         * 2131231037 are the three numbers left free between ic_action_search and ic_align_center.
         */
        public final static int ic_add = 0x7f08013b;
        public final static int ic_add_picture = 0x7f08013c;
        public final static int ic_add_picture_locked = 0x7f08013d;
        public final static int ic_align_center =  2131231038;
        public final static int ic_align_left =  2131231039;
        public final static int ic_align_right =  2131231040;
        /**
         * Seven blank finals run from ic_animation to ic_aspect_square, while eight numbers,
         * 2131231041 through 2131231048, are free between ic_align_right and ic_battery_full.
         */
        public final static int ic_animation = 0x7f080141;
        public final static int ic_arrow_back = 0x7f080142;
        public final static int ic_aspect = 0x7f080143;
        public final static int ic_aspect_16_9 = 0x7f080144;
        public final static int ic_aspect_3_4 = 0x7f080145;
        public final static int ic_aspect_4_3 = 0x7f080146;
        public final static int ic_aspect_9_16 = 0x7f080147;
        public final static int ic_aspect_square = 0x7f080148;
        public final static int ic_battery_full =  2131231049;
        public final static int ic_border = 0x7f08014a;
        public final static int ic_brush =  2131231051;
        public final static int ic_brush_circle =  2131231052;
        public final static int ic_brush_circle_blur1 =  2131231053;
        public final static int ic_brush_circle_blur2 =  2131231054;
        public final static int ic_brush_diag1 =  2131231055;
        public final static int ic_brush_erase =  2131231056;
        public final static int ic_camera =  2131231057;
        public final static int ic_cancel =  2131231058;
        public final static int ic_cancel_black =  2131231059;
        public final static int ic_cancel_white =  2131231060;
        public final static int ic_center = 0x7f080155;
        public final static int ic_center_focus_white = 0x7f080156;
        public final static int ic_chat_white_36dp =  2131231063;
        public final static int ic_check_green =  2131231064;
        public final static int ic_chevron_right_black_24dp =  2131231065;
        public final static int ic_circle =  2131231066;
        public final static int ic_clean =  2131231067;
        public final static int ic_clear = 0x7f08015c;
        public final static int ic_clone =  2131231069;
        public final static int ic_close =  2131231070;
        public final static int ic_collage_white = 0x7f08015f;
        public final static int ic_color = 0x7f080160;
        public final static int ic_color_drop =  2131231073;
        public final static int ic_colorize =  2131231074;
        public final static int ic_compare =  2131231075;
        public final static int ic_compare_disabled =  2131231076;
        public final static int ic_contrast =  2131231077;
        public final static int ic_copy = 0x7f080166;
        public final static int ic_crop = 0x7f080168;
        public final static int ic_cut_video = 0x7f080169;
        public final static int ic_decorator = 0x7f08016a;
        public final static int ic_delete = 0x7f08016b;
        public final static int ic_delete_black =  2131231084;
        public final static int ic_delete_black_48dp =  2131231085;
        public final static int ic_delete_gray =  2131231086;
        public final static int ic_diet =  2131231087;
        public final static int ic_done = 0x7f080170;
        public final static int ic_done_accent =  2131231089;
        public final static int ic_download =  2131231090;
        public final static int ic_draw = 0x7f080173;
        public final static int ic_edit_black =  2131231093;
        public final static int ic_erase =  2131231094;
        public final static int ic_error_black = 0x7f080177;
        public final static int ic_eye =  2131231096;
        public final static int ic_eyeshadow =  2131231097;
        public final static int ic_facebook = 0x7f08017a;
        public final static int ic_fill = 0x7f08017d;
        public final static int ic_filter = 0x7f08017e;
        public final static int ic_flip =  2131231103;
        public final static int ic_focus =  2131231104;
        public final static int ic_font = 0x7f080181;
        public final static int ic_format_bold = 0x7f080182;
        public final static int ic_format_italic = 0x7f080183;
        public final static int ic_frame =  2131231108;
        public final static int ic_gif =  2131231109;
        public final static int ic_gift =  2131231110;
        public final static int ic_instagram = 0x7f080187;
        public final static int ic_keyboard_arrow_right_white_48dp =  2131231112;
        public final static int ic_launcher = 0x7f080189;
        public final static int ic_lighting =  2131231115;
        public final static int ic_lips =  2131231116;
        public final static int ic_lock_grey =  2131231117;
        public final static int ic_makeup =  2131231118;
        public final static int ic_mic_white = 0x7f080190;
        public final static int ic_mirror = 0x7f080191;
        public final static int ic_mix =  2131231122;
        public final static int ic_move =  2131231123;
        public final static int ic_music = 0x7f080194;
        public final static int ic_mute =  2131231128;
        public final static int ic_note =  2131231130;
        public final static int ic_ok = 0x7f08019b;
        public final static int ic_opacity =  2131231132;
        public final static int ic_options = 0x7f08019d;
        public final static int ic_overflow =  2131231134;
        public final static int ic_patch = 0x7f08019f;
        public final static int ic_photo = 0x7f0801a0;
        public final static int ic_photo_black_24dp =  2131231137;
        public final static int ic_picture = 0x7f0801a2;
        public final static int ic_picture_in_picture_alt_white_24dp = 0x7f0801a3;
        public final static int ic_play =  2131231140;
        public final static int ic_plus_one =  2131231141;
        public final static int ic_plusone_medium_off_client =  2131231142;
        public final static int ic_plusone_small_off_client =  2131231143;
        public final static int ic_plusone_standard_off_client =  2131231144;
        public final static int ic_plusone_tall_off_client =  2131231145;
        public final static int ic_podium_grey =  2131231146;
        public final static int ic_powder =  2131231147;
        public final static int ic_redo =  2131231148;
        public final static int ic_redo_disabled =  2131231149;
        public final static int ic_remove_sticker =  2131231150;
        public final static int ic_replace_picture = 0x7f0801af;
        public final static int ic_reshape =  2131231152;
        public final static int ic_rotate =  2131231153;
        public final static int ic_saturation =  2131231154;
        public final static int ic_search = 0x7f0801b3;
        public final static int ic_settings =  2131231156;
        public final static int ic_share =  2131231157;
        public final static int ic_share_black =  2131231158;
        public final static int ic_shrink =  2131231159;
        public final static int ic_size =  2131231160;
        public final static int ic_slit =  2131231162;
        public final static int ic_smooth =  2131231164;
        public final static int ic_smudge =  2131231165;
        public final static int ic_soft =  2131231166;
        public final static int ic_star =  2131231167;
        public final static int ic_sticker =  2131231168;
        public final static int ic_sticker_text = 0x7f0801c1;
        public final static int ic_straighten =  2131231171;
        public final static int ic_strong =  2131231172;
        public final static int ic_support =  2131231173;
        public final static int ic_text = 0x7f0801c8;
        public final static int ic_text_bubble =  2131231177;
        public final static int ic_text_outline =  2131231178;
        public final static int ic_time = 0x7f0801cb;
        public final static int ic_undo =  2131231180;
        public final static int ic_undo_disabled =  2131231181;
        public final static int ic_unlock_grey =  2131231182;
        public final static int ic_video_camera_black =  2131231183;
        public final static int ic_video_camera_white = 0x7f0801d0;
        public final static int ic_volume_down_gray =  2131231185;
        public final static int ic_volume_off_gray = 0x7f0801d2;
        public final static int ic_volume_up_gray = 0x7f0801d3;
        public final static int ic_wand =  2131231188;
        public final static int ic_watermark = 0x7f0801d5;
        public final static int ic_watermark_locked = 0x7f0801d6;
        public final static int ic_whiten =  2131231191;
        public final static int icon_sound_above_love =  2131231192;
        public final static int icon_sound_acoustic_revolution =  2131231193;
        public final static int icon_sound_baby_shakshuka =  2131231194;
        public final static int icon_sound_barbababa =  2131231195;
        public final static int icon_sound_christmas_orchestra =  2131231196;
        public final static int icon_sound_clapping_rock =  2131231197;
        public final static int icon_sound_dance_pulse =  2131231198;
        public final static int icon_sound_default =  2131231199;
        public final static int icon_sound_describing_song =  2131231200;
        public final static int icon_sound_elevated_dreams =  2131231201;
        public final static int icon_sound_everybody_up =  2131231202;
        public final static int icon_sound_feeling_guitars =  2131231203;
        public final static int icon_sound_football_madness =  2131231204;
        public final static int icon_sound_free_spirit =  2131231205;
        public final static int icon_sound_funky_future =  2131231206;
        public final static int icon_sound_funky_groove =  2131231207;
        public final static int icon_sound_funky_monster =  2131231208;
        public final static int icon_sound_gentle_baby =  2131231209;
        public final static int icon_sound_gleecity_uplift =  2131231210;
        public final static int icon_sound_happy_acoustic_uplifting =  2131231211;
        public final static int icon_sound_happy_high =  2131231212;
        public final static int icon_sound_happy_holidays =  2131231213;
        public final static int icon_sound_heavy_rock =  2131231214;
        public final static int icon_sound_hilltop =  2131231215;
        public final static int icon_sound_import =  2131231216;
        public final static int icon_sound_imported_1 =  2131231217;
        public final static int icon_sound_imported_2 =  2131231218;
        public final static int icon_sound_imported_3 =  2131231219;
        public final static int icon_sound_indie_folk =  2131231220;
        public final static int icon_sound_join =  2131231221;
        public final static int icon_sound_little_funky_kid =  2131231222;
        public final static int icon_sound_mr_feelgood =  2131231223;
        public final static int icon_sound_mute =  2131231224;
        public final static int icon_sound_natural_beauty =  2131231225;
        public final static int icon_sound_next_future =  2131231226;
        public final static int icon_sound_pop_harajuku =  2131231227;
        public final static int icon_sound_rolling_thunder =  2131231228;
        public final static int icon_sound_salvation_karma =  2131231229;
        public final static int icon_sound_scary_fairy =  2131231230;
        public final static int icon_sound_ixneren_birthday =  2131231231;
        public final static int icon_sound_scrambled_bags =  2131231232;
        public final static int icon_sound_small_world =  2131231233;
        public final static int icon_sound_spring_break =  2131231234;
        public final static int icon_sound_star_spangled_banner =  2131231235;
        public final static int icon_sound_sweet_acoustic_folk =  2131231236;
        public final static int icon_sound_up_in_air =  2131231237;
        public final static int icon_sound_upbeat_indie =  2131231238;
        public final static int icon_sound_valse_with_saphir =  2131231239;
        public final static int icon_sound_winter_blue =  2131231240;
        public final static int icon_sound_xmas1 =  2131231241;
        public final static int icon_sound_xmas2 =  2131231242;
        public final static int image_filter_frame_black =  2131231243;
        public final static int image_filter_frame_black2 =  2131231244;
        public final static int image_filter_frame_black_rugged =  2131231245;
        public final static int image_filter_frame_tv =  2131231246;
        public final static int image_filter_icon_andy =  2131231247;
        public final static int image_filter_icon_binary =  2131231248;
        public final static int image_filter_icon_black_and_white =  2131231249;
        public final static int image_filter_icon_bloom =  2131231250;
        public final static int image_filter_icon_bluish =  2131231251;
        public final static int image_filter_icon_bw1 =  2131231252;
        public final static int image_filter_icon_champaign =  2131231253;
        public final static int image_filter_icon_colorize =  2131231254;
        public final static int image_filter_icon_cool =  2131231255;
        public final static int image_filter_icon_darky =  2131231256;
        public final static int image_filter_icon_flash =  2131231257;
        public final static int image_filter_icon_fresh =  2131231258;
        public final static int image_filter_icon_grinnish =  2131231259;
        public final static int image_filter_icon_lofi =  2131231260;
        public final static int image_filter_icon_lomo =  2131231261;
        public final static int image_filter_icon_negative =  2131231262;
        public final static int image_filter_icon_none =  2131231263;
        public final static int image_filter_icon_pinhole =  2131231264;
        public final static int image_filter_icon_rainbow =  2131231265;
        public final static int image_filter_icon_reddish =  2131231266;
        public final static int image_filter_icon_rgb =  2131231267;
        public final static int image_filter_icon_sepia =  2131231268;
        public final static int image_filter_icon_shadow =  2131231269;
        public final static int image_filter_icon_soft =  2131231270;
        public final static int image_filter_icon_tv_pro =  2131231271;
        public final static int image_filter_icon_vintage =  2131231272;
        public final static int image_filter_icon_worn =  2131231273;
        public final static int image_filter_icon_yolk =  2131231274;
        public final static int image_filter_overlay_andy =  2131231275;
        public final static int image_filter_overlay_filmgrain =  2131231276;
        public final static int image_filter_overlay_pinghole =  2131231277;
        public final static int image_filter_overlay_vignette4 =  2131231278;
        public final static int image_filter_overlay_vintage =  2131231279;
        public final static int image_filters_lib_background_actionbar_button =  2131231280;
        public final static int image_filters_lib_ic_action_accept =  2131231281;
        public final static int image_filters_lib_ic_action_cancel =  2131231282;
        /**
         * The three love_ blank finals sit in a wide gap. The 111 numbers from 2131231283 through
         * 2131231393 are not used by any initialised field here.
         */
        public final static int love_bg = 0x7f08029f;
        public final static int love_plane = 0x7f0802a0;
        public final static int love_stamp = 0x7f0802a1;
        public final static int messenger_bubble_large_blue =  2131231394;
        public final static int messenger_bubble_large_white =  2131231395;
        public final static int messenger_bubble_small_blue =  2131231396;
        public final static int messenger_bubble_small_white =  2131231397;
        public final static int messenger_button_blue_bg_round =  2131231398;
        public final static int messenger_button_blue_bg_selector =  2131231399;
        public final static int messenger_button_send_round_shadow =  2131231400;
        public final static int messenger_button_white_bg_round =  2131231401;
        public final static int messenger_button_white_bg_selector =  2131231402;
        public final static int missing_image = 0x7f0802ab;
        public final static int movie_overlay = 0x7f0802ac;
        public final static int movie_trailer = 0x7f0802ad;
        public final static int movie_watermark = 0x7f0802ae;
        public final static int navigation_empty_icon =  2131231407;
        public final static int night_bg = 0x7f0802b0;
        public final static int no_face_detected_hint_black =  2131231409;
        public final static int notification_action_background =  2131231410;
        public final static int notification_bg =  2131231411;
        public final static int notification_bg_low =  2131231412;
        public final static int notification_bg_low_normal =  2131231413;
        public final static int notification_bg_low_pressed =  2131231414;
        public final static int notification_bg_normal =  2131231415;
        public final static int notification_bg_normal_pressed =  2131231416;
        public final static int notification_icon = 0x7f0802b9;
        public final static int notification_icon_background =  2131231418;
        public final static int notification_template_icon_bg =  2131231419;
        public final static int notification_template_icon_low_bg =  2131231420;
        public final static int notification_tile_bg =  2131231421;
        public final static int notify_panel_notification_icon_bg =  2131231422;
        public final static int overscroll_glow =  2131231423;
        /**
         * 2131231424 through 2131231511 lie unused between overscroll_glow and this field, and so
         * do 2131231513 through 2131231516 before palette_shadow_top.
         */
        public final static int packs_usa_content =  2131231512;
        public final static int palette_shadow_top =  2131231517;
        public final static int photo_picker_ic_google_photos =  2131231518;
        public final static int photopicker_background_activity_light =  2131231519;
        public final static int photopicker_background_button =  2131231520;
        public final static int photopicker_background_google_photos_button =  2131231521;
        public final static int photopicker_background_google_photos_selector =  2131231522;
        public final static int photopicker_background_holo_transparent =  2131231523;
        public final static int photopicker_background_section_header =  2131231524;
        public final static int photopicker_background_select_friend =  2131231525;
        public final static int photopicker_background_toolbar_button =  2131231526;
        public final static int photopicker_bg_card_normal =  2131231527;
        public final static int photopicker_bg_card_selected =  2131231528;
        public final static int photopicker_ic_accept =  2131231529;
        public final static int photopicker_ic_camera =  2131231530;
        public final static int photopicker_ic_camera_black =  2131231531;
        public final static int photopicker_ic_clear =  2131231532;
        public final static int photopicker_ic_expand =  2131231533;
        public final static int photopicker_ic_gallery = 0x7f08032e;
        public final static int photopicker_ic_remove =  2131231535;
        public final static int photopicker_ic_selected =  2131231536;
        public final static int photopicker_ic_zoom_in =  2131231537;
        public final static int photopicker_image_pressed_indicator =  2131231538;
        public final static int photopicker_missing_thumbnail = 0x7f080333;
        public final static int photopicker_select_section =  2131231540;
        public final static int photopicker_zoom_in_tip_swipe =  2131231541;
        public final static int photosuite_back_button =  2131231542;
        public final static int photosuite_background_diffgame_card =  2131231543;
        public final static int photosuite_background_promo_button =  2131231544;
        public final static int photosuite_background_promo_button_hilighted =  2131231545;
        public final static int photosuite_background_quiz_answer =  2131231546;
        public final static int photosuite_background_quiz_answer_gallery_row =  2131231547;
        public final static int photosuite_background_quiz_gallery_row =  2131231548;
        public final static int photosuite_background_toolbar_button =  2131231549;
        public final static int photosuite_call_to_action_button =  2131231550;
        public final static int photosuite_diffgame_hint =  2131231551;
        public final static int photosuite_diffgame_zoom =  2131231552;
        public final static int photosuite_drawer_ic_default_grey =  2131231553;
        public final static int photosuite_drawer_ic_fc_grey =  2131231554;
        public final static int photosuite_drawer_ic_fe_grey =  2131231555;
        public final static int photosuite_drawer_ic_pb_grey =  2131231556;
        public final static int photosuite_drawer_ic_pcm_grey =  2131231557;
        public final static int photosuite_drawer_ic_sm_grey =  2131231558;
        /**
         * Worked range: the first value, 2131230909, is 0x7F0800BD, and this last one, 2131231559,
         * is 0x7F080347. Every initialised value shares the upper half 0x7F08, so only the low 16
         * bits differ. With the top byte below 0x80, all of them stay positive ints.
         */
        public final static int photosuite_drawer_ic_tf_grey =  2131231559;


    }


/**
 * Holds integer identifiers, one per name, grouped by kind in nested classes. Nothing here is
 * computed at run time beyond plain assignment.
 */

    /**
     * Every value in this class lies between 2131165184 and 2131165461, and no two fields share
     * one. Names are in sorted order and the values rise with them. A new entry keeps that scheme
     * only if it takes an unused value. 2131165360, 2131165391 and 2131165432 fall inside the
     * range but no field here holds them.
     */
    public static final class Dimen {
        /**
         * This is the lowest value in the class, and the rest count up from it by one per line.
         * For example, the sixth entry, abc_action_bar_elevation_material, is 2131165184 + 5 =
         * 2131165189.
         */
        public static final int abc_action_bar_content_inset_material = 2131165184;
        public static final int abc_action_bar_content_inset_with_nav = 2131165185;
        public static final int abc_action_bar_default_height_material = 2131165186;
        public static final int abc_action_bar_default_padding_end_material = 2131165187;
        public static final int abc_action_bar_default_padding_start_material = 2131165188;
        public static final int abc_action_bar_elevation_material = 2131165189;
        public static final int abc_action_bar_icon_vertical_padding_material = 2131165190;
        public static final int abc_action_bar_overflow_padding_end_material = 2131165191;
        public static final int abc_action_bar_overflow_padding_start_material = 2131165192;
        public static final int abc_action_bar_progress_bar_size = 2131165193;
        public static final int abc_action_bar_stacked_max_height = 2131165194;
        public static final int abc_action_bar_stacked_tab_max_width = 2131165195;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165196;
        public static final int abc_action_bar_subtitle_top_margin_material = 2131165197;
        public static final int abc_action_button_min_height_material = 2131165198;
        public static final int abc_action_button_min_width_material = 2131165199;
        public static final int abc_action_button_min_width_overflow_material = 2131165200;
        public static final int abc_alert_dialog_button_bar_height = 2131165201;
        public static final int abc_button_inset_horizontal_material = 2131165202;
        public static final int abc_button_inset_vertical_material = 2131165203;
        public static final int abc_button_padding_horizontal_material = 2131165204;
        public static final int abc_button_padding_vertical_material = 2131165205;
        public static final int abc_cascading_menus_min_smallest_width = 2131165206;
        public static final int abc_config_prefDialogWidth = 2131165207;
        public static final int abc_control_corner_material = 2131165208;
        public static final int abc_control_inset_material = 2131165209;
        public static final int abc_control_padding_material = 2131165210;
        public static final int abc_dialog_fixed_height_major = 2131165211;
        public static final int abc_dialog_fixed_height_minor = 2131165212;
        public static final int abc_dialog_fixed_width_major = 2131165213;
        public static final int abc_dialog_fixed_width_minor = 2131165214;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165215;
        public static final int abc_dialog_list_padding_top_no_title = 2131165216;
        public static final int abc_dialog_min_width_major = 2131165217;
        public static final int abc_dialog_min_width_minor = 2131165218;
        public static final int abc_dialog_padding_material = 2131165219;
        public static final int abc_dialog_padding_top_material = 2131165220;
        public static final int abc_dialog_title_divider_material = 2131165221;
        public static final int abc_disabled_alpha_material_dark = 2131165222;
        public static final int abc_disabled_alpha_material_light = 2131165223;
        public static final int abc_dropdownitem_icon_width = 2131165224;
        public static final int abc_dropdownitem_text_padding_left = 2131165225;
        public static final int abc_dropdownitem_text_padding_right = 2131165226;
        public static final int abc_edit_text_inset_bottom_material = 2131165227;
        public static final int abc_edit_text_inset_horizontal_material = 2131165228;
        public static final int abc_edit_text_inset_top_material = 2131165229;
        public static final int abc_floating_window_z = 2131165230;
        public static final int abc_list_item_padding_horizontal_material = 2131165231;
        public static final int abc_panel_menu_list_width = 2131165232;
        public static final int abc_progress_bar_height_material = 2131165233;
        public static final int abc_search_view_preferred_height = 2131165234;
        public static final int abc_search_view_preferred_width = 2131165235;
        public static final int abc_seekbar_track_background_height_material = 2131165236;
        public static final int abc_seekbar_track_progress_height_material = 2131165237;
        public static final int abc_select_dialog_padding_start_material = 2131165238;
        public static final int abc_switch_padding = 2131165239;
        public static final int abc_text_size_body_1_material = 2131165240;
        public static final int abc_text_size_body_2_material = 2131165241;
        public static final int abc_text_size_button_material = 2131165242;
        public static final int abc_text_size_caption_material = 2131165243;
        public static final int abc_text_size_display_1_material = 2131165244;
        public static final int abc_text_size_display_2_material = 2131165245;
        public static final int abc_text_size_display_3_material = 2131165246;
        public static final int abc_text_size_display_4_material = 2131165247;
        public static final int abc_text_size_headline_material = 2131165248;
        public static final int abc_text_size_large_material = 2131165249;
        public static final int abc_text_size_medium_material = 2131165250;
        public static final int abc_text_size_menu_header_material = 2131165251;
        public static final int abc_text_size_menu_material = 2131165252;
        public static final int abc_text_size_small_material = 2131165253;
        public static final int abc_text_size_subhead_material = 2131165254;
        public static final int abc_text_size_subtitle_material_toolbar = 2131165255;
        public static final int abc_text_size_title_material = 2131165256;
        public static final int abc_text_size_title_material_toolbar = 2131165257;
        public static final int activity_horizontal_margin = 2131165258;
        public static final int activity_vertical_margin = 2131165259;
        public static final int adslib_back_button_margin = 2131165260;
        public static final int adslib_back_button_text_size = 2131165261;
        /**
         * This is a blank final, set in the static block below rather than here, so it is not a
         * compile-time constant. It cannot be used as a switch case label or an annotation value.
         * Readers also get its value when Dimen is initialised, instead of having it copied into
         * their own class files. Its value, 2131165262, fills the slot between
         * adslib_back_button_text_size and banner_margin_top.
         */
        public static final int auto_generated_item_image_size;
        public static final int banner_margin_top = 2131165263;
        public static final int banner_min_height = 2131165264;
        public static final int cardview_compat_inset_shadow = 2131165265;
        public static final int cardview_default_elevation = 2131165266;
        public static final int cardview_default_radius = 2131165267;
        public static final int com_facebook_auth_dialog_corner_radius = 2131165268;
        public static final int com_facebook_auth_dialog_corner_radius_oversized = 2131165269;
        public static final int com_facebook_button_corner_radius = 2131165270;
        public static final int com_facebook_button_login_corner_radius = 2131165271;
        public static final int com_facebook_likeboxcountview_border_radius = 2131165272;
        public static final int com_facebook_likeboxcountview_border_width = 2131165273;
        public static final int com_facebook_likeboxcountview_caret_height = 2131165274;
        public static final int com_facebook_likeboxcountview_caret_width = 2131165275;
        public static final int com_facebook_likeboxcountview_text_padding = 2131165276;
        public static final int com_facebook_likeboxcountview_text_size = 2131165277;
        public static final int com_facebook_likeview_edge_padding = 2131165278;
        public static final int com_facebook_likeview_internal_padding = 2131165279;
        public static final int com_facebook_likeview_text_size = 2131165280;
        public static final int com_facebook_picker_divider_width = 2131165281;
        public static final int com_facebook_profilepictureview_preset_size_large = 2131165282;
        public static final int com_facebook_profilepictureview_preset_size_normal = 2131165283;
        public static final int com_facebook_profilepictureview_preset_size_small = 2131165284;
        public static final int compat_button_inset_horizontal_material = 2131165285;
        public static final int compat_button_inset_vertical_material = 2131165286;
        public static final int compat_button_padding_horizontal_material = 2131165287;
        public static final int compat_button_padding_vertical_material = 2131165288;
        public static final int compat_control_corner_material = 2131165289;
        public static final int content_packs_lib_card_action_text_size = 2131165290;
        public static final int content_packs_lib_card_header_text_size = 2131165291;
        public static final int content_packs_lib_pack_image_height = 2131165292;
        public static final int content_packs_lib_pack_image_width = 2131165293;
        public static final int content_packs_lib_pack_preview_height = 2131165294;
        public static final int content_packs_lib_pack_preview_width = 2131165295;
        public static final int contetnt_packs_lib_facepart_grid_item_width = 2131165296;
        public static final int contetnt_packs_lib_sticker_grid_header_item_width = 2131165297;
        public static final int contetnt_packs_lib_sticker_grid_item_width = 2131165298;
        public static final int delete_tip_text_size = 2131165299;
        public static final int design_appbar_elevation = 2131165300;
        public static final int design_bottom_navigation_active_item_max_width = 2131165301;
        public static final int design_bottom_navigation_active_text_size = 2131165302;
        public static final int design_bottom_navigation_elevation = 2131165303;
        public static final int design_bottom_navigation_height = 2131165304;
        public static final int design_bottom_navigation_item_max_width = 2131165305;
        public static final int design_bottom_navigation_item_min_width = 2131165306;
        public static final int design_bottom_navigation_margin = 2131165307;
        public static final int design_bottom_navigation_shadow_height = 2131165308;
        public static final int design_bottom_navigation_text_size = 2131165309;
        public static final int design_bottom_sheet_modal_elevation = 2131165310;
        public static final int design_bottom_sheet_peek_height_min = 2131165311;
        public static final int design_fab_border_width = 2131165312;
        public static final int design_fab_elevation = 2131165313;
        public static final int design_fab_image_size = 2131165314;
        public static final int design_fab_size_mini = 2131165315;
        public static final int design_fab_size_normal = 2131165316;
        public static final int design_fab_translation_z_pressed = 2131165317;
        public static final int design_navigation_elevation = 2131165318;
        public static final int design_navigation_icon_padding = 2131165319;
        public static final int design_navigation_icon_size = 2131165320;
        public static final int design_navigation_max_width = 2131165321;
        public static final int design_navigation_padding_bottom = 2131165322;
        public static final int design_navigation_separator_vertical_padding = 2131165323;
        public static final int design_snackbar_action_inline_max_width = 2131165324;
        public static final int design_snackbar_background_corner_radius = 2131165325;
        public static final int design_snackbar_elevation = 2131165326;
        public static final int design_snackbar_extra_spacing_horizontal = 2131165327;
        public static final int design_snackbar_max_width = 2131165328;
        public static final int design_snackbar_min_width = 2131165329;
        public static final int design_snackbar_padding_horizontal = 2131165330;
        public static final int design_snackbar_padding_vertical = 2131165331;
        public static final int design_snackbar_padding_vertical_2lines = 2131165332;
        public static final int design_snackbar_text_size = 2131165333;
        public static final int design_tab_max_width = 2131165334;
        public static final int design_tab_scrollable_min_width = 2131165335;
        public static final int design_tab_text_size = 2131165336;
        public static final int design_tab_text_size_2line = 2131165337;
        public static final int disabled_alpha_material_dark = 2131165338;
        public static final int disabled_alpha_material_light = 2131165339;
        public static final int exo_media_button_height = 2131165340;
        public static final int exo_media_button_width = 2131165341;
        public static final int fab_edge_distance = 2131165342;
        public static final int fastscroll_default_thickness = 2131165343;
        public static final int fastscroll_margin = 2131165344;
        public static final int fastscroll_minimum_range = 2131165345;
        public static final int fui_auth_method_button_drawablePadding = 2131165346;
        public static final int fui_auth_method_button_margin = 2131165347;
        public static final int fui_auth_method_button_width = 2131165348;
        public static final int fui_body_padding_bottom = 2131165349;
        public static final int fui_button_inset_bottom = 2131165350;
        public static final int fui_button_inset_left = 2131165351;
        public static final int fui_button_inset_right = 2131165352;
        public static final int fui_button_inset_top = 2131165353;
        public static final int fui_field_padding_vert = 2131165354;
        public static final int fui_heading_padding_bottom = 2131165355;
        public static final int fui_submit_button_margin_top = 2131165356;
        public static final int fui_wrapper_padding_horiz = 2131165357;
        public static final int gallery_grid_padding = 2131165358;
        public static final int gallery_item_margin = 2131165359;
        /**
         * Same blank-final pattern, set to 2131165361 in the static block. That skips 2131165360,
         * the one value between gallery_item_margin (2131165359) and this field that no field
         * holds.
         */
        public static final int gallery_item_size_large;
        public static final int gallery_item_size_medium = 2131165362;
        public static final int gallery_thumbnail_size = 2131165363;
        public static final int highlight_alpha_material_colored = 2131165364;
        public static final int highlight_alpha_material_dark = 2131165365;
        public static final int highlight_alpha_material_light = 2131165366;
        public static final int hint_alpha_material_dark = 2131165367;
        public static final int hint_alpha_material_light = 2131165368;
        public static final int hint_pressed_alpha_material_dark = 2131165369;
        public static final int hint_pressed_alpha_material_light = 2131165370;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165371;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165372;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165373;
        /**
         * Blank final set to 2131165374 in the static block. This keeps the one-step sequence from
         * item_touch_helper_swipe_escape_velocity (2131165373) to notification_action_icon_size
         * (2131165375).
         */
        public static final int main_toolbar_fab_space;
        public static final int notification_action_icon_size = 2131165375;
        public static final int notification_action_text_size = 2131165376;
        public static final int notification_big_circle_margin = 2131165377;
        public static final int notification_content_margin_start = 2131165378;
        public static final int notification_large_icon_height = 2131165379;
        public static final int notification_large_icon_width = 2131165380;
        public static final int notification_main_column_padding_top = 2131165381;
        public static final int notification_media_narrow_margin = 2131165382;
        public static final int notification_right_icon_size = 2131165383;
        public static final int notification_right_side_padding_top = 2131165384;
        public static final int notification_small_icon_background_padding = 2131165385;
        public static final int notification_small_icon_size_as_large = 2131165386;
        public static final int notification_subtext_size = 2131165387;
        public static final int notification_top_pad = 2131165388;
        public static final int notification_top_pad_large_text = 2131165389;
        public static final int palette_sounds_side_margin = 2131165390;
        /**
         * The sequence jumps by two here. palette_sounds_side_margin is 2131165390, so no field
         * holds 2131165391.
         */
        public static final int photopicker_grid_item_size = 2131165392;
        public static final int photopicker_margin_1 = 2131165393;
        public static final int photopicker_margin_2 = 2131165394;
        public static final int photopicker_margin_4 = 2131165395;
        public static final int photopicker_selected_bar_height = 2131165396;
        public static final int photopicker_selected_bar_spacing = 2131165397;
        public static final int photopicker_zoom_in_tip_swipe = 2131165398;
        public static final int photopicker_zoom_in_x_margin = 2131165399;
        public static final int photosuite_editor_elevation_high = 2131165400;
        public static final int photosuite_editor_elevation_low = 2131165401;
        public static final int photosuite_editor_fab_compat_margin = 2131165402;
        public static final int photosuite_editor_fab_margin = 2131165403;
        public static final int photosuite_editor_fab_mini_margin = 2131165404;
        public static final int photosuite_editor_gallery_item_size_large = 2131165405;
        public static final int photosuite_editor_gallery_item_size_medium = 2131165406;
        public static final int photosuite_editor_gallery_item_size_small = 2131165407;
        public static final int photosuite_editor_help_video_size = 2131165408;
        public static final int photosuite_editor_progress_bar_size = 2131165409;
        public static final int photosuite_editor_spacing_large = 2131165410;
        public static final int photosuite_editor_spacing_medium = 2131165411;
        public static final int photosuite_editor_spacing_xlarge = 2131165412;
        public static final int photosuite_editor_spacing_xsmall = 2131165413;
        public static final int photosuite_editor_status_bar_height = 2131165414;
        public static final int photosuite_editor_toolbar_height = 2131165415;
        public static final int photosuite_editor_toolbar_secondary_large = 2131165416;
        public static final int photosuite_editor_toolbar_secondary_medium = 2131165417;
        public static final int photosuite_editor_toolbar_secondary_small = 2131165418;
        public static final int photosuite_editor_toolbar_top_shadow_height = 2131165419;
        public static final int photosuite_editor_undo_redo_margin_bottom = 2131165420;
        public static final int photosuite_pcm_promo_sample_size = 2131165421;
        public static final int photosuite_post_share_wall_gallery_padding = 2131165422;
        public static final int photosuite_post_share_wall_item_margin = 2131165423;
        public static final int photosuite_post_share_wall_item_size = 2131165424;
        public static final int progress_bar_size = 2131165425;
        public static final int ixneren_facebook_photo_grid_item_width = 2131165426;
        public static final int ixneren_facebook_search_result_width = 2131165427;
        public static final int seekbar_and_label_height = 2131165428;
        public static final int seekbar_height = 2131165429;
        public static final int seekbar_width = 2131165430;
        public static final int side_margin = 2131165431;
        /**
         * Blank final set to 2131165433 in the static block. side_margin is 2131165431, so no
         * field holds 2131165432.
         */
        public static final int slidelist_landscape_top_padding;
        /**
         * Blank final, given 2131165434 by the static block. That is one above the field before it
         * and one below sound_grid_item_margin.
         */
        public static final int slidelist_portrait_side_padding;
        public static final int sound_grid_item_margin = 2131165435;
        public static final int sound_grid_item_padding = 2131165436;
        public static final int sound_grid_item_title_text_size = 2131165437;
        public static final int sound_grid_min_col_width = 2131165438;
        public static final int sticker_grid_item_width = 2131165439;
        public static final int text_fontlist_font_size = 2131165440;
        public static final int text_fonts_popup_height = 2131165441;
        public static final int text_fonts_popup_width = 2131165442;
        public static final int text_margin = 2131165443;
        public static final int textpicker_bubbles_grid_item_size = 2131165444;
        public static final int textpicker_bubbles_grid_padding = 2131165445;
        public static final int textpicker_font_listview_margin_top = 2131165446;
        public static final int textpicker_toolbar_height = 2131165447;
        /**
         * Blank final, given 2131165448 by the static block. A switch on these ints cannot name it
         * as a case label.
         */
        public static final int thumbnail_size;
        public static final int toolbar_button_height = 2131165449;
        public static final int toolbar_double_height = 2131165450;
        /**
         * Blank final, given 2131165451 by the static block. It sits between toolbar_double_height
         * and toolbar_small_text_size.
         */
        public static final int toolbar_height;
        public static final int toolbar_small_text_size = 2131165452;
        public static final int toolbar_text_size = 2131165453;
        public static final int tooltip_corner_radius = 2131165454;
        public static final int tooltip_horizontal_padding = 2131165455;
        public static final int tooltip_margin = 2131165456;
        public static final int tooltip_precise_anchor_extra_offset = 2131165457;
        public static final int tooltip_precise_anchor_threshold = 2131165458;
        public static final int tooltip_vertical_padding = 2131165459;
        public static final int tooltip_y_offset_non_touch = 2131165460;
        /**
         * This is the highest value in the class, 2131165461. The range 2131165184 through
         * 2131165461 covers 278 values for 275 fields; the difference is the three unheld values
         * noted above. All values stay below Integer.MAX_VALUE (2147483647), so they are positive
         * ints.
         */
        public static final int tooltip_y_offset_touch = 2131165461;

        static {
            // Each blank final above must be assigned exactly once here, or the class fails to
            // compile. Moving a value into its declaration turns that field back into a constant
            // that other classes copy at their own compile time. Those classes would then need
            // recompiling to see any later change to it.
            auto_generated_item_image_size = 2131165262;
            gallery_item_size_large = 2131165361;
            main_toolbar_fab_space = 2131165374;
            slidelist_landscape_top_padding = 2131165433;
            slidelist_portrait_side_padding = 2131165434;
            thumbnail_size = 2131165448;
            toolbar_height = 2131165451;
        }
    }


/**
 * Holds int identifiers grouped by resource kind in nested classes. The class is final, so it
 * cannot be subclassed.
 */

	/**
	 * Each field is a distinct int, and no two fields in this class share a value. Keep every new
	 * or edited entry unique, or two names would identify the same color. The values rise with the
	 * alphabetical order of the names, but they are not contiguous. Code must look an id up by
	 * name and never compute it from a neighbor by adding an offset.
	 */
	public static final class Colors {
		/**
		 * This is the lowest value in the class. In hex, 2131099648 is 0x7F060000. Every later
		 * value differs from it only in the low bits. For example, 2131099904 for white_button is
		 * 0x7F060100, which is 256 entries further on.
		 */
		public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
		public static final int abc_background_cache_hint_selector_material_light = 2131099649;
		public static final int abc_btn_colored_borderless_text_material = 2131099650;
		public static final int abc_btn_colored_text_material = 2131099651;
		public static final int abc_color_highlight_material = 2131099652;
		public static final int abc_hint_foreground_material_dark = 2131099653;
		public static final int abc_hint_foreground_material_light = 2131099654;
		public static final int abc_input_method_navigation_guard = 2131099655;
		public static final int abc_primary_text_disable_only_material_dark = 2131099656;
		public static final int abc_primary_text_disable_only_material_light = 2131099657;
		public static final int abc_primary_text_material_dark = 2131099658;
		public static final int abc_primary_text_material_light = 2131099659;
		public static final int abc_search_url_text = 2131099660;
		public static final int abc_search_url_text_normal = 2131099661;
		public static final int abc_search_url_text_pressed = 2131099662;
		public static final int abc_search_url_text_selected = 2131099663;
		public static final int abc_secondary_text_material_dark = 2131099664;
		public static final int abc_secondary_text_material_light = 2131099665;
		public static final int abc_tint_btn_checkable = 2131099666;
		public static final int abc_tint_default = 2131099667;
		public static final int abc_tint_edittext = 2131099668;
		public static final int abc_tint_seek_thumb = 2131099669;
		public static final int abc_tint_spinner = 2131099670;
		public static final int abc_tint_switch_track = 2131099671;
		/**
		 * This blank final gets its value in the static block below. Because of that, it is not a
		 * compile-time constant. It cannot appear as a switch case label or as an annotation
		 * argument, and reading it from another class goes through class initialization rather
		 * than being inlined. The same holds for every field here declared without an initializer.
		 */
		public static final int accent;
		public static final int accent_material_dark = 2131099673;
		public static final int accent_material_light = 2131099674;
		/**
		 * The numbering jumps from 2131099674 to 2131099677, and no field in this class holds
		 * 2131099675 or 2131099676. Do not fill such gaps by hand without checking that the value
		 * is free. Further gaps follow, for example 2131099680 and 2131099685.
		 */
		public static final int background_actionmode = 2131099677;
		public static final int background_button_dark_pressed = 2131099678;
		public static final int background_button_light_pressed = 2131099679;
		public static final int background_floating_material_dark = 2131099681;
		public static final int background_floating_material_light = 2131099682;
		public static final int background_material_dark = 2131099683;
		public static final int background_material_light = 2131099684;
		public static final int background_select_animation_opaque = 2131099686;
		public static final int background_select_animation_start = 2131099687;
		public static final int background_select_animation_transparent = 2131099688;
		public static final int background_select_object_icon_normal = 2131099689;
		public static final int background_select_object_icon_pressed = 2131099690;
		public static final int background_tool_palette = 2131099691;
		public static final int background_tool_palette_pressed = 2131099692;
		public static final int background_tool_palette_selected = 2131099693;
		public static final int background_toolbar = 2131099694;
		/**
		 * This is a blank final, assigned 2131099695 in the static block. Its neighbors make it
		 * the slot between 2131099694 and 2131099696, so it is not a compile-time constant, unlike
		 * the fields around it.
		 */
		public static final int background_toolbar_pressed;
		public static final int background_toolbar_selected = 2131099696;
		public static final int black_overlay = 2131099697;
		public static final int bright_foreground_disabled_material_dark = 2131099698;
		public static final int bright_foreground_disabled_material_light = 2131099699;
		public static final int bright_foreground_inverse_material_dark = 2131099700;
		public static final int bright_foreground_inverse_material_light = 2131099701;
		public static final int bright_foreground_material_dark = 2131099702;
		public static final int bright_foreground_material_light = 2131099703;
		public static final int button_material_dark = 2131099704;
		public static final int button_material_light = 2131099705;
		public static final int cardview_dark_background = 2131099706;
		public static final int cardview_light_background = 2131099707;
		public static final int cardview_shadow_end_color = 2131099708;
		public static final int cardview_shadow_start_color = 2131099709;
		public static final int colorAccent = 2131099710;
		public static final int colorPrimary = 2131099711;
		public static final int colorPrimaryDark = 2131099712;
		public static final int com_facebook_blue = 2131099713;
		public static final int com_facebook_button_background_color = 2131099714;
		public static final int com_facebook_button_background_color_disabled = 2131099715;
		public static final int com_facebook_button_background_color_focused = 2131099716;
		public static final int com_facebook_button_background_color_focused_disabled = 2131099717;
		public static final int com_facebook_button_background_color_pressed = 2131099718;
		public static final int com_facebook_button_background_color_selected = 2131099719;
		public static final int com_facebook_button_border_color_focused = 2131099720;
		public static final int com_facebook_button_login_background_color = 2131099721;
		public static final int com_facebook_button_login_silver_background_color = 2131099722;
		public static final int com_facebook_button_login_silver_background_color_pressed = 2131099723;
		public static final int com_facebook_button_send_background_color = 2131099724;
		public static final int com_facebook_button_send_background_color_pressed = 2131099725;
		public static final int com_facebook_button_text_color = 2131099726;
		public static final int com_facebook_device_auth_text = 2131099727;
		public static final int com_facebook_likeboxcountview_border_color = 2131099728;
		public static final int com_facebook_likeboxcountview_text_color = 2131099729;
		public static final int com_facebook_likeview_text_color = 2131099730;
		public static final int com_facebook_messenger_blue = 2131099731;
		public static final int com_facebook_send_button_text_color = 2131099732;
		public static final int com_smart_login_code = 2131099733;
		public static final int common_gallery_card_background = 2131099734;
		public static final int common_google_signin_btn_text_dark = 2131099735;
		public static final int common_google_signin_btn_text_dark_default = 2131099736;
		public static final int common_google_signin_btn_text_dark_disabled = 2131099737;
		public static final int common_google_signin_btn_text_dark_focused = 2131099738;
		public static final int common_google_signin_btn_text_dark_pressed = 2131099739;
		public static final int common_google_signin_btn_text_light = 2131099740;
		public static final int common_google_signin_btn_text_light_default = 2131099741;
		public static final int common_google_signin_btn_text_light_disabled = 2131099742;
		public static final int common_google_signin_btn_text_light_focused = 2131099743;
		public static final int common_google_signin_btn_text_light_pressed = 2131099744;
		public static final int common_google_signin_btn_tint = 2131099745;
		public static final int content_packs_lib_background_actionbar_pressed = 2131099746;
		public static final int content_packs_lib_background_button_card_disabled = 2131099747;
		public static final int content_packs_lib_background_button_card_normal = 2131099748;
		public static final int content_packs_lib_background_button_card_pressed = 2131099749;
		public static final int content_packs_lib_card_action_disabled = 2131099750;
		public static final int content_packs_lib_card_action_enabled = 2131099751;
		public static final int content_packs_lib_card_header_text = 2131099752;
		public static final int content_packs_lib_card_preview_background = 2131099753;
		public static final int content_packs_lib_download_progress = 2131099754;
		public static final int content_packs_lib_download_progress_background = 2131099755;
		public static final int content_packs_lib_stickers_grid_background = 2131099756;
		public static final int content_packs_lib_stickers_grid_header_background = 2131099757;
		public static final int darker = 2131099758;
		public static final int design_bottom_navigation_shadow_color = 2131099759;
		public static final int design_error = 2131099760;
		public static final int design_fab_shadow_end_color = 2131099761;
		public static final int design_fab_shadow_mid_color = 2131099762;
		public static final int design_fab_shadow_start_color = 2131099763;
		public static final int design_fab_stroke_end_inner_color = 2131099764;
		public static final int design_fab_stroke_end_outer_color = 2131099765;
		public static final int design_fab_stroke_top_inner_color = 2131099766;
		public static final int design_fab_stroke_top_outer_color = 2131099767;
		public static final int design_snackbar_background_color = 2131099768;
		public static final int design_tint_password_toggle = 2131099769;
		/**
		 * The numbering skips 2131099770 and 2131099771 here. No field in this class uses either
		 * value.
		 */
		public static final int dim_foreground_disabled_material_dark = 2131099772;
		public static final int dim_foreground_disabled_material_light = 2131099773;
		public static final int dim_foreground_material_dark = 2131099774;
		public static final int dim_foreground_material_light = 2131099775;
		public static final int error_color_material = 2131099776;
		public static final int exo_edit_mode_background_color = 2131099777;
		/**
		 * This is a blank final, assigned 2131099778 in the static block. It fills the slot
		 * between exo_edit_mode_background_color at 2131099777 and
		 * fontpicker_background_button_light_pressed at 2131099779.
		 */
		public static final int fab_check_mode;
		public static final int fontpicker_background_button_light_pressed = 2131099779;
		public static final int fontpicker_background_tool_palette = 2131099780;
		public static final int fontpicker_background_tool_palette_pressed = 2131099781;
		public static final int fontpicker_background_tool_palette_selected = 2131099782;
		public static final int foreground_material_dark = 2131099783;
		public static final int foreground_material_light = 2131099784;
		public static final int fui_bgEmail = 2131099785;
		public static final int fui_bgFacebook = 2131099786;
		public static final int fui_bgGoogle = 2131099787;
		public static final int fui_bgPhone = 2131099788;
		public static final int fui_bgTwitter = 2131099789;
		public static final int fui_buttonShadow = 2131099790;
		public static final int fui_errorColor = 2131099791;
		public static final int fui_linkColor = 2131099792;
		public static final int fui_transparent = 2131099793;
		public static final int gallery_row_button_background = 2131099794;
		public static final int highlighted_text_material_dark = 2131099795;
		public static final int highlighted_text_material_light = 2131099796;
		public static final int image_filters_lib_background_actionbar_pressed = 2131099797;
		public static final int lighter = 2131099798;
		public static final int material_blue_grey_800 = 2131099799;
		public static final int material_blue_grey_900 = 2131099800;
		public static final int material_blue_grey_950 = 2131099801;
		public static final int material_deep_teal_200 = 2131099802;
		public static final int material_deep_teal_500 = 2131099803;
		public static final int material_grey_100 = 2131099804;
		public static final int material_grey_300 = 2131099805;
		public static final int material_grey_50 = 2131099806;
		public static final int material_grey_600 = 2131099807;
		public static final int material_grey_800 = 2131099808;
		public static final int material_grey_850 = 2131099809;
		public static final int material_grey_900 = 2131099810;
		public static final int notification_action_color_filter = 2131099811;
		public static final int notification_icon_bg_color = 2131099812;
		public static final int notification_material_background_media_default_color = 2131099813;
		public static final int paywall_button = 2131099814;
		public static final int paywall_button_dimmed = 2131099815;
		public static final int paywall_button_pressed = 2131099816;
		public static final int paywall_button_text = 2131099817;
		public static final int paywall_main_button = 2131099818;
		public static final int paywall_main_button_pressed = 2131099819;
		public static final int paywall_plan_tile_text = 2131099820;
		public static final int photopicker_background_button_google_photos = 2131099821;
		public static final int photopicker_background_button_normal = 2131099822;
		public static final int photopicker_background_button_pressed = 2131099823;
		public static final int photopicker_background_button_select_friend_normal = 2131099824;
		public static final int photopicker_background_grid_image_pressed = 2131099825;
		public static final int photopicker_background_section_header_normal = 2131099826;
		public static final int photopicker_background_section_header_pressed = 2131099827;
		public static final int photopicker_background_selected_bar = 2131099828;
		public static final int photopicker_image_pressed = 2131099829;
		public static final int photosuite_background_actionbar_pressed = 2131099830;
		public static final int photosuite_background_select_object_icon_normal = 2131099831;
		public static final int photosuite_background_select_object_icon_pressed = 2131099832;
		public static final int photosuite_background_toggle_button_checked = 2131099833;
		public static final int photosuite_background_tool_palette = 2131099834;
		public static final int photosuite_background_tool_palette_pressed = 2131099835;
		public static final int photosuite_background_tool_palette_selected = 2131099836;
		public static final int photosuite_editor_background_actionmode = 2131099837;
		public static final int photosuite_editor_background_button_light_pressed = 2131099838;
		public static final int photosuite_editor_background_dimmed_progress = 2131099839;
		public static final int photosuite_editor_background_editview = 2131099840;
		public static final int photosuite_editor_background_gallery = 2131099841;
		public static final int photosuite_editor_background_main_toolbar = 2131099842;
		public static final int photosuite_editor_background_secondary_toolbar = 2131099843;
		public static final int photosuite_editor_background_toolbar = 2131099844;
		public static final int photosuite_editor_background_toolbar_selected = 2131099845;
		public static final int photosuite_editor_background_undo_redo_button = 2131099846;
		public static final int photosuite_editor_background_undo_redo_button_disabled = 2131099847;
		public static final int photosuite_editor_background_undo_redo_button_pressed = 2131099848;
		public static final int photosuite_editor_help_scrollbar_color = 2131099849;
		public static final int photosuite_editor_indicator_color = 2131099850;
		public static final int photosuite_editor_indicator_color_secondary = 2131099851;
		public static final int photosuite_editor_toolbar_icon_text = 2131099852;
		public static final int photosuite_post_share_wall_cta_primary = 2131099853;
		public static final int photosuite_post_share_wall_featured_background = 2131099854;
		public static final int photosuite_quiz_answer_correct = 2131099855;
		public static final int photosuite_quiz_answer_wrong = 2131099856;
		public static final int primary = 2131099857;
		/**
		 * This is a blank final, assigned 2131099858 in the static block. Code that needs a
		 * constant expression must use the literal or a different field.
		 */
		public static final int primary_dark;
		public static final int primary_dark_material_dark = 2131099859;
		public static final int primary_dark_material_light = 2131099860;
		public static final int primary_material_dark = 2131099861;
		public static final int primary_material_light = 2131099862;
		public static final int primary_text_default_material_dark = 2131099863;
		public static final int primary_text_default_material_light = 2131099864;
		public static final int primary_text_disabled_material_dark = 2131099865;
		public static final int primary_text_disabled_material_light = 2131099866;
		public static final int ripple_material_dark = 2131099867;
		public static final int ripple_material_light = 2131099868;
		public static final int ixneren_facebook_text = 2131099869;
		public static final int secondary_text_default_material_dark = 2131099870;
		public static final int secondary_text_default_material_light = 2131099871;
		public static final int secondary_text_disabled_material_dark = 2131099872;
		public static final int secondary_text_disabled_material_light = 2131099873;
		public static final int selectable_item_background = 2131099874;
		/**
		 * This is a blank final, assigned 2131099877 in the static block. The values 2131099875
		 * and 2131099876 are not used by any field, so the numbering jumps from
		 * selectable_item_background at 2131099874.
		 */
		public static final int slide_thumbnail_background_color;
		public static final int soundpicker_background_tool_palette = 2131099878;
		/**
		 * This field and the next are blank finals, assigned 2131099879 and 2131099880 in the
		 * static block. They sit between 2131099878 and 2131099881.
		 */
		public static final int soundpicker_background_tool_palette_pressed;
		public static final int soundpicker_background_tool_palette_selected;
		public static final int soundpicker_edit_sound_grid_line = 2131099881;
		public static final int soundpicker_edit_sound_playback_indicator = 2131099882;
		public static final int soundpicker_edit_sound_selection_border = 2131099883;
		public static final int soundpicker_edit_sound_timecode = 2131099884;
		public static final int soundpicker_edit_sound_timecode_shadow = 2131099885;
		public static final int soundpicker_edit_sound_waveform_selected = 2131099886;
		public static final int soundpicker_edit_sound_waveform_unselected = 2131099887;
		public static final int soundpicker_edit_sound_waveform_unselected_bkgnd_overlay = 2131099888;
		public static final int soundpicker_gridview_background = 2131099889;
		public static final int switch_thumb_disabled_material_dark = 2131099890;
		public static final int switch_thumb_disabled_material_light = 2131099891;
		public static final int switch_thumb_material_dark = 2131099892;
		public static final int switch_thumb_material_light = 2131099893;
		public static final int switch_thumb_normal_material_dark = 2131099894;
		public static final int switch_thumb_normal_material_light = 2131099895;
		public static final int textpicker_background_button_pressed = 2131099896;
		public static final int textpicker_background_toolbar = 2131099897;
		public static final int textpicker_background_toolbar_pressed = 2131099898;
		public static final int toolbar_separator = 2131099899;
		/**
		 * This is a separate entry with its own value, not an alias of toolbar_separator at
		 * 2131099899. Changing or removing one leaves the other untouched, and code referring to
		 * either name gets a different id.
		 */
		public static final int toolbar_seperator = 2131099900;
		public static final int toolbar_text_color = 2131099901;
		public static final int tooltip_background_dark = 2131099902;
		public static final int tooltip_background_light = 2131099903;
		/**
		 * This is the highest value in the class. All values stay well under Integer.MAX_VALUE
		 * (2147483647), so they are positive ints and comparisons do not wrap.
		 */
		public static final int white_button = 2131099904;

		static {
			// Java requires each blank final above to be assigned exactly once here. Dropping a
			// line or assigning a field twice fails to compile. These assignments run when Colors
			// is first initialized, so before that the fields cannot be read as constants. Each
			// value fills the gap left in the declared sequence, for example 2131099672 between
			// 2131099671 and 2131099673. Keep it distinct from every initialized field.
			accent = 2131099672;
			background_toolbar_pressed = 2131099695;
			fab_check_mode = 2131099778;
			primary_dark = 2131099858;
			slide_thumbnail_background_color = 2131099877;
			soundpicker_background_tool_palette_pressed = 2131099879;
			soundpicker_background_tool_palette_selected = 2131099880;
		}
    }

}
