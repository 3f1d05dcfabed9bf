package androidx.cardview;

public final class R {
  public static final class dimen {
    public static final int cardview_compat_inset_shadow = 0x7f0a0142;
    public static final int cardview_default_elevation = 0x7f0a0143;
    public static final int cardview_default_radius = 0x7f0a0144;
  }
  public static final class style {
    public static final int Base_CardView = 0x7f0e0177;
    public static final int CardView = 0x7f0e0176;
    public static final int CardView_Dark = 0x7f0e0178;
    public static final int CardView_Light = 0x7f0e0179;
  }
  public static final class color {
    public static final int cardview_dark_background = 0x7f10002f;
    public static final int cardview_light_background = 0x7f100030;
    public static final int cardview_shadow_end_color = 0x7f100031;
    public static final int cardview_shadow_start_color = 0x7f100032;
  }
  public static final class attr {
    public static final int cardBackgroundColor = 0x7f01028e;
    public static final int cardCornerRadius = 0x7f01028f;
    public static final int cardElevation = 0x7f010290;
    public static final int cardMaxElevation = 0x7f010291;
    public static final int cardPreventCornerOverlap = 0x7f010293;
    public static final int cardUseCompatPadding = 0x7f010292;
    public static final int cardViewStyle = 0x7f01028d;
    public static final int contentPadding = 0x7f010294;
    public static final int contentPaddingBottom = 0x7f010298;
    public static final int contentPaddingLeft = 0x7f010295;
    public static final int contentPaddingRight = 0x7f010296;
    public static final int contentPaddingTop = 0x7f010297;
  }
  public static final class styleable {
    public static final int[] CardView = { 0x0101013f, 0x01010140, 0x7f01028e, 0x7f01028f, 0x7f010290, 0x7f010291, 0x7f010292, 0x7f010293, 0x7f010294, 0x7f010295, 0x7f010296, 0x7f010297, 0x7f010298 };
    public static final int CardView_android_minHeight = 1;
    public static final int CardView_android_minWidth = 0;
    public static final int CardView_cardBackgroundColor = 2;
    public static final int CardView_cardCornerRadius = 3;
    public static final int CardView_cardElevation = 4;
    public static final int CardView_cardMaxElevation = 5;
    public static final int CardView_cardPreventCornerOverlap = 7;
    public static final int CardView_cardUseCompatPadding = 6;
    public static final int CardView_contentPadding = 8;
    public static final int CardView_contentPaddingBottom = 12;
    public static final int CardView_contentPaddingLeft = 9;
    public static final int CardView_contentPaddingRight = 10;
    public static final int CardView_contentPaddingTop = 11;
  }
}
