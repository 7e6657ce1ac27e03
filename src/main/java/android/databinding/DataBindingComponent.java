package android.databinding;

/**
 * The app's binding component. The app's binding adapters are all static, so it carries no
 * adapter instances; the data binding runtime compiles against this type.
 */
public interface DataBindingComponent {
}
