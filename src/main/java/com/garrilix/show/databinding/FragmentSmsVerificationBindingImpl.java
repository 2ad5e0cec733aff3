/*
 * Connects the SMS verification layout to a click handler object. The root view is scanned into an
 * array of eleven views, and two of them get click listeners that route back through onItemClick
 * by a numeric id. setClick only stores the handler and schedules a rebind. The listeners
 * themselves are attached in executeBindings, and only when the invalidate-all bit 0x4 is set.
 * Each click reads the current handler at click time, so swapping or clearing it takes effect
 * without reattaching anything, while dirty bits in mDirtyFlags are written under the object's
 * lock and drained by executeBindings.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.BR;
import com.garrilix.show.R;

import unnamed.PositionClickListener;

public class FragmentSmsVerificationBindingImpl extends FragmentSmsVerificationBinding implements PositionClickListener.ItemClickCallback {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the bindings array. Slot 0 is the root, and slots 1 and 2 are
        // filled without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.textView10, 4);
        sViewsWithIds.put(R.id.textView12, 5);
        sViewsWithIds.put(R.id.etPhone, 6);
        sViewsWithIds.put(R.id.view2, 7);
        sViewsWithIds.put(R.id.textView13, 8);
        sViewsWithIds.put(R.id.etCode, 9);
        sViewsWithIds.put(R.id.view3, 10);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // runtime
    private long mDirtyFlags = -1L;

    public FragmentSmsVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, one more than the highest slot, 10, used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));

    }

    private FragmentSmsVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which is why onFieldChange has no cases and never
        // requests a rebind.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[6]
                , (android.widget.EditText) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (com.hjq.bar.TitleBar) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (com.hjq.shape.view.ShapeTextView) bindings[2]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[10]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers used to locate these views during mapping.
        this.rootLayout.setTag(null);
        this.sendCodeTv.setTag(null);
        this.loginTv.setTag(null);

        setRootTag(root);

        // The ids 1 and 2 come back as sourceId in onItemClick and must match its
        // cases.
        mCallback2 = new PositionClickListener(this, 2);
        mCallback1 = new PositionClickListener(this, 1);

        // Guarantees that the first executeBindings sees 0x4 and attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment rather than OR, so any earlier bits are replaced by the single bit that makes
        // executeBindings redo everything.
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than viewModel or click, so the caller can tell the
        // variable was not accepted. A value of the wrong type fails the cast with a
        // ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.SMSVerificationViewModel) variable);
        } else if (BR.click == variableId) {
            setClick((com.garrilix.show.video.ui.fragment.SMSVerificationFragment.SmsProxyClick) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.SMSVerificationViewModel ViewModel) {
    }

    @Override
    public void setClick(@Nullable com.garrilix.show.video.ui.fragment.SMSVerificationFragment.SmsProxyClick Click) {
        this.mClick = Click;
        synchronized (this) {
            // The 0x2 bit only schedules a pass, and executeBindings tests only 0x4. The listeners
            // read mClick when clicked rather than at bind time, so nothing needs reapplying.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means bits set while this pass runs survive for
            // the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.sendCodeTv.setOnClickListener(mCallback1);
            this.loginTv.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        switch(sourceId) {
            case 1: {
                // Reading mClick once keeps the null check and the call on the same object even if
                // setClick runs in between. With no handler set, the click is ignored.
                com.garrilix.show.video.ui.fragment.SMSVerificationFragment.SmsProxyClick Click = mClick;
                boolean hasClick = (Click != null);
                if (hasClick) {


                    Click.requestSmsCode();
                }
                break;
            }
            case 2: {
                com.garrilix.show.video.ui.fragment.SMSVerificationFragment.SmsProxyClick Click = mClick;
                boolean hasClick = (Click != null);
                if (hasClick) {


                    Click.submitBinding();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 1 (0x2L): click
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
