package com.cyterel.efoto.subscriber;

import a.a.b.c_2;
import a.a.d_2;
import a.a.p;
import a.a.t;

import android.text.TextUtils;

import com.b.a.f;
import com.cyterel.common.util.ScreenUtils;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BasePresenter;
import com.cyterel.efoto.error.ApiException;
import com.cyterel.efoto.error.AppException;

import d.h;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Base subscriber that ties a request's loading indicator and error message to the presenter's
 * view. Subclasses override shouldShowLoading or shouldShowError to turn either off.
 */
public abstract class ProgressSubscriber<T> implements d_2, p<T>, t<T> {

    private final BasePresenter presenter;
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
    public void b(c_2 disposable) {

        // With no active view, subscription stops here and the disposable is never registered with
        // the presenter.
        if (!isViewActive()) {
            disposable.ay();
            return;
        }

        if (shouldShowLoading()) {
            // finished is reset per subscription, so hideLoading clears the indicator once,
            // whichever of item, success, completion or error arrives first.
            finished = false;
            presenter.getView().setLoading(true, true);
        }

        presenter.addDisposable(disposable);
    }

    @Override
    public void Y(T t) {
        hideLoading(true);
    }

    @Override
    public void onSuccess(T t) {
        hideLoading(true);
    }

    @Override
    public void onError(Throwable throwable) {
        String message = throwable.getMessage();
        // Unknown host and socket timeout get the connection-unavailable text.
        if (isNetworkError(throwable)) {
            message = ScreenUtils.getString(R.string.internet_connection_not_available);
        }

        if (throwable instanceof ApiException) {
            ((ApiException) throwable).getResult();
        }
        // AppException shows no message. For other errors, a non-empty HTTP message wins, and an
        // empty message falls back to api_error_message.
        if (!(throwable instanceof AppException)) {
            if (throwable instanceof h) {
                final h httpError = (h) h.class.cast(throwable);
                if (!TextUtils.isEmpty(httpError.message())) {
                    message = httpError.message();
                }
            }
            if (TextUtils.isEmpty(message)) {
                message = ScreenUtils.getString(R.string.api_error_message);
            }
            if (isViewActive() && shouldShowError()) {
                presenter.getView().showError(message);
            }
        }
        f.a(throwable, "onError");
        // false tells the view the request ended in failure.
        hideLoading(false);
    }

    protected void hideLoading(boolean success) {
        if (isViewActive() && !finished && shouldShowLoading()) {
            finished = true;
            presenter.getView().setLoading(false, success);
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
