/*
 * Lists a gallery's photos from a connected camera or a USB card reader, marks the ones the server
 * already has, and sends chosen or new photos to a bound upload service. initData reads the
 * fragment arguments, builds the grid, and binds and starts UploadService. It also registers a
 * broadcast receiver whose progress events come back into showSizeProgress and showUploadStatus.
 * Camera photos arrive through hardware callbacks (onStorageReady, onImagesScanned, the import
 * dialog, onPhotoFound); reader photos go through refreshGallery, the presenter, showDevices and
 * showUploadTask. Every path builds upload lists and passes them to presenter.uploadFiles, which
 * answers through onUploadStarted. All paths share uploadedMap, keyed by raw name, and a set of
 * counters that feed the three tab labels.
 */
package com.cyterel.efoto.efoto.upload;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.cyterel.common.hardware.HardwareManager;
import com.cyterel.common.hardware.camera.HardwareController;
import com.cyterel.common.hardware.camera.state.UploadFlags;
import com.cyterel.common.hardware.device.HardwareDevice;
import com.cyterel.common.hardware.storage.StorageSpinnerAdapter;
import com.cyterel.common.util.CollectionUtils;
import com.cyterel.common.util.DateUtils;
import com.cyterel.common.util.MessageBuilder;
import com.cyterel.common.util.TextViewUtils;
import com.cyterel.efoto.R;
import com.cyterel.efoto.UploadAidl;
import com.cyterel.efoto.base.MvpPresenter;
import com.cyterel.efoto.data.bean.OssResultBean;
import com.cyterel.efoto.data.bean.gallery.ChildGalleryListBean;
import com.cyterel.efoto.data.bean.gallery.GalleryDetailBean;
import com.cyterel.efoto.data.bean.gallery.GalleryHasUploadBean;
import com.cyterel.efoto.data.bean.request.OssRequest;
import com.cyterel.efoto.data.cache.ObjectCache;
import com.cyterel.efoto.data.database.model.UploadRecord;
import com.cyterel.efoto.dialog.childgallery.NewAddChildGalleryDialogFragment;
import com.cyterel.efoto.event.DownloadInfo;
import com.cyterel.efoto.event.ProgressCount;
import com.cyterel.efoto.event.StatusResult;
import com.cyterel.efoto.helper.AppHelper;
import com.cyterel.efoto.helper.ProgressUtil;
import com.cyterel.efoto.helper.RxTimer;
import com.cyterel.efoto.helper.UsbHelper;
import com.cyterel.efoto.helper.UsbReceiver;
import com.cyterel.efoto.decoration.GridDividerDecoration;
import com.github.mjdev.libaums.fs.UsbFile;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * Acts both as the hardware listener, registered on the controller in onDeviceConnected, and as
 * the presenter's view. Many hardware callbacks are left empty here.
 */
public class GalleryFragment extends SessionFragment implements HardwareController.UploadDeviceListener, UploadContract.UploadView {
    /**
     * Static and shared by all instances. Hardware callbacks post through it and then check
     * active, so a task that runs after the view is gone does nothing.
     */
    private static final Handler handler = new Handler();

    @BindView(R.id.storage_spinner)
    Spinner storageSpinner;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_all)
    RadioButton mTvAll;
    @BindView(R.id.tv_has_upload)
    RadioButton mTvHasUpload;
    @BindView(R.id.tv_no_upload)
    RadioButton mTvNoUpload;
    @BindView(R.id.checkbox_all_select)
    AppCompatCheckBox mCheckBoxAllSelect;
    @BindView(R.id.tv_photo_live_manage)
    AppCompatTextView mTvPhotoLiveManage;
    @BindView(R.id.tv_upload_type)
    AppCompatTextView mTvUploadType;
    @BindView(R.id.tv_upload_to)
    AppCompatTextView mTvUploadTo;
    @BindView(R.id.reverve_order_checkbox)
    CheckBox orderCheckbox;
    @BindView(R.id.tv_current_photo)
    AppCompatTextView mTvCurrentPhoto;
    @BindView(R.id.tv_preferred)
    AppCompatTextView mTvPreferred;
    @BindView(R.id.linear_bottom)
    LinearLayout mLinearBottom;
    @BindView(R.id.tv_upload_progress)
    AppCompatTextView mTvUploadProgress;
    @BindView(R.id.tv_original_image)
    AppCompatTextView mTvOriginalImage;
    @BindView(R.id.tv_compress_upload)
    AppCompatTextView mTvCompressUpload;
    @BindView(R.id.tv_camare)
    AppCompatTextView mTvCamare;
    @BindView(R.id.tv_storage)
    AppCompatTextView mTvStorage;
    @BindView(R.id.tv_shooting_code)
    AppCompatTextView mTvShootingCode;
    @BindView(R.id.tv_upload_px)
    AppCompatTextView mTvUploadPx;
    @BindView(R.id.tv_format)
    AppCompatTextView mTvFormat;

    UploadContract.Presenter presenter;
    /**
     * Built in initData with the pattern yyyyMMdd'T'HHmmss.S. It parses the camera's modifyDate
     * strings both into epoch milliseconds and into the display path in onPhotoFound.
     */
    SimpleDateFormat dateFormat;
    Gson gson;
    ObjectCache dataCache;
    @BindColor(R.color.primary)
    int primary;
    @BindColor(R.color.body_text)
    int bodyText;
    @BindString(R.string.upload_success)
    String mUploadSuccess;
    @BindString(R.string.upload)
    String mUpload;
    @BindString(R.string.auto_upload)
    String mAutoUpload;
    @BindString(R.string.hand_upload)
    String mHandUpload;
    @BindString(R.string.uploading)
    String mUploading;


    private String galleryId;
    /**
     * True when the argument "type" is 1. It switches the flow to the card reader, makes the tab
     * filters do nothing, and changes how upload progress is drawn.
     */
    private boolean isUsbMode;
    /**
     * Read from arguments. When true, the bottom action bar is hidden and new photos are uploaded
     * as soon as they are found.
     */
    private boolean isAutoUpload;
    /**
     * Child gallery id passed to the upload service. It is set only when the user picks an
     * existing child gallery in showChildGalleries.
     */
    private String albumId;
    /**
     * uploadSelected returns without doing anything while this is false.
     */
    private boolean canSubmit = true;

    private StorageSpinnerAdapter storageAdapter;
    /**
     * Only created in USB mode by initUsbReader. refreshGallery asks it for device permissions,
     * and onDestroy unregisters its receiver when it exists.
     */
    UsbHelper usbFileReader;
    /**
     * While true, refreshGallery waits until no upload is running instead of listing files.
     */
    private boolean usbDisconnected = false;
    /**
     * Starts true, so a waitForDataRestore that begins before any status has arrived ends on its
     * first tick.
     */
    private boolean uploadSucceeded = true;
    /**
     * Tracked only in USB mode. Outside USB mode it stays true, and showSizeProgress checks it
     * only in USB mode.
     */
    private boolean isInForeground = true;
    /**
     * Attaching a reader and granting permission both refresh without the confirm dialog.
     * Detaching only sets usbDisconnected, so the next refresh waits for running uploads first.
     */
    private UsbReceiver.UsbListener usbListener = new UsbReceiver.UsbListener() {
        @Override
        public void onDeviceAttached(UsbDevice device) {
            refreshGallery(true);
        }

        @Override
        public void onDeviceDetached(UsbDevice device) {
            usbDisconnected = true;
            showToast("usb连接已断开");
        }

        @Override
        public void onPermissionGranted(UsbDevice device) {
            refreshGallery(true);
        }

        @Override
        public void onPermissionDenied(UsbDevice device) {
            showToast("usb连接失败");
        }
    };

    /**
     * Gets the three actions registered in registerEventReceiver. Its listener sends per-file
     * progress to showSizeProgress and overall status to showUploadStatus, and ignores the
     * gallery-back event.
     */
    private UploadEventReceiver eventReceiver = new UploadEventReceiver();
    private UploadEventReceiver.UploadEventListener eventListener = new UploadEventReceiver.UploadEventListener() {
        @Override
        public void onGalleryUploadBack(ProgressCount count) {
        }

        @Override
        public void onSinglePicCallback(DownloadInfo downloadInfo) {
            showSizeProgress(downloadInfo.getFilePath(), downloadInfo.getFileName(), downloadInfo.getBytesRead(), downloadInfo.getContentLength());
        }

        @Override
        public void onTotalProgress(StatusResult result) {
            showUploadStatus(result.getIdentifier(), result.getMsg(), result.isSuccess());
        }
    };

    /**
     * Records loaded from dataCache under "db_has_load_bean" in initData. onImagesScanned rebuilds
     * items from them and uses them to drop camera handles that are already recorded.
     */
    private List<UploadRecord> uploadedRecords = new ArrayList<>();
    private GalleryAdapter photoAdapter;
    private List<UploadItem> uploadedItems = new ArrayList<>();
    /**
     * Master list of every item shown under the "all" tab. The filtered views match against it and
     * refreshGallery replaces it.
     */
    private List<UploadItem> allItems = new ArrayList<>();
    /**
     * Set in onPhotoFound and showUploadTask by comparing the adapter size with pendingCount.
     * Until it is true, the uploaded and not-uploaded tabs do not ask the presenter for data.
     */
    private boolean isAllLoaded;
    private int alreadyUploadedCount;
    /**
     * Server photos keyed by raw name. A raw name is the modify time in seconds, a "#", and the
     * file name, passed through AppHelper.trimAfterDot. For example, 1700000000 and IMG_1.JPG give
     * the input "1700000000#IMG_1.JPG". It comes from dataCache at first and is replaced in
     * showUploadedFolders.
     */
    Map<String, GalleryHasUploadBean.PhotoBean> uploadedMap;
    private int uploadedCount;
    private int selectedCount;
    /**
     * Number of handles or reader files offered for import, set in showImportDialog.
     */
    private int pendingCount;
    private int uploadSucceededCount;
    private int totalCount;
    private List<UploadItem> notUploadedItems = new ArrayList<>();
    // 与服务进行交互来完成上传
    private UploadAidl uploadService;
    /**
     * Kept so onDestroy can unbind the same connection that initData bound.
     */
    private UploadServiceConnection serviceConnection;

    /**
     * Stores the binder proxy for later calls. Disconnection drops it until the service is bound
     * again.
     */
    public class UploadServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            uploadService = UploadAidl.Stub.asInterface(service);
            try {
                Log.d("xx", "onServiceConnected: " + uploadService.getName());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            uploadService = null;
        }
    }

    @Override
    public void onResume() {
        // The foreground flag is only updated in USB mode.
        super.onResume();
        if (isUsbMode) {
            isInForeground = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isUsbMode) {
            isInForeground = false;
        }

    }

    /**
     * When a controller exists and the grid is empty, the fragment registers with it again, the
     * same way a fresh connection does.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(getHardwareController()!=null && photoAdapter.isEmpty()) {

            onDeviceConnected(getHardwareController());
        }
    }

    @Override
    public void onStop() {
        // Saves the reverse-order checkbox to HardwareManager when the fragment stops, if a
        // manager is present.
        super.onStop();
        HardwareManager mgr = getHardwareManager();
        if (mgr != null) {
            mgr.setOrderChecked(orderCheckbox.isChecked());
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.gallery_frag;
    }

    @Override
    protected void afterInit(@Nullable Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        // galleryId comes from the arguments. When it is empty or null, the fragment closes
        // instead of loading the detail that showGalleryDetail displays.
        if (TextUtils.isEmpty(galleryId)) {
            finish();
            return;
        }
        presenter.loadGalleryDetail(galleryId);
    }

    /**
     * The original-image button and the compress button differ only in the isOrigin flag passed to
     * uploadSelected. Upload-to asks the presenter for child galleries, which come back in
     * showChildGalleries.
     */
    @OnClick({R.id.tv_compress_upload, R.id.tv_preferred, R.id.tv_original_image, R.id.tv_current_photo, R.id.tv_photo_live_manage, R.id.tv_upload_to})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_preferred: {
                onPreferredClick();
                break;
            }
            case R.id.tv_original_image: {
                uploadSelected(true);
                break;
            }
            case R.id.tv_compress_upload: {
                uploadSelected(false);
                break;
            }
            case R.id.tv_upload_to: {
                presenter.loadChildGalleries(galleryId);
                break;
            }
            case R.id.tv_photo_live_manage: {
                ((UploadActivity) mActivity).showLiveManage();
                break;
            }
        }
    }

    @OnCheckedChanged({R.id.tv_all, R.id.tv_has_upload, R.id.tv_no_upload})
    public void onChecked(CompoundButton button, boolean isChecked) {
        // Each radio change fires for both the unchecked and the checked button. Only the checked
        // one acts.
        if (!isChecked) {
            return;
        }
        // The date tag of the first visible cell goes to the presenter with the filter request. It
        // stays null when the grid shows no cells.
        String date = null;
        if (mRecyclerView.getChildCount() > 0) {
            View child = mRecyclerView.getChildAt(0);
            GalleryAdapter.ViewHolder holder = (GalleryAdapter.ViewHolder) mRecyclerView.getChildViewHolder(child);
            date = (String) holder.mDateField.getTag();
        }
        switch (button.getId()) {
            case R.id.tv_all: {
                // A copy, so photos added to both lists later do not land twice in one list.
                photoAdapter.setData(new ArrayList<>(allItems));
                break;
            }
            case R.id.tv_has_upload: {
                // Results arrive in showUploadedItems or showNotUploadedItems.
                if (isAllLoaded)
                    presenter.loadUploadedItems(galleryId, date, false);
                break;
            }
            case R.id.tv_no_upload: {
                if (isAllLoaded)
                    presenter.loadNotUploadedItems(galleryId, date, false);
                break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean useToolbar() {
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Without arguments, no views, adapter, service or receiver are set up.
        if (getArguments() == null) {
            return;
        }
        isUsbMode = getArguments().getInt("type") == 1;
        galleryId = getArguments().getString("gallery_id");
        isAutoUpload = getArguments().getBoolean("is_auto_upload");
        mLinearBottom.setVisibility(isAutoUpload ? View.GONE : View.VISIBLE);

        // Unchecked casts of cached objects. The rest of the fragment looks up uploadedMap by raw
        // name.
        uploadedMap = (Map<String, GalleryHasUploadBean.PhotoBean>) dataCache.get("galleryHasUploadBean");
        uploadedRecords = (List<UploadRecord>) dataCache.get("db_has_load_bean");
        // Clears the global stop flag so transfers can run. onExitClick sets it again.
        UploadFlags.stopped = false;
        dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss.S", Locale.getDefault());
        storageAdapter = new StorageSpinnerAdapter(mActivity);
        storageSpinner.setAdapter(storageAdapter);
        // The adapter starts empty and receives true as its last argument only for manual upload.
        photoAdapter = new GalleryAdapter(mContext, new ArrayList<UploadItem>(), this, dataCache,!isAutoUpload);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.addItemDecoration(new GridDividerDecoration(mContext));
        mRecyclerView.setAdapter(photoAdapter);
        // Without an item animator, the frequent notify calls from progress updates redraw cells
        // without change animations.
        mRecyclerView.setItemAnimator(null);
        photoAdapter.addClickListener(new Consumer<Integer>() {
            @Override
            public void accept(Integer position) {
                toggleSelection(position);
            }

            public void toggleSelection(Integer position) {
                UploadItem item = photoAdapter.getData().get(position);
                item.setSelected(!item.isSelected());
                photoAdapter.notifyItemChanged(position);

                // An item counts as uploaded when its action text equals the success string.
                // CheckBoxText uses that to decide how the selected count and the select-all label
                // change.
                boolean uploaded = TextUtils.equals(mUploadSuccess, item.getActionText());
                selectedCount = CheckBoxText.updateSelectedCount(mCheckBoxAllSelect, selectedCount, item.isSelected(), uploaded);
            }
        });

        photoAdapter.addPositionClickListener(pair -> {
            UploadItem item = photoAdapter.getData().get(pair.second);
            switch (pair.first.getId()) {
                case R.id.tv_upload: {
                    AppCompatTextView view = (AppCompatTextView) pair.first;
                    String curText = TextViewUtils.getText(view);
                    // Only a cell that shows the upload text reacts. The text changes to uploading
                    // at once, so a second tap on the same cell is ignored.
                    if (TextUtils.equals(curText, mUpload)) {
                        view.setText(mUploading);
                        String date = item.getDate();
                        OssRequest request = new OssRequest();
                        request.setNumber(1);
                        request.setSuffix(item.getSuffix());
                        request.setId(galleryId);
                        String uploadId = "";
                        // The server picture id is sent when the raw name is known, and an empty
                        // string otherwise. Every list passed to uploadFiles must keep one entry
                        // per photo in the same order.
                        if (uploadedMap.containsKey(item.getRawName())) {
                            GalleryHasUploadBean.PhotoBean bean = uploadedMap.get(item.getRawName());
                            if (bean != null) {
                                uploadId = bean.getId();
                            }
                        }
                        presenter.uploadFiles(galleryId, Collections.singletonList(item.getFileName()), Collections.singletonList(date), Collections.singletonList(item.getFile()), Collections.singletonList(item.getOrientation()), request, false, Collections.singletonList(item.getWidth() > item.getHeight()), false, false, Collections.singletonList(uploadId));
                    }
                    break;
                }
                case R.id.checkbox: {
                    item.setSelected(!item.isSelected());
                    photoAdapter.notifyItemChanged(pair.second);
                    boolean uploaded = TextUtils.equals(mUploadSuccess, item.getActionText());
                    selectedCount = CheckBoxText.updateSelectedCount(mCheckBoxAllSelect, selectedCount, item.isSelected(), uploaded);
                    break;
                }
            }
        });
        // selectAll leaves uploaded items unselected, so the count covers only the rest. For
        // example, with 10 items of which 3 are uploaded, checking gives selectedCount 7, and
        // unchecking resets it to 0.
        mCheckBoxAllSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            selectAll(isChecked);
            if (isChecked) {
                int count = 0;
                for (UploadItem item : photoAdapter.getData()) {
                    if (item.isSelected()) {
                        count++;
                    }
                }
                selectedCount = count;
                mCheckBoxAllSelect.setText(TextUtils.concat("已选中", "(", String.valueOf(selectedCount), ")"));
            } else {
                selectedCount = 0;
                mCheckBoxAllSelect.setText("全选");
            }
        });
        // The grid and order checkbox stay disabled until onDeviceConnected.
        setViewsEnabled(false);

        ((UploadActivity) getActivity()).setHardwareListener(this);
        // Binding gives onUploadStarted its uploadService proxy. Starting the service as well
        // keeps it alive on its own. On API 26 and above it must be a foreground start, and the
        // service then has to call startForeground.
        Intent intent = new Intent(mContext, UploadService.class);
        mContext.bindService(intent, serviceConnection = new UploadServiceConnection(), Context.BIND_AUTO_CREATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }

        if (isUsbMode) {
            initUsbReader();
        }
        registerEventReceiver();
    }

    private void registerEventReceiver() {
        // Only broadcasts with these three action names reach eventReceiver. onDestroy unregisters
        // it.
        eventReceiver.setListener(eventListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction("GalleryUploadBackEvent");
        filter.addAction("SinglePicCallbackEvent");
        filter.addAction("TotalProgressEvent");
        mContext.registerReceiver(eventReceiver, filter);
    }

    private void initUsbReader() {
        usbFileReader = new UsbHelper(mContext, usbListener);
        // The presenter reads the reader through the same helper. The first refresh passes false,
        // so the user confirms before the reader is read.
        presenter.setUsbHelper(usbFileReader);
        refreshGallery(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the work of initData: unbinds the service, removes the receivers, and cancels the
        // timer that waitForDataRestore may have left running.
        mContext.unbindService(serviceConnection);
        if (eventReceiver != null) {
            mContext.unregisterReceiver(eventReceiver);
        }
        if (usbFileReader != null) {
            usbFileReader.unregisterUsbReceiver();
        }
        RxTimer.cancel();
    }

    @Override
    protected MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setViewsEnabled(boolean enabled) {

        // Null checks allow calls while the bound views are not present.
        if (mRecyclerView != null) {
            mRecyclerView.setEnabled(enabled);
        }
        if (orderCheckbox != null) {
            orderCheckbox.setEnabled(enabled);
        }
    }

    @Override
    public void onDeviceConnected(HardwareController controller) {
        setViewsEnabled(true);
        // The fragment registers as the controller's listener only while the list is empty.
        if (photoAdapter.isEmpty()) {
            controller.registerListener(this);
        }
    }

    @Override
    public void onDeviceDisconnected(HardwareController controller) {
        setViewsEnabled(false);
        // Only the adapter is cleared. allItems keeps its entries.
        photoAdapter.clear();
    }

    @Override
    public void onDeviceChanged(HardwareDevice curDevice) {

    }

    @Override
    public void showHardwareDevice(HardwareDevice device) {
        onDeviceChanged(device);
    }

    @Override
    public void onCounterChanged(int total, int sequence) {

    }

    @Override
    public void onDataRangeChanged(int key, int[] ranges) {

    }

    @Override
    public void onMessageReceived(String msg) {

    }

    @Override
    public void onTransferStarted() {

    }

    @Override
    public void onTransferFinished() {

    }

    @Override
    public void onPhotoFound(HardwareDevice device) {

        // This is measured before the new photo is added, so it turns true on the call after the
        // adapter size reaches pendingCount.
        isAllLoaded = CollectionUtils.size(photoAdapter.getData()) == pendingCount;
        UploadItem item = new UploadItem();
        String name = device.getName();
        // The modify time is parsed to milliseconds and divided by 1000. For example,
        // 1700000000123 ms gives "1700000000", which then forms the first part of the raw name.
        String date = String.valueOf(DateUtils.parseDate(device.getFileInfo().modifyDate, dateFormat) / 1000);
        item.setRawName(AppHelper.trimAfterDot(TextUtils.concat(date, "#", name).toString()));
        item.setFile(device.getFile());
        item.setThumbnail(device.getThumbnail());
        item.setDate(date);
        // A parse failure is logged and leaves the path unset. The rest of the item is still
        // built.
        try {
            item.setPath(dateFormat.parse(device.getFileInfo().modifyDate).toLocaleString());
        } catch (ParseException e) {
            Log.e("--ParseException", e.getMessage());
        }
        item.setFileName(device.getFileInfo().filename);
        item.setUploadId(device.getObjectHandle());
        item.setHeight(device.getFileInfo().height);
        item.setWidth(device.getFileInfo().width);
        item.setOrientation(device.getOrientation());
        // uploadedCount feeds the uploaded tab. alreadyUploadedCount grows here only when there
        // are no database records.
        boolean hasUploaded = uploadedMap.containsKey(item.getRawName());
        if (hasUploaded) {
            uploadedCount++;
            item.setActionText(mUploadSuccess);
            if (CollectionUtils.isEmpty(uploadedRecords)) alreadyUploadedCount++;
        } else {
            item.setActionText(mUpload);
        }

        allItems.add(item);
        photoAdapter.add(item);
        int position = photoAdapter.getData().indexOf(item);
        mTvHasUpload.setText(TextUtils.concat("已上传", "(", String.valueOf(uploadedCount), ")"));

        // In auto mode, each photo the server lacks is uploaded alone. The resize flag is true
        // only when the gallery detail is loaded and its resizeLong is 0.
        if (!hasUploaded && isAutoUpload) {
            item.setActionText(mUploading);
            OssRequest request = new OssRequest();
            request.setId(galleryId);
            request.setSuffix(item.getSuffix());
            request.setNumber(1);

            String uploadId = "";
            if (uploadedMap.containsKey(item.getRawName())) {
                GalleryHasUploadBean.PhotoBean bean = uploadedMap.get(item.getRawName());
                if (bean != null) uploadId = bean.getId();
            }
            boolean resize2KB = presenter.getGalleryDetail() != null
                    && presenter.getGalleryDetail().getConfig().getFlowPolicy().getResizeLong() == 0;
            presenter.uploadFiles(galleryId, Collections.singletonList(name), Collections.singletonList(date), Collections.singletonList(item.getFile()), Collections.singletonList(item.getOrientation()), request, resize2KB, Collections.singletonList(item.getWidth() > item.getHeight()), false, false, Collections.singletonList(uploadId));
        }


        // While a controller is present, every found photo also goes to saveUploadTask, whether
        // or not auto upload is on.
        if (getHardwareController() != null) {
            presenter.saveUploadTask(galleryId, item.getFile().getAbsolutePath(), item.getUploadId(), getHardwareController().getStoragePath(), item);
        }

    }

    @Override
    public void onShutterPressed(int bulk, int remain) {
        Log.e("----------快门按下获取句柄", bulk + "   " + remain);
    }

    /**
     * Hardware callbacks are posted to the main-thread handler. The active check drops the work
     * once the view is gone.
     */
    @Override
    public void onStorageChanged(int storageId, String storagePath) {
        handler.post(() -> {
            if (!active) {
                return;
            }
            storageAdapter.updateStorage(storageId, storagePath);
        });
    }

    @Override
    public void onStorageReady() {
        handler.post(() -> {
            if (!active || getHardwareController() == null) {
                return;
            }
            // With no storage, nothing happens. With exactly one, the spinner is locked on it.
            // Either way the first entry is selected and its path is requested from the
            // controller.
            if (storageAdapter.getCount() == 0) {
                return;
            }
            if (storageAdapter.getCount() == 1) {
                storageSpinner.setEnabled(false);
            }
            storageSpinner.setSelection(0);
            getHardwareController().requestStorage(GalleryFragment.this, storageAdapter.getSelectedPath(), 14337);
        });
    }

    @Override
    public void onImagesScanned(List<Integer> handles) {
        handler.post(() -> {
            if (!active || getHardwareController() == null) {
                return;
            }
            // totalCount is updated even for an empty scan, and the method then stops before any
            // dialog.
            int total = totalCount = CollectionUtils.size(handles);
            if (CollectionUtils.isEmpty(handles)) {
                return;
            }
            List<UploadItem> tmp = new ArrayList<>();
            List<UploadItem> notUploaded = new ArrayList<>();
            String storagePath = getHardwareController().getStoragePath();
            // Rebuilds items from database records, but only when the controller reports a storage
            // path. A record with success text, or one whose raw name the server knows, counts as
            // already uploaded. Any other record is queued as not uploaded.
            if (CollectionUtils.isNotEmpty(uploadedRecords) && storagePath != null) {
                for (UploadRecord record : uploadedRecords) {
                    UploadItem item = new UploadItem();
                    item.setFile(new File(record.getFilePath()));
                    item.setUploadId(record.getObjectHandle());
                    item.setActionText(record.getActionText());
                    item.setOrientation(record.getOrientation());
                    item.setSelected(record.isSelected());
                    item.setWidth(record.getWidth());
                    item.setHeight(record.getHeight());
                    item.setFileName(record.getFileName());
                    item.setPath(record.getPath());
                    item.setDate(record.getDate());
                    item.setRawName(record.getRawName());
                    if (TextUtils.equals(item.getActionText(), mUploadSuccess)) {
                        alreadyUploadedCount++;
                    } else {
                        if (!uploadedMap.containsKey(item.getRawName())) {
                            notUploaded.add(item);
                        } else {
                            alreadyUploadedCount++;
                        }
                    }
                    tmp.add(item);
                }
            }

            if (CollectionUtils.isNotEmpty(tmp)) {
                photoAdapter.addData(tmp);
            }
            mTvAll.setText(TextUtils.concat("全部", "(", String.valueOf(totalCount), ")"));

            // In auto mode, queued records go in one batch. Each list holds one entry per item in
            // the same order. The suffix is taken from the first item that has one, and the number
            // equals the batch size.
            if (CollectionUtils.isNotEmpty(notUploaded) && isAutoUpload) {
                List<Integer> uploadIds = new ArrayList<>();
                List<String> names = new ArrayList<>();
                List<String> dates = new ArrayList<>();
                List<File> files = new ArrayList<>();
                List<Integer> orientations = new ArrayList<>();
                List<String> uploadPictureIds = new ArrayList<>();
                List<Boolean> landScape = new ArrayList<>();
                String suffix = null;
                for (UploadItem item : notUploaded) {
                    if (TextUtils.isEmpty(suffix)) {
                        suffix = item.getSuffix();
                    }
                    orientations.add(item.getOrientation());
                    String pictureId = "";
                    if (uploadedMap.containsKey(item.getRawName())) {
                        GalleryHasUploadBean.PhotoBean bean = uploadedMap.get(item.getRawName());
                        if (bean != null) pictureId = bean.getId();
                        uploadPictureIds.add(pictureId);
                    } else {
                        uploadPictureIds.add("");

                    }
                    uploadIds.add(item.getUploadId());
                    String date = item.getDate();
                    names.add(item.getFileName());
                    dates.add(date);
                    files.add(item.getFile());
                    landScape.add(item.getWidth() > item.getHeight());
                }
                OssRequest request = new OssRequest();
                request.setId(galleryId);
                request.setSuffix(suffix);
                request.setNumber(CollectionUtils.size(notUploaded));
                boolean resize2KB = presenter.getGalleryDetail() != null
                        && presenter.getGalleryDetail().getConfig().getFlowPolicy().getResizeLong() == 0;
                presenter.uploadFiles(galleryId, names, dates, files, orientations, request, resize2KB, landScape, true, true, uploadPictureIds);
            }
            // drop handles that are already recorded in the database
            Iterator<Integer> iterator = handles.listIterator();
            // A probe record with the handle and storage path is matched through
            // UploadRecord.equals. Recorded handles are removed from the list that is passed on.
            // The scan stops once the number removed reaches the record count. For example, with 2
            // records, handles after the second match are not checked.
            int del = 0;
            while (iterator.hasNext()) {
                Integer next = iterator.next();
                UploadRecord probe = new UploadRecord();
                probe.setUploadId(next);
                probe.setGalleryId(storagePath);
                if (uploadedRecords.contains(probe)) {
                    iterator.remove();
                    del++;
                }
                if (del >= CollectionUtils.size(uploadedRecords)) {
                    break;
                }
            }
            // Confirming starts the transfer of the remaining handles through showLoadingNotice.
            // Cancelling only rewrites the "all" label.
            showImportDialog(total, handles, () -> showLoadingNotice(handles), ()

                    -> mTvAll.setText(TextUtils.concat("全部", "(", String.valueOf(totalCount), ")"))

            );
        });
    }


    public void showImportDialog(int total, List<?> handles, Runnable onConfirm, Runnable onCancel) {
        // Both counts are the size of the list offered for import. For example, total 120 with 30
        // handles asks about 30 of 120 photos.
        notUploadedCount = CollectionUtils.size(handles);
        pendingCount = CollectionUtils.size(handles);

        new AlertDialog.Builder(mContext)
                .setMessage(new MessageBuilder().append("检测到有").append(String.valueOf(total)).setColor(Color.RED)
                        .append("张照片，未上传").append(String.valueOf(notUploadedCount)).setColor(Color.RED)
                        .append("张，是否导入").build())
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    onConfirm.run();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    onCancel.run();
                }).create().show();
    }

    /**
     * Clears select-all, then passes the prepared upload to the service over AIDL. resultBean
     * travels as a JSON string. albumId is the child gallery last picked in showChildGalleries,
     * and stays null until one is picked. uploadService is null until onServiceConnected has run
     * and after the service is disconnected; the user is then told the upload failed.
     */
    @Override
    public void onUploadStarted(List<String> filePaths, List<String> fileNames, List<String> catchTimes, List<Integer> orientations, List<Long> fileSizes, OssResultBean resultBean, List<String> releaseIds, boolean isOriginal) {
        // Clearing select-all triggers its listener, which deselects every item and resets
        // selectedCount to 0.
        mCheckBoxAllSelect.setChecked(false);
        if (uploadService == null) {
            showToast("上传失败");
            return;
        }
        try {
            uploadService.upload(filePaths, fileNames, catchTimes, orientations, fileSizes, isOriginal, albumId, gson.toJson(resultBean), releaseIds, false);
        } catch (RemoteException e) {
            e.printStackTrace();
            showToast("上传失败");
        }
    }

    @Override
    public void showSizeProgress(String filePath, String fileName, long bytesRead, long contentLength) {
        // The search runs from the end of the list and compares each raw name with the event's
        // file name. It updates only the first match and ignores events with no match.
        int position = CollectionUtils.size(photoAdapter.getData()) - 1;
        while (position >= 0) {
            UploadItem tmp = photoAdapter.getData().get(position);
            if (!TextUtils.equals(tmp.getRawName(), fileName)) {
                position--;
                continue;
            }
            // Bytes read over total, floored to a percent. For example, 512 of 2048 gives 25. At 0
            // and 100 the item is not marked as uploading.
            int progress = (int) Math.floor(bytesRead * 1.0f / contentLength * 100);
            tmp.setProgress(progress);
            tmp.setUploading(progress != 100 && progress != 0);
            // At 100 the item is marked uploaded, the counters grow, and one selection is
            // released. Outside USB mode, the presenter records the result. In USB mode, the tab
            // labels are refreshed instead.
            if (progress == 100) {
                tmp.setActionText(mUploadSuccess);
                alreadyUploadedCount++;
                uploadSucceededCount++;
                uploadedCount++;
                selectedCount = CheckBoxText.updateSelectedCount(mCheckBoxAllSelect, selectedCount, false, false);
                if (!isUsbMode) {
                    presenter.updateUploadTask(galleryId, fileName, mUploadSuccess);
                } else {
                    hideProgress();
                }
            } else {
                tmp.setActionText(mUploading);
            }
            // In USB mode the grid is redrawn only while in the foreground. onResume does not
            // redraw it.
            if (isUsbMode) {
                if (isInForeground) {
                    photoAdapter.notifyDataSetChanged();
                }
            } else {
                photoAdapter.notifyDataSetChanged();
            }
            break;
        }
    }

    /**
     * uploadSucceeded reflects only the latest status, which waitForDataRestore polls: it is false
     * only while an upload is running, so a failed upload or none at all ends the wait too.
     */
    @Override
    public void showUploadStatus(String progress, String msg, boolean isRetry) {
        uploadSucceeded = !TextUtils.equals(mUploading, msg);
        mTvUploadProgress.setText(TextUtils.concat(msg, progress));
    }

    @Override
    public void showProgress(String title, String content, int total, int current) {

    }

    @Override
    public void showGalleryDetail(GalleryDetailBean bean) {
        // The shooting code is always shown. Size and upload type are filled only when the config
        // and its flow policy are present.
        mTvShootingCode.setText(TextUtils.concat("拍摄码：", bean.getId()));
        GalleryDetailBean.ConfigEntity config = bean.getConfig();
        if (config == null) {
            return;
        }
        GalleryDetailBean.ConfigEntity.FlowPolicyEntity flowPolicy = config.getFlowPolicy();
        if (flowPolicy != null) {
            mTvUploadPx.setText(TextUtils.concat("上传尺寸：", String.valueOf(flowPolicy.getResizeLong())));
            mTvUploadType.setText(TextUtils.concat("上传方式：", isAutoUpload ? mAutoUpload : mHandUpload));
        }
    }

    @Override
    public void showUploadedItems(Map<String, GalleryHasUploadBean.PhotoBean> map) {
        // In USB mode this does nothing, and the current list stays.
        if (isUsbMode) {
            return;
        }
        // uploadedItems is reused for each call, and each map key is matched to the first item
        // with the same raw name. Matched items are marked uploaded and selected in place, so
        // allItems changes too.
        uploadedItems.clear();
        for (String rawName : map.keySet()) {
            for (UploadItem item : allItems) {
                if (TextUtils.equals(rawName, item.getRawName())) {
                    item.setActionText(mUploadSuccess);
                    item.setSelected(true);
                    uploadedItems.add(item);
                    break;
                }
            }
        }
        photoAdapter.setData(uploadedItems);
    }

    @Override
    public void showNotUploadedItems(Map<String, GalleryHasUploadBean.PhotoBean> map) {
        if (isUsbMode) {
            return;
        }
        // The same matching as in showUploadedItems builds uploadedItems first. It is the set that
        // is then taken away from the full list.
        uploadedItems.clear();
        for (String rawName : map.keySet()) {
            for (UploadItem item : allItems) {
                if (TextUtils.equals(rawName, item.getRawName())) {
                    item.setActionText(mUploadSuccess);
                    item.setSelected(true);
                    uploadedItems.add(item);
                    break;
                }
            }
        }
        notUploadedItems.clear();
        // Every item is cloned, and an item whose clone fails is left out. The uploaded items are
        // then removed from the copies through UploadItem.equals, and the rest become the shown
        // list.
        List<UploadItem> copies = new ArrayList<>();
        for (UploadItem item : allItems) {
            try {
                copies.add((UploadItem) item.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        for (UploadItem item : uploadedItems) {
            copies.remove(item);
        }
        notUploadedItems.addAll(copies);
        photoAdapter.setData(notUploadedItems);
    }

    @Override
    public void showChildGalleries(ChildGalleryListBean childGalleryListBean) {
        // For an empty list, no dialog opens, so the create-new entry is not offered either.
        if (CollectionUtils.isEmpty(childGalleryListBean.getData())) {
            return;
        }
        // The array has one more slot than there are galleries. The extra slot is filled on the
        // last pass with the create-new label. For example, 3 galleries give indexes 0 to 2 for
        // names and 3 for create.
        String[] items = new String[CollectionUtils.size(childGalleryListBean.getData()) + 1];
        for (int i = 0; i < CollectionUtils.size(childGalleryListBean.getData()); i++) {
            ChildGalleryListBean.DataEntity item = childGalleryListBean.getData().get(i);
            items[i] = item.getName();
            if (i == childGalleryListBean.getData().size() - 1) {
                ChildGalleryListBean.DataEntity last = new ChildGalleryListBean.DataEntity();
                last.setName("+ 新建子相册");
                items[i + 1] = last.getName();
            }
        }
        new AlertDialog.Builder(mContext)
                .setItems(items, (dialog, which) -> {
                    // Choosing the last index opens the create dialog through ARouter. Any other
                    // index stores that gallery's id and shows its name.
                    if (which == CollectionUtils.size(childGalleryListBean.getData())) {
                        NewAddChildGalleryDialogFragment dialogFragment = (NewAddChildGalleryDialogFragment) ARouter.getInstance().build("/fragment/com/lianxing/purchase/mall/childgallery")
                                .withString("ablum_id", galleryId)
                                .navigation();
                        dialogFragment.show(getChildFragmentManager(), dialogFragment.getClassName());
                    } else {
                        albumId = childGalleryListBean.getData().get(which).getId();
                        mTvUploadTo.setText(items[which]);
                    }
                })
                .create().show();
    }

    @Override
    public void hideProgress() {
        mTvAll.setText(TextUtils.concat("全部", "(", String.valueOf(totalCount), ")"));
        mTvHasUpload.setText(TextUtils.concat("已上传", "(", String.valueOf(uploadedCount), ")"));
        // The not-uploaded count is total minus uploaded, but never below 0. For example, total 50
        // and uploaded 55 shows 0.
        if (totalCount > uploadedCount) {
            mTvNoUpload.setText(TextUtils.concat("未上传", "(", String.valueOf(totalCount - uploadedCount), ")"));
        } else {
            mTvNoUpload.setText(TextUtils.concat("未上传", "(", "0", ")"));
        }
    }

    /**
     * Only counts the reader's files that the server already knows; the tmp items exist just to be
     * counted. The dialog then offers photosToUpload for import.
     */
    @Override
    public void showDevices(List<UsbFile> allPhotos, List<UsbFile> photosToUpload) {
        totalCount = CollectionUtils.size(allPhotos);
        List<UploadItem> tmp = new ArrayList<>();
        for (UsbFile photo : allPhotos) {
            String name = photo.getName();
            // Builds the same raw name as onPhotoFound, from the file's last-modified
            // milliseconds.
            String date = String.valueOf(photo.lastModified() / 1000);
            String rawName = AppHelper.trimAfterDot(TextUtils.concat(date, "#", name).toString());
            if (uploadedMap.containsKey(rawName)) {
                GalleryHasUploadBean.PhotoBean bean = uploadedMap.get(rawName);
                if (bean != null) {
                    UploadItem item = new UploadItem();
                    item.setUrl(bean.getUrl());
                    item.setActionText(mUploadSuccess);
                    tmp.add(item);
                }
            }
        }
        // Replaces uploadedCount with the number of reader files the server knows.
        uploadedCount = CollectionUtils.size(tmp);
        mTvHasUpload.setText(TextUtils.concat("已上传", "(", String.valueOf(uploadedCount), ")"));

        // Confirming asks the presenter to import the files to upload. The items then come back
        // one by one through showUploadTask.
        showImportDialog(totalCount, photosToUpload, () -> {
                    presenter.importUsbFiles(photosToUpload);
                }, ()

                -> mTvAll.setText(TextUtils.concat("全部", "(", String.valueOf(totalCount), ")"))

        );
    }

    @Override
    public void showUploadTask(File file, UploadItem item) {
        // As in onPhotoFound, this is measured before the new item is added.
        isAllLoaded = CollectionUtils.size(photoAdapter.getData()) == pendingCount;
        String name = file.getName();
        String date = String.valueOf(file.lastModified() / 1000);
        item.setDate(date);
        item.setFile(file);
        // Seconds go into the date used for upload. The path gets the formatted last-modified
        // time.
        item.setPath(DateUtils.formatDate(file.lastModified()));
        item.setFileName(name);
        item.setActionText(mUpload);

        allItems.add(item);
        photoAdapter.add(item);

        // In auto mode every imported file is uploaded alone, with no check against the map.
        if (isAutoUpload) {
            item.setActionText(mUploading);
            OssRequest request = new OssRequest();
            request.setId(galleryId);
            request.setSuffix(item.getSuffix());
            request.setNumber(1);

            String uploadId = "";
            if (uploadedMap.containsKey(item.getRawName())) {
                GalleryHasUploadBean.PhotoBean bean = uploadedMap.get(item.getRawName());
                if (bean != null) uploadId = bean.getId();
            }
            presenter.uploadFiles(galleryId, Collections.singletonList(name), Collections.singletonList(date), Collections.singletonList(file), Collections.singletonList(item.getOrientation()), request, presenter.getGalleryDetail() != null && presenter.getGalleryDetail().getConfig().getFlowPolicy().getResizeLong() == 0, Collections.singletonList(item.getWidth() > item.getHeight()), false, false, Collections.singletonList(uploadId));
        }
    }

    @Override
    public void showUploadedFolders(Map<String, GalleryHasUploadBean.PhotoBean> stringListBeanMap) {
        // Reached after waitForDataRestore asks the presenter for folders. It adopts the new map,
        // clears the disconnect flag and refreshes without the confirm dialog.
        uploadedMap = stringListBeanMap;
        usbDisconnected = false;
        Log.e("------------", "onRefreshGalleryStatusSuccess");
        refreshGallery(true);
    }

    private void onPreferredClick() {
        boolean checked = mCheckBoxAllSelect.isChecked();

    }

    private int notUploadedCount;

    private void uploadSelected(boolean isOrigin) {
        // With nothing selected the user is told to select photos first, and nothing is sent.
        if (selectedCount == 0) {
            showToast("请先选择图片");
            return;
        }
        if (!canSubmit) {
            return;
        }
        List<Integer> uploadIds = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<String> dates = new ArrayList<>();
        List<File> files = new ArrayList<>();
        List<Integer> orientations = new ArrayList<>();
        List<String> uploadPictureIds = new ArrayList<>();
        List<Boolean> landScape = new ArrayList<>();
        String suffix = null;
        // Walks the shown list in order and skips uploaded items. It stops once as many photos are
        // collected as selectedCount says. For example, with selectedCount 3, the walk ends after
        // the third one is collected.
        for (UploadItem item : photoAdapter.getData()) {
            if (item.isSelected()) {
                if (TextUtils.equals(item.getActionText(), mUploadSuccess)) {
                    continue;
                }
                if (TextUtils.isEmpty(suffix)) {
                    suffix = item.getSuffix();
                }
                orientations.add(item.getOrientation());
                String pictureId = "";
                if (uploadedMap.containsKey(item.getRawName())) {
                    GalleryHasUploadBean.PhotoBean bean = uploadedMap.get(item.getRawName());
                    if (bean != null) pictureId = bean.getId();
                    uploadPictureIds.add(pictureId);
                } else {
                    uploadPictureIds.add("");
                }
                uploadIds.add(item.getUploadId());
                String date = item.getDate();
                names.add(item.getFileName());
                dates.add(date);
                files.add(item.getFile());
                landScape.add(item.getWidth() > item.getHeight());
            }
            if (CollectionUtils.size(uploadIds) >= selectedCount) {
                break;
            }
        }
        OssRequest request = new OssRequest();
        request.setNumber(CollectionUtils.size(uploadIds));
        request.setSuffix(suffix);
        request.setId(galleryId);
        // Resets the selection count to 0 before the request is sent.
        selectedCount = CheckBoxText.updateSelectedCount(mCheckBoxAllSelect, 0, false, false);
        // The && binds tighter than the ||, so the flag is true for an original-image upload, or
        // when the loaded detail has resizeLong 0.
        boolean resize2KB = isOrigin || presenter.getGalleryDetail() != null
                && presenter.getGalleryDetail().getConfig().getFlowPolicy().getResizeLong() == 0;
        presenter.uploadFiles(galleryId, names, dates, files, orientations, request, resize2KB, landScape, true, false, uploadPictureIds);
    }

    private void showLoadingNotice(List<Integer> handles) {

        // Clears the global stop flag before the controller starts sending the given handles.
        UploadFlags.stopped = false;
        final HardwareController mgr = getHardwareController();
        if (mgr == null) {
            return;
        }
        mgr.startUpload(handles);
        // The tip is shown on each start until the user picks the do-not-notify button, which
        // stores the flag.
        if (!AppHelper.isUploadTipsShown()) {
            new AlertDialog.Builder(mContext)
                    .setTitle("资源获取中，通知栏可查进度")
            .setMessage("上传数据加载量大可能需要时间，请勿操作和离开本界面")
                    .setPositiveButton(R.string.confirm, (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setNegativeButton(R.string.confirm_and_no_notify, (dialog, which) -> {
                        dialog.dismiss();
                        AppHelper.setUploadTipsShown(true);
                    }).create().show();
        }
    }

    private void selectAll(boolean selected) {
        for (UploadItem item : photoAdapter.getData()) {
            // Uploaded items are always unselected, whatever the requested state.
            if (TextUtils.equals(mUploadSuccess, item.getActionText())) {
                item.setSelected(false);
            } else {
                item.setSelected(selected);
            }
        }
        photoAdapter.notifyDataSetChanged();
    }


    protected void onExitClick() {
        new AlertDialog.Builder(mContext)
                .setMessage("点击返回键，数据传输会中止，点击【确认】为退出传输状态")
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    // Confirming closes the fragment, sets the global stop flag and cancels the
                    // progress notification.
                    finish();
                    UploadFlags.stopped = true;
                    presenter.cancelProgressNotification();
                })
                .setNegativeButton(R.string.back, (dialog, which) -> {
                    dialog.dismiss();
                }).create().show();
    }

    /**
     * While USB is marked disconnected, this only waits until no upload is running. Otherwise,
     * the list is replaced by the items the server already knows, carrying only their URL, so
     * that photos read again from the reader do not show twice. Then the presenter
     * checks the reader's root files against the map. With needUpload false, the user is asked
     * first, and backing out closes the fragment. Any exception is logged and shown as a toast.
     */
    private void refreshGallery(boolean needUpload) {
        try {
            if (usbDisconnected) {
                Log.e("------------", "waitUpload");
                waitForDataRestore();
                return;
            }

            // The list is rebuilt from the map only when one exists. When the map is null, the
            // current items stay.
            Map<String, GalleryHasUploadBean.PhotoBean> stringListBeanMap = uploadedMap;
            if (stringListBeanMap != null) {
                List<UploadItem> tmp = new ArrayList<>();
                for (GalleryHasUploadBean.PhotoBean bean : stringListBeanMap.values()) {
                    UploadItem item = new UploadItem();
                    item.setUrl(bean.getUrl());
                    item.setActionText(mUploadSuccess);
                    tmp.add(item);
                }
                allItems.clear();
                allItems.addAll(tmp);
                photoAdapter.setData(tmp);
            }

            if (needUpload) {
                Log.e("------------", "getImage");
                // The reader's device files go to the presenter with the map. The result comes
                // back in showDevices.
                presenter.checkUploadedFiles(Arrays.asList(usbFileReader.requestDevicePermissions()), stringListBeanMap);
            } else {
                new AlertDialog.Builder(mContext).setTitle("是否读取读卡器资源")
                        .setMessage(new MessageBuilder().append("插拔读卡器数据线时，请务必确认退出传输状态！软件处于传输状态时禁止插拔数据线，避免数据受损！").setColor(Color.RED).build())
                        .setPositiveButton(R.string.confirm, (dialog, which) -> {
                            presenter.checkUploadedFiles(Arrays.asList(usbFileReader.requestDevicePermissions()), stringListBeanMap);
                        })
                        .setNegativeButton(R.string.back, (dialog, which) -> {
                            dialog.dismiss();
                            finish();
                        }).create().show();
            }
        } catch (Exception e) {
            Log.e("----------------------", String.valueOf(e.getMessage()));
            showToast("读卡器资源读取失败");

        }
    }

    /**
     * Polls every second, starting at once, until no upload is running (see showUploadStatus).
     * Only then is the progress dismissed, the timer cancelled and the presenter called. While an
     * upload keeps running, the progress stays on screen; onDestroy cancels the timer.
     */
    private void waitForDataRestore() {
        ProgressUtil.showProgress(mContext, "数据恢复中……");
        // The first tick runs at once, then one tick follows every 1000 ms.
        RxTimer.schedule(0L, 1000L, new RxTimer.TimerCallback() {
            @Override
            public void onTick(long tick) {
                if (uploadSucceeded) {
                    ProgressUtil.dismiss();
                    RxTimer.cancel();
                    Log.e("------------", "refreshGalleryStatus");
                    presenter.loadUploadedFolders(galleryId, "", false);
                }
            }
        });
    }
}
