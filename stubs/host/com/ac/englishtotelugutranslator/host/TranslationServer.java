// A stand-in for the translation server (R.string.tranlator_url), for running the app under
// Robolectric here: it listens on loopback and answers GET translate_a/single in the server's shape,
// [[["<translated>","<source>",null,null,1]],null,"<sl>"]. From English it translates each word of q
// with a small word list for the target language (Telugu, a few Hindi), and back to English with the
// reverse of that list; other words, and other pairs of languages, pass through unchanged.
package com.ac.englishtotelugutranslator.host;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslationServer {
    private static final Map<String, Map<String, String>> WORDS = new HashMap<>();
    private static final Map<String, Map<String, String>> BACK = new HashMap<>();

    static {
        WORDS.put("te", words("good", "మంచి", "morning", "ఉదయం", "night", "రాత్రి", "hello", "నమస్కారం",
                "thank", "ధన్యవాదాలు", "thanks", "ధన్యవాదాలు", "you", "మీరు", "water", "నీరు", "book", "పుస్తకం",
                "friend", "స్నేహితుడు", "love", "ప్రేమ", "name", "పేరు", "my", "నా", "what", "ఏమిటి",
                "is", "ఉంది", "how", "ఎలా", "are", "ఉన్నారు", "i", "నేను", "we", "మేము", "he", "అతను",
                "she", "ఆమె", "house", "ఇల్లు", "food", "ఆహారం", "day", "రోజు", "mother", "అమ్మ",
                "father", "నాన్న", "yes", "అవును", "come", "రండి", "eat", "తిను", "tree", "చెట్టు",
                "flower", "పువ్వు", "big", "పెద్ద", "small", "చిన్న", "today", "ఈరోజు",
                "welcome", "స్వాగతం", "please", "దయచేసి"));
        WORDS.put("hi", words("good", "अच्छा", "morning", "सुबह", "night", "रात", "water", "पानी",
                "friend", "दोस्त", "thank", "धन्यवाद"));
        for (Map.Entry<String, Map<String, String>> language : WORDS.entrySet()) {
            Map<String, String> back = new HashMap<>();
            for (Map.Entry<String, String> pair : language.getValue().entrySet()) {
                back.put(pair.getValue(), pair.getKey());
            }
            BACK.put(language.getKey(), back);
        }
    }

    private static Map<String, String> words(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private HttpServer server;
    private boolean dropFirst;
    private int nextStatus;

    public void start(int port) throws IOException {
        start(port, false);
    }

    /** With dropFirst, the first request gets its connection closed unanswered, as a broken link would. */
    public void start(int port, boolean dropFirst) throws IOException {
        this.dropFirst = dropFirst;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/translate_a/single", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    /** The next request gets this HTTP status and no body. */
    public synchronized void answerNextWith(int status) {
        nextStatus = status;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        if (dropFirst) {
            dropFirst = false;
            exchange.close();
            return;
        }
        if (nextStatus > 0) {
            exchange.sendResponseHeaders(nextStatus, -1);
            exchange.close();
            nextStatus = 0;
            return;
        }
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String part : raw == null ? new String[0] : raw.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                query.put(part.substring(0, eq), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        String q = query.containsKey("q") ? query.get("q") : "";
        String sl = query.get("sl");
        String tl = query.get("tl");
        // Any pair without English on one side gives a null list, so the text comes back as sent;
        // the public translate_a/single service translates between its languages directly.
        Map<String, String> list = "en".equals(sl) ? WORDS.get(tl) : "en".equals(tl) ? BACK.get(sl) : null;
        StringBuffer out = new StringBuffer();
        // Each run of letters and marks is looked up alone, in lower case, and everything between
        // runs is kept, so "Good morning!" to te gives "మంచి ఉదయం!"; the public service translates
        // the text as a whole, not word by word.
        Matcher m = Pattern.compile("[\\p{L}\\p{M}]+").matcher(q);
        while (m.find()) {
            String word = list == null ? null : list.get(m.group().toLowerCase());
            m.appendReplacement(out, Matcher.quoteReplacement(word == null ? m.group() : word));
        }
        m.appendTail(out);
        byte[] body = new Gson().toJson(Arrays.asList(
                Arrays.asList(Arrays.asList(out.toString(), q, null, null, 1)), null, sl))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream os = exchange.getResponseBody();
        os.write(body);
        os.close();
    }
}
