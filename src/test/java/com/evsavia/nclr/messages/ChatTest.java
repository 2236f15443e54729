package com.evsavia.nclr.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evsavia.nclr.activity.RouterFragmentActivity;
import com.evsavia.nclr.fragment.message.chat.ChatListFragment;
import com.evsavia.nclr.im.entity.IM1C2CChat;
import com.evsavia.nclr.utils.UniJsonUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.Test;

/** Chat between two accounts, through the IM stand-in, kept in the app's chat store. */
public class ChatTest extends MessagesAppTest {

    @Test
    public void undertakerWritesToThePublisherWhoReadsAndAnswers() throws Exception {
        needWithUndertaker();
        startApp();
        logIn(B, PW);
        device.tap("tv_tab_find");
        device.tap(NEED);
        device.tap("tv_send_message");
        device.type("et_input", "你好，我来承接");
        device.tap("iv_emoji");
        device.tap("[白眼]");
        device.tap("tv_btnSendMsg");
        assertTrue(device.describe(), device.has("你好，我来承接[白眼]"));
        home();
        logOut();

        // A logs in: the IM stand-in hands over what B sent, the tab and the conversation count it unread
        logIn(A, PW);
        assertEquals(device.describe(), "1", text("tv_tab_message_badge"));
        device.tap("tv_tab_message");
        assertEquals("1", text("tv_conversation_unread"));
        device.tap("用户0002");
        assertTrue(device.describe(), device.has("你好，我来承接[白眼]"));
        device.type("et_input", "好的，请报价");
        device.tap("tv_btnSendMsg");
        assertTrue(device.has("好的，请报价"));
        home();
        // the conversation is read: its newest message shows, without a count
        assertTrue(device.has("好的，请报价"));
        assertEquals("", text("tv_conversation_unread"));
        logOut();

        // B logs in again and finds the answer
        logIn(B, PW);
        device.tap("tv_tab_message");
        assertEquals("1", text("tv_conversation_unread"));
        device.tap("用户0001");
        assertTrue(device.has("你好，我来承接[白眼]"));
        assertTrue(device.has("好的，请报价"));
        assertFalse(device.has("tv_deliver"));
    }

    /** The input checks (blank, 400 chars), the sensitive-word mask, and the gate closing once no need links the two. */
    @Test
    public void blankLongAndSensitiveInputAndTheChatGate() throws Exception {
        String needId = needWithUndertaker();
        startApp();
        logIn(B, PW);
        device.tap("tv_tab_find");
        device.tap(NEED);
        device.tap("tv_send_message");
        device.type("et_input", "   ");
        device.tap("tv_btnSendMsg");
        assertTrue(device.describe().contains("toast: 内容不能为空"));
        device.type("et_input", new String(new char[450]).replace('\0', 'a'));
        assertEquals(400, text("et_input").length());
        device.type("et_input", "方便的话加微信聊");
        device.tap("tv_btnSendMsg");
        assertTrue(device.describe(), device.has("方便的话***聊"));
        assertFalse(device.describe().contains("加微信"));

        // the publisher withdraws the need: nothing links the two any more, the chat shows no input
        as(A, "api/demand/del", "demandId=" + needId);
        home();
        device.tap("tv_tab_message");
        device.tap("用户0001");
        assertTrue(device.has("方便的话***聊"));
        assertTrue(device.has("tv_deliver"));
        assertFalse(device.has("et_input"));
    }

    /** The system account's chat (-110) shows its history from the IM service and takes no input. */
    @Test
    public void theSystemChatShowsItsHistory() throws Exception {
        long a = Long.parseLong(register(A, PW));
        startApp();
        IM1C2CChat.IM1C2CChatData data = new IM1C2CChat.IM1C2CChatData();
        data.setUserId(-110);
        data.setNickname("系统通知");
        data.setReceiveId(a);
        data.setMessage("您的认证已通过");
        data.setType(4);
        data.setMessageTime(System.currentTimeMillis());
        IM1C2CChat chat = new IM1C2CChat();
        chat.setData(data);
        TIMTextElem text = new TIMTextElem();
        text.setText(UniJsonUtil.getInstance().toJsonString(chat));
        TIMMessage message = new TIMMessage();
        message.addElement(text);
        TIMManager.getInstance().login("-110", "sig", null);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(a)).sendMessage(message, null);
        TIMManager.getInstance().logout(null);

        logIn(A, PW);
        // the conversation list keeps no service peers, so the chat is opened as a peer's is
        RouterFragmentActivity.start(device.top(), ChatListFragment.class, -110L, "系统通知", "");
        device.settle();
        assertTrue(device.describe(), device.has("系统 消息") && device.has("您的认证已通过"));
        assertFalse(device.has("et_input"));
    }
}
