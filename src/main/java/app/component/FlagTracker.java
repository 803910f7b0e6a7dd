/*
 * Mutable counters and flags tied to a Sink. The only method, accumulate, updates flagged and
 * total.
 */
package app.component;

public final class FlagTracker {

   public Sink sink;
   public boolean flagged;
   public int total;
   public boolean paused;
   public int size;
   public boolean ready;
   public int length;

   public FlagTracker(Sink sink) {
      this.sink = sink;
   }

   public final void accumulate(int delta) {
      // flagged ends up true only when the OR of its old value and delta is exactly 1. False with
      // delta 1 gives true and true with delta 0 stays true, but true with delta 2 gives 3, which
      // turns it false.
      flagged = 1 == ((flagged ? 1 : 0) | delta);
      total += delta;
   }
}
