// Stand-in for the data-binding runtime's androidx.databinding.DataBindingComponent (the library is not served).
// The project declares no instance binding adapters, so the component has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
