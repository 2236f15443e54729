/*
 * Base for the app's dialogs. onCreateView inflates and binds the layout, and onViewCreated hands
 * over to the subclass. onDismiss tells the optional listener after the framework has dismissed
 * the dialog. onDestroyView releases the binding so that a later view gets a fresh one.
 */
package com.evsavia.nclr.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Dialog whose content is getLayoutId(), bound with ButterKnife, set up in initEventAndData()
 * once the view exists. The window itself is styled by the subclasses in onActivityCreated().
 * A DialogDismissListener, when set, hears every dismissal.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private Unbinder mUnbinder;
    private DialogDismissListener mDialogDismissListener;

    public interface DialogDismissListener {
        void onDismiss();
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData(Bundle savedInstanceState);

    public void setDialogDismissListener(DialogDismissListener listener) {
        mDialogDismissListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container; the dialog framework puts the view into the
        // dialog window itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEventAndData(savedInstanceState);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after super on every dismissal, however the dialog was closed, not only on explicit
        // dismiss() calls.
        if (mDialogDismissListener != null) {
            mDialogDismissListener.onDismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled after unbind so a second pass cannot unbind the same binding again, which would
        // throw.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
