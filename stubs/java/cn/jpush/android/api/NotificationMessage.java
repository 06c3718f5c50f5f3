// Stand-in for the JPush client SDK's NotificationMessage (SDK not served here).
package cn.jpush.android.api;

/** A notification: title, content and extras (JSON text). */
public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationTitle='" + notificationTitle + "', notificationContent='"
                + notificationContent + "', notificationExtras='" + notificationExtras + "'}";
    }
}
