/*
 * Holds the state of an AppCompatDialog-based alert dialog: title, message, icon, custom view,
 * list adapter and up to three buttons. Each button has text, an icon and a click Message. The
 * constructor reads layout ids and flags once from the theme's alertDialogStyle, so they stay
 * fixed for the controller's life. setButton wraps each listener in a Message from dialogHandler,
 * so a click is delivered through that handler together with the dialog. The static helpers search
 * a view tree for text editors, toggle scroll indicators, and choose or inflate a container view.
 */
package app.ui.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.widget.NestedScrollView;

import attrs.AlertDialogAttrs;
import im.crisp.client.R;

/**
 * Controlează dialogul {@link AppCompatDialog} și caracteristicile sale.
 *
 * @see AlertDialogHolder
 */
public final class AlertDialogController {

    /**
     * Contextul dialogului.
     */
    public final Context context;

    /**
     * Passed to the constructor. Button messages target this dialog through dialogHandler.
     */
    public final AppCompatDialog dialog;
    /**
     * Handler pentru clic pe butoanele dialogului.
     */
    public final ButtonClickListener buttonHandler;
    /**
     * Created with the no-argument Handler constructor, so it is bound to the creating thread's
     * Looper and holds the dialog only through a weak reference.
     */
    public final DialogMessageHandler dialogHandler;
    public final int listLayoutId;
    public final int listItemLayoutId;
    public final int singleChoiceItemLayoutId;
    public final int layoutId;

    public boolean dismissed;

    public final boolean showTitle;
    public final Window window;
    public int selectedIndex;
    public int iconId;
    public Message neutralMessage;
    public Message positiveMessage;
    public Message negativeMessage;
    public CharSequence title;
    public CharSequence message;
    public View customView;
    public TextView messageView;
    public TextView titleView;
    public Drawable icon;
    public ImageView iconView;
    public View topPanel;
    public ListAdapter listAdapter;
    public Drawable neutralIcon;
    /**
     * Starts at -1, which lies outside any valid list position.
     */
    public int checkedItem;
    public Button neutralButton;
    public Drawable positiveIcon;
    public Button positiveButton;
    public Drawable negativeIcon;
    public Button negativeButton;
    public NestedScrollView scrollView;
    public CharSequence neutralText;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public ListView listView;
    public AlertDialogController(Context context, AppCompatDialog dialog, Window window) {
        dismissed = false;
        selectedIndex = 0;
        checkedItem = -1;
        buttonHandler = new ButtonClickListener(this, 0);
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        dialogHandler = new DialogMessageHandler(dialog);

        // The integer indices read below are positions in the AlertDialogAttrs.alertDialog array,
        // so reordering that array changes which value each field receives.
        final TypedArray attributes = context.obtainStyledAttributes(null, AlertDialogAttrs.alertDialog, R.attr.alertDialogStyle, 0);
        layoutId = attributes.getResourceId(0, 0);
        attributes.getResourceId(2, 0);
        listLayoutId = attributes.getResourceId(4, 0);
        attributes.getResourceId(5, 0);
        singleChoiceItemLayoutId = attributes.getResourceId(7, 0);
        listItemLayoutId = attributes.getResourceId(3, 0);
        // showTitle defaults to true when the theme leaves it unset; every other read here falls
        // back to 0.
        showTitle = attributes.getBoolean(6, true);
        buttonIconDimen = attributes.getDimensionPixelSize(1, 0);
        // The TypedArray must not be read after recycle, so this stays after the last get call.
        attributes.recycle();
        // The window shows no platform title bar.
        dialog.getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    /**
     * Pixel size from attribute index 1, or 0 if unset; it is final and assigned in the
     * constructor even though it is declared below it.
     */
    public final int buttonIconDimen;

    /**
     * Indică dacă o ierarhie de vizualizare conţine un element
     * {@code EditText} sau derivat.
     */
    public static boolean hasEditText(View v) {
        // The view itself is tested before its children, so a text editor that is also a ViewGroup
        // returns true without a descent. Children are then searched depth-first from last to
        // first, and the first hit ends the search.
        if (v.onCheckIsTextEditor()) {
            return true;
        }
        if (!(v instanceof ViewGroup)) {
            return false;
        }
        ViewGroup viewGroup = (ViewGroup) v;
        int childCount = viewGroup.getChildCount();
        while (childCount > 0) {
            --childCount;
            if (hasEditText(viewGroup.getChildAt(childCount))) {
                return true;
            }
        }
        return false;
    }
    /**
     * Either indicator may be null and is then skipped; direction -1 asks whether v can scroll up
     * and 1 whether it can scroll down.
     */
    public static void updateScrollIndicators(View v, View aboveView, View belowView) {
        if (aboveView != null) {
            // INVISIBLE rather than GONE: the hidden indicator keeps its space, so the layout
            // does not shift while scrolling.
            aboveView.setVisibility(v.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (belowView != null) {
            belowView.setVisibility(v.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }
    /**
     * When container is non-null it wins: fallback is detached from its parent and container is
     * returned, inflated first if it is a ViewStub. When container is null, fallback is returned,
     * inflated if it is a stub. If both are null, the result is null.
     */
    public static ViewGroup resolveContainer(View container, View fallback) {
        if (container == null) {
            if (fallback instanceof ViewStub) {
                fallback = ((ViewStub) fallback).inflate();
            }
            return (ViewGroup)fallback;
        }
        if (fallback != null) {
            final ViewParent parent = fallback.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(fallback);
            }
        }
        View view = container;
        if (container instanceof ViewStub) {
            view = ((ViewStub)container).inflate();
        }
        return (ViewGroup)view;
    }

    /**
     * Setează butoanele acţionare din partea de jos a dialogului.
     *
     * @param whichButton indică tipul butonului. Poate fi una din constantele:
     *                    {@link android.content.DialogInterface#BUTTON_POSITIVE},
     *                    {@link android.content.DialogInterface#BUTTON_NEGATIVE},
     *                    {@link android.content.DialogInterface#BUTTON_NEUTRAL}.
     * @param text        textul ce va fi afişat în buton.
     * @param listener    interfaţa de clic ce va fi aplicată butonului.
     */
    public final void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        // With a null listener the message stays null, which clears any click message set earlier
        // for that button.
        Message msg = null;
        // The message carries whichButton in what and the listener in obj, the pair that
        // DialogMessageHandler reads for button ids.
        if (listener != null) {msg = dialogHandler.obtainMessage(whichButton, listener);}
        // Each case also clears that button's icon, so an icon must be set after this call.
        // Example: setButton(BUTTON_POSITIVE, "OK", l) stores "OK" in positiveText and a message
        // with what -1 in positiveMessage. Any other id throws.
        switch (whichButton) {
            case DialogInterface.BUTTON_NEGATIVE: negativeText = text;negativeMessage = msg;negativeIcon = null;return;
            case DialogInterface.BUTTON_NEUTRAL: neutralText = text;neutralMessage = msg;neutralIcon = null;return;
            case DialogInterface.BUTTON_POSITIVE: positiveText = text;positiveMessage = msg;positiveIcon = null;return;
            default: throw new IllegalArgumentException("Button does not exist");
        }
    }
}
