package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ChipRowBinding implements ViewBinding {

    // Which of the layouts sharing this binding class it was built from
    public final int variant;
    public final ConstraintLayout root;
    public final AppCompatTextView message;
    public final ConstraintLayout primaryButton;
    public final ConstraintLayout secondaryButton;

    /**
     * container is stored in primaryButton and trailingIcon in secondaryButton. variant is kept as
     * given and is not read anywhere in this class.
     */
    public ChipRowBinding(ConstraintLayout root,
            AppCompatTextView label,
            ConstraintLayout container,
            ConstraintLayout trailingIcon,
            int variant) {
        this.variant = variant;
        this.root = root;
        this.message = label;
        this.primaryButton = container;
        this.secondaryButton = trailingIcon;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

}
