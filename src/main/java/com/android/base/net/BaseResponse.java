/*
 * Holds a response's code, message and typed payload as public fields.
 */
package com.android.base.net;

import com.android.base.proguard.Keep;

/** The server's envelope: code 0 is success, with the payload in data. */
public class BaseResponse<T> implements Keep {
    public int code;
    public String message;
    public T data;
}
