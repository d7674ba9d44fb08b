// Stand-in for the Bukkit API's CraftItemEvent.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Recipe;

public record CraftItemEvent(Recipe getRecipe) {
}
