package com.google.android.gms.common;

/** The answer to a {@link u_2} query: allowed or not, with codes and a message. */
public final class v_2 {
    public final int code;
    public final int detailCode;
    public final String message;
    public final boolean allowed;

    public v_2(int code, int detailCode, String message, boolean allowed) {
        this.code = code;
        this.detailCode = detailCode;
        this.message = message;
        this.allowed = allowed;
    }
}
