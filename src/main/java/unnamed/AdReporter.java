package unnamed;

import android.util.Log;

import com.zzxy.httplibrary.HttpHelper;
import com.zzxy.httplibrary.QdResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends ad show ("1"), click ("2") and close ("3") events to the server; a failed report is only
 * logged.
 */
public class AdReporter {
    private static final String TAG = "AdReporter";

    public void report(String aid, String platform, String adType, String eventType, String ecpm, String slotName, String requestId) {
        report(aid, platform, adType, eventType, "", slotName, "", ecpm, requestId);
    }

    public void reportAd(String aid, String platform, String adType, String eventType, String ecpm, String moduleType, String requestId) {
        report(aid, platform, adType, eventType, "", moduleType, "", ecpm, requestId);
    }

    public void report(String aid, String platform, String adType, String eventType, String btnType, String moduleType,
                       String clickType, String ecpm, String requestId) {
        Log.i(TAG, platform + " " + adType + " event " + eventType + " request " + requestId);
        Map<String, String> params = ApiParamsBuilder.buildEventParams(AppComponentHolder.getInstance().getUid(), aid,
                platform, adType, eventType, btnType, moduleType, clickType, ecpm);
        HttpHelper.create(AppApi.class).reportAdEvent(params).enqueue(new Callback<QdResponse<Object>>() {
            @Override
            public void onResponse(Call<QdResponse<Object>> call, Response<QdResponse<Object>> response) {
            }

            @Override
            public void onFailure(Call<QdResponse<Object>> call, Throwable t) {
                Log.w(TAG, "report failed: " + t.getMessage());
            }
        });
    }
}
