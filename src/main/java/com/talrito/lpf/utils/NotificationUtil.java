/*
 * Shows one ongoing status notification whose custom layout displays a caller-given text, and
 * removes notifications. getInstance keeps a single instance built from the first context passed.
 * showNotification builds the notification with the builder settings for the running API level and
 * posts it under NOTIFICATION_ID, so each call replaces the previous one. Tapping it opens
 * MainActivity through getDefaultIntent, and getContentView supplies the collapsed and expanded
 * layouts.
 */
package com.talrito.lpf.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.talrito.lpf.R;
import com.talrito.lpf.ui.activity.MainActivity;

public class NotificationUtil {
    /**
     * This id is fixed, so repeated showNotification calls update one notification rather than
     * stacking new ones.
     */
    public static final int NOTIFICATION_ID = 10004;
    private Context mContext;
    private static NotificationUtil single;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private Notification notification;

    /**
     * 单例实例化NotificationUtil
     */
    public static NotificationUtil getInstance(Context context) {
        if (single == null) {
            single = new NotificationUtil(context);
        }
        return single;
    }
    /**
     * NotificationUtil-Constructor
     */
    public NotificationUtil(Context context) {
        mContext = context;

        //获得系统通知管理器
        notificationManager =
                (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 取消所有通知
     */
    public void cancelNotification() {
        // Cancels every notification this app has posted, not only NOTIFICATION_ID.
        notificationManager.cancelAll();
    }

    /**
     * 显示通知
     */
    public  void showNotification(String content) {
        String channelId = mContext.getPackageName()+"channel1";
        // From API 26 a notification must belong to a channel, so one is created here and set up
        // without lights, vibration or sound.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, mContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("通知栏");
            notificationChannel.enableLights(false);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(false);
            notificationChannel.enableLights(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
            // An ongoing notification cannot be swiped away by the user, so cancelNotification is
            // the way to remove it here.
            builder = new NotificationCompat.Builder(mContext,channelId)
                    .setSmallIcon(R.mipmap.icon_lpf_r)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(getDefaultIntent(PendingIntent.FLAG_UPDATE_CURRENT))
                    .setCustomBigContentView(getContentView(true,content))
                    .setCustomContentView(getContentView(false,content))
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setDefaults(8)
                    .setTicker("")
                    .setOngoing(true)
                    .setChannelId(notificationChannel.getId());
            notification = builder.build();
        } else if (Build.VERSION.SDK_INT >= 16) {
            // Below API 26 the channel id given to the builder is not used, and the same settings
            // apply without a channel.
            builder = new NotificationCompat.Builder(mContext,channelId)
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(8)
                    .setSmallIcon(R.mipmap.icon_lpf_r)
                    .setContentIntent(getDefaultIntent(PendingIntent.FLAG_UPDATE_CURRENT))
                    .setCustomBigContentView(getContentView(true,content))
                    .setCustomContentView(getContentView(false,content))
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setTicker("")
                    .setOngoing(true);
            notification = builder.build();
        } else {
            // Before API 16 there is no expanded layout, so only the collapsed view is set as the
            // content.
            builder = new NotificationCompat.Builder(mContext,channelId)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.icon_lpf_r)
                    .setDefaults(8)
                    .setContentIntent(getDefaultIntent(PendingIntent.FLAG_UPDATE_CURRENT))
                    .setContent(getContentView(false,content))
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setTicker("")
                    .setOngoing(true);
            notification = builder.build();
        }
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * 点击通知的事件
     */
    private PendingIntent getDefaultIntent(int flags) {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("debug_msg", "");
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on each call.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 1, intent, flags);
        return pendingIntent;
    }

    /**
     * 自定义通知
     */
    private RemoteViews getContentView(boolean isBigView, String content) {
        // true picks notification_layout_1 for the expanded view and false picks
        // notification_layout_2. Both layouts must contain money_text, which receives content.
        RemoteViews contentView = new RemoteViews(mContext.getPackageName(), isBigView?R.layout.notification_layout_1:R.layout.notification_layout_2);
        contentView.setTextViewText(R.id.money_text,content);
        return contentView;
    }
}
