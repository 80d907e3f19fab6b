/*
 * Keeps a process-wide IdProvider in a static field that only the constructor fills. getService
 * calls factory.get() while the field is unset and then returns the field, which stays null unless
 * a qualifying bundle was seen.
 */
package app.home;

import android.os.Bundle;

import app.ui.click.IdProvider;
import app.theme.ThemeColorProvider;
import core.shared.kit.factory.BundleFactory;

public class ServiceLocator {
    public static IdProvider service;
    public static BundleFactory<ServiceLocator> factory = new BundleFactory<ServiceLocator>() {
        @Override
        public ServiceLocator create(Bundle bundle) {
            return new ServiceLocator(bundle);
        }
    };
    public static IdProvider getService() {
        if (service == null) factory.get();
        return service;
    }

    public ServiceLocator(Bundle argument) {
        // Installs the provider only for a non-null bundle whose "status_ui_for_bundle" flag is
        // false or absent; a null bundle leaves service as it was.
        boolean shield = argument != null && !argument.getBoolean("status_ui_for_bundle");
        if (!shield) return;

        // 没有对重复装饰做特殊处理，以最后一次装饰结果为准。
        // 如果想只装饰一次，请检测装饰结果是否为空
        service = new ThemeColorProvider();
    }

}
