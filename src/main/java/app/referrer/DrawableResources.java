/*
 * Gathers named int constants for drawables so callers can pass a field instead of a raw number;
 * the class has no methods and no state that changes at run time. Every field is public static
 * final with a literal value, so javac copies the number into each class that reads it, and a
 * changed value here only reaches callers after they are recompiled. Declaring the class abstract
 * stops direct instantiation with new, though it does not forbid subclasses. Fields are grouped by
 * blank lines, but neither names nor values are sorted.
 */
package app.referrer;

/**
 * Drawable resource ids.
 */
public abstract class DrawableResources {
    /**
     * These three are not contiguous: 2131230765 is followed by 2131230871 and 2131230872, so
     * values cannot be inferred from neighbors.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230765;
    public static final int avd_hide_password = 2131230871;
    public static final int avd_show_password = 2131230872;

    /**
     * Four consecutive values, 2131231288 through 2131231291; the next field drops back to
     * 2131231246, so declaration order does not follow value order.
     */
    public static final int notification_template_icon_bg = 2131231288;
    public static final int notification_template_icon_low_bg = 2131231289;
    public static final int notification_tile_bg = 2131231290;
    public static final int notify_panel_notification_icon_bg = 2131231291;
    /**
     * Resumes at 2131231246 and runs five values in a row up to 2131231250.
     */
    public static final int mtrl_dialog_background = 2131231246;
    public static final int mtrl_dropdown_arrow = 2131231247;
    public static final int mtrl_ic_arrow_drop_down = 2131231248;
    public static final int mtrl_ic_arrow_drop_up = 2131231249;
    public static final int mtrl_ic_cancel = 2131231250;
    /**
     * Gap here: 2131231250 is followed by 2131231254, and the values 2131231251 to 2131231253
     * appear further down under other names.
     */
    public static final int mtrl_ic_error = 2131231254;
    public static final int mtrl_navigation_bar_item_background = 2131231256;
    public static final int mtrl_popupmenu_background = 2131231257;
    public static final int mtrl_popupmenu_background_overlay = 2131231258;
    public static final int mtrl_switch_thumb = 2131231259;
    /**
     * Jumps from 2131231259 to 2131231263; the values in between belong to the checked thumb
     * fields near the end of the later mtrl block.
     */
    public static final int mtrl_switch_thumb_pressed = 2131231263;
    public static final int mtrl_switch_thumb_unchecked = 2131231266;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231267;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231268;
    public static final int mtrl_switch_track = 2131231269;
    public static final int mtrl_switch_track_decoration = 2131231270;

    /**
     * Eighteen values run without a gap from 2131230982 to 2131230999, one per line.
     */
    public static final int common_google_signin_btn_icon_dark = 2131230982;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230983;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230984;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230985;
    public static final int common_google_signin_btn_icon_disabled = 2131230986;
    public static final int common_google_signin_btn_icon_light = 2131230987;
    public static final int common_google_signin_btn_icon_light_focused = 2131230988;
    public static final int common_google_signin_btn_icon_light_normal = 2131230989;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230990;
    public static final int common_google_signin_btn_text_dark = 2131230991;
    public static final int common_google_signin_btn_text_dark_focused = 2131230992;
    public static final int common_google_signin_btn_text_dark_normal = 2131230993;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230994;
    public static final int common_google_signin_btn_text_disabled = 2131230995;
    public static final int common_google_signin_btn_text_light = 2131230996;
    public static final int common_google_signin_btn_text_light_focused = 2131230997;
    public static final int common_google_signin_btn_text_light_normal = 2131230998;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230999;
    public static final int googleg_disabled_color_18 = 2131231084;
    public static final int googleg_standard_color_18 = 2131231085;
    /**
     * This value, 2131230981, is one less than the first of the run above, so it sits just before
     * that run numerically despite being declared after it.
     */
    public static final int common_full_open_on_phone = 2131230981;

    /**
     * Seventy-eight consecutive values from 2131230766 to 2131230843; 2131230765, the value just
     * before the run, is held by the first field in the class.
     */
    public static final int abc_action_bar_item_background_material = 2131230766;
    public static final int abc_btn_borderless_material = 2131230767;
    public static final int abc_btn_check_material = 2131230768;
    public static final int abc_btn_check_material_anim = 2131230769;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230770;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230771;
    public static final int abc_btn_colored_material = 2131230772;
    public static final int abc_btn_default_mtrl_shape = 2131230773;
    public static final int abc_btn_radio_material = 2131230774;
    public static final int abc_btn_radio_material_anim = 2131230775;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230776;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230777;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230778;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230779;
    public static final int abc_cab_background_internal_bg = 2131230780;
    public static final int abc_cab_background_top_material = 2131230781;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230782;
    public static final int abc_control_background_material = 2131230783;
    public static final int abc_dialog_material_background = 2131230784;
    public static final int abc_edit_text_material = 2131230785;
    public static final int abc_ic_ab_back_material = 2131230786;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230787;
    public static final int abc_ic_clear_material = 2131230788;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230789;
    public static final int abc_ic_go_search_api_material = 2131230790;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230791;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230792;
    public static final int abc_ic_menu_overflow_material = 2131230793;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230794;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230795;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230796;
    public static final int abc_ic_search_api_material = 2131230797;
    public static final int abc_ic_voice_search_api_material = 2131230798;
    public static final int abc_item_background_holo_dark = 2131230799;
    public static final int abc_item_background_holo_light = 2131230800;
    public static final int abc_list_divider_material = 2131230801;
    public static final int abc_list_divider_mtrl_alpha = 2131230802;
    public static final int abc_list_focused_holo = 2131230803;
    public static final int abc_list_longpressed_holo = 2131230804;
    public static final int abc_list_pressed_holo_dark = 2131230805;
    public static final int abc_list_pressed_holo_light = 2131230806;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230807;
    public static final int abc_list_selector_background_transition_holo_light = 2131230808;
    public static final int abc_list_selector_disabled_holo_dark = 2131230809;
    public static final int abc_list_selector_disabled_holo_light = 2131230810;
    public static final int abc_list_selector_holo_dark = 2131230811;
    public static final int abc_list_selector_holo_light = 2131230812;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230813;
    public static final int abc_popup_background_mtrl_mult = 2131230814;
    public static final int abc_ratingbar_indicator_material = 2131230815;
    public static final int abc_ratingbar_material = 2131230816;
    public static final int abc_ratingbar_small_material = 2131230817;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230818;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230819;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230820;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230821;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230822;
    public static final int abc_seekbar_thumb_material = 2131230823;
    public static final int abc_seekbar_tick_mark_material = 2131230824;
    public static final int abc_seekbar_track_material = 2131230825;
    public static final int abc_spinner_mtrl_am_alpha = 2131230826;
    public static final int abc_spinner_textfield_background_material = 2131230827;
    public static final int abc_star_black_48dp = 2131230828;
    public static final int abc_star_half_black_48dp = 2131230829;
    public static final int abc_switch_thumb_material = 2131230830;
    public static final int abc_switch_track_mtrl_alpha = 2131230831;
    public static final int abc_tab_indicator_material = 2131230832;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230833;
    public static final int abc_text_cursor_material = 2131230834;
    public static final int abc_text_select_handle_left_mtrl = 2131230835;
    public static final int abc_text_select_handle_middle_mtrl = 2131230836;
    public static final int abc_text_select_handle_right_mtrl = 2131230837;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230838;
    public static final int abc_textfield_default_mtrl_alpha = 2131230839;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230840;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230841;
    public static final int abc_textfield_search_material = 2131230842;
    public static final int abc_vector_test = 2131230843;

    /**
     * Stands alone at 2131231201; the fields that follow run from 2131231208 to 2131231218 without
     * a gap.
     */
    public static final int indeterminate_static = 2131231201;
    public static final int m3_avd_hide_password = 2131231208;
    public static final int m3_avd_show_password = 2131231209;
    public static final int m3_bottom_sheet_drag_handle = 2131231210;
    public static final int m3_password_eye = 2131231211;
    public static final int m3_popupmenu_background_overlay = 2131231212;
    public static final int m3_radiobutton_ripple = 2131231213;
    public static final int m3_selection_control_ripple = 2131231214;
    public static final int m3_tabs_background = 2131231215;
    public static final int m3_tabs_line_indicator = 2131231216;
    public static final int m3_tabs_rounded_line_indicator = 2131231217;
    public static final int m3_tabs_transparent_background = 2131231218;

    /**
     * Ten consecutive values, 2131231220 through 2131231229.
     */
    public static final int material_cursor_drawable = 2131231220;
    public static final int material_ic_calendar_black_24dp = 2131231221;
    public static final int material_ic_clear_black_24dp = 2131231222;
    public static final int material_ic_edit_black_24dp = 2131231223;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231224;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231225;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231226;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231227;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231228;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231229;

    /**
     * Eight consecutive values, 2131230915 through 2131230922; the next value, 2131230923, is the
     * first field of the button group further down.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230915;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230916;
    public static final int btn_checkbox_unchecked_mtrl = 2131230917;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230918;
    public static final int btn_radio_off_mtrl = 2131230919;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230920;
    public static final int btn_radio_on_mtrl = 2131230921;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230922;

    /**
     * These three and the two after the blank line form one unbroken run, 2131231017 through
     * 2131231021.
     */
    public static final int design_fab_background = 2131231017;
    public static final int design_ic_visibility = 2131231018;
    public static final int design_ic_visibility_off = 2131231019;

    public static final int design_password_eye = 2131231020;
    public static final int design_snackbar_background = 2131231021;
    /**
     * Six consecutive values, 2131231277 through 2131231282; 2131231283 belongs to a field
     * declared a few lines below.
     */
    public static final int notification_action_background = 2131231277;
    public static final int notification_bg = 2131231278;
    public static final int notification_bg_low = 2131231279;
    public static final int notification_bg_low_normal = 2131231280;
    public static final int notification_bg_low_pressed = 2131231281;
    public static final int notification_bg_normal = 2131231282;

    /**
     * One below 2131231236, the first value of the checkbox block below.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231235;

    public static final int navigation_empty_icon = 2131231273;
    public static final int notification_bg_normal_pressed = 2131231283;
    public static final int notification_icon_background = 2131231286;
    public static final int notification_oversize_large_icon_bg = 2131231287;

    /**
     * Values 2131231236 to 2131231245 are consecutive; the block then skips to 2131231251, since
     * 2131231246 to 2131231250 were declared near the top of the class.
     */
    public static final int mtrl_checkbox_button = 2131231236;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231237;
    public static final int mtrl_checkbox_button_icon = 2131231238;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231239;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231240;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231241;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231242;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231243;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231244;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231245;
    public static final int mtrl_ic_check_mark = 2131231251;
    public static final int mtrl_ic_checkbox_checked = 2131231252;

    public static final int mtrl_ic_checkbox_unchecked = 2131231253;
    public static final int mtrl_ic_indeterminate = 2131231255;
    public static final int mtrl_switch_thumb_checked = 2131231260;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231261;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231262;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231264;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231265;
    public static final int mtrl_tabs_default_indicator = 2131231271;

    /**
     * Order here is shuffled relative to value: button_disabled is 2131230925, between the
     * checkout pressed value 2131230924 and the primary enable value 2131230926, yet it is
     * declared after the secondary fields.
     */
    public static final int button_checkout_enable = 2131230923;
    public static final int button_checkout_pressed = 2131230924;
    public static final int button_primary_enable = 2131230926;
    public static final int button_primary_pressed = 2131230927;
    public static final int button_secondary_enable = 2131230928;
    public static final int button_secondary_pressed = 2131230931;
    public static final int button_disabled = 2131230925;
    public static final int button_secondary_holo_enable = 2131230929;
    public static final int button_secondary_holo_pressed = 2131230930;
    public static final int button_secondary_white_enable = 2131230932;
    public static final int notification_cart = 2131231284;

    public static final int rounded_bottom_sheet_dialog = 2131231365;

    /**
     * Mostly ascending with exceptions: ic_abo_rebrand is 2131231091, one below ic_account
     * declared above it.
     */
    public static final int ic_account = 2131231092;
    public static final int ic_abo_rebrand = 2131231091;
    public static final int ic_antiparasitic = 2131231095;
    public static final int ic_assurance_active = 2131231099;
    public static final int ic_assurance_inactive = 2131231100;
    public static final int ic_ixnobex = 2131231101;
    public static final int ic_call_answer = 2131231107;
    public static final int ic_call_answer_low = 2131231108;
    public static final int ic_call_answer_video = 2131231109;
    public static final int ic_call_answer_video_low = 2131231110;
    public static final int ic_call_decline = 2131231111;
    public static final int ic_call_decline_low = 2131231112;
    /**
     * ic_cart_filled, 2131231115, is declared before ic_cart at 2131231114, and the same
     * filled-first order holds for the home and heart pairs.
     */
    public static final int ic_cart_filled = 2131231115;
    public static final int ic_cart = 2131231114;
    public static final int ic_check_square_filled = 2131231120;
    public static final int ic_check_circle_filled = 2131231118;
    public static final int ic_clear_black_24 = 2131231121;
    public static final int ic_clock_black_24dp = 2131231123;
    public static final int ic_home_filled = 2131231139;
    public static final int ic_home = 2131231138;
    public static final int ic_heart_filled = 2131231137;
    public static final int ic_heart = 2131231136;
    public static final int ic_keyboard_black_24dp = 2131231142;
    public static final int ic_m3_chip_check = 2131231143;
    public static final int ic_m3_chip_checked_circle = 2131231144;
    public static final int ic_m3_chip_close = 2131231145;
    public static final int ic_mtrl_checked_circle = 2131231148;
    public static final int ic_mtrl_chip_checked_black = 2131231149;
    public static final int ic_mtrl_chip_checked_circle = 2131231150;
    public static final int ic_mtrl_chip_close_circle = 2131231151;
    public static final int ic_overflow_menu = 2131231152;
    public static final int ic_person_filled = 2131231154;
    public static final int ic_play_filled = 2131231155;
    public static final int ic_search_base = 2131231157;
    public static final int ic_search_black_24 = 2131231158;
    public static final int ic_search_filled = 2131231159;
    public static final int ic_srp_add = 2131231170;
    public static final int ic_star_empty = 2131231171;
    public static final int ic_star_filled = 2131231172;
    public static final int img_adobelogo = 2131231193;
    public static final int ic_wishlist = 2131231179;
    public static final int ic_wishlist_filled = 2131231180;
    /**
     * At 2131231096 this value is well below its neighbors, so it belongs numerically near the
     * start of this block.
     */
    public static final int ic_arrow_back_black_24 = 2131231096;

    /**
     * Values climb with each line here, from 2131230847 up to 2131231436, though with gaps between
     * many neighbors.
     */
    public static final int alert_padding = 2131230847;
    public static final int alert_triangle_outline = 2131230848;
    public static final int arrow_angle_down = 2131230859;
    public static final int arrow_loop_outline = 2131230865;
    public static final int arrow_nav_left = 2131230866;
    public static final int bottom_navigation_bg = 2131230914;
    public static final int check_article_pdp_filled_small = 2131230948;
    public static final int circle_cart_green_bg = 2131230953;
    public static final int coupon_outline = 2131231005;
    public static final int cross_outline = 2131231006;
    public static final int cross_outline_small = 2131231007;
    public static final int img_quick_connect = 2131231199;
    public static final int info_circle_outline = 2131231202;
    public static final int info_circle_outline_small = 2131231203;
    public static final int minus_padding = 2131231231;
    public static final int plus_padding = 2131231319;
    public static final int product_placeholder = 2131231336;
    public static final int question_circle_outline = 2131231344;
    public static final int selector_button_checkout = 2131231388;
    public static final int selector_button_primary = 2131231389;
    public static final int selector_button_primary_with_default = 2131231390;
    public static final int selector_button_secondary = 2131231391;
    public static final int selector_button_secondary_holo = 2131231392;
    public static final int selector_button_secondary_with_default = 2131231393;
    public static final int shape_custom_button_filled = 2131231398;
    public static final int shape_custom_button_inactive = 2131231399;
    public static final int shape_custom_button_outlined = 2131231400;
    public static final int test_level_drawable = 2131231427;
    public static final int tooltip_frame_dark = 2131231435;
    public static final int tooltip_frame_light = 2131231436;

    /**
     * Thirty-seven consecutive values from 2131231043 to 2131231079, in the same order as the
     * names.
     */
    public static final int flag_at = 2131231043;
    public static final int flag_ba = 2131231044;
    public static final int flag_be = 2131231045;
    public static final int flag_bg = 2131231046;
    public static final int flag_ch = 2131231047;
    public static final int flag_ch_de = 2131231048;
    public static final int flag_ch_fr = 2131231049;
    public static final int flag_com = 2131231050;
    public static final int flag_cz = 2131231051;
    public static final int flag_de = 2131231052;
    public static final int flag_dk = 2131231053;
    public static final int flag_ee = 2131231054;
    public static final int flag_es = 2131231055;
    public static final int flag_fi = 2131231056;
    public static final int flag_fr = 2131231057;
    public static final int flag_gb = 2131231058;
    public static final int flag_gr = 2131231059;
    public static final int flag_hr = 2131231060;
    public static final int flag_hu = 2131231061;
    public static final int flag_ie = 2131231062;
    public static final int flag_it = 2131231063;
    public static final int flag_li = 2131231064;
    public static final int flag_lt = 2131231065;
    public static final int flag_lu = 2131231066;
    public static final int flag_lv = 2131231067;
    public static final int flag_mc = 2131231068;
    public static final int flag_mk = 2131231069;
    public static final int flag_nl = 2131231070;
    public static final int flag_no = 2131231071;
    public static final int flag_pl = 2131231072;
    public static final int flag_pt = 2131231073;
    public static final int flag_ro = 2131231074;
    public static final int flag_rs = 2131231075;
    public static final int flag_se = 2131231076;
    public static final int flag_si = 2131231077;
    public static final int flag_sk = 2131231078;
    public static final int flag_xk = 2131231079;

}
