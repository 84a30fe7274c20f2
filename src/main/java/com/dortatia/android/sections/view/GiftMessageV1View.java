/*
 * Renders the gift message panel. It shows either a saved message in a bordered box with a remove
 * icon, or an add button, depending on the model. Tapping the button or the saved message logs a
 * click and opens a composer dialog, prefilled with empty text or the saved message's plain text.
 * The remove icon logs a click and sends a PATCH with an empty message through the model. bindView
 * has to run after inflation and before any click, because it sets the model, fragment manager and
 * launch mode that the click handlers read. A composer cache can ask bindView to reopen the dialog
 * with a previously composed message, and that cache is then cleared.
 */
package com.dortatia.android.sections.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.dortatia.android.R;
import com.dortatia.android.cache.GiftMessageComposerCache;
import com.dortatia.android.fragment.GiftMessageComposerDialogFragment;
import com.dortatia.android.network.dto.GiftMessageRequest;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.model.panel.fullwidth.GiftMessageV1Model;
import com.dortatia.android.sections.util.Button;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ButtonStyleHelper;
import com.dortatia.android.util.ColorHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.view.ZuButton;

import org.sufficientlysecure.htmltextview.Html;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class GiftMessageV1View extends LinearLayout implements View.OnClickListener {

    private HtmlTextView titleView;
    private ZuButton addGiftMessageButtonView;
    private HtmlTextView messageView;
    private ImageView removeSavedGiftMsgIcon;
    private FragmentManager fragmentManager;
    private GiftMessageV1Model giftMessageV1Model;
    private LinearLayout savedGiftMsgViewContainer;
    /**
     * Decides which analytics URI the composer uses. It stays null if the model has neither a
     * saved message nor an add button. In that case the EDIT branch of openGiftMsgComposerDialog
     * finds no saved message, the URI stays null, and no dialog is shown.
     */
    private ComposerLaunchMode composerLaunchMode;

    public GiftMessageV1View(Context context) {
        super(context);
    }

    public GiftMessageV1View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftMessageV1View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            titleView = findViewById(R.id.gift_msg_title);
            addGiftMessageButtonView = findViewById(R.id.add_gift_msg_button);
            savedGiftMsgViewContainer = findViewById(R.id.saved_gift_message_container);
            // The remove icon and the message view are looked up inside the saved-message
            // container and get their click listener here. The add button only gets its listener
            // in bindView, when it is shown.
            removeSavedGiftMsgIcon = savedGiftMsgViewContainer.findViewById(R.id.saved_gift_msg_remove_icon);
            removeSavedGiftMsgIcon.setOnClickListener(this);
            messageView = savedGiftMsgViewContainer.findViewById(R.id.saved_gift_message_view);
            messageView.setOnClickListener(this);
        } catch (Exception e) {
            ErrorHelper.log(e);
        }
    }

    public void bindView(GiftMessageV1Model giftMessageV1Model,
                         GiftMessageComposerCache giftMessageComposerCache,
                         FragmentManager fragmentManager) {
        this.giftMessageV1Model = giftMessageV1Model;
        this.fragmentManager = fragmentManager;

        // An empty titleSpan keeps whatever text the layout already has.
        if (!TextUtils.isEmpty(giftMessageV1Model.titleSpan))
            titleView.setHtmlFromString(giftMessageV1Model.titleSpan);

        // A saved message takes precedence over the add button. If both are null, no visibility
        // changes and composerLaunchMode keeps its previous value.
        if (giftMessageV1Model.savedGiftMessage != null) {
            addGiftMessageButtonView.setVisibility(GONE);
            savedGiftMsgViewContainer.setVisibility(VISIBLE);

            GiftMessageV1Model.SavedGiftMessage savedGiftMessage = giftMessageV1Model.savedGiftMessage;
            if (savedGiftMessage != null) {
                // The box border comes from borderStyle, filled with the parsed backgroundColor.
                savedGiftMsgViewContainer.setBackground(
                        ButtonStyleHelper.createBorderDrawable(savedGiftMessage.borderStyle,
                                ColorHelper.parseColor(savedGiftMessage.backgroundColor)));
                messageView.setHtmlFromString(savedGiftMessage.messageSpan);
            }

            composerLaunchMode = ComposerLaunchMode.EDIT;
        } else if (giftMessageV1Model.addGiftMessageButton != null) {
            savedGiftMsgViewContainer.setVisibility(GONE);
            addGiftMessageButtonView.setVisibility(VISIBLE);

            Button addGiftMessageButton = giftMessageV1Model.addGiftMessageButton;
            if (addGiftMessageButton != null) {
                addGiftMessageButtonView.setStyle(addGiftMessageButton, ZuButton.ButtonHeight.TALL);
                addGiftMessageButtonView.setHtmlFromString(addGiftMessageButton.textSpan);
            }

            addGiftMessageButtonView.setOnClickListener(this);
            composerLaunchMode = ComposerLaunchMode.ADD_NEW;
        }

        //Reopen the composer dialog with the cached message, if the cache asks for it
        if (giftMessageComposerCache.shouldModalBeDisplayed() &&
                !TextUtils.isEmpty(giftMessageComposerCache.getComposedMsg())) {

            // Reopening uses EDIT when a message is saved, so the analytics URI comes from
            // savedGiftMessage.editAnalyticsUri. Otherwise the mode set above is kept and the
            // add button's URI is used.
            if (giftMessageV1Model.savedGiftMessage != null)
                composerLaunchMode = ComposerLaunchMode.EDIT;
            // The composed text is read and passed before clearCache runs. Clearing afterwards
            // stops the dialog from reopening on the next bind.
            openGiftMsgComposerDialog(giftMessageComposerCache.getComposedMsg());
            giftMessageComposerCache.clearCache();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_gift_msg_button:
                //Open gift msg composer dialog with empty message
                openGiftMsgComposerDialog("");
                break;

            case R.id.saved_gift_msg_remove_icon:
                removeGiftMessage();
                break;

            case R.id.saved_gift_message_view:
                //Open gift msg edit dialog with the GiftMsg string
                String msgToDisplay = "";

                // The saved message's HTML is reduced to plain text with Html.fromHtml so the
                // dialog edits text without markup. The text stays empty when there is no saved
                // message or span.
                GiftMessageV1Model.SavedGiftMessage savedGiftMsg = giftMessageV1Model.savedGiftMessage;
                if (savedGiftMsg != null) {
                    if (savedGiftMsg.messageSpan != null)
                        msgToDisplay = Html.fromHtml(giftMessageV1Model.savedGiftMessage.messageSpan).toString();
                }

                openGiftMsgComposerDialog(msgToDisplay);
                break;

            default:
                //Do nothing
        }
    }

    private void removeGiftMessage() {
        //Save "" as the gift msg
        //Fire DLR for Remove
        if (giftMessageV1Model.savedGiftMessage != null) {
            // Removal happens only when a saved message exists. It logs a click with the remove
            // analytics URI and no tags.
            AnalyticsHelper.logHandledUserActionNoPosition(giftMessageV1Model.getNavigationUri(),
                    giftMessageV1Model.getPageName(), AnalyticsHelper.DLRAction.CLICK,
                    Uri.parse(giftMessageV1Model.savedGiftMessage.removeAnalyticsUri), null, null);

            // Builds a PATCH to the composer path whose JSON body is a GiftMessageRequest with an
            // empty message. The model receives it with NO_POSITION, so saving an empty message is
            // what removes it.
            giftMessageV1Model
                    .onFragmentInteraction(UriHelper
                            .Navigation.buildRequestAndUpdate(giftMessageV1Model.giftMessageComposer.path,
                                    UriHelper.Navigation.HttpMethod.PATCH,
                                    GsonManager.getGson().toJson(new GiftMessageRequest("")),
                                    null), SectionsHelper.NO_POSITION);
        }
    }

    /**
     * msgToEdit is the text that prefills the composer: empty for a new message, or the saved
     * message's plain text.
     */
    private void openGiftMsgComposerDialog(String msgToEdit) {
        String analyticsUri = null;

        // For example, in ADD_NEW mode with a button whose protocolUri is set, that URI is used.
        // In EDIT mode the saved message's editAnalyticsUri is used instead.
        if (composerLaunchMode == ComposerLaunchMode.ADD_NEW) {
            Button addGiftMessageButton = giftMessageV1Model.addGiftMessageButton;
            if (addGiftMessageButton != null)
                analyticsUri = addGiftMessageButton.protocolUri;
        } else {
            GiftMessageV1Model.SavedGiftMessage savedGiftMessage = giftMessageV1Model.savedGiftMessage;
            if (savedGiftMessage != null)
                analyticsUri = savedGiftMessage.editAnalyticsUri;
        }

        // The dialog is shown only when an analytics URI was found. The URI returned by logging
        // the click is handed to the dialog.
        if (!TextUtils.isEmpty(analyticsUri)) {
            Uri afterUri = AnalyticsHelper.logHandledUserActionNoPosition(giftMessageV1Model.getNavigationUri(),
                    giftMessageV1Model.getPageName(), AnalyticsHelper.DLRAction.CLICK,
                    Uri.parse(analyticsUri), giftMessageV1Model.getAnalyticsTags(), null);

            //Show the composer dialog
            GiftMessageComposerDialogFragment giftMessageComposerDialogFragment = GiftMessageComposerDialogFragment.
                    newInstance(giftMessageV1Model, afterUri, msgToEdit);
            // Uses the fragment manager stored by the most recent bindView.
            giftMessageComposerDialogFragment.show(fragmentManager, GiftMessageComposerDialogFragment.TAG);
        }
    }

    /**
     * Set by bindView and read only when the composer dialog opens, to pick the analytics URI.
     */
    private enum ComposerLaunchMode {
        ADD_NEW,
        EDIT;
    }
}
