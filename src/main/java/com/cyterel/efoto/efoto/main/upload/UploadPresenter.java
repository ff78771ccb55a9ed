/*
 * Loads album pages from the repository and keeps them in one growing list that it hands to the
 * view. Page 1 clears the list and later pages add to it, so the view gets every row loaded so
 * far. Attaching a view also subscribes to the bus, and each RefreshEvent asks the view to reload
 * from page 1.
 */
package com.cyterel.efoto.efoto.main.upload;

import com.cyterel.common.RxBus;
import com.cyterel.efoto.base.BasePresenter;
import com.cyterel.efoto.data.DataRepository;
import com.cyterel.efoto.data.bean.PhotoListBean;
import com.cyterel.efoto.data.bean.gallery.GalleryHasUploadBean;
import com.cyterel.efoto.data.bean.request.PhotoListRequest;
import com.cyterel.efoto.data.database.model.UploadRecord;
import com.cyterel.efoto.event.RefreshEvent;
import com.cyterel.efoto.subscriber.ProgressSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class UploadPresenter extends BasePresenter<UploadContract.UploadView> implements UploadContract.Presenter {

    /**
     * Plain holder for a map of uploaded photo beans and a list of pending upload records; it has
     * no behaviour.
     */
    public static class UploadState {
        public Map<String, GalleryHasUploadBean.PhotoBean> uploadedGalleries;
        public List<UploadRecord> pendingUploads;
    }

    /**
     * Shared across calls: doOnSuccess empties it on page 1, and onSuccess appends each page. With
     * pages of 10 it holds 10, then 20, then 10 again after a refresh.
     */
    private List<PhotoListBean.DataEntity> photos = new ArrayList<>();

    UploadPresenter(DataRepository dataRepository) {
        super(dataRepository);
    }

    @Override
    public void attachView(UploadContract.UploadView view) {
        super.attachView(view);

        // Reload the list whenever a refresh event is posted on the bus
        RxBus.getDefault().toObservable(RefreshEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<RefreshEvent>(this) {
                    @Override
                    public void onNext(RefreshEvent event) {
                        super.onNext(event);
                        // The view builds a delayed page-1 request, which comes back in through
                        // loadPhotoList.
                        getView().reloadPhotoList();
                    }

                    @Override
                    protected boolean shouldShowLoading() {
                        // Bus events trigger no loading indicator.
                        return false;
                    }
                });
    }

    @Override
    public void loadPhotoList(PhotoListRequest request) {
        // The repository reports progress through this callback, which goes straight to the view's
        // showProgress.
        getDataManager()
                .loadPhotoList(request, value -> getView().showProgress(value))
                .delay(request.isNeedDelay() ? 1500L : 0L, TimeUnit.MILLISECONDS)
                // delay hands the answer over on its computation thread; the list is a view
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(bean -> {
                    // This runs before the subscriber's onSuccess, so the old rows are removed
                    // just before the new page is added. A failed refresh never reaches this point
                    // and keeps the old rows.
                    if (request.getPageNo() == 1) {
                        photos.clear();
                    }
                })
                .subscribe(new ProgressSubscriber<PhotoListBean>(this) {
                    @Override
                    public void onSuccess(PhotoListBean photoListBean) {
                        super.onSuccess(photoListBean);
                        // The same list object is passed each time, holding every page loaded so
                        // far.
                        photos.addAll(photoListBean.getData());
                        getView().showPhotoList(photos);
                    }
                });
    }
}
