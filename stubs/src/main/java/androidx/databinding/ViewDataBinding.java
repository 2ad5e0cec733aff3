// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not served):
// the base of the generated binding classes. It finds the bound views by tag and id, runs
// pending bindings on the main looper and observes LiveData for the lifecycle owner.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding implements Observable {
    private static final Map<View, ViewDataBinding> BOUND = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View mRoot;
    private final LiveData<?>[] liveData;
    private final Observer<?>[] observers;
    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();
    private ViewDataBinding containing;
    private LifecycleOwner lifecycleOwner;
    private boolean rebindPending;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // The component is dropped here. The library keeps it for its binding adapters.
        mRoot = root;
        liveData = new LiveData<?>[localFieldCount];
        observers = new Observer<?>[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    private void executeBindingsInternal() {
        rebindPending = false;
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    protected void requestRebind() {
        if (containing != null) {
            containing.requestRebind();
        } else if (!rebindPending) {
            rebindPending = true;
            // This is posted to the main looper with no check of the owner's state. The library
            // waits for the next frame, and holds the rebind while the owner is below STARTED.
            MAIN.post(this::executeBindingsInternal);
        }
    }

    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) {
            binding.containing = this;
        }
    }

    protected void setRootTag(View view) {
        // The binding is kept in a weak map keyed by view. The library stores it in the view's own
        // tag under its own id.
        BOUND.put(view, this);
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : BOUND.get(view);
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** LiveData read by the bindings is observed for this owner (and not at all without one). */
    public void setLifecycleOwner(LifecycleOwner owner) {
        lifecycleOwner = owner;
        for (int i = 0; i < liveData.length; i++) {
            LiveData<?> data = liveData[i];
            if (data != null) {
                liveData[i] = null;
                updateLiveDataRegistration(i, data);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        if (liveData[localFieldId] == observable) {
            return false;
        }
        if (liveData[localFieldId] != null) {
            ((LiveData) liveData[localFieldId]).removeObserver(observers[localFieldId]);
        }
        liveData[localFieldId] = observable;
        if (observable != null && lifecycleOwner != null) {
            Observer observer = value -> {
                if (onFieldChange(localFieldId, observable, BR_ALL)) {
                    requestRebind();
                }
            };
            observers[localFieldId] = observer;
            ((LiveData) observable).observe(lifecycleOwner, observer);
        }
        return true;
    }

    private static final int BR_ALL = 0;

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    public static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        for (OnPropertyChangedCallback callback : new ArrayList<>(callbacks)) {
            callback.onPropertyChanged(this, fieldId);
        }
    }

    /**
     * Slot 0 is the root (tag "layout/NAME_0"), slot N a view tagged "binding_N", and each view
     * whose id viewsWithIds names goes to the slot given there. A tagged view that holds included
     * layouts has their bindings made in the slots its IncludedLayouts entry gives.
     */
    protected static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(component, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String text = tag instanceof String ? (String) tag : "";
        int index = -1;
        if (isRoot && text.startsWith("layout")) {
            index = 0;
        } else if (text.startsWith("binding_")) {
            index = Integer.parseInt(text.substring("binding_".length()));
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int slot = viewsWithIds.get(view.getId(), -1);
            if (slot >= 0 && bindings[slot] == null) {
                bindings[slot] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = includeOf(child, index, includes);
            if (include >= 0) {
                bindings[includes.indexes[index][include]] =
                        DataBindingUtil.bind(component, child, includes.layoutIds[index][include]);
            } else {
                mapBindings(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static int includeOf(View child, int parentIndex, IncludedLayouts includes) {
        if (includes == null || parentIndex < 0 || includes.layouts[parentIndex] == null
                || !(child.getTag() instanceof String) || !((String) child.getTag()).startsWith("layout/")) {
            return -1;
        }
        String tag = (String) child.getTag();
        String name = tag.substring("layout/".length(), tag.lastIndexOf('_'));
        String[] names = includes.layouts[parentIndex];
        for (int j = 0; j < names.length; j++) {
            if (names[j].equals(name)) {
                return j;
            }
        }
        return -1;
    }

    /** The layouts included in each tagged view: their names, binding slots and layout ids. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
