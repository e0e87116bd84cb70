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
    }

}
