/*
 * Builds, posts and cancels the alarm app's notifications: the ringing alarm (posted as a plain
 * notification or as a service's foreground notification), the snooze countdown, the
 * upcoming-alarm reminder and the missed-alarm notice. Three injected NotificationCompat builders
 * are held as fields and reused, so each show method resets what an earlier call may have left on
 * its builder before building. Notification ids come from hashCode of the alarm id (the reminder
 * adds a suffix first), which lets the cancel methods find what the show methods posted. Each show
 * method creates its channel first. Missed-alarm notices share GROUP_ID with a summary that
 * updateSummaryNotification keeps aimed at the remaining member with the lowest sort key.
 */
package com.mk.awake.alarm_splash.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import app.theme.DateTimeUtils;

import com.mk.awake.R;
import com.mk.awake.alarm_splash.AlarmSplashActivity;
import com.mk.awake.bases.BaseApp;
import com.mk.awake.data.models.Alarm;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Objects;

import logging.AppLogger;

public final class AlarmNotifications {

  /** Group of the missed alarm notifications and their summary. */
  private static final String GROUP_ID = "10";

  public static final Companion Companion = new Companion();
    private Context context;
    private NotificationManager notificationManager;
    /**
     * Shared by showAlarmNotification, showForegroundNotification and showSnoozeNotification; the
     * snooze path turns on the chronometer and a sort key, so the other two reset both.
     */
    private NotificationCompat.Builder notification;
    /**
     * Used only by showMissedAlarmNotification, which overwrites its title, text, time, group and
     * delete intent on each call.
     */
    private NotificationCompat.Builder missedNotification;
    /**
     * Used by showReminderNotification2, which clears its actions before adding the single dismiss
     * action.
     */
    private NotificationCompat.Builder reminderNotification;

  public AlarmNotifications(Context app, NotificationManager manager, NotificationCompat.Builder notification, NotificationCompat.Builder missedNotification, NotificationCompat.Builder reminderNotification) {
    this.context = app;
    this.notificationManager = manager;
    this.notification = notification;
    this.missedNotification = missedNotification;
    this.reminderNotification = reminderNotification;
  }

  private void createMissedAlarmChannel() {
    // Channels exist only on API 26 and up; below that the channel id given to a builder has no
    // effect.
    if (Build.VERSION.SDK_INT >= 26) {

      NotificationChannel missedAlarmChannel = new NotificationChannel("channel_alarm_missed_id", BaseApp.Companion.getCtx().getString(R.string.notification_channel_alarms_missed), NotificationManager.IMPORTANCE_DEFAULT);
      missedAlarmChannel.setBypassDnd(true);

      notificationManager.createNotificationChannel(missedAlarmChannel);
    }
  }

  private void createAlarmChannel() {
    if (Build.VERSION.SDK_INT >= 26) {

      NotificationChannel alarmChannel = new NotificationChannel("channel_alarm_id", BaseApp.Companion.getCtx().getString(R.string.notification_channel_alarms), NotificationManager.IMPORTANCE_DEFAULT);
      // The ringing alarm's channel plays no sound of its own.
      alarmChannel.setSound(null, null);
      alarmChannel.setBypassDnd(true);

      notificationManager.createNotificationChannel(alarmChannel);
    }
  }

  private void createReminderChannel() {
    if (Build.VERSION.SDK_INT >= 26) {
      NotificationChannel reminderChannel = new NotificationChannel("channel_alarm_reminder_id", BaseApp.Companion.getCtx().getString(R.string.notification_channel_alarms_upcoming), NotificationManager.IMPORTANCE_DEFAULT);
      reminderChannel.setBypassDnd(true);

      notificationManager.createNotificationChannel(reminderChannel);
    }
  }

  /** Returns the first active ongoing notification of the given group. **/
  private Notification findOngoingNotification(String group) {
    // Returns the first match in the order getActiveNotifications lists them, or null if none;
    // updateSummaryNotification uses it to look for an existing summary.
    StatusBarNotification[] notifications = notificationManager.getActiveNotifications();

    for(StatusBarNotification notification : notifications) {
      Notification n = notification.getNotification();

      if (isOngoing(n) && Objects.equals(group, n.getGroup())) {
        return n;
      }
    }

    return null;
  }

  private PendingIntent reminderPendingIntent(Context ctx, String alarmId, String time) {
    // Fixed request code; with FLAG_UPDATE_CURRENT a later call whose intent matches replaces the
    // extras of the existing PendingIntent, and on API 31 and up it is also immutable.
    return PendingIntent.getBroadcast(ctx, 2147483324, AlarmSplashReceiver.Companion.getCancelIntent(ctx, alarmId, time), Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
  }

  private PendingIntent closeAlarmIntent(Alarm alarm, Context ctx) {
    // The action is the alarm id, so even with a fixed request code each alarm gets its own
    // broadcast; extras take no part in the match, so the command extra is updated in place.
    Intent closeAlarmIntent = new Intent(alarm.getId()).putExtra("arg_unlock_necessary", true).putExtra("arg_update_command", ServiceCommand.CLOSE_ALARM);
    return PendingIntent.getBroadcast(ctx, 2147483627,closeAlarmIntent, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
  }

  private PendingIntent cancelSnoozeIntent(Alarm alarm, Context ctx, int id) {
    // Different request codes keep this, the snooze and the close PendingIntents apart, although
    // all three carry the alarm id as action.
    Intent cancelSnooze = new Intent(alarm.getId()).putExtra("arg_update_command", ServiceCommand.CANCEL_SNOOZE_PHASE);
    return PendingIntent.getBroadcast(ctx, id, cancelSnooze, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
  }

  /** Returns the non-ongoing notification of the group with the lowest sort key, ignoring the one with clearId. **/
  private Notification findOtherNotification(String group, int clearId, Notification initialNotification) {
    // With a null start the first matching notification is taken; after that a candidate replaces
    // the current pick only if its sort key is non-null and strictly lower, so ties keep the
    // earlier one.
    Notification firstActiveNotification = initialNotification;
    StatusBarNotification[] notifications = notificationManager.getActiveNotifications();

    for(StatusBarNotification sbn : notifications) {
      Notification notification = sbn.getNotification();

      // clearId keeps the notification being cancelled from becoming the summary's target; callers
      // that cancel nothing pass -1.
      if (!isOngoing(notification) && Objects.equals(group, notification.getGroup()) && sbn.getId() != clearId) {

        if (firstActiveNotification != null) {

          if (notification.getSortKey() == null) {
            continue;
          }

          String sortKey = notification.getSortKey();
          String firstKey = firstActiveNotification.getSortKey();

          // Plain string order: a key with the "MISSED " prefix compares after any key starting
          // with a digit, because 'M' sorts above '0' to '9'.
          if (sortKey.compareTo(firstKey) >= 0) {
            continue;
          }
        }

        firstActiveNotification = notification;
      }
    }

    return firstActiveNotification;
  }

  /**
   * The request code comes from the alarm id, so each alarm gets its own PendingIntent; the action
   * is fixed.
   */
  private PendingIntent alarmActivityIntent(Context ctx, Alarm alarm, boolean preview) {
    // Extras take no part in PendingIntent matching, so a later call for the same alarm overwrites
    // the alarm and preview extras of the existing PendingIntent; the activity gets the latest
    // preview flag.
    Intent intent = (new Intent(BaseApp.Companion.getCtx(), AlarmSplashActivity.class))
        .putExtra("alarm", alarm)
        .putExtra("preview", preview)
        .setAction("action_alarm")
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);

    PendingIntent pendingIntents = PendingIntent.getActivity(ctx, alarm.getId().hashCode(), intent, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

    return pendingIntents;
  }

  private PendingIntent snoozeIntent(Alarm alarm, Context ctx) {
    Intent snoozeIntent = new Intent(alarm.getId()).putExtra("arg_unlock_necessary", true).putExtra("arg_update_command", ServiceCommand.START_SNOOZE_PHASE);
    return PendingIntent.getBroadcast(ctx, 2147483638, snoozeIntent, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
  }

  private String formatTimeKey(Alarm alarm, boolean miss_alarm) {
    // Text has the form yyyy-MM-ddTHH:mm:ss, so for keys of this form string order follows time
    // order.
    String formatTime = DateTimeUtils.parseLocalDateTime(alarm.getTime()).format(DateTimeFormatter.ISO_DATE_TIME);
    if (miss_alarm) {
      formatTime = "MISSED " + formatTime;
    }
    return formatTime;
  }

  private boolean isOngoing(Notification notification) {
    // Tests bit 512 of the flags; the two find methods split a group on it, set-bit notifications
    // being summary candidates and the rest members.
    return (notification.flags & 512) == 512;
  }

  private void updateSummaryNotification(Context ctx, int clearId, Notification initialNotification) {
    // initialNotification is the starting candidate, so a notice just posted counts even if no
    // other member is found.
    Notification firstActiveNotification = findOtherNotification(GROUP_ID, clearId, initialNotification);

    // With no member left the summary is cancelled, so it does not stay on its own.
    if (firstActiveNotification == null) {
      notificationManager.cancel(2147483642);
      return;
    }

    Notification summary = findOngoingNotification(GROUP_ID);
    // An existing summary that already opens the same content intent is not reposted.
    if (summary != null && Objects.equals(summary.contentIntent, firstActiveNotification.contentIntent)) {
      return;
    }

    // The summary takes over the chosen member's content intent, so tapping it opens that member's
    // target.
    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(ctx, "channel_alarm_missed_id").setShowWhen(false).setContentIntent(firstActiveNotification.contentIntent)
        .setSmallIcon(R.drawable.ic_alarm)
        .setGroup(GROUP_ID)
        .setGroupSummary(true)
        .setPriority(1)
        .setCategory("alarm")
        .setVisibility(1)
        .setLocalOnly(true);

    summary = notificationBuilder.build();
    // Same fixed id as the cancel above, so each post replaces the previous summary.
    notificationManager.notify(2147483642, summary);
  }

  public final void cancelNotification2(Context context, String alarmId) {
    AppLogger.Companion.log("cancelNotification() - Clear alarm with id: " + alarmId);
    // Same id as the ringing, snooze and missed notices of this alarm, so this cancels whichever
    // of them is showing.
    int notificationId = alarmId.hashCode();

    notificationManager.cancel(notificationId);
    // Passes the cancelled id so the summary is moved to a remaining member or removed.
    updateSummaryNotification(context, notificationId, null);
  }

  public final void cancelReminderNotification2(String alarmId) {
    AppLogger.Companion.log("cancelReminderNotification() - Cancel alarm with id: " + alarmId);
    // Must equal the id built in showReminderNotification2, or the reminder is not found.
    int id = (alarmId + "upcoming_alarm").hashCode();
    notificationManager.cancel(id);
  }

  public final void showMissedAlarmNotification2(Context ctx, Alarm alarm) {
    AppLogger.Companion.log("showMissedAlarmNotification() - Alarm with id: " + alarm.getId());

    createMissedAlarmChannel();
    int id = alarm.getId().hashCode();

    NotificationCompat.Builder missedAlarmNotification = missedNotification;
    StringBuilder sb = new StringBuilder().append(ctx.getString(R.string.alarm_missed_title));

    CharSequence alarmName = alarm.getName();
    // A null or empty name leaves the title as the resource text alone; otherwise " - " and the
    // name follow, e.g. "<title> - Work".
    boolean name_is_empty = alarmName == null || alarmName.length() == 0;
    StringBuilder name = sb.append(name_is_empty ? "" : " - " + alarm.getName());

    missedAlarmNotification.setContentTitle(name.toString());
    missedAlarmNotification.setContentText(DateTimeUtils.parseLocalDateTime(alarm.getTime()).format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)));
    missedAlarmNotification.setWhen(System.currentTimeMillis());
    int sdkVersion = Build.VERSION.SDK_INT;

    // The group is set only on API 24 and up; below that the notice stands alone.
    if (sdkVersion >= 24) {
      missedAlarmNotification.setGroup(GROUP_ID);
    }

    Intent dismiss = new Intent(alarm.getId());
    // Set below as the delete intent, so it fires when the user swipes the notice away.
    PendingIntent dismissIntent = PendingIntent.getService(ctx, id, dismiss, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

    missedAlarmNotification.setDeleteIntent(dismissIntent);
    Notification notification = missedAlarmNotification.build();

    notificationManager.notify(id, notification);
    // The just-built notice seeds the summary search; -1 excludes no id.
    updateSummaryNotification(ctx, -1, notification);
  }

  public final void showForegroundNotification(Service service, Alarm alarm, boolean preview) {
    // The upcoming reminder for this alarm is removed before the alarm rings.
    cancelReminderNotification2(alarm.getId());
    AppLogger.Companion.log("showNotification() - Alarm with id " + alarm.getId());
    createAlarmChannel();

    NotificationCompat.Builder notificationBuilder = this.notification;

    StringBuilder sb = new StringBuilder().append(service.getString(R.string.alarm));
    CharSequence alarmName = alarm.getName();
    boolean name_is_empty = alarmName == null || alarmName.length() == 0;
    StringBuilder name = sb.append(name_is_empty ? "" : " - " + alarm.getName());

    notificationBuilder.setContentTitle(name.toString());
    notificationBuilder.setContentText(DateTimeUtils.parseLocalDateTime(alarm.getTime()).format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)));
    // These three resets undo what showSnoozeNotification may have left on the shared builder.
    notificationBuilder.clearActions();
    notificationBuilder.setUsesChronometer(false);
    notificationBuilder.setWhen(System.currentTimeMillis());
    notificationBuilder.setSortKey(null);

    // The snooze button is added only when the alarm has no snooze challenges; the dismiss button
    // below follows the same rule with close challenges.
    if (alarm.getAuto().getSnoozeChallenges().isEmpty()) {
      PendingIntent snooze = snoozeIntent(alarm, service);
      notificationBuilder.addAction(R.drawable.ic_snooze, service.getString(R.string.snooze), snooze);
    }

    if (alarm.getAuto().getCloseChallenges().isEmpty()) {
      PendingIntent dismiss = closeAlarmIntent(alarm, service);
      notificationBuilder.addAction(R.drawable.ic_alarm_off, service.getString(R.string.dismiss), dismiss);
    }

    PendingIntent alarmIntent = alarmActivityIntent(service, alarm, preview);
    // One activity intent serves as both the full-screen intent and the tap target.
    notificationBuilder.setFullScreenIntent(alarmIntent, true);
    notificationBuilder.setContentIntent(alarmIntent);
    Notification notification = notificationBuilder.build();

    int notificationId = alarm.getId().hashCode();

    // Same id as showAlarmNotification and showSnoozeNotification use, so posting either for this
    // alarm replaces this foreground notification.
    service.startForeground(notificationId, notification);
  }

  public final void showReminderNotification2(Context ctx, String alarmId, String title, String time) {
    AppLogger.Companion.log("showReminderNotification() - Alarm with id: " + alarmId);

    createReminderChannel();

    NotificationCompat.Builder reminderNotification = this.reminderNotification;

    // The resource text and the title are joined by one space, even when title is empty.
    reminderNotification.setContentTitle((ctx.getString(R.string.notification_reminder_alarm) + " " ) + title);
    reminderNotification.setContentText(DateTimeUtils.parseLocalDateTime(time).format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)));
    reminderNotification.setWhen(System.currentTimeMillis());
    reminderNotification.clearActions();

    PendingIntent dismissIntent = reminderPendingIntent(ctx, alarmId, time);

    reminderNotification.addAction(R.drawable.ic_alarm_off, ctx.getString(R.string.dismiss), dismissIntent);

    if (Build.VERSION.SDK_INT >= 24) {

      // Group "8" keeps reminders out of GROUP_ID, so the summary refresh below does not count
      // them.
      reminderNotification.setGroup("8");
    }

    Notification notification = reminderNotification.build();

    int id = (alarmId + "upcoming_alarm").hashCode();
    notificationManager.notify(id, notification);
    updateSummaryNotification(ctx, -1, null);
  }

  public final void showSnoozeNotification(Context ctx, Alarm alarm) {
    int id = alarm.getId().hashCode();

    createAlarmChannel();

    NotificationCompat.Builder notificationBuilder = this.notification;

    notificationBuilder.setUsesChronometer(true);
    String sortKey = formatTimeKey(alarm, false);
    notificationBuilder.setSortKey(sortKey);

    StringBuilder sb = new StringBuilder().append(ctx.getString(R.string.snoozing_alarm));

    CharSequence alarmName = alarm.getName();
    boolean name_is_empty = alarmName == null || alarmName.length() == 0;

    StringBuilder name = sb.append(name_is_empty ? "" : " - " + alarm.getName());

    notificationBuilder.setContentTitle(name.toString());
    notificationBuilder.setContentText(DateTimeUtils.parseLocalDateTime(alarm.getTime()).format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)));
    // getSnoozeTime is added to a millisecond clock, so it is read as milliseconds.
    notificationBuilder.setWhen(System.currentTimeMillis() + alarm.getAuto().getSnoozeTime());
    notificationBuilder.clearActions();

    PendingIntent cancelSnooze = cancelSnoozeIntent(alarm, ctx, id);

    notificationBuilder.addAction(R.drawable.ic_ring, ctx.getString(R.string.dismiss_snooze), cancelSnooze);

    PendingIntent alarmIntent = alarmActivityIntent(ctx, alarm, false);

    notificationBuilder.setFullScreenIntent(alarmIntent, true);
    notificationBuilder.setContentIntent(alarmIntent);
    Notification notification = notificationBuilder.build();

    // Posted under the alarm's id, replacing any ringing notification of the same alarm.
    notificationManager.notify(id, notification);
  }

  /**
   * Same content as showForegroundNotification, but posted with notify rather than
   * startForeground, and the reminder is not cancelled.
   */
  public final void showAlarmNotification(Context ctx, Alarm alarm, boolean preview) {
    int id = alarm.getId().hashCode();

    createAlarmChannel();

    NotificationCompat.Builder notificationBuilder = this.notification;

    StringBuilder sb = new StringBuilder().append(ctx.getString(R.string.alarm));
    CharSequence alarmName = alarm.getName();
    boolean name_is_empty = alarmName == null || alarmName.length() == 0;
    StringBuilder name = sb.append(name_is_empty ? "" : " - " + alarm.getName());

    notificationBuilder.setContentTitle(name.toString());
    notificationBuilder.setContentText(DateTimeUtils.parseLocalDateTime(alarm.getTime()).format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)));
    notificationBuilder.clearActions();
    notificationBuilder.setUsesChronometer(false);
    notificationBuilder.setWhen(System.currentTimeMillis());
    notificationBuilder.setSortKey(null);

    if (alarm.getAuto().getSnoozeChallenges().isEmpty()) {

      PendingIntent snooze = snoozeIntent(alarm, ctx);
      notificationBuilder.addAction(R.drawable.ic_snooze, ctx.getString(R.string.snooze), snooze);
    }

    if (alarm.getAuto().getCloseChallenges().isEmpty()) {

      PendingIntent dismiss = closeAlarmIntent(alarm, ctx);
      notificationBuilder.addAction(R.drawable.ic_alarm_off, ctx.getString(R.string.dismiss), dismiss);
    }

    PendingIntent alarmIntent = alarmActivityIntent(ctx, alarm, preview);

    notificationBuilder.setFullScreenIntent(alarmIntent, true);
    notificationBuilder.setContentIntent(alarmIntent);
    Notification notification = notificationBuilder.build();

    notificationManager.notify(id, notification);
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
