package com.garrilix.show.video.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.garrilix.show.video.ui.activity.SettingGuideActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class PermissionHelper {
    private String[] phonePermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
    };
    String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    private static class SingletonHolder {
        private static PermissionHelper instance = new PermissionHelper();
    }

    public static PermissionHelper getInstance() {
        return SingletonHolder.instance;
    }

    private PermissionHelper() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            phonePermissions[4] = Manifest.permission.ANSWER_PHONE_CALLS;
        }
    }

    private boolean hasPermissions(Context context, String[] permissions) {
        if (context == null || permissions == null) {
            return false;
        }
        for (String perm : permissions) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int verCode = Build.VERSION.SDK_INT;
        if (verCode >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (verCode <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }

    public boolean isNotificationListenerEnabled(Context context) {
        if (context == null) {
            return false;
        }
        Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(context);
        if (packageNames.contains(context.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * 授权
     */
    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (fragment == null || grantResults == null) {
            return;
        }
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0) {
                    for (int index = 0; index < grantResults.length; index++) {
                        if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                            if (fragment.shouldShowRequestPermissionRationale(permissions[index])) {
                                fragment.requestPermissions(phonePermissions,
                                        0);
                                break;
                            } else {
                                PermissionTipUtil.showDeniedTip(fragment.getContext());
                            }
                        }
                    }
                    requestOverlayPermission(fragment);
                    requestNotificationListener(fragment);
                }
                break;
            default:
                break;
        }
    }

    public boolean hasAllPermissions(Context context) {
        if (context == null) {
            return false;
        }
        for (String perm : phonePermissions) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        if (!isNotificationListenerEnabled(context)){
            return false;
        }

        return canDrawOverlays(context);
    }

    public void requestOverlayPermission(Fragment fragment) {
        try {
            if (canDrawOverlays(fragment.getContext())) {
                return;
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + fragment.getActivity().getPackageName()));
                fragment.startActivityForResult(intent, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestWriteSettings(Activity activity) {
        try {
            if (canWriteSettings(activity)) {
                return;
            }
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasStoragePermission(Context context) {
        return hasPermissions(context, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        });
    }

    public boolean canWriteSettings(Context context) {
        if (context == null) {
            return false;
        }
        return Settings.System.canWrite(context);
    }

    public boolean canDrawOverlays(Context context) {
        if (context == null) {
            return false;
        }
        return Settings.canDrawOverlays(context);
    }

    public void requestStoragePermission(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        fragment.requestPermissions(storagePermissions, 0);
    }

    public void requestPhonePermission(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        fragment.requestPermissions(phonePermissions, 0);
    }

    public boolean hasPhonePermission(Context context) {
        String[] perms = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE,
                "",
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            perms[2] = Manifest.permission.ANSWER_PHONE_CALLS;
        } else {
            perms = Arrays.copyOf(perms, 2);
        }
        return hasPermissions(context, perms);
    }

    public int countDeniedPermissions(Context context) {
        if (context == null) {
            return -1;
        }
        List<String> grants = new ArrayList();
        grants.add(hasPhonePermission(context) ? "true" : "位置信息");
        grants.add(hasStoragePermission(context) ? "true" : "存储");
        grants.add(canWriteSettings(context) ? "true" : "电话");
        grants.add(canDrawOverlays(context) ? "true" : "悬浮窗");
        grants.add(isNotificationListenerEnabled(context) ? "true" : "通讯录");
        int deniedCount = grants.size();
        for (String grant : grants) {
            if (grant.equals("true")) {
                --deniedCount;
            }
        }
        return deniedCount;
    }

    public void requestNotificationListener(Fragment fragment) {
        try {
            if (isNotificationListenerEnabled(fragment.getActivity())) {
                return;
            }
            Intent i = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            fragment.startActivityForResult(i, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestPermissions(Activity activity) {
        if (activity == null) {
            return;
        }
        ActivityCompat.requestPermissions(activity, phonePermissions, 0);
    }

    public boolean isContactsGranted(Context context) {
        return hasPermissions(context, new String[]{Manifest.permission.READ_CONTACTS});
    }

    public void requestReadContacts(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        fragment.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 3);
    }

    public void openAccessibility(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        activity.startActivity(new Intent(activity, SettingGuideActivity.class));
    }

    public void openNotification(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        activity.startActivity(new Intent(activity, SettingGuideActivity.class));
    }

}
