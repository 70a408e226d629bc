// Stands in for ItemTouchHelper's RecoverAnimation as R8 named it (H0.x_2): a released row sliding
// from where the finger left it, out of the list after a swipe or back into place. e is the row and
// g its animator; x and y are the row's current offsets, read when the list draws.
package H0;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

public final class x_2 extends AnimatorListenerAdapter {
    public final RecyclerView.ViewHolder e;
    public final ValueAnimator g;
    final B_2 helper;
    final int actionState;
    final int swipeDir;
    final float startDx;
    final float startDy;
    final float targetX;
    final float targetY;
    float x;
    float y;
    float fraction;
    boolean overridden;
    boolean ended;
    boolean pendingCleanup;

    x_2(B_2 helper, RecyclerView.ViewHolder holder, int actionState, float startDx, float startDy, float targetX, float targetY, int swipeDir) {
        this.helper = helper;
        this.e = holder;
        this.actionState = actionState;
        this.startDx = startDx;
        this.startDy = startDy;
        this.targetX = targetX;
        this.targetY = targetY;
        this.swipeDir = swipeDir;
        this.g = ValueAnimator.ofFloat(0f, 1f);
        this.g.addUpdateListener(animation -> fraction = animation.getAnimatedFraction());
        this.g.setTarget(holder.itemView);
        this.g.addListener(this);
        this.fraction = 0f;
    }

    void start() {
        // The row is kept out of the recycled pool while it moves.
        e.setIsRecyclable(false);
        g.start();
    }

    /** Moves x and y along the way by the animated fraction. */
    void update() {
        x = startDx == targetX ? e.itemView.getTranslationX() : startDx + fraction * (targetX - startDx);
        y = startDy == targetY ? e.itemView.getTranslationY() : startDy + fraction * (targetY - startDy);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!ended) {
            e.setIsRecyclable(true);
        }
        ended = true;
        helper.onRecoverEnded(this);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        fraction = 1f;
    }
}
