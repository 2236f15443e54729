/*
 * Keeps one app-wide greenDAO session over the database file "live_db" and uses it to read and
 * write two kinds of locally stored messages: system notifications and one-to-one chat rows.
 * getIntance builds the singleton, and its constructor opens the database only while the static
 * daoSession is still null; every other method then works on that shared session. Chat messages
 * are stored as JSON inside IM1C2CChatEntityDao rows, and listing them parses the JSON back into
 * IM1C2CChat. Most methods read the current user id from UserUtils and convert it with
 * Long.valueOf.
 */
package com.evsavia.nclr.im.dao;

import android.content.Context;

import com.evsavia.nclr.application.BaseApplication;
import com.evsavia.nclr.im.entity.IM1C2CChat;
import com.evsavia.nclr.im.entity.SystemNotification;
import com.evsavia.nclr.utils.LogUtils;
import com.evsavia.nclr.utils.PromptUtils;
import com.evsavia.nclr.utils.UniJsonUtil;
import com.evsavia.nclr.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * GreenDao数据库操作类
 */
public class DBHelper {

    private static String DATA_BASE_NAME  = "live_db";
    /**
     * Static and shared by all instances, so it outlives destroy(); it stays null until the first
     * instance is built.
     */
    public        static DaoSession       daoSession;
    /**
     * 静态实例
     */
    static volatile DBHelper defaultInstance;


    /**
     * 初始化DBHelper
     *
     * @return DBHelper
     */
    public static DBHelper getIntance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from building two instances; volatile
        // makes the finished object visible to other threads.
        if (defaultInstance == null) {
            synchronized (DBHelper.class) {
                if (defaultInstance == null) {
                    defaultInstance = new DBHelper();
                }
            }
        }
        return defaultInstance;
    }

    private DBHelper() {
        // Opens the database only when no session exists, so an instance built after destroy()
        // reuses the session that is already open.
        if (daoSession == null) {
            initDataBase();
        }
    }

    /**
     * 创建、打开DAtaBase
     */
    private static void initDataBase() {

        Context context = BaseApplication.getApplication();

        //创建SQLite数据库的SQLiteOpenHelper的子类
        MyDBHelper helper         = new MyDBHelper(context, DATA_BASE_NAME);

        //获取db
        Database           databace     = helper.getWritableDb();

        DaoMaster          daoMaster    = new DaoMaster(databace);

        daoSession= daoMaster.newSession();
    }


    public List<SystemNotification> getNotificationList(SystemNotification.SystemType systemType) {

        // Clearing the identity scopes and detaching cached notifications makes the query build
        // fresh objects from the rows instead of returning entities cached by earlier loads.
        daoSession.clear();

        daoSession.getSystemNotificationDao().detachAll();

        // If the stored user id is not a number, the user sees a toast and the query runs with
        // user id 0.
        long userId = 0L;
        try {
            userId = Long.valueOf(UserUtils.getUserInfo().getUserId());
        } catch (NumberFormatException e) {
            PromptUtils.getInstance().showShortToast("注意：用户ID为空");
        }

        List<SystemNotification> systemNotificationList = daoSession.getSystemNotificationDao().queryBuilder().where(SystemNotificationDao.Properties.UserId.eq(userId), SystemNotificationDao.Properties.MessageType.eq(systemType.getValue())).orderDesc(SystemNotificationDao.Properties._id).list();

        // An empty result gives null, not an empty list, so callers must check for null.
        if (systemNotificationList != null && systemNotificationList.size() > 0) {
            return systemNotificationList;
        }

        return null;
    }


    public List<IM1C2CChat> getC2CPrivateMessageList(long chatId) {

        daoSession.clear();

        daoSession.getIM1C2CChatEntityDaoDao().detachAll();

        List<IM1C2CChat> data = new ArrayList<>();

        try {
            List<IM1C2CChatEntityDao> im1C2CChat;

            // A chatId of zero or less asks for the conversation list: the raw subquery finds the
            // largest MESSAGE_TIME for each ID (the other party), and rows whose time equals one
            // of those maxima are kept, newest first. A positive chatId returns every row stored
            // for that one party.
            if (chatId <= 0) {

                // 每个会话只取最新的一条消息
                im1C2CChat = daoSession.getIM1C2CChatEntityDaoDao().queryBuilder().where(new WhereCondition.StringCondition("MESSAGE_TIME " + "in" + "(select max(MESSAGE_TIME) from IM1_C2_CCHAT_ENTITY_DAO group by id)")).orderDesc(IM1C2CChatEntityDaoDao.Properties.MessageTime).list();

            } else {

                im1C2CChat = daoSession.getIM1C2CChatEntityDaoDao().queryBuilder().where(IM1C2CChatEntityDaoDao.Properties.Id.eq(chatId)).list();
            }



            if (im1C2CChat != null && im1C2CChat.size() > 0) {
                for (IM1C2CChatEntityDao dao : im1C2CChat) {

                    // Rows with myId 0 are kept. Rows written under another logged-in user are
                    // skipped, so each account sees only its own chats.
                    if (dao.getMyId() > 0) {
                        if (dao.getMyId() != Long.valueOf(UserUtils.getUserInfo().getUserId())) {
                            continue;
                        }
                    }

                    // Rows whose JSON does not parse to a message that has data are dropped.
                    IM1C2CChat interactionMessage = UniJsonUtil.getInstance().parse(dao.getIM1C2CChatJsonString(), IM1C2CChat.class);
                    if (interactionMessage != null && interactionMessage.getData() != null) {
                        data.add(interactionMessage);
                    }
                }
            }
        }catch (Exception e){
            // Any failure, such as a non-numeric user id, is only logged, and the messages
            // gathered so far are returned; the result is never null.
            LogUtils.e("DBHelper",e.getMessage());
        }
        return data;
    }

    /**
     * Unlike insertC2CPrivateMessage, the key is the other party's id plus the message time, so
     * messages get separate rows; for example, party 200 with time 5000 gives _id 5200.
     */
    public void insertC2CPrivateMessage2(IM1C2CChat interactionMessage) {

        IM1C2CChatEntityDao im1C2CChatEntityDao = new IM1C2CChatEntityDao();
        im1C2CChatEntityDao.setMyId(Long.valueOf(UserUtils.getUserInfo().getUserId()));

        // When the current user is the sender, the other party is the receiver; otherwise it is
        // the sender.
        if (interactionMessage.getData().getUserId() == Long.valueOf(UserUtils.getUserInfo().getUserId())) {
            im1C2CChatEntityDao.setChatId(interactionMessage.getData().getReceiveId());
            im1C2CChatEntityDao.set_id(interactionMessage.getData().getReceiveId() + interactionMessage.getData().getMessageTime());
        } else {
            im1C2CChatEntityDao.setChatId(interactionMessage.getData().getUserId());
            im1C2CChatEntityDao.set_id(interactionMessage.getData().getUserId() + interactionMessage.getData().getMessageTime());
        }

        im1C2CChatEntityDao.setMessageTime(interactionMessage.getData().getMessageTime());
        im1C2CChatEntityDao.setName(interactionMessage.getData().getNickname());
        im1C2CChatEntityDao.setIM1C2CChatJsonString(UniJsonUtil.getInstance().toJsonString(interactionMessage));
        // The session finds the DAO registered for IM1C2CChatEntityDao, and an existing row with
        // the same _id is replaced.
        daoSession.insertOrReplace(im1C2CChatEntityDao);
    }

    /**
     * Keys the row by the other party's id, so each conversation keeps one row holding the last
     * message inserted; sending to user 200 and later receiving from user 200 both write _id 200.
     */
    public void insertC2CPrivateMessage(IM1C2CChat interactionMessage) {

        IM1C2CChatEntityDao im1C2CChatEntityDao = new IM1C2CChatEntityDao();
        im1C2CChatEntityDao.setMyId(Long.valueOf(UserUtils.getUserInfo().getUserId()));

        if (interactionMessage.getData().getUserId() == Long.valueOf(UserUtils.getUserInfo().getUserId())) {
            im1C2CChatEntityDao.setChatId(interactionMessage.getData().getReceiveId());
            im1C2CChatEntityDao.set_id(interactionMessage.getData().getReceiveId());
        } else {
            im1C2CChatEntityDao.setChatId(interactionMessage.getData().getUserId());
            im1C2CChatEntityDao.set_id(interactionMessage.getData().getUserId());
        }

        im1C2CChatEntityDao.setMessageTime(interactionMessage.getData().getMessageTime());
        im1C2CChatEntityDao.setName(interactionMessage.getData().getNickname());
        im1C2CChatEntityDao.setIM1C2CChatJsonString(UniJsonUtil.getInstance().toJsonString(interactionMessage));
        daoSession.insertOrReplace(im1C2CChatEntityDao);
    }

    public void deleteC2CPrivateMessage(long id) {
        // Removes in one transaction every row whose ID column equals the given party id; when no
        // row matches, nothing happens.
        List<IM1C2CChatEntityDao> im1C2CChat = daoSession.getIM1C2CChatEntityDaoDao().queryBuilder().where(IM1C2CChatEntityDaoDao.Properties.Id.eq(id)).list();
        if (im1C2CChat != null && im1C2CChat.size() > 0) {
            daoSession.getIM1C2CChatEntityDaoDao().deleteInTx(im1C2CChat);
        }
    }

    /**
     * 根据messageTime在本地删除该条互动消息
     *
     * @param messageTime 消息时间戳
     */
    public void deleteC2CPrivateMessageByMessageTime(long messageTime) {

        try {
            // uniqueOrThrow throws when no row has this time, and a query matching more than one
            // row also throws; both cases end in the catch, which only logs.
            IM1C2CChatEntityDao im1C2CChatEntityDao = daoSession.getIM1C2CChatEntityDaoDao().queryBuilder().where(IM1C2CChatEntityDaoDao.Properties.MessageTime.eq(messageTime)).uniqueOrThrow();

            if (im1C2CChatEntityDao != null) {
                daoSession.getIM1C2CChatEntityDaoDao().delete(im1C2CChatEntityDao);
            }

        } catch (Exception e) {
            LogUtils.e("deleteC2CPrivateMessageByMessageTime", "delete DB C2C Message failed: e: " + e.getMessage());
        }
    }

    public void destroy() {
        // Only forgets the singleton; the static daoSession stays open and the next getIntance
        // reuses it.
        defaultInstance = null;
    }

    public void deletall() {
        // Empties the whole chat table for every user; notifications are not touched.
        daoSession.getIM1C2CChatEntityDaoDao().deleteAll();
    }

    public void updateMessage(IM1C2CChat message) {

        // Picks the other party's id the same way the insert methods do.
        long chatId = message.getData().getUserId() == Long.valueOf(UserUtils.getUserInfo().getUserId()) ? message.getData().getReceiveId() : message.getData().getUserId();

        List<IM1C2CChatEntityDao> im1C2CChat = daoSession.getIM1C2CChatEntityDaoDao().queryBuilder().where(IM1C2CChatEntityDaoDao.Properties.Id.eq(chatId)).list();
        // Rewrites the JSON of every row for that party in place and keeps each row's key, time
        // and name; when there are no rows, nothing is written.
        for (IM1C2CChatEntityDao chatEntityDao : im1C2CChat) {
            chatEntityDao.setIM1C2CChatJsonString(UniJsonUtil.getInstance().toJsonString(message));
            daoSession.getIM1C2CChatEntityDaoDao().update(chatEntityDao);
        }
    }
}
