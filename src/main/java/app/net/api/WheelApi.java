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

public class WheelApi extends BaseApi {

    public static WheelApi getInstance() {
        return WheelApiHolder.INSTANCE;
    }

    public Observable<VmWheelData> getWheelData() {
        return createService(WheelService.class).getWheelData(apiUrl("shua-fish/turntable/data"), CommonParams.buildParams(), RequestParams.create().build())
                .map(new ResponseMapper<VmWheelData>())
                .compose(RxUtils.schedulers());
    }

    public Observable<VmTurnBeginReward> receiveTurnReward() {
        return createService(WheelService.class).beginTurn(apiUrl("shua-fish/turntable/begin"), CommonParams.buildParams(), RequestParams.create().build())
                .map(new ResponseMapper<VmTurnBeginReward>())
                .compose(RxUtils.schedulers());
    }

    public Observable<VmTurnGetReward> addTurnReward(int type) {
        return createService(WheelService.class).addReward(apiUrl("shua-fish/turntable/reward"), CommonParams.buildParams(), RequestParams.create().put("type", type).build())
                .map(new ResponseMapper<VmTurnGetReward>())
                .compose(RxUtils.schedulers());
    }

    public static class WheelApiHolder {
        public static final WheelApi INSTANCE = new WheelApi();
    }

    public interface WheelService {
        @GET
        Observable<BaseResponse<VmWheelData>> getWheelData(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        @GET
        Observable<BaseResponse<VmTurnBeginReward>> beginTurn(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        @GET
        Observable<BaseResponse<VmTurnGetReward>> addReward(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);
    }
}
