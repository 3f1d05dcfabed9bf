// Adapter: appcompat's R.styleable.AlertDialog in appcompat's own index order, which the dialog controller's indices follow (this build's aapt orders R.styleable.AlertDialog otherwise).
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
