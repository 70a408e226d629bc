// Stands in for AppCompatSpinner.DropdownPopup (a private class there) as the R8-merged layout
// listener reads it: U = the spinner it drops from, S = the spinner's visible rect, s() =
// computeContentWidth(), d(textDirection, textAlignment) = show(textDirection, textAlignment).
package o;

import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

public class K_2 extends ListPopup {
    public final View U;
    public final Rect S = new Rect();

    public K_2(View spinner) {
        super(spinner.getContext());
        this.U = spinner;
        setAnchorView(spinner);
        setModal(true);
    }

    /** The list spans the spinner's width inside its padding. */
    public void s() {
        setContentWidth(U.getWidth() - U.getPaddingLeft() - U.getPaddingRight());
        setHorizontalOffset(U.getPaddingLeft());
    }

    public void d(int textDirection, int textAlignment) {
        s();
        setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
        show();
        ListView listView = getListView();
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setTextDirection(textDirection);
        listView.setTextAlignment(textAlignment);
    }
}
