package listeners;

/**
 * A view type of ScreenPresenter (kind 13).
 */
public interface ProfileListener {
}
