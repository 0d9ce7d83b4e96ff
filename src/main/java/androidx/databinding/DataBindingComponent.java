package androidx.databinding;

/**
 * The component the Android build would generate to hand instance binding adapters to the binding
 * classes. The project's bindings call only static adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
