/*
 * Carries the add/edit co-parent form's views in public final fields, all supplied to the
 * constructor. The binding does no inflation or lookup of its own, so the code that constructs it
 * decides which view lands in which letter. getRoot returns rootView, and D is a separate
 * ConstraintLayout field.
 */
package app.dalnono.parental.control.parent.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.hbb20.CountryCodePicker;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.IconToolbarBinding;

/** View binding of layout activity_edit_velde_lix (2131558446): the add/edit co-parent form (EditVeldeLixActivity); the fields keep the names the screen uses: q save, r female, s male, t country picker, u phone, v toolbar, w birthday row, x birthday text, y e-mail, z/A/B/C labels, D root, E type row, F type text, G name. */
public final class ActivityEditVeldeLixBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView q;
    public final TextView r;
    public final TextView s;
    public final CountryCodePicker t;
    public final EditText u;
    public final IconToolbarBinding v;
    public final LinearLayout w;
    public final TextView x;
    public final EditText y;
    public final TextView z;
    public final TextView A;
    public final TextView B;
    public final TextView C;
    public final ConstraintLayout D;
    public final LinearLayout E;
    public final TextView F;
    public final EditText G;

    /**
     * There are eighteen parameters, and several share a type. r, s, x, z, A, B, C and F are all
     * TextView, and u, y and G are all EditText. An argument slipped into the wrong position still
     * compiles and binds the wrong view, so the call must keep this exact order.
     */
    public ActivityEditVeldeLixBinding(ConstraintLayout rootView, AppCompatTextView q, TextView r, TextView s, CountryCodePicker t, EditText u, IconToolbarBinding v, LinearLayout w, TextView x, EditText y, TextView z, TextView A, TextView B, TextView C, ConstraintLayout D, LinearLayout E, TextView F, EditText G) {
        this.rootView = rootView;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        this.A = A;
        this.B = B;
        this.C = C;
        this.D = D;
        this.E = E;
        this.F = F;
        this.G = G;
    }

    /**
     * Returns ConstraintLayout rather than View, so callers can use layout methods without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
