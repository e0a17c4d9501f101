// Stand-in for the app's API server (api2, stats2, search2 and metadata-api hosts), which is not reachable here: a
// small working server on 127.0.0.1 (plain Java, com.sun.net.httpserver). It answers the requests of the app's
// Retrofit interfaces (app.api.model.RadioSync.ApiService/StatsService/SearchService, MetadataService) from the
// data file server/api-data.json on the class path (or the file named by the system property radio.api.data):
// countries, states, cities, genres, stations with their streams, the app's tabs per country. It keeps the
// favourites, stats, devices and push tokens posted to it, searches the stations, and serves a short tone at each
// stream path. start() sets the system property radio.api.server, which RadioSync.baseUrl reads, to its address.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * All state lives in static fields and is used under the class lock, which each request also holds
 * while its answer is built. Requests are dispatched on the method and path together, and any
 * RuntimeException is turned into a 400 reply that carries the exception text. addStation and the
 * catalog answer need the data loaded first, by start or reset. Because addStation moves the
 * timestamp on, a later radios request with the old since value gets the whole catalog again.
 */
public final class ApiServer {

    /** The system property the app's base URLs are read from (RadioSync.SERVER_PROPERTY). */
    public static final String SERVER_PROPERTY = "radio.api.server";
    /** The system property naming another data file, and the one naming a port (0 or unset: a free one). */
    public static final String DATA_PROPERTY = "radio.api.data";
    public static final String PORT_PROPERTY = "radio.api.port";

    private static HttpServer server;
    private static String baseUrl;
    private static int lastPort;
    private static JsonObject data;
    private static final Map<String, Set<Long>> favorites = new HashMap<>();
    private static final List<JsonObject> stats = new ArrayList<>();
    private static final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private static final Map<String, String> pushTokens = new HashMap<>();

    private ApiServer() {
    }

    /** Starts the server (a running one stays) and points the app at it; returns its base URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                if (data == null) {
                    reset();
                }
                // After a stop the same port is taken again, so clients built on the old address reach it.
                int port = Integer.getInteger(PORT_PROPERTY, lastPort);
                try {
                    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
                } catch (IOException e) {
                    if (port == 0) {
                        throw e;
                    }
                    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                }
                server.createContext("/", ApiServer::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread thread = new Thread(r, "api-server");
                    thread.setDaemon(true);
                    return thread;
                }));
                server.start();
                lastPort = server.getAddress().getPort();
                baseUrl = "http://127.0.0.1:" + lastPort + "/";
            } catch (IOException e) {
                throw new IllegalStateException("API server did not start", e);
            }
        }
        System.setProperty(SERVER_PROPERTY, baseUrl);
        return baseUrl;
    }

    /** Stops the server; the app's base URLs keep pointing at the address, where nothing answers now. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Reloads the data file and forgets everything posted. */
    public static synchronized void reset() {
        data = load();
        favorites.clear();
        stats.clear();
        devices.clear();
        pushTokens.clear();
    }

    /** Adds a station (JSON as in the data file) to the data and moves the data's timestamp on. */
    public static synchronized void addStation(String stationJson) {
        data.getAsJsonArray("radios").add(JsonParser.parseString(stationJson));
        data.addProperty("timestamp", data.get("timestamp").getAsLong() + 1);
    }

    public static synchronized Set<Long> favorites(String deviceToken) {
        Set<Long> set = favorites.get(deviceToken);
        return set == null ? Collections.emptySet() : new LinkedHashSet<>(set);
    }

    public static synchronized List<JsonObject> stats() {
        return new ArrayList<>(stats);
    }

    public static synchronized Map<String, JsonObject> devices() {
        return new LinkedHashMap<>(devices);
    }

    public static synchronized String pushToken(String deviceToken) {
        return pushTokens.get(deviceToken);
    }

    private static JsonObject load() {
        String file = System.getProperty(DATA_PROPERTY);
        try {
            InputStream in = file != null ? Files.newInputStream(new File(file).toPath())
                    : ApiServer.class.getResourceAsStream("/server/api-data.json");
            if (in == null) {
                throw new IllegalStateException("server/api-data.json is not on the class path");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("API server data not readable", e);
        }
    }

    // ---- requests

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            byte[] body = readAll(exchange.getRequestBody());
            String deviceToken = exchange.getRequestHeaders().getFirst("X-DeviceToken");
            JsonElement answer;
            synchronized (ApiServer.class) {
                if (path.startsWith("/streams/")) {
                    send(exchange, 200, "audio/wav", tone());
                    return;
                }
                switch (method + " " + path) {
                    case "GET /api/v2/country":
                        answer = countryAnswer(country(data.get("client_country").getAsString()));
                        break;
                    case "GET /api/v2/app-detail":
                        answer = appDetail();
                        break;
                    case "GET /api/v2/radios":
                        answer = catalog(parseLong(query.get("since"), 0L));
                        break;
                    case "POST /api/v2/favorites":
                        answer = favorites(deviceToken, "true".equals(query.get("all")), parse(body));
                        break;
                    case "POST /api/v2/devices":
                        answer = register(parse(body));
                        break;
                    case "POST /api/v2/push-token":
                        answer = pushToken(parse(body));
                        break;
                    case "POST /api/v2/stats":
                        answer = stats(parse(body));
                        break;
                    case "GET /api/v2/search":
                        answer = search(query.get("q"), query.get("country"));
                        break;
                    case "GET /api/v1/metadata-api/apps/metadata":
                        if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
                            send(exchange, 401, "application/json", "{\"error\":\"unsigned\"}".getBytes(StandardCharsets.UTF_8));
                            return;
                        }
                        answer = metadata(query.get("radio_ids"));
                        break;
                    default:
                        send(exchange, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
                        return;
                }
            }
            send(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 400, "application/json", new Gson().toJson(Collections.singletonMap("error", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static JsonObject country(String code) {
        for (JsonElement element : data.getAsJsonArray("countries")) {
            if (code.equalsIgnoreCase(element.getAsJsonObject().get("code").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no country " + code);
    }

    private static JsonObject countryAnswer(JsonObject country) {
        JsonObject answer = country.deepCopy();
        answer.remove("tabs");
        return answer;
    }

    /** The app's settings for the requester's country: its tabs, or the default ones. */
    private static JsonObject appDetail() {
        JsonObject country = country(data.get("client_country").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("country", country.get("code").getAsString());
        answer.add("tabs", country.has("tabs") ? country.get("tabs") : data.get("default_tabs"));
        return answer;
    }

    /** Everything when the app's data is older than the server's, else nothing; with the server's timestamp. */
    private static JsonObject catalog(long since) {
        long timestamp = data.get("timestamp").getAsLong();
        boolean changed = since < timestamp;
        JsonObject answer = new JsonObject();
        answer.addProperty("timestamp", timestamp);
        JsonArray countries = new JsonArray();
        JsonArray radios = new JsonArray();
        if (changed) {
            for (JsonElement element : data.getAsJsonArray("countries")) {
                countries.add(countryAnswer(element.getAsJsonObject()));
            }
            for (JsonElement element : data.getAsJsonArray("radios")) {
                JsonObject radio = element.getAsJsonObject().deepCopy();
                radio.remove("now_playing");
                long radioId = radio.get("id").getAsLong();
                for (JsonElement stream : radio.getAsJsonArray("streams")) {
                    JsonObject object = stream.getAsJsonObject();
                    String url = object.get("url").getAsString();
                    String absolute = url.startsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) + url : url;
                    object.addProperty("url", encodeStreamUrl(absolute, radioId, object.get("id").getAsLong()));
                }
                radios.add(radio);
            }
        }
        answer.add("countries", countries);
        answer.add("states", changed ? data.get("states") : new JsonArray());
        answer.add("cities", changed ? data.get("cities") : new JsonArray());
        answer.add("genres", changed ? data.get("genres") : new JsonArray());
        answer.add("radios", radios);
        return answer;
    }

    /** Applies the posted changes (operation 1 removes, 2 adds); with all, the posted list replaces the kept one. */
    private static JsonObject favorites(String deviceToken, boolean all, JsonObject body) {
        String device = deviceToken != null ? deviceToken : "";
        Set<Long> set = favorites.computeIfAbsent(device, k -> new LinkedHashSet<>());
        if (all) {
            set.clear();
        }
        for (JsonElement operation : body.getAsJsonArray("operations")) {
            JsonObject element = operation.getAsJsonObject().getAsJsonObject("element");
            long id = element.get("id").getAsLong();
            int type = element.has("type") ? element.get("type").getAsInt() : 0;
            if (type != 0) {
                continue;
            }
            if (element.get("operation").getAsInt() == 1) {
                set.remove(id);
            } else {
                set.add(id);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("favorites", new Gson().toJsonTree(set));
        return answer;
    }

    private static JsonObject register(JsonObject device) {
        String token = "device-" + (devices.size() + 1);
        devices.put(token, device);
        JsonObject answer = new JsonObject();
        answer.addProperty("device_token", token);
        return answer;
    }

    private static JsonObject pushToken(JsonObject body) {
        if (!body.has("device_token") || !body.has("push_token")) {
            throw new IllegalArgumentException("device_token and push_token are needed");
        }
        String device = body.get("device_token").getAsString();
        pushTokens.put(device, body.get("push_token").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("device_token", device);
        return answer;
    }

    private static JsonObject stats(JsonObject body) {
        stats.add(body);
        int received = 0;
        for (String list : new String[]{"plays", "songs", "app_usage", "podcasts"}) {
            if (body.has(list) && body.get(list).isJsonArray()) {
                received += body.getAsJsonArray(list).size();
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("received", received);
        return answer;
    }

    /** Stations whose name or genre holds the text, those of the given country first. */
    private static JsonObject search(String text, String countryCode) {
        String needle = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        Map<Long, String> genres = new HashMap<>();
        for (JsonElement genre : data.getAsJsonArray("genres")) {
            genres.put(genre.getAsJsonObject().get("id").getAsLong(), genre.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT));
        }
        Long countryId = null;
        if (countryCode != null) {
            for (JsonElement element : data.getAsJsonArray("countries")) {
                if (countryCode.equalsIgnoreCase(element.getAsJsonObject().get("code").getAsString())) {
                    countryId = element.getAsJsonObject().get("id").getAsLong();
                }
            }
        }
        List<Long> home = new ArrayList<>();
        List<Long> other = new ArrayList<>();
        if (!needle.isEmpty()) {
            for (JsonElement element : data.getAsJsonArray("radios")) {
                JsonObject radio = element.getAsJsonObject();
                boolean match = radio.get("name").getAsString().toLowerCase(Locale.ROOT).contains(needle);
                for (JsonElement genre : radio.getAsJsonArray("genres")) {
                    String name = genres.get(genre.getAsLong());
                    match |= name != null && name.contains(needle);
                }
                if (match) {
                    long id = radio.get("id").getAsLong();
                    if (countryId != null && countryId == radio.get("country").getAsLong()) {
                        home.add(id);
                    } else {
                        other.add(id);
                    }
                }
            }
        }
        home.addAll(other);
        JsonObject answer = new JsonObject();
        answer.add("radios", new Gson().toJsonTree(home));
        answer.add("podcasts", new JsonArray());
        return answer;
    }

    /** What the asked stations play now, from their now_playing entry. */
    private static JsonObject metadata(String radioIds) {
        JsonArray list = new JsonArray();
        for (String part : (radioIds == null ? "" : radioIds).split(",")) {
            if (part.trim().isEmpty()) {
                continue;
            }
            long id = Long.parseLong(part.trim());
            for (JsonElement element : data.getAsJsonArray("radios")) {
                JsonObject radio = element.getAsJsonObject();
                if (radio.get("id").getAsLong() == id) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("radio_id", id);
                    JsonObject playing = radio.has("now_playing") ? radio.getAsJsonObject("now_playing") : null;
                    entry.addProperty("no_metadata_available", playing == null);
                    if (playing != null) {
                        entry.add("artist", playing.get("artist"));
                        entry.add("song", playing.get("song"));
                    }
                    list.add(entry);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("radios_metadata", list);
        return answer;
    }

    // ---- helpers

    /**
     * A stream url in the form the station database keeps it, which the app's RadioItem.getItems reads back: the
     * url's base64, each character mixed with the app's stream key (positions from the radio and stream ids), in
     * base64 again.
     */
    static String encodeStreamUrl(String url, long radioId, long streamId) {
        String inner = Base64.getEncoder().encodeToString(url.getBytes(StandardCharsets.UTF_8));
        int ix = (int) (Math.abs(3 * radioId + 5 * streamId) % 1024);
        int key = (int) (Math.abs(11 * streamId) % 256);
        int step = (int) (Math.abs(radioId - streamId) % 1024);
        byte[] out = new byte[inner.length()];
        for (int i = 0; i < inner.length(); i++) {
            out[i] = (byte) (inner.charAt(i) ^ STREAM_KEY.charAt(ix) ^ key);
            ix += step;
            if (ix >= 1024) {
                ix %= 1024;
            }
        }
        return Base64.getEncoder().encodeToString(out);
    }

    private static final String STREAM_KEY = "EjM93GIyMehKgi8ZZW8NZiee6WfOoadlH6vmBfXMNUehIazzpXaJBJxEAOAdF4d5mJd6Dn8tmoSSNFUATnMl206Ro3zxrqKq9uHaKp1ZQuiG42GKcMVwIvvODRbGIxsfAIgUkfVv2rjZYkDCpJAHzShCBibvzXSIgvptQsW3cqsyH8vhUjlSfxhtOMSSl2F4f4zpLg7zxMEcuxWIbJKS4WkeYt7yP2xEopf55zUfpdH6tAzPwmXA0HD7D2KAc0QLPoo7kr2OJ7GILek9yH73EBXIL1FVEZ42czXqp7cESITtPuCyLVAUR4dJ6snfGUHdvpBb4RYqVEmgyicMHnW03kJfXCCzHgxHWJQk1nYVlJTpJQzYKdD1f1hPHYV1Ux3bKAn1FbbNqmy8pEIMdxpcXFEcKNKMOgoaTO4zN1unxCPXAQ2p4pSR5j7GSc2Q1RDRQVAageQYOfEFXgCObaazXYNu3LDC4a4nPVxyKABGaXqAq1ndKqDwbKnZBCvasE71WYI0sPIkpVAcUpfsM6VKY6miJc3Ua8EuJMYSSBUqce4O3yGOpKtUqvWEtHOtFJNlxjNM7fulrjkFxhc5fCaAfSwJ8jyrDQi3p0yqvQpuHXrd3LvEEwdKpTK0pu8oEO8MkJ5FRLq1TZXVg0WPBuwmAtdBspXLWE3cERyf2bA6Om1VvIvOeVXvPFzbqLeb67VjL4P1VvK2SOWAqZfkHmCK0Q6s7vn0yfI2E1mKC92ysDjQGz8wja4R65LkjLQHOgTjL65P1cTCKI9G0Lctz9lof3t5QlRGWqKnGxRNWR3VhfsEf1jWsBmLaEGvYg9WJqeTIGndZ4DPiG2bfG97xOGj3a8RCN5qXa6b2WDm7DzI752lOQykcSdrtkJTAgO6TWwsJDsSUIWbu7ptdeDrG7yaMbKJvt5xlkjWEYpHJ89p7WgO4zcRmyJxp3L3HHiVNXJtehN26gDFrymp2KMJRwydPnJoNrxqrSk5J7cBbuAYXYnO5OJss0oUsnW7AHWIF4iq";

    /** Five seconds of a 440 Hz tone, 8 kHz mono 16-bit WAV. */
    private static byte[] tone() {
        int rate = 8000;
        int samples = rate * 5;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeInt(out, 36 + samples * 2);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, rate);
        writeInt(out, rate * 2);
        writeShort(out, 2);
        writeShort(out, 16);
        writeAscii(out, "data");
        writeInt(out, samples * 2);
        for (int i = 0; i < samples; i++) {
            writeShort(out, (int) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000));
        }
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String text) {
        out.write(text.getBytes(StandardCharsets.US_ASCII), 0, text.length());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        writeShort(out, value & 0xffff);
        writeShort(out, (value >>> 16) & 0xffff);
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value & 0xff);
        out.write((value >>> 8) & 0xff);
    }

    private static JsonObject parse(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static long parseLong(String value, long fallback) {
        try {
            return value == null ? fallback : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.putIfAbsent(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
