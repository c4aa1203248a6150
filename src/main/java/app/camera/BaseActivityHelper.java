/*
 * Pairs a BaseActivity with an int action as a BaseCallback and only stores those two final
 * fields.
 */
package app.camera;

import com.velvivel.ctl.app.BaseActivity;

import common.BaseCallback;

public final class BaseActivityHelper extends BaseCallback {
    public final int action;

    public final BaseActivity activity;

    public BaseActivityHelper(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
