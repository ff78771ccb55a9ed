/*
 * Creates a sub-album inside an album. createChildGallery wraps the name in a
 * CreateChildGalleryRequest and sends it through the repository for the given galleryId. When the
 * server answers, the ProgressSubscriber's success callback tells the attached view.
 */
package com.cyterel.efoto.dialog.childgallery;

import com.cyterel.efoto.base.BasePresenter;
import com.cyterel.efoto.data.DataRepository;
import com.cyterel.efoto.data.bean.ChildGalleryBean;
import com.cyterel.efoto.data.bean.request.CreateChildGalleryRequest;
import com.cyterel.efoto.subscriber.ProgressSubscriber;

public class ChildGalleryPresenterImpl extends BasePresenter<ChildGalleryContract.ChildGalleryView>
        implements ChildGalleryContract.ChildGalleryPresenter {

    /**
     * The constructor is package-private, so instances come through
     * ChildGalleryPresenterImpl_Factory.
     */
    ChildGalleryPresenterImpl(DataRepository dataRepository) {
        super(dataRepository);
    }

    @Override
    public void createChildGallery(String galleryId, String name) {
        CreateChildGalleryRequest request = new CreateChildGalleryRequest();
        request.setName(name);
        // The subscriber receives this presenter, so ProgressSubscriber works with the presenter
        // it belongs to.
        getDataManager().createChildGallery(galleryId, request).subscribe(new ProgressSubscriber<ChildGalleryBean>(this) {
            @Override
            public void onSuccess(ChildGalleryBean childGalleryBean) {
                // Runs ProgressSubscriber's own success handling before the view is told.
                super.onSuccess(childGalleryBean);
                // NewAddChildGalleryDialogFragment dismisses itself here, so without this call the
                // dialog stays open after success.
                getView().onChildGalleryCreated();
            }
        });
    }
}
