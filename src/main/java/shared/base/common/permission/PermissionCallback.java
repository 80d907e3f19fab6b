/*
 * PermissionHelper calls exactly one of these for each request, or each return from the settings
 * page, that has a callback.
 */
package shared.base.common.permission;

public interface PermissionCallback {
    void onGranted();

    /** ask: the user may be asked again; cantAsk: the user said never to ask. */
    void onDenied(boolean ask, boolean cantAsk);
}
