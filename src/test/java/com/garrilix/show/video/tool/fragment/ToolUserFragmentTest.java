package com.garrilix.show.video.tool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.show.R;
import com.garrilix.show.video.tool.adapter.ToolUserAdapter;
import com.garrilix.show.video.ui.dialog.UpdateDialogFragment;
import com.garrilix.show.video.ui.fragment.ZXFragment;
import com.garrilix.testing.Harness;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.stream.Collectors;

import unnamed.SpHelper;

/** The tool edition's user page: its entries, cache, update check and permission status. */
@RunWith(RobolectricTestRunner.class)
public class ToolUserFragmentTest {
    /**
     * The server's update data is shared by every test. Version 2, not forced, is put back after
     * each one, so a test that changed it cannot leak into the next.
     */
    @After
    public void resetServer() {
        update().addProperty("version", 2);
        update().addProperty("is_force", 0);
    }

    /**
     * Edits to this object show up in the next update check the page makes.
     */
    private static JsonObject update() {
        return Harness.server().data().getAsJsonObject("appUpdate");
    }

    /**
     * Fails with the text when no entry matches, so a renamed entry fails here instead of tapping
     * a different row.
     */
    private static void tapEntry(RecyclerView list, String text) {
        ToolUserAdapter adapter = (ToolUserAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getText().equals(text)) {
                Harness.tap(list, i);
                // Runs the work the tap posted before the caller checks its effects.
                Harness.advance(100);
                return;
            }
        }
        throw new AssertionError(text);
    }

    /**
     * The dialog is a child fragment of the page, found by tag. It stays null until a check finds
     * a newer version.
     */
    private static UpdateDialogFragment updateDialog(ToolUserFragment page) {
        return (UpdateDialogFragment) page.getChildFragmentManager().findFragmentByTag("UpdateDialogFragment");
    }

    /**
     * The key event goes straight to the dialog's window, as a hardware back would.
     */
    private static void pressBack(UpdateDialogFragment dialog) {
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Harness.advance(100);
    }

    @Test
    public void listsTheToolEntriesAndShowsUserVersionAndPermissions() {
        String uid = Harness.signIn();
        ToolUserFragment page = Harness.hosted(Harness.openFragment(new ToolUserFragment()));
        RecyclerView list = page.mDatabind.settingList;
        // The entries arrive asynchronously, so this waits up to 15 seconds for the first ones.
        assertTrue(Harness.waitUntil(() -> list.getAdapter().getItemCount() > 0, 15000));
        String texts = ((ToolUserAdapter) list.getAdapter()).getData().stream().map(e -> e.getText()).collect(Collectors.joining(","));
        assertEquals("关于我们,意见反馈,清除缓存,检测更新", texts);
        // Row 3 is "检测更新"; its vUser view stays hidden.
        assertEquals(View.GONE, Harness.row(list, 3).findViewById(R.id.vUser).getVisibility());
        // Opening the page stores the account-cancel page's URL under "注销".
        assertTrue(SpHelper.INSTANCE.getString("注销", "").endsWith("page/cancel"));
        Harness.advance(100);
        assertEquals("当前版本 v1.0.0", page.mDatabind.primaryText.getText().toString());
        assertEquals("游客: " + uid, page.mDatabind.secondaryText.getText().toString());
        // Both texts reflect the permission status: one asks to open, the other counts the
        // permissions still off.
        assertEquals("去开启", page.mViewModel.getCopyrightText().getValue());
        assertTrue(page.mViewModel.getContactText().getValue().endsWith("项待开启"));

        tapEntry(list, "关于我们");
        ToolAboutUsFragment about = Harness.hosted((FragmentActivity) Harness.open(Harness.nextStarted(page.requireActivity())).get());
        Harness.advance(100);
        assertEquals("当前版本 v1.0.0", about.mDatabind.textView.getText().toString());
    }

    @Test
    public void toolSettingsSaveTheSwitchesAndOpenTheAgreementsAccountAndPermissions() {
        Harness.signIn();
        ToolUserFragment user = Harness.hosted(Harness.openFragment(new ToolUserFragment()));
        Harness.waitUntil(() -> user.mDatabind.settingList.getAdapter().getItemCount() > 0, 15000);
        user.mDatabind.thirdImage.performClick();
        FragmentActivity host = (FragmentActivity) Harness.open(Harness.nextStarted(user.requireActivity())).get();
        ToolSettingFragment settings = Harness.hosted(host);
        Harness.advance(100);
        settings.mDatabind.wallpaperAudioSwitch.performClick();
        settings.mDatabind.displayToShowSwitch.performClick();
        assertTrue(SpHelper.INSTANCE.getBoolean("IS_WALLPAPER_AUDIO", false));
        assertFalse(SpHelper.INSTANCE.getBoolean("IS_DISPLAY_TO_SHOW", true));
        settings.mDatabind.thirdItemLayout.performClick();
        assertTrue(Harness.nextStarted(host).getStringExtra("Url").endsWith("page/privacy"));
        settings.mDatabind.fourthItemLayout.performClick();
        assertTrue(Harness.nextStarted(host).getStringExtra("Url").endsWith("page/agreement"));
        settings.mDatabind.firstItemLayout.performClick();
        assertEquals(ZXFragment.class.getName(), Harness.nextStarted(host).getStringExtra(BaseReplaceFragmentActivity.EXTRA_FRAGMENT));
        settings.mDatabind.secondItemLayout.performClick();
        assertEquals(ToolSetPermissFragment.class.getName(), Harness.nextStarted(host).getStringExtra(BaseReplaceFragmentActivity.EXTRA_FRAGMENT));
        settings.mDatabind.backIcon.performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void clearsTheCache() throws Exception {
        ToolUserFragment page = Harness.hosted(Harness.openFragment(new ToolUserFragment()));
        RecyclerView list = page.mDatabind.settingList;
        Harness.waitUntil(() -> list.getAdapter().getItemCount() > 0, 15000);
        // The file sits in a subfolder, so clearing must remove nested files, not only top-level
        // ones.
        File cached = new File(page.requireContext().getCacheDir(), "covers/1.png");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        tapEntry(list, "清除缓存");
        assertFalse(cached.exists());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogThatOnlyAForcedUpdateKeeps() {
        Harness.signIn();
        FragmentActivity host = Harness.openFragment(new ToolUserFragment());
        ToolUserFragment page = Harness.hosted(host);
        RecyclerView list = page.mDatabind.settingList;
        Harness.waitUntil(() -> list.getAdapter().getItemCount() > 0, 15000);

        // With server version 1 there is nothing newer. Only the toast shows, and no dialog is
        // ever added.
        update().addProperty("version", 1);
        tapEntry(list, "检测更新");
        assertTrue(Harness.waitUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertNull(updateDialog(page));

        update().addProperty("version", 2);
        tapEntry(list, "检测更新");
        assertTrue(Harness.waitUntil(() -> updateDialog(page) != null && updateDialog(page).getShowing(), 15000));
        UpdateDialogFragment dialog = updateDialog(page);
        Harness.advance(100);
        // A non-forced update shows the close icon, and back dismisses the dialog.
        assertEquals(View.VISIBLE, dialog.getDialog().findViewById(R.id.closeIv).getVisibility());
        pressBack(dialog);
        assertFalse(dialog.getShowing());

        // With is_force 1 the close icon is hidden, and back leaves the dialog up.
        update().addProperty("is_force", 1);
        tapEntry(list, "检测更新");
        assertTrue(Harness.waitUntil(() -> updateDialog(page) != null && updateDialog(page).getShowing(), 15000));
        UpdateDialogFragment forced = updateDialog(page);
        Harness.advance(100);
        assertEquals(View.GONE, forced.getDialog().findViewById(R.id.closeIv).getVisibility());
        pressBack(forced);
        assertTrue(forced.getShowing() && forced.getDialog().isShowing());

        // Confirming downloads the APK into the app's external Downloads folder, named after
        // version 1.1.0. The forced dialog stays up afterwards.
        forced.getDialog().findViewById(R.id.ok_btn_layout).performClick();
        File apk = new File(host.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "来电秀1.1.0.apk");
        assertTrue(Harness.waitUntil(apk::exists, 15000));
        assertTrue(forced.getDialog().isShowing());
    }
}
