package app.net.api;

import app.framework.base.net.RequestParams;
import app.framework.base.net.ResponseMapper;
import app.framework.base.util.RxUtils;
import app.net.support.CommonParams;

import io.reactivex.Observable;

import com.android.base.net.BaseResponse;
import com.bravatro.xingfuyouyu.remote.model.VmAirport;
import com.bravatro.xingfuyouyu.remote.model.VmBoxReword;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class FishApi extends BaseApi {

    public static FishApi getInstance() {
        return Holder.INSTANCE;
    }

    public Observable<Object> fastSpeedProduce() {
        return request("shua-fish/fish/speed/all", RequestParams.create());
    }

    public Observable<Object> watchVideoSpeed(int productId) {
        return request("shua-fish/fish/speed/video", RequestParams.create().put("productId", productId));
    }

    public Observable<Object> fixTrouble(int productId) {
        return request("shua-fish/fish/fault/fix", RequestParams.create().put("productId", productId));
    }

    public Observable<Object> produceShop(int productId, boolean free) {
        return request("shua-fish/fish/produce", RequestParams.create().put("productId", productId).put("free", free));
    }

    public Observable<VmBoxReword> receiveBox() {
        return createService(FishService.class).receiveBox(apiUrl("shua-fish/fish/box/receive"), CommonParams.buildParams(), RequestParams.create().build())
                .map(new ResponseMapper<VmBoxReword>())
                .compose(RxUtils.schedulers());
    }

    public Observable<VmAirport> receivePlaneReward() {
        return createService(FishService.class).receivePlane(apiUrl("shua-fish/fish/plane/receive"), CommonParams.buildParams(), RequestParams.create().build())
                .map(new ResponseMapper<VmAirport>())
                .compose(RxUtils.schedulers());
    }

    private Observable<Object> request(String path, RequestParams params) {
        return createService(FishService.class).request(apiUrl(path), CommonParams.buildParams(), params.build())
                .map(new ResponseMapper<Object>())
                .compose(RxUtils.schedulers());
    }

    public static class Holder {
        public static final FishApi INSTANCE = new FishApi();
    }

    public interface FishService {
        @GET
        Observable<BaseResponse<Object>> request(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        @GET
        Observable<BaseResponse<VmBoxReword>> receiveBox(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        @GET
        Observable<BaseResponse<VmAirport>> receivePlane(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);
    }
}
