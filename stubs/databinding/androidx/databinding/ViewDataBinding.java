// Stand-in for androidx.databinding.ViewDataBinding (data binding runtime; see DataBindingUtil.java).
// A binding class extends it and has a public constructor taking the layout's root view, where it finds its views.
package androidx.databinding;

public abstract class ViewDataBinding {
}
