/*
 * Receives Firebase Cloud Messaging pushes and turns their data payload into a system
 * notification. processNotification reads the payload keys and deserializes the matching JSON into
 * one of two DortatiaNotification types. The static showNotification then picks an intent action
 * and a notification ID, either from a web URL or by matching the notification's URI against a
 * static UriMatcher. The chosen notification object builds and posts the notification itself; on
 * Android O and later it uses the channel returned by acquireNotificationChannel. New registration
 * tokens are handed to FcmHelper, and every entry point logs unexpected throwables instead of
 * rethrowing them.
 */
package com.dortatia.android.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dortatia.android.R;
import com.dortatia.android.network.gson.GsonManager;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.FcmHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.NotificationHelper;
import com.dortatia.android.util.ZuLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class FcmService extends FirebaseMessagingService {

  public static final String ACTION_OPEN_EVENT = ".activities.ProductListActivity";
  public static final String ACTION_OPEN_CART = ".activities.CartActivity";
  public static final String ACTION_FREE_SHIPPING = "com.dortatia.android.intent.action.FREE_SHIPPING";
  private static final String INTENT_BUNDLE_KEY_NO_OP = "no_op";
  private static final String INTENT_BUNDLE_KEY_MESSAGE_BUNDLE = "message_bundle";
  private static final String INTENT_BUNDLE_KEY_MULTIMEDIA = "multimedia";
  private static final String TAG = FcmService.class.getSimpleName();
  /**
   * Match codes for the UriMatcher table. They are kept distinct from UriMatcher.NO_MATCH, which
   * is -1.
   */
  private static final int DEFAULT = 0;
  private static final int CART = 1;
  private static final int FAVORITE = 2;
  private static final int SHIPPING = 3;
  private static final int EVENT = 4;

  /**
   * The IDs resolve to 0 through 5. A new notification posted with the same ID replaces the
   * earlier one, so each route keeps at most one visible notification.
   */
  public static final int DEFAULT_NOTIFICATION_ID = 0;
  public static final int FAVORITE_BRAND_NOTIFICATION_ID = DEFAULT_NOTIFICATION_ID + 1;
  public static final int CART_BRAND_NOTIFICATION_ID = DEFAULT_NOTIFICATION_ID + 2;
  public static final int FREE_SHIPPING_NOTIFICATION_ID = DEFAULT_NOTIFICATION_ID + 3;
  public static final int EVENT_NOTIFICATION_ID = DEFAULT_NOTIFICATION_ID + 4;
  public static final int URL_REDIRECT_NOTIFICATION_ID = DEFAULT_NOTIFICATION_ID + 5;

  static UriMatcher uriMatcher;

  static {
    // Only URIs with authority action.show and one of these single paths match. For example, a URI
    // whose authority is action.show and whose path is cart yields CART. new_today yields DEFAULT
    // (0), which takes the same default branch as an unmatched URI.
    uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    uriMatcher.addURI("action.show", "new_today", DEFAULT);
    uriMatcher.addURI("action.show", "cart", CART);
    uriMatcher.addURI("action.show", "favorite", FAVORITE);
    uriMatcher.addURI("action.show", "shipping", SHIPPING);
    uriMatcher.addURI("action.show", "event", EVENT);
  }

  @Override
  public void onMessageReceived(@NonNull final RemoteMessage message) {
    try {
      final Map<String, String> data = message.getData();
      // The message ID is passed along only so that an unrecognized payload can be identified in
      // the error report.
      processNotification(getApplicationContext(), data, message.getMessageId());
    } catch (HandledException e) {
      // no-op
    } catch (Throwable t) {
      // HandledException is swallowed silently, and every other throwable is logged, so nothing
      // escapes the service callback.
      ErrorHelper.log(t);
    }
  }

  @Override
  public void onNewToken(@NonNull final String instanceId) {
    try {
      final Map<String, Object> data = new HashMap<>();
      // Only whether the token is empty goes into the debug log, not the token value itself.
      data.put("tokenIsEmpty", StringUtils.isEmpty(instanceId));
      ZuLog.d(TAG, "onNewToken called.", data);
      FcmHelper.saveInstanceId(getApplicationContext(), instanceId);
    } catch (HandledException e) {
      // no-op
    } catch (Throwable t) {
      ErrorHelper.log(t);
    }
  }

  /**
   * Payload keys are checked in a fixed order: multimedia, then no_op, then message_bundle. A
   * payload that carries both multimedia and no_op is therefore still shown. A payload with none
   * of the three keys is reported and dropped.
   */
  public static void processNotification(Context context, Map<String, String> data, String messageId) {
    try {
      final String multimedia = data.get(INTENT_BUNDLE_KEY_MULTIMEDIA);
      final String defaultBundle = data.get(INTENT_BUNDLE_KEY_MESSAGE_BUNDLE);
      final String noOp = data.get(INTENT_BUNDLE_KEY_NO_OP);

      DortatiaNotification notification;
      if (multimedia != null) {
        notification = GsonManager.getGson().fromJson(multimedia, MultimediaNotification.class);
      } else if (noOp != null) {
        return;
      } else if (defaultBundle != null) {
        notification = GsonManager.getGson().fromJson(defaultBundle, DefaultNotification.class);
      } else {
        // fillInStackTrace records the trace at this point, so the logged report points at the
        // unrecognized-payload branch.
        final Throwable throwable = new Exception("Received unrecognized push notification: " + messageId).fillInStackTrace();
        ErrorHelper.log(throwable);
        return;
      }

      showNotification(context, notification);
    } catch (HandledException e) {
      // no-op
    } catch (Throwable t) {
      ErrorHelper.log(t);
    }
  }

  private static void showNotification(Context context, DortatiaNotification notification) {
    // The URI is computed before the URL check and is passed to the notification on both branches.
    final Uri uri = notification.getUri(context);
    String action;
    int notificationId;

    final String url = notification.getUrlString();
    // A URL in the payload overrides URI matching and forces ACTION_VIEW with
    // URL_REDIRECT_NOTIFICATION_ID. A malformed URL drops the whole notification after logging.
    if (url != null) {
      // check for a valid URL
      try {
        new URL(url);
      } catch (MalformedURLException e) {
        ErrorHelper.log(e);
        return;
      }

      action = Intent.ACTION_VIEW;
      notificationId = URL_REDIRECT_NOTIFICATION_ID;
    } else {
      final int uriCode = uriMatcher.match(uri);

      switch (uriCode) {
        case CART:
          action = ACTION_OPEN_CART;
          notificationId = CART_BRAND_NOTIFICATION_ID;
          break;
        // Favorite pushes use the cart action but have their own ID, so they do not replace a
        // visible cart notification.
        case FAVORITE:
          action = ACTION_OPEN_CART;
          notificationId = FAVORITE_BRAND_NOTIFICATION_ID;
          break;
        case SHIPPING:
          action = ACTION_FREE_SHIPPING;
          notificationId = FREE_SHIPPING_NOTIFICATION_ID;
          break;
        case EVENT:
          action = ACTION_OPEN_EVENT;
          notificationId = EVENT_NOTIFICATION_ID;
          break;
        // This branch covers both the DEFAULT code from new_today and NO_MATCH, so both post under
        // ID 0 with ACTION_VIEW.
        default:
          action = Intent.ACTION_VIEW;
          notificationId = DEFAULT_NOTIFICATION_ID;
          break;
      }
    }

    notification.showNotification(context, uri, action, notificationId);
  }

  /**
   * Creates or updates the channel named special_announcements and always returns its fixed ID.
   * The ID is returned even when creation throws, so the builder is still pointed at that channel.
   * Every caller in this class passes false for both light and vibration.
   */
  @RequiresApi(api = Build.VERSION_CODES.O)
  public static String acquireNotificationChannel(Context context, boolean enableLight, boolean enableVibration) {
    final String channelId = "special_announcements";
    try {
      final NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
      final CharSequence name = context.getString(R.string.notification_channel_name__special_announcement);
      final String description = context.getString(R.string.notification_channel_description__special_announcement);
      // With low importance, notifications on this channel make no sound.
      final int importance = NotificationManager.IMPORTANCE_LOW;
      final NotificationChannel channel = new NotificationChannel(channelId, name, importance);
      channel.setDescription(description);
      if (enableLight) {
        channel.enableLights(true);
        channel.setLightColor(context.getColor(R.color.discovery_purple));
      }
      if (enableVibration) {
        channel.enableVibration(true);
      }

      notificationManager.createNotificationChannel(channel);
    } catch (HandledException e) {
      // no-op
    } catch (Throwable t) {
      ErrorHelper.log(t);
    }

    return channelId;
  }

  /**
   * Implementations expose the URI and URL that drive routing. showNotification then receives the
   * already resolved action and ID and is responsible for posting.
   */
  public interface DortatiaNotification {
    @Nullable
    Uri getUri(Context context);

    @Nullable
    String getUrlString();

    void showNotification(Context context, Uri uri, String action, int notificationId);
  }

  /**
   * Fields are filled by Gson from the message_bundle JSON string. Any field may be null when
   * absent.
   */
  private static class DefaultNotification implements DortatiaNotification {
    public String protocol;
    public String message;
    public String title;
    public String jobId;
    public String url;

    @Override
    public Uri getUri(Context context) {
      return NotificationHelper.prepareUri(context, protocol, message, jobId, url);
    }

    @Nullable
    @Override
    public String getUrlString() {
      return url;
    }

    @Override
    public void showNotification(Context context, Uri uri, String action, int notificationId) {
      // a complete notification with empty message text is not shown
      final boolean validUri = message != null && (protocol != null || url != null) && jobId != null;
      if (validUri && StringUtils.isEmpty(message)) {
        return;
      }

      final NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

      final NotificationCompat.Builder mBuilder = NotificationHelper.createDefaultNotificationBuilder(context, action);

      if (!TextUtils.isEmpty(title)) {
        mBuilder.setContentTitle(title);
      }
      // Channels only exist from Android O on, so older versions skip setting one.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        mBuilder.setChannelId(acquireNotificationChannel(context, false, false));
      }
      mBuilder.setContentText(message);
      // Tapping the notification fires the intent built from the resolved action and URI.
      mBuilder.setContentIntent(NotificationHelper.createPendingIntent(context, action, uri));
      mBuilder.setStyle(new NotificationCompat.BigTextStyle()
          .bigText(message));

      mNM.notify(notificationId, mBuilder.build());
    }
  }

  /**
   * Gson fills this from the multimedia JSON string. The routing fields sit in the nested zu
   * object, while title and message are at the top level.
   */
  private static class MultimediaNotification implements DortatiaNotification {
    public String title;
    public String message;
    public List<String> tuneAttachments;
    public NotificationBundle zu;

    @Nullable
    @Override
    public Uri getUri(Context context) {
      // Without the nested bundle there is neither a URI nor a URL to route with.
      if (zu == null) {
        return null;
      }
      return NotificationHelper.prepareUri(context, zu.protocol, message, zu.jobId, zu.url);
    }

    @Nullable
    @Override
    public String getUrlString() {
      return zu == null ? null : zu.url;
    }

    @Override
    public void showNotification(Context context, Uri uri, String action, int notificationId) {
      // A missing attachment list returns without posting and without the invalid-image report
      // below.
      if (tuneAttachments == null) {
        return;
      }

      boolean validImage = false;
      // Only the first attachment that passes isImageUrl is loaded; the break after it ends the
      // loop.
      for (String url : tuneAttachments) {
        if (!isImageUrl(url)) {
          continue;
        }

        // we found a valid image url
        validImage = true;

        // create a wake lock to hold the device's resources while there's asynchronous work being done
        final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while Glide downloads the image in the
        // background.
        final PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExampleShop:MyWakelockTag");

        // The download starts before the wake lock is acquired, with a timeout of 6 * 10 * 1000 =
        // 60,000 ms. That timeout releases the lock even if neither callback runs, and the isHeld
        // checks in the callbacks avoid releasing a lock that has already lapsed.
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
          @Override
          public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
            try {
              RemoteViews mNotificationLayoutHolder = new RemoteViews(context.getPackageName(), R.layout.notification_image);

              if (!TextUtils.isEmpty(title)) {
                mNotificationLayoutHolder.setTextViewText(R.id.title_textview, title);
              } else {
                mNotificationLayoutHolder.setViewVisibility(R.id.title_textview, View.GONE);
              }

              mNotificationLayoutHolder.setTextViewText(R.id.message_textview, message);

              final NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
              final NotificationCompat.Builder mNCB = NotificationHelper.createDefaultNotificationBuilder(context, action);
              if (!TextUtils.isEmpty(title)) {
                mNCB.setContentTitle(title);
              }
              mNCB.setContentText(message);
              mNCB.setContentIntent(NotificationHelper.createPendingIntent(context, action, uri));
              mNCB.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
              mNCB.setCustomBigContentView(mNotificationLayoutHolder);

              if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                mNCB.setChannelId(acquireNotificationChannel(context, false, false));
              }

              // The bitmap goes onto the same RemoteViews object already attached as the big
              // content view. This still takes effect because it happens before build().
              mNotificationLayoutHolder.setImageViewBitmap(R.id.imageview, bitmap);
              mNM.notify(notificationId, mNCB.build());
            } catch (HandledException e) {
              // no-op
            } catch (Throwable t) {
              ErrorHelper.log(t);
            } finally {
              // The release runs in finally so the lock is freed whether posting succeeded or
              // threw.
              try {
                if (wakeLock.isHeld()) {
                  wakeLock.release();
                }
              } catch (HandledException e) {
                // no-op
              } catch (Throwable t) {
                ErrorHelper.log(t);
              }
            }
          }

          @Override
          public void onLoadFailed(@Nullable Drawable errorDrawable) {
            try {
              // A failed load posts nothing and only releases the wake lock.
              super.onLoadFailed(errorDrawable);

              if (wakeLock.isHeld()) {
                wakeLock.release();
              }
            } catch (HandledException e) {
              // no-op
            } catch (Throwable t) {
              ErrorHelper.log(t);
            }
          }
        });

        // hold wake lock for asynchronous operation
        wakeLock.acquire(6 * 10 * 1000L /*1 minute*/);

        // we've got what we need
        break;
      }

      // The report is logged only when the list exists but no entry passes isImageUrl, and it
      // includes the jobId when zu is present.
      if (!validImage) {
        final Throwable throwable = ErrorHelper.makeReport("Did not find a valid image in multimedia notification tune_attachments. JobId: " + (zu == null ? null : zu.jobId)).fillInStackTrace();
        ErrorHelper.log(throwable);
      }
    }

    /**
     * Accepts a URL only when its parsed path ends in .jpg, .jpeg or .png, after trimming
     * surrounding whitespace.
     */
    private boolean isImageUrl(String url) {
      // verify the url is valid
      url = url.trim();
      Uri uri;
      try {
        uri = Uri.parse(url);
      } catch (HandledException e) {
        uri = null;
      } catch (Throwable t) {
        ErrorHelper.log(t);
        uri = null;
      }

      if (uri == null) {
        return false;
      }

      final String path = uri.getPath();

      // Only the path is checked and the comparison is case-sensitive. A path of /img/a.png with a
      // query string passes, while /img/a.PNG and a URL with no path fail.
      return !(path == null || !(path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png")));
    }
  }

  /**
   * Nested routing object deserialized from the zu key of the multimedia JSON. It mirrors the
   * protocol, jobId and url fields of DefaultNotification.
   */
  private static class NotificationBundle {
    public String protocol;
    public String jobId;
    public String url;
  }
}
