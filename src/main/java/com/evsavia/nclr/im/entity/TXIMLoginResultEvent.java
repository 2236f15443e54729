package com.evsavia.nclr.im.entity;

/**
 * Result of the Tencent IM login (IMLiveKit): the (code, errMsg) form is a failure, the
 * (Object...) form a success carrying the SDK's callback arguments.
 */
public class TXIMLoginResultEvent {

    private final boolean success;
    private final int code;
    private final String errMsg;
    private final Object[] args;

    public TXIMLoginResultEvent(int code, String errMsg) {
        this.success = false;
        this.code = code;
        this.errMsg = errMsg;
        this.args = new Object[0];
    }

    public TXIMLoginResultEvent(Object... args) {
        this.success = true;
        this.code = 0;
        this.errMsg = null;
        this.args = args == null ? new Object[0] : args;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public Object[] getArgs() {
        return args;
    }
}
