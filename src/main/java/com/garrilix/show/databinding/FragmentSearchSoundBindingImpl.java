/*
 * Binds the search-sound layout to a SearchSoundViewModel and a click handler, tracking what
 * changed in a long bit mask. Setting either variable, or a change in one of four registered
 * LiveData values, sets a bit and asks for a rebind. executeBindings then takes and clears the
 * mask under the lock and updates only the views whose bits are set. The four LiveData objects are
 * read from the view model and registered in slots 0 to 3, and that registration is how
 * onFieldChange learns of later changes. Clicks on etSearch and clearButton go through
 * PositionClickListener into onItemClick.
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

/**
 * Implements ItemClickCallback so that every PositionClickListener created here routes its click
 * back to onItemClick, tagged with its own source id.
 */
public class FragmentSearchSoundBindingImpl extends FragmentSearchSoundBinding implements PositionClickListener.ItemClickCallback  {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 9 are views that have an id but no binding expression. Slots 0 to 4 are
        // located through their view tags instead. rvSoundHot lands in slot 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.clSearchEdit, 6);
        sViewsWithIds.put(R.id.ivSearch, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        sViewsWithIds.put(R.id.rvSoundHot, 9);
    }
    // bits of the fields and variables that still have to be rebound
    private long mDirtyFlags = -1L;
    /**
     * The root layout taken from slot 0 of the mapped views.
     */
    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Attached to clearButton during the first binding pass under bit 0x40.
     */
    @Nullable
    private final android.view.View.OnClickListener mClearClickListener;
    /**
     * Attached to etSearch during the same first pass. Its source id is the value onItemClick
     * switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mSearchEditClickListener;

    /**
     * mapBindings walks the inflated tree once and returns a 10-slot array, indices 0 to 9, filled
     * from view tags and from sViewsWithIds. The private constructor then casts each slot.
     */
    public FragmentSearchSoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSearchSoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the local field count, one for each LiveData slot used in executeBindings.
        // Each cast must match the view type at its slot. For example, slot 9 must be a
        // ShapeRecyclerView for rvSoundHot, or a ClassCastException is thrown here.
        super(bindingComponent, root, 4
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (com.hjq.shape.layout.ShapeRecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.hjq.bar.TitleBar) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the binding tags that mapBindings used to locate these views, leaving them with a
        // null tag.
        this.contentLayout.setTag(null);
        this.etSearch.setTag(null);
        this.clearButton.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.rvSoundSearch.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mClearClickListener = new PositionClickListener(this, 2);
        // Source ids must match the cases in onItemClick: 1 calls showHotSounds and 2 calls
        // clearKeyword.
        mSearchEditClickListener = new PositionClickListener(this, 1);
        // Must come after the listeners are built, because the first pass attaches them under bit
        // 0x40.
        invalidateAll();
    }

    /**
     * Assigns 0x40 instead of OR-ing it in. Every mask tested in executeBindings (0x51, 0x52,
     * 0x54, 0x58 and 0x40) contains that bit, so a full pass re-reads all four LiveData values and
     * re-attaches both listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, such as between a setter call and the next
     * executeBindings.
     */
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
     * Dispatches by generated id: BindingIds.vm goes to setViewModel and BindingIds.click to
     * setClickHandler, and each returns true. Any other id returns false and changes nothing. A
     * value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.vm == variableId) {
            setViewModel((com.garrilix.show.video.viewmodel.SearchSoundViewModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setClickHandler((com.garrilix.show.video.ui.fragment.SearchSoundFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is in masks 0x51, 0x52, 0x54 and 0x58, so a new view model re-reads all four
     * values. With null, every read is skipped and the defaults apply: contentLayout GONE,
     * rvSoundSearch VISIBLE, cursor hidden, null text and clearButton GONE.
     */
    @Override
    public void setViewModel(@Nullable com.garrilix.show.video.viewmodel.SearchSoundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.vm);
        super.requestRebind();
    }
    /**
     * Bit 0x20 appears in no mask in executeBindings, so the pass this requests updates no view.
     * onItemClick picks up the new handler on the next click.
     */
    @Override
    public void setClickHandler(@Nullable com.garrilix.show.video.ui.fragment.SearchSoundFragment.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, so 0 to 3 map to the four
     * LiveData values in the order they are registered. Returning true tells the base class to
     * schedule a rebind. Any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeKeyword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeCursorVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeClearVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a fieldId equal to BindingIds.all sets bit 0x1 and returns true. Any other fieldId
     * returns false and schedules nothing.
     */
    private boolean onChangeEmptyState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> EmptyState, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeEmptyState, using bit 0x2, which drives the etSearch text.
     */
    private boolean onChangeKeyword(androidx.lifecycle.MutableLiveData<java.lang.String> Keyword, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x4, which drives the etSearch cursor.
     */
    private boolean onChangeCursorVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CursorVisible, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x8, which drives clearButton visibility.
     */
    private boolean onChangeClearVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ClearVisible, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock, so a change that arrives during the pass sets
     * fresh bits for another pass instead of being lost. Each LiveData block runs when its own
     * change bit, the view-model bit 0x10 or the full-pass bit 0x40 is set. Values are read into
     * locals first, and views are set afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vmClearVisibleGet = null;
        java.lang.Boolean vmCursorVisibleGet = null;
        int vmEmptyStateViewVISIBLEViewGONE = 0;
        int vmEmptyStateViewGONEViewVISIBLE = 0;
        java.lang.String vmKeywordGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmEmptyState = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmClearVisible = null;
        java.lang.Boolean vmEmptyStateGet = null;
        int vmClearVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmKeyword = null;
        com.garrilix.show.video.viewmodel.SearchSoundViewModel vm = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCursorVisible = null;

        // 0x5f is the union of the four block masks. A pass caused only by the click-handler bit
        // 0x20 skips every read.
        if ((dirtyFlags & 0x5fL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {

                    if (vm != null) {
                        // read vm.emptyState
                        vmEmptyState = vm.getHotLoading();
                    }
                    // Registering in slot 0 makes a later change to this LiveData reach
                    // onFieldChange with localFieldId 0.
                    updateLiveDataRegistration(0, vmEmptyState);


                    if (vmEmptyState != null) {
                        // read vm.emptyState.get()
                        vmEmptyStateGet = vmEmptyState.getValue();
                    }
                if((dirtyFlags & 0x51L) != 0) {
                    // safeUnbox maps null to false. With no view model or no value yet,
                    // contentLayout is hidden and rvSoundSearch is shown.
                    if(androidx.databinding.ViewDataBinding.safeUnbox(vmEmptyStateGet)) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.emptyState.get()) ? View.GONE : View.VISIBLE
                    vmEmptyStateViewGONEViewVISIBLE = (androidx.databinding.ViewDataBinding.safeUnbox(vmEmptyStateGet)) ? View.GONE : View.VISIBLE;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.emptyState.get()) ? View.VISIBLE : View.GONE
                    vmEmptyStateViewVISIBLEViewGONE = (androidx.databinding.ViewDataBinding.safeUnbox(vmEmptyStateGet)) ? View.VISIBLE : View.GONE;
            }
            // Example: a change to the keyword LiveData sets 0x2, so only this block and the
            // setText step at the end run. The other views keep their current state.
            if ((dirtyFlags & 0x52L) != 0) {

                    if (vm != null) {
                        // read vm.keyword
                        vmKeyword = vm.getSearchKeyword();
                    }
                    // Slot 1, so later changes come back through onChangeKeyword.
                    updateLiveDataRegistration(1, vmKeyword);


                    if (vmKeyword != null) {
                        // read vm.keyword.get()
                        vmKeywordGet = vmKeyword.getValue();
                    }
            }
            // Reads getSearchLoading as the cursor value. With no view model or no value,
            // safeUnbox turns null into false and the cursor is hidden.
            if ((dirtyFlags & 0x54L) != 0) {

                    if (vm != null) {
                        // read vm.cursorVisible
                        vmCursorVisible = vm.getSearchLoading();
                    }
                    // Slot 2, reported through onChangeCursorVisible.
                    updateLiveDataRegistration(2, vmCursorVisible);


                    if (vmCursorVisible != null) {
                        // read vm.cursorVisible.get()
                        vmCursorVisibleGet = vmCursorVisible.getValue();
                    }
            }
            // Reads getHotSoundData as the clearButton visibility: true gives VISIBLE, and null or
            // false gives GONE.
            if ((dirtyFlags & 0x58L) != 0) {

                    if (vm != null) {
                        // read vm.clearVisible
                        vmClearVisible = vm.getHotSoundData();
                    }
                    // Slot 3, reported through onChangeClearVisible.
                    updateLiveDataRegistration(3, vmClearVisible);


                    if (vmClearVisible != null) {
                        // read vm.clearVisible.get()
                        vmClearVisibleGet = vmClearVisible.getValue();
                    }
                if((dirtyFlags & 0x58L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(vmClearVisibleGet)) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.clearVisible.get()) ? View.VISIBLE : View.GONE
                    vmClearVisibleViewVISIBLEViewGONE = (androidx.databinding.ViewDataBinding.safeUnbox(vmClearVisibleGet)) ? View.VISIBLE : View.GONE;
            }
        }
        // contentLayout and rvSoundSearch always take opposite visibilities. For example,
        // emptyState true gives VISIBLE and GONE.
        if ((dirtyFlags & 0x51L) != 0) {

            this.contentLayout.setVisibility(vmEmptyStateViewVISIBLEViewGONE);
            this.rvSoundSearch.setVisibility(vmEmptyStateViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            this.etSearch.setCursorVisible(androidx.databinding.ViewDataBinding.safeUnbox(vmCursorVisibleGet));
        }
        // Runs only on a full pass, since both listeners are final and never change after
        // construction.
        if ((dirtyFlags & 0x40L) != 0) {

            this.etSearch.setOnClickListener(mSearchEditClickListener);
            this.clearButton.setOnClickListener(mClearClickListener);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // TextViewBindingAdapter.setText leaves the field untouched when the text is
            // unchanged, so echoing what the user typed does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, vmKeywordGet);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            this.clearButton.setVisibility(vmClearVisibleViewVISIBLEViewGONE);
        }
    }

    /**
     * A null handler turns every click into a no-op, and a source id other than 1 or 2 matches no
     * case. Example: tapping clearButton arrives as sourceId 2 and calls clearKeyword().
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        com.garrilix.show.video.ui.fragment.SearchSoundFragment.ClickHandler clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {




            switch(sourceId) {
                case 1: {
                    // clickHandler.showHotSounds()
                    clickHandler.showHotSounds();
                    break;
                }
                case 2: {
                    // clickHandler.clearKeyword()
                    clickHandler.clearKeyword();
                    break;
                }
            }
        }
    }

}
