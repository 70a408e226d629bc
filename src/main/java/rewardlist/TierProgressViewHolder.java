/*
 * Holds the label, value text and progress bar of one tier row, and formats the numbers shown in
 * it.
 */
package rewardlist;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.Locale;

public final class TierProgressViewHolder extends ViewHolder {
    public final TextView valueText;
    public final TextView maxText;
    public final ProgressBar progressBar;

    public TierProgressViewHolder(View itemView) {
        super(itemView);
        this.valueText = (TextView)itemView.findViewById(2131362710);
        this.maxText = (TextView)itemView.findViewById(2131362709);
        this.progressBar = (ProgressBar)itemView.findViewById(2131362708);
    }

    /**
     * Whole numbers lose their decimal part, so 3.0 gives 3 while 2.5 stays 2.5. A value too large
     * for a long saturates on the cast, fails the equality test and keeps its double form, such as
     * 1.0E20.
     */
    public static String formatNumber(double value) {
        long whole = (long)value;
        if(value == ((double)whole)) {
            Locale locale = Locale.US;
            return "" + whole;
        }

        Locale locale = Locale.US;
        return "" + value;
    }
}
