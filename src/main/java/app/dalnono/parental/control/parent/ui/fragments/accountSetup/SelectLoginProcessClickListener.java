/*
 * Routes clicks from several SelectLoginProcessFragment views to the fragment's static handlers.
 * The int given at construction is fixed per listener and picks one of five handlers, each called
 * with the fragment and the clicked view.
 */
package app.dalnono.parental.control.parent.ui.fragments.accountSetup;

import android.view.View;

public final class SelectLoginProcessClickListener implements View.OnClickListener {
    public final int clickId;
    public final SelectLoginProcessFragment fragment;

    public SelectLoginProcessClickListener(SelectLoginProcessFragment selectLoginProcessFragment, int i) {
        this.clickId = i;
        this.fragment = selectLoginProcessFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickId) {
            case 0:
                SelectLoginProcessFragment.onFirstOptionClick(this.fragment, view);
                return;
            case 1:
                SelectLoginProcessFragment.onSecondOptionClick(this.fragment, view);
                return;
            case 2:
                SelectLoginProcessFragment.onThirdOptionClick(this.fragment, view);
                return;
            case 3:
                SelectLoginProcessFragment.onFourthOptionClick(this.fragment, view);
                return;
            // Every id outside 0 to 3, such as 4 or -1, lands here and runs the fifth-option
            // handler.
            default:
                SelectLoginProcessFragment.onFifthOptionClick(this.fragment, view);
                return;
        }
    }
}
