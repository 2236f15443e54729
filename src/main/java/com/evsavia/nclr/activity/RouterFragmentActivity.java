/*
 * Hosts a single fragment chosen by the caller. The static start methods pack the fragment class,
 * an optional argument array and a hideBar flag into the intent, and initEventAndData reads them
 * back, builds the fragment by reflection and loads it into fl_container. hideBar decides whether
 * the container is pushed below the status bar. Activity results are forwarded to the top
 * fragment, and onNewIntent replaces the stored intent so later reads see the newest extras.
 */
package com.evsavia.nclr.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.evsavia.nclr.R;
import com.evsavia.nclr.base.BaseActivity;
import com.evsavia.nclr.base.BaseFragment;
import com.evsavia.nclr.utils.DebugUtils;
import com.evsavia.nclr.utils.DisplayUtils;
import com.evsavia.nclr.utils.Utils;

import fragmentation.ISupportFragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RouterFragmentActivity extends BaseActivity {
    private static final String FRAGMENT_CLASS = "fragment_class";
    public static final String FRAGMENT_ARGS = "fragment_args";
    private boolean hideBar;

    /**
     * isFastDoubleClick drops repeated taps, so a second call within its window starts nothing.
     * NEW_TASK lets a non-activity context start the activity. The varargs arrive as an Object[],
     * and each element must be serializable for the bundle to be written.
     */
    public static void start(Context context, Class<? extends BaseFragment> clazz, Object... obj) {
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(context, RouterFragmentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putSerializable(FRAGMENT_CLASS, clazz);
            bundle.putSerializable(FRAGMENT_ARGS, obj);
            bundle.putSerializable("hideBar",false);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public static void start(Context context, boolean hideBar, Class<? extends BaseFragment> clazz, Object... obj) {
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(context, RouterFragmentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putSerializable(FRAGMENT_CLASS, clazz);
            bundle.putSerializable(FRAGMENT_ARGS, obj);
            bundle.putSerializable("hideBar",hideBar);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * The context is cast to Activity, so it must be one or a ClassCastException follows.
     * SINGLE_TOP sends the intent to onNewIntent when this activity is already on top, instead of
     * stacking a new one.
     */
    public static void startActivityForResult(Context context, int requestCode,boolean hideBar, Class<? extends BaseFragment> clazz, Object... obj) {
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(context, RouterFragmentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Bundle bundle = new Bundle();
            bundle.putSerializable(FRAGMENT_CLASS, clazz);
            bundle.putSerializable(FRAGMENT_ARGS, obj); // 用来接参数
            bundle.putSerializable("hideBar",hideBar);
            intent.putExtras(bundle);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // hideBar stays false until initEventAndData sets it from the intent. When the bar is
        // shown, the status bar height becomes the top margin so content is not drawn under it.
        if (!hideBar) {
            FrameLayout fl_container = findViewById(R.id.fl_container);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_container.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.getStatusHeight();
        }
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        DebugUtils.assertNotNull(getIntent(), "Intent is null!");
        Class<? extends BaseFragment> fragmentClass = (Class<? extends BaseFragment>) getIntent().getSerializableExtra(FRAGMENT_CLASS);
        Object[] args = (Object[]) getIntent().getSerializableExtra(FRAGMENT_ARGS);
        hideBar = getIntent().getBooleanExtra("hideBar",false);

        // On recreation the fragment manager restores the loaded fragment, so creating it again
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            if (args != null) {
                // The caller's arguments are passed on under the same FRAGMENT_ARGS key inside the
                // fragment's own arguments bundle.
                bundle.putSerializable(FRAGMENT_ARGS, args);
            }
            loadRootFragment(R.id.fl_container, newInstance(fragmentClass, bundle));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_router;
    }

    /**
     * Requires a public no-arg constructor and a public setArguments(Bundle). Any reflection
     * failure is only printed. The result is null if the lookup or construction fails, or an
     * instance without arguments if setArguments fails.
     */
    private <T> T newInstance(Class<T> type, Bundle args) {
        Method setArguments = null;
        T fragment = null;
        try {
            setArguments = type.getMethod("setArguments", new Class[]{Bundle.class});
            fragment = type.newInstance();
            setArguments.invoke(fragment, args == null ? new Bundle() : args);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ISupportFragment topFragment = getTopFragment();
        if (topFragment != null) {
            Bundle bundle = new Bundle();
            // When the result carries a URI, for example from a content picker, its string form is
            // added under intentUri, and the raw intent is passed as well.
            if (data != null && data.getData() != null) {
                bundle.putString("intentUri", data.getData().toString());
            }
            topFragment.onFragmentResult(requestCode, resultCode, bundle, data);
        }

    }
}
