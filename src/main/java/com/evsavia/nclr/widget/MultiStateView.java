package com.evsavia.nclr.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows one of four states over the same area: the content (the child given in the layout), a
 * loading spinner, an empty hint or an error hint. The three state views are made in code; the
 * empty and error views are meant to get click listeners for retrying (see {@link #getView}).
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, ERROR, EMPTY
    }

    private View contentView;
    private final View loadingView;
    private final TextView emptyView;
    private final TextView errorView;
    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ProgressBar progressBar = new ProgressBar(context);
        LayoutParams progressParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressParams.gravity = Gravity.CENTER;
        FrameLayout loading = new FrameLayout(context);
        loading.addView(progressBar, progressParams);
        loadingView = loading;
        emptyView = makeHint(context, "暂无数据");
        errorView = makeHint(context, "加载失败，点击重试");
        addStateView(loadingView);
        addStateView(emptyView);
        addStateView(errorView);
        applyState();
    }

    private TextView makeHint(Context context, String text) {
        TextView hint = new TextView(context);
        hint.setText(text);
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(Color.parseColor("#999999"));
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return hint;
    }

    private void addStateView(View view) {
        super.addView(view, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Every child added from outside (normally the single child in the layout) is the content.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child != loadingView && child != emptyView && child != errorView) {
            contentView = child;
        }
        super.addView(child, index, params);
        applyState();
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState state) {
        if (state == null || state == viewState) {
            return;
        }
        viewState = state;
        applyState();
    }

    /**
     * The view shown for a state: the content child for CONTENT (null if none), else the view
     * this class made.
     */
    public View getView(ViewState state) {
        switch (state) {
            case LOADING:
                return loadingView;
            case EMPTY:
                return emptyView;
            case ERROR:
                return errorView;
            case CONTENT:
            default:
                return contentView;
        }
    }

    private void applyState() {
        if (loadingView == null || emptyView == null || errorView == null) {
            // Still inside the constructor.
            return;
        }
        if (contentView != null) {
            contentView.setVisibility(viewState == ViewState.CONTENT ? View.VISIBLE : View.GONE);
        }
        loadingView.setVisibility(viewState == ViewState.LOADING ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(viewState == ViewState.EMPTY ? View.VISIBLE : View.GONE);
        errorView.setVisibility(viewState == ViewState.ERROR ? View.VISIBLE : View.GONE);
    }
}
