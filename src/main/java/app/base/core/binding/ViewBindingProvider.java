/*
 * Lets a page say how to build its view binding from an inflater and an optional parent container.
 */
package app.base.core.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public interface ViewBindingProvider<T extends ViewBinding> {
    T createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent);
}
