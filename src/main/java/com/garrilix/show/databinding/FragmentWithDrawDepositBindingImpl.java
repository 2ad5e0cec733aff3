/*
 * Binds the withdraw deposit layout to a WithdrawDepositViewModel and a click proxy, and drives an
 * included title bar binding alongside it. Nine field slots, 0 to 8, are handled in onFieldChange,
 * and a change in one sets its own dirty bit. executeBindings then re-reads only the values whose
 * bit is set, or all of them when the view model bit 0x200 or the invalidate-all bit 0x800 is set.
 * The boolean wechatBindEnabled picks which of two option layouts shows the selected drawables,
 * and aliPayBindEnabled shows or hides the second option. Four click listeners with fixed ids call
 * the proxy through onItemClick.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.BR;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.fragment.WithdrawDepositFragment;
import com.garrilix.show.video.viewmodel.WithdrawDepositViewModel;

import unnamed.PositionClickListener;

public class FragmentWithDrawDepositBindingImpl extends FragmentWithDrawDepositBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 22 slots for the bindings array. The title_bar_white layout is included under the root
        // and lands in slot 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, new String[]{"title_bar_white"},
                new int[]{12},
                new int[]{com.example.library_mvvm.R.layout.title_bar_white});

        // Id-based slots 13 to 21. Slots 0 to 11 are filled without entries here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView17, 13);
        sViewsWithIds.put(R.id.textView9, 14);
        sViewsWithIds.put(R.id.textView16, 15);
        sViewsWithIds.put(R.id.rvRedPaper, 16);
        sViewsWithIds.put(R.id.textView13, 17);
        sViewsWithIds.put(R.id.llPay, 18);
        sViewsWithIds.put(R.id.imageView, 19);
        sViewsWithIds.put(R.id.imageView2, 20);
        sViewsWithIds.put(R.id.flExpressContainer, 21);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * option1Icon is slot 10 and option2Icon is slot 8. The base class has no fields for them, and
     * they are only used here for the selection drawables.
     */
    @NonNull
    private final ImageView option1Icon;
    @NonNull
    private final ImageView option2Icon;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Each listener is built once with a fixed id, and that id picks the case in onItemClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // runtime
    private long mDirtyFlags = -1L;

    public FragmentWithDrawDepositBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 matches the size given to IncludedLayouts and is one past the highest slot, 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentWithDrawDepositBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observed field slots. The casts place tvBalance at slot 1, tvMoney at
        // 2, tvWithdrawAmount at 3, tvStatus at 4, tvTip at 5, tvRecord at 6, tvSubmit at 11 and
        // the title bar at 12.
        super(bindingComponent, root, 9, (androidx.constraintlayout.widget.ConstraintLayout) bindings[9], (androidx.constraintlayout.widget.ConstraintLayout) bindings[7], (com.hjq.shape.layout.ShapeFrameLayout) bindings[21], (android.widget.ImageView) bindings[19], (android.widget.ImageView) bindings[13], (android.widget.ImageView) bindings[20], (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[12], (android.widget.LinearLayout) bindings[18], (com.garrilix.mvvm.base.BaseRecyclerView) bindings[16], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[14], (com.hjq.shape.view.ShapeTextView) bindings[11]
        );
        this.mLayoutOption1.setTag(null);
        this.mLayoutOption2.setTag(null);
        // Marks the title bar binding as contained in this one, so its rebinds are driven from
        // this binding rather than scheduled on their own.
        setContainedBinding(this.titleBarWhite);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.option1Icon = (android.widget.ImageView) bindings[10];
        this.option1Icon.setTag(null);
        this.option2Icon = (android.widget.ImageView) bindings[8];
        this.option2Icon.setTag(null);
        this.tvBalance.setTag(null);
        this.tvWithdrawAmount.setTag(null);
        this.tvStatus.setTag(null);
        this.tvRecord.setTag(null);
        this.tvMoney.setTag(null);
        this.tvTip.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);

        // Callback ids 1 to 4 must match the cases in onItemClick. 1 is the record
        // view, 2 is option 2, 3 is option 1 and 4 is submit.
        mCallback3 = new PositionClickListener(this, 3);

        mCallback2 = new PositionClickListener(this, 2);

        mCallback4 = new PositionClickListener(this, 4);

        mCallback1 = new PositionClickListener(this, 1);

        // The first pass attaches the listeners and reads every view model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x800 is set, but every mask in executeBindings includes 0x800, so one pass
            // rebinds all views.
            mDirtyFlags = 0x800L;
        }
        // The child is invalidated too, so its views refresh in the same pass through
        // executeBindingsOn.
        titleBarWhite.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending here, since the child's bindings run inside this
        // binding's pass.
        if (titleBarWhite.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the title bar so its LiveData observers follow the same
        // lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        titleBarWhite.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The id BR.click is routed to setFragment. An unknown id returns false, and a value of
        // the wrong type fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.WithdrawDepositViewModel) variable);
        } else if (BR.click == variableId) {
            setFragment((WithdrawDepositFragment.ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable WithdrawDepositFragment.ClickProxy Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // 0x400 is outside 0xbdf and every other mask, so a new proxy causes a pass that
            // updates no views. The listeners read mFragment when clicked.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable WithdrawDepositViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x200 is part of every per-value mask (0xa01 through 0xb00), so a new view model
            // re-reads and re-registers all eight LiveData values in one pass.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler and must match the slot passed to
        // updateLiveDataRegistration for that value. A true result makes the base class request a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSubmitText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelBalance((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelMoney((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelWithdrawAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelTip((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5:
                return onChangeTitleBarWhite((com.example.library_mvvm.databinding.TitleBarWhiteBinding) object, fieldId);
            case 6:
                return onChangeViewModelSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7:
                return onChangeViewModelStatus((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8:
                return onChangeViewModelEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSubmitText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubmitText, int fieldId) {
        // LiveData changes arrive with BR._all. Any other field id is ignored and returns false,
        // so no rebind follows.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBalance(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBalance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMoney(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMoney, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelWithdrawAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWithdrawAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTip(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleBarWhite(com.example.library_mvvm.databinding.TitleBarWhiteBinding TitleBarWhite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // 0x20 is part of no mask in executeBindings, so a pass triggered by this bit
                // alone changes only the title bar, through executeBindingsOn.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatus(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, false or 0. With no view model, every text becomes null, selected
        // and enabled become false, and option 2 is hidden.
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubmitText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBalance = null;
        android.graphics.drawable.Drawable option1IconDrawable = null;
        java.lang.Boolean viewModelSelectedGetValue = null;
        java.lang.String viewModelStatusGetValue = null;
        android.graphics.drawable.Drawable option1Background = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMoney = null;
        int option2Visibility = 0;
        WithdrawDepositViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelWithdrawAmount = null;
        java.lang.String viewModelSubmitTextGetValue = null;
        android.graphics.drawable.Drawable option2IconDrawable = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTip = null;
        java.lang.String viewModelTipGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSelected = null;
        java.lang.String viewModelWithdrawAmountGetValue = null;
        java.lang.String viewModelMoneyGetValue = null;
        android.graphics.drawable.Drawable option2Background = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelStatus = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled = null;
        java.lang.Boolean viewModelEnabledGetValue = null;
        java.lang.String viewModelBalanceGetValue = null;
        boolean selected = false;
        boolean enabled = false;

        // 0xbdf is the union of every bit that leads to reading view model values, leaving out
        // 0x20 and 0x400.
        if ((dirtyFlags & 0xbdfL) != 0) {


            // Example: if only the title LiveData changed, dirtyFlags is 0x1, 0x1 & 0xa01 is
            // nonzero, and every other mask misses. Only this value is re-read, and only tvSubmit
            // gets new text.
            if ((dirtyFlags & 0xa01L) != 0) {

                    if (viewModel != null) {
                        viewModelSubmitText = viewModel.getTitle();
                    }
                // Re-registering on each pass moves slot 0's observer to the LiveData of the
                // current view model. A null value drops the registration, so a detached view
                // model's data no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelSubmitText);


                if (viewModelSubmitText != null) {
                    viewModelSubmitTextGetValue = viewModelSubmitText.getValue();
                }
            }
            // The value read from getText1 is shown in tvBalance. Slot 1 and bit 0x2 must stay
            // paired with onChangeViewModelBalance.
            if ((dirtyFlags & 0xa02L) != 0) {

                    if (viewModel != null) {
                        viewModelBalance = viewModel.getText1();
                    }
                updateLiveDataRegistration(1, viewModelBalance);


                if (viewModelBalance != null) {
                    viewModelBalanceGetValue = viewModelBalance.getValue();
                }
            }
            if ((dirtyFlags & 0xa04L) != 0) {

                    if (viewModel != null) {
                        viewModelMoney = viewModel.getWithdrawCoinText();
                    }
                updateLiveDataRegistration(2, viewModelMoney);


                if (viewModelMoney != null) {
                    viewModelMoneyGetValue = viewModelMoney.getValue();
                }
            }
            if ((dirtyFlags & 0xa08L) != 0) {

                    if (viewModel != null) {
                        viewModelWithdrawAmount = viewModel.getWithdrawYuanText();
                    }
                updateLiveDataRegistration(3, viewModelWithdrawAmount);


                if (viewModelWithdrawAmount != null) {
                    viewModelWithdrawAmountGetValue = viewModelWithdrawAmount.getValue();
                }
            }
            if ((dirtyFlags & 0xa10L) != 0) {

                    if (viewModel != null) {
                        viewModelTip = viewModel.getText3();
                    }
                updateLiveDataRegistration(4, viewModelTip);


                if (viewModelTip != null) {
                    viewModelTipGetValue = viewModelTip.getValue();
                }
            }
            // wechatBindEnabled is observed in slot 6 and feeds the selected flag that drives both
            // option layouts.
            if ((dirtyFlags & 0xa40L) != 0) {

                    if (viewModel != null) {
                        viewModelSelected = viewModel.getWechatBindEnabled();
                    }
                updateLiveDataRegistration(6, viewModelSelected);


                if (viewModelSelected != null) {
                    viewModelSelectedGetValue = viewModelSelected.getValue();
                }


                // safeUnbox turns a null Boolean into false, so a missing value leaves option 1
                // highlighted.
                selected = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectedGetValue);
            if((dirtyFlags & 0xa40L) != 0) {
                if(selected) {
                        // These higher bits record which branch was taken. They exist only in the
                        // local copy, so mDirtyFlags is unaffected and they vanish after this
                        // pass.
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                }
            }


                // the selected state highlights option 2, otherwise option 1
                option2IconDrawable = selected ? AppCompatResources.getDrawable(option2Icon.getContext(), R.drawable.icon_deposit_select) : AppCompatResources.getDrawable(option2Icon.getContext(), R.drawable.icon_deposit_normal);
                // When selected is true, option 2 gets the select background and icon and option 1
                // gets both normal drawables; when false it is the reverse. Exactly one option is
                // highlighted at any time.
                option1Background = selected ? AppCompatResources.getDrawable(mLayoutOption1.getContext(), R.drawable.shape_deposit_normal) : AppCompatResources.getDrawable(mLayoutOption1.getContext(), R.drawable.shape_deposit_select);
                option1IconDrawable = selected ? AppCompatResources.getDrawable(option1Icon.getContext(), R.drawable.icon_deposit_normal) : AppCompatResources.getDrawable(option1Icon.getContext(), R.drawable.icon_deposit_select);
                option2Background = selected ? AppCompatResources.getDrawable(mLayoutOption2.getContext(), R.drawable.shape_deposit_select) : AppCompatResources.getDrawable(mLayoutOption2.getContext(), R.drawable.shape_deposit_normal);
            }
            if ((dirtyFlags & 0xa80L) != 0) {

                    if (viewModel != null) {
                        viewModelStatus = viewModel.getText2();
                    }
                updateLiveDataRegistration(7, viewModelStatus);


                if (viewModelStatus != null) {
                    viewModelStatusGetValue = viewModelStatus.getValue();
                }
            }
            // aliPayBindEnabled is observed in slot 8, and a null value unboxes to false.
            if ((dirtyFlags & 0xb00L) != 0) {

                    if (viewModel != null) {
                        viewModelEnabled = viewModel.getAliPayBindEnabled();
                    }
                updateLiveDataRegistration(8, viewModelEnabled);


                if (viewModelEnabled != null) {
                    viewModelEnabledGetValue = viewModelEnabled.getValue();
                }
                enabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledGetValue);
            if((dirtyFlags & 0xb00L) != 0) {
                if(enabled) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }


                // Option 2 is shown only when enabled is true. GONE also removes it from layout,
                // not just from view.
                option2Visibility = enabled ? View.VISIBLE : View.GONE;
            }
        }
        // The same mask guards computing and applying the drawables. If the values were applied
        // without this check, the still-null locals would clear the drawables on passes triggered
        // by unrelated bits.
        if ((dirtyFlags & 0xa40L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mLayoutOption1, option1Background);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mLayoutOption2, option2Background);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.option1Icon, option1IconDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.option2Icon, option2IconDrawable);
        }
        // Listeners are attached only on invalidate-all. A later setFragment does not reattach
        // them because they look up mFragment at click time.
        if ((dirtyFlags & 0x800L) != 0) {

            this.mLayoutOption1.setOnClickListener(mCallback3);
            this.mLayoutOption2.setOnClickListener(mCallback2);
            this.tvRecord.setOnClickListener(mCallback1);
            this.tvSubmit.setOnClickListener(mCallback4);
        }
        // Visibility of option 2 is independent of selection, so a hidden option 2 can still hold
        // the select drawables.
        if ((dirtyFlags & 0xb00L) != 0) {

            this.mLayoutOption2.setVisibility(option2Visibility);
        }
        // Each setText uses the same mask as the read that produced its value, so a view whose
        // value did not change keeps its text instead of being set to null.
        if ((dirtyFlags & 0xa02L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBalance, viewModelBalanceGetValue);
        }
        if ((dirtyFlags & 0xa08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWithdrawAmount, viewModelWithdrawAmountGetValue);
        }
        if ((dirtyFlags & 0xa80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, viewModelStatusGetValue);
        }
        if ((dirtyFlags & 0xa04L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, viewModelMoneyGetValue);
        }
        if ((dirtyFlags & 0xa10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTip, viewModelTipGetValue);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubmit, viewModelSubmitTextGetValue);
        }
        // Runs the title bar's pending bindings after this binding's own views, within the same
        // pass.
        executeBindingsOn(titleBarWhite);
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        switch(sourceId) {
            case 3: {
                // Each case copies mFragment once so the null check and the call use the same
                // object. With no proxy, the click is ignored. These calls do not change the
                // highlighted option themselves; that follows only from the wechatBindEnabled
                // LiveData.
                WithdrawDepositFragment.ClickProxy fragment = mFragment;
                boolean hasFragment = (fragment != null);
                if (hasFragment) {


                    fragment.hideBindButton();
                }
                break;
            }
            case 2: {
                WithdrawDepositFragment.ClickProxy fragment = mFragment;
                boolean hasFragment = (fragment != null);
                if (hasFragment) {


                    fragment.showBindButton();
                }
                break;
            }
            case 4: {
                WithdrawDepositFragment.ClickProxy fragment = mFragment;
                boolean hasFragment = (fragment != null);
                if (hasFragment) {


                    fragment.onWithdrawClick();
                }
                break;
            }
            case 1: {
                WithdrawDepositFragment.ClickProxy fragment = mFragment;
                boolean hasFragment = (fragment != null);
                if (hasFragment) {


                    fragment.onRecordClick();
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.text1
        flag 2 (0x4L): viewModel.withdrawCoinText
        flag 3 (0x8L): viewModel.withdrawYuanText
        flag 4 (0x10L): viewModel.tip
        flag 5 (0x20L): titleBarWhite
        flag 6 (0x40L): viewModel.wechatBindEnabled
        flag 7 (0x80L): viewModel.text2
        flag 8 (0x100L): viewModel.aliPayBindEnabled
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): fragment
        flag 11 (0x800L): invalidate all
    flag mapping end*/
}
