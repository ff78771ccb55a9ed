/*
 * Shows one picture fetched from the hardware controller by a handle taken from the fragment
 * arguments, and sends pinch and drag gestures to the picture view. onCreateView reads the handle
 * and routes touches to a TouchGestureHandler. onStart hides the action bar and asks the
 * controller to load the picture. onPictureLoaded posts the result to the main thread, which shows
 * the image or, on failure, pops this fragment. The device and transfer callbacks are empty.
 */
package com.cyterel.efoto.efoto.upload;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cyterel.common.hardware.PictureView;
import com.cyterel.common.hardware.TouchGestureHandler;
import com.cyterel.common.hardware.camera.HardwareController;
import com.cyterel.common.hardware.device.HardwareDevice;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.MvpPresenter;

public class PictureFragment extends SessionFragment implements TouchGestureHandler.GestureListener, HardwareController.PictureLoaderListener {
  private PictureView pictureView;
  private TouchGestureHandler touchHandler;
  private ProgressBar progressBar;

  private int handle;
  /**
   * Created inside onCreateView, which runs on the main thread, so posted work also runs there.
   */
  private Handler handler;
  private Bitmap bitmap;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle state) {
    handler = new Handler();
    // getArguments must be non-null here or this throws; a missing "handle" key gives 0.
    handle = getArguments().getInt("handle");
    View view = inflater.inflate(R.layout.picture_frag, viewGroup, false);
    pictureView = view.findViewById(R.id.image1);
    progressBar = view.findViewById(R.id.progress);

    touchHandler = new TouchGestureHandler(getActivity(), this);
    pictureView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      @SuppressLint("ClickableViewAccessibility")
      public boolean onTouch(View v, MotionEvent event) {
        touchHandler.onTouch(event);
        // Returning true consumes every event, including ACTION_DOWN, so the view keeps getting
        // the rest of each gesture.
        return true;
      }
    });

    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    // The action bar is shown again only in onStop when the fragment is being removed, so it stays
    // hidden when the fragment merely stops, for example when the app goes to the background.
    mActivity.getSupportActionBar().hide();

    // getHardwareController returns null once the fragment is detached, and the load is skipped in
    // that case.
    if (getHardwareController() != null && bitmap == null) {
      getHardwareController().loadPicture(this, handle);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (isRemoving()) {
      mActivity.getSupportActionBar().show();
    }
  }


  @Override
  protected int getLayoutId() {
    // Returns 0 because the layout is inflated directly in onCreateView.
    return 0;
  }

  @Override
  protected void initData(@Nullable Bundle savedInstanceState) {

  }

  @Override
  protected MvpPresenter getPresenter() {
    return null;
  }

  @Override
  public void setViewsEnabled(boolean enabled) {
  }

  @Override
  public void onDeviceConnected(HardwareController controller) {
  }

  @Override
  public void onDeviceDisconnected(HardwareController controller) {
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
  }

  @Override
  public void onShutterPressed(int bulk, int remain) {
  }


  //-------------------------------------------------------
  // PictureLoaderListener impl
  //-------------------------------------------------------
  @Override
  public void onPictureLoaded(int handle, final Bitmap bitmap) {
    // Posted so the view and fragment work runs on the handler's thread, whatever thread the
    // controller calls back on.
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (bitmap == null) {
          // The toast shows only between onStart and onStop; isAdded keeps popBackStack from
          // running on a fragment that is no longer attached.
          if (active) {
            Toast.makeText(getActivity(), getString(R.string.error_loading_image), Toast.LENGTH_LONG).show();
          }
          if (isAdded()) {
            getFragmentManager().popBackStack();
          }
        } else {
          // On success the loading spinner is hidden before the picture is set.
          progressBar.setVisibility(View.GONE);
          pictureView.setPicture(bitmap);
        }
      }
    });
  }


  //-------------------------------------------------------
  // GestureListener impl
  //-------------------------------------------------------
  @Override
  public void onDoubleTap(float x, float y) {
  }

  @Override
  public void scaleBy(float f, float x, float y) {
    // Scales by factor f around the gesture focus point (x, y).
    pictureView.scale(f, x, y);
  }

  @Override
  public void moveBy(float x, float y) {
    pictureView.move(x, y);
  }

  @Override
  public void scrollBy(float x, float y) {
    pictureView.scroll(x, y);
  }

  @Override
  public void resetZoom() {
    pictureView.resetZoom();
  }
}
