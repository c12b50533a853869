/*
 * Compares values by content rather than identity. deepEquals first requires both values to have
 * the same runtime class, then picks a strategy by type: compareTo for boxed Float and Double,
 * isEquivalentTo for Equivalence implementers, element-wise checks for arrays, positional
 * recursion for lists and other collections, and equals otherwise. The private helpers call
 * deepEquals on each element, so nested values compare at any depth. reflectiveEquals feeds each
 * declared field pair into deepEquals, and equalsWithEquivalence chooses between Equivalence and
 * that reflective path.
 */
package util.equality

import android.util.SparseArray

import java.util.RandomAccess

import ui.layout.Equivalence

object Equality {
    @JvmStatic
    fun deepEquals(val1: Any?, val2: Any?): Boolean {
        // The order of the tests matters: a collection that implements Equivalence is judged by
        // isEquivalentTo, and a RandomAccess list is compared by index. Because the classes must
        // match exactly, the later casts of val2 cannot fail, an Integer never equals a Long, and
        // an ArrayList never equals a LinkedList.
        return if (val1 === val2) java.lang.Boolean.TRUE else if (val1 == null || val2 == null || val1.javaClass != val2.javaClass) java.lang.Boolean.FALSE else if (val1 is Float) java.lang.Boolean.valueOf((val1).compareTo((val2) as Float) == 0) else if (val1 is Double) java.lang.Boolean.valueOf((val1).compareTo((val2) as Double) == 0) else if (val1 is Equivalence<*>) (val1 as Equivalence<Any?>).isEquivalentTo(val2) else if (val1.javaClass.isArray) arrayEquals(val1, val2) else if (val1 is List<*> && val1 is RandomAccess) randomAccessListEquals(
            val1, val2 as List<*>
        ) else if (val1 is Collection<*>) collectionEquals(
            val1, val2 as Collection<*>
        ) else ((val1) == (val2))
    }

    @JvmStatic
    fun sparseArrayEquals(sa1: SparseArray<*>?, sa2: SparseArray<*>?): Boolean {
        if (sa1 === sa2) {
            return true
        }
        if (sa1 == null || sa2 == null) {
            return false
        }
        val size = sa1.size()
        if (size != sa2.size()) {
            return false
        }
        for (i in 0 until size) {
            val key = sa1.keyAt(i)
            // Each of sa1's keys is looked up in sa2 rather than matched by position, and values
            // use plain equals rather than deepEquals, so array values match only when they are
            // the same instance.
            if (!areEqual(sa1.valueAt(i), sa2.get(key))) return false
        }
        return true
    }

    @JvmStatic
    private fun arrayEquals(val1: Any, val2: Any): Boolean {
        return when (val1) {
            is ByteArray -> {
                val1.contentEquals(val2 as ByteArray)
            }

            is ShortArray -> {
                val1.contentEquals(val2 as ShortArray)
            }

            is CharArray -> {
                val1.contentEquals(val2 as CharArray)
            }

            is IntArray -> {
                val1.contentEquals(val2 as IntArray)
            }

            is LongArray -> {
                val1.contentEquals(val2 as LongArray)
            }

            is FloatArray -> {
                val1.contentEquals(val2 as FloatArray)
            }

            is DoubleArray -> {
                val1.contentEquals(val2 as DoubleArray)
            }

            is BooleanArray -> {
                val1.contentEquals(val2 as BooleanArray)
            }

            else -> { // array of object reference
                // The exact-class check in deepEquals guarantees that val2 is also an object
                // array, and elements go back through deepEquals, so nested arrays compare by
                // content.
                val1 as Array<*>
                val2 as Array<*>
                if (val1.size != val2.size) return false
                for (i in val1.indices) {
                    // check if objects are equal
                    if (!deepEquals(val1[i], val2[i])) return false
                }
                true
            }
        }
    }

    @JvmStatic
    private fun randomAccessListEquals(val1: List<*>, val2: List<*>): Boolean {
        if (val1.size != val2.size) {
            return false
        }
        val sz = val1.size
        for (i in 0 until sz) {
            if (!deepEquals(val1[i], val2[i])) return false
        }
        return true
    }

    @JvmStatic
    private fun collectionEquals(val1: Collection<*>, val2: Collection<*>): Boolean {
        if (val1.size != val2.size) {
            return false
        }
        // Elements pair up by iteration order, and the equal sizes mean itr2 has an element
        // whenever itr1 does.
        val itr1: Iterator<*> = val1.iterator()
        val itr2: Iterator<*> = val2.iterator()
        while (itr1.hasNext()) {
            if (!deepEquals(itr1.next(), itr2.next())) return false
        }
        return true
    }

    @JvmStatic
    fun areEqual(o1: Any?, o2: Any?): Boolean {
        return o1 == o2
    }

    @JvmStatic
    fun <A : Equivalence<in A>> areEquivalent(a1: A?, a2: A?): Boolean {
        return if (a1 === a2) {
            true
        } else if (null == a1 || null == a2) {
            false
        } else a1.isEquivalentTo(a2)


    }

    @JvmStatic
    fun reflectiveEquals(a: Any, b: Any): Boolean {
        if (a === b) {
            return true
        }
        if (a.javaClass != b.javaClass) {
            return false
        }

        // declaredFields includes private and static fields of this exact class, but none
        // inherited from superclasses.
        val fields = a.javaClass.declaredFields
        for (fld in fields) {
            val leftFieldValue: Any?
            val rightFieldValue: Any?
            try {
                val accessible: Boolean = fld.isAccessible
                if (!accessible) {
                    fld.isAccessible = true
                }
                leftFieldValue = fld[a]
                rightFieldValue = fld[b]
                if (!accessible) {
                    fld.isAccessible = false
                }
            } catch (ex: IllegalAccessException) {
                // A reflection failure surfaces as an unchecked IllegalStateException, not as a
                // false result.
                throw IllegalStateException("Unable to get fields by reflection.", ex)
            }
            if (!deepEquals(leftFieldValue, rightFieldValue)) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun <T> equalsWithEquivalence(left: T, right: T): Boolean {
        if (left === right) {
            return true
        }
        if (null == left || null == right) {
            return false
        }
        return if (left is Equivalence<*> && right is Equivalence<*>) {
            areEquivalent(left as Equivalence<Any?>, right as Equivalence<Any?>)
        } else {
            // Both values are known to be non-null here, so the !! checks cannot throw.
            reflectiveEquals(left!!, right!!)
        }
    }

}
