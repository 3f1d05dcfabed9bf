/*
 * Hosts the chat screen. When the view is created it inflates the layout and keeps references to
 * the dead-status banner, the offline banner, their separators, the alert strip, the media
 * selection container and a hidden options button. On a fresh start it also adds the header,
 * messages and compose child fragments, applies theme colours and opens the email dialog. Between
 * onStart and onStop a ChatListener on the EventBus and a connectivity listener are registered,
 * and bus callbacks post their UI changes through the activity's runOnUiThread. Most fragment
 * transactions first check that the fragment is added and that its manager has not saved state.
 */
package im.crisp.client.internal.media;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import im.crisp.client.R;
import im.crisp.client.internal.bus.EventBus;
import im.crisp.client.internal.core.Engine;
import im.crisp.client.internal.data.Attachment;
import im.crisp.client.internal.data.Notice;
import im.crisp.client.internal.dialog.EmailDialog;
import im.crisp.client.internal.dialog.FinishDialog;
import im.crisp.client.internal.dialog.InfoDialog;
import im.crisp.client.internal.dialog.OptionsDialog;
import im.crisp.client.internal.error.AttachmentException;
import im.crisp.client.internal.model.Banner;
import im.crisp.client.internal.model.Contact;
import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.model.Status;
import im.crisp.client.internal.network.Connectivity;
import im.crisp.client.internal.socket.Compose;
import im.crisp.client.internal.socket.Presence;
import im.crisp.client.internal.socket.Read;
import im.crisp.client.internal.socket.Session;
import im.crisp.client.internal.socket.Typing;
import im.crisp.client.internal.socket.Visitor;
import im.crisp.client.internal.util.Strings;
import im.crisp.client.internal.util.Theme;
import im.crisp.client.internal.util.ThemeEvent;

import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * The Chat dialog main fragment.
 */
public final class ChatFragment extends Fragment {
    /**
     * Time since the dead status date after which the dead banner is shown (in milliseconds).
     */
    private final static int idleTimeout = 3 * 60 * 1000;

    /**
     * Banner on click behaviour.
     */
    private final static class BannerClickListener implements View.OnClickListener {
        /**
         * Context handed to the action when the banner is clicked; it is the activity passed in
         * from onPresence.
         */
        private final Context context;
        @NonNull
        private final Banner.Action action;

        private BannerClickListener(final Context context, @NonNull final Banner.Action action) {
            this.context = context;
            this.action = action;
        }

        @Override
        public void onClick(View view) {
            // All the click does is hand the stored context to the action, which decides what
            // happens.
            this.action.perform(this.context);
        }
    }

    /**
     * Back-stack name used both when adding the gallery and when popping it inclusively, so
     * hideGallery removes the gallery entry and every entry pushed above it.
     */
    private static final String GALLERY_TAG = "Gallery";

    /**
     * Shared tag for the email, info and finish dialogs. removeDialog and dismissDialog look up
     * the current dialog by this tag, so a new dialog replaces the previous one.
     */
    private static final String DIALOG_TAG = "im.crisp.client.dialog";

    /**
     * Bundle key for whether the media selection container was visible when state was saved.
     */
    private static final String MEDIA_SELECTION_KEY = "mediaSelectionShown";

    /**
     * Zero means no mode has been recorded yet. The first refreshTheme call stores
     * Theme.getMode(), and later calls compare against that value; a different value recreates the
     * activity.
     */
    private int themeMode = 0;

    /**
     * Bound in onCreateView, like the other view fields. Methods that touch them therefore need
     * the view to exist.
     */
    private LinearLayout deadBanner;
    private LinearLayout offlineBanner;

    private View deadSeparator;
    private View offlineSeparator;
    private AppCompatTextView alertView;

    /**
     * Its visibility is the only record of whether the panel is open. toggleMediaSelection and
     * onSaveInstanceState both read it.
     */
    private FrameLayout mediaSelectionContainer;

    /**
     * Hidden as soon as it is inflated; a click opens the options dialog.
     */
    private FloatingActionButton debugFab;

    /**
     * Listener for {@link EventBus} events.
     */
    public final static class ChatListener implements EventBus.EventListener {
        /**
         * Fragment whose private helpers the callbacks drive; the listener is created in the
         * fragment's constructor.
         */
        private final ChatFragment self;

        ChatListener(final ChatFragment self) {
            this.self = self;
        }

        /**
         * Hides the offline banner only when the device reports connectivity, so the banner stays
         * up during reconnect attempts made while offline.
         */
        @Override
        public void onConnecting() {
            // getActivity is null once the fragment is detached, and the event is dropped then;
            // the same guard is used in every callback below.
            FragmentActivity activity = this.self.getActivity();
            if (activity != null) activity.runOnUiThread(() -> {
                if (Connectivity.isConnected(activity.getApplicationContext())) {
                    self.setBannerVisible(false);
                }
            });
        }

        @Override
        public void onConnected() {
            FragmentActivity activity = this.self.getActivity();
            // A completed connection always hides the offline banner, without checking device
            // connectivity.
            if (activity != null) activity.runOnUiThread(() -> self.setBannerVisible(false));
        }

        @Override
        public void onDisconnected() {
            FragmentActivity activity = this.self.getActivity();
            // Pops any open gallery, since attachments cannot be viewed without a connection.
            if (activity != null) activity.runOnUiThread(self::hideGallery);
        }

        @Override
        public void onReset() {
            FragmentActivity activity = this.self.getActivity();
            // A reset opens the info dialog, replacing whatever dialog carries the shared tag.
            if (activity != null) activity.runOnUiThread(() -> self.showInfoDialog());
        }

        @Override
        public void onNetwork(final boolean offline) {
            FragmentActivity activity = self.getActivity();
            // The offline flag is not read; each network event flips the media selection panel
            // between shown and hidden.
            if (activity != null) activity.runOnUiThread(self::toggleMediaSelection);
        }

        @Override
        public void onNotice(final Notice message) {
            Activity activity = self.getActivity();
            // Any notice closes the media selection panel.
            if (activity != null)
                activity.runOnUiThread(self::hideMediaSelection);
        }

        @Override
        public void onAttachment(final Attachment attachment) {
            Activity activity = self.getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> self.showGallery(attachment));
            }
        }

        @Override
        public void onError(final Throwable error) {
            // Only AttachmentException is handled; other errors are ignored here. Whatever
            // getAttachment returns becomes the callback the finish dialog runs on confirm.
            if (error instanceof AttachmentException) {
                Activity activity = self.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> self.showFinishDialog(((AttachmentException) error).getAttachment()));
                }
            }
        }

        @Override
        public void onThemeChange(final ThemeEvent theme) {
            Activity activity = self.getActivity();
            // A theme change closes the media selection panel.
            if (activity != null) activity.runOnUiThread(self::hideMediaSelection);
        }

        /**
         * Shows the dead banner when the status has been dead for longer than the idle time-out.
         * Hides it otherwise.
         *
         * @param presence Received presence.
         */
        @Override
        public void onPresence(final Presence presence) {
            // The posts run in order: the chat view is shown and the dead banner cleared first,
            // then the banner may be shown again, and the alert strip is refreshed last. This way
            // each presence update starts from a hidden banner.
            final FragmentActivity activity = self.getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> self.showView());
                activity.runOnUiThread(() -> self.hideBanner());

                Status status = presence.getStatus();
                final Session session = Engine.getInstance().getSession();
                // The dead banner needs auto-reply enabled, a banner configured in the session,
                // and a status whose state is DEAD; a missing session or status leaves it hidden.
                if (session != null
                        && session.replyPolicy.autoReply
                        && session.banner != null
                        && status != null
                        && status.getState() == Status.State.DEAD) {
                    // Elapsed time is measured from the status date to now. With idleTimeout at
                    // 180,000 ms, a status dated 200,000 ms ago shows the banner, and one dated
                    // 120,000 ms ago leaves it hidden.
                    long lastOperatorActivity = status.getDate().getTime();
                    long elapsed = new Date().getTime() - lastOperatorActivity;
                    if (elapsed > ChatFragment.idleTimeout) {
                        activity.runOnUiThread(() -> self.showBannerAction(activity, session.banner.getAction()));
                    }
                }
                // Refreshed on every presence, because the invalid-email and reply-warning flags
                // come from the presence.
                activity.runOnUiThread(() -> self.updateAlertBanner());
            }
        }

        @Override
        public void onSession(final Session session) {
            Activity activity = self.getActivity();
            // refreshTheme may recreate the activity if the theme mode changed with the new
            // session.
            if (activity != null) activity.runOnUiThread(() -> self.refreshTheme());
        }

        /**
         * This and the callbacks down to onIds are no-ops; contact, message, typing, read,
         * visitor, compose and id events are handled elsewhere.
         */
        @Override
        public void onContactType(final Contact.Type type) {

        }

        @Override
        public void onMessageReceived(Message message) { }

        @Override
        public void onMessageSending(Message message) { }

        @Override
        public void onMessageSent(Message message) { }

        @Override
        public void onMessageFailed(Message message) { }

        @Override
        public void onMessageRead(Message message) { }

        @Override
        public void onMessageDelivered(Message message) { }

        @Override
        public void onTyping(final Typing state) {
        }

        @Override
        public void onRead(final Read status) {
        }

        @Override
        public void onVisitor(@NonNull final Visitor visitor) {

        }

        @Override
        public void onCompose(final @NonNull Compose compose) {

        }

        @Override
        public void onIds(List<Long> ids) {

        }

        /**
         * These static wrappers call the fragment's helpers directly, without the null-activity
         * check or the runOnUiThread posting used by the callbacks. Since the helpers touch views,
         * callers must already be on the main thread.
         */
        public static void showGallery(ChatListener l, Attachment attachment) { l.self.showGallery(attachment); }

        public static void hideOfflineBanner(ChatListener l) { l.self.setBannerVisible(false); }

        public static void refreshTheme(ChatListener l) { l.self.refreshTheme(); }

        /**
         * Casts the error unconditionally, so passing anything other than an AttachmentException
         * throws ClassCastException.
         */
        public static void showFinishDialog(ChatListener l, Throwable error) { l.self.showFinishDialog(((AttachmentException) error).getAttachment()); }

        public static void hideGallery(ChatFragment self) { self.hideGallery(); }

        /**
         * Same connectivity check as onConnecting, applied immediately.
         */
        public static void hideOfflineBannerIfConnected(ChatListener l, FragmentActivity activity) {
            if (Connectivity.isConnected(activity.getApplicationContext())) l.self.setBannerVisible(false);
        }

        public static void toggleMediaSelection(ChatFragment self) { self.toggleMediaSelection(); }

        public static void showView(ChatListener l) { l.self.showView(); }

        public static void hideMediaSelectionOnNotice(ChatFragment self) { self.hideMediaSelection(); }

        public static void hideMediaSelectionOnThemeChange(ChatFragment self) { self.hideMediaSelection(); }

        public static void showInfoDialog(ChatListener l) { l.self.showInfoDialog(); }

        public static void updateAlertBanner(ChatListener l) { l.self.updateAlertBanner(); }
    }

    /**
     * Holds a listener on EventBus changes.
     */
    private final EventBus.EventListener connectionListener;

    /**
     * Despite the names, this field holds the connectivity listener and connectionListener holds
     * the EventBus listener. Both are registered in onStart and removed in onStop.
     */
    private final Connectivity.Listener eventListener;

    /**
     * Creates the event and connectivity listeners.
     */
    public ChatFragment() {
        // Each listener is created once per fragment instance, so the same objects that were added
        // can later be removed.
        this.connectionListener = new ChatListener(this);
        this.eventListener = new ConnectivityListener(this);
    }

    /**
     * Called when the invalid email alert is clicked.
     *
     * @param view Clicked view.
     */
    private static void retry(View view) {
        // The view parameter is unused; it only lets the method serve as a View.OnClickListener
        // reference on the alert strip.
        EventBus.getInstance().reconnect();
    }

    /**
     * Called when the phone reply alert is clicked.
     *
     * @param view Clicked view.
     */
    private static void sendPhone(View view) {
        // Asks the bus to send a phone contact request.
        EventBus.getInstance().sendContact(Contact.Type.PHONE);
    }

    /**
     * Called when the email reply alert is clicked.
     *
     * @param view Clicked view.
     */
    private static void sendEmail(View view) {
        // Asks the bus to send an email contact request.
        EventBus.getInstance().sendContact(Contact.Type.EMAIL);
    }

    /**
     * Public entry points for the private click handlers and setBannerVisible.
     */
    public static void onRetryClick(View view) { retry(view); }

    public static void setBannerVisible(ChatFragment self, boolean visible) { self.setBannerVisible(visible); }

    public static void onSendPhoneClick(View view) { sendPhone(view); }

    public static void onSendEmailClick(View view) { sendEmail(view); }

    /**
     * Shows the options dialog.
     *
     * @param view Clicked button.
     */
    private void showOptions(final View view) {
        // Shown without a tag, so this dialog neither replaces nor is replaced by the dialogs
        // sharing DIALOG_TAG.
        if (isAdded()) {
            OptionsDialog.create().show(getParentFragmentManager(), null);
        }
    }

    /**
     * Toggles the Media Selection panel.
     */
    private void toggleMediaSelection() {
        // The container's visibility decides the direction: visible closes the panel, and GONE or
        // INVISIBLE opens it.
        if (mediaSelectionContainer.getVisibility() == View.VISIBLE) {
            this.hideMediaSelection();
        } else {
            this.showMediaSelection();
        }
    }

    private void refreshTheme() {
        // The separators and the debug button all take shade 600 of the theme colour at 0.18
        // alpha.
        final int separator = Theme.ThemeColor.getThemeColor().getShade600();
        final int separatorAlpha = Theme.ThemeColor.addAlpha(separator, 0.18f);
        deadSeparator.setBackgroundColor(separatorAlpha);
        offlineSeparator.setBackgroundColor(separatorAlpha);
        debugFab.setBackgroundColor(separatorAlpha);
        // The mode is recorded only when none has been stored, so the first call never recreates
        // the activity.
        if (themeMode == 0) {
            themeMode = Theme.getMode();
        } else if (Theme.getMode() != themeMode) {
            Activity activity = getActivity();
            if (activity != null) {
                // The email dialog is dismissed before recreating the activity.
                this.dismissDialog();
                activity.recreate();
            }
        }
    }

    /**
     * Removes gallery from back-stack.
     */
    private void hideGallery() {
        if (isAdded()) {
            FragmentManager fragmentManager = getParentFragmentManager();
            // Committing or popping after state is saved throws, so the gallery is left in place
            // instead.
            if (fragmentManager.isStateSaved()) return;
            // Inclusive pop removes the gallery entry itself as well as any entries above it.
            fragmentManager.popBackStackImmediate(ChatFragment.GALLERY_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Shows Media Selection panel.
     */
    private void showMediaSelection() {
        if (isAdded()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            if (fragmentManager.isStateSaved()) return;
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // A new panel fragment is added on each show. hideMediaSelection removes it again, so
            // toggling does not stack instances.
            MediaSelectionFragment mediaSelectionFragment = new MediaSelectionFragment();
            fragmentTransaction.add(R.id.crisp_fragment_media_selection_placeholder, mediaSelectionFragment);
            fragmentTransaction.commit();
            // The container is made visible right away, although commit is asynchronous, so toggle
            // and save see the new state immediately.
            mediaSelectionContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides Media Selection panel.
     */
    private void hideMediaSelection() {
        if (isAdded()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            if (fragmentManager.isStateSaved()) return;
            // The container is hidden even when no panel fragment exists, as on a fresh creation.
            mediaSelectionContainer.setVisibility(View.GONE);
            Fragment mediaSelectionFragment = fragmentManager.findFragmentById(R.id.crisp_fragment_media_selection_placeholder);
            if (mediaSelectionFragment != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(mediaSelectionFragment);
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * Opens EmailForm dialog.
     */
    private void showEmailDialog() {
        // Unlike the other dialog helpers, this one has no isAdded or saved-state check; it relies
        // on being called from onCreateView.
        FragmentManager fragmentManager = getParentFragmentManager();
        EmailDialog emailDialog = EmailDialog.create();
        emailDialog.show(this.removeDialog(fragmentManager), DIALOG_TAG);
    }

    /**
     * Opens Info dialog.
     */
    private void showInfoDialog() {
        if (isAdded()) {
            FragmentManager fragmentManager = getParentFragmentManager();
            if (fragmentManager.isStateSaved()) return;
            InfoDialog infoDialog = InfoDialog.create();
            infoDialog.show(this.removeDialog(fragmentManager), DIALOG_TAG);
        }
    }

    /**
     * Returns an uncommitted transaction that removes any dialog with the shared tag and is added
     * to the back stack. DialogFragment.show adds the new dialog to it and commits.
     */
    private FragmentTransaction removeDialog(@NonNull final FragmentManager fragmentManager) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(DIALOG_TAG);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        return ft;
    }

    /**
     * Confirm runs the given callback, and close finishes the hosting activity.
     */
    private void showFinishDialog(final Runnable callback) {
        if (isAdded()) {
            FragmentManager fragmentManager = getParentFragmentManager();
            if (fragmentManager.isStateSaved()) return;
            FinishDialog finishDialog = FinishDialog.create(new FinishDialog.Listener() {
                @Override
                public void onConfirm() {
                    callback.run();
                }

                @Override
                public void onClose() {
                    // The fragment may be detached by the time the dialog closes, in which case
                    // nothing is finished.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
            finishDialog.show(this.removeDialog(fragmentManager), DIALOG_TAG);
        }
    }

    /**
     * Dismisses the current dialog if it is the email dialog.
     */
    private void dismissDialog() {
        if (isAdded()) {
            FragmentManager fragmentManager = getParentFragmentManager();
            if (fragmentManager.isStateSaved()) return;
            // The instanceof check limits dismissal to the email dialog; info and finish dialogs
            // stay open.
            DialogFragment previousDialog = (DialogFragment) fragmentManager.findFragmentByTag(DIALOG_TAG);
            if (previousDialog instanceof EmailDialog) {
                previousDialog.dismiss();
            }
        }
    }

    /**
     * Sets banner visibility.
     *
     * @param visibility Visibility setting.
     */
    private void setBannerVisible(final boolean visibility) {
        // GONE rather than INVISIBLE, so the hidden banner takes no layout space.
        offlineBanner.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides banner.
     */
    private void hideBanner() {
        // Clears the click listener along with hiding the banner, so a hidden banner keeps no
        // reference to an old action.
        deadBanner.setOnClickListener(null);
        deadBanner.setVisibility(View.GONE);
    }

    /**
     * Shows a banner action.
     */
    private void showBannerAction(final Context context, @NonNull final Banner.Action action) {
        if (isAdded()) {
            // A new listener replaces any previous one, so only the latest banner action runs on
            // click.
            deadBanner.setOnClickListener(new BannerClickListener(context, action));
            deadBanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refresh Alert Banner.
     */
    private void updateAlertBanner() {
        // Precedence: an invalid email wins over a reply warning. Without a session or presence,
        // or with neither flag set, the strip is hidden and its listener cleared.
        if (!isAdded()) return;
        final Engine engine = Engine.getInstance();
        Presence presence = engine.getPresence();
        Session session = engine.getSession();
        if (session != null && presence != null) {
            Resources resources = this.getResources();
            if (presence.isEmailInvalid()) {
                alertView.setBackgroundColor(resources.getColor(R.color.crisp_chat_alert_red_background));
                alertView.setText(resources.getText(R.string.crisp_chat_chat_alerts_email_invalid));
                alertView.setOnClickListener(ChatFragment::retry);
                alertView.setVisibility(View.VISIBLE);
                return;
            }
            if (presence.isReplyWarning()) {
                final Collection<Contact.Type> replyMethods = session.replyPolicy.getContacts();
                // Phone is chosen only when it is the single contact method. For example, {PHONE}
                // gets the phone text and sendPhone, while {PHONE, EMAIL} falls back to email.
                final boolean phoneNumber = replyMethods.contains(Contact.Type.PHONE) && replyMethods.size() == 1;
                // A forced reply policy selects the force variant of the same text.
                final boolean forced = session.replyPolicy.isForced();
                alertView.setBackgroundColor(resources.getColor(R.color.crisp_chat_alert_yellow_background));
                if (phoneNumber) {
                    alertView.setText(resources.getText(forced ? R.string.crisp_chat_chat_alerts_warn_reply_phone_force : R.string.crisp_chat_chat_alerts_warn_reply_phone_default));
                    alertView.setOnClickListener(ChatFragment::sendPhone);
                } else {
                    alertView.setText(resources.getText(forced ? R.string.crisp_chat_chat_alerts_warn_reply_email_force : R.string.crisp_chat_chat_alerts_warn_reply_email_default));
                    alertView.setOnClickListener(ChatFragment::sendEmail);
                }
                alertView.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Reached whenever neither alert applies, including the early returns skipped above.
        alertView.setOnClickListener(null);
        alertView.setVisibility(View.GONE);
    }

    /**
     * Creates a Gallery fragment and opens it as a modal.
     *
     * @param attachment Selected attachment.
     */
    private void showGallery(final Attachment attachment) {
        if (isAdded()) {
            FragmentManager fragmentManager = getParentFragmentManager();
            if (fragmentManager.isStateSaved()) return;
            // Added into the gallery container of the parent manager and pushed under GALLERY_TAG,
            // so back or hideGallery removes it.
            GalleryFragment galleryFragment = GalleryFragment.newInstance(attachment);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.crisp_fragment_gallery, galleryFragment);
            fragmentTransaction.addToBackStack(GALLERY_TAG);
            fragmentTransaction.commit();
        }
    }

    /**
     * Dismisses the email dialog and shows the chat view.
     */
    private void showView() {
        // getView is null before onCreateView returns and after the view is destroyed, and then
        // nothing is changed.
        View view = getView();
        if (view != null) {
            dismissDialog();
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the header, messages and compose fragments of the chat panel.
     */
    private void setupFragments() {
        // Called only on a fresh creation; the child fragment manager restores these fragments
        // itself after recreation.
        final FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        final HeaderFragment headerFragment = new HeaderFragment();
        fragmentTransaction.add(R.id.crisp_fragment_header_placeholder, headerFragment);
        final MessagesFragment messagesFragment = new MessagesFragment();
        fragmentTransaction.add(R.id.crisp_fragment_messages_placeholder, messagesFragment);
        final ComposeFragment composeFragment = new ComposeFragment();
        fragmentTransaction.add(R.id.crisp_fragment_compose_placeholder, composeFragment);
        fragmentTransaction.commit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment framework attaches the returned view to the
        // container.
        View view = inflater.inflate(R.layout.crisp_fragment_chat, container, false);
        deadBanner = view.findViewById(R.id.crisp_banner_status_dead);
        final AppCompatTextView deadLink = view.findViewById(R.id.crisp_link_banner_dead);
        final String rawLink = deadLink.getText().toString();
        // Replaces the layout's raw text with the linkified form produced by Strings.linkify.
        deadLink.setText(Strings.linkify(rawLink));
        deadSeparator = view.findViewById(R.id.crisp_separator_banner_dead);
        offlineBanner = view.findViewById(R.id.crisp_banner_offline);
        offlineSeparator = view.findViewById(R.id.crisp_separator_banner_offline);
        alertView = view.findViewById(R.id.crisp_alert);
        mediaSelectionContainer = view.findViewById(R.id.crisp_fragment_media_selection_placeholder);
        debugFab = view.findViewById(R.id.crisp_fab_debug);
        // The options button stays hidden unless other code makes it visible.
        debugFab.setVisibility(View.GONE);
        debugFab.setOnClickListener(this::showOptions);

        // On restore, the child fragment manager brings back the header, messages and compose
        // fragments, and an open media selection panel, itself. They are added only on a fresh
        // creation, so a restore does not add them twice.
        if (savedInstanceState != null) {
            // The restored flag only sets the container's visibility; the panel fragment itself
            // comes back through the child fragment manager.
            boolean mediaSelectionShown = savedInstanceState.getBoolean(MEDIA_SELECTION_KEY);
            if (mediaSelectionShown) mediaSelectionContainer.setVisibility(View.VISIBLE);
            else this.hideMediaSelection();
        } else {
            this.setupFragments();
            // Sets the container to GONE so the panel starts closed.
            this.hideMediaSelection();
        }
        // On a new instance themeMode is zero, so this call records the mode as well as colouring
        // the separators.
        this.refreshTheme();
        // Opens on every view creation, replacing any earlier dialog with the shared tag.
        this.showEmailDialog();

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle saveInstanceState) {
        super.onSaveInstanceState(saveInstanceState);
        // Saves the container's visibility, so the panel's open state survives recreation.
        saveInstanceState.putBoolean(MEDIA_SELECTION_KEY, mediaSelectionContainer.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are active only while the fragment is started, so no UI updates arrive while
        // it is stopped.
        EventBus.getInstance().addListener(connectionListener);
        Connectivity.addListener(eventListener);
    }

    @Override
    public void onStop() {
        // Removed before super.onStop, matching the order of registration in onStart.
        EventBus.getInstance().removeListener(this.connectionListener);
        Connectivity.removeListener(this.eventListener);
        super.onStop();
    }

}
