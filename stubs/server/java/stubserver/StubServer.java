/*
 * Stand-in for the app's backend, which can't be had: a JDK-only HTTPS server on port 443 that answers for every
 * host name the app's code calls (stubs/server/hosts maps them to 127.0.0.1). This file holds the transport: the
 * key made with keytool on first start, request parsing (query, form and multipart bodies), replies and a small
 * JSON writer. Store computes the replies from its seed data (stubs/server/data) and the requests.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** Every host name the app's code names with https (the same names as in stubs/server/hosts). */
    public static final String[] HOSTS = {
            "api.bible-reader.example", "api.scripturehub.example", "api.service.example", "api.scriptura.example",
            "push.scriptura.example", "api.scripture-app.example", "api.scripture.example", "www.bible-app.example",
            "scripture-share.example", "static.scripture-share.example", "static.example", "cdn.example"};
    static final String PASSWORD = "changeit";

    private StubServer() {
    }

    /** Runs until killed. */
    public static void main(String[] args) throws Exception {
        HttpsServer server = start();
        System.out.println("StubServer listening on https://127.0.0.1:" + server.getAddress().getPort() + " for "
                + String.join(", ", HOSTS));
        Thread.currentThread().join();
    }

    /**
     * Starts the server in this JVM once and returns when it listens. Robolectric may load this class in several
     * class loaders, so the guard is a System property and the lock an object kept in the System properties.
     */
    public static synchronized void ensureRunning() {
        Object lock = System.getProperties().computeIfAbsent("stubserver.lock", key -> new Object());
        synchronized (lock) {
            if (System.getProperty("stubserver.running") != null) return;
            String how = "external"; // a server started on its own (the README's command) already answers
            if (!listening()) {
                CountDownLatch started = new CountDownLatch(1);
                Exception[] failure = new Exception[1];
                // started from a daemon thread, so the server's threads are daemons and never keep the JVM alive
                Thread starter = new Thread(() -> {
                    try {
                        start();
                    } catch (Exception e) {
                        failure[0] = e;
                    }
                    started.countDown();
                }, "stubserver-start");
                starter.setDaemon(true);
                starter.start();
                try {
                    started.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                if (failure[0] != null) throw new IllegalStateException("the stub server did not start", failure[0]);
                how = "in-process";
            }
            System.setProperty("stubserver.running", how);
        }
    }

    static int port() {
        return Integer.parseInt(System.getProperty("stubserver.port", "443"));
    }

    static boolean listening() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", port()), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    static HttpsServer start() throws Exception {
        File keystore = new File(System.getProperty("stubserver.keystore", "target/stubserver/keystore.p12"));
        makeKeys(keystore, new File(System.getProperty("stubserver.truststore", "target/stubserver/truststore.p12")));
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        Store store = new Store(new File(System.getProperty("stubserver.data", "stubs/server/data")));
        HttpsServer server = HttpsServer.create(new InetSocketAddress(port()), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> serve(store, exchange));
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    /** On first start: the server's key pair (keytool), its certificate as PEM and a trust store holding just it. */
    static void makeKeys(File keystore, File truststore) throws Exception {
        File dir = keystore.getAbsoluteFile().getParentFile(), cert = new File(dir, "stubserver.pem");
        dir.mkdirs();
        truststore.getAbsoluteFile().getParentFile().mkdirs();
        if (!keystore.exists()) {
            StringBuilder san = new StringBuilder("SAN=dns:localhost,ip:127.0.0.1");
            for (String host : HOSTS) san.append(",dns:").append(host);
            keytool("-genkeypair", "-alias", "stubserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stand-in backend, O=stubserver", "-ext", san.toString(), "-storetype", "PKCS12",
                    "-keystore", keystore.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD);
            truststore.delete();
        }
        if (!truststore.exists()) {
            cert.delete();
            keytool("-exportcert", "-rfc", "-alias", "stubserver", "-keystore", keystore.getPath(), "-storepass", PASSWORD,
                    "-file", cert.getPath());
            keytool("-importcert", "-noprompt", "-alias", "stubserver", "-file", cert.getPath(), "-storetype", "PKCS12",
                    "-keystore", truststore.getPath(), "-storepass", PASSWORD);
        }
    }

    static void keytool(String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(new File(System.getProperty("java.home"), "bin/keytool").getPath()));
        command.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool " + args[0] + " failed: " + output);
    }

    static void serve(Store store, HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = store.handle(new Req(exchange));
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.text(500, "server error: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType());
        exchange.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body());
        }
    }

    /** One request: host, path and the parameters of the query string and of a form or multipart body. */
    static final class Req {
        final String host, path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        Req(HttpExchange exchange) throws IOException {
            String h = exchange.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceAll(":\\d+$", "").toLowerCase();
            path = exchange.getRequestURI().getPath();
            form(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) multipart(body, type);
            else form(new String(body, StandardCharsets.UTF_8));
        }

        void form(String raw) {
            if (raw == null) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }

        void multipart(byte[] body, String type) {
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (!boundary.find()) return;
            String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte: offsets are byte offsets
            String delimiter = "--" + boundary.group(1);
            for (int at = all.indexOf(delimiter); at >= 0; ) {
                int start = at + delimiter.length(), next = all.indexOf("\r\n" + delimiter, start);
                int headerEnd = all.indexOf("\r\n\r\n", start);
                if (next < 0 || headerEnd < 0 || headerEnd > next) break;
                String headers = all.substring(start, headerEnd);
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next);
                Matcher name = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    if (headers.contains("filename=")) files.put(name.group(1), content);
                    else params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
                at = next + 2;
            }
        }

        String get(String key) {
            return params.getOrDefault(key, "");
        }

        /** A field the app URL-encoded itself before the form encoded it again: decoded once more here. */
        String twice(String key) {
            return decode(get(key));
        }

        int num(String key, int fallback) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) { // a stray "%" stays as it is
            return s;
        }
    }

    /** A reply: status, content type and body. */
    record Reply(int status, String contentType, byte[] body) {
        static Reply json(Object value) {
            return new Reply(200, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Reply bytes(String contentType, byte[] body) {
            return new Reply(200, contentType, body);
        }

        static Reply notFound(String what) {
            return text(404, "not found: " + what);
        }
    }

    /** A small JSON writer for maps, lists, strings, numbers, booleans and null. */
    static final class Json {
        static Map<String, Object> obj(Object... keysAndValues) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (int k = 0; k + 1 < keysAndValues.length; k += 2) map.put((String) keysAndValues[k], keysAndValues[k + 1]);
            return map;
        }

        static String write(Object value) {
            if (value == null || value instanceof Number || value instanceof Boolean) return String.valueOf(value);
            List<String> items = new ArrayList<>();
            if (value instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) items.add(write(String.valueOf(e.getKey())) + ":" + write(e.getValue()));
                return "{" + String.join(",", items) + "}";
            }
            if (value instanceof Iterable) {
                for (Object item : (Iterable<?>) value) items.add(write(item));
                return "[" + String.join(",", items) + "]";
            }
            StringBuilder sb = new StringBuilder("\"");
            for (char c : value.toString().toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c == '\n') sb.append("\\n");
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            return sb.append('"').toString();
        }
    }
}
