package unnamed;

import android.content.Context;

import com.garrilix.common.bean.GoldBean;
import com.zzxy.httplibrary.HttpHelper;
import com.zzxy.httplibrary.QdResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server to double a task's gold (AppApi.doubleGold) for the current user.
 */
public class GoldRequest {
    private final GoldCallback<GoldBean> callback;

    public GoldRequest(GoldCallback<GoldBean> callback) {
        this.callback = callback;
    }

    public void request(Context context, String did, String taskId) {
        String uid = AppComponentHolder.getInstance().getUid();
        HttpHelper.create(AppApi.class).doubleGold(ApiParamsBuilder.buildTaskParams(uid, did, taskId))
                .enqueue(new Callback<QdResponse<GoldBean>>() {
                    @Override
                    public void onResponse(Call<QdResponse<GoldBean>> call, Response<QdResponse<GoldBean>> response) {
                        QdResponse<GoldBean> body = response.body();
                        // No body (an error status or an empty answer): the HTTP status goes out
                        // as both the text and the code.
                        if (body == null) {
                            callback.onFail(String.valueOf(response.code()), response.code());
                            return;
                        }
                        // Every answer with a body reaches onResult, whatever its code. A missing
                        // data gets an empty bean so the message still has a carrier.
                        GoldBean bean = body.getData() != null ? body.getData() : new GoldBean();
                        bean.setMsg(body.getMsg());
                        callback.onResult(bean, body.getCode());
                    }

                    @Override
                    public void onFailure(Call<QdResponse<GoldBean>> call, Throwable t) {
                        // No answer at all, or one that wouldn't parse, is reported as -1.
                        callback.onFail("-1", -1);
                    }
                });
    }
}
