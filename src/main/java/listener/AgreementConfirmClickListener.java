package listener;

import com.ralvera.fmyj.dialog.AgreementConfirmDialog;

/**
 * The same buttons on the confirm dialog: index 0 agrees, 1 refuses.
 */
public final class AgreementConfirmClickListener extends AgreementClickListener {
    public AgreementConfirmClickListener(AgreementConfirmDialog dialog, int index) {
        super(dialog, index == 0 ? dialog.agreeCallback : dialog.refuseCallback);
    }
}
