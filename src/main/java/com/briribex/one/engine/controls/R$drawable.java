/*
 * Maps 240 names to fixed int values, in a class that cannot be instantiated, so callers read them
 * only as static fields such as R$drawable.profile. Every field is static final with a literal
 * initializer, which makes each one a compile-time constant that Java copies into the class that
 * reads it. Editing a value here therefore does not reach a caller until that caller is recompiled
 * too. The values rise strictly in the same order as the names sort character by character, so no
 * two fields share a value.
 */
package com.briribex.one.engine.controls;

public final class R$drawable {
   /**
    * This is the only constructor and it is private, so no instance can be made from outside and
    * code reaches the values only through the class name.
    */
   private R$drawable() {}

   /**
    * The first 86 fields, through abc_vector_test, take consecutive values equal to 2131230727
    * plus the field's position in this run counted from zero. For example, abc_btn_check_material
    * is fourth, so its value is 2131230727 + 3 = 2131230730. Each field is a distinct constant
    * expression, so any set of them can serve as case labels in one switch without a
    * duplicate-label error.
    */
   public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
   public static final int abc_action_bar_item_background_material = 2131230728;
   public static final int abc_btn_borderless_material = 2131230729;
   public static final int abc_btn_check_material = 2131230730;
   public static final int abc_btn_check_material_anim = 2131230731;
   public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
   public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
   public static final int abc_btn_colored_material = 2131230734;
   public static final int abc_btn_default_mtrl_shape = 2131230735;
   public static final int abc_btn_radio_material = 2131230736;
   public static final int abc_btn_radio_material_anim = 2131230737;
   public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
   public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
   public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
   public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
   public static final int abc_cab_background_internal_bg = 2131230742;
   public static final int abc_cab_background_top_material = 2131230743;
   public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
   public static final int abc_control_background_material = 2131230745;
   public static final int abc_dialog_material_background = 2131230746;
   public static final int abc_edit_text_material = 2131230747;
   public static final int abc_ic_ab_back_material = 2131230748;
   public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
   public static final int abc_ic_clear_material = 2131230750;
   public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
   public static final int abc_ic_go_search_api_material = 2131230752;
   public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
   public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
   public static final int abc_ic_menu_overflow_material = 2131230755;
   public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
   public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
   public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
   public static final int abc_ic_search_api_material = 2131230759;
   public static final int abc_ic_star_black_16dp = 2131230760;
   public static final int abc_ic_star_black_36dp = 2131230761;
   public static final int abc_ic_star_black_48dp = 2131230762;
   public static final int abc_ic_star_half_black_16dp = 2131230763;
   public static final int abc_ic_star_half_black_36dp = 2131230764;
   public static final int abc_ic_star_half_black_48dp = 2131230765;
   public static final int abc_ic_voice_search_api_material = 2131230766;
   public static final int abc_item_background_holo_dark = 2131230767;
   public static final int abc_item_background_holo_light = 2131230768;
   public static final int abc_list_divider_material = 2131230769;
   public static final int abc_list_divider_mtrl_alpha = 2131230770;
   public static final int abc_list_focused_holo = 2131230771;
   public static final int abc_list_longpressed_holo = 2131230772;
   public static final int abc_list_pressed_holo_dark = 2131230773;
   public static final int abc_list_pressed_holo_light = 2131230774;
   public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
   public static final int abc_list_selector_background_transition_holo_light = 2131230776;
   public static final int abc_list_selector_disabled_holo_dark = 2131230777;
   public static final int abc_list_selector_disabled_holo_light = 2131230778;
   public static final int abc_list_selector_holo_dark = 2131230779;
   public static final int abc_list_selector_holo_light = 2131230780;
   public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
   public static final int abc_popup_background_mtrl_mult = 2131230782;
   public static final int abc_ratingbar_indicator_material = 2131230783;
   public static final int abc_ratingbar_material = 2131230784;
   public static final int abc_ratingbar_small_material = 2131230785;
   public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
   public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
   public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
   public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
   public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
   public static final int abc_seekbar_thumb_material = 2131230791;
   public static final int abc_seekbar_tick_mark_material = 2131230792;
   public static final int abc_seekbar_track_material = 2131230793;
   public static final int abc_spinner_mtrl_am_alpha = 2131230794;
   public static final int abc_spinner_textfield_background_material = 2131230795;
   public static final int abc_switch_thumb_material = 2131230796;
   public static final int abc_switch_track_mtrl_alpha = 2131230797;
   public static final int abc_tab_indicator_material = 2131230798;
   public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
   public static final int abc_text_cursor_material = 2131230800;
   public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
   public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
   public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
   public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
   public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
   public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
   public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
   public static final int abc_textfield_default_mtrl_alpha = 2131230808;
   public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
   public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
   public static final int abc_textfield_search_material = 2131230811;
   public static final int abc_vector_test = 2131230812;
   /**
    * The run breaks here: abc_vector_test is 2131230812 and avd_hide_password is 2131230826. The
    * 13 values from 2131230813 to 2131230825 match no field in this class, so adding an offset to
    * one field's value does not reliably give another field.
    */
   public static final int avd_hide_password = 2131230826;
   public static final int avd_show_password = 2131230827;
   /**
    * Values follow name order only. btn_checkbox_checked_mtrl is 2131230835 and
    * btn_checkbox_unchecked_mtrl is 2131230837, because
    * btn_checkbox_checked_to_unchecked_mtrl_animation sorts between them and takes 2131230836.
    */
   public static final int btn_checkbox_checked_mtrl = 2131230835;
   public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230836;
   public static final int btn_checkbox_unchecked_mtrl = 2131230837;
   public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230838;
   public static final int btn_radio_off_mtrl = 2131230839;
   public static final int btn_radio_off_to_on_mtrl_animation = 2131230840;
   public static final int btn_radio_on_mtrl = 2131230841;
   public static final int btn_radio_on_to_off_mtrl_animation = 2131230842;
   public static final int button_borderless_background = 2131230845;
   public static final int button_filled_activatable_background = 2131230847;
   public static final int button_filled_background = 2131230848;
   public static final int button_filled_disabled_shape = 2131230849;
   public static final int button_filled_enabled_ripple = 2131230850;
   public static final int button_outlined_background = 2131230851;
   public static final int button_rounded_background = 2131230860;
   public static final int button_rounded_background_default = 2131230861;
   /**
    * From here on the gaps widen: design_bottom_navigation_item_background at 2131230912 follows
    * button_rounded_background_default at 2131230861, a step of 51.
    */
   public static final int design_bottom_navigation_item_background = 2131230912;
   public static final int design_fab_background = 2131230913;
   public static final int design_ic_visibility = 2131230914;
   public static final int design_ic_visibility_off = 2131230915;
   public static final int design_password_eye = 2131230916;
   public static final int design_snackbar_background = 2131230917;
   public static final int focused_selection_border = 2131230976;
   /**
    * Every ic_ field lies between 2131230993 and 2131231342, but only some values in that span are
    * used. A range test such as id >= ic_activitytabfilledicon && id <= ic_worldfilledicon
    * therefore does not by itself show that an id equals one of these fields.
    */
   public static final int ic_activitytabfilledicon = 2131230993;
   public static final int ic_activitytaboutlinedicon = 2131230995;
   public static final int ic_adminicon = 2131230996;
   public static final int ic_arrowrighticon_long = 2131231003;
   public static final int ic_backgroundsplashscreen = 2131231004;
   public static final int ic_bookmarkfilledicon = 2131231005;
   public static final int ic_bookmarkoutlinedicon = 2131231006;
   public static final int ic_calendaralticon = 2131231008;
   public static final int ic_caretdown = 2131231009;
   public static final int ic_chatbuttonicon = 2131231019;
   public static final int ic_chatemptystate = 2131231020;
   public static final int ic_chattabfilledicon = 2131231022;
   public static final int ic_chattaboutlinedicon = 2131231023;
   public static final int ic_checkcircleicon = 2131231024;
   public static final int ic_checkoutlinedicon = 2131231025;
   public static final int ic_cheersbuttondarkicon = 2131231026;
   public static final int ic_chevronleftdarkicon = 2131231027;
   public static final int ic_chevronleftlighticon = 2131231028;
   public static final int ic_chevronrightdarkicon = 2131231029;
   public static final int ic_chevronrightlighticon = 2131231030;
   public static final int ic_chevronrightlighticonplain = 2131231031;
   public static final int ic_closedarkicon = 2131231032;
   public static final int ic_closelighticon = 2131231033;
   public static final int ic_closewhitetransparenticon = 2131231034;
   public static final int ic_commentsfilledicon = 2131231035;
   public static final int ic_commentsoutlinedicon = 2131231036;
   public static final int ic_confirmationenvelopeillustration = 2131231037;
   public static final int ic_dotindicatoricon = 2131231038;
   public static final int ic_editdarkicon = 2131231039;
   public static final int ic_editlighticon = 2131231040;
   public static final int ic_ellipsishorizontaldarkicon = 2131231041;
   public static final int ic_ellipsishorizontalicon = 2131231042;
   public static final int ic_ellipsishorizontallighticon = 2131231043;
   public static final int ic_ellipsisverticaldarkicon = 2131231044;
   public static final int ic_ellipsisverticalicon = 2131231045;
   public static final int ic_ellipsisverticallighticon = 2131231046;
   public static final int ic_emailbuttonicon = 2131231047;
   public static final int ic_exploretabfilledicon = 2131231049;
   public static final int ic_exploretaboutlinedicon = 2131231050;
   public static final int ic_giftfilledicon = 2131231052;
   public static final int ic_gifticon2 = 2131231053;
   public static final int ic_globeicon = 2131231054;
   public static final int ic_gripicon = 2131231055;
   public static final int ic_heartfilledicon = 2131231056;
   public static final int ic_heartoutlinedicon = 2131231057;
   public static final int ic_hometabfilledicon = 2131231058;
   public static final int ic_hometaboutlinedicon = 2131231059;
   public static final int ic_ic_plus_circle = 2131231060;
   public static final int ic_imageicon = 2131231061;
   public static final int ic_infocircleicon = 2131231062;
   public static final int ic_informationdarkicon = 2131231063;
   public static final int ic_informationfilledicon = 2131231064;
   public static final int ic_informationlighticon = 2131231065;
   public static final int ic_informationoutlinedicon = 2131231066;
   public static final int ic_lockaicon = 2131231067;
   public static final int ic_lockfilledicon = 2131231068;
   public static final int ic_messagenotificationicon = 2131231070;
   public static final int ic_miniarrowdownicon = 2131231073;
   public static final int ic_miniarrowupicon = 2131231074;
   public static final int ic_minicalendaroutlinedicon = 2131231075;
   public static final int ic_minilockfilledicon = 2131231076;
   public static final int ic_minilockoutlinedicon = 2131231077;
   public static final int ic_miniteamsoutlinedicon = 2131231078;
   public static final int ic_mtrl_checked_circle = 2131231079;
   public static final int ic_mtrl_chip_checked_black = 2131231080;
   public static final int ic_mtrl_chip_checked_circle = 2131231081;
   public static final int ic_mtrl_chip_close_circle = 2131231082;
   public static final int ic_nosearchresults = 2131231084;
   public static final int ic_notificationemptystate = 2131231085;
   public static final int ic_notificationstabfilledicon = 2131231086;
   public static final int ic_notificationstaboutlinedicon = 2131231087;
   public static final int ic_phonebuttonicon = 2131231090;
   public static final int ic_plusicon = 2131231093;
   public static final int ic_question_circle = 2131231098;
   public static final int ic_refreshicon = 2131231099;
   public static final int ic_searchoutlinedicon = 2131231101;
   public static final int ic_sendmessagefilledicon = 2131231102;
   public static final int ic_sendmessageoutlinedicon = 2131231103;
   public static final int ic_servicestabfilledicon = 2131231104;
   public static final int ic_servicestaboutlinedicon = 2131231105;
   public static final int ic_settingsdarkicon = 2131231107;
   public static final int ic_settingslighticon = 2131231108;
   public static final int ic_shareoutlinedicon = 2131231109;
   /**
    * The largest step in the class is here: ic_shareoutlinedicon is 2131231109 and ic_squareicon
    * is 2131231323, 214 apart.
    */
   public static final int ic_squareicon = 2131231323;
   public static final int ic_startchatoutlinedicon = 2131231326;
   public static final int ic_tasksicon = 2131231329;
   public static final int ic_timeoutlinedicon = 2131231330;
   public static final int ic_trashaltoutlinedicon = 2131231336;
   public static final int ic_trophyfilledicon = 2131231337;
   public static final int ic_trophyoutlinedicon = 2131231338;
   public static final int ic_updatenotificationicon = 2131231340;
   public static final int ic_userfriendsicon = 2131231341;
   public static final int ic_worldfilledicon = 2131231342;
   public static final int imagebannerprogramcode = 2131231365;
   public static final int list_divider = 2131231373;
   public static final int material_ic_calendar_black_24dp = 2131231379;
   public static final int material_ic_clear_black_24dp = 2131231380;
   public static final int material_ic_edit_black_24dp = 2131231381;
   public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231382;
   public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231383;
   public static final int material_ic_menu_arrow_down_black_24dp = 2131231384;
   public static final int material_ic_menu_arrow_up_black_24dp = 2131231385;
   public static final int microsoft_teams_image = 2131231386;
   /**
    * mtrl_dialog_background through mtrl_tabs_default_indicator form an unbroken run of nine
    * values, 2131231394 to 2131231402.
    */
   public static final int mtrl_dialog_background = 2131231394;
   public static final int mtrl_dropdown_arrow = 2131231395;
   public static final int mtrl_ic_arrow_drop_down = 2131231396;
   public static final int mtrl_ic_arrow_drop_up = 2131231397;
   public static final int mtrl_ic_cancel = 2131231398;
   public static final int mtrl_ic_error = 2131231399;
   public static final int mtrl_popupmenu_background = 2131231400;
   public static final int mtrl_popupmenu_background_dark = 2131231401;
   public static final int mtrl_tabs_default_indicator = 2131231402;
   public static final int navigation_empty_icon = 2131231404;
   /**
    * notification_action_background through notify_panel_notification_icon_bg form an unbroken run
    * of 12 values, 2131231409 to 2131231420.
    */
   public static final int notification_action_background = 2131231409;
   public static final int notification_bg = 2131231410;
   public static final int notification_bg_low = 2131231411;
   public static final int notification_bg_low_normal = 2131231412;
   public static final int notification_bg_low_pressed = 2131231413;
   public static final int notification_bg_normal = 2131231414;
   public static final int notification_bg_normal_pressed = 2131231415;
   public static final int notification_icon_background = 2131231416;
   public static final int notification_template_icon_bg = 2131231417;
   public static final int notification_template_icon_low_bg = 2131231418;
   public static final int notification_tile_bg = 2131231419;
   public static final int notify_panel_notification_icon_bg = 2131231420;
   public static final int profile = 2131231440;
   public static final int test_custom_background = 2131231469;
   public static final int tooltip_frame_dark = 2131231477;
   /**
    * tooltip_frame_light holds the largest value, 2131231478. Every value here is positive and
    * below Integer.MAX_VALUE (2147483647) by more than 16 million, so each fits an int with no
    * sign wrap.
    */
   public static final int tooltip_frame_light = 2131231478;
}
