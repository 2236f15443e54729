package com.evsavia.nclr.widget.wheel.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavia.nclr.R;

import java.util.List;

/**
 * Base of the wheel pickers: a dialog at the bottom of the window holding a top bar (cancel on
 * the left, submit on the right), an optional header view, and the wheel columns the subclass
 * makes. Tapping submit closes the dialog and hands the picked items to the subclass's listener;
 * cancel only closes it. Every setter must be called before {@link #show()}.
 */
public abstract class WheelPicker {

    protected final Activity activity;
    private Dialog dialog;

    private int gravity = Gravity.BOTTOM;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int backgroundRes;
    private int topBackgroundColor = Color.WHITE;
    private int topHeight = 40;
    private boolean topLineVisible = true;
    private int topLineColor = 0xFFDDDDDD;
    private View headerView;

    private CharSequence cancelText = "取消";
    private CharSequence submitText = "确定";
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private int pressedTextColor = 0;
    private int cancelTextSize = 0;
    private int submitTextSize = 0;

    protected int textColorFocus = 0xFF0288CE;
    protected int textColorNormal = 0xFFBBBBBB;
    protected boolean dividerVisible = true;
    protected int dividerColor = 0xFF83CDE6;
    protected float dividerRatio = 0f;
    private int contentPaddingLeftRight = 0;
    private int contentPaddingTopBottom = 0;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Width of the dialog in pixels, e.g. {@link #getScreenWidthPixels()}.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public int getScreenWidthPixels() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Background of the whole picker (a drawable resource, e.g. white with rounded top corners).
     */
    public void setBackgroudResource(int resId) {
        this.backgroundRes = resId;
    }

    public void setTopBackgroundColor(int color) {
        this.topBackgroundColor = color;
    }

    /**
     * Height of the top bar in dp.
     */
    public void setTopHeight(int topHeightDp) {
        this.topHeight = topHeightDp;
    }

    public void setTopLineVisible(boolean visible) {
        this.topLineVisible = visible;
    }

    /**
     * A view shown under the top bar, e.g. a title TextView with LinearLayout.LayoutParams.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setCancelText(CharSequence text) {
        this.cancelText = text;
    }

    public void setSubmitText(CharSequence text) {
        this.submitText = text;
    }

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        this.submitTextColor = color;
    }

    /**
     * Text colour of the two buttons while pressed.
     */
    public void setPressedTextColor(int color) {
        this.pressedTextColor = color;
    }

    /**
     * In sp.
     */
    public void setCancelTextSize(int sp) {
        this.cancelTextSize = sp;
    }

    /**
     * In sp.
     */
    public void setSubmitTextSize(int sp) {
        this.submitTextSize = sp;
    }

    /**
     * Colours of the selected row and of the other rows of the wheels.
     */
    public void setTextColor(int focusColor, int normalColor) {
        this.textColorFocus = focusColor;
        this.textColorNormal = normalColor;
    }

    public void setDividerVisible(boolean visible) {
        this.dividerVisible = visible;
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
    }

    /**
     * Fraction of each wheel's width left blank at both ends of the selection lines (0 = full
     * width, 0.1 = 10% blank on each side).
     */
    public void setDividerRatio(float ratio) {
        this.dividerRatio = ratio;
    }

    /**
     * Padding around the wheels in dp: left and right, then top and bottom.
     */
    public void setContentPadding(int leftRight, int topBottom) {
        this.contentPaddingLeftRight = leftRight;
        this.contentPaddingTopBottom = topBottom;
    }

    /**
     * The dialog once {@link #show()} has been called, else null.
     */
    public Dialog getDialog() {
        return dialog;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Builds the picker and shows it; nothing happens for a finishing activity.
     */
    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismiss();
        dialog = new Dialog(activity, R.style.TransparentDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(makeContentView());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        dialog.show();
    }

    private View makeContentView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (backgroundRes != 0) {
            root.setBackgroundResource(backgroundRes);
        } else {
            root.setBackgroundColor(Color.WHITE);
        }

        RelativeLayout topBar = new RelativeLayout(activity);
        topBar.setBackgroundColor(topBackgroundColor);
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(topHeight)));

        TextView cancelView = makeButton(cancelText, cancelTextColor, cancelTextSize);
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        cancelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        topBar.addView(cancelView, cancelParams);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView submitView = makeButton(submitText, submitTextColor, submitTextSize);
        RelativeLayout.LayoutParams submitParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        submitParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        submitParams.addRule(RelativeLayout.CENTER_VERTICAL);
        topBar.addView(submitView, submitParams);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, so a listener may open another picker.
                dismiss();
                onSubmit();
            }
        });

        if (topLineVisible) {
            View line = new View(activity);
            line.setBackgroundColor(topLineColor);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        if (headerView != null) {
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            if (headerView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                root.addView(headerView);
            } else {
                root.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(dp(contentPaddingLeftRight), dp(contentPaddingTopBottom),
                dp(contentPaddingLeftRight), dp(contentPaddingTopBottom));
        makeWheels(wheels);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private TextView makeButton(CharSequence text, int color, int sizeSp) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(20), 0, dp(20), 0);
        if (pressedTextColor != 0) {
            button.setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                    new int[]{pressedTextColor, color}));
        } else {
            button.setTextColor(color);
        }
        if (sizeSp > 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
        button.setClickable(true);
        return button;
    }

    /**
     * Adds the wheel columns (see {@link #addWheel}) to the horizontal container.
     */
    protected abstract void makeWheels(LinearLayout container);

    /**
     * Submit was tapped: read the wheels and call the listener.
     */
    protected abstract void onSubmit();

    /**
     * Adds one wheel column with equal weight and returns its NumberPicker.
     */
    protected NumberPicker addWheel(LinearLayout container) {
        WheelColumn column = new WheelColumn(activity, this);
        container.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return column.picker;
    }

    /**
     * Shows the given texts in the wheel and selects index (clamped). An empty list hides the
     * column.
     */
    protected static void setWheelItems(NumberPicker picker, List<String> items, int index) {
        View column = (View) picker.getParent();
        if (items == null || items.isEmpty()) {
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(0);
            if (column != null) {
                column.setVisibility(View.GONE);
            }
            return;
        }
        if (column != null) {
            column.setVisibility(View.VISIBLE);
        }
        // The displayed values must be cleared before the range changes, else NumberPicker throws
        // when the new list is longer or shorter than the old one.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(items.size() - 1);
        picker.setDisplayedValues(items.toArray(new String[0]));
        picker.setValue(Math.max(0, Math.min(index, items.size() - 1)));
    }

    /**
     * Index selected in a column, or -1 when the column has no items.
     */
    protected static int getWheelIndex(NumberPicker picker, List<?> items) {
        if (items == null || items.isEmpty()) {
            return -1;
        }
        return Math.max(0, Math.min(picker.getValue(), items.size() - 1));
    }

    protected int dp(float dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A NumberPicker with the selection lines drawn in the picker's divider colour and ratio.
     */
    private static class WheelColumn extends FrameLayout {
        final NumberPicker picker;
        private final WheelPicker owner;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        WheelColumn(Context context, WheelPicker owner) {
            super(context);
            this.owner = owner;
            setWillNotDraw(false);
            picker = new NumberPicker(context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
            if (Build.VERSION.SDK_INT >= 29) {
                picker.setTextColor(owner.textColorFocus);
                // The own lines below replace the built-in ones.
                picker.setSelectionDividerHeight(0);
            }
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            addView(picker, params);
            paint.setStrokeWidth(Math.max(1, owner.dp(1)));
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (!owner.dividerVisible || picker.getHeight() == 0) {
                return;
            }
            // NumberPicker shows three rows; the middle one is the selection.
            paint.setColor(owner.dividerColor);
            float inset = getWidth() * owner.dividerRatio;
            float top = picker.getTop() + picker.getHeight() / 3f;
            float bottom = picker.getTop() + picker.getHeight() * 2f / 3f;
            canvas.drawLine(inset, top, getWidth() - inset, top, paint);
            canvas.drawLine(inset, bottom, getWidth() - inset, bottom, paint);
        }
    }
}
