// Stand-in server (replaces the company's API server): the operator's data read once at start from seed.json
// (fields/industries, categories, banners, ticker, icons, settings, agreements, platform messages, membership levels,
// recharge packages, operator accounts, area names).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

final class Seed {
    final JsonObject root;

    Seed(JsonObject root) {
        this.root = root;
    }

    /** Reads seed.json; "{base}" in its text stands for the server's own address (http://127.0.0.1:port/). */
    static Seed load(String baseUrl) {
        Path p = StandInServer.seedPath();
        try {
            String text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8).replace("{base}", baseUrl);
            return new Seed(JsonParser.parseString(text).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-in server's seed " + p.toAbsolutePath(), e);
        }
    }

    JsonObject obj(String key) {
        JsonElement e = root.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    JsonArray arr(String key) {
        JsonElement e = root.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A value of "settings" as text ("" when absent). */
    String setting(String key) {
        JsonElement e = obj("settings").get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    boolean flag(String key) {
        return "true".equals(setting(key)) || "1".equals(setting(key));
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
