package app.framework.base.net.error;

import com.android.base.net.exception.ApiException;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Gives every failure a code that ErrorHandler knows: 401 the session was taken over, 1000 the
 * answer could not be read, 1001 a network error, 1002 no network, 1003 an HTTP error, -1 others.
 */
public class ApiExceptionConverter {

    public static ApiException convert(Throwable e) {
        if (e instanceof ApiException) return (ApiException) e;
        if (e instanceof HttpException) {
            int status = ((HttpException) e).code();
            return new ApiException(status == 401 ? 401 : 1003, "HTTP " + status);
        }
        if (e instanceof UnknownHostException || e instanceof ConnectException) return new ApiException(1002, e.getMessage());
        if (e instanceof SocketTimeoutException || e instanceof IOException) return new ApiException(1001, e.getMessage());
        if (e instanceof JsonParseException || e instanceof IllegalStateException) return new ApiException(1000, e.getMessage());
        return new ApiException(-1, String.valueOf(e.getMessage()));
    }
}
