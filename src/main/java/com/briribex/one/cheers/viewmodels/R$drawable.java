/*
 * Holds the integer IDs of drawable resources as compile-time constants, one public static final
 * int per resource name, so code can name a drawable by a symbol instead of a raw number. Each
 * value follows the Android resource ID layout of three parts in 32 bits: a package byte, a type
 * byte and a 16-bit entry index. Every constant here shares the upper half 0x7f08, so only the low
 * 16 bits differ between them. The names are in alphabetical order and their entry indices rise in
 * that same order, but with gaps. The class holds no state and runs no logic; it is only read
 * through its static fields.
 */
package com.briribex.one.cheers.viewmodels;

/**
 * Being final with only a private constructor, this class cannot be subclassed or instantiated, so
 * reading its static fields is its only use. The names are used exactly as they stand, and the
 * values must stay unique within the class, since two names sharing one ID would reach the same
 * resource.
 */
public final class R$drawable {
  /**
   * Worked split of the first value: 0x7f080007 gives package byte 0x7f, type byte 0x08 and entry
   * index 0x0007, which is 7. Entry indices in this class begin at 7, not 0, so indices 0 to 6 of
   * this type have no name here.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  /**
   * Each of these fields is a static final int with a constant initializer, so Java inlines the
   * number into every class that reads it. A value changed here reaches callers only when they are
   * recompiled; until then they keep the old number.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  public static final int abc_btn_borderless_material = 0x7f080009;
  public static final int abc_btn_check_material = 0x7f08000a;
  public static final int abc_btn_check_material_anim = 0x7f08000b;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
  public static final int abc_btn_colored_material = 0x7f08000e;
  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
  public static final int abc_btn_radio_material = 0x7f080010;
  public static final int abc_btn_radio_material_anim = 0x7f080011;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
  /**
   * A numeric suffix in a name is just part of the name and has no arithmetic link to the ID. Here
   * _00001 maps to entry 0x14 and _00012 to 0x15, which are simply the next two indices in
   * alphabetical order.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
  public static final int abc_cab_background_internal_bg = 0x7f080016;
  public static final int abc_cab_background_top_material = 0x7f080017;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
  public static final int abc_control_background_material = 0x7f080019;
  public static final int abc_dialog_material_background = 0x7f08001a;
  public static final int abc_edit_text_material = 0x7f08001b;
  public static final int abc_ic_ab_back_material = 0x7f08001c;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
  public static final int abc_ic_clear_material = 0x7f08001e;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
  public static final int abc_ic_go_search_api_material = 0x7f080020;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
  public static final int abc_ic_menu_overflow_material = 0x7f080023;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
  public static final int abc_ic_search_api_material = 0x7f080027;
  public static final int abc_ic_star_black_16dp = 0x7f080028;
  public static final int abc_ic_star_black_36dp = 0x7f080029;
  public static final int abc_ic_star_black_48dp = 0x7f08002a;
  public static final int abc_ic_star_half_black_16dp = 0x7f08002b;
  public static final int abc_ic_star_half_black_36dp = 0x7f08002c;
  public static final int abc_ic_star_half_black_48dp = 0x7f08002d;
  public static final int abc_ic_voice_search_api_material = 0x7f08002e;
  public static final int abc_item_background_holo_dark = 0x7f08002f;
  public static final int abc_item_background_holo_light = 0x7f080030;
  public static final int abc_list_divider_material = 0x7f080031;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080032;
  public static final int abc_list_focused_holo = 0x7f080033;
  public static final int abc_list_longpressed_holo = 0x7f080034;
  public static final int abc_list_pressed_holo_dark = 0x7f080035;
  public static final int abc_list_pressed_holo_light = 0x7f080036;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;
  public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;
  public static final int abc_list_selector_holo_dark = 0x7f08003b;
  public static final int abc_list_selector_holo_light = 0x7f08003c;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;
  public static final int abc_popup_background_mtrl_mult = 0x7f08003e;
  public static final int abc_ratingbar_indicator_material = 0x7f08003f;
  public static final int abc_ratingbar_material = 0x7f080040;
  public static final int abc_ratingbar_small_material = 0x7f080041;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;
  public static final int abc_seekbar_thumb_material = 0x7f080047;
  public static final int abc_seekbar_tick_mark_material = 0x7f080048;
  public static final int abc_seekbar_track_material = 0x7f080049;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;
  public static final int abc_spinner_textfield_background_material = 0x7f08004b;
  public static final int abc_switch_thumb_material = 0x7f08004c;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;
  public static final int abc_tab_indicator_material = 0x7f08004e;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;
  public static final int abc_text_cursor_material = 0x7f080050;
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;
  public static final int abc_textfield_search_material = 0x7f08005b;
  /**
   * This is the last constant in the run that starts at entry 7 with no gaps. From 0x07 through
   * 0x5c every index has a name, which makes 86 consecutive entries.
   */
  public static final int abc_vector_test = 0x7f08005c;
  /**
   * The first gap comes here: the index jumps from 0x5c to 0x6a, so the 13 indices 0x5d to 0x69
   * have no name in this class. Because of gaps like this, code must never compute one ID by
   * adding an offset to another; it must always refer to the named constant.
   */
  public static final int avd_hide_password = 0x7f08006a;
  public static final int avd_show_password = 0x7f08006b;
  public static final int btn_checkbox_checked_mtrl = 0x7f080073;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080074;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f080075;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080076;
  public static final int btn_radio_off_mtrl = 0x7f080077;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080078;
  public static final int btn_radio_on_mtrl = 0x7f080079;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08007a;
  /**
   * The indices skip 0x7b and 0x7c before this entry, and skip 0x7e before the next one. This
   * shows that gaps can be as small as one or two indices, not only large jumps.
   */
  public static final int button_borderless_background = 0x7f08007d;
  public static final int button_filled_activatable_background = 0x7f08007f;
  public static final int button_filled_background = 0x7f080080;
  public static final int button_filled_disabled_shape = 0x7f080081;
  public static final int button_filled_enabled_ripple = 0x7f080082;
  public static final int button_outlined_background = 0x7f080083;
  /**
   * The index jumps from 0x83 to 0x8c here, leaving the 8 indices 0x84 to 0x8b unnamed.
   */
  public static final int button_rounded_background = 0x7f08008c;
  public static final int button_rounded_background_default = 0x7f08008d;
  /**
   * This is the largest jump so far: 0xc0 minus 0x8d is 0x33, which is 51. That leaves 50 indices
   * with no constant between button_rounded_background_default and this entry.
   */
  public static final int design_bottom_navigation_item_background = 0x7f0800c0;
  public static final int design_fab_background = 0x7f0800c1;
  public static final int design_ic_visibility = 0x7f0800c2;
  public static final int design_ic_visibility_off = 0x7f0800c3;
  public static final int design_password_eye = 0x7f0800c4;
  public static final int design_snackbar_background = 0x7f0800c5;
  /**
   * At 0x100 (256) the entry index first needs more than one byte. The index field is 16 bits
   * wide, so any index up to 0xffff fits without changing the type byte 0x08 above it. The jump
   * from 0xc5 to 0x100 also skips 58 indices.
   */
  public static final int focused_selection_border = 0x7f080100;
  public static final int ic_activitytabfilledicon = 0x7f080111;
  public static final int ic_activitytaboutlinedicon = 0x7f080113;
  public static final int ic_adminicon = 0x7f080114;
  public static final int ic_arrowrighticon_long = 0x7f08011b;
  public static final int ic_backgroundsplashscreen = 0x7f08011c;
  public static final int ic_bookmarkfilledicon = 0x7f08011d;
  public static final int ic_bookmarkoutlinedicon = 0x7f08011e;
  public static final int ic_calendaralticon = 0x7f080120;
  public static final int ic_caretdown = 0x7f080121;
  public static final int ic_chatbuttonicon = 0x7f08012b;
  public static final int ic_chatemptystate = 0x7f08012c;
  public static final int ic_chattabfilledicon = 0x7f08012e;
  public static final int ic_chattaboutlinedicon = 0x7f08012f;
  public static final int ic_checkcircleicon = 0x7f080130;
  public static final int ic_checkoutlinedicon = 0x7f080131;
  public static final int ic_cheersbuttondarkicon = 0x7f080132;
  public static final int ic_chevronleftdarkicon = 0x7f080133;
  public static final int ic_chevronleftlighticon = 0x7f080134;
  public static final int ic_chevronrightdarkicon = 0x7f080135;
  public static final int ic_chevronrightlighticon = 0x7f080136;
  public static final int ic_chevronrightlighticonplain = 0x7f080137;
  public static final int ic_closedarkicon = 0x7f080138;
  public static final int ic_closelighticon = 0x7f080139;
  public static final int ic_closewhitetransparenticon = 0x7f08013a;
  public static final int ic_commentsfilledicon = 0x7f08013b;
  public static final int ic_commentsoutlinedicon = 0x7f08013c;
  public static final int ic_confirmationenvelopeillustration = 0x7f08013d;
  public static final int ic_dotindicatoricon = 0x7f08013e;
  public static final int ic_editdarkicon = 0x7f08013f;
  public static final int ic_editlighticon = 0x7f080140;
  public static final int ic_ellipsishorizontaldarkicon = 0x7f080141;
  public static final int ic_ellipsishorizontalicon = 0x7f080142;
  public static final int ic_ellipsishorizontallighticon = 0x7f080143;
  public static final int ic_ellipsisverticaldarkicon = 0x7f080144;
  public static final int ic_ellipsisverticalicon = 0x7f080145;
  public static final int ic_ellipsisverticallighticon = 0x7f080146;
  public static final int ic_emailbuttonicon = 0x7f080147;
  public static final int ic_exploretabfilledicon = 0x7f080149;
  public static final int ic_exploretaboutlinedicon = 0x7f08014a;
  public static final int ic_giftfilledicon = 0x7f08014c;
  public static final int ic_gifticon2 = 0x7f08014d;
  public static final int ic_globeicon = 0x7f08014e;
  public static final int ic_gripicon = 0x7f08014f;
  public static final int ic_heartfilledicon = 0x7f080150;
  public static final int ic_heartoutlinedicon = 0x7f080151;
  public static final int ic_hometabfilledicon = 0x7f080152;
  public static final int ic_hometaboutlinedicon = 0x7f080153;
  /**
   * The doubled prefix in this name is part of the identifier and sorts as written, which places
   * it right after ic_hometaboutlinedicon at the next index, 0x154.
   */
  public static final int ic_ic_plus_circle = 0x7f080154;
  public static final int ic_imageicon = 0x7f080155;
  public static final int ic_infocircleicon = 0x7f080156;
  public static final int ic_informationdarkicon = 0x7f080157;
  public static final int ic_informationfilledicon = 0x7f080158;
  public static final int ic_informationlighticon = 0x7f080159;
  public static final int ic_informationoutlinedicon = 0x7f08015a;
  public static final int ic_lockaicon = 0x7f08015b;
  public static final int ic_lockfilledicon = 0x7f08015c;
  public static final int ic_messagenotificationicon = 0x7f08015e;
  public static final int ic_miniarrowdownicon = 0x7f080161;
  public static final int ic_miniarrowupicon = 0x7f080162;
  public static final int ic_minicalendaroutlinedicon = 0x7f080163;
  public static final int ic_minilockfilledicon = 0x7f080164;
  public static final int ic_minilockoutlinedicon = 0x7f080165;
  public static final int ic_miniteamsoutlinedicon = 0x7f080166;
  public static final int ic_mtrl_checked_circle = 0x7f080167;
  public static final int ic_mtrl_chip_checked_black = 0x7f080168;
  public static final int ic_mtrl_chip_checked_circle = 0x7f080169;
  public static final int ic_mtrl_chip_close_circle = 0x7f08016a;
  public static final int ic_nosearchresults = 0x7f08016c;
  public static final int ic_notificationemptystate = 0x7f08016d;
  public static final int ic_notificationstabfilledicon = 0x7f08016e;
  public static final int ic_notificationstaboutlinedicon = 0x7f08016f;
  public static final int ic_phonebuttonicon = 0x7f080172;
  public static final int ic_plusicon = 0x7f080175;
  public static final int ic_question_circle = 0x7f08017a;
  public static final int ic_refreshicon = 0x7f08017b;
  public static final int ic_searchoutlinedicon = 0x7f08017d;
  public static final int ic_sendmessagefilledicon = 0x7f08017e;
  public static final int ic_sendmessageoutlinedicon = 0x7f08017f;
  public static final int ic_servicestabfilledicon = 0x7f080180;
  public static final int ic_servicestaboutlinedicon = 0x7f080181;
  public static final int ic_settingsdarkicon = 0x7f080183;
  public static final int ic_settingslighticon = 0x7f080184;
  public static final int ic_shareoutlinedicon = 0x7f080185;
  /**
   * This is the widest gap in the class: 0x25b minus 0x185 is 0xd6, which is 214. That leaves 213
   * unnamed indices between ic_shareoutlinedicon and this entry. The alphabetical order still
   * holds across the gap.
   */
  public static final int ic_squareicon = 0x7f08025b;
  public static final int ic_startchatoutlinedicon = 0x7f08025e;
  public static final int ic_tasksicon = 0x7f080261;
  public static final int ic_timeoutlinedicon = 0x7f080262;
  public static final int ic_trashaltoutlinedicon = 0x7f080268;
  public static final int ic_trophyfilledicon = 0x7f080269;
  public static final int ic_trophyoutlinedicon = 0x7f08026a;
  public static final int ic_updatenotificationicon = 0x7f08026c;
  public static final int ic_userfriendsicon = 0x7f08026d;
  public static final int ic_worldfilledicon = 0x7f08026e;
  /**
   * The index jumps from 0x26e to 0x285 here, leaving 22 indices unnamed. This is also where the
   * alphabetical run moves from the ic_ names to the next letters.
   */
  public static final int imagebannerprogramcode = 0x7f080285;
  public static final int list_divider = 0x7f08028d;
  public static final int material_ic_calendar_black_24dp = 0x7f080293;
  public static final int material_ic_clear_black_24dp = 0x7f080294;
  public static final int material_ic_edit_black_24dp = 0x7f080295;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080296;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080297;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080298;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080299;
  /**
   * The values keep rising by one through this part of the list, 0x293 to 0x29a, so these eight
   * names take consecutive indices.
   */
  public static final int microsoft_teams_image = 0x7f08029a;
  public static final int mtrl_dialog_background = 0x7f0802a2;
  public static final int mtrl_dropdown_arrow = 0x7f0802a3;
  public static final int mtrl_ic_arrow_drop_down = 0x7f0802a4;
  public static final int mtrl_ic_arrow_drop_up = 0x7f0802a5;
  public static final int mtrl_ic_cancel = 0x7f0802a6;
  public static final int mtrl_ic_error = 0x7f0802a7;
  public static final int mtrl_popupmenu_background = 0x7f0802a8;
  public static final int mtrl_popupmenu_background_dark = 0x7f0802a9;
  public static final int mtrl_tabs_default_indicator = 0x7f0802aa;
  public static final int navigation_empty_icon = 0x7f0802ac;
  public static final int notification_action_background = 0x7f0802b1;
  public static final int notification_bg = 0x7f0802b2;
  public static final int notification_bg_low = 0x7f0802b3;
  public static final int notification_bg_low_normal = 0x7f0802b4;
  public static final int notification_bg_low_pressed = 0x7f0802b5;
  public static final int notification_bg_normal = 0x7f0802b6;
  public static final int notification_bg_normal_pressed = 0x7f0802b7;
  public static final int notification_icon_background = 0x7f0802b8;
  public static final int notification_template_icon_bg = 0x7f0802b9;
  public static final int notification_template_icon_low_bg = 0x7f0802ba;
  public static final int notification_tile_bg = 0x7f0802bb;
  public static final int notify_panel_notification_icon_bg = 0x7f0802bc;
  /**
   * The index jumps from 0x2bc to 0x2d0 here, a difference of 20, which leaves 19 unnamed indices
   * before this entry.
   */
  public static final int profile = 0x7f0802d0;
  public static final int test_custom_background = 0x7f0802ed;
  public static final int tooltip_frame_dark = 0x7f0802f5;
  /**
   * This is the highest index declared: 0x2f6, which is 758. No constant in this class has a
   * larger value, so a range check over this class's IDs would end here.
   */
  public static final int tooltip_frame_light = 0x7f0802f6;

  /**
   * Making the constructor private stops anyone from creating an instance. The class is only a
   * holder for its static constants.
   */
  private R$drawable() {}
}
