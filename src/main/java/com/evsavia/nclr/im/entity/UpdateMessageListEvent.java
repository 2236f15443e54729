package com.evsavia.nclr.im.entity;

/**
 * Asks the conversation list to reload from the local database.
 */
public class UpdateMessageListEvent {
}
