package picker;

/** Stand-in for the colour picker library's swatch model: one colour and whether it is ticked. */
public final class ColorItem {
    public final int color;
    public boolean checked;

    public ColorItem(int color) {
        this.color = color;
    }
}
