package menus;

/**
 * The Home screen as the logout flow sees it: once the server logout completes, performLogout
 * clears the session and updates the drawer.
 */
public interface MenuListener {
    void performLogout();
}
