/*
 * Binds one channel to a round image button in a RecyclerView row. bind sets the icon, sizes the
 * button through updateLayoutParams, builds pressed and default tints, and makes a click open the
 * channel with the given activity. Helpdesk channels get the reverse color scheme and an extra
 * trailing gap.
 */
package im.crisp.client.internal.channel;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.data.Channels.Channel;
import im.crisp.client.internal.data.Channels.ChannelType;
import im.crisp.client.internal.util.RoundDrawable;
import im.crisp.client.internal.util.Theme;
import im.crisp.client.internal.util.Utils;

final class ChannelViewHolder extends RecyclerView.ViewHolder {
  private static final int ICON_SIZE = 30;
  private static final int MARGIN = 6;
  private static final int PADDING = 4;

  private final Context context;
  private final AppCompatImageButton button;

  public ChannelViewHolder(View itemView) {
    super(itemView);
    this.context = itemView.getContext();
    button = itemView.findViewById(R.id.crisp_image_channel);
  }

  public void bind(final Activity activity, final Channel bubble) {
    // A resource id of 0 means there is no icon, so the button keeps the image it already shows.
    if (bubble.getIconResource() != 0) {
      button.setImageResource(bubble.getIconResource());
    }

    final boolean helpDeskChannel = bubble.getType() == ChannelType.HELPDESK;

    updateLayoutParams(helpDeskChannel);

    int textColor = context.getResources().getColor(R.color.crisp_white_regular);
    int backgroundColor = Theme.ThemeColor.getThemeColor().getShade600();
    // The pressed state must come before the empty set, because a ColorStateList uses the first
    // entry that matches and the empty set matches every state.
    int[][] states = new int[][] {
            new int[] { android.R.attr.state_pressed },
            new int[] { }
    };

    int[] buttonColors;
    int[] iconColors;

    RoundDrawable drawable =
            new RoundDrawable(textColor, ICON_SIZE);
    button.setBackgroundDrawable(drawable);

    // For helpdesk channels the image is tinted with the theme shade on a white background by
    // default, and the two colors swap when pressed. Other channels start as white on the theme
    // shade.
    if (bubble.getType() == ChannelType.HELPDESK) {
      buttonColors = new int[]{textColor, backgroundColor};
      iconColors = new int[]{backgroundColor, textColor};
    } else {
      buttonColors = new int[]{backgroundColor, textColor};
      iconColors = new int[]{textColor, backgroundColor};
    }

    ColorStateList buttonColorList = new ColorStateList(states, buttonColors);
    ImageViewCompat.setImageTintList(button, buttonColorList);

    ColorStateList iconColorList = new ColorStateList(states, iconColors);
    ViewCompat.setBackgroundTintList(button, iconColorList);

    button.setOnClickListener(view -> selectChannel(bubble, activity, view));
  }

  private static void selectChannel(Channel bubble, Activity activity, View view) {
    bubble.open(activity);
  }

  private void updateLayoutParams(boolean isHelpdesk) {
    int size = (int) Utils.dpToPx(ICON_SIZE);
    int margin = (int) Utils.dpToPx(MARGIN);
    int padding = (int) Utils.dpToPx(isHelpdesk ? PADDING : 0);
    // The button is a square of ICON_SIZE dp. Its leading side gets MARGIN, and its trailing side
    // gets PADDING for helpdesk channels and nothing otherwise.
    ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(size, size);
    // Take into account side of the language
    if (Utils.isRtl()) {
      layoutParams.setMargins(padding, 0, margin, 0);
    } else {
      layoutParams.setMargins(margin, 0, padding, 0);
    }
    button.setLayoutParams(layoutParams);
  }
}
