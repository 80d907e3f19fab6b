/*
 * Fetches and saves the user's shipping address over HTTP through Retrofit, with one shared
 * instance handed out by getInstance. Each call builds an AddressApi service, sends the common
 * header map from CommonParams, maps the wrapped BaseResponse through ResponseMapper and applies
 * RxUtils.schedulers before returning the Observable.
 */
package app.address;

import app.net.api.BaseApi;
import app.net.support.CommonParams;

import app.framework.base.net.RequestParams;
import app.framework.base.net.ResponseMapper;
import app.framework.base.util.RxUtils;

import io.reactivex.Observable;

import com.android.base.net.BaseResponse;
import com.bravatro.xingfuyouyu.game.model.VmAddress;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class AddressRepository extends BaseApi {


    /**
     * The holder class is loaded on the first call, so the JVM creates the instance lazily and
     * only once.
     */
    public static AddressRepository getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public AddressRepository() {
    }

    public Observable<VmAddress> getAddressList() {
        AddressApi service = createService(AddressApi.class);
        return service.fetchAddress(BaseApi.apiUrl("shua-fish/get/user/address"), CommonParams.buildParams(), RequestParams.create().build()).map(new ResponseMapper<>()).compose(RxUtils.schedulers());
    }

    public Observable<Boolean> saveAddress(VmAddress address) {
        AddressApi service = createService(AddressApi.class);
        RequestParams builder = RequestParams.create();
        builder.put("name", address.name);
        builder.put("phone", address.phone);
        builder.put("province", address.province);
        builder.put("city", address.city);
        builder.put("county", address.county);
        builder.put("detail", address.detail);
        return service.insertAddress(BaseApi.apiUrl("shua-fish/insert/user/address"), CommonParams.buildParams(), builder.build()).map(new ResponseMapper<>()).compose(RxUtils.schedulers());
    }

    public interface AddressApi {

        @GET
        Observable<BaseResponse<VmAddress>> fetchAddress(@Url String url, @HeaderMap Map<String, Object> headMap, @QueryMap Map<String, Object> queryMap);

        @POST
        Observable<BaseResponse<Boolean>> insertAddress(@Url String url, @HeaderMap Map<String, Object> headMap, @QueryMap Map<String, Object> queryMap);
    }

    public static class InstanceHolder {
        public static final AddressRepository INSTANCE = new AddressRepository();
    }
}
