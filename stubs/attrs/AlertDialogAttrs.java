// Adapter: appcompat's R.styleable.AlertDialog under the name the dialog controller uses.
package attrs;

import us.ixtario.app.R;

/**
 * The AlertDialog style attributes, in the order AlertDialogController reads their indices.
 */
public final class AlertDialogAttrs {
    public static final int[] alertDialog = {
            android.R.attr.layout, R.attr.buttonIconDimen, R.attr.buttonPanelSideLayout, R.attr.listItemLayout,
            R.attr.listLayout, R.attr.multiChoiceItemLayout, R.attr.showTitle, R.attr.singleChoiceItemLayout};
}
