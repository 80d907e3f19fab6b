/*
 * Singleton client for the version check, account info and share link lookups. Each call builds
 * the UserService proxy from ApiClient, sends the shared CommonParams headers with an empty query
 * map, unwraps the BaseResponse envelope with ResponseMapper and applies RxUtils.schedulers(). The
 * paths are fixed in the annotations instead of being built with apiUrl.
 */
package app.net.api;

import app.net.support.CommonParams;
import app.framework.base.net.ApiClient;
import app.framework.base.net.RequestParams;
import app.framework.base.net.ResponseMapper;
import app.framework.base.util.RxUtils;

import io.reactivex.Observable;

import com.android.base.net.BaseResponse;
import com.bravatro.xingfuyouyu.game.model.VmAccountInfo;
import com.bravatro.xingfuyouyu.remote.model.VmCheckVersion;
import com.bravatro.xingfuyouyu.remote.model.VmShareUrl;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;

public class UserApi extends BaseApi {

    public static UserApi getInstance() {
        return UserApiHolder.get();
    }

    public Observable<VmCheckVersion> fetchVersion() {
        return ApiClient.instance().create(UserService.class)
                .checkVersion(CommonParams.buildParams(), RequestParams.create().build())
                .map(new ResponseMapper<VmCheckVersion>())
                .compose(RxUtils.schedulers());
    }


    public Observable<VmAccountInfo> fetchAccountInfo() {
        return ApiClient.instance().create(UserService.class)
                .getMessage(CommonParams.buildParams(), RequestParams.create().build())
                .map(new ResponseMapper<VmAccountInfo>())
                .compose(RxUtils.schedulers());
    }

    public Observable<VmShareUrl> fetchShareUrl() {
        return ApiClient.instance().create(UserService.class)
                .getShareUrl(CommonParams.buildParams(), RequestParams.create().build())
                .map(new ResponseMapper<VmShareUrl>())
                .compose(RxUtils.schedulers());
    }

    /**
     * Holder-based singleton: the instance is built when this holder class is first initialized,
     * and get() returns it.
     */
    public static class UserApiHolder {
        public static final UserApi INSTANCE = new UserApi();

        public static UserApi get() {
            return INSTANCE;
        }
    }

    public interface UserService {
        /**
         * These paths start with a slash, so Retrofit resolves them against the host of the base
         * URL configured in ApiClient, and any path prefix in that base URL is not kept.
         */
        @GET("/shua-fish/version/check")
        Observable<BaseResponse<VmCheckVersion>> checkVersion(@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        @GET("/shua-fish/user/message")
        Observable<BaseResponse<VmAccountInfo>> getMessage(@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        @GET("/shua-fish/invite/shareUrl")
        Observable<BaseResponse<VmShareUrl>> getShareUrl(@HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);
    }
}
