package com.evsavia.nclr.messages;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.evsavia.nclr.AppTest;
import com.evsavia.nclr.activity.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;



/**
 * The messages tests' base: two accounts, A publishes a need and B undertakes it (that link lets them chat).
 */
abstract class MessagesAppTest extends AppTest {

    static final String A = "13900000001", B = "13900000002", PW = "pass1234";
    static final String NEED = "品牌标志设计";


    String token(String phone) throws Exception {
        String answer = post("api/account/login", "phone=" + phone + "&password=" + PW);
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
    }

    JsonObject as(String phone, String path, String form) throws Exception {
        JsonObject answer = JsonParser.parseString(post(path, form + "&token=" + token(phone))).getAsJsonObject();
        assertTrue(answer.toString(), answer.get("code").getAsInt() == 200);
        return answer;
    }

    /** A publishes a need; B buys a month's membership (a paid order) and applies to undertake it. */
    String needWithUndertaker() throws Exception {
        register(A, PW);
        register(B, PW);
        String needId = as(A, "api/demand/add", "domainId=111&description=" + NEED + "&detail=设计一个标志&areaCode=310101"
                + "&linkman=张三&linkmanPhone=" + A + "&type=1&budget=1000").getAsJsonObject("data").get("demandId").getAsString();
        JsonObject order = as(B, "api/buy", "source=1&itemId=1&amount=30&paymentType=3").getAsJsonObject("data");
        assertTrue(store.paymentNotified(order.get("outTradeNo").getAsString()));
        as(B, "api/demand/continue", "demandId=" + needId + "&domainId=111&description=我来做&images=files/a.png");
        return needId;
    }

    /** Back until the main tabs show. */
    void home() {
        for (int i = 0; i < 5 && !(device.top() instanceof MainActivity); i++) {
            device.back();
        }
    }

    /** The "me" tab's log-out, confirmed. */
    void logOut() {
        device.tap("tv_tab_me");
        device.tap("ll_tc");
        device.tap("确定");
    }

    /** The text of a visible view, "" when it is hidden. */
    String text(String id) {
        if (!device.has(id)) {
            return "";
        }
        View v = device.find(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }
}
