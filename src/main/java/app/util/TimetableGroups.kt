package app.util

import app.mytimetable.Slot
import app.mytimetable.TimetableGroup

/**
 * Puts [slot] in the group whose time span it overlaps, merging the groups it bridges; a slot that
 * overlaps none starts a group of its own.
 */
fun addToGroups(slot: Slot, groups: MutableList<TimetableGroup>) {
    val overlapping = groups.filter { slot.top < it.maxEnd && it.minStart < slot.bottom }
    if (overlapping.isEmpty()) {
        groups.add(TimetableGroup(slot))
        return
    }
    val target = overlapping.first()
    target.addItem(slot)
    overlapping.drop(1).forEach { group ->
        group.items.forEach { target.addItem(it) }
        groups.remove(group)
    }
}

/** Greatest common divisor of two positive numbers. */
tailrec fun gcd(a: Int, b: Int): Int = if (b == 0) a else gcd(b, a % b)
