/*
 * Runs the camera preview and sends single frames to a background thread for QR decoding. It stops
 * at the first decoded text and sends that text to the sign-in request. Each failed decode asks
 * for the next frame, so frames are requested one after another rather than streamed. scanResult
 * acts as the shared stop flag: once it is set, no further frames are requested and the camera is
 * not reopened. The camera lives from onResume to onPause; the decode thread lives from initData
 * to onDestroy.
 */
package com.weltenor.kemiBear.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.loopj.android.http.RequestParams;
import com.weltenor.kemiBear.Ids;
import com.weltenor.kemiBear.R;
import com.weltenor.kemiBear.app.ActivityUtils;
import com.weltenor.kemiBear.base.BaseActivity;
import com.weltenor.kemiBear.base.BaseSharedPreferences;
import com.weltenor.kemiBear.bean.DefaultBean;
import com.weltenor.kemiBear.http.HttpGetDate;
import com.weltenor.kemiBear.utils.DBLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫一扫：相机预览逐帧解二维码，解出的文字作为活动 id 签到（userActivity/sign），
 * 签到结果交给 IsSuccessActivity 显示。
 * 主线程的 handler 要一帧（restart_preview），帧交给解码线程（decode），
 * 解码结果回到主线程（decode_succeeded / decode_failed），签到应答经 return_scan_result 送出；
 * quit 停掉解码线程。
 */
public class ScanCodeActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private SurfaceView mSurfaceView;
    private TextView mTvHint;

    private Camera camera;
    /**
     * Tells openCamera whether the surface already exists, since it may be created before or after
     * the camera opens.
     */
    private boolean hasSurface;
    /** 解出的文字；有了它就不再取帧 */
    private String scanResult;
    private String cookie = "";
    private HandlerThread decodeThread;
    private DecodeHandler decodeHandler;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Ids.restart_preview:
                    // A one-shot callback delivers exactly one frame, so the next frame is asked
                    // for only after a decode. Nothing is asked once a result exists or the camera
                    // is closed.
                    if (camera != null && scanResult == null) {
                        camera.setOneShotPreviewCallback(ScanCodeActivity.this);
                    }
                    break;
                case Ids.decode_failed:
                    sendEmptyMessage(Ids.restart_preview);
                    break;
                case Ids.decode_succeeded:
                    // A second success that was already queued does nothing: only the first text
                    // is kept and signed.
                    if (scanResult == null) {
                        scanResult = (String) msg.obj;
                        if (camera != null) {
                            camera.stopPreview();
                        }
                        sign(scanResult);
                    }
                    break;
                case Ids.return_scan_result:
                    ActivityUtils.next(ScanCodeActivity.this, IsSuccessActivity.class, (Bundle) msg.obj, true);
                    break;
            }
        }
    };

    @Override
    public void setContent() {
        setContentView(R.layout.activity_scan_code);
        mSurfaceView = (SurfaceView) findViewById(R.id.scan_surface);
        mTvHint = (TextView) findViewById(R.id.scan_hint);
        BaseSharedPreferences mBaseSharedPreferences = new BaseSharedPreferences(getActivity(), BaseSharedPreferences.UserInfo);
        cookie = mBaseSharedPreferences.mSharedPreferences.getString(BaseSharedPreferences.COOKIE, "");
    }

    @Override
    public void initData() {
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        // The decode handler keeps the main handler so it can post results back. Its thread runs
        // until onDestroy sends quit.
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), handler);
    }

    @Override
    public void initUI() {
        setCenterTitle("扫一扫");
    }

    @Override
    public void initEvent() {
        mSurfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // From API 23 the camera permission is granted at run time. Request code 1 is not checked
        // in the result callback.
        if (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read because one permission was requested. An empty array
        // counts as a denial and closes the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            DBLog.showToast("没有相机权限，无法扫码", this);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on every pause. onResume opens it again unless a code was already
        // read.
        closeCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // quit is queued behind any pending decode, so a frame already sent is still decoded
        // before the looper stops.
        decodeHandler.sendEmptyMessage(Ids.quit);
    }

    private void openCamera() {
        // Returns early when the camera is already open, so onResume and the permission result
        // cannot open it twice. It also returns once a code has been read.
        if (camera != null || scanResult != null) {
            return;
        }
        try {
            camera = Camera.open();
            // Rotates only the on-screen preview to portrait; the bytes given to onPreviewFrame
            // keep the sensor's orientation.
            camera.setDisplayOrientation(90);
            if (hasSurface) {
                camera.setPreviewDisplay(mSurfaceView.getHolder());
            }
            // 预览可以先开，画面在 surfaceCreated 设好显示后才出来
            camera.startPreview();
            handler.sendEmptyMessage(Ids.restart_preview);
        } catch (Exception e) {
            e.printStackTrace();
            // Releases a camera that opened but failed on a later step, so the next resume can try
            // again.
            closeCamera();
            DBLog.showToast("相机打开失败", this);
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before release so no frame arrives for a released camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (camera != null) {
            try {
                // Attaches the surface to a camera that was opened before the surface existed. If
                // the camera opens later, openCamera attaches it instead.
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /** 一帧预览（NV21）交给解码线程，宽高取自相机的预览尺寸 */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        // Width goes in arg1, height in arg2 and the buffer in obj; DecodeHandler reads them back
        // in that order.
        decodeHandler.obtainMessage(Ids.decode, size.width, size.height, data).sendToTarget();
    }

    /** 签到：{"activityId": 扫出的文字} */
    private void sign(String text) {
        mTvHint.setText("签到中...");
        RequestParams mParamActivity = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("activityId", text);
            ByteArrayEntity entity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
            entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
            HttpGetDate.getInstance().sign(getActivity(), cookie, entity, "post", mParamActivity, new HttpGetDate.OnHttpDataListener() {
                @Override
                public void getHttpData(int httpCode, Object obj, String requestId) {
                    if (requestId.equals("sign") && httpCode == HttpGetDate.HTTP_CODE_SUCCESSFUL) {
                        DefaultBean mDefaultBean = new Gson().fromJson(obj.toString(), DefaultBean.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("msg", mDefaultBean.getMes());
                        // "1".equals cannot throw on a missing code; a missing code just gives
                        // state false.
                        bundle.putBoolean("state", "1".equals(mDefaultBean.getCode()));
                        handler.obtainMessage(Ids.return_scan_result, bundle).sendToTarget();
                    }
                }
            }, "sign");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /** 解出二维码的文字，解不出返回 null；只用 NV21 的亮度（Y）平面 */
    static String decode(byte[] data, int width, int height) {
        // The crop is the whole frame with no mirroring. A width-by-height source reads only the
        // first width*height bytes of the buffer.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // ReaderException covers the not-found, checksum and format failures. Any unreadable
            // frame yields null, and the loop asks for another.
            return null;
        }
    }

    /** 解码线程上的 handler：decode 解一帧，结果发回主线程；quit 结束线程 */
    static class DecodeHandler extends Handler {

        private final Handler resultHandler;

        DecodeHandler(Looper looper, Handler resultHandler) {
            super(looper);
            this.resultHandler = resultHandler;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Ids.decode:
                    String text = decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                    if (text != null) {
                        resultHandler.obtainMessage(Ids.decode_succeeded, text).sendToTarget();
                    } else {
                        resultHandler.sendEmptyMessage(Ids.decode_failed);
                    }
                    break;
                case Ids.quit:
                    // Quitting the looper ends the HandlerThread, and messages still queued behind
                    // quit are dropped.
                    getLooper().quit();
                    break;
            }
        }
    }
}
