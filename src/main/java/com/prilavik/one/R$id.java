/*
 * Maps 1110 names to int identifiers, one public static final int per name, inside a final class
 * whose only constructor is private, so the type is used only through its constants. The values
 * run without gaps from 2131361792 to 2131362901. The names are listed in ascending character-code
 * order, so a constant's value equals 2131361792 plus its zero-based position in the list. Each
 * initializer is a constant expression, so Java copies these values into every class that reads
 * them and allows them as switch case labels. The class holds no mutable state and needs no
 * particular order of calls.
 */
package com.prilavik.one;

public final class R$id {
  /**
   * First and smallest value of the run. Every later constant is this number plus its offset: the
   * 61st name, accounts, is 2131361792 + 60 = 2131361852. Uppercase names sort ahead of all
   * lowercase ones because capital letters have lower character codes, so this block of all-caps
   * and mixed-case names comes first.
   */
  public static final int ALT = 2131361792;

  /**
   * BOTTOM_END and the lowercase bottom further down are separate constants because Java names are
   * case-sensitive. This one is 2131361793 and bottom is 2131361948, so one cannot stand in for
   * the other.
   */
  public static final int BOTTOM_END = 2131361793;

  public static final int BOTTOM_START = 2131361794;

  /**
   * Each of these is a compile-time constant, so a class compiled against CTRL stores 2131361795
   * in its own bytecode. Editing the number here does not change that class until it is recompiled
   * too.
   */
  public static final int CTRL = 2131361795;

  /**
   * Default sorts after CTRL and before Error on its first letter alone. Once the leading capitals
   * differ, the lowercase letters after them play no part, so mixed-case names fall among all-caps
   * names by their first capital.
   */
  public static final int Default = 2131361796;

  /**
   * As a field, Error lives in a different namespace from types, so the qualified read R$id.Error
   * gives this int and not the java.lang.Error class.
   */
  public static final int Error = 2131361797;

  public static final int FUNCTION = 2131361798;

  /**
   * No two constants share a value, so any set of them can appear together as case labels in one
   * switch. A repeated value would be rejected at compile time as a duplicate case label.
   */
  public static final int META = 2131361799;

  public static final int NO_DEBUG = 2131361800;

  public static final int SHIFT = 2131361801;

  /**
   * SHOW_ALL comes after SHIFT because at the third character 'I' sorts before 'O'. The underscore
   * only settles order among the names that share the SHOW prefix, and SHOW_ALL, SHOW_PATH and
   * SHOW_PROGRESS take 2131361802 to 2131361804.
   */
  public static final int SHOW_ALL = 2131361802;

  public static final int SHOW_PATH = 2131361803;

  public static final int SHOW_PROGRESS = 2131361804;

  public static final int SYM = 2131361805;

  /**
   * SendItem lands after SYM even though it starts with "Se". Capital Y (code 89) is lower than
   * lowercase e (code 101), so every name that begins with two capitals sorts ahead of one that
   * begins with a capital followed by a lowercase letter.
   */
  public static final int SendItem = 2131361806;

  public static final int TOP_END = 2131361807;

  public static final int TOP_START = 2131361808;

  /**
   * TaskLayout follows TOP_START for the same reason: lowercase a sorts above capital O.
   * TaskLayout (2131361809) and TaskListView (2131361810) then sit side by side because "La" sorts
   * before "Li".
   */
  public static final int TaskLayout = 2131361809;

  public static final int TaskListView = 2131361810;

  public static final int TextView01 = 2131361811;

  /**
   * Unvalidated and Validated are ordered by their first letter, U before V, and take the adjacent
   * values 2131361812 and 2131361813.
   */
  public static final int Unvalidated = 2131361812;

  public static final int Validated = 2131361813;

  /**
   * First lowercase name. It follows Validated because every lowercase letter has a higher
   * character code than every capital, so the rest of the constants, from about_container to zoom,
   * form one alphabetical run starting at 2131361814.
   */
  public static final int about_container = 2131361814;

  public static final int aboveDropdownLabel = 2131361815;

  public static final int accelerate = 2131361816;

  public static final int accept = 2131361817;

  public static final int accept_checkedtextview = 2131361818;

  public static final int accessibility_action_clickable_span = 2131361819;

  /**
   * The accessibility_custom_action_ suffixes are ordered as text, not as numbers: 0, 1, then 10
   * through 19, then 2, then 20 through 29, then 3, 30, 31, 4 and so on. A value therefore cannot
   * be found by adding the suffix to the value of _0. For example, _0 is 2131361820 but _2 is
   * 2131361832, twelve higher rather than two.
   */
  public static final int accessibility_custom_action_0 = 2131361820;

  public static final int accessibility_custom_action_1 = 2131361821;

  /**
   * _10 directly follows _1, going from 2131361821 to 2131361822, because the shorter string sorts
   * first and 0 is the lowest digit.
   */
  public static final int accessibility_custom_action_10 = 2131361822;

  public static final int accessibility_custom_action_11 = 2131361823;

  public static final int accessibility_custom_action_12 = 2131361824;

  public static final int accessibility_custom_action_13 = 2131361825;

  public static final int accessibility_custom_action_14 = 2131361826;

  public static final int accessibility_custom_action_15 = 2131361827;

  public static final int accessibility_custom_action_16 = 2131361828;

  public static final int accessibility_custom_action_17 = 2131361829;

  public static final int accessibility_custom_action_18 = 2131361830;

  public static final int accessibility_custom_action_19 = 2131361831;

  /**
   * _2 appears only after _19, so its value 2131361832 is eleven above _1 rather than one.
   */
  public static final int accessibility_custom_action_2 = 2131361832;

  public static final int accessibility_custom_action_20 = 2131361833;

  public static final int accessibility_custom_action_21 = 2131361834;

  public static final int accessibility_custom_action_22 = 2131361835;

  public static final int accessibility_custom_action_23 = 2131361836;

  public static final int accessibility_custom_action_24 = 2131361837;

  public static final int accessibility_custom_action_25 = 2131361838;

  public static final int accessibility_custom_action_26 = 2131361839;

  public static final int accessibility_custom_action_27 = 2131361840;

  public static final int accessibility_custom_action_28 = 2131361841;

  public static final int accessibility_custom_action_29 = 2131361842;

  /**
   * _3 (2131361843) likewise comes after _29. It is followed by _30 and _31, and only then by _4
   * at 2131361846.
   */
  public static final int accessibility_custom_action_3 = 2131361843;

  public static final int accessibility_custom_action_30 = 2131361844;

  public static final int accessibility_custom_action_31 = 2131361845;

  public static final int accessibility_custom_action_4 = 2131361846;

  public static final int accessibility_custom_action_5 = 2131361847;

  public static final int accessibility_custom_action_6 = 2131361848;

  public static final int accessibility_custom_action_7 = 2131361849;

  public static final int accessibility_custom_action_8 = 2131361850;

  /**
   * _9 is the last of this group at 2131361851. Together the 32 suffixes, 0 to 31, fill the
   * unbroken stretch from 2131361820 to 2131361851.
   */
  public static final int accessibility_custom_action_9 = 2131361851;

  public static final int accounts = 2131361852;

  /**
   * A name that is a prefix of other names sorts before them. So action (2131361853) comes ahead
   * of action0, actionButtons and every action_ name.
   */
  public static final int action = 2131361853;

  /**
   * action0 is next because the digit 0 has a lower code than any letter or the underscore.
   */
  public static final int action0 = 2131361854;

  /**
   * actionButtons sorts before the action_ group because capital B (66) is below the underscore
   * (95).
   */
  public static final int actionButtons = 2131361855;

  /**
   * action_bar starts the underscore group. The underscore falls between capitals and lowercase
   * letters, so actionbutton and actions only come after action_text.
   */
  public static final int action_bar = 2131361856;

  public static final int action_bar_activity_content = 2131361857;

  public static final int action_bar_container = 2131361858;

  public static final int action_bar_root = 2131361859;

  public static final int action_bar_spinner = 2131361860;

  public static final int action_bar_subtitle = 2131361861;

  public static final int action_bar_title = 2131361862;

  public static final int action_button = 2131361863;

  public static final int action_container = 2131361864;

  public static final int action_context_bar = 2131361865;

  public static final int action_divider = 2131361866;

  public static final int action_icon = 2131361867;

  public static final int action_image = 2131361868;

  public static final int action_item = 2131361869;

  public static final int action_item_image = 2131361870;

  public static final int action_menu_divider = 2131361871;

  public static final int action_menu_presenter = 2131361872;

  public static final int action_mode_bar = 2131361873;

  public static final int action_mode_bar_stub = 2131361874;

  public static final int action_mode_close_button = 2131361875;

  public static final int action_profile = 2131361876;

  public static final int action_refresh = 2131361877;

  public static final int action_text = 2131361878;

  /**
   * actionbutton (2131361879) differs from actionButtons (2131361855) only in letter case, and the
   * two lie 24 values apart. Any code that refers to them must use the exact spelling it means.
   */
  public static final int actionbutton = 2131361879;

  public static final int actions = 2131361880;

  public static final int activities_section_title = 2131361881;

  public static final int activity_chooser_view_content = 2131361882;

  public static final int activity_info = 2131361883;

  public static final int activity_log = 2131361884;

  public static final int activity_log_section = 2131361885;

  public static final int activity_log_title = 2131361886;

  public static final int actor_actionbar = 2131361887;

  public static final int actor_checked = 2131361888;

  public static final int actor_icon = 2131361889;

  public static final int actor_image = 2131361890;

  public static final int actor_name = 2131361891;

  public static final int actor_view_conversation = 2131361892;

  public static final int add = 2131361893;

  public static final int add_chat_button = 2131361894;

  public static final int adjust_height = 2131361895;

  public static final int adjust_width = 2131361896;

  public static final int alertTitle = 2131361897;

  public static final int aligned = 2131361898;

  public static final int all = 2131361899;

  public static final int always = 2131361900;

  public static final int animateToEnd = 2131361901;

  public static final int animateToStart = 2131361902;

  public static final int answerContainer = 2131361903;

  public static final int app_button = 2131361904;

  public static final int app_button_icon = 2131361905;

  public static final int app_button_text = 2131361906;

  public static final int app_category_apps = 2131361907;

  public static final int app_category_header = 2131361908;

  public static final int app_social_field = 2131361909;

  public static final int appbar = 2131361910;

  public static final int appbar_background = 2131361911;

  public static final int appdatetimefielddate = 2131361912;

  public static final int appdatetimefieldlabel = 2131361913;

  public static final int appimagefieldimage = 2131361914;

  public static final int applistfieldlist = 2131361915;

  public static final int applistfieldrowremove = 2131361916;

  public static final int applistfieldtextview = 2131361917;

  public static final int apppickerfieldlabel = 2131361918;

  public static final int apppickerfieldspinner = 2131361919;

  public static final int apps_item_icon = 2131361920;

  public static final int apps_item_text = 2131361921;

  public static final int arrow = 2131361922;

  public static final int article_title = 2131361923;

  public static final int asConfigured = 2131361924;

  public static final int async = 2131361925;

  public static final int attachment = 2131361926;

  public static final int attachment_file_name = 2131361927;

  public static final int attachment_list = 2131361928;

  public static final int attachment_title = 2131361929;

  public static final int auto = 2131361930;

  public static final int autoComplete = 2131361931;

  public static final int autoCompleteToEnd = 2131361932;

  public static final int autoCompleteToStart = 2131361933;

  public static final int avatar = 2131361934;

  public static final int back_button = 2131361935;

  public static final int backend_systems_list = 2131361936;

  public static final int badge_count = 2131361937;

  public static final int banner = 2131361938;

  public static final int barrier = 2131361939;

  public static final int baseline = 2131361940;

  public static final int beginOnFirstDraw = 2131361941;

  public static final int beginning = 2131361942;

  public static final int blocking = 2131361943;

  public static final int bookmark_button = 2131361944;

  public static final int border = 2131361945;

  public static final int border_daily_count = 2131361946;

  public static final int border_sum_count = 2131361947;

  public static final int bottom = 2131361948;

  public static final int bottom_area_background = 2131361949;

  public static final int bottom_barrier = 2131361950;

  public static final int bottom_content = 2131361951;

  public static final int bottom_margin = 2131361952;

  public static final int bottom_of_reward = 2131361953;

  public static final int bounce = 2131361954;

  public static final int browser_actions_header_text = 2131361955;

  public static final int browser_actions_menu_item_icon = 2131361956;

  public static final int browser_actions_menu_item_text = 2131361957;

  public static final int browser_actions_menu_items = 2131361958;

  public static final int browser_actions_menu_view = 2131361959;

  public static final int buffering = 2131361960;

  /**
   * button1, buttonPanel and button_bar sort by the character after "button": digit, then capital,
   * then underscore. This gives 2131361961, 2131361962 and 2131361963.
   */
  public static final int button1 = 2131361961;

  public static final int buttonPanel = 2131361962;

  public static final int button_bar = 2131361963;

  public static final int button_enable = 2131361964;

  public static final int button_icon = 2131361965;

  public static final int button_skip = 2131361966;

  public static final int button_text = 2131361967;

  public static final int cache_measures = 2131361968;

  public static final int calendar = 2131361969;

  public static final int calendar_label = 2131361970;

  public static final int calendar_week_list = 2131361971;

  public static final int callback_id = 2131361972;

  public static final int camera = 2131361973;

  public static final int cancel = 2131361974;

  public static final int cancel_action = 2131361975;

  public static final int cancel_button = 2131361976;

  public static final int cancel_query = 2131361977;

  public static final int captain_indicator = 2131361978;

  public static final int card_actions_parent = 2131361979;

  public static final int card_date = 2131361980;

  public static final int card_detail_content = 2131361981;

  public static final int card_stream = 2131361982;

  public static final int cards_background = 2131361983;

  public static final int cards_content = 2131361984;

  public static final int category = 2131361985;

  public static final int category_list = 2131361986;

  public static final int category_pattern = 2131361987;

  public static final int category_timestamp_flexbox = 2131361988;

  public static final int center = 2131361989;

  public static final int center_horizontal = 2131361990;

  public static final int center_vertical = 2131361991;

  public static final int chain = 2131361992;

  public static final int chains = 2131361993;

  public static final int change_banner = 2131361994;

  public static final int change_password = 2131361995;

  public static final int change_password_web_view = 2131361996;

  public static final int change_profile_picture = 2131361997;

  public static final int channel_icon = 2131361998;

  public static final int channel_list = 2131361999;

  public static final int channel_name = 2131362000;

  public static final int channel_participants = 2131362001;

  public static final int channel_settings_actionbar = 2131362002;

  public static final int channel_settings_add_image = 2131362003;

  public static final int channel_settings_add_member = 2131362004;

  public static final int channel_settings_add_title = 2131362005;

  public static final int channel_settings_back = 2131362006;

  public static final int channel_settings_divider = 2131362007;

  public static final int channel_settings_divider_bottom = 2131362008;

  public static final int channel_settings_leave_conversation = 2131362009;

  public static final int channel_settings_members = 2131362010;

  public static final int channel_settings_mute = 2131362011;

  public static final int channel_settings_mute_image = 2131362012;

  public static final int channel_settings_mute_title = 2131362013;

  public static final int channel_settings_mute_toggle = 2131362014;

  public static final int channel_settings_num_participants_text = 2131362015;

  public static final int channel_settings_report_abuse = 2131362016;

  public static final int channel_settings_title = 2131362017;

  public static final int channel_title = 2131362018;

  public static final int chat = 2131362019;

  public static final int chat_actor_actionbar = 2131362020;

  public static final int chat_actor_actionbar_cancel = 2131362021;

  public static final int chat_actor_actionbar_header = 2131362022;

  public static final int chat_actor_actionbar_save = 2131362023;

  public static final int chat_actor_list = 2131362024;

  public static final int chat_actor_search_result = 2131362025;

  public static final int chat_button = 2131362026;

  public static final int chat_channel_empty = 2131362027;

  public static final int chat_channel_list = 2131362028;

  public static final int chat_conversation_actionbar = 2131362029;

  public static final int chat_conversation_icon = 2131362030;

  public static final int chat_fragment_container = 2131362031;

  public static final int chat_icon = 2131362032;

  public static final int chat_image = 2131362033;

  public static final int chat_loading_channels_label = 2131362034;

  public static final int chat_loading_conversation_label = 2131362035;

  public static final int chat_loading_conversation_progress = 2131362036;

  public static final int chat_loading_progress = 2131362037;

  public static final int chat_message_list = 2131362038;

  public static final int chat_others_typing_text = 2131362039;

  public static final int chat_typing_layout = 2131362040;

  /**
   * checkBox (2131362041) and checkbox (2131362042) are different constants one value apart. A
   * view or lookup keyed by one will not match the other.
   */
  public static final int checkBox = 2131362041;

  public static final int checkbox = 2131362042;

  public static final int checked = 2131362043;

  public static final int cheer_button = 2131362044;

  public static final int cheer_input = 2131362045;

  public static final int cheers_list = 2131362046;

  public static final int chevron = 2131362047;

  /**
   * chip is followed by chip1 to chip3, together taking 2131362048 to 2131362051, and then by
   * chip_group. Only single-digit suffixes appear here, so text order and numeric order agree.
   */
  public static final int chip = 2131362048;

  public static final int chip1 = 2131362049;

  public static final int chip2 = 2131362050;

  public static final int chip3 = 2131362051;

  public static final int chip_group = 2131362052;

  public static final int choose_size_label = 2131362053;

  public static final int chronometer = 2131362054;

  public static final int clear_button = 2131362055;

  public static final int clear_data = 2131362056;

  public static final int clear_programcode_button = 2131362057;

  public static final int clear_query = 2131362058;

  public static final int clear_text = 2131362059;

  public static final int clip_horizontal = 2131362060;

  public static final int clip_vertical = 2131362061;

  public static final int close_button = 2131362062;

  public static final int close_icon = 2131362063;

  public static final int close_survey_btn = 2131362064;

  public static final int collapseActionView = 2131362065;

  public static final int column = 2131362066;

  public static final int column_reverse = 2131362067;

  public static final int comment_button = 2131362068;

  public static final int comment_date = 2131362069;

  public static final int comment_delete_button = 2131362070;

  public static final int comment_like_button = 2131362071;

  public static final int comment_text = 2131362072;

  public static final int comments = 2131362073;

  public static final int comments_layout = 2131362074;

  public static final int comments_recycler_view = 2131362075;

  public static final int comments_textview = 2131362076;

  public static final int compact_full_divider = 2131362077;

  public static final int company_logo = 2131362078;

  public static final int company_search_container = 2131362079;

  public static final int complete_indicator = 2131362080;

  public static final int confirm_button = 2131362081;

  public static final int contact_support = 2131362082;

  public static final int container = 2131362083;

  public static final int container_parent = 2131362084;

  public static final int content = 2131362085;

  public static final int contentPanel = 2131362086;

  public static final int content_scrollview = 2131362087;

  public static final int conversation_settings = 2131362088;

  public static final int coordinator = 2131362089;

  public static final int copy_link_value_menu_item = 2131362090;

  public static final int cos = 2131362091;

  public static final int crash_button = 2131362092;

  public static final int create_conversation_fragment_container = 2131362093;

  public static final int created_by = 2131362094;

  public static final int created_timestamp = 2131362095;

  public static final int custom = 2131362096;

  public static final int customPanel = 2131362097;

  public static final int cut = 2131362098;

  public static final int daily_count = 2131362099;

  public static final int daily_count_container = 2131362100;

  public static final int daily_count_label = 2131362101;

  public static final int dark = 2131362102;

  public static final int darkener = 2131362103;

  public static final int dataBinding = 2131362104;

  public static final int data_source_label = 2131362105;

  public static final int data_source_value = 2131362106;

  public static final int datePicker1 = 2131362107;

  public static final int date_icon = 2131362108;

  public static final int date_picker_actions = 2131362109;

  public static final int date_text = 2131362110;

  /**
   * The suffixes 1 to 7 are single digits, so day_button_n equals 2131362110 + n for n from 1 to
   * 7. For example, day_button_5 is 2131362115.
   */
  public static final int day_button_1 = 2131362111;

  public static final int day_button_2 = 2131362112;

  public static final int day_button_3 = 2131362113;

  public static final int day_button_4 = 2131362114;

  public static final int day_button_5 = 2131362115;

  public static final int day_button_6 = 2131362116;

  public static final int day_button_7 = 2131362117;

  /**
   * day_label_n likewise equals 2131362117 + n, so day_label_7 is 2131362124. The label values
   * follow straight after the last button value because "button" sorts before "label".
   */
  public static final int day_label_1 = 2131362118;

  public static final int day_label_2 = 2131362119;

  public static final int day_label_3 = 2131362120;

  public static final int day_label_4 = 2131362121;

  public static final int day_label_5 = 2131362122;

  public static final int day_label_6 = 2131362123;

  public static final int day_label_7 = 2131362124;

  public static final int decelerate = 2131362125;

  public static final int decelerateAndComplete = 2131362126;

  public static final int decor_content_parent = 2131362127;

  public static final int default_activity_button = 2131362128;

  public static final int deltaRelative = 2131362129;

  public static final int dependency_ordering = 2131362130;

  public static final int description = 2131362131;

  public static final int description_container = 2131362132;

  public static final int description_text = 2131362133;

  public static final int description_title = 2131362134;

  public static final int design_bottom_sheet = 2131362135;

  public static final int design_menu_item_action_area = 2131362136;

  public static final int design_menu_item_action_area_stub = 2131362137;

  public static final int design_menu_item_text = 2131362138;

  public static final int design_navigation_view = 2131362139;

  public static final int device_tracker_info = 2131362140;

  public static final int dialog_button = 2131362141;

  public static final int dimensions = 2131362142;

  public static final int direct = 2131362143;

  public static final int disableHome = 2131362144;

  public static final int disablePostScroll = 2131362145;

  public static final int disableScroll = 2131362146;

  public static final int discover = 2131362147;

  public static final int dismiss_button = 2131362148;

  public static final int divider = 2131362149;

  public static final int divider1 = 2131362150;

  public static final int done_button = 2131362151;

  /**
   * dot_icon_n equals 2131362151 + n, so dot_icon_3 is 2131362154. dots comes next at 2131362159
   * because the underscore (95) sorts before 's' (115).
   */
  public static final int dot_icon_1 = 2131362152;

  public static final int dot_icon_2 = 2131362153;

  public static final int dot_icon_3 = 2131362154;

  public static final int dot_icon_4 = 2131362155;

  public static final int dot_icon_5 = 2131362156;

  public static final int dot_icon_6 = 2131362157;

  public static final int dot_icon_7 = 2131362158;

  public static final int dots = 2131362159;

  public static final int download_progress = 2131362160;

  public static final int download_progress_label = 2131362161;

  public static final int dragDown = 2131362162;

  public static final int dragEnd = 2131362163;

  public static final int dragLeft = 2131362164;

  public static final int dragRight = 2131362165;

  public static final int dragStart = 2131362166;

  public static final int dragUp = 2131362167;

  public static final int dropdown_menu = 2131362168;

  public static final int easeIn = 2131362169;

  public static final int easeInOut = 2131362170;

  public static final int easeOut = 2131362171;

  public static final int edit = 2131362172;

  public static final int edit_query = 2131362173;

  public static final int edittext_programcode = 2131362174;

  public static final int email_address = 2131362175;

  public static final int email_address_field = 2131362176;

  public static final int email_address_validation = 2131362177;

  public static final int email_button = 2131362178;

  public static final int email_login = 2131362179;

  public static final int email_note = 2131362180;

  public static final int end = 2131362181;

  public static final int end_padder = 2131362182;

  public static final int enterAlways = 2131362183;

  public static final int enterAlwaysCollapsed = 2131362184;

  public static final int error_message = 2131362185;

  public static final int exitUntilCollapsed = 2131362186;

  public static final int exo_ad_overlay = 2131362187;

  public static final int exo_artwork = 2131362188;

  public static final int exo_buffering = 2131362189;

  public static final int exo_content_frame = 2131362190;

  public static final int exo_controller = 2131362191;

  public static final int exo_controller_placeholder = 2131362192;

  public static final int exo_duration = 2131362193;

  public static final int exo_error_message = 2131362194;

  public static final int exo_ffwd = 2131362195;

  public static final int exo_next = 2131362196;

  public static final int exo_overlay = 2131362197;

  public static final int exo_pause = 2131362198;

  public static final int exo_play = 2131362199;

  public static final int exo_position = 2131362200;

  public static final int exo_prev = 2131362201;

  public static final int exo_progress = 2131362202;

  public static final int exo_progress_placeholder = 2131362203;

  public static final int exo_repeat_toggle = 2131362204;

  public static final int exo_rew = 2131362205;

  public static final int exo_shuffle = 2131362206;

  public static final int exo_shutter = 2131362207;

  public static final int exo_subtitles = 2131362208;

  public static final int exo_track_selection_view = 2131362209;

  public static final int exo_vr = 2131362210;

  public static final int expand_activities_button = 2131362211;

  public static final int expanded_caption = 2131362212;

  public static final int expanded_caption_container = 2131362213;

  public static final int expanded_menu = 2131362214;

  public static final int fade = 2131362215;

  public static final int featured_image = 2131362216;

  public static final int featured_list = 2131362217;

  public static final int feed_content = 2131362218;

  public static final int feed_toolbar = 2131362219;

  public static final int feedback_container = 2131362220;

  public static final int feedback_negative = 2131362221;

  public static final int feedback_positive = 2131362222;

  public static final int feedback_title = 2131362223;

  public static final int field = 2131362224;

  public static final int field_parent_tag = 2131362225;

  public static final int fill = 2131362226;

  public static final int fill_horizontal = 2131362227;

  public static final int fill_vertical = 2131362228;

  public static final int filled = 2131362229;

  public static final int fingerprint_description = 2131362230;

  public static final int fingerprint_error = 2131362231;

  public static final int fingerprint_icon = 2131362232;

  public static final int fingerprint_image = 2131362233;

  public static final int fingerprint_subtitle = 2131362234;

  /**
   * The confirm names are scattered by spelling: first_confirm is 2131362235, fourth_confirm
   * 2131362257, second_confirm 2131362640 and third_confirm 2131362796. Their values therefore say
   * nothing about first-to-fourth order.
   */
  public static final int first_confirm = 2131362235;

  /**
   * The digit names are spread the same way: first_digit is 2131362236, fourth_digit 2131362258,
   * second_digit 2131362641 and third_digit 2131362797.
   */
  public static final int first_digit = 2131362236;

  public static final int fit = 2131362237;

  public static final int fitToContents = 2131362238;

  public static final int fixed = 2131362239;

  public static final int fixed_height = 2131362240;

  public static final int fixed_width = 2131362241;

  public static final int flex_end = 2131362242;

  public static final int flex_start = 2131362243;

  public static final int flip = 2131362244;

  public static final int floating = 2131362245;

  public static final int forever = 2131362246;

  public static final int forgot_code = 2131362247;

  public static final int forgot_pin = 2131362248;

  public static final int formatted_left_image = 2131362249;

  /**
   * formatted_line1 to formatted_line4 run from 2131362250 to 2131362253. formatted_lines follows
   * at 2131362254 because 's' sorts after every digit.
   */
  public static final int formatted_line1 = 2131362250;

  public static final int formatted_line2 = 2131362251;

  public static final int formatted_line3 = 2131362252;

  public static final int formatted_line4 = 2131362253;

  public static final int formatted_lines = 2131362254;

  public static final int formatted_right_image = 2131362255;

  public static final int four_digit_check = 2131362256;

  public static final int fourth_confirm = 2131362257;

  public static final int fourth_digit = 2131362258;

  public static final int fragment_container = 2131362259;

  public static final int fragment_container_view_tag = 2131362260;

  public static final int fragment_content = 2131362261;

  public static final int fragment_screen_sticky_footer = 2131362262;

  public static final int frame_caption = 2131362263;

  public static final int frame_image = 2131362264;

  public static final int freeCommentBox = 2131362265;

  public static final int freeSmallCommentBox = 2131362266;

  public static final int freeform = 2131362267;

  public static final int from_icon = 2131362268;

  public static final int gallery = 2131362269;

  public static final int gap = 2131362270;

  public static final int get_started_button = 2131362271;

  public static final int ghost_view = 2131362272;

  public static final int ghost_view_holder = 2131362273;

  public static final int glide_custom_view_target_tag = 2131362274;

  public static final int go_button = 2131362275;

  public static final int goal = 2131362276;

  public static final int goal_count = 2131362277;

  public static final int goal_count_container = 2131362278;

  public static final int goal_count_label = 2131362279;

  public static final int goal_icon = 2131362280;

  public static final int gone = 2131362281;

  public static final int graph = 2131362282;

  public static final int graph_wrap = 2131362283;

  public static final int group_divider = 2131362284;

  public static final int group_name = 2131362285;

  public static final int grouping = 2131362286;

  public static final int groups = 2131362287;

  public static final int guideline = 2131362288;

  public static final int header = 2131362289;

  public static final int header_back_button = 2131362290;

  public static final int header_close_button = 2131362291;

  public static final int header_context_action = 2131362292;

  public static final int header_optional_action = 2131362293;

  public static final int header_slim = 2131362294;

  public static final int help_center = 2131362295;

  public static final int hide_replying_to = 2131362296;

  public static final int hideable = 2131362297;

  public static final int home = 2131362298;

  public static final int homeAsUp = 2131362299;

  public static final int honorRequest = 2131362300;

  /**
   * hub (2131362301) is a prefix of the hub_ names below it, so it comes first, and hub_layout
   * takes the next value.
   */
  public static final int hub = 2131362301;

  public static final int hub_layout = 2131362302;

  public static final int hub_list_view = 2131362303;

  public static final int hub_swipe_layout = 2131362304;

  public static final int hub_view_locked_sub_title = 2131362305;

  public static final int hub_view_locked_title = 2131362306;

  public static final int hybrid = 2131362307;

  public static final int icon = 2131362308;

  public static final int icon_bookmark = 2131362309;

  public static final int icon_dismiss = 2131362310;

  public static final int icon_frame = 2131362311;

  public static final int icon_group = 2131362312;

  public static final int icon_only = 2131362313;

  public static final int ifRoom = 2131362314;

  public static final int ignore = 2131362315;

  public static final int ignoreRequest = 2131362316;

  public static final int illustration = 2131362317;

  public static final int image = 2131362318;

  public static final int image1 = 2131362319;

  public static final int imageView = 2131362320;

  public static final int image_display = 2131362321;

  public static final int image_preview = 2131362322;

  public static final int important_banner = 2131362323;

  public static final int info = 2131362324;

  public static final int interactions = 2131362325;

  public static final int interactions_toolbar = 2131362326;

  public static final int invisible = 2131362327;

  public static final int italic = 2131362328;

  public static final int item_touch_helper_previous_elevation = 2131362329;

  public static final int jumpToEnd = 2131362330;

  public static final int jumpToStart = 2131362331;

  /**
   * labelImage, labelText and labelValue sort before label_label and label_text because capitals
   * fall below the underscore.
   */
  public static final int labelImage = 2131362332;

  public static final int labelText = 2131362333;

  public static final int labelValue = 2131362334;

  public static final int label_label = 2131362335;

  public static final int label_text = 2131362336;

  public static final int labeled = 2131362337;

  public static final int language_list = 2131362338;

  public static final int language_name = 2131362339;

  public static final int large = 2131362340;

  public static final int largeLabel = 2131362341;

  public static final int last_message = 2131362342;

  public static final int last_message_actor = 2131362343;

  public static final int layout = 2131362344;

  public static final int layout_offline_header = 2131362345;

  public static final int leaderboard_team_list = 2131362346;

  public static final int left = 2131362347;

  public static final int left_action_button = 2131362348;

  public static final int left_button_icon = 2131362349;

  public static final int left_button_text = 2131362350;

  public static final int licenses = 2131362351;

  public static final int light = 2131362352;

  public static final int like_button = 2131362353;

  public static final int liker_name = 2131362354;

  public static final int liker_picture = 2131362355;

  public static final int likers_detailed_list = 2131362356;

  public static final int likers_recycler_view = 2131362357;

  public static final int likes = 2131362358;

  public static final int likes_comments_layout = 2131362359;

  public static final int likes_header_divider = 2131362360;

  public static final int likes_header_textview = 2131362361;

  public static final int likes_layout = 2131362362;

  public static final int likes_textview = 2131362363;

  /**
   * line1 and line3 are adjacent at 2131362364 and 2131362365. Values go only to the names listed,
   * so no value is left free for a line2.
   */
  public static final int line1 = 2131362364;

  public static final int line3 = 2131362365;

  public static final int line_above = 2131362366;

  public static final int line_below = 2131362367;

  public static final int linear = 2131362368;

  public static final int linearLayout1 = 2131362369;

  public static final int listMode = 2131362370;

  public static final int list_item = 2131362371;

  public static final int list_item_title = 2131362372;

  public static final int list_row_template = 2131362373;

  public static final int list_stream = 2131362374;

  public static final int log_list = 2131362375;

  public static final int log_text = 2131362376;

  public static final int login_button = 2131362377;

  public static final int login_description = 2131362378;

  public static final int logo = 2131362379;

  public static final int logout = 2131362380;

  public static final int long_description = 2131362381;

  public static final int mail_icon = 2131362382;

  public static final int mail_label = 2131362383;

  public static final int mail_sub_text = 2131362384;

  public static final int main_container = 2131362385;

  public static final int main_content = 2131362386;

  public static final int main_login_container = 2131362387;

  public static final int manage_app_language = 2131362388;

  public static final int manage_app_settings = 2131362389;

  public static final int map_view = 2131362390;

  public static final int masked = 2131362391;

  public static final int media_actions = 2131362392;

  public static final int medium = 2131362393;

  public static final int member_search = 2131362394;

  public static final int menu_group_essentials = 2131362395;

  public static final int message = 2131362396;

  public static final int message_barrier = 2131362397;

  public static final int message_field = 2131362398;

  public static final int message_indicator = 2131362399;

  public static final int message_input = 2131362400;

  public static final int message_limit = 2131362401;

  public static final int message_text = 2131362402;

  public static final int message_validation = 2131362403;

  public static final int metrics_to_file = 2131362404;

  public static final int micro_app_content = 2131362405;

  public static final int micro_app_screen_container = 2131362406;

  public static final int middle = 2131362407;

  public static final int middle_action_button = 2131362408;

  public static final int middle_view = 2131362409;

  public static final int mini = 2131362410;

  public static final int mini_summary_list = 2131362411;

  public static final int mini_summary_streams = 2131362412;

  public static final int month_grid = 2131362413;

  public static final int month_label = 2131362414;

  public static final int month_navigation_bar = 2131362415;

  public static final int month_navigation_fragment_toggle = 2131362416;

  public static final int month_navigation_next = 2131362417;

  public static final int month_navigation_previous = 2131362418;

  public static final int month_title = 2131362419;

  public static final int motion_base = 2131362420;

  public static final int mtrl_calendar_day_selector_frame = 2131362421;

  public static final int mtrl_calendar_days_of_week = 2131362422;

  public static final int mtrl_calendar_frame = 2131362423;

  public static final int mtrl_calendar_main_pane = 2131362424;

  public static final int mtrl_calendar_months = 2131362425;

  public static final int mtrl_calendar_selection_frame = 2131362426;

  public static final int mtrl_calendar_text_input_frame = 2131362427;

  public static final int mtrl_calendar_year_selector_frame = 2131362428;

  public static final int mtrl_card_checked_layer_id = 2131362429;

  public static final int mtrl_child_content_container = 2131362430;

  public static final int mtrl_internal_children_alpha_tag = 2131362431;

  public static final int mtrl_motion_snapshot_view = 2131362432;

  public static final int mtrl_picker_fullscreen = 2131362433;

  public static final int mtrl_picker_header = 2131362434;

  public static final int mtrl_picker_header_selection_text = 2131362435;

  public static final int mtrl_picker_header_title_and_selection = 2131362436;

  public static final int mtrl_picker_header_toggle = 2131362437;

  public static final int mtrl_picker_text_input_date = 2131362438;

  public static final int mtrl_picker_text_input_range_end = 2131362439;

  public static final int mtrl_picker_text_input_range_start = 2131362440;

  public static final int mtrl_picker_title_text = 2131362441;

  public static final int multiply = 2131362442;

  public static final int muted = 2131362443;

  public static final int my_updates_section_title = 2131362444;

  public static final int name = 2131362445;

  public static final int navigation = 2131362446;

  public static final int navigation_header_container = 2131362447;

  public static final int nc_icon = 2131362448;

  public static final int nc_message = 2131362449;

  public static final int nc_title = 2131362450;

  public static final int never = 2131362451;

  public static final int new_chat_indicator = 2131362452;

  public static final int new_message = 2131362453;

  public static final int noScroll = 2131362454;

  public static final int no_activities_banner = 2131362455;

  public static final int no_items_container = 2131362456;

  public static final int no_items_view = 2131362457;

  public static final int no_results = 2131362458;

  public static final int none = 2131362459;

  public static final int normal = 2131362460;

  public static final int notification_background = 2131362461;

  public static final int notification_center = 2131362462;

  public static final int notification_container = 2131362463;

  public static final int notification_list = 2131362464;

  public static final int notification_main_column = 2131362465;

  public static final int notification_main_column_container = 2131362466;

  public static final int notification_swipe = 2131362467;

  public static final int nowrap = 2131362468;

  public static final int number_extra_likes_textview = 2131362469;

  public static final int number_likes = 2131362470;

  public static final int off = 2131362471;

  public static final int offline_banner = 2131362472;

  public static final int on = 2131362473;

  /**
   * onAttachStateChangeListener, onDateChanged and one are ordered by their third character:
   * capital A, then capital D, then lowercase e.
   */
  public static final int onAttachStateChangeListener = 2131362474;

  public static final int onDateChanged = 2131362475;

  public static final int one = 2131362476;

  public static final int only_one_left_message = 2131362477;

  public static final int original = 2131362478;

  public static final int other_user_profile_buttons = 2131362479;

  public static final int outline = 2131362480;

  public static final int overflow_menu = 2131362481;

  public static final int overlay = 2131362482;

  public static final int packed = 2131362483;

  public static final int page_progress = 2131362484;

  public static final int pager_header = 2131362485;

  public static final int pager_tab_strip = 2131362486;

  public static final int pager_wrapper = 2131362487;

  public static final int parallax = 2131362488;

  public static final int parent = 2131362489;

  public static final int parentPanel = 2131362490;

  public static final int parentRelative = 2131362491;

  public static final int parent_layout = 2131362492;

  public static final int parent_matrix = 2131362493;

  public static final int password_toggle = 2131362494;

  public static final int path = 2131362495;

  public static final int pathRelative = 2131362496;

  public static final int peekHeight = 2131362497;

  public static final int percent = 2131362498;

  public static final int phone_button = 2131362499;

  public static final int phone_icon = 2131362500;

  public static final int phone_label = 2131362501;

  public static final int phone_number = 2131362502;

  public static final int phone_sub_text = 2131362503;

  public static final int pin = 2131362504;

  public static final int pin_confirm = 2131362505;

  public static final int pin_container = 2131362506;

  public static final int pin_lock_icon = 2131362507;

  public static final int pin_lock_info = 2131362508;

  public static final int pin_request_container = 2131362509;

  public static final int placeholder = 2131362510;

  public static final int play_pause = 2131362511;

  public static final int points = 2131362512;

  public static final int popup_camera = 2131362513;

  public static final int popup_gallery = 2131362514;

  public static final int position = 2131362515;

  public static final int postLayout = 2131362516;

  public static final int post_comment_button = 2131362517;

  public static final int post_comment_layout = 2131362518;

  public static final int post_comment_top_border = 2131362519;

  public static final int pref_layout = 2131362520;

  public static final int preferences_activity_container = 2131362521;

  public static final int preview = 2131362522;

  public static final int preview_progress = 2131362523;

  public static final int privacy = 2131362524;

  public static final int privacy_container = 2131362525;

  public static final int privacy_icon = 2131362526;

  public static final int privacy_policy = 2131362527;

  public static final int privacy_statement = 2131362528;

  public static final int privacy_statement_checkbox = 2131362529;

  public static final int privacy_statement_checkbox_text = 2131362530;

  public static final int private_check = 2131362531;

  public static final int private_label = 2131362532;

  public static final int profile = 2131362533;

  public static final int profile_button = 2131362534;

  public static final int profile_fragment_container = 2131362535;

  public static final int profile_image = 2131362536;

  public static final int profile_motion = 2131362537;

  public static final int profile_pager = 2131362538;

  public static final int profile_stream_type = 2131362539;

  public static final int profile_tabs = 2131362540;

  public static final int programcode_textinputlayout = 2131362541;

  public static final int progress = 2131362542;

  /**
   * progressBar (2131362543) and progress_bar (2131362544) are distinct constants. The camel-case
   * one comes first because capital B sorts below the underscore.
   */
  public static final int progressBar = 2131362543;

  public static final int progress_bar = 2131362544;

  public static final int progress_bar_holder = 2131362545;

  public static final int progress_bar_holder_profile_page = 2131362546;

  public static final int progress_circular = 2131362547;

  public static final int progress_clear_holder = 2131362548;

  public static final int progress_horizontal = 2131362549;

  public static final int progress_label = 2131362550;

  public static final int progress_section = 2131362551;

  public static final int progress_text = 2131362552;

  public static final int public_check = 2131362553;

  public static final int public_label = 2131362554;

  public static final int push_disabled = 2131362555;

  public static final int push_mention = 2131362556;

  public static final int push_settings = 2131362557;

  public static final int query = 2131362558;

  public static final int question = 2131362559;

  public static final int questionContainer = 2131362560;

  /**
   * rViewChannels sorts before radio because capital V (86) is below lowercase a (97).
   */
  public static final int rViewChannels = 2131362561;

  public static final int radio = 2131362562;

  public static final int radioButton = 2131362563;

  public static final int radiogroup = 2131362564;

  public static final int rank = 2131362565;

  public static final int ranking_list = 2131362566;

  public static final int ranking_section = 2131362567;

  public static final int ranking_section_bottom_margin = 2131362568;

  public static final int ranking_title = 2131362569;

  public static final int ratio = 2131362570;

  public static final int recipient = 2131362571;

  public static final int rectangles = 2131362572;

  public static final int recycler_view = 2131362573;

  public static final int refresh = 2131362574;

  public static final int refresh_button = 2131362575;

  public static final int remove_button = 2131362576;

  public static final int remove_image_icon = 2131362577;

  public static final int replies_recycler_view = 2131362578;

  public static final int reply_button = 2131362579;

  public static final int replying_to_layout = 2131362580;

  public static final int replying_to_top_border = 2131362581;

  public static final int replying_to_username_text_view = 2131362582;

  public static final int result_category = 2131362583;

  public static final int result_title = 2131362584;

  public static final int retry = 2131362585;

  public static final int retry_button = 2131362586;

  public static final int retry_label = 2131362587;

  public static final int reverseSawtooth = 2131362588;

  public static final int reward = 2131362589;

  public static final int reward_background = 2131362590;

  public static final int reward_icon = 2131362591;

  public static final int reward_text = 2131362592;

  public static final int right = 2131362593;

  public static final int right_action_button = 2131362594;

  public static final int right_button_icon = 2131362595;

  public static final int right_button_text = 2131362596;

  public static final int right_icon = 2131362597;

  public static final int right_side = 2131362598;

  public static final int root = 2131362599;

  public static final int root_view = 2131362600;

  public static final int rotate_text = 2131362601;

  public static final int rounded = 2131362602;

  public static final int row = 2131362603;

  public static final int row_border = 2131362604;

  public static final int row_index_key = 2131362605;

  public static final int row_reverse = 2131362606;

  public static final int rowparent = 2131362607;

  public static final int satellite = 2131362608;

  public static final int save_button = 2131362609;

  public static final int save_non_transition_alpha = 2131362610;

  public static final int save_overlay_view = 2131362611;

  public static final int sawtooth = 2131362612;

  public static final int scale = 2131362613;

  public static final int screen = 2131362614;

  public static final int screen_content = 2131362615;

  public static final int screen_sticky_footer = 2131362616;

  public static final int scroll = 2131362617;

  public static final int scrollIndicatorDown = 2131362618;

  public static final int scrollIndicatorUp = 2131362619;

  /**
   * scrollView (2131362620) and scrollview (2131362623) differ only in case. scroll_wrapper and
   * scrollable sit between them because '_' and 'a' fall between 'V' and 'v'.
   */
  public static final int scrollView = 2131362620;

  public static final int scroll_wrapper = 2131362621;

  public static final int scrollable = 2131362622;

  public static final int scrollview = 2131362623;

  public static final int search_badge = 2131362624;

  public static final int search_bar = 2131362625;

  public static final int search_button = 2131362626;

  public static final int search_close_btn = 2131362627;

  public static final int search_container = 2131362628;

  public static final int search_edit_frame = 2131362629;

  public static final int search_go_btn = 2131362630;

  public static final int search_input = 2131362631;

  public static final int search_layout = 2131362632;

  public static final int search_mag_icon = 2131362633;

  public static final int search_plate = 2131362634;

  public static final int search_results = 2131362635;

  public static final int search_src_text = 2131362636;

  public static final int search_swipe_layout = 2131362637;

  public static final int search_text = 2131362638;

  public static final int search_voice_btn = 2131362639;

  public static final int second_confirm = 2131362640;

  public static final int second_digit = 2131362641;

  public static final int section_title = 2131362642;

  public static final int section_view_container = 2131362643;

  public static final int security = 2131362644;

  public static final int seekbar = 2131362645;

  public static final int seekbar_value = 2131362646;

  public static final int seen_tag = 2131362647;

  public static final int select_check_mark = 2131362648;

  public static final int select_dialog_listview = 2131362649;

  public static final int select_picture = 2131362650;

  public static final int selected = 2131362651;

  public static final int selected_cheers = 2131362652;

  public static final int selected_item_tag = 2131362653;

  public static final int send_button = 2131362654;

  public static final int send_logs = 2131362655;

  public static final int send_message = 2131362656;

  public static final int separator = 2131362657;

  public static final int server_url = 2131362658;

  public static final int server_url_spinner = 2131362659;

  public static final int services = 2131362660;

  public static final int services_list = 2131362661;

  public static final int services_swipe = 2131362662;

  public static final int settings = 2131362663;

  public static final int share_button_below = 2131362664;

  public static final int share_button_right = 2131362665;

  public static final int share_text = 2131362666;

  public static final int share_text_container = 2131362667;

  public static final int short_description = 2131362668;

  public static final int shortcut = 2131362669;

  public static final int showCustom = 2131362670;

  public static final int showHome = 2131362671;

  public static final int showTitle = 2131362672;

  public static final int show_more = 2131362673;

  public static final int sin = 2131362674;

  public static final int skipCollapsed = 2131362675;

  public static final int slide = 2131362676;

  public static final int small = 2131362677;

  public static final int smallLabel = 2131362678;

  public static final int snackbar_action = 2131362679;

  public static final int snackbar_text = 2131362680;

  public static final int snap = 2131362681;

  public static final int snapMargins = 2131362682;

  public static final int social_comment = 2131362683;

  public static final int social_write_comment = 2131362684;

  public static final int space_around = 2131362685;

  public static final int space_between = 2131362686;

  public static final int space_evenly = 2131362687;

  public static final int spacer = 2131362688;

  public static final int special_effects_controller_view_tag = 2131362689;

  public static final int spherical_gl_surface_view = 2131362690;

  /**
   * spinner is a prefix of spinnerTxt and so comes first. spline follows both because at the
   * fourth character 'l' is above 'n'.
   */
  public static final int spinner = 2131362691;

  public static final int spinnerTxt = 2131362692;

  public static final int spline = 2131362693;

  public static final int split_action_bar = 2131362694;

  public static final int spread = 2131362695;

  public static final int spread_inside = 2131362696;

  public static final int square = 2131362697;

  public static final int src_atop = 2131362698;

  public static final int src_in = 2131362699;

  public static final int src_over = 2131362700;

  public static final int standard = 2131362701;

  public static final int start = 2131362702;

  public static final int startHorizontal = 2131362703;

  public static final int startVertical = 2131362704;

  public static final int staticLayout = 2131362705;

  public static final int staticPostLayout = 2131362706;

  public static final int status_bar_latest_event_content = 2131362707;

  public static final int still_need_help = 2131362708;

  public static final int stop = 2131362709;

  public static final int stretch = 2131362710;

  public static final int sub_message = 2131362711;

  public static final int sub_title = 2131362712;

  public static final int submenuarrow = 2131362713;

  public static final int submit_area = 2131362714;

  public static final int submit_programcode = 2131362715;

  public static final int subscribe_button = 2131362716;

  public static final int subtitle = 2131362717;

  public static final int sum_count = 2131362718;

  public static final int sum_count_container = 2131362719;

  public static final int sum_count_label = 2131362720;

  public static final int surface_view = 2131362721;

  public static final int surveyprogress = 2131362722;

  public static final int surveyrecycleview = 2131362723;

  /**
   * The sw_ names come before swipe_layout and the switch names because at the third character the
   * underscore sorts below 'i'.
   */
  public static final int sw_app_icon_settings = 2131362724;

  public static final int sw_push = 2131362725;

  public static final int sw_push_chat = 2131362726;

  public static final int sw_push_comment = 2131362727;

  public static final int swipe_layout = 2131362728;

  public static final int switchEventLogging = 2131362729;

  public static final int switchWidget = 2131362730;

  public static final int system_icon = 2131362731;

  public static final int system_name = 2131362732;

  public static final int system_status = 2131362733;

  public static final int tabMode = 2131362734;

  public static final int tab_layout = 2131362735;

  public static final int tab_sticky_footer = 2131362736;

  public static final int tabs = 2131362737;

  public static final int tabs_container = 2131362738;

  public static final int tabs_view_pager = 2131362739;

  public static final int tag_accessibility_actions = 2131362740;

  public static final int tag_accessibility_clickable_spans = 2131362741;

  public static final int tag_accessibility_heading = 2131362742;

  public static final int tag_accessibility_pane_title = 2131362743;

  public static final int tag_on_apply_window_listener = 2131362744;

  public static final int tag_on_receive_content_listener = 2131362745;

  public static final int tag_on_receive_content_mime_types = 2131362746;

  public static final int tag_screen_reader_focusable = 2131362747;

  public static final int tag_state_description = 2131362748;

  public static final int tag_transition_group = 2131362749;

  public static final int tag_unhandled_key_event_manager = 2131362750;

  public static final int tag_unhandled_key_listeners = 2131362751;

  public static final int tag_window_insets_animation_callback = 2131362752;

  public static final int tap_to_change = 2131362753;

  public static final int tasks = 2131362754;

  public static final int tasks_swipe_layout = 2131362755;

  public static final int team_invite = 2131362756;

  public static final int team_list = 2131362757;

  public static final int team_number_of_members = 2131362758;

  public static final int team_section = 2131362759;

  public static final int team_section_bottom_margin = 2131362760;

  public static final int team_size = 2131362761;

  public static final int team_size_icon = 2131362762;

  public static final int team_title = 2131362763;

  public static final int terms_of_service = 2131362764;

  public static final int terms_of_service_checkbox = 2131362765;

  public static final int terms_of_service_text = 2131362766;

  public static final int terms_text_webview = 2131362767;

  public static final int terrain = 2131362768;

  public static final int test_checkbox_android_button_tint = 2131362769;

  public static final int test_checkbox_app_button_tint = 2131362770;

  public static final int test_radiobutton_android_button_tint = 2131362771;

  public static final int test_radiobutton_app_button_tint = 2131362772;

  /**
   * text leads a run ordered by its next character: text2 (digit), then textEnd to textWatcher
   * (capitals), then text_box (underscore), then textinput_ (lowercase).
   */
  public static final int text = 2131362773;

  public static final int text2 = 2131362774;

  public static final int textEnd = 2131362775;

  public static final int textSpacerNoButtons = 2131362776;

  public static final int textSpacerNoTitle = 2131362777;

  public static final int textStart = 2131362778;

  public static final int textView2 = 2131362779;

  public static final int textView3 = 2131362780;

  public static final int textWatcher = 2131362781;

  public static final int text_box = 2131362782;

  public static final int text_box_label = 2131362783;

  public static final int text_input_end_icon = 2131362784;

  public static final int text_input_start_icon = 2131362785;

  public static final int textinput_counter = 2131362786;

  public static final int textinput_error = 2131362787;

  public static final int textinput_helper_text = 2131362788;

  public static final int textinput_placeholder = 2131362789;

  public static final int textinput_prefix_text = 2131362790;

  public static final int textinput_suffix_text = 2131362791;

  public static final int texture_view = 2131362792;

  public static final int textview_company_search = 2131362793;

  public static final int thanks = 2131362794;

  public static final int thick_divider = 2131362795;

  public static final int third_confirm = 2131362796;

  public static final int third_digit = 2131362797;

  public static final int time = 2131362798;

  public static final int timePicker1 = 2131362799;

  public static final int time_passed = 2131362800;

  public static final int time_remaining = 2131362801;

  public static final int timestamp = 2131362802;

  public static final int timestamp_label = 2131362803;

  public static final int timing = 2131362804;

  public static final int timing_icon = 2131362805;

  public static final int title = 2131362806;

  public static final int titleDividerNoCustom = 2131362807;

  public static final int titleLayout = 2131362808;

  public static final int title_bookmark = 2131362809;

  public static final int title_dismiss = 2131362810;

  public static final int title_on_toolbar = 2131362811;

  public static final int title_template = 2131362812;

  public static final int title_text = 2131362813;

  public static final int to_icon = 2131362814;

  public static final int toggle = 2131362815;

  public static final int toggle_comments__translation_button = 2131362816;

  public static final int toggle_fingerprint = 2131362817;

  public static final int toggle_search = 2131362818;

  public static final int toolbar = 2131362819;

  public static final int toolbar_height = 2131362820;

  public static final int toolbar_title = 2131362821;

  public static final int top = 2131362822;

  public static final int topPanel = 2131362823;

  public static final int top_bar_background = 2131362824;

  public static final int top_barrier = 2131362825;

  public static final int top_container = 2131362826;

  public static final int top_of_reward = 2131362827;

  public static final int touch_icon = 2131362828;

  public static final int touch_locked_text = 2131362829;

  public static final int touch_outside = 2131362830;

  public static final int track_button = 2131362831;

  public static final int track_section = 2131362832;

  public static final int track_section_divider = 2131362833;

  public static final int tracker_dot = 2131362834;

  public static final int tracker_input = 2131362835;

  public static final int tracker_web = 2131362836;

  public static final int tracking_section_bottom_margin = 2131362837;

  public static final int transitionToEnd = 2131362838;

  public static final int transitionToStart = 2131362839;

  public static final int transition_current_scene = 2131362840;

  public static final int transition_layout_save = 2131362841;

  public static final int transition_position = 2131362842;

  public static final int transition_scene_layoutid_cache = 2131362843;

  public static final int transition_transform = 2131362844;

  public static final int triangle = 2131362845;

  public static final int tv_offlineheadertext = 2131362846;

  public static final int tv_version = 2131362847;

  public static final int unchecked = 2131362848;

  public static final int uniform = 2131362849;

  public static final int unlabeled = 2131362850;

  public static final int unread_indicator = 2131362851;

  public static final int unseen_indicator = 2131362852;

  public static final int up = 2131362853;

  public static final int update_creds_password = 2131362854;

  public static final int update_creds_username = 2131362855;

  public static final int upload_button = 2131362856;

  public static final int upload_progress = 2131362857;

  public static final int upload_text = 2131362858;

  public static final int useLogo = 2131362859;

  public static final int user_feedback_button = 2131362860;

  public static final int user_name = 2131362861;

  public static final int user_password = 2131362862;

  public static final int user_profile_picture = 2131362863;

  public static final int validation = 2131362864;

  public static final int validation_output = 2131362865;

  public static final int video_decoder_gl_surface_view = 2131362866;

  public static final int video_play_icon = 2131362867;

  public static final int video_player = 2131362868;

  public static final int video_thumbnail = 2131362869;

  public static final int viewLine = 2131362870;

  public static final int view_offset_helper = 2131362871;

  /**
   * view_pager (2131362872), viewpager (2131362876) and vwpager (2131362879) are three separate
   * constants. The view_tree_ names fall between the first two.
   */
  public static final int view_pager = 2131362872;

  public static final int view_tree_lifecycle_owner = 2131362873;

  public static final int view_tree_saved_state_registry_owner = 2131362874;

  public static final int view_tree_view_model_store_owner = 2131362875;

  public static final int viewpager = 2131362876;

  public static final int visible = 2131362877;

  public static final int visible_removing_fragment_view_tag = 2131362878;

  public static final int vwpager = 2131362879;

  public static final int webBrowser = 2131362880;

  public static final int web_view = 2131362881;

  public static final int welcome_button = 2131362882;

  public static final int welcome_scrollview = 2131362883;

  public static final int welcome_text = 2131362884;

  public static final int well_done_message = 2131362885;

  public static final int when_playing = 2131362886;

  public static final int wide = 2131362887;

  public static final int wipePermButton = 2131362888;

  /**
   * withText sorts before withinBounds because capital T is below lowercase i.
   */
  public static final int withText = 2131362889;

  public static final int withinBounds = 2131362890;

  public static final int wordProgress = 2131362891;

  public static final int wrap = 2131362892;

  public static final int wrap_content = 2131362893;

  public static final int wrap_reverse = 2131362894;

  public static final int write_comment_edittext = 2131362895;

  public static final int you_indicator = 2131362896;

  public static final int your_name_field = 2131362897;

  public static final int your_name_validation = 2131362898;

  public static final int zendesk_attachment = 2131362899;

  public static final int zero_corner_chip = 2131362900;

  /**
   * Last and largest value, 2131362901, which is 1109 above ALT. It stays far below
   * Integer.MAX_VALUE (2147483647), so no constant here is near int overflow.
   */
  public static final int zoom = 2131362901;

  /**
   * No code outside the class can call this constructor, and the final modifier rules out a
   * subclass. Every read therefore goes through the class name, as in R$id.zoom.
   */
  private R$id() {}
}
