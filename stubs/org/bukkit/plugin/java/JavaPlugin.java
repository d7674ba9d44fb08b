// Stand-in for the Bukkit API's JavaPlugin: the stand-in server hands it itself and its data folder.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;

import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;
import org.bukkit.Bukkit;

public abstract class JavaPlugin {

    private Bukkit server;
    private Path dataFolder;
    private Configuration config;

    public void init(Bukkit server, Path dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public Bukkit getServer() {
        return server;
    }

    /**
     * A plain Logger named for the class, not Bukkit's PluginLogger.
     */
    public Logger getLogger() {
        return Logger.getLogger(getClass().getName());
    }

    // Copies the default config.yml where none is yet, then reads it.
    public void saveDefaultConfig() {
        Path file = dataFolder.resolve("config.yml");
        try {
            if (Files.notExists(file)) {
                Files.createDirectories(dataFolder);
                try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
                    Files.copy(in, file);
                }
            }
            config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file.toFile());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Null until saveDefaultConfig runs, unlike Bukkit, whose getConfig loads the file itself on
     * first call.
     */
    public Configuration getConfig() {
        return config;
    }
}
