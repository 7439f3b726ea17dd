/*
 * Maps string resource names to fixed int ids as public static final ints. Inline literals make
 * some of them compile-time constants, and the static block assigns the rest once at class
 * initialization. The values climb from 2131755008 to 2131755284 in declaration order.
 */
package app.resource.ids;

// String resource ids.
public final class StringIds {
    public final static int abc_action_bar_home_description = 2131755008;
    /**
     * Set in the static block to 2131755009, between the inline 2131755008 above and 2131755010
     * below.
     */
    public final static int abc_action_bar_up_description;
    public final static int abc_action_menu_overflow_description = 2131755010;
    public final static int abc_action_mode_done = 2131755011;
    public final static int abc_activity_chooser_view_see_all;
    public final static int abc_activitychooserview_choose_application;
    public final static int abc_capital_off = 2131755014;
    public final static int abc_capital_on = 2131755015;
    public final static int abc_menu_alt_shortcut_label;
    public final static int abc_menu_ctrl_shortcut_label;
    public final static int abc_menu_delete_shortcut_label;
    public final static int abc_menu_enter_shortcut_label;
    public final static int abc_menu_function_shortcut_label;
    public final static int abc_menu_meta_shortcut_label;
    public final static int abc_menu_shift_shortcut_label;
    public final static int abc_menu_space_shortcut_label;
    public final static int abc_menu_sym_shortcut_label;
    public final static int abc_prepend_shortcut_label;
    public final static int abc_search_hint = 2131755026;
    public final static int abc_searchview_description_clear = 2131755027;
    public final static int abc_searchview_description_query = 2131755028;
    public final static int abc_searchview_description_search;
    public final static int abc_searchview_description_submit = 2131755030;
    public final static int abc_searchview_description_voice = 2131755031;
    public final static int abc_shareactionprovider_share_with = 2131755032;
    public final static int abc_shareactionprovider_share_with_application = 2131755033;
    public final static int abc_toolbar_collapse_description = 2131755034;
    /**
     * The values jump from 2131755034 to 2131755279 here. The final field,
     * status_bar_notification_info_overflow, skips again to 2131755284.
     */
    public final static int search_menu_title = 2131755279;
    public final static int status_bar_notification_info_overflow = 2131755284;

    static {
        // Each blank final above must be assigned exactly once here or the class will not compile.
        // Readers of these fields see the values only after this block has run.
        abc_action_bar_up_description = 2131755009;
        abc_activity_chooser_view_see_all = 2131755012;
        abc_activitychooserview_choose_application = 2131755013;
        abc_menu_alt_shortcut_label = 2131755016;
        abc_menu_ctrl_shortcut_label = 2131755017;
        abc_menu_delete_shortcut_label = 2131755018;
        abc_menu_enter_shortcut_label = 2131755019;
        abc_menu_function_shortcut_label = 2131755020;
        abc_menu_meta_shortcut_label = 2131755021;
        abc_menu_shift_shortcut_label = 2131755022;
        abc_menu_space_shortcut_label = 2131755023;
        abc_menu_sym_shortcut_label = 2131755024;
        abc_prepend_shortcut_label = 2131755025;
        abc_searchview_description_search = 2131755029;
    }
}
