/*
 * Wraps a target object as an AndroidX Predicate that matches either by ComponentName equality or
 * by UriMatcher lookup. The and, negate and or methods ignore type and build their results through
 * shared PredicateUtils helpers, passing this adapter.
 */
package unnamed;

import android.content.ComponentName;
import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.content.UriMatcherCompat;
import androidx.core.util.Predicate;

/**
 * Predicate whose test depends on {@code type}: 0 compares against a ComponentName,
 * any other value matches a Uri against a UriMatcher.
 */
public final class PredicateAdapter implements Predicate {
   public final Object target;
   public final int type;

   public PredicateAdapter(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   /**
    * Both branches make the same call, so combining never depends on type.
    */
   @Override
   public final Predicate and(Predicate other) {
      switch(this.type) {
      case 0:
         return PredicateUtils.and(this, other);
      default:
         return PredicateUtils.and(this, other);
      }
   }

   @Override
   public final Predicate negate() {
      switch(this.type) {
      case 0:
         return PredicateUtils.negated(this);
      default:
         return PredicateUtils.negated(this);
      }
   }

   @Override
   public final Predicate or(Predicate other) {
      switch(this.type) {
      case 0:
         return PredicateUtils.or(this, other);
      default:
         return PredicateUtils.or(this, other);
      }
   }

   @Override
   public final boolean test(Object value) {
      int type = this.type;
      Object target = this.target;
      // With type 0, equals decides. With any other type, a Uri passes whenever match returns
      // anything but NO_MATCH, so a registered code of 0 still counts as a match.
      switch(type) {
      case 0:
         return ((ComponentName)target).equals((ComponentName)value);
      default:
         return ((UriMatcher)target).match((Uri)value) != UriMatcher.NO_MATCH;
      }
   }
}
