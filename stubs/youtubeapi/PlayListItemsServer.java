// Stand-in for the YouTube Data API's playlistItems, which these machines can't reach: a small HTTP server on a
// free localhost port that answers GET /playlistItems?playlistId=..&maxResults=.. with the items of
// playlistItems.json beside this file whose snippet.playlistId is the one asked for (none for any other id).
// The tests and the README's start command start it; the app never does.
package youtubeapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class PlayListItemsServer implements HttpHandler {
    private final JsonArray mItems;
    private final HttpServer mServer;

    public PlayListItemsServer() throws IOException {
        mItems = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/youtubeapi/playlistItems.json")),
                StandardCharsets.UTF_8), JsonArray.class);
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/playlistItems", this);
        mServer.start();
    }

    /** The address to put in the app's youtube_api_url setting. */
    public String getUrl() {
        return "http://" + mServer.getAddress().getAddress().getHostAddress() + ":" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        int maxResults = Integer.parseInt(query.getOrDefault("maxResults", "5"));
        JsonArray found = new JsonArray();
        for (JsonElement item : mItems) {
            String playlistId = item.getAsJsonObject().getAsJsonObject("snippet").get("playlistId").getAsString();
            if (found.size() < maxResults && playlistId.equals(query.get("playlistId"))) {
                found.add(item);
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("kind", "youtube#playlistItemListResponse");
        response.add("items", found);
        byte[] body = response.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }
}
