// Stands in for the addresses of Firebase's and the content backend's services: the one setting that points the app at the local StubServer.
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class LocalBackend {
    private LocalBackend() {}

    /** The base address of every stand-in service; the system property stubs.base overrides it. */
    public static String baseUrl() {
        return System.getProperty("stubs.base", "http://127.0.0.1:8765");
    }

    /** POSTs a JSON body to path; returns the HTTP status and the JSON answer. */
    public static Answer post(String path, JsonObject body, String bearer) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setConnectTimeout(10000);
        c.setReadTimeout(30000);
        c.setRequestProperty("Content-Type", "application/json");
        if (bearer != null) c.setRequestProperty("Authorization", "Bearer " + bearer);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        int status = c.getResponseCode();
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        if (in != null) try (InputStream i = in) {
            byte[] b = new byte[8192];
            for (int n; (n = i.read(b)) > 0; ) buf.write(b, 0, n);
        }
        String text = buf.toString("UTF-8");
        return new Answer(status, text.isEmpty() ? new JsonObject() : new Gson().fromJson(text, JsonObject.class));
    }

    public static final class Answer {
        public final int status;
        public final JsonObject json;

        Answer(int status, JsonObject json) {
            this.status = status;
            this.json = json;
        }
    }
}
