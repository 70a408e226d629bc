/*
 * Builds its view tree in code: a vertical layout with 16 dp padding that holds the message text
 * and a button labelled with the platform's OK string. The message is fixed at construction.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.store.listing.ClickDispatcher;

/**
 * A dialog that shows one message with a close button; the button's tap (ClickDispatcher kind 7)
 * dismisses it.
 */
public final class InfoDialog extends Dialog {
    public final CharSequence message;

    public InfoDialog(Context context, CharSequence message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        Context context = getContext();
        // Converts 16 dp to pixels, rounding to nearest by adding 0.5 before the int cast: density
        // 1.5 gives 24.5, truncated to 24.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        TextView messageView = new TextView(context);
        messageView.setText(message);
        content.addView(messageView);

        Button closeButton = new Button(context);
        closeButton.setText(android.R.string.ok);
        // The listener holds this dialog, which is what kind 7 dismisses.
        closeButton.setOnClickListener(new ClickDispatcher(7, this));
        content.addView(closeButton);

        setContentView(content);
    }
}
