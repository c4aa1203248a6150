package listener;

import android.view.View;

import com.ralvera.fmyj.dialog.AgreementDialog;

/**
 * Index 0 is the agree button, 1 the refuse button: the dialog is dismissed, then its callback runs.
 */
public final class AgreementClickListener implements View.OnClickListener {
    public final AgreementDialog dialog;
    public final int index;

    public AgreementClickListener(AgreementDialog dialog, int index) {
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
