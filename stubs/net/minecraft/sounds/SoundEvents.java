// Stand-in for Minecraft 1.20.1: the sounds the mod plays, named after their fields.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public class SoundEvents {
    /**
     * Names here are field names, not the game's namespaced sound locations.
     */
    public static final Holder.Reference<SoundEvent> f_11689_ = new Holder.Reference<>(new SoundEvent("f_11689_"));
    public static final SoundEvent f_12084_ = new SoundEvent("f_12084_");
    public static final SoundEvent f_11851_ = new SoundEvent("f_11851_");
    public static final SoundEvent f_215723_ = new SoundEvent("f_215723_");
    public static final SoundEvent f_215762_ = new SoundEvent("f_215762_");
    public static final SoundEvent f_215769_ = new SoundEvent("f_215769_");
    public static final SoundEvent f_215750_ = new SoundEvent("f_215750_");
}
