package app.callback;

/** Marks an activity that hosts a rewards content fragment (catalogue item detail). */
public interface ContentCallbacks {
}
