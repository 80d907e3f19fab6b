/*
 * Splash screen events: each listener must handle onClose, while clicks do nothing unless
 * overridden.
 */
package app.ad.listener;

public interface SplashListener {
    default void onClick() {
    }

    void onClose();
}
