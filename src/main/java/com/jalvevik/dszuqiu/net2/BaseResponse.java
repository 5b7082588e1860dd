/*
 * Pairs a request's ResultPacket with its parsed model; both are final and set once by the
 * constructor.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;

import com.jalvevik.dszuqiu.common.ResultPacket;

public class BaseResponse<T> {

    @NonNull
    public final T model;

    @NonNull
    public final ResultPacket resultPacket;

    public BaseResponse(@NonNull ResultPacket resultPacket, @NonNull T model) {
        this.resultPacket = resultPacket;
        this.model = model;
    }
}
