// A small working replacement for the app's backend, which can't be had. It serves the
// endpoints the app calls under /newapi/ws/admin/ and /hindiapi/ws/admin/ and computes every
// answer (filters, pages, totals) from a JSON data file. Uses only the JDK's HttpsServer and Gson.
// It plays https://backend.example: a self-signed certificate for that name is made with the
// JDK's keytool, and the port it reports answers the client's proxy CONNECT with a tunnel to the
// HTTPS server, so the app's requests stay encrypted end to end.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {
    /**
     * A path counts only under one of these; "/newapi/ws/admin/v2/getJobs" still gives endpoint
     * "getJobs", since only the last segment is used.
     */
    private static final String[] PREFIXES = {"/newapi/ws/admin/", "/hindiapi/ws/admin/"};
    /**
     * Jobs per getJobs page; other lists use LIST_PAGE.
     */
    private static final int JOBS_PAGE = 12;
    private static final int LIST_PAGE = 20;

    private final JsonObject data;
    private final String apiKey;
    /**
     * Volatile so a change from setVersionCode is seen by the handler threads that read it in
     * getVersion.
     */
    private volatile int versionCode;
    private final Gson gson = new Gson();
    private HttpsServer server;
    private ServerSocket tunnel;
    private Path keyStore;
    private ExecutorService executor;

    /** The password of the key store that holds the server's key and certificate. */
    public static final String KEY_STORE_PASSWORD = "backend-local";

    private BackendServer(JsonObject data, String apiKey, int versionCode) {
        this.data = data;
        this.apiKey = apiKey;
        this.versionCode = versionCode;
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free port for the tunnel). */
    public static BackendServer start(int port, String dataFile, String apiKey, int versionCode) {
        try {
            JsonObject data;
            try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(reader).getAsJsonObject();
            }
            BackendServer backend = new BackendServer(data, apiKey, versionCode);
            // The key store goes in a fresh temp directory so keytool never finds an existing file
            // under that name.
            backend.keyStore = Files.createTempDirectory("backend").resolve("backend.p12");
            // keytool is taken from the running JDK's java.home, so no PATH lookup is needed; the
            // name backend.example goes in both the CN and the SAN so a client checking host names
            // accepts it.
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=backend.example", "-ext", "SAN=dns:backend.example", "-storetype", "PKCS12",
                    "-keystore", backend.keyStore.toString(), "-storepass", KEY_STORE_PASSWORD).inheritIO().start();
            // The store must be complete before it is loaded below, so this waits for keytool to
            // exit.
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(backend.keyStore)) {
                keys.load(in, KEY_STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, KEY_STORE_PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            // Port 0 gives the HTTPS server a free port; clients reach it only through the tunnel,
            // whose port is the one passed in.
            backend.server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            backend.server.setHttpsConfigurator(new HttpsConfigurator(tls));
            // Daemon threads keep the pool from holding the JVM open after main returns, and the
            // same pool serves HTTPS handlers, the accept loop and both relay directions.
            backend.executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-server");
                t.setDaemon(true);
                return t;
            });
            backend.server.setExecutor(backend.executor);
            backend.server.createContext("/", backend::handle);
            backend.server.start();
            // The tunnel socket opens only after the HTTPS server is up, so a tunnel never
            // connects to a server that is not yet listening.
            backend.tunnel = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
            backend.executor.execute(backend::acceptTunnels);
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The key store (PKCS12) whose certificate a client trusts to reach this server. */
    public Path getKeyStore() {
        return keyStore;
    }

    private void acceptTunnels() {
        // Runs until stop closes the socket; the accept then throws and the loop returns.
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                executor.execute(() -> openTunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads the proxy request's head (CONNECT host:port), answers 200 and relays both ways. */
    private void openTunnel(Socket client) {
        // Every tunnel goes to the local HTTPS server whatever host and port the CONNECT names;
        // try-with-resources closes both sockets when the relay from the server ends.
        try (Socket c = client; Socket target = new Socket("127.0.0.1", server.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            int last = 0;
            for (int b = in.read(); b != -1; b = in.read()) {
                // Keeps the last four bytes read in one int, so the head's end (CR LF CR LF) shows
                // as 0x0d0a0d0a; the head's text is never parsed.
                last = (last << 8) | b;
                if (last == 0x0d0a0d0a) break;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            // One direction runs on the pool and the other on this thread, so both flow at once.
            executor.execute(() -> relay(c, target));
            relay(target, c);
        } catch (IOException e) {
            // The client or the server closed the connection.
        }
    }

    private static void relay(Socket from, Socket to) {
        try {
            // transferTo copies until the source ends; shutdownOutput then passes that end on
            // while the other direction may still be sending.
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // The other direction closed both sockets.
        }
    }

    /** Sets the version code that getVersion reports from now on. */
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /** The port a client's HTTPS proxy setting points at. */
    public int getPort() {
        return tunnel.getLocalPort();
    }

    public void stop() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
        try {
            // Closing the tunnel socket makes the blocked accept throw, which ends acceptTunnels.
            tunnel.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            // The key is checked before the path, so a bad key gives 401 even for an unknown
            // endpoint.
            if (!apiKey.equals(exchange.getRequestHeaders().getFirst("X-API-KEY"))) {
                send(exchange, 401, error("Invalid API key"));
                return;
            }
            String endpoint = null;
            for (String prefix : PREFIXES) {
                if (path != null && path.startsWith(prefix)) {
                    String rest = path.substring(prefix.length());
                    endpoint = rest.substring(rest.lastIndexOf('/') + 1);
                }
            }
            if (endpoint == null) {
                send(exchange, 404, error("Unknown endpoint"));
                return;
            }
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            // Body fields are added after the query fields, so a name in both keeps the body's
            // value.
            params.putAll(parseForm(readBody(exchange)));
            JsonObject answer = answer(endpoint, exchange.getRequestMethod(), params);
            if (answer == null) {
                send(exchange, 404, error("Unknown endpoint"));
            } else {
                send(exchange, 200, answer);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, error(String.valueOf(e)));
        }
    }

    /** The answer for one call, or null for an unknown endpoint. */
    private JsonObject answer(String endpoint, String method, Map<String, String> params) {
        // A known endpoint called with the wrong method gives null, so the caller answers 404 just
        // as for an unknown name.
        boolean get = "GET".equals(method);
        boolean post = "POST".equals(method);
        switch (endpoint) {
            case "getVersion":
                if (!get) return null;
                JsonObject version = new JsonObject();
                // The version code is sent as a string, inside a one-element data array.
                version.addProperty("versionCode", String.valueOf(versionCode));
                version.add("config", data.get("config"));
                JsonArray one = new JsonArray();
                one.add(version);
                return dataOnly(one);
            case "getAllState":
                return get ? dataOnly(data.getAsJsonArray("states")) : null;
            case "getAllQualification":
                return get ? dataOnly(data.getAsJsonArray("qualifications")) : null;
            case "categorylist":
                return get ? dataOnly(data.getAsJsonArray("categories")) : null;
            case "getJobs":
                return post ? getJobs(params) : null;
            case "getsubpostbyPost":
                return post ? getSubPosts(params.get("postID")) : null;
            case "getRelated":
                return post ? getRelated(params.get("post_id")) : null;
            case "getAffair":
                return post ? page("affairs", params) : null;
            case "getAdmitCard":
                return post ? page("admitCards", params) : null;
            case "getPrivateJob":
                return post ? page("privateJobs", params) : null;
            case "getImportantNotes":
                return post ? page("notes", params) : null;
            default:
                return null;
        }
    }

    /**
     * Filters jobs on the three id lists, strips sub-posts, then pages the matches. For example,
     * 30 matching jobs with limit=2 give items 24 to 29 (six jobs) and total 30, since total
     * counts all matches, not the page.
     */
    private JsonObject getJobs(Map<String, String> params) {
        Set<Integer> states = ids(params.get("stateID"));
        Set<Integer> qualifications = ids(params.get("qualificationID"));
        Set<Integer> categories = ids(params.get("categoryID"));
        JsonArray matches = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("jobs")) {
            JsonObject job = element.getAsJsonObject();
            if (matches(states, job, "stateID") && matches(qualifications, job, "qualificationID")
                    && matches(categories, job, "categoryID")) {
                matches.add(withoutSubPosts(job));
            }
        }
        JsonObject result = dataOnly(slice(matches, pageIndex(params), JOBS_PAGE));
        result.addProperty("total", matches.size());
        return result;
    }

    private JsonObject getSubPosts(String postId) {
        JsonObject job = findJob(postId);
        // An unknown id or a job without subPosts gives an empty data array, not an error.
        JsonArray subPosts = job == null || !job.has("subPosts") ? new JsonArray() : job.getAsJsonArray("subPosts");
        return dataOnly(subPosts);
    }

    private JsonObject getRelated(String postId) {
        JsonObject post = findJob(postId);
        JsonArray related = new JsonArray();
        if (post != null) {
            int category = post.get("categoryID").getAsInt();
            for (JsonElement element : data.getAsJsonArray("jobs")) {
                JsonObject job = element.getAsJsonObject();
                // Identity comparison works because findJob returns the very element held in the
                // jobs array, so only the post itself is left out.
                if (job != post && job.get("categoryID").getAsInt() == category) {
                    related.add(withoutSubPosts(job));
                }
            }
        }
        // Related jobs are not paged; total equals the number returned.
        JsonObject result = dataOnly(related);
        result.addProperty("total", related.size());
        return result;
    }

    private JsonObject page(String listName, Map<String, String> params) {
        JsonArray all = data.getAsJsonArray(listName);
        // Unlike getJobs, these lists report their size as totalItems, and it counts the whole
        // list, not the page.
        JsonObject result = dataOnly(slice(all, pageIndex(params), LIST_PAGE));
        result.addProperty("totalItems", all.size());
        return result;
    }

    private JsonObject findJob(String postId) {
        if (postId == null) return null;
        for (JsonElement element : data.getAsJsonArray("jobs")) {
            JsonObject job = element.getAsJsonObject();
            // The id is compared as a string with the trimmed postId, so " 7" finds the job whose
            // id is 7.
            if (job.get("id").getAsString().equals(postId.trim())) return job;
        }
        return null;
    }

    /** The ids in "4" or "8,3"; an empty set (for "0", empty or absent) means no filter. */
    private static Set<Integer> ids(String value) {
        Set<Integer> ids = new HashSet<>();
        if (value == null) return ids;
        for (String part : value.split(",")) {
            try {
                int id = Integer.parseInt(part.trim());
                // Zero and non-numbers are dropped, so "0,5" gives {5} and "0" or "abc" gives an
                // empty set, which matches every job.
                if (id != 0) ids.add(id);
            } catch (NumberFormatException ignored) {
                // not an id: ignored
            }
        }
        return ids;
    }

    private static boolean matches(Set<Integer> ids, JsonObject job, String field) {
        // An empty set passes every job; otherwise the job's field must be one of the ids.
        return ids.isEmpty() || ids.contains(job.get(field).getAsInt());
    }

    private static JsonObject withoutSubPosts(JsonObject job) {
        // The copy keeps the shared data intact when subPosts is removed.
        JsonObject copy = job.deepCopy();
        copy.remove("subPosts");
        return copy;
    }

    /** The 0-based page index from the "limit" field; absent or bad means page 0. */
    private static int pageIndex(Map<String, String> params) {
        try {
            // "limit" holds a page index, not a count; negative values become 0.
            return Math.max(0, Integer.parseInt(params.getOrDefault("limit", "0").trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray slice(JsonArray all, int page, int size) {
        JsonArray part = new JsonArray();
        // The start is a long so page times size cannot overflow: page 2147483647 of 20 gives
        // 42949672940, past the list's end, and the loop adds nothing.
        long from = (long) page * size;
        for (long i = from; i < all.size() && i < from + size; i++) {
            part.add(all.get((int) i));
        }
        return part;
    }

    private static JsonObject dataOnly(JsonArray array) {
        JsonObject result = new JsonObject();
        result.add("data", array);
        return result;
    }

    private static JsonObject error(String message) {
        JsonObject result = new JsonObject();
        result.addProperty("status", false);
        result.addProperty("error", message);
        return result;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> params = new HashMap<>();
        // Null (no query) and empty text both give an empty map.
        if (text == null || text.isEmpty()) return params;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            // A field without "=" gets the empty string as its value.
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // A repeated name keeps its last value, and decoding turns "+" into a space.
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        // The length sent is the exact byte count, and the serialised object is never empty (at
        // least "{}"), so the body is always sent with a fixed length.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Args: port dataFile apiKey versionCode. Prints the port it listens on and its key store. */
    public static void main(String[] args) {
        // Arguments are port, data file, API key and version code; a missing or non-numeric one
        // throws before anything starts.
        BackendServer backend = start(Integer.parseInt(args[0]), args[1], args[2], Integer.parseInt(args[3]));
        // The port goes out first and the key store path second, one per line, for a launcher
        // reading this output.
        System.out.println(backend.getPort());
        System.out.println(backend.getKeyStore());
    }
}
