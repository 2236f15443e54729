package com.evsavia.nclr.base.list.delegate;

import android.view.View;

/**
 * Pull-to-refresh helper attached to a screen's view.
 */
public interface RefreshDelegateListener {

    /**
     * Finds the refresh layout in view and starts listening to it.
     */
    void attach(View view);

    void setRefresh(boolean refreshing);
}
