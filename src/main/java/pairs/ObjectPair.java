package pairs;

/**
 * Two values held together until they are used: the browser's pending geolocation request keeps
 * the page origin in first and its GeolocationPermissions.Callback in second.
 */
public final class ObjectPair {
    public Object first;
    public Object second;
}
