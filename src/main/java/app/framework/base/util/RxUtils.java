/*
 * Shared scheduling for Rx chains: apply it with compose so work runs on the io threads and
 * subscribers are called on the main thread.
 */
package app.framework.base.util;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /** Works on the io threads, answers on the main thread. */
    public static <T> ObservableTransformer<T, T> schedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
