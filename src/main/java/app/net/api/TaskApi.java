/*
 * Reports finished tasks to the server in three ways; each sends taskId, and finishTask and
 * watchAdTask also send taskType. All three answer a VmResultString. The steps match FishApi:
 * service proxy, full URL from apiUrl, common headers, ordered query fields, ResponseMapper, then
 * io threads with answers on the main thread.
 */
package app.net.api;

import app.framework.base.net.RequestParams;
import app.framework.base.net.ResponseMapper;
import app.framework.base.util.RxUtils;
import app.net.support.CommonParams;

import io.reactivex.Observable;

import com.android.base.net.BaseResponse;
import com.bravatro.xingfuyouyu.remote.model.VmResultString;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Task rewards. Each call is a GET built from apiUrl plus the common headers, unwrapped with
 * ResponseMapper.
 */
public class TaskApi extends BaseApi {

    public static TaskApi getInstance() {
        return TaskApiHolder.INSTANCE;
    }

    /**
     * Reports a finished task (a read, a checked app); taskType says which kind.
     */
    public Observable<VmResultString> finishTask(int taskId, String taskType) {
        TaskService service = createService(TaskService.class);
        String url = apiUrl("shua-fish/task/finish");
        Map<String, Object> headers = CommonParams.buildParams();
        RequestParams requestParams = RequestParams.create();
        // Fields go out in put order, for example ?taskId=7&taskType=read. Retrofit rejects a null
        // taskType in the query map when the request is made.
        requestParams.put("taskId", taskId);
        requestParams.put("taskType", taskType);
        // A success whose data is null reaches onError as ApiException 1000.
        return service.request(url, headers, requestParams.build())
                .map(new ResponseMapper<VmResultString>())
                .compose(RxUtils.schedulers());
    }

    /**
     * Reports a task finished by sharing.
     */
    public Observable<VmResultString> shareTask(int taskId) {
        // Sends taskId only; the share endpoint itself marks how the task was done.
        TaskService service = createService(TaskService.class);
        String url = apiUrl("shua-fish/task/share");
        Map<String, Object> headers = CommonParams.buildParams();
        RequestParams requestParams = RequestParams.create();
        requestParams.put("taskId", taskId);
        return service.request(url, headers, requestParams.build())
                .map(new ResponseMapper<VmResultString>())
                .compose(RxUtils.schedulers());
    }

    /**
     * Reports a task finished by watching a rewarded video.
     */
    public Observable<VmResultString> watchAdTask(int taskId, String taskType) {
        // Same two fields as finishTask, sent to the video endpoint instead.
        TaskService service = createService(TaskService.class);
        String url = apiUrl("shua-fish/task/video");
        Map<String, Object> headers = CommonParams.buildParams();
        RequestParams requestParams = RequestParams.create();
        requestParams.put("taskId", taskId);
        requestParams.put("taskType", taskType);
        return service.request(url, headers, requestParams.build())
                .map(new ResponseMapper<VmResultString>())
                .compose(RxUtils.schedulers());
    }

    /**
     * Holds the single instance, created when the holder class is first used.
     */
    public static class TaskApiHolder {
        /**
         * The JVM's class initialisation runs this once, so every getInstance call gets the same
         * instance.
         */
        public static final TaskApi INSTANCE = new TaskApi();
    }

    /**
     * All three reports answer VmResultString, so one method serves every endpoint.
     */
    public interface TaskService {
        @GET
        Observable<BaseResponse<VmResultString>> request(@Url String url,
                                                @HeaderMap Map<String, Object> headers,
                                                @QueryMap Map<String, Object> params);
    }
}
