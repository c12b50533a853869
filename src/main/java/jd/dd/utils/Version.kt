/*
 * Parses dotted version strings into three integers and orders versions numerically, part by part.
 */
package jd.dd.utils

class Version(version: String): Comparable<Version>{
    private val major: Int
    private val minor: Int
    private val patch: Int
    init {
        // Missing or non-numeric parts become 0, e.g. "2.x" parses as 2.0.0, and any parts after
        // the third are ignored.
        val list = version.split(".")
        major = with(list.getOrNull(0)) {
            this?.toIntOrNull() ?: 0
        }
        minor =  with(list.getOrNull(1)) {
            this?.toIntOrNull() ?: 0
        }
        patch =  with(list.getOrNull(2)) {
            this?.toIntOrNull() ?: 0
        }
    }

    fun isGTE(other: Version): Boolean {
        return compareTo(other) >= 0
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    /**
     * Compares major, then minor, then patch, so 1.10.0 ranks above 1.9.5, unlike a plain string
     * comparison.
     */
    override fun compareTo(other: Version): Int {
        if (major != other.major) return major - other.major
        if (minor != other.minor) return minor - other.minor
        if (patch != other.patch) return patch - other.patch
        return 0
    }
}
