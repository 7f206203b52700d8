// Stand-in for Minecraft 1.20.1: an entity with status effects.
package net.minecraft.world.entity;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LivingEntity extends Entity {
    public final Map<MobEffect, MobEffectInstance> effects = new ConcurrentHashMap<>();

    public LivingEntity(Level level) {
        super(level);
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // A same-kind effect is replaced outright, whereas the game merges the two.
        effects.put(effect.effect, effect);
        return true;
    }

    public boolean m_21219_() {
        boolean had = !effects.isEmpty();
        effects.clear();
        return had;
    }
}
