package listener;

/**
 * The edit-profile host, as the activity declares it.
 */
public interface ProfileUpdateListener extends host.ProfileActivityListener {
}
