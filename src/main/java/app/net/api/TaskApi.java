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

public class TaskApi extends BaseApi {

    public static TaskApi getInstance() {
        return TaskApiHolder.INSTANCE;
    }

    public Observable<VmResultString> finishTask(int taskId, String taskType) {
        RequestParams params = RequestParams.create();
        params.put("taskId", taskId);
        params.put("taskType", taskType);
        return createService(TaskService.class).request(apiUrl("shua-fish/task/finish"), CommonParams.buildParams(), params.build())
                .map(new ResponseMapper<VmResultString>())
                .compose(RxUtils.schedulers());
    }

    public Observable<VmResultString> shareTask(int taskId) {
        RequestParams params = RequestParams.create();
        params.put("taskId", taskId);
        return createService(TaskService.class).request(apiUrl("shua-fish/task/share"), CommonParams.buildParams(), params.build())
                .map(new ResponseMapper<VmResultString>())
                .compose(RxUtils.schedulers());
    }

    public Observable<VmResultString> watchAdTask(int taskId, String taskType) {
        RequestParams params = RequestParams.create();
        params.put("taskId", taskId);
        params.put("taskType", taskType);
        return createService(TaskService.class).request(apiUrl("shua-fish/task/video"), CommonParams.buildParams(), params.build())
                .map(new ResponseMapper<VmResultString>())
                .compose(RxUtils.schedulers());
    }

    public static class TaskApiHolder {
        public static final TaskApi INSTANCE = new TaskApi();
    }

    public interface TaskService {
        @GET
        Observable<BaseResponse<VmResultString>> request(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);
    }
}
