// Stand-in for Minecraft 1.20.1: the chat colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    YELLOW(0xFFFF55), GRAY(0xAAAAAA), DARK_RED(0xAA0000);

    public final int color;

    ChatFormatting(int color) {
        this.color = color;
    }
}
