// Stand-in for Minecraft 1.20.1: what stands at a block position.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record BlockState(Block block) {
}
