/*
 * Two sign-in calls share one LoginService method, since both answer an access key. Headers and
 * fields are built when the method is called, and the request is sent only on subscription. A
 * non-zero server code reaches onError as ApiException with the server's own message.
 */
package app.net.api;

import app.framework.base.net.RequestParams;
import app.framework.base.net.ResponseMapper;
import app.framework.base.util.RxUtils;
import app.net.support.CommonParams;

import io.reactivex.Observable;

import com.android.base.net.BaseResponse;
import com.bravatro.xingfuyouyu.remote.model.VmAccessKey;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Sign-in calls. Each is a GET built from apiUrl plus the common headers, and answers the access
 * key, unwrapped with ResponseMapper.
 */
public class LoginApi extends BaseApi {

    public static LoginApi getInstance() {
        return LoginApiHolder.INSTANCE;
    }

    /**
     * Signs in with the code WeChat gave.
     */
    public Observable<VmAccessKey> loginByWechat(String code) {
        // code is the value from WeChat's sign-in answer, sent as the only query field.
        LoginService service = createService(LoginService.class);
        String url = apiUrl("shua-fish/user/login/wechat");
        Map<String, Object> headers = CommonParams.buildParams();
        RequestParams requestParams = RequestParams.create();
        requestParams.put("code", code);
        return service.access(url, headers, requestParams.build())
                .map(new ResponseMapper<VmAccessKey>())
                .compose(RxUtils.schedulers());
    }

    /**
     * Registers this device as a guest.
     */
    public Observable<VmAccessKey> registerUser() {
        // Sends no query fields, only the common headers.
        return createService(LoginService.class)
                .access(apiUrl("shua-fish/user/register"), CommonParams.buildParams(), RequestParams.create().build())
                .map(new ResponseMapper<VmAccessKey>())
                .compose(RxUtils.schedulers());
    }

    /**
     * Holds the single instance, created when the holder class is first used.
     */
    public static class LoginApiHolder {
        /**
         * The JVM's class initialisation guards this single creation, so concurrent getInstance
         * calls share one instance.
         */
        public static final LoginApi INSTANCE = new LoginApi();
    }

    public interface LoginService {
        @GET
        Observable<BaseResponse<VmAccessKey>> access(@Url String url,
                                            @HeaderMap Map<String, Object> headers,
                                            @QueryMap Map<String, Object> params);
    }
}
