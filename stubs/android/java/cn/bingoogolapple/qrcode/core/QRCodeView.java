// Stand-in for BGA QRCode's QRCodeView (not served by any registry): the camera is a device, so the view shows a plain
// area. startCamera fails to the Delegate when the device has no camera; while spotting, the view decodes each preview
// frame the host hands it through onPreviewFrame, as a camera would, and reports the first text it reads to the
// Delegate (spotting then stops until startSpot is called again).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setResultHandler(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOpen = getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        if (!cameraOpen) {
            delegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        cameraOpen = false;
        spotting = false;
    }

    public void startSpot() {
        spotting = true;
    }

    /**
     * 一帧预览，像摄像头交来的那样：data 的前 width * height 个字节是每个像素的亮度（NV21 的 Y 平面）
     */
    public void onPreviewFrame(byte[] data, int width, int height) {
        if (!cameraOpen || !spotting) {
            return;
        }
        String result = processData(data, width, height);
        if (result != null) {
            spotting = false;
            delegate.onScanQRCodeSuccess(result);
        }
    }

    /** 读出帧里的文字，读不出时为 null */
    protected abstract String processData(byte[] data, int width, int height);
}
