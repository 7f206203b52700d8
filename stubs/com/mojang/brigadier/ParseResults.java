// Stand-in for Mojang's brigadier: the input, its source, and the command it reached (null when none).
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

public class ParseResults<S> {
    private final StringReader reader;
    private final S source;
    private final CommandContext<S> context;

    public ParseResults(StringReader reader, S source, CommandContext<S> context) {
        this.reader = reader;
        this.source = source;
        this.context = context;
    }

    public StringReader getReader() {
        return reader;
    }

    public S getSource() {
        return source;
    }

    public CommandContext<S> getContext() {
        return context;
    }
}
