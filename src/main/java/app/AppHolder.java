package app;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.ralvera.fmyj.dialog.AgreementConfirmDialog;
import com.ralvera.fmyj.dialog.AgreementDialog;

/**
 * The consent dialogs' companion: kind 4 shows AgreementConfirmDialog, 5 AgreementDialog.
 */
public final class AppHolder {
    public final int kind;

    public AppHolder(int kind, int marker) {
        this.kind = kind;
    }

    public final void show(FragmentManager fragmentManager, Function0<Unit> agree, Function0<Unit> refuse) {
        DialogFragment dialog;
        if (kind == 4) {
            AgreementConfirmDialog confirm = new AgreementConfirmDialog();
            confirm.agreeCallback = agree;
            confirm.refuseCallback = refuse;
            dialog = confirm;
        } else {
            AgreementDialog agreement = new AgreementDialog();
            agreement.agreeCallback = agree;
            agreement.refuseCallback = refuse;
            dialog = agreement;
        }
        dialog.show(fragmentManager, dialog.getClass().getSimpleName());
    }
}
