// Stand-in for the Bukkit API's Material.
package org.bukkit;

public enum Material {
    /**
     * Only two of Bukkit's many materials.
     */
    MACE, STICK;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
