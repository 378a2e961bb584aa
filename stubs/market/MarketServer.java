// Stand-in for the market server behind offers.example, market-site.example and
// www.market-site.example, which cannot be had here. It does their work from the data files in
// stubs/market: the start answer of an app from apps/<app id>.properties, the stores of a country
// from stores.txt, and any other path from files/. route() points the app's https URLs at it.
package market;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class MarketServer {

    /** The shipped data. */
    public static final File DATA = new File("stubs/market");

    private final File apps;
    private final File stores;
    private final File files;
    private final HttpServer server;

    /** Serves the given data on a free loopback port, which route() then uses. */
    public MarketServer(File apps, File stores, File files) throws IOException {
        this.apps = apps;
        this.stores = stores;
        this.files = files;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/_start.php", this::start);
        server.createContext("/_locals.php", this::locals);
        server.createContext("/", this::file);
        server.start();
        System.setProperty("market.port", Integer.toString(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    /** POST /_start.php?appid=ID: appversion~tapdaq~links~variables from that app's settings. */
    private void start(HttpExchange exchange) throws IOException {
        File settingsFile = new File(apps, query(exchange).get("appid") + ".properties");
        if (!settingsFile.isFile()) {
            send(exchange, 404, "Unknown app".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Properties settings = settings(settingsFile);
        String answer = settings.getProperty("appversion") + "~" + settings.getProperty("tapdaq") + "~"
                + join(settings, "play", "whatsapp", "redirect", "locality", "storesredirect") + "~"
                + join(settings, "platlocality", "platshow", "mycountry", "mainweb", "launcher");
        send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8));
    }

    /** The settings of one app, as apps/<app id>.properties holds them (UTF-8). */
    public static Properties settings(File settingsFile) throws IOException {
        Properties settings = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(settingsFile), StandardCharsets.UTF_8)) {
            settings.load(reader);
        }
        return settings;
    }

    private static String join(Properties settings, String... keys) {
        List<String> values = new ArrayList<>();
        for (String key : keys) {
            values.add(settings.getProperty(key));
        }
        return String.join("@", values);
    }

    /** GET /_locals.php?pageid=stores&app=storecy&bycountry=XX: that country's stores joined by '%'. */
    private void locals(HttpExchange exchange) throws IOException {
        String country = query(exchange).get("bycountry") + " ";
        List<String> records = new ArrayList<>();
        for (String line : Files.readAllLines(stores.toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith(country)) {
                records.add(line.substring(country.length()));
            }
        }
        send(exchange, 200, String.join("%", records).getBytes(StandardCharsets.UTF_8));
    }

    /** GET of any other path: that file of files/. */
    private void file(HttpExchange exchange) throws IOException {
        File file = new File(files, exchange.getRequestURI().getPath());
        if (file.isFile()) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.getRequestBody().readAllBytes();
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Sends every https URL of this JVM, such as the app's https://offers.example/_start.php, to
     * http://127.0.0.1:PORT/ with the same path and query, PORT being the last server started.
     * A JVM takes one such handler: later calls do nothing.
     */
    public static synchronized void route() {
        if (System.getProperty("market.routed") != null) {
            return;
        }
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return new URL("http", "127.0.0.1", Integer.getInteger("market.port"), url.getFile()).openConnection();
            }
        });
        System.setProperty("market.routed", "true");
    }
}
