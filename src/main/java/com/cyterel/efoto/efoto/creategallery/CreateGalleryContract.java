/*
 * Pairs the creation presenter with its view. The view asks for categories or submits a request,
 * and the presenter answers by calling showCategories with the loaded list or onGalleryCreated
 * once creation completes.
 */
package com.cyterel.efoto.efoto.creategallery;

import com.cyterel.efoto.base.HostView;
import com.cyterel.efoto.base.MvpPresenter;
import com.cyterel.efoto.data.bean.CategoryListBean;
import com.cyterel.efoto.data.bean.request.CreateGalleryRequest;

import java.util.List;

public interface CreateGalleryContract {

    interface CreateGalleryPresenter extends MvpPresenter<CreateGalleryView> {

        void loadCategories();

        void createGallery(CreateGalleryRequest request);
    }

    interface CreateGalleryView extends HostView {

        void showCategories(List<CategoryListBean.ResultBean> categories);

        void onGalleryCreated();
    }
}
