/*
 * Holds named integer ids as static final int fields of an abstract class, grouped by name prefix
 * and declared in strictly ascending order of value, so no two fields share a value. Most fields
 * carry their value in the declaration and are constant variables. Thirty-five of the thirty-seven
 * flag_ fields are blank finals that the static block at the end fills in. The only ordering that
 * matters is Java's: the static block runs once during class initialization, before any of those
 * blank finals can be read. Nothing here computes anything; callers only read these fields.
 */
package app.locale;

/**
 * The class is abstract and declares no constructor, so it cannot be created with new but can
 * still be extended. A subclass inherits every field, but reading a non-constant field through the
 * subclass name initializes only this declaring class and runs its static block.
 */
public abstract class ResourceIds {
    
    /**
     * The value is written in the declaration, so this is a constant variable. The compiler copies
     * 0x7f08002d into every class that reads it, and such reads never trigger initialization of
     * this class. The value may appear in switch case labels and annotation elements. Changing it
     * here takes effect elsewhere only after the reading classes are recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08002d;
    public static final int abc_action_bar_item_background_material = 0x7f08002e;
    public static final int abc_btn_borderless_material = 0x7f08002f;
    public static final int abc_btn_check_material = 0x7f080030;
    public static final int abc_btn_check_material_anim = 0x7f080031;
    /**
     * Digit suffixes such as _000 and _015 belong to the name only; these two fields hold the
     * consecutive values 0x7f080032 and 0x7f080033.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080032;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080033;
    public static final int abc_btn_colored_material = 0x7f080034;
    public static final int abc_btn_default_mtrl_shape = 0x7f080035;
    public static final int abc_btn_radio_material = 0x7f080036;
    public static final int abc_btn_radio_material_anim = 0x7f080037;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080038;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080039;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08003a;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08003b;
    public static final int abc_cab_background_internal_bg = 0x7f08003c;
    public static final int abc_cab_background_top_material = 0x7f08003d;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08003e;
    public static final int abc_control_background_material = 0x7f08003f;
    public static final int abc_dialog_material_background = 0x7f080040;
    public static final int abc_edit_text_material = 0x7f080041;
    public static final int abc_ic_ab_back_material = 0x7f080042;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080043;
    public static final int abc_ic_clear_material = 0x7f080044;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080045;
    public static final int abc_ic_go_search_api_material = 0x7f080046;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080047;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080048;
    public static final int abc_ic_menu_overflow_material = 0x7f080049;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08004a;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08004b;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08004c;
    public static final int abc_ic_search_api_material = 0x7f08004d;
    public static final int abc_ic_voice_search_api_material = 0x7f08004e;
    public static final int abc_item_background_holo_dark = 0x7f08004f;
    public static final int abc_item_background_holo_light = 0x7f080050;
    public static final int abc_list_divider_material = 0x7f080051;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080052;
    public static final int abc_list_focused_holo = 0x7f080053;
    public static final int abc_list_longpressed_holo = 0x7f080054;
    public static final int abc_list_pressed_holo_dark = 0x7f080055;
    public static final int abc_list_pressed_holo_light = 0x7f080056;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080057;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080058;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080059;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08005a;
    public static final int abc_list_selector_holo_dark = 0x7f08005b;
    public static final int abc_list_selector_holo_light = 0x7f08005c;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08005d;
    public static final int abc_popup_background_mtrl_mult = 0x7f08005e;
    public static final int abc_ratingbar_indicator_material = 0x7f08005f;
    public static final int abc_ratingbar_material = 0x7f080060;
    public static final int abc_ratingbar_small_material = 0x7f080061;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080062;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080063;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080064;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080065;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080066;
    public static final int abc_seekbar_thumb_material = 0x7f080067;
    public static final int abc_seekbar_tick_mark_material = 0x7f080068;
    public static final int abc_seekbar_track_material = 0x7f080069;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08006a;
    public static final int abc_spinner_textfield_background_material = 0x7f08006b;
    public static final int abc_star_black_48dp = 0x7f08006c;
    public static final int abc_star_half_black_48dp = 0x7f08006d;
    public static final int abc_switch_thumb_material = 0x7f08006e;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08006f;
    public static final int abc_tab_indicator_material = 0x7f080070;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080071;
    public static final int abc_text_cursor_material = 0x7f080072;
    public static final int abc_text_select_handle_left_mtrl = 0x7f080073;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f080074;
    public static final int abc_text_select_handle_right_mtrl = 0x7f080075;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080076;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080077;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080078;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080079;
    public static final int abc_textfield_search_material = 0x7f08007a;
    public static final int abc_vector_test = 0x7f08007b;
    /**
     * Values jump from 0x7f08007b in the previous field to 0x7f080097 here, so ids are consecutive
     * only within the runs shown; adding 1 to abc_vector_test does not give avd_hide_password.
     */
    public static final int avd_hide_password = 0x7f080097;
    public static final int avd_show_password = 0x7f080098;
    /**
     * The four checkbox fields and the four radio fields form one gapless run of eight values,
     * 0x7f0800c3 through 0x7f0800ca, in the same order as their names sort.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0800c3;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800c4;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800c5;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800c6;
    public static final int btn_radio_off_mtrl = 0x7f0800c7;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800c8;
    public static final int btn_radio_on_mtrl = 0x7f0800c9;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800ca;
    /**
     * Nineteen fields run from 0x7f080105 to 0x7f080117 with no gap: 0x117 minus 0x105 is 0x12,
     * which is 18, plus one for the first value gives 19.
     */
    public static final int common_full_open_on_phone = 0x7f080105;
    public static final int common_google_signin_btn_icon_dark = 0x7f080106;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f080107;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f080108;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080109;
    public static final int common_google_signin_btn_icon_disabled = 0x7f08010a;
    public static final int common_google_signin_btn_icon_light = 0x7f08010b;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f08010c;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f08010d;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f08010e;
    public static final int common_google_signin_btn_text_dark = 0x7f08010f;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f080110;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f080111;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080112;
    public static final int common_google_signin_btn_text_disabled = 0x7f080113;
    public static final int common_google_signin_btn_text_light = 0x7f080114;
    public static final int common_google_signin_btn_text_light_focused = 0x7f080115;
    public static final int common_google_signin_btn_text_light_normal = 0x7f080116;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f080117;
    /**
     * This group of five ends at 0x7f08012d, and the flag_ run starts at 0x7f080143, so no field
     * in this class uses the values between them.
     */
    public static final int design_fab_background = 0x7f080129;
    public static final int design_ic_visibility = 0x7f08012a;
    public static final int design_ic_visibility_off = 0x7f08012b;
    public static final int design_password_eye = 0x7f08012c;
    public static final int design_snackbar_background = 0x7f08012d;
    /**
     * This field and most flag_ fields have no initializer, so they are blank finals. Each must be
     * assigned exactly once in the static block below, or the class fails to compile. Their values
     * are not copied into other classes, and they cannot serve as switch case labels or annotation
     * values. The first read of any of them runs this class's initialization.
     */
    public static final int flag_at;
    public static final int flag_ba;
    public static final int flag_be;
    public static final int flag_bg;
    public static final int flag_ch;
    public static final int flag_ch_de;
    public static final int flag_ch_fr;
    public static final int flag_com;
    public static final int flag_cz;
    public static final int flag_de;
    public static final int flag_dk;
    public static final int flag_ee;
    public static final int flag_es;
    public static final int flag_fi;
    public static final int flag_fr;
    public static final int flag_gb;
    public static final int flag_gr;
    public static final int flag_hr;
    public static final int flag_hu;
    public static final int flag_ie;
    public static final int flag_it;
    /**
     * flag_li keeps its initializer, so it is a constant variable among blank finals. Its value
     * 0x7f080158 still falls between flag_it at 0x7f080157 and flag_lt at 0x7f080159 from the
     * static block, which keeps the flag_ run in name order with no gap.
     */
    public static final int flag_li = 0x7f080158;
    public static final int flag_lt;
    public static final int flag_lu;
    public static final int flag_lv;
    /**
     * Like flag_li, flag_mc is initialized here; 0x7f08015c sits between flag_lv at 0x7f08015b and
     * flag_mk at 0x7f08015d. A switch can therefore use flag_li and flag_mc as case labels but
     * none of the other flag_ fields.
     */
    public static final int flag_mc = 0x7f08015c;
    public static final int flag_mk;
    public static final int flag_nl;
    public static final int flag_no;
    public static final int flag_pl;
    public static final int flag_pt;
    public static final int flag_ro;
    public static final int flag_rs;
    public static final int flag_se;
    public static final int flag_si;
    public static final int flag_sk;
    public static final int flag_xk;
    /**
     * The flag_ run ends at flag_xk, 0x7f080167, and this field starts at 0x7f08016c, so no field
     * here holds 0x7f080168 through 0x7f08016b.
     */
    public static final int googleg_disabled_color_18 = 0x7f08016c;
    public static final int googleg_standard_color_18 = 0x7f08016d;
    /**
     * Values in the ic_ group step unevenly, for example 0x7f080178 here and 0x7f08017b next, so a
     * value cannot be derived from a field's position in the list.
     */
    public static final int ic_arrow_back_black_24 = 0x7f080178;
    public static final int ic_assurance_active = 0x7f08017b;
    public static final int ic_assurance_inactive = 0x7f08017c;
    public static final int ic_call_answer = 0x7f080183;
    public static final int ic_call_answer_low = 0x7f080184;
    public static final int ic_call_answer_video = 0x7f080185;
    public static final int ic_call_answer_video_low = 0x7f080186;
    public static final int ic_call_decline = 0x7f080187;
    public static final int ic_call_decline_low = 0x7f080188;
    public static final int ic_clear_black_24 = 0x7f080191;
    public static final int ic_clock_black_24dp = 0x7f080193;
    public static final int ic_keyboard_black_24dp = 0x7f0801a6;
    public static final int ic_m3_chip_check = 0x7f0801a7;
    public static final int ic_m3_chip_checked_circle = 0x7f0801a8;
    public static final int ic_m3_chip_close = 0x7f0801a9;
    public static final int ic_mtrl_checked_circle = 0x7f0801ac;
    public static final int ic_mtrl_chip_checked_black = 0x7f0801ad;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0801ae;
    public static final int ic_mtrl_chip_close_circle = 0x7f0801af;
    public static final int ic_search_black_24 = 0x7f0801b6;
    public static final int img_adobelogo = 0x7f0801d9;
    public static final int img_quick_connect = 0x7f0801df;
    /**
     * 0x7f0801e9 on the next line is followed by 0x7f0801eb, skipping 0x7f0801ea; from 0x7f0801eb
     * to 0x7f0801f2 the rest of the m3_ group is gapless.
     */
    public static final int m3_avd_hide_password = 0x7f0801e8;
    public static final int m3_avd_show_password = 0x7f0801e9;
    public static final int m3_password_eye = 0x7f0801eb;
    public static final int m3_popupmenu_background_overlay = 0x7f0801ec;
    public static final int m3_radiobutton_ripple = 0x7f0801ed;
    public static final int m3_selection_control_ripple = 0x7f0801ee;
    public static final int m3_tabs_background = 0x7f0801ef;
    public static final int m3_tabs_line_indicator = 0x7f0801f0;
    public static final int m3_tabs_rounded_line_indicator = 0x7f0801f1;
    public static final int m3_tabs_transparent_background = 0x7f0801f2;
    public static final int material_cursor_drawable = 0x7f0801f4;
    public static final int material_ic_calendar_black_24dp = 0x7f0801f5;
    public static final int material_ic_clear_black_24dp = 0x7f0801f6;
    public static final int material_ic_edit_black_24dp = 0x7f0801f7;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0801f8;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0801f9;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0801fa;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0801fb;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0801fc;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0801fd;
    /**
     * The mtrl_ group is the longest gapless run in the class: 37 fields from 0x7f080203 to
     * 0x7f080227, since 0x227 minus 0x203 is 36, plus one for the first value.
     */
    public static final int mtrl_bottomsheet_drag_handle = 0x7f080203;
    public static final int mtrl_checkbox_button = 0x7f080204;
    public static final int mtrl_checkbox_button_checked_unchecked = 0x7f080205;
    public static final int mtrl_checkbox_button_icon = 0x7f080206;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080207;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080208;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080209;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f08020a;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f08020b;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f08020c;
    public static final int mtrl_checkbox_button_unchecked_checked = 0x7f08020d;
    public static final int mtrl_dialog_background = 0x7f08020e;
    public static final int mtrl_dropdown_arrow = 0x7f08020f;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080210;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080211;
    public static final int mtrl_ic_cancel = 0x7f080212;
    public static final int mtrl_ic_check_mark = 0x7f080213;
    public static final int mtrl_ic_checkbox_checked = 0x7f080214;
    public static final int mtrl_ic_checkbox_unchecked = 0x7f080215;
    public static final int mtrl_ic_error = 0x7f080216;
    public static final int mtrl_ic_indeterminate = 0x7f080217;
    public static final int mtrl_navigation_bar_item_background = 0x7f080218;
    public static final int mtrl_popupmenu_background = 0x7f080219;
    public static final int mtrl_popupmenu_background_overlay = 0x7f08021a;
    public static final int mtrl_switch_thumb = 0x7f08021b;
    public static final int mtrl_switch_thumb_checked = 0x7f08021c;
    public static final int mtrl_switch_thumb_checked_pressed = 0x7f08021d;
    public static final int mtrl_switch_thumb_checked_unchecked = 0x7f08021e;
    public static final int mtrl_switch_thumb_pressed = 0x7f08021f;
    public static final int mtrl_switch_thumb_pressed_checked = 0x7f080220;
    public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f080221;
    public static final int mtrl_switch_thumb_unchecked = 0x7f080222;
    public static final int mtrl_switch_thumb_unchecked_checked = 0x7f080223;
    public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f080224;
    public static final int mtrl_switch_track = 0x7f080225;
    public static final int mtrl_switch_track_decoration = 0x7f080226;
    public static final int mtrl_tabs_default_indicator = 0x7f080227;
    public static final int navigation_empty_icon = 0x7f080229;
    public static final int notification_action_background = 0x7f08022d;
    public static final int notification_bg = 0x7f08022e;
    public static final int notification_bg_low = 0x7f08022f;
    public static final int notification_bg_low_normal = 0x7f080230;
    public static final int notification_bg_low_pressed = 0x7f080231;
    public static final int notification_bg_normal = 0x7f080232;
    public static final int notification_bg_normal_pressed = 0x7f080233;
    /**
     * Within the notification_ group the values skip from 0x7f080233 to 0x7f080236, so the group
     * splits into two separate runs.
     */
    public static final int notification_icon_background = 0x7f080236;
    public static final int notification_oversize_large_icon_bg = 0x7f080237;
    public static final int notification_template_icon_bg = 0x7f080238;
    public static final int notification_template_icon_low_bg = 0x7f080239;
    public static final int notification_tile_bg = 0x7f08023a;
    public static final int notify_panel_notification_icon_bg = 0x7f08023b;
    /**
     * These three take 0x7f0802a6 to 0x7f0802a8 in a row, and the next value used, 0x7f0802c3,
     * leaves a wide gap.
     */
    public static final int shape_custom_button_filled = 0x7f0802a6;
    public static final int shape_custom_button_inactive = 0x7f0802a7;
    public static final int shape_custom_button_outlined = 0x7f0802a8;
    public static final int test_level_drawable = 0x7f0802c3;
    public static final int tooltip_frame_dark = 0x7f0802cb;
    /**
     * This field holds the largest value in the class, 0x7f0802cc, and ends the strictly ascending
     * sequence that starts at 0x7f08002d in the first field.
     */
    public static final int tooltip_frame_light = 0x7f0802cc;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // These thirty-five assignments fill every blank-final flag_ field. Together with flag_li
        // and flag_mc declared above, they cover 0x7f080143 to 0x7f080167: thirty-seven values for
        // thirty-seven fields. The block runs once, when the class is initialized, and a read of
        // any of these fields triggers that. Deleting an assignment, or adding a flag_ field
        // without one, stops compilation.
        flag_at = 0x7f080143;
        flag_ba = 0x7f080144;
        flag_be = 0x7f080145;
        flag_bg = 0x7f080146;
        flag_ch = 0x7f080147;
        flag_ch_de = 0x7f080148;
        flag_ch_fr = 0x7f080149;
        flag_com = 0x7f08014a;
        flag_cz = 0x7f08014b;
        flag_de = 0x7f08014c;
        flag_dk = 0x7f08014d;
        flag_ee = 0x7f08014e;
        flag_es = 0x7f08014f;
        flag_fi = 0x7f080150;
        flag_fr = 0x7f080151;
        flag_gb = 0x7f080152;
        flag_gr = 0x7f080153;
        flag_hr = 0x7f080154;
        flag_hu = 0x7f080155;
        flag_ie = 0x7f080156;
        flag_it = 0x7f080157;
        flag_lt = 0x7f080159;
        flag_lu = 0x7f08015a;
        flag_lv = 0x7f08015b;
        flag_mk = 0x7f08015d;
        flag_nl = 0x7f08015e;
        flag_no = 0x7f08015f;
        flag_pl = 0x7f080160;
        flag_pt = 0x7f080161;
        flag_ro = 0x7f080162;
        flag_rs = 0x7f080163;
        flag_se = 0x7f080164;
        flag_si = 0x7f080165;
        flag_sk = 0x7f080166;
        flag_xk = 0x7f080167;
    }

  }
