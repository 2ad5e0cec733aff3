/*
 * Declares the typed view fields and two bindable variables, a click proxy and a view model, for
 * the withdraw deposit layout. A concrete subclass supplies the setters and the binding logic. The
 * constructor receives views found in the layout, including the included title bar binding, and
 * keeps those exposed as fields. The @Bindable fields are protected so the subclass can write them
 * in its setters and read them while binding or handling clicks.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.mvvm.base.BaseRecyclerView;
import com.garrilix.show.video.ui.fragment.WithdrawDepositFragment;
import com.garrilix.show.video.viewmodel.WithdrawDepositViewModel;

public abstract class FragmentWithDrawDepositBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout mLayoutOption1;
    @NonNull
    public final ConstraintLayout mLayoutOption2;
    @NonNull
    public final ShapeFrameLayout flExpressContainer;

    /**
     * This is the included layout's own binding object, so its views are reached through it rather
     * than as fields here.
     */
    @NonNull
    public final com.example.library_mvvm.databinding.TitleBarWhiteBinding titleBarWhite;

    @NonNull
    public final BaseRecyclerView rvRedPaper;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvWithdrawAmount;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvRecord;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final ShapeTextView tvSubmit;
    /**
     * The subclass reads this when a click happens, not when binding. While it is null, clicks do
     * nothing.
     */
    @Bindable
    protected WithdrawDepositFragment.ClickProxy mFragment;
    /**
     * Source of the LiveData values the subclass shows in the text views and uses for the two
     * option states.
     */
    @Bindable
    protected WithdrawDepositViewModel mViewModel;

    protected FragmentWithDrawDepositBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout mLayoutOption1
            , ConstraintLayout mLayoutOption2
            , ShapeFrameLayout flExpressContainer
            , ImageView imageView
            , ImageView imageView17
            , ImageView imageView2
            , com.example.library_mvvm.databinding.TitleBarWhiteBinding titleBarWhite
            , LinearLayout llPay
            , BaseRecyclerView rvRedPaper
            , TextView tvBalance
            , TextView tvWithdrawAmount
            , TextView tvStatus
            , TextView textView13
            , TextView tvRecord
            , TextView textView16
            , TextView tvMoney
            , TextView tvTip
            , TextView textView9
            , ShapeTextView tvSubmit
    ) {
        // _localFieldCount sizes the observable slots the base class tracks. The subclass passes
        // 9, matching its onFieldChange cases 0 to 8.
        super(_bindingComponent, _root, _localFieldCount);
        this.mLayoutOption1 = mLayoutOption1;
        this.mLayoutOption2 = mLayoutOption2;
        this.flExpressContainer = flExpressContainer;
        this.titleBarWhite = titleBarWhite;


        this.rvRedPaper = rvRedPaper;
        this.tvBalance = tvBalance;
        this.tvWithdrawAmount = tvWithdrawAmount;
        this.tvStatus = tvStatus;

        this.tvRecord = tvRecord;
        this.tvMoney = tvMoney;
        this.tvTip = tvTip;
        this.tvSubmit = tvSubmit;
    }


    /**
     * The subclass registers this setter under the variable id click in setVariable, not under a
     * fragment id.
     */
    public abstract void setFragment(@Nullable WithdrawDepositFragment.ClickProxy Fragment);

    public abstract void setViewModel(@Nullable WithdrawDepositViewModel viewModel);
}
