/*
 * Global layout listener shared by six unrelated targets, chosen by type and cast to the matching
 * class inside each case. A type that does not match its target causes a ClassCastException. Case
 * 0, case 4 and the default case unregister themselves on their first run, because they only need
 * the first measured sizes. Cases 1, 2, 3 and 5 stay registered and re-check screen position or
 * anchor visibility on every layout pass. Case 0 sizes the store detail bottom sheet, and the
 * default case draws a CODE_128 barcode for CardNumberDialog.
 */
package app.store.listing;

import S2.E_2;
import S2.u_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import S2.NavigationView;

import java.util.ArrayList;

import n.C_2;

import o.K_2;
import o.N_2;

import app.membership.CardNumberDialog;
import errors.AuthException;
import app.barcode.BarcodeGenerator;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

public final class StoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int type;
    public final Object target;

    public StoreLayoutListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (type) {
            case 0:
                {
                    // Sizes the bottom sheet so that the name and address rows stay visible.
                    StoreDetailFragment2 fragment = (StoreDetailFragment2) target;
                    // Removed first, so the peek height is set once per registration; each
                    // showStore call registers a new listener.
                    fragment.wrapper.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    BottomSheetBehavior behavior = fragment.bottomSheetBehavior;
                    int height = fragment.nameView.getHeight();
                    int contentHeight = fragment.addressView.getHeight() + height;
                    // 46dp becomes pixels with rounding, then the name and address heights are
                    // added. At density 2.75, 46*2.75+0.5 = 127.0, so 127; with rows of 60 and 90
                    // px the peek height is 277.
                    behavior.setPeekHeight((int) (46.0F * fragment.requireContext().getResources().getDisplayMetrics().density + 0.5F) + contentHeight);
                    return;
                }
            case 1:
                {
                    NavigationView navigationView = (NavigationView) target;
                    navigationView.getLocationOnScreen(navigationView.x);
                    int[] location = navigationView.x;
                    boolean drawRight = true;
                    boolean atTop;
                    // The top inset is drawn only when the view's top edge is at screen y 0.
                    if (location[1] == 0) {
                        atTop = true;
                    } else {
                        atTop = false;
                    }
                    u_2 menuPresenter = navigationView.v;
                    // Header padding is recomputed only when the top-of-screen state changes.
                    if (menuPresenter.K != atTop) {
                        menuPresenter.K = atTop;
                        int paddingTop = menuPresenter.o.getChildCount() > 0 || !menuPresenter.K ? 0 : menuPresenter.M;
                        View header = menuPresenter.n;
                        header.setPadding(0, paddingTop, 0, header.getPaddingBottom());
                    }
                    navigationView.setDrawTopInsetForeground(atTop && navigationView.A);
                    int left = location[0];
                    // Left inset when the view's left edge is at 0 or its right edge is at 0.
                    navigationView.setDrawLeftInsetForeground(left == 0 || navigationView.getWidth() + left == 0);
                    Context context = navigationView.getContext();
                    Activity activity;
                    // Walks up the context wrappers to find the hosting activity.
                    while (true) {
                        if (!(context instanceof ContextWrapper)) {
                            activity = null;
                            break;
                        }
                        if (context instanceof Activity) {
                            activity = (Activity) context;
                            break;
                        }
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    if (activity != null) {
                        Rect rect = E_2.f(activity);
                        // For a frame height of 2340 and a view 2340 tall at y 0, atBottom is 1.
                        // The bottom inset also needs a navigation bar colour with non-zero alpha.
                        int atBottom = rect.height() - navigationView.getHeight() == location[1] ? 1 : 0;
                        int navigationBarVisible = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0 ? 1 : 0;
                        navigationView.setDrawBottomInsetForeground(atBottom != 0 && navigationBarVisible != 0 && navigationView.B);
                        // Right inset when the view's left edge equals the frame width or its
                        // right edge equals the frame width.
                        navigationView.setDrawRightInsetForeground(rect.width() != location[0] && rect.width() - navigationView.getWidth() != location[0]
                                ? false : drawRight);
                    }
                    return;
                }
            case 2:
                {
                    n.f_2 popup = (n.f_2) target;
                    if (popup.a()) {
                        ArrayList showing = popup.v;
                        // While the anchor is still shown, e() is called on each entry in the
                        // list; once the anchor is gone or hidden, the popup is dismissed.
                        if (showing.size() > 0 && !((n.e_2) showing.get(0)).a.L) {
                            View anchor = popup.C;
                            if (anchor != null && anchor.isShown()) {
                                for (n.e_2 info : (ArrayList<n.e_2>) showing) {
                                    info.a.e();
                                }
                            } else {
                                popup.dismiss();
                            }
                        }
                    }
                    return;
                }
            case 3:
                {
                    C_2 popup = (C_2) target;
                    // Same rule for a single popup: e() while the anchor is shown, dismiss
                    // otherwise.
                    if (popup.a() && !popup.v.L) {
                        View anchor = popup.A;
                        if (anchor != null && anchor.isShown()) {
                            popup.v.e();
                        } else {
                            popup.dismiss();
                        }
                    }
                    return;
                }
            case 4:
                {
                    N_2 spinner = (N_2) target;
                    if (!spinner.getInternalPopup().a()) {
                        int textDirection = spinner.getTextDirection();
                        int textAlignment = spinner.getTextAlignment();
                        spinner.s.d(textDirection, textAlignment);
                    }
                    ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
                    // One-shot: removed after the first layout, and only if the observer is
                    // non-null.
                    if (viewTreeObserver != null) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                    }
                    return;
                }
            case 5:
                {
                    K_2 popup = (K_2) target;
                    View anchor = popup.U;
                    // getGlobalVisibleRect fills popup.S; a detached anchor or one with no visible
                    // area dismisses the popup instead.
                    if (anchor.isAttachedToWindow() && anchor.getGlobalVisibleRect(popup.S)) {
                        popup.s();
                        popup.e();
                    } else {
                        popup.dismiss();
                    }
                    return;
                }
            default:
                {
                    CardNumberDialog dialog = (CardNumberDialog) target;
                    dialog.loadingView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    try {
                        // The barcode is sized to the loading view's measured width and height,
                        // which exist only after layout; that is why this runs in a layout
                        // listener.
                        Bitmap bitmap = BarcodeGenerator.encode(dialog.cardNumber, BarcodeFormat.CODE_128, dialog.loadingView.getWidth(), dialog.loadingView.getHeight());
                        dialog.loadingView.setImageBitmap(bitmap);
                    } catch (WriterException e) {
                        // Resource 0 clears the image before the error is reported through
                        // showResult.
                        dialog.loadingView.setImageResource(0);
                        dialog.showResult(Boolean.TRUE, new AuthException("Error occur when generating your barcode.", null));
                    }
                    return;
                }
        }
    }
}
