package sidesheet;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

import viewsupport.ViewSupport;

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
    if (state == 1 || state == 2) {
      throw new IllegalArgumentException(
          androidx.activity.e_2.g(
              android.support.v4.media.c_2.e("STATE_"),
              state == 1 ? "DRAGGING" : "SETTLING",
              " should not be set externally."));
    }
    // If the sheet holds a live view, the change goes through that view. Otherwise the state is
    // handed to the sheet directly.
    Reference viewRef = sheet.o;
    if (viewRef != null && viewRef.get() != null) {
      View sheetView = (View) sheet.o.get();
      SideSheetStateUpdater updater = new SideSheetStateUpdater(sheet, state);
      ViewParent parent = sheetView.getParent();
      // wait for the pending layout pass before settling
      boolean runLater =
          parent != null && parent.isLayoutRequested() && ViewSupport.LayoutState.isLaidOut(sheetView);
      if (runLater) {
        // The updater reads the view again when it runs, so a view cleared before then is skipped.
        sheetView.post(updater);
      } else {
        updater.run();
      }
    } else {
      sheet.s(state);
    }
    return true;
  }
}
