/*
 * Holds a single value that may be absent, with equality, hashing and printing based on that value
 * alone.
 */
package app.analytics;

import java.util.Objects;

public class Optional<T> {
   public static final Optional<?> EMPTY = new Optional<>();
   public final T value;

   public Optional() {
      this.value = null;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof Optional)) {
         return false;
      }
      Optional optional = (Optional) other;
      return Objects.equals(this.value, optional.value);
   }

   @Override
   public int hashCode() {
      return Objects.hashCode(this.value);
   }

   @Override
   public String toString() {
      T value = this.value;
      return value == null ? "Optional.empty" : String.format("Optional[%s]", value);
   }

   /**
    * Rejects null, so an absent value only comes from the no-argument constructor or EMPTY. Two
    * empty instances compare equal and print as Optional.empty.
    */
   public Optional(T value) {
      Objects.requireNonNull(value);
      this.value = value;
   }
}
