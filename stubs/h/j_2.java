// Stands in for AppCompat's AlertController (package-private there) as the R8-merged button listener
// (ClickDispatcher kind 15) reads it: k/o/s = the positive/negative/neutral buttons, m/q/u = their
// click messages, b = the dialog, L = the handler that runs the messages: a button message calls its
// DialogInterface.OnClickListener, message 1 dismisses the dialog.
package h;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

public class j_2 {
    private static final int MSG_DISMISS_DIALOG = 1;

    public final DialogInterface b;
    public final Handler L;
    public View k;
    public Message m;
    public View o;
    public Message q;
    public View s;
    public Message u;

    public j_2(DialogInterface dialog) {
        this.b = dialog;
        this.L = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case DialogInterface.BUTTON_POSITIVE:
                    case DialogInterface.BUTTON_NEGATIVE:
                    case DialogInterface.BUTTON_NEUTRAL:
                        ((DialogInterface.OnClickListener) msg.obj).onClick(b, msg.what);
                        break;
                    case MSG_DISMISS_DIALOG:
                        ((DialogInterface) msg.obj).dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
    }
}
