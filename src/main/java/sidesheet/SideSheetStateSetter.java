package sidesheet;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

import androidx.core.view.ViewCompat;

import accessibility.ViewCommand;

/**
 * Command that moves the side sheet to the given state. It always returns true, even when the
 * change is deferred until later.
 */
public final class SideSheetStateSetter implements ViewCommand {
  public final SideSheetBehavior sheet;
  public final int state;

  public SideSheetStateSetter(SideSheetBehavior sheet, int state) {
    this.sheet = sheet;
    this.state = state;
  }

  @Override
  public boolean perform(View view) {
    // dragging (1) and settling (2) can't be requested from outside
    if (state == SideSheetBehavior.STATE_DRAGGING || state == SideSheetBehavior.STATE_SETTLING) {
      throw new IllegalArgumentException(
          "STATE_" + (state == SideSheetBehavior.STATE_DRAGGING ? "DRAGGING" : "SETTLING") + " should not be set externally.");
    }
    // With the sheet's view given, the change waits for that view's layout. Otherwise the state is
    // handed to the sheet directly.
    if (view != null) {
      View sheetView = view;
      SideSheetStateUpdater updater = new SideSheetStateUpdater(sheet, state);
      ViewParent parent = sheetView.getParent();
      // wait for the pending layout pass before settling
      boolean runLater =
          parent != null && parent.isLayoutRequested() && ViewCompat.isLaidOut(sheetView);
      if (runLater) {
        sheetView.post(updater);
      } else {
        updater.run();
      }
    } else {
      sheet.setState(state);
    }
    return true;
  }
}
