// Stand-in for the data binding runtime (androidx.databinding, not served here): the component type
// that a build normally generates. The app's layouts use no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
