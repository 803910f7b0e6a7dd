package ui;

/**
 * Size, look and window options of one in-app message dialog layout.
 */
public final class DialogLayoutParams {
    public int heightPx;
    public int widthPx;
    public float dimAmount;
    public float alpha;
    public int gravity;
    public int flags;
    public int layoutWidth;
    public int layoutHeight;
    public Boolean cancelable;
    public Boolean canceledOnTouchOutside;
    public Boolean focusable;
}
