package listener;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Eats Back so that neither consent dialog (index 0: the confirm dialog, 1: the agreement dialog)
 * closes without an answer.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int index;

    public DialogKeyListener(int index) {
        this.index = index;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
