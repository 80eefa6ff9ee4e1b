// Stand-in for the AndroidX data binding runtime (not served here), written for this project from
// its callers.
package androidx.databinding;

/**
 * Marker type for the binding component passed through the binding constructors and mappers.
 * The binding classes of this project take it as a parameter only; no adapter instance is read
 * from it, so it declares no members.
 */
public interface DataBindingComponent {
}
