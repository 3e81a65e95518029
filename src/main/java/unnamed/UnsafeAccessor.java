/*
 * Thin wrapper over sun.misc.Unsafe for reading and writing fields and array elements by raw
 * offset. Int, long and object accesses and the offset queries call Unsafe directly here, while
 * byte, boolean, float and double accesses are abstract and supplied by subclasses. No type or
 * bounds check is made, so every offset must match the layout of the object passed with it.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public abstract class UnsafeAccessor {
    public final  Unsafe unsafe;

    public UnsafeAccessor( final Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract void putByte( final Object obj,  final long j, final byte b);

    public abstract void putFloat( final Object obj,  final long j, final float f);

    public abstract void putDouble( final Object obj,  final long j, final double d);

    public abstract boolean getBoolean( final Object obj,  final long j);

    public final long getLong( final Object obj,  final long j) {
        return this.unsafe.getLong(obj, j);
    }

    public abstract void putBoolean( final Object obj,  final long j, final boolean z);

    /**
     * The returned offset is the j argument the get and put methods expect for that field on
     * instances of its declaring class.
     */
    public final long objectFieldOffset( final Field field) {
        return this.unsafe.objectFieldOffset(field);
    }

    /**
     * Array element n lies at arrayBaseOffset plus n times arrayIndexScale; for example with base
     * 16 and scale 4, element 3 of an int array sits at offset 28.
     */
    public final int arrayBaseOffset( final Class cls) {
        return this.unsafe.arrayBaseOffset(cls);
    }

    public final void putInt( final Object obj,  final long j, final int i) {
        this.unsafe.putInt(obj, j, i);
    }

    public abstract byte getByte(final Object obj, final long j);

    public abstract float getFloat(final Object obj, final long j);

    public abstract double getDouble(final Object obj, final long j);

    public final void putObject( final Object obj,  final long j, final Object obj2) {
        this.unsafe.putObject(obj, j, obj2);
    }

    public final int getInt( final Object obj,  final long j) {
        return this.unsafe.getInt(obj, j);
    }

    public final Object getObject( final Object obj,  final long j) {
        return this.unsafe.getObject(obj, j);
    }

    public final int arrayIndexScale( final Class cls) {
        return this.unsafe.arrayIndexScale(cls);
    }

    public final void putLong( final Object obj,  final long j, final long j2) {
        this.unsafe.putLong(obj, j, j2);
    }
}
