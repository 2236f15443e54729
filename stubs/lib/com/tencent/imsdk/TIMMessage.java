/*
 * Stand-in written from the app's calls (com.zj.uni.support.im, ChatListFragment, ChatC2CListAdapter,
 * MainActivity); it replaces the Tencent IM SDK (com.tencent.imsdk:imsdk, native code only) with an in-process
 * message service.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A message: a list of elements. Sending it through a TIMConversation stores it in the sender's local messages;
 * the receiver gets its own copy (unread) in its local messages.
 */
public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    /** Creation time in seconds; the receiver's copy keeps the sender's time. */
    private long timestamp = System.currentTimeMillis() / 1000;
    private long seq;
    private boolean read;
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    private TIMConversation conversation;
    /** The user whose local messages hold this copy (null until sent or received). */
    String owner;
    /** True once a received copy has been handed to the receiver's message listeners. */
    boolean delivered;

    public TIMMessage() {
    }

    /**
     * @return 0 when added, 1 for a null element
     */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        synchronized (elements) {
            elements.add(elem);
        }
        return 0;
    }

    /**
     * @return the element at index i, or an element of type Invalid when there is none
     */
    public TIMElem getElement(int i) {
        synchronized (elements) {
            if (i < 0 || i >= elements.size()) {
                return new TIMElem();
            }
            return elements.get(i);
        }
    }

    public int getElementCount() {
        synchronized (elements) {
            return elements.size();
        }
    }

    /**
     * @return the message time in seconds
     */
    public long timestamp() {
        return timestamp;
    }

    /**
     * A sent message is read; a received one stays unread.
     */
    public boolean isRead() {
        return read;
    }

    public TIMMessageStatus status() {
        return status;
    }

    /**
     * Deletes this message from its owner's local messages.
     *
     * @return true if it was stored and is now removed
     */
    public boolean remove() {
        return TIMManager.getInstance().removeLocalMessage(this);
    }

    /**
     * @return the conversation this message was sent (or tried to be sent) or received in, null before
     */
    public TIMConversation getConversation() {
        return conversation;
    }

    /**
     * @return the sequence number given when sent (0 before)
     */
    public long getSeq() {
        return seq;
    }

    void markSent(TIMConversation conversation, String owner, long seq) {
        this.conversation = conversation;
        this.owner = owner;
        this.read = true;
        this.status = TIMMessageStatus.SendSucc;
        if (this.seq == 0) {
            this.seq = seq;
        }
    }

    /** A send that failed: the message still belongs to the conversation it was sent in. */
    void markFailed(TIMConversation conversation) {
        if (this.conversation == null) {
            this.conversation = conversation;
        }
        this.status = TIMMessageStatus.SendFail;
    }

    void markDeleted() {
        this.status = TIMMessageStatus.HasDeleted;
    }

    /** The receiver's copy: its own elements, the peer's side of the conversation, unread. */
    TIMMessage copyFor(String receiver, TIMConversation receiverConversation) {
        TIMMessage copy = new TIMMessage();
        synchronized (elements) {
            for (TIMElem elem : elements) {
                copy.elements.add(elem.copy());
            }
        }
        copy.timestamp = timestamp;
        copy.seq = seq;
        copy.conversation = receiverConversation;
        copy.owner = receiver;
        copy.status = TIMMessageStatus.SendSucc;
        return copy;
    }

    /** A notice made by the service itself (group system messages). */
    static TIMMessage notice(TIMElem elem, String receiver, TIMConversation conversation, long seq) {
        TIMMessage msg = new TIMMessage();
        msg.elements.add(elem);
        msg.seq = seq;
        msg.conversation = conversation;
        msg.owner = receiver;
        msg.status = TIMMessageStatus.SendSucc;
        return msg;
    }
}
