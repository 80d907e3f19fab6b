/*
 * Singleton client that loads the app's common configuration and queries a system-message flag.
 * Both calls send the shared CommonParams headers. fetchConfig unwraps a BaseResponse with
 * ResponseMapper, while fetchSystemMessage returns the boolean result object directly. Both
 * results go through RxUtils.schedulers() and run once subscribed.
 */
package app.net.api;

import app.net.support.CommonParams;
import app.framework.base.net.RequestParams;
import app.framework.base.net.ResponseMapper;
import app.framework.base.util.RxUtils;

import io.reactivex.Observable;

import com.android.base.net.BaseResponse;
import com.bravatro.xingfuyouyu.remote.model.VmConf;
import com.bravatro.xingfuyouyu.remote.model.VmResultBoolean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class ConfigApi extends BaseApi {
    public static ConfigApi getInstance() {
        return ConfigApiHolder.INSTANCE;
    }

    public Observable<VmConf> fetchConfig() {
        // The config endpoint gets only the headers and no query map.
        return createService(ConfigService.class)
                .getConfig(apiUrl("shua-fish/app/common"), CommonParams.buildParams())
                .map(new ResponseMapper<VmConf>())
                .compose(RxUtils.schedulers());
    }


    public Observable<VmResultBoolean> fetchSystemMessage(int type) {
        ConfigService service = createService(ConfigService.class);
        // This path has its own prefix but still uses the same base host from apiUrl.
        String url = apiUrl("walk/task/open/systemMessage");
        Map<String, Object> headers = CommonParams.buildParams();
        RequestParams requestParams = RequestParams.create();
        // type is passed through as a query parameter with no range check.
        requestParams.put("type", type);
        return service.getSystemMessage(url, headers, requestParams.build())
                .compose(RxUtils.schedulers());
    }

    public static class ConfigApiHolder {
        public static final ConfigApi INSTANCE = new ConfigApi();
    }

    public interface ConfigService {
        @GET
        Observable<BaseResponse<VmConf>> getConfig(@Url String url,
                                          @HeaderMap Map<String, Object> headers);

        @GET
        Observable<VmResultBoolean> getSystemMessage(@Url String url,
                                            @HeaderMap Map<String, Object> headers,
                                            @QueryMap Map<String, Object> params);
    }
}
