package com.evsavia.nclr.fragment.message;

/**
 * Asks the message tab to count unread messages again.
 */
public class CheckUnreadCountEvent {
}
