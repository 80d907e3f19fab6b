/*
 * Used as the map step of an Rx chain: a thrown ApiException becomes onError, and the data becomes
 * onNext.
 */
package app.framework.base.net;

import com.android.base.net.BaseResponse;
import com.android.base.net.exception.ApiException;

import io.reactivex.functions.Function;

/** Unwraps the payload of a successful response; any other code becomes an ApiException. */
public class ResponseMapper<T> implements Function<BaseResponse<T>, T> {

    @Override
    public T apply(BaseResponse<T> response) {
        // Code 0 is success; any other code keeps the server's own code and message.
        if (response.code != 0) {
            throw new ApiException(response.code, response.message);
        }
        if (response.data == null) {
            // RxJava 2 refuses null items, so a success with null data is reported as 1000, the
            // unreadable-answer code, instead of reaching onNext.
            throw new ApiException(1000, "no data");
        }
        return response.data;
    }
}
