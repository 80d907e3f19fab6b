/*
 * Manages an h5Resource directory under the app's external cache directory, created when the
 * single instance is first built, and deletes directories without blocking the main thread. The
 * JVM creates that instance on first access to InstanceHolder, which is the first getInstance
 * call. clearCache removes this directory, while clearAll removes StoragePaths.rootDir.
 */
package app.home.deeplink;

import android.os.Looper;
import android.text.TextUtils;

import lib.base.kit.util.ThreadUtils;
import lib.base.kit.util.Task;
import core.shared.kit.helper.FileUtils;
import core.shared.kit.helper.storage.StoragePaths;

import com.android.base.application.BaseApp;

import java.io.File;

/**
 * H5 资源缓存目录管理
 */
public class H5ResourceCache {

    /**
     * 缓存目录路径
     */
    public final String cacheDir;

    /**
     * 实例持有者（静态内部类实现单例）
     */
    public static class InstanceHolder {
        public static H5ResourceCache instance = new H5ResourceCache();
    }

    /**
     * 获取单例实例
     */
    public static H5ResourceCache getInstance() {
        return InstanceHolder.instance;
    }

    public H5ResourceCache() {
        // Computed once; the directory is created right here, so it exists for later callers
        // unless something deletes it.
        cacheDir = BaseApp.instance().getExternalCacheDir() + File.separator + "h5Resource";
        ensureCacheDir();
    }

    /**
     * 确保缓存目录存在
     */
    public final void ensureCacheDir() {
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 清除所有缓存资源
     */
    public void clearAll() {
        deleteDir(StoragePaths.rootDir);
    }

    /**
     * 删除指定目录及其所有内容，主线程调用时转到后台执行
     * @param directoryName 要删除的目录路径
     */
    public void deleteDir(final String directoryName) {
        // A null or empty path is ignored.
        if (TextUtils.isEmpty(directoryName)) {
            return;
        }
        try {
            // On the main thread the deletion is queued through ThreadUtils and this method
            // returns before the files are gone; on other threads it deletes synchronously. The
            // catch covers only scheduling or synchronous failures, not errors inside the queued
            // task.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ThreadUtils.execute(new Task() {
                    @Override
                    public void run() {
                        FileUtils.delete(new File(directoryName));
                    }
                });
            } else {
                FileUtils.delete(new File(directoryName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除缓存目录
     */
    public void clearCache() {
        deleteDir(getCacheDir());
    }

    /**
     * 获取缓存目录路径
     */
    public String getCacheDir() {
        return cacheDir;
    }
}
