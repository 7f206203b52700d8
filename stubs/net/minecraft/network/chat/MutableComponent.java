// Stand-in for Minecraft 1.20.1: a literal chat text and its style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import java.util.function.UnaryOperator;

public class MutableComponent implements Component {
    private final String text;
    private Style style = Style.EMPTY;

    public MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> styler) {
        style = styler.apply(style);
        return this;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        return m_130938_(s -> s.m_178520_(format.color));
    }

    public Style getStyle() {
        return style;
    }

    @Override
    public String getString() {
        return text;
    }
}
