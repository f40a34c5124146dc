// Stand-in for the app's remote services (match list, scores and scoreboard APIs, Firestore's REST
// API for news, the Play Store page, team and news images): one JDK HTTPS server on 127.0.0.1:443
// answering from stubs/data and stubs/images. Routes and data formats: stubs/README.md.
package stubs;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;
import javax.net.ssl.*;

public final class StubServer {
    private static final Pattern DOCUMENTS = Pattern.compile(
            "/v1(?:beta1)?/(projects/[^/]+/databases/\\(default\\)/documents)/([\\w.-]+)");
    private static final Pattern IMAGE = Pattern.compile("/images/([\\w.-]+\\.png)");
    private static HttpsServer server;

    private StubServer() {
    }

    /**
     * Starts the server once per JVM (a system property also covers copies of this class in other
     * class loaders, such as Robolectric sandboxes). Its threads are daemons.
     */
    public static synchronized void start() {
        synchronized (System.getProperties()) {
            if (server != null || Boolean.getBoolean("stubs.server.started")) {
                return;
            }
            try {
                char[] pw = System.getProperty("stubs.keystore.password", "changeit").toCharArray();
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(System.getProperty("stubs.keystore"))) {
                    keys.load(in, pw);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
                kmf.init(keys, pw);
                SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
                tls.init(kmf.getKeyManagers(), null, null);
                HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
                s.setHttpsConfigurator(new HttpsConfigurator(tls));
                s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                s.createContext("/", StubServer::handle);
                Thread starter = new Thread(s::start); // its dispatcher thread inherits daemon status
                starter.setDaemon(true);
                starter.start();
                starter.join();
                server = s;
                System.setProperty("stubs.server.started", "true");
            } catch (Exception e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
    }

    private static File data(String path) {
        return new File(System.getProperty("stubs.data", "stubs/data"), path);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            Matcher m;
            if (!ex.getRequestMethod().equals("GET")) {
                throw new FileNotFoundException(ex.getRequestMethod());
            } else if (path.equals("/upcomingMatch")) {
                json(ex, upcoming());
            } else if (path.equals("/v2/singleMatchAllData")) {
                JsonObject out = new JsonObject();
                match(q.get("matchId")).entrySet().forEach(e -> out.add(e.getKey(),
                        e.getKey().equals("matchInfo") ? e.getValue() : innings(e.getValue().getAsJsonObject())));
                json(ex, out);
            } else if (path.equals("/singleMatchDetail")) {
                JsonObject i = match(q.get("matchKey")).getAsJsonObject("matchInfo");
                JsonArray list = new JsonArray();
                list.add(obj("url1", i.get("url1"), "url2", i.get("url2"),
                        "s_team1", i.get("teamAShortName"), "s_team2", i.get("teamBShortName")));
                json(ex, obj("matchDetail", list));
            } else if ((m = DOCUMENTS.matcher(path)).matches()) {
                json(ex, documents(m.group(1), m.group(2), q.get("orderBy"), q.get("pageSize")));
            } else if (path.equals("/store/apps/details")) {
                storePage(ex, q.get("id"));
            } else if ((m = IMAGE.matcher(path)).matches()) {
                send(ex, 200, "image/png", Files.readAllBytes(file(data("../images/" + m.group(1)))));
            } else {
                throw new FileNotFoundException(path);
            }
        } catch (FileNotFoundException e) {
            send(ex, 404, "text/plain", ("not found: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static java.nio.file.Path file(File f) throws FileNotFoundException {
        if (!f.isFile()) {
            throw new FileNotFoundException(f.getName());
        }
        return f.toPath();
    }

    private static JsonElement read(File f) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file(f)), StandardCharsets.UTF_8));
    }

    private static JsonObject match(String id) throws IOException {
        if (id == null || !id.matches("[\\w-]+")) {
            throw new FileNotFoundException("match " + id);
        }
        return read(data("scores/" + id + ".json")).getAsJsonObject();
    }

    /** Key/value pairs to an object; values that are not JSON become strings. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1]
                    : new JsonPrimitive(String.valueOf(kv[i + 1])));
        }
        return o;
    }

    /** Each list's entries [key, match_type, match_name], completed from the match's data file. */
    private static JsonObject upcoming() throws IOException {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> list : read(data("upcoming.json")).getAsJsonObject().entrySet()) {
            if (!list.getValue().isJsonArray()) {
                continue; // "_dateFormat"
            }
            JsonArray entries = new JsonArray();
            for (JsonElement e : list.getValue().getAsJsonArray()) {
                JsonArray row = e.getAsJsonArray();
                JsonObject match = match(row.get(0).getAsString());
                JsonObject i = match.getAsJsonObject("matchInfo");
                JsonObject o = obj("key", row.get(0), "match_type", row.get(1), "match_name", row.get(2),
                        "team1", i.get("team1Name"), "team2", i.get("team2Name"), "s_team1", i.get("teamAShortName"),
                        "s_team2", i.get("teamBShortName"), "date", i.get("startDateTime"), "result", i.get("result"),
                        "url1", i.get("url1"), "url2", i.get("url2"));
                for (int n = 1; n <= 2; n++) {
                    String t = n == 1 ? "team_a_" : "team_b_";
                    JsonObject inn = match.getAsJsonObject("team" + n + "FirstInn");
                    JsonArray s = inn == null ? null : inn.getAsJsonArray("score");
                    o.addProperty(t + "score", s == null ? "" : s.get(6).getAsString());
                    o.addProperty(t + "wicket", s == null ? "" : "/" + s.get(7).getAsString());
                    o.addProperty(t + "over", s == null ? "" : s.get(8).getAsString());
                }
                entries.add(o);
            }
            out.add(list.getKey(), entries);
        }
        return out;
    }

    /** Expands an innings from its compact form in the data file. */
    private static JsonObject innings(JsonObject in) {
        JsonArray bat = new JsonArray();
        for (JsonElement b : in.getAsJsonArray("bat")) {
            JsonObject o = row(b, "name", "battingruns", "battingballs", "battingfours", "battingsixes", "batting_out");
            int balls = o.get("battingballs").getAsInt();
            o.addProperty("battingstrike_rate", String.format(Locale.ROOT, "%.2f",
                    balls == 0 ? 0 : o.get("battingruns").getAsInt() * 100.0 / balls));
            bat.add(o);
        }
        JsonArray bowl = new JsonArray();
        for (JsonElement b : in.getAsJsonArray("bowl")) {
            JsonObject o = row(b, "name", "bowlingover", "bowlingmaiden_overs", "bowlingrun", "bowlingwickets");
            String[] over = (o.get("bowlingover").getAsString() + ".0").split("\\.");
            int balls = Integer.parseInt(over[0]) * 6 + Integer.parseInt(over[1]);
            o.addProperty("bowlingeconomy", String.format(Locale.ROOT, "%.2f",
                    balls == 0 ? 0 : o.get("bowlingrun").getAsInt() * 6.0 / balls));
            bowl.add(o);
        }
        JsonArray fow = new JsonArray();
        in.getAsJsonArray("fow").forEach(w -> fow.add(row(w, "playerName", "runs", "wicketOver")));
        return obj("didNotBat", in.get("didNotBat"), "scoreData", row(in.get("score"), "extraRun", "byeRun",
                "legByeRun", "wideRun", "noBallRun", "penaltyRun", "totalRun", "totalWicket", "totalOver"),
                "battingData", bat, "bowlingData", bowl, "fallofWikcets", fow); // sic: the key the app reads
    }

    /** Names the values of a compact row, each as a string. */
    private static JsonObject row(JsonElement values, String... keys) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keys.length; i++) {
            o.addProperty(keys[i], values.getAsJsonArray().get(i).getAsString());
        }
        return o;
    }

    /** A collection in the shape of Firestore's REST API, from the Firestore stand-in's files. */
    private static JsonObject documents(String root, String collection, String orderBy, String pageSize)
            throws IOException {
        File dir = new File(System.getProperty("firestore.dir", data("firestore").getPath()), collection);
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        Map<String, JsonObject> docs = new TreeMap<>();
        for (File f : files == null ? new File[0] : files) {
            docs.put(f.getName().replaceAll("\\.json$", ""), read(f).getAsJsonObject());
        }
        List<String> ids = new ArrayList<>(docs.keySet());
        if (orderBy != null && !orderBy.trim().isEmpty()) {
            // Only the first field of orderBy is used, while Firestore's REST API takes a
            // comma-separated list of fields, each optionally followed by desc.
            String[] order = orderBy.trim().split("\\s+");
            int sign = order.length > 1 && order[1].equalsIgnoreCase("desc") ? -1 : 1;
            ids.removeIf(id -> !docs.get(id).has(order[0])); // as in Firestore
            ids.sort((a, b) -> sign * compare(docs.get(a).get(order[0]), docs.get(b).get(order[0])));
        }
        if (pageSize != null && pageSize.matches("\\d+")) {
            ids = ids.subList(0, Math.min(ids.size(), Integer.parseInt(pageSize)));
        }
        JsonArray list = new JsonArray();
        // Each document here carries only name and fields. Firestore's REST list also gives
        // createTime and updateTime, and a nextPageToken when pageSize cuts the list, which this
        // stub never sends.
        for (String id : ids) {
            list.add(obj("name", root + "/" + collection + "/" + id,
                    "fields", value(docs.get(id)).getAsJsonObject("mapValue").get("fields")));
        }
        return list.size() == 0 ? new JsonObject() : obj("documents", list); // as Firestore does
    }

    /** Numbers compare numerically, anything else by its text. */
    private static int compare(JsonElement a, JsonElement b) {
        if (a.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber()
                && b.isJsonPrimitive() && b.getAsJsonPrimitive().isNumber()) {
            return a.getAsBigDecimal().compareTo(b.getAsBigDecimal());
        }
        // Firestore orders values of different types by type first, for example null before
        // booleans, before numbers, before strings. Here, anything that is not a pair of numbers
        // compares by its text.
        return (a.isJsonPrimitive() ? a.getAsString() : a.toString())
                .compareTo(b.isJsonPrimitive() ? b.getAsString() : b.toString());
    }

    /** A JSON value as a Firestore REST value. */
    private static JsonObject value(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject fields = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(f -> fields.add(f.getKey(), value(f.getValue())));
            return obj("mapValue", obj("fields", fields));
        } else if (e.isJsonArray()) {
            JsonArray values = new JsonArray();
            e.getAsJsonArray().forEach(item -> values.add(value(item)));
            return obj("arrayValue", obj("values", values));
        } else if (e.isJsonNull()) {
            return obj("nullValue", e);
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean() || p.isString()) {
            return obj(p.isBoolean() ? "booleanValue" : "stringValue", p);
        }
        return p.getAsString().matches("-?\\d+") ? obj("integerValue", p.getAsString())
                : obj("doubleValue", new JsonPrimitive(p.getAsDouble()));
    }

    /**
     * Each ".hAyfc" block holds a label and a ".htlgb" span around another ".htlgb" span with the
     * value, so ".hAyfc .htlgb" matches twice per block, and match 7 (from 0) is the inner span of
     * the fourth block, the current version.
     */
    private static void storePage(HttpExchange ex, String app) throws IOException {
        JsonObject store = read(data("store.json")).getAsJsonObject();
        if (app == null || !store.has(app)) {
            throw new FileNotFoundException("app " + app);
        }
        String[] details = {"Updated", "December 1, 2026", "Size", "4.2M", "Installs", "10,000+",
                "Current Version", store.get(app).getAsString().replace("&", "&amp;").replace("<", "&lt;"),
                "Requires Android", "4.4 and up", "Content Rating", "Everyone", "Offered By", "Telnetec"};
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><body><div class=\"IxB2fe\">");
        for (int i = 0; i < details.length; i += 2) {
            html.append("<div class=\"hAyfc\"><div class=\"BgcNfc\">").append(details[i])
                    .append("</div><span class=\"htlgb\"><div><span class=\"htlgb\">").append(details[i + 1])
                    .append("</span></div></span></div>");
        }
        send(ex, 200, "text/html; charset=utf-8",
                html.append("</div></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void json(HttpExchange ex, JsonElement body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }
}
