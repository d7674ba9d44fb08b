// Stand-in for the Bukkit API's static calls and a Minecraft server.
package org.bukkit;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

    private static Bukkit server;
    public final List<Recipe> recipes = new ArrayList<>();
    public final List<String> broadcasts = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private JavaPlugin plugin;

    /**
     * Gives the server itself, unlike Bukkit's separate BukkitScheduler.
     */
    public static Bukkit getScheduler() {
        return server;
    }

    public static Iterator<Recipe> recipeIterator() {
        return server.recipes.iterator();
    }

    /**
     * Records and prints the message; Bukkit sends it to players and returns how many got it.
     */
    public static void broadcastMessage(String message) {
        server.broadcasts.add(message);
        System.out.println(message);
    }

    public Bukkit getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    // Queued for the next tick, which craft runs.
    public void runTask(JavaPlugin plugin, Runnable task) {
        tasks.add(task);
    }

    public static Bukkit start(Path pluginsFolder) throws Exception {
        server = new Bukkit();
        for (Material type : List.of(Material.MACE, Material.MACE, Material.STICK)) {
            server.recipes.add(() -> new ItemStack(type));
        }
        Map<String, String> description;
        try (InputStream in = Bukkit.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        server.plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        server.plugin.init(server, pluginsFolder.resolve(description.get("name")));
        server.plugin.onEnable();
        return server;
    }

    public boolean craft(String name) throws Exception {
        Recipe recipe = recipes.stream().filter(r -> r.getResult().getType().name().equals(name)).findFirst().orElse(null);
        if (recipe == null) {
            return false;
        }
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class)) {
                    // Each public @EventHandler method gets the event whatever its parameter type,
                    // while Bukkit dispatches by the handler's event type.
                    method.invoke(listener, new CraftItemEvent(recipe));
                }
            }
        }
        tasks.forEach(Runnable::run);
        tasks.clear();
        return true;
    }

    public static void main(String[] args) throws Exception {
        Bukkit server = start(Path.of("plugins"));
        for (String name : args) {
            System.out.println(server.craft(name) ? "Crafted " + name : "No recipe makes " + name);
        }
        server.plugin.onDisable();
    }
}
