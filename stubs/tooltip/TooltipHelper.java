// Stands in for AppCompat's TooltipCompat API 26 path under an R8 name: the platform shows the
// tooltip.
package tooltip;

import android.view.View;

public final class TooltipHelper {
    private TooltipHelper() {
    }

    public static void setTooltipText(View view, CharSequence text) {
        view.setTooltipText(text);
    }
}
