/*
 * Singleton client for the friend, apprentice, disciple, harvest and cooperation endpoints. Each
 * method asks BaseApi for a Retrofit service, prefixes its path with the base host through apiUrl,
 * attaches the shared CommonParams header map and sends its arguments as query parameters.
 * Responses wrapped in BaseResponse are unwrapped with ResponseMapper, while bindToMaster and
 * exchangeHarvest hand the service's own return type to the caller. Each result goes through
 * RxUtils.schedulers() and only runs once subscribed.
 */
package app.net.api;

import app.net.support.CommonParams;
import app.framework.base.net.RequestParams;
import app.framework.base.net.ResponseMapper;
import app.framework.base.util.RxUtils;

import io.reactivex.Observable;

import com.android.base.net.BaseResponse;
import com.bravatro.xingfuyouyu.remote.model.VmApprentice;
import com.bravatro.xingfuyouyu.remote.model.VmCooperRecord;
import com.bravatro.xingfuyouyu.remote.model.VmDiscipleBean;
import com.bravatro.xingfuyouyu.remote.model.VmProfitModel;
import com.bravatro.xingfuyouyu.remote.model.VmResultString;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class ApprenticeApi extends BaseApi {
    public static ApprenticeApi getInstance() {
        return ApprenticeApiHolder.get();
    }

    /**
     * A paged list query: pageIndex, pageSize and status are passed through unchanged with no
     * range check, so the first page number and the status codes are whatever the server accepts.
     */
    public Observable<VmApprentice> fetchApprentices(int pageIndex, int pageSize, int status) {
        ApprenticeService service = createService(ApprenticeService.class);
        String url = apiUrl("shua-fish/friend/myPrenticeList");
        // buildParams returns the one static map held by CommonParams, refreshed on each call, not
        // a private copy for this request.
        Map<String, Object> headers = CommonParams.buildParams();
        RequestParams requestParams = RequestParams.create();
        requestParams.put("pageIndex", pageIndex);
        requestParams.put("pageSize", pageSize);
        requestParams.put("status", status);
        // ResponseMapper turns the BaseResponse envelope into the VmApprentice payload before
        // scheduling.
        return service.getApprentices(url, headers, requestParams.build())
                .map(new ResponseMapper<VmApprentice>())
                .compose(RxUtils.schedulers());
    }

    /**
     * The VmResultString from the service is returned without a ResponseMapper step, so callers
     * read the result object themselves.
     */
    public Observable<VmResultString> bindToMaster(String masterId) {
        ApprenticeService service = createService(ApprenticeService.class);
        String url = apiUrl("shua-fish/friend/bound");
        Map<String, Object> headers = CommonParams.buildParams();
        RequestParams requestParams = RequestParams.create();
        requestParams.put("masterId", masterId);
        return service.postBindToMaster(url, headers, requestParams.build())
                .compose(RxUtils.schedulers());
    }

    /**
     * Unlike fetchApprentices this takes no status filter, and the mapped payload is the disciple
     * list itself.
     */
    public Observable<ArrayList<VmDiscipleBean>> fetchDisciples(int pageIndex, int pageSize) {
        ApprenticeService service = createService(ApprenticeService.class);
        String url = apiUrl("shua-fish/friend/myDiscipleList");
        Map<String, Object> headers = CommonParams.buildParams();
        RequestParams requestParams = RequestParams.create();
        requestParams.put("pageIndex", pageIndex);
        requestParams.put("pageSize", pageSize);
        return service.getDisciples(url, headers, requestParams.build())
                .map(new ResponseMapper<ArrayList<VmDiscipleBean>>())
                .compose(RxUtils.schedulers());
    }

    /**
     * The harvest id goes out under the query key id; the whole BaseResponse is returned, so
     * callers deal with the envelope themselves.
     */
    public Observable<BaseResponse<Object>> exchangeHarvest(int harvestId) {
        ApprenticeService service = createService(ApprenticeService.class);
        String url = apiUrl("shua-fish/harvest/exchange");
        Map<String, Object> headers = CommonParams.buildParams();
        RequestParams requestParams = RequestParams.create();
        requestParams.put("id", harvestId);
        return service.exchange(url, headers, requestParams.build())
                .compose(RxUtils.schedulers());
    }

    /**
     * This endpoint pages with a parameter named index, not pageIndex as the friend lists do.
     */
    public Observable<ArrayList<VmCooperRecord>> fetchCooperationRecords(int index, int pageSize) {
        ApprenticeService service = createService(ApprenticeService.class);
        String url = apiUrl("shua-fish/cooperation/record");
        Map<String, Object> headers = CommonParams.buildParams();
        RequestParams requestParams = RequestParams.create();
        requestParams.put("index", index);
        requestParams.put("pageSize", pageSize);
        return service.getCooperationRecords(url, headers, requestParams.build())
                .map(new ResponseMapper<ArrayList<VmCooperRecord>>())
                .compose(RxUtils.schedulers());
    }

    public Observable<VmProfitModel> fetchCooperationData() {
        // No request-specific parameters: the empty map from RequestParams still goes out as the
        // query map.
        return createService(ApprenticeService.class)
                .getCooperationData(apiUrl("shua-fish/cooperation/data"),
                        CommonParams.buildParams(), RequestParams.create().build())
                .map(new ResponseMapper<VmProfitModel>())
                .compose(RxUtils.schedulers());
    }

    /**
     * Holder for the singleton; get() and INSTANCE give the same object.
     */
    public static class ApprenticeApiHolder {
        public static final ApprenticeApi INSTANCE = new ApprenticeApi();

        public static ApprenticeApi get() {
            return INSTANCE;
        }
    }

    public interface ApprenticeService {
        @GET
        Observable<BaseResponse<VmApprentice>> getApprentices(@Url String url,
                                                     @HeaderMap Map<String, Object> headers,
                                                     @QueryMap Map<String, Object> params);

        @GET
        Observable<VmResultString> postBindToMaster(@Url String url,
                                           @HeaderMap Map<String, Object> headers,
                                           @QueryMap Map<String, Object> params);

        @GET
        Observable<BaseResponse<ArrayList<VmDiscipleBean>>> getDisciples(@Url String url,
                                                                @HeaderMap Map<String, Object> headers,
                                                                @QueryMap Map<String, Object> params);

        @GET
        Observable<BaseResponse<Object>> exchange(@Url String url,
                                         @HeaderMap Map<String, Object> headers,
                                         @QueryMap Map<String, Object> params);

        @GET
        Observable<BaseResponse<ArrayList<VmCooperRecord>>> getCooperationRecords(@Url String url,
                                                                         @HeaderMap Map<String, Object> headers,
                                                                         @QueryMap Map<String, Object> params);

        @GET
        Observable<BaseResponse<VmProfitModel>> getCooperationData(@Url String url,
                                                          @HeaderMap Map<String, Object> headers,
                                                          @QueryMap Map<String, Object> params);
    }
}
