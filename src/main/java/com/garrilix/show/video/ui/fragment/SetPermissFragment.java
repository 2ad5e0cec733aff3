/*
 * Shows a checklist of the call-show permissions (default dialer, phone, write-settings plus
 * overlay, accessibility service, contacts), with a progress bar and a count of rows still off.
 * Every row's state is recomputed from live system checks whenever message 3 reaches the handler,
 * which happens on each onResume and after every runtime-permission result. Taps on a row reach
 * onPermissClick, which matches the row text to decide which settings screen or runtime request to
 * open. On resume the page also starts the call core and turns ads on when the notification
 * listener is enabled, and may post a delayed brand-specific guidance dialog; onDestroy turns ads
 * off again.
 */
package com.garrilix.show.video.ui.fragment;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.garrilix.common.bean.ccy.ItemStringBean;
import com.garrilix.common.widget.bar.StripeProgressBar;
import com.garrilix.show.R;
import com.garrilix.show.video.BaseVideoFragment;
import com.garrilix.show.video.service.PermissAccessiabilityService;
import com.garrilix.show.video.service.PhoneVideoService.PhoneListenerService;
import com.garrilix.show.video.ui.dialog.OpenPermissXiaoMiDialog;
import com.garrilix.show.video.util.PermissionHelper;
import com.garrilix.show.video.util.PermissionSessionManager;
import com.garrilix.show.video.viewmodel.VideoPlayViewModel;
import com.garrilix.show.video.widget.SetPermissRecycerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdControl;
import unnamed.AdReadiness;
import unnamed.ArouterNavigator;
import unnamed.DelayedRunnable;
import unnamed.SpHelper;
import unnamed.ThreadUtil;

public class SetPermissFragment extends BaseVideoFragment<VideoPlayViewModel> implements View.OnClickListener, SetPermissRecycerView.OnPermissClickListener  {
    /**
     * Host activity, captured in initView; the permission checks and settings launches all pass
     * it, so they rely on initView having run first.
     */
    private Activity activity;

    TextView numText;
    /**
     * These labels are both the row titles and the keys that onPermissClick matches, so
     * changing one text changes which branch a click takes.
     */
    static String keepAliveLabel = "保持来电秀正常启动";
    static String defaultDialerLabel = "替换来电界面";
    static String showCallVideoLabel = "展示来电视频";
    static String ringtoneLabel = "修改手机来电铃声";
    static String readContactsLabel = "读取来电通知";
    TextView successText;
    TextView successButton;
    StripeProgressBar progressBar;
    RelativeLayout openLayout;
    RelativeLayout closedLayout;
    ImageView backButton;
    ImageView lockImage;
    SetPermissRecycerView recyclerView;
    TextView openOneButton;
    TextView tipText;
    private OpenPermissXiaoMiDialog xiaomiDialog;

    @NonNull
    @Override
    public void initData() {
        // Each row carries its state as the string "true" or "false", and the handler later counts
        // granted rows by comparing against that exact string.
        List<ItemStringBean> items = new ArrayList<>();
        items.add(new ItemStringBean(R.mipmap.icon_tihuan, defaultDialerLabel, isDefaultDialer() ? "true" : "false"));
        items.add(new ItemStringBean(R.mipmap.icon_zsldsp, showCallVideoLabel, PermissionHelper.getInstance().hasPhonePermission(activity) ? "true" : "false"));
        // The ringtone row is only shown as granted when both write-settings and overlay are
        // allowed, the same pair that a tap on this row requests.
        items.add(new ItemStringBean(R.mipmap.icon_lingsheng, ringtoneLabel, PermissionHelper.getInstance().canWriteSettings(activity) && PermissionHelper.getInstance().canDrawOverlays(activity) ?  "true" : "false"));
        items.add(new ItemStringBean(R.mipmap.icon_baochiqidong, keepAliveLabel, PermissAccessiabilityService.isOpenAccessibi(activity)?  "true" : "false"));
        items.add(new ItemStringBean(R.mipmap.icon_tongzhi, readContactsLabel,   PermissionHelper.getInstance().isContactsGranted(activity)  ? "true" : "false"));
        recyclerView.setData(items, "权限手动开启");
    }

    @NonNull
    @Override
    public void initView(Bundle savedInstanceState) {
        activity = getActivity();
        bindViews();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_tool_set_permiss;
    }

    /**
     * Runs on the thread that built the fragment. Message 1 and message 2 switch between the open
     * and closed layouts, and message 3 rebuilds the list and the counters.
     */
    class PermissMessageHandler extends Handler {

        @Override
        @NonNull
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Records "true" under PermissDialogType, and swaps the closed layout for the open
                // one only while at least one permission is still denied.
                case 1:
                        PermissAccessiabilityService.isOpenAccessibi(getActivity());
                        SpHelper.INSTANCE.putString("PermissDialogType", "true");

                        int pendingCount = PermissionHelper.getInstance().countDeniedPermissions(activity);
                        if (pendingCount > 0) {
                            closedLayout.setVisibility(View.GONE);
                            openLayout.setVisibility(View.VISIBLE);
                        }

                    break;
                case 2:
                    // Records "false" and shows the closed layout in place of the open one.
                    SpHelper.INSTANCE.putString("PermissDialogType", "false");
                    closedLayout.setVisibility(View.VISIBLE);
                    openLayout.setVisibility(View.GONE);
                    break;
                // The rows are rebuilt here rather than reused, so a permission granted in system
                // settings shows up the next time the fragment resumes.
                case 3:
                    List<ItemStringBean> items = new ArrayList<>();
                    items.add(new ItemStringBean(R.mipmap.icon_zsldsp, "替换来电界面", isDefaultDialer() ? "true" : "false"));
                    items.add(new ItemStringBean(R.mipmap.icon_baochiqidong, "展示来电视频", PermissionHelper.getInstance().canDrawOverlays(activity) ? "true" : "false"));
                    items.add(new ItemStringBean(R.mipmap.icon_lingsheng, ringtoneLabel, PermissionHelper.getInstance().canWriteSettings(activity) ? "true" : "false"));
                    // Here the keep-alive row needs both the accessibility service and the phone
                    // permission, the same pair onPermissClick tests before opening any settings
                    // for it.
                    items.add(new ItemStringBean(R.mipmap.icon_duqutongzhi, "保持来电秀正常启动", PermissAccessiabilityService.isOpenAccessibi(activity) && PermissionHelper.getInstance().hasPhonePermission(activity) ? "true" : "false"));
                    items.add(new ItemStringBean(R.mipmap.icon_lingsheng, readContactsLabel, PermissionHelper.getInstance().isContactsGranted(activity) ? "true" : "false"));
                    recyclerView.setData(items, "权限手动开启");
                    recyclerView.refresh();

                    // Progress counts granted rows, up to a maximum of the row count; with 5 rows
                    // of which 3 are "true", the bar ends at 3 of 5.
                    progressBar.setMax(items.size());

                    progressBar.setProgress(0);

                    int num = 0;
                    for (ItemStringBean stringBean: items) {
                        if (stringBean.getPermissStats().equals("true")) {
                            num++;
                            progressBar.setProgress(num);
                        }
                    }

                    // Following the same example, 5 − 3 = 2 gives the text "2" plus "项权限待开启" and
                    // keeps the one-tap button. At 0, the count and tip are hidden, "已开启全部权限"
                    // shows, and the success button appears.
                    int closedNum=items.size()-num;
                    numText.setText(""+closedNum);
                    openOneButton.setVisibility(closedNum==0?View.GONE:View.VISIBLE);
                    numText.setVisibility(closedNum ==0 ? View.GONE : View.VISIBLE);
                    successText.setText(closedNum==0?"已开启全部权限":"项权限待开启");
                    successButton.setVisibility(closedNum==0?View.VISIBLE:View.GONE);
                    progressBar.setVisibility(View.GONE);

                    tipText.setVisibility(closedNum ==0 ? View.GONE : View.VISIBLE);
                    break;
            }

        }
    }

    /**
     * The no-argument Handler constructor binds to the current thread's Looper, so the fragment
     * must be created on a thread that has one.
     */
    private PermissMessageHandler handler = new PermissMessageHandler();


    @Override
    public void onClick(View view) {
        int id = view.getId();

        // One tap opens the accessibility and notification settings screens and then makes the
        // contacts and phone runtime requests, all in sequence.
        if (id == R.id.perimiss_one_open) {
            PermissionHelper.getInstance().openAccessibility(activity);
            PermissionHelper.getInstance().openNotification(activity);
            PermissionHelper.getInstance().requestReadContacts(this);
            PermissionHelper.getInstance().requestPhonePermission(this);
        }

        if (id == R.id.permiss_back) {
            if (activity != null) {
                activity.finish();
            }
        }

        if (id == R.id.set_permiss_success_btn) {
            if (activity != null) {
                // Stores the main-screen type before navigating, so the target activity can read
                // which tab to open.
                SpHelper.INSTANCE.putString("SWITCH_MAIN_TYPE", "MAIN_TYPE_VIDEO");
                ArouterNavigator.INSTANCE.navigate("/library_mvvm/ToolMainActivity");
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the setAdEnabled(true) from onResume and removes the floating view when the page
        // goes away.
        AdControl.instance.setAdEnabled(false);
        PermissionSessionManager.instance.removeFloatView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * The keep-alive row's setting: the accessibility list while the service is off, else the
     * app's own page for the call permissions.
     */
    @NonNull
    public void openPermissionSettings() {
        if (!PermissAccessiabilityService.isOpenAccessibi(activity)) {
            PermissionHelper.getInstance().openAccessibility(activity);
        } else {
            PermissionHelper.getInstance().openAppSettings(activity);
        }
    }



    public boolean isDefaultDialer() {
        // Returns true only when the system's default dialer package equals this app's package; it
        // returns false below API 23 or when no default dialer is reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TelecomManager telecomManager = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
            if (telecomManager != null && telecomManager.getDefaultDialerPackage() != null) {
                return telecomManager.getDefaultDialerPackage().equals(activity.getPackageName());
            }

        }
        return false;
    }

    private void changeDefaultDialer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 29 the dialer role is requested through RoleManager. This uses the
            // activity's startActivityForResult, so request code 1638 comes back to the activity
            // and not to this fragment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                RoleManager roleManager = activity.getSystemService(RoleManager.class);
                if (roleManager.isRoleAvailable(RoleManager.ROLE_DIALER)) {

                    if (roleManager.isRoleHeld(RoleManager.ROLE_DIALER)) {
                        // The role is already held, so nothing is requested and the call only
                        // logs.
                        Log.d("role", "role");
                    } else {
                        Intent roleRequestIntent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
                        activity.startActivityForResult(roleRequestIntent, 1638);
                    }
                }
            } else {

                // Before API 29, an app that is already the default dialer gets the general
                // default-apps screen; otherwise the system is asked to make this package the
                // default dialer.
                if (isDefaultDialer() || Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
                    intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.getPackageName());
                    startActivity(intent);
                }

            }
        } else {
            // Below API 23 there is no default-dialer setting to change, so only a toast is shown.
            Toast.makeText(activity, "Android 6.0 以上才支持修改默认电话应用！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 接收到用户点击事件后的回调
     *
     * @param itemType 回调接收item的值
     */
    @Override
    @NonNull
    public void onPermissClick(String itemType) {
        // The row text is compared case-insensitively against the static labels, and the first
        // match wins.
        if (itemType.equalsIgnoreCase(ringtoneLabel)) {
            PermissionHelper.getInstance().requestWriteSettings(activity);
            PermissionHelper.getInstance().requestOverlayPermission(this);
        } else if (itemType.equalsIgnoreCase(defaultDialerLabel)) {
            changeDefaultDialer();
        } else if (itemType.equalsIgnoreCase(showCallVideoLabel)) {
            PermissionHelper.getInstance().requestPhonePermission(this);
        } else if (itemType.equalsIgnoreCase(keepAliveLabel)) {
            // Settings open only while either the accessibility service or the phone permission is
            // still missing; once both are granted the tap does nothing.
            if (!PermissAccessiabilityService.isOpenAccessibi(activity) || !PermissionHelper.getInstance().hasPhonePermission(activity)) {
                openPermissionSettings();
            }
        } else if (itemType.equalsIgnoreCase(readContactsLabel)) {
            PermissionHelper.getInstance().requestReadContacts(this);
        } else {
            // Any text that matches no label falls through to the notification settings screen.
            if (activity != null) {
                PermissionHelper.getInstance().openNotification(activity);
            }
        }

    }

    @NonNull
    private void showPermissDialog(String notifi) {
        // Nothing is scheduled unless the ad layer reports ready and the fragment is in a valid
        // state.
        if (!AdReadiness.isReady() || isInvalidState()) return;
        // After 200 ms, canShow is checked again at run time; if it is false the dialog is
        // skipped.
        ThreadUtil.postDelayed(new DelayedRunnable() {
            @Override
            public void run() {
                if (AdReadiness.canShow()) {
                    // One dialog instance is kept and reused, and it is shown again only when it
                    // is not already on screen.
                    if (xiaomiDialog == null) {
                        xiaomiDialog = OpenPermissXiaoMiDialog.newInstance();
                        xiaomiDialog.showWithAgreement(getChildFragmentManager(), notifi, null);
                    } else {
                        if (!xiaomiDialog.isShowing()) {
                            xiaomiDialog.showWithAgreement(getChildFragmentManager(), notifi, null);
                        }
                    }
                    // The listener is set again on every call, after the show request has been
                    // made.
                    xiaomiDialog.setListener(new OpenPermissXiaoMiDialog.DefaultOpenPermissListener() {

                        @Override
                        public void onConfirm() {
                            Log.e("", "");
                            PermissionHelper.getInstance().openNotification(activity);
                        }

                        @Override
                        public void onOpenPermission(Boolean successOpen) {
                            super.onOpenPermission(successOpen);
                            // onResume reads this flag, and once it is true it stops posting the
                            // dialog and shows the all-enabled lock image.
                            SpHelper.INSTANCE.putBoolean("小米红米", true);
                        }
                    });
                }
            }
        }, 200);



    }

    private void bindViews() {
        backButton = findViewById(R.id.permiss_back);
        closedLayout = findViewById(R.id.permiss_layout);
        numText = findViewById(R.id.set_permiss_numstr);
        successText = findViewById(R.id.set_permiss_success);
        successButton = findViewById(R.id.set_permiss_success_btn);

        lockImage = findViewById(R.id.set_permiss_lock);
        ImageView lockRed = findViewById(R.id.set_permiss_lock2);
        tipText = findViewById(R.id.permission_tip2);
        openLayout = findViewById(R.id.permiss_layout_open);
        progressBar = findViewById(R.id.set_permiss_progress);
        recyclerView = findViewById(R.id.perimiss_recycler);
        // Row taps reach onPermissClick, and the three buttons reach onClick.
        recyclerView.setOnClickItemPermissListen(this);
        openOneButton = findViewById(R.id.perimiss_one_open);
        openOneButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        successButton.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper handles the result first; the refresh message then redraws the rows
        // with the new grant state.
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        Message message = handler.obtainMessage();
        message.what = 3;
        handler.sendMessage(message);
    }

    @NonNull
    @Override
    public void onResume() {
        super.onResume();
        // When the fragment state is invalid, the refresh, call-core start and ad enabling are all
        // skipped.
        if (isInvalidState()) return;
        Message message = handler.obtainMessage();
        message.what = 3;
        handler.sendMessage(message);
        if (PermissionHelper.getInstance().isNotificationListenerEnabled(activity)) {
            // The system call core is started only when the notification listener is enabled.
            PhoneListenerService.initSystemCallCore();
        }
        AdControl.instance.setAdEnabled(true);

        if (true == PermissionHelper.getInstance().isNotificationListenerEnabled(activity)) {
            // The lower-cased manufacturer is matched by substring, so "Xiaomi" and "Redmi" both
            // take the first branch.
            String brand = Build.MANUFACTURER.toLowerCase();
            if (brand.contains("xiaomi") || brand.contains("redmi")) {
                if (!SpHelper.INSTANCE.getBoolean("小米红米",false)) {
                    showPermissDialog("小米、红米手机需要手动\n打开[后台弹出界面][锁屏显示][联系人]权限");
                } else {
                    lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
                }
            } else if (brand.contains("vivo")){
                // Vivo devices read the same "小米红米" flag that the dialog's onOpenPermission
                // writes.
                if (!SpHelper.INSTANCE.getBoolean("小米红米",false)) {
                    showPermissDialog("部分Vivo手机需要手动\n打开【读取联系人】权限");
                } else {
                    lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
                }

            } else {
                lockImage.setImageResource(R.mipmap.img_quanbukaiqi);
            }
        }

    }
}
