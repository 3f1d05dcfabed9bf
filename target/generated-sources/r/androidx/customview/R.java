package androidx.customview;

public final class R {
  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 0x7f0c0018;
  }
  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f0a0130;
    public static final int compat_button_inset_vertical_material = 0x7f0a0131;
    public static final int compat_button_padding_horizontal_material = 0x7f0a0132;
    public static final int compat_button_padding_vertical_material = 0x7f0a0133;
    public static final int compat_control_corner_material = 0x7f0a0134;
    public static final int compat_notification_large_icon_max_height = 0x7f0a0135;
    public static final int compat_notification_large_icon_max_width = 0x7f0a0136;
    public static final int notification_action_icon_size = 0x7f0a0137;
    public static final int notification_action_text_size = 0x7f0a0138;
    public static final int notification_big_circle_margin = 0x7f0a0139;
    public static final int notification_content_margin_start = 0x7f0a012d;
    public static final int notification_large_icon_height = 0x7f0a013a;
    public static final int notification_large_icon_width = 0x7f0a013b;
    public static final int notification_main_column_padding_top = 0x7f0a012e;
    public static final int notification_media_narrow_margin = 0x7f0a012f;
    public static final int notification_right_icon_size = 0x7f0a013c;
    public static final int notification_right_side_padding_top = 0x7f0a012c;
    public static final int notification_small_icon_background_padding = 0x7f0a013d;
    public static final int notification_small_icon_size_as_large = 0x7f0a013e;
    public static final int notification_subtext_size = 0x7f0a013f;
    public static final int notification_top_pad = 0x7f0a0140;
    public static final int notification_top_pad_large_text = 0x7f0a0141;
  }
  public static final class drawable {
    public static final int notification_action_background = 0x7f020077;
    public static final int notification_bg = 0x7f020078;
    public static final int notification_bg_low = 0x7f020079;
    public static final int notification_bg_low_normal = 0x7f02007a;
    public static final int notification_bg_low_pressed = 0x7f02007b;
    public static final int notification_bg_normal = 0x7f02007c;
    public static final int notification_bg_normal_pressed = 0x7f02007d;
    public static final int notification_icon_background = 0x7f02007e;
    public static final int notification_template_icon_bg = 0x7f020086;
    public static final int notification_template_icon_low_bg = 0x7f020087;
    public static final int notification_tile_bg = 0x7f02007f;
    public static final int notify_panel_notification_icon_bg = 0x7f020080;
  }
  public static final class style {
    public static final int TextAppearance_Compat_Notification = 0x7f0e016e;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f0e016f;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0e0174;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f0e0170;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f0e0171;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f0e0172;
    public static final int Widget_Compat_NotificationActionText = 0x7f0e0173;
  }
  public static final class color {
    public static final int androidx_core_ripple_material_light = 0x7f10002c;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f10002d;
    public static final int notification_action_color_filter = 0x7f10002b;
    public static final int notification_icon_bg_color = 0x7f10002e;
  }
  public static final class id {
    public static final int accessibility_action_clickable_span = 0x7f09002b;
    public static final int accessibility_custom_action_0 = 0x7f09002c;
    public static final int accessibility_custom_action_1 = 0x7f09002d;
    public static final int accessibility_custom_action_10 = 0x7f09002e;
    public static final int accessibility_custom_action_11 = 0x7f09002f;
    public static final int accessibility_custom_action_12 = 0x7f090030;
    public static final int accessibility_custom_action_13 = 0x7f090031;
    public static final int accessibility_custom_action_14 = 0x7f090032;
    public static final int accessibility_custom_action_15 = 0x7f090033;
    public static final int accessibility_custom_action_16 = 0x7f090034;
    public static final int accessibility_custom_action_17 = 0x7f090035;
    public static final int accessibility_custom_action_18 = 0x7f090036;
    public static final int accessibility_custom_action_19 = 0x7f090037;
    public static final int accessibility_custom_action_2 = 0x7f090038;
    public static final int accessibility_custom_action_20 = 0x7f090039;
    public static final int accessibility_custom_action_21 = 0x7f09003a;
    public static final int accessibility_custom_action_22 = 0x7f09003b;
    public static final int accessibility_custom_action_23 = 0x7f09003c;
    public static final int accessibility_custom_action_24 = 0x7f09003d;
    public static final int accessibility_custom_action_25 = 0x7f09003e;
    public static final int accessibility_custom_action_26 = 0x7f09003f;
    public static final int accessibility_custom_action_27 = 0x7f090040;
    public static final int accessibility_custom_action_28 = 0x7f090041;
    public static final int accessibility_custom_action_29 = 0x7f090042;
    public static final int accessibility_custom_action_3 = 0x7f090043;
    public static final int accessibility_custom_action_30 = 0x7f090044;
    public static final int accessibility_custom_action_31 = 0x7f090045;
    public static final int accessibility_custom_action_4 = 0x7f090046;
    public static final int accessibility_custom_action_5 = 0x7f090047;
    public static final int accessibility_custom_action_6 = 0x7f090048;
    public static final int accessibility_custom_action_7 = 0x7f090049;
    public static final int accessibility_custom_action_8 = 0x7f09004a;
    public static final int accessibility_custom_action_9 = 0x7f09004b;
    public static final int action_container = 0x7f090189;
    public static final int action_divider = 0x7f090194;
    public static final int action_image = 0x7f09018a;
    public static final int action_text = 0x7f09018b;
    public static final int actions = 0x7f090195;
    public static final int async = 0x7f0900b3;
    public static final int blocking = 0x7f0900b4;
    public static final int chronometer = 0x7f090193;
    public static final int dialog_button = 0x7f09014f;
    public static final int forever = 0x7f0900b5;
    public static final int icon = 0x7f090124;
    public static final int icon_group = 0x7f090196;
    public static final int info = 0x7f09018f;
    public static final int italic = 0x7f0900b6;
    public static final int line1 = 0x7f09004c;
    public static final int line3 = 0x7f09004d;
    public static final int normal = 0x7f090090;
    public static final int notification_background = 0x7f090191;
    public static final int notification_main_column = 0x7f09018d;
    public static final int notification_main_column_container = 0x7f09018c;
    public static final int right_icon = 0x7f090190;
    public static final int right_side = 0x7f09018e;
    public static final int tag_accessibility_actions = 0x7f09004e;
    public static final int tag_accessibility_clickable_spans = 0x7f09004f;
    public static final int tag_accessibility_heading = 0x7f090050;
    public static final int tag_accessibility_pane_title = 0x7f090051;
    public static final int tag_screen_reader_focusable = 0x7f090055;
    public static final int tag_transition_group = 0x7f090057;
    public static final int tag_unhandled_key_event_manager = 0x7f090058;
    public static final int tag_unhandled_key_listeners = 0x7f090059;
    public static final int text = 0x7f09005b;
    public static final int text2 = 0x7f09005c;
    public static final int time = 0x7f090192;
    public static final int title = 0x7f09005d;
  }
  public static final class attr {
    public static final int alpha = 0x7f0101be;
    public static final int font = 0x7f0101c7;
    public static final int fontProviderAuthority = 0x7f0101bf;
    public static final int fontProviderCerts = 0x7f0101c2;
    public static final int fontProviderFetchStrategy = 0x7f0101c3;
    public static final int fontProviderFetchTimeout = 0x7f0101c4;
    public static final int fontProviderPackage = 0x7f0101c0;
    public static final int fontProviderQuery = 0x7f0101c1;
    public static final int fontStyle = 0x7f0101c6;
    public static final int fontVariationSettings = 0x7f0101c9;
    public static final int fontWeight = 0x7f0101c8;
    public static final int ttcIndex = 0x7f0101ca;
  }
  public static final class string {
    public static final int status_bar_notification_info_overflow = 0x7f0b004d;
  }
  public static final class styleable {
    public static final int[] ColorStateListItem = { 0x010101a5, 0x0101031f, 0x7f0101be };
    public static final int ColorStateListItem_alpha = 2;
    public static final int ColorStateListItem_android_alpha = 1;
    public static final int ColorStateListItem_android_color = 0;
    public static final int[] FontFamily = { 0x7f0101bf, 0x7f0101c0, 0x7f0101c1, 0x7f0101c2, 0x7f0101c3, 0x7f0101c4, 0x7f0101c5 };
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 3;
    public static final int FontFamily_fontProviderFetchStrategy = 4;
    public static final int FontFamily_fontProviderFetchTimeout = 5;
    public static final int FontFamily_fontProviderPackage = 1;
    public static final int FontFamily_fontProviderQuery = 2;
    public static final int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0101c6, 0x7f0101c7, 0x7f0101c8, 0x7f0101c9, 0x7f0101ca };
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_font = 6;
    public static final int FontFamilyFont_fontStyle = 5;
    public static final int FontFamilyFont_fontVariationSettings = 8;
    public static final int FontFamilyFont_fontWeight = 7;
    public static final int FontFamilyFont_ttcIndex = 9;
    public static final int[] GradientColor = { 0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513 };
    public static final int GradientColor_android_centerColor = 7;
    public static final int GradientColor_android_centerX = 3;
    public static final int GradientColor_android_centerY = 4;
    public static final int GradientColor_android_endColor = 1;
    public static final int GradientColor_android_endX = 10;
    public static final int GradientColor_android_endY = 11;
    public static final int GradientColor_android_gradientRadius = 5;
    public static final int GradientColor_android_startColor = 0;
    public static final int GradientColor_android_startX = 8;
    public static final int GradientColor_android_startY = 9;
    public static final int GradientColor_android_tileMode = 6;
    public static final int GradientColor_android_type = 2;
    public static final int[] GradientColorItem = { 0x010101a5, 0x01010514 };
    public static final int GradientColorItem_android_color = 0;
    public static final int GradientColorItem_android_offset = 1;
  }
  public static final class layout {
    public static final int custom_dialog = 0x7f04001c;
    public static final int notification_action = 0x7f040057;
    public static final int notification_action_tombstone = 0x7f040058;
    public static final int notification_template_custom_big = 0x7f040059;
    public static final int notification_template_icon_group = 0x7f04005a;
    public static final int notification_template_part_chronometer = 0x7f04005b;
    public static final int notification_template_part_time = 0x7f04005c;
  }
}
