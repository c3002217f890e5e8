// Stands in for the app's school server, which can't be had here: answers from a JSON data file.
package schoolserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A loopback HTTP server answering from a data file: a JSON array of entries
 * {"path": "/sys_user/tlogin", "params": {"account": "13800000000"}, "reply": {...}}.
 * A request matches an entry when its path, less the "/map" base and with double slashes folded,
 * equals the entry's path (folded the same way) and each of the entry's params (optional) equals
 * the request's query, form or multipart field of that name (a name sent more than once holds all
 * its values, joined by commas: "101,102"). The first match's reply is sent,
 * after "delay" seconds when the entry gives one (a slow server, for the app's time-outs).
 * Unmatched, an upload answers {"key", "hash"} when it carries a "token" field (Qiniu's form
 * upload: fields key, token, crc32, file) and {"result": "100", "path": "upload/<file name>"}
 * otherwise (uploadFile.do), plus each file field under its own name (e.g. "thumb"); any other request answers {"status": "error", "msg": "no reply for <path>"}.
 * Every request prints one line: method, path, parameters and uploaded files (field=file name).
 */
public class SchoolServer {
    private final HttpServer http;
    private final JSONArray entries;

    private SchoolServer(int port, String dataFile) throws IOException {
        entries = (JSONArray) JSON.parse(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8), Feature.OrderedField);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server on the loopback port (0: any free one) answering from the data file. */
    public static SchoolServer start(int port, String dataFile) throws IOException {
        SchoolServer server = new SchoolServer(port, dataFile);
        server.http.start();
        return server;
    }

    /** The base URL, e.g. "http://127.0.0.1:54321": the value of the app's "school.server" setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Arguments: port (default 8080) and data file (default docs/server-data.json). */
    public static void main(String[] args) throws IOException {
        SchoolServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : "docs/server-data.json");
        System.out.println("school server at " + server.url() + " (run the app with -Dschool.server=" + server.url() + ")");
    }

    /** "/map//account/getTeacher" and "account/getTeacher" both give "/account/getTeacher". */
    static String fold(String path) {
        path = ("/" + path).replaceAll("/{2,}", "/");
        return path.startsWith("/map/") ? path.substring(4) : path;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = fold(ex.getRequestURI().getPath());
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, String> files = new LinkedHashMap<>();
            decode(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                decode(new String(body, StandardCharsets.UTF_8), params);
            } else if (type.startsWith("multipart/form-data")) {
                multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), params, files);
            }
            System.out.println(ex.getRequestMethod() + " " + path + " " + params + (files.isEmpty() ? "" : " files " + files));
            byte[] out = JSON.toJSONString(reply(path, params, files, body)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } catch (RuntimeException e) {
            System.out.println("school server: " + e);
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private Object reply(String path, Map<String, String> params, Map<String, String> files, byte[] body) {
        for (Object o : entries) {
            JSONObject entry = (JSONObject) o;
            JSONObject want = entry.getJSONObject("params");
            boolean match = fold(entry.getString("path")).equals(path);
            if (want != null) {
                for (String key : want.keySet()) match &= want.getString(key).equals(params.get(key));
            }
            if (match) {
                try {
                    Thread.sleep(entry.getIntValue("delay") * 1000L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return entry.get("reply");
            }
        }
        JSONObject reply = new JSONObject(true);
        if (!files.isEmpty() && params.containsKey("token")) {
            reply.put("key", params.containsKey("key") ? params.get("key") : files.values().iterator().next());
            reply.put("hash", Integer.toHexString(Arrays.hashCode(body)));
        } else if (!files.isEmpty()) {
            reply.put("result", "100");
            reply.put("path", "upload/" + files.values().iterator().next());
            for (Map.Entry<String, String> f : files.entrySet()) reply.put(f.getKey(), "upload/" + f.getValue());
        } else {
            reply.put("status", "error");
            reply.put("msg", "no reply for " + path);
        }
        return reply;
    }

    private static void decode(String query, Map<String, String> into) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // A repeated name (class_ids=101&class_ids=102) keeps every value, joined by commas.
            into.merge(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"), (a, b) -> a + "," + b);
        }
    }

    /** Text fields go to params, file fields to files (field name to file name). */
    private static void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, String> files) {
        // ISO-8859-1 maps each byte to one char, so the parts split without harm to binary content.
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String name = attribute(headers, "name"), file = attribute(headers, "filename");
            if (file != null) {
                files.put(name, file);
            } else if (name != null) {
                params.merge(name, utf8(part.substring(head + 4, Math.max(head + 4, part.length() - 2))), (a, b) -> a + "," + b);
            }
        }
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? utf8(m.group(1)) : null;
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
