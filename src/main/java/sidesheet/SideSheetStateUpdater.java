package sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Applies the state to the sheet's current view. It does nothing if the reference has been cleared
 * by then.
 */
public final class SideSheetStateUpdater implements Runnable {
  public final SideSheetBehavior sheet;
  public final int state;

  public SideSheetStateUpdater(SideSheetBehavior sheet, int state) {
    this.sheet = sheet;
    this.state = state;
  }

  @Override
  public void run() {
    View sheetView = (View) sheet.o.get();
    if (sheetView != null) {
      sheet.t(sheetView, state, false);
    }
  }
}
