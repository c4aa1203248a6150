/*
 * Handles the banner screen's taps: action 0 closes the activity, and any other action runs a
 * shoot-then-save cycle driven by the activity's count. At count 0 it schedules a picture snapshot
 * on the capture engine and sets count to 1. At count 2 it shows a saving dialog and posts a
 * BannerSaveRunnable with action 0 to the main looper. At count 1 a tap does nothing.
 */
package app.camera;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kongzue.dialogx.dialogs.WaitDialog;
import com.ralvera.fmyj.home.BannerActivity;
import com.otaliastudios.cameraview.CameraView;

import common.PictureStub;
import controls.PreviewMode;
import engine.CaptureEngine;
import engine.SnapshotTask;
import helper.AdHelper;
import state.EngineState;

public final class BannerClickListener implements View.OnClickListener {
    public final int action;

    public final BannerActivity activity;

    public BannerClickListener(BannerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int action = this.action;
        BannerActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            default:
                // count: 0 = ready to shoot, 1 = snapshot in progress, 2 = snapshot ready to be saved
                int count = activity.count;
                if (count == 0) {
                    // If a picture is already being taken or the preview is not a GL surface, the
                    // tap is dropped and count stays 0.
                    if (!activity.getBinding().cameraView.o.isTakingPicture()
                            && activity.getBinding().cameraView.getPreview() == PreviewMode.GL_SURFACE) {
                        activity.captureStartTime = System.currentTimeMillis();
                        CameraView cameraView = activity.getBinding().cameraView;
                        PictureStub stub = new PictureStub();
                        CaptureEngine engine = cameraView.o;
                        boolean metering = engine.snapshotMetering;
                        EngineState state = EngineState.BIND;
                        SnapshotTask task = new SnapshotTask(engine, stub, metering, 1);
                        engine.orchestrator.scheduleStateful("take picture snapshot", state, task);
                        // Set straight after scheduling, so later taps fall into neither branch
                        // until count is changed again.
                        activity.count = 1;
                    }
                } else if (count == 2) {
                    WaitDialog.show("保存中...");
                    ConstraintLayout layoutContain = activity.getBinding().layoutContain;
                    AdHelper.prepare(layoutContain);
                    // Action 0 selects the gallery-insert branch, which runs on the main thread
                    // one second after the dialog appears.
                    new Handler(Looper.getMainLooper()).postDelayed(new BannerSaveRunnable(activity, 0), 1000L);
                }
                return;
        }
    }
}
