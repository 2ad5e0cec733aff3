/*
 * Shows a success notice for one of three settings, choosing its image, message and the inherited
 * codeId from an integer result type. showWithType stores the type in both the field and the
 * arguments before showing, and initView reads it back when the view is built. Taps on the close
 * icon or the outer layout dismiss it, as do outside touches and Back.
 */
package com.garrilix.show.video.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.show.R;

public class SetResultsDialogFragment extends BaseAdDialogFragment implements View.OnClickListener {
    private int  resultType;

    public static SetResultsDialogFragment newInstance() {
        SetResultsDialogFragment dialogFragment = new SetResultsDialogFragment();
        Bundle bundle = new Bundle();
        dialogFragment.setArguments(bundle);
        return  dialogFragment;
    }

    @Override
    public void onClick(View v) {
        // A tap on the outer layout dismisses just like the close icon, matching the outside-touch
        // cancel enabled in initView.
        if(v.getId() == R.id.closeIv || v.getId() == R.id.dialogLay){
            dismissDialog(false);
        }
    }

    /**
     * resultType must be set before show(), since initView reads it when the view is created;
     * newInstance alone leaves it at 0. It is kept in the arguments too, for a recreated dialog.
     */
    public void showWithType(FragmentManager fm, String tag,int resultType) {
        this.resultType = resultType;
        // getArguments() is non-null here only because newInstance attaches an empty Bundle.
        getArguments().putInt("resultType", resultType);
        show(fm,tag);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_set_results;
    }

    @Override
    protected void initView(View rootView) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setCancelable(true);
        }
        dismissOnBack = true;

        View dialogLay = rootView.findViewById(R.id.dialogLay);
        ImageView tipsIv = rootView.findViewById(R.id.tipsIv);
        TextView tipsTv = rootView.findViewById(R.id.tipsTv);
        ImageView closeIv = rootView.findViewById(R.id.closeIv);

        dialogLay.setOnClickListener(this);
        closeIv.setOnClickListener(this);
        // The stored argument wins; the field value is only the fallback when the key is missing.
        resultType = getArguments().getInt("resultType", resultType);
        // Values other than 0, 1 or 2 leave the layout's default image and text and do not set
        // codeId.
        if (resultType == 0) {
            tipsIv.setImageResource(R.mipmap.img_ldxszcg);
            tipsTv.setText("来电秀设置成功！");
            codeId = "来电秀设置成功";
        } else if (resultType == 1) {
            tipsIv.setImageResource(R.mipmap.img_bzszcg);
            tipsTv.setText("壁纸设置成功！");
            codeId = "壁纸设置成功";
        } else if (resultType == 2) {
            tipsIv.setImageResource(R.mipmap.icon_lsszcg);
            tipsTv.setText("铃声设置成功！");
            codeId = "铃声设置成功";
        }
    }

}
