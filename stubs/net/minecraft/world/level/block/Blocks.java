// Stand-in for Minecraft 1.20.1: the blocks the mod places.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block("air");
    public static final Block f_49990_ = new Block("water");
    public static final Block f_49991_ = new Block("lava");
    public static final Block f_152550_ = new Block("f_152550_");
}
