// Stand-in for Minecraft 1.20.1: makes new entities of one kind.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

import java.util.function.Function;

public class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> f_20465_ = new EntityType<>(LightningBolt::new);

    private final Function<Level, T> factory;

    public EntityType(Function<Level, T> factory) {
        this.factory = factory;
    }

    /**
     * Never null here, unlike the game's create.
     */
    public T m_20615_(Level level) {
        return factory.apply(level);
    }
}
