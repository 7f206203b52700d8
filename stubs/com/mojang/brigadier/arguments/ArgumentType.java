// Stand-in for Mojang's brigadier: the kind of value an argument node takes.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    /** The value of one word of input, or null when the word is not one. */
    T parse(String word);
}
