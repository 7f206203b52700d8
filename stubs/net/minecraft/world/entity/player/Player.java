// Stand-in for Minecraft 1.20.1: a named player and their inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory();

    public Player(Level level, String name) {
        super(level);
        this.name = name;
    }

    public String m_6302_() {
        return name;
    }

    public Inventory m_150109_() {
        return inventory;
    }
}
