/*
 * Stand-in for the app's backend, which can't be had here. A small HTTPS server on loopback, written from the calls the
 * app makes (paths and verbs as the code sends them); it answers from data kept in memory, seeded from
 * backend/seed.json, and what one call changes the next call sees. Each area registers its handlers in ROUTES below.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {
    /** System property that holds the server's root URL (https://127.0.0.1:port) once it runs. */
    public static final String URL_PROPERTY = "backend.url";
    public static final String SEED = "backend/seed.json";
    /**
     * The port of the app's own server list (res/values: app_baseurl, prilavik_server_array): the program-code screen
     * only takes a server setting that is one of that list's entries.
     */
    public static final int PORT = 8089;

    /** The areas' handler tables; an area adds its calls with one more entry. */
    private static final List<Consumer<Backend>> ROUTES = List.of(
            SignIn::register,
            Startup::register,
            Hub::register,
            Cards::register,
            Social::register,
            MicroApps::register,
            Activities::register,
            Notifications::register,
            Profiles::register,
            Chat::register,
            Settings::register,
            Media::register
    );

    private static String running;

    /**
     * Starts the server once per JVM, in a process of its own (a real server's TLS stack, apart from the Conscrypt
     * provider that Robolectric puts first in the test JVM), on https://127.0.0.1:8089 with a fresh self-signed
     * certificate; makes this JVM's TLS clients trust that certificate (javax.net.ssl.trustStore, to be set before the
     * app's first TLS call) and publishes the root URL in {@link #URL_PROPERTY}. The server ends with this JVM.
     */
    public static synchronized String startOnce() {
        if (running != null) return running;
        try {
            Process process = new ProcessBuilder(
                    Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                    "-cp", System.getProperty("java.class.path"),
                    Backend.class.getName())
                    .redirectErrorStream(true)
                    .start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String line;
            StringBuilder before = new StringBuilder();
            while ((line = out.readLine()) != null && !line.startsWith(READY)) before.append(line).append('\n');
            if (line == null) throw new IllegalStateException("The backend stand-in did not start:\n" + before);
            String[] ready = line.split(" ");
            System.setProperty("javax.net.ssl.trustStore", ready[2]);
            System.setProperty("javax.net.ssl.trustStorePassword", ready[3]);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty(URL_PROPERTY, ready[1]);
            // What the server prints later (a handler's failure) shows in this JVM's output.
            Thread echo = new Thread(() -> out.lines().forEach(l -> System.err.println("[backend] " + l)), "backend-output");
            echo.setDaemon(true);
            echo.start();
            running = ready[1];
            return running;
        } catch (IOException e) {
            throw new IllegalStateException("The backend stand-in could not start", e);
        }
    }

    private static final String READY = "backend-ready";

    /**
     * The server process: prints "backend-ready <url> <trust store> <password>" once it serves, and ends when its
     * standard input closes (the JVM that started it is gone).
     */
    public static void main(String[] args) throws Exception {
        Backend backend = new Backend();
        System.out.println(READY + " " + backend.url + " " + backend.trustStore + " " + backend.trustPassword);
        System.out.flush();
        System.in.transferTo(OutputStream.nullOutputStream());
        System.exit(0);
    }

    /** Root URL, e.g. https://127.0.0.1:8089 */
    public final String url;
    /** host:port, as an Auth0 domain names a server */
    public final String host;
    final Data data;

    private final HttpsServer server;
    private final List<Route> routes = new ArrayList<>();
    private final Path trustStore;
    private final String trustPassword;

    private Backend() throws Exception {
        Path dir = Files.createTempDirectory("backend");
        Certificate certificate = Certificate.create(dir);
        server = bind();
        server.setHttpsConfigurator(new HttpsConfigurator(certificate.serverContext()));
        host = "127.0.0.1:" + server.getAddress().getPort();
        url = "https://" + host;
        trustStore = certificate.writeTrustStore();
        trustPassword = certificate.password();

        data = new Data(loadSeed());
        ROUTES.forEach(area -> area.accept(this));

        // One request at a time: the handlers share the in-memory data without further locking.
        server.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::dispatch);
        server.start();
    }

    /** The port may still be held for a moment by the server of a JVM that just ended. */
    private static HttpsServer bind() throws Exception {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            try {
                return HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 0);
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(200);
            }
        }
    }

    /** The seed file, with {server} and {host} standing for this server's root URL and host:port. */
    private JsonObject loadSeed() throws IOException {
        try (InputStream in = Backend.class.getClassLoader().getResourceAsStream(SEED)) {
            if (in == null) throw new IOException(SEED + " is not on the class path");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("{server}", url)
                    .replace("{host}", host);
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }

    public interface Handler {
        void handle(Call call) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final boolean authenticated;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, boolean authenticated, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.authenticated = authenticated;
            this.handler = handler;
        }
    }

    /** A call anyone may make; template like "/api/branding/{code}" (a trailing slash is ignored). */
    void open(String method, String template, Handler handler) {
        add(method, template, false, handler);
    }

    /** A call that needs a valid bearer token; without one the answer is 511, as the app expects for an expired token. */
    void signedIn(String method, String template, Handler handler) {
        add(method, template, true, handler);
    }

    private void add(String method, String template, boolean authenticated, Handler handler) {
        String path = trimSlash(template);
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE), names, authenticated, handler));
    }

    private static String trimSlash(String path) {
        return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Call call = null;
        try {
            String path = trimSlash(exchange.getRequestURI().getRawPath());
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!route.method.equalsIgnoreCase(exchange.getRequestMethod())) continue;
                Map<String, String> params = new LinkedHashMap<>();
                for (int i = 0; i < route.names.size(); i++) {
                    params.put(route.names.get(i), java.net.URLDecoder.decode(m.group(i + 1).replace("+", "%2B"), StandardCharsets.UTF_8));
                }
                call = new Call(this, exchange, params);
                if (route.authenticated && call.user() == null) {
                    call.status(511);
                } else if (route.authenticated && call.sessionEnded()) {
                    call.status(403); // a user whose sign-in the employer has ended (Data.sessionEnded)
                } else {
                    route.handler.handle(call);
                }
                return;
            }
            call = new Call(this, exchange, Map.of());
            call.status(pathKnown ? 405 : 404);
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (call == null || call.status == 0) {
                call = new Call(this, exchange, Map.of());
                call.text(500, String.valueOf(e));
            }
        } finally {
            exchange.close();
            // The request log: what the app called and the answer's status
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + (call == null ? "-" : call.status));
        }
    }
}
