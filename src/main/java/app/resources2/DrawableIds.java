/*
 * Holds a fixed table of named integer constants grouped under one abstract class, with no
 * methods, state or behaviour of its own. Each entry is a compile-time constant, so other code
 * reads it by name and never needs an instance. The values rise strictly with the alphabetical
 * order of the names, and gaps between groups are left unused. Nothing here reads, checks or
 * computes with the values; their meaning comes entirely from whatever code looks them up.
 */
package app.resources2;

/**
 * Being abstract with only static members, the class cannot be created with new, and callers reach
 * each field as DrawableIds.name. Every field is a constant variable, so javac copies its literal
 * value into any class that uses it. If a value here is edited, classes already compiled against
 * the old value keep the old number until they are recompiled too. Because every value is
 * distinct, any set of these fields can serve as case labels in one switch without a
 * duplicate-label compile error.
 */
public abstract class DrawableIds {
    /**
     * This opening run is contiguous: seventy-nine names from here through abc_vector_test take
     * 2131230765 through 2131230843, each exactly one above the previous line. Any new name placed
     * inside the run must not reuse one of these numbers, or two names would compare equal.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230765;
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
    /**
     * The two names that differ only by their dark or light suffix still get separate values,
     * 2131230807 and 2131230808, so code comparing these ids treats them as different entries.
     */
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
    /**
     * The last value of the first run is 2131230843; the next name jumps to 2131230871, so 27
     * numbers in between are used by no field declared in this class.
     */
    public static final int abc_vector_test = 2131230843;
    /**
     * These two names form a pair two numbers apart from nothing else around them: 2131230871 and
     * 2131230872. The following group starts only at 2131230915.
     */
    public static final int avd_hide_password = 2131230871;
    public static final int avd_show_password = 2131230872;
    /**
     * Eight names run contiguously from 2131230915 to 2131230922. Within the run, the name order
     * (checked, then its transition, then unchecked) sets the value order, because values follow
     * the sorted names.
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
     * Five consecutive values from 2131231017 to 2131231021 cover this group; the gap before it is
     * 95 numbers wide.
     */
    public static final int design_fab_background = 2131231017;
    public static final int design_ic_visibility = 2131231018;
    public static final int design_ic_visibility_off = 2131231019;
    public static final int design_password_eye = 2131231020;
    public static final int design_snackbar_background = 2131231021;
    /**
     * From here the values come in short runs with frequent gaps, for example 2131231096 followed
     * by 2131231107, so the difference between two adjacent fields cannot be used to tell how many
     * names lie between them.
     */
    public static final int ic_arrow_back_black_24 = 2131231096;
    /**
     * The six call icons take 2131231107 through 2131231112 without a gap, and each low variant
     * sits one above its plain name, as in 2131231107 and 2131231108.
     */
    public static final int ic_call_answer = 2131231107;
    public static final int ic_call_answer_low = 2131231108;
    public static final int ic_call_answer_video = 2131231109;
    public static final int ic_call_answer_video_low = 2131231110;
    public static final int ic_call_decline = 2131231111;
    public static final int ic_call_decline_low = 2131231112;
    public static final int ic_clear_black_24 = 2131231121;
    public static final int ic_clock_black_24dp = 2131231123;
    public static final int ic_keyboard_black_24dp = 2131231142;
    /**
     * Three names share one prefix here and run from 2131231143 to 2131231145; the next group
     * restarts at 2131231148 after a two-number gap.
     */
    public static final int ic_m3_chip_check = 2131231143;
    public static final int ic_m3_chip_checked_circle = 2131231144;
    public static final int ic_m3_chip_close = 2131231145;
    public static final int ic_mtrl_checked_circle = 2131231148;
    public static final int ic_mtrl_chip_checked_black = 2131231149;
    public static final int ic_mtrl_chip_checked_circle = 2131231150;
    public static final int ic_mtrl_chip_close_circle = 2131231151;
    public static final int ic_search_black_24 = 2131231158;
    /**
     * This single value, 2131231201, stands alone between 2131231158 above and 2131231208 below.
     */
    public static final int indeterminate_static = 2131231201;
    /**
     * Eleven names from 2131231208 to 2131231218 run without a break, so this group alone spans
     * exactly ten steps between its first and last value.
     */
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
     * This run of ten values, 2131231220 through 2131231229, skips 2131231219, which no field here
     * uses.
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
     * The largest contiguous block after the first begins here: thirty-seven names from 2131231235
     * through 2131231271, ending at mtrl_tabs_default_indicator.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231235;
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
    public static final int mtrl_dialog_background = 2131231246;
    public static final int mtrl_dropdown_arrow = 2131231247;
    public static final int mtrl_ic_arrow_drop_down = 2131231248;
    public static final int mtrl_ic_arrow_drop_up = 2131231249;
    public static final int mtrl_ic_cancel = 2131231250;
    public static final int mtrl_ic_check_mark = 2131231251;
    public static final int mtrl_ic_checkbox_checked = 2131231252;
    public static final int mtrl_ic_checkbox_unchecked = 2131231253;
    public static final int mtrl_ic_error = 2131231254;
    public static final int mtrl_ic_indeterminate = 2131231255;
    public static final int mtrl_navigation_bar_item_background = 2131231256;
    public static final int mtrl_popupmenu_background = 2131231257;
    public static final int mtrl_popupmenu_background_overlay = 2131231258;
    /**
     * The ten thumb names differ only by their state suffixes, yet each gets its own value from
     * 2131231259 to 2131231268. Code that selects one by state must therefore match on the full
     * name, since no numeric pattern relates the suffix to the value.
     */
    public static final int mtrl_switch_thumb = 2131231259;
    public static final int mtrl_switch_thumb_checked = 2131231260;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231261;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231262;
    public static final int mtrl_switch_thumb_pressed = 2131231263;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231264;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231265;
    public static final int mtrl_switch_thumb_unchecked = 2131231266;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231267;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231268;
    public static final int mtrl_switch_track = 2131231269;
    public static final int mtrl_switch_track_decoration = 2131231270;
    public static final int mtrl_tabs_default_indicator = 2131231271;
    /**
     * This name sits alone at 2131231273, with one unused number on each side of it in the table.
     */
    public static final int navigation_empty_icon = 2131231273;
    /**
     * Seven notification values run from 2131231277 to 2131231283, then the sequence skips
     * 2131231284 and 2131231285 before resuming at 2131231286.
     */
    public static final int notification_action_background = 2131231277;
    public static final int notification_bg = 2131231278;
    public static final int notification_bg_low = 2131231279;
    public static final int notification_bg_low_normal = 2131231280;
    public static final int notification_bg_low_pressed = 2131231281;
    public static final int notification_bg_normal = 2131231282;
    public static final int notification_bg_normal_pressed = 2131231283;
    /**
     * Six further names run without a break from 2131231286 through 2131231291.
     */
    public static final int notification_icon_background = 2131231286;
    public static final int notification_oversize_large_icon_bg = 2131231287;
    public static final int notification_template_icon_bg = 2131231288;
    public static final int notification_template_icon_low_bg = 2131231289;
    public static final int notification_tile_bg = 2131231290;
    public static final int notify_panel_notification_icon_bg = 2131231291;
    /**
     * The widest late gap in the table comes before this entry: from 2131231291 to 2131231427 is a
     * jump of 136.
     */
    public static final int test_level_drawable = 2131231427;
    /**
     * The last two entries are consecutive, 2131231435 and 2131231436, and 2131231436 is the
     * largest value in the table. Every value here is positive and stays below Integer.MAX_VALUE,
     * which is 2147483647.
     */
    public static final int tooltip_frame_dark = 2131231435;
    public static final int tooltip_frame_light = 2131231436;
}
