// Stand-in for Minecraft 1.20.1: a lit TNT and the ticks left on its fuse.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class PrimedTnt extends Entity {
    public int fuse = 80;

    /**
     * The owner argument is ignored in this stub, unlike Minecraft, which keeps it.
     */
    public PrimedTnt(Level level, double x, double y, double z, LivingEntity owner) {
        super(level);
        m_6027_(x, y, z);
    }

    public void m_32085_(int fuse) {
        this.fuse = fuse;
    }
}
