// Stand-in for the Crisp SDK's text helpers (unserved chat SDK).
package im.crisp.client.internal.util;

import android.text.SpannableString;
import android.text.util.Linkify;

/**
 * Text helpers of the chat.
 */
public final class Strings {
    public static CharSequence linkify(String text) {
        SpannableString spannable = new SpannableString(text);
        Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
        return spannable;
    }
}
