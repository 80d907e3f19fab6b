/*
 * Each action creates a FishService proxy through BaseApi and sends a GET to a full URL from
 * apiUrl. The GET carries CommonParams headers and query fields from RequestParams. The answer's
 * envelope is unwrapped with ResponseMapper, the work runs on the io threads, and answers arrive
 * on the main thread. Headers and fields are fixed when the method is called, but the request goes
 * out only when the returned Observable is subscribed. Server refusals arrive as ApiException;
 * network and HTTP errors arrive raw, for ApiExceptionConverter to code.
 */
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

/**
 * The fish game's actions. Each call is a GET built from apiUrl plus the common headers, unwrapped
 * with ResponseMapper.
 */
public class FishApi extends BaseApi {

    public static FishApi getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Speeds up every production line at once.
     */
    public Observable<Object> fastSpeedProduce() {
        // The empty field map still goes in as a QueryMap and adds nothing to the URL.
        return createService(FishService.class)
                .request(apiUrl("shua-fish/fish/speed/all"), CommonParams.buildParams(), RequestParams.create().build())
                .map(new ResponseMapper<Object>())
                .compose(RxUtils.schedulers());
    }

    /**
     * Speeds up one product after a watched video.
     */
    public Observable<Object> watchVideoSpeed(int productId) {
        // Same steps as fastSpeedProduce, written out; productId is the only query field.
        FishService service = createService(FishService.class);
        String url = apiUrl("shua-fish/fish/speed/video");
        Map<String, Object> headers = CommonParams.buildParams();
        RequestParams requestParams = RequestParams.create();
        requestParams.put("productId", productId);
        // A success whose data is null reaches onError as code 1000, not onNext.
        return service.request(url, headers, requestParams.build())
                .map(new ResponseMapper<Object>())
                .compose(RxUtils.schedulers());
    }

    /**
     * Repairs the fault on one product.
     */
    public Observable<Object> fixTrouble(int productId) {
        FishService service = createService(FishService.class);
        String url = apiUrl("shua-fish/fish/fault/fix");
        Map<String, Object> headers = CommonParams.buildParams();
        RequestParams requestParams = RequestParams.create();
        requestParams.put("productId", productId);
        return service.request(url, headers, requestParams.build())
                .map(new ResponseMapper<Object>())
                .compose(RxUtils.schedulers());
    }

    /**
     * Produces one product; free says whether a video paid for it.
     */
    public Observable<Object> produceShop(int productId, boolean free) {
        FishService service = createService(FishService.class);
        String url = apiUrl("shua-fish/fish/produce");
        Map<String, Object> headers = CommonParams.buildParams();
        RequestParams requestParams = RequestParams.create();
        requestParams.put("productId", productId);
        // Retrofit writes the boolean into the query as the text true or false.
        requestParams.put("free", free);
        return service.request(url, headers, requestParams.build())
                .map(new ResponseMapper<Object>())
                .compose(RxUtils.schedulers());
    }

    /**
     * Opens the shell's box; the answer says what it held.
     */
    public Observable<VmBoxReword> receiveBox() {
        // Uses the typed receiveBox endpoint so Gson builds a VmBoxReword; request's Object type
        // would leave the data as Gson's generic maps.
        return createService(FishService.class)
                .receiveBox(apiUrl("shua-fish/fish/box/receive"), CommonParams.buildParams(), RequestParams.create().build())
                .map(new ResponseMapper<VmBoxReword>())
                .compose(RxUtils.schedulers());
    }

    /**
     * Claims what the submarine brought.
     */
    public Observable<VmAirport> receivePlaneReward() {
        // The typed receivePlane endpoint makes Gson build a VmAirport for the data.
        return createService(FishService.class)
                .receivePlane(apiUrl("shua-fish/fish/plane/receive"), CommonParams.buildParams(), RequestParams.create().build())
                .map(new ResponseMapper<VmAirport>())
                .compose(RxUtils.schedulers());
    }

    /**
     * Holds the single instance, created when the holder class is first used.
     */
    public static class Holder {
        /**
         * The JVM's class initialisation runs this once and guards it, so concurrent getInstance
         * calls always share one instance without a lock.
         */
        public static final FishApi INSTANCE = new FishApi();
    }

    /**
     * There is one method per answer type, because Gson reads the data by the method's generic
     * return type. All three take the same URL, headers and query map.
     */
    public interface FishService {
        @GET
        Observable<BaseResponse<Object>> request(@Url String url,
                                        @HeaderMap Map<String, Object> headers,
                                        @QueryMap Map<String, Object> params);

        @GET
        Observable<BaseResponse<VmBoxReword>> receiveBox(@Url String url,
                                                @HeaderMap Map<String, Object> headers,
                                                @QueryMap Map<String, Object> params);

        @GET
        Observable<BaseResponse<VmAirport>> receivePlane(@Url String url,
                                                @HeaderMap Map<String, Object> headers,
                                                @QueryMap Map<String, Object> params);
    }
}
