/*
 * Holds an integer type paired with a name; instances are Serializable.
 */
package model

import java.io.Serializable

/**
 * Plain class, not data class, so equals compares identity, not fields.
 */
class TypeName(val type: Int,val name : String): Serializable {
}
