/*
 * Concrete binding for the settings screen that turns taps on seven views into calls on a
 * fragment. The constructor maps 17 view slots, clears their layout tags, and builds one
 * position-tagged listener per clickable view. It then invalidates, so the first binding pass
 * attaches those listeners. Later clicks go through onItemClick, which reads the current mFragment
 * and picks a fragment action by position. Because of that, changing the fragment takes effect on
 * the next tap without re-attaching anything.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.R;
import com.garrilix.show.BindingIds;

import unnamed.PositionClickListener;

public class FragmentToolSettingBindingImpl extends FragmentToolSettingBinding implements PositionClickListener.ItemClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only views without click wiring are listed, at slots 8 to 16; slots 1 to 7 hold the
        // clickable views and slot 0 the root.
        sViewsWithIds.put(R.id.setting_topbar, 8);
        sViewsWithIds.put(R.id.usersetting_top, 9);
        sViewsWithIds.put(R.id.topLayout23, 10);
        sViewsWithIds.put(R.id.oneworld_left_name223, 11);
        sViewsWithIds.put(R.id.topLayout2, 12);
        sViewsWithIds.put(R.id.oneworld_left_name22, 13);
        sViewsWithIds.put(R.id.oneworld_left_name233, 14);
        sViewsWithIds.put(R.id.oneworld_left_name24, 15);
        sViewsWithIds.put(R.id.oneworld_left_name2, 16);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener firstItemListener;
    @Nullable
    private final android.view.View.OnClickListener thirdItemListener;
    @Nullable
    private final android.view.View.OnClickListener wallpaperAudioSwitchListener;
    @Nullable
    private final android.view.View.OnClickListener secondItemListener;
    @Nullable
    private final android.view.View.OnClickListener fourthItemListener;
    @Nullable
    private final android.view.View.OnClickListener displayToShowSwitchListener;
    @Nullable
    private final android.view.View.OnClickListener backIconListener;

    public FragmentToolSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover indices 0 through 16, matching the largest index used in the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentToolSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the superclass parameters; for example bindings[6] arrives as
        // firstItemLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.Switch) bindings[3]
            , (android.widget.Switch) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Tags are cleared on the root and each of the seven clickable views, the same set that
        // gets listeners.
        this.backIcon.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.displayToShowSwitch.setTag(null);
        this.wallpaperAudioSwitch.setTag(null);
        this.firstItemLayout.setTag(null);
        this.secondItemLayout.setTag(null);
        this.thirdItemLayout.setTag(null);
        this.fourthItemLayout.setTag(null);
        setRootTag(root);
        // each listener reports its position to onItemClick
        firstItemListener = new PositionClickListener(this, 6);
        // Each position equals that view's slot in bindings: thirdItemLayout is bindings[4], so a
        // tap on it arrives as case 4 and calls openPrivacyPolicy.
        thirdItemListener = new PositionClickListener(this, 4);
        wallpaperAudioSwitchListener = new PositionClickListener(this, 2);
        secondItemListener = new PositionClickListener(this, 7);
        fourthItemListener = new PositionClickListener(this, 5);
        displayToShowSwitchListener = new PositionClickListener(this, 3);
        backIconListener = new PositionClickListener(this, 1);
        // Called after the listeners are created, so the pass it schedules attaches non-null
        // listeners instead of clearing them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only bit executeBindings acts on; the assignment also drops a
                // pending 0x2 bit, which changes nothing since that bit is never tested.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The model is passed to setUserMeModel, which keeps nothing; a fragment under the click
        // id is stored. Any other id returns false so callers can tell it was not handled.
        if (BindingIds.vm == variableId) {
            setUserMeModel((com.garrilix.show.video.viewmodel.UserMeToolSettingModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setFragment((com.garrilix.show.video.tool.fragment.ToolSettingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserMeModel(@Nullable com.garrilix.show.video.viewmodel.UserMeToolSettingModel UserMeModel) {
    }
    @Override
    public void setFragment(@Nullable com.garrilix.show.video.tool.fragment.ToolSettingFragment Fragment) {
        // The new fragment is live for the next tap right away, because onItemClick reads this
        // field rather than a value captured when the listeners were attached.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of the click property about the change, then schedules a pass that only
        // clears the 0x2 bit.
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under one lock, so a setter running during the pass sets bits
            // for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on an invalidate; a pass caused by setFragment alone (0x2)
        // skips this block.
        if ((dirtyFlags & 0x4L) != 0) {
            this.backIcon.setOnClickListener(backIconListener);
            this.displayToShowSwitch.setOnClickListener(displayToShowSwitchListener);
            this.wallpaperAudioSwitch.setOnClickListener(wallpaperAudioSwitchListener);
            this.firstItemLayout.setOnClickListener(firstItemListener);
            this.secondItemLayout.setOnClickListener(secondItemListener);
            this.thirdItemLayout.setOnClickListener(thirdItemListener);
            this.fourthItemLayout.setOnClickListener(fourthItemListener);
        }
    }
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // localize variables for thread safety
        com.garrilix.show.video.tool.fragment.ToolSettingFragment fragment = mFragment;
        // fragment != null
        boolean fragmentNotNull = false;

        // A tap before setFragment, or after it was set to null, is silently ignored.
        fragmentNotNull = (fragment) != (null);
        if (fragmentNotNull) {
            switch(position) {
                // 1 back icon, 2 wallpaper audio switch, 3 display-to-show switch, 4 third row, 5
                // fourth row, 6 first row, 7 second row.
                case 1: {
                    fragment.closePage();
                    break;
                }
                case 2: {
                    fragment.saveWallpaperAudioSwitch();
                    break;
                }
                case 3: {
                    fragment.saveDisplayToShowSwitch();
                    break;
                }
                case 4: {
                    fragment.openPrivacyPolicy();
                    break;
                }
                case 5: {
                    fragment.openUserAgreement();
                    break;
                }
                case 6: {
                    fragment.openZxFragment();
                    break;
                }
                case 7: {
                    fragment.openPermissFragment();
                    break;
                }
            }
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x4 before
     * the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
