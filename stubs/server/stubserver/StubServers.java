/*
 * Runs local HTTPS and HTTP servers that answer with generated JSON: HTTPS serves the given config
 * file at three config paths and, on every other path, a reading for POST requests with a sign and
 * a day of today or tomorrow; HTTP serves a reading for /horoscope/week/<sign> or
 * /horoscope/month/<sign>. Each reading is one sentence picked by hashing the sign with the date
 * or period, so the same pair always reads the same. The TLS key comes from the keystore and
 * password named by the javax.net.ssl.trustStore system properties.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the servers the app reaches, which can't be had here: Aztro (HTTPS POST
 * ?sign=..&day=today|tomorrow, JSON "description"), Horoku (HTTP GET /horoscope/<period>/<sign>,
 * JSON "horoscope") and the three ad config links (HTTPS GET, the given config file). The texts
 * are made from the sign and the day or period asked for. stubs/hosts points the app's host
 * names at 127.0.0.1; the TLS key is the keystore named by javax.net.ssl.trustStore, which the
 * client trusts.
 */
public class StubServers {
    private static final String[] MOODS = {"bright", "calm", "restless", "steady", "bold", "gentle", "curious"};
    private static final String[] AREAS = {"a talk with a friend", "your savings", "a short walk",
            "an old plan", "a new idea", "rest and sleep", "someone close to you"};

    private final HttpServer mHttp;
    private final HttpsServer mHttps;

    public StubServers(Path configFile) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        mHttps = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        mHttps.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpHandler config = exchange -> reply(exchange, 200, Files.readString(configFile));
        mHttps.createContext("/s/config.json", config);
        mHttps.createContext("/uc", config);
        mHttps.createContext("/config/app.json", config);
        mHttps.createContext("/", this::aztro);
        mHttps.start();

        mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        mHttp.createContext("/horoscope/", this::horoku);
        mHttp.start();
    }

    public void stop() {
        mHttp.stop(0);
        mHttps.stop(0);
    }

    private void aztro(HttpExchange exchange) throws IOException {
        String sign = null;
        String day = null;
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals("sign")) sign = kv[1];
            if (kv[0].equals("day") && kv.length > 1) day = kv[1];
        }
        LocalDate date = "today".equals(day) ? LocalDate.now() : "tomorrow".equals(day) ? LocalDate.now().plusDays(1) : null;
        if (!"POST".equals(exchange.getRequestMethod()) || sign == null || date == null) {
            reply(exchange, 400, "{\"error\": \"bad request\"}");
            return;
        }
        reply(exchange, 200, "{\"description\": \"" + reading(sign, date.toString()) + "\"}");
    }

    private void horoku(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        LocalDate today = LocalDate.now();
        String period = parts.length == 4 && parts[2].equals("week")
                ? "week of " + today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                : parts.length == 4 && parts[2].equals("month") ? today.getMonth() + " " + today.getYear() : null;
        if (period == null) {
            reply(exchange, 404, "{\"error\": \"not found\"}");
            return;
        }
        reply(exchange, 200, "{\"horoscope\": \"" + reading(parts[3], period) + "\"}");
    }

    /**
     * One sentence picked by the sign and the time it is for, so each pair reads differently.
     */
    static String reading(String sign, String when) {
        int h = Math.floorMod((sign + "|" + when).hashCode(), MOODS.length * AREAS.length);
        return sign.substring(0, 1).toUpperCase() + sign.substring(1) + ", " + when + ": a "
                + MOODS[h % MOODS.length] + " time for " + AREAS[h / MOODS.length] + ".";
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Serves until stopped, with the config file given as the first argument.
     */
    public static void main(String[] args) throws Exception {
        new StubServers(Paths.get(args[0]));
    }
}
