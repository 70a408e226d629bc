package app.config;

import java.net.URI;

/**
 * Where the app's two backends live: the loyalty backend and the app-version gateway. Both base
 * URLs pass through baseUrl. When the JVM system property pritavik.backend.url is set (for example
 * "http://127.0.0.1:40123"), it replaces the scheme, host and port of each URL and keeps its path,
 * so "https://api-loyalty.example/sample-merchant/v2/" becomes
 * "http://127.0.0.1:40123/sample-merchant/v2/". Unset or blank, the given URL stands.
 */
public final class BackendConfig {
    public static final String BACKEND_URL_PROPERTY = "pritavik.backend.url";

    private BackendConfig() {
    }

    public static String baseUrl(String ownUrl) {
        String override = System.getProperty(BACKEND_URL_PROPERTY);
        if (override == null || override.trim().isEmpty()) {
            return ownUrl;
        }
        String root = override.trim();
        while (root.endsWith("/")) {
            root = root.substring(0, root.length() - 1);
        }
        String path = URI.create(ownUrl).getRawPath();
        if (path == null || path.isEmpty()) {
            path = "/";
        }
        return root + path;
    }
}
