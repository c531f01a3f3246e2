package regex

import kotlin.SinceKotlin
import kotlin.text.MatchGroup
import kotlin.text.MatchGroupCollection
import kotlin.text.MatchNamedGroupCollection

/**
 * Returns the group with the given [name] in the current `MatchResult`, or `null` if such group is not found.
 */
@SinceKotlin(version = "1.2")
fun MatchGroupCollection.findNamedGroup(name: String): MatchGroup? = (this as? MatchNamedGroupCollection
        ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")).get(name)
