package com.evsavia.nclr.base.mvp;

/**
 * Marker for the View half of every screen contract.
 */
public interface BaseView {
}
