package listener;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.ralvera.fmyj.dialog.AgreementDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Index 0 is the agree button, 1 the refuse button: the dialog is dismissed, then its callback runs.
 */
public class AgreementClickListener implements View.OnClickListener {
    public final DialogFragment dialog;
    public final Function0<Unit> callback;

    public AgreementClickListener(AgreementDialog dialog, int index) {
        this(dialog, index == 0 ? dialog.agreeCallback : dialog.refuseCallback);
    }

    AgreementClickListener(DialogFragment dialog, Function0<Unit> callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        callback.invoke();
    }
}
