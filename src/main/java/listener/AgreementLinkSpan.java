package listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.ralvera.fmyj.dialog.AgreementDialog;

/**
 * An underlined link in the dialog's text: index 0 opens the user agreement, 1 the privacy policy.
 */
public final class AgreementLinkSpan extends ClickableSpan {
    public final AgreementDialog dialog;
    public final int index;

    public AgreementLinkSpan(AgreementDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void onClick(View widget) {
        AgreementPages.open(dialog.requireContext(), index);
    }
}
