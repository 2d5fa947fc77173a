package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ChipRowBinding implements ViewBinding {

    // Which of the layouts sharing this binding class it was built from
    public final int variant;
    public final ConstraintLayout root;
    public final AppCompatTextView label;
    public final ConstraintLayout chipContainer;
    public final ConstraintLayout chipAction;

    /**
     * container is stored in chipContainer and trailingIcon in chipAction. variant is kept as
     * given and is not read anywhere in this class.
     */
    public ChipRowBinding(ConstraintLayout root,
            AppCompatTextView label,
            ConstraintLayout container,
            ConstraintLayout trailingIcon,
            int variant) {
        this.variant = variant;
        this.root = root;
        this.label = label;
        this.chipContainer = container;
        this.chipAction = trailingIcon;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

}
