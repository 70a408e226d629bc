// Stands in for the loyalty backend (https://api-loyalty.example/sample-merchant/v2/) and the
// app-version gateway (https://app-version.backend.example/): one HTTP server on 127.0.0.1 for the
// start example and the tests. Point the app at it with the JVM system property
// pritavik.backend.url = baseUrl() (read by app.config.BackendConfig): the gateway is then served at
// <base>/v2/gateway, the loyalty paths at <base>/sample-merchant/v2/..., and /SessionKey at the root.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class BackendServer {
    /** The package the gateway knows as it starts, with versions 1 / 1 and no active maintenance. */
    public static final String APP_PACKAGE = "my.com.pritavik";
    /** Where the loyalty paths live under the server's root (the merchant path of the real base). */
    public static final String LOYALTY_PREFIX = "/sample-merchant/v2/";

    private final Gson gson = new Gson();
    private final LoyaltyState state = new LoyaltyState();
    private final AppVersionGateway gateway = new AppVersionGateway();
    private HttpServer server;

    public BackendServer() {
        gateway.setVersions(APP_PACKAGE, "1", "1");
        gateway.setNotice(APP_PACKAGE, "applicationOutdate", true, "Update required",
                "This version is no longer supported. Please update the app to continue.");
        gateway.setNotice(APP_PACKAGE, "versionAvailable", true, "New version available",
                "A new version of the app is available.");
        gateway.setNotice(APP_PACKAGE, "scheduledMaintenance", false, "Scheduled maintenance",
                "Some services will be unavailable during maintenance.");
        gateway.setNotice(APP_PACKAGE, "underMaintenance", false, "Under maintenance",
                "We are upgrading our system. Please try again later.");
    }

    /** Starts on 127.0.0.1 on a free port; answers the base URL, e.g. "http://127.0.0.1:40123". */
    public synchronized String start() throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        route("/v2/gateway", gateway::handle);
        AuthRoutes auth = new AuthRoutes(state);
        route(LOYALTY_PREFIX + "accounts", auth::accounts);
        route(LOYALTY_PREFIX + "xilnex/", auth::xilnex);
        route(LOYALTY_PREFIX + "Xilnex/", auth::xilnex);
        route(LOYALTY_PREFIX + "tokens/", auth::tokens);
        route("/SessionKey", auth::sessionKey);
        VoucherRoutes vouchers = new VoucherRoutes(state);
        route(LOYALTY_PREFIX + "achievement/", vouchers::achievements);
        route(LOYALTY_PREFIX + "voucherCatalogues", vouchers::catalogues);
        route(LOYALTY_PREFIX + "rewards", vouchers::rewards);
        SalesRoutes sales = new SalesRoutes(state);
        route(LOYALTY_PREFIX + "membership/", new MembershipRoutes(state, sales)::handle);
        route(LOYALTY_PREFIX + "sales/", sales::handle);
        route(LOYALTY_PREFIX + "news", new NewsRoutes()::handle);
        route(LOYALTY_PREFIX + "stores", new StoreRoutes()::stores);
        server.start();
        return baseUrl();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public synchronized int port() {
        if (server == null) {
            throw new IllegalStateException("not started");
        }
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The members, catalogue, campaigns, OTPs and messages it holds. */
    public LoyaltyState state() {
        return state;
    }

    /** Sets what the gateway answers for a package's minimumVersion and latestVersion. */
    public void setAppVersions(String packageName, String minimumVersion, String latestVersion) {
        gateway.setVersions(packageName, minimumVersion, latestVersion);
    }

    /**
     * Sets one notice of a package: section is applicationOutdate, scheduledMaintenance,
     * underMaintenance or versionAvailable.
     */
    public void setNotice(String packageName, String section, boolean active, String title, String description) {
        gateway.setNotice(packageName, section, active, title, description);
    }

    /** Serves every path that starts with prefix; the route sees the rest as Call.path. */
    public synchronized void route(String prefix, Route route) {
        server.createContext(prefix, exchange -> {
            int status;
            String body;
            try {
                Object result;
                synchronized (state) {
                    result = route.handle(new Call(exchange, prefix));
                }
                status = result == null ? 204 : 200;
                body = result == null ? null : gson.toJson(result);
            } catch (ApiException e) {
                status = e.status;
                body = error(e.errorCode, e.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                body = error("INTERNAL_ERROR", String.valueOf(e));
            }
            try {
                if (body == null) {
                    exchange.sendResponseHeaders(status, -1);
                } else {
                    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                    exchange.sendResponseHeaders(status, bytes.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(bytes);
                    }
                }
            } finally {
                exchange.close();
            }
        });
    }

    private String error(String code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("errorCode", code);
        json.addProperty("errorMessage", message);
        return gson.toJson(json);
    }
}
