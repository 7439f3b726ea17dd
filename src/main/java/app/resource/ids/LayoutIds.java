/*
 * Maps layout resource names to fixed int ids as public static final ints. Some are set inline as
 * compile-time constants, and the others are blank finals assigned in the static block. Read in
 * declaration order, the values climb from 2131427328 to 2131427476, with the block-assigned ones
 * filling the holes between inline ones.
 */
package app.resource.ids;

// Layout resource ids.
public final class LayoutIds {
    /**
     * Assigned in the static block to 2131427328, the smallest value in the class. It sits right
     * below the inline 2131427329 on the next field.
     */
    public final static int abc_action_bar_title_item;
    public final static int abc_action_bar_up_container = 2131427329;
    public final static int abc_action_menu_item_layout;
    public final static int abc_action_menu_layout;
    public final static int abc_action_mode_bar = 2131427332;
    public final static int abc_action_mode_close_item_material;
    public final static int abc_activity_chooser_view;
    public final static int abc_activity_chooser_view_list_item;
    public final static int abc_alert_dialog_button_bar_material = 2131427336;
    public final static int abc_alert_dialog_material = 2131427337;
    public final static int abc_alert_dialog_title_material = 2131427338;
    public final static int abc_cascading_menu_item_layout;
    public final static int abc_dialog_title_material;
    public final static int abc_expanded_menu_layout;
    public final static int abc_list_menu_item_checkbox;
    public final static int abc_list_menu_item_icon;
    public final static int abc_list_menu_item_layout;
    public final static int abc_list_menu_item_radio;
    public final static int abc_popup_menu_header_item_layout;
    public final static int abc_popup_menu_item_layout;
    /**
     * The inline 2131427348 sits between abc_popup_menu_item_layout (2131427347) and
     * abc_screen_simple (2131427349), both from the static block.
     */
    public final static int abc_screen_content_include = 2131427348;
    public final static int abc_screen_simple;
    public final static int abc_screen_simple_overlay_action_mode;
    public final static int abc_screen_toolbar;
    public final static int abc_search_dropdown_item_icons_2line;
    public final static int abc_search_view;
    public final static int abc_select_dialog_material = 2131427354;
    public final static int abc_tooltip;
    /**
     * The values jump from abc_tooltip's 2131427355 to 2131427373. The ids in between have no
     * field here.
     */
    public final static int custom_dialog = 2131427373;
    /**
     * The notification layouts start at 2131427456. There are holes between the templates:
     * 2131427465 is followed by 2131427469.
     */
    public final static int notification_action = 2131427456;
    public final static int notification_action_tombstone = 2131427457;
    public final static int notification_template_custom_big = 2131427464;
    public final static int notification_template_icon_group = 2131427465;
    public final static int notification_template_part_chronometer = 2131427469;
    public final static int notification_template_part_time = 2131427470;
    public final static int select_dialog_item_material = 2131427471;
    public final static int select_dialog_multichoice_material = 2131427472;
    public final static int select_dialog_singlechoice_material = 2131427473;
    /**
     * A blank final set to 2131427476 in the static block, after
     * select_dialog_singlechoice_material's 2131427473. It is the largest value in this class.
     */
    public final static int support_simple_spinner_dropdown_item;

    static {
        // Fields assigned here are not compile-time constants. Any read goes through the class at
        // run time, which triggers this block once before the first value is seen.
        abc_action_bar_title_item = 2131427328;
        abc_action_menu_item_layout = 2131427330;
        abc_action_menu_layout = 2131427331;
        abc_action_mode_close_item_material = 2131427333;
        abc_activity_chooser_view = 2131427334;
        abc_activity_chooser_view_list_item = 2131427335;
        abc_cascading_menu_item_layout = 2131427339;
        abc_dialog_title_material = 2131427340;
        abc_expanded_menu_layout = 2131427341;
        abc_list_menu_item_checkbox = 2131427342;
        abc_list_menu_item_icon = 2131427343;
        abc_list_menu_item_layout = 2131427344;
        abc_list_menu_item_radio = 2131427345;
        abc_popup_menu_header_item_layout = 2131427346;
        abc_popup_menu_item_layout = 2131427347;
        abc_screen_simple = 2131427349;
        abc_screen_simple_overlay_action_mode = 2131427350;
        abc_screen_toolbar = 2131427351;
        abc_search_dropdown_item_icons_2line = 2131427352;
        abc_search_view = 2131427353;
        abc_tooltip = 2131427355;
        support_simple_spinner_dropdown_item = 2131427476;
    }
}
