/*
 * Maps string names to fixed integer ids held in public static final int fields. Fields are in
 * alphabetical order, and the ids rise with that order across the whole class. Within a name group
 * the ids mostly rise by one, with larger gaps between groups. Most fields are compile-time
 * constants set inline. Four are blank finals filled in by the static block, and that changes how
 * callers see them.
 */
package app.core;

public abstract class StringIds {
    /**
     * The abc_ group runs from 2132017174 to 2132017200 with no gaps, one id per name in
     * alphabetical order.
     */
    public static final int abc_action_bar_home_description = 2132017174;
    public static final int abc_action_bar_up_description = 2132017175;
    public static final int abc_action_menu_overflow_description = 2132017176;
    public static final int abc_action_mode_done = 2132017177;
    public static final int abc_activity_chooser_view_see_all = 2132017178;
    public static final int abc_activitychooserview_choose_application = 2132017179;
    public static final int abc_capital_off = 2132017180;
    public static final int abc_capital_on = 2132017181;
    public static final int abc_menu_alt_shortcut_label = 2132017182;
    public static final int abc_menu_ctrl_shortcut_label = 2132017183;
    public static final int abc_menu_delete_shortcut_label = 2132017184;
    public static final int abc_menu_enter_shortcut_label = 2132017185;
    public static final int abc_menu_function_shortcut_label = 2132017186;
    public static final int abc_menu_meta_shortcut_label = 2132017187;
    public static final int abc_menu_shift_shortcut_label = 2132017188;
    public static final int abc_menu_space_shortcut_label = 2132017189;
    public static final int abc_menu_sym_shortcut_label = 2132017190;
    public static final int abc_prepend_shortcut_label = 2132017191;
    public static final int abc_search_hint = 2132017192;
    public static final int abc_searchview_description_clear = 2132017193;
    public static final int abc_searchview_description_query = 2132017194;
    public static final int abc_searchview_description_search = 2132017195;
    public static final int abc_searchview_description_submit = 2132017196;
    public static final int abc_searchview_description_voice = 2132017197;
    public static final int abc_shareactionprovider_share_with = 2132017198;
    public static final int abc_shareactionprovider_share_with_application = 2132017199;
    public static final int abc_toolbar_collapse_description = 2132017200;
    /**
     * The call_notification_ ids run from 2132017348 to 2132017354 without gaps.
     */
    public static final int call_notification_answer_action = 2132017348;
    public static final int call_notification_answer_video_action = 2132017349;
    public static final int call_notification_decline_action = 2132017350;
    public static final int call_notification_hang_up_action = 2132017351;
    public static final int call_notification_incoming_text = 2132017352;
    public static final int call_notification_ongoing_text = 2132017353;
    public static final int call_notification_screening_text = 2132017354;
    public static final int close_drawer = 2132017373;
    public static final int close_sheet = 2132017374;
    /**
     * The common_ group is contiguous from 2132017388 to 2132017405.
     */
    public static final int common_google_play_services_enable_button = 2132017388;
    public static final int common_google_play_services_enable_text = 2132017389;
    public static final int common_google_play_services_enable_title = 2132017390;
    public static final int common_google_play_services_install_button = 2132017391;
    public static final int common_google_play_services_install_text = 2132017392;
    public static final int common_google_play_services_install_title = 2132017393;
    public static final int common_google_play_services_notification_channel_name = 2132017394;
    public static final int common_google_play_services_notification_ticker = 2132017395;
    public static final int common_google_play_services_unknown_issue = 2132017396;
    public static final int common_google_play_services_unsupported_text = 2132017397;
    public static final int common_google_play_services_update_button = 2132017398;
    public static final int common_google_play_services_update_text = 2132017399;
    public static final int common_google_play_services_update_title = 2132017400;
    public static final int common_google_play_services_updating_text = 2132017401;
    public static final int common_google_play_services_wear_update_text = 2132017402;
    public static final int common_open_on_phone = 2132017403;
    public static final int common_signin_button_text = 2132017404;
    public static final int common_signin_button_text_long = 2132017405;
    /**
     * From here on, neighbouring names are not always one apart: 2132017452 is followed by
     * 2132017454.
     */
    public static final int default_error_message = 2132017452;
    public static final int default_popup_window_title = 2132017454;
    public static final int dropdown_menu = 2132017494;
    public static final int in_progress = 2132017643;
    public static final int indeterminate = 2132017644;
    public static final int navigation_menu = 2132017901;
    public static final int not_selected = 2132017911;
    /**
     * A blank final has no initializer, so it is not a constant variable. Callers read the field
     * at run time rather than having its value copied into their own bytecode, and it cannot be
     * used as a switch case label.
     */
    public static final int notification_type_marketing;
    public static final int notification_type_payment_reminder;
    /**
     * Each of these four blank finals must be assigned exactly once in the static block, or the
     * class does not compile.
     */
    public static final int push_notification_channel_description_parcel_notification;
    public static final int push_notification_channel_name_parcel_notification;
    /**
     * range_end comes before range_start because fields are ordered by name, and the ids follow
     * that order.
     */
    public static final int range_end = 2132018101;
    public static final int range_start = 2132018102;
    public static final int search_menu_title = 2132018187;
    public static final int selected = 2132018211;
    public static final int status_bar_notification_info_overflow = 2132018246;
    public static final int switch_role = 2132018253;
    public static final int tab = 2132018254;
    public static final int template_percent = 2132018261;

    static {
        // Runs once during class initialization, so code outside the class only ever sees the
        // assigned values.
        notification_type_marketing = 2132017915;
        notification_type_payment_reminder = 2132017917;
        push_notification_channel_description_parcel_notification = 2132018085;
        push_notification_channel_name_parcel_notification = 2132018086;
    }
}
