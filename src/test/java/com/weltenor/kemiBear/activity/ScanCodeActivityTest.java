/*
 * Tests scan sign-in by feeding made-up camera frames to ScanCodeActivity. show() reads the
 * screen's private camera field by reflection, paints an NV21 preview frame, optionally with a QR
 * code, and passes it to the preview callback through Robolectric's shadow camera. result() waits
 * for the screen to start IsSuccessActivity and builds it. Code "102" signs in and moves the paid
 * order to the page for comments. A blank frame starts nothing, and code "101" shows the failure
 * text and image.
 */
package com.weltenor.kemiBear.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.weltenor.kemiBear.AppTestCase;
import com.weltenor.kemiBear.R;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Scan sign-in: the camera sees an activity's QR code, the user is signed in, the answer is shown. */
public class ScanCodeActivityTest extends AppTestCase {

    @Test
    public void signsInWithTheActivitysCode() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.img_scancode).performClick();
        ScanCodeActivity scan = openScanner(shadowOf(main).getNextStartedActivity());
        show(scan, "102");
        IsSuccessActivity result = result(scan);
        assertEquals("签到成功", result.mSuccessTv.getText().toString());

        // the paid order for it is now waiting for a comment
        MyActivityActivity orders = Robolectric.buildActivity(MyActivityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyActivityActivity.class).putExtra("page", 2)).setup().get();
        // Page 2 of the orders screen is the one the "page" extra of 2 selects.
        View toReview = page(orders, 2);
        waitFor(() -> findText(toReview, "森林自然探索营") != null);
    }

    /** A frame without a code is passed over; a code for an activity without a paid order shows the failure. */
    @Test
    public void showsTheFailureWithoutAPaidOrder() throws Exception {
        signIn();
        ScanCodeActivity scan = openScanner(new Intent(RuntimeEnvironment.getApplication(), ScanCodeActivity.class));
        show(scan, null);
        // Pending work is run before peeking, so an intent started late by the blank frame would
        // still be caught.
        settle();
        assertNull(shadowOf(scan).peekNextStartedActivity());

        show(scan, "101");
        IsSuccessActivity result = result(scan);
        assertEquals("没有找到待签到的订单", result.mSuccessTv.getText().toString());
        // getCreatedFromResId checks the failure image by its resource, not by comparing bitmaps.
        assertEquals(R.mipmap.failure, shadowOf(result.mSuccessImg.getDrawable()).getCreatedFromResId());
    }

    private static ScanCodeActivity openScanner(Intent intent) {
        // The camera permission must be held before setup, or the screen would have no camera to
        // read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class, intent).setup().get();
        // Idling the main looper runs tasks posted during setup before any frame is delivered.
        shadowOf(Looper.getMainLooper()).idle();
        return scan;
    }

    /** Hands the camera's next preview frame (NV21) to the screen: the QR code of text, or a blank picture. */
    private static void show(ScanCodeActivity scan, String text) throws Exception {
        Field f = ScanCodeActivity.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(scan);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 is a full-size luma plane followed by interleaved chroma at quarter resolution. For
        // a 640x480 preview that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma; the luma plane is then set to 255, which gives a plain white
        // picture.
        Arrays.fill(frame, (byte) 128);
        Arrays.fill(frame, 0, size.width * size.height, (byte) 255);
        if (text != null) {
            // The code is square and uses the smaller side so it fits; at 640x480 it is 480x480 in
            // the top-left corner.
            int side = Math.min(size.width, size.height);
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (code.get(x, y)) {
                        // Only luma bytes are darkened, and size.width is the row stride, so pixel
                        // (x, y) sits at y*width+x.
                        frame[y * size.width + x] = 0;
                    }
                }
            }
        }
        // invokePreviewCallback hands the frame to the callback the screen registered on the
        // camera.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    private IsSuccessActivity result(ScanCodeActivity scan) throws Exception {
        // peek leaves the intent queued; getNextStartedActivity then removes it to build the
        // result screen.
        waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(IsSuccessActivity.class, shadowOf(scan).getNextStartedActivity()).setup().get();
    }
}
