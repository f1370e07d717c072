/*
 * Holds two permission name strings: the wake lock permission and the app's own cloud-to-device
 * message permission.
 */
package unnamed;

public final class Permissions {
    public static final String WAKE_LOCK_PERMISSION = "android.permission.WAKE_LOCK";
    public static final String C2D_MESSAGE_PERMISSION = "com.solmevex.sufilegends.permission.C2D_MESSAGE";
}
