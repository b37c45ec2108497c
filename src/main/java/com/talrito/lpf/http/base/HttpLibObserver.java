/*
 * Adapts an RxJava Observer to callbacks for one API call: onNext checks the response code and
 * hands the first data element to onResult(T), an empty list or a null first element to
 * onResult(), and a failing code to onHttpError. onOver runs from both onComplete and onError, so
 * it serves as the single end hook. The upstream Disposable sits in an AtomicReference so the
 * observer can cancel itself, and an Activity or Dialog given to the constructor suppresses
 * results once it is gone.
 */
package com.talrito.lpf.http.base;

import android.app.Activity;
import android.app.Dialog;

import com.talrito.lpf.http.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class HttpLibObserver<T> implements Observer<HttpLibResultModel<T>>, Disposable {
    /**
     * Static, so turning it off affects every observer; when false a failing code reaches neither
     * onResult nor onHttpError, and only onOver runs later via onComplete.
     */
    public static boolean isToastErr = true;
    final AtomicReference<Disposable> upstream = new AtomicReference<>();
    private Activity activity;
    private Dialog dialog;

    protected HttpLibObserver() {

    }

    /**
     * Any other object, or null, leaves both fields null, so results are always delivered.
     */
    public HttpLibObserver(Object context) {
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else if (context instanceof Dialog) {
            dialog = (Dialog) context;
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // setOnce accepts only the first Disposable; a second one is disposed and onStart does not
        // run again.
        if (EndConsumerHelper.setOnce(this.upstream, d, getClass())) {
            onStart();
        }
    }

    protected void onStart() {

    }

    @Override
    public void onNext(HttpLibResultModel<T> model) {
        // Only the result callbacks are skipped; onComplete or onError still calls onOver
        // afterwards.
        if (activity != null) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        } else if (dialog != null) {
            if (!dialog.isShowing()) {
                return;
            }
        }
        if (model.getCode() == 501) {
            return;
        }
        if (model.getCode() != 200) {
            if (isToastErr) {
                // onError is called directly here, which runs onOver(), before onHttpError. The
                // upstream is disposed first, so the onComplete that follows doesn't run it again.
                dispose();
                onError(new Throwable(""));
                onHttpError(model.getMessage());
            }
        } else {
            // Null data produces no result callback at all, unlike an empty list, which calls
            // onResult().
            if (model.getData() != null) {
                if (model.getData().size() > 0) {
                    if (model.getData().get(0) != null) {
                        onResult(model.getData().get(0));
                    } else {
                        onResult();
                    }
                } else {
                    onResult();
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            if (e.getMessage() != null) {
                LogUtils.e("HttpError:" + e.getMessage());
            }
        }
        onOver();
    }

    @Override
    public void onComplete() {
        onOver();
    }

    @Override
    public final boolean isDisposed() {
        // DISPOSED is a shared sentinel, so this turns true only after dispose(), not after normal
        // completion.
        return upstream.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this.upstream);
    }

    protected abstract void onResult();

    protected abstract void onOver();

    protected abstract void onResult(T result);

    protected abstract void onHttpError(String message);

}
