// Stand-in for the app's backend (not the real server): a small HTTP server on 127.0.0.1 that
// answers, under /v1.0.1/, the JSON endpoints the app's ApiService calls, from an in-memory store
// (Backend) loaded from seed.json. Sign-in returns a TOKEN that every other call sends in the
// header "token"; uploaded files are served back under /v1.0.1/files/<name>.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInServer {
    private static final String PREFIX = "/v1.0.1/";
    /** Endpoints called with GET; all others are POST. */
    private static final List<String> GETS = Arrays.asList("vehicle/bike", "voice-recording-categories",
            "getInspectionImageCategories", "getReimburse");

    /** Endpoints whose next call fails with HTTP 500, as a server that is briefly down. */
    public final Set<String> failOnce = ConcurrentHashMap.newKeySet();
    private final HttpServer http;
    private final Backend backend;
    private final String baseUrl;

    private StandInServer(HttpServer http, String baseUrl) {
        this.http = http;
        this.baseUrl = baseUrl;
        try (InputStream seed = StandInServer.class.getResourceAsStream("seed.json")) {
            if (seed == null) throw new IllegalStateException("seed.json tidak ditemukan di class path");
            this.backend = new Backend(seed, baseUrl);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with a fresh copy of the seed. */
    public static StandInServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            StandInServer server = new StandInServer(http, "http://127.0.0.1:" + http.getAddress().getPort() + PREFIX);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:<port>/v1.0.1/" */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    /** A copy of the stored booking with everything kept for it (MECHANIC ids, VHC_SELECTED,
     *  VHC_FILES, VHC_IMAGES, INSPECTION_ANSWERS, INSPECTION_IMAGES, VOICES, INVOICE_FILE...), or null. */
    public synchronized JsonObject booking(String bookingId) {
        JsonObject b = backend.booking(bookingId);
        return b == null ? null : b.deepCopy();
    }

    /** A copy of the employee who signed in last (the SA account before any sign-in). */
    public synchronized JsonObject employee() {
        return backend.currentEmployee().deepCopy();
    }

    /** A copy of one top-level list of the store: "bookings", "customers", "employees", "mechanics"... */
    public synchronized JsonElement store(String key) {
        JsonElement e = backend.db.get(key);
        return e == null ? null : e.deepCopy();
    }

    /** Replaces one top-level list of the store, for a test that needs other data. */
    public synchronized void store(String key, JsonElement value) {
        backend.db.add(key, value);
    }

    /** The bytes of an uploaded file by its stored name (the FILE value in booking records), or null. */
    public synchronized byte[] file(String name) {
        byte[] data = backend.files.get(name);
        return data == null ? null : data.clone();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String full = ex.getRequestURI().getPath();
            if (!full.startsWith(PREFIX)) {
                send(ex, 404, Backend.fail("Alamat tidak dikenal"));
                return;
            }
            String path = full.substring(PREFIX.length());
            if (failOnce.remove(path)) {
                readAll(ex.getRequestBody()); // unread, a large upload's connection is cut and the app sends it again
                send(ex, 500, Backend.fail("Server sedang gangguan"));
                return;
            }
            String method = ex.getRequestMethod();
            if (path.startsWith("files/")) {
                byte[] data = file(path.substring("files/".length()));
                if (data == null || !method.equals("GET")) {
                    send(ex, 404, Backend.fail("File tidak ditemukan"));
                    return;
                }
                String type = URLConnection.guessContentTypeFromName(path);
                ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
                ex.sendResponseHeaders(200, data.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(data);
                }
                return;
            }
            boolean get = GETS.contains(path) || path.startsWith("getReimburseDetail/");
            if (!method.equals(get ? "GET" : "POST")) {
                send(ex, 405, Backend.fail("Metode tidak didukung"));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject json;
            Multipart form = null;
            if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
                form = Multipart.parse(contentType, body);
                json = form.fields();
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                json = text.isEmpty() ? new JsonObject() : Backend.GSON.fromJson(text, JsonObject.class);
            }
            JsonObject answer;
            synchronized (this) {
                answer = backend.handle(path, ex.getRequestHeaders().getFirst("token"), json, form);
            }
            if (answer == null) {
                send(ex, 404, Backend.fail("Endpoint tidak dikenal"));
                return;
            }
            send(ex, 200, answer);
        } catch (JsonParseException | IllegalArgumentException | IllegalStateException e) {
            send(ex, 400, Backend.fail("Permintaan tidak valid: " + e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, Backend.fail("Kesalahan server: " + e));
        }
    }

    private static void send(HttpExchange ex, int code, JsonObject answer) throws IOException {
        byte[] data = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
