/*
 * Stand-in for the on-board UFS server (and the licence server it points to), which cannot be had.
 * It serves a catalog file over HTTP on 127.0.0.1 with the plain-text protocol that the native
 * stand-in (stubs/native/kadrm_proxy.c, CUfsClient) parses:
 *
 *   GET /ufs/keys?ip=..&portal=..   200 text/plain: "SUCCESS", then the ltvKey of each catalog
 *                                   item, one a line (the query is not read)
 *   GET /ufs/authorize?contentId=X  200 text/plain: "SUCCESS\n<fileUrl>\n<licenceServerUrl>" for a
 *                                   known id, "INVALID_KEY" otherwise
 *   /licence (any method)           403 "licence denied": this licence server always refuses
 *
 * Any other path gives 404; an unreadable catalog drops the connection.
 *
 * Catalog: UTF-8, one item a line, tab-separated: ltvKey TAB title TAB fileUrl (the title is for
 * the reader; nothing serves it).
 * Blank lines and lines starting with '#' are skipped; lines without an ltvKey too. The file is read
 * at every request. Duplicate lines are served as they are.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class UfsServer {
    private final File catalog;
    private final HttpServer server;
    private final ExecutorService executor;
    private final AtomicInteger licenceRequests = new AtomicInteger();

    /** Starts serving at once on 127.0.0.1:port (0 = any free port). */
    public UfsServer(int port, File catalog) {
        this.catalog = catalog;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot listen on 127.0.0.1:" + port, e);
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "ufs-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The URL /ufs/authorize hands out as licence server. */
    private String getLicenceUrl() {
        return "http://127.0.0.1:" + getPort() + "/licence";
    }

    /** How many requests reached /licence so far. */
    public int licenceRequests() {
        return licenceRequests.get();
    }

    /** Stops at once; safe to call more than once. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** One catalog line. */
    public static final class Item {
        public final String ltvKey, fileUrl;

        Item(String[] f) {
            ltvKey = field(f, 0);
            fileUrl = field(f, 2);
        }

        private static String field(String[] f, int i) {
            return i < f.length ? f[i].trim() : "";
        }
    }

    /** Reads the catalog as it is now. */
    private List<Item> readCatalog() throws IOException {
        List<Item> items = new ArrayList<>();
        for (String line : Files.readAllLines(catalog.toPath(), StandardCharsets.UTF_8)) {
            String t = line.trim();
            if (t.isEmpty() || t.startsWith("#")) continue;
            Item item = new Item(line.split("\t", -1));
            if (!item.ltvKey.isEmpty()) items.add(item);
        }
        return items;
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/licence")) {
                licenceRequests.incrementAndGet();
                try (InputStream in = ex.getRequestBody()) {
                    in.readAllBytes();
                }
                reply(ex, 403, "licence denied");
            } else if (path.equals("/ufs/keys")) {
                reply(ex, 200, keys(readCatalog()));
            } else if (path.equals("/ufs/authorize")) {
                reply(ex, 200, authorize(readCatalog(), parseQuery(ex.getRequestURI().getRawQuery())));
            } else {
                reply(ex, 404, "not found");
            }
        }
    }

    private static String keys(List<Item> items) {
        StringBuilder sb = new StringBuilder("SUCCESS\n");
        for (Item it : items) {
            sb.append(it.ltvKey).append('\n');
        }
        return sb.toString();
    }

    private String authorize(List<Item> items, Map<String, String> query) {
        String id = query.getOrDefault("contentId", "");
        for (Item it : items) {
            if (it.ltvKey.equals(id)) return "SUCCESS\n" + it.fileUrl + "\n" + getLicenceUrl();
        }
        return "INVALID_KEY";
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
