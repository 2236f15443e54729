// Stand-in server (replaces the company's API server): one parsed request — query string, url-encoded form,
// JSON body, multipart parts — and the caller's session resolved from the token it carries.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {
    /** One uploaded file of a multipart body. */
    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final String method;
    final String path;
    final Headers headers;
    final Map<String, String> params = new LinkedHashMap<>();
    final List<Part> files = new ArrayList<>();
    JsonObject json;
    byte[] body;
    private final Store store;

    Req(Store store, String method, String path, String query, Headers headers, byte[] body) {
        this.store = store;
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        parseForm(query);
        String type = headers.getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("multipart/")) {
            parseMultipart(headers.getFirst("Content-Type"), body);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.contains("json") || text.startsWith("{")) {
                try {
                    JsonElement e = JsonParser.parseString(text);
                    if (e.isJsonObject()) {
                        json = e.getAsJsonObject();
                        for (Map.Entry<String, JsonElement> en : json.entrySet()) {
                            if (en.getValue().isJsonPrimitive()) {
                                params.putIfAbsent(en.getKey(), en.getValue().getAsString());
                            }
                        }
                    }
                } catch (RuntimeException ignored) {
                    // not JSON after all
                }
            } else if (type.isEmpty() || type.contains("x-www-form-urlencoded")) {
                parseForm(text);
            }
        }
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.put(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void parseMultipart(String contentType, byte[] data) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(data, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String head = new String(data, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the next delimiter
            byte[] content = java.util.Arrays.copyOfRange(data, headerEnd + 4, Math.max(headerEnd + 4, contentEnd));
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            String ctype = "";
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            if (fileName != null) {
                files.add(new Part(name, fileName, ctype, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(key + "=\"");
        if (i < 0 || (i > 0 && Character.isLetter(head.charAt(i - 1)))) {
            i = head.indexOf("; " + key + "=\"");
            if (i < 0) {
                return null;
            }
            i += 2;
        }
        int s = i + key.length() + 2;
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The value sent under key, trimmed; "" when absent. */
    String str(String key) {
        String v = params.get(key);
        return v == null || v.equals("null") ? "" : v.trim();
    }

    /** The value sent under key, or fail with message when it is blank. */
    String need(String key, String message) {
        String v = str(key);
        Api.check(!v.isEmpty(), message);
        return v;
    }

    int intv(String key, int def) {
        try {
            return Integer.parseInt(str(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    long longv(String key, long def) {
        try {
            return Long.parseLong(str(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The token the request carries: a token/Authorization-style header, or a token parameter. */
    String token() {
        for (String h : new String[]{"token", "Authorization", "accessToken", "access_token", "X-Token", "user_token"}) {
            String v = headers.getFirst(h);
            if (v != null && !v.trim().isEmpty()) {
                v = v.trim();
                return v.regionMatches(true, 0, "Bearer ", 0, 7) ? v.substring(7).trim() : v;
            }
        }
        return str("token");
    }

    /** The logged-in caller, or null. */
    Store.User user() {
        return store.userByToken(token());
    }

    /** The logged-in caller; answers NOT_LOGGED_IN when the token is missing or unknown. */
    Store.User me() {
        Store.User u = user();
        if (u == null) {
            throw Api.fail(Api.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return u;
    }
}
