/*
 * Connects the sound-type layout's search area to a SoundTypeClickHandler. One
 * PositionClickListener is attached to soundTypeLayout on the first binding pass. Its clicks reach
 * onItemClick, which calls openSearch() on the handler current at click time. No observable values
 * are registered, so nothing is watched after that pass.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.R;
import com.garrilix.show.BindingIds;

import unnamed.PositionClickListener;

public class FragmentSoundTypeBindingImpl extends FragmentSoundTypeBinding implements PositionClickListener.ItemClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6 are id-only views. Slots 0 and 1 (root and soundTypeLayout) come from
        // tags.
        sViewsWithIds.put(R.id.ivSearch, 2);
        sViewsWithIds.put(R.id.tvSearch, 3);
        sViewsWithIds.put(R.id.magicIndicator, 4);
        sViewsWithIds.put(R.id.vpNews, 5);
        sViewsWithIds.put(R.id.flFragment, 6);
    }
    // bits of the variables that still have to be rebound
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Source id 1. onItemClick does not check the id, since this is the only listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mSearchClickListener;

    /**
     * 7 is the slot count for indices 0 to 6.
     */
    public FragmentSoundTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSoundTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 goes to the fragmentContainer parameter and slot 5 to viewPager, and the base
        // class stores them as flFragment and vpNews.
        super(bindingComponent, root, 0
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        this.soundTypeLayout.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mSearchClickListener = new PositionClickListener(this, 1);
        // Runs after the listener exists so the first pass can attach it.
        invalidateAll();
    }

    /**
     * 0x4 marks a full pass and is the only bit that attaches the listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * BindingIds.vm and BindingIds.click return true after calling their setter. Any other id
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.vm == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.SoundTypeViewModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setClickHandler((com.garrilix.show.video.ui.fragment.SoundTypeFragment.SoundTypeClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.SoundTypeViewModel ViewModel) {
    }
    /**
     * Bit 0x2 is not tested in executeBindings. The handler is read when a click arrives.
     */
    @Override
    public void setClickHandler(@Nullable com.garrilix.show.video.ui.fragment.SoundTypeFragment.SoundTypeClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    /**
     * The local field count is 0, so there are no slots to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: after setClickHandler only bit 0x2 is set, so the 0x4 test fails and no view
     * changes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.soundTypeLayout.setOnClickListener(mSearchClickListener);
        }
    }

    /**
     * With no handler set, the click is a no-op.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        com.garrilix.show.video.ui.fragment.SoundTypeFragment.SoundTypeClickHandler clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


            // clickHandler.openSearch()
            clickHandler.openSearch();
        }
    }
}
