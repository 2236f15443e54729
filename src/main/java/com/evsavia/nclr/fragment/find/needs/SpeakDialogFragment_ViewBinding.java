/*
 * Connects et_speak and tv_send_message of SpeakDialogFragment to views found in a root view, and
 * clears them on unbind, which throws IllegalStateException if called twice.
 */
package com.evsavia.nclr.fragment.find.needs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavia.nclr.R;

public class SpeakDialogFragment_ViewBinding implements Unbinder {
    private SpeakDialogFragment target;

    public SpeakDialogFragment_ViewBinding(SpeakDialogFragment target, View source) {
        this.target = target;

        target.et_speak = Utils.findRequiredViewAsType(source, R.id.et_speak, "field 'et_speak'", EditText.class);
        target.tv_send_message = Utils.findRequiredViewAsType(source, R.id.tv_send_message, "field 'tv_send_message'", TextView.class);
    }

    @Override
    public void unbind() {
        SpeakDialogFragment target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_speak = null;
        target.tv_send_message = null;
    }
}
