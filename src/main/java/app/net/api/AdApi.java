/*
 * Singleton wrapper around the ad reward endpoints. Each call gets a Retrofit service through
 * BaseApi, builds the full URL from the base host, attaches the shared CommonParams header map and
 * adds its own parameter map. The form POSTs return the decoded body as it is, while the video
 * lookup unwraps a BaseResponse through ResponseMapper. Each returned Observable is passed through
 * RxUtils.schedulers(), and no request is made until a caller subscribes.
 */
package app.net.api;

import app.net.support.CommonParams;
import app.framework.base.crypto.digest.Signer;
import app.framework.base.info.AppInfo;
import app.framework.base.net.RequestParams;
import app.framework.base.net.ResponseMapper;
import app.framework.base.util.RxUtils;

import io.reactivex.Observable;

import com.android.base.net.BaseResponse;
import com.bravatro.xingfuyouyu.application.App;
import com.bravatro.xingfuyouyu.remote.model.VmResultInt;
import com.bravatro.xingfuyouyu.remote.model.VmResultString;
import com.bravatro.xingfuyouyu.support_buss.ad.utils.Credit;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class AdApi extends BaseApi {

    public static AdApi getInstance() {
        return AdApiHolder.INSTANCE;
    }

    public Observable<VmResultInt> fetchAdAward() {
        AdService service = createService(AdService.class);
        String url = apiUrl("dragon/ad/award/comfort");
        Map<String, Object> headers = CommonParams.buildParams();
        RequestParams requestParams = RequestParams.create();
        // The award request sends only this fixed position name; user and device data travel in
        // the common headers.
        requestParams.put("posName", "double");
        return service.postForm(url, headers, requestParams.build())
                .compose(RxUtils.schedulers());
    }

    public Observable<VmResultInt> reportAdCredit(Credit credit, int amount) {
        // The signature input joins its parts in this exact order: user id, app id, package id,
        // amount, a fixed salt, then the credit's parent and child. Reordering or changing any
        // part changes the sign. For example, an amount of 50 adds the text 50 between the package
        // id and the salt.
        String params = App.userId() + AppInfo.get().getAppId() + AppInfo.get().getPkgId() + amount + "YOUR_SIGN_SALT" + credit.parent + credit.child;
        String sign = Signer.sign(params);
        AdService service = createService(AdService.class);
        String url = apiUrl("dragon/ad/award/reportV2");
        Map<String, Object> headers = CommonParams.buildParams();
        RequestParams requestParams = RequestParams.create();
        requestParams.put("pkgId", AppInfo.get().getPkgId());
        // amount is sent as text and must equal the value joined into the signature above.
        requestParams.put("amount", String.valueOf(amount));
        requestParams.put("type", credit.parent);
        requestParams.put("subtype", credit.child);
        requestParams.put("sign", sign);
        return service.postForm(url, headers, requestParams.build())
                .compose(RxUtils.schedulers());
    }

    public Observable<VmResultString> fetchAdVideo() {
        return createService(AdService.class)
                .getQuery(apiUrl("shua-fish/look/ad/video"), CommonParams.buildParams(), RequestParams.create().build())
                .map(new ResponseMapper<VmResultString>())
                .compose(RxUtils.schedulers());
    }

    /**
     * Holder idiom: INSTANCE is built when the JVM first initializes this class, which happens
     * once.
     */
    public static class AdApiHolder {
        public static final AdApi INSTANCE = new AdApi();
    }

    public interface AdService {
        @POST
        @FormUrlEncoded
        Observable<VmResultInt> postForm(@Url String url,
                                @HeaderMap Map<String, Object> headers,
                                @FieldMap Map<String, Object> params);

        @GET
        Observable<BaseResponse<VmResultString>> getQuery(@Url String url,
                                                 @HeaderMap Map<String, Object> headers,
                                                 @QueryMap Map<String, Object> params);

    }
}
