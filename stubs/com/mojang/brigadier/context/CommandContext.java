// Stand-in for Mojang's brigadier: the source, the node reached and the arguments parsed.
package com.mojang.brigadier.context;

import com.mojang.brigadier.tree.CommandNode;

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final CommandNode<S> node;
    private final Map<String, Object> arguments;

    public CommandContext(S source, CommandNode<S> node, Map<String, Object> arguments) {
        this.source = source;
        this.node = node;
        this.arguments = arguments;
    }

    public S getSource() {
        return source;
    }

    public CommandNode<S> getNode() {
        return node;
    }

    public <V> V getArgument(String name, Class<V> type) {
        Object value = arguments.get(name);
        // Primitive classes such as int.class always throw in this stub, while brigadier accepts
        // them through their wrapper types.
        if (!type.isInstance(value)) {
            throw new IllegalArgumentException("No argument " + name + " of type " + type.getSimpleName());
        }
        return type.cast(value);
    }
}
