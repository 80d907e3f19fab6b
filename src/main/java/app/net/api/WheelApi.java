/*
 * Three wheel calls share one pipeline: make a WheelService, send a URL from apiUrl with the
 * CommonParams map as headers and a RequestParams map as the query, turn the BaseResponse envelope
 * into its payload with ResponseMapper, then compose RxUtils.schedulers. getWheelData and
 * receiveTurnReward send an empty query, while addTurnReward sends the claim type. A spin with
 * receiveTurnReward comes before its claim with addTurnReward.
 */
package app.net.api;

import app.framework.base.net.RequestParams;
import app.framework.base.net.ResponseMapper;
import app.framework.base.util.RxUtils;
import app.net.support.CommonParams;

import io.reactivex.Observable;

import com.android.base.net.BaseResponse;
import com.bravatro.xingfuyouyu.remote.model.VmTurnBeginReward;
import com.bravatro.xingfuyouyu.remote.model.VmTurnGetReward;
import com.bravatro.xingfuyouyu.remote.model.VmWheelData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The lucky wheel. Each call is a GET built from apiUrl plus the common headers, unwrapped with
 * ResponseMapper.
 */
public class WheelApi extends BaseApi {

    /**
     * The holder idiom creates the instance on first use, and Java class initialisation makes that
     * creation thread safe.
     */
    public static WheelApi getInstance() {
        return WheelApiHolder.INSTANCE;
    }

    /**
     * The wheel's segments and the turns left.
     */
    public Observable<VmWheelData> getWheelData() {
        // createService is called on every request; nothing here caches the service.
        return createService(WheelService.class)
                .getWheelData(apiUrl("shua-fish/turntable/data"), CommonParams.buildParams(), RequestParams.create().build())
                .map(new ResponseMapper<VmWheelData>())
                .compose(RxUtils.schedulers());
    }

    /**
     * Spins once; the answer names the segment won.
     */
    public Observable<VmTurnBeginReward> receiveTurnReward() {
        return createService(WheelService.class)
                .beginTurn(apiUrl("shua-fish/turntable/begin"), CommonParams.buildParams(), RequestParams.create().build())
                .map(new ResponseMapper<VmTurnBeginReward>())
                .compose(RxUtils.schedulers());
    }

    /**
     * Claims what the last spin won; type is how the overlay ended.
     */
    public Observable<VmTurnGetReward> addTurnReward(int type) {
        // Built step by step because this call, unlike the other two, adds a parameter before the
        // map is built.
        WheelService service = createService(WheelService.class);
        String url = apiUrl("shua-fish/turntable/reward");
        Map<String, Object> headers = CommonParams.buildParams();
        RequestParams requestParams = RequestParams.create();
        // type goes out as a query parameter because the service maps params with @QueryMap.
        requestParams.put("type", type);
        return service.addReward(url, headers, requestParams.build())
                .map(new ResponseMapper<VmTurnGetReward>())
                .compose(RxUtils.schedulers());
    }

    /**
     * Holds the single instance, created when the holder class is first used.
     */
    public static class WheelApiHolder {
        public static final WheelApi INSTANCE = new WheelApi();
    }

    public interface WheelService {
        @GET
        Observable<BaseResponse<VmWheelData>> getWheelData(@Url String url,
                                                  @HeaderMap Map<String, Object> headers,
                                                  @QueryMap Map<String, Object> params);

        @GET
        Observable<BaseResponse<VmTurnBeginReward>> beginTurn(@Url String url,
                                                     @HeaderMap Map<String, Object> headers,
                                                     @QueryMap Map<String, Object> params);

        @GET
        Observable<BaseResponse<VmTurnGetReward>> addReward(@Url String url,
                                                   @HeaderMap Map<String, Object> headers,
                                                   @QueryMap Map<String, Object> params);
    }
}
