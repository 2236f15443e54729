/*
 * Stand-in written from the app's calls (SplashActivity, LoginFragment, RegisterFragment, ChatListFragment and the
 * base classes); it replaces ImmersionBar 2.x (com.gyf.barlibrary, not served) by setting the window and system UI
 * flags itself.
 */
package com.gyf.barlibrary;

/**
 * Told when the soft keyboard opens or closes (only with ImmersionBar.keyboardEnable(true)).
 */
public interface OnKeyboardListener {
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
