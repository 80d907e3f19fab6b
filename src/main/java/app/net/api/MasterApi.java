/*
 * Singleton client that binds the current user to a master by code. bindMaster calls a fixed path
 * resolved against ApiClient's Retrofit base URL and unwraps the reply with ResponseMapper.
 * bindMasterByUrl lets the caller give the full URL and returns the result object unwrapped. Both
 * send the shared CommonParams headers and pass the code as the masterId query parameter.
 */
package app.net.api;

import app.net.support.CommonParams;
import app.framework.base.net.ApiClient;
import app.framework.base.net.RequestParams;
import app.framework.base.net.ResponseMapper;
import app.framework.base.util.RxUtils;

import io.reactivex.Observable;

import com.android.base.net.BaseResponse;
import com.bravatro.xingfuyouyu.remote.model.VmMasterInfo;
import com.bravatro.xingfuyouyu.remote.model.VmResultString;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class MasterApi extends BaseApi {

    public static MasterApi getInstance() {
        return MasterApiHolder.get();
    }

    //师傅
    public Observable<VmMasterInfo> bindMaster(String code) {
        // The proxy comes from ApiClient directly, the same call BaseApi.createService makes.
        MasterService service = ApiClient.instance().create(MasterService.class);
        Map<String, Object> headers = CommonParams.buildParams();
        RequestParams requestParams = RequestParams.create();
        requestParams.put("masterId", code);
        return service.submitBound(headers, requestParams.build())
                .map(new ResponseMapper<VmMasterInfo>())
                .compose(RxUtils.schedulers());
    }

    public Observable<VmResultString> bindMasterByUrl(String url, String code) {
        MasterService service = ApiClient.instance().create(MasterService.class);
        Map<String, Object> headers = CommonParams.buildParams();
        RequestParams requestParams = RequestParams.create();
        requestParams.put("masterId", code);
        return service.submitBoundByUrl(url, headers, requestParams.build())
                .compose(RxUtils.schedulers());
    }

    public static class MasterApiHolder {
        public static final MasterApi INSTANCE = new MasterApi();

        public static MasterApi get() {
            return INSTANCE;
        }
    }

    public interface MasterService {
        /**
         * Retrofit resolves a path with a leading slash against the host of its base URL, dropping
         * any path segments the base URL has.
         */
        @GET("/shua-fish/friend/submitBound")
        Observable<BaseResponse<VmMasterInfo>> submitBound(@HeaderMap Map<String, Object> headers,
                                                  @QueryMap Map<String, Object> params);

        @GET
        Observable<VmResultString> submitBoundByUrl(@Url String url,
                                           @HeaderMap Map<String, Object> headers,
                                           @QueryMap Map<String, Object> params);
    }


}
