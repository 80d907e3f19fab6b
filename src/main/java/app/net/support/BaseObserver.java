package app.net.support;

import app.framework.base.net.error.ApiExceptionConverter;

import c.a.a0.i.d;
import c.a.q;
import c.a.w.a;
import c.a.w.b;

import com.android.base.net.exception.ApiException;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Treats the stream as single-valued: the first onNext disposes it. The lifecycle callbacks are
 * final, so subclasses hook into onStart, onSuccess and onApiError.
 */
public abstract class BaseObserver<VM> implements q<VM> {
    public a compositeDisposable;
    public b disposable;

    public BaseObserver() {
    }

    public BaseObserver(@Nullable a compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    /**
     * Does nothing without a composite; otherwise it passes the disposable to
     * compositeDisposable.a and clears both fields, so a second call is a no-op.
     */
    public final void dispose() {
        if (compositeDisposable != null) {
            compositeDisposable.a(disposable);
            disposable = null;
            compositeDisposable = null;
        }
    }

    public void onStart() {
    }

    @Override
    public final void onComplete() {
        dispose();
    }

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
        // Every error is converted to an ApiException first, so onApiError sees network and parse
        // failures too.
        onApiError(ApiExceptionConverter.convert(e));
        e.printStackTrace();
        dispose();
    }

    @Override
    public final void onNext(VM value) {
        onSuccess(value);
        dispose();
    }

    public abstract void onSuccess(VM value);


    @Override
    public final void onSubscribe(@NonNull b disposable) {
        // Only when d.e(...) returns true is the disposable added to the composite and onStart
        // called.
        if (d.e(this.disposable, disposable, getClass())) {
            if (compositeDisposable != null) {
                compositeDisposable.b(disposable);
            }
            this.disposable = disposable;
            onStart();
        }
    }
}
