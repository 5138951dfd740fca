// Stands in for the app's backend, which can't be had: one local HTTP server (the JDK's com.sun.net.httpserver and
// Gson) with only the endpoints the app's clients call (PhoneVerificationService, ActivationCredentialProvider,
// WeatherApi, OtaUpdateClient, the theme store's catalog, MediaSearchClient), answering from the state it keeps and
// the data folder it is started with. The app's LOCAL API environment (http://127.0.0.1:8080/) points at it, and its
// media_search_url (https://127.0.0.1:8443/) at the same endpoints over https, with the data folder's key store.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendStandIn {
    static final Gson GSON = new Gson();
    /** The port of the app's media_search_url; the key store (password "standin") is its certificate for 127.0.0.1. */
    public static final int MEDIA_SEARCH_PORT = 8443;
    public static final String MEDIA_SEARCH_KEY_STORE = "media-search.p12";

    final HttpServer server;
    private HttpsServer mediaSearch;
    private final AccountEndpoints accounts;
    private final Map<String, Map<String, HttpHandler>> routes = new HashMap<>();

    private BackendStandIn(HttpServer server, File dataDir, Duration accessTokenLifetime, String otaApiKey) {
        this.server = server;
        accounts = new AccountEndpoints(accessTokenLifetime);
        route("GET", "/v1/auth/phone/status", accounts::phoneStatus);
        route("POST", "/v1/auth/otp", accounts::requestOtp);
        route("POST", "/v1/auth/otp/check", accounts::checkOtp);
        route("POST", "/v1/auth/password/setup", accounts::setupPassword);
        route("POST", "/v1/auth/login", accounts::login);
        route("POST", "/v1/auth/refresh", accounts::refresh);
        route("GET", "/v1/auth/google/nonce", accounts::googleNonce);
        route("POST", "/v1/auth/google", accounts::googleSignIn);
        route("POST", "/v1/account/password", accounts::changePassword);
        route("GET", "/account/profile", accounts::sessionProfile);
        route("POST", "/v1/assistant/activation", this::activation);
        route("GET", "/data/2.5/weather", new WeatherEndpoint(new File(dataDir, "stations.json"))::current);
        route("GET", "/ota/check", new OtaEndpoint(new File(dataDir, "ota"), otaApiKey)::check);
        ThemeCatalogEndpoint themes = new ThemeCatalogEndpoint(new File(dataDir, "themes"));
        route("GET", "/v1/themes", themes::list);
        route("GET", "/v1/themes/archive", themes::archive);
        route("GET", "/media/search", exchange -> mediaSearch(exchange, new File(dataDir, "media.json")));
        server.createContext("/", this::dispatch);
    }

    /**
     * Starts the stand-in on 127.0.0.1:[port] over [dataDir] (stations.json, ota/, themes/, media.json), and over
     * https on 127.0.0.1:[MEDIA_SEARCH_PORT] when [dataDir] holds [MEDIA_SEARCH_KEY_STORE].
     */
    public static BackendStandIn start(int port, File dataDir, Duration accessTokenLifetime, String otaApiKey)
            throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendStandIn standIn = new BackendStandIn(server, dataDir, accessTokenLifetime, otaApiKey);
        server.start();
        File keyStore = new File(dataDir, MEDIA_SEARCH_KEY_STORE);
        if (keyStore.isFile()) {
            standIn.mediaSearch = HttpsServer.create(new InetSocketAddress("127.0.0.1", MEDIA_SEARCH_PORT), 0);
            try {
                KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keys.init(KeyStore.getInstance(keyStore, "standin".toCharArray()), "standin".toCharArray());
                SSLContext tls = SSLContext.getInstance("TLS");
                tls.init(keys.getKeyManagers(), null, null);
                standIn.mediaSearch.setHttpsConfigurator(new HttpsConfigurator(tls));
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
            standIn.mediaSearch.createContext("/", standIn::dispatch);
            standIn.mediaSearch.start();
        }
        return standIn;
    }

    public void stop() {
        server.stop(0);
        if (mediaSearch != null) {
            mediaSearch.stop(0);
        }
    }

    /** The code last "texted" to [phone] (+84… or 0… form), or null when none was sent. */
    public String lastOtp(String phone) {
        synchronized (this) {
            return accounts.lastOtp(phone);
        }
    }

    /** Registers [handler] for [method] on exactly [path]. */
    void route(String method, String path, HttpHandler handler) {
        routes.computeIfAbsent(path, p -> new HashMap<>()).put(method, handler);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try (exchange) {
            Map<String, HttpHandler> methods = routes.get(exchange.getRequestURI().getPath());
            HttpHandler handler = methods == null ? null : methods.get(exchange.getRequestMethod());
            if (handler == null) {
                error(exchange, methods == null ? 404 : 405, "NOT_FOUND", "No such endpoint");
                return;
            }
            try {
                synchronized (this) {
                    handler.handle(exchange);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                error(exchange, 500, "INTERNAL_ERROR", String.valueOf(e));
            }
        }
    }

    /**
     * The assistant's credential is the Luvox SDK's licence: this licence server's stand-in refuses every
     * signed-in account, and answers 401 to a token it doesn't know, as the other Bearer endpoints do.
     */
    private void activation(HttpExchange exchange) throws IOException {
        if (accounts.bearer(exchange) == null) {
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status_code", 403);
        body.put("error_message", "Assistant activation is not available for this account");
        json(exchange, 200, body);
    }

    /**
     * GET media/search?q=<provider>&region=<media id or URI> (MediaSearchClient.resolveStreamUrl's order) with a
     * Bearer token: {"streamUrl", "provider"} of the [mediaFile] item (provider, id, stream_url) that both name;
     * 404 for an unknown item.
     */
    private void mediaSearch(HttpExchange exchange, File mediaFile) throws IOException {
        if (accounts.bearer(exchange) == null) {
            return;
        }
        Map<String, String> query = query(exchange);
        for (JsonElement element : GSON.fromJson(Files.readString(mediaFile.toPath()), JsonArray.class)) {
            JsonObject item = element.getAsJsonObject();
            if (text(item, "provider").equals(query.get("q")) && text(item, "id").equals(query.get("region"))) {
                json(exchange, 200, Map.of("streamUrl", text(item, "stream_url"), "provider", text(item, "provider")));
                return;
            }
        }
        error(exchange, 404, "MEDIA_NOT_FOUND", "No such media");
    }

    static Map<String, String> query(HttpExchange exchange) {
        return decode(exchange.getRequestURI().getRawQuery());
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        return decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    static JsonObject jsonBody(HttpExchange exchange) throws IOException {
        JsonObject body = GSON.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                JsonObject.class);
        return body == null ? new JsonObject() : body;
    }

    /** [object]'s [name] field as a string, or null when it is missing or JSON null. */
    static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Map<String, String> decode(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    /** Answers [body] as JSON; status 204 answers no body. */
    static void json(HttpExchange exchange, int status, Object body) throws IOException {
        if (status == 204) {
            exchange.sendResponseHeaders(204, -1);
            return;
        }
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** Answers [bytes] as [contentType]. */
    static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The SHA-256 of [bytes] in lower-case hex, as the OTA check and the theme catalog give it. */
    static String sha256(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An error answer in the shape the account code reads (AuthApiError): {"code": ..., "message": ...}. */
    static void error(HttpExchange exchange, int status, String code, String message) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        json(exchange, status, body);
    }

    /** port dataDir [accessTokenSeconds] [otaApiKey] */
    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: BackendStandIn port dataDir [accessTokenSeconds] [otaApiKey]");
            System.exit(2);
        }
        Duration lifetime = Duration.ofSeconds(args.length > 2 ? Long.parseLong(args[2]) : 3600);
        String otaApiKey = args.length > 3 ? args[3] : "local-ota-key";
        File dataDir = new File(args[1]).getAbsoluteFile();
        start(Integer.parseInt(args[0]), dataDir, lifetime, otaApiKey);
        System.out.println("[backend] listening on http://127.0.0.1:" + args[0] + "/ and https://127.0.0.1:"
                + MEDIA_SEARCH_PORT + "/ with " + dataDir
                + " (access tokens " + lifetime.getSeconds() + " s, OTA key " + otaApiKey + ")");
    }
}
