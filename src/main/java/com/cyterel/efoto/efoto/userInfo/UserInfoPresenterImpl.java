/*
 * Sends the profile form's requests through the DataRepository, subscribing to each with a
 * ProgressSubscriber bound to this presenter. When a profile update completes, the view is told to
 * show the photographer fragment. A successful avatar upload stores its result in uploadResult.
 */
package com.cyterel.efoto.efoto.userInfo;

import com.cyterel.efoto.base.BasePresenter;
import com.cyterel.efoto.data.DataRepository;
import com.cyterel.efoto.data.bean.UploadResultBean;
import com.cyterel.efoto.data.bean.request.UpdateUserBaseInfoRequest;
import com.cyterel.efoto.subscriber.ProgressSubscriber;

import java.io.File;

class UserInfoPresenterImpl extends BasePresenter<UserInfoContract.UserInfoView>
        implements UserInfoContract.UserInfoPresenter {

    /**
     * The result of the last successful avatar upload; each later success replaces it.
     */
    private UploadResultBean uploadResult;

    UserInfoPresenterImpl(DataRepository dataRepository) {
        super(dataRepository);
    }

    @Override
    public void updateUserInfo(UpdateUserBaseInfoRequest requestData) {
        getDataManager().updateUserInfo(requestData)
                .subscribe(new ProgressSubscriber(this) {
                    @Override
                    public void onComplete() {
                        // The base onComplete runs before the view is switched.
                        super.onComplete();
                        getView().showPhotographerFragment();
                    }
                });
    }

    @Override
    public void uploadAvatar(File file) {
        getDataManager().uploadAvatar(file)
                .subscribe(new ProgressSubscriber(this){
                    @Override
                    public void onSuccess(Object result) {
                        // The cast means a result of any other type throws ClassCastException
                        // inside the subscriber.
                        saveUploadResult((UploadResultBean) result);
                    }

                    public void saveUploadResult(UploadResultBean resultBean){
                        // The base onSuccess still runs, now from this helper, before the result
                        // is kept.
                        super.onSuccess(resultBean);
                        uploadResult = resultBean;
                    }
                });
    }
}
