/*
 * Runs the two creation requests through the data repository and turns their results into view
 * calls. A loaded category list becomes showCategories, and a completed create becomes
 * onGalleryCreated.
 */
package com.cyterel.efoto.efoto.creategallery;

import com.cyterel.efoto.base.BasePresenter;
import com.cyterel.efoto.data.DataRepository;
import com.cyterel.efoto.data.bean.CategoryListBean;
import com.cyterel.efoto.data.bean.request.CreateGalleryRequest;
import com.cyterel.efoto.subscriber.ProgressSubscriber;

import java.util.List;

final class CreateGalleryPresenterImpl extends BasePresenter<CreateGalleryContract.CreateGalleryView> implements CreateGalleryContract.CreateGalleryPresenter {

    CreateGalleryPresenterImpl(DataRepository dataManager) {
        super(dataManager);
    }

    @Override
    public void loadCategories() {
        getDataManager().getCategories()
                .subscribe(new ProgressSubscriber<List<CategoryListBean.ResultBean>>(this) {

                    @Override
                    public void onSuccess(List result) {
                        // The raw List from the base callback is passed on, typed as a category
                        // list.
                        onCategoriesLoaded(result);
                    }

                    public void onCategoriesLoaded(List<CategoryListBean.ResultBean> categories) {
                        // Base success handling runs first, and only then is the view given the
                        // list.
                        super.onSuccess(categories);
                        // Qualified with the outer class so the call reaches the presenter's own
                        // view from inside the subscriber.
                        CreateGalleryPresenterImpl.this.getView().showCategories(categories);
                    }
                });
    }

    @Override
    public void createGallery(CreateGalleryRequest request) {
        getDataManager().createGallery(request)
                .subscribe(new ProgressSubscriber<Object>(this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Only completion matters here, so any emitted item is ignored; the view
                        // is told after the base completion handling.
                        CreateGalleryPresenterImpl.this.getView().onGalleryCreated();
                    }
                });
    }
}
