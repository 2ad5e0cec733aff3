package com.garrilix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.garrilix.call.show.R;
import com.garrilix.testing.Harness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zzxy.httplibrary.HttpHelper;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import unnamed.AppComponentHolder;
import unnamed.GzipDecompressInterceptor;
import unnamed.SpHelper;

@RunWith(RobolectricTestRunner.class)
public class HomeSplashActivityTest {

    /**
     * Puts back what single tests change: toolSwitch 0, minVersionCode 1, no busy answers, ads
     * filled.
     */
    @After
    public void resetServer() {
        Harness.server().data().getAsJsonObject("config").addProperty("toolSwitch", 0);
        Harness.server().data().addProperty("minVersionCode", 1);
        Harness.server().setBusyAnswers(0);
        GMMediationAdSdk.fill = true;
    }

    private static Activity launch() {
        // setup() runs create, start and resume.
        return Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
    }

    /** Runs the splash to its end and returns the main screen it went to. */
    private static String routeAfterSplash(Activity splash) {
        // Up to 30 s for the splash to finish, config and ad included.
        assertTrue(Harness.waitUntil(splash::isFinishing, 30000));
        return Harness.nextStarted(splash).getComponent().getClassName();
    }

    @Test
    public void firstLaunchAgreesThenLoadsConfigShowsSplashAndGoesToTheMainRoute() {
        Activity splash = launch();
        Intent agreement = Harness.nextStarted(splash);
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity agreementScreen = Harness.open(agreement).get();
        agreementScreen.findViewById(R.id.agreement_agree).performClick();
        // Agreeing stores false, so later launches skip the agreement.
        assertFalse(SpHelper.INSTANCE.getBoolean("KEY_SHOW_GUIDE", true));

        Activity second = Harness.open(Harness.nextStarted(agreementScreen)).get();
        ViewGroup container = second.findViewById(R.id.splash_container);
        // A child in the container means the splash ad showed; 15 s covers config and ad loading.
        assertTrue(Harness.waitUntil(() -> container.getChildCount() > 0, 15000));
        // By the time the ad shows, a uid is set.
        assertFalse(AppComponentHolder.getInstance().getUid().isEmpty());
        assertEquals(MainActivity.class.getName(), routeAfterSplash(second));
    }

    @Test
    public void declineClosesTheApp() {
        Activity agreementScreen = Harness.open(Harness.nextStarted(launch())).get();
        agreementScreen.findViewById(R.id.agreement_decline).performClick();
        assertTrue(agreementScreen.isFinishing());
        // Declining stores nothing, so the agreement comes again on the next launch.
        assertTrue(SpHelper.INSTANCE.getBoolean("KEY_SHOW_GUIDE", true));
    }

    @Test
    public void secondLaunchSkipsTheAgreementAndFollowsTheToolSwitch() {
        SpHelper.INSTANCE.putBoolean("KEY_SHOW_GUIDE", false);
        // toolSwitch 1 routes to the tool screen and stores 1 as the route.
        Harness.server().data().getAsJsonObject("config").addProperty("toolSwitch", 1);
        Activity splash = launch();
        // No agreement screen is started.
        assertNull(Harness.nextStarted(splash));
        assertEquals(ToolMainActivity.class.getName(), routeAfterSplash(splash));
        assertEquals(1, SpHelper.INSTANCE.getInt("KEY_TO_MAIN_ACTIVITY", 0));
    }

    @Test
    public void exitAnswerClosesTheSplash() {
        SpHelper.INSTANCE.putBoolean("KEY_SHOW_GUIDE", false);
        // minVersionCode 2 is the answer that closes the splash.
        Harness.server().data().addProperty("minVersionCode", 2);
        Activity splash = launch();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        assertTrue(Harness.waitUntil(splash::isFinishing, 15000));
        // No ad was shown and no screen was started.
        assertEquals(0, container.getChildCount());
        assertNull(Harness.nextStarted(splash));
    }

    @Test
    public void reLoadAnswerAsksAgain() {
        SpHelper.INSTANCE.putBoolean("KEY_SHOW_GUIDE", false);
        // One busy answer first; the splash must ask again to reach its config and show the ad.
        Harness.server().setBusyAnswers(1);
        Activity splash = launch();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        assertTrue(Harness.waitUntil(() -> container.getChildCount() > 0, 15000));
        assertFalse(AppComponentHolder.getInstance().getUid().isEmpty());
    }

    @Test
    public void failingSplashAdStillReachesTheMainRoute() {
        SpHelper.INSTANCE.putBoolean("KEY_SHOW_GUIDE", false);
        // No ad fill: the splash still routes on, with an empty container.
        GMMediationAdSdk.fill = false;
        Activity splash = launch();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        assertEquals(MainActivity.class.getName(), routeAfterSplash(splash));
        assertEquals(0, container.getChildCount());
    }

    /**
     * A path the stub server doesn't serve, to get its 404.
     */
    interface MePage {
        @GET("page/none")
        Call<ResponseBody> get();
    }

    @Test
    public void gzipAnswersReachCallersReadableErrorsAndBodiesThatDoNotDecompressToo() throws Exception {
        // The app's client: the stub server's 404 comes gzipped and is read as its JSON.
        retrofit2.Response<ResponseBody> missing = HttpHelper.create(MePage.class).get().execute();
        assertEquals(404, missing.code());
        // The error body reads as plain JSON, so the gzip is undone for error answers too.
        assertEquals("{\"code\":404,\"msg\":\"not found\"}", missing.errorBody().string());

        // An answer marked gzip whose bytes are not gzip is handed on as it came.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new GzipDecompressInterceptor())
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK").header("Content-Encoding", "gzip")
                        .body(ResponseBody.create("{\"code\":200}", null)).build())
                .build();
        // Any valid URL will do; the inner interceptor answers without the network.
        Request request = new Request.Builder().url(Harness.server().baseUrl()).build();
        // Bytes that are not gzip pass through unchanged, with no exception.
        assertEquals("{\"code\":200}", client.newCall(request).execute().body().string());
    }
}
