/*
 * Holds the admission registration RecyclerView and a nullable Colors field that getColors
 * returns. The field is not written here; setColors is left to the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `fragment_admission_registration` (AdmissionRegistrationBinding).
 * The views come in the order the subclass passes them.
 */
public abstract class AdmissionRegistrationBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView admissionRegistrationRecyclerView;

    @Nullable
    public Colors mColors;

    public AdmissionRegistrationBaseBinding(Object _bindingComponent, View _root,
            int _localFieldCount, @NonNull RecyclerView admissionRegistrationRecyclerView) {
        // _localFieldCount goes straight to ViewDataBinding as the subclass's count of observable
        // slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.admissionRegistrationRecyclerView = admissionRegistrationRecyclerView;
    }

    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }
}
