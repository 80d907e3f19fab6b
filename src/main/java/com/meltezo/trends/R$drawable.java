/*
 * Gives each drawable of the app a named int constant that other code passes wherever a drawable
 * reference is expected, so sources refer to images by name rather than by number. The class has
 * no methods and no mutable state, and its fields are only read, so no initialization order
 * matters.
 */
package com.meltezo.trends;

/**
 * Resource IDs for the drawables of com.meltezo.trends, one public static final int per drawable
 * name. Each field is a compile-time constant, so javac copies its number into every class that
 * reads it. A changed value only takes effect in callers that are recompiled along with this file.
 * Field order in the file does not matter to Java, so these lines may be reordered without
 * changing any value. Every number must match an entry in the packaged resource table. An ID
 * absent from that table makes a lookup through Resources throw Resources.NotFoundException rather
 * than return null. All values here are distinct; two names sharing one would be indistinguishable
 * in switch labels and lookups.
 */
public final class R$drawable {
    /**
     * The light and dark selector variants are separate names with adjacent values: 2131165240 for
     * dark and 2131165241 for light. Adding one to the dark value to get the light one would break
     * as soon as the numbering shifts, so pick the field by name.
     */
    public static final int abc_list_selector_disabled_holo_light = 2131165241;
    public static final int base_toast_bg = 2131165299;
    /**
     * Within a prefix, numbers here rise with the alphabetical order of the names. mtrl_ic_cancel
     * is 2131165511, mtrl_ic_error is 2131165512 and mtrl_popupmenu_background is 2131165513. The
     * value carries no meaning beyond identity, so don't compare or sort by it.
     */
    public static final int mtrl_ic_error = 2131165512;
    public static final int ic_mtrl_chip_checked_black = 2131165409;
    public static final int notification_tile_bg = 2131165529;
    public static final int material_ic_edit_black_24dp = 2131165502;
    /**
     * avd_hide_password (2131165286) and avd_show_password (2131165287) are both plain ints, so
     * swapping the two names in a call compiles and shows the wrong icon without any error.
     */
    public static final int avd_hide_password = 2131165286;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165262;
    public static final int test_custom_background = 2131165573;
    public static final int notification_bg = 2131165520;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;
    public static final int btn_radio_on_mtrl = 2131165321;
    public static final int abc_ratingbar_indicator_material = 2131165246;
    public static final int abc_edit_text_material = 2131165210;
    /**
     * This is the largest value in the class, 2131165578, and the smallest is
     * abc_ab_share_pack_mtrl_alpha at 2131165190. Every ID is therefore positive, fits in an int,
     * and 0 matches no field here.
     */
    public static final int tooltip_frame_light = 2131165578;
    public static final int abc_list_pressed_holo_dark = 2131165236;
    /**
     * The trailing 000 and 015 are part of the name, not offsets. abc_btn_radio_to_on_mtrl_000 is
     * 2131165201 and the _015 name is 2131165202, one apart rather than fifteen.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_switch_track_mtrl_alpha = 2131165260;
    public static final int abc_list_divider_material = 2131165232;
    public static final int abc_spinner_mtrl_am_alpha = 2131165257;
    public static final int abc_btn_check_material_anim = 2131165194;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int navigation_empty_icon = 2131165517;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    public static final int abc_ic_search_api_material = 2131165222;
    public static final int mtrl_dialog_background = 2131165507;
    public static final int abc_ratingbar_material = 2131165247;
    public static final int progress_bg = 2131165536;
    public static final int mtrl_ic_arrow_drop_down = 2131165509;
    public static final int abc_item_background_holo_dark = 2131165230;
    public static final int abc_btn_radio_material_anim = 2131165200;
    /**
     * The scrubber frames follow the same rule: _000 is 2131165250 and _005 is 2131165251, so no
     * frame value can be computed from its suffix.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
    public static final int design_password_eye = 2131165347;
    public static final int notification_bg_low_normal = 2131165522;
    public static final int ic_mtrl_chip_close_circle = 2131165411;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int design_bottom_navigation_item_background = 2131165343;
    public static final int abc_list_longpressed_holo = 2131165235;
    /**
     * In this pair the shorter name, which is a prefix of the longer one, has the lower value:
     * design_ic_visibility is 2131165345 and design_ic_visibility_off is 2131165346.
     */
    public static final int design_ic_visibility_off = 2131165346;
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int btn_radio_off_mtrl = 2131165319;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;
    public static final int abc_spinner_textfield_background_material = 2131165258;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
    /**
     * The radio button's static states and its transitions interleave: btn_radio_off_mtrl is
     * 2131165319, the off_to_on animation 2131165320, btn_radio_on_mtrl 2131165321 and the
     * on_to_off animation 2131165322.
     */
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165320;
    public static final int base_dialog_action_bg = 2131165293;
    public static final int base_border_top = 2131165292;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;
    public static final int design_fab_background = 2131165344;
    public static final int shadow_left = 2131165559;
    public static final int mtrl_dropdown_arrow = 2131165508;
    public static final int abc_item_background_holo_light = 2131165231;
    public static final int abc_seekbar_track_material = 2131165256;
    public static final int abc_text_cursor_material = 2131165263;
    public static final int abc_ic_star_half_black_48dp = 2131165228;
    public static final int abc_list_focused_holo = 2131165234;
    public static final int material_ic_clear_black_24dp = 2131165501;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_textfield_default_mtrl_alpha = 2131165271;
    public static final int design_snackbar_background = 2131165348;
    public static final int abc_tab_indicator_material = 2131165261;
    public static final int notification_icon_background = 2131165526;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_ratingbar_small_material = 2131165248;
    public static final int abc_list_selector_holo_light = 2131165243;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165270;
    public static final int ic_mtrl_chip_checked_circle = 2131165410;
    public static final int notification_template_icon_low_bg = 2131165528;
    public static final int abc_list_selector_background_transition_holo_light = 2131165239;
    public static final int abc_ic_star_half_black_16dp = 2131165226;
    public static final int abc_switch_thumb_material = 2131165259;
    /**
     * Because these are compile-time constants they can serve as case labels. If two fields ever
     * shared a value, listing both in one switch would fail to compile instead of matching
     * silently.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int mtrl_ic_cancel = 2131165511;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int notification_bg_low_pressed = 2131165523;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_ic_star_black_36dp = 2131165224;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int base_divider_v = 2131165296;
    /**
     * The material_ic icons take the run 2131165500 to 2131165506 in name order, with calendar
     * first and menu_arrow_up last.
     */
    public static final int material_ic_calendar_black_24dp = 2131165500;
    public static final int base_actionbar_bg = 2131165290;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165265;
    public static final int base_sheet_action_bg = 2131165298;
    public static final int avd_show_password = 2131165287;
    public static final int base_actionbar_action_bg = 2131165289;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131165506;
    public static final int abc_seekbar_tick_mark_material = 2131165255;
    public static final int notification_bg_normal_pressed = 2131165525;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_ic_star_black_16dp = 2131165223;
    public static final int design_ic_visibility = 2131165345;
    public static final int notification_template_icon_bg = 2131165527;
    /**
     * The switch frames use five-digit suffixes 00001 and 00012, yet they get consecutive values
     * 2131165203 and 2131165204.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int tooltip_frame_dark = 2131165577;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131165505;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;
    public static final int notification_bg_normal = 2131165524;
    public static final int abc_ic_clear_material = 2131165213;
    /**
     * The fields are int, not Drawable, so the compiler cannot tell a drawable ID from a string or
     * layout ID. Passing one to a method that expects another resource type compiles and fails
     * only when the lookup runs.
     */
    public static final int btn_checkbox_unchecked_mtrl = 2131165316;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165504;
    public static final int abc_list_divider_mtrl_alpha = 2131165233;
    public static final int abc_list_selector_disabled_holo_dark = 2131165240;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;
    public static final int base_overlay_r = 2131165297;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int shadow_right = 2131165560;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165322;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_vector_test = 2131165275;
    public static final int abc_list_selector_holo_dark = 2131165242;
    public static final int mtrl_popupmenu_background_dark = 2131165514;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165317;
    public static final int mtrl_tabs_default_indicator = 2131165515;
    public static final int abc_textfield_search_material = 2131165274;
    /**
     * The checkbox states and transitions sit in one run: checked is 2131165314,
     * checked_to_unchecked 2131165315, unchecked 2131165316 and unchecked_to_checked 2131165317.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165314;
    public static final int abc_popup_background_mtrl_mult = 2131165245;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_list_pressed_holo_light = 2131165237;
    public static final int mtrl_ic_arrow_drop_up = 2131165510;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;
    /**
     * notify_panel_notification_icon_bg, at 2131165530, follows notification_tile_bg at 2131165529
     * because "notify" sorts after "notification".
     */
    public static final int notify_panel_notification_icon_bg = 2131165530;
    public static final int notification_action_background = 2131165519;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165503;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_seekbar_thumb_material = 2131165254;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_ic_voice_search_api_material = 2131165229;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int ic_mtrl_checked_circle = 2131165408;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_star_black_48dp = 2131165225;
    public static final int abc_ic_star_half_black_36dp = 2131165227;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165269;
    public static final int base_dialog_bg = 2131165294;
    public static final int base_divider = 2131165295;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165315;
    public static final int mtrl_popupmenu_background = 2131165513;
    /**
     * notification_bg_low is 2131165521, between notification_bg at 2131165520 and its low_normal
     * and low_pressed states at 2131165522 and 2131165523. The normal and normal_pressed states
     * follow at 2131165524 and 2131165525.
     */
    public static final int notification_bg_low = 2131165521;
}
