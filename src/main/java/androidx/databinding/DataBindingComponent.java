package androidx.databinding;

/** The per-app data-binding component; this app binds no adapters through it. */
public interface DataBindingComponent {
}
