package com.garrilix.testing;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.garrilix.app.activity.HomeSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import unnamed.AdConfig;
import unnamed.SpHelper;

/**
 * The start command (see README): runs the app from its launcher, or opens one screen named by
 * -Dscreen, saves a screenshot of each screen under target/screens and prints what happened.
 * -Dtool=1 makes the stub server's config pick the tool version.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    private int shot;

    @Test
    public void start() throws Exception {
        Harness.server().data().getAsJsonObject("config").addProperty("toolSwitch", Integer.getInteger("tool", 0));
        say("stub server at " + Harness.server().baseUrl() + ", toolSwitch " + Integer.getInteger("tool", 0));
        String screen = System.getProperty("screen", "");
        if (screen.isEmpty()) {
            launcher();
        } else {
            Activity activity = Harness.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                    Class.forName(screen))).get();
            Harness.waitUntil(() -> false, 2000);
            shoot(activity.getClass().getSimpleName());
        }
    }

    private void launcher() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(org.robolectric.RuntimeEnvironment.getApplication(), HomeSplashActivity.class.getName());
        Activity splash = Robolectric.buildActivity(HomeSplashActivity.class, launch).setup().get();
        say("launcher " + splash.getClass().getSimpleName() + " started");
        Intent next = Harness.nextStarted(splash);
        if (next != null && next.getComponent().getClassName().endsWith("AgreementActivity")) {
            Activity agreement = Harness.open(next).get();
            say("first launch: the agreement is shown");
            shoot("agreement");
            agreement.findViewById(com.garrilix.call.show.R.id.agreement_agree).performClick();
            say("agreed: KEY_SHOW_GUIDE = " + SpHelper.INSTANCE.getBoolean("KEY_SHOW_GUIDE", true));
            splash = Harness.open(Harness.nextStarted(agreement)).get();
        }
        ViewGroup container = splash.findViewById(com.garrilix.call.show.R.id.splash_container);
        Activity current = splash;
        if (Harness.waitUntil(() -> container.getChildCount() > 0 || current.isFinishing(), 15000)) {
            say("config from the stub server: uid " + unnamed.AppComponentHolder.getInstance().getUid()
                    + ", toolSwitch " + AdConfig.config.getToolSwitch() + ", adSwitch " + AdConfig.config.getAdSwitch());
            if (container.getChildCount() > 0) {
                say("splash ad shown");
                shoot("splash");
            }
        }
        Harness.waitUntil(current::isFinishing, 30000);
        say("splash ended");
        Intent main = Harness.nextStarted(splash);
        if (main != null) {
            say("navigated to " + main.getComponent().getClassName());
            shoot(Harness.open(main).get().getClass().getSimpleName());
        }
        for (String lost : Harness.lostRoutes()) {
            say("ARouter has no screen for " + lost + " yet (it comes with a later issue)");
        }
    }

    private void shoot(String name) {
        File file = Harness.screenshot(String.format("%02d-%s", ++shot, name));
        say("screenshot " + file);
    }

    private static void say(String line) {
        System.out.println("[start] " + line);
    }
}
