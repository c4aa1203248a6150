package callback;

/**
 * What a consent dialog's button does after the dialog is dismissed.
 */
public interface Callback {
    void call();
}
