// Stand-in for Minecraft 1.20.1: a literal chat text and its colour (null for the default).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private Integer color;

    public MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        color = format.color;
        return this;
    }

    public Integer getColor() {
        return color;
    }

    @Override
    public String getString() {
        return text;
    }
}
