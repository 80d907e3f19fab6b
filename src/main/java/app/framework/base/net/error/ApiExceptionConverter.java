/*
 * Turns any Rx error into one ApiException by testing its type in a fixed order, most specific
 * first. Callers can then act on a single code without knowing where the error came from.
 */
package app.framework.base.net.error;

import com.android.base.net.BaseResponse;
import com.android.base.net.exception.ApiException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Gives every failure a code that ErrorHandler knows: 401 the session was taken over, 1000 the
 * answer could not be read, 1001 a network error, 1002 no network, 1003 an HTTP error, -1 others.
 * A refusal whose error body carries the server's envelope keeps the server's code and message.
 */
public class ApiExceptionConverter {

    public static ApiException convert(Throwable e) {
        // Errors that are already converted, including ResponseMapper's, pass through unchanged.
        if (e instanceof ApiException) return (ApiException) e;
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            BaseResponse<?> refusal = readEnvelope(http);
            // Only an envelope with a non-zero code wins. For example, a 403 whose body holds code
            // 2001 becomes 2001, while a 500 with no readable body becomes 1003.
            if (refusal != null && refusal.code != 0) return new ApiException(refusal.code, refusal.message);
            return new ApiException(http.code() == 401 ? 401 : 1003, "HTTP " + http.code());
        }
        // These checks must stay before the IOException test, because both types are IOExceptions;
        // placed after it, they would fall into 1001.
        if (e instanceof UnknownHostException || e instanceof ConnectException) return new ApiException(1002, e.getMessage());
        if (e instanceof SocketTimeoutException || e instanceof IOException) return new ApiException(1001, e.getMessage());
        // IllegalStateException lands here too, so failures thrown by AppInfo and Signer also read
        // as 1000.
        if (e instanceof JsonParseException || e instanceof IllegalStateException) return new ApiException(1000, e.getMessage());
        // String.valueOf keeps a null message as the text null.
        return new ApiException(-1, String.valueOf(e.getMessage()));
    }

    /** A refusal the server explains: its envelope in the error body, if there is one. */
    private static BaseResponse<?> readEnvelope(HttpException e) {
        try {
            ResponseBody body = e.response() == null ? null : e.response().errorBody();
            // Reading the body can fail, or the body may not be JSON; both give null, so the
            // caller falls back to the HTTP status code.
            return body == null ? null : new Gson().fromJson(body.string(), BaseResponse.class);
        } catch (Exception ignored) {
            return null;
        }
    }
}
