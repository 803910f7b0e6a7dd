/*
 * Holds one row of the audio download list: an index, a title and subtitle for the row text, and
 * Boolean checked and enabled flags that AudioListAdapter unboxes and updates.
 */
package app.audio;

public final class AudioItem
{
    public int index;
    public String title;
    public String subtitle;
    public Boolean checked;
    public Boolean enabled;
    
    public AudioItem(final int index, final String title, final String subtitle, final Boolean checked, final Boolean enabled) {
        this.index = index;
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.enabled = enabled;
    }
    
    public AudioItem() {
    }
    
    // Left-pads the index with zeros to three digits.
    public final String formatIndex() {
        final String string = String.valueOf(this.index);
        // For example, index 5 gives "005". An index above 999 throws NegativeArraySizeException.
        return new String(new char[3 - string.length()]).replace("\0", "0") + string;
    }
}
