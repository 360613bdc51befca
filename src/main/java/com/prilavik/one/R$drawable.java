/*
 * Gives each named drawable a fixed int ID through 776 public static final int fields, with no
 * methods, no mutable state and no required call order. The values form one gapless run from
 * 0x7f080007 to 0x7f08030e, rising by exactly one from each field to the next in declaration
 * order, so no two fields share a value and none is zero. Every value keeps the same upper half,
 * 0x7f08, and only the lower 16 bits tell the fields apart. Related names such as state variants,
 * themes and sizes mostly sit next to each other, which is why the small offsets noted below hold.
 */
package com.prilavik.one;

/**
 * Being final with only a private constructor, the class can neither be subclassed nor
 * instantiated, so fields are read as R$drawable.name. Each field is a static final int set from a
 * literal, which makes it a compile-time constant: javac copies the number into every class that
 * reads it, and those copies keep the old number until that class is recompiled. The same property
 * lets these fields serve as case labels in a switch on an int.
 */
public final class R$drawable {
  /**
   * Lowest value in the class. A field's position in the list is its value minus 0x7f080007; for
   * example 0x7f08000a - 0x7f080007 = 3, so abc_btn_check_material, the fourth field, is at
   * position 3. No field uses a lower half below 0x0007, so 0x7f080000 to 0x7f080006 match no name
   * here.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  /**
   * The check group and the radio group each hold a material entry, its _anim entry and two mtrl
   * frames suffixed 000 and 015, four in a row. The radio group starts at 0x7f080010, six past
   * this value, because abc_btn_colored_material and abc_btn_default_mtrl_shape sit between the
   * two groups; that gap changes if another abc_btn_ name lands between them.
   */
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
   * The switch has only two frame fields, 00001 and 00012, with no abc_btn_switch material or
   * _anim entry, so code that treats check, radio and switch alike cannot build a switch material
   * name from the other two patterns.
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

  /**
   * Full and half star sets each come in 16, 36 and 48 dp in that order, so within this block a
   * half star is its full star plus 3: 0x7f080028 + 3 = 0x7f08002b for 16 dp, and 0x7f08002a + 3 =
   * 0x7f08002d for 48 dp.
   */
  public static final int abc_ic_star_black_16dp = 0x7f080028;

  public static final int abc_ic_star_black_36dp = 0x7f080029;

  public static final int abc_ic_star_black_48dp = 0x7f08002a;

  public static final int abc_ic_star_half_black_16dp = 0x7f08002b;

  public static final int abc_ic_star_half_black_36dp = 0x7f08002c;

  public static final int abc_ic_star_half_black_48dp = 0x7f08002d;

  public static final int abc_ic_voice_search_api_material = 0x7f08002e;

  /**
   * From here the holo entries mostly come as dark and light pairs with dark first, so light =
   * dark + 1 inside a pair, as with 0x7f08002f and 0x7f080030 here. abc_list_focused_holo and
   * abc_list_longpressed_holo are single entries with no such partner.
   */
  public static final int abc_item_background_holo_dark = 0x7f08002f;

  public static final int abc_item_background_holo_light = 0x7f080030;

  public static final int abc_list_divider_material = 0x7f080031;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080032;

  public static final int abc_list_focused_holo = 0x7f080033;

  public static final int abc_list_longpressed_holo = 0x7f080034;

  public static final int abc_list_pressed_holo_dark = 0x7f080035;

  public static final int abc_list_pressed_holo_light = 0x7f080036;

  /**
   * Three selector kinds, transition, disabled and plain, each give dark then light, filling
   * 0x7f080037 to 0x7f08003c; the plain abc_list_selector_holo pair comes last, after the disabled
   * pair.
   */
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

  /**
   * Selection handles cover left, middle and right, each dark then light. For side index s (0
   * left, 1 middle, 2 right) the dark entry is 0x7f080051 + 2s and light is one more, e.g. right
   * light = 0x7f080051 + 4 + 1 = 0x7f080056.
   */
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

  public static final int abc_vector_test = 0x7f08005c;

  public static final int action_send_airplane = 0x7f08005d;

  public static final int activity_card_reward_background = 0x7f08005e;

  /**
   * These six progress entries name the same six categories as the categoryillustration fields
   * further down, in the same order; their suffixes match once underscores are removed, e.g.
   * get_moving and getmoving. Here category i is 0x7f08005f + i, so stress, the fifth, is
   * 0x7f080063.
   */
  public static final int activity_progress_financial = 0x7f08005f;

  public static final int activity_progress_get_moving = 0x7f080060;

  public static final int activity_progress_health_nutrition = 0x7f080061;

  public static final int activity_progress_personal_growth = 0x7f080062;

  public static final int activity_progress_stress = 0x7f080063;

  public static final int activity_progress_work_productivity = 0x7f080064;

  public static final int activity_tab_color_selector = 0x7f080065;

  /**
   * The many *_ic_prilavik_notification fields, and the plain ic_prilavik_notification further down,
   * are independent IDs with no numeric relation between them. Choosing one by prefix has to go
   * through the name, not arithmetic on these numbers.
   */
  public static final int agaplesion_ic_prilavik_notification = 0x7f080066;

  public static final int allianz_ic_prilavik_notification = 0x7f080067;

  public static final int appstorereview_ic_prilavik_notification = 0x7f080068;

  public static final int audio_control_background = 0x7f080069;

  public static final int avd_hide_password = 0x7f08006a;

  public static final int avd_show_password = 0x7f08006b;

  public static final int badge_background = 0x7f08006c;

  public static final int banner = 0x7f08006d;

  public static final int barmer_ic_prilavik_notification = 0x7f08006e;

  /**
   * A prefixed login logo; plain login_logo at 0x7f080292 is a separate entry with its own value,
   * so choosing between the two is a choice of field, and neither value can be reached from the
   * other.
   */
  public static final int barmer_login_logo = 0x7f08006f;

  public static final int border_progress_bar = 0x7f080070;

  public static final int border_progress_light = 0x7f080071;

  public static final int bottom_image_select_button_background = 0x7f080072;

  /**
   * Checkbox and radio entries alternate a resting state with the animation that leaves it:
   * checked, checked_to_unchecked, unchecked, unchecked_to_checked, then radio off, off_to_on, on,
   * on_to_off. Each animation is therefore its starting state plus one, e.g. 0x7f080073 + 1 =
   * 0x7f080074.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080073;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080074;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080075;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080076;

  public static final int btn_radio_off_mtrl = 0x7f080077;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080078;

  public static final int btn_radio_on_mtrl = 0x7f080079;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08007a;

  /**
   * Four background families pair a plain entry with a _default entry one higher:
   * button_background, button_rounded_background, button_rounded_transparent_background and
   * button_transparent_background. The borderless, filled and outlined backgrounds in this run
   * have no _default entry.
   */
  public static final int button_background = 0x7f08007b;

  public static final int button_background_default = 0x7f08007c;

  public static final int button_borderless_background = 0x7f08007d;

  public static final int button_close_title_bar_selector = 0x7f08007e;

  public static final int button_filled_activatable_background = 0x7f08007f;

  public static final int button_filled_background = 0x7f080080;

  public static final int button_filled_disabled_shape = 0x7f080081;

  public static final int button_filled_enabled_ripple = 0x7f080082;

  public static final int button_outlined_background = 0x7f080083;

  public static final int button_outlined_white_background = 0x7f080084;

  /**
   * The programcode button comes as base, _pressed and _unpressed at 0x7f080085 to 0x7f080087; the
   * edittext_programcode entries further down use a different trio, with _default and _validated
   * in place of these suffixes.
   */
  public static final int button_programcode_background = 0x7f080085;

  public static final int button_programcode_background_pressed = 0x7f080086;

  public static final int button_programcode_background_unpressed = 0x7f080087;

  /**
   * button_round_ and button_rounded_ are distinct families despite similar names:
   * button_round_background is 0x7f080088 while button_rounded_background is 0x7f08008c, four
   * entries later, after the two inset variants and the round transparent one.
   */
  public static final int button_round_background = 0x7f080088;

  public static final int button_round_background_inset = 0x7f080089;

  public static final int button_round_semi_transparent_background_inset = 0x7f08008a;

  public static final int button_round_transparent_background = 0x7f08008b;

  public static final int button_rounded_background = 0x7f08008c;

  public static final int button_rounded_background_default = 0x7f08008d;

  public static final int button_rounded_transparent_background = 0x7f08008e;

  public static final int button_rounded_transparent_background_default = 0x7f08008f;

  public static final int button_transparent_background = 0x7f080090;

  public static final int button_transparent_background_default = 0x7f080091;

  public static final int card_background = 0x7f080092;

  /**
   * Six categories each give a plain illustration followed by its _background entry, so background
   * = plain + 1 and category i starts at 0x7f080093 + 2i; stress, i = 4, gives 0x7f080093 + 8 =
   * 0x7f08009b, and its background is 0x7f08009c.
   */
  public static final int categoryillustrationfinancial = 0x7f080093;

  public static final int categoryillustrationfinancial_background = 0x7f080094;

  public static final int categoryillustrationgetmoving = 0x7f080095;

  public static final int categoryillustrationgetmoving_background = 0x7f080096;

  public static final int categoryillustrationhealthnutrition = 0x7f080097;

  public static final int categoryillustrationhealthnutrition_background = 0x7f080098;

  public static final int categoryillustrationpersonalgrowth = 0x7f080099;

  public static final int categoryillustrationpersonalgrowth_background = 0x7f08009a;

  public static final int categoryillustrationstress = 0x7f08009b;

  public static final int categoryillustrationstress_background = 0x7f08009c;

  public static final int categoryillustrationworkproductivity = 0x7f08009d;

  public static final int categoryillustrationworkproductivity_background = 0x7f08009e;

  public static final int changehealthcare_ic_prilavik_notification = 0x7f08009f;

  public static final int chat_indicator = 0x7f0800a0;

  public static final int chat_new_message_indicator = 0x7f0800a1;

  public static final int christianacare_ic_prilavik_notification = 0x7f0800a2;

  public static final int columbia_ic_prilavik_notification = 0x7f0800a3;

  public static final int common_full_open_on_phone = 0x7f0800a4;

  /**
   * Eighteen common_ button entries split into nine icon and nine text entries with one layout:
   * dark, dark_focused, dark_normal, dark_normal_background, disabled, then the four light ones. A
   * text entry is therefore its icon entry plus 9, e.g. icon_dark 0x7f0800a5 + 9 = text_dark
   * 0x7f0800ae.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f0800a5;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800a6;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800a7;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800a8;

  /**
   * disabled has no dark or light variant. Because it sits between the two themed sets, a light
   * entry is its dark entry plus 5, not plus 4: 0x7f0800a5 + 5 = 0x7f0800aa for the icon set.
   */
  public static final int common_google_signin_btn_icon_disabled = 0x7f0800a9;

  public static final int common_google_signin_btn_icon_light = 0x7f0800aa;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f0800ab;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f0800ac;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800ad;

  public static final int common_google_signin_btn_text_dark = 0x7f0800ae;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f0800af;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f0800b0;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800b1;

  public static final int common_google_signin_btn_text_disabled = 0x7f0800b2;

  public static final int common_google_signin_btn_text_light = 0x7f0800b3;

  public static final int common_google_signin_btn_text_light_focused = 0x7f0800b4;

  public static final int common_google_signin_btn_text_light_normal = 0x7f0800b5;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800b6;

  public static final int companysearch_left = 0x7f0800b7;

  public static final int compose_button_background_inactive = 0x7f0800b8;

  public static final int continental_ic_prilavik_notification = 0x7f0800b9;

  public static final int covenant_ic_prilavik_notification = 0x7f0800ba;

  public static final int cpsenergy_ic_prilavik_notification = 0x7f0800bb;

  public static final int cryolife_ic_prilavik_notification = 0x7f0800bc;

  public static final int cursor = 0x7f0800bd;

  /**
   * dark_background_round_button and dark_border_round_button form a pair, while
   * white_background_round_button near the end, at 0x7f080309, has no border partner.
   */
  public static final int dark_background_round_button = 0x7f0800be;

  public static final int dark_border_round_button = 0x7f0800bf;

  public static final int design_bottom_navigation_item_background = 0x7f0800c0;

  public static final int design_fab_background = 0x7f0800c1;

  /**
   * The visibility icons come as on then off, 0x7f0800c2 and 0x7f0800c3, with design_password_eye
   * after them. The avd_hide_password and avd_show_password entries above are separate values, not
   * tied to these by any offset.
   */
  public static final int design_ic_visibility = 0x7f0800c2;

  public static final int design_ic_visibility_off = 0x7f0800c3;

  public static final int design_password_eye = 0x7f0800c4;

  public static final int design_snackbar_background = 0x7f0800c5;

  /**
   * dotindicatoricon here and ic_dotindicatoricon at 0x7f08013e are two entries with different
   * values; using one in place of the other loads a different resource.
   */
  public static final int dotindicatoricon = 0x7f0800c6;

  /**
   * Edit text backgrounds come as base, _default and _validated at 0x7f0800c7 to 0x7f0800c9. There
   * is no _pressed entry, unlike the button_programcode trio, so code that shares suffixes between
   * the two families has to handle each set on its own.
   */
  public static final int edittext_programcode_background = 0x7f0800c7;

  public static final int edittext_programcode_background_default = 0x7f0800c8;

  public static final int edittext_programcode_background_validated = 0x7f0800c9;

  public static final int edittext_search_background = 0x7f0800ca;

  public static final int edittext_tracker_background = 0x7f0800cb;

  public static final int ehi_ic_prilavik_notification = 0x7f0800cc;

  public static final int enabled_button_contrast_textcolor = 0x7f0800cd;

  public static final int engage_ic_prilavik_notification = 0x7f0800ce;

  /**
   * For each action from fastforward through shuffle_on, exo_icon_X = exo_controls_X + 0x10, e.g.
   * play 0x7f0800d4 + 0x10 = 0x7f0800e4. That offset comes from the 14 controls entries plus
   * exo_edit_mode_logo and exo_icon_circular_play, which sit between the two sets.
   */
  public static final int exo_controls_fastforward = 0x7f0800cf;

  public static final int exo_controls_fullscreen_enter = 0x7f0800d0;

  public static final int exo_controls_fullscreen_exit = 0x7f0800d1;

  public static final int exo_controls_next = 0x7f0800d2;

  public static final int exo_controls_pause = 0x7f0800d3;

  public static final int exo_controls_play = 0x7f0800d4;

  public static final int exo_controls_previous = 0x7f0800d5;

  public static final int exo_controls_repeat_all = 0x7f0800d6;

  public static final int exo_controls_repeat_off = 0x7f0800d7;

  public static final int exo_controls_repeat_one = 0x7f0800d8;

  public static final int exo_controls_rewind = 0x7f0800d9;

  public static final int exo_controls_shuffle_off = 0x7f0800da;

  public static final int exo_controls_shuffle_on = 0x7f0800db;

  /**
   * vr breaks the +0x10 pattern. exo_icon_vr is 0x7f0800ed, 0x11 past this value, because
   * exo_icon_stop at 0x7f0800ec has no exo_controls_ partner and comes before it.
   */
  public static final int exo_controls_vr = 0x7f0800dc;

  public static final int exo_edit_mode_logo = 0x7f0800dd;

  public static final int exo_icon_circular_play = 0x7f0800de;

  public static final int exo_icon_fastforward = 0x7f0800df;

  public static final int exo_icon_fullscreen_enter = 0x7f0800e0;

  public static final int exo_icon_fullscreen_exit = 0x7f0800e1;

  public static final int exo_icon_next = 0x7f0800e2;

  public static final int exo_icon_pause = 0x7f0800e3;

  public static final int exo_icon_play = 0x7f0800e4;

  public static final int exo_icon_previous = 0x7f0800e5;

  public static final int exo_icon_repeat_all = 0x7f0800e6;

  public static final int exo_icon_repeat_off = 0x7f0800e7;

  public static final int exo_icon_repeat_one = 0x7f0800e8;

  public static final int exo_icon_rewind = 0x7f0800e9;

  public static final int exo_icon_shuffle_off = 0x7f0800ea;

  public static final int exo_icon_shuffle_on = 0x7f0800eb;

  public static final int exo_icon_stop = 0x7f0800ec;

  public static final int exo_icon_vr = 0x7f0800ed;

  /**
   * These three repeat actions reuse the repeat_all, repeat_off and repeat_one suffixes of the
   * controls and icon sets but form their own run at 0x7f0800ee to 0x7f0800f0; there are no
   * shuffle, fullscreen or vr media actions.
   */
  public static final int exo_media_action_repeat_all = 0x7f0800ee;

  public static final int exo_media_action_repeat_off = 0x7f0800ef;

  public static final int exo_media_action_repeat_one = 0x7f0800f0;

  /**
   * Notification entries cover fastforward, next, pause, play, previous, rewind, small_icon and
   * stop, 0x7f0800f1 to 0x7f0800f8. A lookup built from the icon set's action names finds nothing
   * for repeat, shuffle, fullscreen or vr here.
   */
  public static final int exo_notification_fastforward = 0x7f0800f1;

  public static final int exo_notification_next = 0x7f0800f2;

  public static final int exo_notification_pause = 0x7f0800f3;

  public static final int exo_notification_play = 0x7f0800f4;

  public static final int exo_notification_previous = 0x7f0800f5;

  public static final int exo_notification_rewind = 0x7f0800f6;

  public static final int exo_notification_small_icon = 0x7f0800f7;

  public static final int exo_notification_stop = 0x7f0800f8;

  public static final int featured_card_gradient = 0x7f0800f9;

  public static final int filled_white_border_top = 0x7f0800fa;

  /**
   * The four fingerprint entries run from 0x7f0800fb to 0x7f0800fe; ic_fp_40px at 0x7f08014b is a
   * separate entry outside this run.
   */
  public static final int fingerprint_dialog_error = 0x7f0800fb;

  public static final int fingerprint_dialog_fp_icon = 0x7f0800fc;

  public static final int fingerprint_symbol = 0x7f0800fd;

  public static final int fingerprint_trigger = 0x7f0800fe;

  public static final int fitx_ic_prilavik_notification = 0x7f0800ff;

  public static final int focused_selection_border = 0x7f080100;

  /**
   * Footer backgrounds form a 2 x 2 grid: with and without _button, each as _first and _others.
   * Button variants come first, so each plain entry is its button entry plus 2, e.g. 0x7f080101 +
   * 2 = 0x7f080103.
   */
  public static final int footer_element_background_button_first = 0x7f080101;

  public static final int footer_element_background_button_others = 0x7f080102;

  public static final int footer_element_background_first = 0x7f080103;

  public static final int footer_element_background_others = 0x7f080104;

  public static final int fortunebrands_ic_prilavik_notification = 0x7f080105;

  public static final int gal_ic_prilavik_notification = 0x7f080106;

  public static final int galeria_ic_prilavik_notification = 0x7f080107;

  public static final int googleg_disabled_color_18 = 0x7f080108;

  public static final int googleg_standard_color_18 = 0x7f080109;

  public static final int grozbeckert_ic_prilavik_notification = 0x7f08010a;

  public static final int hal_ic_prilavik_notification = 0x7f08010b;

  public static final int harlandclarke_ic_prilavik_notification = 0x7f08010c;

  public static final int healthsouth_ic_prilavik_notification = 0x7f08010d;

  public static final int hrs_ic_prilavik_notification = 0x7f08010e;

  public static final int hsbcindia_ic_prilavik_notification = 0x7f08010f;

  /**
   * Tab icons for activity, chat, explore, home, notifications and services come as filled then
   * outlined, and outlined = filled + 1 wherever nothing sits between them. Activity is the
   * exception: ic_activitytabicon lies between its pair, so outlined 0x7f080113 is two above
   * filled 0x7f080111.
   */
  public static final int ic_activitynavicon = 0x7f080110;

  public static final int ic_activitytabfilledicon = 0x7f080111;

  public static final int ic_activitytabicon = 0x7f080112;

  public static final int ic_activitytaboutlinedicon = 0x7f080113;

  public static final int ic_adminicon = 0x7f080114;

  public static final int ic_answer_correct = 0x7f080115;

  public static final int ic_answer_incorrect = 0x7f080116;

  public static final int ic_arrow_back = 0x7f080117;

  public static final int ic_arrow_back_black_24dp = 0x7f080118;

  public static final int ic_arrow_down_24dp = 0x7f080119;

  public static final int ic_arrowrighticon = 0x7f08011a;

  public static final int ic_arrowrighticon_long = 0x7f08011b;

  public static final int ic_backgroundsplashscreen = 0x7f08011c;

  public static final int ic_bookmarkfilledicon = 0x7f08011d;

  public static final int ic_bookmarkoutlinedicon = 0x7f08011e;

  public static final int ic_bookmarks = 0x7f08011f;

  public static final int ic_calendaralticon = 0x7f080120;

  public static final int ic_caretdown = 0x7f080121;

  /**
   * ic_channel_fallback has a _with_background partner one higher, while ic_microapp_fallback at
   * 0x7f080160 and ic_platform_fallback at 0x7f080173 stand alone, so a _with_background name
   * built from either of those has no field.
   */
  public static final int ic_channel_fallback = 0x7f080122;

  public static final int ic_channel_fallback_with_background = 0x7f080123;

  public static final int ic_chat_circle_background = 0x7f080124;

  /**
   * ic_chat_group and ic_chat_managed each have a _background partner directly after them;
   * ic_chat_circle_background above has no plain ic_chat_circle entry.
   */
  public static final int ic_chat_group = 0x7f080125;

  public static final int ic_chat_group_background = 0x7f080126;

  public static final int ic_chat_managed = 0x7f080127;

  public static final int ic_chat_managed_background = 0x7f080128;

  public static final int ic_chat_muted = 0x7f080129;

  public static final int ic_chat_unmuted = 0x7f08012a;

  public static final int ic_chatbuttonicon = 0x7f08012b;

  public static final int ic_chatemptystate = 0x7f08012c;

  public static final int ic_chatnavicon = 0x7f08012d;

  public static final int ic_chattabfilledicon = 0x7f08012e;

  public static final int ic_chattaboutlinedicon = 0x7f08012f;

  public static final int ic_checkcircleicon = 0x7f080130;

  public static final int ic_checkoutlinedicon = 0x7f080131;

  public static final int ic_cheersbuttondarkicon = 0x7f080132;

  /**
   * Chevrons run left then right, each dark then light, followed by ic_chevronrightlighticonplain;
   * no plain left variant exists.
   */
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

  /**
   * Ellipsis icons come in horizontal and vertical triples ordered dark, plain, light, so the
   * plain icon sits in the middle: 0x7f080141, 0x7f080142 and 0x7f080143 for horizontal, and each
   * vertical value is the horizontal one plus 3.
   */
  public static final int ic_ellipsishorizontaldarkicon = 0x7f080141;

  public static final int ic_ellipsishorizontalicon = 0x7f080142;

  public static final int ic_ellipsishorizontallighticon = 0x7f080143;

  public static final int ic_ellipsisverticaldarkicon = 0x7f080144;

  public static final int ic_ellipsisverticalicon = 0x7f080145;

  public static final int ic_ellipsisverticallighticon = 0x7f080146;

  public static final int ic_emailbuttonicon = 0x7f080147;

  public static final int ic_emptyicon = 0x7f080148;

  public static final int ic_exploretabfilledicon = 0x7f080149;

  public static final int ic_exploretaboutlinedicon = 0x7f08014a;

  public static final int ic_fp_40px = 0x7f08014b;

  public static final int ic_giftfilledicon = 0x7f08014c;

  public static final int ic_gifticon2 = 0x7f08014d;

  public static final int ic_globeicon = 0x7f08014e;

  public static final int ic_gripicon = 0x7f08014f;

  public static final int ic_heartfilledicon = 0x7f080150;

  public static final int ic_heartoutlinedicon = 0x7f080151;

  public static final int ic_hometabfilledicon = 0x7f080152;

  public static final int ic_hometaboutlinedicon = 0x7f080153;

  public static final int ic_ic_plus_circle = 0x7f080154;

  public static final int ic_imageicon = 0x7f080155;

  /**
   * ic_infocircleicon and the four ic_information variants (dark, filled, light and outlined at
   * 0x7f080157 to 0x7f08015a) are separate entries, and ic_prilavik_info1 and info2 further down
   * are separate again.
   */
  public static final int ic_infocircleicon = 0x7f080156;

  public static final int ic_informationdarkicon = 0x7f080157;

  public static final int ic_informationfilledicon = 0x7f080158;

  public static final int ic_informationlighticon = 0x7f080159;

  public static final int ic_informationoutlinedicon = 0x7f08015a;

  public static final int ic_lockaicon = 0x7f08015b;

  public static final int ic_lockfilledicon = 0x7f08015c;

  /**
   * ic_messagenotification and ic_messagenotificationicon are adjacent, as are
   * ic_updatenotification and ic_updatenotificationicon at 0x7f08026b and 0x7f08026c; in both
   * pairs the _icon form is the plain one plus 1.
   */
  public static final int ic_messagenotification = 0x7f08015d;

  public static final int ic_messagenotificationicon = 0x7f08015e;

  public static final int ic_messageoutlinedicon = 0x7f08015f;

  public static final int ic_microapp_fallback = 0x7f080160;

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

  public static final int ic_my_cards = 0x7f08016b;

  /**
   * ic_nosearchresults here and no_search_results at 0x7f0802af are distinct entries, as are
   * ic_notificationemptystate here and icon_no_notifications at 0x7f08027b.
   */
  public static final int ic_nosearchresults = 0x7f08016c;

  public static final int ic_notificationemptystate = 0x7f08016d;

  public static final int ic_notificationstabfilledicon = 0x7f08016e;

  public static final int ic_notificationstaboutlinedicon = 0x7f08016f;

  public static final int ic_offline = 0x7f080170;

  /**
   * Pause sorts before play, at 0x7f080171 against 0x7f080174, with two unrelated icons between
   * them, so a play/pause toggle has to name both fields.
   */
  public static final int ic_pause_white_24dp = 0x7f080171;

  public static final int ic_phonebuttonicon = 0x7f080172;

  public static final int ic_platform_fallback = 0x7f080173;

  public static final int ic_play_arrow_white_24dp = 0x7f080174;

  public static final int ic_plusicon = 0x7f080175;

  public static final int ic_profile_add_photo = 0x7f080176;

  public static final int ic_profile_email = 0x7f080177;

  public static final int ic_profile_new_chat = 0x7f080178;

  public static final int ic_profile_phone = 0x7f080179;

  public static final int ic_question_circle = 0x7f08017a;

  public static final int ic_refreshicon = 0x7f08017b;

  public static final int ic_remove_image = 0x7f08017c;

  public static final int ic_searchoutlinedicon = 0x7f08017d;

  public static final int ic_sendmessagefilledicon = 0x7f08017e;

  public static final int ic_sendmessageoutlinedicon = 0x7f08017f;

  public static final int ic_servicestabfilledicon = 0x7f080180;

  public static final int ic_servicestaboutlinedicon = 0x7f080181;

  public static final int ic_settings = 0x7f080182;

  public static final int ic_settingsdarkicon = 0x7f080183;

  public static final int ic_settingslighticon = 0x7f080184;

  public static final int ic_shareoutlinedicon = 0x7f080185;

  /**
   * The ic_prilavik_ run starts here and fills 213 consecutive values, 0x7f080186 to 0x7f08025a,
   * with no other prefix mixed in; the ic_toolbar_prilavik_ entries and the prefixed notification
   * icons fall outside it.
   */
  public static final int ic_prilavik_action1 = 0x7f080186;

  public static final int ic_prilavik_action2 = 0x7f080187;

  public static final int ic_prilavik_alarm = 0x7f080188;

  public static final int ic_prilavik_archive1 = 0x7f080189;

  public static final int ic_prilavik_archiveswipe = 0x7f08018a;

  public static final int ic_prilavik_at = 0x7f08018b;

  public static final int ic_prilavik_attachment = 0x7f08018c;

  public static final int ic_prilavik_baby = 0x7f08018d;

  public static final int ic_prilavik_back = 0x7f08018e;

  public static final int ic_prilavik_backend = 0x7f08018f;

  /**
   * Numbered suffixes in this run have gaps: bag1 is followed by bag4, upload by upload3, and
   * archive1, display1 and trash1 have no 2. A loop that builds names from a counter reaches names
   * with no field.
   */
  public static final int ic_prilavik_bag1 = 0x7f080190;

  public static final int ic_prilavik_bag4 = 0x7f080191;

  public static final int ic_prilavik_bank = 0x7f080192;

  public static final int ic_prilavik_barchart = 0x7f080193;

  public static final int ic_prilavik_barcode = 0x7f080194;

  public static final int ic_prilavik_battery = 0x7f080195;

  public static final int ic_prilavik_bell = 0x7f080196;

  public static final int ic_prilavik_book = 0x7f080197;

  public static final int ic_prilavik_bookmark2 = 0x7f080198;

  public static final int ic_prilavik_brightness = 0x7f080199;

  public static final int ic_prilavik_broadcast = 0x7f08019a;

  public static final int ic_prilavik_calculator = 0x7f08019b;

  public static final int ic_prilavik_calendar = 0x7f08019c;

  public static final int ic_prilavik_calendaradd = 0x7f08019d;

  public static final int ic_prilavik_calendarcheck = 0x7f08019e;

  public static final int ic_prilavik_calendarreject = 0x7f08019f;

  public static final int ic_prilavik_calendartime = 0x7f0801a0;

  public static final int ic_prilavik_camera = 0x7f0801a1;

  public static final int ic_prilavik_cancel = 0x7f0801a2;

  public static final int ic_prilavik_cards = 0x7f0801a3;

  /**
   * Chat icons are numbered 2 to 5 with no chat1, and only chat5 has a _background partner, at
   * 0x7f0801a8, one above chat5's 0x7f0801a7.
   */
  public static final int ic_prilavik_chat2 = 0x7f0801a4;

  public static final int ic_prilavik_chat3 = 0x7f0801a5;

  public static final int ic_prilavik_chat4 = 0x7f0801a6;

  public static final int ic_prilavik_chat5 = 0x7f0801a7;

  public static final int ic_prilavik_chat5_background = 0x7f0801a8;

  public static final int ic_prilavik_chat_add_new = 0x7f0801a9;

  public static final int ic_prilavik_chat_message_read = 0x7f0801aa;

  public static final int ic_prilavik_chat_message_sent = 0x7f0801ab;

  public static final int ic_prilavik_checkmark = 0x7f0801ac;

  public static final int ic_prilavik_city = 0x7f0801ad;

  public static final int ic_prilavik_clock = 0x7f0801ae;

  public static final int ic_prilavik_cloud1 = 0x7f0801af;

  public static final int ic_prilavik_cloud2 = 0x7f0801b0;

  public static final int ic_prilavik_coffee = 0x7f0801b1;

  public static final int ic_prilavik_compass = 0x7f0801b2;

  public static final int ic_prilavik_compose = 0x7f0801b3;

  public static final int ic_prilavik_connect = 0x7f0801b4;

  public static final int ic_prilavik_contrast = 0x7f0801b5;

  public static final int ic_prilavik_creditcard = 0x7f0801b6;

  public static final int ic_prilavik_cut = 0x7f0801b7;

  public static final int ic_prilavik_database = 0x7f0801b8;

  public static final int ic_prilavik_display1 = 0x7f0801b9;

  /**
   * The document-type icons span 0x7f0801ba to 0x7f0801bf, but ic_prilavik_document falls between
   * docpowerpoint and docword, so the doc-prefixed entries are not one contiguous set.
   */
  public static final int ic_prilavik_docexcel = 0x7f0801ba;

  public static final int ic_prilavik_doclink = 0x7f0801bb;

  public static final int ic_prilavik_docpdf = 0x7f0801bc;

  public static final int ic_prilavik_docpowerpoint = 0x7f0801bd;

  public static final int ic_prilavik_document = 0x7f0801be;

  public static final int ic_prilavik_docword = 0x7f0801bf;

  public static final int ic_prilavik_download1 = 0x7f0801c0;

  public static final int ic_prilavik_download2 = 0x7f0801c1;

  public static final int ic_prilavik_dropbox = 0x7f0801c2;

  public static final int ic_prilavik_education = 0x7f0801c3;

  public static final int ic_prilavik_ekg = 0x7f0801c4;

  public static final int ic_prilavik_equalizer = 0x7f0801c5;

  public static final int ic_prilavik_exit = 0x7f0801c6;

  public static final int ic_prilavik_external = 0x7f0801c7;

  public static final int ic_prilavik_facebook = 0x7f0801c8;

  public static final int ic_prilavik_facetime = 0x7f0801c9;

  public static final int ic_prilavik_factory = 0x7f0801ca;

  public static final int ic_prilavik_favorite = 0x7f0801cb;

  public static final int ic_prilavik_film = 0x7f0801cc;

  public static final int ic_prilavik_film2 = 0x7f0801cd;

  public static final int ic_prilavik_finishflags = 0x7f0801ce;

  public static final int ic_prilavik_fitness = 0x7f0801cf;

  public static final int ic_prilavik_flag = 0x7f0801d0;

  public static final int ic_prilavik_flight = 0x7f0801d1;

  public static final int ic_prilavik_fuel = 0x7f0801d2;

  public static final int ic_prilavik_globe = 0x7f0801d3;

  public static final int ic_prilavik_graphdecrease = 0x7f0801d4;

  public static final int ic_prilavik_graphincrease = 0x7f0801d5;

  public static final int ic_prilavik_graphstable = 0x7f0801d6;

  public static final int ic_prilavik_hide = 0x7f0801d7;

  public static final int ic_prilavik_house = 0x7f0801d8;

  public static final int ic_prilavik_idcard1 = 0x7f0801d9;

  public static final int ic_prilavik_idcard2 = 0x7f0801da;

  public static final int ic_prilavik_inbox1 = 0x7f0801db;

  public static final int ic_prilavik_inbox2 = 0x7f0801dc;

  public static final int ic_prilavik_indexcards = 0x7f0801dd;

  public static final int ic_prilavik_info1 = 0x7f0801de;

  public static final int ic_prilavik_info2 = 0x7f0801df;

  public static final int ic_prilavik_ipad = 0x7f0801e0;

  public static final int ic_prilavik_iphone = 0x7f0801e1;

  public static final int ic_prilavik_key1 = 0x7f0801e2;

  public static final int ic_prilavik_key2 = 0x7f0801e3;

  public static final int ic_prilavik_landscape = 0x7f0801e4;

  public static final int ic_prilavik_like = 0x7f0801e5;

  public static final int ic_prilavik_linechart = 0x7f0801e6;

  public static final int ic_prilavik_list = 0x7f0801e7;

  public static final int ic_prilavik_locate = 0x7f0801e8;

  public static final int ic_prilavik_locationarrow = 0x7f0801e9;

  public static final int ic_prilavik_lock = 0x7f0801ea;

  public static final int ic_prilavik_log = 0x7f0801eb;

  public static final int ic_prilavik_loopback = 0x7f0801ec;

  public static final int ic_prilavik_mail = 0x7f0801ed;

  public static final int ic_prilavik_map = 0x7f0801ee;

  public static final int ic_prilavik_mapmarker = 0x7f0801ef;

  public static final int ic_prilavik_medical = 0x7f0801f0;

  public static final int ic_prilavik_medicalbag = 0x7f0801f1;

  public static final int ic_prilavik_mic = 0x7f0801f2;

  public static final int ic_prilavik_moon = 0x7f0801f3;

  public static final int ic_prilavik_navigation = 0x7f0801f4;

  public static final int ic_prilavik_newspaper = 0x7f0801f5;

  public static final int ic_prilavik_notepad = 0x7f0801f6;

  /**
   * This plain notification icon is followed by two _center_ variants, card then chat, at plain +
   * 1 and plain + 2: 0x7f0801f8 and 0x7f0801f9.
   */
  public static final int ic_prilavik_notification = 0x7f0801f7;

  public static final int ic_prilavik_notification_center_card = 0x7f0801f8;

  public static final int ic_prilavik_notification_center_chat = 0x7f0801f9;

  /**
   * ic_prilavik_number0 through ic_prilavik_number9 happen to be consecutive here: 0x7f0801fa + n is
   * numberN for n from 0 to 9, e.g. 0x7f0801fa + 3 = 0x7f0801fd = number3. That holds only while
   * no other name sorts between them. A new "ic_prilavik_number10" would land right after number1
   * and shift number2 to number9 up by one. Index by field name, not by offset.
   */
  public static final int ic_prilavik_number0 = 0x7f0801fa;

  public static final int ic_prilavik_number1 = 0x7f0801fb;

  public static final int ic_prilavik_number2 = 0x7f0801fc;

  public static final int ic_prilavik_number3 = 0x7f0801fd;

  public static final int ic_prilavik_number4 = 0x7f0801fe;

  public static final int ic_prilavik_number5 = 0x7f0801ff;

  public static final int ic_prilavik_number6 = 0x7f080200;

  public static final int ic_prilavik_number7 = 0x7f080201;

  public static final int ic_prilavik_number8 = 0x7f080202;

  public static final int ic_prilavik_number9 = 0x7f080203;

  /**
   * The options icon has _horizontal and _rotated variants at plus 1 and plus 2, 0x7f080205 and
   * 0x7f080206.
   */
  public static final int ic_prilavik_options = 0x7f080204;

  public static final int ic_prilavik_options_horizontal = 0x7f080205;

  public static final int ic_prilavik_options_rotated = 0x7f080206;

  public static final int ic_prilavik_orgchart = 0x7f080207;

  public static final int ic_prilavik_pencil = 0x7f080208;

  public static final int ic_prilavik_phone = 0x7f080209;

  public static final int ic_prilavik_piechart = 0x7f08020a;

  public static final int ic_prilavik_pin = 0x7f08020b;

  public static final int ic_prilavik_presentation = 0x7f08020c;

  public static final int ic_prilavik_printer = 0x7f08020d;

  public static final int ic_prilavik_profilepic = 0x7f08020e;

  public static final int ic_prilavik_question1 = 0x7f08020f;

  public static final int ic_prilavik_question2 = 0x7f080210;

  public static final int ic_prilavik_radar = 0x7f080211;

  public static final int ic_prilavik_receipt = 0x7f080212;

  public static final int ic_prilavik_redo = 0x7f080213;

  public static final int ic_prilavik_refresh = 0x7f080214;

  public static final int ic_prilavik_reply = 0x7f080215;

  public static final int ic_prilavik_replyall = 0x7f080216;

  public static final int ic_prilavik_reschedule = 0x7f080217;

  public static final int ic_prilavik_rescue = 0x7f080218;

  public static final int ic_prilavik_restaurant = 0x7f080219;

  public static final int ic_prilavik_results = 0x7f08021a;

  public static final int ic_prilavik_retweet = 0x7f08021b;

  public static final int ic_prilavik_road = 0x7f08021c;

  public static final int ic_prilavik_rubberstamp = 0x7f08021d;

  public static final int ic_prilavik_ruler = 0x7f08021e;

  public static final int ic_prilavik_runner = 0x7f08021f;

  public static final int ic_prilavik_scales = 0x7f080220;

  public static final int ic_prilavik_screen = 0x7f080221;

  public static final int ic_prilavik_search = 0x7f080222;

  /**
   * Settings icons are numbered 1 to 3, but share has no 1: it starts unnumbered and continues
   * with share2 and share3.
   */
  public static final int ic_prilavik_settings1 = 0x7f080223;

  public static final int ic_prilavik_settings2 = 0x7f080224;

  public static final int ic_prilavik_settings3 = 0x7f080225;

  public static final int ic_prilavik_share = 0x7f080226;

  public static final int ic_prilavik_share2 = 0x7f080227;

  public static final int ic_prilavik_share3 = 0x7f080228;

  public static final int ic_prilavik_shield = 0x7f080229;

  public static final int ic_prilavik_shirt = 0x7f08022a;

  public static final int ic_prilavik_shoppingcart = 0x7f08022b;

  public static final int ic_prilavik_shuffle = 0x7f08022c;

  public static final int ic_prilavik_signpost = 0x7f08022d;

  /**
   * The list does not follow strict letter order: this entry lies between signpost and skip. A
   * lookup that assumes sorted names, such as a binary search over field names, can miss it.
   */
  public static final int ic_prilavik_prilavik_one = 0x7f08022e;

  public static final int ic_prilavik_skip = 0x7f08022f;

  public static final int ic_prilavik_sliders = 0x7f080230;

  public static final int ic_prilavik_smileyhappy = 0x7f080231;

  public static final int ic_prilavik_smileyok = 0x7f080232;

  public static final int ic_prilavik_smileysad = 0x7f080233;

  public static final int ic_prilavik_stack = 0x7f080234;

  public static final int ic_prilavik_stats1 = 0x7f080235;

  public static final int ic_prilavik_stats2 = 0x7f080236;

  public static final int ic_prilavik_status = 0x7f080237;

  public static final int ic_prilavik_stickynote = 0x7f080238;

  public static final int ic_prilavik_stopwatch = 0x7f080239;

  public static final int ic_prilavik_submit = 0x7f08023a;

  public static final int ic_prilavik_subscription = 0x7f08023b;

  /**
   * Tab icons come in plain and _selected pairs, except ic_prilavik_tabs_services, which has no
   * _selected partner in this class. Code that builds the selected name by appending "_selected"
   * would find nothing for it.
   */
  public static final int ic_prilavik_tabs_chat = 0x7f08023c;

  public static final int ic_prilavik_tabs_chat_selected = 0x7f08023d;

  public static final int ic_prilavik_tabs_hub = 0x7f08023e;

  public static final int ic_prilavik_tabs_hub_selected = 0x7f08023f;

  public static final int ic_prilavik_tabs_notifications = 0x7f080240;

  public static final int ic_prilavik_tabs_notifications_selected = 0x7f080241;

  public static final int ic_prilavik_tabs_services = 0x7f080242;

  public static final int ic_prilavik_tabs_tasks = 0x7f080243;

  public static final int ic_prilavik_tabs_tasks_selected = 0x7f080244;

  public static final int ic_prilavik_tag = 0x7f080245;

  public static final int ic_prilavik_tags = 0x7f080246;

  public static final int ic_prilavik_thermometer = 0x7f080247;

  public static final int ic_prilavik_todo = 0x7f080248;

  public static final int ic_prilavik_trash1 = 0x7f080249;

  public static final int ic_prilavik_trophy = 0x7f08024a;

  public static final int ic_prilavik_twitter = 0x7f08024b;

  public static final int ic_prilavik_twitterbird = 0x7f08024c;

  public static final int ic_prilavik_umbrella = 0x7f08024d;

  public static final int ic_prilavik_upload = 0x7f08024e;

  public static final int ic_prilavik_upload3 = 0x7f08024f;

  public static final int ic_prilavik_user1 = 0x7f080250;

  public static final int ic_prilavik_user2 = 0x7f080251;

  public static final int ic_prilavik_usergroup = 0x7f080252;

  public static final int ic_prilavik_walk = 0x7f080253;

  public static final int ic_prilavik_wallet = 0x7f080254;

  public static final int ic_prilavik_warning = 0x7f080255;

  public static final int ic_prilavik_windows = 0x7f080256;

  public static final int ic_prilavik_zap = 0x7f080257;

  public static final int ic_prilavik_zoomin = 0x7f080258;

  /**
   * Only zoomin has a _background partner here, one above it; zoomout has none.
   */
  public static final int ic_prilavik_zoomin_background = 0x7f080259;

  public static final int ic_prilavik_zoomout = 0x7f08025a;

  /**
   * After the last ic_prilavik_ entry the plain ic_ names resume here, at 0x7f08025b.
   */
  public static final int ic_squareicon = 0x7f08025b;

  public static final int ic_star_filled = 0x7f08025c;

  public static final int ic_star_outlined = 0x7f08025d;

  public static final int ic_startchatoutlinedicon = 0x7f08025e;

  public static final int ic_taskfilledicon = 0x7f08025f;

  public static final int ic_taskoutlinedicon = 0x7f080260;

  public static final int ic_tasksicon = 0x7f080261;

  public static final int ic_timeoutlinedicon = 0x7f080262;

  /**
   * The ic_toolbar_prilavik_ fields are separate resources from the ic_prilavik_ fields of the same
   * suffix (chat2, chat5, refresh, search, settings1). They do not share IDs.
   */
  public static final int ic_toolbar_prilavik_chat2 = 0x7f080263;

  public static final int ic_toolbar_prilavik_chat5 = 0x7f080264;

  public static final int ic_toolbar_prilavik_refresh = 0x7f080265;

  public static final int ic_toolbar_prilavik_search = 0x7f080266;

  public static final int ic_toolbar_prilavik_settings1 = 0x7f080267;

  public static final int ic_trashaltoutlinedicon = 0x7f080268;

  public static final int ic_trophyfilledicon = 0x7f080269;

  public static final int ic_trophyoutlinedicon = 0x7f08026a;

  public static final int ic_updatenotification = 0x7f08026b;

  public static final int ic_updatenotificationicon = 0x7f08026c;

  public static final int ic_userfriendsicon = 0x7f08026d;

  public static final int ic_worldfilledicon = 0x7f08026e;

  /**
   * discover, home, messages, notifications and services each give plain, _light and _solid in a
   * row, so _light is plain + 1 and _solid is plain + 2. The triples are not evenly spaced: the
   * icon_no_ entries sit between messages and notifications, and icon_power sits between
   * notifications and services, so home is discover + 3 but notifications is messages + 8.
   */
  public static final int icon_discover = 0x7f08026f;

  public static final int icon_discover_light = 0x7f080270;

  public static final int icon_discover_solid = 0x7f080271;

  public static final int icon_home = 0x7f080272;

  public static final int icon_home_light = 0x7f080273;

  public static final int icon_home_solid = 0x7f080274;

  public static final int icon_messages = 0x7f080275;

  public static final int icon_messages_light = 0x7f080276;

  public static final int icon_messages_solid = 0x7f080277;

  /**
   * The empty-state entries for apps, apps_offline, cards, notifications and tasks have no _light
   * or _solid variants.
   */
  public static final int icon_no_apps = 0x7f080278;

  public static final int icon_no_apps_offline = 0x7f080279;

  public static final int icon_no_cards = 0x7f08027a;

  public static final int icon_no_notifications = 0x7f08027b;

  public static final int icon_no_tasks = 0x7f08027c;

  public static final int icon_notifications = 0x7f08027d;

  public static final int icon_notifications_light = 0x7f08027e;

  public static final int icon_notifications_solid = 0x7f08027f;

  public static final int icon_power = 0x7f080280;

  public static final int icon_services = 0x7f080281;

  public static final int icon_services_light = 0x7f080282;

  public static final int icon_services_solid = 0x7f080283;

  /**
   * image_placeholder and video_placeholder, at 0x7f080305, are separate entries far apart in
   * value.
   */
  public static final int image_placeholder = 0x7f080284;

  public static final int imagebannerprogramcode = 0x7f080285;

  public static final int indicator_background = 0x7f080286;

  public static final int kestenholz_ic_prilavik_notification = 0x7f080287;

  public static final int klinikumesslingen_ic_prilavik_notification = 0x7f080288;

  public static final int kone_ic_prilavik_notification = 0x7f080289;

  public static final int kreisklinikenreutlingen_ic_prilavik_notification = 0x7f08028a;

  public static final int lancaster_ic_prilavik_notification = 0x7f08028b;

  public static final int layout_divider = 0x7f08028c;

  public static final int list_divider = 0x7f08028d;

  public static final int loading_dots_dot = 0x7f08028e;

  /**
   * lockfilledicon, ic_lockfilledicon at 0x7f08015c and ic_minilockfilledicon at 0x7f080164 are
   * three distinct entries, and ic_prilavik_lock is a fourth.
   */
  public static final int lockfilledicon = 0x7f08028f;

  /**
   * login_background, login_input_background and login_logo are consecutive, 0x7f080290 to
   * 0x7f080292; the prefixed login logo near the top has its own value.
   */
  public static final int login_background = 0x7f080290;

  public static final int login_input_background = 0x7f080291;

  public static final int login_logo = 0x7f080292;

  public static final int material_ic_calendar_black_24dp = 0x7f080293;

  public static final int material_ic_clear_black_24dp = 0x7f080294;

  public static final int material_ic_edit_black_24dp = 0x7f080295;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080296;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080297;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080298;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080299;

  public static final int microsoft_teams_image = 0x7f08029a;

  /**
   * Three device states in one run, disabled, disconnected and enabled at 0x7f08029b to
   * 0x7f08029d, ordered by name rather than by any state sequence.
   */
  public static final int minidevicedisabledicon = 0x7f08029b;

  public static final int minidevicedisconnectedicon = 0x7f08029c;

  public static final int minideviceenabledicon = 0x7f08029d;

  public static final int minimax_ic_prilavik_notification = 0x7f08029e;

  public static final int miniteaminviteoutlinedicon = 0x7f08029f;

  /**
   * miniteamsoutlinedicon and ic_miniteamsoutlinedicon at 0x7f080166 are two different entries;
   * miniteaminviteoutlinedicon just above has no ic_ form at all.
   */
  public static final int miniteamsoutlinedicon = 0x7f0802a0;

  public static final int mrcoopergroup_ic_prilavik_notification = 0x7f0802a1;

  public static final int mtrl_dialog_background = 0x7f0802a2;

  public static final int mtrl_dropdown_arrow = 0x7f0802a3;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0802a4;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0802a5;

  public static final int mtrl_ic_cancel = 0x7f0802a6;

  public static final int mtrl_ic_error = 0x7f0802a7;

  public static final int mtrl_popupmenu_background = 0x7f0802a8;

  public static final int mtrl_popupmenu_background_dark = 0x7f0802a9;

  public static final int mtrl_tabs_default_indicator = 0x7f0802aa;

  public static final int myactivityemptystate = 0x7f0802ab;

  public static final int navigation_empty_icon = 0x7f0802ac;

  public static final int nielsenconnect_ic_prilavik_notification = 0x7f0802ad;

  public static final int nielsenmedia_ic_prilavik_notification = 0x7f0802ae;

  public static final int no_search_results = 0x7f0802af;

  public static final int northernlighthealth_ic_prilavik_notification = 0x7f0802b0;

  /**
   * Notification backgrounds run from notification_bg at 0x7f0802b2 to _normal_pressed at
   * 0x7f0802b7. Pressed variants exist only as _low_pressed and _normal_pressed; there is no
   * notification_bg_pressed.
   */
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

  public static final int novant_ic_prilavik_notification = 0x7f0802bd;

  public static final int oberschwabenklinik_ic_prilavik_notification = 0x7f0802be;

  public static final int oetker_ic_prilavik_notification = 0x7f0802bf;

  public static final int offline_auth = 0x7f0802c0;

  public static final int ohb_ic_prilavik_notification = 0x7f0802c1;

  public static final int ohs_ic_prilavik_notification = 0x7f0802c2;

  public static final int otto_ic_prilavik_notification = 0x7f0802c3;

  public static final int outline_bottom = 0x7f0802c4;

  public static final int outline_top = 0x7f0802c5;

  public static final int outline_top_and_bottom = 0x7f0802c6;

  public static final int pattern_blur = 0x7f0802c7;

  public static final int pfeiferlangen_ic_prilavik_notification = 0x7f0802c8;

  public static final int phci_ic_prilavik_notification = 0x7f0802c9;

  public static final int pin_circle = 0x7f0802ca;

  public static final int pin_lock = 0x7f0802cb;

  public static final int pin_lock_check = 0x7f0802cc;

  /**
   * pluscircleicon and ic_ic_plus_circle at 0x7f080154 are distinct entries, and ic_plusicon at
   * 0x7f080175 is a third; the doubled ic_ is part of the second field's name.
   */
  public static final int pluscircleicon = 0x7f0802cd;

  public static final int preference_list_divider_material = 0x7f0802ce;

  public static final int prgx_ic_prilavik_notification = 0x7f0802cf;

  public static final int profile = 0x7f0802d0;

  public static final int profile_image_border = 0x7f0802d1;

  public static final int profile_list_divider = 0x7f0802d2;

  public static final int programcode_clear_button = 0x7f0802d3;

  public static final int quiz_answer_background_selector = 0x7f0802d4;

  public static final int quiz_answer_disable_background_shape = 0x7f0802d5;

  public static final int quiz_answer_normal_background_shape = 0x7f0802d6;

  public static final int rec_hover = 0x7f0802d7;

  public static final int rkhintern_ic_prilavik_notification = 0x7f0802d8;

  public static final int rounded_corners = 0x7f0802d9;

  public static final int rounded_corners_white = 0x7f0802da;

  public static final int rounded_edittext = 0x7f0802db;

  public static final int sanderson_ic_prilavik_notification = 0x7f0802dc;

  public static final int sartorius_ic_prilavik_notification = 0x7f0802dd;

  public static final int sba_ic_prilavik_notification = 0x7f0802de;

  public static final int search_background = 0x7f0802df;

  public static final int section_header_background = 0x7f0802e0;

  /**
   * Unlike the other prefixed notification icons, this name has no _prilavik_ segment, so a name
   * built as prefix plus "_ic_prilavik_notification" never reaches it.
   */
  public static final int sgre_ic_notification = 0x7f0802e1;

  public static final int shs_ic_prilavik_notification = 0x7f0802e2;

  public static final int sign_out = 0x7f0802e3;

  public static final int starkco_ic_prilavik_notification = 0x7f0802e4;

  public static final int sunbeltrentals_ic_prilavik_notification = 0x7f0802e5;

  /**
   * survey_background_button puts background before button, while the three entries after it use
   * survey_button_background_ with _disable, _normal and _pressed, so by name it is not part of
   * that trio.
   */
  public static final int survey_background_button = 0x7f0802e6;

  public static final int survey_button_background_disable = 0x7f0802e7;

  public static final int survey_button_background_normal = 0x7f0802e8;

  public static final int survey_button_background_pressed = 0x7f0802e9;

  public static final int syneoshealth_ic_prilavik_notification = 0x7f0802ea;

  public static final int tab_border_focused = 0x7f0802eb;

  public static final int te_ic_prilavik_notification = 0x7f0802ec;

  public static final int test_custom_background = 0x7f0802ed;

  public static final int thin_rectangle = 0x7f0802ee;

  public static final int thyssenkrupp_ic_prilavik_notification = 0x7f0802ef;

  public static final int times_circle_solid = 0x7f0802f0;

  public static final int title_bar_button_selector = 0x7f0802f1;

  /**
   * This launcher background shares its prefix with the notification icon right after it, at
   * 0x7f0802f2 and 0x7f0802f3, but it is a separate entry and not one of the notification icons.
   */
  public static final int tmdfriction_ic_launcher_background = 0x7f0802f2;

  public static final int tmdfriction_ic_prilavik_notification = 0x7f0802f3;

  public static final int toolbar_activity_background = 0x7f0802f4;

  public static final int tooltip_frame_dark = 0x7f0802f5;

  public static final int tooltip_frame_light = 0x7f0802f6;

  public static final int tracker_bottom_sheet_background = 0x7f0802f7;

  public static final int tracker_captain_background = 0x7f0802f8;

  public static final int tracker_dot = 0x7f0802f9;

  public static final int tracker_points_background = 0x7f0802fa;

  public static final int tracker_rank_you_background = 0x7f0802fb;

  /**
   * Share buttons come in below and right placements, each as plain, _active and _inactive, so
   * right_X is below_X + 3, e.g. 0x7f0802fc + 3 = 0x7f0802ff.
   */
  public static final int universal_share_button_below = 0x7f0802fc;

  public static final int universal_share_button_below_active = 0x7f0802fd;

  public static final int universal_share_button_below_inactive = 0x7f0802fe;

  public static final int universal_share_button_right = 0x7f0802ff;

  public static final int universal_share_button_right_active = 0x7f080300;

  public static final int universal_share_button_right_inactive = 0x7f080301;

  public static final int universityoftexas_ic_prilavik_notification = 0x7f080302;

  public static final int validation_textcolor = 0x7f080303;

  public static final int video_icon = 0x7f080304;

  public static final int video_placeholder = 0x7f080305;

  public static final int wabash_ic_prilavik_notification = 0x7f080306;

  public static final int waldklinikeneisenberg_ic_prilavik_notification = 0x7f080307;

  public static final int weyerhaeuser_ic_prilavik_notification = 0x7f080308;

  public static final int white_background_round_button = 0x7f080309;

  /**
   * worldfilledicon and ic_worldfilledicon at 0x7f08026e are two separate entries.
   */
  public static final int worldfilledicon = 0x7f08030a;

  public static final int zendesk_attachment_background = 0x7f08030b;

  public static final int zendesk_input_background = 0x7f08030c;

  public static final int zendesk_upload_image_background = 0x7f08030d;

  /**
   * Highest value in the class. Because the run from 0x7f080007 has no gaps, it holds 0x7f08030e -
   * 0x7f080007 + 1 = 776 fields, and an int is one of them exactly when 0x7f080007 <= id <=
   * 0x7f08030e. Adding or removing a field moves this upper bound.
   */
  public static final int ziehlabegg_ic_prilavik_notification = 0x7f08030e;

  /**
   * Private and empty, this constructor blocks instances. Nothing has to run before the fields are
   * read, since their values are fixed at compile time.
   */
  private R$drawable() {
  }
}
