/*
 * Immutable pair of an Owner and an int mode, both set once in the constructor.
 */
package app.component;

public final class EnvConfig {

   public EnvConfig(Owner owner, int mode) {
      
      this.owner = owner;
      this.mode = mode;
   }

   public final Owner owner;
   public final int mode;
}
