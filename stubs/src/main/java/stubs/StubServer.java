// Stands in for the app's backend (Firebase Auth's sign-in, its Cloud Functions, the sources' channel lists and streams, YouTube pages): an HTTP server on 127.0.0.1 working from stubs/data.
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import unnamed.StringDecoder;

public final class StubServer {
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Path data;
    private final JsonObject config;
    private final JsonObject sources;
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    private final Map<String, Map<Integer, String>> devices = new ConcurrentHashMap<>();

    private StubServer(int port, Path data) throws IOException {
        this.data = data;
        config = read("server.json").getAsJsonObject();
        sources = read("sources.json").getAsJsonObject();
        for (JsonElement a : read("accounts.json").getAsJsonArray()) {
            accounts.put(a.getAsJsonObject().get("uid").getAsString(), a.getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port, Path data) throws IOException {
        return new StubServer(port, data);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port, Paths.get(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("StubServer on http://127.0.0.1:" + port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds an account (in memory, for this run); returns its uid. */
    public String addAccount(String email, String password, long expiresAt, boolean blocked) {
        // No check for an existing e-mail is made, unlike Firebase, which rejects a second account
        // with the same address; signIn then takes whichever matching account the map yields
        // first.
        JsonObject a = new JsonObject();
        String uid = UUID.randomUUID().toString();
        a.addProperty("uid", uid);
        a.addProperty("email", email);
        a.addProperty("passwordSha256", sha256(password));
        a.addProperty("expiresAt", expiresAt);
        a.addProperty("blocked", blocked);
        accounts.put(uid, a);
        return uid;
    }

    /** The device registered for each profile of an account. */
    public Map<Integer, String> devices(String uid) {
        return devices.computeIfAbsent(uid, k -> new ConcurrentHashMap<>());
    }

    private JsonElement read(String name) throws IOException {
        try (InputStreamReader r = new InputStreamReader(Files.newInputStream(data.resolve(name)), StandardCharsets.UTF_8)) {
            return GSON.fromJson(r, JsonElement.class);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                files(ex, path.substring("/files/".length()));
                return;
            }
            JsonObject body = GSON.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            if (path.equals("/auth/signIn")) {
                signIn(ex, body);
            } else if (path.equals("/auth/token")) {
                // Only an unknown uid is refused here, whereas Firebase also refuses a new token
                // to a disabled account.
                JsonObject a = accounts.get(body.get("uid").getAsString());
                if (a == null) {
                    authError(ex, "ERROR_USER_NOT_FOUND");
                } else {
                    JsonObject out = new JsonObject();
                    out.addProperty("idToken", idToken(a.get("uid").getAsString()));
                    send(ex, 200, out);
                }
            } else if (path.equals("/admin/accounts")) {
                JsonObject out = new JsonObject();
                out.addProperty("uid", addAccount(body.get("email").getAsString(), body.get("password").getAsString(),
                        body.get("expiresAt").getAsLong(), body.has("blocked") && body.get("blocked").getAsBoolean()));
                send(ex, 200, out);
            } else if (path.startsWith("/functions/")) {
                callable(ex, path.substring("/functions/".length()), body.get("data"));
            } else {
                send(ex, 404, new JsonObject());
            }
        } catch (Exception e) {
            // Any thrown exception goes back with its own text as the message, whereas Firebase
            // answers an uncaught callable error with a bare INTERNAL message.
            callError(ex, 500, "INTERNAL", String.valueOf(e));
        }
    }

    private void signIn(HttpExchange ex, JsonObject body) throws IOException {
        String email = body.get("email").getAsString();
        // A missing "@" is the only e-mail check here; Firebase rejects other malformed addresses
        // as well.
        if (!email.contains("@")) {
            authError(ex, "ERROR_INVALID_EMAIL");
            return;
        }
        for (JsonObject a : accounts.values()) {
            if (!a.get("email").getAsString().equalsIgnoreCase(email)) continue;
            if (!a.get("passwordSha256").getAsString().equals(sha256(body.get("password").getAsString()))) {
                authError(ex, "ERROR_WRONG_PASSWORD");
            } else {
                JsonObject out = new JsonObject();
                out.addProperty("uid", a.get("uid").getAsString());
                out.addProperty("idToken", idToken(a.get("uid").getAsString()));
                send(ex, 200, out);
            }
            return;
        }
        authError(ex, "ERROR_USER_NOT_FOUND");
    }

    private void callable(HttpExchange ex, String name, JsonElement in) throws Exception {
        JsonObject a = caller(ex);
        if (a == null) {
            callError(ex, 401, "UNAUTHENTICATED", "The request does not have valid authentication credentials.");
            return;
        }
        JsonObject args = in != null && in.isJsonObject() ? in.getAsJsonObject() : new JsonObject();
        String uid = a.get("uid").getAsString();
        JsonObject out = new JsonObject();
        switch (name) {
            case "getKeys":
                for (String k : new String[] {"s", "u", "v", "token"}) {
                    out.addProperty(k, rsaEncrypt(config.getAsJsonObject("secrets").get(k).getAsString()));
                }
                break;
            case "getMainJson": {
                if (a.get("blocked").getAsBoolean()) {
                    callError(ex, 403, "PERMISSION_DENIED", StringDecoder.decode(-418285559669808L));
                    return;
                }
                long expiresAt = a.get("expiresAt").getAsLong();
                if (expiresAt <= System.currentTimeMillis()) {
                    callError(ex, 403, "PERMISSION_DENIED", StringDecoder.decode(-418328509342768L));
                    return;
                }
                if (!args.has("code") || args.get("code").getAsString().isEmpty()) {
                    callError(ex, 400, "INVALID_ARGUMENT", "code");
                    return;
                }
                JsonObject doc = sources.getAsJsonObject(String.valueOf(args.get("contentVersion").getAsInt()));
                if (doc == null) {
                    callError(ex, 404, "NOT_FOUND", "contentVersion");
                    return;
                }
                JsonObject result = doc.deepCopy();
                result.addProperty("fechaDuracion", expiresAt);
                result.addProperty("fechaMilisegundos", System.currentTimeMillis());
                JsonObject response = new JsonObject();
                response.add("result", result);
                send(ex, 200, wrap(new com.google.gson.JsonPrimitive(encrypt(withBase(response.toString())))));
                return;
            }
            case "registerDeviceToken":
                devices(uid).put(args.get("profileIndex").getAsInt(), args.get("deviceId").getAsString());
                break;
            case "removeDeviceToken":
                devices(uid).remove(args.get("profileIndex").getAsInt());
                break;
            default:
                callError(ex, 404, "NOT_FOUND", name);
                return;
        }
        send(ex, 200, wrap(out));
    }

    private JsonObject caller(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        String token = auth.substring("Bearer ".length());
        String uid = token.substring(0, Math.max(token.lastIndexOf('.'), 0));
        JsonObject a = accounts.get(uid);
        return a != null && idToken(uid).equals(token) ? a : null;
    }

    /**
     * The token is the uid, a dot and an HMAC-SHA256 of the uid, so it is the same on every call
     * and never expires, unlike Firebase's signed JWT ID tokens, which expire after an hour.
     */
    private String idToken(String uid) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(config.get("tokenSecret").getAsString().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return uid + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(uid.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String rsaEncrypt(String text) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(
                new String(Files.readAllBytes(data.resolve("keys/public.pem")), StandardCharsets.UTF_8).replaceAll("-----[A-Z ]+-----", ""))));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** Encrypts the main JSON the way Preferences.decryptMessageToken undoes it (see README, "Encryption"). */
    private String encrypt(String text) throws Exception {
        JsonObject s = config.getAsJsonObject("secrets");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(s.get("token").getAsString()), "AES"),
                new IvParameterSpec(Base64.getDecoder().decode(s.get("s").getAsString())));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private String withBase(String text) {
        return text.replace("{{base}}", "http://127.0.0.1:" + port());
    }

    private void files(HttpExchange ex, String name) throws IOException {
        Path file = data.resolve("www").resolve(name).normalize();
        if (!file.startsWith(data.resolve("www")) || !Files.isRegularFile(file)) {
            sendBytes(ex, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        String type = name.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : name.endsWith(".ts") ? "video/mp2t"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : name.endsWith(".html") || name.startsWith("youtube/") ? "text/html" : name.endsWith(".json") ? "application/json" : "application/octet-stream";
        // Only the text files name {{base}}; the others go out byte for byte.
        if (type.startsWith("text/") || type.endsWith("json") || type.endsWith("mpegurl")) {
            bytes = withBase(new String(bytes, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
        }
        sendBytes(ex, 200, type, bytes);
    }

    private static JsonObject wrap(JsonElement result) {
        JsonObject out = new JsonObject();
        out.add("result", result);
        return out;
    }

    private static void authError(HttpExchange ex, String code) throws IOException {
        JsonObject out = new JsonObject();
        out.addProperty("error", code);
        send(ex, 400, out);
    }

    private static void callError(HttpExchange ex, int status, String code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("status", code);
        error.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.add("error", error);
        send(ex, status, out);
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        sendBytes(ex, status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
