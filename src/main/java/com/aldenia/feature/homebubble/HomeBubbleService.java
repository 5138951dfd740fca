/*
 * Foreground service that keeps a floating button drawn over other apps, but only while the home
 * bubble setting is on, overlay permission is granted, and the device is interactive and unlocked.
 * onCreate must run first: it fills windowManager and aldeniaApplication, posts the ongoing
 * notification and registers a screen-off receiver. Each onStartCommand works out the wanted state
 * from settings and device state and compares it with whether bubbleButton is present. It then
 * adds or removes the view, and it stops the service unless the bubble should be shown. The
 * bubble's position is saved as fractions of the free screen area and read back the next time the
 * bubble is built.
 */
package com.aldenia.feature.homebubble;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.aldenia.AldeniaApplication;
import com.aldenia.R;

import kotlin.Unit;

import unnamed.AppUtils;
import unnamed.BaseItem;
import unnamed.BubbleAction;
import unnamed.BubbleSyncAction;
import unnamed.BubbleTouchListener;
import unnamed.CoroutineUtils;
import unnamed.Errors;
import unnamed.Failure;
import unnamed.ForegroundHelper;
import unnamed.FloatHolder;
import kotlin.jvm.internal.Ref;
import unnamed.ItemClickListener;
import unnamed.Logger2;
import unnamed.Offset;
import unnamed.ReceiverRegistration;
import unnamed.RelativePosition;
import unnamed.ResultUtils;
import unnamed.Visibility;

public final class HomeBubbleService extends Service {
  public static final int $stable = 0;
  /**
   * Set in onCreate; every use before that goes through requireInitialized and throws.
   */
  public WindowManager windowManager;
  public AldeniaApplication aldeniaApplication;
  /**
   * Non-null only after addView succeeded. removeBubble clears it even when removal throws, so
   * null is how the service tells that no bubble is shown.
   */
  public ImageButton bubbleButton;
  /**
   * Registered for screen-off broadcasts in onCreate and unregistered in onDestroy.
   */
  public final ReceiverRegistration screenOffReceiver = new ReceiverRegistration(this, (byte) 1);

  public final Rect getScreenBounds() {
    // From API 30 the bounds come from the current window metrics. Older releases build a
    // rectangle at origin 0,0 from the display metrics.
    if (Build.VERSION.SDK_INT >= 30) {
      WindowManager windowManager = this.windowManager;
      if (windowManager == null) {
        CoroutineUtils.requireInitialized("windowManager");
        throw null;
      }
      Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
      bounds.getClass();
      return bounds;
    }
    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    return new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
  }

  @Override
  public final void attachBaseContext(Context context) {
    context.getClass();
    Context applicationContext = context.getApplicationContext();
    // Only a AldeniaApplication context gets wrapped; any other context is attached unchanged.
    AldeniaApplication application = applicationContext instanceof AldeniaApplication ? (AldeniaApplication) applicationContext : null;
    if (application != null) {
      context = BaseItem.wrap(context);
    }
    super.attachBaseContext(context);
  }

  // Stores the position as fractions of the free screen area so it survives size changes.
  public final void savePosition(WindowManager.LayoutParams layoutParams) {
    float relativeX;
    float relativeY;
    Rect screenBounds = getScreenBounds();
    AldeniaApplication aldeniaApplication = this.aldeniaApplication;
    if (aldeniaApplication == null) {
      CoroutineUtils.requireInitialized("homeBubble");
      throw null;
    }
    int x = layoutParams.x;
    int y = layoutParams.y;
    int width = screenBounds.width();
    int height = screenBounds.height();
    int bubbleWidth = layoutParams.width;
    int bubbleHeight = layoutParams.height;
    // The free range is the screen size minus the bubble size, floored at 0. For example, with a
    // 1080 px wide screen and a 144 px bubble, maxX is 936, so x 468 is saved as 0.5.
    int freeWidth = width - bubbleWidth;
    int maxX = freeWidth < 0 ? 0 : freeWidth;
    int freeHeight = height - bubbleHeight;
    int maxY = freeHeight < 0 ? 0 : freeHeight;
    // A zero free range is stored as 0 instead of dividing by zero; x is clamped into range first,
    // so the fraction stays within 0 to 1.
    if (maxX == 0) {
      relativeX = 0.0f;
    }
    else {
      relativeX = ((float) AppUtils.clampInt(x, 0, maxX)) / ((float) maxX);
    }
    if (maxY == 0) {
      relativeY = 0.0f;
    }
    else {
      relativeY = ((float) AppUtils.clampInt(y, 0, maxY)) / ((float) maxY);
    }
    // Uses the same two keys that onStartCommand reads. apply() writes in the background without
    // blocking the caller.
    SharedPreferences sharedPreferences = (SharedPreferences) aldeniaApplication.getComponent().bubblePosition.writer.preferences.value;
    sharedPreferences.edit()
      .putFloat("home_bubble_x", AppUtils.clampFloat(relativeX, 0.0f, 1.0f))
      .putFloat("home_bubble_y", AppUtils.clampFloat(relativeY, 0.0f, 1.0f))
      .apply();
  }

  public final void removeBubble() {
    ImageButton imageButton = this.bubbleButton;
    // Calling this with no bubble shown does nothing, so repeated hide requests are harmless.
    if (imageButton == null) {
      return;
    }
    try {
      WindowManager windowManager = this.windowManager;
      if (windowManager == null) {
        CoroutineUtils.requireInitialized("windowManager");
        throw null;
      }
      windowManager.removeViewImmediate(imageButton);
    }
    catch (Throwable ignored) {
    }
    this.bubbleButton = null;
  }

  @Override
  public final IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    Object systemService = getSystemService(WindowManager.class);
    systemService.getClass();
    this.windowManager = (WindowManager) systemService;
    Application application = getApplication();
    application.getClass();
    this.aldeniaApplication = (AldeniaApplication) application;
    // The channel is created on every onCreate with the same "home_bubble" id that the
    // notification below uses.
    NotificationChannel notificationChannel = new NotificationChannel("home_bubble", getString(R.string.home_bubble_notification_channel), 2);
    notificationChannel.setShowBadge(false);
    NotificationManager notificationManager = getSystemService(NotificationManager.class);
    notificationManager.createNotificationChannel(notificationChannel);
    AldeniaApplication aldeniaApplication = this.aldeniaApplication;
    if (aldeniaApplication == null) {
      CoroutineUtils.requireInitialized("homeBubble");
      throw null;
    }
    // Tapping the ongoing notification opens the activity from
    // AldeniaApplication.createReturnHomeIntent.
    PendingIntent activity = PendingIntent.getActivity(this, 0, AldeniaApplication.createReturnHomeIntent(this), 201326592);
    Notification.Builder ongoing = new Notification.Builder(this, "home_bubble").setSmallIcon(R.drawable.ic_home_24).setContentTitle(getString(R.string.home_bubble_notification_title));
    ongoing.setContentIntent(activity);
    ongoing.setOngoing(true);
    ongoing.setCategory("service");
    Notification build = ongoing.build();
    build.getClass();
    // From API 34 the foreground start goes through ForegroundHelper. Older releases call
    // startForeground directly with notification id 1042.
    if (Build.VERSION.SDK_INT >= 34) {
      ForegroundHelper.startForeground(this, build);
    }
    else {
      startForeground(1042, build);
    }
    IntentFilter intentFilter = new IntentFilter("android.intent.action.SCREEN_OFF");
    ReceiverRegistration receiverRegistration = this.screenOffReceiver;
    // From API 33 the receiver is registered through the overload that takes a flags argument.
    if (Build.VERSION.SDK_INT >= 33) {
      registerReceiver(receiverRegistration, intentFilter, 4);
    }
    else {
      registerReceiver(receiverRegistration, intentFilter);
    }
  }

  @Override
  public final void onDestroy() {
    // unregisterReceiver throws if the receiver is not registered, so the failure is swallowed and
    // the bubble is still removed.
    try {
      unregisterReceiver(this.screenOffReceiver);
    }
    catch (Throwable ignored) {
    }
    removeBubble();
    super.onDestroy();
  }

  @Override
  public final int onStartCommand(Intent intent, int flags, int startId) {
    Object bubbleVisibility;
    BubbleAction bubbleAction;
    int ordinal;
    BubbleSyncAction bubbleSyncAction;
    BubbleAction bubbleAction2 = BubbleAction.SHOW;
    // A null intent counts as a plain start, not a hide request.
    String action = intent != null ? intent.getAction() : null;
    // An explicit hide request removes the bubble and stops only for this startId, skipping every
    // settings check.
    if (CoroutineUtils.areEqual(action, "com.aldenia.action.HIDE_HOME_BUBBLE")) {
      removeBubble();
      stopSelf(startId);
      return 2;
    }
    AldeniaApplication aldeniaApplication = this.aldeniaApplication;
    if (aldeniaApplication == null) {
      CoroutineUtils.requireInitialized("homeBubble");
      throw null;
    }
    boolean bubbleEnabled = aldeniaApplication.getComponent().settings.repository.store.current().homeBubbleEnabled;
    boolean isInteractive = getSystemService(PowerManager.class).isInteractive();
    boolean isKeyguardLocked = getSystemService(KeyguardManager.class).isKeyguardLocked();
    boolean canDrawOverlays = Settings.canDrawOverlays(this);
    // The wanted state is DISABLED when the setting is off or overlay permission is missing.
    // Otherwise it is HIDE when the screen is off or locked, and SHOW only when the device is
    // interactive and unlocked.
    if (!(bubbleEnabled && canDrawOverlays)) {
      bubbleAction = BubbleAction.DISABLED;
    }
    else {
      if (isInteractive && !isKeyguardLocked) {
        bubbleAction = bubbleAction2;
      }
      else {
        bubbleAction = BubbleAction.HIDE;
      }
    }
    ImageButton imageButton = this.bubbleButton;
    Visibility visibility = Visibility.SHOWN;
    Visibility visibility2 = Visibility.HIDDEN;
    if (imageButton == null) {
      bubbleVisibility = visibility2;
    }
    else {
      bubbleVisibility = visibility;
    }
    // A sync action is needed only on a mismatch. SHOW means the bubble is wanted but absent, HIDE
    // means it is unwanted but present, and every other combination is NONE.
    if (bubbleAction == bubbleAction2 && bubbleVisibility == visibility2) {
      bubbleSyncAction = BubbleSyncAction.SHOW;
    }
    else if (bubbleAction != bubbleAction2 && bubbleVisibility == visibility) {
      bubbleSyncAction = BubbleSyncAction.HIDE;
    }
    else {
      bubbleSyncAction = BubbleSyncAction.NONE;
    }
    // Branches on the ordinal: 0 builds and adds the bubble, 1 removes it, 2 does nothing.
    // Reordering the BubbleSyncAction constants would change which branch runs.
    ordinal = bubbleSyncAction.ordinal();
    if (ordinal != 0) {
      if (ordinal == 1) {
        removeBubble();
      }
      else if (ordinal != 2) {
        Logger2.logUnreachable();
        return 0;
      }
    }
    else {
      // Checked again so that a bubble is never added twice.
      if (this.bubbleButton == null) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_home_bubble, null, false);
        // On a failed inflate it returns without stopping the service or adding a view.
        if (inflate == null) {
          Errors.reportMissing("rootView");
          return 0;
        }
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.home_bubble_size);
        int edgeMargin = getResources().getDimensionPixelSize(R.dimen.home_bubble_edge_margin);
        Rect screenBounds = getScreenBounds();
        int width = screenBounds.width();
        int height = screenBounds.height();
        AldeniaApplication aldeniaApplication2 = this.aldeniaApplication;
        if (aldeniaApplication2 == null) {
          CoroutineUtils.requireInitialized("homeBubble");
          throw null;
        }
        SharedPreferences sharedPreferences = (SharedPreferences) aldeniaApplication2.getComponent().bubblePosition.reader.preferences.value;
        RelativePosition relativePosition1 = null;
        // A stored position is used only when both keys exist, so a half-written pair falls back
        // to the default position.
        RelativePosition relativePosition2 = (!sharedPreferences.contains("home_bubble_x") || !sharedPreferences.contains("home_bubble_y")) ? null : new RelativePosition(sharedPreferences.getFloat("home_bubble_x", 0.0f), sharedPreferences.getFloat("home_bubble_y", 0.5f));
        int freeWidth = width - dimensionPixelSize;
        int maxX = freeWidth < 0 ? 0 : freeWidth;
        int freeHeight = height - dimensionPixelSize;
        // For example, on a 1080x2400 screen with a 144 px bubble, maxX is 936 and maxY is 2256. A
        // stored (0.5, 0.25) places the bubble at (468, 564). With no stored position it sits at
        // the edge margin, clamped into 0 to 936, at y 1128, the vertical middle of the free
        // range.
        int maxY = freeHeight < 0 ? 0 : freeHeight;
        // Only use a stored position whose fractions lie inside [0, 1].
        if (relativePosition2 != null && 0.0f <= relativePosition2.x && relativePosition2.x <= 1.0f && 0.0f <= relativePosition2.y && relativePosition2.y <= 1.0f) {
          relativePosition1 = relativePosition2;
        }
        Offset offset = relativePosition1 == null
          ? new Offset(AppUtils.clampInt(edgeMargin, 0, maxX), AppUtils.clampInt(maxY / 2, 0, maxY))
          : new Offset((int) (relativePosition1.x * maxX), (int) (relativePosition1.y * maxY));
        // Application overlay window that is not focusable and does not block touches outside it.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(dimensionPixelSize, dimensionPixelSize, 2038, 296, -3);
        layoutParams.gravity = 8388659;
        layoutParams.x = offset.x;
        layoutParams.y = offset.y;
        // The holders are created fresh for each new bubble and shared by reference with
        // BubbleTouchListener, which also receives layoutParams and this service.
        int scaledTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        FloatHolder floatHolder = new FloatHolder();
        FloatHolder floatHolder2 = new FloatHolder();
        Ref.IntRef gestureState = new Ref.IntRef();
        Ref.IntRef gestureState2 = new Ref.IntRef();
        Ref.BooleanRef sessionState = new Ref.BooleanRef();
        final ImageButton imageButton2 = (ImageButton) inflate;
        BubbleTouchListener bubbleTouchListener = new BubbleTouchListener(floatHolder, floatHolder2, gestureState, layoutParams, gestureState2, sessionState, scaledTouchSlop, this);
        imageButton2.setOnTouchListener(bubbleTouchListener);
        imageButton2.setOnClickListener(new ItemClickListener(this, (byte) 4));
        Object result;
        // Any addView failure is caught as a Failure result. bubbleButton is set only after a
        // successful add, so a failure leaves it null and stops the service.
        try {
          WindowManager windowManager = this.windowManager;
          if (windowManager == null) {
            CoroutineUtils.requireInitialized("windowManager");
            throw null;
          }
          windowManager.addView(imageButton2, layoutParams);
          this.bubbleButton = imageButton2;
          result = Unit.INSTANCE;
        }
        catch (Throwable error) {
          result = new Failure(error);
        }
        if (ResultUtils.exceptionOf(result) != null) {
          stopSelf();
        }
      }
    }
    // Every wanted state other than SHOW stops the service after syncing, so it stays running only
    // while the bubble should be visible.
    if (bubbleAction != bubbleAction2) {
      stopSelf();
    }
    // Every path that finishes normally, including the hide request, returns this same value.
    return 2;
  }
}
