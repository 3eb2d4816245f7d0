// Stand-in for the radio-host backend (a server that can't be had here): HTTPS on port 443 with the
// javax.net.ssl.keyStore key; news, users and uploads/ read from a data folder, messages kept in memory.
package backend;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Backend {
    public static final JSONArray messages = new JSONArray();

    public static void start(String data) throws Exception {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/host/app/", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts.length == 2) {
                    form.put(URLDecoder.decode(parts[0], UTF_8), URLDecoder.decode(parts[1], UTF_8));
                }
            }
            byte[] answer;
            int status = 200;
            try {
                answer = answer(data, exchange.getRequestURI().getPath().substring("/host/app/".length()).replaceFirst("^/+", ""), form);
            } catch (IOException | JSONException e) {
                status = 404;
                answer = e.toString().getBytes(UTF_8);
            }
            exchange.sendResponseHeaders(status, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }

    private static byte[] answer(String data, String path, Map<String, String> form) throws IOException, JSONException {
        switch (path) {
            case "api/news/get":
                return Files.readAllBytes(Paths.get(data, "news.json"));
            case "api/message/messageatid":
                return messages.toString().getBytes(UTF_8);
            case "api/message/add":
                JSONObject message = new JSONObject(form).put("added", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                messages.put(message);
                return message.toString().getBytes(UTF_8);
            case "api/userapp/getInfoUser":
                JSONArray users = new JSONArray(new String(Files.readAllBytes(Paths.get(data, "users.json")), UTF_8));
                for (int i = 0; i < users.length(); i++) {
                    if (users.getJSONObject(i).getString("id").equals(form.get("user_id"))) {
                        return new JSONObject().put("message", users.getJSONObject(i)).toString().getBytes(UTF_8);
                    }
                }
                throw new FileNotFoundException("no user " + form.get("user_id"));
            default:
                if (!path.startsWith("uploads/")) {
                    throw new FileNotFoundException(path);
                }
                return Files.readAllBytes(Paths.get(data, path));
        }
    }
}
