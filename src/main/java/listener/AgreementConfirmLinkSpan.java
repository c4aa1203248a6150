package listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.ralvera.fmyj.dialog.AgreementConfirmDialog;

/**
 * An underlined link in the dialog's text: index 0 opens the user agreement, 1 the privacy policy.
 */
public final class AgreementConfirmLinkSpan extends ClickableSpan {
    public final AgreementConfirmDialog dialog;
    public final int index;

    public AgreementConfirmLinkSpan(AgreementConfirmDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void onClick(View widget) {
        AgreementPages.open(dialog.requireContext(), index);
    }
}
