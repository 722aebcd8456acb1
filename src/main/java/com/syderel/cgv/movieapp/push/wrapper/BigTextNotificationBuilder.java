/*
 * Builds an Android notification whose expanded view shows long text, from fields filled in
 * through chained setters; create() is the one method that turns them into a Notification. The
 * sound name decides the default flags, a custom sound URI from getSoundPath, and whether
 * vibration is silenced. Unlike BigPictureNotificationBuilder, a pattern given through setVibrate
 * is kept unless sound is empty or contains "sound_0". create() writes the computed flags and
 * pattern back into its fields, so a repeated call starts from them.
 */
package com.syderel.cgv.movieapp.push.wrapper;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;

import java.util.Arrays;

public class BigTextNotificationBuilder implements CGVNotificationBuilderInterface {

  private String  title;
  private String  contents;
  private String  bigText;
  private PendingIntent pendingIntent;
  private String  ticker;
  private String  sound;
  private String  groupCode;
  /**
   * Zero means no override, and the black color resource set in create() stays.
   */
  private int mNotificationColor = 0;

  private int     smallIcon;

  private int     defaultValue;

  private long    time;

  private long[]  vibrate;

  private Context context;

  public BigTextNotificationBuilder(Context context) {
    this.context = context;
    this.vibrate = new long[] {500, 100, 500, 100};
  }

  @Override
  public Notification create() {
    CJLog.d(getClass().getSimpleName(), "pjcLog / BigTextNotificationBuilder / create");

    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.cgv_notification_channel_id));

    // Lights are requested on every path; the sound and vibrate bits are chosen below.
    defaultValue |= NotificationCompat.DEFAULT_LIGHTS;

    if (!StringUtil.isNullOrEmpty(sound)) {
      // "default" maps to DEFAULT_SOUND, and any other non-empty name gets a resource URI from
      // getSoundPath.
      if (sound.equals("default")) {
        defaultValue |= NotificationCompat.DEFAULT_SOUND;
      } else {
        builder.setSound(getSoundPath());
      }
    } else {
      // With no sound name, the pattern becomes {0}, replacing both the constructor's pattern and
      // any value from setVibrate.
      this.vibrate = new long[] {0};
    }

    // 커스텀 알림음이면 기본 사운드는 빼고 진동/라이트만 사용
    if( StringUtil.isCustomNotificationSound(sound)) {
      defaultValue = (defaultValue & ~NotificationCompat.DEFAULT_SOUND) | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS;
    } else {
      // Any sound that isCustomNotificationSound rejects gets the system default sound, vibration
      // and lights.
      defaultValue |= NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS;
    }
    // A sound name containing "sound_0" replaces the pattern that reaches setVibrate with
    // {0}, which means no vibration. That, or a {0} pattern already set (as for no sound),
    // clears DEFAULT_VIBRATE, which would otherwise vibrate in spite of it.
    if (Arrays.equals(this.vibrate, new long[] {0}) || (!StringUtil.isNullOrEmpty(sound) && sound.contains("sound_0"))) {
      this.vibrate = new long[] {0};
      defaultValue &= ~NotificationCompat.DEFAULT_VIBRATE;
    }

    builder.setContentTitle(title);
    builder.setContentText(contents);
    builder.setTicker(ticker);
    builder.setVibrate(this.vibrate);
    builder.setWhen(time);

    builder.setDefaults(defaultValue);

    // Tapping runs pendingIntent and dismisses the notification.
    builder.setAutoCancel(true);
    builder.setSmallIcon(smallIcon);
    // Black is the base accent color; a nonzero color given through setNotificationColor replaces
    // it a few steps later.
    builder.setColor(context.getResources().getColor(R.color.solid_black));

    builder.setPriority(NotificationCompat.PRIORITY_MAX);

    builder.setContentIntent(pendingIntent);

    if( getNotificationColor() != 0 ) {
      builder.setColor(getNotificationColor());
    }

    // Only a non-empty group code puts the notification in a group with others of the same code.
    if (!StringUtil.isNullOrEmpty(getGroupCode())) {
      builder.setGroup(getGroupCode());
    }

    CJLog.d(getClass().getSimpleName(), "pjcLog / BigPictureNotificationBuilder / create / 아이콘 뱃지 카운터 표시");

    // The expanded text is bigText, or contents when no long text is set.
    return new NotificationCompat.BigTextStyle(builder).bigText(StringUtil.isNullOrEmpty(bigText) ? contents : bigText).build();

  }

  /**
   * Returns null when sound is null, empty or "default". Otherwise it builds a URI under the app's
   * package: "sound_1" names append the integer id of R.raw.sound_1, custom names append raw/ plus
   * the name, and other names leave only the root. If parsing throws, a fixed system sound path is
   * used.
   */
  private Uri getSoundPath( )
  {
    Uri uri = null;
    if( sound != null && sound.length() > 0 )
    {
      if( !sound.equals("default"))
      {
        String soundPath = "android.resource://" + context.getPackageName() + "/";
        if(sound.contains("sound_1"))
          soundPath += R.raw.sound_1;
        else if( StringUtil.isCustomNotificationSound(sound))
        {
          soundPath += "raw/"+sound;
        }
        try
        {
          uri = Uri.parse(soundPath);
        } catch( Exception e )
        {
          e.printStackTrace ();
          uri = Uri.parse("/system/media/audio/notifications/20_Cloud.ogg");
        }
      }
    }
    return uri;
  }

  @Override
  public String toString() {
    return "BigTextNotificationBuilder{" +
        "title='" + title + '\'' +
        ", contents='" + contents + '\'' +
        ", bigText='" + bigText + '\'' +
        ", ticker='" + ticker + '\'' +
        ", sound='" + sound + '\'' +
        ", vibrate=" + Arrays.toString(vibrate) +
        ", smallIcon=" + smallIcon +
        ", defaultValue=" + defaultValue +
        ", time=" + time +
        '}';
  }

  public String getBigText() {
    return bigText;
  }

  public String getContents() {
    return contents;
  }

  public int getDefaultValue() {
    return defaultValue;
  }

  public String getGroupCode() {
    return groupCode;
  }

  public int getNotificationColor() {
    return mNotificationColor;
  }

  public int getSmallIcon() {
    return smallIcon;
  }

  public String getSound() {
    return sound;
  }

  public String getTicker() {
    return ticker;
  }

  public long getTime() {
    return time;
  }

  public String getTitle() {
    return title;
  }

  public long[] getVibrate() {
    return vibrate;
  }

  public BigTextNotificationBuilder setBigText(String bigText) {
    this.bigText = bigText;
    return this;
  }

  public BigTextNotificationBuilder setContents(String contents) {
    this.contents = contents;
    return this;
  }

  public BigTextNotificationBuilder setDefaultValue(int defaultValue) {
    this.defaultValue = defaultValue;
    return this;
  }

  /**
   * Unlike the other setters it returns void, so it can't be chained.
   */
  public void setGroupCode(String groupCode) {
    this.groupCode = groupCode;
  }

  public BigTextNotificationBuilder setNotificationColor(int notificationColor) {
    mNotificationColor = notificationColor;
    return this;
  }

  public BigTextNotificationBuilder setPendingIntent(PendingIntent pendingIntent) {
    this.pendingIntent = pendingIntent;
    return this;
  }

  public BigTextNotificationBuilder setSmallIcon(int smallIcon) {
    this.smallIcon = smallIcon;
    return this;
  }

  public BigTextNotificationBuilder setSound(String sound) {
    this.sound = sound;
    return this;
  }

  public BigTextNotificationBuilder setTicker(String ticker) {
    this.ticker = ticker;
    return this;
  }

  public BigTextNotificationBuilder setTime(long time) {
    this.time = time;
    return this;
  }

  public BigTextNotificationBuilder setTitle(String title) {
    this.title = title;
    return this;
  }

  /**
   * create() keeps this pattern unless sound is empty or contains "sound_0", in which case {0}
   * replaces it.
   */
  public BigTextNotificationBuilder setVibrate(long[] vibrate) {
    this.vibrate = vibrate;
    return this;
  }
}
