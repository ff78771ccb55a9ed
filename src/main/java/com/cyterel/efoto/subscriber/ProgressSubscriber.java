/*
 * Base observer for Completable, Observable and Single streams that ties each stream to a
 * presenter's view. It registers each subscription with the presenter, shows and hides the view's
 * loading state, and turns errors into a toast message. Subclasses override onNext, onSuccess or
 * onComplete, calling super. They can turn off loading or error display through shouldShowLoading
 * and shouldShowError.
 */
package com.cyterel.efoto.subscriber;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.cyterel.common.util.ScreenUtils;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BasePresenter;
import com.cyterel.efoto.error.ApiException;
import com.cyterel.efoto.error.AppException;

import retrofit2.HttpException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class ProgressSubscriber<T> implements CompletableObserver, Observer<T>, SingleObserver<T> {

    private final BasePresenter presenter;
    /**
     * Set true once loading has been hidden, so finishLoading(false, …) reaches the view at most
     * once after each onSubscribe that showed it.
     */
    private boolean finished;

    /**
     * 网络错误、HttpException等，Loading消失、提示错误信息
     * AppException不提示
     */

    protected ProgressSubscriber(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        hideLoading(true);
    }

    @Override
    public void onSubscribe(Disposable disposable) {

        // When the view is gone or inactive, the subscription is disposed at once, and neither the
        // loading state nor the presenter's disposables are touched.
        if (!isViewActive()) {
            disposable.dispose();
            return;
        }

        if (shouldShowLoading()) {
            finished = false;
            presenter.getView().finishLoading(true, true);
        }

        presenter.addDisposable(disposable);
    }

    @Override
    public void onNext(T t) {
        hideLoading(true);
    }

    @Override
    public void onSuccess(T t) {
        hideLoading(true);
    }

    @Override
    public void onError(Throwable throwable) {
        String message = throwable.getMessage();
        // Message precedence: network errors (unknown host, socket timeout) use the no-connection
        // string. A non-empty HttpException message then replaces it, and an empty result falls
        // back to the generic API error string.
        if (isNetworkError(throwable)) {
            message = ScreenUtils.getString(R.string.internet_connection_not_available);
        }

        if (throwable instanceof ApiException) {
            ((ApiException) throwable).getResult();
        }
        // An AppException skips the toast but, like every error, is still logged and ends loading
        // with success false.
        if (!(throwable instanceof AppException)) {
            if (throwable instanceof HttpException) {
                final HttpException httpError = HttpException.class.cast(throwable);
                if (!TextUtils.isEmpty(httpError.message())) {
                    message = httpError.message();
                }
            }
            if (TextUtils.isEmpty(message)) {
                message = ScreenUtils.getString(R.string.api_error_message);
            }
            if (isViewActive() && shouldShowError()) {
                presenter.getView().showToast(message);
            }
        }
        Logger.e(throwable, "onError");
        hideLoading(false);
    }

    protected void hideLoading(boolean success) {
        if (isViewActive() && !finished && shouldShowLoading()) {
            finished = true;
            presenter.getView().finishLoading(false, success);
        }
    }

    protected boolean isViewActive() {
        return presenter.getView() != null && presenter.getView().isActive();
    }

    protected boolean shouldShowLoading() {
        return true;
    }

    protected boolean shouldShowError() {
        return true;
    }

    private boolean isNetworkError(Throwable throwable) {
        return throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException;
    }
}
