/*
 * Keeps a two-way mapping between three Priority constants and the integers 0, 1 and 2. The static
 * block fills the forward HashMap first and then copies each entry, inverted, into the
 * SparseArray.
 */
package unnamed;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;
import java.util.Set;

public abstract class PriorityMapping {
  public static final SparseArray valueToPriorityMap = new SparseArray();
  public static final HashMap priorityToValueMap = new HashMap();
  
  static {
    priorityToValueMap.put(Priority.DEFAULT, Integer.valueOf(0));
    priorityToValueMap.put(Priority.VERY_LOW, Integer.valueOf(1));
    priorityToValueMap.put(Priority.HIGHEST, Integer.valueOf(2));
    for(Priority item : (Set<Priority>)priorityToValueMap.keySet()){
      valueToPriorityMap.append(((Integer)priorityToValueMap.get(item)).intValue(), item);
    }
  }
  
  public static int priorityToValue(Priority value){
    // A Priority missing from the map raises IllegalStateException rather than returning a
    // default.
    Integer i = ((Integer)priorityToValueMap.get(value));
    if (i == null){
      throw new IllegalStateException("PriorityMapping is missing known Priority value " + value);
    }
    return i.intValue();
  }
  
  public static Priority valueToPriority(int value){
    // With the maps as the static block fills them, any value other than 0, 1 or 2 finds nothing
    // and raises IllegalArgumentException.
    Priority result = (Priority)valueToPriorityMap.get(value);
    if (result == null) {
      throw new IllegalArgumentException(
              StringBuilders.INSTANCE.concatInt("Unknown Priority for value ", value));
    }
    return result;
  }
}
