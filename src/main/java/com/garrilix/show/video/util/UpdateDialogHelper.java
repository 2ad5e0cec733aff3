package com.garrilix.show.video.util;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.bean.UpdateInfoBean;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.dialog.UpdateDialogFragment;

import unnamed.AdControl;
import unnamed.AdReadiness;
import unnamed.DownloadTaskBuilder;
import unnamed.PermissionCallback;

public class UpdateDialogHelper {
    private DownloadTaskBuilder downloadTask;
    UpdateDialogFragment dialogFragment;
    private void showUpdateDialog(Fragment fragment, UpdateInfoBean info) {
        if (fragment == null) {
            return;
        }
        if (info == null) {
            return;
        }
        if (info.getVersionname() == null) {
            return;
        }
        if (TextUtils.isEmpty(info.getLink())) {
            return;
        }
        if (!AdReadiness.isReady()) {
            return;
        }
        if (dialogFragment == null) {
            dialogFragment = UpdateDialogFragment.newInstance();
            dialogFragment.showWithInfo(fragment.getChildFragmentManager(), "UpdateDialogFragment", info);
        } else if (!dialogFragment.getShowing()) {
            dialogFragment.showWithInfo(fragment.getChildFragmentManager(), "UpdateDialogFragment", info);
        }
        dialogFragment.setListener(new PermissionCallback() {
            @Override
            public void onConfirm() {
                if (fragment == null) {
                    return;
                }
                if (info == null) {
                    return;
                }
                FragmentActivity activity = fragment.getActivity();
                if (activity == null) {
                    return;
                }
                downloadTask = DownloadTaskBuilder.create(activity);
                downloadTask.setFileName(AdControl.instance.getString(R.string.app_name) + info.getVersionname() + ".apk");
                downloadTask.setUrl(info.getLink());
                downloadTask.setIcon(R.mipmap.ic_launcher);
                downloadTask.setMd5(TextUtils.isEmpty(info.getApkMd5()) ? "" : info.getApkMd5());
                downloadTask.start();
                if (info.getIs_force() != 1) {
                    if (dialogFragment != null) {
                        dialogFragment.dismissSafely();
                    }
                }
            }

            @Override
            public void onCancel() {
                if (info.getIs_force() != 1) {
                    if (dialogFragment != null) {
                        dialogFragment.dismissSafely();
                    }
                }
            }
        });
    }

    public void checkUpdate(Fragment fragment, UpdateInfoBean info) {
        showUpdateDialog(fragment, info);
    }
}
