/*
 * Wraps a ResultPacket as a Volley error, so error listeners can read the packet through the
 * public field, and getMessage returns the packet's description.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;

import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.ResultPacket;

/**
 * <p>Description  : ResultError.</p>
 */
public class ResultError extends VolleyError {

    @NonNull
    public final ResultPacket result;

    public ResultError(@NonNull ResultPacket result) {
        this.result = result;
    }

    @Override
    public String getMessage() {
        return result.getDescription();
    }
}
