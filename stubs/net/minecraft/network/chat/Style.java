// Stand-in for Minecraft 1.20.1: the colour of a chat text (null for the default).
package net.minecraft.network.chat;

public class Style {
    public static final Style EMPTY = new Style(null);

    private final Integer color;

    private Style(Integer color) {
        this.color = color;
    }

    public Style m_178520_(int rgb) {
        return new Style(rgb);
    }

    public Integer getColor() {
        return color;
    }
}
