/*
 * Checks through the stub server that crafting a mace once broadcasts one message and leaves no
 * mace recipe, while stick recipes stay craftable.
 */
package me.lanvazo.singleMace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.Test;

public class SingleMaceTest {

    @Test
    public void firstMaceCraftedRemovesAllMaceRecipes() throws Exception {
        Bukkit server = Bukkit.start(Files.createTempDirectory("plugins"));
        assertTrue(server.craft("MACE"));
        assertEquals(List.of("§5§lThe mace has been crafted"), server.broadcasts);
        // craft returns false only when no recipe remains, so both MACE recipes added by start
        // must be gone.
        assertFalse(server.craft("MACE"));
        assertTrue(server.craft("STICK"));
    }
}
