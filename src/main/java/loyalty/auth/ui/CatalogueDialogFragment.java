package loyalty.auth.ui;

/**
 * View contract of the presenter kind 15 (ScreenPresenter(CallbackAdapter, CatalogueDialogFragment)):
 * its dispose() keeps the view. No load method reports to it yet, so it declares no callbacks.
 */
public interface CatalogueDialogFragment {
}
