package listener;

/**
 * The change-password host, as the activity declares it.
 */
public interface ActivityListener extends host.ActivityListener {
}
