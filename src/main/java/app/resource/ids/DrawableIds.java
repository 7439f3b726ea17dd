/*
 * Maps drawable resource names to fixed int ids, one public static final int per name, so other
 * classes can refer to each drawable by name. About half the fields get a literal in their
 * declaration. The rest are blank finals that the static block at the bottom fills in. Read in
 * declaration order, the values climb from 2131165190 to 2131165418, and the static-block values
 * fill the holes left between the inline ones. The class has no methods or instance state. The
 * only order that matters is that the static block runs before any of its blank finals can be
 * read.
 */
package app.resource.ids;

// Drawable resource ids.
public final class DrawableIds {
    /**
     * Blank final: its value, 2131165190, is set in the static block below. That is one less than
     * the next field's inline 2131165191, so the two sources together keep the sequence unbroken.
     */
    public final static int abc_ab_share_pack_mtrl_alpha;
    /**
     * Initialized with a literal, so this is a compile-time constant. javac copies 2131165191
     * straight into any class that reads it, so changing the number here only takes effect in
     * callers that are recompiled.
     */
    public final static int abc_action_bar_item_background_material = 2131165191;
    public final static int abc_btn_borderless_material;
    public final static int abc_btn_check_material;
    public final static int abc_btn_check_material_anim;
    /**
     * The _000 and _015 frames get the consecutive values 2131165195 and 2131165196. They sit
     * between abc_btn_check_material_anim (2131165194, static block) and abc_btn_colored_material
     * (2131165197, static block).
     */
    public final static int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public final static int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public final static int abc_btn_colored_material;
    public final static int abc_btn_default_mtrl_shape;
    public final static int abc_btn_radio_material;
    public final static int abc_btn_radio_material_anim;
    /**
     * Same pattern for the radio frames: 2131165201 and 2131165202 follow
     * abc_btn_radio_material_anim at 2131165200, which is assigned in the static block.
     */
    public final static int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public final static int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    public final static int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public final static int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public final static int abc_cab_background_internal_bg;
    public final static int abc_cab_background_top_material;
    public final static int abc_cab_background_top_mtrl_alpha;
    /**
     * The value 2131165208 lies between abc_cab_background_top_mtrl_alpha (2131165207) and
     * abc_dialog_material_background (2131165209), both set in the static block. So inline and
     * block-assigned ids interleave rather than forming separate ranges.
     */
    public final static int abc_control_background_material = 2131165208;
    public final static int abc_dialog_material_background;
    public final static int abc_edit_text_material;
    public final static int abc_ic_ab_back_material;
    public final static int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public final static int abc_ic_clear_material = 2131165213;
    public final static int abc_ic_commit_search_api_mtrl_alpha;
    public final static int abc_ic_go_search_api_material = 2131165215;
    public final static int abc_ic_menu_copy_mtrl_am_alpha;
    public final static int abc_ic_menu_cut_mtrl_alpha;
    public final static int abc_ic_menu_overflow_material = 2131165218;
    public final static int abc_ic_menu_paste_mtrl_am_alpha;
    public final static int abc_ic_menu_selectall_mtrl_alpha;
    public final static int abc_ic_menu_share_mtrl_alpha;
    public final static int abc_ic_search_api_material = 2131165222;
    public final static int abc_ic_star_black_16dp = 2131165223;
    public final static int abc_ic_star_black_36dp = 2131165224;
    public final static int abc_ic_star_black_48dp = 2131165225;
    public final static int abc_ic_star_half_black_16dp = 2131165226;
    public final static int abc_ic_star_half_black_36dp = 2131165227;
    public final static int abc_ic_star_half_black_48dp = 2131165228;
    public final static int abc_ic_voice_search_api_material = 2131165229;
    public final static int abc_item_background_holo_dark = 2131165230;
    public final static int abc_item_background_holo_light = 2131165231;
    public final static int abc_list_divider_material = 2131165232;
    /**
     * Set in the static block to 2131165233, which closes the gap between
     * abc_list_divider_material (2131165232) and abc_list_focused_holo (2131165234).
     */
    public final static int abc_list_divider_mtrl_alpha;
    public final static int abc_list_focused_holo = 2131165234;
    public final static int abc_list_longpressed_holo = 2131165235;
    public final static int abc_list_pressed_holo_dark = 2131165236;
    public final static int abc_list_pressed_holo_light = 2131165237;
    public final static int abc_list_selector_background_transition_holo_dark = 2131165238;
    public final static int abc_list_selector_background_transition_holo_light = 2131165239;
    public final static int abc_list_selector_disabled_holo_dark = 2131165240;
    public final static int abc_list_selector_disabled_holo_light = 2131165241;
    public final static int abc_list_selector_holo_dark = 2131165242;
    public final static int abc_list_selector_holo_light = 2131165243;
    public final static int abc_menu_hardkey_panel_mtrl_mult;
    public final static int abc_popup_background_mtrl_mult;
    public final static int abc_ratingbar_indicator_material;
    public final static int abc_ratingbar_material;
    public final static int abc_ratingbar_small_material;
    public final static int abc_scrubber_control_off_mtrl_alpha = 2131165249;
    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
    public final static int abc_scrubber_primary_mtrl_alpha = 2131165252;
    public final static int abc_scrubber_track_mtrl_alpha = 2131165253;
    public final static int abc_seekbar_thumb_material;
    public final static int abc_seekbar_tick_mark_material;
    public final static int abc_seekbar_track_material;
    public final static int abc_spinner_mtrl_am_alpha;
    public final static int abc_spinner_textfield_background_material;
    public final static int abc_switch_thumb_material;
    public final static int abc_switch_track_mtrl_alpha;
    public final static int abc_tab_indicator_material;
    public final static int abc_tab_indicator_mtrl_alpha = 2131165262;
    public final static int abc_text_cursor_material;
    public final static int abc_text_select_handle_left_mtrl_dark;
    public final static int abc_text_select_handle_left_mtrl_light;
    public final static int abc_text_select_handle_middle_mtrl_dark;
    public final static int abc_text_select_handle_middle_mtrl_light;
    public final static int abc_text_select_handle_right_mtrl_dark;
    public final static int abc_text_select_handle_right_mtrl_light;
    public final static int abc_textfield_activated_mtrl_alpha;
    public final static int abc_textfield_default_mtrl_alpha;
    public final static int abc_textfield_search_activated_mtrl_alpha;
    public final static int abc_textfield_search_default_mtrl_alpha;
    public final static int abc_textfield_search_material;
    /**
     * The highest abc_ value here. The next field jumps to 2131165279, so 2131165276 to 2131165278
     * belong to no field in this class. Code that walks these ids as a range must not assume every
     * step has a name.
     */
    public final static int abc_vector_test = 2131165275;
    public final static int btn_checkbox_checked_mtrl = 2131165279;
    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165280;
    public final static int btn_checkbox_unchecked_mtrl = 2131165281;
    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165282;
    /**
     * Another hole: 2131165283 is skipped between btn_checkbox_unchecked_to_checked_mtrl_animation
     * (2131165282) and this field (2131165284).
     */
    public final static int btn_radio_off_mtrl = 2131165284;
    public final static int btn_radio_off_to_on_mtrl_animation = 2131165285;
    public final static int btn_radio_on_mtrl = 2131165286;
    public final static int btn_radio_on_to_off_mtrl_animation = 2131165287;
    /**
     * The values jump from 2131165287 to 2131165392 here. The notification ids then run without a
     * break up to 2131165403 on notify_panel_notification_icon_bg.
     */
    public final static int notification_action_background = 2131165392;
    public final static int notification_bg = 2131165393;
    public final static int notification_bg_low = 2131165394;
    public final static int notification_bg_low_normal = 2131165395;
    public final static int notification_bg_low_pressed = 2131165396;
    public final static int notification_bg_normal = 2131165397;
    public final static int notification_bg_normal_pressed = 2131165398;
    public final static int notification_icon_background = 2131165399;
    public final static int notification_template_icon_bg = 2131165400;
    public final static int notification_template_icon_low_bg = 2131165401;
    public final static int notification_tile_bg = 2131165402;
    public final static int notify_panel_notification_icon_bg = 2131165403;
    /**
     * A final jump from 2131165403 to 2131165417. The two tooltip frames are the largest values in
     * the class.
     */
    public final static int tooltip_frame_dark = 2131165417;
    public final static int tooltip_frame_light = 2131165418;

    static {
        // Runs once, when the class is initialized. Because these fields are assigned here and not
        // in their declarations, they are not constant expressions. Readers load them at run time,
        // any first read of one triggers initialization, and they cannot serve as case labels in a
        // switch.
        abc_ab_share_pack_mtrl_alpha = 2131165190;
        abc_btn_borderless_material = 2131165192;
        abc_btn_check_material = 2131165193;
        abc_btn_check_material_anim = 2131165194;
        abc_btn_colored_material = 2131165197;
        abc_btn_default_mtrl_shape = 2131165198;
        abc_btn_radio_material = 2131165199;
        abc_btn_radio_material_anim = 2131165200;
        abc_cab_background_internal_bg = 2131165205;
        abc_cab_background_top_material = 2131165206;
        abc_cab_background_top_mtrl_alpha = 2131165207;
        abc_dialog_material_background = 2131165209;
        abc_edit_text_material = 2131165210;
        abc_ic_ab_back_material = 2131165211;
        abc_ic_commit_search_api_mtrl_alpha = 2131165214;
        abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
        abc_ic_menu_cut_mtrl_alpha = 2131165217;
        abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
        abc_ic_menu_selectall_mtrl_alpha = 2131165220;
        abc_ic_menu_share_mtrl_alpha = 2131165221;
        abc_list_divider_mtrl_alpha = 2131165233;
        abc_menu_hardkey_panel_mtrl_mult = 2131165244;
        abc_popup_background_mtrl_mult = 2131165245;
        abc_ratingbar_indicator_material = 2131165246;
        abc_ratingbar_material = 2131165247;
        abc_ratingbar_small_material = 2131165248;
        abc_seekbar_thumb_material = 2131165254;
        abc_seekbar_tick_mark_material = 2131165255;
        abc_seekbar_track_material = 2131165256;
        abc_spinner_mtrl_am_alpha = 2131165257;
        abc_spinner_textfield_background_material = 2131165258;
        abc_switch_thumb_material = 2131165259;
        abc_switch_track_mtrl_alpha = 2131165260;
        abc_tab_indicator_material = 2131165261;
        abc_text_cursor_material = 2131165263;
        abc_text_select_handle_left_mtrl_dark = 2131165264;
        abc_text_select_handle_left_mtrl_light = 2131165265;
        abc_text_select_handle_middle_mtrl_dark = 2131165266;
        abc_text_select_handle_middle_mtrl_light = 2131165267;
        abc_text_select_handle_right_mtrl_dark = 2131165268;
        abc_text_select_handle_right_mtrl_light = 2131165269;
        abc_textfield_activated_mtrl_alpha = 2131165270;
        abc_textfield_default_mtrl_alpha = 2131165271;
        abc_textfield_search_activated_mtrl_alpha = 2131165272;
        abc_textfield_search_default_mtrl_alpha = 2131165273;
        // Java requires each blank final above to be assigned exactly once in this block. A new
        // field declared without an initializer must get a line here, and assigning one twice is a
        // compile error.
        abc_textfield_search_material = 2131165274;
    }
}
