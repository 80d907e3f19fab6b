/*
 * Base Rx observer for single-result requests: it passes the first value to onSuccess and turns
 * any error into an ApiException for shared handling. An optional CompositeDisposable tracks the
 * subscription: onSubscribe adds it, and onComplete, onError or the first onNext remove it through
 * dispose. Subclasses implement onSuccess and may override onStart or onApiError; the Observer
 * callbacks themselves are final.
 */
package app.net.support;

import app.framework.base.net.error.ApiExceptionConverter;

import io.reactivex.internal.util.EndConsumerHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.android.base.net.exception.ApiException;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class BaseObserver<VM> implements Observer<VM> {
    public CompositeDisposable disposables;
    public Disposable disposable;

    public BaseObserver() {
    }

    public BaseObserver(@Nullable CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    /**
     * Does nothing without a composite; otherwise it passes the disposable to
     * disposables.remove and clears both fields, so a second call is a no-op.
     */
    public final void dispose() {
        if (disposables != null) {
            disposables.remove(disposable);
            disposable = null;
            disposables = null;
        }
    }

    public void onStart() {
    }

    @Override
    public final void onComplete() {
        dispose();
    }

    /**
     * By default this shows a toast or logs out through ErrorHandler, then calls logError; an
     * override that does not call super skips both.
     */
    public void onApiError(ApiException e) {
        ErrorHandler.handleApiError(e);
        logError(e);
    }

    public void logError(ApiException e) {
        try {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            e.printStackTrace(printWriter);
            printWriter.flush();
            printWriter.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public final void onError(Throwable e) {
        // The converted exception reaches onApiError before dispose, so the subscription is still
        // in the composite while the handler runs.
        onApiError(ApiExceptionConverter.convert(e));
        e.printStackTrace();
        dispose();
    }

    @Override
    public final void onNext(VM value) {
        onSuccess(value);
        // CompositeDisposable.remove also disposes what it removes, so with a composite the
        // subscription ends after the first value; without one, dispose does nothing and further
        // values still reach onSuccess.
        dispose();
    }

    public abstract void onSuccess(VM value);


    @Override
    public final void onSubscribe(@NonNull Disposable disposable) {
        // Only when EndConsumerHelper.validate(...) returns true is the disposable added to the composite and onStart
        // called.
        if (EndConsumerHelper.validate(this.disposable, disposable, getClass())) {
            if (disposables != null) {
                disposables.add(disposable);
            }
            this.disposable = disposable;
            onStart();
        }
    }
}
