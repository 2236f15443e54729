/*
 * Stand-in written from the app's calls (com.zj.uni.support.im, ChatListFragment, ChatC2CListAdapter,
 * MainActivity); it replaces the Tencent IM SDK (com.tencent.imsdk:imsdk, native code only) with an in-process
 * message service.
 */
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Group membership, kept in memory. A group comes into being when its first member joins; a dismissed group
 * cannot be joined again. Error codes are the SDK's: 6013 not initialized, 6014 not logged in, 10007 not a
 * member, 10010 group not found or dismissed, 10013 already a member, 10015 empty group id.
 */
public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    /** group id -> member ids, for the groups that exist (guarded by TIMManager.lock) */
    private final Map<String, List<String>> groups = new LinkedHashMap<>();
    private final Set<String> dismissed = new HashSet<>();

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param cb gets the groups the logged-in user is a member of
     */
    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> cb) {
        TIMManager manager = TIMManager.getInstance();
        List<TIMGroupBaseInfo> list = new ArrayList<>();
        String user;
        synchronized (manager.lock) {
            user = manager.loginUserLocked();
            for (Map.Entry<String, List<String>> group : groups.entrySet()) {
                if (group.getValue().contains(user)) {
                    list.add(new TIMGroupBaseInfo(group.getKey()));
                }
            }
        }
        if (user.isEmpty()) {
            TIMManager.fail(cb, TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (cb != null) {
            cb.onSuccess(list);
        }
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        TIMManager manager = TIMManager.getInstance();
        int error = 0;
        synchronized (manager.lock) {
            String user = manager.loginUserLocked();
            if (!manager.isInitializedLocked()) {
                error = TIMManager.ERR_SDK_NOT_INITIALIZED;
            } else if (user.isEmpty()) {
                error = TIMManager.ERR_SDK_NOT_LOGGED_IN;
            } else if (groupId == null || groupId.isEmpty()) {
                error = TIMManager.ERR_INVALID_GROUP_ID;
            } else if (dismissed.contains(groupId)) {
                error = TIMManager.ERR_GROUP_NOT_FOUND;
            } else {
                List<String> members = groups.get(groupId);
                if (members == null) {
                    members = new ArrayList<>();
                    groups.put(groupId, members);
                }
                if (members.contains(user)) {
                    error = TIMManager.ERR_ALREADY_GROUP_MEMBER;
                } else {
                    members.add(user);
                }
            }
        }
        finish(cb, error, groupId);
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        TIMManager manager = TIMManager.getInstance();
        int error;
        synchronized (manager.lock) {
            error = checkMember(manager, groupId);
            if (error == 0) {
                groups.get(groupId).remove(manager.loginUserLocked());
            }
        }
        finish(cb, error, groupId);
    }

    /**
     * Dismisses the group; every other member gets a TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE notice.
     */
    public void deleteGroup(String groupId, TIMCallBack cb) {
        TIMManager manager = TIMManager.getInstance();
        List<TIMMessage> now = new ArrayList<>();
        int error;
        synchronized (manager.lock) {
            error = checkMember(manager, groupId);
            if (error == 0) {
                String user = manager.loginUserLocked();
                for (String member : groups.remove(groupId)) {
                    if (!member.equals(user)) {
                        manager.noticeLocked(member, new TIMGroupSystemElem(
                                TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE, groupId, null), now);
                    }
                }
                dismissed.add(groupId);
            }
        }
        finish(cb, error, groupId);
        manager.deliver(now);
    }

    /** The members of an existing group, null when there is no such group; call with TIMManager.lock held. */
    List<String> membersLocked(String groupId) {
        List<String> members = groups.get(groupId);
        return members == null ? null : new ArrayList<>(members);
    }

    private int checkMember(TIMManager manager, String groupId) {
        String user = manager.loginUserLocked();
        if (user.isEmpty()) {
            return TIMManager.ERR_SDK_NOT_LOGGED_IN;
        }
        if (groupId == null || groupId.isEmpty()) {
            return TIMManager.ERR_INVALID_GROUP_ID;
        }
        List<String> members = groups.get(groupId);
        if (members == null) {
            return TIMManager.ERR_GROUP_NOT_FOUND;
        }
        return members.contains(user) ? 0 : TIMManager.ERR_NOT_GROUP_MEMBER;
    }

    private static void finish(TIMCallBack cb, int error, String groupId) {
        if (error == 0) {
            if (cb != null) {
                cb.onSuccess();
            }
            return;
        }
        String desc;
        switch (error) {
            case TIMManager.ERR_SDK_NOT_INITIALIZED:
                desc = "sdk not initialized";
                break;
            case TIMManager.ERR_SDK_NOT_LOGGED_IN:
                desc = "not logged in";
                break;
            case TIMManager.ERR_INVALID_GROUP_ID:
                desc = "invalid group id";
                break;
            case TIMManager.ERR_GROUP_NOT_FOUND:
                desc = "group not found or dismissed: " + groupId;
                break;
            case TIMManager.ERR_ALREADY_GROUP_MEMBER:
                desc = "already a member of group " + groupId;
                break;
            default:
                desc = "not a member of group " + groupId;
                break;
        }
        TIMManager.fail(cb, error, desc);
    }
}
