/*
 * Static helpers for the sections UI. They pack storyboard tiles into a 60-span grid, build
 * rounded, dashed and press-aware background drawables inside dp insets, and load JSON resources
 * through Gson. They also post action bar titles, build analytics action paths and route taps
 * either to a cached destination or to the host's onFragmentInteraction. Destination routing goes
 * through a Handler on the main activity's looper, whose DestinationCallback either navigates in
 * place or shows a dialog fragment. setReminder posts a reminder change and, on reply, updates
 * local alarms or rolls the flag back. The file also declares SectionContext, whose default
 * methods climb a parent chain, and a proxy that holds one softly.
 */
package com.dortatia.android.sections;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dortatia.android.Event.ActionBarTitleEvent;
import com.dortatia.android.Event.EventBusProvider;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.cache.AdHoleViewCache;
import com.dortatia.android.fragment.DataServiceFragment;
import com.dortatia.android.fragment.SectionsDialogFragment;
import com.dortatia.android.network.DortatiaClient;
import com.dortatia.android.network.dto.EmptyResponse;
import com.dortatia.android.network.dto.EventV2;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.sections.model.SectionModel;
import com.dortatia.android.sections.model.frame.FrameModel;
import com.dortatia.android.sections.model.frame.ProductPersonalizationV1Model;
import com.dortatia.android.sections.model.panel.PanelModel;
import com.dortatia.android.sections.model.panel.cell.CellModel;
import com.dortatia.android.sections.model.panel.fullwidth.CollageV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.EventStoryboardV1Model;
import com.dortatia.android.sections.model.panel.fullwidth.FullWidthModel;
import com.dortatia.android.sections.util.Destination;
import com.dortatia.android.sections.util.DestinationModal;
import com.dortatia.android.sections.util.Notify;
import com.dortatia.android.sections.view.QuickPopupWindow;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.ContextHelper;
import com.dortatia.android.util.DailyAlarmHelper;
import com.dortatia.android.util.DatabaseHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.ImageHelper;
import com.dortatia.android.util.TileType;
import com.dortatia.android.util.UriHelper;
import com.dortatia.android.util.analytics.AnalyticsType;
import com.dortatia.android.util.impressions.ScrollingViewItemsManager;
import com.dortatia.android.view.NotifyButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.ref.SoftReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SectionsHelper {
    /**
     * 60 divides evenly by every cells-per-row count that eventStoryboardExplode can pick (1 to
     * 5), so a row of four equal cells would take 15 spans each and a full-width item takes all
     * 60.
     */
    public static final int TOTAL_SPAN_SIZE = 60;  // least common multiple between 5, 4, 3, 2, 1
    /**
     * Given in dp; every drawable builder passes it through DisplayUtil.convertDpToPx before use.
     */
    public static final int DEFAULT_CORNER_RADIUS = 4;
    /**
     * values() returns a new array on every call, so it is cached once and indexed by ordinal in
     * getSectionFromInt.
     */
    private static final BindHelper.BindableType[] mSections = BindHelper.BindableType.values();
    static CollageV1Model.Variation variation = CollageV1Model.Variation.event_on_left;
    private static final HashMap<String, SectionModel> sectionHashMap = new HashMap<>();
    /**
     * Sentinels: CartItemUpdateRequest leaves productId at 0 when given NO_PRODUCT_ID, and
     * getActionPath drops the position segment when given NO_POSITION.
     */
    public static int NO_PRODUCT_ID = -1;
    public static int NO_POSITION = -1;
    public static int MARGIN_NOT_SPECIFIED = -1;

    /**
     * Returns the Section enum instance based on the integer value.
     */
    public static BindHelper.BindableType getSectionFromInt(int i) {
        // i is the enum ordinal; a value below 0 or at or above the number of constants throws
        // ArrayIndexOutOfBoundsException.
        return mSections[i];
    }

    /**
     * Process EventStoryboard section.
     * Assigns span sizes to the items and returns them; returns an empty list when the
     * storyboard is horizontal on phone or its items cannot be packed into rows.
     */
    public static List<CellModel> eventStoryboardExplode(EventStoryboardV1Model sm, SectionsHelper.SectionContext c) {
        // Stays empty unless spans were assigned, so callers can test isEmpty() to see whether the
        // storyboard can be exploded.
        List<CellModel> list = new ArrayList<>();
        int widthInDp = c.getWidthDp();
        int i = 0;
        // Works as a flag: it stays 1 when every item got a span size and is set to 0 on each path
        // that cannot lay the items out.
        int itemSpansSize = 1;
        TileType itemType = TileType.EVENT;
        int tileCount = sm.items.size();
        int maxCellsPerRow = 0;

        // Horizontal-on-phone storyboards skip all packing and fall through to return an empty
        // list.
        if (!sm.isHorizontalOnPhone()) {
            // Below the tablet portrait breakpoint each tile fills a whole row, so no divisibility
            // check is needed.
            if (widthInDp < DisplayUtil.TABLET_PORTRAIT_BREAKPOINT_DP) {
                for (CellModel item : sm.items) {
                    item.setSpanSize(TOTAL_SPAN_SIZE);
                }
            } else {
                // Cells per row follow from how the tile count divides, and four per row is
                // allowed only at landscape widths. Example: 8 tiles at portrait-tablet width skip
                // the 4 test, fail 8 % 3, and pass 8 % 2, giving 2 per row. 12 tiles at landscape
                // width give 4 per row. 7 tiles match no rule, so the result is empty.
                if (widthInDp >= DisplayUtil.TABLET_LANDSCAPE_BREAKPOINT_DP && tileCount % 4 == 0) {
                    maxCellsPerRow = 4;
                } else if (tileCount % 3 == 0) {
                    maxCellsPerRow = 3;
                } else if (tileCount % 2 == 0) {
                    maxCellsPerRow = 2;
                } else if (tileCount == 5) {
                    if (widthInDp > DisplayUtil.TABLET_PORTRAIT_BREAKPOINT_DP) {
                        maxCellsPerRow = 5;
                    } else {
                        maxCellsPerRow = 1;
                        itemType = TileType.OVERRIDE;
                    }
                }

                // With zero tiles and a nonzero row size the loop never runs, and an empty list is
                // still returned because sm.items is empty.
                if (maxCellsPerRow > 0) {
                    while (i < tileCount) {
                        // createRow returns the index of the next unplaced item; the loop ends
                        // only when that reaches tileCount, so each call must move past at least
                        // one item.
                        i = PackingHelper.createRow(sm.items, i, maxCellsPerRow, c.getWidthDp(), itemType);
                    }
                } else {
                    itemSpansSize = 0;
                }
            }

        } else {
            itemSpansSize = 0;
        }

        if (itemSpansSize > 0) {
            // The same CellModel instances are returned, now carrying the span sizes set above.
            list.addAll(sm.items);
        }
        return list;
    }

    /**
     * Acts only when the view already has MarginLayoutParams; other layout params leave the view
     * untouched. One-per-page takes priority over horizontal scroll. It zeroes both side paddings,
     * while the other two cases keep the right padding.
     */
    public static void setItemLayoutParamsForTile(@NonNull View view, boolean isHorizontalScroll, boolean isOnePerPage) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {

            ViewGroup.MarginLayoutParams marginLayout = (ViewGroup.MarginLayoutParams) layoutParams;
            if (isOnePerPage) {
                marginLayout.leftMargin = view.getResources().getDimensionPixelSize(R.dimen.section_layout_margin_negative);
                view.setPadding(0, view.getPaddingTop(), 0, view.getPaddingBottom());
            } else if (isHorizontalScroll) {
                // The negative margin shifts the tile left, and the vertical-margin dimension then
                // becomes its left padding inside the scroll row.
                marginLayout.leftMargin = view.getResources().getDimensionPixelSize(R.dimen.section_layout_margin_negative);
                view.setPadding(view.getResources().getDimensionPixelSize(R.dimen.section_layout_margin_vertical),
                        view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
            } else {
                // Plain grid tiles get no horizontal offset, which resets any margin left by an
                // earlier binding.
                marginLayout.leftMargin = 0;
                view.setPadding(0, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
            }
        }
    }

    public static void setRoundedBorderBackgroundRectangleForView(View view, @ColorInt int borderColor) {
        // Zero insets; the overload below adds a transparent fill and DEFAULT_CORNER_RADIUS.
        setRoundedBorderBackgroundRectangleForView(view, borderColor, new Rect(0, 0, 0, 0));
    }

    public static void setRoundedBorderBackgroundRectangleForView(View view, @ColorInt int borderColor, Rect insets) {
        setRoundedBorderBackgroundRectangleForView(view, borderColor, Color.TRANSPARENT, DEFAULT_CORNER_RADIUS, insets);
    }

    /**
     * Inset values are in dp and become pixels before wrapping. Example: Rect(8, 0, 8, 0) draws
     * the shape 8dp in from the left and right edges of the view.
     */
    public static void setRoundedBorderBackgroundRectangleForView(View view, @ColorInt int borderColor, @ColorInt int fillColor, int radius, Rect insets) {
        int insetLeft = DisplayUtil.convertDpToPx(insets.left);
        int insetTop = DisplayUtil.convertDpToPx(insets.top);
        int insetRight = DisplayUtil.convertDpToPx(insets.right);
        int insetBottom = DisplayUtil.convertDpToPx(insets.bottom);

        Drawable frameBackground = createBorderGradientDrawable(borderColor, fillColor, radius);
        view.setBackground(new InsetDrawable(frameBackground, insetLeft, insetTop, insetRight, insetBottom));
    }

    @NonNull
    private static GradientDrawable createBorderGradientDrawable(int borderColor, int fillColor, int radius) {
        GradientDrawable backgroundDrawable = new GradientDrawable();
        // A transparent border adds no stroke, and a transparent fill skips setColor, so a
        // transparent-transparent call draws nothing visible but still sets the corner radius.
        if (borderColor != Color.TRANSPARENT) {
            backgroundDrawable.setStroke(DisplayUtil.convertDpToPx(1), borderColor);
        }
        if (fillColor != Color.TRANSPARENT) {
            backgroundDrawable.setColor(fillColor);
        }
        backgroundDrawable.setCornerRadius(DisplayUtil.convertDpToPx(radius));
        return backgroundDrawable;
    }

    public static void setDashedRoundedBorderBackgroundRectangleForView(View view, @ColorInt int borderColor, Rect insets) {
        int insetLeft = DisplayUtil.convertDpToPx(insets.left);
        int insetTop = DisplayUtil.convertDpToPx(insets.top);
        int insetRight = DisplayUtil.convertDpToPx(insets.right);
        int insetBottom = DisplayUtil.convertDpToPx(insets.bottom);

        Drawable frameBackground = createDashedBorderGradientDrawable(borderColor);
        view.setBackground(new InsetDrawable(frameBackground, insetLeft, insetTop, insetRight, insetBottom));
    }

    @NonNull
    private static GradientDrawable createDashedBorderGradientDrawable(int borderColor) {
        GradientDrawable backgroundDrawable = new GradientDrawable();
        // 0 equals Color.TRANSPARENT. The dashes are 1dp thick, 5dp long with 5dp gaps, and the
        // corner radius is a fixed 2dp instead of DEFAULT_CORNER_RADIUS.
        if (borderColor != 0) {
            backgroundDrawable.setStroke(DisplayUtil.convertDpToPx(1), borderColor, DisplayUtil.convertDpToPx(5), DisplayUtil.convertDpToPx(5));
        }
        backgroundDrawable.setCornerRadius(DisplayUtil.convertDpToPx(2));
        return backgroundDrawable;
    }

    /**
     * Despite its name, borderColor becomes the fill of a solid rounded rectangle; no stroke is
     * drawn.
     */
    public static void setRoundedSolidBackgroundRectangleForView(View view, @ColorInt int borderColor) {
        setRoundedSolidBackgroundRectangleForView(view, borderColor, new Rect(0, 0, 0, 0));
    }

    public static void setRoundedSolidBackgroundRectangleForView(View view, @ColorInt int borderColor, Rect insets) {
        int insetLeft = DisplayUtil.convertDpToPx(insets.left);
        int insetTop = DisplayUtil.convertDpToPx(insets.top);
        int insetRight = DisplayUtil.convertDpToPx(insets.right);
        int insetBottom = DisplayUtil.convertDpToPx(insets.bottom);

        Drawable frameBackground = createRoundedSolidGradientDrawable(borderColor);
        view.setBackground(new InsetDrawable(frameBackground, insetLeft, insetTop, insetRight, insetBottom));
    }

    @NonNull
    private static GradientDrawable createSolidGradientDrawable(int color) {
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(color);
        return backgroundDrawable;
    }

    @NonNull
    private static GradientDrawable createRoundedSolidGradientDrawable(int color) {
        GradientDrawable backgroundDrawable = createSolidGradientDrawable(color);
        backgroundDrawable.setCornerRadius(DisplayUtil.convertDpToPx(DEFAULT_CORNER_RADIUS));
        return backgroundDrawable;
    }

    public static void setButtonStyle(View view, @ColorInt int backgroundColor, @ColorInt int borderColor) {
        // Zero insets, so the button background covers the whole view.
        setButtonStyle(view, backgroundColor, borderColor, new Rect(0, 0, 0, 0));
    }

    private static void setButtonStyle(View view, @ColorInt int backgroundColor, @ColorInt int borderColor, Rect insets) {
        int insetLeft = DisplayUtil.convertDpToPx(insets.left);
        int insetTop = DisplayUtil.convertDpToPx(insets.top);
        int insetRight = DisplayUtil.convertDpToPx(insets.right);
        int insetBottom = DisplayUtil.convertDpToPx(insets.bottom);

        Drawable frameBackground = createRoundedSolidGradientDrawableWithBorder(backgroundColor, borderColor);
        view.setBackground(new InsetDrawable(frameBackground, insetLeft, insetTop, insetRight, insetBottom));
    }

    private static GradientDrawable createRoundedSolidGradientDrawableWithBorder(int backgroundColor, int borderColor) {
        // The border and radius come from the shared builder with a transparent fill; the fill is
        // then replaced by the state list below.
        GradientDrawable backgroundDrawable = createBorderGradientDrawable(borderColor, Color.TRANSPARENT, DEFAULT_CORNER_RADIUS);
        // By default the pressed and selected shade is the background darkened by
        // ImageHelper.darkenColor with factor 0.8.
        int pressedColor = ImageHelper.darkenColor(0.8f, backgroundColor);
        // A smart_white or transparent background would show little change when darkened, so the
        // pressed shade becomes the border color at alpha 25 of 255.
        if (backgroundColor == ContextHelper.I.getActivityContext().getResources().getColor(R.color.smart_white) || backgroundColor == Color.TRANSPARENT) {
            pressedColor = ColorUtils.setAlphaComponent(borderColor, 25);
        }
        // ColorStateList takes the first state set that matches. The empty set matches every
        // state, so it must stay last as the default, or the pressed and selected colors would
        // never apply.
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_selected}, new int[]{}}, new int[]{pressedColor, pressedColor, backgroundColor});

        backgroundDrawable.setColor(colorStateList);
        return backgroundDrawable;
    }

    public static <T> T getSectionFromJSONFile(String jsonFile, Class<T> theClass) throws IOException {

        try {
            // Resolved through the class's loader, so jsonFile is a classpath resource path
            // including its extension. A missing resource yields null, which fails in
            // readTextStream.
            InputStream is = theClass.getClassLoader().getResourceAsStream(jsonFile);

            Gson gson = GsonManager.getGson();
            return gson.fromJson(readTextStream(is), theClass);
        } catch (Exception e) {
            // Any failure, whether a missing stream or a Gson parse error, reaches callers as
            // IllegalArgumentException, not IOException.
            throw new IllegalArgumentException("Verify that the passed in jsonFile parameter is correct and includes the extension for the file. Also verify that the serialized jsonFile represents a valid " +
                    "deserialize theClass parameter object.");

        }
    }

    public static String readTextStream(InputStream inputStream) throws IOException {

        Reader reader = null;
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];

        // Input is always decoded as UTF-8, whatever the platform default charset.
        reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

        int bytesRead;

        // read returns a count of chars, not bytes, and -1 at end of stream; only that many chars
        // from the buffer are copied each pass.
        while ((bytesRead = reader.read(buffer)) != -1) {
            writer.write(buffer, 0, bytesRead);
        }

        // The caller's stream is closed here after a full read, so it cannot be reused.
        inputStream.close();

        return writer.toString();
    }

    public static void updateActionBarTitle(FrameModel model) {
        // A null model or null field becomes an empty string for title, subtitle and page name,
        // while the navigation uri stays null.
        updateActionBarTitle((model == null || model.getTitle() == null) ? "" : model.getTitle(),
                (model == null || model.getSubtitle() == null) ? "" : model.getSubtitle(),
                (model == null || model.getNavigationUri() == null) ? null : model.getNavigationUri(),
                (model == null || model.getPageName() == null) ? "" : model.getPageName()
        );
    }

    public static void updateActionBarTitle(String title, String subTitle, Uri navigationUri, String pageName) {
        // Posted on the shared event bus; whichever subscriber owns the action bar applies it.
        EventBusProvider.getInstance().post(new ActionBarTitleEvent(title, subTitle, navigationUri, pageName));
    }

    public static String getActionPath(SectionsHelper.SectionContext sectionContext, int tilePosition, String type, String suffixCsv) {
        // Keeps the raw suffix so that, if building the path throws, the unprefixed value is still
        // returned.
        String actionPath =  suffixCsv;
        try {
            String subPath = "";
            // The position segment appears only together with a type. Example: position 3, type
            // "banner" and suffix ",x" build "/3/banner,x" before the context prefixes it. With an
            // empty type the suffix alone is passed on.
            if (!TextUtils.isEmpty(type)) {
                if(tilePosition != SectionsHelper.NO_POSITION) {
                    subPath += "/" + tilePosition;
                }
                subPath += "/" + type;
            }
            if (!TextUtils.isEmpty(suffixCsv)) {
                actionPath = subPath + suffixCsv;
            } else {
                actionPath = subPath;
            }
            // If the context throws here, actionPath still holds the local path without the
            // context prefix, and that is what is returned.
            actionPath = sectionContext.getActionPath(actionPath);

        } catch (HandledException he) {

        } catch (Throwable throwable) {
            ErrorHelper.log(throwable);

        }

        return actionPath;
    }

    public static void onFragmentInteractionWithActionPath(final SectionsHelper.SectionContext sectionContext, AnalyticsHelper.ActionUI action, final Uri navUri, int tilePosition) {
        // The action's string form is the suffix, so the analytics path ends with the UI action
        // name.
        String actionPath = sectionContext.getActionPath(action.toString());
        Uri uri = UriHelper.Navigation.convertLegacyUri(navUri);
        // The legacy uri is first converted to the current format and then tagged with the action
        // path before the host navigates.
        uri = UriHelper.AnalyticsNew.setAnalyticsActionPathToUri(uri, actionPath);
        sectionContext.onFragmentInteraction(uri, tilePosition);
    }

    /**
     * This method has the same responsibility as the above.  Difference is that it allows for additional pass through of deeper navigation data.
     * It is possible that the destination is non-null, but doesn't have the content we want.  In this case, we will fall through and use the uri (as opposed to destination uri).
     */
    public static void onFragmentInteractionWithActionPath(final SectionsHelper.SectionContext sectionContext, AnalyticsHelper.ActionUI action, final String navUri, int tilePosition, Destination destination) {
        // A null or empty string becomes a null uri, so the overload below can only follow the
        // destination.
        Uri uri = TextUtils.isEmpty(navUri) ? null : Uri.parse(navUri);
        onFragmentInteractionWithActionPath(sectionContext, action, uri, tilePosition, destination);
    }

    /**
     * This method has the same responsibility as the above.  Difference is that it allows for additional pass through of deeper navigation data.
     * It is possible that the destination is non-null, but doesn't have the content we want.  In this case, we will fall through and use the uri (as opposed to destination uri).
     */
    public static void onFragmentInteractionWithActionPath(final SectionsHelper.SectionContext sectionContext, AnalyticsHelper.ActionUI action, final Uri navUri, int tilePosition, Destination destination) {
        // The destination wins only when it has both a section and a non-empty uri. Otherwise the
        // plain uri is used with the action defaulting to TILE, and with neither, the tap does
        // nothing.
        if (destination != null && destination.section != null && !TextUtils.isEmpty(destination.uri)) {
            // The destination's own uri is passed as the current navigation uri, from which
            // DestinationCallback builds the analytics referrer.
            onDestinationContent(destination, Uri.parse(destination.uri), sectionContext);
        } else if (navUri != null) {
            AnalyticsHelper.ActionUI actionUi = action == null ? AnalyticsHelper.ActionUI.TILE : action;
            onFragmentInteractionWithActionPath(sectionContext, actionUi, navUri, tilePosition);
        }
    }


    /**
     * Navigates to the destination right away, provided it carries both a section and a uri.
     */
    public static void onDestinationContent(Destination destination, Uri targetUri, final SectionsHelper.SectionContext sectionContext) {
        if (destination != null && destination.section != null && !TextUtils.isEmpty(destination.uri)) {
            // false selects in-place navigation instead of a dialog.
            Handler destinationHandler = makeDestinationHandler(destination, targetUri, sectionContext, false);
            // The message what value is ignored by DestinationCallback. Sending it still queues
            // the work on the main looper instead of running it inline.
            destinationHandler.sendEmptyMessage(1);  // no delay.
        }
    }

    /**
     * Shows the modal destination as a dialog after its delay, unless it was dismissed.
     */
    public static void onDestinationModalContent(DestinationModal destination, Uri targetUri, final SectionsHelper.SectionContext sectionContext) {
        // A dismissed modal is never scheduled again. delay is handed to sendEmptyMessageDelayed,
        // so it is read in milliseconds.
        if (destination == null || destination.section == null || TextUtils.isEmpty(destination.uri) || destination.section.wasDismissed) { return; }
        Handler destinationHandler = makeDestinationHandler(destination, targetUri, sectionContext, true);
        destinationHandler.sendEmptyMessageDelayed(1, destination.delay);
    }

    private static Handler makeDestinationHandler(Destination destination, Uri targetUri, final SectionsHelper.SectionContext sectionContext, boolean isDialog) {
        // A new Handler per call on the main activity's looper, so each scheduling runs its
        // callback on the UI thread, and repeated calls queue separate messages.
        return new Handler(ActivityHelper.I.getMainActivity().getMainLooper(), new SectionsHelper.DestinationCallback(destination, targetUri, sectionContext, isDialog));
    }

    /**
     * Registers or deregisters the reminder on the server and, for events, updates the local alarm.
     * On failure the error message is shown and the listener is told.
     */
    public static void setReminder(final Context context, final Notify notify, final NotifyButton.NotifyListener notifyListener,
            final SectionsHelper.SectionContext sectionContext) {
        // The path follows the flag's current value: set posts to registerPath, unset to
        // deregisterPath. The failure branch flips the flag back.
        String path = notify.isReminderSet() ? notify.registerPath : notify.deregisterPath;
        DortatiaClient.getService().setGenericPost(path, "", new Callback<EmptyResponse>() {
            @Override
            public void success(EmptyResponse emptyResponse, Response response) {
                try {
                    // Once the owning fragment is detached the reply is ignored; a null context
                    // skips this check and always proceeds.
                    if (sectionContext != null && !sectionContext.isFragmentAdded()) {
                        return;
                    }
                    if (notify.type == Notify.NotifyType.EVENT) {
                        EventV2 event = notify.event;
                        if (event != null) {
                            // The local alarm toggles on what the database reports, not on the
                            // notify flag: no stored notification for this event and start time
                            // schedules one at the start time, and an existing one is cancelled.
                            if (!DatabaseHelper.getHelper(context).isEventNotificationSet(event.id, event.startTime.toDate().getTime())) {
                                DailyAlarmHelper.INSTANCE.setFavoriteBrandNotificationAlarm(context, event.startTime.toDate(), event.name, event.id, event.isLovedByCustomer);
                            } else {
                                DailyAlarmHelper.INSTANCE.cancelFavoriteBrandNotificationAlarm(context, event.id);
                            }
                        }
                    }
                    // The listener is told only after the alarm work, so it sees the final local
                    // state.
                    if (notifyListener != null) {
                        notifyListener.onNotifyEnd();
                    }
                } catch (HandledException he) {
                } catch (Throwable throwable) {
                    ErrorHelper.log(throwable);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    if (sectionContext != null && !sectionContext.isFragmentAdded()) {
                        return;
                    }
                    // The toast appears only when the server-supplied message is non-empty; the
                    // rollback below runs either way.
                    if (!TextUtils.isEmpty(notify.errorMessage)) {
                        Toast.makeText(context, notify.errorMessage, Toast.LENGTH_LONG).show();
                    }
                    // Restores the opposite value so the button state matches the server after the
                    // failed request.
                    notify.setReminder(!notify.isReminderSet());
                    if (notifyListener != null) {
                        notifyListener.onNotifyError();
                    }
                } catch (HandledException he) {
                } catch (Throwable throwable) {
                    ErrorHelper.log(throwable);
                }
            }
        });
    }

    /**
     * Host contract for section views. The default methods walk up getParentSectionContext until a
     * context overrides them, so the root context must override getAdCache and
     * setQuickPopupWindow, whose defaults dereference the parent without a null check.
     */
    public interface SectionContext {

        default boolean isChildOfSectionsFragmentCommon() {
            // At the root, with no parent, the answer is false unless the root overrides this.
            if (getParentSectionContext() == null) {
                return false;
            }
            return getParentSectionContext().isChildOfSectionsFragmentCommon();
        }

        default AdHoleViewCache getAdCache() {
            return getParentSectionContext().getAdCache();
        }

        default void setQuickPopupWindow(QuickPopupWindow quickPopupWindow) {
            getParentSectionContext().setQuickPopupWindow(quickPopupWindow);
        }

        default boolean applyCustomMargins(View view) {
            if (getParentSectionContext() == null) {
                return false;
            }
            return getParentSectionContext().applyCustomMargins(view);
        }

        @NonNull
        default AncestralProperties getAncestralProperties() {
            // At the root a fresh default AncestralProperties is returned, so callers never
            // receive null.
            if (getParentSectionContext() == null) {
                return new AncestralProperties();
            }
            return getParentSectionContext().getAncestralProperties();
        }

        void dismissMe();

        @NonNull
        String generateAndGetTileViewId(@NonNull AnalyticsType.Tile tileType);

        String getActionPath(String suffixCsv);

        Backstack getBackstack();

        String getContentId();

        int getContentPosition();

        ImpressionReporter getDeprecatedImpressionReporter();

        String getFragmentId();

        int getFullWidthLeftMarginPixel();

        int getFullWidthRightMarginPixel();

        int getHeightDp();

        ImageOptimizationReporter getImageOptimizationReporter();

        ImpressionReporter getImpressionReporter();

        Uri getNavigationUri();

        String getPageName();

        @NonNull
        String getPageViewId();

        /**
         * Null marks the root of the chain, where the defaults above stop climbing.
         */
        SectionContext getParentSectionContext();

        CollageV1Model.Variation getVariation();

        int getWidthDp();

        boolean isBackstackVisible();

        boolean isFragmentAdded();

        void onFragmentInteraction(Uri navigationUri, int contentPosition);

        void setNavigationUri(Uri navigationUri);

        void setSubscription(SectionSubscription sectionSubscription);

        void updateOrientationConfig(boolean isLandscape);

        void showProgressView();

        void showMainContent();

        void showErrorView();

        @NonNull
        Map<String, Object> getAnalyticsTags();

        /**
         * Reset the pageViewId
         */
        void regeneratePageViewId();
    }

    /**
     * Lets a section register under a key and later receive a replacement FullWidthModel.
     */
    public interface SectionSubscription {

        String getKey();

        void updateSection(FullWidthModel fullWidthModel);
    }

    /**
     * Both callbacks identify the item by its index in the section.
     */
    public interface ImageOptimizationReporter {

        void onImageLoaded(int index);

        void onClick(int index);
    }

    public enum Backstack {
        MAIN, CART, NAV
    }

    public interface ImpressionReporter {

        void onClick(int index);
    }

    public interface AddToBasketDoneListener {

        void addToBasketDone();

    }

    /**
     * Holds the wrapped context only softly, so it may be cleared under memory pressure. Only
     * getAnalyticsTags, getPageViewId, generateAndGetTileViewId and regeneratePageViewId check for
     * that and fall back to an empty map, empty strings or a no-op. Every other forwarder
     * dereferences get() directly and throws NullPointerException once it is cleared.
     */
    public static class SectionContextProxy implements SectionContext {

        private final SoftReference<SectionContext> mSectionContext;

        public SectionContextProxy(SectionContext sectionContext) {
            mSectionContext = new SoftReference<>(sectionContext);
        }

        @Override
        public void onFragmentInteraction(Uri navigationUri, int contentPosition) {
            mSectionContext.get().onFragmentInteraction(navigationUri, contentPosition);
        }

        @Override
        public Uri getNavigationUri() {
            return mSectionContext.get().getNavigationUri();

        }

        @Override
        public void setNavigationUri(Uri navigationUri) {
            mSectionContext.get().setNavigationUri(navigationUri);

        }

        @Override
        public int getHeightDp() {
            return mSectionContext.get().getHeightDp();

        }

        @Override
        public int getWidthDp() {
            return mSectionContext.get().getWidthDp();

        }

        @Override
        public boolean isFragmentAdded() {
            return mSectionContext.get().isFragmentAdded();

        }

        @Override
        public SectionsHelper.ImageOptimizationReporter getImageOptimizationReporter() {
            return mSectionContext.get().getImageOptimizationReporter();

        }

        @Override
        public SectionsHelper.ImpressionReporter getImpressionReporter() {
            return mSectionContext.get().getImpressionReporter();

        }

        @Override
        public SectionsHelper.ImpressionReporter getDeprecatedImpressionReporter() {
            return mSectionContext.get().getDeprecatedImpressionReporter();

        }

        @Override
        public CollageV1Model.Variation getVariation() {
            return mSectionContext.get().getVariation();

        }

        @Override
        public int getFullWidthRightMarginPixel() {
            return mSectionContext.get().getFullWidthRightMarginPixel();

        }

        @Override
        public int getFullWidthLeftMarginPixel() {
            return mSectionContext.get().getFullWidthLeftMarginPixel();

        }

        @Override
        public String getActionPath(String suffixCsv) {
            return mSectionContext.get().getActionPath(suffixCsv);
        }

        @Override
        public String getContentId() {
            return mSectionContext.get().getContentId();
        }

        @Override
        public int getContentPosition() {
            return mSectionContext.get().getContentPosition();
        }

        @Override
        public SectionContext getParentSectionContext() {
            // Returns the wrapped context itself, so the un-overridden defaults such as
            // getAdCache, applyCustomMargins and isChildOfSectionsFragmentCommon delegate straight
            // to it. After clearing this returns null, and isChildOfSectionsFragmentCommon then
            // reports false.
            return mSectionContext.get();
        }

        @Override
        public void dismissMe() {
            mSectionContext.get().dismissMe();
        }

        @Override
        public String getFragmentId() {
            return mSectionContext.get().getFragmentId();
        }

        @Override
        public void setSubscription(SectionSubscription sectionSubscription) {
            mSectionContext.get().setSubscription(sectionSubscription);

        }

        @Override
        public void updateOrientationConfig(boolean isLandscape) {
            mSectionContext.get().updateOrientationConfig(isLandscape);
        }

        @Override
        public Backstack getBackstack() {
            return mSectionContext.get().getBackstack();
        }

        @Override
        public boolean isBackstackVisible() {
            return mSectionContext.get().isBackstackVisible();
        }

        @Override
        public void showProgressView() {
            mSectionContext.get().showProgressView();
        }

        @Override
        public void showMainContent() {
            mSectionContext.get().showMainContent();
        }


        @Override
        public void showErrorView() {
            mSectionContext.get().showErrorView();
        }

        @NonNull
        @Override
        public Map<String, Object> getAnalyticsTags() {
            // Falls back to an empty, mutable map so callers can add tags even after the context
            // is gone.
            SectionContext sectionContext = mSectionContext != null ? mSectionContext.get() : null;
            return sectionContext != null ? sectionContext.getAnalyticsTags() : new HashMap<>();
        }

        @Override
        public String getPageName() {
            return mSectionContext.get().getPageName();
        }

        @NonNull
        @Override
        public String getPageViewId() {
            SectionContext sectionContext = mSectionContext != null ? mSectionContext.get() : null;
            return sectionContext != null ? sectionContext.getPageViewId() : "";
        }

        @NonNull
        @Override
        public String generateAndGetTileViewId(@NonNull AnalyticsType.Tile tileType) {
            SectionContext sectionContext = mSectionContext != null ? mSectionContext.get() : null;
            return sectionContext != null ? sectionContext.generateAndGetTileViewId(tileType) : "";
        }

        @Override
        public void regeneratePageViewId() {
            SectionContext sectionContext = mSectionContext != null ? mSectionContext.get() : null;
            if (sectionContext != null) {
                sectionContext.regeneratePageViewId();
            }
        }

        @NonNull
        @Override
        public AncestralProperties getAncestralProperties() {
            return mSectionContext.get().getAncestralProperties();
        }

    }

    /**
     * productId stays 0 when given NO_PRODUCT_ID. customOptions stays null when no steps are
     * passed, and otherwise maps each text field id to the user's input.
     */
    public static class CartItemUpdateRequest {

        private int productId;
        private Map<String, String> customOptions;

        public CartItemUpdateRequest(int productId, ArrayList<ProductPersonalizationV1Model.PersonalizationStep> personalizationSteps) {
            if (productId != NO_PRODUCT_ID) {
                this.productId = productId;
            }
            if (personalizationSteps != null) {
                this.customOptions = new HashMap<>();
                for (ProductPersonalizationV1Model.PersonalizationStep ps : personalizationSteps) {
                    // Steps without a text field are skipped; if two steps share a field id, the
                    // later input overwrites the earlier.
                    ProductPersonalizationV1Model.PersonalizationStep.TextField tf = ps.text;
                    if (tf != null) {
                        customOptions.put(tf.id, tf.userInput);
                    }
                }
            }
        }
    }

    /**
     * Runs on the main looper when a destination message arrives. It always caches the
     * destination's section data, then either shows it as a dialog or hands the uri to the section
     * context. It returns true on every path, including after caught errors, so the message counts
     * as handled.
     */
    public static class DestinationCallback implements Handler.Callback {
        private final Destination destination;
        private final Uri currentNavigationUri;
        private final SectionContext sectionContext;
        private final boolean isDialog;

        public DestinationCallback(Destination destination, Uri currentNavigationUri, SectionContext sectionContext, boolean isAnimationDesired) {
            this.destination = destination;
            // The analytics parameter is stripped so the referrer is built from the bare current
            // page uri.
            this.currentNavigationUri = UriHelper.stripUriParam(currentNavigationUri, "analytics");
            this.sectionContext = sectionContext;
            // The flag is stored as isDialog: true opens a SectionsDialogFragment, false navigates
            // through the section context.
            this.isDialog = isAnimationDesired;
        }

        @Override
        public boolean handleMessage(Message msg) {
            try {
                Uri destinationTargetUri = UriHelper.Navigation.convertLegacyUri(destination.uri);
                Uri targetUri = UriHelper.AnalyticsNew.findAnalyticsTargetUri(destinationTargetUri);
                // The referrer records an automatic zip from the current page's path and query,
                // with the default region, pointing at the destination's analytics target.
                Uri referrerUri = UriHelper.AnalyticsNew.buildReferrerUriForAnalytics(MainActivity.buildPathAndQuery(UriHelper.AnalyticsNew.findAnalyticsTargetUri(currentNavigationUri)), AnalyticsHelper.ActionZip.AUTO, AnalyticsHelper.ActionObject.build(AnalyticsHelper.ActionRegion.DEFAULT), targetUri);
                Uri navigationUri = UriHelper.Navigation.appendAnalyticsUri(destinationTargetUri, referrerUri);

                ActivityHelper activityHelper = ActivityHelper.I;
                DataServiceFragment fragment = activityHelper.getMainActivity().getRetainedFragment();
                // maxAgeSeconds becomes milliseconds, so 300 seconds caches for 300000 ms. The
                // data is stored before the duplicate-dialog check, so it is refreshed even when
                // no dialog is shown.
                fragment.updateSectionsData(destinationTargetUri, destination.section, (destination.maxAgeSeconds * 1000));

                if (isDialog) {
                    // The zip is logged only for dialogs; in-place navigation passes the uri
                    // without analytics to the context instead.
                    AnalyticsHelper.INSTANCE.logZip(referrerUri);

                    FragmentManager fm = activityHelper.getMainActivity().getMainFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();

                    // Tags use the destination path, so a dialog already showing for the same path
                    // blocks a second copy.
                    Fragment existingFragment = fm.findFragmentByTag(destinationTargetUri.getPath());
                    if (existingFragment != null) {
                        return true;
                    }

                    // Back-stack name and dialog tag are the same path, which the duplicate check
                    // above relies on.
                    ft.addToBackStack(destinationTargetUri.getPath());

                    SectionsDialogFragment sectionsDialogFragment =
                            SectionsDialogFragment.newInstance(navigationUri, activityHelper.getMainActivity().getBackstackForSectionsNavigation(destinationTargetUri));

                    sectionsDialogFragment.show(ft, destinationTargetUri.getPath());
                } else {
                    // NO_POSITION because the navigation comes from a destination, not from a
                    // tapped tile.
                    sectionContext.onFragmentInteraction(destinationTargetUri, SectionsHelper.NO_POSITION);
                }
            } catch (HandledException he) {
            } catch (Throwable throwable) {
                ErrorHelper.log(throwable);
            }
            return true;
        }
    }

    /**
     * Recycler-backed sections host; setData takes the panel models together with the context they
     * bind against.
     */
    public interface SectionsRecyclerView {
        void onResume();

        void onPause();

        @NonNull
        RecyclerView getRecyclerView();

        void setData(@NonNull List<? extends PanelModel> dataModels, SectionContext sectionContext, boolean pageRetry);

        @NonNull
        ScrollingViewItemsManager getScrollingViewItemsManager();

        void scrollToUri(Uri navigationUri, boolean smooth);

        @NonNull
        RecyclerView.Adapter getRecyclerViewAdapter();

        LinearLayoutManager getSectionsLayoutManager();
    }
}
