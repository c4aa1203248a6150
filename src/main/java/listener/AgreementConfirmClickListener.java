package listener;

import android.view.View;

import com.ralvera.fmyj.dialog.AgreementConfirmDialog;

/**
 * Index 0 is the agree button, 1 the refuse button: the dialog is dismissed, then its callback runs.
 */
public final class AgreementConfirmClickListener implements View.OnClickListener {
    public final AgreementConfirmDialog dialog;
    public final int index;

    public AgreementConfirmClickListener(AgreementConfirmDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (index == 0) {
            dialog.agreeCallback.invoke();
        } else {
            dialog.refuseCallback.invoke();
        }
    }
}
