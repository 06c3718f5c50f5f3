// Stand-in for the JPush client SDK's CustomMessage (SDK not served here).
package cn.jpush.android.api;

/** A custom (pass-through) message: its text and its extra (JSON text). */
public class CustomMessage {
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "', extra='" + extra + "'}";
    }
}
