/*
 * Turns the fields filled in through its chained setters into an Android notification whose
 * expanded view shows a bitmap, with contents as the summary text. create() reads sound to choose
 * the default flags, the vibration pattern and, through getSoundPath, a custom sound URI. It then
 * builds the notification on the app's channel. create() writes its choices back into defaultValue
 * and vibrate, so getters called after it return the computed values, and a second call starts
 * from the flags the first one left.
 */
package com.syderel.cgv.movieapp.push.wrapper;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;

import java.util.Arrays;

public class BigPictureNotificationBuilder implements CGVNotificationBuilderInterface {

  private String  title;
  private String  contents;
  private String  bigText;
  private PendingIntent pendingIntent;
  private String  ticker;
  private String  sound;
  private String  groupCode;
  /**
   * Zero means no color: create() calls setColor only for a nonzero value, so a color whose int
   * value is 0 can't be applied.
   */
  private int mNotificationColor = 0;

  private Bitmap bitmap;

  private int     smallIcon;

  private int     defaultValue;

  private long    time;

  private long[]  vibrate;

  private Context context;

  public BigPictureNotificationBuilder(Context context) {
    this.context = context;
    this.vibrate = new long[] {500, 100, 500, 100};
  }

  @Override
  public Notification create() {
    CJLog.d(getClass().getSimpleName(), "pjcLog / BigPictureNotificationBuilder / create");

    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.cgv_notification_channel_id));

    // Lights are requested on every path; the sound and vibrate bits are chosen below.
    defaultValue |= NotificationCompat.DEFAULT_LIGHTS;

    if (!StringUtil.isNullOrEmpty(sound)) {
      // "default" uses the system sound through DEFAULT_SOUND, and any other non-empty name
      // becomes an android.resource URI built by getSoundPath.
      if (sound.equals("default")) {
        defaultValue |= NotificationCompat.DEFAULT_SOUND;
      } else {
        builder.setSound(getSoundPath());
      }
    } else {

      this.vibrate = new long[] {0};
    }

    // The pattern depends on sound alone. Example: a name containing "sound_0" gives {0}, and any
    // other name, or none, gives {500, 100, 500, 100}.
    this.vibrate = getVibratePattern();

    // 커스텀 알림음이면 기본 사운드는 빼고 진동/라이트만 사용
    if( StringUtil.isCustomNotificationSound(sound)) {
      defaultValue = (defaultValue & ~NotificationCompat.DEFAULT_SOUND) | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS;
    } else {
      // Any sound that isCustomNotificationSound rejects gets the system default sound, vibration
      // and lights.
      defaultValue |= NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS;
    }
    // A {0} pattern drops DEFAULT_VIBRATE, so the silent pattern passed to setVibrate is the one
    // applied rather than the default vibration.
    if (this.vibrate.length == 1 && this.vibrate[0] == 0) {
      defaultValue &= ~NotificationCompat.DEFAULT_VIBRATE;
    }

    builder.setContentTitle(title);
    builder.setContentText(contents);
    builder.setTicker(ticker);
    builder.setVibrate (this.vibrate);
    builder.setWhen (time);

    builder.setDefaults(defaultValue);

    // Tapping runs pendingIntent and dismisses the notification.
    builder.setAutoCancel(true);
    builder.setSmallIcon(smallIcon);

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

    // The expanded view shows the bitmap as the big picture, with contents repeated as its summary
    // line.
    return new NotificationCompat.BigPictureStyle(builder).setSummaryText(contents).bigPicture(bitmap).build();

  }

  /**
   * Returns null when sound is null, empty or "default". Otherwise it builds a URI under the app's
   * package: a name containing "sound_1" appends the integer id of R.raw.sound_1, a custom name
   * appends raw/ plus the name, and any other name leaves only the package root. If parsing
   * throws, a fixed system notification sound path is used instead.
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

  /**
   * Only a name containing "sound_0" yields the single-zero pattern, which create() reads as no
   * vibration.
   */
  private long[] getVibratePattern()
  {
    if(!StringUtil.isNullOrEmpty(sound) && sound.contains("sound_0"))
      return new long[] {0};

    return new long[] {500, 100, 500, 100};
  }

  @Override
  public String toString() {
    return "BigPictureNotificationBuilder{" +
        "title='" + title + '\'' +
        ", contents='" + contents + '\'' +
        ", bigText='" + bigText + '\'' +
        ", ticker='" + ticker + '\'' +
        ", sound='" + sound + '\'' +
        ", smallIcon=" + smallIcon +
        ", defaultValue=" + defaultValue +
        ", time=" + time +
        ", vibrate=" + Arrays.toString(vibrate) +
        '}';
  }

  public String getBigText() {
    return bigText;
  }

  public Bitmap getBitmap() {
    return bitmap;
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

  public BigPictureNotificationBuilder setBigText(String bigText) {
    this.bigText = bigText;
    return this;
  }

  public BigPictureNotificationBuilder setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
    return this;
  }

  public BigPictureNotificationBuilder setContents(String contents) {
    this.contents = contents;
    return this;
  }

  public BigPictureNotificationBuilder setDefaultValue(int defaultValue) {
    this.defaultValue = defaultValue;
    return this;
  }

  /**
   * Unlike the other setters it returns void, so it can't be chained.
   */
  public void setGroupCode(String groupCode) {
    this.groupCode = groupCode;
  }

  public BigPictureNotificationBuilder setNotificationColor(int notificationColor) {
    mNotificationColor = notificationColor;
    return this;
  }

  public BigPictureNotificationBuilder setPendingIntent(PendingIntent pendingIntent) {
    this.pendingIntent = pendingIntent;
    return this;
  }

  public BigPictureNotificationBuilder setSmallIcon(int smallIcon) {
    this.smallIcon = smallIcon;
    return this;
  }

  public BigPictureNotificationBuilder setSound(String sound) {
    this.sound = sound;
    return this;
  }

  public BigPictureNotificationBuilder setTicker(String ticker) {
    this.ticker = ticker;
    return this;
  }

  public BigPictureNotificationBuilder setTime(long time) {
    this.time = time;
    return this;
  }

  public BigPictureNotificationBuilder setTitle(String title) {
    this.title = title;
    return this;
  }

  /**
   * create() replaces this pattern with getVibratePattern(), so a value set here is returned only
   * by getVibrate and toString until create runs.
   */
  public BigPictureNotificationBuilder setVibrate(long[] vibrate) {
    this.vibrate = vibrate;
    return this;
  }
}
