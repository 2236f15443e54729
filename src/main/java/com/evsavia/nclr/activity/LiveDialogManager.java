/*
 * Keeps one process-wide manager bound to an activity that creates, caches, shows and hides dialog
 * fragments, using each dialog class's simple name as both the cache key and the fragment tag.
 * Every public show method gets an instance through createDialogFragment, which reuses a cached or
 * fragment-manager copy or builds one by reflection. It then replaces that instance's arguments
 * with a Bundle of the caller's values and passes it to showDialogFragment, which adds it to the
 * activity's fragment manager and records it in the cache. initInstance must run before
 * getInstance returns anything but null. destroy dismisses every cached dialog, then drops the
 * activity and the singleton.
 */
package com.evsavia.nclr.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

import com.evsavia.nclr.base.BaseActivity;
import com.evsavia.nclr.fragment.find.article.ArticleTyeResBean;
import com.evsavia.nclr.fragment.find.needs.ApplyToJoinDialogFragment;
import com.evsavia.nclr.fragment.find.needs.FindAddressDialogFragment;
import com.evsavia.nclr.fragment.find.needs.FindFieldDialogFragment;
import com.evsavia.nclr.fragment.find.needs.FindTimeDialogFragment;
import com.evsavia.nclr.fragment.find.needs.FindTypeDialogFragment;
import com.evsavia.nclr.fragment.find.needs.PaySeleteDialogFragment;
import com.evsavia.nclr.fragment.find.needs.SpeakDialogFragment;
import com.evsavia.nclr.fragment.me.LogOutDialogFragment;
import com.evsavia.nclr.fragment.me.wallet.PasswordDialogFragment;
import com.evsavia.nclr.fragment.user.AppraiseDialogFragment;
import com.evsavia.nclr.fragment.user.AuthenticationOrVipDialogFragment;
import com.evsavia.nclr.result.FieldResult;
import com.evsavia.nclr.utils.DebugUtils;
import com.evsavia.nclr.utils.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

public class LiveDialogManager {
    /**
     * Set only by initInstance and cleared by destroy, so it is null before the first initInstance
     * and after each destroy.
     */
    private static volatile LiveDialogManager mDialogManagerInstance;
    /**
     * Its fragment manager hosts every dialog; it must be non-null for any show or hide call, and
     * destroy sets it to null.
     */
    private BaseActivity mActivity;

    //缓存所有已创建的弹窗
    private ConcurrentHashMap<String, DialogFragment> mAllDialogFragment = new ConcurrentHashMap<String, DialogFragment>();

    private LiveDialogManager(BaseActivity activity) {
        this.mActivity = activity;
    }

    public BaseActivity getActivity() {
        return mActivity;
    }

    /**
     * 判断是否实例化
     */
    public static boolean isInit() {
        // True only between an initInstance call and the next destroy.
        return null != mDialogManagerInstance;
    }

    /**
     * 获取一个实例
     */
    public static LiveDialogManager getInstance() {
        // Only reads the field; it never creates an instance, so callers get null until
        // initInstance has run.
        synchronized (LiveDialogManager.class) {
            return mDialogManagerInstance;
        }
    }

    /**
     * 初始化一个单例
     */

    public static void initInstance(BaseActivity activity) {
        // Replaces any previous instance outright; the old instance's cached dialogs are not
        // dismissed here.
        mDialogManagerInstance = new LiveDialogManager(activity);
    }

    /**
     * 获取一个指定类名的反射实例
     */
    private <T> T newInstance(Class<T> clazz, Bundle data) {
        T instance = null;
        try {
            // The setArguments(Bundle) lookup runs before construction, so a class without that
            // public method fails before any instance is made.
            Method method = clazz.getMethod("setArguments",new Class[]{Bundle.class});
            instance = clazz.newInstance();
            // A null data argument becomes an empty Bundle, so a fresh dialog always has non-null
            // arguments.
            method.invoke(instance, data == null ? new Bundle() : data);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Null whenever one of the caught reflection errors occurred; the error is only printed.
        return instance;
    }

    /**
     * 获取已经被创建的弹窗
     */
    @SuppressWarnings("unchecked")
    private <T extends DialogFragment> T getDialogFragment(String simpleName) {
        DialogFragment f = mAllDialogFragment.get(simpleName);
        // Falls back to the fragment manager by tag, the same simple name showDialogFragment uses,
        // so a dialog the manager still holds is found even when it is not cached.
        return f == null ? (T) mActivity.getSupportFragmentManager().findFragmentByTag(simpleName) : (T) f;
    }

    /**
     * 生成新的弹窗 单例实现
     */
    @SuppressWarnings("unchecked")
    private <T extends DialogFragment> T createDialogFragment(Class clazz, Bundle data) {
        // Reuses an existing dialog rather than creating a second one. If that dialog is showing,
        // it is dismissed and replaced by a new instance that can be shown. The data argument only
        // reaches newly created instances.
        DialogFragment f = getDialogFragment(getSimpleName(clazz));
        // 未创建直接实例化
        if (f == null)
            f = (DialogFragment) newInstance(clazz, data);
        else if (f.getDialog() != null && f.getDialog().isShowing()){
                // The cache entry is removed so that showDialogFragment's containsKey check lets
                // the new instance be cached in place of the dismissed one.
                f.dismissAllowingStateLoss();
                mAllDialogFragment.remove(getSimpleName(clazz));
                f = (DialogFragment) newInstance(clazz, data);
        }
        return (T) f;
    }

    /**
     * 显示弹窗
     */
    private void showDialogFragment(DialogFragment dialogFragment) {
        // Passing true means the shown dialog is also recorded in the cache.
        showDialogFragment(dialogFragment, true);
    }

    /**
     * 显示弹窗
     */
    private synchronized void showDialogFragment(DialogFragment dialogFragment, boolean showRightNow) {
        try {
            // An instance that is already added, visible or being removed is left alone, so a
            // reused dialog that is still attached is not added a second time.
            if (mActivity.isFinishing() || dialogFragment.isAdded() || dialogFragment.isVisible() || dialogFragment.isRemoving()){
                return;
            }
            // For example, a PasswordDialogFragment instance gets the tag
            // "PasswordDialogFragment", the key getDialogFragment later looks up.
            String tag = getSimpleName(dialogFragment);
            dialogFragment.show(mActivity.getSupportFragmentManager(), tag);
            // An existing entry is never overwritten; a different instance already cached under
            // the same name stays cached.
            if (showRightNow && !mAllDialogFragment.containsKey(tag)) {
                mAllDialogFragment.put(tag, dialogFragment);
            }
        } catch (IllegalStateException e) {
            // show commits a fragment transaction, which throws IllegalStateException after the
            // activity has saved its state; the dialog is then simply not shown, and the appended
            // empty string turns a null message into text.
            LogUtils.e("showDialogFragment",e.getMessage()+"");
        }

    }

    private String getSimpleName(Object object) {
        // Accepts a Class or an instance: LogOutDialogFragment.class and a LogOutDialogFragment
        // instance both yield "LogOutDialogFragment".
        return object instanceof Class ? ((Class) object).getSimpleName() : object.getClass().getSimpleName();
    }

    private void checkData() {
        // Only hideDialog calls this check before it uses the activity's fragment manager.
        DebugUtils.assertNotNull(mActivity, "参数不能为空！");
    }

    /**
     * 隐藏当前所有弹窗
     */
    public void hideAllDialog() {
        if (mAllDialogFragment != null) {
            // Only cached dialogs are dismissed; a fragment found only in the fragment manager is
            // not touched.
            for (DialogFragment f : mAllDialogFragment.values())
                f.dismissAllowingStateLoss();
            mAllDialogFragment.clear();
        }
    }

    /**
     * 清除所有弹窗
     */
    public void clear() {
        hideAllDialog();
    }

    /**
     * 销毁所有弹窗
     */

    public void destroy() {
        // Dialogs are dismissed first, while the activity is still set, before the activity and
        // the singleton are cleared.
        clear();
        mActivity = null;
        mDialogManagerInstance = null;
    }

    /**
     * 隐藏指定弹窗
     */

    public void hideDialog(Class clazz) {
        checkData();
        String name = getSimpleName(clazz);
        // Looks in the cache and then in the fragment manager, so an uncached but attached dialog
        // can still be dismissed.
        DialogFragment dialogFragment = getDialogFragment(name);
        if (dialogFragment != null){
            // The cache entry is removed even though dismissal is asynchronous, so the next show
            // builds or registers the instance again.
            mAllDialogFragment.remove(name);
            dialogFragment.dismissAllowingStateLoss();
        }
    }


    /**
     * 弹窗登陆失败单重新登陆
     */

    public void showLogOutDialog(){
        Log.e("wcg", "showLogOutDialog");
        LogOutDialogFragment mLogOutDialogFragment = createDialogFragment(LogOutDialogFragment.class, null);
        // This Bundle replaces the arguments newInstance set, so the dialog only sees "logout" set
        // to "0".
        Bundle data = new Bundle();
        data.putString("logout","0");
        mLogOutDialogFragment.setArguments(data);
        showDialogFragment(mLogOutDialogFragment);
        Log.e("wcg", "showLogOutDialog1");
    }


    /**
     * 弹窗选择领域弹窗
     */

    public void showFindFieldDialog(int fromType,int type,int typeClick,int types, FieldResult fieldResult){
        Log.e("wcg", "showFindFieldDialog");
        FindFieldDialogFragment mFindFieldDialogFragment = createDialogFragment(FindFieldDialogFragment.class, null);
        Bundle data = new Bundle();
        data.putInt("fromType", fromType);
        // The key strings "typrtab" and "typrclick" are used as shown here; the receiving dialog
        // must read exactly the same keys.
        data.putInt("typrtab", type);
        data.putInt("types", types);
        data.putInt("typrclick", typeClick);
        // A null fieldResult is stored as null under "bean".
        data.putSerializable("bean", fieldResult);
        mFindFieldDialogFragment.setArguments(data);
        showDialogFragment(mFindFieldDialogFragment);
        Log.e("wcg", "showLogOutDialog1");
    }

    /**
     * 弹窗选择选择地址
     */

    public void showFindAddressDialog(int fromType,int type,int typeClick){
        Log.e("wcg", "showLogOutDialog");
        FindAddressDialogFragment mFindAddressDialogFragment = createDialogFragment(FindAddressDialogFragment.class, null);
        Bundle data = new Bundle();
        data.putInt("fromType", fromType);
        data.putInt("typrtab", type);
        data.putInt("typrclick", typeClick);
        mFindAddressDialogFragment.setArguments(data);
        showDialogFragment(mFindAddressDialogFragment);
        Log.e("wcg", "showLogOutDialog1");
    }

    /**
     * 弹窗选择类别弹窗
     */

    public void showFindTypeDialog(int fromType,int type,int typeClick,int types, ArticleTyeResBean bean){
        Log.e("wcg", "showLogOutDialog");
        FindTypeDialogFragment mFindTypeDialogFragment = createDialogFragment(FindTypeDialogFragment.class, null);
        Bundle data = new Bundle();
        data.putInt("fromType", fromType);
        data.putInt("typrtab", type);
        data.putInt("typrclick", typeClick);
        data.putInt("types", types);
        data.putSerializable("bean", bean);
        mFindTypeDialogFragment.setArguments(data);
        showDialogFragment(mFindTypeDialogFragment);
        Log.e("wcg", "showLogOutDialog1");
    }

    /**
     * 弹窗选择时间
     */

    public void showFindTimeDialog(int fromType,int type,int typeClick,int types){
        Log.e("wcg", "showLogOutDialog");
        FindTimeDialogFragment mFindTimeDialogFragment = createDialogFragment(FindTimeDialogFragment.class, null);
        Bundle data = new Bundle();
        data.putInt("fromType", fromType);
        data.putInt("typrtab", type);
        data.putInt("typrclick", typeClick);
        data.putInt("types", types);
        mFindTimeDialogFragment.setArguments(data);
        showDialogFragment(mFindTimeDialogFragment);
        Log.e("wcg", "showLogOutDialog1");
    }

    /**
     * 弹窗我要入驻
     */

    public void showApplyToJoinDialog(String fromType,int type,int typeClick){
        Log.e("wcg", "showApplyToJoinDialog");
        ApplyToJoinDialogFragment context = createDialogFragment(ApplyToJoinDialogFragment.class, null);
        Bundle data = new Bundle();
        // Here fromType is a String, while the other find dialogs store an int under the same
        // "fromType" key.
        data.putString("fromType", fromType);
        data.putInt("typrtab", type);
        data.putInt("typrclick", typeClick);
        context.setArguments(data);
        showDialogFragment(context);
        Log.e("wcg", "showLogOutDialog1");
    }

    /**
     * 弹窗资源发布
     */

    public void showSpeakDialog(String fromId,String type,String toId){
        Log.e("wcg", "SpeakDialog");
        SpeakDialogFragment speakDialogFragment = createDialogFragment(SpeakDialogFragment.class, null);
        Bundle data = new Bundle();
        data.putString("fromId", fromId);
        data.putString("toId", toId);
        // The type parameter is stored under "tabId" and not under "type".
        data.putString("tabId", type);
        speakDialogFragment.setArguments(data);
        showDialogFragment(speakDialogFragment);
        Log.e("wcg", "showLogOutDialog1");
    }

    /**
     * 弹窗支付方式
     */

    public void showPaySeleteDialog(int fromId,String tabId,String toId){
        Log.e("wcg", "showPaySeleteDialog");
        PaySeleteDialogFragment mPaySeleteDialogFragment = createDialogFragment(PaySeleteDialogFragment.class, null);
        Bundle data = new Bundle();
        data.putInt("fromId", fromId);
        // toId is stored under "id" and tabId under "count"; only fromId keeps its own name.
        data.putString("id", toId);
        data.putString("count", tabId);
        mPaySeleteDialogFragment.setArguments(data);
        showDialogFragment(mPaySeleteDialogFragment);
        Log.e("wcg", "showLogOutDialog1");
    }

    /**
     * 弹窗评价
     */

    public void showAppraiseDialog(String ConsultId,String toName,int type){
        Log.e("wcg", "showAppraiseDialog");
        AppraiseDialogFragment appraiseDialogFragment= createDialogFragment(AppraiseDialogFragment.class, null);
        Bundle data = new Bundle();
        // ConsultId is passed on as "fromId", and the int type is passed on as "tabId".
        data.putString("fromId", ConsultId);
        data.putString("toName", toName);
        data.putInt("tabId", type);
        appraiseDialogFragment.setArguments(data);
        showDialogFragment(appraiseDialogFragment);
        Log.e("wcg", "showLogOutDialog1");
    }

    /**
     * 弹窗支付密码
     */

    public void showPasswordDialog(int fromId,int toId,int type){
        Log.e("wcg", "showPasswordDialog");
        PasswordDialogFragment passwordDialogFragment = createDialogFragment(PasswordDialogFragment.class, null);
        Bundle data = new Bundle();
        // All three values are ints, and type is stored under "tabId".
        data.putInt("fromId", fromId);
        data.putInt("toId", toId);
        data.putInt("tabId", type);
        passwordDialogFragment.setArguments(data);
        showDialogFragment(passwordDialogFragment);
        Log.e("wcg", "showLogOutDialog1");
    }

    /**
     * 弹窗认证或者开通会员
     */

    public void showAuthenticationOrVipDialog(int fromId,int toId,int type){
        Log.e("wcg", "showuthenticationOrVipDialog");
        AuthenticationOrVipDialogFragment authenticationOrVipDialogFragment = createDialogFragment(AuthenticationOrVipDialogFragment.class, null);
        Bundle data = new Bundle();
        // Same keys and int values as the payment password dialog: fromId, toId and type as
        // "tabId".
        data.putInt("fromId", fromId);
        data.putInt("toId", toId);
        data.putInt("tabId", type);
        authenticationOrVipDialogFragment.setArguments(data);
        showDialogFragment(authenticationOrVipDialogFragment);
        Log.e("wcg", "showLogOutDialog1");
    }

}
