/*
 * Stand-in for the maker's admin server ("appAdmin"), which can't be had here: a small working
 * replacement that the tests and the start run in-process on 127.0.0.1 at a free port. It serves
 * the app catalogue of stubs/server/catalogue.json and its placeholder images from
 * stubs/server/images, and counts views and downloads in memory.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class AdminServer {
    public static final String BASE_PATH = "/appAdmin";
    private static final String API = BASE_PATH + "/index.php/api/";
    private static final File DIR = new File(System.getProperty("standin.dir", "stubs/server"));

    private final HttpServer server;
    /** Catalogue entries by package name, in catalogue order; their counts change as they are reported. */
    private final Map<String, JSONObject> apps = new LinkedHashMap<>();

    private AdminServer() throws IOException, JSONException {
        String text = new String(Files.readAllBytes(new File(DIR, "catalogue.json").toPath()), StandardCharsets.UTF_8);
        JSONArray list = new JSONObject(text).getJSONArray("apps");
        for (int i = 0; i < list.length(); i++) {
            JSONObject app = list.getJSONObject(i);
            apps.put(app.getString("PackageName"), app);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(BASE_PATH, this::handle);
        server.start();
    }

    public static AdminServer start() {
        try {
            return new AdminServer();
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("admin server stand-in did not start", e);
        }
    }

    /** The value for Common.PreviewURL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized int views(String packageName) {
        return apps.get(packageName).optInt("Views");
    }

    public synchronized int downloads(String packageName) {
        return apps.get(packageName).optInt("Downloads");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (exchange.getRequestMethod().equals("GET")) {
                image(exchange, path.substring(BASE_PATH.length()));
            } else if (path.equals(API + "getappdata")) {
                JSONObject request = body(exchange);
                reply(exchange, 200, appData(request.getString("devid"), request.getString("packname")));
            } else if (path.equals(API + "setview")) {
                count(exchange, body(exchange).getString("packName"), "Views");
            } else if (path.equals(API + "setdownload")) {
                count(exchange, body(exchange).getString("aId"), "Downloads");
            } else {
                reply(exchange, 404, status(0, "No such endpoint: " + path));
            }
        } catch (JSONException e) {
            reply(exchange, 400, status(0, "Bad request: " + e.getMessage()));
        } catch (RuntimeException e) {
            reply(exchange, 500, status(0, "Server error: " + e));
        } finally {
            exchange.close();
        }
    }

    /** The asking developer's apps, less the asking package, in the sections they are listed in. */
    private synchronized JSONObject appData(String devId, String askingPackage) throws JSONException {
        JSONObject payload = new JSONObject();
        String[] sections = {"AllApp", "WithBanner", "WithoutBanner"};
        for (String section : sections) {
            payload.put(section, new JSONArray());
        }
        for (JSONObject app : apps.values()) {
            if (!app.getString("DevId").equals(devId) || app.getString("PackageName").equals(askingPackage)) {
                continue;
            }
            JSONObject entry = new JSONObject();
            for (String key : new String[]{"Id", "AcName", "AppName", "PackageName", "ShortDiscription", "Logo", "Icon", "PromoBanner", "Views", "Downloads"}) {
                entry.put(key, app.getString(key));
            }
            JSONArray listed = app.getJSONArray("Sections");
            for (int i = 0; i < listed.length(); i++) {
                payload.getJSONArray(listed.getString(i)).put(entry);
            }
        }
        return new JSONObject().put("status", 1).put("payload", payload);
    }

    private void count(HttpExchange exchange, String packageName, String counter) throws IOException, JSONException {
        int now;
        synchronized (this) {
            JSONObject app = apps.get(packageName);
            if (app == null) {
                reply(exchange, 404, status(0, "Unknown package: " + packageName));
                return;
            }
            now = app.optInt(counter) + 1;
            app.put(counter, now);
        }
        reply(exchange, 200, status(1, counter + " counted").put(counter, now));
    }

    private void image(HttpExchange exchange, String path) throws IOException {
        File file = new File(DIR, path);
        if (!path.startsWith("/images/") || path.contains("..") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject body(HttpExchange exchange) throws IOException, JSONException {
        try (InputStream in = exchange.getRequestBody()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static JSONObject status(int status, String message) {
        try {
            return new JSONObject().put("status", status).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reply(HttpExchange exchange, int code, JSONObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
