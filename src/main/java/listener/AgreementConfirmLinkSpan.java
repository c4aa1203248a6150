package listener;

import com.ralvera.fmyj.dialog.AgreementConfirmDialog;

/**
 * The same links in the confirm dialog's text.
 */
public final class AgreementConfirmLinkSpan extends AgreementLinkSpan {
    public AgreementConfirmLinkSpan(AgreementConfirmDialog dialog, int index) {
        super(dialog, index);
    }
}
