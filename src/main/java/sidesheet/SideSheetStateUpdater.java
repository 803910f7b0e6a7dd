package sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Applies the state to the sheet; the sheet settles its current view to it.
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
    sheet.setState(state);
  }
}
