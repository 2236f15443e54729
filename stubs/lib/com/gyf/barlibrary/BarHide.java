/*
 * Stand-in written from the app's calls (SplashActivity, LoginFragment, RegisterFragment, ChatListFragment and the
 * base classes); it replaces ImmersionBar 2.x (com.gyf.barlibrary, not served) by setting the window and system UI
 * flags itself.
 */
package com.gyf.barlibrary;

/**
 * Which system bars ImmersionBar.hideBar hides.
 */
public enum BarHide {
    FLAG_HIDE_STATUS_BAR,
    FLAG_HIDE_NAVIGATION_BAR,
    FLAG_HIDE_BAR,
    FLAG_SHOW_BAR
}
