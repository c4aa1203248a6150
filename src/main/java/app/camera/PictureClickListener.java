/*
 * Handles the picture screen's taps: action 0 finishes the activity. Any other action shows a
 * 生成中... ('generating') dialog and turns off the sticker view's border and icons. Two seconds
 * later it posts a_2 with 12 and the activity to the main looper.
 */
package app.camera;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.kongzue.dialogx.dialogs.WaitDialog;
import com.ralvera.fmyj.home.PictureActivity;
import com.ralvera.fmyj.view.sticker.StickerView;

public final class PictureClickListener implements View.OnClickListener {
    public final int action;

    public final PictureActivity activity;

    public PictureClickListener(PictureActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int action = this.action;
        PictureActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            default:
                WaitDialog.show("生成中...");
                // Hide the sticker decorations before the picture is generated
                StickerView stickerView = activity.getBinding().stickerView;
                stickerView.showBorder = false;
                stickerView.showIcons = false;
                // Invalidating makes the view redraw without border and icons before the delayed
                // task runs.
                stickerView.invalidate();
                new Handler(Looper.getMainLooper())
                        .postDelayed(new androidx.constraintlayout.helper.widget.a_2(12, activity), 2000L);
                return;
        }
    }
}
