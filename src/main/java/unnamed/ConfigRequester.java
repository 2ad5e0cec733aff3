package unnamed;

import com.garrilix.common.bean.AppConfigBean;
import com.zzxy.httplibrary.HttpHelper;
import com.zzxy.httplibrary.QdResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks the server for the app config. A network failure is reported with code -1; an error
 * answer with the server's code and message.
 */
public class ConfigRequester {

    public interface Callback<T> {
        void onFailure(boolean isServiceFail, int errorCode, String msg);

        void onSuccess(T data, int errorCode, String msg);
    }

    public void request(Callback<AppConfigBean> callback) {
        HttpHelper.create(AppApi.class).getAppConfig(ApiParamsBuilder.buildCurrentUidParams())
                .enqueue(new retrofit2.Callback<QdResponse<AppConfigBean>>() {
                    @Override
                    public void onResponse(Call<QdResponse<AppConfigBean>> call, Response<QdResponse<AppConfigBean>> response) {
                        // body() is null for an HTTP error status. The HTTP code and message are
                        // then passed on as a service failure.
                        QdResponse<AppConfigBean> body = response.body();
                        if (body == null) {
                            callback.onFailure(true, response.code(), response.message());
                        } else if (body.isSuccess()) {
                            callback.onSuccess(body.getData(), body.getCode(), body.getMsg());
                        } else {
                            callback.onFailure(true, body.getCode(), body.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<QdResponse<AppConfigBean>> call, Throwable t) {
                        // isServiceFail is false only here. No answer arrived, so there is no
                        // server code to pass on.
                        callback.onFailure(false, -1, "网络异常，请检查网络");
                    }
                });
    }
}
