/*
 * Stand-in written from the app's calls (SplashActivity, LoginFragment, RegisterFragment, ChatListFragment and the
 * base classes); it replaces ImmersionBar 2.x (com.gyf.barlibrary, not served) by setting the window and system UI
 * flags itself.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Immersive system bars for one activity: the activity is drawn under the status bar (transparent unless
 * statusBarColorInt says otherwise), so a title bar given to titleBar() is moved down by the status bar height;
 * the calls below are applied by init().
 * with() returns the same instance for an activity until destroy().
 */
public class ImmersionBar {
    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();
    /** Title bar views already moved down, so a second init() does not move them again. */
    private static final Map<View, Boolean> MOVED_TITLE_BARS = new WeakHashMap<>();

    private final Activity activity;
    private final Window window;
    private BarHide barHide = BarHide.FLAG_SHOW_BAR;
    private boolean fullScreen;
    private int statusBarColor = Color.TRANSPARENT;
    private boolean statusBarDarkFont;
    private float statusBarAlpha;
    private boolean keyboardEnable;
    private int keyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
    private OnKeyboardListener keyboardListener;
    private View titleBarView;
    private int titleBarViewId;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher;
    private boolean keyboardShown;
    private int keyboardHeight;
    private int contentPaddingBottom = -1;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        this.window = activity.getWindow();
    }

    /**
     * @throws IllegalArgumentException for a null activity
     */
    public static ImmersionBar with(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity不能为null");
        }
        synchronized (BARS) {
            ImmersionBar bar = BARS.get(activity);
            if (bar == null) {
                bar = new ImmersionBar(activity);
                BARS.put(activity, bar);
            }
            return bar;
        }
    }

    /**
     * Hides the status bar, the navigation bar or both (they come back for a while on a swipe from the edge);
     * FLAG_SHOW_BAR shows them again.
     */
    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide == null ? BarHide.FLAG_SHOW_BAR : barHide;
        return this;
    }

    /**
     * true: the activity is also drawn under a transparent navigation bar.
     */
    public ImmersionBar fullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    /**
     * The status bar's colour (default transparent).
     */
    public ImmersionBar statusBarColorInt(int color) {
        this.statusBarColor = color;
        return this;
    }

    /**
     * true: dark status bar icons and text, for a light background (Android 6 and later).
     */
    public ImmersionBar statusBarDarkFont(boolean statusBarDarkFont) {
        return statusBarDarkFont(statusBarDarkFont, 0f);
    }

    /**
     * As statusBarDarkFont(boolean); where dark icons are not available (before Android 6) the status bar
     * colour is darkened towards black by statusAlpha (0..1) instead, so the light icons stay readable.
     */
    public ImmersionBar statusBarDarkFont(boolean statusBarDarkFont, float statusAlpha) {
        this.statusBarDarkFont = statusBarDarkFont;
        this.statusBarAlpha = Math.max(0f, Math.min(1f, statusAlpha));
        return this;
    }

    /**
     * Whether the navigation bar colour may be changed on Android 4.4; from Android 5 (the app's minimum) there is
     * nothing to do.
     */
    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        return this;
    }

    /**
     * true: init() sets the keyboardMode soft input mode and watches the keyboard (OnKeyboardListener); with an
     * adjustResize mode the content is lifted above the keyboard, which the window itself does not do while it
     * is drawn under the status bar.
     */
    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    /**
     * @param mode a WindowManager.LayoutParams.SOFT_INPUT_* mode (default adjustResize | stateHidden)
     */
    public ImmersionBar keyboardMode(int mode) {
        this.keyboardMode = mode;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        this.keyboardListener = listener;
        return this;
    }

    /**
     * The view at the top of the screen: init() moves its content down by the status bar height (growing a view
     * of fixed height by as much), unless the status bar is hidden.
     */
    public ImmersionBar titleBar(View view) {
        this.titleBarView = view;
        this.titleBarViewId = 0;
        return this;
    }

    /**
     * As titleBar(View), with the view looked up in the activity when init() runs (nothing happens when the
     * activity has no such view then).
     */
    public ImmersionBar titleBar(int viewId) {
        this.titleBarView = null;
        this.titleBarViewId = viewId;
        return this;
    }

    /**
     * Applies the settings to the activity's window.
     */
    public void init() {
        View decor = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color = statusBarColor;
        if (statusBarDarkFont && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && statusBarAlpha > 0f) {
            color = darken(color, statusBarAlpha);
        }
        window.setStatusBarColor(color);
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        boolean statusBarHidden = barHide == BarHide.FLAG_HIDE_STATUS_BAR || barHide == BarHide.FLAG_HIDE_BAR;
        boolean navigationBarHidden = barHide == BarHide.FLAG_HIDE_NAVIGATION_BAR || barHide == BarHide.FLAG_HIDE_BAR;
        if (statusBarHidden) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (navigationBarHidden) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (statusBarHidden || navigationBarHidden) {
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        if (statusBarDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);

        View titleBar = titleBarView != null ? titleBarView
                : titleBarViewId != 0 ? activity.findViewById(titleBarViewId) : null;
        if (titleBar != null && !statusBarHidden) {
            moveBelowStatusBar(titleBar);
        }

        if (keyboardEnable) {
            window.setSoftInputMode(keyboardMode);
            watchKeyboard();
        } else {
            stopWatchingKeyboard();
        }
    }

    /**
     * Stops watching the keyboard, drops the listener and forgets this activity's instance.
     */
    public void destroy() {
        stopWatchingKeyboard();
        keyboardListener = null;
        synchronized (BARS) {
            if (BARS.get(activity) == this) {
                BARS.remove(activity);
            }
        }
    }

    private void moveBelowStatusBar(View view) {
        synchronized (MOVED_TITLE_BARS) {
            if (MOVED_TITLE_BARS.containsKey(view)) {
                return;
            }
            MOVED_TITLE_BARS.put(view, Boolean.TRUE);
        }
        int statusBarHeight = statusBarHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /** color drawn over with black at the given opacity */
    private static int darken(int color, float alpha) {
        float keep = 1f - alpha;
        int a = Math.max(Color.alpha(color), Math.round(alpha * 255));
        return Color.argb(a, Math.round(Color.red(color) * keep), Math.round(Color.green(color) * keep),
                Math.round(Color.blue(color) * keep));
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private void watchKeyboard() {
        if (keyboardWatcher != null) {
            return;
        }
        final View decor = window.getDecorView();
        keyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onLayoutChanged(decor);
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
    }

    private void stopWatchingKeyboard() {
        if (keyboardWatcher == null) {
            return;
        }
        window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
        keyboardWatcher = null;
        View content = activity.findViewById(android.R.id.content);
        if (content != null && contentPaddingBottom >= 0) {
            content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(),
                    contentPaddingBottom);
        }
        contentPaddingBottom = -1;
        keyboardShown = false;
        keyboardHeight = 0;
    }

    /** The keyboard covers what the visible frame leaves free at the bottom, less the navigation bar. */
    private void onLayoutChanged(View decor) {
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int rootHeight = decor.getRootView().getHeight();
        int covered = rootHeight - visible.bottom;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsets insets = decor.getRootWindowInsets();
            if (insets != null) {
                covered -= insets.getStableInsetBottom();
            }
        }
        boolean shown = covered > rootHeight / 5;
        int height = shown ? covered : 0;
        if (shown == keyboardShown && height == keyboardHeight) {
            return;
        }
        keyboardShown = shown;
        keyboardHeight = height;
        int adjust = keyboardMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
        View content = activity.findViewById(android.R.id.content);
        if (content != null && adjust == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
            if (contentPaddingBottom < 0) {
                contentPaddingBottom = content.getPaddingBottom();
            }
            content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(),
                    contentPaddingBottom + height);
        }
        if (keyboardListener != null) {
            keyboardListener.onKeyboardChange(shown, height);
        }
    }
}
