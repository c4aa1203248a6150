/*
 * Performs the banner screen's two save steps. Action 0 decodes the file at the activity's
 * imagePath, inserts an empty MediaStore image row and writes the bitmap into it as JPEG at
 * quality 100. It then broadcasts a media scan and returns the screen to count 0. Any other action
 * renders the bgCamera layout to a bitmap, saves it under a random UUID name and stores the path
 * in imagePath. It sets count to 2, or to 0 when the path is empty.
 */
package app.camera;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kongzue.dialogx.dialogs.WaitDialog;
import com.ralvera.fmyj.home.BannerActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

import util.AppUtils;

public final class BannerSaveRunnable implements Runnable {
    public final int action;

    public final BannerActivity activity;

    public BannerSaveRunnable(BannerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            int action = this.action;
            BannerActivity activity = this.activity;
            switch (action) {
                case 0:
                    ContentResolver contentResoler = activity.getContentResolver();
                    Bitmap bmp = BitmapFactory.decodeFile(activity.imagePath);
                    ContentValues insertVaues = new ContentValues();
                    Uri uri = contentResoler.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insertVaues);
                    // A null uri means the insert failed; nothing is written, and count, the
                    // button text and bgCamera keep their values.
                    if (null != uri) {
                        OutputStream output = contentResoler.openOutputStream(uri);
                        if (null != output) {
                            // The finally block closes the stream even when compress or flush
                            // throws.
                            try {
                                bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
                                output.flush();
                            } finally {
                                output.close();
                            }
                            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
                            activity.sendBroadcast(intent);
                            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                        }
                        // Reached whenever a uri was returned, even if no stream opened: the
                        // button reads 拍照 ('take photo'), count is 0 and bgCamera is hidden.
                        activity.getBinding().tvSave.setText("拍照");
                        activity.count = 0;
                        activity.getBinding().bgCamera.setVisibility(View.GONE);
                    }
                    // Dismissed on every path, so a failed insert or stream leaves no dialog up.
                    WaitDialog.dismiss();
                    return;
                default:
                    ConstraintLayout bgCamera = activity.getBinding().bgCamera;
                    String path = AppUtils.saveBitmap(AppUtils.viewToBitmap(bgCamera), activity, UUID.randomUUID() + ".jpg");
                    activity.imagePath = path;
                    // Only a non-empty path counts as success; the button then reads 保存照片 ('save
                    // photo'), and count 2 makes the next tap save.
                    if (path.length() > 0) {
                        WaitDialog.dismiss();
                        activity.getBinding().tvSave.setText("保存照片");
                        activity.count = 2;
                    } else {
                        activity.count = 0;
                    }
                    return;
            }
        } catch (IOException e) {
            // Covers the IOException from openOutputStream, flush and close.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged, since Runnable.run cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
