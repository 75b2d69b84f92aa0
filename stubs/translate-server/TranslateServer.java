// Stand-in for the online translate service that GoogleTranslate calls: a small HTTP server that
// answers GET /translate_a/t?sl=..&tl=..&text=.. with the JSON object that
// convertJsonStringToTranslateResultV4 reads. It translates word by word between English (en) and
// Kazakh (kk) from words.tsv beside it (English, Kazakh, part of speech); other words pass through.
// A one-word text of the list also gets its dictionary entry. Run from the project's root:
//   java stubs/translate-server/TranslateServer.java 8080
package translateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TranslateServer {
    static final List<String> LANGS = Arrays.asList("en", "kk");

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("Translate stand-in on http://127.0.0.1:" + args[0]);
    }

    /** Starts the server on 127.0.0.1 at port, or at a free port when port is 0. */
    public static HttpServer start(int port) throws IOException {
        final List<String[]> words = new ArrayList<String[]>();
        for (String line : Files.readAllLines(Paths.get("stubs/translate-server/words.tsv"), StandardCharsets.UTF_8)) {
            words.add(line.split("\t"));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/translate_a/t", exchange -> {
            Map<String, String> query = new HashMap<String, String>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            int from = LANGS.indexOf(query.get("sl"));
            int to = LANGS.indexOf(query.get("tl"));
            String text = query.getOrDefault("text", "");
            String[] tokens = text.trim().split("\\s+");
            StringBuilder trans = new StringBuilder();
            String[] entry = null;
            for (String word : tokens) {
                entry = find(words, from, to, word);
                trans.append(trans.length() > 0 ? " " : "").append(entry == null ? word : entry[to]);
            }
            StringBuilder json = new StringBuilder("{\"sentences\":[{\"trans\":").append(str(trans.toString()))
                    .append(",\"orig\":").append(str(text)).append("}]");
            if (entry != null && tokens.length == 1) {
                List<String> reverse = new ArrayList<String>();
                for (String[] e : words) {
                    if (e[to].equals(entry[to])) reverse.add(str(e[from]));
                }
                json.append(",\"dict\":[{\"pos\":").append(str(entry[2])).append(",\"entry\":[{\"word\":")
                        .append(str(entry[to])).append(",\"reverse_translation\":").append(reverse).append("}]}]");
            }
            byte[] body = json.append('}').toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static String[] find(List<String[]> words, int from, int to, String word) {
        for (String[] e : words) {
            if (from >= 0 && to >= 0 && e[from].equalsIgnoreCase(word)) return e;
        }
        return null;
    }

    static String str(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            b.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return b.append('"').toString();
    }
}
