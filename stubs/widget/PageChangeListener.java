// Stands in for the page-change callback of a pager widget that the R8-merged CallbackAdapter
// implements (no served library has this form: onPageScrolled without the pixel offset).
package widget;

public interface PageChangeListener {
    void onPageScrollStateChanged(int state);

    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset);
}
