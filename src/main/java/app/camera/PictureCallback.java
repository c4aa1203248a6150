/*
 * A ResultListener that holds its PictureActivity and declares no methods of its own.
 */
package app.camera;

import com.ralvera.fmyj.home.PictureActivity;

import listener.ResultListener;

public final class PictureCallback implements ResultListener {
    public final PictureActivity activity;

    public PictureCallback(PictureActivity activity) {
        this.activity = activity;
    }
}
