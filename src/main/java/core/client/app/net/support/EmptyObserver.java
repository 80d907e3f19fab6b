/*
 * An RxJava Observer that does nothing on any signal, for calls whose outcome is not needed.
 */
package core.client.app.net.support;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Subscribes for the request's sake and ignores what comes back. */
public class EmptyObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    /**
     * Errors are dropped as well, so a failed request passes silently.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
