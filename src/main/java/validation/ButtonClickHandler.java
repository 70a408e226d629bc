package validation;

import android.content.DialogInterface;

import app.loyalty.history.CreditTopUpFragment;

/**
 * Dialog buttons of the top-up screen, selected by kind. Kind 3 is the retry button of the top-up
 * error dialog: it checks the form again and, when it is valid, sends the top-up once more.
 */
public final class ButtonClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ButtonClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 3:
                ((CreditTopUpFragment) target).validateInputs();
                return;
            default:
                throw new IllegalStateException("ButtonClickHandler kind " + kind + " has no action");
        }
    }
}
