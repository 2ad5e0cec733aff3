// Stand-in for the data binding runtime (not served): the component handed to bindings (the
// app declares no binding adapters that need one).
package androidx.databinding;

public interface DataBindingComponent {
}
