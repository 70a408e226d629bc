// Stands in for androidx.fragment's SpecialEffectsController (Fragment 1.3+; not in fragment
// 1.2.5): one controller per fragment container, which can force the container's running
// fragment animations and transitions to their end.
package app.main;

import android.view.ViewGroup;

import java.util.WeakHashMap;

public class EffectsController {
    private static final WeakHashMap<ViewGroup, EffectsController> CONTROLLERS = new WeakHashMap<>();

    public final ViewGroup container;
    public final FragmentManager fragmentManager;

    public EffectsController(ViewGroup container, FragmentManager fragmentManager) {
        this.container = container;
        this.fragmentManager = fragmentManager;
    }

    /** The container's controller, created on first use. */
    public static synchronized EffectsController getOrCreate(ViewGroup container, FragmentManager fragmentManager) {
        EffectsController controller = CONTROLLERS.get(container);
        if (controller == null) {
            controller = new EffectsController(container, fragmentManager);
            CONTROLLERS.put(container, controller);
        }
        return controller;
    }

    /** Ends each child's running animation and the container's running transitions. */
    public void forceCompleteAll() {
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).clearAnimation();
        }
        android.transition.TransitionManager.endTransitions(container);
        androidx.transition.TransitionManager.endTransitions(container);
    }
}
