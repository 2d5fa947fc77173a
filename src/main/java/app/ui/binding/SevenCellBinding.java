/*
 * Holds the views of a profile-and-settings screen. It covers a profile area with a name, an
 * e-mail and an edit icon, a banner bound through SingleTextBinding, and seven rows each bound
 * through SwitchRowBinding. inflate builds the layout, optionally attaches it and binds each row
 * from its container view. It then passes everything to the constructor, which only stores it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.dalnono.parental.control.parent.R;

public final class SevenCellBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final SwitchRowBinding coParentsRow;

  public final SwitchRowBinding fingerprintRow;

  public final SwitchRowBinding faceIdRow;

  public final SwitchRowBinding logoutRow;

  public final TextView tvEmail;

  public final SwitchRowBinding languageRow;

  public final AppCompatImageView ivEditProfile;

  public final SwitchRowBinding feedbackRow;

  public final SwitchRowBinding settingsRow;

  public final ConstraintLayout profileLayout;

  public final TextView tvName;

  public final SingleTextBinding unverifiedEmailBanner;

  /**
   * Cells are assigned by position, not by name: firstCell to coParentsRow through seventhCell to
   * logoutRow, with fourthCell going to settingsRow and sixthCell to feedbackRow; controlsBinding
   * becomes unverifiedEmailBanner.
   */
  public SevenCellBinding(ConstraintLayout rootView, AppCompatImageView iconView, ConstraintLayout bodyPanel,
      SwitchRowBinding firstCell, SwitchRowBinding secondCell, SwitchRowBinding thirdCell,
      SwitchRowBinding fourthCell, SwitchRowBinding fifthCell, SwitchRowBinding sixthCell,
      SwitchRowBinding seventhCell, SingleTextBinding controlsBinding, TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.ivEditProfile = iconView;
    this.profileLayout = bodyPanel;
    this.coParentsRow = firstCell;
    this.fingerprintRow = secondCell;
    this.faceIdRow = thirdCell;
    this.settingsRow = fourthCell;
    this.languageRow = fifthCell;
    this.feedbackRow = sixthCell;
    this.logoutRow = seventhCell;
    this.unverifiedEmailBanner = controlsBinding;
    this.tvName = titleText;
    this.tvEmail = subtitleText;
  }

  /** Inflates layout fragment_accounts (AccountsFragment); each row is an include of switch_row. */
  public static SevenCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and then added manually, so the inflated view is returned; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The bind calls must stay in constructor order; because all seven rows share one type,
    // swapping two of them compiles and silently puts one row's views under another row's field.
    return new SevenCellBinding((ConstraintLayout) root, root.findViewById(R.id.ivEditProfile),
        root.findViewById(R.id.profileLayout), SwitchRowBinding.bind(root.findViewById(R.id.coParentsRow)),
        SwitchRowBinding.bind(root.findViewById(R.id.fingerprintRow)), SwitchRowBinding.bind(root.findViewById(R.id.faceIdRow)),
        SwitchRowBinding.bind(root.findViewById(R.id.settingsRow)), SwitchRowBinding.bind(root.findViewById(R.id.languageRow)),
        SwitchRowBinding.bind(root.findViewById(R.id.feedbackRow)), SwitchRowBinding.bind(root.findViewById(R.id.logoutRow)),
        SingleTextBinding.bind(root.findViewById(R.id.unverifiedEmailBanner)), root.findViewById(R.id.tvName),
        root.findViewById(R.id.tvEmail));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
