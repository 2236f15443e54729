// Stand-in server (replaces the company's API server): the JSON envelope {"code","message","data"} that the app's
// DataResult/BaseObserver read, the answer codes, a failure exception and the paging helper.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class Api {
    /** The code BaseObserver treats as success; change it here only. */
    public static final int SUCCESS = 200;
    /** Generic refusal: the message says why (wrong password, missing field, not enough gold, ...). */
    public static final int FAILED = 400;
    /** Missing or unknown token on a call that needs a logged-in user. */
    public static final int NOT_LOGGED_IN = 401;
    /** WeChat id not yet bound to a phone: LoginPresenter opens BindPhoneFragment on this code. */
    public static final int NEED_BIND_PHONE = 201;
    /** The need/article/user asked for does not exist (any more): detail screens finish on this code. */
    public static final int NOT_FOUND = 700;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Api() {
    }

    /** Thrown by handlers to answer a failure envelope. */
    public static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Fail fail(String message) {
        return new Fail(FAILED, message);
    }

    static Fail fail(int code, String message) {
        return new Fail(code, message);
    }

    static void check(boolean condition, String message) {
        if (!condition) {
            throw fail(message);
        }
    }

    static String envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message == null ? "" : message);
        o.add("data", data == null ? JsonNull.INSTANCE : tree(data));
        return GSON.toJson(o);
    }

    static JsonElement tree(Object data) {
        return data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
    }

    /** An empty object: the payload of calls whose bean is NullBean. */
    static JsonObject none() {
        return new JsonObject();
    }

    /** One page of the list as the app asks for it: page counts from 1, limit is the page size. */
    static <T> List<T> page(List<T> all, Req r) {
        int page = Math.max(1, r.intv("page", 1));
        int limit = r.intv("limit", 10);
        if (limit <= 0) {
            limit = 10;
        }
        int from = (page - 1) * limit;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }
}
