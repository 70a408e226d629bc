// Stands in for Material's MaterialCalendar as the R8-merged selector-toggle listener
// (ClickDispatcher kind 13) reads it; there the selector is private or package-private:
// m0 = calendarSelector, V0 = setSelector, CalendarSelector. The calendar shows either the day
// pages or the year list; setting the selector shows the one it names and hides the other.
package datepicker;

import android.view.View;

public class MaterialCalendar {
    public enum CalendarSelector {
        DAY,
        YEAR
    }

    public final View yearFrame;
    public final View dayFrame;
    public CalendarSelector m0 = CalendarSelector.DAY;

    public MaterialCalendar(View yearFrame, View dayFrame) {
        this.yearFrame = yearFrame;
        this.dayFrame = dayFrame;
    }

    public void V0(CalendarSelector selector) {
        m0 = selector;
        yearFrame.setVisibility(selector == CalendarSelector.YEAR ? View.VISIBLE : View.GONE);
        dayFrame.setVisibility(selector == CalendarSelector.DAY ? View.VISIBLE : View.GONE);
    }
}
