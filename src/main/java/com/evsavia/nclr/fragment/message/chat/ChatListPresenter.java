package com.evsavia.nclr.fragment.message.chat;

import android.text.TextUtils;

import com.evsavia.nclr.api.DefaultRetrofitAPI;
import com.evsavia.nclr.api.helper.BaseObserver;
import com.evsavia.nclr.base.mvp.BasePresenterImpl;
import com.evsavia.nclr.fragment.me.VersionLock;
import com.evsavia.nclr.fragment.message.SensitiveWordBean;
import com.evsavia.nclr.result.DataResult;
import com.evsavia.nclr.storage.Preferences;
import com.evsavia.nclr.utils.SensitiveWordUtil;
import com.evsavia.nclr.utils.SwitchSchedulers;
import com.evsavia.nclr.utils.UserUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.disposables.Disposable;

/**
 * Presenter of ChatListFragment.
 * <p>
 * checkPrivilege asks the server whether the current user may write to the peer (api/user/chat).
 * getQuerySystemConfigByType reads the platform contact from the common config (api/common/extra).
 * The server has no record/send endpoint for the online service (-2) and family service (-3)
 * chats, so their records are kept in the local Preferences store, one JSON array per chat and
 * login user: [{"userId":..,"message":"..","messageTime":..}, ..] (oldest first).
 */
public class ChatListPresenter extends BasePresenterImpl<ChatListContract.View> implements ChatListContract.Presenter {

    /**
     * Refusal code passed on when the server answers canChat=false without an error code.
     */
    public static final int PRIVILEGE_NO_CHAT = -1;
    /**
     * Config type of the platform contact phone (VersionLock.antPhone).
     */
    public static final int CONFIG_TYPE_PHONE = 1;

    private static final String KEY_KEFU_RECORD = "kefu_message_record_";
    private static final String KEY_JIAZU_RECORD = "jiazu_message_record_";
    /**
     * Only the newest records are kept, oldest are dropped first.
     */
    private static final int MAX_RECORD = 200;

    @Override
    public void checkPrivilege(long chatId) {
        DefaultRetrofitAPI.api().demandCanSpeak(chatId + "")
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<CanChatBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<CanChatBean> result) {
                        if (view == null) {
                            return;
                        }
                        if (result.getData() != null && result.getData().getCanChat()) {
                            view.setPrivilegeCode(0);
                        } else {
                            view.setPrivilegeCode(PRIVILEGE_NO_CHAT);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // The server's error code is the refusal code (blacklist, frozen, ...).
                        if (view != null) {
                            view.setPrivilegeCode(code == 0 ? PRIVILEGE_NO_CHAT : code);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }

    @Override
    public void getkefuMessageRecord(boolean isRefresh) {
        String records = readRecords(KEY_KEFU_RECORD).toString();
        if (view != null) {
            view.onGetkefuMessageRecordSuccess(records, isRefresh);
        }
    }

    @Override
    public void getJiazuMessageRecord(boolean isRefresh) {
        String records = readRecords(KEY_JIAZU_RECORD).toString();
        if (view != null) {
            view.onGetJiazuMessageRecordSuccess(records, isRefresh);
        }
    }

    @Override
    public void sendKefuMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        addRecord(KEY_KEFU_RECORD, message);
        if (view != null) {
            view.onSendKefuMessageSuccess();
        }
    }

    @Override
    public void sendJiazuMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        addRecord(KEY_JIAZU_RECORD, message);
        if (view != null) {
            view.onSendJiazuMessageSuccess();
        }
    }

    /**
     * Only type 1 (contact phone) exists in the common config; any other type, an empty value or
     * a failed request reports an error.
     */
    @Override
    public void getQuerySystemConfigByType(int type) {
        DefaultRetrofitAPI.api().versionLock()
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<VersionLock>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<VersionLock> result) {
                        if (view == null) {
                            return;
                        }
                        String value = null;
                        if (type == CONFIG_TYPE_PHONE && result.getData() != null) {
                            value = result.getData().getAntPhone();
                        }
                        if (TextUtils.isEmpty(value)) {
                            view.onGetQuerySystemConfigByTypeError();
                        } else {
                            view.onGetQuerySystemConfigByTypeSuccess(value);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        if (view != null) {
                            view.onGetQuerySystemConfigByTypeError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.onGetQuerySystemConfigByTypeError();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }

    /**
     * Loads the chat's sensitive-word list (api/common/sensitive/word) into SensitiveWordUtil; an
     * unchanged list (same digest) is not rebuilt, a failure keeps the list loaded before.
     */
    @Override
    public void getSensitiveWord() {
        DefaultRetrofitAPI.api().getSensitiveWord()
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver<DataResult<SensitiveWordBean>>() {
                    Disposable disposable;

                    @Override
                    public void onSuccess(DataResult<SensitiveWordBean> result) {
                        SensitiveWordUtil.getInstance().init(result.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }

    private String recordKey(String prefix) {
        String userId = "";
        if (UserUtils.getUserInfo() != null && UserUtils.getUserInfo().getUserId() != null) {
            userId = UserUtils.getUserInfo().getUserId();
        }
        return prefix + userId;
    }

    private JsonArray readRecords(String prefix) {
        String json = Preferences.getString(recordKey(prefix), "");
        if (!TextUtils.isEmpty(json)) {
            try {
                return JsonParser.parseString(json).getAsJsonArray();
            } catch (Exception e) {
                // A damaged entry is replaced by an empty list on the next write.
            }
        }
        return new JsonArray();
    }

    private void addRecord(String prefix, String message) {
        JsonArray records = readRecords(prefix);
        JsonObject record = new JsonObject();
        String userId = UserUtils.getUserInfo() != null ? UserUtils.getUserInfo().getUserId() : "";
        record.addProperty("userId", userId);
        record.addProperty("message", message);
        record.addProperty("messageTime", System.currentTimeMillis());
        records.add(record);
        while (records.size() > MAX_RECORD) {
            records.remove(0);
        }
        Preferences.edit().putString(recordKey(prefix), records.toString()).commit();
    }
}
