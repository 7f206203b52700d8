// Stand-in for Minecraft 1.20.1: the status effects the mod gives.
package net.minecraft.world.effect;

public class MobEffects {
    /**
     * Effects here are bare names, doing nothing.
     */
    public static final MobEffect f_216964_ = new MobEffect("darkness");
    public static final MobEffect f_19591_ = new MobEffect("slow_falling");
    public static final MobEffect f_19597_ = new MobEffect("slowness");
    public static final MobEffect f_19603_ = new MobEffect("jump_boost");
    public static final MobEffect f_19610_ = new MobEffect("blindness");
}
