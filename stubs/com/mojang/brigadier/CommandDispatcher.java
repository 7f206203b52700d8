// Stand-in for Mojang's brigadier: matches the input word by word against the registered command tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.children.put(node.name, node);
        return node;
    }

    public ParseResults<S> parse(String command, S source) {
        // Splits on single spaces and gives a null context when any word matches nothing;
        // brigadier instead reads with its StringReader and keeps a partial parse with errors.
        return new ParseResults<>(new StringReader(command), source, walk(command.split(" ", -1), source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        CommandContext<S> context = parse.getContext();
        if (context == null || context.getNode().command == null) {
            throw new CommandSyntaxException(() -> "Unknown or incomplete command: " + parse.getReader().getString());
        }
        return context.getNode().command.run(context);
    }

    /** Suggestions for the last word of the input, from the children of the node that the words before it reach. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.getReader().getString();
        String[] words = input.split(" ", -1);
        String last = words[words.length - 1];
        CommandContext<S> context = walk(Arrays.copyOf(words, words.length - 1), parse.getSource());
        SuggestionsBuilder builder = new SuggestionsBuilder();
        if (context == null) {
            return builder.buildFuture();
        }
        for (CommandNode<S> child : context.getNode().children.values()) {
            try {
                if (child.type == null && child.name.startsWith(last)) {
                    builder.suggest(child.name);
                } else if (child.suggestions != null) {
                    child.suggestions.getSuggestions(context, builder);
                }
            } catch (CommandSyntaxException e) {
                // this argument offers nothing here
            }
        }
        return builder.buildFuture();
    }

    private CommandContext<S> walk(String[] words, S source) {
        CommandNode<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : words) {
            CommandNode<S> next = null;
            for (CommandNode<S> child : node.children.values()) {
                Object value = child.match(word);
                // The first matching child in registration order wins here; brigadier takes a
                // matching literal over any argument.
                if (value != null && child.requirement.test(source)) {
                    arguments.put(child.name, value);
                    next = child;
                    break;
                }
            }
            if (next == null) {
                return null;
            }
            node = next;
        }
        return new CommandContext<>(source, node, arguments);
    }
}
