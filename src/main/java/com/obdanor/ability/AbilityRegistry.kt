/*
 * Maps ability interface simple names to one shared implementation each, filled once when the
 * object initialises; getAbility tries the requested class's own name, then the names of its
 * direct supertypes.
 */
package com.obdanor.ability

import com.obdanor.ability.permission.PermissionAbility
import com.obdanor.ability.permission.PermissionHandler
import kotlin.jvm.JvmStatic
import kotlin.reflect.KClass
import kotlin.reflect.full.superclasses

object AbilityRegistry {
    private val abilities: MutableMap<String?, AbilityBase> = LinkedHashMap<String?, AbilityBase>()

    init {
        abilities[ScanAbility::class.simpleName] = ScanAbilityImpl()
        abilities[ImageAbility2::class.simpleName] = ImageAbility()
        abilities[MediaAbilityApi::class.simpleName] = MediaAbility()
        abilities[PermissionHandler::class.simpleName] = PermissionAbility()
    }

    @JvmStatic
    fun <T : AbilityBase> getAbility(clazz: KClass<T>): T? {

        var ability = abilities.get(clazz.simpleName)

        if (ability == null) {
//            找到基类中正在被实现的类
            for (superclass in clazz.superclasses) {
                // A supertype that itself has exactly one supertype is skipped; any other is
                // looked up by simple name, and the first hit ends the loop.
                if (superclass.superclasses.size == 1) {
                    continue
                } else {
                    ability = abilities.get(superclass.simpleName)
                }
                if (ability != null) {
                    break
                }
            }
        }

        // The safe cast gives null when nothing matched or the stored entry is not a T.
        return ability as? T
    }
}
