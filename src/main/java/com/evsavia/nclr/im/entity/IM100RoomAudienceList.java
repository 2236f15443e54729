package com.evsavia.nclr.im.entity;

/**
 * Live-room audience list message (retCode 100), parsed by IMLiveKit and posted on EventBus as
 * is; nothing in the app reads its fields beyond the common head.
 */
public class IM100RoomAudienceList extends BaseEntity {
}
