package android.databinding;

/**
 * The binding compiler's component interface; this app's layouts use no instance binding adapters,
 * so it declares none.
 */
public interface DataBindingComponent {
}
