/*
 * Removes the server's mace recipes the first time a mace is crafted. onEnable reads every setting
 * from the config and registers this class as an event listener only when the plugin is enabled.
 * onCraft spots a mace craft, sets the one-shot maceCrafted flag and schedules
 * removeAllMaceRecipes for the next tick, optionally logging and broadcasting. The flag is kept
 * only in memory.
 */
package me.lanvazo.singleMace;

import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.java.JavaPlugin;

public class SingleMace extends JavaPlugin implements Listener {

    /**
     * Starts false with each new plugin instance; once set, later mace crafts do nothing.
     */
    private boolean maceCrafted = false;
    private boolean pluginEnabled;
    private boolean recipeRemovalEnabled;
    private boolean loggingEnabled;
    private boolean broadcastMessageEnabled;
    private long cooldownPeriod;
    private List<Material> excludedItems;
    private String enabledMessage;
    private String disabledMessage;
    private String maceCraftedMessage;
    private String recipeRemovedMessage;
    private String broadcastMessage;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        pluginEnabled = getConfig().getBoolean("enabled", true);
        recipeRemovalEnabled = getConfig().getBoolean("features.recipe-removal", true);
        loggingEnabled = getConfig().getBoolean("features.logging", true);
        broadcastMessageEnabled = getConfig().getBoolean("features.broadcast-message", true);
        // With the default of 10 seconds, this stores 10 * 20 = 200 ticks.
        cooldownPeriod = getConfig().getLong("cooldown-period", 10) * 20; // Convert seconds to ticks
        // Names that Material.getMaterial cannot resolve come back null and are dropped, so a
        // misspelled entry is silently ignored.
        excludedItems = getConfig().getStringList("excluded-items").stream()
                .map(Material::getMaterial)
                .filter(material -> material != null)
                .toList();

        enabledMessage = getConfig().getString("messages.enabled", "Plugin is enabled.");
        disabledMessage = getConfig().getString("messages.disabled", "Plugin is disabled.");
        maceCraftedMessage = getConfig().getString("messages.mace_crafted", "First mace crafted. All mace recipes are now removed.");
        recipeRemovedMessage = getConfig().getString("messages.recipe_removed", "Removed a mace recipe.");
        broadcastMessage = getConfig().getString("messages.broadcast_message", "The mace has been crafted");

        if (!pluginEnabled) {
            getLogger().info(disabledMessage);
            return;
        }
        // When disabled, the method returns before this line, so onCraft is never registered.
        getServer().getPluginManager().registerEvents(this, this);
        getLogger().info(enabledMessage);
    }

    @Override
    public void onDisable() {
        getLogger().info(disabledMessage);
    }

    @EventHandler
    public void onCraft(CraftItemEvent event) {
        if (!pluginEnabled || !recipeRemovalEnabled) {
            return;
        }

        if (event.getRecipe() != null && event.getRecipe().getResult().getType() == Material.MACE) {
            // The flag is set before the removal is scheduled, so another mace craft arriving
            // before that task runs cannot schedule a second removal.
            if (!maceCrafted) {
                maceCrafted = true;
                // Removal runs on a later server tick rather than while this craft event is still
                // being handled.
                Bukkit.getScheduler().runTask(this, this::removeAllMaceRecipes);
                if (loggingEnabled) {
                    getLogger().info(maceCraftedMessage);
                }
                if (broadcastMessageEnabled) {
                    broadcastMaceCraftedMessage();
                }
            }
        }
    }

    private void removeAllMaceRecipes() {
        Iterator<Recipe> iterator = Bukkit.recipeIterator();
        while (iterator.hasNext()) {
            Recipe recipe = iterator.next();
            ItemStack result = recipe.getResult();
            // Only recipes whose result is a mace reach the exclusion check, so listing MACE in
            // excluded-items keeps every recipe.
            if (result != null && result.getType() == Material.MACE && !excludedItems.contains(result.getType())) {
                // The iterator's own remove is used, so recipes are deleted during the loop
                // without a separate pass.
                iterator.remove();
                if (loggingEnabled) {
                    getLogger().info(recipeRemovedMessage);
                }
            }
        }
    }

    private void broadcastMaceCraftedMessage() {
        Bukkit.broadcastMessage("§5§l" + broadcastMessage);
    }
}
